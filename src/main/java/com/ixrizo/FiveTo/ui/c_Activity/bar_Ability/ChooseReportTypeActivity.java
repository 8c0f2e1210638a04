/*
 * Collects the five inputs a new report needs (period, student, school year, term and report type)
 * and then opens ReportChooseAbilityActivity. A fixed five-row list shows the picks. Tapping a row
 * either opens a picker fragment or fetches a list from the server and shows it in a QMUI bottom
 * sheet. Each pick is written twice: its display text goes into the row bean and its ID or time
 * goes into the shared addInfoData. When a non-zero reportID arrives in the Intent, the report's
 * details are loaded and fill the same rows and addInfoData, so an existing report can be edited
 * through the same screen.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.ReportApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Report.ReportAddInfoData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Report.ChooseReportTypeBean;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.StudentApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ReportDetails.ReportDetailBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ReportTermsBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ReportTypesBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.SchoolYearBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.StudentBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.StudentList;
import com.ixrizo.FiveTo.ui.a_Home.Login;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter.ChooseChildrenAdapter;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter.ChooseReportTypeAdapter;
import com.ixrizo.FiveTo.util.Time;
import com.ixrizo.SkIndicate.StepperIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择报告类型
 * 下一步去ReportChooseAbilityActivity
 */

public class ChooseReportTypeActivity extends AbilityBaseActivity {
    private static final String TAG = "ChooseReportType";
    //RecycleView
    private RecyclerView rv;
    private ChooseReportTypeAdapter adapter;
    /**
     * Row beans in fixed order: 0 period, 1 student, 2 school year, 3 term, 4 report type.
     * itemClickListener, notifyItem and setData all address rows by these indices, so the order in
     * loadData must not change without updating them too.
     */
    private List<ChooseReportTypeBean> mListData = new ArrayList<>();
    /**
     * Step header for the report wizard; this screen is always step 0.
     */
    private StepperIndicator stepperIndicator;

    /**
     * 添加数据
     */
    private ReportAddInfoData addInfoData = new ReportAddInfoData();

    /**
     * 报告类型list
     */
    private List<ReportTypesBean.Term> mReportTypeList = new ArrayList<>();

    /**
     * 获取学期list
     */
    List<ReportTermsBean.Term> termList = new ArrayList<>();
    /**
     * 学年的集合
     */
    List<SchoolYearBean> schoolYearBeans = new ArrayList<>();
    /**
     * 报告ID
     */
    private Integer reportID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_report_type);
        // getIntExtra returns an int that is boxed into the Integer, so reportID is never null
        // after this line, and it is 0 when the caller passed no ID.
        reportID = getIntent().getIntExtra("reportID", 0);
        // Runs before initView. Its work is not shown here, so keep this order when changing the
        // setup.
        subInitView();
        /**
         * 初始化View
         * 初始化监听器
         */
        initView();
        // The next-step listener reads addInfoData only when clicked, so it can be attached before
        // any data exists.
        initListener();
        /**
         * 判断是否带有报告ID
         */
        if (reportID != null && reportID != 0) {
            // Must run after initView has created the adapter, because setData calls notifyItem,
            // which calls adapter.notifyItemChanged. The response arrives asynchronously and
            // overwrites any rows the user filled in before it came back.
            getDetail(reportID);
        }
    }


    /**
     * 初始化View
     * 步骤导航
     * 初始化recycle
     *
     */
    private void initView() {
        TextView tv = findViewById(R.id.tv_next_step);
        tv.setText("下一步");
        TextView tv_head_title = findViewById(R.id.tv_head_title);
        tv_head_title.setText("选择报告类型");
        /**
         * 步骤导航
         */
        stepperIndicator = findViewById(R.id.mStepperIndicator);
        stepperIndicator.setCurrentStep(0);
        /**
         * 初始化recycle
         */
        rv = findViewById(R.id.rv);
        // This anonymous manager overrides the default layout params so that each row item gets
        // match-parent width and wrap-content height, and rows span the full list width.
        rv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                );
            }
        });

        // Fills mListData before the adapter is built, so the adapter starts with all five rows
        // and notifyItem can index 0 to 4 safely.
        loadData();
        adapter = new ChooseReportTypeAdapter(this, mListData);
        // The listener type comes from ChooseChildrenAdapter, yet it is passed to
        // ChooseReportTypeAdapter's setter. The position it reports is the row index from
        // loadData.
        adapter.setOnItemClickListener(new ChooseChildrenAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                itemClickListener(position);
            }
        });


        rv.setAdapter(adapter);
        //ItemDecoration添加 Divider
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    /**
     * Sends a tap on row N to that row's picker. Rows 2 to 4 make a new network request on every
     * tap, so each opening shows the latest server list. Positions outside 0 to 4 do nothing.
     */
    private void itemClickListener(int position) {
        switch (position) {
            case 0:
                chooseDate();
                break;
            case 1:
                showChooseStudentFrag();
                break;
            case 2:
                getSchoolYear();

                break;
            case 3:
                getTerms();
                break;
            case 4:
                getTypes();
                break;
        }
    }

    /**
     * 选择时间
     */
    private void chooseDate() {
        // The arguments bundle is empty. The fragment gets nothing from this screen and returns
        // its result only through onSure.
        ChooseDateBottomFrag frag = new ChooseDateBottomFrag();
        Bundle args = new Bundle();
        frag.setArguments(args);
        frag.setOnDateEndClickListener(new ChooseDateBottomFrag.OnDateEndClickListener() {
            @Override
            public void onSure(String startTime, String endTime) {
                Log.i(TAG, "startDate: " + startTime + " endDate: " + endTime);
                // The row shows the two strings joined with a dash, for example
                // "2023年09月01日-2024年01月31日". This happens before parsing, so if parsing throws,
                // the row still shows the new range while addInfoData keeps the times it held
                // before.
                notifyItem(0, startTime + "-" + endTime);
                try {
                    // Turns the displayed date text back into a long with the same year-month-day
                    // pattern the picker text uses. A text that does not fit the pattern throws,
                    // and the catch below only prints the stack trace.
                    long start = Time.convertString2Long2(startTime, "yyyy年MM月dd日");
                    long end = Time.convertString2Long2(endTime, "yyyy年MM月dd日");
                    Log.i(TAG, "onSure startTime: " + start + " endTime: " + end);
                    addInfoData.setStartTime(start);
                    addInfoData.setEndTime(end);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
        // The fragment tag is fixed. Tapping row 0 again adds another instance under the same tag.
        frag.show(getSupportFragmentManager(), "dateDialog");
    }

    /**
     * 获取Type项目
     */
    private void getTypes() {
        showLoading(null);
        RequestParams params = new RequestParams();
        ReportApi.getTypes(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                Log.i(TAG, responseObj.toString());
                dismissLoading();
                // The response is cast to the bean for this endpoint. The list field is replaced
                // on each successful fetch and is only read by the sheet's click handler.
                ReportTypesBean types = (ReportTypesBean) responseObj;
                mReportTypeList = types.getTerm();
                if (mReportTypeList != null && mReportTypeList.size() > 0) {
                    // Only title and gravity, cancel button and drag flags take effect here,
                    // because the title is null. The sheet is shown only when at least one type
                    // came back. On an empty or null list the user only sees a toast, and row 4
                    // keeps its old value.
                    showSimpleBottomSheetListReport(true, true, false, null, 2, true, false);
                } else {
                    showToast("未获取到类型数据");
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                dismissLoading();
                showToast(failuer.getEmsg());
            }
        });
    }

    /**
     * 获取Terms学期
     */
    private void getTerms() {
        showLoading(null);
        RequestParams params = new RequestParams();
        ReportApi.getTerms(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // Logs the first term's name only after the null and empty checks, so it cannot
                // fail on an empty response.
                Log.i(TAG, "getTerms: " + responseObj);
                dismissLoading();
                ReportTermsBean termsBean = (ReportTermsBean) responseObj;
                if (termsBean.getTerm() != null && termsBean.getTerm().size() > 0) {
                    Log.i(TAG, termsBean.getTerm().get(0).getName());
                }
                // termList is replaced even when the new value is null or empty. The sheet is not
                // shown in that case, so its click handler never reads the empty list.
                termList = termsBean.getTerm();
                if (termList != null && termList.size() > 0) {
                    showSimpleBottomSheetListTerm(true, true, false, null, 2, true, false);
                } else {
                    showToast("学期数据为空!");
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                dismissLoading();
                showToast(failuer.getEmsg());
            }
        });
    }

    /**
     * 获取学年集合
     */
    private void getSchoolYear() {
        showLoading(null);
        RequestParams params = new RequestParams();
        ReportApi.getSchoolYear(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                Log.i(TAG, "getSchoolYear: " + responseObj);
                dismissLoading();
                // Unchecked cast. The school-year endpoint returns a plain List of beans instead
                // of a wrapper object, unlike types and terms.
                schoolYearBeans = (List<SchoolYearBean>) responseObj;
                // When the list is empty, the picker is skipped and only a toast appears, so
                // addInfoData.schoolYearID stays at whatever it held before.
                if (schoolYearBeans != null && schoolYearBeans.size() > 0) {
                    /**
                     * 显示
                     */
                    showSimpleBottomSheetListYear(true, true, false, null, 2, true, false);
                } else {
                    showToast("学年数据为空");
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                dismissLoading();
                showToast(failuer.getEmsg());
            }
        });

    }

    /**
     * 选择学生
     */
    private void showChooseStudentFrag() {
        // The loading dialog is dismissed first in both callbacks. A null success response
        // therefore only clears the spinner and opens nothing.
        showLoading(null);
        RequestParams params = new RequestParams();
        // Fixed request values: first_row 0, per_page_num 100 and isuse 1. No further request
        // follows, so the picker lists only what this one response returns.
        params.put("first_row", "0");
        params.put("per_page_num", "100");
        params.put("isuse", "1");
        StudentApi.getStudentList(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                dismissLoading();
                if (responseObj != null) {
                    StudentList studentList = (StudentList) responseObj;
                    ChooseStudentReportBottomFrag frag = new ChooseStudentReportBottomFrag();
                    Bundle args = new Bundle();
                    // Bundle.putParcelableArrayList needs an ArrayList of Parcelable items, hence
                    // the cast on the returned list. The fragment reads the list back under the
                    // key "data".
                    args.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) studentList.getList());
                    frag.setArguments(args);
                    frag.setOnClickSureListener(new ChooseStudentReportBottomFrag.OnClickSureListener() {
                        @Override
                        public void onSure(StudentBean studentBean) {
                            // The student ID goes into addInfoData and the real name goes into row
                            // 1. The next-step check reads only the ID.
                            addInfoData.setStudentID(studentBean.getStudentID());
                            notifyItem(1, studentBean.getRealName());
                        }
                    });
                    frag.show(getSupportFragmentManager(), "dialog");
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                dismissLoading();
                showToast(failuer.getEmsg());
            }
        });

    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Each row starts with empty content, so the adapter shows only the titles until a pick or
        // setData fills them.
        ChooseReportTypeBean dateBean = new ChooseReportTypeBean();
        dateBean.setTitle("报告周期");
        dateBean.setContent("");
        mListData.add(dateBean);
        ChooseReportTypeBean stuBean = new ChooseReportTypeBean();
        stuBean.setTitle("选择学生");
        stuBean.setContent("");
        mListData.add(stuBean);
        ChooseReportTypeBean schoolYearBean = new ChooseReportTypeBean();
        schoolYearBean.setTitle("选择学年");
        schoolYearBean.setContent("");
        mListData.add(schoolYearBean);
        ChooseReportTypeBean termBean = new ChooseReportTypeBean();
        termBean.setTitle("选择学期");
        termBean.setContent("");
        mListData.add(termBean);
        ChooseReportTypeBean typeBean = new ChooseReportTypeBean();
        typeBean.setTitle("报告类型");
        typeBean.setContent("");
        mListData.add(typeBean);
    }

    /**
     * 初始化监听器
     * 下一步
     */
    private void initListener() {
        LinearLayout llNextStep = findViewById(R.id.ll_next_step);
        llNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in row order and stop at the first missing value, so the user is
                // prompted for one field at a time. A value of 0 counts as not chosen. Only the
                // start time is checked; endTime is set together with it in both chooseDate and
                // setData.
                if (addInfoData.getStartTime() == 0) {
                    showToast("请选择时间");
                    return;
                }
                if (addInfoData.getStudentID() == 0) {
                    showToast("请选择学生");
                    return;
                }
                if (addInfoData.getSchoolYearID() == 0) {
                    showToast("请选择学年");
                    return;
                }
                if (addInfoData.getTermID() == 0) {
                    showToast("请选择学期");
                    return;
                }
                if (addInfoData.getReportType() == 0) {
                    showToast("请选择报告类型");
                    return;
                }
                /**
                 * 跳转下一个页面
                 */
                Intent intent = new Intent(ChooseReportTypeActivity.this, ReportChooseAbilityActivity.class);
                // The whole accumulated addInfoData goes to the next step as one extra. Later
                // steps depend on all five fields being set here.
                intent.putExtra("addInfoData", addInfoData);
                // Always true, because onCreate stores a boxed int. The extra is 0 when this
                // screen was opened without a report ID.
                if (reportID != null) {
                    intent.putExtra("reportID", reportID);
                }
                startActivity(intent);
            }
        });
    }

    /**
     * 选择学年
     */
    private void showSimpleBottomSheetListYear(boolean gravityCenter, boolean addCancelBtn, boolean isBigTitle, CharSequence title, int cancelTextResId, boolean allowDragDismiss, boolean needRightMark) {

        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(getActivity());
        // addCancelBtn drives the cancel button and needRightMark drives the right mark; every caller
        // passes false for needRightMark, so the checked index below is never set.
        builder.setGravityCenter(gravityCenter)
                .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                .setTitle(title)
                .setAddCancelBtn(addCancelBtn)
                .setAllowDrag(allowDragDismiss)
                .setNeedRightMark(needRightMark)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        // The sheet is dismissed before the pick is applied. The position indexes
                        // schoolYearBeans, which matches because the items below are added in list
                        // order.
                        dialog.dismiss();
                        notifyItem(2, schoolYearBeans.get(position).getSchoolYear());
                        addInfoData.setSchoolYearID(schoolYearBeans.get(position).getSchoolYearID());
                    }
                });
        if (needRightMark) {
            builder.setCheckedIndex(40);
        }
        // One sheet item per bean, in list order, which keeps sheet position equal to list index
        // for the click handler above.
        for (SchoolYearBean bean : schoolYearBeans) {
            builder.addItem(bean.getSchoolYear());
        }
        builder.build().show();


    }

    /**
     * Writes the display text into row i and refreshes only that row. It needs adapter to exist
     * and i in 0 to 4, or get throws. The loop only logs every row's content.
     */
    private void notifyItem(int i, String text) {
        mListData.get(i).setContent(text);
        for (int j = 0; j < mListData.size(); j++) {
            Log.i(TAG, "mListData bean: " + mListData.get(j).getContent());
        }
        adapter.notifyItemChanged(i);
    }

    /**
     * 选择学期
     */
    private void showSimpleBottomSheetListTerm(boolean gravityCenter, boolean addCancelBtn, boolean isBigTitle, CharSequence title, int cancelTextResId, boolean allowDragDismiss, boolean needRightMark) {

        // Same sheet setup as the year picker, but the items are term names and a click fills row
        // 3 and termID.
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(getActivity());
        builder.setGravityCenter(gravityCenter)
                .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                .setTitle(title)
                .setAddCancelBtn(addCancelBtn)
                .setAllowDrag(allowDragDismiss)
                .setNeedRightMark(needRightMark)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        // Reads termList when clicked. If termList were replaced by a shorter list
                        // while this sheet is open, the position could run past its end.
                        notifyItem(3, termList.get(position).getName());
                        addInfoData.setTermID(termList.get(position).getId());
                    }
                });
        if (needRightMark) {
            builder.setCheckedIndex(40);
        }
        // Item order follows termList, so a click position maps straight to a term's name and ID.
        for (ReportTermsBean.Term bean : termList) {
            builder.addItem(bean.getName());
        }
        builder.build().show();


    }

    /**
     * 报告类型
     */
    private void showSimpleBottomSheetListReport(boolean gravityCenter, boolean addCancelBtn, boolean isBigTitle, CharSequence title, int cancelTextResId, boolean allowDragDismiss, boolean needRightMark) {

        // Same sheet setup again, for report types. A click fills row 4 and stores the type's ID
        // as reportType.
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(getActivity());
        builder.setGravityCenter(gravityCenter)
                .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                .setTitle(title)
                .setAddCancelBtn(addCancelBtn)
                .setAllowDrag(allowDragDismiss)
                .setNeedRightMark(needRightMark)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        // Name and ID come from the same list element, so the row text and the
                        // stored type always match.
                        notifyItem(4, mReportTypeList.get(position).getName());
                        addInfoData.setReportType(mReportTypeList.get(position).getId());
                    }
                });
        if (needRightMark) {
            builder.setCheckedIndex(40);
        }
        // Items are added in mReportTypeList order, which keeps the click position in step with
        // the list.
        for (ReportTypesBean.Term bean : mReportTypeList) {
            builder.addItem(bean.getName());
        }
        builder.build().show();
    }


    /**
     * 设置数据
     */
    private void setData(ReportDetailBean reportDetailBean) {
        // Fills rows and addInfoData from a loaded report, one field at a time. The period is set
        // only when both times are present. The stored times are the bean's values as they are,
        // and convertDay2String7 is used only for display.
        if (reportDetailBean.getStartTime() != null && reportDetailBean.getEndTime() != null) {
            notifyItem(0, Time.convertDay2String7(reportDetailBean.getStartTime()) + "-" + Time.convertDay2String7(reportDetailBean.getEndTime()));
            addInfoData.setStartTime(reportDetailBean.getStartTime());
            addInfoData.setEndTime(reportDetailBean.getEndTime());
        }
        // For student, term and report type, the display name and the ID are checked separately. A
        // detail with only an ID sets addInfoData but leaves the row blank, which still passes the
        // next-step check.
        if (reportDetailBean.getStudentInfo() != null) {
            if (reportDetailBean.getStudentInfo().getRealName() != null) {
                notifyItem(1, reportDetailBean.getStudentInfo().getRealName());
            }
            if (reportDetailBean.getStudentInfo().getStudentID() != null) {
                addInfoData.setStudentID(reportDetailBean.getStudentInfo().getStudentID());
            }
        }
        // The school year needs both its name and ID, so a half-filled year leaves both row 2 and
        // schoolYearID unchanged.
        if (reportDetailBean.getSchoolYear() != null && reportDetailBean.getSchoolYearID() != null) {
            notifyItem(2, reportDetailBean.getSchoolYear());
            addInfoData.setSchoolYearID(reportDetailBean.getSchoolYearID());
        }
        if (reportDetailBean.getTermInfo() != null) {
            if (reportDetailBean.getTermInfo().getName() != null) {
                notifyItem(3, reportDetailBean.getTermInfo().getName());
            }
            if (reportDetailBean.getTermInfo().getId() != null) {
                addInfoData.setTermID(reportDetailBean.getTermInfo().getId());
            }
        }
        if (reportDetailBean.getReportInfo() != null) {
            if (reportDetailBean.getReportInfo().getName() != null) {
                notifyItem(4, reportDetailBean.getReportInfo().getName());
            }
            if (reportDetailBean.getReportInfo().getId() != null) {
                addInfoData.setReportType(reportDetailBean.getReportInfo().getId());
            }
        }
    }


    /**
     * 获取详情
     */
    private void getDetail(Integer reportID) {
        // Uses the base class's tip dialog with a loading icon instead of showLoading. Both
        // callbacks must call DismissDialog before showing anything else.
        ShowDialog(null, QMUITipDialog.Builder.ICON_TYPE_LOADING, null);
        RequestParams params = new RequestParams();
        // RequestParams takes strings, so the boxed ID is sent as its decimal text, for example 42
        // becomes "42".
        params.put("reportID", reportID.toString());
        ReportApi.getDetail(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                if (responseObj != null) {
                    ReportDetailBean bean = (ReportDetailBean) responseObj;
                    setData(bean);
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                // Each handled error code shows its own dialog and then closes it after a delay.
                // -1 is checked on its own, not in the chain below, but it matches none of the
                // later codes, so only one branch runs. Codes not listed only clear the loading
                // dialog.
                if (failuer.getEcode() == -1) {
                    ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                        }
                    }, 3000);
                }
                // -4 shows the message with a loading icon and closes it after 5000 ms.
                if (failuer.getEcode() == -4) {
                    ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_LOADING, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                        }
                    }, 5000);
                } else if (failuer.getEcode() == -5) {
                    // -5 shows an info dialog, and after 2000 ms closes it and starts the Login
                    // screen. This screen is not finished, so it stays on the back stack.
                    ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_INFO, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            // The Intent is built with the application context but started from
                            // this activity, so no new-task flag is needed.
                            Intent intent = new Intent(MainApplication.getContext(), Login.class);
                            startActivity(intent);
                        }
                    }, 2000);
                } else if (failuer.getEcode() == -3) {
                    // -3 passes 4000L as ShowDialog's third argument instead of posting a delayed
                    // DismissDialog like the other branches.
                    ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, 4000L);
                } else if (failuer.getEcode() == -2 || failuer.getEcode() == 500) {
                    // -2 and HTTP-style 500 share one branch: a fail icon that closes after 2000
                    // ms.
                    ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                        }
                    }, 2000);
                }
            }
        });

    }


    /**
     * Returns this activity as a Context for the QMUI bottom-sheet builders.
     */
    private Context getActivity() {
        return this;
    }
}
