/*
 * Runs a screen that creates, edits or shows a teaching plan with a title, keywords, one or more
 * domains, content and a photo or video grid. Intent extras choose the mode. A LessionId of -1
 * starts an empty plan. Any other ID loads the plan through the hot or regular detail endpoint,
 * picked by Type, and setData fills the form. LessionType 2 shows it without a save button.
 * Publish and save check the fields, build a TeachingPlanAdd and pass it to add, which turns it
 * into request params and closes the screen on success. abilityInfo, teachingPlanD, selectedPhotos
 * and type hold the shared state between the dialog, the media picker and these handlers.
 */
package com.ixrizo.FiveTo.ui.bar_HomePage.TeachingPlan;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.prolificinteractive.mHintEditText;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.Http.OkHttpException;
import com.ixrizo.FiveTo.net.Http.RequestParams;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.TeachingPlan;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.TeachingPlan.TeachingPlanAdd;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.TeachingPlan.TeachingPlanD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AbilityInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AttachInfo;
import com.ixrizo.FiveTo.net.SevenCow.SevenCowFileInfo;
import com.ixrizo.FiveTo.ui.Login.Login;
import com.ixrizo.FiveTo.ui.bar_ClassRing.PhotoAdapter;
import com.ixrizo.FiveTo.ui.bar_ClassRing.RecyclerItemClickListener;
import com.ixrizo.FiveTo.widget.Video.ShootVideo;
import com.ixrizo.FiveTo.widget.photopicker.PhotoPicker;
import com.ixrizo.FiveTo.widget.photopicker.PhotoPreview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddTeachingPlan extends AppCompatActivity implements View.OnClickListener {

    /**
     * Backs the media grid adapter. It can hold local photo paths, a single video URL, or
     * attachment URLs loaded from the server. The same list is handed to the picker and the
     * preview, so they open on the current selection.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private ArrayList<SevenCowFileInfo> uploadedFiles = new ArrayList<>();
    private PhotoAdapter photoAdapter;
    private RecyclerView recyclerView;

    private RelativeLayout relativeLayout;

    private TextView servicsName;
    /**
     * An entry's position in this array is its domain ID minus one: index 0 is ID 1. The
     * checked-item conversion, the submit handler and setData all depend on this order.
     */
    public static String[] items = {"健康", "语言", "社会", "科学", "艺术"};

    /**
     * Filled from intent extras in onCreate, where -1 marks a missing extra. An id of -1 means a
     * new plan.
     */
    private Integer id;
    private Integer type0;
    private Integer LessionType;
    /**
     * Media mode: 0 means nothing is chosen, 1 means photos and 2 means video. onActivityResult
     * sets it, and the add sheet reads it to keep photos and video from being mixed.
     */
    private int type = 0;
    /**
     * Path of the first frame, which the video screen returns along with the video URL.
     */
    private String videoCover = "";

    private QMUITopBar qmuiTopBar;
    private mHintEditText mEditText;//标题
    private mHintEditText mEditText2;//关键词
    private mHintEditText mEditText3;//内容

    /**
     * Domains chosen in the dialog or loaded by setData. The publish and save handlers read the
     * domain IDs from this list.
     */
    private List<AbilityInfo> abilityInfo;
    /**
     * The plan being worked on. In new mode it is a fresh empty object. In edit mode it is the
     * server result, and it stays null until that request succeeds.
     */
    private TeachingPlanD teachingPlanD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_teaching_plan);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Every extra defaults to -1 when it is absent. The extras must be read before init and
        // start, because TopBar and start branch on them.
        id = getIntent().getIntExtra("LessionId", -1);
        type0 = getIntent().getIntExtra("Type", -1);
        LessionType = getIntent().getIntExtra("LessionType", -1);
        init();
        start();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mRelativeLayout:
                // The per-item listener does nothing. The checked state is read from the builder
                // only when 提交 is pressed.
                final QMUIDialog.MultiCheckableDialogBuilder builder = new QMUIDialog.MultiCheckableDialogBuilder(
                        this)
                        .setSkinManager(QMUISkinManager.defaultInstance(this))
                        .addItems(items,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                    }
                                });

                // Pre-checks the domains already on the plan by turning IDs back into indexes, so
                // IDs 2 and 5 give checked items 1 and 4. This is skipped while a loaded plan has
                // not arrived yet.
                if (teachingPlanD != null)
                {
                    if (teachingPlanD.getAbilityOneList() != null && teachingPlanD.getAbilityOneList().size() != 0)
                    {
                        int[] checkedItems = new int[teachingPlanD.getAbilityOneList().size()];
                        for (int i = 0; i < teachingPlanD.getAbilityOneList().size(); i++)
                        {
                            checkedItems[i] = teachingPlanD.getAbilityOneList().get(i).getAbilityOneID()-1;
                        }
                        builder.setCheckedItems(checkedItems);
                    }
                }

                builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                });

                builder.addAction("提交", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // Rebuilds the selection from the checked indexes in order. Indexes 1 and
                        // 4 give AbilityInfo(2, 语言), AbilityInfo(5, 艺术) and the label 语言,艺术, with
                        // a comma only between entries. With nothing checked the label becomes
                        // empty, which the domain check on publish or save then rejects.
                        abilityInfo = new ArrayList<>();
                        String s = "";
                        for (int i = 0; i < builder.getCheckedItemIndexes().length; i++)
                        {
                            s = s+items[builder.getCheckedItemIndexes()[i]];
                            abilityInfo.add(new AbilityInfo(builder.getCheckedItemIndexes()[i]+1,items[builder.getCheckedItemIndexes()[i]]));
                            if (i != builder.getCheckedItemIndexes().length-1)
                            {
                                s = s+",";
                            }
                        }
                        servicsName.setText(s);
                        // Writing the selection back to the plan lets the next opening of the
                        // dialog start with these items checked.
                        if (teachingPlanD != null) {
                            teachingPlanD.setAbilityOneList(abilityInfo);
                        }
                        dialog.dismiss();
                    }
                });
                builder.create(R.style.QMUI_Dialog).show();
                break;
        }
    }

    private void init(){
        qmuiTopBar = (QMUITopBar) findViewById(R.id.TopBar);
        mEditText = (mHintEditText) findViewById(R.id.mEditText);
        mEditText2 = (mHintEditText) findViewById(R.id.mEditText2);
        relativeLayout = (RelativeLayout) findViewById(R.id.mRelativeLayout);
        // The activity itself handles this click, which opens the domain dialog.
        relativeLayout.setOnClickListener(this);
        servicsName = (TextView) findViewById(R.id.servicsName);
        mEditText3 = (mHintEditText) findViewById(R.id.mEditText3);
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
    }

    private void start() {
        TopBar();
        SelectImage();
        // Type 1 loads through the hot detail endpoint, and any other value uses the regular one.
        // Both paths end in setData.
        if (id != -1)
        {
            if (type0 == 1)
            {
                getHotDetail(id);
            }
            else
            {
                getDetail(id);
            }
        }
        else
        {
            // A new plan starts empty so that the domain dialog has an object to read from and
            // store into.
            teachingPlanD = new TeachingPlanD();
        }

    }

    private void TopBar() {
        // Sets up three modes: new with a 发布 button, read-only detail when LessionType is 2, and
        // edit with a 保存 button. Every mode gets the back button.
        if (id == -1)
        {
            qmuiTopBar.setTitle("新增教案");
            qmuiTopBar.addRightTextButton("发布", R.id.qmui_dialog_title_id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TeachingPlanAdd teachingPlanAdd = new TeachingPlanAdd();
                    // Fields are checked in the order title, keyword, domain label, content. The
                    // first empty one shows a toast and stops the handler. The domain check reads
                    // the label text, which the dialog and setData keep in step with abilityInfo.
                    if (mEditText.getText().toString().isEmpty())
                    {
                        Toast.makeText(AddTeachingPlan.this, "标题不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (mEditText2.getText().toString().isEmpty())
                    {
                        Toast.makeText(AddTeachingPlan.this, "关键词不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (servicsName.getText().toString().isEmpty())
                    {
                        Toast.makeText(AddTeachingPlan.this, "领域不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (mEditText3.getText().toString().isEmpty())
                    {
                        Toast.makeText(AddTeachingPlan.this, "内容不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    teachingPlanAdd.setTitle(mEditText.getText().toString());
                    teachingPlanAdd.setKeyword(mEditText2.getText().toString());
                    // Copies the chosen domain IDs into the request. add sends them through
                    // Arrays.toString, so IDs 2 and 5 become the string [2, 5].
                    Integer[] abilityIds = new Integer[abilityInfo.size()];
                    for (int i = 0; i < abilityInfo.size(); i++)
                    {
                        abilityIds[i] = abilityInfo.get(i).getAbilityOneID();
                    }
                    teachingPlanAdd.setAbilityOneIDs(abilityIds);
                    teachingPlanAdd.setContent(mEditText3.getText().toString());
                    // This screen always sends isDraft as 0.
                    teachingPlanAdd.setIsDraft(0);
                    add(teachingPlanAdd);
                }
            });
        }
        else
        {
            if (LessionType == 2)
            {
                qmuiTopBar.setTitle("教案详情");
            }
            else
            {
                qmuiTopBar.setTitle("编辑教案");
                qmuiTopBar.addRightTextButton("保存", R.id.qmui_dialog_title_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TeachingPlanAdd teachingPlanAdd = new TeachingPlanAdd();
                        if (mEditText.getText().toString().isEmpty())
                        {
                            Toast.makeText(AddTeachingPlan.this, "标题不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (mEditText2.getText().toString().isEmpty())
                        {
                            Toast.makeText(AddTeachingPlan.this, "关键词不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (servicsName.getText().toString().isEmpty())
                        {
                            Toast.makeText(AddTeachingPlan.this, "领域不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (mEditText3.getText().toString().isEmpty())
                        {
                            Toast.makeText(AddTeachingPlan.this, "内容不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        teachingPlanAdd.setTitle(mEditText.getText().toString());
                        teachingPlanAdd.setKeyword(mEditText2.getText().toString());
                        // Same steps as publish, with one difference: the lesson ID is also set
                        // here, and add then sends it as lessonID.
                        Integer[] abilityIds = new Integer[abilityInfo.size()];
                        for (int i = 0; i < abilityInfo.size(); i++)
                        {
                            abilityIds[i] = abilityInfo.get(i).getAbilityOneID();
                        }
                        teachingPlanAdd.setAbilityOneIDs(abilityIds);
                        teachingPlanAdd.setContent(mEditText3.getText().toString());
                        teachingPlanAdd.setIsDraft(0);
                        teachingPlanAdd.setLessonID(id);
                        add(teachingPlanAdd);
                    }
                });
            }
        }
        qmuiTopBar.addLeftImageButton(R.mipmap.back1, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void SelectImage() {
        photoAdapter = new PhotoAdapter(this, selectedPhotos);
        // Lays out the selected media as a vertical staggered grid of three columns.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(photoAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // view type 1 is the "add" cell
                if (photoAdapter.getItemViewType(position) == 1) {

                    // Sheet positions follow the addItem order below: 0 is 拍照, 1 is 拍视频 and 2 is
                    // 从手机相册选择, which is why the position checks jump from 0 to 2 to 1.
                    QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(AddTeachingPlan.this);
                    builder.setGravityCenter(true)
                            .setSkinManager(QMUISkinManager.defaultInstance(AddTeachingPlan.this))
                            .setAddCancelBtn(true)
                            .setAllowDrag(true)
                            .setNeedRightMark(false)
                            .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                                @Override
                                public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                                    if (position == 0) { // 拍照
                                        // Photos are refused while a video is held (type 2). The
                                        // picker is given the current selection so those items
                                        // open already checked, up to nine in total.
                                        if (type == 2) {
                                            Toast.makeText(AddTeachingPlan.this, "图片视频不能兼得", Toast.LENGTH_SHORT).show();
                                        } else {
                                            PhotoPicker.builder()
                                                    .setPhotoCount(9)
                                                    .setGridColumnCount(4)
                                                    .setShowCamera(true)
                                                    .setPreviewEnabled(true)
                                                    .setSelected(selectedPhotos)
                                                    .setShowGif(true)
                                                    .start(AddTeachingPlan.this);
                                            dialog.dismiss();
                                        }
                                    } else if (position == 2) { // 从手机相册选择
                                        if (type == 2) {
                                            Toast.makeText(AddTeachingPlan.this, "图片视频不能兼得", Toast.LENGTH_SHORT).show();
                                        } else {
                                            PhotoPicker.builder()
                                                    .setPhotoCount(9)
                                                    .setGridColumnCount(4)
                                                    .setShowCamera(false)
                                                    .setPreviewEnabled(true)
                                                    .setSelected(selectedPhotos)
                                                    .start(AddTeachingPlan.this);
                                            dialog.dismiss();
                                        }
                                    } else if (position == 1) { // 拍视频
                                        // Video is refused while photos are held. The video screen
                                        // reports back through request code 111.
                                        if (type == 1) {
                                            Toast.makeText(AddTeachingPlan.this, "图片视频不能兼得", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Intent mIntent = new Intent(AddTeachingPlan.this, ShootVideo.class);
                                            startActivityForResult(mIntent, 111);
                                            dialog.dismiss();
                                        }
                                    }
                                }
                            });
                    builder.addItem("拍照");
                    builder.addItem("拍视频");
                    builder.addItem("从手机相册选择");
                    builder.build().show();
                } else {
                    // Tapping any other cell opens the preview at that position. Its result
                    // returns with request code 666.
                    PhotoPreview.builder()
                            .setPhotos(selectedPhotos)
                            .setCurrentItem(position)
                            .start(AddTeachingPlan.this);
                }
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 233: photo picker, 666: photo preview
        if (resultCode == RESULT_OK &&
                (requestCode == 233 || requestCode == 666)) {
            // The picker and the preview both return the full list, so the old selection is
            // replaced rather than added to. An empty result sets type back to 0, which allows
            // video again.
            type = 1;
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            selectedPhotos.clear();
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            if (selectedPhotos.size() == 0) {
                type = 0;
            }
            photoAdapter.notifyDataSetChanged();
            uploadedFiles.clear();
        } else if (requestCode == 111 && resultCode == 222) {
            // Only a video result with result code 222 lands here. The grid then holds just the
            // video URL, and the first frame is kept as videoCover.
            type = 2;
            String url = data.getStringExtra("url");
            String firstFrame = data.getStringExtra("firstFrame");
            selectedPhotos.clear();
            selectedPhotos.add(url);
            videoCover = firstFrame;
            System.out.println(videoCover);
            photoAdapter.notifyDataSetChanged();

        }
    }


    private void setData()
    {
        // Fills the form from teachingPlanD. A null field leaves its view unchanged.
        if (teachingPlanD != null) {
            if (teachingPlanD.getTitle() != null) {
                mEditText.setText(teachingPlanD.getTitle());
            }
            if (teachingPlanD.getKeyword() != null) {
                mEditText2.setText(teachingPlanD.getKeyword());
            }
            if (teachingPlanD.getAbilityOneList() != null && teachingPlanD.getAbilityOneList().size() != 0) {
                // abilityInfo points at the plan's own list, so saving without reopening the
                // dialog sends the loaded domains.
                abilityInfo = teachingPlanD.getAbilityOneList();
                String s = "";
                for (int i = 0; i < teachingPlanD.getAbilityOneList().size(); i++) {
                    if (teachingPlanD.getAbilityOneList().get(i).getAbilityOneID() != null) {
                        // Maps IDs 1 to 5 to the same labels as items[ID-1]. A null ID adds
                        // neither a label nor a comma.
                        switch (teachingPlanD.getAbilityOneList().get(i).getAbilityOneID()) {
                            case 1:
                                s = s + "健康";
                                break;
                            case 2:
                                s = s + "语言";
                                break;
                            case 3:
                                s = s + "社会";
                                break;
                            case 4:
                                s = s + "科学";
                                break;
                            case 5:
                                s = s + "艺术";
                                break;
                        }
                        if (i != teachingPlanD.getAbilityOneList().size() - 1) {
                            s = s + ",";
                        }
                    }
                }
                servicsName.setText(s);
            }
            else
            {
                servicsName.setText("");
            }

            if (teachingPlanD.getContent() != null) {
                mEditText3.setText(teachingPlanD.getContent());
            }
            // Attachment URLs are added to selectedPhotos without clearing it first, and type
            // stays as it was.
            if (teachingPlanD.getAttachList() != null && teachingPlanD.getAttachList().size() != 0) {
                for (int i = 0; i < teachingPlanD.getAttachList().size(); i++) {
                    if (teachingPlanD.getAttachList().get(i).getPathUrl() != null) {
                        selectedPhotos.add(teachingPlanD.getAttachList().get(i).getPathUrl());
                    }
                }
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sends lessonID only when one is given. On success it replaces teachingPlanD and refreshes
     * the form. A null result changes nothing.
     */
    private void getHotDetail(Integer lessonID)
    {
        RequestParams params = new RequestParams();
        if (lessonID != null) {
            params.put("lessonID", lessonID.toString());
        }
        TeachingPlan.getHotDetail(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    teachingPlanD = (TeachingPlanD) o;
                    setData();
                }
            }

            @Override
            public void onFailure(OkHttpException ex) {
                // Codes -1 to -4 and 500 show the error message. Code -5 shows it and also opens
                // the Login screen. Any other code produces no feedback.
                if (ex.getEcode() == -1 || ex.getEcode() == -2 || ex.getEcode() == -3 || ex.getEcode() == -4 || ex.getEcode() == 500) {
                    Toast.makeText(AddTeachingPlan.this, ex.getEmsg(), Toast.LENGTH_SHORT).show();
                } else if (ex.getEcode() == -5) {
                    Toast.makeText(AddTeachingPlan.this, ex.getEmsg(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(AddTeachingPlan.this, Login.class);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Works like getHotDetail but goes through the regular detail endpoint.
     */
    private void getDetail(Integer lessonID) {
        RequestParams params = new RequestParams();
        if (lessonID != null) {
            params.put("lessonID", lessonID.toString());
        }
        TeachingPlan.getDetail(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    teachingPlanD = (TeachingPlanD) o;
                    setData();
                }
            }

            @Override
            public void onFailure(OkHttpException ex) {
                if (ex.getEcode() == -1 || ex.getEcode() == -2 || ex.getEcode() == -3 || ex.getEcode() == -4 || ex.getEcode() == 500) {
                    Toast.makeText(AddTeachingPlan.this, ex.getEmsg(), Toast.LENGTH_SHORT).show();
                } else if (ex.getEcode() == -5) {
                    Toast.makeText(AddTeachingPlan.this, ex.getEmsg(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(AddTeachingPlan.this, Login.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Converts the DTO to string params and leaves out null or empty values. It then sends a
     * single add request for both new and edited plans. On success it shows a toast and closes the
     * screen, and failures follow the same code handling as the detail loads.
     */
    private void add(TeachingPlanAdd teachingPlanAdd) {
        RequestParams params = new RequestParams();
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
            params.put("abilityOneIDs", Arrays.toString(teachingPlanAdd.getAbilityOneIDs()));
        }
        if (teachingPlanAdd.getIsDraft() != null) {
            params.put("isDraft", teachingPlanAdd.getIsDraft().toString());
        }
        TeachingPlan.add(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                Toast.makeText(AddTeachingPlan.this, "新增或编辑成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailure(OkHttpException ex) {
                if (ex.getEcode() == -1 || ex.getEcode() == -2 || ex.getEcode() == -3 || ex.getEcode() == -4 || ex.getEcode() == 500) {
                    Toast.makeText(AddTeachingPlan.this, ex.getEmsg(), Toast.LENGTH_SHORT).show();
                } else if (ex.getEcode() == -5) {
                    Toast.makeText(AddTeachingPlan.this, ex.getEmsg(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(AddTeachingPlan.this, Login.class);
                    startActivity(intent);
                }
            }
        });
    }
}
