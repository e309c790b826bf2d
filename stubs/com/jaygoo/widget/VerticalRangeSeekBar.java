// Stand-in for com.jaygoo.widget.VerticalRangeSeekBar (RangeSeekBar library, not on a registry): a RangeSeekBar on the vertical axis.
package com.jaygoo.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Like RangeSeekBar, but the minimum is at the bottom and the maximum at the top. */
public class VerticalRangeSeekBar extends RangeSeekBar {

    public VerticalRangeSeekBar(Context context) {
        super(context);
    }

    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalRangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    boolean isVertical() {
        return true;
    }
}
