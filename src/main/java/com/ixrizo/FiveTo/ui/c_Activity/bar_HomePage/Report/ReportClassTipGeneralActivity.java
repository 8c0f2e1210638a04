/*
 * Shows a class report in a bridge-enabled WebView in one of three modes from the launching
 * intent: 0 views an existing report, 1 creates one and 2 edits one. onCreate reads the extras.
 * initWidget picks the mode, sets the top-bar title and, for create and edit, adds a hidden submit
 * button. The matching private loader then builds a parameter string with JsBridgeUtil and passes
 * it to ShowBridgeWebView. That method shows a loading dialog, loads a page, sends the parameters
 * to the page's appCallJS handler and, for create and edit, registers handlers the page calls back
 * into.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Report;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseTipGeneralActivity;
import com.ixrizo.FiveTo.util.JsBridgeUtil;

/**
 * 班级报告
 */
public class ReportClassTipGeneralActivity extends JBaseTipGeneralActivity {
    private QMUITopBar qmuiTopBar;
    private BridgeWebView bridgeWebView;
    /**
     * Boxed from getIntExtra, so it is never null; a missing extra becomes 0.
     */
    private Integer reportID;
    /**
     * 0 views, 1 creates and 2 edits; any other value leaves the title unset and loads nothing,
     * though the back button is still added.
     */
    private Integer pageMode;
    private String reportName;
    /**
     * Passed unchanged into the create and edit parameter strings, and each is 0 when its extra is
     * absent; schoolYearID and termID come from the extras named getSchoolYearID and getTermID.
     */
    private Integer reportType, schoolYearID, termID;
    private Long startTime, endTime;
    /**
     * Created only in modes 1 and 2 and null in mode 0, where the progress callback never touches
     * it.
     */
    private Button rightButton;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.report_class_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so the fields are already set if the base class
        // runs initWidget or post from there.
        reportID    = getIntent().getIntExtra("reportID",      0);
        reportType  = getIntent().getIntExtra("reportType",    0);
        pageMode    = getIntent().getIntExtra("pageMode",      0);
        reportName  = getIntent().getStringExtra("reportName");

        reportType  = getIntent().getIntExtra("reportType",  0);
        schoolYearID= getIntent().getIntExtra("getSchoolYearID", 0);
        termID      = getIntent().getIntExtra("getTermID",       0);
        startTime   = getIntent().getLongExtra("startTime",   0L);
        endTime     = getIntent().getLongExtra("endTime",      0L);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the WebView after the base cleanup: it clears the page, drops cached files
        // including those on disk, then destroys the view, which must not be used afterwards.
        bridgeWebView.loadUrl(null);
        bridgeWebView.clearCache(true);
        bridgeWebView.destroy();
    }

    /**
     * Detaches every view, the WebView included, from the window's decor view before finishing;
     * the back button and the back key both end up here.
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
        switch (pageMode) {
            case 0:
                if (reportID != null) {
                    // Uses the passed report name as the title, or a fixed fallback title when the
                    // extra was absent.
                    if (reportName != null)
                        qmuiTopBar.setTitle(reportName);
                    else
                        qmuiTopBar.setTitle("报告详情");
                    loadClassReport();
                }
                break;
            case 1:
                qmuiTopBar.setTitle("新增报告");
                // The button starts hidden and is shown by ShowBridgeWebView's progress callback
                // once loading reaches 100.
                rightButton = qmuiTopBar.addRightTextButton("提交", R.id.id_Next);
                rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Asks the page to submit through its callSendClassReport handler; the
                        // reply is only logged and closes any open dialog, while success is
                        // reported separately through jsSendClassReportSuccess.
                        bridgeWebView.callHandler("callSendClassReport",null, new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {
                                System.out.println("班级报告新增编辑callSendClassReport："+"{"+data+"}");
                                DismissDialog();
                            }
                        });
                    }
                });
                rightButton.setVisibility(View.GONE);
                createClassReport();
                break;
            case 2:
                qmuiTopBar.setTitle("编辑报告");
                // Same flow as create, but the button reads save and the call to the page carries
                // a non-null payload string.
                rightButton = qmuiTopBar.addRightTextButton("保存", R.id.id_Next);
                rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bridgeWebView.callHandler("callSendClassReport","FUCK", new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {
                                System.out.println("班级报告新增编辑callSendClassReport："+"{"+data+"}");
                                DismissDialog();
                            }
                        });
                    }
                });
                rightButton.setVisibility(View.GONE);
                editClassReport();
                break;
        }

        // Added after the switch, so every mode, an unmatched one included, gets a back button
        // that finishes the activity.
        qmuiTopBar.addLeftImageButton(R.mipmap.back1, R.id.id_Left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void post() { }

    @Override
    protected void listener() {
        // On each touch, lets ancestor views intercept touch events again; returning false leaves
        // the event to the WebView itself.
        bridgeWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                bridgeWebView.requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
    }

    /**
     * 功能描述： 查看班级报告
     */
    private void loadClassReport() {
        // View-mode parameters carry only the session ID and reportID.
        ShowBridgeWebView(JsBridgeUtil.getDetails(MainApplication.getLoginInfo().getJavaSessionID(), reportID), 0);
    }

    /**
     * 功能描述： 创建班级报告
     */
    private void createClassReport() {
        // Create passes no reportID; the report type, school year, term and time range come from
        // the intent extras.
        ShowBridgeWebView(JsBridgeUtil.getClassAdd(MainApplication.getLoginInfo().getJavaSessionID(), reportType, schoolYearID, termID, startTime, endTime), 1);
    }

    /**
     * 功能描述： 编辑班级报告
     */
    private void editClassReport() {
        // Edit sends the reportID together with the same period and term values that create uses.
        ShowBridgeWebView(JsBridgeUtil.getClassCompile(MainApplication.getLoginInfo().getJavaSessionID(), reportID, reportType, schoolYearID, termID, startTime, endTime), 2);
    }

    /**
     * type mirrors pageMode and decides which page loads and whether the page's callback handlers
     * are registered; the loading dialog opened here is closed by full load progress or by the
     * appCallJS reply.
     */
    private void ShowBridgeWebView(String Parameter, final int type) {
        ShowDialog(JBaseTipActivity.ShowType.LOADING);

        //设置Web视图
        bridgeWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress 100 means the page has finished loading, and only then is the submit
                // button shown, so it cannot be pressed while the page is still loading.
                if (newProgress == 100) {
                    switch (type) {
                        case 0:

                            break;
                        case 1:
                        case 2:
                            rightButton.setVisibility(View.VISIBLE);
                            break;
                    }
                    DismissDialog();
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

                // Writes the page's console message text and level to standard output.
                System.out.println("consoleMessage:" + "[" + consoleMessage.message().toString() + "]");
                System.out.println("consoleMessage:" + "[" + consoleMessage.messageLevel() + "]");

                return super.onConsoleMessage(consoleMessage);
            }
        });

        bridgeWebView.getSettings().setDomStorageEnabled(true); //打开本地缓存提供JS调用
        bridgeWebView.getSettings().setAppCacheEnabled(false); //禁用应用缓存

        //优先使用缓存，没有缓存时再从网络获取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Cached resources are used whenever present, even stale ones, and the network is used
            // only when nothing is cached.
            bridgeWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        switch (type) {
            case 0:
                // View mode loads a different page from create and edit, and this path does not
                // turn JavaScript on itself.
                bridgeWebView.loadUrl(" https://www.school-reports.example/teacher/assess/createClassReport");
                // Hands the parameter string to the page's appCallJS handler right after the load
                // is requested.
                bridgeWebView.callHandler("appCallJS", Parameter, new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        System.out.println("班级报告详情返回数据：" + "{" + data + "}");
                        DismissDialog();
                    }
                });
                break;
            case 1:
            case 2:
                bridgeWebView.getSettings().setJavaScriptEnabled(true);
                bridgeWebView.loadUrl(" https://www.school-reports.example/teacher/assess/addClassReport");
                bridgeWebView.callHandler("appCallJS", Parameter, new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        System.out.println("班级报告详情返回数据：" + "{" + data + "}");
                        DismissDialog();
                    }
                });


                // Handlers the page can invoke; detailStart and detailSuccess only log their data,
                // and none of the handlers sends a reply back to the page.
                bridgeWebView.registerHandler("detailStart", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        System.out.println("班级报告新增编辑detailStart：" + "{" + data + "}");
                    }
                });

                bridgeWebView.registerHandler("detailSuccess", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        System.out.println("班级报告新增编辑detailSuccess：" + "{" + data + "}");
                    }
                });

                bridgeWebView.registerHandler("jsSendClassReportSuccess", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        // Only the exact string "0" counts as success: result code 1 goes back to
                        // the caller and the activity closes, while any other value leaves the
                        // page open.
                        System.out.println("班级报告新增编辑jsSendClassReportSuccess：" + "{" + data + "}");
                        //发送成功
                        if(data.equals("0")) {
                            //返回列表页面刷新数据
                            setResult(1);
                            finish();
                        }
                    }
                });

                bridgeWebView.registerHandler("jsSendingClassReport", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {

                    }
                });

                break;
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
