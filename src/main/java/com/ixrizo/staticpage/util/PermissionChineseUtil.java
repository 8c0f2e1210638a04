package com.ixrizo.staticpage.util;

import android.Manifest;

/**
 * Permissions with the Chinese name shown when the user is asked to grant them in the settings.
 */
public enum PermissionChineseUtil {
    CAMERA(Manifest.permission.CAMERA, "相机");

    private final String permission;
    private final String permissionName;

    PermissionChineseUtil(String permission, String permissionName) {
        this.permission = permission;
        this.permissionName = permissionName;
    }

    public String getPermission() {
        return permission;
    }

    public String getPermissionName() {
        return permissionName;
    }
}
