// Stand-in for com.lxj.xpopup.XPopup (XPopup library, not on a registry): the builder that configures a popup.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

public final class XPopup {

    private XPopup() {}

    /** Collects flags for one popup; a null Boolean keeps the default. */
    public static class Builder {

        private final PopupInfo mInfo = new PopupInfo();

        /** The popup shows in its own context, so this one is not kept. */
        public Builder(Context context) {}

        public Builder isDestroyOnDismiss(boolean destroy) {
            mInfo.isDestroyOnDismiss = destroy;
            return this;
        }

        public Builder dismissOnBackPressed(Boolean dismiss) {
            mInfo.dismissOnBackPressed = !Boolean.FALSE.equals(dismiss);
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean dismiss) {
            mInfo.dismissOnTouchOutside = !Boolean.FALSE.equals(dismiss);
            return this;
        }

        public Builder hasShadowBg(Boolean shadow) {
            mInfo.hasShadowBg = !Boolean.FALSE.equals(shadow);
            return this;
        }

        public Builder autoOpenSoftInput(Boolean open) {
            mInfo.autoOpenSoftInput = Boolean.TRUE.equals(open);
            return this;
        }

        /** Popups here always get a window of their own, so both modes show the same way. */
        public Builder isViewMode(boolean viewMode) {
            return this;
        }

        /** Hands the flags to the popup; call show() on the result. */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = mInfo;
            return popupView;
        }
    }
}
