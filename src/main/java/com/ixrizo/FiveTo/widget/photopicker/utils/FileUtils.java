/*
 * Static helper that reports whether a path names an existing file.
 */
package com.ixrizo.FiveTo.widget.photopicker.utils;

import java.io.File;

/**
 * 文件处理的工具类
 */

public class FileUtils {

    /**
     * 判断文件是否存在
     *
     * @param strFile 路径+文件名称
     * @return
     */
    public static boolean fileIsExists(String strFile) {
        // Null, empty or whitespace-only paths return false without touching the file system, and
        // any exception from the exists check also yields false.
        if (strFile != null && strFile.trim().length() > 0) {
            boolean status;
            try {
                status = new File(strFile).exists();
            } catch (Exception e) {
                return false;
            }
            if (!status)
                return false;
            else
                return true;
        } else
            return false;
    }
}
