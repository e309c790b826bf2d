/*
 * Shared denial handling for XXPermissions requests; subclasses supply the rest of the callback. A
 * permanent denial opens a non-cancelable dialog on the top activity whose only button sends the
 * user to the permission settings screen. A one-off denial only shows a toast, with a separate
 * message when background location alone was refused. The dialog text comes from
 * getPermissionHint, which turns the denied permissions into a de-duplicated list of group labels.
 */
package com.selviro.shiweiheadset.other;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.hjq.base.BaseDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.selviro.shiweiheadset.R;
import com.selviro.shiweiheadset.manager.ActivityManager;
import com.selviro.shiweiheadset.ui.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public abstract class PermissionCallback implements OnPermissionCallback {
    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // When never is true the system will not prompt again, so only the settings screen can
        // still grant the permission.
        if (never) {
            showPermissionDialog(permissions);
        } else if (permissions.size() == 1 && Permission.ACCESS_BACKGROUND_LOCATION.equals(permissions.get(0))) {
            ToastUtils.show(R.string.common_permission_fail_4);
        } else {
            ToastUtils.show(R.string.common_permission_fail_1);
        }
    }

    /**
     * 显示权限申请失败对话框
     *
     * @param permissions       需要申请的权限组
     */
    protected void showPermissionDialog(List<String> permissions) {
        Activity topActivity = ActivityManager.getInstance().getTopActivity();
        // Nothing is shown when there is no top activity or it is finishing or destroyed, since
        // the dialog needs a live window.
        if (topActivity == null || topActivity.isFinishing() || topActivity.isDestroyed()) {
            return;
        }
        new MessageDialog.Builder(topActivity)
                // 标题可以不用填写
                .setTitle(R.string.common_permission_alert)
                // 内容必须要填写
                .setMessage(getPermissionHint(topActivity, permissions))
                // 确定按钮文本
                .setConfirm(R.string.common_permission_goto)
                // 设置 null 表示不显示取消按钮
                .setCancel(null)
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {

                    // Passes the same denied list, so the settings screen that opens matches what
                    // was refused.
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // 跳转到权限设置界面
                        XXPermissions.startPermissionActivity(topActivity, permissions);
                    }
                })
                .show();
    }


    /**
     * 获取权限提示
     */
    protected String getPermissionHint(Context context, List<String> permissions) {
        // A null or empty list gives the generic fail_2 text, as does a list in which every
        // permission hits the default branch.
        if (permissions == null || permissions.isEmpty()) {
            return context.getString(R.string.common_permission_fail_2);
        }

        List<String> hints = new ArrayList<>();
        for (String permission : permissions) {
            String hint;
            switch (permission) {
                case Permission.READ_EXTERNAL_STORAGE:
                case Permission.WRITE_EXTERNAL_STORAGE:
                case Permission.MANAGE_EXTERNAL_STORAGE:
                case Permission.READ_MEDIA_IMAGES:
                case Permission.READ_MEDIA_VIDEO:
                case Permission.READ_MEDIA_AUDIO:
                    hint = context.getString(R.string.common_permission_storage);
                    break;
                case Permission.ACCESS_FINE_LOCATION:
                case Permission.ACCESS_COARSE_LOCATION:
                case Permission.ACCESS_BACKGROUND_LOCATION:
                    // Any location permission gives the plain location label when fine or coarse
                    // location is also in the list; only a list with background location and
                    // neither of those gives the background label.
                    if (permissions.contains(Permission.ACCESS_FINE_LOCATION) || permissions.contains(Permission.ACCESS_COARSE_LOCATION)) {
                        hint = context.getString(R.string.common_permission_location);
                    } else {
                        hint = context.getString(R.string.common_permission_location_background);
                    }
                    break;
                case Permission.READ_PHONE_STATE:
                case Permission.CALL_PHONE:
                case Permission.ADD_VOICEMAIL:
                case Permission.USE_SIP:
                case Permission.READ_PHONE_NUMBERS:
                case Permission.ANSWER_PHONE_CALLS:
                    hint = context.getString(R.string.common_permission_phone);
                    break;
                case Permission.NOTIFICATION_SERVICE:
                    hint = context.getString(R.string.common_permission_notification);
                    break;
                case Permission.CAMERA:
                    hint = context.getString(R.string.common_permission_camera);
                    break;
                case Permission.RECORD_AUDIO:
                    hint = context.getString(R.string.common_permission_microphone);
                    break;
                case Permission.BODY_SENSORS:
                    hint = context.getString(R.string.common_permission_sensors);
                    break;
                case Permission.ACTIVITY_RECOGNITION:
                    hint = context.getString(R.string.common_permission_activity_recognition);
                    break;
                case Permission.READ_CALENDAR:
                case Permission.WRITE_CALENDAR:
                    hint = context.getString(R.string.common_permission_calendar);
                    break;
                case Permission.READ_CONTACTS:
                case Permission.WRITE_CONTACTS:
                case Permission.GET_ACCOUNTS:
                    hint = context.getString(R.string.common_permission_contacts);
                    break;
                case Permission.READ_SMS:
                case Permission.RECEIVE_SMS:
                case Permission.RECEIVE_MMS:
                case Permission.RECEIVE_WAP_PUSH:
                case Permission.SEND_SMS:
                    hint = context.getString(R.string.common_permission_sms);
                    break;
                case Permission.READ_CALL_LOG:
                case Permission.WRITE_CALL_LOG:
                case Permission.PROCESS_OUTGOING_CALLS:
                    // On Android 10 (Q) and above call-log permissions get their own label; below
                    // that they reuse the phone label and are then merged with phone permissions
                    // by the duplicate check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        hint = context.getString(R.string.common_permission_call_log);
                    } else {
                        hint = context.getString(R.string.common_permission_phone);
                    }
                    break;
                case Permission.REQUEST_INSTALL_PACKAGES:
                    hint = context.getString(R.string.common_permission_install);
                    break;
                case Permission.SYSTEM_ALERT_WINDOW:
                    hint = context.getString(R.string.common_permission_window);
                    break;
                case Permission.WRITE_SETTINGS:
                    hint = context.getString(R.string.common_permission_setting);
                    break;
                default:
                    // Permissions not listed add no label and are skipped.
                    continue;
            }

            // Several permissions share one label, e.g. READ_ and WRITE_EXTERNAL_STORAGE both give
            // the storage label, which is added once; labels keep the order in which they first
            // appear.
            if (!hints.contains(hint)) {
                hints.add(hint);
            }
        }

        if (hints.isEmpty()) {
            return context.getString(R.string.common_permission_fail_2);
        }

        StringBuilder builder = new StringBuilder();
        for (String text : hints) {
            // The first label is added bare and each later one is preceded by the 、 separator,
            // e.g. storage then camera give "storage、camera".
            if (builder.length() == 0) {
                builder.append(text);
                continue;
            }
            builder.append("、").append(text);
        }
        // A trailing space is appended before the joined labels fill the format argument of
        // fail_3.
        return context.getString(R.string.common_permission_fail_3, builder.append(" ").toString());
    }
}
