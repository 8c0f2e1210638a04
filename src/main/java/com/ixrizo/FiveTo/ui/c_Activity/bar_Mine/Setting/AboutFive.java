/*
 * Shows the app's about screen: the name and version read from the installed package, plus rows
 * that open feedback, the store page for rating, the terms and privacy pages, and an on-demand
 * update check. The check sends the version type to UpdataApi, compares the server's version code
 * with the installed one, and hands the download URL, text and force flag to UpdateAppUtils
 * through showUpdate. A loading dialog covers the whole request and is dismissed in both
 * callbacks. The activity registers with ActivityCollectorUtil in onCreate and unregisters in
 * onDestroy, so a global finish also closes this screen.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Mine.Setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavan.skbaselibrary.util.mLog;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.base.ActivityCollectorUtil;
import com.ixrizo.FiveTo.core.Information;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.Http2.OKHttpUpdateHttpService;
import com.ixrizo.FiveTo.net.HttpInfor.Api.UpdataApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Updata.UpdataData;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefresh;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.FiveTo.widget.PrivacyPolicy.AppUtil;
import com.ixrizo.FiveTo.widget.PrivacyPolicy.user_policy;
import com.ixrizo.FiveTo.widget.PrivacyPolicy.user_tcp;
import com.ixrizo.SkUpdate.XUpdate;
import com.ixrizo.SkUpdate.entity.UpdateError;
import com.ixrizo.SkUpdate.listener.OnUpdateFailureListener;

import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

public class AboutFive extends JBaseRefresh {
    private RelativeLayout feedback;
    private RelativeLayout update_2;
    private RelativeLayout score;
    private QMUIRadiusImageView AppIcon;
    private TextView version;
    private TextView AppName;
    private TextView enter_singin_tv_tcp;
    private TextView enter_singin_tv_privacy;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollectorUtil.addActivity(this);
    }
    @Override
    protected void onDestroy() {
        ActivityCollectorUtil.removeActivity(this);
        super.onDestroy();
    }
    @Override
    protected TitleListener initHeader() {
        // The anonymous subclass adds no behaviour; only the title text is passed to the base
        // header.
        return new TitleListener(getJBaseActivity(), "关于五向全能") {
        };
    }

    @Override
    protected SmartRefreshListener initRefresh() {
        return new SmartRefreshListener(true) {

        };
    }

    /**
     * Nothing is loaded on entry; the update request runs only when the update row is tapped.
     */
    @Override
    public void post() {

    }

    @Override
    public void initView() {
        // Every field that initWidget and listener use is assigned here, so these lookups must run
        // before those methods or they would hit null views.
        feedback = findViewById(R.id.feedback);
        update_2 = findViewById(R.id.update);
        score = findViewById(R.id.score);
        AppIcon = findViewById(R.id.AppIcon);
        version = findViewById(R.id.version);
        AppName = findViewById(R.id.AppName);
        enter_singin_tv_tcp = findViewById(R.id.mine_singin_tv_tcp);
        enter_singin_tv_privacy = findViewById(R.id.mine_singin_tv_privacy);
    }

    @Override
    public void initWidget() {
        String AppNameString = AppUtil.getAppName(this);
        AppName.setText(AppNameString);
        String AppVersion = AppUtil.getAppVersionName(this);
        // The version name is wrapped in a prefix and suffix, e.g. name 1.2.0 becomes v1.2.0
        // followed by the suffix text.
        version.setText("v" + AppVersion + "版本");
    }

    @Override
    public void listener() {
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               //提交反馈
                Intent intent = new Intent(AboutFive.this, FeedBack.class);
                startActivity(intent);
            }
        });

        score.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //给好评
                Uri uri;
                try {
                    // The market scheme is handled only by an installed store app; with none,
                    // startActivity throws ActivityNotFoundException, which is caught below to
                    // show a toast instead of crashing. The package name comes from the
                    // application context, so the page opened is this app's own store entry.
                    uri = Uri.parse("market://details?id=" + MainApplication.getContext().getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(AboutFive.this, "无法启动应用市场 !", Toast.LENGTH_SHORT).show();
                }
            }
        });

        update_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //版本更新
                info();//我们的接口
            }
        });
        enter_singin_tv_tcp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AboutFive.this, user_tcp.class);
                startActivity(intent);
            }
        });
        enter_singin_tv_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AboutFive.this, user_policy.class);
                startActivity(intent);
            }
        });
    }
    //测试升级
    private void initUpdate() {
        // Configures the XUpdate singleton for GET checks on any network, with debug on and auto
        // mode and silent install off, and sets common parameters that include the session id from
        // the current login info.
        XUpdate.get()
                .debug(true)
                .isWifiOnly(false)                                               // 是否只在wifi下检查版本更新
                .isGet(true)                                                    // 使用get请求检查版本
                .isAutoMode(false)
                .param("appid", "1")    // 设置默认公共请求参数
                .param("sessionID", MainApplication.getLoginInfo().getJavaSessionID())    // 设置默认公共请求参数
                .param("type", "3")    // 设置默认公共请求参数
                .param("token", "11212")
                .setOnUpdateFailureListener(new OnUpdateFailureListener() { // 设置版本更新出错的监听
                    @Override
                    public void onFailure(UpdateError error) {
                        // Every error is printed to standard error first; mLog gets only the ones
                        // that pass the check below.
                        error.printStackTrace();
                        // 2004 以外的错误才记录
                        if (error.getCode() != 2004) {
                            mLog.printJson("MainApplication",error.toString());
                        }
                    }
                })
                .supportSilentInstall(false)                                    // 设置是否支持静默安装
                .setIUpdateHttpService(new OKHttpUpdateHttpService())           // 实现网络请求功能
                .init(getApplication());
    }
    private void info(){
        // The loading dialog stays up until a callback dismisses it, so both callbacks call
        // DismissDialog before doing anything else.
        ShowDialog(null, JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
        RequestParams map = new RequestParams();
        map.put("type", Information.version_type.toString());
        UpdataApi.info(map, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                DismissDialog();
                // A null payload only dismisses the dialog, so the user sees no result message at
                // all.
                if (o != null) {
                    // The callback hands back an untyped object; if it is not an UpdataData, this
                    // cast throws ClassCastException.
                    UpdataData updateData = (UpdataData) o;
                    //判断当前版本号小于新版本version_Code则更新
                    if (AppUtil.getAppVersionCode(AboutFive.this) < updateData.getVersionCode()) {
                        if (updateData.getIsNeedUpdate() == 1) {
                            // The two calls differ only in the last argument: isForce 1 passes 1,
                            // and any other value passes 0, which showUpdate turns into the force
                            // flag. The title is the prefix, then tab, dash, tab, then
                            // lastVersion, e.g. lastVersion 2.1 ends the title with 2.1.
                            if (updateData.getIsForce() == 1) {
                                showUpdate(updateData.getDownloadUrl(), updateData.getDescribe(), "版本" + "\t-\t" + updateData.getLastVersion(), 1);
                            } else {
                                showUpdate(updateData.getDownloadUrl(), updateData.getDescribe(), "版本" + "\t-\t" + updateData.getLastVersion(), 0);
                            }
                        } else {
                           ShowDialog("已是最新版本", JBaseTipActivity.ShowType.NOTHING);
                        }
                    } else {
                        ShowDialog("已是最新版本", JBaseTipActivity.ShowType.NOTHING);
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                // The error goes to the base class handling only after the dialog is gone.
                AboutFive.super.onFailure(failuer);
            }
        });
    }
    /**
     * Builds the download dialog for one release and starts it through the UpdateAppUtils
     * singleton; type 1 makes the update forced, and any other value leaves it optional.
     */
    private void showUpdate(String url, String Content, String versionName, int type) {
        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setDebug(true);
        if (type == 1) {
            //开启强制更新
            updateConfig.setForce(true);
        }else{
            updateConfig.setForce(false);
        }

        // The Wi-Fi check and MD5 verification are switched on for every update, whatever the
        // type.
        updateConfig.setCheckWifi(true);
        updateConfig.setNeedCheckMd5(true);
        updateConfig.setNotifyImgRes(R.mipmap.logo);

        UiConfig uiConfig = new UiConfig();
        uiConfig.setUiType("PLENTIFUL");//设置默认的UI界面

        UpdateAppUtils
                .getInstance()
                .apkUrl(url)
                .updateTitle(versionName)
                .updateContent(Content)
                .uiConfig(uiConfig)
                .updateConfig(updateConfig)
                .setUpdateDownloadListener(new UpdateDownloadListener() {
                    @Override
                    public void onStart() {
                        System.out.println("开始下载");
                    }

                    @Override
                    public void onDownload(int progress) {
                        System.out.println("正在下载");
                    }

                    @Override
                    public void onFinish() {
                        System.out.println("下载完成");
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("下载有误");
                    }
                })
                .update();
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.mine_aboutfive;
    }

}
