/*
 * Maps a permission string to a display name. Null gives "", the camera permission gives its
 * stored name, and any other string comes back unchanged.
 */
package com.ixrizo.staticpage.util;

public class PermissionGetChinese{
    public static String getChineseName(String e){
        if (e != null){
            if (e.equals(PermissionChineseUtil.CAMERA.getPermission())) return PermissionChineseUtil.CAMERA.getPermissionName();
        } else return "";
        return e;
    }
}
