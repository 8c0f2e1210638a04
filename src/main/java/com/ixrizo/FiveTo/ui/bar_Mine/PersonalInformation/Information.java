/*
 * Shows the signed-in user's profile and lets the user change the avatar, name, gender and email.
 * The profile comes from the shared login information held by MainApplication. onCreate looks up
 * the views, then fills them through setDate. Each tappable row reaches onClick, which opens a
 * picker or an input dialog. The chosen value is then sent to the server through edit. An avatar
 * change goes through three steps in order: getQiniuToken, then updateAvatarInServer, then edit.
 * The single tipDialog field is shared by ShowDialog, DismissDialog and onStop for status
 * messages.
 */
package com.ixrizo.FiveTo.ui.bar_Mine.PersonalInformation;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.wyp.avatarstudio.AvatarStudio;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.base.ActivityCollectorUtil;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.OkHttpException;
import com.ixrizo.FiveTo.net.Http.RequestParams;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.MineApi;
import com.ixrizo.FiveTo.net.HttpInfor.Api.SevenCowApi;
import com.ixrizo.FiveTo.net.SevenCow.QiniuCallback;
import com.ixrizo.FiveTo.net.SevenCow.QiniuException;
import com.ixrizo.FiveTo.net.SevenCow.QiniuUtil;
import com.ixrizo.FiveTo.ui.Login.Login;
import com.ixrizo.FiveTo.util.PhoneFormatCheckUtils;
import com.ixrizo.FiveTo.widget.Circle.NiceImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to its own rows through View.OnClickListener, so every editable row ends up in one
 * onClick that branches on the view id.
 */
public class Information extends AppCompatActivity implements View.OnClickListener {

    private QMUITopBar qmuiTopBar;
    private TextView Name;
    private TextView gender;
    private TextView Account;
    private TextView park;
    private TextView ClassName;
    private TextView Identity;
    private TextView mailbox;
    private RelativeLayout R_Header;
    private RelativeLayout R_Name;
    private RelativeLayout R_Gender;
    private RelativeLayout R_Mailbox;
    /**
     * Holds the most recent tip created by ShowDialog, replacing any earlier one; it stays null
     * until the first message is shown.
     */
    private QMUITipDialog tipDialog;
    private NiceImageView header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_information);

        ActivityCollectorUtil.addActivity(this);
        // 透明状态栏
        QMUIStatusBarHelper.translucent(this);
        // 状态栏字体深色
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // init must run before start, because TopBar and setDate write into the views that init
        // looks up.
        init();
        start();

    }

    @Override
    public void onStop() {
        // Closes a tip that is still showing when the screen leaves the foreground, so it does not
        // stay attached to a stopped activity.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        super.onStop();
    }

    private void init() {
        qmuiTopBar = findViewById(R.id.TopBar);
        header = findViewById(R.id.NiceImageView);
        Name = findViewById(R.id.Name);
        gender = findViewById(R.id.gender);
        mailbox = findViewById(R.id.mailbox);
        Account = findViewById(R.id.Account);
        park = findViewById(R.id.park);
        ClassName = findViewById(R.id.ClassName);
        Identity = findViewById(R.id.Identity);
        R_Header = findViewById(R.id.R_Header);
        R_Name = findViewById(R.id.R_Name);
        R_Gender = findViewById(R.id.R_Gender);
        R_Mailbox = findViewById(R.id.R_Mailbox);

        // Only these four rows react to taps; account, park, class and identity are display-only.
        R_Header.setOnClickListener(this);
        R_Name.setOnClickListener(this);
        R_Gender.setOnClickListener(this);
        R_Mailbox.setOnClickListener(this);

    }

    private void start() {
        TopBar();
        setDate();

    }

    private void TopBar() {
        qmuiTopBar.setTitle("个人信息");
        // Going back finishes the screen without sending anything; each edit is sent as soon as
        // its dialog is confirmed.
        qmuiTopBar.addLeftImageButton(R.mipmap.back1, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Fills every field from MainApplication.getLoginInformation(). Because edit writes successful
     * changes back there, the next visit shows the updated values.
     */
    private void setDate() {

        String head_Url = MainApplication.getLoginInformation().getHeadImgUrl();
        // A null or empty URL skips Glide, leaving whatever image the layout shows by default.
        if (head_Url != null ) {
            if (!head_Url.equals("")){
                Glide.with(this).load(head_Url).into(header);
            }
        }

        String name = MainApplication.getLoginInformation().getRealName();
        if (name != null && !name.equals("")){
            Name.setText(name);
        }else {
            Name.setText("无");
        }

        // Maps the stored code to a label: 1 shows 男, 2 shows 女, and any other number shows 保密. A
        // null sex leaves the layout's text unchanged.
        Integer sex = MainApplication.getLoginInformation().getSex();
        if (sex != null){
            if (sex==1){
                gender.setText("男");
            }else if (sex==2){
                gender.setText("女");
            }else {
                gender.setText("保密");
            }
        }

        String E_mail = MainApplication.getLoginInformation().getEmail();
        // Unlike the name, only null becomes 无 here; an empty email string is shown as empty text.
        if (E_mail != null){
            mailbox.setText(E_mail);
        }else {
            mailbox.setText("无");
        }

        String mobile = MainApplication.getLoginInformation().getMobile();
        if (mobile != null){
            Account.setText(mobile);
        }else {
            Account.setText("无") ;
        }


        String parkName = MainApplication.getLoginInformation().getParkName();
        if (parkName != null && !parkName.equals("")){
            park.setText(parkName);
        }else {
            park.setText("无") ;
        }

        String className = MainApplication.getLoginInformation().getClassName();
        if (className != null && !className.equals("")){
            ClassName.setText(className);
        }else {
            ClassName.setText("无") ;
        }

        // roleType is read as an int. Only 2 and 3 have labels; every other value shows 无.
        int roleType = MainApplication.getLoginInformation().getRoleType();
        switch (roleType){
            case 2:
                Identity.setText("管理员");
                break;
            case 3:
                Identity.setText("主教");
                break;
            default:
                Identity.setText("无");
        }

    }

    @Override
    public void onClick(View v) {

        // Each case shows its new value on screen at once and calls edit with only the changed
        // argument non-null.
        switch (v.getId()) {

            case R.id.R_Gender:
                QMUIBottomSheet.BottomListSheetBuilder sheetBuilder = new QMUIBottomSheet.BottomListSheetBuilder(this);
                sheetBuilder.setGravityCenter(true)
                        .setSkinManager(QMUISkinManager.defaultInstance(this))
                        .setTitle("请选择性别")
                        .setAddCancelBtn(true)
                        .setAllowDrag(true)
                        .setNeedRightMark(false)
                        .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {

                                // The sheet positions 0, 1 and 2 become the codes 1, 2 and 3,
                                // matching setDate's mapping. For example, tapping 保密 at position
                                // 2 gives num 3 and sends sex "3".
                                int num = position + 1;
                                if (num == 1) {
                                    gender.setText("男");
                                } else if (num == 2) {
                                    gender.setText("女");
                                } else {
                                    gender.setText("保密");
                                }

                                // Only sex is non-null, so the request carries only the sex
                                // parameter.
                                edit(null, null, num, null);
                                dialog.dismiss();
                            }
                        });
                sheetBuilder.addItem("男");
                sheetBuilder.addItem("女");
                sheetBuilder.addItem("保密");
                sheetBuilder.build().show();
                break;

            case R.id.R_Header:

                // Crops the chosen photo to a square of 200 by 200 and passes back its URI as a
                // string. Nothing is uploaded until that callback fires.
                new AvatarStudio.Builder(Information.this)
                        .needCrop(true)
                        .setTextColor(Color.BLUE)
                        .dimEnabled(true)
                        .setAspect(1, 1)
                        .setOutput(200, 200)
                        .setText("打开相机", "从相册中选取", "取消")
                        .show(new AvatarStudio.CallBack() {
                            @Override
                            public void callback(String uri) {
                                getQiniuToken(uri);
                            }
                        });

                break;

            case R.id.R_Name:
                QMUIDialog.EditTextDialogBuilder nameBuilder = new QMUIDialog.EditTextDialogBuilder(this);
                nameBuilder.setTitle("设置姓名")
                        .setSkinManager(QMUISkinManager.defaultInstance(this))
                        .setPlaceholder("请输入您的姓名")
                        .setInputType(InputType.TYPE_CLASS_TEXT)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                CharSequence text = nameBuilder.getEditText().getText();
                                // An empty input keeps the dialog open and shows a one-second hint
                                // instead of sending a blank name.
                                if (text != null && text.length() > 0) {
                                    Name.setText(text.toString());
                                    edit(null, text.toString(), null, null);
                                    dialog.dismiss();
                                } else {
                                    ShowDialog("请输入姓名", QMUITipDialog.Builder.ICON_TYPE_NOTHING,(long) 1000);
                                }
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();
                break;

            case R.id.R_Mailbox:

                QMUIDialog.EditTextDialogBuilder mailboxBuilder = new QMUIDialog.EditTextDialogBuilder(this);
                mailboxBuilder.setTitle("设置邮箱")
                        .setSkinManager(QMUISkinManager.defaultInstance(this))
                        .setPlaceholder("请输入您的邮箱")
                        .setInputType(InputType.TYPE_CLASS_TEXT)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                CharSequence text = mailboxBuilder.getEditText().getText();
                                if (text != null && text.length() > 0) {
                                    // Input must pass isEmail before it is shown or sent;
                                    // otherwise the dialog stays open with a format hint.
                                    if (PhoneFormatCheckUtils.isEmail(text.toString())) {
                                        mailbox.setText(text.toString());
                                        edit(null, null, null, text.toString());
                                        dialog.dismiss();
                                    } else {
                                        ShowDialog("邮箱格式不正确",QMUITipDialog.Builder.ICON_TYPE_NOTHING,(long) 1000);
                                    }
                                } else {
                                    ShowDialog("请输入邮箱",QMUITipDialog.Builder.ICON_TYPE_NOTHING,(long) 1000);
                                }
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();
                break;

        }
    }

    /**
     * Step one of the avatar flow. It asks the server for an upload token, stores it in
     * MainApplication, and only then starts the upload, so the upload always runs after the token
     * request succeeds.
     */
    private void getQiniuToken(String image) {

        SevenCowApi.getQiniuToken(new RequestParams(), new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {

                JSONObject response = (JSONObject) responseObj;

                try {
                    // If the reply has no uptoken, the exception is only logged. The upload below
                    // still runs, using whatever token MainApplication held before.
                    MainApplication.setQn_token(response.getString("uptoken"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                updateAvatarInServer(image);
            }

            @Override
            public void onFailure(OkHttpException failuer) {

                // For code -5 the login screen is opened; the failure is logged in every case, and
                // the avatar upload never starts.
                if (failuer.getEcode() == -5) {

                    Intent intent = new Intent(Information.this, Login.class);
                    startActivity(intent);

                }

                Log.e("TAG", "请求失败=" + failuer.getEmsg());

                if (failuer.getEcode() == 500) {

                }

            }
        });

    }

    private void updateAvatarInServer(String image) {

        // Reads back the token that getQiniuToken stored just before calling this method.
        String upToken = MainApplication.getQn_token();
        // The callback delivers a URI string, and getPath() turns it into the local file path that
        // the uploader reads.
        QiniuUtil.uploadFileInfo(Uri.parse(image).getPath(), upToken, new QiniuCallback() {
            @Override
            public void onComplete(Object responseObj) {
                JSONObject response = (JSONObject) responseObj;
                try {
                    String key = response.getString("key");
                    // The avatar is changed only when the upload reply includes a key; a missing
                    // key throws JSONException, which is caught and only printed.
                    if (key != null) {
                        // Shows the local cropped file at once, rather than downloading it back
                        // from storage.
                        Glide.with(Information.this).load(image).into(header);
                        // Builds the stored image address from the configured base URL, a "//"
                        // separator and the returned key; this string is what the profile saves as
                        // headImgUrl.
                        String photo = MainApplication.getQn_url() + "//" + key;
                        edit(photo, null, null, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(QiniuException failuer) {

                if (failuer.getEcode() == -5) {

                    Intent intent = new Intent(Information.this, Login.class);
                    startActivity(intent);

                }

                Log.e("TAG", "请求失败=" + failuer.getEmsg());

                if (failuer.getEcode() == 500) {

                }

            }
        });

    }

    /**
     * Sends a profile update that holds only the non-null arguments; null means "leave unchanged".
     * On success the same values are copied into the shared login information, and the screen
     * closes after a short success tip.
     */
    private void edit(String header,String name,Integer sex, String eMail) {
        final String header_url = header;
        final String real_name = name;
        final Integer real_sex = sex;
        final String e_mail = eMail;
        // For example, edit(null, "Li", null, null) sends only realName=Li, so the server receives
        // no value for headImgUrl, sex or email.
        RequestParams req = new RequestParams();
        if (header_url != null){
            req.put("headImgUrl",header_url);
        }
        if (real_name != null){
            req.put("realName",real_name);
        }
        if (real_sex != null){
            // The sex code is sent as text, so code 2 goes out as "2".
            req.put("sex",real_sex.toString());
        }
        if (e_mail != null){
            req.put("email",e_mail);
        }
        MineApi.edit(req, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // Closes any tip still showing before the success message replaces the tipDialog
                // field.
                DismissDialog();
                // Writes back only the fields that were sent, keeping the shared login information
                // in step with the server for setDate and other readers.
                if (header_url != null){
                    MainApplication.getLoginInformation().setHeadImgUrl(header_url);
                }
                if (real_name != null){
                    MainApplication.getLoginInformation().setRealName(real_name);
                }
                if (real_sex != null){
                    MainApplication.getLoginInformation().setSex(real_sex);
                }
                if (e_mail != null){
                    MainApplication.getLoginInformation().setEmail(e_mail);
                }
                /**
                 * 运行成功提示
                 */
                ShowDialog("修改成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS,null);
                // The success tip is shown without its own timeout; this runnable closes it after
                // 1000 ms and then finishes the activity.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        DismissDialog();
                        finish();
                    }
                }, 1000);
            }

            @Override
            public void onFailure(OkHttpException failuer) {

                /**
                 * 运行失败提示
                 */

                DismissDialog();
                // Each failure code gets its own icon and display time. A tip shown with a null
                // time stays open until the handler posted next to it calls DismissDialog.
                if (failuer.getEcode() == -1) {
                    ShowDialog(failuer.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,null);

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            DismissDialog();
                        }
                    }, 3000);
                }
                // For -4 the tip uses the loading icon and is closed after 5000 ms.
                if (failuer.getEcode() == -4) {
                    ShowDialog(failuer.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_LOADING,null);

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            DismissDialog();
                        }
                    }, 5000);
                }
                /**
                 * 身份验证信息失效
                 */
                else if (failuer.getEcode() == -5) {

                    // The -5 branch shows the message for 2000 ms and then opens Login, started
                    // from the application context's intent.
                    ShowDialog(failuer.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_INFO,null);

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            DismissDialog();
                            Intent intent = new Intent(MainApplication.getContext(), Login.class);
                            startActivity(intent);

                        }
                    }, 2000);
                }
                else if (failuer.getEcode() == -3) {
                    // For -3 the timeout is passed to ShowDialog itself (4000 ms), so no separate
                    // handler is posted.
                    ShowDialog(failuer.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,4000L);
                }
                else if (failuer.getEcode() == -2 || failuer.getEcode() == 500) {
                    // Codes -2 and 500 share one branch: a fail icon shown for 2000 ms.
                    ShowDialog(failuer.getEmsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL,null);

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            DismissDialog();
                        }
                    }, 2000);
                }
            }
        });
    }

    ///////////////////showDialog/////////////////////////////

    public void ShowDialog(String text, int type,Long time) {
        // A null message becomes an empty string. Each call builds a new tip and stores it in
        // tipDialog, replacing the reference to any earlier one.
        String text_str;
        if (text != null) {
            text_str = text;
        } else {
            text_str = "";
        }
        tipDialog = new QMUITipDialog.Builder(Information.this)
                .setIconType(type)
                .setTipWord(text_str)
                .create();
        tipDialog.show();
        // With a time given, the tip closes itself after that many milliseconds. The runnable
        // reads tipDialog when it runs, so it closes whichever tip is current at that moment.
        if (time != null){
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    tipDialog.dismiss();
                }
            }, time);
        }
    }

    /**
     * Safe to call when no tip was ever created or the current one is already hidden; in both
     * cases it does nothing.
     */
    public void DismissDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }
}
