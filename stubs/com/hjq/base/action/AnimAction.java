// Stand-in for com.hjq.base.action.AnimAction (AndroidProject base library, not on a registry): window animation style ids.
package com.hjq.base.action;

/**
 * Window animation styles for dialogs. Without resources of its own, each maps to a platform
 * style; the platform has no slide-in from the top or sides, so those use the dialog one.
 */
public interface AnimAction {

    /** Keeps the theme's animation. */
    int ANIM_DEFAULT = -1;
    int ANIM_EMPTY = 0;
    int ANIM_SCALE = android.R.style.Animation_Dialog;
    int ANIM_IOS = android.R.style.Animation_Dialog;
    int ANIM_TOAST = android.R.style.Animation_Toast;
    int ANIM_TOP = android.R.style.Animation_Dialog;
    int ANIM_BOTTOM = android.R.style.Animation_InputMethod;
    int ANIM_LEFT = android.R.style.Animation_Dialog;
    int ANIM_RIGHT = android.R.style.Animation_Dialog;
}
