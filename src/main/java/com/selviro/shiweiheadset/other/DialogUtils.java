/*
 * Wraps the app's two dialog builders. showConfirm builds and shows a MessageDialog with a message
 * and a listener. showError and showWarning both go through showTips and differ only in the icon
 * they pass.
 */
package com.selviro.shiweiheadset.other;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.selviro.shiweiheadset.R;
import com.selviro.shiweiheadset.ui.dialog.MessageDialog;
import com.selviro.shiweiheadset.ui.dialog.TipsDialog;

/**
 * 对话框工具: a confirm dialog, and error and warning tips that close by themselves.
 */
public final class DialogUtils {

    public static void showConfirm(Context context, CharSequence message, MessageDialog.OnListener listener) {
        new MessageDialog.Builder(context)
                .setMessage(message)
                .setListener(listener)
                .show();
    }

    public static void showConfirm(Context context, @StringRes int message, MessageDialog.OnListener listener) {
        // The string is resolved with the given context, so the text comes out in that context's
        // language.
        showConfirm(context, context.getString(message), listener);
    }

    public static void showError(Context context, @StringRes int message) {
        showTips(context, R.mipmap.ic_ota_error, message);
    }

    public static void showWarning(Context context, @StringRes int message) {
        showTips(context, android.R.drawable.ic_dialog_alert, message);
    }

    private static void showTips(Context context, @DrawableRes int icon, @StringRes int message) {
        new TipsDialog.Builder(context)
                .setIcon(icon)
                .setMessage(message)
                .show();
    }
}
