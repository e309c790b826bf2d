/*
 * Message dialog built on the common frame: the constructor adds message_dialog to the content
 * container, and the confirm and cancel hooks forward to an optional OnListener. onConfirm returns
 * true in every case, so confirm closes the dialog whether or not a listener is set.
 */
package com.selviro.shiweiheadset.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.selviro.shiweiheadset.R;

/**
 *    desc   : 消息对话框
 */
public final class MessageDialog {

    public static final class Builder
            extends CommonDialog.Builder<Builder> {

        private final TextView mMessageView;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            // The root of message_dialog is used directly as the message TextView.
            mMessageView = addCustomView(R.layout.message_dialog);
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        protected boolean onConfirm(BaseDialog dialog) {
            if (mListener != null) {
                mListener.onConfirm(dialog);
            }
            return true;
        }

        @Override
        protected void onCancel(BaseDialog dialog) {
            if (mListener != null) {
                mListener.onCancel(dialog);
            }
        }
    }

    public interface OnListener {

        /**
         * 点击确定时回调
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog) {}
    }
}
