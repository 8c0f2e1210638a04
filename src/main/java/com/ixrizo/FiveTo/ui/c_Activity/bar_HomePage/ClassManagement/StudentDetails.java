/*
 * Shows one student's profile and lets the user create, edit or delete it; a childId of 0 from the
 * launching intent selects create mode, and any other value selects edit mode. Each tap handler
 * writes the chosen value to a label and into the shared stuDetails model, and the expandable text
 * fields copy every edit into the same model. On save, a newly picked avatar is first uploaded
 * through QNUtil, whose image-success callback stores the returned path and then calls add(),
 * which posts the model's non-null fields; without a new photo, add() runs directly. Edit mode
 * fills the page through getDetail() and setStuData(), and a successful save or delete finishes
 * the page with result code 16.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.ClassManagement;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.evlavan.skbaselibrary.util.Resources;
import com.evlavan.skbaselibrary.util.Time;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.ClassManagementApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.StuDetails;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNCallBack.QNCallBack;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNData.QNAllCallBackData;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNData.QNCallBackData;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNData.QNVideoCallBackData;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNUtil;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefreshInclusive;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.ShowDialogCallBack;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.FiveTo.widget.Fold.ExpandLayout;
import com.ixrizo.skphotopicker.GlideEngine;
import com.ixrizo.skphotopicker.easyphoto.EasyPhotos;
import com.ixrizo.skphotopicker.easyphoto.callback.SelectCallback;
import com.ixrizo.skphotopicker.easyphoto.models.album.entity.Photo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 班级-学生界面
 */
public class StudentDetails extends JBaseRefreshInclusive {

    private RelativeLayout R_Header;
    private RelativeLayout R_Name;
    private RelativeLayout R_Gender;
    private RelativeLayout R_Birthday;
    private RelativeLayout R_HomeAddress;
    private RelativeLayout R_startingDate;
    private RelativeLayout rl_Code;
    private RelativeLayout R_FamilyAccount;
    private RelativeLayout R_FaceInformation;
    private QMUIRadiusImageView niceImageView;
    private TextView t_name;
    private TextView t_gender;
    private TextView t_Birthday;
    private TextView t_HomeAddress;
    private TextView t_park;
    private TextView t_ClassName;
    private TextView t_StartingDate;
    private TextView t_InvitationCode;
    private TextView t_FamilyAccount;
    private ImageView iv_FamilyAccount;
    private QMUIRoundButton qmuiRoundButton;

    //扩展布局
    private ExpandLayout mExpandLayout;//扩展布局
    private RelativeLayout ll_tag_btn;//展开按钮布局
    private TextView tv_More;//剩余更多标签
    private ImageView iv_expand;//扩展按钮

    //展开布局
    private EditText ed_Hobby;
    private EditText ed_FoodHabit;
    private EditText ed_SleepHabit;
    private EditText ed_foodAllergies;//食物过敏
    private EditText ed_drugAllergies;//药品过敏

    /**
     * A value of 0 means create mode; getBottomLayoutResId, initHeader, initView, initWidget, post
     * and add all branch on it.
     */
    private Integer childId;//用于传递学生ID
    /**
     * This is the single model that every handler and text watcher writes into and that add()
     * reads from. getDetail replaces the whole object with the server's copy, and the handlers
     * reach it through this field, so they follow the replacement.
     */
    private StuDetails stuDetails = new StuDetails();//用于展示页面数据
    /**
     * Stays null until an album pick. Create mode refuses to save while it is null, while edit
     * mode then keeps the stored headImgUrl and skips the upload. setStuData resets it to null
     * when the loaded record has no avatar URL.
     */
    private Photo photo;//用于记录修改时上传的图片

    private Integer childPosition;//学生列表位置,用于传回标记删除数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate, so childId already holds its value if the
        // base class's onCreate calls the overridden hooks, all of which branch on it. getIntExtra
        // falls back to 0, so a missing childId opens create mode.
        childId = getIntent().getIntExtra("childId", 0);
        childPosition = getIntent().getIntExtra("childPosition", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getBottomLayoutResId() {
        // Create mode returns -1, the same value getTopLayoutResId uses. Edit mode inflates the
        // layout with the delete button, which initView looks up only when childId is non-zero.
        if (childId == 0) {
            return -1;
        } else {
            return R.layout.one_student_details2;
        }
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.one_student_details;
    }

    @Override
    protected int getTopLayoutResId() {
        return -1;
    }

    @Override
    protected TitleListener initHeader() {
        // Both title variants check fields in the same order and stop at the first gap, showing
        // one info tip: name, sex, birthday, then address, with create mode first demanding an
        // avatar. Admission date and the free-text fields are not required.
        if (childId == 0) {
            return new TitleListener(getJBaseActivity(), "学生信息", "新增") {
                @Override
                public void onRightClick(View v) {
                    if (photo == null) {
                        ShowDialog("请选择头像", JBaseTipActivity.ShowType.INFO);
                    } else if (stuDetails.getRealName() == null || stuDetails.getRealName().isEmpty()) {
                        ShowDialog("请输入学生姓名", JBaseTipActivity.ShowType.INFO);
                    } else if (stuDetails.getSex() == null) {
                        ShowDialog("请选择性别", JBaseTipActivity.ShowType.INFO);
                    } else if (stuDetails.getBirthday() == null) {
                        ShowDialog("请选择出生日期", JBaseTipActivity.ShowType.INFO);
                    } else if (stuDetails.getAddress() == null || stuDetails.getAddress().isEmpty()) {
                        ShowDialog("请输入家庭住址", JBaseTipActivity.ShowType.INFO);
                    } else {
                        ArrayList<Photo> arrayList = new ArrayList<>();
                        arrayList.add(photo);
                        // The upload does not save by itself; its image-success callback sets
                        // headImgUrl and then calls add().
                        uploadImgService(arrayList);
                    }
                }
            };
        } else {
            return new TitleListener(getJBaseActivity(), "学生信息", "保存") {
                @Override
                public void onRightClick(View v) {
                    if (stuDetails.getRealName() == null || stuDetails.getRealName().isEmpty()) {
                        ShowDialog("请输入学生姓名", JBaseTipActivity.ShowType.INFO);
                    } else if (stuDetails.getSex() == null) {
                        ShowDialog("请选择性别", JBaseTipActivity.ShowType.INFO);
                    } else if (stuDetails.getBirthday() == null) {
                        ShowDialog("请选择出生日期", JBaseTipActivity.ShowType.INFO);
                    } else if (stuDetails.getAddress() == null || stuDetails.getAddress().isEmpty()) {
                        ShowDialog("请输入家庭住址", JBaseTipActivity.ShowType.INFO);
                    } else {
                        // A freshly picked avatar is uploaded first and replaces headImgUrl;
                        // otherwise add() sends the headImgUrl loaded by getDetail, if there is
                        // one.
                        if (photo != null) {
                            ArrayList<Photo> arrayList = new ArrayList<>();
                            arrayList.add(photo);
                            uploadImgService(arrayList);
                        } else {
                            add();
                        }
                    }
                }
            };
        }
    }

    @Override
    protected SmartRefreshListener initRefresh() {
        return new SmartRefreshListener(true) {
        };
    }

    @Override
    public void initView() {
        // listener() and setStuData() dereference these fields, so they depend on this lookup
        // having run first.
        R_Header = findViewById(R.id.R_Header);
        R_Name = findViewById(R.id.R_Name);
        R_Gender = findViewById(R.id.R_Gender);
        R_Birthday = findViewById(R.id.R_Birthday);
        R_HomeAddress = findViewById(R.id.R_HomeAddress);
        R_startingDate = findViewById(R.id.startingDate);
        rl_Code = findViewById(R.id.rl_Code);
        R_FamilyAccount = findViewById(R.id.R_FamilyAccount);
        R_FaceInformation = findViewById(R.id.R_FaceInformation);
        niceImageView = findViewById(R.id.NiceImageView);
        t_name = findViewById(R.id.Name);
        t_gender = findViewById(R.id.gender);
        t_Birthday = findViewById(R.id.Birthday);
        t_HomeAddress = findViewById(R.id.HomeAddress);
        t_park = findViewById(R.id.park);
        t_ClassName = findViewById(R.id.ClassName);
        t_StartingDate = findViewById(R.id.StartingDate);
        t_InvitationCode = findViewById(R.id.InvitationCode);
        t_FamilyAccount = findViewById(R.id.FamilyAccount);
        iv_FamilyAccount = findViewById(R.id.iv_FamilyAccount);

        mExpandLayout = findViewById(R.id.mExpandLayout);
        ll_tag_btn = findViewById(R.id.ll_tag_btn);
        tv_More = findViewById(R.id.tv_More);
        iv_expand = findViewById(R.id.iv_expand);

        ed_Hobby = findViewById(R.id.ed_Hobby);
        ed_FoodHabit = findViewById(R.id.ed_FoodHabit);
        ed_SleepHabit = findViewById(R.id.ed_SleepHabit);
        ed_foodAllergies = findViewById(R.id.ed_foodAllergies);
        ed_drugAllergies = findViewById(R.id.ed_drugAllergies);

        if (childId != 0) {
            // The button lives in the bottom layout that is inflated only in edit mode, which is
            // why the lookup sits inside this check.
            qmuiRoundButton = findViewById(R.id.button);
            qmuiRoundButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Falls back to an empty string, so a nameless record still gets a title and a
                    // message without the word null in it.
                    String str = "";
                    if (stuDetails.getRealName() != null && !stuDetails.getRealName().isEmpty()) {
                        str = stuDetails.getRealName();
                    }
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(StudentDetails.this)
                            .setTitle(str)
                            .setMessage("确定要删除 "+str+" 吗？")
                            .setSkinManager(QMUISkinManager.defaultInstance(StudentDetails.this))
                            .addAction("取消", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    // Without a studentID no request is sent, but the dialog still
                                    // closes.
                                    if (stuDetails.getStudentID() != null) {
                                        del(stuDetails.getStudentID());
                                    }
                                    dialog.dismiss();
                                }
                            });
                    builder.create(R.style.QMUI_Dialog).show();
                }
            });
        }
    }

    @Override
    public void initWidget() {
        // The copy action is wired only in edit mode; in create mode the code row just shows the
        // placeholder set by setInviteCode.
        if (childId != 0) {
            //复制邀请码事件
            rl_Code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies whatever text the row currently shows, as long as it is non-empty.
                    if (!TextUtils.isEmpty(t_InvitationCode.getText())) {
                        ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData myClip = ClipData.newPlainText("Label", t_InvitationCode.getText());
                        myClipboard.setPrimaryClip(myClip);
                        ShowDialog("复制成功，快去分享吧~", JBaseTipActivity.ShowType.SUCCESS, JBaseTipActivity.ShowTime.ONE);
                    }
                }
            });
        }
    }

    @Override
    public void listener() {
        //头像点击事件
        R_Header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked image is only previewed here; it is uploaded later, when the title
                // action saves.
                EasyPhotos.createAlbum(getJBaseActivity(), true, false, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.ixrizo.FiveTo.util.fileprovider")
                        .complexSelector(true, 0, 1)
                        .setGif(false)
                        .setVideo(false)
                        .setCleanMenu(false)
                        .setPuzzleMenu(true)
                        .start(new SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                // Only the first returned photo is kept, and it replaces any
                                // earlier pick.
                                photo = photos.get(0);
                                Glide.with(getJBaseContent()).load(photo.path).into(niceImageView);
                            }

                            // Cancelling keeps any earlier pick in photo.
                            @Override
                            public void onCancel() {
                            }
                        });
            }
        });

        //姓名点击事件
        R_Name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(v.getContext());
                builder.setTitle("设置姓名")
                        .setSkinManager(QMUISkinManager.defaultInstance(v.getContext()))
                        .setPlaceholder("请输入您的姓名")
                        .setDefaultText(Resources.setValue(stuDetails.getRealName(), "").toString())
                        .setInputType(InputType.TYPE_CLASS_TEXT)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                CharSequence text = builder.getEditText().getText();
                                // An empty entry keeps the dialog open and shows a tip, so a name
                                // can be changed here but never cleared.
                                if (text != null && text.length() > 0) {
                                    // setRealName also puts the name in the title bar.
                                    setRealName(text.toString());
                                    stuDetails.setRealName(text.toString());
                                    dialog.dismiss();
                                } else {
                                    ShowDialog("请输入姓名");
                                }
                            }
                        });
                builder.create(R.style.QMUI_Dialog).show();
            }
        });

        //性别点击事件
        R_Gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(v.getContext());
                builder.setGravityCenter(true)
                        .setSkinManager(QMUISkinManager.defaultInstance(v.getContext()))
                        .setTitle("请选择性别")
                        .setAddCancelBtn(true)
                        .setAllowDrag(true)
                        .setNeedRightMark(false)
                        .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                                // The sheet rows are added as 男, 女, 保密, so position + 1 gives 1, 2
                                // or 3, the codes that setSex turns back into labels. Changing the
                                // addItem order changes the stored code.
                                setSex(position + 1);
                                stuDetails.setSex(position + 1);
                                dialog.dismiss();
                            }
                        });
                builder.addItem("男");
                builder.addItem("女");
                builder.addItem("保密");
                builder.build().show();
            }
        });

        //生日点击事件
        R_Birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerView pvTime = new TimePickerBuilder(StudentDetails.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked date is compared in milliseconds with the current time; a
                        // future date shows a tip and leaves the model untouched.
                        if (Time.date2Long(date) <= Time.getTimeInMillis()) {
                            setBirthday(Time.date2String(date,"yyyy-MM-dd"));
                            // Stored in seconds: a date at 1,600,000,000,000 ms becomes
                            // 1,600,000,000.
                            stuDetails.setBirthday(Time.date2Long(date)/1000L);
                        }else{
                            ShowDialog("日期不能大于当前日期");
                        }
                    }
                }).build();
                pvTime.setTitleText("请选择生日");
                pvTime.show();
            }
        });

        //家庭住址点击事件
        R_HomeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the name dialog, no default text is set, so the field opens empty even
                // when an address exists.
                final QMUIDialog.EditTextDialogBuilder builder1 = new QMUIDialog.EditTextDialogBuilder(v.getContext());
                builder1.setTitle("设置家庭住址")
                        .setSkinManager(QMUISkinManager.defaultInstance(v.getContext()))
                        .setPlaceholder("请输入您的地址")
                        .setInputType(InputType.TYPE_CLASS_TEXT)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                CharSequence text = builder1.getEditText().getText();
                                // Empty input is rejected the same way as for the name.
                                if (text != null && text.length() > 0) {
                                    setLocation(text.toString());
                                    stuDetails.setAddress(text.toString());
                                    dialog.dismiss();
                                } else {
                                    ShowDialog("请输入地址");
                                }
                            }
                        });
                builder1.create(R.style.QMUI_Dialog).show();
            }
        });

        //入园日期点击事件
        R_startingDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same future-date check and seconds conversion as the birthday picker, but the
                // result goes to admissionTime, which saving does not require.
                TimePickerView pvTime = new TimePickerBuilder(StudentDetails.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (Time.date2Long(date) <= Time.getTimeInMillis()) {
                            setStartingDate(Time.date2String(date,"yyyy-MM-dd"));
                            stuDetails.setAdmissionTime(Time.date2Long(date)/1000L);
                        }else{
                            ShowDialog("日期不能大于当前日期");
                        }
                    }
                }).build();
                pvTime.setTitleText("请选择入园日期");
                pvTime.show();
            }
        });

        //家长账号点击
        R_FamilyAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens only when at least one parent is bound; in the empty case setFamilyAccount
                // also makes the row unclickable.
                if (stuDetails != null && stuDetails.getParentsList() != null && stuDetails.getParentsList().size() > 0) {
                    Intent intent = new Intent(StudentDetails.this, ParentsActivity.class);
                    if (stuDetails.getRealName() != null) {
                        intent.putExtra("ChildName", stuDetails.getRealName());
                    }
                    // The cast to Serializable throws if the list implementation is not
                    // serializable.
                    intent.putExtra("ParentsList", (Serializable) stuDetails.getParentsList());
                    startActivity(intent);
                }
            }
        });

        //脸部识别录入点击事件
        R_FaceInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // post() hides this row in create mode and shows it in edit mode only when face
                // checking is on.
                Intent intent = new Intent(getJBaseContent(), StudentFace.class);
                intent.putExtra("stuName", stuDetails.getRealName());
                intent.putExtra("stuId", stuDetails.getStudentID());
                startActivity(intent);
            }
        });

        //展开布局展开点击事件
        ll_tag_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon position is chosen from the state before the toggle. If the panel is
                // expanded, it is about to collapse, so the more label returns and the icon moves
                // to the right edge; otherwise the label hides and the icon is centered.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                if (mExpandLayout.isExpand()) {
                    //将要收缩
                    tv_More.setVisibility(View.VISIBLE);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    iv_expand.setBackgroundResource(R.mipmap.icon_btn_expand);

                    iv_expand.setLayoutParams(layoutParams);
                } else {
                    //将要展开
                    tv_More.setVisibility(View.GONE);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    iv_expand.setBackgroundResource(R.mipmap.icon_btn_collapse);
                    iv_expand.setLayoutParams(layoutParams);
                }
                // Runs last, so isExpand() above still reports the old state.
                mExpandLayout.toggleExpand();
            }
        });
        // Starts collapsed; setStuData later reads isExpand() to draw the matching icon and label.
        mExpandLayout.initExpand(false);//初始化默认状态为收缩

        //爱好编写监听
        ed_Hobby.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                stuDetails.setHobby(editable.toString());
            }
        });

        //摄食习惯编写监听
        ed_FoodHabit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                stuDetails.setFoodHabit(editable.toString());
            }
        });

        //睡眠习惯编写监听
        ed_SleepHabit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                stuDetails.setSleepHabit(editable.toString());
            }
        });

        //食物过敏编写监听
        ed_foodAllergies.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An emptied field stores an empty string rather than null, and add() still sends
                // it because it only skips null values.
                stuDetails.setFoodAllergy(editable.toString());
            }
        });

        //药品过敏编写监听
        ed_drugAllergies.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                stuDetails.setDrugAllergy(editable.toString());
            }
        });
    }

    @Override
    public void post() {
        if (childId != 0) {
            // The record arrives asynchronously, so the page shows its layout defaults until the
            // getDetail callback fills it.
            getDetail();

            // The face row appears only when the login info's IsFaceCheck equals 1; null or any
            // other value hides it.
            if (MainApplication.getLoginInfo().getIsFaceCheck() != null && MainApplication.getLoginInfo().getIsFaceCheck() == 1) {
                setFace(true);
            } else {
                setFace(false);
            }
        } else {
            // Runs setStuData on an empty model, so labels get their blank and placeholder texts,
            // and park and class fall back to the logged-in user's, with their IDs copied into the
            // model.
            stuDetails = new StuDetails();
            setStuData(stuDetails);
            setFace(false);
        }
    }

    /**
     * Copies a model into the labels and fields, and also normalises the model: fields found
     * missing are set to null, and park and class IDs are filled from the login info when the
     * record lacks them. A null argument does nothing.
     */
    private void setStuData(StuDetails stuDetails) {
        if (stuDetails != null) {
            //设置头像
            if (stuDetails.getHeadImgUrl() != null && !stuDetails.getHeadImgUrl().isEmpty()) {
                setHeader(stuDetails.getHeadImgUrl(), null);
            } else {
                // Without an avatar URL, a sex-based default image is shown, but only when sex is
                // known. photo is cleared, so a later save skips the upload unless a new picture
                // is chosen.
                if (stuDetails.getSex() != null) {
                    setHeader("", stuDetails.getSex());
                }
                photo = null;
                stuDetails.setHeadImgUrl(null);
            }
            //设置姓名
            if (stuDetails.getRealName() != null) {
                setRealName(stuDetails.getRealName());
            } else {
                setRealName(null);
                stuDetails.setRealName(null);
            }
            //设置性别
            if (stuDetails.getSex() != null) {
                setSex(stuDetails.getSex());
            } else {
                setSex(null);
                stuDetails.setSex(null);
            }
            //设置生日
            if (stuDetails.getBirthday() != null) {
                // The stored value, in seconds as the pickers write it, goes through
                // Time.convertDay2String2 for display.
                setBirthday(Time.convertDay2String2(stuDetails.getBirthday()));
            } else {
                setBirthday("");
                stuDetails.setBirthday(null);
            }
            //设置地址
            if (stuDetails.getAddress() != null) {
                setLocation(stuDetails.getAddress());
            } else {
                setLocation("");
                stuDetails.setAddress(null);
            }
            // The record's own park name wins; only when it is missing does the login info supply
            // both the name and the parkID.
            if (stuDetails.getParkName() != null) {
                setParkName(stuDetails.getParkName());
            } else if (MainApplication.getLoginInformation() != null && MainApplication.getLoginInformation().getParkName() != null) {
                setParkName(MainApplication.getLoginInformation().getParkName());
                stuDetails.setParkID(MainApplication.getLoginInformation().getParkID());
            }

            // Same fallback for the class; the parkClassID copied here is the one add() sends.
            if (stuDetails.getClassName() != null) {
                setClassName(stuDetails.getClassName());
            } else if (MainApplication.getLoginInformation() != null && MainApplication.getLoginInformation().getClassName() != null) {
                setClassName(MainApplication.getLoginInformation().getClassName());
                stuDetails.setParkClassID(MainApplication.getLoginInformation().getParkClassID());
            }
            //入园时间
            if (stuDetails.getAdmissionTime() != null) {
                setStartingDate(Time.convertDay2String2(stuDetails.getAdmissionTime()));
            } else {
                setStartingDate("");
                stuDetails.setAdmissionTime(null);
            }
            //邀请码
            if (stuDetails.getInviteCode() != null) {
                setInviteCode(stuDetails.getInviteCode());
            } else {
                setInviteCode(null);
                stuDetails.setInviteCode(null);
            }
            //家长账号
            if (stuDetails.getParentsList() != null && stuDetails.getParentsList().size() != 0) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < stuDetails.getParentsList().size(); i++) {
                    list.add(stuDetails.getParentsList().get(i).getRealName());
                }
                setFamilyAccount(list);
            } else {
                setFamilyAccount(null);
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            //展开内容赋值
            if ((stuDetails.getFoodAllergy() != null && !stuDetails.getFoodAllergy().isEmpty()) || (stuDetails.getDrugAllergy() != null && !stuDetails.getDrugAllergy().isEmpty())) {
                //食物过敏
                if (stuDetails.getFoodAllergy() != null && !stuDetails.getFoodAllergy().isEmpty()) {
                    ed_foodAllergies.setText(stuDetails.getFoodAllergy());
                    stuDetails.setFoodAllergy(stuDetails.getFoodAllergy());
                }
                //药品过敏
                if (stuDetails.getDrugAllergy() != null && !stuDetails.getDrugAllergy().isEmpty()) {
                    ed_drugAllergies.setText(stuDetails.getDrugAllergy());
                    stuDetails.setDrugAllergy(stuDetails.getDrugAllergy());
                }
            }

            if (stuDetails.getHobby() != null && !stuDetails.getHobby().isEmpty()) {
                ed_Hobby.setText(stuDetails.getHobby());
            }
            if (stuDetails.getFoodHabit() != null && !stuDetails.getFoodHabit().isEmpty()) {
                ed_FoodHabit.setText(stuDetails.getFoodHabit());
            }
            if (stuDetails.getSleepHabit() != null && !stuDetails.getSleepHabit().isEmpty()) {
                ed_SleepHabit.setText(stuDetails.getSleepHabit());
            }

            //更新展开状态ui
            if (mExpandLayout.isExpand()) {
                tv_More.setVisibility(View.GONE);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                iv_expand.setBackgroundResource(R.mipmap.icon_btn_collapse);
                iv_expand.setLayoutParams(layoutParams);
            } else {
                tv_More.setVisibility(View.VISIBLE);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                iv_expand.setBackgroundResource(R.mipmap.icon_btn_expand);
                iv_expand.setLayoutParams(layoutParams);
            }
        }
    }

    //设置头像
    private void setHeader(String headerUrl, Integer sex) {
        // A non-empty URL is loaded directly. Otherwise Resources.getHeaderImg picks the default
        // image from sex, with 0 given to Resources.setValue as the fallback for a null sex.
        if (headerUrl != null && !headerUrl.isEmpty()) {
            Glide.with(getJBaseContent()).load(headerUrl).into(niceImageView);
        } else {
            Glide.with(getJBaseContent()).load(Resources.getHeaderImg(getJBaseContent(), Resources.setValue(sex, 0))).into(niceImageView);
        }
    }

    //设置姓名
    private void setRealName(String realName) {
        // A null name clears the label and puts the generic title back.
        if (realName != null) {
            t_name.setText(realName);
            titleBar.setTitle(realName);
        } else {
            t_name.setText(realName);
            titleBar.setTitle("学生信息");
        }
    }

    //设置性别
    private void setSex(Integer sex) {
        // Codes follow the gender sheet order: 1 男, 2 女, 3 保密. Any other non-null code leaves the
        // previous label, and null clears it.
        if (sex != null) {
            if (sex == 1) {
                t_gender.setText("男");
            } else if (sex == 2) {
                t_gender.setText("女");
            } else if (sex == 3) {
                t_gender.setText("保密");
            }
        } else {
            t_gender.setText("");
        }
    }

    //设置生日
    private void setBirthday(String birthday) {
        // Null leaves the label unchanged, which is why setStuData passes an empty string to clear
        // it. The location, park, class and start-date setters behave the same way.
        if (birthday != null) {
            t_Birthday.setText(birthday);
        }
    }

    //设置地址
    private void setLocation(String location) {
        if (location != null) {
            t_HomeAddress.setText(location);
        }
    }

    //设置园所
    private void setParkName(String parkName) {
        if (parkName != null) {
            t_park.setText(parkName);
        }
    }

    //设置班级
    private void setClassName(String className) {
        if (className != null) {
            t_ClassName.setText(className);
        }
    }

    //设置入园日期
    private void setStartingDate(String startingDate) {
        if (startingDate != null) {
            t_StartingDate.setText(startingDate);
        }
    }

    //设置邀请码
    private void setInviteCode(String inviteCode) {
        // A null code shows the placeholder text instead of clearing the row.
        if (inviteCode != null) {
            t_InvitationCode.setText(inviteCode);
        } else {
            t_InvitationCode.setText("创建后自动生成");
        }
    }

    //设置家长数量
    private void setFamilyAccount(List<String> list) {
        // With no parents the row is made unclickable and its arrow is hidden; the click handler
        // also checks the list itself.
        if (list != null && list.size() != 0) {
            R_FamilyAccount.setClickable(true);
            iv_FamilyAccount.setVisibility(View.VISIBLE);
            t_FamilyAccount.setText(list.size() + "位家长绑定");
        } else {
            R_FamilyAccount.setClickable(false);
            t_FamilyAccount.setText("家长绑定后可查看");
            iv_FamilyAccount.setVisibility(View.GONE);
        }
    }

    //设置脸部识别业务
    private void setFace(boolean flag) {
        // Hiding the row does not reset its clickability; the row is simply removed from the
        // layout.
        if (flag) {
            R_FaceInformation.setClickable(true);
            R_FaceInformation.setVisibility(View.VISIBLE);
        } else {
            R_FaceInformation.setVisibility(View.GONE);
        }
    }

    //学生信息
    private void getDetail() {
        RequestParams params = new RequestParams();
        // The ID is sent as a string.
        params.put("studentID", childId.toString());

        ClassManagementApi.getDetail(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // A null response leaves the page as it is.
                if (responseObj != null) {
                    // The response replaces the model object, so edits held in the old object are
                    // dropped.
                    stuDetails = (StuDetails) responseObj;
                    setStuData(stuDetails);
                }
            }

            @Override
            public void onFailure(OkHttpException failuredMessage) {
                // Failure handling is left to the base class.
                StudentDetails.super.onFailure(failuredMessage);
            }
        });
    }

    //新增修改
    private void add() {
        // One call handles both create and update, because studentID is sent only in edit mode.
        // Every other field is sent only when non-null, so a field that setStuData set to null is
        // simply omitted.
        ShowDialog(JBaseTipActivity.ShowType.LOADING);

        RequestParams params = new RequestParams();
        if (childId != 0) {
            params.put("studentID", childId.toString());
        }
        if (stuDetails.getRealName() != null) {
            params.put("realName", stuDetails.getRealName());
        }
        if (stuDetails.getHeadImgUrl() != null) {
            params.put("headImgUrl", stuDetails.getHeadImgUrl());
        }
        if (stuDetails.getSex() != null) {
            params.put("sex", stuDetails.getSex().toString());
        }
        if (stuDetails.getBirthday() != null) {
            params.put("birthday", stuDetails.getBirthday().toString());
        }
        if (stuDetails.getAdmissionTime() != null) {
            params.put("admissionTime", stuDetails.getAdmissionTime().toString());
        }
        if (stuDetails.getParkClassID() != null) {
            params.put("parkClassID", stuDetails.getParkClassID().toString());
        }
        if (stuDetails.getAddress() != null) {
            params.put("address", stuDetails.getAddress());
        }
        if (stuDetails.getFoodAllergy() != null) {
            params.put("foodAllergy", stuDetails.getFoodAllergy());
        }
        if (stuDetails.getDrugAllergy() != null) {
            params.put("drugAllergy", stuDetails.getDrugAllergy());
        }
        if (stuDetails.getHobby() != null) {
            params.put("hobby", stuDetails.getHobby());
        }
        if (stuDetails.getFoodHabit() != null) {
            params.put("foodHabit", stuDetails.getFoodHabit());
        }
        if (stuDetails.getSleepHabit() != null) {
            params.put("sleepHabit", stuDetails.getSleepHabit());
        }

        ClassManagementApi.add(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // The loading tip is closed before the success tip, whose callback sets result
                // code 16 and closes the page.
                DismissDialog();
                ShowDialog("新增或编辑成功", JBaseTipActivity.ShowType.SUCCESS, JBaseTipActivity.ShowTime.TWO, new ShowDialogCallBack() {
                    @Override
                    public void method() {
                        setResult(16);
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(OkHttpException failuredMessage) {
                DismissDialog();
                StudentDetails.super.onFailure(failuredMessage);
            }
        });
    }

    //删除
    private void del(Integer studentID) {
        // The loading tip has no title and uses ShowTime.NULL, the same form uploadImgService
        // uses.
        ShowDialog(null, JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);

        RequestParams params = new RequestParams();
        params.put("studentID", studentID.toString());

        ClassManagementApi.del(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                // Unlike the success path in add(), the result here carries an intent.
                ShowDialog("操作成功", JBaseTipActivity.ShowType.SUCCESS, JBaseTipActivity.ShowTime.ONE, new ShowDialogCallBack() {
                    @Override
                    public void method() {
                        Intent intent = new Intent();
                        // The list position goes back along with code 16. The position defaults
                        // to 0 when the extra was missing.
                        intent.putExtra("childPosition", childPosition);
                        setResult(16, intent);
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(OkHttpException failuredMessage) {
                StudentDetails.super.onFailure(failuredMessage);
            }
        });
    }

    //上传图片
    private void uploadImgService(ArrayList<Photo> photoArrayList) {
        // The loading tip stays up through the upload and into add(), which replaces it with its
        // own loading tip.
        ShowDialog("上传中!", JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);

        // Both callers pass a one-element list, and QNUtil is started only for a non-empty list.
        if (photoArrayList != null && photoArrayList.size() != 0) {
            QNUtil.GeneralStart(getJBaseContent(), photoArrayList, new QNCallBack() {
                @Override
                public void PicSucceed(List<QNCallBackData> imageArray) {
                    // Only the first uploaded path is kept; add() then sends it as headImgUrl.
                    stuDetails.setHeadImgUrl(imageArray.get(0).getPath());
                    add();
                }

                // Only the picture callbacks act here; the video and combined callbacks do
                // nothing.
                @Override
                public void AllSucceed(List<QNAllCallBackData> lastArray) {
                }

                @Override
                public void VidSucceed(List<QNVideoCallBackData> videoArray) {
                }

                @Override
                public void VideoProgress(String key, double percent) {
                }

                @Override
                public void PicProgress(int progress) {
                    // Each progress report replaces the tip text with the count; for example,
                    // progress 1 gives 正在上传第1张图片.
                    ShowDialog("正在上传第" + progress + "张图片", JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
                }

                @Override
                public void failure(String fai) {
                    // The upload's error text is shown as is, and no save is attempted.
                    DismissDialog();
                    ShowDialog(fai);
                }
            });
        }
    }
}
