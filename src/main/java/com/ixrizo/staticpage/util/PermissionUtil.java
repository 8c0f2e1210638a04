/*
 * Requests Android runtime permissions through one shared instance and reports the outcome to a
 * callback. checkPermissions stores the callback, then either passes at once or asks the system.
 * The class does not receive the system's answer by itself: a caller must hand the grant results
 * to onRequestPermissionsResult. That method builds a list of denied names and either reports them
 * or shows a dialog that leads to the app's settings page. Because the instance is shared, each
 * checkPermissions call replaces the callback that later results go to.
 */
package com.ixrizo.staticpage.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请多项权限的工具类封装，通过单例模式并监听权限申请结果
 */
public class PermissionUtil {
    private static PermissionUtil permissionsUtil;
    private final int mRequestCode = 100;//权限请求码
    private IPermissionsResult mPermissionsResult;

    private PermissionUtil() {
    }

    //get permissionUtils instance
    public static PermissionUtil getInstance() {
        if (permissionsUtil == null) {
            permissionsUtil = new PermissionUtil();
        }
        return permissionsUtil;
    }

    /**
     * 检查权限——》申请权限——》接收申请结果
     *
     * @param activity
     * @param permissions
     * @param permissionsResult
     */
    public void checkPermissions(Activity activity, String[] permissions, IPermissionsResult permissionsResult) {
        mPermissionsResult = permissionsResult;
        //Android 6.0 以下不需要权限,可以不使用该工具
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mPermissionsResult.passPermissons();
            return;
        }
        List<String> perssionsList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                perssionsList.add(permissions[i]);
            }
        }
        //未授予权限为空表示都授权
        if (perssionsList.size() > 0) {
            //申请传入的全部权限
            ActivityCompat.requestPermissions(activity, permissions, mRequestCode);
        } else {
            //说明权限申请过。
            mPermissionsResult.passPermissons();
        }
    }

    /**
     * 响应权限申请结果
     *
     * @param activity
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (mRequestCode == requestCode) {
            String result = "";
            // An empty grant array is reported as a denial with an empty name string.
            if (grantResults.length == 0) {
                mPermissionsResult.forbitPermissons(result);
                return;
            }
            boolean isHasPermissionDismiss = false;//有权限没有通过
            for (int i = 0; i < grantResults.length; i++) {
                // Denied names are joined with "、"; denying the first and last of three gives
                // "name1、name3".
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    isHasPermissionDismiss = true;
                    //记录拒绝的权限
                    if (i == grantResults.length - 1)
                        result = result + PermissionGetChinese.getChineseName(permissions[i]);
                    else if (i >= 0) {
                        result = result + PermissionGetChinese.getChineseName(permissions[i]) + "、";
                    }
                }
            }
            //如果没有全部授权，就弹提示框，然后进入系统设置界面进行权限授权
            if (isHasPermissionDismiss) {
                // showSystemSetting is static, so setting it to false changes every later request:
                // denied names then go straight to the callback instead of to the dialog.
                if (showSystemSetting) {
                    showSystemPermissionsSettingDialog(activity, result);
                } else {
                    mPermissionsResult.forbitPermissons(result);
                }
            } else {
                mPermissionsResult.passPermissons();
            }
        }
    }

    /**
     * 不再提示权限时的展示对话框。
     */
    AlertDialog mPermissionDialog;
    public static boolean showSystemSetting = true;

    private void showSystemPermissionsSettingDialog(Activity context, String permissionsName) {
        final String mPackName = context.getPackageName();
        // A dialog is built only when none is held. Every way of closing it clears the field, so
        // the next denial builds a fresh dialog showing its own names.
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(context)
                    .setMessage("已禁用\"" + permissionsName + "\"权限，请手动授予")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();

                            // Opens this app's details page in system settings and finishes the
                            // calling activity. No callback is made on this path.
                            Uri packageURI = Uri.parse("package:" + mPackName);
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            context.startActivity(intent);
                            context.finish();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                            // cancelPermissionDialog has already cleared the field, so the cancel
                            // listener sees a mismatch and stays silent. This call is therefore
                            // the only denial callback.
                            mPermissionsResult.forbitPermissons(permissionsName);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // This is true only when the dialog is dismissed some other way than
                            // through its buttons, such as with the back key. In that case this
                            // listener is the one that reports the denial.
                            if (mPermissionDialog == dialog) {
                                mPermissionDialog = null;
                                mPermissionsResult.forbitPermissons(permissionsName);
                            }
                        }
                    })
                    .create();
        }
        mPermissionDialog.show();
    }

    //关闭对话框
    private void cancelPermissionDialog() {
        if (mPermissionDialog != null) {
            // The field is cleared before cancel() because cancel() triggers the OnCancelListener.
            // That listener then no longer matches and does not report a second denial.
            AlertDialog dialog = mPermissionDialog;
            mPermissionDialog = null;
            dialog.cancel();
        }
    }


    /**
     * 对外共开的获取权限接口的回调
     */
    public interface IPermissionsResult {
        /**
         * passPermissons runs when every requested permission is granted or none needed asking.
         * forbitPermissons receives the denied names joined with "、", or "" when the system
         * returned no results.
         */
        void passPermissons();

        void forbitPermissons(String result);
    }


}
