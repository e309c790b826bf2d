// Stand-in for com.hjq.toast.ToastUtils (Toaster library's old name, not on a registry): shows a short Toast.
package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

import androidx.annotation.StringRes;

public final class ToastUtils {

    private static Application sApplication;

    private ToastUtils() {}

    /** Must run (in Application.onCreate) before the first show. */
    public static void init(Application application) {
        sApplication = application;
    }

    public static void show(@StringRes int id) {
        show(sApplication.getText(id));
    }

    public static void show(CharSequence text) {
        Toast.makeText(sApplication, text, Toast.LENGTH_SHORT).show();
    }
}
