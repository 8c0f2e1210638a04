/*
 * Activity for writing a post with a title, a description and up to nine pictures, and sending it
 * either as a draft or published, as a new post or as an edit of the one named by the post_id
 * extra. The post_type extra is read into CircleType. CircleType picks the top bar text, decides
 * whether getDetail preloads the post, and sets the classCircleID and classCircleType that are
 * sent. PictureSelector fills PicGridImageAdapter, and the static mImgList keeps the local file
 * paths that need uploading. A submit builds aData. With an empty grid it calls add at once.
 * Otherwise it fetches an upload token, uploads every mImgList path with QiniuUtil (or resends the
 * grid's existing paths when mImgList is empty), puts the returned URLs back in index order, and
 * only then calls add, which closes the activity on success.
 */
package com.ixrizo.FiveTo.ui.bar_ClassRing;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.prolificinteractive.mHintEditText;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.OkHttpException;
import com.ixrizo.FiveTo.net.Http.RequestParams;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.SecondApi;
import com.ixrizo.FiveTo.net.HttpInfor.Api.SevenCowApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AttachUploadingInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Second.ClassRingDetilsD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Second.addData;
import com.ixrizo.FiveTo.net.SevenCow.QiniuCallback;
import com.ixrizo.FiveTo.net.SevenCow.QiniuException;
import com.ixrizo.FiveTo.net.SevenCow.QiniuUtil;
import com.ixrizo.FiveTo.net.SevenCow.SevenCowFileInfo;
import com.ixrizo.FiveTo.ui.Login.Login;
import com.ixrizo.FiveTo.ui.ability.AddInfoData;
import com.ixrizo.FiveTo.ui.ability.FullyGridLayoutManager;
import com.ixrizo.FiveTo.ui.ability.adapter.PicGridImageAdapter;
import com.ixrizo.FiveTo.ui.ability.pictureSelect.GlideEngine;
import com.ixrizo.FiveTo.util.Time;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener; init registers it on both submit buttons, and onClick
 * tells them apart by view id.
 */
public class ClassRingCompile extends AppCompatActivity implements View.OnClickListener {
    private TextView Tdraft, Trelease;
    private static final String TAG = "ClassRingCompile";
    private RecyclerView recyclerView;
    private QMUITipDialog tipDialog;
    private QMUITopBar qmuiTopBar;
    /**
     * mHintEditText carries the title and mEditText2 the description; onClick sends them as title
     * and content, and setData fills them from a loaded post.
     */
    private mHintEditText mHintEditText, mEditText2;
    private TextView tv_Title;
    /**
     * Set by TopBar from the post_type extra before any click can arrive; onClick compares it as
     * an int, so it must be assigned before the buttons are usable.
     */
    private Integer CircleType;
    private PicGridImageAdapter mAdapter;
    private PictureParameterStyle mPictureParameterStyle;
    private PictureWindowAnimationStyle mWindowAnimationStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    private PictureSelectorUIStyle mSelectorUIStyle;
    /**
     * Static, so it outlives this activity instance and is shared by every instance; onCreate
     * clears it only on a fresh start, and MyResultCallback rebuilds it in the same order as the
     * picker result, so index i here is grid item i for freshly picked pictures.
     */
    private static List<String> mImgList = new ArrayList<>();//七牛云上传图片路径集合
    /**
     * Static holder that MyResultCallback hands the current mImgList to after every pick; nothing
     * else in this activity reads it.
     */
    private static AddInfoData addInfoData = new AddInfoData();
    /**
     * Used both as the adapter's cap and as the picker's maximum, so the grid and the gallery
     * agree on nine pictures.
     */
    private int maxSelectNum = 9;//提交图片个数
    /**
     * Upload results in the order the uploads finished, which need not match the order they were
     * started; cleared at the start of every upload round.
     */
    private ArrayList<SevenCowFileInfo> uploadedFiles = new ArrayList<>();//七牛云生固定图片连接map
    /**
     * Uploaded URLs put back in mImgList order by insertImageToEditor; the image branch of the
     * upload callback builds imgUrlArr from this list.
     */
    private ArrayList<String> uploadedFileNames = new ArrayList<>();//正确排序的七牛云图片连接集合
    /**
     * Rebuilt on every submit tap and then filled in further by the upload callbacks before add
     * sends it.
     */
    private addData aData = null;

    /**
     * The animation style is ready before onCreate runs, so psCreate can hand it to the picker
     * whenever the add cell is tapped.
     */
    public ClassRingCompile() {
        mWindowAnimationStyle = PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh start wipes the picker cache and the static path list; after a recreation
        // both are kept, so the restored grid and mImgList still match.
        if (savedInstanceState == null) {
            clearCache();
            mImgList.clear();
        }
        setContentView(R.layout.two_classringdetails);
        QMUIStatusBarHelper.translucent(this);//全局状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Order matters: init finds the views that setPhotoRecycler and TopBar use, and
        // setPhotoRecycler creates mAdapter before start can trigger getDetail, whose result is
        // written into the adapter.
        init();
        setPhotoRecycler(savedInstanceState);
        start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request made by clearCache is handled here; other request codes are
        // passed to the superclass alone.
        if (requestCode == PictureConfig.APPLY_STORAGE_PERMISSIONS_CODE) {
            // One result arrives per requested permission; clearCache asks for a single one, so
            // this runs once in practice.
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    // Once access is granted late, only PictureSelector's image cache folder is
                    // emptied, whereas clearCache empties all of its cache folders when permission
                    // is already held.
                    PictureFileUtils.deleteCacheDirFile(MainApplication.getContext(), PictureMimeType.ofImage());
                } else {
                    ShowDialog(getString(R.string.picture_jurisdiction), 3, null);
                    // The denial tip has no auto-dismiss of its own, so it is closed by this
                    // delayed task after two seconds.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                        }
                    }, 2000);
                }
            }
        }
    }

    /**
     * 清空缓存包括裁剪、压缩、AndroidQToPath所生成的文件，注意调用时机必须是处理完本身的业务逻辑后调用
     *
     */
    private void clearCache() {
        // 这里为了方便 清空了 PictureSelector 创建的目录下的所有文件，
        // 更好的方式是只删除自己当前应用程序所需清除的图片目录
        // 比如：裁剪的，压缩的，还有调用相机所生成的目录，原图等等
        if (PermissionChecker
                .checkSelfPermission(MainApplication.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // With write permission already granted, the cache is cleared right away; otherwise
            // the clearing waits for onRequestPermissionsResult.
            PictureFileUtils.deleteAllCacheDirFile(MainApplication.getContext());
        } else {
            // The request runs asynchronously, and onCreate carries on without waiting for the
            // user's answer.
            PermissionChecker.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PictureConfig.APPLY_STORAGE_PERMISSIONS_CODE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // An empty grid is not saved, so setPhotoRecycler finds no selectorList and starts empty;
        // the cast needs getData to return an ArrayList at runtime, or it throws
        // ClassCastException.
        if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            outState.putParcelableArrayList("selectorList", (ArrayList<? extends Parcelable>) mAdapter.getData());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.t_draft:
                // Both buttons are disabled at once so a second tap cannot send a second
                // submission. They are enabled again after a validation tip, a failed token fetch
                // or upload, or a failed add.
                Trelease.setEnabled(false);
                Tdraft.setEnabled(false);
                // A new addData on each tap means fields left over from a failed earlier try, such
                // as imgUrlArr, are never carried into the next one.
                aData = new addData();
                // Only the edit types send an id. For example, post_type 2 with post_id 57 sends
                // classCircleID 57, while post_type 3 or 4 leaves it null and add omits the
                // parameter.
                aData.setClassCircleID(CircleType == 1 || CircleType == 2 ? getIntent().getIntExtra("post_id", 0) : null);
                Integer value = null;
                // post_type maps to classCircleType in pairs: 1 and 3 give 1, 2 and 4 give 2, and
                // any other value, including the default 0, gives 3.
                if (CircleType == 1 || CircleType == 3) {//动态
                    value = 1;
                } else if (CircleType == 2 || CircleType == 4) {//通知
                    value = 2;
                } else {//班级圈
                    value = 3;
                }
                aData.setClassCircleType(value);
                String mHintEditTextString = mHintEditText.getText().toString();
                // Only a zero-length title is rejected; a title made of spaces passes and is sent
                // as typed.
                if (mHintEditTextString.isEmpty()) {
                    ShowDialog("标题不能为空", 4, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            Trelease.setEnabled(true);
                            Tdraft.setEnabled(true);
                        }
                    }, 3000);
                    return;
                }
                aData.setTitle(mHintEditTextString);
                String mEditText2String = mEditText2.getText().toString();
                if (mEditText2String.isEmpty()) {
                    ShowDialog("描述不能为空", 4, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            Trelease.setEnabled(true);
                            Tdraft.setEnabled(true);
                        }
                    }, 3000);
                    return;
                }
                aData.setContent(mEditText2String);
                // The only field the draft button sets differently from the release button: draft
                // sends isDraft 1, release sends 0.
                aData.setIsDraft(1);
                aData.setShareParentsStatus(1);
                // The timestamp is taken when the button is tapped, not when the request is
                // finally sent after the uploads.
                Long addTime = Time.getTimeInSecond();
                aData.setAddTime(addTime);
                // With no pictures in the grid there is nothing to upload, so the token round trip
                // is skipped and the post is sent at once.
                if (mAdapter.getData().size() == 0){
                    add(aData);
                }else {
                    getQiniuToken();
                }
                break;
            // Same steps as the draft case, except that isDraft is 0; a change to one branch
            // usually has to be made in the other as well.
            case R.id.t_release:
                Trelease.setEnabled(false);
                Tdraft.setEnabled(false);
                aData = new addData();
                aData.setClassCircleID(CircleType == 1 || CircleType == 2 ? getIntent().getIntExtra("post_id", 0) : null);
                Integer typeId;
                if (CircleType == 1 || CircleType == 3) {//动态
                    typeId = 1;
                } else if (CircleType == 2 || CircleType == 4) {//通知
                    typeId = 2;
                } else {//班级圈
                    typeId = 3;
                }
                aData.setClassCircleType(typeId);
                String mETtring = mHintEditText.getText().toString();
                if (mETtring.isEmpty()) {
                    ShowDialog("标题不能为空", 4, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            Trelease.setEnabled(true);
                            Tdraft.setEnabled(true);
                        }
                    }, 3000);
                    return;
                }
                aData.setTitle(mETtring);
                String et2NString = mEditText2.getText().toString();
                if (et2NString.isEmpty()) {
                    ShowDialog("描述不能为空", 4, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            Trelease.setEnabled(true);
                            Tdraft.setEnabled(true);
                        }
                    }, 3000);
                    return;
                }
                aData.setContent(et2NString);
                // Zero marks the post as published rather than saved as a draft.
                aData.setIsDraft(0);
                aData.setShareParentsStatus(1);
                Long timeInSecond = Time.getTimeInSecond();
                aData.setAddTime(timeInSecond);
                // A grid that holds only pictures loaded by getDetail still goes through
                // getQiniuToken; updateAvatarInServer then sees an empty mImgList and resends
                // those URLs.
                if (mAdapter.getData().size() == 0){
                    add(aData);
                }else {
                    getQiniuToken();
                }
                break;
            default:
                break;
        }
    }

    private void init() {
        // Every view used later is found here once, so init must run after setContentView.
        qmuiTopBar = findViewById(R.id.TopBar);
        mHintEditText = findViewById(R.id.mEditText);
        mEditText2 = findViewById(R.id.mEditText2);
        tv_Title = findViewById(R.id.tv_Title);
        recyclerView = findViewById(R.id.mRecyclerView);
        Tdraft = findViewById(R.id.t_draft);
        Trelease = findViewById(R.id.t_release);
        // Both buttons go to onClick, which tells them apart by view id.
        Tdraft.setOnClickListener(this);
        Trelease.setOnClickListener(this);
    }

    private void start() {
        TopBar();
        // post_type defaults to 0, and post_id defaults to 0 when it is missing; only types 1 and
        // 2 preload an existing post.
        Integer postType = getIntent().getIntExtra("post_type", 0);
        if (postType == 1 || postType == 2) {//编辑动态/编辑通知
            getDetail(getIntent().getIntExtra("post_id", 0));
        }

    }

    private void setPhotoRecycler(Bundle savedInstanceState) {
        // Four columns with 8 dp gaps, matching imageSpanCount(4) in the picker.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(ClassRingCompile.this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(ClassRingCompile.this, 8), false));
        // The adapter calls onAddPicClickListener when its add cell is tapped, which opens the
        // gallery.
        mAdapter = new PicGridImageAdapter(ClassRingCompile.this, onAddPicClickListener);
        // Restores the list stored by onSaveInstanceState; mImgList is static and was not cleared
        // on this path, so it still holds the matching upload paths.
        if (savedInstanceState != null
                && (ArrayList<LocalMedia>) savedInstanceState.getParcelableArrayList("selectorList") != null) {
            mAdapter.setList(savedInstanceState.getParcelableArrayList("selectorList"));
        }
        // Caps the grid at maxSelectNum, the same limit the picker enforces.
        mAdapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(mAdapter);
        // Tapping a picture opens PictureSelector's preview chosen by the item's MIME type, not
        // the picker.
        mAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> data = mAdapter.getData();
            // Guards against a tap arriving while the list is empty, since data.get(position)
            // would throw.
            if (data.size() > 0) {
                LocalMedia media = data.get(position);
                String pictureType = media.getMimeType();
                // Items built by setData for non-picture attachments carry the MP4 MIME type, so
                // they fall into the video case below.
                int mediaType = PictureMimeType.getMimeType(pictureType);
                switch (mediaType) {
                    // Prefers the Android Q sandbox copy when one exists and otherwise plays the
                    // original path.
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(ClassRingCompile.this)
                                .themeStyle(R.style.picture_default_style)
                                .setPictureStyle(mPictureParameterStyle)
                                .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath()
                                        : media.getAndroidQToPath());
                        break;
                    // A content URI cannot be used directly, so its sandbox copy is played; plain
                    // paths are played as they are.
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(ClassRingCompile.this)
                                .externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                        break;
                    // The whole list and the tapped position are passed, so the preview can swipe
                    // across all pictures; a delete inside it comes back through
                    // broadcastReceiver.
                    default:
                        // 预览图片
                        PictureSelector.create(ClassRingCompile.this)
                                .themeStyle(R.style.picture_default_style) // xml设置主题
                                .setPictureStyle(mPictureParameterStyle)// 动态自定义相册主题
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 指定横竖屏
                                .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                .imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, data);

                        break;
                }
            }
        });

        // Deletions made in the external preview arrive as this broadcast; the matching unregister
        // is in onDestroy.
        BroadcastManager.getInstance(MainApplication.getContext()).registerReceiver(broadcastReceiver,
                "com.luck.picture.lib.action.delete_preview_position");

        // Assigned after the click listener above is created, which is fine because the listener
        // reads the field only when a tap happens.
        mPictureParameterStyle = getDefaultStyle();
    }

    private PictureParameterStyle getDefaultStyle() {
        // Builds a dark preview theme used by the picture and video previews, with status bar,
        // title bar and navigation bar all set to the same colour.
        PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        mPictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(MainApplication.getContext(), R.color.black);
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(MainApplication.getContext(), R.color.picture_color_white);
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(MainApplication.getContext(), R.color.picture_color_white);
        mPictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;

        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(MainApplication.getContext(), R.color.picture_color_grey);
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;

        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(MainApplication.getContext(), R.color.picture_color_fa632d);
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(MainApplication.getContext(), R.color.picture_color_white);
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(MainApplication.getContext(), R.color.picture_color_fa632d);
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(MainApplication.getContext(), R.color.picture_color_white);
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(MainApplication.getContext(), R.color.picture_color_grey);

        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(MainApplication.getContext(), R.color.app_color_white);
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
        mPictureParameterStyle.folderTextColor = Color.parseColor("#4d4d4d");
        mPictureParameterStyle.folderTextSize = 16;
        // Besides returning the preview style, this method also sets mCropParameterStyle, reusing
        // the status bar font flag chosen above.
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(MainApplication.getContext(), R.color.app_color_grey),
                ContextCompat.getColor(MainApplication.getContext(), R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(MainApplication.getContext(), R.color.app_color_white),
                mPictureParameterStyle.isChangeStatusBarFontColor);
        return mPictureParameterStyle;
    }

    /**
     * Kept as a field so setPhotoRecycler can hand the same instance to the adapter's constructor.
     */
    private final PicGridImageAdapter.onAddPicClickListener onAddPicClickListener = new PicGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            psCreate();
        }
    };

    /**
     * selectionData passes the current grid, so the gallery opens with those items ticked, and the
     * result replaces the whole grid rather than adding to it.
     */
    private void psCreate(){
        // 进入相册
        PictureSelector.create(ClassRingCompile.this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setPictureUIStyle(mSelectorUIStyle)// 动态自定义相册主题
                .setPictureWindowAnimationStyle(mWindowAnimationStyle)// 自定义相册启动退出动画
                .isWeChatStyle(false)// 是否开启微信图片选择风格
                .isUseCustomCamera(false)// 是否使用自定义相机
                .setLanguage(0)// 设置语言，默认中文
                .setRecyclerAnimationMode(-1)// 列表动画效果
                .isWithVideoImage(false)// 图片和视频是否可以同选,只在ofAll模式下有效
                .isSyncCover(true)// 是否同步封面，只在isWithVideoImage或ofVideo模式下有效
                .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                .setCaptureLoadingColor(ContextCompat.getColor(MainApplication.getContext(), R.color.app_color_blue))
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .maxVideoSelectNum(1) // 视频最大选择数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true)// 图片宽高是否对换处理
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 这个作用是AndroidQ版本下的视频宽高是否需要调换
                .isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 指定横竖屏
                .isOriginalImageControl(false)// 是否显示原图控制按钮，如果设置为true则用户可以自由选择是否使用原图，压缩、裁剪功能将会失效
                .selectionMode(PictureConfig.MULTIPLE)// 单选 or 多选
                .isSingleDirectReturn(false)// 单选模式下是否直接返回
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(true)// 是否可预览视频
                .isEnablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .isEnableCrop(true)// 是否裁剪
                .isCompress(true)// 是否压缩
                .compressQuality(80)// 图片压缩后输出质量 0~ 100
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isOpenClickSound(false)// 是否开启点击声音
                .selectionData(mAdapter.getData())// 是否传入已选图片
                .cutOutQuality(90)// 裁剪输出质量 默认100
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(new MyResultCallback(mAdapter));
    }

    /**
     * 返回结果回调
     */
    private static class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        //使用弱引用持有Adapter实例
        private WeakReference<PicGridImageAdapter> mAdapterWeakReference;

        /**
         * The weak reference does not keep the adapter alive while the picker is open; being
         * static, the class cannot reach the activity, so it writes to the static fields instead.
         */
        public MyResultCallback(PicGridImageAdapter adapter) {
            super();
            this.mAdapterWeakReference = new WeakReference<>(adapter);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            // Rebuilt from scratch because the result is the full new selection, so paths of
            // pictures the user unticked drop out.
            mImgList.clear();
            for (LocalMedia media : result) {
                Log.i(TAG, "是否压缩:" + media.isCompressed());
                Log.i(TAG, "压缩:" + media.getCompressPath());
                // The compressed file is uploaded when compression produced one; otherwise the
                // real path of the original is used.
                if (media.getCompressPath() == null) {
                    //七牛云图片上传路径
                    mImgList.add(media.getRealPath());
                } else {
                    //七牛云图片上传路径
                    mImgList.add(media.getCompressPath());
                }

                Log.i(TAG, "原图:" + media.getPath());
                Log.i(TAG, "绝对路径:" + media.getRealPath());
                Log.i(TAG, "是否裁剪:" + media.isCut());
                Log.i(TAG, "裁剪:" + media.getCutPath());
                Log.i(TAG, "是否开启原图:" + media.isOriginal());
                Log.i(TAG, "原图路径:" + media.getOriginalPath());
                Log.i(TAG, "Android Q 特有Path:" + media.getAndroidQToPath());
                Log.i(TAG, "宽高: " + media.getWidth() + "x" + media.getHeight());
                Log.i(TAG, "Size: " + media.getSize());
                Log.i(TAG, "onResult: " + media.toString());
            }
            // get() is called again on each use; if the adapter has been collected, the grid is
            // left alone while mImgList is still updated.
            if (mAdapterWeakReference.get() != null) {
                mAdapterWeakReference.get().setList(result);
                mAdapterWeakReference.get().notifyDataSetChanged();
            }
            // Hands over the same list object that was just rebuilt.
            addInfoData.setImgPath(mImgList);
        }

        @Override
        public void onCancel() {
            // A cancelled pick leaves both the grid and mImgList as they were.
            Log.i(TAG, "PictureSelector Cancel");
        }
    }

    /**
     * 删除图片回调
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without an action is ignored before the action is compared.
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if ("com.luck.picture.lib.action.delete_preview_position".equals(action)) {
                // 外部预览删除按钮回调
                Bundle extras = intent.getExtras();
                // Without extras the deletion is ignored, so the grid keeps the item.
                if (extras != null) {
                    // Bundle.getInt gives 0 when the key is missing, which would remove the first
                    // item.
                    int position = extras.getInt("position");
                    mAdapter.remove(position);
                    // mImgList can be shorter than the grid, for example when the grid holds
                    // pictures loaded by getDetail, so it is trimmed only when the index exists
                    // there.
                    if (position < mImgList.size()) {
                        mImgList.remove(position);
                    }
                    // The adapter is told about the removal only after both lists have changed, so
                    // the grid redraws from the updated data.
                    mAdapter.notifyItemRemoved(position);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The receiver is registered with BroadcastManager through the application context, so it
        // is removed here by hand.
        super.onDestroy();
        // 注册广播删除后，一定要在结束时解注册
        if (broadcastReceiver != null) {
            BroadcastManager.getInstance(MainApplication.getContext())
                    .unregisterReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
        }
    }

    private void TopBar() {
        // This is where CircleType gets its value; onClick depends on it, so TopBar must run
        // before the buttons can be used.
        CircleType = getIntent().getIntExtra("post_type", 0);
        // post_type 1 and 3 share one heading and 2 and 4 share another; only the top bar title
        // tells edit from new.
        if (CircleType == 1) {
            qmuiTopBar.setTitle("编辑动态");
            tv_Title.setText("动态标题");
        } else if (CircleType == 2) {
            qmuiTopBar.setTitle("编辑通知");
            tv_Title.setText("通知标题");
        } else if (CircleType == 3) {
            qmuiTopBar.setTitle("新增动态");
            tv_Title.setText("动态标题");
        }else if (CircleType == 4){
            qmuiTopBar.setTitle("发布通知");
            tv_Title.setText("通知标题");
        }else{
            // For any other type only the top bar title changes, and tv_Title keeps its layout
            // text.
            qmuiTopBar.setTitle("班级圈");
        }

        // The back button only finishes the activity, so anything typed or picked is dropped
        // without a prompt.
        qmuiTopBar.addLeftImageButton(R.mipmap.back1, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fills the form from a loaded post; empty or null title and content leave the fields as they
     * were.
     */
    private void setData(ClassRingDetilsD classRingDetilsD) {
        if (classRingDetilsD.getTitle() != null && !classRingDetilsD.getTitle().isEmpty()) {
            mHintEditText.setText(classRingDetilsD.getTitle());
        }
        if (classRingDetilsD.getContent() != null && !classRingDetilsD.getContent().isEmpty()) {
            mEditText2.setText(classRingDetilsD.getContent());
        }
        // Rebuilds grid items from the post's attachment URLs; only the path, and for non-pictures
        // the MIME type, are set.
        if (classRingDetilsD.getAttachList() != null && classRingDetilsD.getAttachList().size() != 0) {
            List<LocalMedia>selectList = new ArrayList<>();
            for (int i = 0; i < classRingDetilsD.getAttachList().size(); i++) {
                // attachType 1 is treated as a picture; any other type is marked MP4, so tapping
                // it plays it as a video.
                if (classRingDetilsD.getAttachList().get(i).getAttachType() == 1) {
                    LocalMedia obj = new LocalMedia();
                    obj.setPath(classRingDetilsD.getAttachList().get(i).getPathUrl());
                    selectList.add(obj);
                } else {
                    LocalMedia obj = new LocalMedia();
                    obj.setPath(classRingDetilsD.getAttachList().get(i).getPathUrl());
                    obj.setMimeType(PictureMimeType.ofMP4());
                    selectList.add(obj);
                }
            }
            // These items are not added to mImgList, so a submit without new picks takes the
            // empty-mImgList branch and resends these URLs.
            mAdapter.setList(selectList);
        }
    }

    /*---请求api---*/
    private void getDetail(Integer classCircleID) {
        // Shows a loading tip with no text until the request comes back.
        ShowDialog(null, 1, null);

        RequestParams params = new RequestParams();
        // classCircleID comes from post_id, which is 0 when the extra is missing.
        params.put("classCircleID", classCircleID.toString());
        params.put("showMode", "1");
        SecondApi.getDetail(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object e) {
                DismissDialog();
                // A null body only closes the loading tip and leaves the form empty.
                if (e != null) {
                    ClassRingDetilsD classRingDetilsD = (ClassRingDetilsD) e;
                    setData(classRingDetilsD);
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                // The loading tip is closed first, so the error tip that follows is the only one
                // on screen.
                DismissDialog();

                // This is a separate if, not part of the chain below, but -1 matches none of those
                // codes, so a single tip is shown; codes not listed show nothing.
                if (e.getEcode() == -1) {
                    ShowDialog(e.getEmsg(), 3, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                        }
                    }, 3000);
                }

                // Error code to tip: -4 shows icon 1 for 5 s, -5 shows icon 4 and opens Login
                // after 2 s, -3 auto-closes after 4 s, and -2 or 500 shows icon 3 for 2 s.
                if (e.getEcode() == -4) {//无网络
                    ShowDialog(e.getEmsg(), 1, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                        }
                    }, 5000);
                } else if (e.getEcode() == -5) {//登录
                    ShowDialog(e.getEmsg(), 4, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            Intent intent = new Intent(MainApplication.getContext(), Login.class);
                            startActivity(intent);
                        }
                    }, 2000);
                } else if (e.getEcode() == -3) {//超时
                    // The 4000 ms passed to ShowDialog closes this tip itself, so no separate
                    // Handler is needed here.
                    ShowDialog(e.getEmsg(), 3, Long.valueOf(4000));
                } else if (e.getEcode() == -2 || e.getEcode() == 500) {//直接显示错误
                    ShowDialog(e.getEmsg(), 3, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                        }
                    }, 2000);
                }
            }
        });
    }

    private void add(addData addData) {
        // Sends aData; used both directly from onClick and as the last step after uploads.
        ShowDialog(null, 1, null);

        RequestParams params = new RequestParams();
        // Every field is optional: a null field is left out of the request instead of being sent
        // as the text null.
        if (addData.getClassCircleID() != null) {
            params.put("classCircleID", addData.getClassCircleID().toString());
        }
        if (addData.getClassCircleType() != null) {
            params.put("classCircleType", addData.getClassCircleType().toString());
        }
        if (addData.getTitle() != null) {
            params.put("title", addData.getTitle());
        }
        if (addData.getContent() != null) {
            params.put("content", addData.getContent());
        }
        if (addData.getIsDraft() != null) {
            params.put("isDraft", addData.getIsDraft().toString());
        }
        if (addData.getShareParentsStatus() != null) {
            params.put("shareParentsStatus", addData.getShareParentsStatus().toString());
        }
        // For pictures this is a bracketed, comma-separated string built by the upload code, not a
        // list object.
        if (addData.getImgUrlArr() != null) {
            params.put("imgUrlArr", addData.getImgUrlArr().toString());
        }
        if (addData.getVideo() != null) {
            params.put("video", addData.getVideo());
        }
        if (addData.getVideoCover() != null){
            params.put("videoCover", addData.getVideoCover());
        }
        if (addData.getAddTime() != null) {
            params.put("addTime", addData.getAddTime().toString());
        }
        // This request is the final step of every submit path.
        SecondApi.add(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object e) {
                DismissDialog();
                // Icon 2 marks success; after one second the tip closes and the activity finishes,
                // and the buttons stay disabled in the meantime.
                ShowDialog("新增成功", 2, null);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DismissDialog();
                        finish();
                    }
                }, 1000);
            }

            @Override
            public void onFailure(OkHttpException e) {
                DismissDialog();
                // Re-enabling happens before the error tip, so the user can retry right away.
                Trelease.setEnabled(true);
                Tdraft.setEnabled(true);
                if (e.getEcode() == -1) {
                    ShowDialog(e.getEmsg(), 3, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                        }
                    }, 3000);
                }

                if (e.getEcode() == -4) {//无网络
                    ShowDialog(e.getEmsg(), 1, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                        }
                    }, 5000);
                } else if (e.getEcode() == -5) {//登录
                    ShowDialog(e.getEmsg(), 4, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            Intent intent = new Intent(MainApplication.getContext(), Login.class);
                            startActivity(intent);
                        }
                    }, 2000);
                } else if (e.getEcode() == -3) {//超时
                    ShowDialog(e.getEmsg(), 3, Long.valueOf(4000));
                } else if (e.getEcode() == -2 || e.getEcode() == 500) {//直接显示错误
                    ShowDialog(e.getEmsg(), 3, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                        }
                    }, 2000);
                }
            }
        });
    }

    /////////////七牛云//////////////////
    private void getQiniuToken() {
        RequestParams params = new RequestParams();
        SevenCowApi.getQiniuToken(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object e) {
                // The body is cast straight to JSONObject, so the API must return one.
                JSONObject jSONObject = (JSONObject) e;
                try {
                    // A missing uptoken key only prints the stack trace; the upload still starts
                    // with whatever token MainApplication already holds.
                    MainApplication.setQn_token(jSONObject.getString("uptoken"));
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
                //使用七牛云上传文件
                updateAvatarInServer();
            }

            @Override
            public void onFailure(OkHttpException e) {
                // No loading tip was shown for the token request, so failure only re-enables the
                // buttons and shows the mapped error tip.
                Trelease.setEnabled(true);
                Tdraft.setEnabled(true);
                if (e.getEcode() == -1) {
                    ShowDialog(e.getEmsg(), 3, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                        }
                    }, 3000);
                }

                if (e.getEcode() == -4) {//无网络
                    ShowDialog(e.getEmsg(), 1, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                        }
                    }, 5000);
                } else if (e.getEcode() == -5) {//登录
                    ShowDialog(e.getEmsg(), 4, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            Intent intent = new Intent(MainApplication.getContext(), Login.class);
                            startActivity(intent);
                        }
                    }, 2000);
                } else if (e.getEcode() == -3) {//超时
                    ShowDialog(e.getEmsg(), 3, Long.valueOf(4000));
                } else if (e.getEcode() == -2 || e.getEcode() == 500) {//直接显示错误
                    ShowDialog(e.getEmsg(), 3, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                        }
                    }, 2000);
                }
            }
        });
    }

    //执行上传
    private void updateAvatarInServer() {
        // Clearing both lists first makes every submit start a fresh upload round, so results from
        // an earlier failed try are not counted.
        uploadedFiles.clear();
        uploadedFileNames.clear();
        // Reached only when the grid has items but nothing was picked locally, which in this file
        // means pictures loaded by getDetail.
        if (mImgList.isEmpty()) {
            // Nothing new to upload: the post keeps the pictures it already shows (an edited
            // post's URLs from getDetail), sent back as imgUrlArr.
            String imgUrlArr = "";
            // Joins one entry per grid item with commas. For example, two items a and b give
            // [A,B], where A and B are their AttachUploadingInfo strings with type 1.
            for (LocalMedia media : mAdapter.getData()) {
                imgUrlArr = imgUrlArr + (imgUrlArr.isEmpty() ? "" : ",")
                        + new AttachUploadingInfo(1, media.getPath(), null).toString();
            }
            aData.setImgUrlArr("[" + imgUrlArr + "]");
            add(aData);
            return;
        }
        // The attachment type is decided once, from the first path, and applied to every upload in
        // this round.
        Integer attach_type = null;
        if (mImgList.get(0).endsWith(".mp4")) {
            attach_type = null;//视频
        } else {
            attach_type = 1;//图片
        }
        // Each upload is started right away without waiting for the previous one, so the callbacks
        // can arrive in any order.
        for (int i = 0; i < mImgList.size(); i++) {
            updateAvatarInServer(mImgList.get(i), i, attach_type);
        }
    }

    //提交图片至服务器
    private void updateAvatarInServer(String filePath, Integer i, Integer attach_type) {
        // Parsing turns a file URI into its filesystem path; a plain absolute path parses back to
        // itself.
        filePath = Uri.parse(filePath).getPath();
        String token = MainApplication.getQn_token();
        // The list position i is sent along with the file; insertImageToEditor later reads it back
        // from the x:index field of the response to restore the order.
        QiniuUtil.uploadFile(filePath, token, i.toString(), new QiniuCallback() {
            //七牛云将提交的图片存值并返回图片地址
            @Override
            public void onComplete(Object e) {
                JSONObject jSONObject = (JSONObject) e;
                try {
                    // getString throws when the key is missing, and the outer catch then drops
                    // this result, so the round never completes.
                    String fileName = jSONObject.getString("key");
                    if (fileName != null) {
                        // The stored URL is the configured base, then two slashes, then the key;
                        // for example, key abc.jpg gives base//abc.jpg.
                        fileName = MainApplication.getQn_url() + "//" + fileName;
                    }
                    String fileIndex = jSONObject.getString("x:index");

                    SevenCowFileInfo sevenCowFileInfo = new SevenCowFileInfo();
                    sevenCowFileInfo.setFileName(fileName);
                    sevenCowFileInfo.setFileIndex(fileIndex);
                    if (attach_type == 2) {
                        if (fileIndex.endsWith("0")) {
                            sevenCowFileInfo.setAttach_type(2);//视频文件
                        } else {
                            sevenCowFileInfo.setAttach_type(1);//视频首帧图片
                        }
                    } else {
                        sevenCowFileInfo.setAttach_type(attach_type);//如果是图片
                    }

                    // Every completed upload is counted here, in the order it arrived.
                    uploadedFiles.add(sevenCowFileInfo);

                    //判断七牛云返回的数据图片集合数是否与本地集合数一致
                    if (mImgList.size() > uploadedFiles.size()) {//如果小于返回
                        return;
                    } else {
                        //图片正序输入到本地集合
                        insertImageToEditor();
                    }
                    try {
                        AttachUploadingInfo imgArr;
                        String imgUrlArr = "";
                        if (attach_type == 2) {//如果是视频
                            String imgUrl = "";//获取视频地址
                            String imgUrlArrVideoCover="";
                            for (int n = 0; n < uploadedFiles.size(); n++) {
                                if (uploadedFiles.get(n).getAttach_type() == 1){//如果是首帧图片则改变
                                    imgUrlArrVideoCover =uploadedFiles.get(n).getFileName();
                                }else {//否则则是视频地址
                                    imgUrl=uploadedFiles.get(n).getFileName();
                                }
                            }
                            imgArr = new AttachUploadingInfo(0, imgUrl.toString(), null);
                            aData.setVideo(imgArr.toString());
                            aData.setVideoCover(imgUrlArrVideoCover);
                            add(aData);
                        } else {//不是视频而是图片
                            // Joins the ordered URLs with commas, leaving none after the last one.
                            // For example, three URLs give A,B,C before the brackets are added.
                            for (int n = 0; n < uploadedFileNames.size(); n++) {
                                imgArr = new AttachUploadingInfo(1, uploadedFileNames.get(n).toString(), null);
                                if (n == uploadedFileNames.size() - 1){//判断图片集合如果是最后一位则按照格式输入，其他每一位后都加上“，”
                                    imgUrlArr = imgUrlArr + imgArr.toString();
                                }else {
                                    imgUrlArr = imgUrlArr + imgArr.toString() + ",";
                                }
                            }
                            // Wrapped in brackets to match the format of the empty-mImgList
                            // branch.
                            imgUrlArr = "[" + imgUrlArr + "]";
                            aData.setImgUrlArr(imgUrlArr);
                            add(aData);
                        }
                    } catch (Exception v) {
                        try {
                            v.printStackTrace();
                            System.out.println("转化错误!");
                        } catch (Exception m) {
                            m.printStackTrace();
                        }
                    }
                } catch (Exception ev) {
                    ev.printStackTrace();
                }
            }

            @Override
            public void onFailure(QiniuException e) {
                // Each failed upload runs this, so several failures show several tips, each
                // replacing the tipDialog field in turn.
                Trelease.setEnabled(true);
                Tdraft.setEnabled(true);
                if (e.getEcode() == -1) {
                    ShowDialog(e.getEmsg(), 3, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                        }
                    }, 3000);
                }

                if (e.getEcode() == -4) {//无网络
                    ShowDialog(e.getEmsg(), 1, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                        }
                    }, 5000);
                } else if (e.getEcode() == -5) {//登录
                    ShowDialog(e.getEmsg(), 4, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                            Intent intent = new Intent(MainApplication.getContext(), Login.class);
                            startActivity(intent);
                        }
                    }, 2000);
                } else if (e.getEcode() == -3) {//超时
                    ShowDialog(e.getEmsg(), 3, Long.valueOf(4000));
                } else if (e.getEcode() == -2 || e.getEcode() == 500) {//直接显示错误
                    ShowDialog(e.getEmsg(), 3, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                        }
                    }, 2000);
                }
            }
        });
    }

    /**
     * Sorts by scanning: for each position r, it appends the name of every entry whose index
     * parses to r. For example, if completion order was indexes 2,0,1, then r=0 picks the second
     * entry, r=1 the third and r=2 the first. A missing index adds nothing, and a duplicate index
     * adds both entries.
     */
    private void insertImageToEditor() {
        for (int r = 0; r < uploadedFiles.size(); r++) {
            for (int p = 0; p < uploadedFiles.size(); p++) {
                SevenCowFileInfo sevenCowFileInfo = new SevenCowFileInfo();
                //存值
                sevenCowFileInfo.setFileName(uploadedFiles.get(p).getFileName());
                sevenCowFileInfo.setFileIndex(uploadedFiles.get(p).getFileIndex());
                sevenCowFileInfo.setAttach_type(uploadedFiles.get(r).getAttach_type());
                // fileIndex is the string form of the upload position passed as the third argument
                // to QiniuUtil.uploadFile.
                if (r == Integer.valueOf(Integer.parseInt(sevenCowFileInfo.getFileIndex()))) {
                    String sUr = sevenCowFileInfo.getFileName();
                    uploadedFileNames.add(sUr);
                }
            }
        }
    }


    //加载Dialog
    public void ShowDialog(String tipWord, int iconType, Long l) {
        // A null word becomes empty text, so loading tips can be shown without a message.
        if (tipWord == null) {
            tipWord = "";
        }
        // Every call builds a new dialog and overwrites the field; iconType follows
        // QMUITipDialog.Builder, where 1 is loading, 2 success, 3 fail and 4 info.
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(iconType)
                .setTipWord(tipWord)
                .create();
        tipDialog.show();

        if (l != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The task reads the tipDialog field when it runs, so it closes whichever
                    // dialog is current at that moment, which may be a newer one.
                    tipDialog.dismiss();
                }
            }, l);
        }

    }

    //卸载Dialog
    public void DismissDialog() {
        // Only the most recently shown dialog can be closed here, since earlier ones are no longer
        // referenced by the field.
        if (tipDialog != null) {
            if (tipDialog.isShowing()) tipDialog.dismiss();
        }
    }
}
