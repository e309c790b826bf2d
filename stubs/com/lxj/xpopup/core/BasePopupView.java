// Stand-in for com.lxj.xpopup.core.BasePopupView (XPopup library, not on a registry): a popup layout shown in a full-screen dialog window.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Fills a translucent dialog window: the optional shadow is this view's background and the
 * layout from {@link #getImplLayoutId()} sits inside it where the subclass places it. The back
 * key and a tap outside that layout dismiss it when the flags allow. onDestroy runs after the
 * dismissal when isDestroyOnDismiss is set, and in any case when the host activity is destroyed.
 */
public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();
    private View mPopupImplView;
    private Dialog mDialog;

    public BasePopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    /** Sets the gravity and size of the inflated layout. */
    protected abstract void placeImplView(LayoutParams params);

    /** Runs once the layout is inflated, before the first show. */
    protected void onCreate() {}

    protected void onDismiss() {}

    protected void onDestroy() {}

    public View getPopupImplView() {
        return mPopupImplView;
    }

    public BasePopupView show() {
        if (mDialog == null) {
            mPopupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            LayoutParams params = (LayoutParams) mPopupImplView.getLayoutParams();
            placeImplView(params);
            addView(mPopupImplView, params);
            onCreate();
            mDialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            mDialog.setContentView(this);
            mDialog.setOnDismissListener(dialog -> {
                onDismiss();
                if (popupInfo.isDestroyOnDismiss) {
                    destroy();
                }
            });
            if (getContext() instanceof LifecycleOwner) {
                ((LifecycleOwner) getContext()).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY && mDialog != null) {
                        popupInfo.isDestroyOnDismiss = true;
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        } else {
                            destroy();
                        }
                    }
                });
            }
        }
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : Color.TRANSPARENT);
        mDialog.setCancelable(popupInfo.dismissOnBackPressed);
        mDialog.getWindow().setSoftInputMode(popupInfo.autoOpenSoftInput
                ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE : WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mDialog.show();
        return this;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private void destroy() {
        onDestroy();
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        mPopupImplView = null;
        mDialog = null;
    }

    /** Touches that no child takes land here; one ending outside the popup layout dismisses it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside && mPopupImplView != null) {
            Rect rect = new Rect();
            mPopupImplView.getHitRect(rect);
            if (!rect.contains((int) event.getX(), (int) event.getY())) {
                dismiss();
            }
        }
        return true;
    }
}
