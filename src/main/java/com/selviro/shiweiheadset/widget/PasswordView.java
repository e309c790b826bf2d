/*
 * Forwards the three standard View constructors, so layouts can inflate it with or without a
 * default style attribute; it draws nothing of its own.
 */
package com.selviro.shiweiheadset.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plain View subclass; only a binding class names it.
 */
public class PasswordView extends View {

    public PasswordView(Context context) {
        super(context);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
