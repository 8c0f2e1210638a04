/*
 * Shows one student's report in a bridge-enabled WebView. onCreate reads the report ID, type, time
 * range, student ID and name from the intent, initWidget sets the title, listener adds the back
 * button and post calls loadWebView. loadWebView shows a loading dialog, loads the report page
 * and, when login info exists, passes a JsBridgeUtil parameter string to the page's appCallJS
 * handler. Without login info it shows a timed notice that then opens the Login screen.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Report;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.ui.a_Home.Login;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseTipGeneralActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.ShowDialogCallBack;
import com.ixrizo.FiveTo.util.JsBridgeUtil;

/**
 * 学生报告
 */
public class ReportStudentTipGeneralActivity extends JBaseTipGeneralActivity {
    private QMUITopBar qmuiTopBar;
    private BridgeWebView bridgeWebView;
    private Integer reportID;
    private String reportName;
    private Integer reportType;
    private Long startTime , endTime;
    private Integer studentID;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_report_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        reportID      = getIntent().getIntExtra("reportID",      0);
        reportType    = getIntent().getIntExtra("reportType",    0);
        startTime     = getIntent().getLongExtra("startTime",   0L);
        endTime       = getIntent().getLongExtra("endTime",      0L);

        // The student ID arrives as a string: when it is absent studentID stays null, and a
        // non-numeric value makes parseInt throw NumberFormatException.
        String StrStudentID = getIntent().getStringExtra("studentID");
        if(StrStudentID != null)
            studentID = Integer.parseInt(StrStudentID);

        reportName    = getIntent().getStringExtra("reportName");

        // Extras are read first, so the fields are set if the base class runs post from
        // super.onCreate.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cleanup happens after the base teardown: the page is cleared, cached files including
        // those on disk are removed, and the view is destroyed and must not be used again.
        bridgeWebView.loadUrl(null);

        //销毁网页
        bridgeWebView.clearCache(true);
        bridgeWebView.destroy();

    }

    /**
     * Detaches every view, the WebView included, from the decor view before the activity finishes.
     */
    @Override
    public void finish() {
        ((ViewGroup)this.getWindow().getDecorView()).removeAllViews();
        super.finish();
    }

    @Override
    protected void initView() {
        qmuiTopBar  = findViewById(R.id.TopBar);
        bridgeWebView =  findViewById(R.id.mBridgeWebView);
    }

    @Override
    protected void initWidget() {
        // Falls back to a fixed title when no reportName extra was passed.
        if(reportName != null)
            qmuiTopBar.setTitle(reportName);
        else
            qmuiTopBar.setTitle("学生报告");
    }

    @Override
    protected void post() {
        // Uses the values read in onCreate; studentID may be null here.
        loadWebView(reportID, startTime, endTime, studentID);
    }


    @Override
    protected void listener() {
        qmuiTopBar.addLeftImageButton(R.mipmap.back1, R.id.id_Left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private  void loadWebView(Integer reportID, Long startTime, Long endTime, Integer studentID){
        ShowDialog(JBaseTipActivity.ShowType.LOADING);

        //设置Web视图
        bridgeWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The loading dialog closes at full progress or on the appCallJS reply.
                if (newProgress == 100) {
                    DismissDialog();
                }
            }
        });

        bridgeWebView.getSettings().setDomStorageEnabled(true); //打开本地缓存提供JS调用
        bridgeWebView.getSettings().setAppCacheEnabled(false); //禁用应用缓存
        bridgeWebView.loadUrl(" https://www.school-reports.example/teacher/assess/createReport");

        //优先使用缓存，没有缓存时再从网络获取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Cached resources are used whenever present, even stale ones, and the network is used
            // only when nothing is cached.
            bridgeWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // Without login info there is no session ID, so the page gets no parameters; after the
        // notice the Login screen opens and this activity stays open beneath it.
        if(MainApplication.getLoginInfo() != null) {
            // Only reportID, the time range and studentID are filled in; the other slots are
            // passed as null.
            String bridgeParams = JsBridgeUtil.getParamInfo(MainApplication.getLoginInfo().getJavaSessionID(), reportID, null, startTime, endTime, null, null, studentID);
            bridgeWebView.callHandler("appCallJS", bridgeParams, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    System.out.println("调用返回数据" + data);
                    DismissDialog();
                }
            });
        } else {
            ShowDialog("登录失效", JBaseTipActivity.ShowType.INFO, JBaseTipActivity.ShowTime.TWO, new ShowDialogCallBack() {
                @Override
                public void method() {
                    Intent intent = new Intent(ReportStudentTipGeneralActivity.this, Login.class);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, then the key still goes to the superclass, whose result is
        // returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


}
