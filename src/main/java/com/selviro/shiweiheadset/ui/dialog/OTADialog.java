/*
 * Shows firmware-update progress in a bottom dialog that back presses and outside touches cannot
 * close. The caller drives it through onOtaStart, onOtaProgress and showOtaResult. The single
 * button either asks the listener to start the update or closes the dialog, and every dismissal
 * reports the last stored result to the listener's onClose.
 */
package com.selviro.shiweiheadset.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.hjq.base.BaseDialog;
import com.selviro.shiweiheadset.R;

/**
 *    desc   : OTA 进度
 */
public final class OTADialog {

    public interface OnListener {

        void onClickStart();

        void onClose(BaseDialog dialog, boolean result);
    }

    public static final class Builder
            extends BaseDialog.Builder<Builder> {


        ImageView iv_close;
        TextView tv_ota_progress;
        View layout_progress;
        TextView tv_ota_hint;
        ImageView iv_ota_status;
        Button btn_button;
        /**
         * Stays false until showOtaResult stores a result, so closing earlier reports false.
         */
        boolean mOtaResult;

        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.ota_dialog);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            setCancelable(false);

            iv_close = findViewById(R.id.iv_close);
            tv_ota_progress = findViewById(R.id.tv_ota_progress);
            layout_progress = findViewById(R.id.layout_progress);
            tv_ota_hint = findViewById(R.id.tv_ota_hint);
            iv_ota_status = findViewById(R.id.iv_ota_status);
            btn_button = findViewById(R.id.btn_button);

            setOnClickListener(R.id.iv_close, R.id.btn_button);

            // Runs on every dismissal, whether from the close icon or the button, and passes on
            // the stored result.
            addOnDismissListener(dialog -> {
                if (mListener != null) {
                    mListener.onClose(getDialog(), mOtaResult);
                }
            });
        }

        public OTADialog.Builder setMessage(String message) {
            tv_ota_hint.setText(message);
            return this;
        }


        private void startOTA() {
            iv_close.setVisibility(View.INVISIBLE);
            btn_button.setText(R.string.common_back);
        }

        /**
         * Switches to the progress view and changes the button to the back text, which makes later
         * taps close instead of start; progress resets to 0.
         */
        public void onOtaStart() {
            iv_ota_status.setImageResource(R.mipmap.ic_ota_progress_bg);
            layout_progress.setVisibility(View.VISIBLE);
            tv_ota_hint.setText(R.string.ota_ing_wait);

            btn_button.setText(R.string.common_back);

            onOtaProgress(0);
        }

        public void onOtaProgress(int progress) {
            // Shown as a bare number; for example, 42 becomes "42".
            tv_ota_progress.setText(String.valueOf(progress));
        }

        /**
         * Hides the progress area, shows the success or error icon and text, and stores the result
         * that the dismiss listener hands to onClose.
         */
        public void showOtaResult(boolean isSuccess) {
            iv_ota_status.setImageResource(isSuccess ? R.mipmap.ic_ota_correct : R.mipmap.ic_ota_error);
            tv_ota_hint.setText(isSuccess ? R.string.ota_succeed : R.string.ota_failure);

            iv_ota_status.setVisibility(View.VISIBLE);
            layout_progress.setVisibility(View.GONE);

            mOtaResult = isSuccess;
        }


        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.iv_close) {
                dismiss();
            } else if (view.getId() == R.id.btn_button) {
                // Start is requested only while no success is stored and the button still reads
                // the confirm text; after onOtaStart or a success, a tap closes the dialog.
                if (!mOtaResult && StringUtils.getString(R.string.common_confirm).equals(btn_button.getText().toString())) {
                    mListener.onClickStart();
                } else {
                    dismiss();
                }
            }
        }

        public OTADialog.Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }
}
