/*
 * A settings screen: onCreate registers the activity with the activity collector and makes the
 * status bar translucent and light, then builds a top bar and a grouped list with rows for
 * password change, the app's system settings, cache size and clearing, and an about page, plus a
 * logout text button. Logout passes through a bottom-sheet confirmation and then loginOut, which
 * calls the logout API behind a loading tip. Success clears the stored session and restarts at
 * Login; failures are mapped by error code to timed tip dialogs. ShowDialog, DismissDialog and
 * onStop all share the single tipDialog field.
 */
package com.ixrizo.FiveTo.ui.bar_Mine.Setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.base.ActivityCollectorUtil;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.OkHttpException;
import com.ixrizo.FiveTo.net.Http.RequestParams;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.MineApi;
import com.ixrizo.FiveTo.ui.Login.Login;
import com.ixrizo.FiveTo.util.SharedPreferencesUtil;
import com.ixrizo.FiveTo.widget.Update.PermissionUtils;

public class Setting extends AppCompatActivity {

    private QMUITopBar qmuiTopBar;
    private QMUIGroupListView mGroupListView;
    /**
     * Holds only the most recently shown tip; once ShowDialog assigns a new one, any earlier
     * dialog can no longer be reached through this field.
     */
    private QMUITipDialog tipDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init looks up TopBar and groupListView, and init must run
        // before start, because start uses those fields.
        setContentView(R.layout.mine_setting);
        //存放activity，在进行强制退出整个程序的时候使用
        ActivityCollectorUtil.addActivity(this);
        //透明状态栏的代码写在contentView后，不然无效
        QMUIStatusBarHelper.translucent(this);
        //状态栏变为浅色
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        //调用方法进行初始化
        init( );
        //开始
        start( );
    }



    @Override
    public void onStop() {
        // The null check covers a stop before any tip was ever created; dismissing here keeps a
        // tip from staying up after the screen is no longer visible.
        if (tipDialog != null) {
            tipDialog.dismiss( );
        }
        super.onStop( );
    }

    //基础初始化
    private void init( ){
        qmuiTopBar = findViewById(R.id.TopBar);
        mGroupListView = (QMUIGroupListView) findViewById(R.id.groupListView);
    }
    //启动
    private void start( ){
        TopBar( );
        initGroupListView( );
    }
    //标题栏
    private void TopBar(){
        qmuiTopBar.setTitle("设置");
        // The back button finishes only this activity and returns to whatever screen opened it.
        qmuiTopBar.addLeftImageButton(R.mipmap.back1, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initGroupListView() {
        QMUICommonListItemView itemWithChangePwd = mGroupListView.createItemView("修改密码");
        itemWithChangePwd.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        // Each listener is registered with its row through addItemView, so the instanceof check
        // only lets clicks on list item views through.
        View.OnClickListener onClickChangePwdItem = new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                //判断视图类型
                if (v instanceof QMUICommonListItemView) {
                  Intent intent = new Intent(Setting.this,ChangePassword.class);
                    startActivity(intent);
                }
            }
        };

        QMUICommonListItemView itemWithNotification = mGroupListView.createItemView("通知设置");
        itemWithNotification.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        View.OnClickListener onClickNotification = new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                //判断视图类型
                if (v instanceof QMUICommonListItemView) {
                    // init is given this activity before openAppSettings is called, as
                    // openAppSettings takes no arguments of its own.
                    PermissionUtils.init(Setting.this);
                    PermissionUtils.openAppSettings();
                }
            }
        };

        //清除缓存
        final QMUICommonListItemView cache = mGroupListView.createItemView("清除缓存");
        cache.setOrientation(1);
        QMUICommonListItemView.SkinConfig cache_skinConfig;
        cache_skinConfig = new QMUICommonListItemView.SkinConfig();
        cache_skinConfig.iconTintColorRes = 0;
        cache.setSkinConfig(cache_skinConfig);
        // The size is read once when the list is built; if reading throws, the row keeps no detail
        // text and the error is only printed.
        try {
            cache.setDetailText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        View.OnClickListener onClickCache = new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                //判断视图类型
                if (v instanceof QMUICommonListItemView) {
                    // Clear first, then re-read the total so the row shows the size left after
                    // clearing; if the re-read throws, the old size text stays.
                    DataCleanManager.clearAllCache(Setting.this);
                    try {
                        cache.setDetailText(DataCleanManager.getTotalCacheSize(Setting.this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };


        //关于五向全能
        QMUICommonListItemView itemWithChangeAbout = mGroupListView.createItemView("关于五向全能");
        itemWithChangeAbout.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        itemWithChangeAbout.setTipPosition(QMUICommonListItemView.TIP_POSITION_RIGHT);
        // The new-tip marker is switched on unconditionally and nothing in this class ever turns
        // it off.
        itemWithChangeAbout.showNewTip(true);

        View.OnClickListener onClickAbout = new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                //判断视图类型
                if (v instanceof QMUICommonListItemView) {
                    Intent intent = new Intent(Setting.this,AboutFive.class);
                    startActivity(intent);
                }
            }
        };

        // 20 dp converted to pixels sets the left icon width; the height stays wrap content.
        int size = QMUIDisplayHelper.dp2px(this, 20);
        // The first section has an empty title, holds three rows and insets its middle separators
        // by 16 dp on the left; the second holds only the about row and draws just its top and
        // bottom separators.
        QMUIGroupListView.newSection(this)
                .setTitle("")
                .addItemView(itemWithChangePwd, onClickChangePwdItem)
                .addItemView(itemWithNotification, onClickNotification)
                .addItemView(cache, onClickCache)
                .setLeftIconSize(size, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setMiddleSeparatorInset(QMUIDisplayHelper.dp2px(this, 16), 0)
                .addTo(mGroupListView);
        QMUIGroupListView.newSection(this)
                .addItemView(itemWithChangeAbout, onClickAbout)
                .setOnlyShowStartEndSeparator(true)
                .addTo(mGroupListView);


        //退出按钮
        final TextView login_button = new TextView(this);
        // The height of 160 is in raw pixels, unlike the top margin, which is converted from 16
        // dp.
        LinearLayout.LayoutParams buttonParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,160);
        buttonParams.setMargins(0,QMUIDisplayHelper.dp2px(this, 16),0,0);
        login_button.setText("退出登录");
        login_button.setGravity(Gravity.CENTER);
        login_button.setBackground(getResources( ).getDrawable(R.drawable.mine_quit));
        // With no unit given, setTextSize treats 20 as scaled pixels.
        login_button.setTextSize(20);

        //弹出退出确认菜单
        login_button.setOnClickListener(new View.OnClickListener( ){
            @Override
            public void onClick(View v) {
                QMUIBottomSheet.BottomListSheetBuilder gridBuilder = new QMUIBottomSheet.BottomListSheetBuilder(Setting.this);
                gridBuilder.setGravityCenter(true)
                        .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext( )))
                        .setTitle("退出后不会删除账号")
                        .setAddCancelBtn(true)
                        .setAllowDrag(false)
                        .setNeedRightMark(false)
                        .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener( ) {
                            @Override
                            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                                // The sheet is closed first so that it does not cover the loading
                                // tip that loginOut shows next.
                                dialog.dismiss();
                                loginOut();
                            }
                        });
                gridBuilder.addItem("退出登录");
                gridBuilder.build( ).show( );
            }});
        mGroupListView.addView(login_button,buttonParams);
    }

    //退出配置
    private void loginOut(){
        // The loading tip has no text and no timer, so it stays up until one of the callbacks
        // below dismisses it.
        ShowDialog(null, QMUITipDialog.Builder.ICON_TYPE_LOADING,null);
        MineApi.loginOut(new RequestParams( ), new ResponseCallback( ) {
            @Override
            public void onSuccess(Object responseObj) {
                // The order is: close the loading tip, store an empty session string, finish every
                // collected activity (this one included), then start Login from this activity.
                DismissDialog();
                SharedPreferencesUtil.setString(MainApplication.getContext(), "JavaSession", "");
                ActivityCollectorUtil.finishAllActivity();
                Intent intent = new Intent(Setting.this,Login.class);
                startActivity(intent);
            }

            @Override
            public void onFailure(final OkHttpException failuer) {
                DismissDialog();
                // Code -1 is tested with its own if, separate from the else-if chain below,
                // although no branch of that chain also matches -1. Codes that match no branch
                // only lose the loading tip, with no message shown.
                if (failuer.getEcode( ) == -1) {
                    ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
                    // new Handler() binds to the calling thread's looper, so these callbacks must
                    // arrive on a thread that has one, such as the main thread.
                    Handler MyHandler = new Handler( );
                    MyHandler.postDelayed(new Runnable( ) {
                        public void run() {
                            DismissDialog();
                        }
                    }, 3000);
                }
                if (failuer.getEcode( ) == -4) {
                    // For -4 the message is shown with the loading icon and closes after 5
                    // seconds.
                    ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_LOADING,null);
                    Handler MyHandler = new Handler( );
                    MyHandler.postDelayed(new Runnable( ) {
                        public void run() {
                            DismissDialog();
                        }
                    }, 5000);
                } else if (failuer.getEcode( ) == -5) {
                    // For -5 the info tip closes after 2 seconds and Login is then started; unlike
                    // success, the session string is not cleared and other activities are not
                    // finished.
                    ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_INFO, null);
                    Handler MyHandler = new Handler( );
                    MyHandler.postDelayed(new Runnable( ) {
                        public void run() {
                            DismissDialog();
                            //跳转到登录页面
                            Intent intent = new Intent(MainApplication.getContext(), Login.class);
                            startActivity(intent);
                        }
                    }, 2000);
                } else if (failuer.getEcode( ) == -3) {
                    // For -3, ShowDialog's own timer closes the tip after 4000 ms, so no separate
                    // handler is needed.
                    ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, (long) 4000);
                } else if (failuer.getEcode( ) == -2 || failuer.getEcode( ) == 500) {
                    // Codes -2 and 500 share a fail tip that closes after 2 seconds.
                    ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
                    Handler MyHandler = new Handler( );
                    MyHandler.postDelayed(new Runnable( ) {
                        public void run() {
                            DismissDialog();
                        }
                    }, 2000);
                }
            }
        });
    }

    /**
     * A null text becomes an empty tip word. time is in milliseconds, and null leaves the tip open
     * until DismissDialog or onStop closes it; for example, 4000 closes it after four seconds. The
     * delayed runnable reads the tipDialog field when it runs, so if another ShowDialog has
     * replaced it by then, the newer dialog is the one dismissed.
     */
    public void ShowDialog(String text,int type,Long time) {
        String CodeInfor = "";
        if(text==null){
            CodeInfor="";
        }else {
            CodeInfor = text;
        }
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(type)
                .setTipWord(CodeInfor)
                .create();
        tipDialog.show();
        if(time!=null){
            Handler MyHandler = new Handler( );
            MyHandler.postDelayed(new Runnable( ) {
                public void run() {
                    tipDialog.dismiss();
                }
            }, time);
        }
    }
    /**
     * Checking isShowing means repeated calls do nothing after the first, and a call before any
     * tip exists is ignored.
     */
    public void DismissDialog(){
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }
}
