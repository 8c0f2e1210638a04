/*
 * Shows an about screen with a top bar, the app icon, the installed version name, links to the
 * terms and privacy pages, and one list item that asks the server for its latest version. onCreate
 * inflates the layout and binds views in init before start fills the top bar, list and data, so
 * init must run first. One tipDialog field is shared by every tip: ShowDialog replaces it,
 * DismissDialog closes it, and onStop closes it. The version check compares the installed version
 * code with the number the server returns and reports the result as a timed tip.
 */
package com.ixrizo.FiveTo.ui.bar_Mine.Setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.base.ActivityCollectorUtil;
import com.ixrizo.FiveTo.core.Information;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.OkHttpException;
import com.ixrizo.FiveTo.net.Http.RequestParams;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.UpdataApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Updata.UpdataData;
import com.ixrizo.FiveTo.ui.Login.Login;
import com.ixrizo.FiveTo.widget.Circle.NiceImageView;
import com.ixrizo.FiveTo.widget.PrivacyPolicy.AppUtil;
import com.ixrizo.FiveTo.widget.PrivacyPolicy.user_policy;
import com.ixrizo.FiveTo.widget.PrivacyPolicy.user_tcp;
import com.ixrizo.FiveTo.widget.Update.PermissionUtils;

/**
 * Handles clicks on the two policy text views itself; the back button and the list item use their
 * own listeners.
 */
public class AboutFive extends AppCompatActivity implements View.OnClickListener {
    private QMUITopBar qmuiTopBar;
    private QMUIGroupListView mGroupListView;
    /**
     * Holds the most recent tip; each ShowDialog call overwrites it, so only the latest tip can be
     * closed through this field.
     */
    private QMUITipDialog tipDialog;
    private TextView enter_singin_tv_tcp,enter_singin_tv_privacy;
    private TextView version;
    private NiceImageView AppIcon;

    @Override
    protected void onCreate(Bundle SavedInstanceState) {
        super.onCreate(SavedInstanceState);//将SavedInstanceState变量传参给父类Activity
        setContentView(R.layout.mine_aboutfive);
        // Registers with ActivityCollectorUtil; onDestroy removes the entry again.
        ActivityCollectorUtil.addActivity(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        init();
        start();
    }

    @Override
    public void onStop(){
        // Closes any tip still showing so it does not stay attached to the window after the
        // activity stops.
        if(tipDialog!=null)
            tipDialog.dismiss();
        super.onStop();
    }

    @Override
    protected void onDestroy(){
        ActivityCollectorUtil.removeActivity(this);
        super.onDestroy();
    }

    private void init(){
        qmuiTopBar=findViewById(R.id.TopBar);
        mGroupListView=findViewById(R.id.item);
        enter_singin_tv_tcp=findViewById(R.id.mine_singin_tv_tcp);
        enter_singin_tv_privacy=findViewById(R.id.mine_singin_tv_privacy);
        // Both text views route to this activity's onClick, which tells them apart by view id.
        enter_singin_tv_tcp.setOnClickListener(this);
        enter_singin_tv_privacy.setOnClickListener(this);
        AppIcon=findViewById(R.id.AppIcon);
        version=findViewById(R.id.version);

    }

    private void start(){
        TopBar();
        initGroupListView();
        setData();
    }

    private void TopBar(){
        qmuiTopBar.setTitle("关于五向全能");
        qmuiTopBar.addLeftImageButton(R.mipmap.back1, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initGroupListView(){
        // The section holds this single item, drawn with no accessory and with the new-tip marker
        // placed to the right of its text.
        QMUICommonListItemView item_account=mGroupListView.createItemView("版本更新");
        item_account.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_NONE);
        item_account.setTipPosition(QMUICommonListItemView.TIP_POSITION_RIGHT);
        item_account.showNewTip(true);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a list item view starts the server version check in loginOut.
                if (v instanceof QMUICommonListItemView) {
                    loginOut();
                }
            }
        };
        QMUIGroupListView.newSection(this)
                .setTitle("")
                .addItemView(item_account,onClickListener)
                .setOnlyShowMiddleSeparator(true)
                .setMiddleSeparatorInset(QMUIDisplayHelper.dp2px(this, 16),0)
                .addTo(mGroupListView);
    }
    @Override
    public void onClick(View v) {
        // Each id opens its own policy activity; any other view id does nothing.
        switch (v.getId()){
            case R.id.mine_singin_tv_tcp:
                Intent intent2=new Intent(this, user_tcp.class);
                startActivity(intent2);
                break;
            case R.id.mine_singin_tv_privacy:
                Intent intent3=new Intent(this, user_policy.class);
                startActivity(intent3);
                break;
            default:
                break;
        }

    }

    private void setData(){
        // Takes the logo URL from the stored login information; a null or empty string falls back
        // to the bundled R.mipmap.logo.
        String url= MainApplication.getLoginInformation().getClassLogo();
        if(url!=null&&!url.equals(""))

            Glide.with(this)
                    .load(url)
                    .into(AppIcon);
        else
            Glide.with(this)
                    .load(R.mipmap.logo)
                    .into(AppIcon);

        PermissionUtils.init(this);
        // Builds the label from the version name, e.g. a name of 1.2.0 gives v1.2.0版本.
        String app_version_string = AppUtil.getAppVersionName(this);
        version.setText("v"+app_version_string+"版本");
    }

    private void loginOut(){
        // Shows an untimed loading tip that stays until either callback calls DismissDialog.
        ShowDialog(null, QMUITipDialog.Builder.ICON_TYPE_LOADING, null);
        RequestParams params = new RequestParams();
        // The request carries only the type parameter, taken from Information.version_type.
        params.put("type", Information.version_type.toString());

        UpdataApi.info(params,new ResponseCallback(){
            @Override
            public void onSuccess(Object o){
               DismissDialog();
                // A null result shows nothing further, since the loading tip is already closed.
                if(o!=null){
                    UpdataData updataData=(UpdataData)o;
                    if(updataData.getLastVersion()!=null){
                        // The server value must be a decimal integer string for Integer.valueOf.
                        // With installed code 12, a server value of 13 shows the new-version tip,
                        // while 12 or lower shows the up-to-date tip; either closes after 2000 ms.
                        Integer App_Version =(int)AppUtil.getAppVersionCode(AboutFive.this);
                        Integer Last_version=Integer.valueOf(updataData.getLastVersion());
                        if(App_Version<Last_version){
                            ShowDialog("有新版本", QMUITipDialog.Builder.ICON_TYPE_INFO, 2000L);
                        }
                        else {
                            ShowDialog("已是最新版本", QMUITipDialog.Builder.ICON_TYPE_NOTHING,2000L);
                        }
                    }
                    else {
                        ShowDialog("服务器版本号为空", QMUITipDialog.Builder.ICON_TYPE_INFO,2000L);
                    }
                }
            }
            @Override
            public void onFailure(OkHttpException failuerException) {
               DismissDialog();
                // Each error code picks an icon and a time: -1 a fail icon for 3000 ms, -4 a
                // loading icon for 5000 ms, -5 an info icon and then Login after 2000 ms, -3 a
                // fail icon for 4000 ms, -2 or 500 a fail icon for 2000 ms; any other code shows
                // nothing.
                if(failuerException.getEcode()==-1){
                    ShowDialog(failuerException.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
                    new Handler().postDelayed(new Runnable(){
                        public void run() {
                            DismissDialog();
                        }
                    }, 3000);
                }
                if(failuerException.getEcode()==-4){
                    ShowDialog(failuerException.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_LOADING, null);
                    new Handler().postDelayed(new Runnable(){
                        public void run() {
                            DismissDialog();
                        }
                    }, 5000);
                }
                else if(failuerException.getEcode()==-5){
                    ShowDialog(failuerException.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_INFO, null);
                    new Handler().postDelayed(new Runnable(){
                        public void run() {
                            DismissDialog();
                            // The intent is built from the application context but started from
                            // this activity.
                            Intent intent=new Intent(MainApplication.getContext(),Login.class);
                            startActivity(intent);
                        }
                    }, 2000);
                }
                else if(failuerException.getEcode()==-3){
                    ShowDialog(failuerException.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, 4000L);
                }
                else if(failuerException.getEcode()==-2||failuerException.getEcode()==500){
                    ShowDialog(failuerException.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
                    new Handler().postDelayed(new Runnable(){
                        public void run() {
                            DismissDialog();
                        }
                    }, 2000);
                }
            }
        });


    }

    public void ShowDialog(String message, int ICON_TYPE, Long time)
    {
        // A null message becomes an empty string, so the tip shows only its icon.
        if(message==null)message="";
         tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(ICON_TYPE)
                .setTipWord(message)
                .create();
       tipDialog.show();
       // A null time leaves the tip up until DismissDialog or onStop closes it. The delayed task
       // reads tipDialog when it runs, so it closes whichever tip is current at that moment.
       if(time!=null) {
           new Handler().postDelayed(new Runnable() {
               public void run() {
                   tipDialog.dismiss();
               }
           }, time);
       }
    }


    public void DismissDialog()
    {
        // Checks both null and isShowing, so a call when no tip exists or the tip is already
        // closed does nothing.
        if(tipDialog!=null)
            if(tipDialog.isShowing())
                tipDialog.dismiss();
    }
}
