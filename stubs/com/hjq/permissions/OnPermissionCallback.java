// Stand-in for com.hjq.permissions.OnPermissionCallback (XXPermissions library, not on a registry): the result of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** @param all whether every requested permission was granted */
    void onGranted(List<String> permissions, boolean all);

    /** @param never whether the user denied for good, so only the settings page can grant them */
    default void onDenied(List<String> permissions, boolean never) {}
}
