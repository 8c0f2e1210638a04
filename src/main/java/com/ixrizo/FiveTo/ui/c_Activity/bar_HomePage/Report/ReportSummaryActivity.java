/*
 * Collects the closing step of a report, a comment of up to 500 characters and up to nine images,
 * and posts it with the report data passed in by the caller. onCreate reads the intent extras,
 * prefills the comment and the report's existing image attachments, and restores any saved
 * selection. Every change to the selection, whether from the picker, a prefill or a restore, goes
 * through MyResultCallback.onResult, which rebuilds the static mImgList of upload items in the
 * same order as the adapter's data. Publishing runs uploadImgService, which uploads new images
 * through QiniuUtil when any are present, and then uploadAddInfo, which sends the report through
 * ReportApi.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Report;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.animators.AnimationType;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.language.LanguageConfig;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.ReportApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Report.ReportAddInfoData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AttachInfo;
import com.ixrizo.FiveTo.net.SevenCow.QiniuCallback;
import com.ixrizo.FiveTo.net.SevenCow.QiniuException;
import com.ixrizo.FiveTo.net.SevenCow.QiniuUtil;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.AbilityBaseActivity;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter.PicGridImageAdapter;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.pictureSelect.GlideEngine;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Report.BaseInfo.AttachInfoList;
import com.ixrizo.FiveTo.widget.DividerLinearlayout.FullyGridLayoutManager;
import com.ixrizo.SkIndicate.StepperIndicator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ReportSummaryActivity extends AbilityBaseActivity {

    /**
     * Static so the static MyResultCallback can use it in its cancel log.
     */
    private final static String TAG = "ReportSummary";
    /**
     * Cap on the comment length, used both for the remaining-count label and for the trimming in
     * afterTextChanged.
     */
    private static final int TEXT_CONTENT_COUNT = 500;
    private EditText et_content;
    private TextView tv_content_count;
    private StepperIndicator stepperIndicator;
    private PictureParameterStyle mPictureParameterStyle;
    private PictureSelectorUIStyle mSelectorUIStyle;
    private PictureWindowAnimationStyle mWindowAnimationStyle = PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle();
    private PicGridImageAdapter mAdapter;
    /**
     * Passed both to the picker and to the adapter's setSelectMax, so the two agree on the
     * nine-image limit.
     */
    private int maxSelectNum = 9;//图片最多选9张
    /**
     * Static so the static MyResultCallback can rebuild it; it outlives any one activity instance
     * and is rebuilt when this screen is set up or a picker result arrives.
     */
    private static List<LocalMedia> mImgList = new ArrayList();
    /**
     * Raw string from the "ability" extra, sent unchanged as "abilityJson".
     */
    private String mAbility;

    /**
     * Set in initData from an int extra that defaults to 0; uploadAddInfo sends 0 or null as an
     * empty reportID.
     */
    private Integer reportID;



    /**
     * Opens the gallery in multiple-selection mode with compression on (quality 80, files under
     * 100 KB left as they are), a camera button and no cropping. The adapter's current data is
     * passed as selectionData, so the picker starts from the current picks and returns the whole
     * selection. Each call makes a new MyResultCallback that holds the adapter only weakly.
     */
    private void psCreate() {
        PictureSelector.create(ReportSummaryActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureUIStyle(mSelectorUIStyle)
                .setPictureWindowAnimationStyle(mWindowAnimationStyle)
                .isWeChatStyle(false)
                .isUseCustomCamera(false)
                .setLanguage(LanguageConfig.CHINESE)
                .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION)
                .isWithVideoImage(true)
                .isSyncCover(true)
                .isMaxSelectEnabledMask(true)
                .setCaptureLoadingColor(ContextCompat.getColor(getContext(), R.color.app_color_blue))
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .maxVideoSelectNum(9) // 视频最大选择数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)
                .isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作，只针对 isEnableCrop(true); || isCompress(true); || isWithVideoImage(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// Activity Orientation
                .isOriginalImageControl(false)// 是否显示原图控制按钮，如果设置为true则用户可以自由选择是否使用原图，压缩、裁剪功能将会失效
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .isSingleDirectReturn(false)// 单选模式下是否直接返回，压缩、裁剪、开启单选并不生效, 默认false
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(true)// 是否可预览视频
                .isEnablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .isGif(false)// 是否显示gif图片，默认不显示
                .freeStyleCropEnabled(true)// 裁剪框是否支持拖动
                .circleDimmedLayer(false)// 圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isOpenClickSound(false)// 是否开启点击声音
                .selectionData(mAdapter.getData())// 传入已选图片
                .cutOutQuality(90)// 裁剪输出质量 默认100
                .minimumCompressSize(100)// 小于 多少kb 的图片不压缩
                .hideBottomControls(false)
                .compressQuality(80)
                .forResult(new MyResultCallback(mAdapter));
    }


    /**
     * Invoked by the adapter's add tile; it only opens the picker.
     */
    private final PicGridImageAdapter.onAddPicClickListener onAddPicClickListener = new PicGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            psCreate();
        }
    };

    /**
     * Must run before initView fills the adapter, because that code reads mAddInfoData. Without
     * the "addInfoData" extra the field stays null, which skips the prefill and stops
     * uploadAddInfo from sending anything.
     */
    private void getIntentData() {
        mAbility = getIntent().getStringExtra("ability");
        this.mAddInfoData = (ReportAddInfoData) getIntent().getSerializableExtra("addInfoData");
    }

    /**
     * The picker's external preview broadcasts the index of an image the user deleted. That index
     * is removed from both the adapter and mImgList, which works because onResult builds both in
     * the same order.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if ("com.luck.picture.lib.action.delete_preview_position".equals(action)) {
                // 外部预览图片删除事件
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    int position = extras.getInt("position");
                    // 删除图片滑动位置
                    mAdapter.remove(position);
                    // The bounds check keeps a shorter static list from throwing when the adapter
                    // still has the entry.
                    if (position < mImgList.size()) {
                        mImgList.remove(position);
                    }
                    mAdapter.notifyItemRemoved(position);
                }
            }
        }
    };

    /**
     * Order matters: initView reads the intent and creates et_content and the adapter,
     * initListener needs et_content, and initData prefills the text once the watcher is in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_summary);
        subInitView();
        initView(savedInstanceState);
        initListener();
        //获取数据
        initData();
    }


    private ReportAddInfoData mAddInfoData = null;

    /**
     * The watcher is registered before this runs, so setting the prefilled comment also updates
     * the count label.
     */
    private void initData(){
        if (this.mAddInfoData != null)
        {
            if (this.mAddInfoData.getComment() != null)
            {
                et_content.setText(this.mAddInfoData.getComment());
            }
        }

        Intent intent = getIntent();
        // getIntExtra returns 0 when the extra is missing, so after autoboxing reportID is never
        // null here.
        reportID = intent.getIntExtra("reportID",0);
    }

    /**
     * Stores the selection under "selectorList"; initView feeds it back through MyResultCallback
     * when the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mAdapter != null&&mAdapter.getData()!=null&&mAdapter.getData().size()>0) {
            outState.putParcelableArrayList("selectorList", (ArrayList<? extends Parcelable>) mAdapter.getData());
        }
    }

    private void initListener() {
        // Publishing requires a non-blank comment; otherwise it shows a toast and sends nothing.
        findViewById(R.id.ll_next_step).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                    showToast("请填写评语");
                } else {
                    // With no images, picked or already attached, the report is posted straight
                    // away with an empty image array.
                    if (mImgList != null && mImgList.size() > 0) {
                        try {
                            uploadImgService(mImgList);
                        } catch (JSONException e) {
                            // A JSONException from uploadImgService is only printed, and the tap
                            // then has no further effect.
                            e.printStackTrace();
                        }
                    } else {
                        uploadAddInfo(null);
                    }
                }
            }
        });

        //评语实时计算输入字数
        et_content.addTextChangedListener(new TextWatcher() {

            // Holds the latest text from onTextChanged so that afterTextChanged can compare its
            // length with the cap.
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               temp=s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: 480 characters give the label "20/500". Past 500 the number goes
                // negative until the trimming below removes text ending at the cursor and puts the
                // cursor back.
                int number = TEXT_CONTENT_COUNT - s.length();
                tv_content_count.setText(number + "/"+TEXT_CONTENT_COUNT);
                selectionStart = et_content.getSelectionStart();
                selectionEnd = et_content.getSelectionEnd();
                if (temp.length() > TEXT_CONTENT_COUNT) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    et_content.setText(s);
                    et_content.setSelection(tempSelection);
                }
            }
        });
    }

    /**
     * Sets the title, puts the stepper on step index 2, builds a 4-column grid with 8 dp spacing,
     * and fills the adapter, first from the report's attachments and then from any saved state.
     */
    private void initView(Bundle savedInstanceState) {
        getIntentData();
        TextView tv_head_title = findViewById(R.id.tv_head_title);
        tv_head_title.setText("评估小节");
        TextView tv_next_step = findViewById(R.id.tv_next_step);
        tv_next_step.setText("发布");
        stepperIndicator = findViewById(R.id.mStepperIndicator);
        stepperIndicator.setCurrentStep(2);

        et_content = findViewById(R.id.et_content);
        tv_content_count = findViewById(R.id.tv_content_count);
        RecyclerView recycler = findViewById(R.id.recycler);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        recycler.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));

        //显示图片
        mAdapter = new PicGridImageAdapter(getContext(), onAddPicClickListener);
        // mImgList is static, so it is emptied here to drop picks left over from an earlier
        // instance of this screen.
        mImgList.clear();
        if (this.mAddInfoData != null)
        {
            if (this.mAddInfoData.getAttachList() != null)
            {
                List<LocalMedia> mLocalMediaList = new ArrayList<>();
                for (int k = 0; k < this.mAddInfoData.getAttachList().size(); k++)
                {
                    // Only attachType 1 entries with a URL are kept. Each gets a JPEG mime type
                    // and isLongImage = true, the flag that later marks it as already stored:
                    // onResult uses its path as the file name, and uploadImgService can skip the
                    // upload when every item carries it.
                    if (this.mAddInfoData.getAttachList().get(k).getAttachType() == 1 && this.mAddInfoData.getAttachList().get(k).getPathUrl() != null)
                    {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setMimeType("image/jpeg");
                        localMedia.setPath(this.mAddInfoData.getAttachList().get(k).getPathUrl());
                        localMedia.isLongImage = true;
                        mLocalMediaList.add(localMedia);
                    }
                    // Runs on every loop pass with the growing list; the onResult call below sets
                    // the list again in any case.
                    mAdapter.setList(mLocalMediaList);
                }
                // Calling onResult directly sends the prefilled attachments down the same path as
                // a picker result, which fills mImgList.
                new MyResultCallback(mAdapter).onResult(mLocalMediaList);
            }
        }
        // A saved selection replaces the prefilled one, because onResult clears mImgList and
        // resets the adapter list.
        if (savedInstanceState != null) {
            List<LocalMedia> savedList = savedInstanceState.getParcelableArrayList("selectorList");
            if (savedList != null) {
                new MyResultCallback(mAdapter).onResult(savedList);
            }
        }
        mAdapter.setSelectMax(maxSelectNum);
        recycler.setAdapter(mAdapter);

        //点击图片放大查看
        mAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = mAdapter.getData();
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();
                switch (PictureMimeType.getMimeType(pictureType)) {
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(ReportSummaryActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .setPictureStyle(mPictureParameterStyle)
                                .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(ReportSummaryActivity.this).externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                        break;
                    default:
                        // 预览图片
                        PictureSelector.create(ReportSummaryActivity.this).themeStyle(R.style.picture_default_style).setPictureStyle(mPictureParameterStyle).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).isNotPreviewDownload(true).imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, selectList);

                        break;
                }
            }
        });
        // 注册外部预览图片删除按钮回调
        BroadcastManager.getInstance(getContext()).registerReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");

    }

    /*
    * 将选中的图片上传到七牛云
    * */
    private void uploadImgService(List<LocalMedia> mLocalMediaList) throws JSONException {

        // A null or empty list does nothing; the publish button only calls this with a non-empty
        // list.
        if (mLocalMediaList == null || mLocalMediaList.size() == 0) {
            return;
        }

        List<AttachInfo> mUpLoadFileList = new ArrayList<>();
        // Starts true and is ANDed with each item's flag, so one new pick makes it false. Example:
        // two stored attachments and one new photo give true, true, false, so all three go to
        // QiniuUtil, each with its flag.
        boolean allUploaded = true;
        for (int i = 0; i < mLocalMediaList.size(); i++) {
            allUploaded &= mLocalMediaList.get(i).isLongImage;
            if (PictureMimeType.getMimeType(mLocalMediaList.get(i).getMimeType()) == PictureConfig.TYPE_IMAGE) {
                // Image mime types get attach type 1 and no real path; anything else gets type 2
                // with its real path. Both pass the 1-based index i + 1, so the third item gets 3.
                mUpLoadFileList.add(new AttachInfo(1, mLocalMediaList.get(i).getFileName(),  i + 1,mLocalMediaList.get(i).isLongImage));
            } else {
                mUpLoadFileList.add(new AttachInfo(2, mLocalMediaList.get(i).getFileName(), mLocalMediaList.get(i).getRealPath(), i + 1,mLocalMediaList.get(i).isLongImage));
            }
        }
        // Only the report's own attachments, already stored: their URLs are posted directly, with
        // no token request.
        if (allUploaded) {
            uploadAddInfo(mUpLoadFileList);
            return;
        }

        // The upload completes asynchronously. onComplete casts its result to AttachInfoList and
        // posts that list, while a failure only shows a toast and the report is not sent.
        QiniuUtil.uploadFileList(mUpLoadFileList, new QiniuCallback() {
            @Override
            public void onProgress(String key, double percent) {

            }

            @Override
            public void onComplete(Object responseObj) {
                AttachInfoList attachInfoList = (AttachInfoList) responseObj;
                uploadAddInfo(attachInfoList.getList());
            }

            @Override
            public void onFailure(QiniuException failuer) {
                showToast("图片上传失败");
            }
        });

    }

    /**
     * Sends the report fields plus the image URLs. When mAddInfoData is null it only prints a
     * line, with no loading dialog and no request.
     */
    private void uploadAddInfo(List<AttachInfo> QiuNiuImgList)
    {

        if (this.mAddInfoData != null)
        {
            showLoading(null);

            RequestParams mRequestParams = new RequestParams();
            // Both null and 0 are sent as an empty reportID.
            if (this.reportID ==null || this.reportID == 0){
                mRequestParams.put("reportID", "");
            }else{
                mRequestParams.put("reportID", this.reportID.toString());
            }

            mRequestParams.put("schoolYearID", String.valueOf(this.mAddInfoData.getSchoolYearID()));
            mRequestParams.put("termID", String.valueOf(this.mAddInfoData.getTermID()));
            mRequestParams.put("reportType", String.valueOf(this.mAddInfoData.getReportType()));
            mRequestParams.put("abilityJson", this.mAbility);
            // postIds is always sent empty.
            mRequestParams.put("postIds", "");
            // imgUrlArr is a JSON array string of each attachment's pathUrl, or "[]" when the list
            // is null or empty, as it is for a report with no images.
            JSONArray jsonArrayImg = new JSONArray();
            if (QiuNiuImgList != null && QiuNiuImgList.size() > 0)
            {
                for (AttachInfo attachInfo : QiuNiuImgList)
                {
                    jsonArrayImg.put(attachInfo.getPathUrl());
                }
            }
            mRequestParams.put("imgUrlArr", jsonArrayImg.toString());
            mRequestParams.put("comment", et_content.getText().toString().trim());
            mRequestParams.put("studentID", String.valueOf(this.mAddInfoData.getStudentID()));
            mRequestParams.put("startTime", String.valueOf(this.mAddInfoData.getStartTime()));
            mRequestParams.put("endTime", String.valueOf(this.mAddInfoData.getEndTime()));
            // On success the caller gets result code 2 and this screen closes. On failure the
            // loading dialog is dismissed and the server message shown, and the screen stays open
            // so Publish can be tapped again.
            ReportApi.uploadReport(mRequestParams, new ResponseCallback() {
                @Override
                public void onSuccess(Object responseObj)
                {
                    setResult(2);
                    finish();
                    dismissLoading();
                }

                @Override
                public void onFailure(OkHttpException failuer)
                {
                    dismissLoading();
                    showToast(failuer.getEmsg());
                }
            });
        }
        else
        {
            System.out.println("mAddInfoData:{张老师，这个数据是空的}");
        }
    }



    /**
     * Returns the activity itself, which serves as the context for the picker, the adapter and the
     * broadcast manager.
     */
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Unregisters with the same action string used when registering in initView.
        BroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
        super.onDestroy();
    }

    /**
     * 选图结果回调
     */
    private static class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        /**
         * Weak, so the picker's hold on this callback does not keep the adapter alive once the
         * screen is gone.
         */
        private WeakReference<PicGridImageAdapter> mAdapterWeakReference;

        public MyResultCallback(PicGridImageAdapter mAdapter) {
            super();
            this.mAdapterWeakReference = new WeakReference<>(mAdapter);
        }

        /**
         * Builds mImgList as separate LocalMedia copies that carry only what uploadImgService
         * reads: file name, real path, mime type and the stored flag.
         */
        @Override
        public void onResult(List<LocalMedia> result) {

            // result holds the full current selection, so rebuild the upload list from it
            mImgList.clear();
            for (LocalMedia media : result) {
                LocalMedia item = new LocalMedia();
                item.isLongImage = media.isLongImage;
                // Stored attachments use their URL path as the file name; new picks use the
                // compressed path together with the real path.
                if (media.isLongImage) {
                    item.setFileName(media.getPath());
                }
                else {
                    item.setFileName(media.getCompressPath());
                    item.setRealPath(media.getRealPath());
                }
                item.setMimeType(media.getMimeType());

                mImgList.add(item);
            }


            // The adapter gets the original result objects rather than the copies, so the adapter
            // data and mImgList match by index but are different objects.
            if (mAdapterWeakReference.get() != null) {
                mAdapterWeakReference.get().setList(result);
                mAdapterWeakReference.get().notifyDataSetChanged();

            }
        }

        @Override
        public void onCancel() {
            // Cancelling changes neither mImgList nor the adapter.
            Log.i(TAG, "PictureSelector Cancel");
        }
    }
}
