/*
 * Lets a signed-in user set a new password by typing it twice and sending its MD5 hash to the
 * server. onCreate binds the views in init, then start sets up the top bar and wires the submit
 * button, which checks the two fields before calling edit. On success the stored JavaSession value
 * is emptied, every activity registered with ActivityCollectorUtil is finished and the login
 * screen opens. All tips share one tipDialog field, replaced by ShowDialog and closed by
 * DismissDialog or onStop.
 */
package com.ixrizo.FiveTo.ui.bar_Mine.Setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.prolificinteractive.mEditText;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.base.ActivityCollectorUtil;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.OkHttpException;
import com.ixrizo.FiveTo.net.Http.RequestParams;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.MineApi;
import com.ixrizo.FiveTo.ui.Login.Login;
import com.ixrizo.FiveTo.util.SharedPreferencesUtil;
import com.ixrizo.FiveTo.util.md5utils;

public class ChangePassword extends AppCompatActivity {
    private QMUITopBar qmuiTopBar;
    private QMUIRoundButton qmuiRoundButton;
    private mEditText pwd_1,pwd_2;
    private QMUITipDialog tipDialog;

    @Override
    protected void onCreate(Bundle SavedInstanceState) {
        super.onCreate(SavedInstanceState);//将SavedInstanceState变量传参给父类Activity
        setContentView(R.layout.mine_changepassword);
        // Registers so the ActivityCollectorUtil.finishAllActivity call after a successful change
        // also reaches this screen.
        ActivityCollectorUtil.addActivity(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        init();
        start();
    }
    @Override
    public void onStop(){
        // Closes any tip still showing once the activity stops.
        if(tipDialog!=null)
            tipDialog.dismiss();
        super.onStop();
    }

    private void init(){
        qmuiTopBar=findViewById(R.id.TopBar);
        pwd_1=findViewById(R.id.pwd1);
        pwd_2=findViewById(R.id.pwd2);

        qmuiRoundButton=findViewById(R.id.button);
    }

    private void start(){
        TopBar();
        Updata();
    }

    private void TopBar(){
        qmuiTopBar.setTitle("修改密码");
        qmuiTopBar.addLeftImageButton(R.mipmap.back1, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void Updata() {
        qmuiRoundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty check runs first, so if either field is empty the empty tip shows even
                // when the two differ; whitespace counts as content. E.g. abc and abd show the
                // mismatch tip, while abc typed twice sends abc.
                if(!pwd_1.getText().toString().isEmpty()&&!pwd_2.getText().toString().isEmpty()) {
                    if(pwd_1.getText().toString().equals(pwd_2.getText().toString())){
                        // Both fields are equal here, so the second field's text is used.
                        edit(pwd_2.getText().toString());
                    }
                    else {
                        ShowDialog("密码不一致",QMUITipDialog.Builder.ICON_TYPE_INFO, 2000L);
                    }
                }
                else {
                    ShowDialog("密码不能为空",QMUITipDialog.Builder.ICON_TYPE_INFO, 2000L);
                }
            }
        });

    }

    private void edit(String pwd){
        // Untimed loading tip; each callback closes it before showing its own result.
        ShowDialog(null, QMUITipDialog.Builder.ICON_TYPE_LOADING, null);
        RequestParams params = new RequestParams();
        // Only the digest from md5utils is sent, under the password key, never the typed text.
        params.put("password",md5utils.md5(pwd));
        MineApi.edit(params,new ResponseCallback(){
            @Override
            public void onSuccess(Object o){
                DismissDialog();
                // The success tip has no timer of its own; the delayed task below closes it after
                // 1000 ms.
                ShowDialog("修改成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS, null);
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        DismissDialog();

                        // Empties the stored JavaSession value before the other screens are
                        // finished and Login opens.
                        SharedPreferencesUtil.setString(MainApplication.getContext(),"JavaSession","");

                        // Finishes every collected activity, then starts Login from this one and
                        // finishes it as well.
                        ActivityCollectorUtil.finishAllActivity();
                        Intent intent2=new Intent(ChangePassword.this,Login.class);
                        startActivity(intent2);
                        finish();
                    }
                }, 1000);
            }
            @Override
            public void onFailure(OkHttpException failuerException) {
                DismissDialog();
                // Error codes map to tips: -1 a fail icon for 3000 ms, -4 a loading icon for 5000
                // ms, -5 an info icon and then Login after 2000 ms, -3 a fail icon for 4000 ms, -2
                // or 500 a fail icon for 2000 ms; any other code shows nothing.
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
        // A null message becomes an empty string, so only the icon shows.
        if(message==null)message="";
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(ICON_TYPE)
                .setTipWord(message)
                .create();
        tipDialog.show();
        // Without a time the tip stays up. The delayed task reads tipDialog when it runs, so it
        // closes whichever tip is current then.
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
        // Does nothing when no tip exists or the tip is already closed.
        if(tipDialog!=null)
            if(tipDialog.isShowing())
                tipDialog.dismiss();
    }

}
