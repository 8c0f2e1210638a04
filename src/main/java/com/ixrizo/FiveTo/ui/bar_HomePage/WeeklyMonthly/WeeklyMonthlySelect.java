/*
 * Lets the user choose students for a weekly or monthly report and then publishes that report. A
 * WeeklyMonthlyDetalis object arrives in the intent under "data". If it already carries a student
 * list, loadData turns each entry into a WeeklyMonthlyPostDt row; if not, getList fetches the
 * class roster and builds rows from it. A header above a two-column grid shows a "selected/total"
 * counter and a select-all checkbox, and both are kept in step with each row's checkbox through
 * the adapter. Editing a row opens WeeklyMonthlySelectWeeklyMonthly and writes its result back
 * into that row. The top-bar publish button fills weeklyMonthlyPostD and calls add() to post it.
 */
package com.ixrizo.FiveTo.ui.bar_HomePage.WeeklyMonthly;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.qiniu.android.utils.StringUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.ixrizo.FiveTo.Adapter.WeeklyActivity.WeeklyMonthlySelectAdapter;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.Http.OkHttpException;
import com.ixrizo.FiveTo.net.Http.RequestParams;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.ClassManagementApi;
import com.ixrizo.FiveTo.net.HttpInfor.Api.WeeklyMonthlyApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.StuList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.StuListD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.MonthlyStuList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.WeeklyMonthlyDetalis;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.WeeklyMonthlyPostD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.WeeklyMonthlyPostDt;
import com.ixrizo.FiveTo.ui.Login.Login;
import com.ixrizo.FiveTo.util.Time;
import com.ixrizo.FiveTo.widget.Pagelet.InnerItemOnclickListener1;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Calls run in this order: onCreate reads the intent extra, init binds views, and start builds the
 * top bar and then the list, so the adapter and weeklyMonthlyPostD exist before any click handler
 * can fire.
 */
public class WeeklyMonthlySelect extends AppCompatActivity {



    private QMUITopBar qmuiTopBar;
    private SwipeRecyclerView recyclerView;
    /**
     * Report received from the launching screen; it supplies the initial rows, the adapter type
     * and the values copied into the publish request.
     */
    private WeeklyMonthlyDetalis weeklyMonthlyDetalis;
    /**
     * Holds the rows and their selection state; the header counter, the select-all checkbox and
     * the publish handler all read from it.
     */
    private WeeklyMonthlySelectAdapter weeklyMonthlySelectAdapter;
    /**
     * Request model, created in setDate and filled only when publish is tapped; add() reads it
     * field by field.
     */
    private WeeklyMonthlyPostD weeklyMonthlyPostD;
    /**
     * Header label showing "selected/total", rewritten after every change in selection.
     */
    private TextView t_num;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weeklymonthlyselect);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The cast follows the key "data" that the launching screen uses; the result can be null,
        // and setDate checks for that before reading the student list.
        weeklyMonthlyDetalis = (WeeklyMonthlyDetalis) getIntent().getSerializableExtra("data");
        init();
        start();
    }

    private void init(){
        qmuiTopBar = (QMUITopBar) findViewById(R.id.TopBar);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.mRecyclerView);
    }

    private void start(){
        TopBar();
        setDate();
    }

    /**
     * Sets the title and a back button that closes the screen without setting a result, then the
     * publish button.
     */
    private void TopBar(){
        qmuiTopBar.setTitle("选择学生");
        qmuiTopBar.addLeftImageButton(R.mipmap.back1, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Publish copies the adapter's rows and the report's fields into weeklyMonthlyPostD,
        // filling in defaults where a field is null, then sends them with add().
        qmuiTopBar.addRightTextButton("发布", R.id.qmui_dialog_title_id).setOnClickListener(new View.OnClickListener() { // 发送
            @Override
            public void onClick(View v) {
                //发布
                //id
                if(weeklyMonthlySelectAdapter.getAllList()!=null){
                    // All rows go into monthlyJson, selected or not; each row's isDisplay value
                    // carries its selection to the server.
                    weeklyMonthlyPostD.setMonthlyJson(weeklyMonthlySelectAdapter.getAllList());
                }
                if(weeklyMonthlyDetalis.getBatchMonthlyID()!=null){
                    weeklyMonthlyPostD.setBatchMonthlyID(weeklyMonthlyDetalis.getBatchMonthlyID());
                }

                //周报月报类型
                if(weeklyMonthlyDetalis.getType()==1){
                    weeklyMonthlyPostD.setMonthlyType(1);
                }else {
                    weeklyMonthlyPostD.setMonthlyType(2);
                }

                //标题
                if(weeklyMonthlyDetalis.getTitle()!=null&&!weeklyMonthlyDetalis.getTitle().isEmpty()){
                    weeklyMonthlyPostD.setTitle(weeklyMonthlyDetalis.getTitle());
                }
                //推进计划
                if(weeklyMonthlyDetalis.getLessonPlanContents()!=null&&!weeklyMonthlyDetalis.getLessonPlanContents().isEmpty()){
                    weeklyMonthlyPostD.setLessonPlanContents(weeklyMonthlyDetalis.getLessonPlanContents());
                }
                //时间
                if(weeklyMonthlyDetalis.getAddTime()!=null){
                    weeklyMonthlyPostD.setAddTime(weeklyMonthlyDetalis.getAddTime());
                }else {
                    // A report with no add time is stamped with the current time from
                    // Time.getTimeInSecond.
                    weeklyMonthlyPostD.setAddTime(Time.getTimeInSecond());
                }
                //是否是草稿
                if(weeklyMonthlyDetalis.getIsDraft()!=null){
                    weeklyMonthlyPostD.setIsDraft(weeklyMonthlyDetalis.getIsDraft());
                }else {
                    // When the report carries no draft flag, 1 is sent; likewise, status falls
                    // back to 1 below.
                    weeklyMonthlyPostD.setIsDraft(1);
                }
                //状态
                if(weeklyMonthlyDetalis.getStatus()!=null){
                    weeklyMonthlyPostD.setStatus(weeklyMonthlyDetalis.getStatus());
                }else {
                    weeklyMonthlyPostD.setStatus(1);
                }

                add();
            }
        });
    }

    /**
     * Builds the request model, the grid, the header and the adapter, then fills rows from the
     * incoming report when it has any.
     */
    private void setDate(){
        weeklyMonthlyPostD = new WeeklyMonthlyPostD();

        // Two rows per line in the grid; the header is inflated against the RecyclerView with
        // attach false, so addHeaderView places it later.
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        View header = getLayoutInflater().inflate(R.layout.weeklymonthlyselectheader,recyclerView,false);
        t_num = (TextView) header.findViewById(R.id.t_num);


        if(weeklyMonthlyDetalis!=null){
            // An existing list sets the counter from its isDisplay flags; an empty or null list
            // falls through to a roster request instead.
            if(weeklyMonthlyDetalis.getMonthlyStuList()!=null&&weeklyMonthlyDetalis.getMonthlyStuList().size()!=0){
                int num = 0;
                for (int i = 0 ; i < weeklyMonthlyDetalis.getMonthlyStuList().size();i++){
                    // Only isDisplay equal to 1 counts as selected, and null counts as not
                    // selected; with 5 entries of which 3 have isDisplay 1, the label reads "3/5".
                    if(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getIsDisplay()!=null&&weeklyMonthlyDetalis.getMonthlyStuList().get(i).getIsDisplay()==1){
                        num = num + 1;
                    }
                }
                t_num.setText(num+"/"+weeklyMonthlyDetalis.getMonthlyStuList().size());
            }else {
                // The roster request starts before the adapter is built below, so its callback
                // relies on the response arriving after setDate has returned.
                getList();
            }
        }

        CheckBox checkBox = (CheckBox) header.findViewById(R.id.CheckBox1);
        // This listener also fires when row changes call setChecked, so each branch acts only when
        // the checkbox and the adapter disagree.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int num = weeklyMonthlySelectAdapter.getItemCount();
                Integer Choose = weeklyMonthlySelectAdapter.getChoose();
                if(isChecked){
                    // With 5 rows and 2 chosen, ticking the header passes 2 != 5 and selects all.
                    // When the row handler sets the box checked because every row is already
                    // chosen, Choose equals num and nothing is changed.
                    if(Choose!=num){
                        weeklyMonthlySelectAdapter.setChoose(true);
                        Integer choose = weeklyMonthlySelectAdapter.getChoose();
                        t_num.setText(choose+"/"+num);
                    }

                }else {
                    // Unticking clears all rows only when every row was chosen. When the row
                    // handler unticks the box because one row was deselected, Choose is below num,
                    // so the other selections stay.
                    if(Choose==num){
                        weeklyMonthlySelectAdapter.setChoose(false);
                        Integer choose = weeklyMonthlySelectAdapter.getChoose();
                        t_num.setText(choose+"/"+num);
                    }
                }
            }
        });

        // The header is added before setAdapter is called.
        recyclerView.addHeaderView(header);

        // The report type is passed so the adapter can vary by report kind. The listener handles
        // taps on a row's buttons and changes to its checkbox, both reported with the row's data
        // position.
        weeklyMonthlySelectAdapter = new WeeklyMonthlySelectAdapter(this, weeklyMonthlyDetalis.getType(), new InnerItemOnclickListener1() {
            @Override
            public void OnClick(int DataPosition, View View) {
                int id = View.getId();

                if(id==R.id.tv_cancel){
                    Toast.makeText(WeeklyMonthlySelect.this, "待加", Toast.LENGTH_SHORT).show();
                }

                // Opens the per-student editor with that row's data and position; the result comes
                // back through startActivitylaunch.
                if(id == R.id.tv_ensure){

                    Intent intent = new Intent(WeeklyMonthlySelect.this, WeeklyMonthlySelectWeeklyMonthly.class);
                    intent.putExtra("data",weeklyMonthlySelectAdapter.getWeeklyMonthlyApiDataStu(DataPosition));
                    intent.putExtra("dataPosition",DataPosition);
                    startActivitylaunch.launch(intent);

                }
            }

            @Override
            public void OnCheckedChange(int DataPosition , View View , boolean isChecked) {

                // Only the row checkbox with id choose changes selection; other views that report
                // a checked change are ignored.
                if (View.getId() == R.id.choose){

                    weeklyMonthlySelectAdapter.setMultipleChoice(DataPosition,isChecked);

                    // A null from isAllChoose leaves the header checkbox and the counter
                    // untouched; otherwise the header is synced, which re-enters the listener
                    // above without changing any selection.
                    if(weeklyMonthlySelectAdapter.isAllChoose()!=null){
                        if( weeklyMonthlySelectAdapter.isAllChoose()){
                            checkBox.setChecked(true);
                        }else {
                            checkBox.setChecked(false);
                        }
                        Integer choose = weeklyMonthlySelectAdapter.getChoose();
                        t_num.setText(choose+"/"+weeklyMonthlySelectAdapter.getItemCount());
                    }
                }

            }
        });
        // Turns on the library's default load-more footer.
        recyclerView.useDefaultLoadMore();
        recyclerView.setAdapter(weeklyMonthlySelectAdapter);

        // Fills rows from the incoming report; when the report has no students this does nothing
        // and the roster request started above fills the list.
        loadData();

    }

    /**
     * Maps each MonthlyStuList entry to a fresh WeeklyMonthlyPostDt, copying only non-null fields
     * so the rest keep the row's defaults, then hands the whole list to the adapter at once.
     */
    private void loadData(){
        List<WeeklyMonthlyPostDt> weeklyMonthlyPostDts = new ArrayList<>();
        if(weeklyMonthlyDetalis!=null&&weeklyMonthlyDetalis.getMonthlyStuList()!=null&&weeklyMonthlyDetalis.getMonthlyStuList().size()!=0){
            for (int i = 0 ; i < weeklyMonthlyDetalis.getMonthlyStuList().size();i++){
                WeeklyMonthlyPostDt dt = new WeeklyMonthlyPostDt();
                if(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getIsDisplay()!=null){
                    dt.setIsDisplay(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getIsDisplay());
                }
                // getStudentInfo is read without a null check, so each entry must carry student
                // info before its image URL, name and ID can be copied.
                if(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getStudentInfo().getHeadImgUrl()!=null){
                    dt.setHeadUrl(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getStudentInfo().getHeadImgUrl());
                }
                if(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getStudentInfo().getRealName()!=null){
                    dt.setName(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getStudentInfo().getRealName());
                }
                if(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getStudentInfo().getStudentID()!=null){
                    dt.setStudentID(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getStudentInfo().getStudentID());
                }
                if(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getComment()!=null){
                    dt.setComment(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getComment());
                }
                if(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getMonthlyID()!=null){
                    dt.setMonthlyID(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getMonthlyID());
                }
                if(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getPostID()!=null){
                    dt.setPostID(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getPostID());
                }
                if(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getIsAttendance()!=null){
                    dt.setIsAttendance(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getIsAttendance());
                }
                if(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getIsAbility()!=null){
                    dt.setIsAbility(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getIsAbility());
                }
                // Attachment and portfolio lists are copied only when they are non-empty, so an
                // empty list is left unset on the row.
                if(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getAttachList()!=null&&weeklyMonthlyDetalis.getMonthlyStuList().get(i).getAttachList().size()!=0){
                    dt.setAttachList(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getAttachList());
                }
                if(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getPortfolioAttachList()!=null&&weeklyMonthlyDetalis.getMonthlyStuList().get(i).getPortfolioAttachList().size()!=0){
                    dt.setPortfolioAttachList(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getPortfolioAttachList());
                }

                if(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getMonthlyType()!=null){
                    dt.setMonthlyType(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getMonthlyType());
                }
                if(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getMonthlyName()!=null){
                    dt.setMonthlyName(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getMonthlyName());
                }
                if(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getMonthlyUrl()!=null){
                    dt.setMonthlyUrl(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getMonthlyUrl());
                }
                if(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getAddTime()!=null){
                    dt.setAddTime(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getAddTime());
                }
                weeklyMonthlyPostDts.add(dt);
            }

            weeklyMonthlySelectAdapter.notifyDataSetChanged( weeklyMonthlyPostDts);
        }
    }

    /**
     * Asks ClassManagementApi for the student list with showMode "2" and builds one unselected row
     * per student.
     */
    private void getList(){
        RequestParams params = new RequestParams();
        params.put("showMode",2+"");
        ClassManagementApi.getList(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                if(responseObj!=null){
                    //调接口成功
                    StuList stuList = (StuList) responseObj;
                    List<WeeklyMonthlyPostDt> weeklyMonthlyPostDts = new ArrayList<>();

                    // The student ID is stored as its string form, and blank names or image URLs
                    // are skipped rather than copied.
                    for (int i = 0; i < stuList.getList().size(); i++){
                        WeeklyMonthlyPostDt weeklyMonthlyPostDt= new WeeklyMonthlyPostDt();

                        if(stuList.getList().get(i).getStudentID()!=null){
                            weeklyMonthlyPostDt.setStudentID(stuList.getList().get(i).getStudentID().toString());
                        }

                        if(stuList.getList().get(i).getRealName()!=null&&!stuList.getList().get(i).getRealName().isEmpty()){
                            weeklyMonthlyPostDt.setName(stuList.getList().get(i).getRealName());
                        }

                        if(stuList.getList().get(i).getHeadImgUrl()!=null&&!stuList.getList().get(i).getHeadImgUrl().isEmpty()){
                            weeklyMonthlyPostDt.setHeadUrl(stuList.getList().get(i).getHeadImgUrl());
                        }
                        // Every roster row starts unselected, so with 12 students the counter
                        // reads "0/12".
                        weeklyMonthlyPostDt.setIsDisplay(0);

                        weeklyMonthlyPostDts.add(weeklyMonthlyPostDt);
                    }

                    // A null response changes nothing, so the counter and the list stay empty.
                    t_num.setText("0/"+weeklyMonthlyPostDts.size());
                    weeklyMonthlySelectAdapter.notifyDataSetChanged( weeklyMonthlyPostDts);
                }

            }
            @Override
            public void onFailure(OkHttpException failuer) {
                if(failuer.getEcode()==-1||failuer.getEcode()==-2||failuer.getEcode()==-3||failuer.getEcode()==-4||failuer.getEcode()==500){
                    Toast.makeText(WeeklyMonthlySelect.this,failuer.getEmsg(),Toast.LENGTH_SHORT).show();
                }
                if(failuer.getEcode()==-5){
                    Toast.makeText(WeeklyMonthlySelect.this,failuer.getEmsg(),Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(WeeklyMonthlySelect.this, Login.class);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Turns weeklyMonthlyPostD into form parameters, adding each one only when its value is set
     * (and, for strings, non-empty), so absent fields are left out of the request entirely.
     */
    private void add(){
        RequestParams params = new RequestParams();

        if(weeklyMonthlyPostD.getBatchMonthlyID()!=null){
            params.put("batchMonthlyID",weeklyMonthlyPostD.getBatchMonthlyID()+"");
        }

        if(weeklyMonthlyPostD.getMonthlyType()!=null){
            params.put("monthlyType",weeklyMonthlyPostD.getMonthlyType()+"");
        }

        if(weeklyMonthlyPostD.getTitle()!=null&&!weeklyMonthlyPostD.getTitle().isEmpty()){
            params.put("title",weeklyMonthlyPostD.getTitle());
        }

        if(weeklyMonthlyPostD.getLessonPlanContents()!=null&&!weeklyMonthlyPostD.getLessonPlanContents().isEmpty()){
            params.put("lessonPlanContents",weeklyMonthlyPostD.getLessonPlanContents());
        }

        if(weeklyMonthlyPostD.getLessonPlanImgurls()!=null&&weeklyMonthlyPostD.getLessonPlanImgurls().size()!=0){
            // The image list is sent in the form List.toString gives, a bracketed, comma-separated
            // text.
            params.put("lessonPlanImgurls",weeklyMonthlyPostD.getLessonPlanImgurls().toString());
        }


        // The rows are rebuilt with only the fields the server takes; the name and head URL are
        // not copied, so they never reach the JSON.
        if(weeklyMonthlyPostD.getMonthlyJson()!=null&& weeklyMonthlyPostD.getMonthlyJson().size()!=0){
            List<WeeklyMonthlyPostDt> weeklyMonthlyPostDts=  new ArrayList<>();
            for (int i = 0 ; i < weeklyMonthlyPostD.getMonthlyJson().size();i++){
                WeeklyMonthlyPostDt dt= new  WeeklyMonthlyPostDt();
                if(weeklyMonthlyPostD.getMonthlyJson().get(i).getIsDisplay()!=null){

                    dt.setIsDisplay(weeklyMonthlyPostD.getMonthlyJson().get(i).getIsDisplay());
                }
                if(weeklyMonthlyPostD.getMonthlyJson().get(i).getMonthlyID()!=null){

                    dt.setMonthlyID(weeklyMonthlyPostD.getMonthlyJson().get(i).getMonthlyID());

                }
                if(weeklyMonthlyPostD.getMonthlyJson().get(i).getStudentID()!=null){

                    dt.setStudentID(weeklyMonthlyPostD.getMonthlyJson().get(i).getStudentID());

                }
                if(weeklyMonthlyPostD.getMonthlyJson().get(i).getStudentID()!=null){
                    dt.setStudentID(weeklyMonthlyPostD.getMonthlyJson().get(i).getStudentID());
                }
                // An empty comment is treated like a missing one and left off the row.
                if(weeklyMonthlyPostD.getMonthlyJson().get(i).getComment()!=null&&!weeklyMonthlyPostD.getMonthlyJson().get(i).getComment().isEmpty()){

                    dt.setComment(weeklyMonthlyPostD.getMonthlyJson().get(i).getComment());

                }
                if(weeklyMonthlyPostD.getMonthlyJson().get(i).getIsAttendance()!=null){
                    dt.setIsAttendance(weeklyMonthlyPostD.getMonthlyJson().get(i).getIsAttendance());
                }
                if(weeklyMonthlyPostD.getMonthlyJson().get(i).getIsAbility()!=null){
                    dt.setIsAbility(weeklyMonthlyPostD.getMonthlyJson().get(i).getIsAbility());
                }
                if(weeklyMonthlyPostD.getMonthlyJson().get(i).getAttachList()!=null&&weeklyMonthlyPostD.getMonthlyJson().get(i).getAttachList().size()!=0){
                    dt.setAttachList(weeklyMonthlyPostD.getMonthlyJson().get(i).getAttachList());
                }
                if(weeklyMonthlyPostD.getMonthlyJson().get(i).getPortfolioAttachList()!=null&&weeklyMonthlyPostD.getMonthlyJson().get(i).getPortfolioAttachList().size()!=0){
                    dt.setPortfolioAttachList(weeklyMonthlyPostD.getMonthlyJson().get(i).getPortfolioAttachList());
                }

                if(weeklyMonthlyPostD.getMonthlyJson().get(i).getMonthlyType()!=null){
                    dt.setMonthlyType(weeklyMonthlyPostD.getMonthlyJson().get(i).getMonthlyType());
                }
                if(weeklyMonthlyPostD.getMonthlyJson().get(i).getMonthlyName()!=null){
                    dt.setMonthlyName(weeklyMonthlyPostD.getMonthlyJson().get(i).getMonthlyName());
                }
                if(weeklyMonthlyPostD.getMonthlyJson().get(i).getMonthlyUrl()!=null){
                    dt.setMonthlyUrl(weeklyMonthlyPostD.getMonthlyJson().get(i).getMonthlyUrl());
                }

                if(weeklyMonthlyPostD.getMonthlyJson().get(i).getAddTime()!=null){
                    dt.setAddTime(weeklyMonthlyPostD.getMonthlyJson().get(i).getAddTime());
                }
                weeklyMonthlyPostDts.add(dt);
            }

            // Each row is serialized on its own with Gson, which omits null fields by default, so
            // unset values are not written.
            String[] data = new String[weeklyMonthlyPostDts.size()];
            for (int i = 0 ; i < weeklyMonthlyPostDts.size();i++){
                data[i]=new Gson().toJson(weeklyMonthlyPostDts.get(i));
            }

            // Joining the pieces with commas and wrapping them in brackets forms a JSON array; two
            // rows give "[{...},{...}]". With no rows the parameter is not sent.
            String jsonArray = "["+StringUtils.join(data,",")+"]";
            params.put("monthlyJson",jsonArray);

        }

        if(weeklyMonthlyPostD.getAddTime ()!=null){
            params.put("addTime",weeklyMonthlyPostD.getAddTime ()+"");
        }

        if(weeklyMonthlyPostD.getStatus()!=null){
            params.put("status",weeklyMonthlyPostD.getStatus()+"");
        }

        if(weeklyMonthlyPostD.getIsDraft()!=null){
            params.put("isDraft",weeklyMonthlyPostD.getIsDraft()+"");
        }

        // On success a toast is shown, the result code 404 is returned to the caller and the
        // screen closes; failures keep the screen open.
        WeeklyMonthlyApi.add(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                //调接口成功
                Toast.makeText(WeeklyMonthlySelect.this,"发布成功",Toast.LENGTH_SHORT).show();
                setResult(404);
                finish();

            }
            @Override
            public void onFailure(OkHttpException failuer) {
                // Error handling is the same as in getList: code -5 also sends the user to Login,
                // and codes outside the listed ones are ignored.
                if(failuer.getEcode()==-1||failuer.getEcode()==-2||failuer.getEcode()==-3||failuer.getEcode()==-4||failuer.getEcode()==500){
                    Toast.makeText(WeeklyMonthlySelect.this,failuer.getEmsg(),Toast.LENGTH_SHORT).show();
                }
                if(failuer.getEcode()==-5){
                    Toast.makeText(WeeklyMonthlySelect.this,failuer.getEmsg(),Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(WeeklyMonthlySelect.this, Login.class);
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * Registered in a field initializer, so the launcher exists before the activity starts, as
     * registerForActivityResult requires.
     */
    private ActivityResultLauncher<Intent> startActivitylaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only result code 1001 is applied; any other code, including a plain back
                    // press, leaves the row as it was.
                    if (result.getResultCode() == 1001) {
                        //获取返回携带的数据
                        WeeklyMonthlyPostDt serializable = (WeeklyMonthlyPostDt) result.getData().getSerializableExtra("Data");
                        // The keys "Data" and "DataPosition" are the ones this callback reads back
                        // from the returned intent; a missing position yields -1 and is ignored.
                        Integer aInt = result.getData().getIntExtra("DataPosition", -1);
                        if(aInt!=null&&aInt!=-1&&serializable!=null){
                            // Replaces the row at the returned position with the edited data. The
                            // header counter is not recalculated here.
                            weeklyMonthlySelectAdapter.setWeeklyMonthlyApiDataStu(aInt,serializable);
                        }
                    }
                }
            });


}
