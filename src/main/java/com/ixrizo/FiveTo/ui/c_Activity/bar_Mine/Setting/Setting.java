/*
 * Runs the settings screen: rows open logout, password change, app details, about and the cache
 * cleaner, a switch turns face check on or off on the server, and a button logs the user out. post
 * refreshes the cache size label and shows the new-version badge when MainApplication reports an
 * update. The face switch and logout keep local state in step with server replies: login info
 * changes only on success, and logout clears the stored session and restarts at Login after
 * finishing every activity registered with ActivityCollectorUtil.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Mine.Setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.evlavan.skbaselibrary.util.DataCleanManager;
import com.ixrizo.FiveTo.util.SharedPreferencesUtil;
import com.evlavan.skbaselibrary.util.mLog;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.base.ActivityCollectorUtil;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.FaceApi;
import com.ixrizo.FiveTo.net.HttpInfor.Api.MineApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Create.Create5xqn;
import com.ixrizo.FiveTo.ui.a_Home.Login;
import com.ixrizo.FiveTo.ui.c_Activity.Login.ChangePassword;
import com.ixrizo.FiveTo.ui.c_Activity.Logout.LogoutActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefresh;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.SkSmartLoadView.SmartLoadingView;
import com.ixrizo.SkTextView.RTextView;
import com.ixrizo.skphotopicker.easyphoto.utils.settings.SettingsUtils;

public class Setting extends JBaseRefresh {

    private RelativeLayout ChangePassword;
    private Switch faceSettingSwitch;
    /**
     * This field shares its name with the class, so in a method body the bare name Setting means
     * the field (as in Setting.setOnClickListener), while Setting.this and Setting.super still
     * name the class.
     */
    private RelativeLayout Setting;
    private RelativeLayout cache;
    private TextView tv_Cache;
    private RelativeLayout about;
    private RTextView tv_New;
    private SmartLoadingView tv_Sure;
    private RelativeLayout rl_Logout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollectorUtil.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollectorUtil.removeActivity(this);
    }

    @Override
    public void post() {
        refreshCacheAndUpdateBadge();
    }
    @Override
    protected TitleListener initHeader() {
        return new TitleListener(getJBaseActivity(), "设置") {
        };
    }

    @Override
    protected SmartRefreshListener initRefresh() {
        return new SmartRefreshListener(true){};
    }

    @Override
    public void initView() {
        // All rows and controls are looked up here; initWidget and listener dereference them, so
        // this must run before either.
        rl_Logout = findViewById(R.id.rl_Logout);
        ChangePassword = findViewById(R.id.ChangePassword);
        faceSettingSwitch = findViewById(R.id.faceSettingSwitch);
        Setting = findViewById(R.id.Setting);
        cache = findViewById(R.id.cache);
        tv_Cache = findViewById(R.id.tv_Cache);
        about = findViewById(R.id.about);
        tv_New = findViewById(R.id.tv_New);
        tv_Sure = findViewById(R.id.tv_Sure);
    }

    @Override
    public void initWidget() {
        tv_Sure.setSmartClickable(true);
        // A null flag counts as off, and only the value 1 checks the switch. The change listener
        // also fires on setChecked, so this must run before listener() attaches it, or a server
        // request would be sent as the screen opens.
        if (MainApplication.getLoginInfo().getIsFaceCheck() ==null || MainApplication.getLoginInfo().getIsFaceCheck() != 1){
            faceSettingSwitch.setChecked(false);
        }else{
            faceSettingSwitch.setChecked(true);

        }
    }

    @Override
    public void listener() {
        rl_Logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Setting.this, LogoutActivity.class);
                startActivity(intent);
            }
        });

        ChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Setting.this, ChangePassword.class);
                startActivity(intent);
            }
        });

        faceSettingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The login info changes only after the server confirms. On failure the switch
                // is set back to its previous position.
                final CompoundButton.OnCheckedChangeListener self = this;
                if (b){

                    // Enabling asks the server to create the face library; the reply is cast to
                    // Create5xqn, and its token is stored together with the flag.
                    FaceApi.createLib(new ResponseCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            ShowDialog("开启成功");
                            Create5xqn faceLib = (Create5xqn)o;
                            MainApplication.getLoginInfo().setIsFaceCheck(1);
                            MainApplication.getLoginInfo().setFaceSetToken(faceLib.getFaceSetToken());
                        }

                        @Override
                        public void onFailure(OkHttpException failuer) {
                            // The listener is removed before the switch is reset, because
                            // otherwise setChecked(false) would fire it again and send a
                            // disableLib request for a state the server never accepted.
                            faceSettingSwitch.setOnCheckedChangeListener(null);
                            faceSettingSwitch.setChecked(false);
                            faceSettingSwitch.setOnCheckedChangeListener(self);
                            Setting.super.onFailure(failuer);
                            mLog.printJson("FaceApi",failuer.getEmsg());
                        }
                    });



                }  else {

                    FaceApi.disableLib(new ResponseCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            ShowDialog("关闭成功");
                            MainApplication.getLoginInfo().setIsFaceCheck(0);
                            MainApplication.getLoginInfo().setFaceSetToken("");
                        }

                        @Override
                        public void onFailure(OkHttpException failuer) {
                            // The same guard applies here, so resetting to checked does not send a
                            // createLib request.
                            faceSettingSwitch.setOnCheckedChangeListener(null);
                            faceSettingSwitch.setChecked(true);
                            faceSettingSwitch.setOnCheckedChangeListener(self);
                            Setting.super.onFailure(failuer);
                            mLog.printJson("FaceApi",failuer.getEmsg());
                        }
                    });
                }


            }
        });

        Setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingsUtils.startMyApplicationDetailsForResult(Setting.this, getPackageName());
            }
        });
        cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cache is cleared first and the size recomputed afterwards, so the label
                // shows what remains; if the size lookup throws, the label keeps its old value and
                // the error is only printed.
                DataCleanManager.clearAllCache(Setting.this);
                //刷新缓存大小
                try {
                    tv_Cache.setText(DataCleanManager.getTotalCacheSize(Setting.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Setting.this, AboutFive.class);
                startActivity(intent);
            }
        });
        tv_Sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //退出登录
                QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(Setting.this);
                builder.setGravityCenter(true)
                        .setSkinManager(QMUISkinManager.defaultInstance(view.getContext()))
                        .setTitle("退出后不会删除账号")
                        .setAddCancelBtn(true)
                        .setAllowDrag(false)
                        .setNeedRightMark(false)
                        .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                                dialog.dismiss();
                                loginOut();
                            }
                        });
                builder.addItem("退出登录");
                builder.build().show();


            }
        });
    }

    /**
     * Exceptions from the size lookup leave the label unchanged. The badge is VISIBLE when
     * MainApplication.isUpdate() is true and GONE, taking no space, otherwise.
     */
    private void refreshCacheAndUpdateBadge() {
        try {
            tv_Cache.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (MainApplication.isUpdate()) {
            tv_New.setVisibility(View.VISIBLE);
        } else {
            tv_New.setVisibility(View.GONE);
        }

    }
    private void loginOut(){
        // Starts the button's loading animation; each callback ends it, through onSuccess or
        // netFaile.
        tv_Sure.start();

        ShowDialog(JBaseTipActivity.ShowType.LOADING);

        MineApi.loginOut(new RequestParams(), new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                DismissDialog();

                // Navigation waits for the success animation to finish; only then is the stored
                // JavaSession value cleared, Login started with CLEAR_TOP, and every activity
                // registered with ActivityCollectorUtil finished, this one included.
                tv_Sure.onSuccess(new SmartLoadingView.AnimationOKListener() {
                    @Override
                    public void animationOKFinish() {
                        SharedPreferencesUtil.setString(MainApplication.getContext(), "JavaSession", "");
                        Intent intent = new Intent();
                        intent.setClass(Setting.this, Login.class);
                        //清理Activity
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        //移除当前所有的Activity
                        ActivityCollectorUtil.finishAllActivity();
                    }
                });
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // On failure the session and the screen stay as they are; the button shows its
                // failure state and the base class reports the error.
                DismissDialog();
                tv_Sure.netFaile();
                Setting.super.onFailure(failuer);
            }
        });
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.mine_setting;
    }
}
