/*
 * Builds the shared dialog frame from ui_dialog: a title, a container that subclasses fill through
 * addCustomView, and cancel and confirm buttons. The constructor routes both buttons to onClick.
 * Confirm goes through the onConfirm hook, whose boolean decides whether the dialog closes; cancel
 * dismisses and then calls onCancel. The B type parameter lets every setter return the subclass
 * builder, so chained calls keep the subclass methods.
 */
package com.selviro.shiweiheadset.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.hjq.base.BaseDialog;
import com.selviro.shiweiheadset.R;

/**
 *    desc   : 项目通用 Dialog 布局封装 (ui_dialog: title, content container, cancel and confirm)
 */
public final class CommonDialog {

    /**
     * The unchecked casts to B and V rely on each subclass naming itself as B and on the inflated
     * root matching the requested view type.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> extends BaseDialog.Builder<B> {

        private final ViewGroup mContainerLayout;
        private final TextView mTitleView;
        private final TextView mCancelView;
        private final TextView mConfirmView;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.ui_dialog);
            setGravity(Gravity.CENTER);

            // These lookups must come after setContentView, because they search the ui_dialog
            // layout set just above.
            mContainerLayout = findViewById(R.id.ll_ui_container);
            mTitleView = findViewById(R.id.tv_ui_title);
            mCancelView = findViewById(R.id.tv_ui_cancel);
            mConfirmView = findViewById(R.id.tv_ui_confirm);

            // Taps on either button reach onClick below; views added to the container get no
            // handler here.
            setOnClickListener(R.id.tv_ui_cancel, R.id.tv_ui_confirm);
        }

        /**
         * Inflates the layout into the content container and returns its root.
         */
        protected <V extends View> V addCustomView(@LayoutRes int id) {
            // Passing the container as parent with attachToRoot false gives the root the
            // container's layout params, and addView then attaches it exactly once.
            View view = LayoutInflater.from(getContext()).inflate(id, mContainerLayout, false);
            mContainerLayout.addView(view);
            return (V) view;
        }

        public B setTitle(@StringRes int id) {
            mTitleView.setText(id);
            return (B) this;
        }

        public B setCancel(@StringRes int id) {
            // The resource overload resolves the string and defers to the CharSequence version, so
            // the hide-on-empty rule applies to it as well.
            return setCancel(getString(id));
        }

        /**
         * Null or empty text hides the cancel button.
         */
        public B setCancel(CharSequence text) {
            mCancelView.setText(text);
            mCancelView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return (B) this;
        }

        public B setConfirm(@StringRes int id) {
            return setConfirm(getString(id));
        }

        public B setConfirm(CharSequence text) {
            // Unlike setCancel, empty text leaves the confirm button visible.
            mConfirmView.setText(text);
            return (B) this;
        }

        /**
         * Either button dismisses the dialog, then the subclass hears which one it was.
         */
        @Override
        public void onClick(View view) {
            BaseDialog dialog = getDialog();
            if (view.getId() == R.id.tv_ui_confirm) {
                // The dialog closes only when the hook returns true; SelectDialog returns false
                // when nothing valid is selected, so the dialog stays up.
                if (onConfirm(dialog)) {
                    dismiss();
                }
            } else if (view.getId() == R.id.tv_ui_cancel) {
                // Cancel dismisses before the hook runs, so onCancel cannot keep the dialog open.
                dismiss();
                onCancel(dialog);
            }
        }

        /**
         * Returns false to keep the dialog open.
         */
        protected boolean onConfirm(BaseDialog dialog) {
            return true;
        }

        protected void onCancel(BaseDialog dialog) {}
    }
}
