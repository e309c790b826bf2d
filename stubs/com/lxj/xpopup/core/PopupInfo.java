// Stand-in for com.lxj.xpopup.core.PopupInfo (XPopup library, not on a registry): a popup's display flags.
package com.lxj.xpopup.core;

/** Set by XPopup.Builder, read by the popup when it shows and dismisses. */
public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public boolean autoOpenSoftInput = false;
    public boolean isDestroyOnDismiss = false;
}
