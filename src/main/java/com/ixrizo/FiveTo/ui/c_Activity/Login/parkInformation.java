/*
 * Lets the user identify their park either by entering an invite code in the split input or by
 * scanning a QR code, checks it with the server, and then opens bindingCode with the returned
 * ParkInfo. Both paths end in checkParkInviteCode. Typing stores the entry in code and enables the
 * register button. Scanning first needs the camera permission and then comes back through
 * onActivityResult. The teacherID extra is passed on to the scanner and to bindingCode, and a
 * RegisterBackCode result from bindingCode is handed up to this screen's caller before the screen
 * closes.
 */
package com.ixrizo.FiveTo.ui.c_Activity.Login;

import android.Manifest;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.ixrizo.staticpage.util.PermissionUtil;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.LoginApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Login.ParkInfo;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefresh;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.ShowDialogCallBack;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.splitedittextview.OnInputListener;
import com.ixrizo.splitedittextview.SplitEditTextView;
import com.yzq.zxinglibrary.android.CaptureActivity;

/**
 * <p>
 * describe:   获取园所信息
 * <p>
 *
 */
public class parkInformation extends JBaseRefresh {
    /**
     * Request code matched in onActivityResult to pick out the scanner's result, which uses the
     * older startActivityForResult rather than the result launcher.
     */
    public static final int REQUEST_CODE_SCAN = 1;
    private SplitEditTextView InvitationCode;
    private QMUIRoundButton register;
    private String teacherID;
    private String mobile;
    private String confirmPassword;
    /**
     * Holds the last completed entry from the split input; shortening the text afterwards only
     * disables the button and leaves this value in place.
     */
    private String code;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_park_information;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are copied before super.onCreate runs, and a missing extra leaves its field
        // null.
        teacherID = getIntent().getStringExtra("teacherID");
        mobile = getIntent().getStringExtra("mobile");
        confirmPassword = getIntent().getStringExtra("ConfirmPassword");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected TitleListener initHeader() {
        // The right-hand scan icon does not open the scanner directly; it opens only through
        // permissionsResult.passPermissons, once PermissionUtil reports the camera permission
        // granted.
        return new TitleListener(getJBaseActivity(), "获取园所信息", getDrawable(R.drawable.login_sweep)) {
            //头布局点击事件(右侧)
            @Override
            public void onRightClick(View view) {
                //判断相机权限
                PermissionUtil.getInstance().checkPermissions(parkInformation.this, permissions, permissionsResult);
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
        InvitationCode = findViewById(R.id.InvitationCode);
        register = findViewById(R.id.register);
    }

    @Override
    protected void initWidget() {
        titleBar.setRightIconSize(64, 64);
        titleBar.setRightIconGravity(Gravity.LEFT);
    }

    @Override
    protected void post() {

    }

    @Override
    protected void listener() {
        InvitationCode.setOnInputListener(new OnInputListener() {
            @Override
            public void onInputFinished(String content) {
                // Fires when the split input reports a complete entry; the button is enabled and
                // the entry is kept for the click handler.
                changeButton(true);
                code = content;
            }
        });
        InvitationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String enteredCode = s.toString();
                // Any edit that leaves a length other than six disables the button again, so a
                // partly erased code cannot be submitted; for example, deleting one digit of
                // 123456 gives length 5.
                if (enteredCode.length() != 6) {
                    changeButton(false);
                }
            }
        });
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setOnClickListener makes the button clickable even before any input, so a click
                // can arrive with no code; the empty check ignores that case. Typed codes go out
                // with checkType 2 and no session ID.
                if (code != null && !code.isEmpty()) {
                    checkParkInviteCode("2", null, code);
                }
            }
        });
    }


    /**
     * Switches clickability and appearance together: the text, fill and stroke all move between
     * the subject colour and its faded variant.
     */
    private void changeButton(boolean enable) {
        if (enable) {
            register.setClickable(true);
            register.setTextColor(getResources().getColor(R.color.white));
            register.setBackgroundColor(getResources().getColor(R.color.subjectColor));
            register.setStrokeColors(ColorStateList.valueOf(getResources().getColor(R.color.subjectColor)));
        } else {
            register.setClickable(false);
            register.setTextColor(getResources().getColor(R.color.white1));
            register.setBackgroundColor(getResources().getColor(R.color.subjectColor33));
            register.setStrokeColors(ColorStateList.valueOf(getResources().getColor(R.color.subjectColor33)));
        }
    }

    private void checkParkInviteCode(String checkType, String parkSessionID, String parkInviteCode) {
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        params.put("checkType", checkType);
        // Only non-null arguments become parameters: a scan sends checkType 1 with parkSessionID,
        // and a typed code sends checkType 2 with parkInviteCode.
        if (parkSessionID != null) {
            params.put("parkSessionID", parkSessionID);
        }
        if (parkInviteCode != null) {
            params.put("parkInviteCode", parkInviteCode);
        }
        LoginApi.checkParkInviteCode(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                if (responseObj != null) {
                    // The callback delivers an untyped object, so it is cast to ParkInfo here to
                    // be placed as an extra for bindingCode.
                    ParkInfo parkInfo = (ParkInfo) responseObj;
                    ShowDialog("园所码验证成功", JBaseTipActivity.ShowType.SUCCESS, JBaseTipActivity.ShowTime.TWO, new ShowDialogCallBack() {
                        @Override
                        public void method() {
                            Intent intent = new Intent(parkInformation.this, bindingCode.class);
                            intent.putExtra("teacherID", teacherID);
                            intent.putExtra("parkInfo", parkInfo);
                            startActivityLaunch.launch(intent);
                        }
                    });
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                // The loading dialog is closed first, then error display is left to the base
                // activity's onFailure.
                parkInformation.super.onFailure(failuer);
            }
        });
    }

    /**
     * Registered in a field initializer, so registration happens before the activity is started,
     * as the Activity Result API requires.
     */
    private ActivityResultLauncher<Intent> startActivityLaunch =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            // 完成注册/登录 关掉界面
                            if (result.getResultCode() == Register.RegisterBackCode) {
                                // The same result code is set here before finishing, so this
                                // screen's caller receives it too and the registration chain
                                // unwinds.
                                setResult(Register.RegisterBackCode);
                                finish();
                            }
                        }
                    });

    private String[] permissions = {Manifest.permission.CAMERA};
    /**
     * PermissionUtil calls this after the camera check: a granted permission opens the scanner
     * with teacherID, and a denied one shows a message.
     */
    PermissionUtil.IPermissionsResult permissionsResult = new PermissionUtil.IPermissionsResult() {
        @Override
        public void passPermissons() {
            //跳转到扫描界面扫描
            Intent intent = new Intent(parkInformation.this, CaptureActivity.class);
            intent.putExtra("teacherID", teacherID);
            startActivityForResult(intent, REQUEST_CODE_SCAN);

        }

        @Override
        public void forbitPermissons(String permissionsName) {
            ShowDialog("相机权限未通过");
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans, other request codes and a null intent are ignored without any message.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                // The decoded text must contain is_wxqn to count as a park code; anything else
                // shows a failure dialog.
                String content = data.getStringExtra("codedContent");
                //判断返回的二维码内容是否是园所码
                if (content.contains("is_wxqn")) {
                    String[] split = content.split("&");
                    // The text before the first & becomes the session ID; for example, S1&is_wxqn
                    // splits into S1 and is_wxqn, and S1 is sent with checkType 1. Text with no &
                    // is used whole.
                    String parkSessionID = split[0];
                    String type_num = split.length > 1 ? split[1] : null;
                    checkParkInviteCode("1", parkSessionID, null);
                } else {
                    ShowDialog("非园所二维码", JBaseTipActivity.ShowType.FAIL, JBaseTipActivity.ShowTime.THREE);
                }
            }
        }
    }
}
