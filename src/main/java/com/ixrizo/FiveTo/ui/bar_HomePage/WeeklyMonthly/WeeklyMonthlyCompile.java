/*
 * Edit screen for one weekly or monthly report. The user enters a title and content and picks up
 * to nine photos, then taps "下一步" to pass everything to WeeklyMonthlySelect. If a weeklyMonthlyId
 * is passed in, getInfo loads that entry and SetData fills the fields and photo grid from it.
 * selectedPhotos is shared by the grid adapter, the picker and preview results, and judge, which
 * turns it into the attachment list. A 404 result from the next screen is passed back to the
 * caller, and this screen then closes.
 */
package com.ixrizo.FiveTo.ui.bar_HomePage.WeeklyMonthly;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.prolificinteractive.mHintEditText;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.Http.OkHttpException;
import com.ixrizo.FiveTo.net.Http.RequestParams;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.WeeklyMonthlyApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.WeeklyMonthlyDetalis;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AttachInfo;
import com.ixrizo.FiveTo.ui.Login.Login;
import com.ixrizo.FiveTo.ui.bar_ClassRing.PhotoAdapter;
import com.ixrizo.FiveTo.ui.bar_ClassRing.RecyclerItemClickListener;
import com.ixrizo.FiveTo.widget.photopicker.PhotoPicker;
import com.ixrizo.FiveTo.widget.photopicker.PhotoPreview;

import java.util.ArrayList;
import java.util.List;

/*
周报编写界面
 */

public class WeeklyMonthlyCompile extends AppCompatActivity {
    private mHintEditText mHintText;
    private mHintEditText mHintText2;
    private RecyclerView recyclerView;
    /**
     * selectedPhotos is handed to photoAdapter and to the picker and preview builders, and judge
     * reads it. It is changed in place and never reassigned.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private PhotoAdapter photoAdapter;
    private String detailsType;   //周报/月报

    private Integer weeklyMonthlyId;
    /**
     * weeklyMonthlyDetalis stays null for a new entry until judge creates it. When editing,
     * getInfo sets it to the server's copy.
     */
    private WeeklyMonthlyDetalis weeklyMonthlyDetalis;
    private  QMUITopBar qmuiTopBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weeklymonthlydetails);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        detailsType = getIntent().getStringExtra("Type");
        // getIntExtra returns -1 when the extra is missing, as it is when the add button opened
        // this screen. So the boxed value is never null here, and -1 means a new entry.
        weeklyMonthlyId = getIntent().getIntExtra("weeklyMonthlyId",-1);
        init();
        start();
    }
    /*
    初始化控件
     */
    private void init() {
        qmuiTopBar = findViewById(R.id.TopBar);
        mHintText = findViewById(R.id.mEditText);
        mHintText2 = findViewById(R.id.mEditText2);
        recyclerView = findViewById(R.id.mRecyclerView);
    }
    private void start(){
        TopBar();
        SelectImage();
        // Existing details are fetched only when an id was passed in.
        if(weeklyMonthlyId != null && weeklyMonthlyId != -1){
            getInfo(weeklyMonthlyId);
        }
    }
    /*
     自定义标题栏
     */
    private void TopBar() {
        // This default title stays only when detailsType is neither "weekly" nor "monthly".
        qmuiTopBar.setTitle("基本信息");
        if(detailsType.equals("weekly")){
            qmuiTopBar.setTitle("周报");
        }else if(detailsType.equals("monthly")){
            qmuiTopBar.setTitle("月报");
        }
        qmuiTopBar.addLeftImageButton(R.mipmap.back1,R.id.qmui_topbar_item_left_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WeeklyMonthlyCompile.this.finish();
                    }
                });
        qmuiTopBar.addRightTextButton("下一步",R.id.qmui_dialog_title_id)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Moving on requires both the title and the content to be non-empty.
                        if(!mHintText.getText().toString().equals("") &&
                                !mHintText2.getText().toString().equals("")){
                            Intent intent = new Intent(WeeklyMonthlyCompile.this, WeeklyMonthlySelect.class);
                            // judge must run before putExtra so that the details sent to the next
                            // screen hold the current text and photos.
                            judge();
                            intent.putExtra("data",weeklyMonthlyDetalis);
                            startActivitylaunch.launch(intent);
                        }else{
                            Toast.makeText(WeeklyMonthlyCompile.this,"标题或内容不能为空",Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }
    /*
    判断
     */
    private void judge(){
        // The fetched object is reused when there is one, so any server fields that the form
        // doesn't show travel with it to the next screen.
        if(weeklyMonthlyDetalis == null){
            weeklyMonthlyDetalis = new WeeklyMonthlyDetalis();
        }
        weeklyMonthlyDetalis.setTitle(mHintText.getText().toString());
        weeklyMonthlyDetalis.setLessonPlanContents(mHintText2.getText().toString());
        // The attachment list is rebuilt from the current selection each time, with every entry
        // marked as attach type 1. The type number is 1 for weekly and 2 for monthly, matching the
        // list screen's filter.
        List<AttachInfo> attachInfoList = new ArrayList<>();
        for(int i =0;i< selectedPhotos.size();i++){
            AttachInfo selectVideo = new AttachInfo(1,selectedPhotos.get(i));
            attachInfoList.add(selectVideo);
        }
        if(detailsType.equals("weekly")){
            weeklyMonthlyDetalis.setType(1);
        }else if(detailsType.equals("monthly")){
            weeklyMonthlyDetalis.setType(2);
        }
        weeklyMonthlyDetalis.setAttachList(attachInfoList);
    }
    /*
    选择图片
     */
    private void SelectImage(){
        // A three-column staggered grid over selectedPhotos. The adapter's view type 1 is the add
        // cell.
        photoAdapter = new PhotoAdapter(this, selectedPhotos);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3,
                StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(photoAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 视图类型 1 为添加按钮
                if (photoAdapter.getItemViewType(position) == 1) {
                    QMUIBottomSheet.BottomListSheetBuilder Bottombuilder = new QMUIBottomSheet.BottomListSheetBuilder(WeeklyMonthlyCompile.this);
                    Bottombuilder.setGravityCenter(true).setSkinManager(QMUISkinManager.defaultInstance(WeeklyMonthlyCompile.this))
                            .setAddCancelBtn(true).setAllowDrag(true)
                            .setNeedRightMark(false)
                            .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                                @Override
                                public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                                    // Sheet positions follow the addItem order below: 0 is "拍照"
                                    // (with the camera shown) and 1 is the album (without it).
                                    // Both cap the selection at 9 and start from the current
                                    // selection.
                                    if(position == 0){
                                        PhotoPicker.builder()
                                                .setPhotoCount(9)//照片的总张数
                                                .setGridColumnCount(4)//列数
                                                .setShowCamera(true)//是否显示照相机
                                                .setPreviewEnabled(true)// 预览
                                                .setSelected(selectedPhotos)
                                                .setShowGif(true)
                                                .start(WeeklyMonthlyCompile.this);
                                        dialog.dismiss();
                                    }
                                    else if(position == 1){
                                        PhotoPicker.builder()
                                                .setPhotoCount(9)//照片的总张数
                                                .setGridColumnCount(4)//列数
                                                .setShowCamera(false)//是否显示照相机
                                                .setPreviewEnabled(true)// 预览
                                                .setSelected(selectedPhotos)
                                                .start(WeeklyMonthlyCompile.this);
                                        dialog.dismiss();
                                    }
                                }
                            });
                    Bottombuilder.addItem("拍照");
                    Bottombuilder.addItem("从手机相册选择");
                    Bottombuilder.build().show();

                } else {
                    // Tapping a photo opens a preview of the whole selection, starting at the
                    // tapped position.
                    PhotoPreview.builder()
                            .setPhotos(selectedPhotos)
                            .setCurrentItem(position)
                            .start(WeeklyMonthlyCompile.this);
                }
            }
        }));
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK, such as a cancelled pick, leave the selection unchanged.
        if (resultCode == RESULT_OK) {
            // 233：选图返回，666：预览返回
            if (requestCode == 233 || requestCode == 666) {
                ArrayList<String> list = null;
                if(data != null){
                    list = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }
                // The list is cleared and refilled rather than replaced, so it stays the same
                // object that was given to photoAdapter. A reply with no data or no
                // SELECTED_PHOTOS extra leaves the selection empty.
                selectedPhotos.clear();
                if (list != null) {
                    selectedPhotos.addAll(list);
                }
                photoAdapter.notifyDataSetChanged();
            }
        }
    }



    /**
     * SetData copies the title and content only when they are non-null. It appends the path URLs
     * of type-1 attachments to selectedPhotos and skips attachments of any other type.
     */
    private void SetData(WeeklyMonthlyDetalis weeklyMonthlyDetalis){
        if (weeklyMonthlyDetalis.getTitle() != null){
            mHintText.setText(weeklyMonthlyDetalis.getTitle());
        }
        if(weeklyMonthlyDetalis.getLessonPlanContents() != null){
            mHintText2.setText(weeklyMonthlyDetalis.getLessonPlanContents());
        }
        if(weeklyMonthlyDetalis.getAttachList() != null && weeklyMonthlyDetalis.getAttachList().size() != 0 ){
            for(int i =0;i <weeklyMonthlyDetalis.getAttachList().size();i++){
                if( weeklyMonthlyDetalis.getAttachList().get(i).getAttachType() == 1){
                    selectedPhotos.add(weeklyMonthlyDetalis.getAttachList().get(i).getPathUrl());
                }
            }
            // The grid is rebuilt so it shows the newly added photos.
            SelectImage();
        }
    }
    /*
  获取信息
   */
    private void getInfo(Integer weeklyMonthlyId){
        // The entry is fetched by batchMonthlyID. A null reply leaves the form as it is. The
        // failure codes are handled the same way as on the list screen.
        RequestParams requestParams = new RequestParams();
        requestParams.put("batchMonthlyID",weeklyMonthlyId.toString());
        WeeklyMonthlyApi.info(requestParams, new ResponseCallback() {

            @Override
            public void onSuccess(Object responseObj) {
                if(responseObj != null){
                    weeklyMonthlyDetalis = (WeeklyMonthlyDetalis) responseObj;
                    SetData(weeklyMonthlyDetalis);
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                if(failuer.getEcode() == -1 ||
                        failuer.getEcode() == -2||
                        failuer.getEcode() == -3 ||
                        failuer.getEcode() == -4 ||
                        failuer.getEcode() == 500){
                    Toast.makeText(WeeklyMonthlyCompile.this,failuer.getEmsg(),Toast.LENGTH_SHORT).show();
                }else if(failuer.getEcode() == -5){
                    Toast.makeText(WeeklyMonthlyCompile.this,failuer.getEmsg(),Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(WeeklyMonthlyCompile.this, Login.class);
                    startActivity(intent);
                }
            }
        });
    }
    private ActivityResultLauncher<Intent> startActivitylaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A 404 from WeeklyMonthlySelect is passed on as this screen's result, which
                    // makes the list screen reload, and then this screen closes.
                    if(result.getResultCode() == 404){
                        setResult(404);
                        WeeklyMonthlyCompile.this.finish();
                    }
                }
            });
}
