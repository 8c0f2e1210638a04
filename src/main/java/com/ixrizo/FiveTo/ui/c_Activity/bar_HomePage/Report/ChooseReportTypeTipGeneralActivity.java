/*
 * Runs the first step of a report wizard. The user picks a student from a grid, then fills four
 * rows (report type, school year, term and date range): each of the first three rows opens a
 * bottom sheet built from a network response, and the last opens a date picker fragment. Every
 * choice is written into one shared ReportAddInfoData object and echoed into its row through
 * notifyItem. With a nonzero reportID extra, post() first loads that report's details to prefill
 * the object, then loads the student list so the stored student is marked. The next button checks
 * the fields and passes the object on, and a result code 2 from that screen is forwarded before
 * this one closes.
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
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ReportDetails.ReportDetailBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ReportTermsBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ReportTypesBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.SchoolYearBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.StudentBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.StudentList;
import com.ixrizo.FiveTo.net.HttpInfor.StudentApi;
import com.ixrizo.FiveTo.ui.a_Home.Login;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.ChooseDateBottomFrag;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter.ChooseChildrenAdapter;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter.ChooseReportTypeAdapter;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseTipGeneralActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.ShowDialogCallBack;
import com.ixrizo.SkIndicate.StepperIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Step one of the report flow; the stepper indicator is set to step 0 in initWidget.
 */
public class ChooseReportTypeTipGeneralActivity extends JBaseTipGeneralActivity {
    private StepperIndicator stepperIndicator;
    private TextView selectStuName;
    private RecyclerView rv;
    private RecyclerView stuListView;
    private ChooseChildrenAdapter mAdapter;
    private ChooseReportTypeAdapter adapter;
    /**
     * Holds exactly four rows built by loadData; index 0 is type, 1 is year, 2 is term and 3 is
     * period, and both itemClickListener and notifyItem depend on this order.
     */
    private List<ChooseReportTypeBean> mListData = new ArrayList<>();
    /**
     * Collects every choice made on this screen. An id or start time of 0 means nothing has been
     * chosen yet, which the next-step check relies on.
     */
    private ReportAddInfoData addInfoData = new ReportAddInfoData();

    /**
     * Set from the intent with a default of 0, so after onCreate it is never null; 0 means a new
     * report rather than an existing one.
     */
    private Integer reportID;

    /**
     * Only result code 2 from the next step is passed back, and it also closes this screen; any
     * other result leaves the user here to change choices.
     */
    private ActivityResultLauncher<Intent> startActivityLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == 2) {
                setResult(2);
                finish();
            }
        }
    });

    /**
     * Each of these lists is replaced whenever its request succeeds. Sheet click handlers index
     * into the current list, so the list must not change between building a sheet and a click on
     * it.
     */
    private List<ReportTypesBean.Term> mReportTypeList=new ArrayList<>();
    private  List<SchoolYearBean>schoolYearBeans=new ArrayList<>();
    private  List<ReportTermsBean.Term>termList= new ArrayList<>();


    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_choose_report_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the field is already set when the base class's creation
        // work runs.
        reportID = getIntent().getIntExtra("reportID", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_next_step)).setText("下一步");
        ((TextView) findViewById(R.id.tv_head_title)).setText("选择报告类型");
        stepperIndicator = findViewById(R.id.mStepperIndicator);
        selectStuName = findViewById(R.id.textViewName);
        rv = findViewById(R.id.rv);
        stuListView = findViewById(R.id.mRecyclerView);
    }

    @Override
    protected void initWidget() {
        stepperIndicator.setCurrentStep(0);
        // Students are shown in a grid of six columns.
        stuListView.setLayoutManager(new GridLayoutManager(this, 6));
        // The default layout params are overridden so each row fills the list's width and wraps
        // its height.
        rv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        // Rows must exist in mListData before the adapter is built from it.
        loadData();
        adapter = new ChooseReportTypeAdapter(this, mListData);
        // Row clicks are routed by position to itemClickListener.
        adapter.setOnItemClickListener(new ChooseChildrenAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                itemClickListener(pos);
            }
        });
        rv.setAdapter(adapter);
        //添加分割线
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

    }


    /**
     * Creates the four rows with empty content; the content is later filled by user picks or by
     * setData.
     */
    private void loadData() {
        ChooseReportTypeBean item = new ChooseReportTypeBean();
        item.setTitle("报告类型");
        item.setContent("");
        mListData.add(item);

        item = new ChooseReportTypeBean();
        item.setTitle("选择学年");
        item.setContent("");
        mListData.add(item);

        item = new ChooseReportTypeBean();
        item.setTitle("选择学期");
        item.setContent("");
        mListData.add(item);

        item = new ChooseReportTypeBean();
        item.setTitle("报告周期");
        item.setContent("");
        mListData.add(item);
    }

    @Override
    protected void listener() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.ll_next_step).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in a fixed order (student, type, year, term, start time), and the
                // first zero shows its prompt and stops, so only one message appears per tap.
                if (addInfoData.getStudentID() == 0) {
                    ShowDialog("请选择学生");
                    return;
                }
                if (addInfoData.getReportType() == 0) {
                    ShowDialog("请选择报告类型");
                    return;
                }
                if (addInfoData.getSchoolYearID() == 0) {
                    ShowDialog("请选择学年");
                    return;
                }
                if (addInfoData.getTermID() == 0) {
                    ShowDialog("请选择学期");
                    return;
                }
                if (addInfoData.getStartTime() == 0) {
                    ShowDialog("请选择时间");
                    return;
                }
                Intent intent = new Intent(ChooseReportTypeTipGeneralActivity.this, ReportChoiceAbilityTipGeneralActivity.class);
                // Because onCreate always sets reportID, this extra is always sent, including 0
                // for a new report.
                if (reportID != null) {
                    intent.putExtra("reportID", reportID);
                }
                intent.putExtra("addInfoData", addInfoData);
                startActivityLaunch.launch(intent);
            }
        });
    }

    //item的点击事件
    private void itemClickListener(int pos) {
        // Positions match the row order built in loadData; other positions do nothing.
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

            default:
                break;
        }

    }

    /**
     * Shows a loading dialog, fetches the report types and opens the sheet only if at least one
     * type came back; otherwise, or on failure, a message is shown.
     */
    private void getTypes() {
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        ReportApi.getTypes(new RequestParams(), new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                ReportTypesBean bean=(ReportTypesBean) responseObj;
                // Replaces the previous list; a null list is treated like an empty one by the
                // check below.
                mReportTypeList= bean.getTerm();
                if(mReportTypeList!=null&&mReportTypeList.size()>0){
                    showSimpleBottomSheetListReport(null);
                }else {
                    ShowDialog("未获取到类型数据");
                }

            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                ShowDialog(failuer.getEmsg());

            }
        });
    }

    /**
     * Every caller passes a null title. Items are added in list order, so the clicked position is
     * also the index into mReportTypeList.
     */
    private void showSimpleBottomSheetListReport(CharSequence title) {
        final QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(getJBaseContent());
        builder.setGravityCenter(true)
                .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                .setTitle(title)
                .setAddCancelBtn(true)
                .setAllowDrag(true)
                .setNeedRightMark(false)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        // The name is shown in row 0 while the id goes into the report type field;
                        // the id is what the next-step check tests.
                        notifyItem(0,mReportTypeList.get(position).getName());
                        addInfoData.setReportType(mReportTypeList.get(position).getId());
                    }
                });
        for (ReportTypesBean.Term term:mReportTypeList){
            builder.addItem(term.getName());
        }
        builder.build().show();
    }


    /**
     * Same flow as getTypes, but here the response object itself is cast to the list of years
     * rather than being read from a wrapper bean.
     */
    private void getSchoolYear() {
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        ReportApi.getSchoolYear(new RequestParams(), new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                {
                    DismissDialog();
                    schoolYearBeans = (List<SchoolYearBean>) responseObj;
                    if (schoolYearBeans !=null&& schoolYearBeans.size()>0) {
                        showSimpleBottomSheetListYear(null);
                    }else {
                        ShowDialog("学年数据为空");
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                {
                    DismissDialog();
                    ShowDialog(failuer.getEmsg());
                }
            }
        });
    }

    /**
     * Same sheet layout as the report type sheet, filled with year labels in list order.
     */
    private void showSimpleBottomSheetListYear(CharSequence title) {
        final QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(getJBaseContent());
        builder.setGravityCenter(true)
                .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                .setTitle(title)
                .setAddCancelBtn(true)
                .setAllowDrag(true)
                .setNeedRightMark(false)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        // Row 1 shows the year text, and the year id is stored for the request
                        // that follows.
                        notifyItem(1, schoolYearBeans.get(position).getSchoolYear());
                        addInfoData.setSchoolYearID(schoolYearBeans.get(position).getSchoolYearID());
                    }
                });
        for (SchoolYearBean schoolYearBean:schoolYearBeans){
            builder.addItem(schoolYearBean.getSchoolYear());
        }
        builder.build().show();
    }

    /**
     * Same flow as getTypes, reading the term list from the returned bean.
     */
    private void getTerms() {
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        ReportApi.getTerms(new RequestParams(), new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                ReportTermsBean bean=(ReportTermsBean) responseObj;
                termList=bean.getTerm();
                if (termList !=null&& termList.size()>0) {
                    showSimpleBottomSheetListTerm(null);
                }else {
                    ShowDialog("学期数据为空!");
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {

                DismissDialog();
                ShowDialog(failuer.getEmsg());
            }
        });
    }

    /**
     * Term sheet; the position maps straight into termList.
     */
    private void showSimpleBottomSheetListTerm(CharSequence title) {
        final QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(getJBaseContent());
        builder.setGravityCenter(true)
                .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                .setTitle(title)
                .setAddCancelBtn(true)
                .setAllowDrag(true)
                .setNeedRightMark(false)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        // Row 2 shows the term name and its id becomes the term id.
                        notifyItem(2,termList.get(position).getName());
                        addInfoData.setTermID(termList.get(position).getId());
                    }
                });
        for (ReportTermsBean.Term term1: termList) {
            builder.addItem(term1.getName());
        }
        builder.build().show();
    }

    /**
     * Opens the date range picker with an empty argument bundle, and on confirm stores both ends
     * of the range.
     */
    private void chooseDate() {
        ChooseDateBottomFrag chooseDateBottomFragment = new ChooseDateBottomFrag();
        chooseDateBottomFragment.setArguments(new Bundle());

        chooseDateBottomFragment.setOnDateEndClickListener(new ChooseDateBottomFrag.OnDateEndClickListener() {
            @Override
            public void onSure(String startDate, String endDate) {
                // The row text is set before parsing. If parsing throws, the row still shows the
                // range while the stored times keep their earlier values; a start time still at 0
                // then blocks the next step.
                notifyItem(3, startDate + "-" + endDate);
                try {
                    // The pattern (year, month and day each followed by its Chinese unit) must
                    // match the strings the fragment returns, or parsing fails into the catch
                    // below.
                    long startTime = Time.convertString2Long2(startDate, "yyyy年MM月dd日");
                    long endTime = Time.convertString2Long2(endDate, "yyyy年MM月dd日");
                    addInfoData.setStartTime(startTime);
                    addInfoData.setEndTime(endTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        chooseDateBottomFragment.show(getSupportFragmentManager(), "dateDialog");
    }

    /**
     * pos must be 0 to 3. The row's content is updated and only that row is redrawn.
     */
    private void notifyItem(int pos, String con) {
        mListData.get(pos).setContent(con);
        adapter.notifyItemChanged(pos);
    }

    @Override
    protected void post() {
        // Null or 0 means a new report, so only the student list is loaded; otherwise the details
        // are loaded first, and they then load the list.
        if (reportID == null || reportID == 0) {
            initChildList();
        } else {
            getDetail(reportID);
        }
    }

    /**
     * Returns 1 when the stored student id is found in the list and 0 otherwise; the match is
     * marked as checked and its name shown. For example, with stored id 7 at index 2, entries 0
     * and 1 are skipped, entry 2 is marked, and the loop breaks and returns 1.
     */
    private int setSelect(List<StudentBean> list) {
        int select=0;
        // With no student chosen yet (id 0) or a null list, nothing is marked and 0 is returned.
        if (addInfoData.getStudentID() != 0 && list != null) {
            for (int i = 0; i < list.size(); i++) {
                try {
                    if (addInfoData.getStudentID() == list.get(i).getStudentID()) {
                        list.get(i).setCheck(true);
                        select++;
                        selectStuName.setText(list.get(i).getRealName());
                        break;
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
        return select;
    }

    /**
     * Copies each non-null part of a loaded report into addInfoData and the matching row. Missing
     * parts keep their zero defaults, so the next-step check still reports them.
     */
    private void setData(ReportDetailBean bean) {

        if (bean.getStudentInfo() != null) {
            if (bean.getStudentInfo().getRealName() != null) {
                selectStuName.setText(bean.getStudentInfo().getRealName());
            }
            if (bean.getStudentInfo().getStudentID() != null) {
                addInfoData.setStudentID(bean.getStudentInfo().getStudentID());
            }
        }
        if (bean.getReportInfo() != null) {
            if (bean.getReportInfo().getName() != null) {
                notifyItem(0,bean.getReportInfo().getName());
            }
            if (bean.getReportInfo().getId() != null) {
                addInfoData.setReportType(bean.getReportInfo().getId());
            }
        }
        // Both the year text and the year id must be present before either is applied.
        if (bean.getSchoolYear() != null&&bean.getSchoolYearID()!=null) {
            notifyItem(1, bean.getSchoolYear());
            addInfoData.setSchoolYearID(bean.getSchoolYearID());
        }
        if (bean.getTermInfo() != null) {
            if (bean.getTermInfo().getName() != null) {
                notifyItem(2, bean.getTermInfo().getName());
            }
            if (bean.getTermInfo().getId() != null) {
                addInfoData.setTermID(bean.getTermInfo().getId());
            }
        }
        if (bean.getStartTime() != null&&bean.getEndTime()!=null) {
            // The start and end values are formatted for display with convertDay2String7, while
            // the raw values are stored unchanged.
            notifyItem(3, Time.convertDay2String7(bean.getStartTime()) + "-" + Time.convertDay2String7(bean.getEndTime()));
            addInfoData.setStartTime(bean.getStartTime());
            addInfoData.setEndTime(bean.getEndTime());
        }
        // Ability list, attachments and comment have no row here; they are only carried in
        // addInfoData to the next step.
        if (bean.getAbilityList() != null) {
            addInfoData.setAbilityList(bean.getAbilityList());
        }
        if (bean.getAttachList() != null) {
            addInfoData.setAttachList(bean.getAttachList());
        }
        if (bean.getComment() != null) {
            addInfoData.setComment(bean.getComment());
        }
    }

    /**
     * Loads an existing report and then the student list. The list is requested on both success
     * and failure, so setSelect can mark the report's student when the details arrived.
     */
    private void getDetail(Integer reportID) {
        ShowDialog(null, JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
        RequestParams params = new RequestParams();
        // The id is sent as its string form.
        params.put("reportID", reportID.toString());
        ReportApi.getDetail(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                if (responseObj != null) {
                    ReportDetailBean bean = (ReportDetailBean) responseObj;
                    setData(bean);
                }
                initChildList();
            }

            @Override
            public void onFailure(OkHttpException failure) {
                DismissDialog();
                initChildList();
                // The -1 check stands alone. Codes -4, -5, -3 and -2 or 500 form a separate chain,
                // and any other code shows no message.
                if (failure.getEcode() == -1) {
                    ShowDialog(failure.getEmsg(), JBaseTipActivity.ShowType.FAIL, JBaseTipActivity.ShowTime.THREE, new ShowDialogCallBack() {
                        @Override
                        public void method() {
                            DismissDialog();
                        }
                    });
                }
                if (failure.getEcode() == -4) {
                    ShowDialog(failure.getEmsg(), JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.FIVE, new ShowDialogCallBack() {
                        @Override
                        public void method() {
                            DismissDialog();

                        }
                    });
                } else if (failure.getEcode() == -5) {
                    ShowDialog(failure.getEmsg(), JBaseTipActivity.ShowType.INFO, JBaseTipActivity.ShowTime.TWO, new ShowDialogCallBack() {
                        @Override
                        public void method() {
                            // For -5, the dialog's callback opens the login screen.
                            Intent intent = new Intent(MainApplication.getContext(), Login.class);
                            startActivity(intent);
                        }
                    });
                } else if (failure.getEcode() == -3) {
                    ShowDialog(failure.getEmsg(), JBaseTipActivity.ShowType.FAIL, JBaseTipActivity.ShowTime.FOUR);
                } else if (failure.getEcode() == -2 || failure.getEcode() == 500) {
                    ShowDialog(failure.getEmsg(), JBaseTipActivity.ShowType.FAIL, JBaseTipActivity.ShowTime.TWO, new ShowDialogCallBack() {
                        @Override
                        public void method() {
                            DismissDialog();
                        }
                    });
                }

            }
        });
    }

    /**
     * Requests students with showMode "2". The grid adapter gets mode 1 and the setSelect result,
     * so a student taken from a loaded report appears already checked.
     */
    private void initChildList() {
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        params.put("showMode", "2");
        StudentApi.getStudentList(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                // An empty or missing list leaves the grid without an adapter, so no student can
                // be picked and the next step stays blocked on student id 0.
                if (responseObj != null) {
                    StudentList studentList = (StudentList) responseObj;
                    if (studentList.getList() != null && studentList.getList().size() != 0) {
                        List<StudentBean> students=studentList.getList();
                        int select= setSelect(students);
                        mAdapter = new ChooseChildrenAdapter(ChooseReportTypeTipGeneralActivity.this, students,1,select);
                        stuListView.setAdapter(mAdapter);
                        // A click handler is added only when no student was preselected. After a
                        // loaded report marks its student, taps on the grid do not change the
                        // stored student id.
                        if (select==0) {
                            mAdapter.setOnItemClickListener(new ChooseChildrenAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View itemView, int pos) {
                                    // The tapped position indexes the same list the adapter was
                                    // built from.
                                    StudentBean bean = students.get(pos);
                                    addInfoData.setStudentID(bean.getStudentID());
                                    selectStuName.setText(bean.getRealName());
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                ShowDialog(failuer.getEmsg());
            }
        });
    }

}
