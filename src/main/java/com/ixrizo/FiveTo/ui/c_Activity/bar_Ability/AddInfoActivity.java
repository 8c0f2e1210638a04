/*
 * Collects an observation record (time, title, content, photos, share-to-parents flag, project
 * subject, area, reflection and teaching strategy) in a single AbilityRecordDetailBean and hands
 * it to ChooseChildrenActivity. A nonzero "postID" extra puts the screen in edit mode: post()
 * fetches the record through AbilityApi and setData copies it into the views. Otherwise post()
 * creates an empty bean stamped with the current time and starts a six-step guide. Every input
 * listener writes straight into the bean, and onRightClick validates the bean rather than the
 * views. The listeners dereference bean, which post() assigns either at once or when the detail
 * request returns.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.evlavan.skbaselibrary.util.Time;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.CurtainFlow;
import com.qw.curtain.lib.flow.CurtainFlowInterface;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.AbilityApi;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.AreaApi;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.SubjectApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.AreaBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.AbilityRecordDetailBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.SubjectBean;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Album.Album;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefresh;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.FiveTo.util.Library;
import com.ixrizo.FiveTo.widget.Fold.ExpandLayout;
import com.ixrizo.SkIndicate.StepperIndicator;
import com.ixrizo.james.calendarpicker.CalendarPicker;
import com.ixrizo.james.calendarpicker.OnSingleDatePickListener;
import com.ixrizo.james.calendarpicker.core.MyFestivalProvider;
import com.ixrizo.skphotopicker.ImageDalog.SelectImageConfigure;
import com.ixrizo.skphotopicker.ImageDalog.SelectImageDialogListener;
import com.ixrizo.skphotopicker.MyEasyPhoto;
import com.ixrizo.skphotopicker.PreviewPhoto.listener.OnFaceRecognition;
import com.ixrizo.skphotopicker.easyphoto.Interface.EasyPhotosInterface;
import com.ixrizo.skphotopicker.easyphoto.models.album.entity.AlbumPhoto;
import com.ixrizo.skphotopicker.easyphoto.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 说明:新增/编辑观察界面
 */
public class AddInfoActivity extends JBaseRefresh {
    public static final String TAG = "AddInfoActivity";
    /**
     * Title limit; the counter shows remaining/limit, e.g. a 12-character title shows "38/50".
     */
    private static final int TEXT_COUNT = 50;//输入框最大字数
    /**
     * Content limit, used by the same remaining/limit counter as the title.
     */
    private static final int TEXT_CONTENT_COUNT = 500;//输入框最大字数
    private ImageView iv_expand;
    private TextView tv_More;
    private StepperIndicator stepperIndicator;//步骤View
    private LinearLayout ll_Time;//时间选择
    private TextView tv_Time;//显示时间Text
    private EditText et_title;//标题
    private TextView tv_text_count;//显示输入框文本数量
    private TextView reflectionNum;//反思输入框文本数量
    private TextView strategyNum;//教与学策略输入框文本数量
    private TextView tv_content_count;//显示输入框文本数量
    private EditText et_content;//内容
    private EditText reflection;//反思输入框
    private EditText strategy;//教与学策略输入框
    private ExpandLayout mExpandLayout;//展开布局
    private RelativeLayout ll_tag_btn;

    private LinearLayout ll_proj_theme;
    private ProgressBar mPBProj;
    private TextView mTvProjTheme;
    private LinearLayout ll_area;
    private ProgressBar mPBArea;
    private TextView mTvArea;
    private MyEasyPhoto myEasyPhoto;//相册
    private Switch aSwitch;
    /**
     * The draft shared by every listener and sent on by onRightClick; in edit mode it is replaced
     * wholesale by the fetched record, or by an empty bean if the fetch fails.
     */
    private AbilityRecordDetailBean bean;
    /**
     * String form of the "postID" extra; "0" means a new record.
     */
    private String postID;
    /**
     * Limit shared by the reflection and strategy fields.
     */
    private static final int TEXT_CONTENT_COUNT2 = 300;//输入框最大字数
    /**
     * Null until the first subject fetch; each fetch replaces it, and sheet positions index into
     * it.
     */
    private List<SubjectBean> mSubjectList = null;
    /**
     * Null until the first area fetch; each fetch replaces it, and sheet positions index into it.
     */
    private List<AreaBean> mAreaList = null;
    //启动器
    private ActivityResultLauncher<Intent> startActivityLaunch =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Result code 1 carries a photo list under "num". Code 3003 is passed on to
                    // this screen's own caller before finishing, so a flow that ends further along
                    // also closes this screen.
                    if (result.getResultCode() == 1) {
                        //返回结果成功
                        Intent data = result.getData();
                        //返回的结果从Intent获取
                        ArrayList<Photo> photos = data.getParcelableArrayListExtra("num");
                    } else if (result.getResultCode() == 3003) {
                        setResult(3003);
                        finish();
                    }
                }
            });


    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_add_info;
    }


    @Override
    protected TitleListener initHeader() {
        // The right-hand "下一步" button validates the draft and moves on to choosing children.
        return new TitleListener(getJBaseActivity(), "观察记录", "下一步") {
            @Override
            public void onRightClick(View view) {
                // Checks run in order: time, then title, then content. The first missing field
                // shows a short dialog and stops the click.
                if (bean.getAddTime() == null) {
                    ShowDialog("请选择时间", JBaseTipActivity.ShowTime.TWO);
                    return;
                }
                if (bean.getTitle() == null || bean.getTitle().isEmpty()) {
                    ShowDialog("请输入标题", JBaseTipActivity.ShowTime.TWO);
                    return;
                }
                if (bean.getContent() == null || bean.getContent().isEmpty()) {
                    ShowDialog("请输入内容", JBaseTipActivity.ShowTime.TWO);
                    return;
                }
                // Old photos are dropped and replaced with the picker's current list, so the bean
                // sent on reflects what is on screen now.
                if (bean.getPhotos() != null && bean.getPhotos().size() > 0) {
                    bean.getPhotos().clear();
                }
                bean.setPhotos(myEasyPhoto.getDate());
                Intent intent = new Intent(AddInfoActivity.this, ChooseChildrenActivity.class);
                // The bean travels as an extra under a key equal to TAG; it must therefore be a
                // type that Intent extras accept.
                intent.putExtra("AddInfoActivity", bean);
                // Launched through startActivityLaunch so a 3003 result from the next screen is
                // handled above.
                startActivityLaunch.launch(intent);

            }
        };
    }


    @Override
    protected SmartRefreshListener initRefresh() {
        return new SmartRefreshListener(true) {
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so postID is already set when base-class setup runs. A
        // missing extra defaults to 0, which becomes "0" and selects new-record mode.
        postID = String.valueOf(getIntent().getIntExtra("postID", 0));
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void initView() {
        stepperIndicator = findViewById(R.id.mStepperIndicator);
        ll_Time = findViewById(R.id.showLinearLayout1);
        tv_Time = findViewById(R.id.tv_Time);
        et_title = findViewById(R.id.et_title);
        tv_text_count = findViewById(R.id.tv_text_count);
        et_content = findViewById(R.id.et_content);
        tv_content_count = findViewById(R.id.tv_content_count);
        myEasyPhoto = findViewById(R.id.recycler);
        aSwitch = findViewById(R.id.sw_share);
        mExpandLayout = findViewById(R.id.mExpandLayout);

        ll_tag_btn = findViewById(R.id.ll_tag_btn);
        tv_More = findViewById(R.id.tv_More);
        iv_expand = findViewById(R.id.iv_expand);
        ll_proj_theme = findViewById(R.id.ll_proj_theme);
        mPBProj = findViewById(R.id.pb_proj_theme);
        mTvProjTheme = findViewById(R.id.tv_project_theme);
        ll_area = findViewById(R.id.ll_area);
        mPBArea = findViewById(R.id.pb_area);
        mTvArea = findViewById(R.id.tv_area);
        reflection = findViewById(R.id.reflection);
        reflectionNum = findViewById(R.id.reflectionNum);
        strategy = findViewById(R.id.strategy);
        strategyNum = findViewById(R.id.strategyNum);

    }

    @Override
    protected void initWidget() {
        titleBar.getRightView().setTextColor(getResources().getColor(R.color.subjectColor));
        stepperIndicator.setCurrentStep(0);
        // Fields start empty, so each counter starts at its full limit, e.g. "50/50".
        tv_text_count.setText(TEXT_COUNT + "/" + TEXT_COUNT);
        tv_content_count.setText(TEXT_CONTENT_COUNT + "/" + TEXT_CONTENT_COUNT);
        //初始化展开组件
        mExpandLayout.initExpand(false);
        // Shows the subject and area labels rather than their progress bars until a fetch is
        // started.
        mPBProj.setVisibility(View.GONE);
        mTvProjTheme.setVisibility(View.VISIBLE);
        mPBArea.setVisibility(View.GONE);
        mTvArea.setVisibility(View.VISIBLE);
        reflectionNum.setText(TEXT_CONTENT_COUNT2 + "/" + TEXT_CONTENT_COUNT2);
        strategyNum.setText(TEXT_CONTENT_COUNT2 + "/" + TEXT_CONTENT_COUNT2);
    }

    @Override
    protected void listener() {
        //时间按钮
        ll_Time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalendarPicker datePicker = new CalendarPicker(getJBaseActivity());
                // Only dates from three months before to three months after the current time can
                // be picked.
                datePicker.setRangeDate(
                        new Date(Time.getNearMonth(Time.TimePattern.SUBTRACT, 3, Time.getTimeInMillis())),
                        new Date(Time.getNearMonth(Time.TimePattern.PLUS, 3, Time.getTimeInMillis())));
                if (bean.getAddTime() != null) {
                    // addTime is stored in seconds and the picker works in milliseconds, e.g. a
                    // stored 86400 is passed as 86,400,000.
                    datePicker.setSelectedDate(bean.getAddTime() * 1000);
                }
                datePicker.setFestivalProvider(new MyFestivalProvider());
                datePicker.setTitle("请选择观察时间");
                datePicker.setOnSingleDatePickListener(new OnSingleDatePickListener() {
                    @Override
                    public void onSingleDatePicked(Date date) {
                        // Converted back to seconds so the bean keeps one unit; the label shows
                        // the day in YYYY_MM_DD form.
                        bean.setAddTime(date.getTime() / 1000L);
                        tv_Time.setText(Time.date2String(date, Time.DatePattern.YYYY_MM_DD.getValue()));
                    }
                });
                datePicker.show();
            }
        });
        //标题输入框
        et_title.addTextChangedListener(new TextWatcher() {
            // Holds the full text captured in onTextChanged; afterTextChanged compares its length
            // with the limit.
            private CharSequence temp;//变化后的文本
            private int selectionStart;//光标开始为位置
            private int selectionEnd;//光标结束为位置

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Remaining characters, recomputed on every edit; 45 characters shows "5/50".
                int number = TEXT_COUNT - editable.length();
                tv_text_count.setText(number + "/" + TEXT_COUNT);

                // The cursor is read after the edit, so the character just typed sits immediately
                // before selectionStart.
                selectionStart = et_title.getSelectionStart();
                selectionEnd = et_title.getSelectionEnd();
                // When over the limit, the character before the cursor is deleted and the text is
                // set again. Both steps re-enter this watcher, which then recounts from the
                // trimmed length.
                if (temp.length() > TEXT_COUNT) {
                    editable.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    et_title.setText(editable);
                    et_title.setSelection(tempSelection);
                }
                // The bean is updated on every change, so onRightClick and the next screen read
                // the latest title without touching the view.
                bean.setTitle(et_title.getText().toString());
            }
        });
        //内容输入框
        et_content.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//变化后的文本
            private int selectionStart;//光标开始为位置
            private int selectionEnd;//光标结束为位置

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same scheme as the title with a 500 limit; 120 characters shows "380/500".
                int number = TEXT_CONTENT_COUNT - editable.length();
                tv_content_count.setText(number + "/" + TEXT_CONTENT_COUNT);

                selectionStart = et_content.getSelectionStart();
                selectionEnd = et_content.getSelectionEnd();
                // Trims the character before the cursor when the content exceeds 500; the
                // re-entrant watcher call then fixes the counter.
                if (temp.length() > TEXT_CONTENT_COUNT) {
                    editable.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    et_content.setText(editable);
                    et_content.setSelection(tempSelection);
                }
                // Keeps the bean's content in step with the field on every edit.
                bean.setContent(et_content.getText().toString());
            }
        });
        // The add action offers the class cloud album. The album receives the picker's post type,
        // picture and video counts, and the current selection, and it returns through
        // startActivityLaunch.
        myEasyPhoto.setAddAction(new SelectImageConfigure.Builder("班级云相册")
                .setPosition(1)
                .SelectImageDialogListener(new SelectImageDialogListener() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(AddInfoActivity.this.getJBaseContent(), Album.class);
                        intent.putExtra("type", 1);
                        AlbumPhoto photoDate = myEasyPhoto.getAlbumPhotoDate();
                        intent.putExtra("postType", photoDate.getPostType());
                        intent.putExtra("pictureCount", photoDate.getPictureNum());
                        intent.putExtra("videoCount", photoDate.getVideoNum());
                        // The photo list is attached only when there is at least one photo.
                        if (photoDate.getPhoto().size() > 0) {//如果有值就加到intent里面去
                            intent.putParcelableArrayListExtra("Photo", photoDate.getPhoto());
                        }
                        startActivityLaunch.launch(intent);
                    }
                }).build());
        myEasyPhoto.setOnFaceRecognition(new OnFaceRecognition() {
            @Override
            public void OnSelectPhoto(ArrayList<Photo> photo) {
            }
        });
        //开关按钮
        aSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch maps to 1 when on and 0 when off; setData reads the same encoding
                // back.
                if (isChecked) {
                    bean.setShareParentsStatus(1);
                } else {
                    bean.setShareParentsStatus(0);
                }
            }


        });
        ll_tag_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // New layout params are built on each tap. The branch is chosen from the state
                // before toggleExpand runs.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Expanded and about to collapse: show the "more" text and pin the expand icon to
                // the right. Otherwise hide the text and centre the collapse icon.
                if (mExpandLayout.isExpand()) {
                    tv_More.setVisibility(View.VISIBLE);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    iv_expand.setBackgroundResource(R.mipmap.icon_btn_expand);
                    iv_expand.setLayoutParams(layoutParams);
                } else {
                    tv_More.setVisibility(View.GONE);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    iv_expand.setBackgroundResource(R.mipmap.icon_btn_collapse);
                    iv_expand.setLayoutParams(layoutParams);
                }
                mExpandLayout.toggleExpand();
            }
        });
        // Each tap fetches the subject list again; nothing is cached between taps.
        ll_proj_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSubjectList();
            }
        });
        // Each tap fetches the area list again, showing its progress bar while the request runs.
        ll_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAreaList();
            }
        });
        // Reflection follows the title scheme with the 300 limit and writes to the bean's
        // reflective field.
        reflection.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//变化后的文本
            private int selectionStart;//光标开始为位置
            private int selectionEnd;//光标结束为位置

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int number = TEXT_CONTENT_COUNT2 - editable.length();
                reflectionNum.setText(number + "/" + TEXT_CONTENT_COUNT2);

                selectionStart = reflection.getSelectionStart();
                selectionEnd = reflection.getSelectionEnd();
                if (temp.length() > TEXT_CONTENT_COUNT2) {
                    editable.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    reflection.setText(editable);
                    reflection.setSelection(tempSelection);
                }
                bean.setReflective(reflection.getText().toString());
            }
        });

        // The teaching-strategy field uses the same 300 limit and stores its text through
        // setTeachActivity.
        strategy.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//变化后的文本
            private int selectionStart;//光标开始为位置
            private int selectionEnd;//光标结束为位置

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int number = TEXT_CONTENT_COUNT2 - editable.length();
                strategyNum.setText(number + "/" + TEXT_CONTENT_COUNT2);

                selectionStart = strategy.getSelectionStart();
                selectionEnd = strategy.getSelectionEnd();
                if (temp.length() > TEXT_CONTENT_COUNT2) {
                    editable.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    strategy.setText(editable);
                    strategy.setSelection(tempSelection);
                }
                bean.setTeachActivity(strategy.getText().toString());
            }
        });
    }

    //项目主题列表展示
    private void showSimpleBottomSheetList(boolean isGravityCenter, boolean addCancelBtn, CharSequence title, boolean allowDragDismiss, boolean useRightMark) {
        // Builds and shows a bottom sheet from mSubjectList. It must only be called with a loaded,
        // non-empty list. The addCancelBtn argument is what controls the cancel button.
        final QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);
        builder.setGravityCenter(isGravityCenter)
                .setSkinManager(QMUISkinManager.defaultInstance(this))
                .setTitle(title)
                .setAddCancelBtn(addCancelBtn)
                .setAllowDrag(allowDragDismiss)
                .setNeedRightMark(useRightMark)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        // Sheet positions line up with mSubjectList because the items are added
                        // below in list order. Both the name label and the subject id are taken
                        // from the chosen entry.
                        String subjectName = mSubjectList.get(position).getSubject_name();
                        mTvProjTheme.setText(subjectName);
                        bean.setSubjectID(mSubjectList.get(position).getSubject_id());
                    }
                });
        if (useRightMark) {
            builder.setCheckedIndex(40);
        }
        for (int i = 0; i < mSubjectList.size(); i++) {
            builder.addItem(mSubjectList.get(i).getSubject_name());
        }
        builder.build().show();
    }

    //活动区角列表展示
    private void showAreaSheetList(boolean isGravityCenter, boolean addCancelBtn, CharSequence title, boolean allowDragDismiss, boolean useRightMark) {
        // Area counterpart of the subject sheet; it must only run with a loaded, non-empty
        // mAreaList.
        final QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);
        builder.setGravityCenter(isGravityCenter)
                .setSkinManager(QMUISkinManager.defaultInstance(this))
                .setTitle(title)
                .setAddCancelBtn(addCancelBtn)
                .setAllowDrag(allowDragDismiss)
                .setNeedRightMark(useRightMark)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        // The position indexes mAreaList, since items are added in list order; the
                        // area id goes into the bean and the name into the label.
                        String areaName = mAreaList.get(position).getArea_name();
                        mTvArea.setText(areaName);
                        bean.setAreaID(mAreaList.get(position).getArea_id());
                    }
                });
        if (useRightMark) {
            builder.setCheckedIndex(40);
        }
        for (int i = 0; i < mAreaList.size(); i++) {
            builder.addItem(mAreaList.get(i).getArea_name());
        }
        builder.build().show();
    }


    @Override
    protected void post() {
        // A nonzero id selects edit mode; fields are filled only after the detail request answers.
        if (postID != null && !"0".equals(postID)) {
            titleBar.setTitle("编辑观察");
            initDetailsData(postID);
        } else {
            titleBar.setTitle("新增观察");
            // The guide runs only for new records, before the draft bean is created.
            showInitGuide();
            bean = new AbilityRecordDetailBean();
            // The default time is now, in seconds, the same unit the date picker writes back.
            Long time = Time.getTimeInSecond();
            tv_Time.setText(Time.convertDay2String2(time));
            bean.setAddTime(time);
        }
    }

    //初始化引导
    private void showInitGuide() {
        // Six curtains keyed 1 to 6 each highlight one section of the form. Navigation is wired
        // per step in onProcess.
        new CurtainFlow.Builder()
                .with(1, getStepOneGuide())
                .with(2, getStepTwoGuide())
                .with(3, getStepThreeGuide())
                .with(4, getStepFourGuide())
                .with(5, getStepFiveGuide())
                .with(6, getStepSixGuide()).create().start(new CurtainFlow.CallBack() {
            @Override
            public void onProcess(int currentId, final CurtainFlowInterface curtainFlow) {
                // Steps 2 to 6 get a back button that pops one step; step 1 has none to go back
                // to. Their layouts must contain tv_to_last.
                if (currentId == 2 || currentId == 3 || currentId == 4
                        || currentId == 5 || currentId == 6) {
                    curtainFlow.findViewInCurrentCurtain(R.id.tv_to_last).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            curtainFlow.pop();
                        }
                    });
                }
                // Every step's layout must contain tv_to_next and tv_to_finish, because the
                // lookups are dereferenced directly.
                curtainFlow.findViewInCurrentCurtain(R.id.tv_to_next)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                curtainFlow.push();
                            }
                        });
                curtainFlow.findViewInCurrentCurtain(R.id.tv_to_finish).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        curtainFlow.finish();
                    }
                });
            }

            @Override
            public void onFinish() {

            }
        });


    }

    private Curtain getStepOneGuide() {

        // Each step builder highlights one view from the form, overlays its guide layout and turns
        // off the curtain animation.
        return new Curtain(this)
                .with(findViewById(R.id.showLinearLayout1))
                .setNoCurtainAnimation(true)
                .setTopView(R.layout.curtainflow_observation_1)
                ;
    }

    private Curtain getStepTwoGuide() {

        return new Curtain(this)
                .with(findViewById(R.id.showLinearLayout2))
                .setNoCurtainAnimation(true)
                .setTopView(R.layout.curtainflow_observation_2);
    }

    private Curtain getStepThreeGuide() {
        return new Curtain(this)
                .with(findViewById(R.id.showLinearLayout3))
                .setNoCurtainAnimation(true)
                .setTopView(R.layout.curtainflow_observation_3);
    }

    private Curtain getStepFourGuide() {
        // Step four highlights the photo grid.
        return new Curtain(this)
                .with(findViewById(R.id.recycler))
                .setNoCurtainAnimation(true)
                .setTopView(R.layout.curtainflow_observation_4);
    }

    private Curtain getStepFiveGuide() {
        return new Curtain(this)
                .with(findViewById(R.id.showLinearLayout5))
                .setNoCurtainAnimation(true)
                .setTopView(R.layout.curtainflow_observation_5);
    }

    private Curtain getStepSixGuide() {
        // Step six highlights the expand button for the optional section.
        return new Curtain(this)
                .with(findViewById(R.id.ll_tag_btn))
                .setNoCurtainAnimation(true)
                .setTopView(R.layout.curtainflow_observation_6);
    }


    /**
     * Copies a fetched record into the views. Setting text fires the watchers above, which write
     * the same values back into the bean and update the title and content counters.
     */
    private void setData() {
        // Both a null time and a time of 0 show the "未选时间" placeholder.
        if (bean.getAddTime() == null || bean.getAddTime() == 0) {
            tv_Time.setText("未选时间");
        } else {
            tv_Time.setText(Time.convertDay2String2(bean.getAddTime()));
        }
        if (bean.getTitle() != null && !bean.getTitle().isEmpty()) {
            et_title.setText(bean.getTitle());
        }
        if (bean.getContent() != null && !bean.getContent().isEmpty()) {
            et_content.setText(bean.getContent());
        }
        if (bean.getAttachList() != null && bean.getAttachList().size() != 0) {
            // Attachments are copied one by one into a list typed as the interface that
            // Library.getPhoto accepts, then converted for the photo grid.
            List<EasyPhotosInterface> list = new ArrayList<>();
            for (int i = 0; i < bean.getAttachList().size(); i++) {
                list.add(bean.getAttachList().get(i));
            }
            myEasyPhoto.setDate(Library.getPhoto(list));
        }
        // Any status other than 1 leaves the switch off.
        if (bean.getShareParentsStatus() == 1) {
            aSwitch.setChecked(true);
        } else {
            aSwitch.setChecked(false);
        }
        if (bean.getSubjectInfo() != null && bean.getSubjectInfo().getSubjectName() != null) {
            mTvProjTheme.setText(bean.getSubjectInfo().getSubjectName());
        }
        if (bean.getAreaInfo() != null && bean.getAreaInfo().getAreaName() != null) {
            mTvArea.setText(bean.getAreaInfo().getAreaName());
        }
        if (bean.getReflective() != null) {
            reflection.setText(bean.getReflective());
            // The reflection and strategy counters are also set directly from the stored length,
            // e.g. 100 characters shows "200/300".
            int number = TEXT_CONTENT_COUNT2 - bean.getReflective().length();
            reflectionNum.setText(number + "/" + TEXT_CONTENT_COUNT2);
        }
        if (bean.getTeachActivity() != null) {
            strategy.setText(bean.getTeachActivity());
            int number = TEXT_CONTENT_COUNT2 - bean.getTeachActivity().length();
            strategyNum.setText(number + "/" + TEXT_CONTENT_COUNT2);
        }
    }


    //初始化数据
    private void initDetailsData(String postID) {
        // A loading dialog covers the form until the detail request succeeds or fails.
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        params.put("postID", postID);
        params.put("showMode", "2");
        AbilityApi.getDetail(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                // The response object replaces the bean entirely, so nothing typed before it
                // arrives is kept.
                bean = (AbilityRecordDetailBean) responseObj;
                setData();
            }

            @Override
            public void onFailure(OkHttpException failure) {
                DismissDialog();
                // An empty bean is installed on failure so the listeners and the next button still
                // have an object to use; base-class failure handling then runs.
                bean = new AbilityRecordDetailBean();
                AddInfoActivity.super.onFailure(failure);
            }
        });
    }

    //获取项目主题列表
    private void getSubjectList() {
        RequestParams params = new RequestParams();
        SubjectApi.getSubjectList(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // Both outcomes restore the subject label, whether or not a progress bar was
                // shown.
                mPBProj.setVisibility(View.GONE);
                mTvProjTheme.setVisibility(View.VISIBLE);
                mSubjectList = (List<SubjectBean>) responseObj;
                // A null or empty list shows a notice instead of the sheet, which meets the
                // sheet's need for a non-empty list.
                if (mSubjectList != null && mSubjectList.size() > 0) {
                    showSimpleBottomSheetList(false, true, "项目主题", true, true);
                } else {
                    ShowDialog("暂无项目主题");
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                mPBProj.setVisibility(View.GONE);
                mTvProjTheme.setVisibility(View.VISIBLE);
            }
        });
    }

    //获取活动区角列表
    private void getAreaList() {
        // The progress bar replaces the area label until the request finishes.
        mPBArea.setVisibility(View.VISIBLE);
        mTvArea.setVisibility(View.GONE);
        RequestParams params = new RequestParams();
        AreaApi.getAreaList(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                mPBArea.setVisibility(View.GONE);
                mTvArea.setVisibility(View.VISIBLE);
                mAreaList = (List<AreaBean>) responseObj;
                // A null or empty list shows "暂无活动区角" instead of the sheet, which would otherwise
                // index into an empty list.
                if (mAreaList != null && mAreaList.size() > 0) {
                    showAreaSheetList(false, true, "选择区角", true, true);
                } else {
                    ShowDialog("暂无活动区角");
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                mPBArea.setVisibility(View.GONE);
                mTvArea.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the photo grid's broadcast after the base teardown.
        myEasyPhoto.closeBroadcast();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera captures return through this older result path, identified by the photo view's
        // camera request code. A null Intent is ignored, and the captured photos are appended to
        // those already shown.
        if (requestCode == MyEasyPhoto.MyEasyPhoto_Camera && data != null) {
            ArrayList<Photo> intentList = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            myEasyPhoto.addDate(intentList);
        }
    }


}
