/*
 * First step of creating an observation task. It loads a lesson by the "LessonID" extra, shows its
 * name, target, resources and experience, and on "next" opens MissionObservesItemZeroAdded with
 * that lesson and the "postID". post starts the request, and the success callback stores the
 * lesson and calls initData. initData fills the views and copies the "taskID" and "subTaskID"
 * extras into the lesson, so those ids reach the next page only after loading succeeds. When the
 * next page returns MissionObservesBackCode, this page passes that code back and closes. The back
 * button instead reports 4545.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.MissionObserves;

import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.MissionObservesApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.MissionObserves.info.LessonInfoALL;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefreshInclusive;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.SkIndicate.StepperIndicator;
import com.ixrizo.SkTextView.CSSTextView;

/*
    观察任务-内容详情
*/

public class MissionObservesItemZeroTipGeneralActivity extends JBaseRefreshInclusive {
    private StepperIndicator stepperIndicator;
    private TextView tv_next, tv_moving_target, tv_preparations, tv_active_procedure;
    private CSSTextView tv_name;
    private LessonInfoALL all;//主活动
    /**
     * -1 when the intent carries no postID.
     */
    private Integer postID;//当前项
    private ActivityResultLauncher<Intent> startActivityLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // Passes the success code back up and closes, so a created task closes this page as
            // well as the next one.
            if (result.getResultCode() == MissionObservesListTipGeneralActivity.MissionObservesBackCode) {//主任务-创建成功，返回上一页
                setResult(MissionObservesListTipGeneralActivity.MissionObservesBackCode);
                finish();
            }
        }
    });

    @Override
    protected int getTopLayoutResId() {
        return -1;
    }

    @Override
    protected SmartRefreshListener initRefresh() {
        return new SmartRefreshListener(true) {
        };
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_mission_observes_item_first_kind;
    }

    @Override
    protected int getBottomLayoutResId() {
        return R.layout.activity_mission_observes_item_first_kind_bottom;
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected TitleListener initHeader() {
        return new TitleListener(getJBaseActivity(), "观察任务详情") {
            @Override
            public void onLeftClick(View v) {//点击back按钮时，回到选择列表页
                // The result is set before super.onLeftClick so it is already in place when the
                // base back handling runs.
                setResult(4545);
                super.onLeftClick(v);
            }
        };
    }

    @Override
    protected void listener() {
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MissionObservesItemZeroTipGeneralActivity.this, MissionObservesItemZeroAdded.class);
                // If "next" is tapped before the request returns, all is still null and no "data"
                // is sent.
                if (all != null) {
                    intent.putExtra("data", all);
                }

                // -1 marks a missing extra, so an actual id of -1 can't be forwarded.
                Integer taskPostID = getIntent().getIntExtra("postID", -1);
                if (taskPostID != -1) {
                    intent.putExtra("postID", taskPostID);
                }
                startActivityLaunch.launch(intent);
            }
        });
    }

    @Override
    protected void initView() {
        stepperIndicator = findViewById(R.id.mStepperIndicator);
        // Step 0 marks this page as the first step of the creation flow.
        stepperIndicator.setCurrentStep(0);
        tv_name = findViewById(R.id.tv_name);
        tv_moving_target = findViewById(R.id.tv_moving_target);
        tv_preparations = findViewById(R.id.tv_preparations);
        tv_active_procedure = findViewById(R.id.tv_active_procedure);
        tv_next = findViewById(R.id.tv_next);
    }

    @Override
    protected void post() {
        postID = getIntent().getIntExtra("postID", -1);
        Integer ID = getIntent().getIntExtra("LessonID", -1);//根据ID获取活动
        // Without a LessonID no request is made, so the views stay empty and all stays null.
        if (ID != -1) {
            info(ID);
        }
    }


    // *******************************************************************************数据
    private void initData() {
        if (all.getActivity() != null) {
            String value = all.getActivity();
            tv_name.setText("活动名称:\t\t" + translation(value));
            tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_name.setTextColor(Color.parseColor("#AAAAAA"));
            tv_name.setTextArrColor("活动名称:", Color.BLACK);
            tv_name.setTextArrSize("活动名称", 14);
        }
        if (all.getTarget() != null) {
            tv_moving_target.setText(translation(all.getTarget()));
        }
        if (all.getResource() != null) {
            tv_preparations.setText(translation(all.getResource()));
        }
        if (all.getExperience() != null) {
            tv_active_procedure.setText(translation(all.getExperience()));
        }

        // Extra ids are written into the loaded lesson so they travel to the next page inside
        // "data".
        Integer taskID = getIntent().getIntExtra("taskID", -1);
        if (taskID != -1) {
            all.setTaskID(taskID);
        }
        Integer subTaskID = getIntent().getIntExtra("subTaskID", -1);
        if (subTaskID != -1) {
            all.setSubTaskID(subTaskID);
        }
    }

    /**
     * Same decoding as the detail page: five entities, with &amp; handled last, so "&amp;lt;" ends
     * as "&lt;".
     */
    private String translation(String tran) {
        tran = tran.replace("&lt;", "<");
        tran = tran.replace("&gt;", ">");
        tran = tran.replace("&amp;", "&");
        tran = tran.replace("&quot;", "\"");
        tran = tran.replace("&copy;", "©");
        return tran;
    }

    //**********************************************************************************************************网络请求

    /**
     * 获取详情
     */

    private void info(Integer ID) {
        // A loading dialog is shown here and dismissed in onSuccess. Failures go to the activity's
        // base onFailure.
        ShowDialog(null, JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);

        RequestParams params = new RequestParams();
        // The lesson id is sent as a string parameter "lessonID".
        params.put("lessonID", ID.toString());
        MissionObservesApi.info(params, new ResponseCallback() {

            @Override
            public void onSuccess(Object response) {
                DismissDialog();
                // A null response closes the dialog but leaves the views and all unchanged.
                if (response != null) {
                    all = (LessonInfoALL) response;
                    initData();
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // Calls the activity's inherited onFailure, not a method of the callback, so
                // failure handling is shared with other pages on the same base.
                MissionObservesItemZeroTipGeneralActivity.super.onFailure(failuer);
            }
        });
    }
}
