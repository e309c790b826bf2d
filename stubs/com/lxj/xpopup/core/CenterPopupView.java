// Stand-in for com.lxj.xpopup.core.CenterPopupView (XPopup library, not on a registry): a popup in the middle of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public abstract class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    /** The widest the popup layout may be, in px; 0 for no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    @Override
    protected void placeImplView(LayoutParams params) {
        params.gravity = Gravity.CENTER;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View view = getPopupImplView();
        int maxWidth = getMaxWidth();
        if (view != null && maxWidth > 0 && view.getMeasuredWidth() > maxWidth) {
            view.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, view.getLayoutParams().height));
        }
    }
}
