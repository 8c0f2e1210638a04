/*
 * Shows a screen that asks the server for a class invite code, then fills in the park and class
 * names, a fixed HTML welcome text, and a QR code with a logo that encodes the invite URL and the
 * class session id. post() starts inviteCode(), and its success callback passes the result to
 * setData(), which builds the shared urlBit bitmap. A long press on the QR image opens a bottom
 * sheet whose save item requests storage permissions, and permissionsResult writes urlBit to
 * storage when they are granted. Saving does nothing until a bitmap has been generated.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.ClassManagement;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrizo.staticpage.util.PermissionUtil;
import com.ixrizo.staticpage.util.PhotoSaveUtils;
import com.evlavan.skbaselibrary.util.Time;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.ClassManagementApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.InviteCode;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefresh;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.FiveTo.widget.QRCode.QRCode;

public class ParentsAdd extends JBaseRefresh {
    private TextView ClassName, content, parkName;
    private ImageView qrcode1;

    @Override
    protected TitleListener initHeader() {
        return new TitleListener(getJBaseActivity(), "邀请家长添加学生") {

        };
    }

    @Override
    protected SmartRefreshListener initRefresh() {
        return new SmartRefreshListener(true) {


        };
    }

    @Override
    protected void initWidget() {

    }

    /**
     * listener() and setData() dereference these view fields, so they rely on this binding having
     * run first.
     */
    @Override
    protected void initView() {
        parkName = findViewById(R.id.parkName);
        ClassName = findViewById(R.id.ClassName);
        content = findViewById(R.id.content);
        qrcode1 = findViewById(R.id.QRCode);
    }

    @Override
    protected void listener() {
        qrcode1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A new sheet is built on every long press, so no dialog state carries over
                // between presses.
                QMUIBottomSheet.BottomGridSheetBuilder builder = new QMUIBottomSheet.BottomGridSheetBuilder(view.getContext());
                // The tag 2 given here is what the switch below matches, so changing one means
                // changing the other.
                builder.addItem(R.mipmap.icon_more_operation_save, "保存到本地", 2, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                        .setAddCancelBtn(true)
                        .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                        .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(QMUIBottomSheet dialog, View itemView) {
                                dialog.dismiss();
                                // The tag is unboxed to int; the only grid item added carries tag
                                // 2.
                                int tag = (int) itemView.getTag();
                                switch (tag) {
                                    case 2:
                                        // urlBit stays null while the request is pending, after it
                                        // fails, or when the URL or session id is empty, and in
                                        // those cases the save is silently skipped.
                                        if (urlBit != null) {
                                            PermissionUtil.getInstance().checkPermissions(ParentsAdd.this, permissions, permissionsResult);
                                        }
                                        break;
                                }
                            }
                        }).build().show();
                // Returning true consumes the long press so no ordinary click follows it.
                return true;
            }
        });
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.parents_add_activity;
    }

    @Override
    protected void post() {
        inviteCode();
    }

    /**
     * Both storage permissions are requested together, and the save runs only when PermissionUtil
     * reports them as passed.
     */
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    PermissionUtil.IPermissionsResult permissionsResult = new PermissionUtil.IPermissionsResult() {

        @Override
        public void passPermissons() {
            // The file name comes from the current time in milliseconds, so separate saves
            // normally get distinct names.
            PhotoSaveUtils.saveBitmap(ParentsAdd.this, urlBit, Time.getTimeInMillis().toString());
        }

        @Override
        public void forbitPermissons(String s) {
            // A refusal shows a failure dialog and nothing is written.
            ShowDialog("权限未通过", JBaseTipActivity.ShowType.FAIL);
        }
    };


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This passes the system's answer to PermissionUtil so it can reach permissionsResult.
        PermissionUtil.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    /**
     * This QR bitmap is produced by setData() and read by the save path; it is null until a code
     * has been generated.
     */
    private Bitmap urlBit;

    private void setData(InviteCode inviteCode) {
        parkName.setText(inviteCode.getParkName());
        ClassName.setText(inviteCode.getClassName());
        content.setText(Html.fromHtml("尊敬的家长您好:<br>" +
                "\t\t\t\t欢迎您来添加学生,请您扫描或长按图片,识别下方的二维码,填写入学登记表中的信息,并前往微信小程序<font color='#FDC93C'>[五向全能-家长版]</font>进行注册登录。<br>" +
                "\t\t\t\t我园将通过<font color='#FDC93C'>[五向全能]</font>平台向您展示学生的能力发展与报告、在园动态、通知、食谱、日报等内容,请您及时查看!~<br>" +
                "<font color='#FDC93C'>登录：可选择手机号注册登录或微信快捷登录。</font>"));
        // A QR code is built only when both the URL and the session id are non-empty; otherwise
        // the image keeps its layout default.
        if (!TextUtils.isEmpty(inviteCode.getUrl())
                && !TextUtils.isEmpty(inviteCode.getClassSessionID())) {
            // For example, URL "U" and session id "42" encode "U?classSessionID=42" at size 500,
            // with the app logo converted to a Bitmap for the centre.
            urlBit = QRCode.createQRCodeWithLogo5(inviteCode.getUrl() + "?classSessionID=" + inviteCode.getClassSessionID(), 500, drawableToBitmap(getResources().getDrawable(R.mipmap.logo)));
            if (urlBit != null) {
                qrcode1.setImageBitmap(urlBit);
            }
        }
    }

    // Drawable 转换成Bitmap
    public static Bitmap drawableToBitmap(Drawable d) {
        // A BitmapDrawable already holds a bitmap, so it is returned directly without drawing.
        if (d instanceof BitmapDrawable) {
            return ((BitmapDrawable) d).getBitmap();
        }
        //创建一个bitmap,然后将这个位图对象添加到画布即可。
        Bitmap bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Setting the bounds to the full canvas makes the drawable fill the new bitmap at its
        // intrinsic size.
        d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        d.draw(canvas);
        return bitmap;
    }

    private void inviteCode() {
        // The loading dialog is dismissed in both callbacks, so it never stays open after the
        // request ends.
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        ClassManagementApi.inviteCode(new RequestParams(), new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                InviteCode inviteCode = (InviteCode) responseObj;
                // A null response leaves the screen's texts and image unset.
                if (inviteCode != null) {
                    setData(inviteCode);
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                // Error handling is delegated to the base class's onFailure rather than the
                // callback's own method.
                ParentsAdd.super.onFailure(failuer);
            }
        });
    }


}
