/*
 * Shows one report by reading the report ID from the launching intent, fetching its details
 * through ReportApi, putting the student's name and the report name in the top bar, then loading
 * the web view and sending the session ID and the report and student fields to the page's
 * "appCallJS" handler as JSON. Loading, error and timed messages all share a single QMUITipDialog
 * field. ShowDialog closes the current dialog before creating the next, and DismissDialog closes
 * whichever one is current. Request failures are mapped by error code to different icons and
 * delays, and one code leads to the login screen. The back key walks the web history before
 * leaving.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.ReportApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ReportDetails.ReportDetailBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ReportDetails.WebData;
import com.ixrizo.FiveTo.ui.a_Home.Login;

import java.util.HashMap;
import java.util.Map;

public class ReportDetailActivity extends AppCompatActivity {
    private QMUITopBar qmuiTopBar;
    //Dialog
    private QMUITipDialog tipDialog;

    //JS交互
    private BridgeWebView bridgeWebView;

    /**
     * Set once in onCreate from the "reportID" extra, before init and start use it.
     */
    private Integer reportID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail);

        QMUIStatusBarHelper.translucent(this); // 沉浸式状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this); // 状态栏字体颜色改成黑色

        // getIntExtra returns 0 when the extra is missing, and the autoboxed value is never null,
        // so a missing ID still reaches getDetail as 0.
        reportID = getIntent().getIntExtra("reportID", 0);
        // init must run before start, because start and everything it triggers use the views that
        // init looks up.
        init();
        start();


    }

    /**
     * Closing the dialog here stops a loading or error tip from lingering once the screen is no
     * longer visible.
     */
    @Override
    public void onStop() {
        //销毁view
        DismissDialog();

        super.onStop();
    }

    /**初始化*/
    private void init() {
        //组件设置：---------------------------------------------------------
        qmuiTopBar = findViewById(R.id.TopBar);

        bridgeWebView = findViewById(R.id.mBridgeWebView);
    }

    /**开始方法*/
    private void start() {
        //初始化
        TopBar();
        //-----------------------------
        if (reportID != null) {
            getDetail(reportID);
        }
    }




    /**设置导航栏*/
    private void TopBar() {
        // The title stays empty until the detail arrives and setData fills it in.
        qmuiTopBar.setTitle("");
        //返回:
        qmuiTopBar.addLeftImageButton(R.mipmap.back1,
                R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    /**设置数据*/
    private void setData(ReportDetailBean reportDetailBean) {
        // The title is set only when the student info, its real name and the report name are all
        // present; real name X and report name Y give "X-Y". Otherwise the empty title stays.
        if (reportDetailBean.getStudentInfo() != null &&
                reportDetailBean.getReportName() != null && reportDetailBean.getStudentInfo().getRealName() != null) {
            String strTitle = reportDetailBean.getStudentInfo().getRealName()
                    + "-" +  reportDetailBean.getReportName();
            qmuiTopBar.setTitle(strTitle);
        }

        // The web view is loaded even when the title could not be built.
        setWebView(reportDetailBean);

    }


    /**Web页设置*/
    private void setWebView(ReportDetailBean reportDetailBean) {
        // A loading tip covers the page while it loads, and the chrome client below closes it when
        // progress reaches 100.
        ShowDialog("", QMUITipDialog.Builder.ICON_TYPE_LOADING, null);
        bridgeWebView.setDefaultHandler(new DefaultHandler());
        bridgeWebView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress may report 100 more than once; DismissDialog acts only on a showing
                // dialog, so repeats do nothing more.
                if(newProgress == 100)
                {
                    DismissDialog();
                }
            }
        });

        WebSettings settings = bridgeWebView.getSettings();
        // The bridge talks to the page through JavaScript, so callHandler needs JavaScript
        // enabled.
        settings.setJavaScriptEnabled(true);

        bridgeWebView.setWebViewClient(new MyWebViewClient(bridgeWebView));

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Cached content is used whenever it exists, even if stale, and the network is used
            // only when nothing is cached.
            bridgeWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        bridgeWebView.loadUrl("https://www.baidu.com");

        //appCallJS
        WebData webData = data(reportDetailBean);

        // Gson's default settings leave out null fields, so any value skipped in data() is absent
        // from the JSON rather than sent as null.
        Gson gson = new Gson();
        gson.toJson(webData);
        //该方法的第一个参数是JS代码中的事件地址也就是handlerName，第二个参数是要传给JS事件的数据，第三个参数是调用JS之后的回调
        bridgeWebView.callHandler("appCallJS", gson.toJson(webData), new CallBackFunction() {

            // The page's reply to appCallJS is ignored.
            @Override
            public void onCallBack(String data) {

            }

        });

    }

    /**
     * Builds the appCallJS payload, with the session ID at the top level and the report and
     * student fields in a nested DataDetail; each field is copied only when non-null, otherwise it
     * is left unset.
     */
    private WebData data(ReportDetailBean reportDetailBean) {
        WebData webData = new WebData();
        if (MainApplication.getLoginInfo().getJavaSessionID() != null) {
            webData.setSessionID(MainApplication.getLoginInfo().getJavaSessionID());
        }
        WebData.DataDetail dataDetail = new WebData.DataDetail();
        if (reportDetailBean.getReportID() != null) {
            dataDetail.setReport_id(reportDetailBean.getReportID());
        }

        if (reportDetailBean.getStartTime() != null) {
            dataDetail.setStart_time(reportDetailBean.getStartTime());
        }

        if (reportDetailBean.getEndTime() != null) {
            dataDetail.setEnd_time(reportDetailBean.getEndTime());
        }

        // Both the student info and its ID are checked, because the info object itself may be
        // absent.
        if (reportDetailBean.getStudentInfo() != null && reportDetailBean.getStudentInfo().getStudentID() != null) {
            dataDetail.setUser_id(reportDetailBean.getStudentInfo().getStudentID());
        }


        webData.setDataDetail(dataDetail);
        return webData;
    }

    /**
     * Builds the same structure as data() from plain maps under the keys sessionID and dataDetail;
     * an absent value leaves its key out entirely.
     */
    private Map<String, Object> ConvertData(ReportDetailBean reportDetailBean) {
        Map<String, Object> webData = new HashMap<>();
        if (MainApplication.getLoginInfo().getJavaSessionID() != null) {
            webData.put("sessionID", MainApplication.getLoginInfo().getJavaSessionID());
        }

        webData.put("dataDetail", ConvertData2(reportDetailBean));
        return webData;
    }

    /**
     * Follows the same null-skipping rule as data(), with the keys report_id, start_time, end_time
     * and user_id.
     */
    private Map<String, Object> ConvertData2(ReportDetailBean reportDetailBean) {
        Map<String, Object> dataDetail = new HashMap<>();
        if (reportDetailBean.getReportID() != null) {
            dataDetail.put("report_id", reportDetailBean.getReportID());
        }

        if (reportDetailBean.getStartTime() != null) {
            dataDetail.put("start_time", reportDetailBean.getStartTime());
        }

        if (reportDetailBean.getEndTime() != null) {
            dataDetail.put("end_time", reportDetailBean.getEndTime());
        }

        if (reportDetailBean.getStudentInfo() != null && reportDetailBean.getStudentInfo().getStudentID() != null) {
            dataDetail.put("user_id", reportDetailBean.getStudentInfo().getStudentID());
        }


        return dataDetail;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the web view's history and consumes the key. Once there is no
        // history, System.exit ends the whole process rather than finishing only this activity, so
        // for the back key the super call below is never reached.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (bridgeWebView != null && bridgeWebView.canGoBack()) {
                //返回上一页面
                bridgeWebView.goBack();
                return true;
            } else {
                //退出程序
                System.exit(0);
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    //-----------------------------------------------------
    //接口请求

    /**获取详情信息*/
    private void getDetail(Integer reportID) {
        // A loading tip shows while the request runs, and both callbacks close it first.
        ShowDialog(null, QMUITipDialog.Builder.ICON_TYPE_LOADING, null);

        RequestParams requestParams  = new RequestParams();

        // The ID is sent as a string parameter.
        requestParams.put("reportID",reportID.toString());

        ReportApi.getDetail(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();

                if (responseObj != null) {
                    // The cast relies on ReportApi delivering a ReportDetailBean; a null response
                    // leaves the screen with an empty title and no page.
                    ReportDetailBean reportDetailBean = ((ReportDetailBean) responseObj);


                    setData(reportDetailBean );
                }


            }

            @Override
            public void onFailure(OkHttpException failuireException) {
                DismissDialog();

                // Code -1 is checked in its own if, separate from the else-if chain below; since
                // the codes differ, at most one branch runs. Codes not listed here show nothing
                // once the loading tip has been closed.
                if (failuireException.getEcode() == -1) {
                    ShowDialog(failuireException.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);

                    // The delayed DismissDialog closes whatever tipDialog holds after 3 seconds,
                    // which may be a newer dialog if ShowDialog was called in the meantime.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            DismissDialog();

                        }
                    },3000); //延时3秒
                }

                if (failuireException.getEcode() == -4) {
                    // This message is shown with a loading icon rather than a fail icon and is
                    // closed after 5 seconds.
                    ShowDialog(failuireException.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_LOADING, null);

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            DismissDialog();
                        }
                    },5000); //延时5秒
                } else  if (failuireException.getEcode() == -5) {
                    ShowDialog(failuireException.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_INFO, null);

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            DismissDialog();

                            // The login screen opens 2 seconds after the message; this activity is
                            // not finished and stays behind it.
                            Intent intent = new Intent(MainApplication.getContext(), Login.class);
                            startActivity(intent);
                        }
                    },2000); //延时2秒
                } else  if (failuireException.getEcode() == -3) {
                    // Here the auto-close comes from ShowDialog's own delay: 4000L closes exactly
                    // this dialog after 4 seconds.
                    ShowDialog(failuireException.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, 4000L);
                } else if (failuireException.getEcode() == -2 ||
                        failuireException.getEcode() == 500) {
                    ShowDialog(failuireException.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            DismissDialog();
                        }
                    },2000); //延时2秒
                }
            }
        });
    }


    //-----------------------------------------------------------
    //菊花弹框

    /**显示请求框:
     * @param dismissDelay  过多少秒后自动消失  单位毫秒
     * */
    public void ShowDialog(String showWord, int iconType, Long dismissDelay) {
        // A null word becomes an empty tip.
        if (showWord == null) {
            showWord = "";
        }
        // Each call closes the previous dialog before overwriting tipDialog; a delayed dismissal
        // closes only the dialog this call created.
        DismissDialog();
        tipDialog = new QMUITipDialog.Builder(ReportDetailActivity.this)
                .setIconType(iconType)
                .setTipWord(showWord)
                .create();

        tipDialog.show();

        // A null delay means no auto-close, so the dialog stays until DismissDialog or a later
        // ShowDialog closes it.
        if (dismissDelay != null) {
            final QMUITipDialog shownDialog = tipDialog;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    shownDialog.dismiss();
                }
            },dismissDelay); //延时几秒
        }
    }

    /**请求框消失*/
    public void DismissDialog() {
        // Does nothing before the first ShowDialog or when the current dialog is already closed;
        // the field keeps the old dialog reference afterwards.
        if (tipDialog != null) {
            if(tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
        }
    }

}
