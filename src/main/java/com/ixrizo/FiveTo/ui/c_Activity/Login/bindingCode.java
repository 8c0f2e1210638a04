/*
 * Lets a teacher bind to a park by entering a name, choosing a sex and a class, and submitting.
 * onCreate reads the ParkInfo and teacherID extras, post fills the header from ParkInfo, and
 * listener wires up the name field, two bottom-sheet pickers and the register button. The picked
 * values are kept in fields that bindPark copies into request parameters for LoginApi.bindPark.
 * The register button cannot be clicked until the name field holds text. A successful bind sets
 * Register.RegisterBackCode as the result and closes the screen.
 */
package com.ixrizo.FiveTo.ui.c_Activity.Login;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.LoginApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Login.ParkInfo;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefresh;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.ShowDialogCallBack;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.splitedittextview.mEditText;

/**
 * 绑定园所  页面
 */

public class bindingCode extends JBaseRefresh {
    //头部
    private LinearLayout head;
    private TextView park_Title;
    private QMUIRadiusImageView AppIcon;
    private TextView content_Title;

    //输入框
    //上限
    private int maxNameLength = 20;

    private mEditText et_Edit;
    private TextView tv_text_count;
    //姓名
    private String realName;


    //性别栏
    private LinearLayout Gender_ll;
    private TextView Gender_tv;
    /**
     * Holds "1", "2" or "3" from the sex picker, or null until one is chosen; bindPark sends it
     * only when set.
     */
    private String sex;

    //头像
    private String headImgUrl;

    //班级
    private LinearLayout class_ll;
    private TextView class_tv;

    //班级ID
    private String parkClassID;

    //记录关闭前的位置
    private int parkClassIDPosition = -2;

    //注册按钮
    private QMUIRoundButton register;

    /**
     * Park data passed in by the caller; when null, post leaves the header alone and the class
     * picker gets no items.
     */
    private ParkInfo parkInfo;

    /**
     * Put as teacherID on every bind request, even when the extra was absent and this is null.
     */
    private String teacherID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so both fields are already set for any override
        // the base class calls during creation.
        parkInfo = (ParkInfo) getIntent().getSerializableExtra("parkInfo");
        teacherID = getIntent().getStringExtra("teacherID");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected TitleListener initHeader() {
        return new TitleListener(getJBaseActivity(),"绑定园所") {};
    }

    @Override
    protected SmartRefreshListener initRefresh() {
        return new SmartRefreshListener(true) {};
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_binding_code;
    }

    @Override
    protected void initView() {
        head = findViewById(R.id.head_rl);
        park_Title = findViewById(R.id.park_Title);
        AppIcon = findViewById(R.id.AppIcon);
        content_Title = findViewById(R.id.content_Title);
        et_Edit = (mEditText) findViewById(R.id.et_Edit);
        tv_text_count = findViewById(R.id.tv_text_count);
        Gender_ll = findViewById(R.id.Gender_ll);
        Gender_tv = findViewById(R.id.Gender_tv);
        class_ll = findViewById(R.id.class_ll);
        class_tv = findViewById(R.id.class_tv);
        register = findViewById(R.id.register);
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void listener() {
        et_Edit.setOnXTextChangeListener(new mEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editText) {
                // For example, three characters give num 17 and the counter reads "17/20"; the
                // current text is also copied into realName on each change.
                int num = maxNameLength - editText.toString().length();
                tv_text_count.setText(num + "/20");
                realName = editText.toString();
                // num equals maxNameLength only when the text is empty. So the button is enabled exactly
                // while at least one character is present.
                if (num != maxNameLength) {
                    changeAll(true);
                } else {
                    changeAll(false);
                }
            }
        });


        Gender_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(bindingCode.this);

                builder.setGravityCenter(true)
                        .setSkinManager(QMUISkinManager.defaultInstance(bindingCode.this))
                        .setTitle("请选择性别")
                        .setAddCancelBtn(true)
                        .setAllowDrag(true)
                        .setNeedRightMark(false)
                        .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                                // Positions 0, 1 and 2 follow the addItem order below and become
                                // codes 1, 2 and 3; the label and the sex code are set together.
                                int sexCode = position + 1;
                                if (sexCode == 1) {
                                    Gender_tv.setText("男");
                                    sex = "1";
                                } else if (sexCode == 2) {
                                    Gender_tv.setText("女");
                                    sex = "2";
                                } else {
                                    Gender_tv.setText("保密");
                                    sex = "3";
                                }
                                dialog.dismiss();
                            }
                        });

                builder.addItem("男");
                builder.addItem("女");
                builder.addItem("保密");
                builder.build().show();
            }
        });

        class_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(bindingCode.this);
                builder.setGravityCenter(false)
                        .setSkinManager(QMUISkinManager.defaultInstance(bindingCode.this))
                        .setTitle("请选择班级")
                        .setAddCancelBtn(true)
                        .setAllowDrag(true)
                        .setNeedRightMark(true)
                        .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                                // The position is mapped to its classList index, skipping nameless
                                // classes, which are not added as items. This handler runs only after
                                // an item is clicked, and items exist only when parkInfo and its
                                // class list are non-null.
                                int index = classIndexAt(position);
                                class_tv.setText(parkInfo.getClassList().get(index).getClassName());
                                parkClassID = parkInfo.getClassList().get(index).getParkClassID().toString();
                                // The item position is stored, not the classList index, because
                                // setCheckedIndex below marks items by position.
                                parkClassIDPosition = position;
                                dialog.dismiss();
                            }
                        });
                // -2 means no class has been picked yet; after a pick, reopening the sheet marks
                // the previous item as checked.
                if (parkClassID != null && parkClassIDPosition != -2) {
                    builder.setCheckedIndex(parkClassIDPosition);
                }
                // Classes with a null name are left out, which is why item positions need
                // classIndexAt to map back to list indexes.
                if (parkInfo != null &&
                        parkInfo.getClassList() != null &&
                        parkInfo.getClassList().size() > 0) {
                    for (int i = 0; i < parkInfo.getClassList().size(); i++) {
                        if (parkInfo.getClassList().get(i).getClassName() != null) {
                            builder.addItem(parkInfo.getClassList().get(i).getClassName());
                        }
                    }
                }
                builder.build().show();
            }
        });


        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // realName is null only if the field was never typed in; once typing starts it
                // holds the text, and the button is disabled while that text is empty.
                if (realName == null) {
                    ShowDialog("请输入姓名", JBaseTipActivity.ShowType.FAIL, JBaseTipActivity.ShowTime.TWO);

                } else {
                    bindPark();
                }
            }
        });
        // Runs after setOnClickListener because that call makes a view clickable; this keeps the
        // button inert until afterTextChanged enables it.
        register.setClickable(false);
    }

    @Override
    protected void post() {
        // With no parkInfo, the header views keep their layout state.
        if (parkInfo != null) {
            // A missing logo hides the icon; a missing park name hides the whole head row and
            // leaves the greeting text unset.
            if (parkInfo.getParkLogo() != null && !parkInfo.getParkLogo().isEmpty()) {
                AppIcon.setVisibility(View.VISIBLE);
                Glide.with(this).load(parkInfo.getParkLogo()).into(AppIcon);
            } else {
                AppIcon.setVisibility(View.GONE);
            }
            if (parkInfo.getParkName() != null && !parkInfo.getParkName().isEmpty()) {
                head.setVisibility(View.VISIBLE);
                park_Title.setText(parkInfo.getParkName());
                content_Title.setText("尊敬的老师:\n" +
                                      "\t\t欢迎加入" + parkInfo.getParkName() + "大家庭,请完善下面的个人信息来绑定所属园所吧！\n" +
                                      "\n温馨提示：提交成功之后需要等待管理员审核通过之后才可以登录哦~!");
            } else {
                head.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Changes clickability together with the text, background and stroke colors, so the button
     * looks disabled exactly when taps are ignored.
     */
    private void changeAll(boolean enabled) {
        if (enabled) {
            register.setClickable(true);
            register.setTextColor(getResources().getColor(R.color.white));
            register.setBackgroundColor(getResources().getColor(R.color.subjectColor));
            register.setStrokeColors(ColorStateList.valueOf(getResources().getColor(R.color.subjectColor)));
        } else {
            register.setClickable(false);
            register.setTextColor(getResources().getColor(R.color.white1));
            register.setBackgroundColor(getResources().getColor(R.color.subjectColor33));
            register.setStrokeColors(ColorStateList.valueOf(getResources().getColor(R.color.subjectColor33)));
        }
    }

    /**
     * Walks classList counting only named classes, decrementing position at each one until it
     * reaches zero. With names [A, null, B] and position 1, index 0 is named and drops position to
     * 0. Index 1 is skipped without a decrement because the null check comes first. Index 2 is
     * named with position 0, so 2 is returned.
     */
    private int classIndexAt(int position) {
        for (int i = 0; i < parkInfo.getClassList().size(); i++) {
            if (parkInfo.getClassList().get(i).getClassName() != null && position-- == 0) {
                return i;
            }
        }
        return position;
    }

    private void bindPark() {
        // The loading tip stays up until one of the callbacks below dismisses it.
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();

        // teacherID is put unconditionally, while each field below is added only when present, so
        // the server sees missing keys rather than empty values.
        params.put("teacherID",teacherID);

        //园所ID
        if (parkInfo != null && parkInfo.getParkID() != null) {
            params.put("parkID",parkInfo.getParkID().toString());
        }

        //班级ID
        if (parkClassID!=null){
            params.put("parkClassID",parkClassID.toString());
        }

        //老师教名
        if (realName != null && !realName.isEmpty()) {
            params.put("realName",realName);
        }

        //老师性别
        if (sex!=null && !sex.isEmpty()){
            params.put("sex",sex);
        }

        //头像
        if (headImgUrl !=null && !headImgUrl.isEmpty()){
            params.put("headImgUrl",headImgUrl);
        }

        LoginApi.bindPark(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                // When the server returns nothing, the loading tip just closes and the screen
                // stays open.
                if (responseObj!=null){
                    // The screen closes only from the dialog callback, after the three-second
                    // success tip, and returns Register.RegisterBackCode to the caller.
                    ShowDialog(responseObj.toString()+"\n请等待管理员审核", JBaseTipActivity.ShowType.SUCCESS, JBaseTipActivity.ShowTime.THREE, new ShowDialogCallBack() {
                        @Override
                        public void method() {
                            setResult(Register.RegisterBackCode);
                            finish();
                        }
                    });
                }
            }
            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                 // After the loading tip closes, error handling is left to the base class's
                 // onFailure.
                 bindingCode.super.onFailure(failuer);
            }
        });
    }
}
