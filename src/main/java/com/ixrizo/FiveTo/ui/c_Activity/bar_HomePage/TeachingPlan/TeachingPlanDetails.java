/*
 * Shows one teaching plan, either a hot plan or a regular plan depending on the "Type" extra, by
 * fetching it from the server and rendering it into the header rows and a WebView. onCreate reads
 * the lesson id and type from the launching Intent. initView hides the title, keyword and ability
 * rows and initWidget hides the WebView. post() picks the endpoint, both of whose success
 * callbacks store the returned TeachingPlanD and call setData, which reveals the hidden views and
 * fills them. Until a non-null response arrives the views stay hidden.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.TeachingPlan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.TeachingPlan;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.TeachingPlan.TeachingPlanD;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefresh;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.FiveTo.ui.s_Adapter.TeachingPlan.TeachingPlanDetailsAdapter;

public class TeachingPlanDetails extends JBaseRefresh {

    private TextView tv_Title;
    private TextView tv_keyword;
    private TextView tv_ability;
    private WebView wView;

    private RelativeLayout rl_title;
    private RelativeLayout rl_keyword;
    private RelativeLayout rl_ability;
    private TeachingPlanDetailsAdapter teachingPlanDetailsAdapter;
    /**
     * Latest plan returned by either endpoint; setData reads only this field, so it must be
     * assigned before setData is called.
     */
    private TeachingPlanD teachingPlanD;

    /**
     * Both come from int extras with a default of -1, so they are never null here; a missing
     * "Type" falls through to the regular-plan branch in post().
     */
    private Integer id;
    private Integer type;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.teaching_plan_details;
    }

    @Override
    protected SmartRefreshListener initRefresh() {
        return new SmartRefreshListener(true) {
        };
    }

    @Override
    protected TitleListener initHeader() {
        return new TitleListener(getJBaseActivity(), "教学资源库") {

        };
    }

    @Override
    protected void initView() {
        rl_title = findViewById(R.id.rl_title);
        rl_title.setVisibility(View.GONE);
        tv_Title = findViewById(R.id.tv_Title);
        rl_keyword = findViewById(R.id.rl_keyword);
        rl_keyword.setVisibility(View.GONE);
        tv_keyword = findViewById(R.id.tv_keyword);
        rl_ability = findViewById(R.id.rl_ability);
        rl_ability.setVisibility(View.GONE);
        tv_ability = findViewById(R.id.tv_ability);
        wView = findViewById(R.id.wv1);
    }

    @Override
    protected void initWidget() {
        wView.setVisibility(View.GONE);
        wView.getSettings().setDefaultTextEncodingName("UTF-8");
        wView.getSettings().setDomStorageEnabled(true);
        wView.getSettings().setJavaScriptEnabled(true);
        // Cached resources are used whenever present, even if stale, and the network is used only
        // on a cache miss.
        wView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }

    @Override
    protected void post() {
        // Only a type of exactly 1 selects the hot-plan endpoint and title; any other value,
        // including the -1 default, loads the regular detail.
        if (type == 1) {
            titleBar.setTitle("热门教案详情");
            getHotDetail(id);
        } else {
            titleBar.setTitle("教案详情");
            getDetail(id);
        }
    }

    @Override
    protected void listener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        id = intent.getIntExtra("lessonID", -1);
        type = intent.getIntExtra("Type", -1);
        // The extras are assigned before super.onCreate so that they are already set if the base
        // class runs post() during its own onCreate.
        super.onCreate(savedInstanceState);
    }

    /**
     * Does nothing when no plan has been received, so the rows and WebView hidden at init stay
     * hidden. Null text fields are shown as empty strings rather than left with their previous
     * values.
     */
    private void setData() {
        if (teachingPlanD != null) {
            rl_title.setVisibility(View.VISIBLE);
            rl_keyword.setVisibility(View.VISIBLE);
            rl_ability.setVisibility(View.VISIBLE);
            wView.setVisibility(View.VISIBLE);

            //Title
            if (teachingPlanD.getTitle() != null){
                tv_Title.setText(teachingPlanD.getTitle());
            }else{
                tv_Title.setText("");
            }

            if (teachingPlanD.getKeyword() != null){
                tv_keyword.setText(teachingPlanD.getKeyword());
            }else{
                tv_keyword.setText("");
            }

            //标签处理
            if (teachingPlanD.getAbilityOneList() != null){
                String keyabilityOne = "";
                for (int i = 0; i < teachingPlanD.getAbilityOneList().size(); i++) {
                    if (teachingPlanD.getAbilityOneList().get(i).getAbilityOneName() != null) {
                        if (i == teachingPlanD.getAbilityOneList().size() - 1) {
                            keyabilityOne = keyabilityOne + teachingPlanD.getAbilityOneList().get(i).getAbilityOneName();
                        } else {
                            keyabilityOne = keyabilityOne + teachingPlanD.getAbilityOneList().get(i).getAbilityOneName() + "\t";
                        }
                    }
                }
                tv_ability.setText(keyabilityOne);
            }else{
                tv_ability.setText("");
            }

            //富文本处理
            if (teachingPlanD.getContent() != null){
                // The server content arrives entity-escaped and is unescaped into real HTML before
                // being wrapped.
                String content = translation(teachingPlanD.getContent());
                System.out.println("富文本内容:" + content);
                // The inline CSS stretches tables and images to the WebView width and forces
                // collapsed borders, so wide server content does not overflow horizontally.
                String html = "<html>" + " \n" + "<head>" + " \n" + "<style type=\"text/css\"> \n" +
                        "table { width: 100% !important; border: 1px solid #aaaaaa !important;" +
                        "border-collapse: collapse !important;" +
                        "border-spacing: 0 !important; }" +
                        "table tr td{border: 1px solid #e1e1e1 !important;}" +
                        "img { width: 100% !important;}" +
                        "</style>" + " \n" + "</head>" + " \n" + "<body style=\"padding:10px\">" + content + "</body>" +
                        "</html>";

                // An about:blank base URL means relative links or image paths in the content have
                // no real origin to resolve against.
                wView.loadDataWithBaseURL("about:blank", html, "text/html", "utf-8", null);

            }else{
                // With no content, a grey placeholder paragraph is shown inside a short
                // fixed-height page; it goes through the same unescaping as real content.
                String content = translation("&lt;p&gt;暂无教案内容&lt;/p&gt;");
                System.out.println("富文本内容:" + content);
                String html = "<html style=\"height: 100px;\">" + " \n" + "<head>" + " \n" + "<style type=\"text/css\"> \n" +
                        "table { width: 100% !important; border: 1px solid #aaaaaa !important;" +
                        "border-collapse: collapse !important;" +
                        "border-spacing: 0 !important; }" +
                        "table tr td{border: 1px solid #e1e1e1 !important;}" +
                        "img { width: 100% !important;}" +
                        "</style>" + " \n" + "</head>" + " \n" + "<body style=\"padding:10px;\">" +
                        "<div style=\"width: 100%;height: 50px;line-height: 50px;\"><font color=\"#b9b9b9\">" +
                        content + "</font ></div>" +
                        "</body>" +
                        "</html>";

                wView.loadDataWithBaseURL("about:blank", html, "text/html", "utf-8", null);
            }
        }
    }

    //富文本转码
    static String translation(String content) {
        // The replacements run in order, so "&amp;" is decoded after "&lt;" and "&gt;". For
        // example, "&lt;p&gt;" becomes "<p>", while "&amp;lt;" becomes "&lt;" and is not decoded a
        // second time into "<".
        return content.replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&amp;", "&")
                .replace("&quot;", "\"")
                .replace("&copy;", "©");
    }

    private void getHotDetail(Integer lessonID) {
        RequestParams params = new RequestParams();
        if (lessonID != null) {
            params.put("lessonID", lessonID.toString());
        }
        TeachingPlan.getHotDetail(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // A null response leaves the previous plan and the views untouched.
                if (responseObj != null) {
                    teachingPlanD = (TeachingPlanD) responseObj;
                    setData();
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                TeachingPlanDetails.super.onFailure(failuer);
            }
        });
    }

    private void getDetail(Integer lessonID) {
        RequestParams params = new RequestParams();
        if (lessonID != null) {
            params.put("lessonID", lessonID.toString());
        }
        TeachingPlan.getDetail(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                if (responseObj != null) {
                    teachingPlanD = (TeachingPlanD) responseObj;
                    setData();
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                TeachingPlanDetails.super.onFailure(failuer);
            }
        });
    }
}
