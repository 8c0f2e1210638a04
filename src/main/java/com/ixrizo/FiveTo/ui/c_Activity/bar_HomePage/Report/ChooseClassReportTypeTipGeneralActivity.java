/*
 * Collects four choices for a report in a four-row list: report type, school year, term and a date
 * range. It then passes them to ReportClassTipGeneralActivity. Rows 0 to 2 fetch options through
 * ReportApi and show them in a QMUI bottom sheet, and row 3 opens ChooseDateBottomFrag. Each pick
 * writes display text into its row through notifyItem and the matching ID or timestamp into
 * addInfoData, which the next-step button validates before launching. When the launched screen
 * returns result code 1, this screen also returns 1 and finishes; when pageMode is 2, post
 * prefills rows and addInfoData from intent extras.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavan.skbaselibrary.util.Time;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.ReportApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Report.ChooseReportTypeBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Report.ReportAddInfoData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Report.ReportInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Report.TermInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ReportTermsBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ReportTypesBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.SchoolYearBean;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.ChooseDateBottomFrag;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter.ChooseChildrenAdapter;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter.ChooseReportTypeAdapter;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseTipGeneralActivity;

import java.util.ArrayList;
import java.util.List;

public class ChooseClassReportTypeTipGeneralActivity extends JBaseTipGeneralActivity {

    private RecyclerView rv;
    /**
     * Holds exactly four rows, and their index is the position used by itemClickListener and
     * notifyItem; the adapter is built on this same list, so content changes show after
     * notifyItemChanged.
     */
    private List<ChooseReportTypeBean> mListData = new ArrayList<>();
    private ChooseReportTypeAdapter adapter;

    //存储增加报告的信息
    private ReportAddInfoData addInfoData = new ReportAddInfoData();
    /**
     * Registered in a field initializer so registration happens before the activity starts, which
     * the Activity Result API requires; any result code other than 1 leaves this screen open.
     */
    private ActivityResultLauncher<Intent> startActivityLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == 1) {
                //下一个页面成功后当前页面也关闭
                ChooseClassReportTypeTipGeneralActivity.this.setResult(1);
                ChooseClassReportTypeTipGeneralActivity.this.finish();
            }
        }
    });
    /**
     * These three lists are replaced by each successful fetch, and the sheet click handlers index
     * into them by the clicked position.
     */
    private List<ReportTypesBean.Term> mReportTypeList = new ArrayList<>();
    private List<SchoolYearBean> schoolYearBeans = new ArrayList<>();
    private List<ReportTermsBean.Term> termList = new ArrayList<>();

    /**
     * Filled from an int extra, so it is 0 rather than null when the extra is missing.
     */
    private Integer reportID;
    /**
     * 0 when the extra is missing; post treats 2 as edit mode, and the value is forwarded
     * unchanged to the next screen.
     */
    private Integer pageMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getIntExtra returns the default 0 for a missing key, and the result is autoboxed into
        // the Integer fields.
        reportID=getIntent().getIntExtra("reportID",0);
        pageMode=getIntent().getIntExtra("pageMode",0);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_choose_class_report_type;
    }

    @Override
    protected void initView() {
        rv = findViewById(R.id.rv);
    }

    @Override
    protected void initWidget() {
        //设置头部
        ((TextView) findViewById(R.id.tv_next_step)).setText("下一步");
        ((TextView) findViewById(R.id.tv_head_title)).setText("选择报告类型");

        // Must run before the adapter is created so the list already holds its four rows.
        loadTitleData();

        // Overriding the default layout params makes each row full width and as tall as its
        // content.
        rv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });

        adapter = new ChooseReportTypeAdapter(this, mListData);
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rv.setAdapter(adapter);
    }


    //加载标题数据
    private void loadTitleData() {

        // The add order fixes the positions 0 to 3 that itemClickListener and notifyItem rely on,
        // and each row's content stays empty until a choice is made.
        ChooseReportTypeBean bean = new ChooseReportTypeBean();
        bean.setTitle("报告类型");
        bean.setContent("");
        mListData.add(bean);

        bean = new ChooseReportTypeBean();
        bean.setTitle("选择学年");
        bean.setContent("");
        mListData.add(bean);

        bean = new ChooseReportTypeBean();
        bean.setTitle("选择学期");
        bean.setContent("");
        mListData.add(bean);

        bean = new ChooseReportTypeBean();
        bean.setTitle("报告周期");
        bean.setContent("");
        mListData.add(bean);
    }

    @Override
    protected void listener() {
        initListener();

        //退回icon的监听
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        adapter.setOnItemClickListener(new ChooseChildrenAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                itemClickListener(pos);
            }
        });
    }

    private void initListener() {
        findViewById(R.id.ll_next_step).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order time, school year, term, type, and only the first
                // missing one is reported; for example, with only a type chosen, the time message
                // is shown. Because 0 is the "unset" marker, a real ID of 0 would also be
                // rejected.
                if (addInfoData.getStartTime() == 0) {
                    ShowDialog("请选择时间", JBaseTipActivity.ShowTime.TWO);
                    return;
                }

                if (addInfoData.getSchoolYearID() == 0) {
                    ShowDialog("请选择学年", JBaseTipActivity.ShowTime.TWO);
                    return;
                }

                if (addInfoData.getTermID() == 0) {
                    ShowDialog("请选择学期", JBaseTipActivity.ShowTime.TWO);
                    return;
                }

                if (addInfoData.getReportType() == 0) {
                    ShowDialog("请选择报告类型", JBaseTipActivity.ShowTime.TWO);
                    return;
                }

                Intent intent=new Intent(ChooseClassReportTypeTipGeneralActivity.this,ReportClassTipGeneralActivity.class);
                // For a new report reportID is 0, so no reportID extra is sent and the receiver
                // sees it as absent.
                if(reportID!=null && reportID!=0){
                    intent.putExtra("reportID",reportID);
                }
                intent.putExtra("pageMode",pageMode);
                // Passes this screen's own reportName extra through, which is null if it was never
                // supplied.
                intent.putExtra("reportName",getIntent().getStringExtra("reportName"));
                intent.putExtra("reportType", addInfoData.getReportType());
                // The receiver must read these exact keys, including the "get" prefixes on the
                // school year and term IDs.
                intent.putExtra("getSchoolYearID", addInfoData.getSchoolYearID());
                intent.putExtra("getTermID", addInfoData.getTermID());
                intent.putExtra("startTime", addInfoData.getStartTime());
                intent.putExtra("endTime", addInfoData.getEndTime());
                // Launching through the registered launcher routes the returned result to the
                // callback above.
                startActivityLaunch.launch(intent);
            }
        });
    }


    private void itemClickListener(int pos) {
        // Positions follow the row order built in loadTitleData, and any other position does
        // nothing.
        switch (pos) {
            case 0:
                getTypes();
                break;
            case 1:
                getSchoolYear();
                break;
            case 2:
                getTerms();
                break;
            case 3:
                chooseDate();
                break;
        }
    }

    /**
     * Shows a loading dialog, then dismisses it on either outcome. On success it replaces
     * mReportTypeList and opens the sheet only if the list is non-null and non-empty; otherwise it
     * shows a message.
     */
    private void getTypes() {
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams p = new RequestParams();
        ReportApi.getTypes(p, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                ReportTypesBean t = (ReportTypesBean) responseObj;
                mReportTypeList = t.getTerm();
                if (mReportTypeList != null && mReportTypeList.size() > 0) {
                    showSimpleBottomSheetListReport(null);
                } else ShowDialog("未获取到类型数据");
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                // The error message stays up for the THREE duration, whereas the other two fetches
                // use the default duration.
                ShowDialog(failuer.getEmsg(), JBaseTipActivity.ShowTime.THREE);
            }
        });
    }

    private void getSchoolYear() {
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams p = new RequestParams();
        ReportApi.getSchoolYear(p, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                // The cast is unchecked, so the callback must deliver a List of SchoolYearBean for
                // the click handler's get calls to work.
                schoolYearBeans = (List<SchoolYearBean>) responseObj;
                if (schoolYearBeans != null && schoolYearBeans.size() > 0) {
                    showSimpleBottomSheetListYear(null);
                } else ShowDialog("学年数据为空");
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                ShowDialog(failuer.getEmsg());
            }
        });
    }

    private void getTerms() {
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams p = new RequestParams();
        ReportApi.getTerms(p, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                // Unlike the school year fetch, the term response is a wrapper bean whose getTerm
                // supplies the list.
                ReportTermsBean r = (ReportTermsBean) responseObj;
                termList = r.getTerm();
                if (termList != null && termList.size() > 0) {
                    showSimpleBottomSheetListTerm(null);
                } else ShowDialog("学期数据为空!");
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                ShowDialog(failuer.getEmsg());
            }
        });
    }

    /**
     * Items are added in list order, so the clicked position maps straight to the same index in
     * mReportTypeList; callers pass a null title.
     */
    private void showSimpleBottomSheetListReport(CharSequence title) {
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(getJBaseContent());
        builder.setGravityCenter(true)
                .setSkinManager(QMUISkinManager.defaultInstance(getJBaseContent()))
                .setTitle(title)
                .setAllowDrag(true)
                .setGravityCenter(true)
                .setAddCancelBtn(true)
                .setNeedRightMark(false)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        // The row shows the type name while addInfoData keeps its ID, so the label
                        // and the value sent on come from the same entry.
                        notifyItem(0, mReportTypeList.get(position).getName());
                        addInfoData.setReportType(mReportTypeList.get(position).getId());
                        dialog.dismiss();
                    }
                });
        for (ReportTypesBean.Term term : mReportTypeList) {
            builder.addItem(term.getName());
        }
        builder.build().show();
    }

    private void showSimpleBottomSheetListYear(CharSequence title) {
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(getJBaseContent());
        builder.setGravityCenter(true)
                .setSkinManager(QMUISkinManager.defaultInstance(getJBaseContent()))
                .setTitle(title)
                .setAllowDrag(true)
                .setGravityCenter(true)
                .setAddCancelBtn(true)
                .setNeedRightMark(false)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        // The row shows the year text, but the numeric school year ID is what gets
                        // stored and forwarded.
                        notifyItem(1, schoolYearBeans.get(position).getSchoolYear());
                        addInfoData.setSchoolYearID(schoolYearBeans.get(position).getSchoolYearID());
                        dialog.dismiss();
                    }
                });
        for (SchoolYearBean schoolYearBean : schoolYearBeans) {
            builder.addItem(schoolYearBean.getSchoolYear());
        }
        builder.build().show();
    }

    private void showSimpleBottomSheetListTerm(CharSequence title) {
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(getJBaseContent());
        // This sheet takes its skin manager from the application context, where the other two
        // sheets use getJBaseContent().
        builder.setGravityCenter(true)
                .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                .setTitle(title)
                .setAllowDrag(true)
                .setGravityCenter(true)
                .setAddCancelBtn(true)
                .setNeedRightMark(false)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        notifyItem(2, termList.get(position).getName());
                        addInfoData.setTermID(termList.get(position).getId());
                        dialog.dismiss();
                    }
                });
        for (ReportTermsBean.Term term : termList) {
            builder.addItem(term.getName());
        }
        builder.build().show();
    }

    private void chooseDate() {
        //第一步 创建对话框
        ChooseDateBottomFrag dialog = new ChooseDateBottomFrag();

        //第二步 设置携带参数
        Bundle bundle = new Bundle();
        // The bundle is empty, so the dialog gets no preset dates.
        dialog.setArguments(bundle);

        //第三步 设置弹窗点击事件监听
        dialog.setOnDateEndClickListener(new ChooseDateBottomFrag.OnDateEndClickListener() {
            @Override
            public void onSure(String startDate, String endDate) {
                // The row is updated with the raw strings before parsing, so it can show a range
                // even when parsing below fails.
                notifyItem(3, startDate + "-" + endDate);

                // On a parse failure the stack trace is printed and addInfoData keeps its earlier
                // times; if none were set, the next-step check still stops on the time message.
                try {
                    // Both strings are parsed with the full-date pattern "yyyy年MM月dd日".
                    long startTime = Time.convertString2Long2(startDate, "yyyy年MM月dd日");
                    long endTime = Time.convertString2Long2(endDate, "yyyy年MM月dd日");

                    addInfoData.setStartTime(startTime);
                    addInfoData.setEndTime(endTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //第四步 显示对话框
        dialog.show(getSupportFragmentManager(), "dateDialog");
    }

    /**
     * position must be 0 to 3, because mListData has only those rows and any other index makes get
     * throw. Only that row is rebound instead of the whole list.
     */
    private void notifyItem(int position, String content) {
        mListData.get(position).setContent(content);

        //这里调用notifyItemChanged刷新指定位置
        adapter.notifyItemChanged(position);
    }

    @Override
    protected void post() {
        //修改模式 下赋值
        if(pageMode!=null && pageMode==2){
            setReportInfo(getIntent().getParcelableExtra("reportInfo"));
            // A missing schoolYearID extra becomes -1 rather than 0, so with a non-null year
            // string it is stored and passes the zero check.
            setSchoolYear(getIntent().getStringExtra("schoolYear"),getIntent().getIntExtra("schoolYearID",-1));
            setTermInfo(getIntent().getParcelableExtra("TermInfo"));
            // getLongExtra returns 0 for missing keys and the boxed values are never null, so
            // setCycle always runs. A start time of 0 still fails the next-step time check.
            setCycle(getIntent().getLongExtra("startTime",0),getIntent().getLongExtra("endTime",0));
        }
    }

    /**
     * Name and ID are applied independently: a name alone only updates row 0, an ID alone only
     * sets the report type, and a null reportInfo changes nothing.
     */
    private void setReportInfo(ReportInfo reportInfo){
       if(reportInfo!=null){
           if(reportInfo.getName()!=null){
               notifyItem(0,reportInfo.getName());
           }
           if(reportInfo.getId()!=null){
               addInfoData.setReportType(reportInfo.getId());
           }
       }
    }

    /**
     * Both the text and the ID are needed, so the visible row and the stored ID cannot diverge
     * here.
     */
    private void setSchoolYear(String schoolYear,Integer schoolYearID){
        if(schoolYear!=null && schoolYearID!=null){
            notifyItem(1,schoolYear);
            addInfoData.setSchoolYearID(schoolYearID);
        }
    }

    /**
     * As with setReportInfo, the term name drives row 2 and the term ID drives addInfoData, each
     * only when non-null.
     */
    private void setTermInfo(TermInfo termInfo){
        if(termInfo!=null){
            if(termInfo.getName()!=null){
                notifyItem(2,termInfo.getName());
            }
            if(termInfo.getId()!=null){
                addInfoData.setTermID(termInfo.getId());
            }
        }
    }

    /**
     * Formats both timestamps with Time.convertDay2String7 and joins them with a hyphen, as
     * chooseDate does. It stores the raw longs unchanged for the next screen.
     */
    private void setCycle(Long startTime,Long endTime){
        if(startTime!=null && endTime!=null){
            String start = Time.convertDay2String7(startTime);
            String end = Time.convertDay2String7(endTime);
            notifyItem(3, start + "-" + end);
            addInfoData.setStartTime(startTime);
            addInfoData.setEndTime(endTime);
        }
    }

}
