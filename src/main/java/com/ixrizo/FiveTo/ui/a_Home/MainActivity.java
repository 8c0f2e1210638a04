/*
 * Hosts the app's four bottom-tab fragments and shows one at a time, hiding the current fragment
 * and adding or showing the chosen one, so each tab keeps its state between switches. onCreate
 * picks the first tab from the "three" intent extra, or after recreation recovers the existing
 * fragments. It then wires the navigation listener and starts a version check. The check may open
 * an update dialog, and its failures appear as timed tip dialogs, one of which leads to the login
 * screen. Font scale is reset to default on every resource lookup.
 */
package com.ixrizo.FiveTo.ui.a_Home;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.base.ActivityCollectorUtil;
import com.ixrizo.FiveTo.core.Information;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.UpdataApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Updata.UpdataData;
import com.ixrizo.FiveTo.ui.b_Fragment.ClassRingFragment;
import com.ixrizo.FiveTo.ui.b_Fragment.HomeFragment;
import com.ixrizo.FiveTo.ui.b_Fragment.MineFragment;
import com.ixrizo.FiveTo.ui.b_Fragment.ObserveFragment;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Mine.HelpPage.Help;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Mine.Setting.Setting;
import com.ixrizo.FiveTo.widget.PrivacyPolicy.AppUtil;

import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

public class MainActivity extends AppCompatActivity {
    /**
     * True for 2000 ms after a first back press; a second back press within that window finishes
     * the activity.
     */
    private boolean mIsExit;
    private BottomNavigationView bottomNavigationView;//页签
    //fragment
    private HomeFragment homeFragment;//首页
    private ClassRingFragment classRingFragment;//班级圈
    private ObserveFragment observeFragment;//观察能力Fragment
    private MineFragment mineFragment;//我的
    /**
     * The fragment now visible in R.id.container; switchContent hides it before showing the next
     * one, so it must be set before the first tab change.
     */
    private Fragment currentFragment;//当前

    /**
     * 配置字体不随系统设置改变
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // getResources is called only for its side effect, since the override below resets a
        // non-default font scale; the returned object is discarded.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
    }

    /**
     * Every resource lookup passes through here, so a system font scale other than 1 (for example
     * 1.3) is replaced by a fresh default Configuration before the Resources are returned, keeping
     * text at its designed size.
     */
    @Override
    public Resources getResources() {//还原字体大小
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {// 非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        QMUIStatusBarHelper.translucent(this);// 全透明实现
        QMUIStatusBarHelper.setStatusBarDarkMode(this);// 状态栏字体深色（黑色）
        // The activity is registered here and removed again in onDestroy.
        ActivityCollectorUtil.addActivity(this);
        // This sets currentFragment, which switchContent hides on the first tab change.
        initFragment(savedInstanceState);
        bottomNavigationView = findViewById(R.id.bottomNav);
        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // A null tint list keeps the icons' own colours instead of tinting them with the selection
        // colour.
        bottomNavigationView.setItemIconTintList(null);
        // Starts the version check; its result arrives later through the callback set up in info.
        info();
    }

    @Override
    protected void onDestroy() {
        ActivityCollectorUtil.removeActivity(this);
        super.onDestroy();
    }

    /**
     * Each tab creates its fragment on first selection and reuses it afterwards. Returning true
     * marks the item as selected, while an unknown id returns false and leaves the selection
     * unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.menu_one:
                    if (null == homeFragment) {
                        homeFragment = new HomeFragment();
                    }
                    switchContent(currentFragment, homeFragment);
                    return true;
                case R.id.menu_two:
                    if (null == classRingFragment) {
                        classRingFragment = new ClassRingFragment();
                    }
                    switchContent(currentFragment, classRingFragment);
                    return true;
                case R.id.menu_three:
                    if (null == observeFragment) {
                        observeFragment = new ObserveFragment();
                    }
                    switchContent(currentFragment, observeFragment);
                    return true;
                case R.id.menu_five:
                    if (null == mineFragment) {
                        mineFragment = new MineFragment();
                    }
                    switchContent(currentFragment, mineFragment);
                    //获取信息
                    mineFragment.Post();
                    return true;
            }
            return false;
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here. The first press shows a toast and opens a 2000 ms window,
        // and only a second press inside that window calls finish.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mIsExit) {
                // 关闭activity
                finish();
            } else {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                mIsExit = true;
                // 利用handler延迟发送更改状态信息
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIsExit = false;
                    }
                }, 2000);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 初始化fragment
     */
    public void initFragment(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // An extra "three" equal to 3 opens the observe tab first; a missing extra defaults to 0
        // and opens home.
        int three = intent.getIntExtra("three", 0);
        if (three == 3) {
            // The first fragment is placed only on a fresh start, because after recreation the
            // fragment manager already restores the fragments and restoreFragments picks them up.
            if (savedInstanceState == null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (null == observeFragment) {
                    observeFragment = new ObserveFragment();
                }
                transaction.replace(R.id.container, observeFragment).commit();
                currentFragment = observeFragment;
            }
        } else {
            if (savedInstanceState == null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (null == homeFragment) {
                    homeFragment = new HomeFragment();
                }
                transaction.replace(R.id.container, homeFragment).commit();
                currentFragment = homeFragment;
            }
        }
        // When restoring, the tab fields and currentFragment are set only by restoreFragments,
        // because both branches above skip their work when savedInstanceState is not null.
        if (savedInstanceState != null) {
            restoreFragments();
        }

    }

    /**
     * 取回恢复的fragment
     */
    private void restoreFragments() {
        // Fragments of other types are skipped by continue, so they never become currentFragment.
        // Among the four tab types, the one that is not hidden becomes current, and if several are
        // visible the last in the list wins.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                homeFragment = (HomeFragment) f;
            } else if (f instanceof ClassRingFragment) {
                classRingFragment = (ClassRingFragment) f;
            } else if (f instanceof ObserveFragment) {
                observeFragment = (ObserveFragment) f;
            } else if (f instanceof MineFragment) {
                mineFragment = (MineFragment) f;
            } else {
                continue;
            }
            if (!f.isHidden()) {
                currentFragment = f;
            }
        }
    }

    /**
     * 切换fragment
     */
    public void switchContent(Fragment from, Fragment to) {

        // Selecting the fragment that is already current does nothing, so a repeated call for the
        // same fragment starts no extra transaction.
        if (currentFragment != to) {
            // currentFragment is updated before the transaction is built, so the fragment to hide
            // must come from the from argument; every caller here passes the previous
            // currentFragment.
            currentFragment = to;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            //判断to是否已经添加，没有添加先添加
            if (!to.isAdded()) {
                //隐藏from，添加to
                transaction.hide(from).add(R.id.container, to).commit();
            } else {
                //隐藏from，显示to
                transaction.hide(from).show(to).commit();
            }
        }
    }

    /**
     * 跳转到班级圈
     */
    public void getClassRang() {
        if (null == classRingFragment) {
            classRingFragment = new ClassRingFragment();
        }
        switchContent(currentFragment, classRingFragment);
        //同步底部选中项
        MenuItem item = bottomNavigationView.getMenu().getItem(2);
        bottomNavigationView.setSelectedItemId(item.getItemId());
    }

    /**
     * 跳转到观察能力
     */
    public void getAbility() {
        if (null == observeFragment) {
            observeFragment = new ObserveFragment();
        }
        switchContent(currentFragment, observeFragment);
        //同步底部选中项
        MenuItem item = bottomNavigationView.getMenu().getItem(1);
        bottomNavigationView.setSelectedItemId(item.getItemId());
    }

    /*
      跳转页面
     */
    public void mIntent(View v) {
        // The target screen depends on the clicked view's id: setting opens Setting and help opens
        // Help.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.setting://设置界面
                intent.setClass(this, Setting.class);
                break;
            case R.id.help://帮助界面
                intent.setClass(this, Help.class);
                break;
        }
        startActivity(intent);
    }

    /*
    版本更新
     */
    private void info() {
        // The request is sent only while MainApplication.isUpdate() is false; this code sets it to
        // true once an update dialog has been offered, so later calls skip the check while it
        // stays true.
        if (!MainApplication.isUpdate()) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("type", Information.version_type.toString());
            UpdataApi.info(requestParams, new ResponseCallback() {
                @Override
                public void onSuccess(Object responseObj) {
                    // A null response is ignored and no message is shown.
                    if (null != responseObj) {
                        UpdataData updataData = (UpdataData) responseObj;
                        String version = updataData.getLastVersion();//获取最新版本
                        long versioncode = updataData.getVersionCode();//获取最新版本code
                        int isNeedUpdate = updataData.getIsNeedUpdate();//是否需要更新
                        int isForce = updataData.getIsForce();//是否强制更新
                        String downloadUrl = updataData.getDownloadUrl();//下载地址
                        String describe = updataData.getDescribe();//版本更新描述
                        int appVersionCode = AppUtil.getAppVersionCode(MainActivity.this);
                        // An update is considered only when the installed version code is lower
                        // than the server's. For example, installed 5 and server 6 with
                        // isNeedUpdate 1 and isForce 0 shows an optional dialog titled "版本\t-\t"
                        // plus the version name. When the codes are equal, the flag is left
                        // untouched.
                        if (appVersionCode < versioncode) {
                            if (isNeedUpdate == 1) {//需要更新
                                MainApplication.setUpdate(true);
                                if (isForce == 1) {
                                    getNewVersion(downloadUrl, describe, "版本" + "\t-\t" + version, 1);
                                } else {
                                    getNewVersion(downloadUrl, describe, "版本" + "\t-\t" + version, 0);
                                }
                            } else {//不用更新
                                MainApplication.setUpdate(false);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(OkHttpException failure) {
                    // -1 is checked in its own if, and then the else-if chain runs; since none of
                    // -4, -5, -3, -2 or 500 equals -1, each code shows at most one dialog, and any
                    // other code shows nothing.
                    if (failure.getEcode() == -1) {
                        ShowDialog(failure.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, (long) 3000);
                    }
                    if (failure.getEcode() == -4) {
                        ShowDialog(failure.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_LOADING, (long) 5000);
                    } else if (failure.getEcode() == -5) {//需要重新登录
                        // This dialog has no timeout; the runnable below closes it through
                        // DismissDialog after 2000 ms, then opens Login and finishes this
                        // activity.
                        ShowDialog(failure.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_INFO, null);
                        //延迟处理
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DismissDialog();
                                Intent intent = new Intent(MainActivity.this, Login.class);
                                startActivity(intent);
                                finish();
                            }
                        }, 2000);
                    } else if (failure.getEcode() == -3) {
                        ShowDialog(failure.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, (long) 4000);
                    } else if (failure.getEcode() == -2 || failure.getEcode() == 500) {
                        ShowDialog(failure.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, (long) 2000);
                    }
                }
            });
        }
    }


    /*
    版本更新弹框
     */
    private void getNewVersion(String downloadUrl, String describe, String version, int isForce) {
        // Forced update follows isForce == 1. The other options turn on a Wi-Fi check and an MD5
        // check of the download and set the notification icon. All of them go to UpdateAppUtils
        // together with the UI config.
        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setDebug(true);
        //是否强制更新
        if (isForce == 1) {
            updateConfig.setForce(true);
        } else {
            updateConfig.setForce(false);
        }
        updateConfig.setCheckWifi(true);
        //使用文件MD5校验
        updateConfig.setNeedCheckMd5(true);
        // 设置通知栏图标
        updateConfig.setNotifyImgRes(R.mipmap.logo);

        // 自定义界面配置
        UiConfig uiConfig = new UiConfig();
        // 对话框样式
        uiConfig.setUiType("PLENTIFUL");
        UpdateAppUtils
                .getInstance()
                .apkUrl(downloadUrl)
                .updateTitle(version)
                .updateContent(describe)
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
                }).update();
    }

    /*
       提示弹框
     */
    private QMUITipDialog tipDialog;

    /**
     * A null message becomes an empty string. The delayed runnable closes the dialog shown by
     * this call, even if tipDialog has been replaced by then.
     */
    public void ShowDialog(String s, int type, Long time) {
        if (s == null) {
            s = "";
        }
        // This activity is used as the context so the dialog has a window.
        tipDialog = new QMUITipDialog.Builder(MainActivity.this)
                .setIconType(type)
                .setTipWord(s)
                .create();
        tipDialog.show();
        final QMUITipDialog shownDialog = tipDialog;
        // With a null time no dismissal is scheduled, so the dialog stays until DismissDialog is
        // called or it is closed some other way.
        if (time != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    shownDialog.dismiss();
                }
            }, time);
        }
    }

    /**
     * Only the most recently created dialog can be reached here; an earlier one that tipDialog no
     * longer refers to is not closed by this method.
     */
    public void DismissDialog() {
        if (tipDialog != null) {
            if (tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
        }
    }
}
