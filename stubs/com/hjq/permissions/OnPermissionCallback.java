// Stand-in for XXPermissions (com.hjq.permissions), which isn't served: the result of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * @param permissions the requested permissions that are granted
     * @param all         whether every requested permission is granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param permissions the requested permissions that are denied
     * @param never       whether some of them can no longer be asked for (only the settings page can grant them)
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
