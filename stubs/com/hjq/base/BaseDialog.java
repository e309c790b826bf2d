// Stand-in for com.hjq.base.BaseDialog (AndroidProject base library, not on a registry): a dialog built from a Builder's content view.
package com.hjq.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;


import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;

import com.hjq.base.action.AnimAction;
import com.hjq.base.action.HandlerAction;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog whose show, cancel and dismiss events go to any number of listeners, each given the
 * dialog itself.
 */
public class BaseDialog extends AppCompatDialog implements AnimAction {

    private List<OnShowListener> mShowListeners = new ArrayList<>();
    private List<OnCancelListener> mCancelListeners = new ArrayList<>();
    private List<OnDismissListener> mDismissListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        this(context, 0);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        super.setOnShowListener(dialog -> {
            for (OnShowListener listener : new ArrayList<>(mShowListeners)) {
                listener.onShow(this);
            }
        });
        super.setOnCancelListener(dialog -> {
            for (OnCancelListener listener : new ArrayList<>(mCancelListeners)) {
                listener.onCancel(this);
            }
        });
        super.setOnDismissListener(dialog -> {
            for (OnDismissListener listener : new ArrayList<>(mDismissListeners)) {
                listener.onDismiss(this);
            }
        });
    }

    public void addOnShowListener(OnShowListener listener) {
        mShowListeners.add(listener);
    }

    public void addOnCancelListener(OnCancelListener listener) {
        mCancelListeners.add(listener);
    }

    public void addOnDismissListener(OnDismissListener listener) {
        mDismissListeners.add(listener);
    }

    public interface OnShowListener {
        void onShow(BaseDialog dialog);
    }

    public interface OnCancelListener {
        void onCancel(BaseDialog dialog);
    }

    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }

    /**
     * Holds the content view and window settings until {@link #create()}; later changes go
     * straight to the dialog. The window takes the content root's layout width and height unless
     * setWidth/setHeight say otherwise.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements View.OnClickListener, HandlerAction {

        private final Context mContext;
        private BaseDialog mDialog;
        private View mContentView;
        private int mGravity = Gravity.CENTER;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mAnimStyle = ANIM_DEFAULT;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;
        private final List<OnShowListener> mShowListeners = new ArrayList<>();
        private final List<OnCancelListener> mCancelListeners = new ArrayList<>();
        private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
        }

        public B setContentView(@LayoutRes int id) {
            return setContentView(LayoutInflater.from(mContext).inflate(id, new FrameLayout(mContext), false));
        }

        public B setContentView(View view) {
            mContentView = view;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                if (mWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    mWidth = params.width;
                }
                if (mHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    mHeight = params.height;
                }
            }
            if (mDialog != null) {
                mDialog.setContentView(view);
            }
            return apply();
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            return apply();
        }

        public B setWidth(int width) {
            mWidth = width;
            return apply();
        }

        public B setHeight(int height) {
            mHeight = height;
            return apply();
        }

        public B setAnimStyle(int id) {
            mAnimStyle = id;
            return apply();
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return apply();
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return apply();
        }

        public B setText(@IdRes int viewId, @StringRes int stringId) {
            return setText(viewId, getString(stringId));
        }

        public B setText(@IdRes int id, CharSequence text) {
            ((TextView) findViewById(id)).setText(text);
            return (B) this;
        }

        public B setVisibility(@IdRes int id, int visibility) {
            findViewById(id).setVisibility(visibility);
            return (B) this;
        }

        /** Sends clicks on these views to {@link #onClick(View)}. */
        public B setOnClickListener(@IdRes int... ids) {
            for (int id : ids) {
                findViewById(id).setOnClickListener(this);
            }
            return (B) this;
        }

        public B addOnShowListener(OnShowListener listener) {
            mShowListeners.add(listener);
            return (B) this;
        }

        public B addOnCancelListener(OnCancelListener listener) {
            mCancelListeners.add(listener);
            return (B) this;
        }

        public B addOnDismissListener(OnDismissListener listener) {
            mDismissListeners.add(listener);
            return (B) this;
        }

        /** Overridden by subclasses to handle the views given to setOnClickListener. */
        @Override
        public void onClick(View view) {}

        public <V extends View> V findViewById(@IdRes int id) {
            return mContentView.findViewById(id);
        }

        public View getContentView() {
            return mContentView;
        }

        public Context getContext() {
            return mContext;
        }

        public Resources getResources() {
            return mContext.getResources();
        }

        public String getString(@StringRes int id) {
            return mContext.getString(id);
        }

        /** The dialog, or null before {@link #create()}. */
        public BaseDialog getDialog() {
            return mDialog;
        }

        public boolean isShowing() {
            return mDialog != null && mDialog.isShowing();
        }

        public BaseDialog create() {
            // Unlike the library's Builder, which throws IllegalArgumentException when create()
            // runs with no content view set, this stub has no such check and hands a null view on
            // to the dialog.
            mDialog = new BaseDialog(mContext);
            mDialog.mShowListeners = mShowListeners;
            mDialog.mCancelListeners = mCancelListeners;
            mDialog.mDismissListeners = mDismissListeners;
            mDialog.setContentView(mContentView);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            apply();
            return mDialog;
        }

        public BaseDialog show() {
            if (mDialog == null) {
                create();
            }
            mDialog.show();
            return mDialog;
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        private B apply() {
            if (mDialog != null) {
                Window window = mDialog.getWindow();
                window.setGravity(mGravity);
                window.setLayout(mWidth, mHeight);
                if (mAnimStyle != ANIM_DEFAULT) {
                    window.setWindowAnimations(mAnimStyle);
                }
                mDialog.setCancelable(mCancelable);
                if (mCancelable) {
                    mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
                }
            }
            return (B) this;
        }
    }
}
