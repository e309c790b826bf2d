// Stand-in for com.hjq.permissions.XXPermissions (XXPermissions library, not on a registry): opens the permission settings.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.List;

public final class XXPermissions {

    private XXPermissions() {}

    /** Opens the app's details page in the system settings, where every permission is granted. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
