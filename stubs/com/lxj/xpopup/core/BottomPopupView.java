// Stand-in for com.lxj.xpopup.core.BottomPopupView (XPopup library, not on a registry): a full-width popup at the bottom of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public abstract class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    /** The popup layout's height in px; 0 keeps the layout's own height. */
    protected int getPopupHeight() {
        return 0;
    }

    @Override
    protected void placeImplView(LayoutParams params) {
        int height = getPopupHeight();
        params.gravity = Gravity.BOTTOM;
        params.width = LayoutParams.MATCH_PARENT;
        if (height > 0) {
            params.height = height;
        }
    }
}
