/*
 * Shows the help and contact screen: a hotline label that places a phone call when tapped, and a
 * header action that confirms a submission and closes the page. call asks checkPermission first;
 * if CALL_PHONE is missing, the system request is fired and the call is skipped. The answer
 * arrives in onRequestPermissionsResult, matched by REQUEST_CALL_PERMISSION.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Mine.Setting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefreshInclusive;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.ShowDialogCallBack;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;

public class FeedBack extends JBaseRefreshInclusive {
    private TextView photo;
    /**
     * Links the request made in checkPermission to its result in onRequestPermissionsResult.
     * Keep it distinct from any other request code used by this activity.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;

    @Override
    protected TitleListener initHeader() {
        // The right header button only shows a success dialog and finishes the activity from that
        // dialog's callback; this class sends no feedback data.
        return new TitleListener(getJBaseActivity(), "客服与帮助", "提交") {
            @Override
            public void onRightClick(View view) {
                //提交成功
                ShowDialog("提交成功", JBaseTipActivity.ShowTime.ONE, new ShowDialogCallBack() {
                    @Override
                    public void method() {
                        //退出当前页面
                        FeedBack.this.finish();
                    }
                });
            }
        };
    }

    @Override
    protected SmartRefreshListener initRefresh() {
        return new SmartRefreshListener(true) {

        };
    }

    @Override
    protected void initView() {
        photo = findViewById(R.id.tv_photo);
    }

    @Override
    protected void initWidget() {
        photo.setText("热线服务\n0000- 12345678");
    }

    @Override
    protected void listener() {
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialled URI is written separately from the label text, so editing one does
                // not change the other.
                call("tel:0000 - 12345678");
            }
        });
    }

    @Override
    protected void post() {

    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected int getBottomLayoutResId() {
        return R.layout.feed_back_bottom;
    }

    @Override
    protected int getTopLayoutResId() {
        return -1;
    }

    /*检查权限后的回调*/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                // An empty permissions array, which Android delivers for an interrupted request,
                // skips the check and keeps grantResults[0] from being read. A grant shows nothing
                // and does not redial, so the user must tap the number again.
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //拒绝权限
                    ShowDialog("请允许拨号权限后再试");
                }
                break;
            default:
                break;
        }
    }

    /* 直接拨打用户点击的号码*/
    public void call(String telPhone) {
        if (checkPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            // ACTION_CALL dials at once without a confirmation screen, which is why CALL_PHONE
            // must be granted at runtime first.
            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(telPhone));
            startActivity(callIntent);
        }
    }
    /**
     * Returns true only when the permission is already held; otherwise it fires the system request
     * with request_code and returns false at once, before the user answers.
     */
    public boolean checkPermission(String string_permission, int request_code) {
        boolean flag = false;

        //判断是否开启了权限
        if (ContextCompat.checkSelfPermission(this, string_permission) == PackageManager.PERMISSION_GRANTED) { //已经允许该权限
            flag = true;
        } else { //没有允许该权限，申请权限
            ActivityCompat.requestPermissions(this, new String[]{string_permission}, request_code);
        }

        return flag;
    }
}
