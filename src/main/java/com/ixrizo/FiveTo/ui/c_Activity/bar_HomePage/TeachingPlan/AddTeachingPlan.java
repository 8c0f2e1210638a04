/*
 * Lets a user create a new teaching plan or edit an existing one, then submits it to the server.
 * The LessionId extra decides the mode. When editing, post fetches the saved plan through
 * getDetail, and setData fills the form from it. The domain field is chosen in a multi-check
 * dialog that keeps abilityInfo and the shown text in step. The title-bar button checks that every
 * field is filled, copies the form into a TeachingPlanAdd, and hands it to add, which sends only
 * the non-empty fields.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.TeachingPlan;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.TeachingPlan;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.TeachingPlan.TeachingPlanAdd;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.TeachingPlan.TeachingPlanD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AbilityInfo;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.AddInfoData;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefresh;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.ShowDialogCallBack;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.splitedittextview.mHintEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public
class AddTeachingPlan extends JBaseRefresh implements View.OnClickListener {

    private mHintEditText mEditText, mEditText2, mEditText3;
    private RelativeLayout mRelativeLayout;
    private TeachingPlanAdd teachingPlanAdd;
    /**
     * id is -1 when no LessionId extra was passed, which marks a new plan; type0 and LessionType
     * also default to -1.
     */
    private Integer id, type0, LessionType;
    /**
     * Holds the plan loaded by getDetail; it stays null for a new plan.
     */
    private TeachingPlanD teachingPlanD;

    /**
     * Position i is the domain whose ability ID is i + 1; the picker and setData both convert
     * between index and ID with that offset.
     */
    public static String[] items = new String[]{"健康", "语言", "社会", "科学", "艺术"};
    private TextView servicsName;
    /**
     * Abilities sent on save. setData fills this from the loaded plan, and the picker's submit
     * action replaces it.
     */
    private List<AbilityInfo> abilityInfo;
    private static AddInfoData addInfoData = new AddInfoData();


    @Override
    protected
    int getContentLayoutResId() { return R.layout.add_teaching_plan; }

    @Override
    protected
    void initWidget(){

    }

    @Override
    protected
    void initView() {
        mEditText = findViewById(R.id.mEditText);
        mEditText2 = findViewById(R.id.mEditText2);
        mRelativeLayout = findViewById(R.id.mRelativeLayout);
        mRelativeLayout.setOnClickListener(this);
        servicsName = findViewById(R.id.servicsName);

        mEditText3 = findViewById(R.id.mEditText3);

    }

    @Override
    protected
    void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so these fields already hold their values for
        // any hook the base class runs during creation.
        id = getIntent().getIntExtra("LessionId", -1);
        type0 = getIntent().getIntExtra("Type", -1);
        LessionType = getIntent().getIntExtra("LessionType", -1);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected
    void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected
    void post() {
        // Editing (a LessionId was given) starts from the saved plan.
        if (id != -1) {
            getDetail(id);
        }
    }

    @Override
    protected
    void listener() {

    }

    @Override
    protected
    TitleListener initHeader() {
        // A new plan is published, an edited one saved under its lessonID.
        return new TitleListener(getJBaseActivity(), id == -1 ? "新增教案" : "编辑教案", id == -1 ? "发布" : "保存") {
            @Override
            public void onRightClick(View v) {
                // The checks run in the order title, keyword, domain, content, and only the first
                // empty field is reported; the domain text is empty whenever no ability is
                // selected.
                if (mEditText.getText().toString().isEmpty()) {
                    ShowDialog("标题不能为空", JBaseTipActivity.ShowType.INFO);
                } else if (mEditText2.getText().toString().isEmpty()) {
                    ShowDialog("关键词不能为空", JBaseTipActivity.ShowType.INFO);
                } else if (servicsName.getText().toString().isEmpty()) {
                    ShowDialog("领域不能为空", JBaseTipActivity.ShowType.INFO);
                } else if (mEditText3.getText().toString().isEmpty()) {
                    ShowDialog("内容不能为空", JBaseTipActivity.ShowType.INFO);
                } else {
                    teachingPlanAdd = new TeachingPlanAdd();
                    // A null lessonID makes add() leave the lessonID parameter out, so the server
                    // receives a new plan rather than an update.
                    teachingPlanAdd.setLessonID(id == -1 ? null : id);
                    teachingPlanAdd.setTitle(mEditText.getText().toString());
                    teachingPlanAdd.setKeyword(mEditText2.getText().toString());
                    // IDs are copied in the order the abilities were selected or loaded.
                    Integer[] abilityIds = new Integer[abilityInfo.size()];
                    for (int i = 0; i < abilityInfo.size(); i++) {
                        abilityIds[i] = abilityInfo.get(i).getAbilityOneID();
                    }
                    teachingPlanAdd.setAbilityOneIDs(abilityIds);
                    teachingPlanAdd.setContent(mEditText3.getText().toString());
                    // isDraft is fixed at 0, so this screen never saves a draft.
                    teachingPlanAdd.setIsDraft(0);
                    ShowDialog(JBaseTipActivity.ShowType.LOADING);
                    add();
                }
            }
        };
    }

    @Override
    protected
    SmartRefreshListener initRefresh() {
        return new SmartRefreshListener(true) {
        };
    }

    @Override
    public
    void onClick(View v) { // 培养能力
        // Opens the domain picker. Only the submit action changes the selection; the item listener
        // does nothing.
        if (v.getId() == R.id.mRelativeLayout) {
            QMUIDialog.MultiCheckableDialogBuilder builder = new QMUIDialog.MultiCheckableDialogBuilder(this)
                    .setSkinManager(QMUISkinManager.defaultInstance(this))
                    .addItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public
                        void onClick(DialogInterface dialog, int which) {
                        }
                    });
            // Checkboxes are preset only when a loaded plan exists, so for a new plan the dialog
            // opens with nothing checked each time.
            if(teachingPlanD!=null){
                if(teachingPlanD.getAbilityOneList()!=null&& teachingPlanD.getAbilityOneList().size()!=0){
                    int[] checkedIndexes = new int[teachingPlanD.getAbilityOneList().size()];
                    for (int i = 0; i < teachingPlanD.getAbilityOneList().size(); i++){
                        // The ID is turned back into a list index, e.g. IDs 2 and 5 check
                        // positions 1 and 4.
                        checkedIndexes[i]= teachingPlanD.getAbilityOneList().get(i).getAbilityOneID()-1;
                    }
                    builder.setCheckedItems(checkedIndexes);
                }
            }

            builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                @Override
                public
                void onClick(final QMUIDialog dialog, int index) {
                    dialog.dismiss();
                }
            });
            builder.addAction("提交", new QMUIDialogAction.ActionListener() {
                @Override
                public
                void onClick(final QMUIDialog dialog, int index) {
                    String str = "";
                    abilityInfo = new ArrayList<>();
                    // Builds the display text and the ability list together, e.g. checked
                    // positions 0 and 2 give "健康,社会" and ability IDs 1 and 3.
                    for (int i = 0; i < builder.getCheckedItemIndexes().length; i++) {
                        str = str + items[builder.getCheckedItemIndexes()[i]];
                        abilityInfo.add(new AbilityInfo(builder.getCheckedItemIndexes()[i] + 1, items[builder.getCheckedItemIndexes()[i]]));
                        if (i != builder.getCheckedItemIndexes().length - 1) {
                            str = str + ",";
                        }
                    }
                    servicsName.setText(str);
                    // Writing the new selection back into the loaded plan makes the next opening
                    // of the dialog preset these choices.
                    if (teachingPlanD != null) {
                        teachingPlanD.setAbilityOneList(abilityInfo);
                    }
                    dialog.dismiss();

                }
            });
            builder.create(R.style.QMUI_Dialog).show();

        }
    }


    private
    void getDetail(Integer id) {
        RequestParams params = new RequestParams();
        // With a null id the request goes out without a lessonID.
        if (id != null) {

            params.put("lessonID", id.toString());
        }


        TeachingPlan.getDetail(params, new ResponseCallback() {
            @Override
            public
            void onSuccess(Object responseObj) {
                // A null response is ignored, which leaves the form empty.
                if (responseObj != null) {

                    teachingPlanD = (TeachingPlanD) responseObj;
                    setData();

                }
            }

            @Override
            public
            void onFailure(final OkHttpException failuireException) {
                AddTeachingPlan.super.onFailure(failuireException);
            }
        });
    }

    private
    void setData() {
        if (teachingPlanD.getTitle() != null) {
            mEditText.setText(teachingPlanD.getTitle());
        }
        if (teachingPlanD.getKeyword() != null) {
            mEditText2.setText(teachingPlanD.getKeyword());
        }
        // The plan's abilities are what a save sends until the dialog is submitted again.
        String str = "";
        // When the plan has no ability list, abilityInfo keeps its previous value and the domain
        // text stays empty, so saving is blocked until a domain is picked.
        if (teachingPlanD.getAbilityOneList() != null) {
            abilityInfo = teachingPlanD.getAbilityOneList();
            for (int i = 0; i < abilityInfo.size(); i++) {
                // Maps each ability ID to its label, e.g. ID 3 reads items[2]; an ID outside 1 to
                // 5 would fall outside the array.
                str = str + items[abilityInfo.get(i).getAbilityOneID() - 1];
                if (i != abilityInfo.size() - 1) {
                    str = str + ",";
                }
            }
        }
        servicsName.setText(str);
        if (teachingPlanD.getContent() != null) {
            mEditText3.setText(TeachingPlanDetails.translation(teachingPlanD.getContent()));
        }
    }


    private
    void add() {
        DismissDialog();

        RequestParams params = new RequestParams();

        // Each parameter is added only when it has a value, so an empty or missing field is left
        // out of the request entirely.
        if (teachingPlanAdd.getLessonID() != null) {

            params.put("lessonID", teachingPlanAdd.getLessonID().toString());
        }

        if (teachingPlanAdd.getTitle() != null && !teachingPlanAdd.getTitle().isEmpty()) {

            params.put("title", teachingPlanAdd.getTitle());
        }

        if (teachingPlanAdd.getContent() != null && !teachingPlanAdd.getContent().isEmpty()) {

            params.put("content", teachingPlanAdd.getContent());
        }

        if (teachingPlanAdd.getKeyword() != null && !teachingPlanAdd.getKeyword().isEmpty()) {

            params.put("keyword", teachingPlanAdd.getKeyword());
        }

        if (teachingPlanAdd.getImgUrls() != null && !teachingPlanAdd.getImgUrls().isEmpty()) {

            params.put("imgUrls", teachingPlanAdd.getImgUrls());
        }

        if (teachingPlanAdd.getAbilityOneIDs() != null) {

            // The IDs are sent as Arrays.toString text, e.g. IDs 1 and 3 become "[1, 3]".
            params.put("abilityOneIDs", Arrays.toString(teachingPlanAdd.getAbilityOneIDs()));
        }

        if (teachingPlanAdd.getIsDraft() != null) {

            params.put("isDraft", teachingPlanAdd.getIsDraft().toString());
        }


        TeachingPlan.add(params, new ResponseCallback() {
            @Override
            public
            void onSuccess(Object responseObj) {
                ShowDialog("新增或编辑成功", JBaseTipActivity.ShowType.SUCCESS, JBaseTipActivity.ShowTime.ONE, new ShowDialogCallBack() {
                    @Override
                    public
                    void method() {
                        // Result code 1 tells the calling screen that a plan was created or
                        // changed; the activity closes only after the success tip has run its
                        // callback.
                        setResult(1);
                        finish();
                    }
                });

            }

            @Override
            public
            void onFailure(final OkHttpException failuireException) {
                AddTeachingPlan.super.onFailure(failuireException);
            }
        });
    }




}
