/*
 * Runs a screen where the user writes a new class-circle item or edits an existing one, then saves
 * it as a draft or releases it. The "post_type" extra picks the screen title and the
 * classCircleType, and post() decides whether an existing item is loaded before the student list
 * is fetched. Photos from the camera result or the album launcher are added to the photo widget
 * and then sent to face detection, which can offer to check the students it matched. Both submit
 * buttons validate the text and fill the shared aData, upload media first if the widget holds any,
 * and finish with add(). add() posts the non-null fields plus the IDs of checked students, and on
 * success ends with result code 1.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_ClassRing;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlavan.skbaselibrary.util.Resources;
import com.evlavan.skbaselibrary.util.Time;
import com.evlavan.skbaselibrary.util.mLog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.FaceUtil.FUCallData;
import com.ixrizo.FiveTo.net.FaceUtil.FUtil;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.SecondApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.StudentBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.StudentList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Dcim.DcimAttach;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Second.ClassRingDetilsD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Second.addData;
import com.ixrizo.FiveTo.net.HttpInfor.StudentApi;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNCallBack.OnQNCallBack;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNUtil;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Album.Album;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefreshInclusive;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.ShowDialogCallBack;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.FiveTo.ui.s_Adapter.TwoFragment.ClassRingChooseChildrenAdapter;
import com.ixrizo.FiveTo.util.Library;
import com.ixrizo.FiveTo.widget.Statebutton.VaryButtonLayout;
import com.ixrizo.General.GeneralDialog;
import com.ixrizo.Xpopup.XPopup;
import com.ixrizo.Xpopup.enums.PopupAnimation;
import com.ixrizo.skphotopicker.ImageDalog.SelectImageConfigure;
import com.ixrizo.skphotopicker.ImageDalog.SelectImageDialogListener;
import com.ixrizo.skphotopicker.MyEasyPhoto;
import com.ixrizo.skphotopicker.PreviewPhoto.listener.OnFaceRecognition;
import com.ixrizo.skphotopicker.easyphoto.Interface.EasyPhotosInterface;
import com.ixrizo.skphotopicker.easyphoto.models.album.entity.AlbumPhoto;
import com.ixrizo.skphotopicker.easyphoto.models.album.entity.PeopleInfo;
import com.ixrizo.skphotopicker.easyphoto.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * Layouts, header and refresh setup come from the get*LayoutResId, initHeader and initRefresh
 * overrides; titleBar, ShowDialog, DismissDialog and onFailure are inherited from
 * JBaseRefreshInclusive.
 */
public class ClassRingCompile extends JBaseRefreshInclusive {

    private TextView dynamicTitle;
    /**
     * Maximum title length; the counter below the field shows "remaining/limit".
     */
    private int titleCount = 30;
    private EditText et_title;
    private TextView tv_title_count;
    /**
     * Maximum content length, enforced the same way as the title limit.
     */
    private int contentCount = 300;
    private EditText et_content;
    private TextView tv_content_count;
    private MyEasyPhoto myEasyPhoto;

    private Button button;
    private Switch sw_share;
    private RecyclerView rv_choose_children;
    private VaryButtonLayout vb_Draft;
    private QMUIRoundButton b_Draft;
    private VaryButtonLayout vb_Release;
    private QMUIRoundButton b_Release;

    /**
     * Rebuilt by add() from the checked students on each submit, and cleared when none are
     * checked.
     */
    private JSONArray studentJsonArray = new JSONArray();
    /**
     * Request body shared across initWidget, post, both button handlers and the upload callbacks;
     * add() reads whatever fields are set on it at that moment.
     */
    private addData aData = new addData();
    /**
     * Student list given to the adapter, taken either straight from the server or after
     * setMatchChildren has marked preselected students.
     */
    private List<StudentBean> mListData;
    /**
     * Stays null until a non-empty student list arrives; add() and searchChild() both check for
     * null before reading its list.
     */
    private ClassRingChooseChildrenAdapter chooseChildrenAdapter;

    @Override
    protected int getTopLayoutResId() {
        return -1;
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.two_classringdetails;
    }

    @Override
    protected int getBottomLayoutResId() {
        return R.layout.class_ring_compile_bottom;
    }

    @Override
    protected TitleListener initHeader() {
        return new TitleListener(getJBaseActivity(), "班级圈编辑") {
        };
    }

    @Override
    protected SmartRefreshListener initRefresh() {
        return new SmartRefreshListener(true) {
        };
    }

    @Override
    public void initView() {
        dynamicTitle = findViewById(R.id.dynamicTitle);
        et_title = findViewById(R.id.et_title);
        tv_title_count = findViewById(R.id.tv_title_count);
        et_content = findViewById(R.id.et_content);
        tv_content_count = findViewById(R.id.tv_content_count);
        myEasyPhoto = findViewById(R.id.myEasyPhoto);
        sw_share = findViewById(R.id.sw_share);
        rv_choose_children = findViewById(R.id.rv_choose_children);
        // Student avatars are laid out five per row.
        rv_choose_children.setLayoutManager(new GridLayoutManager(this, 5));
        vb_Draft = findViewById(R.id.vb_Draft);
        // State 0 is the idle state that setButtonState restores; state 1 is set on the pressed
        // button while a submit is running.
        vb_Draft.setCurrSatus(0);
        b_Draft = findViewById(R.id.b_Draft);
        vb_Release = findViewById(R.id.vb_Release);
        vb_Release.setCurrSatus(0);
        b_Release = findViewById(R.id.b_Release);
    }

    @Override
    public void initWidget() {
        // With no extra the value is 0. 1 and 3 give classCircleType 1, 2 and 4 give type 2, and
        // any other value gives -1 with a generic title; post() reads the same extra again.
        Integer post_type = getIntent().getIntExtra("post_type", 0);
        if (post_type == 1) {
            titleBar.setTitle("编辑动态");
            dynamicTitle.setText("动态标题");
        } else if (post_type == 2) {
            titleBar.setTitle("编辑通知");
            dynamicTitle.setText("通知标题");
        } else if (post_type == 3) {
            titleBar.setTitle("新增动态");
            dynamicTitle.setText("动态标题");
        } else if (post_type == 4) {
            titleBar.setTitle("发布通知");
            dynamicTitle.setText("通知标题");
        } else {
            titleBar.setTitle("班级圈");
        }

        if (post_type == 1 || post_type == 3) {
            aData.setClassCircleType(1);
        } else if (post_type == 2 || post_type == 4) {
            aData.setClassCircleType(2);
        } else {
            aData.setClassCircleType(-1);
        }
    }

    @Override
    public void listener() {
        tv_title_count.setText(titleCount + "/" + titleCount);
        et_title.addTextChangedListener(new TextWatcher() {
            // Holds the text passed to onTextChanged, so afterTextChanged can test its length
            // against the limit.
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remaining count, e.g. 12 characters give "18/30"; a 31st character briefly gives
                // "-1/30" before the trim below runs.
                int number = titleCount - s.length();
                tv_title_count.setText(number + "/" + titleCount);
                selectionStart = et_title.getSelectionStart();
                selectionEnd = et_title.getSelectionEnd();
                // Over the limit, the character before the cursor (plus any selected span) is
                // deleted. The text is then written back, which runs this watcher again with the
                // shorter text and so refreshes the counter.
                if (temp.length() > titleCount) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    et_title.setText(s);
                    et_title.setSelection(tempSelection);
                }
            }
        });

        tv_content_count.setText("0/" + contentCount);
        et_content.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same trim-and-count logic as the title watcher, using the 300 limit.
                int number = contentCount - s.length();
                tv_content_count.setText(number + "/" + contentCount);
                selectionStart = et_content.getSelectionStart();
                selectionEnd = et_content.getSelectionEnd();
                if (temp.length() > contentCount) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    et_content.setText(s);
                    et_content.setSelection(tempSelection);
                }
            }
        });


        // The photo widget's add action opens Album with type 1 and the widget's current state:
        // post type, picture and video counts, and existing photos. The chosen items come back
        // through startActivityLaunch.
        SelectImageConfigure selectImageConfigure = new SelectImageConfigure.Builder("班级云相册")
                .setPosition(1)
                .SelectImageDialogListener(new SelectImageDialogListener() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(ClassRingCompile.this, Album.class);
                        intent.putExtra("type", 1);
                        AlbumPhoto albumPhotoDate = myEasyPhoto.getAlbumPhotoDate();
                        intent.putExtra("postType", albumPhotoDate.getPostType());
                        intent.putExtra("pictureCount", albumPhotoDate.getPictureNum());
                        intent.putExtra("videoCount", albumPhotoDate.getVideoNum());
                        // The "Photo" extra is only put when the widget already holds photos, so
                        // Album sees no such key for an empty selection.
                        if (albumPhotoDate.getPhoto().size() > 0) {
                            intent.putParcelableArrayListExtra("Photo", albumPhotoDate.getPhoto());
                        }
                        startActivityLaunch.launch(intent);
                    }
                })
                .build();
        myEasyPhoto.setAddAction(selectImageConfigure);
        myEasyPhoto.setOnFaceRecognition(new OnFaceRecognition() {
            @Override
            public void OnSelectPhoto(ArrayList<Photo> photos) {
                // Face detection runs only when camera, write storage and read storage are all
                // granted. Otherwise all three are requested (request code 1), and the
                // selected photos are not detected.
                if (ActivityCompat.checkSelfPermission(ClassRingCompile.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(ClassRingCompile.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(ClassRingCompile.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    face(photos);
                } else {
                    //如果没有获取相应的权限则再次请求
                    ActivityCompat.requestPermissions(Resources.getActivityByContext(ClassRingCompile.this),
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
            }
        });

        // The pressed button goes into loading before validation, and every early return below
        // restores both buttons with setButtonState(1, true).
        b_Draft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setButtonState(1, false);
                if (!IsTitleLegal()) {
                    // A blank title shows a timed dialog whose callback restores the buttons. A
                    // blank content instead shows an untimed dialog that a 2000 ms Handler post
                    // dismisses before restoring the buttons.
                    ShowDialog("标题不能为空", JBaseTipActivity.ShowType.INFO, JBaseTipActivity.ShowTime.TWO, new ShowDialogCallBack() {
                        @Override
                        public void method() {
                            setButtonState(1, true);
                        }
                    });
                    return;
                }
                // The title is stored before the content check, so aData keeps it even when the
                // content check then fails.
                aData.setTitle(et_title.getText().toString());
                if (!IsContentLegal()) {
                    ShowDialog("内容不能为空", JBaseTipActivity.ShowType.INFO, JBaseTipActivity.ShowTime.NULL);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            setButtonState(1, true);
                        }
                    }, 2000);
                    return;
                }
                aData.setContent(et_content.getText().toString());
                // isDraft 1 marks a draft. shareParentsStatus is set to 1 here and in the release
                // handler whatever the switch shows.
                aData.setIsDraft(1);
                aData.setShareParentsStatus(1);
                // Submission time in seconds from Time.getTimeInSecond, sent as addTime.
                Long timeInSecond = Time.getTimeInSecond();
                aData.setAddTime(timeInSecond);
                // With no media the item is posted at once. Otherwise uploadImgService uploads
                // first, and its callbacks put the returned URLs on aData and then call add().
                if (myEasyPhoto.getDate().size() == 0) {
                    add(aData);
                } else {
                    uploadImgService();
                }
            }
        });

        // Mirrors the draft handler with button type 0 and isDraft 0. Here both validation
        // failures use the 2000 ms delayed dismiss.
        b_Release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setButtonState(0, false);
                if (!IsTitleLegal()) {
                    ShowDialog("标题不能为空", JBaseTipActivity.ShowType.INFO, JBaseTipActivity.ShowTime.NULL);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            setButtonState(0, true);
                        }
                    }, 2000);
                    return;
                }
                aData.setTitle(et_title.getText().toString());
                if (!IsContentLegal()) {
                    ShowDialog("内容不能为空", JBaseTipActivity.ShowType.INFO, JBaseTipActivity.ShowTime.NULL);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            setButtonState(0, true);
                        }
                    }, 2000);
                    return;
                }
                aData.setContent(et_content.getText().toString());
                aData.setIsDraft(0);
                aData.setShareParentsStatus(1);
                Long timeInSecond = Time.getTimeInSecond();
                aData.setAddTime(timeInSecond);
                if (myEasyPhoto.getDate().size() == 0) {
                    add(aData);
                } else {
                    uploadImgService();
                }
            }
        });

        // The switch only shows or hides the student grid; add() reads the checked students from
        // the adapter whatever state the switch is in.
        sw_share.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rv_choose_children.setVisibility(View.VISIBLE);
                } else {
                    rv_choose_children.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void post() {
        // Types 1 and 2 edit an existing item: the "post_id" extra (0 if missing) becomes
        // classCircleID, and getDetail's callback then loads the student list. Other types load
        // the list with nothing preselected and leave classCircleID unset.
        Integer post_type = getIntent().getIntExtra("post_type", 0);
        if (post_type == 1 || post_type == 2) {
            aData.setClassCircleID(getIntent().getIntExtra("post_id", 0));
            getDetail(aData.getClassCircleID());
        } else {
            initChildData(false, null);
        }
    }

    /**
     * 标题是否合法
     */
    private boolean IsTitleLegal() {
        // Only an empty string is rejected; a title of spaces passes.
        String et_titleS = et_title.getText().toString();
        if (et_titleS == null || et_titleS.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * 内容是否合法
     */
    private boolean IsContentLegal() {
        // Same rule as the title check: whitespace-only content passes.
        String et_contentS = et_content.getText().toString();
        if (et_contentS == null || et_contentS.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * 设置按钮状态
     *
     * @param buttonTye 1 为草稿按钮，其他为发布按钮
     * @param isShow    true 恢复两个按钮，false 显示加载并隐藏另一个按钮
     */
    private void setButtonState(int buttonTye, boolean isShow) {
        // The idle button is set INVISIBLE rather than GONE, so it keeps its place in the bottom
        // bar while the other button shows loading.
        if (buttonTye == 1) {
            if (isShow) {
                vb_Draft.setCurrSatus(0);
                vb_Release.setCurrSatus(0);
                vb_Release.setVisibility(View.VISIBLE);
            } else {
                vb_Draft.setCurrSatus(1);
                vb_Release.setCurrSatus(0);
                vb_Release.setVisibility(View.INVISIBLE);
            }
        } else {
            if (isShow) {
                vb_Release.setCurrSatus(0);
                vb_Draft.setCurrSatus(0);
                vb_Draft.setVisibility(View.VISIBLE);
            } else {
                vb_Release.setCurrSatus(1);
                vb_Draft.setCurrSatus(0);
                vb_Draft.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * 选图回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photos are appended to the widget before face() runs, because face() derives the first
        // new index from the widget's total size.
        if (requestCode == MyEasyPhoto.MyEasyPhoto_Camera && data != null) {
            ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            myEasyPhoto.addDate(photos);
            face(photos);
        }
    }

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as
     * registerForActivityResult requires.
     */
    private ActivityResultLauncher<Intent> startActivityLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only result code 1 is handled; the chosen items are read from the "num"
                    // extra.
                    if (result.getResultCode() == 1) {
                        Intent data = result.getData();
                        ArrayList<DcimAttach> dcimAttaches = data.getParcelableArrayListExtra("num");
                        updatePhoto(dcimAttaches);
                    }
                }
            });


    /**
     * DcimAttach items are copied into an EasyPhotosInterface list because Library.getPhoto takes
     * that type. The result is appended to the widget and then sent to detection; a null or empty
     * list does nothing.
     */
    private void updatePhoto(ArrayList<DcimAttach> attaches) {
        if (attaches != null && attaches.size() > 0) {
            List<EasyPhotosInterface> dates = new ArrayList<>();
            for (int i = 0; i < attaches.size(); i++) {
                dates.add(attaches.get(i));
            }
            ArrayList<Photo> photos = Library.getPhoto(dates);
            myEasyPhoto.addDate(photos);
            face(photos);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy to close the photo widget's broadcast.
        myEasyPhoto.closeBroadcast();
    }

    /**
     * A blank title or content leaves that field untouched, and setText fires the watchers so the
     * counters update. Attachments replace the widget's photos through setDate, unlike the append
     * used for new picks.
     */
    private void setData(ClassRingDetilsD classRingDetilsD) {
        if (classRingDetilsD.getTitle() != null && !classRingDetilsD.getTitle().isEmpty()) {
            et_title.setText(classRingDetilsD.getTitle());
        }
        if (classRingDetilsD.getContent() != null && !classRingDetilsD.getContent().isEmpty()) {
            et_content.setText(classRingDetilsD.getContent());
        }
        if (classRingDetilsD.getAttachList() != null && classRingDetilsD.getAttachList().size() > 0) {
            List<EasyPhotosInterface> dates = new ArrayList<>();
            for (int i = 0; i < classRingDetilsD.getAttachList().size(); i++) {
                dates.add(classRingDetilsD.getAttachList().get(i));
            }
            myEasyPhoto.setDate(Library.getPhoto(dates));
        }
    }

    /**
     * 配对已选孩子
     */
    private void setMatchChildren(List<StudentBean> list, List<StudentBean> studentInfoList) {
        // Keeps the full list's order and checks each student whose ID equals one in
        // studentInfoList. Example: list A(5), B(7) and infos [7] give A unchecked, B checked. The
        // beans are marked in place, not copied.
        List<StudentBean> mList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            StudentBean bean = list.get(i);
            for (int j = 0; j < studentInfoList.size(); j++) {
                if (list.get(i).getStudentID().equals(studentInfoList.get(j).getStudentID())) {
                    bean.setCheck(true);
                    break;
                }
            }
            mList.add(bean);
        }
        mListData = mList;
    }

    /**
     * 设置选择孩子适配器
     */
    private void setChildAdapter(boolean isShow) {
        // A new adapter replaces any earlier one, and the grid's visibility follows isShow, which
        // matches the switch state set in getDetail.
        chooseChildrenAdapter = new ClassRingChooseChildrenAdapter(this, mListData);
        rv_choose_children.setAdapter(chooseChildrenAdapter);
        if (isShow) {
            rv_choose_children.setVisibility(View.VISIBLE);
        } else {
            rv_choose_children.setVisibility(View.GONE);
        }
    }

    private void face(ArrayList<Photo> photos) {
        ShowDialog("正在获取图片人脸信息", JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
        // Detection indexes the photos it is given, the last ones of the whole list.
        final int first = myEasyPhoto.getDate().size() - photos.size();
        // Example: the widget holds 5 photos after 2 were added, so first is 3, and result indexes
        // 0 and 1 become 3 and 4, the widget positions that searchChild reads.
        FUtil.detect(ClassRingCompile.this, photos, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // Results are offered to the user through setListShow before the loading dialog is
                // dismissed.
                List<FUCallData> fuCallData = (List<FUCallData>) responseObj;
                for (FUCallData data : fuCallData) {
                    data.setPhotoIndex(first + data.getPhotoIndex());
                }
                setListShow(fuCallData);
                DismissDialog();
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                mLog.printJson("ClassRingCompile", "myEasyPhoto.setOnFaceRecognition", failuer.getEmsg());
            }
        });
    }

    /**
     * 是否开启人脸识别弹出框
     */
    private void setListShow(List<FUCallData> fuCallData) {
        // The dialog is built whenever detection succeeds, whatever the results hold. Confirming
        // shows the student grid if it is hidden and applies the matches.
        GeneralDialog generalDialog = new GeneralDialog(ClassRingCompile.this, "AI人脸", "AI人脸检测到图片中有学生未被选择，是否勾选？")
                .setOnSureListener(new GeneralDialog.OnSure() {
                    @Override
                    public void onSure() {
                        if (rv_choose_children.getVisibility() != View.VISIBLE) {
                            rv_choose_children.setVisibility(View.VISIBLE);
                        }
                        searchChild(fuCallData);
                    }
                });
        new XPopup.Builder(this)
                .offsetY(-50)
                .enableDrag(true)
                .isThreeDrag(true) //true则为三阶拖拽，false则为二阶拖拽
                .borderRadius(20f)
                .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                .asCustom(generalDialog)
                .show();
        generalDialog.show();
    }

    /**
     * 查询孩子
     *
     * @param fuCallData 人脸识别结果
     */
    private void searchChild(List<FUCallData> fuCallData) {
        // Without a loaded adapter list nothing is changed, not even the face flag on the photos.
        List<StudentBean> mList = chooseChildrenAdapter != null ? chooseChildrenAdapter.getmList() : null;
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < fuCallData.size(); i++) {
                FUCallData fuCallData1 = fuCallData.get(i);
                // Each result flags its photo as having faces. Every student whose ID appears in
                // the result's stuId list is checked and recorded once as a PeopleInfo. Example:
                // stuId [7, 9] and students A(5), B(7), C(9) check B and C and give the photo [B,
                // C].
                int photoIndex = fuCallData1.getPhotoIndex();
                myEasyPhoto.getDate().get(photoIndex).setFace(true);
                List<PeopleInfo> peopleInfos = new ArrayList<>();
                for (int j = 0; j < mList.size(); j++) {
                    StudentBean studentBean = mList.get(j);
                    for (int k = 0; k < fuCallData1.getStuId().size(); k++) {
                        Integer stuId = fuCallData1.getStuId().get(k);
                        if (studentBean.getStudentID().intValue() == stuId.intValue()) {
                            mList.get(j).setCheck(true);
                            peopleInfos.add(new PeopleInfo(studentBean.getRealName(), studentBean.getStudentID()));
                            break;
                        }
                    }
                }
                myEasyPhoto.getDate().get(photoIndex).setStuId(peopleInfos);
            }
            // Both the photo widget and the student grid are refreshed, so the face marks and the
            // new checks appear together.
            myEasyPhoto.notifyDataSetChanged();
            chooseChildrenAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取班级圈详情
     */
    private void getDetail(Integer classCircleID) {
        // showMode "1" asks for the item detail. A null response only dismisses the dialog, so the
        // fields stay blank and no student list is fetched.
        ShowDialog(null, JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
        RequestParams requestParams = new RequestParams();
        requestParams.put("classCircleID", classCircleID.toString());
        requestParams.put("showMode", "1");
        SecondApi.getDetail(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                if (responseObj != null) {
                    ClassRingDetilsD detail = (ClassRingDetilsD) responseObj;
                    setData(detail);
                    if (detail.getStudentInfoList() != null && detail.getStudentInfoList().size() > 0) {
                        // Checking the switch fires its listener, and initChildData(true, ...)
                        // later sets the grid visible too, with the server's students preselected.
                        sw_share.setChecked(true);
                        initChildData(true, detail.getStudentInfoList());
                    } else {
                        sw_share.setChecked(false);
                        initChildData(false, null);
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                // Errors are handed to the base class's onFailure after the loading dialog is
                // closed.
                ClassRingCompile.super.onFailure(failuer);
            }
        });
    }

    /**
     * 新增或则保存班级圈
     */
    private void add(addData aData) {
        // Only non-null aData fields are sent, so a new item, whose classCircleID was never set,
        // is posted without one.
        ShowDialog(null, JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
        RequestParams requestParams = new RequestParams();
        if (aData.getClassCircleID() != null) {
            requestParams.put("classCircleID", aData.getClassCircleID().toString());
        }
        if (aData.getClassCircleType() != null) {
            requestParams.put("classCircleType", aData.getClassCircleType().toString());
        }
        if (aData.getTitle() != null) {
            requestParams.put("title", aData.getTitle());
        }
        if (aData.getContent() != null) {
            requestParams.put("content", aData.getContent());
        }
        if (aData.getIsDraft() != null) {
            requestParams.put("isDraft", aData.getIsDraft().toString());
        }
        if (aData.getShareParentsStatus() != null) {
            requestParams.put("shareParentsStatus", aData.getShareParentsStatus().toString());
        }
        if (aData.getImgUrlArr() != null) {
            requestParams.put("imgUrlArr", aData.getImgUrlArr().toString());
        }
        if (aData.getVideo() != null) {
            requestParams.put("video", aData.getVideo());
        }
        if (aData.getVideoCover() != null) {
            requestParams.put("videoCover", aData.getVideoCover());
        }
        if (aData.getAddTime() != null) {
            requestParams.put("addTime", aData.getAddTime().toString());
        }

        // Collects the IDs of every checked student in the adapter; with no adapter the list is
        // empty.
        List<Integer> childId = new ArrayList<>();
        List<StudentBean> mList = chooseChildrenAdapter != null ? chooseChildrenAdapter.getmList() : new ArrayList<StudentBean>();
        for (StudentBean bean : mList) {
            if (bean.isCheck()) {
                childId.add(bean.getStudentID());
            }
        }
        if (childId.size() > 0) {
            // The ID list is serialized to JSON text and parsed back into a JSONArray. For example
            // [5, 7] is sent as "[5,7]", and when no student is checked an empty string is sent
            // instead.
            studentJsonArray = JSONArray.parseArray(JSONObject.toJSONString(childId));
        } else {
            studentJsonArray.clear();
        }

        if (studentJsonArray != null && studentJsonArray.size() > 0) {
            requestParams.put("studentJsonArr", studentJsonArray.toString());
            System.out.println("班级圈选择的学生id:{" + studentJsonArray + "}");
        } else {
            requestParams.put("studentJsonArr", "");
        }

        SecondApi.add(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                // After the short success dialog the screen sets result code 1 and finishes, so
                // the caller can test for that code.
                ShowDialog("保存成功", JBaseTipActivity.ShowType.SUCCESS, JBaseTipActivity.ShowTime.ONE, new ShowDialogCallBack() {
                    @Override
                    public void method() {
                        setResult(1);
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                // Restores the buttons that match the submit that started this request; both
                // button handlers set isDraft before any path reaches add().
                if (aData.getIsDraft() == 1) {
                    setButtonState(1, true);
                } else {
                    setButtonState(0, true);
                }
                ClassRingCompile.super.onFailure(failuer);
            }
        });
    }


    /**
     * 获取学生列表
     */
    private void initChildData(boolean isShow, List<StudentBean> studentInfoList) {
        // showMode 2 requests the student list. An empty list leaves the adapter unset, and add()
        // and searchChild() then see no students.
        ShowDialog("", JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
        // With isShow true, the server's list is matched against studentInfoList to preselect
        // students; otherwise it is used as is, with no student checked.
        RequestParams requestParams = new RequestParams();
        requestParams.put("showMode", "2");
        StudentApi.getStudentList(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                if (responseObj != null) {
                    StudentList list = (StudentList) responseObj;
                    if (list.getList() != null && list.getList().size() != 0) {
                        if (isShow) {
                            setMatchChildren(list.getList(), studentInfoList);
                        } else {
                            mListData = list.getList();
                        }
                        setChildAdapter(isShow);
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                ClassRingCompile.super.onFailure(failuer);
            }
        });
    }


    /**
     * 上传图片服务器
     */
    private void uploadImgService() {
        // Both callers reach here only when the widget holds at least one item; the loading dialog
        // is shown before the upload starts.
        ArrayList<Photo> photos = myEasyPhoto.getDate();
        ShowDialog("上传中!", JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
        if (photos != null && photos.size() != 0) {
            // Picture and Video store the uploaded URLs on aData and then post with add(). Failure
            // restores the buttons of whichever submit started the upload, and the progress
            // callbacks update the dialog.
            QNUtil.GeneralJsonStart(this, photos, new OnQNCallBack() {

                @Override
                public void Picture(String data) {
                    aData.setImgUrlArr(data);
                    add(aData);
                }

                @Override
                public void Video(String video, String videoCover) {
                    disProgressDialog();
                    aData.setVideo(video);
                    aData.setVideoCover(videoCover);
                    add(aData);
                }

                @Override
                public void Failure(String msg) {
                    DismissDialog();
                    if (aData.getIsDraft() == 1) {
                        setButtonState(1, true);
                    } else {
                        setButtonState(0, true);
                    }
                }

                @Override
                public void PicProgress(int progress) {
                    // Replaces the loading dialog text with the number of the picture now
                    // uploading.
                    ShowDialog("正在上传第" + progress + "张图片", JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
                }

                @Override
                public void VideoProgress(String message, double percent) {
                    DismissDialog();
                    // percent is a fraction turned into a whole percentage rounded up, e.g. 0.421
                    // gives 43.
                    int mprogress = (int) Math.ceil(percent * 100);
                    ShowProgressDialog(mprogress);
                }
            });
        }
    }

}
