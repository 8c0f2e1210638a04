/*
 * A compound grid view that holds a list of picked pictures and videos. The user adds items from a
 * bottom dialog (album, camera picture, camera video), drags cells to reorder them, swipes cells
 * away and removes them from a preview screen. XML attributes are read into a
 * MyEasyPhotoConfiguration in the constructor before the views are built, because building the
 * grid, the touch helper, the receiver registration and the dialog items all read that
 * configuration. photoList is the one shared list that the touch callbacks, the album callback and
 * the public add, set and delete methods change, each followed by an adapter notify and a hint
 * refresh. The receiver is registered when the view is built and is only released through
 * closeBroadcast.
 */
package com.ixrizo.skphotopicker;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavan.skbaselibrary.util.Resources;
import com.evlavan.skbaselibrary.util.mLog;
import com.ixrizo.skeasyphotos.R;
import com.ixrizo.skphotopicker.ESelectPhoto.EGridImageAdapter;
import com.ixrizo.skphotopicker.ESelectPhoto.OnItemClickListener;
import com.ixrizo.skphotopicker.ESelectPhoto.SpaceGridItemDecoration;
import com.ixrizo.skphotopicker.ESelectPhoto.TDevice;
import com.ixrizo.skphotopicker.ImageDalog.SelectImageConfigure;
import com.ixrizo.skphotopicker.ImageDalog.SelectImageDialog;
import com.ixrizo.skphotopicker.ImageDalog.SelectImageDialogListener;
import com.ixrizo.skphotopicker.PreviewPhoto.PictureSelector;
import com.ixrizo.skphotopicker.PreviewPhoto.broadcast.BroadcastManager;
import com.ixrizo.skphotopicker.PreviewPhoto.listener.OnEGridImageItemInterface;
import com.ixrizo.skphotopicker.PreviewPhoto.listener.OnFaceRecognition;
import com.ixrizo.skphotopicker.TakePhoto.callback.BaseCallBack;
import com.ixrizo.skphotopicker.TakePhoto.config.TakeVideoConfigBuilder;
import com.ixrizo.skphotopicker.TakePhoto.utils.YUtils;
import com.ixrizo.skphotopicker.easyphoto.Builder.AlbumBuilder;
import com.ixrizo.skphotopicker.easyphoto.EasyPhotos;
import com.ixrizo.skphotopicker.easyphoto.callback.SelectCallback;
import com.ixrizo.skphotopicker.easyphoto.models.album.entity.AlbumPhoto;
import com.ixrizo.skphotopicker.easyphoto.models.album.entity.Photo;
import com.ixrizo.skphotopicker.easyphoto.result.MyEasyPhotoResult;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyEasyPhoto extends LinearLayout {

    /**
     * The selection in grid order, handed to the adapter in initView; every mutation here is
     * followed by an adapter notify so the grid matches it.
     */
    private ArrayList<Photo> photoList = new ArrayList<>();

    private Context context;

    /**
     * Built fresh in the three-argument constructor, filled from XML in init and read by nearly
     * every other method.
     */
    private MyEasyPhotoConfiguration myEasyPhotoConfiguration;

    private RecyclerView rv_easyPhoto_image;

    private EGridImageAdapter mAdapter;

    // 弹出框的选项配置
    private List<SelectImageConfigure> selectImageConfigures;
    //图片删除的监听
    private EGridImageAdapter.onDelPicClickListener onDelPicClickListener;
    private TextView tv_easyPhoto_hint;

    /**
     * Points at the activity resolved from the context without keeping that activity reachable.
     */
    private WeakReference<Activity> mActivity;

    private OnEGridImageItemInterface onEGridImageItemInterface;

    private OnFaceRecognition onFaceRecognition;

    /**
     * Request code passed to the camera launcher for the picture action.
     */
    public static final int MyEasyPhoto_Camera = 101;

    /**
     * Only items whose adapter view type is TYPE_PICTURE can be dragged or swiped. Every other
     * view type gets zero flags, so those cells stay fixed.
     */
    private ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            final int dragFlags;
            int position = viewHolder.getAdapterPosition();
            int type = mAdapter.getItemViewType(position);
            if (type == EGridImageAdapter.TYPE_PICTURE) {
                int swipeFlags;
                // initView always installs a GridLayoutManager, so picture cells here can be
                // dragged in all four directions; the vertical-only branch applies only if another
                // layout manager is set later.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(dragFlags, swipeFlags);
            } else {
                return makeMovementFlags(0, 0);
            }

        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
            int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
            // The target's type is checked as well, so dropping a picture onto a non-picture cell
            // is refused with false and nothing moves.
            int itemType = recyclerView.getAdapter().getItemViewType(toPosition);
            if (itemType == EGridImageAdapter.TYPE_PICTURE) {
                // Swapping neighbours one step at a time shifts the item while keeping the others
                // in order; dragging from 1 to 4 swaps (1,2), (2,3), (3,4), so the dragged item
                // lands at 4 and items 2 to 4 each move one place left.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(photoList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(photoList, i, i - 1);
                    }
                }
                // The list is reordered before the adapter is told, so any rebind after the move
                // reads the new order.
                recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);
                return true;
            }
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            int position = viewHolder.getAdapterPosition();//得到滑动的ViewHolder的position、
            int itemType = mAdapter.getItemViewType(position);
            if (itemType == EGridImageAdapter.TYPE_PICTURE) {
                //移除数据集合中的此position位置的数据
                photoList.remove(position);
                //刷新适配器
                mAdapter.notifyItemRemoved(position);
                // A swipe leaving 0 or 1 items brings back the limits text; 2 or more items show
                // the drag and swipe help.
                if (myEasyPhotoConfiguration.isEPShowHint()) {
                    setText(photoList.size() < 2);
                }
            }

        }

    });

    /**
     * Receives the delete broadcast sent from the preview screen, which is opened with the same
     * action string this receiver is registered for.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            // Any other action is ignored; the action is the configured one, falling back to the
            // default set in init.
            if (myEasyPhotoConfiguration.getACTION_DELETE().equals(action)) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // A missing "position" extra reads as 0, so the first cell is removed.
                    int position = extras.getInt("position");
                    // 删除图片
                    mAdapter.remove(position);
                    mAdapter.notifyItemRemoved(position);

                    if (myEasyPhotoConfiguration.isEPShowHint()) {
                        setText(photoList.size() < 2);
                    }
                }
            }

        }
    };

    /**
     * Every constructor ends in the three-argument one, so the configuration, the attributes and
     * the views are always set up; the extra context assignments repeat what it already did.
     */
    public MyEasyPhoto(Context context) {
        this(context, null);
        this.context = context;
    }

    public MyEasyPhoto(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public MyEasyPhoto(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        myEasyPhotoConfiguration = new MyEasyPhotoConfiguration();
        init(context, attrs);

        initView(context);
    }

    /**
     * With no attribute set nothing is read and the configuration keeps whatever its own
     * constructor gave it; with attributes, each value left out of the XML takes the default shown
     * in its call.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyEasyPhoto);
            myEasyPhotoConfiguration.setMEPAddDialog(typedArray.getInt(R.styleable.MyEasyPhoto_MEPAddDialog, 0));
            myEasyPhotoConfiguration.setDrag(typedArray.getBoolean(R.styleable.MyEasyPhoto_isDrag, true));
            myEasyPhotoConfiguration.setEPSingleType(typedArray.getBoolean(R.styleable.MyEasyPhoto_EPSingleType, true));
            myEasyPhotoConfiguration.setEPShowCamera(typedArray.getBoolean(R.styleable.MyEasyPhoto_EPShowCamera, false));
            myEasyPhotoConfiguration.setEPShowHint(typedArray.getBoolean(R.styleable.MyEasyPhoto_EPShowHint, true));
            myEasyPhotoConfiguration.setEPSegment(typedArray.getBoolean(R.styleable.MyEasyPhoto_EPSegment, false));
            myEasyPhotoConfiguration.setEPShowGif(typedArray.getBoolean(R.styleable.MyEasyPhoto_EPShowGif, false));
            myEasyPhotoConfiguration.setEPShowVideo(typedArray.getBoolean(R.styleable.MyEasyPhoto_EPShowVideo, true));
            myEasyPhotoConfiguration.setEPShowCleanMenu(typedArray.getBoolean(R.styleable.MyEasyPhoto_EPShowCleanMenu, true));
            myEasyPhotoConfiguration.setEPShowPuzzleMenu(typedArray.getBoolean(R.styleable.MyEasyPhoto_EPShowPuzzleMenu, false));
            myEasyPhotoConfiguration.setEPSelectedPhotos(typedArray.getBoolean(R.styleable.MyEasyPhoto_EPSelectedPhotos, true));
            myEasyPhotoConfiguration.setVideoCount(typedArray.getInt(R.styleable.MyEasyPhoto_videoCount, 1));
            myEasyPhotoConfiguration.setPictureCount(typedArray.getInt(R.styleable.MyEasyPhoto_pictureCount, 18));
            myEasyPhotoConfiguration.setRowShowCount(typedArray.getInt(R.styleable.MyEasyPhoto_rowShowCount, 4));
            // -1 means no per-open limit; the album action then sizes the picker from pictureCount
            // instead.
            myEasyPhotoConfiguration.setSingleSelectCount(typedArray.getInt(R.styleable.MyEasyPhoto_SingleSelectCount, -1));
            String ACTION_DELETE = typedArray.getString(R.styleable.MyEasyPhoto_ACTION_DELETE);
            // An empty or missing action falls back to a fixed default, so the receiver and the
            // preview always share a non-empty action string.
            if (ACTION_DELETE == null || ACTION_DELETE.isEmpty()) {
                ACTION_DELETE = "com.ixrizo.skphotopicker.PreviewPhoto.delete_preview_position";
            }
            myEasyPhotoConfiguration.setACTION_DELETE(ACTION_DELETE);
            // The TypedArray is recycled only after ACTION_DELETE has been read, because the
            // values come from it.
            typedArray.recycle();
        }
    }

    private void initView(final Context context) {
        // The same activity lookup is repeated in the click handlers below rather than read from
        // this reference.
        mActivity = new WeakReference<>(Resources.getActivityByContext(context));
        LayoutInflater.from(context).inflate(R.layout.activity_my_easyphoto, this, true);
        tv_easyPhoto_hint = findViewById(R.id.tv_easyPhoto_hint);
        if (myEasyPhotoConfiguration.isEPShowHint()) {
            tv_easyPhoto_hint.setVisibility(VISIBLE);
            // Starts with the limits text because the list is empty at this point.
            setText(true);
        } else {
            tv_easyPhoto_hint.setVisibility(GONE);
        }
        rv_easyPhoto_image = findViewById(R.id.rv_easyPhoto_image);

        // rowShowCount sets the number of columns; the default of 4 gives four cells per row.
        rv_easyPhoto_image.setLayoutManager(new GridLayoutManager(context, myEasyPhotoConfiguration.getRowShowCount(), GridLayoutManager.VERTICAL, false));
        rv_easyPhoto_image.addItemDecoration(new SpaceGridItemDecoration((int) TDevice.dipToPx(getResources(), 1.0F)));
        mAdapter = new EGridImageAdapter(context, myEasyPhotoConfiguration, new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A host item listener takes over the click completely; without one, the built-in
                // preview opens at the tapped position.
                if (onEGridImageItemInterface != null) {
                    onEGridImageItemInterface.OnItemPhoto(photoList, v, position);
                } else {
                    // The preview receives the delete action string, so deletions made there come
                    // back through broadcastReceiver.
                    PictureSelector.create(Resources.getActivityByContext(context))
                            .themeStyle(R.style.picture_default_style)
                            .imageEngine(GlideEngine.getInstance())
                            .openExternalPreview(position, photoList, myEasyPhotoConfiguration.getACTION_DELETE());
                }
            }
        }, new EGridImageAdapter.onDelPicClickListener() {
            @Override
            public boolean onDelPicClick(int position) {
                // When a host delete listener is set, its answer is returned as is and the hint is
                // not refreshed here; otherwise the hint is refreshed and true is returned.
                if (onDelPicClickListener != null) {
                    return onDelPicClickListener.onDelPicClick(position);
                } else {
                    if (myEasyPhotoConfiguration.isEPShowHint()) {
                        setText(photoList.size() < 2);
                    }
                    return true;
                }
            }
        })
                .setFaceRecognition(new OnFaceRecognition() {
                    @Override
                    public void OnSelectPhoto(ArrayList<Photo> photos) {
                        // The hint is refreshed before the host's face-recognition listener is
                        // called, so the host sees the updated view.
                        if (myEasyPhotoConfiguration.isEPShowHint()) {
                            setText(photoList.size() < 2);
                        }
                        if (onFaceRecognition != null) {
                            onFaceRecognition.OnSelectPhoto(photos);
                        }
                    }
                })
                .setAddPicClickListener(new EGridImageAdapter.onAddPicClickListener() {
                    @Override
                    public void onAddPicClick() {
                        // The dialog lists selectImageConfigures as it is at click time, so items
                        // added later through setAddAction also appear.
                        new SelectImageDialog.Builder(context)
                                .setTitle("请选择")
                                .addAction(selectImageConfigures)
                                .create()
                                .showAtLocation(Resources.getActivityByContext(context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                })
                .setSingleType(myEasyPhotoConfiguration.isEPSingleType())
                .setPictureCount(myEasyPhotoConfiguration.getPictureCount())
                .setVideoCount(myEasyPhotoConfiguration.getVideoCount());
        rv_easyPhoto_image.setAdapter(mAdapter);

        // With dragging off, the helper is never attached, so swipe-to-delete is also off.
        if (myEasyPhotoConfiguration.isDrag()) {
            mItemTouchHelper.attachToRecyclerView(rv_easyPhoto_image);
        }
        mAdapter.setList(photoList);

        // The receiver stays registered until closeBroadcast is called; nothing else in this class
        // unregisters it.
        BroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, myEasyPhotoConfiguration.getACTION_DELETE());

        // Must run after the configuration is read, because the camera items it adds depend on
        // MEPAddDialog.
        initDialogItem();

    }

    /**
     * 弹出框的内容
     */
    private void initDialogItem() {
        // The album item always comes first; MEPAddDialog 1 adds the picture camera, 2 the video
        // camera, 3 both in that order, and any other value leaves the album alone.
        selectImageConfigures = new ArrayList<>();
        selectImageConfigures.add(getAlbum());
        if (myEasyPhotoConfiguration.getMEPAddDialog() == 1) {
            selectImageConfigures.add(getPicture());
        } else if (myEasyPhotoConfiguration.getMEPAddDialog() == 2) {
            selectImageConfigures.add(getVideo());
        } else if (myEasyPhotoConfiguration.getMEPAddDialog() == 3) {
            selectImageConfigures.add(getPicture());
            selectImageConfigures.add(getVideo());
        }
    }


    private SelectImageConfigure getPicture() {
        return new SelectImageConfigure
                .Builder("拍图片")
                .SelectImageDialogListener(new SelectImageDialogListener() {
                    @Override
                    public void onClick() {
                        // The capture is only started when checkCanCapture allows another picture;
                        // otherwise its hint is shown as a toast.
                        MyEasyPhotoResult result = checkCanCapture(1);
                        if (result == MyEasyPhotoResult.SUCCESS) {
                            // The camera result comes back through the request code
                            // MyEasyPhoto_Camera, and this class does not add the taken picture to
                            // photoList on this path.
                            EasyPhotos.createCamera(Resources.getActivityByContext(context), true)
                                    .setFileProviderAuthority(MyEasyPhoto_FileName)
                                    .start(MyEasyPhoto_Camera);
                        } else {
                            Toast.makeText(context, result.getHint(), Toast.LENGTH_SHORT).show();
                        }


                    }
                })
                .build();
    }

    private SelectImageConfigure getVideo() {
        return new SelectImageConfigure
                .Builder("拍视频")
                .SelectImageDialogListener(new SelectImageDialogListener() {
                    @Override
                    public void onClick() {
                        MyEasyPhotoResult result = checkCanCapture(2);
                        if (result == MyEasyPhotoResult.SUCCESS) {
                            //视频
                            String videoPath = Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera/" + System.currentTimeMillis() + ".mp4";

                            // Recording is limited to a length of 120 at quality 1.0 and saved to
                            // videoPath.
                            YUtils.startTakeVideo(Resources.getActivityByContext(context), new TakeVideoConfigBuilder().setLength(120).setQuality(1.0F).setVideoPath(videoPath).createTakeVideoConfig(), new BaseCallBack() {
                                @Override
                                public void onSuccess(String filePath) {
                                    // The saved file is looked up in the media store by path; if
                                    // no row matches, getPhoto returns null and addDate(Photo)
                                    // leaves the list unchanged.
                                    Photo photo = getPhoto(filePath);
                                    addDate(photo);
                                }

                                @Override
                                public void onFailure(int errCode) {
                                }
                            });
                        } else {
                            Toast.makeText(context, result.getHint(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .build();
    }

    //获取视频信息
    private Photo getPhoto(String videoPath) {
        //这里的 External 是外部存储
        Uri url = MediaStore.Video.Media.getContentUri("external");
        // 扫描媒体库
        ContentResolver mContentResolver = context.getContentResolver();

        // The order of these columns matters, because the column indexes below are read back with
        // projections.get(0) to get(5).
        List<String> projections = new ArrayList<>();
        projections.add(MediaStore.Files.FileColumns._ID);
        projections.add(MediaStore.Files.FileColumns.DATA);
        projections.add(MediaStore.Files.FileColumns.DISPLAY_NAME);
        projections.add(MediaStore.Files.FileColumns.DATE_MODIFIED);
        projections.add(MediaStore.Files.FileColumns.MIME_TYPE);
        projections.add(MediaStore.Files.FileColumns.SIZE);
        projections.add(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME);
        projections.add(MediaStore.Files.FileColumns.WIDTH);
        projections.add(MediaStore.Files.FileColumns.HEIGHT);
        projections.add(MediaStore.Video.VideoColumns.DURATION);

        // Newest-modified rows come first, so a recording that was just indexed is found after few
        // rows.
        String orderByAddTime = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";

        Cursor mCursor = mContentResolver.query(url,
                projections.toArray(new String[0]), null,
                null, orderByAddTime);

        // A null cursor gives a log entry and a null Photo, which addDate(Photo) ignores.
        if (mCursor == null) {
            mLog.printJson(toString(), "媒体为空", "没有查询到图片和视频");
            return null;
        }

        Photo photo = null;
        if (mCursor.moveToFirst()) {
            int columnVIDEO_DURATION = mCursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION);
            boolean isHasDuration = columnVIDEO_DURATION > 0;
            int columnId = mCursor.getColumnIndex(projections.get(0));
            int columnDATA = mCursor.getColumnIndex(projections.get(1));
            int columnDISPLAY_NAME = mCursor.getColumnIndex(projections.get(2));
            int columnLAST_MODIFIED = mCursor.getColumnIndex(projections.get(3));
            int columnMIME_TYPE = mCursor.getColumnIndex(projections.get(4));
            int columnSIZE = mCursor.getColumnIndex(projections.get(5));
            // The loop walks rows until one matches the recorded path; if none do, photo stays
            // null.
            do {

                long mImageId = mCursor.getLong(columnId);
                String mImagePath = mCursor.getString(columnDATA);
                String mImageName = mCursor.getString(columnDISPLAY_NAME);
                long mLastModified = mCursor.getLong(columnLAST_MODIFIED);

                String mtype = mCursor.getString(columnMIME_TYPE);
                long size = mCursor.getLong(columnSIZE);
                // Rows with no path or no MIME type are skipped; in a do-while, continue still
                // goes on to moveToNext.
                if (TextUtils.isEmpty(mImagePath) || TextUtils.isEmpty(mtype)) {
                    continue;
                }
                long duration = 0;
                // Only MIME types starting with "video" get a video content URI. Any other type
                // is built on the images collection.
                boolean isVideo = mtype.startsWith("video");

                if (isHasDuration) {
                    duration = mCursor.getLong(columnVIDEO_DURATION);
                }

                // The content URI is built from the row id on the video or images collection, as
                // chosen by isVideo.
                Uri contentUri = ContentUris.withAppendedId(isVideo ? MediaStore.Video.Media.getContentUri("external")
                        : MediaStore.Images.Media.getContentUri("external"), mImageId);
                // 本地磁盘存在且路径与拍摄的视频一致
                if (new File(mImagePath).isFile() && mImagePath.equals(videoPath)) {
                    // Width, height and the other fields passed as 0 are not read from the row.
                    photo = new Photo(mImageName, contentUri, mImagePath, mLastModified, 0, 0, 0, size, duration, mtype);
                    break;
                }
            } while (mCursor.moveToNext());
        }
        // The cursor is closed on both the match and no-match paths, before returning.
        mCursor.close();
        return photo;
    }

    private SelectImageConfigure getAlbum() {
        return new SelectImageConfigure
                .Builder("手机相册")
                .SelectImageDialogListener(new SelectImageDialogListener() {
                    @Override
                    public void onClick() {
                        // Remaining room before the album opens; for example, pictureCount 18 with
                        // 5 items in the list gives 13.
                        int pictureNum = myEasyPhotoConfiguration.getPictureCount() - photoList.size();
                        int singleNum = pictureNum;
                        // singleNum is the smaller of the remaining room and SingleSelectCount;
                        // with room 13 and SingleSelectCount 3 it is 3, with room 2 it stays 2.
                        if (pictureNum >= myEasyPhotoConfiguration.getSingleSelectCount()) {
                            singleNum = myEasyPhotoConfiguration.getSingleSelectCount();
                        }
                        AlbumBuilder albumBuilder = EasyPhotos.createAlbum(Resources.getActivityByContext(context), myEasyPhotoConfiguration.isEPShowCamera(), false, GlideEngine.getInstance())
                                .setFileProviderAuthority(MyEasyPhoto_FileName);

                        boolean singleSelector = myEasyPhotoConfiguration.isEPSingleType();
                        int selectorMaxVideoNumber = myEasyPhotoConfiguration.getVideoCount();
                        // With SingleSelectCount -1 the limit is the remaining room in segment
                        // mode (13 in the example) and the full pictureCount otherwise (18); with
                        // a set SingleSelectCount it is singleNum.
                        int selectorMaxImageNumber = myEasyPhotoConfiguration.getSingleSelectCount() == -1 ? (myEasyPhotoConfiguration.isEPSegment() ? pictureNum : myEasyPhotoConfiguration.getPictureCount()) : singleNum;
                        // Outside segment mode, and when EPSelectedPhotos is on, the current list
                        // is passed in as already selected, which is why the result below replaces
                        // the list instead of appending to it.
                        albumBuilder.complexSelector(singleSelector, selectorMaxVideoNumber, selectorMaxImageNumber)
                                .setSelectedPhotos(myEasyPhotoConfiguration.isEPSegment() ? null : (myEasyPhotoConfiguration.isEPSelectedPhotos() ? photoList : null))
                                .setGif(myEasyPhotoConfiguration.isEPShowGif())
                                .setVideo(myEasyPhotoConfiguration.isEPShowVideo())
                                .setCleanMenu(myEasyPhotoConfiguration.isEPShowCleanMenu())
                                .setPuzzleMenu(myEasyPhotoConfiguration.isEPShowPuzzleMenu())
                                .start(new SelectCallback() {
                                    @Override
                                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                        // Segment mode and a set SingleSelectCount append the
                                        // returned batch; otherwise the list is cleared and
                                        // refilled with the full returned selection.
                                        if (myEasyPhotoConfiguration.getSingleSelectCount() == -1) {
                                            if (myEasyPhotoConfiguration.isEPSegment()) {
                                                for (int i = 0; i < photos.size(); i++) {
                                                    photoList.add(photos.get(i));
                                                }
                                            } else {
                                                photoList.clear();
                                                photoList.addAll(photos);
                                            }
                                        } else {
                                            for (int i = 0; i < photos.size(); i++) {
                                                photoList.add(photos.get(i));
                                            }
                                        }

                                        // A full refresh is used because the list may have been
                                        // replaced as a whole.
                                        mAdapter.notifyDataSetChanged();
                                        if (onFaceRecognition != null) {
                                            // In segment mode the listener gets only the new
                                            // batch; otherwise it gets the whole list.
                                            if (myEasyPhotoConfiguration.isEPSegment()) {
                                                onFaceRecognition.OnSelectPhoto(photos);
                                            } else {
                                                onFaceRecognition.OnSelectPhoto(photoList);
                                            }

                                        }

                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    }
                }).build();
    }


    /**
     * Outside single-type mode every call returns SUCCESS. A mixed list returns SIN_TYPE. An
     * empty list returns SUCCESS for either type without a count check.
     */
    private MyEasyPhotoResult checkCanCapture(int type) {
        //type：1是图片，2是视频
        //selectPhoto[0]是图片数，selectPhoto[1]是视频数
        int[] selectPhoto = countSelected();

        // Each capture is checked against the counts already in the list; for example, with
        // pictureCount 3 and 3 pictures, a picture capture fails with PIC_OUT because 3 < 3 is
        // false.
        if (myEasyPhotoConfiguration.isEPSingleType()) {
            if (selectPhoto[1] == 0 && selectPhoto[0] != 0) {
                //选择的时候视频为0，同时图片不为0，也就是除自己外有图片
                if (type == 2) {
                    return MyEasyPhotoResult.SIN_TYPE;
                } else {
                    if (selectPhoto[0] < myEasyPhotoConfiguration.getPictureCount()) {
                        // 已经选择的图片小于定义的图片值
                        return MyEasyPhotoResult.SUCCESS;
                    } else {
                        return MyEasyPhotoResult.PIC_OUT;
                    }
                }
            } else if (selectPhoto[0] == 0 && selectPhoto[1] != 0) {
                //选择的时候图片为0，同时视频不为0，也就是除自己外有视频
                if (type == 1) {
                    return MyEasyPhotoResult.SIN_TYPE;
                } else {
                    // A video capture past videoCount also returns PIC_OUT; no separate video
                    // result is returned.
                    if (selectPhoto[1] < myEasyPhotoConfiguration.getVideoCount()) {
                        return MyEasyPhotoResult.SUCCESS;
                    } else {
                        return MyEasyPhotoResult.PIC_OUT;
                    }
                }
            } else if (selectPhoto[0] == 0 && selectPhoto[1] == 0) {
                return MyEasyPhotoResult.SUCCESS;
            } else {
                return MyEasyPhotoResult.SIN_TYPE;
            }
        }


        return MyEasyPhotoResult.SUCCESS;
    }

    /**
     * Index 0 holds the picture count and index 1 the video count. Any type that
     * does not start with "video" counts as a picture.
     */
    private int[] countSelected() {
        int[] counts = new int[2];
        int pictureCount = 0;
        int videoCount = 0;
        // Each item is classified by EGridImageAdapter.isHasVideo on its type, the same test that
        // getAlbumPhotoDate uses.
        for (int i = 0; i < photoList.size(); i++) {
            Photo photo = photoList.get(i);
            if (EGridImageAdapter.isHasVideo(photo.type)) {
                //表示视频
                videoCount++;
            } else {
                pictureCount++;
            }
        }
        counts[0] = pictureCount;
        counts[1] = videoCount;
        return counts;
    }

    /**
     * true shows the picture and video limits built from the configuration; false shows the drag
     * and swipe help.
     */
    private void setText(boolean showLimits) {
        if (showLimits) {
            tv_easyPhoto_hint.setText("(支持最大" + myEasyPhotoConfiguration.getPictureCount() + "张图片、或" + myEasyPhotoConfiguration.getVideoCount() + "个视频)");
        } else {
            tv_easyPhoto_hint.setText("(支持长按拖动排序、左右侧滑可删除)");
        }
    }

    /**
     * 面部核实监听
     *
     * @param onFaceRecognition
     */
    public void setOnFaceRecognition(OnFaceRecognition onFaceRecognition) {
        this.onFaceRecognition = onFaceRecognition;
    }

    /**
     * 设置图片删除监听事件
     *
     * @param onDelPicClickListener
     */
    public void setOnDelPicClickListener(EGridImageAdapter.onDelPicClickListener onDelPicClickListener) {
        this.onDelPicClickListener = onDelPicClickListener;
    }

    public void setItemClickListener(OnEGridImageItemInterface onDetailClickListener) {
        this.onEGridImageItemInterface = onDetailClickListener;
    }



    /**
     * 设置动态增加弹出列表项
     * selectImageConfigure.getPosition()指定插入位置，为-1时添加到末尾
     *
     * @param selectImageConfigure
     */
    public void setAddAction(SelectImageConfigure... selectImageConfigure) {

        // Items are inserted in argument order, so one inserted earlier moves the indexes that
        // later positions refer to.
        for (int i = 0; i < selectImageConfigure.length; i++) {
            SelectImageConfigure configure = selectImageConfigure[i];
            //在指定位置插入
            if (configure.getPosition() != -1) {
                // A position equal to the current size appends; for example, with 2 items position
                // 2 appends and 3 throws; other negative positions reach ArrayList.add, which
                // throws IndexOutOfBoundsException.
                if (configure.getPosition() > selectImageConfigures.size()) {
                    throw new RuntimeException("选择插入的位置越界了《" + this + "》");
                }
                selectImageConfigures.add(configure.getPosition(), configure);
            } else {
                selectImageConfigures.add(configure);
            }
        }

    }

    /**
     * 设置默认图片
     * @param photoList
     */
    public void setDate(ArrayList<Photo> photoList) {
        // The items are copied into the internal list, so the caller's list is not held and later
        // changes to it do not reach the grid.
        this.photoList.clear();
        this.photoList.addAll(photoList);
        mAdapter.notifyDataSetChanged();
        if (myEasyPhotoConfiguration.isEPShowHint()) {
            setText(this.photoList.size() < 2);
        }

    }

    /**
     * 添加图片
     * @param photoList
     */
    public void addDate(ArrayList<Photo> photoList) {
        // A null list is ignored; the items are appended after the current ones.
        if (photoList != null) {
            for (int i = 0; i < photoList.size(); i++) {
                this.photoList.add(photoList.get(i));
            }
            mAdapter.notifyDataSetChanged();
            if (myEasyPhotoConfiguration.isEPShowHint()) {
                setText(this.photoList.size() < 2);
            }
        }
    }

    public void addDate(Photo photo) {
        if (photo != null) {
            this.photoList.add(photo);
            mAdapter.notifyDataSetChanged();
            if (myEasyPhotoConfiguration.isEPShowHint()) {
                setText(this.photoList.size() < 2);
            }
        }
    }
    /**
     * 删除某张图片
     * @param position 索引
     */
    public void deleteDate(int position) {
        // Only an empty list is guarded; an index outside the list makes ArrayList.remove throw
        // IndexOutOfBoundsException.
        if (photoList != null && photoList.size() > 0) {
            this.photoList.remove(position);
            mAdapter.notifyDataSetChanged();
            if (myEasyPhotoConfiguration.isEPShowHint()) {
                setText(this.photoList.size() < 2);
            }
        }
    }

    /**
     * 已选择的图片
     *
     * @return
     */
    public ArrayList<Photo> getDate() {
        // Returns the live internal list, so changes made by the caller reach the grid only after
        // notifyDataSetChanged.
        return photoList;
    }

    /**
     * 刷新列表
     */
    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * An index outside the list throws IndexOutOfBoundsException.
     */
    public Photo getDate(int position) {
        return photoList.get(position);
    }

    public static final String ACTION_DELETE_PREVIEW_POSITION = "com.ixrizo.skphotopicker.MyEasyPhoto";

    /**
     * The file provider authority passed to both the camera and the album builders.
     */
    public static final String MyEasyPhoto_FileName = "com.ixrizo.FiveTo.util.fileprovider";

    /**
     * Builds a snapshot of the list with the room left per type; for example, pictureCount 18,
     * videoCount 1 and 5 pictures give picturesLeft 13, videosLeft 1 and postType 1.
     */
    public AlbumPhoto getAlbumPhotoDate() {
        int videosLeft = myEasyPhotoConfiguration.getVideoCount();
        int picturesLeft = myEasyPhotoConfiguration.getPictureCount();
        AlbumPhoto albumPhoto = new AlbumPhoto(photoList);
        albumPhoto.setSingleType(myEasyPhotoConfiguration.isEPSingleType());
        int videoNum = 0;
        int pictureNum = 0;
        for (int i = 0; i < photoList.size(); i++) {
            Photo photo = photoList.get(i);
            if (EGridImageAdapter.isHasVideo(photo.type)) {
                // Counts are decremented without a floor, so a list over a limit gives a negative
                // remainder.
                videosLeft--;
                videoNum++;
            } else {
                picturesLeft--;
                pictureNum++;
            }
        }
        // postType 0 means empty, 1 means pictures only, and 2 means at least one video, mixed
        // lists included.
        int postType = 0;
        if (videoNum == 0 && pictureNum == 0) {
            postType = 0;
        } else if (videoNum == 0 && pictureNum != 0) {
            postType = 1;
        } else {
            postType = 2;
        }
        albumPhoto.setPictureNum(picturesLeft);
        albumPhoto.setVideoNum(videosLeft);
        albumPhoto.setPostType(postType);
        return albumPhoto;
    }

    /**
     * Unregisters with the same action string used in initView; the field is set when the view is
     * created, so the null check always passes.
     */
    public void closeBroadcast() {
        if (broadcastReceiver != null)
            BroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver, myEasyPhotoConfiguration.getACTION_DELETE());
    }
}
