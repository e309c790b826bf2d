// Stand-in for com.hjq.widget.view.SwitchButton (AndroidProject widget library, not on a registry): a plain two-state button.
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * A checkable button; a tap toggles it. Unless the layout sets a style, it takes the platform
 * check box look, so it shows its state and has a size of its own.
 */
public class SwitchButton extends CompoundButton {

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
