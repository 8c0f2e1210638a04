/*
 * Lets the user pick children for an observation record before moving on to AbilityChoiceActivity.
 * The record bean arrives in the "AddInfoActivity" extra. post fetches the class list with
 * showMode "2"; on success the list fills a five-column grid, children already in the record are
 * pre-checked, and tapping an item toggles its check. Every change goes through setChooseCount,
 * which refreshes the selected count and the select-all toggle from the check flags in mListData.
 * The "下一步" title button copies the checked children into the bean and passes it and their IDs on,
 * and a 3003 result from the next screen is forwarded back before this one finishes.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.AbilityRecordDetailBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.StudentList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.StudentBean;
import com.ixrizo.FiveTo.net.HttpInfor.StudentApi;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter.ChooseChildrenAdapter;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefresh;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.SkIndicate.StepperIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Step 2 of adding or editing an observation: choose children, then pass the record bean and their
 * IDs to AbilityChoiceActivity.
 */
public class ChooseChildrenActivity extends JBaseRefresh {
    /**
     * 进度指示器
     */
    private StepperIndicator stepperIndicator;
    private RecyclerView mRv;
    /**
     * Null until the first non-empty list arrives. Each StudentBean's check flag is the only
     * selection state, read by the count, the toggle and the next-step button.
     */
    private List<StudentBean> mListData;
    private ChooseChildrenAdapter mAdapter;
    private LinearLayout ll_check_all;
    private ImageView iv_circle;
    private TextView tv_state,tv_choose_count;
    /**
     * The record being added or edited: a nonzero postID means edit mode, and its student list
     * seeds the pre-checked children.
     */
    private AbilityRecordDetailBean abilityRecordDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the bean is already set during base-class setup;
        // initHeader and setSelect both read it.
        abilityRecordDetailBean = getIntent().getParcelableExtra("AddInfoActivity");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_choose_children;
    }

    @Override
    protected void initView() {
        stepperIndicator = findViewById(R.id.mStepperIndicator);
        mRv = findViewById(R.id.rv_choose_children);
        ll_check_all = findViewById(R.id.ll_check_all);
        iv_circle = findViewById(R.id.iv_circle);
        tv_state = findViewById(R.id.tv_state);
        tv_choose_count = findViewById(R.id.tv_choose_count);
    }

    @Override
    protected void initWidget() {
        titleBar.getRightView().setTextColor(getResources().getColor(R.color.subjectColor));
        //观察第一步
        stepperIndicator.setCurrentStep(1);
        // Five children per row in the grid.
        mRv.setLayoutManager(new GridLayoutManager(this,5));
    }

    @Override
    protected void post() {
        getStudentList();//获取学生列表
    }

    @Override
    protected void listener() {
        ll_check_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAll();
            }
        });
    }

    @Override
    protected TitleListener initHeader() {
        String title;
        // The title depends on postID; for example, postID 0 gives "新增观察".
        if (abilityRecordDetailBean.getPostID()!=0){
            title = "编辑观察";
        }else{
            title = "新增观察";
        }
        return new TitleListener(getJBaseActivity(),title,"下一步") {
            @Override
            public void onRightClick(View v) {
                // Three outcomes: a missing or empty list shows "班级暂无孩子", no checked child shows
                // "请选择孩子", and otherwise the next screen is launched.
                if (mListData!=null && mListData.size()>0){
                    List<StudentBean> select = new ArrayList<>();
                    for (StudentBean studentBean : mListData){
                        if (studentBean.isCheck()){
                            select.add(studentBean);
                        }
                    }
                    if (select.size()>0){
                        Intent intent = new Intent(getJBaseContent(),AbilityChoiceActivity.class);
                        // Each checked StudentBean is copied into a new StudentList entry,
                        // skipping null fields. The bean's student list is then replaced by these
                        // entries, which drops any selection stored there before.
                        List<StudentList> list = new ArrayList<>();
                        for (StudentBean studentBean : select){
                            StudentList studentList = new StudentList();
                            if (studentBean.getStudentID()!=null){
                                studentList.setStudentID(studentBean.getStudentID());
                            }
                            if (studentBean.getRealName()!=null){
                                studentList.setRealName(studentBean.getRealName());
                            }
                            if (studentBean.getHeadImgUrl()!=null){
                                studentList.setHeadImgUrl(studentBean.getHeadImgUrl());
                            }
                            if (studentBean.getSex()!=null){
                                studentList.setSex(studentBean.getSex());
                            }
                            list.add(studentList);
                        }
                        abilityRecordDetailBean.setStudentList(list);
                        intent.putExtra("AddInfoActivity",abilityRecordDetailBean);
                        // The same selection also goes out as a plain int array of student IDs in
                        // list order; for example, checked children with IDs 12 and 40 give {12,
                        // 40}.
                        int[] studentJsonArr = new int[select.size()];
                        for (int i=0;i<select.size();i++){
                            studentJsonArr[i] = select.get(i).getStudentID();
                        }
                        intent.putExtra("studentJsonArr",studentJsonArr);
                        startActivityLaunch.launch(intent);
                    }else{
                        ShowDialog("请选择孩子");
                    }
                }else{
                    ShowDialog("班级暂无孩子");
                }

            }
        };
    }

    @Override
    protected SmartRefreshListener initRefresh() {
        return new SmartRefreshListener(true) {

        };
    }

    private void getStudentList(){
        // Shows a loading dialog, which both callbacks dismiss first.
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams param = new RequestParams();
        param.put("showMode","2");
        StudentApi.getStudentList(param, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                if (responseObj!=null){
                    com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.StudentList data = (com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.StudentList)responseObj;
                    // A missing or empty list leaves mListData unchanged. The count then shows
                    // zero, and the next-step button reports that the class has no children.
                    if (data.getList()!=null && data.getList().size()!=0){
                        mListData = data.getList();
                        mAdapter = new ChooseChildrenAdapter(ChooseChildrenActivity.this,mListData);
                        mRv.setAdapter(mAdapter);
                        // Pre-checking runs after the adapter is set and before setChooseCount
                        // below, so the first count and toggle include the restored selection.
                        setSelect();
                        mAdapter.setOnItemClickListener(new ChooseChildrenAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int pos) {
                                StudentBean studentBean = mListData.get(pos);
                                studentBean.setCheck(!studentBean.isCheck());
                                // Only the tapped row is rebound; the count and toggle are then
                                // recomputed from the whole list.
                                mAdapter.notifyItemChanged(pos);
                                setChooseCount();
                            }
                        });
                    }
                    setChooseCount();
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                // Once the loading dialog is gone, the base class handles the failure.
                ChooseChildrenActivity.super.onFailure(failuer);
            }
        });
    }

    /**
     * 设置选中的人数
     */
    private void setChooseCount(){
        // Example: with three children and one checked, the label reads "当前选中\t1\t位小朋友", and since
        // two are unchecked the toggle offers "全选".
        int count = 0;
        if (mListData!=null){
            for (StudentBean studentBean : mListData){
                if (studentBean.isCheck()){
                    count += 1;
                }
            }
        }
        tv_choose_count.setText("当前选中\t"+count+"\t位小朋友");
        updateAll(hasUncheckedChild());
    }

    /**
     * 点击全选
     */
    private void checkAll(){
        if (mListData==null){
            return;
        }
        // If any child is unchecked, the tap selects everyone; otherwise it clears everyone.
        // setChooseCount runs last, so its updateAll call decides the final toggle state.
        if (hasUncheckedChild()){
            selectAll();
        }else{
           unSelectAll();
        }
        setChooseCount();
    }

    /**
     * 是否还有未选中的孩子
     */
    private boolean hasUncheckedChild(){
        // A null or empty list returns false, which makes setChooseCount show "取消全选".
        boolean hasUnchecked = false;
        if (mListData!=null && mListData.size()>0) {
            for (StudentBean studentBean : mListData){
                if (!studentBean.isCheck()){
                    hasUnchecked = true;
                    break;
                }
            }
        }
        return hasUnchecked;
    }

    private void selectAll(){
        for (int i=0;i<mListData.size();i++){
           mListData.get(i).setCheck(true);
        }
        updateAll(true);
        mAdapter.notifyDataSetChanged();
    }

    private void unSelectAll(){
        for (int i=0;i<mListData.size();i++){
            mListData.get(i).setCheck(false);
        }
        updateAll(false);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * True means some child is unchecked, so the toggle offers "全选" with the gray icon. False
     * means all are checked, so it offers "取消全选" with the round icon.
     */
    private void updateAll(boolean offerSelectAll){
        if (offerSelectAll){
            iv_circle.setBackgroundResource(R.drawable.vector_checked_gray);
            tv_state.setText("全选");
        }else{
            iv_circle.setBackgroundResource(R.drawable.vector_checked_round);
            tv_state.setText("取消全选");
        }
    }

    /**
     * Registered in a field initializer because registerForActivityResult has to be called before
     * the activity reaches the STARTED state.
     */
    private ActivityResultLauncher<Intent> startActivityLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // Result code 3003 from AbilityChoiceActivity is passed to this activity's caller and
            // closes this step; any other result keeps the user here.
            if (result.getResultCode()==3003){
                setResult(3003);
                finish();
            }
        }
    });


    private void setSelect(){
        // For each child already in the record, the first list entry with the same ID is checked
        // and counted. A NullPointerException in one comparison is printed, and the inner scan
        // goes on to the next entry.
        if (abilityRecordDetailBean!=null && mListData!=null && abilityRecordDetailBean.getStudentList()!=null && abilityRecordDetailBean.getStudentList().size()!=0){
            int checkStudentNum = 0;
            for (int i=0;i<abilityRecordDetailBean.getStudentList().size();i++){
                for (int j=0;j<mListData.size();j++){
                    try {
                        if (abilityRecordDetailBean.getStudentList().get(i).getStudentID() == mListData.get(j).getStudentID()){
                            mListData.get(j).setCheck(true);
                            checkStudentNum = checkStudentNum+1;
                            break;
                        }
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }
                }
            }
            // The success callback calls setChooseCount right after this, which sets the toggle
            // again from the same check flags.
            if (checkStudentNum==mListData.size()){
                updateAll(true);
            }else{
                updateAll(false);
            }
        }
    }
}
