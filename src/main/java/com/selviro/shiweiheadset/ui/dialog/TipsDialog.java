/*
 * Toast-like tips dialog with an icon and a message. The user cannot cancel it; each time it is
 * shown, a callback is posted that dismisses it DURATION milliseconds (2000) later.
 */
package com.selviro.shiweiheadset.ui.dialog;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.hjq.base.BaseDialog;
import com.selviro.shiweiheadset.R;

/**
 *    desc   : 提示对话框: an icon and a message that close by themselves after a while
 */
public final class TipsDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        private static final int DURATION = 2000;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.tips_dialog);
            setAnimStyle(BaseDialog.ANIM_TOAST);
            setCancelable(false);
            // The timer starts on each show, not at build time. The isShowing check skips dismiss
            // when the dialog was already closed before the delay ended.
            addOnShowListener(dialog -> postDelayed(() -> {
                if (isShowing()) {
                    dismiss();
                }
            }, DURATION));
        }

        public Builder setIcon(@DrawableRes int id) {
            ((ImageView) findViewById(R.id.iv_tips_icon)).setImageResource(id);
            return this;
        }

        public Builder setMessage(@StringRes int id) {
            return setText(R.id.tv_tips_message, id);
        }
    }
}
