/*
 * Saves a bitmap as a JPEG under DCIM, in its Camera subfolder when RomUtil reports MIUI or EMUI,
 * and overwrites any file with the same name. After writing, it adds the image to the media store,
 * broadcasts a media scan for the file and shows a toast with the path. I/O failures show an error
 * toast instead of throwing.
 */
package com.ixrizo.FiveTo.util;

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
    public static void saveBitmap(Context context,Bitmap bm,String fileName) {
        String filesPath;
        if(RomUtil.isMiui()){
            filesPath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
        }else if(RomUtil.isEmui()){
            filesPath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
        }else {
            filesPath = Environment.getExternalStorageDirectory() + "/DCIM/";
        }
        File dirs = new File(filesPath);
        if(!dirs.exists()){//如果文件夹不存在，则创建
            // mkdir creates only the last folder, so the DCIM parent must already exist.
            dirs.mkdir();
        }
        File f = new File(dirs, fileName);
        // Deleting first makes the save replace an older file of the same name.
        if (f.exists()) {
            f.delete();
        }
        try {
            // 在SdCard中创建文件
            f.createNewFile();
            FileOutputStream fos;
            // 将图片保存到SdCard中
            fos = new FileOutputStream(f);
            // Saves as JPEG at quality 90. MediaStore insertion, the scan broadcast and the
            // success toast below run only when compression succeeds.
            try {
                if (!bm.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                    throw new IOException("Bitmap compression failed");
                }
                fos.flush();
            } finally {
                fos.close();
            }
            // fileName also serves as the image title in the media store.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), f.getAbsolutePath(), fileName, null);
            //更新图库
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.parse("file://" + f);
            intent.setData(uri);
            context.sendBroadcast(intent);
            Uri.fromFile(f);
            Toast.makeText(context,"成功保存到:"+f.getAbsolutePath(),Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            Toast.makeText(context,"文件不存在",Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } catch (IOException e) {
            Toast.makeText(context,"文件异常",Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
