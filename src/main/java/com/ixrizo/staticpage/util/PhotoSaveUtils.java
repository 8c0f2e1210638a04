/*
 * Saves a bitmap as a JPEG under the external DCIM folder, registers it with the media store and a
 * media-scanner broadcast, and shows the saved path or a failure message in a Toast. The folder
 * depends on RomUtil.isMiui and isEmui: either being true gives DCIM/Camera, and any other case
 * uses DCIM directly.
 */
package com.ixrizo.staticpage.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoSaveUtils {

    /**
     * 保存图片到本地
     *
     * @param context  上下文
     * @param bitmap   需要保存的图片
     * @param fileName 保存的图片名称
     */
    public static void saveBitmap(Context context, Bitmap bitmap, String fileName) {
        //文件目录
        String rootDir = "";
        if (RomUtil.isMiui()) {//小米手机
            rootDir = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
        } else if (RomUtil.isEmui()) {//华为手机
            rootDir = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
        } else {//其他手机
            rootDir = Environment.getExternalStorageDirectory() + "/DCIM/";
        }
        //创建目录
        File rootFile = new File(rootDir);
        if (!rootFile.exists()) {
            // mkdir makes only one directory level. If the folder still does not exist,
            // createNewFile below throws an IOException, which ends in the "文件异常" toast.
            rootFile.mkdir();
        }
        //创建文件
        File currentFile = new File(rootFile, fileName);
        // An existing file with the same name is deleted first, so saving "a.jpg" twice replaces
        // the earlier image.
        if (currentFile.exists()) {
            currentFile.delete();
        }
        try {
            currentFile.createNewFile();
            FileOutputStream writer = new FileOutputStream(currentFile);
            try {
                //开始将数据写入文件（执行保存）
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, writer)) {
                    //保存完成 释放资源
                    writer.flush();
                    writer.close();

                    //插入到系统相册
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), currentFile.getAbsolutePath(), fileName, null);
                } else {
                    // A false return from compress becomes an IOException so that it reaches the
                    // "文件异常" toast. The finally block still closes the stream.
                    throw new IOException("Bitmap compress failed");
                }
            } finally {
                writer.close();
            }
            //广播通知系统相册刷新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + currentFile)));
            Uri currentFileUri = Uri.fromFile(currentFile);
            Toast.makeText(context, "成功保存到:" + currentFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            // FileNotFoundException is a subclass of IOException, so its catch must come first to
            // get its own message. It arises when the output stream cannot be opened.
            Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } catch (IOException e) {
            Toast.makeText(context, "文件异常", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
