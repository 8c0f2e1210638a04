/*
 * Uploads picked photos and videos to Qiniu cloud storage and reports the resulting URLs through
 * callbacks. Each public entry converts Photo objects into QNData items. If every item already has
 * a network path, the result is reported at once. Otherwise an upload token is fetched, and each
 * local file is uploaded in its own request (a video also sends a generated cover frame). The
 * returned keys are merged back by each item's position in the original list. The calls form a
 * chain: token request, then per-file uploads, then an aggregating QNFourthCallBack that reports
 * success only after every file has answered. The only shared state is MainApplication, which
 * stores the token and supplies the URL prefix for uploaded keys.
 */
package com.ixrizo.FiveTo.net.SevenCowUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.evlavan.skbaselibrary.util.mLog;
import com.luck.picture.lib.tools.DateUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.SevenCowApi;
import com.ixrizo.FiveTo.net.SevenCow.QiniuCallback;
import com.ixrizo.FiveTo.net.SevenCow.QiniuException;
import com.ixrizo.FiveTo.net.SevenCow.QiniuUpHost;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNCallBack.OnQNCallBack;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNCallBack.QNCallBack;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNCallBack.QNFourthCallBack;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNData.QNAllCallBackData;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNData.QNCallBackData;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNData.QNData;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNData.QNUploadFistData;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNData.QNVideoCallBackData;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNType.QNResourceType;
import com.ixrizo.skphotopicker.easyphoto.models.album.entity.PeopleInfo;
import com.ixrizo.skphotopicker.easyphoto.models.album.entity.Photo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static-only helper; the private constructor blocks instantiation.
 */
public class QNUtil {
    private QNUtil() {}

    /**
     * Wraps a single Photo in a one-element list, so a single item takes exactly the same path as
     * a batch.
     */
    public static void GeneralStart(Context context, Photo photo, QNCallBack QNCallBack) {
        List<Photo> dataList = new ArrayList<>();
        dataList.add(photo);
        GeneralStart(context, dataList, QNCallBack);
    }

    /**
     * 通用开始
     * @param list 需要上传的数据
     * @param QNCallBack 上传的回调
     */
    public static void GeneralStart(Context context, List<Photo> list, QNCallBack QNCallBack) {
        // 把原始数据转换成 需要上传的数据
        List<QNData> transitionData = getTransitionData(list, context);
        // An empty list does nothing: UploadFist acts only on a non-null, non-empty list, so no
        // callback fires in that case.
        UploadFist(transitionData, QNCallBack);
    }

    /**
     * 通用开始
     * @param list       需要上传的数据
     * @param onQNCallBack 上传的回调
     */
    public static void GeneralJsonStart(Context context, List<Photo> list, OnQNCallBack onQNCallBack) {
        // 把原始数据转换成 需要上传的数据
        List<QNData> transitionData = getTransitionData(list, context);
        // Turns typed results into JSON strings. Pictures become an array such as
        // [{"img":"<url>","stuList":[{"name":..,"id":..}]}], one object per picture in input
        // order. Videos become {"video":"<url>","stuList":""}, with the cover passed as a separate
        // argument. AllSucceed produces no output here.
        UploadFist(transitionData, new QNCallBack() {

            @Override
            public void AllSucceed(List<QNAllCallBackData> allList) {

            }

            @Override
            public void PicSucceed(List<QNCallBackData> photoList) {
                if (onQNCallBack != null) {
                    JSONArray photoArray = new JSONArray();
                    for (int i = 0; i < photoList.size(); i++) {
                        QNCallBackData qnCallBackData = photoList.get(i);
                        JSONObject photoObject = new JSONObject();
                        try {
                            photoObject.put("img", qnCallBackData.getPath());
                            JSONArray stuArray = new JSONArray();
                            // A picture with null or empty ids still gets an empty "stuList"
                            // array.
                            if (qnCallBackData.getIds() != null && qnCallBackData.getIds().size() > 0) {
                                for (int stuIndex = 0; stuIndex < qnCallBackData.getIds().size(); stuIndex++) {
                                    PeopleInfo info = qnCallBackData.getIds().get(stuIndex);
                                    JSONObject stuObject = new JSONObject();
                                    stuObject.put("name", info.getName());
                                    stuObject.put("id", info.getId());

                                    stuArray.put(stuObject);
                                }
                            }

                            photoObject.put("stuList", stuArray);

                            photoArray.put(photoObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    onQNCallBack.Picture(photoArray.toString());
                }
            }

            @Override
            public void VidSucceed(List<QNVideoCallBackData> videoList) {
                if (onQNCallBack != null) {
                    // Only the first video in the list is reported. Its URL goes into the JSON,
                    // and its cover URL is the second argument.
                    QNVideoCallBackData qnCallBackData = videoList.get(0);
                    JSONObject object = new JSONObject();
                    try {
                        object.put("video", qnCallBackData.getPath());
                        object.put("stuList", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    onQNCallBack.Video(object.toString(), qnCallBackData.getCover());
                }
            }

            @Override
            public void failure(String failureMsg) {
                if (onQNCallBack != null) {
                    onQNCallBack.Failure(failureMsg);
                }
            }

            @Override
            public void PicProgress(int picCount) {
                onQNCallBack.PicProgress(picCount);
            }

            @Override
            public void VideoProgress(String uploadType, double progress) {
                onQNCallBack.VideoProgress(uploadType, progress);
            }

        });
    }


    /**
     * 第一次上传
     * @param photoList 需要上传的文件
     * @param QNCallBack    上传的回调
     */
    private static void UploadFist(List<QNData> photoList, QNCallBack QNCallBack) {
        // Null or empty input returns without calling any callback. When every item already has a
        // network path, nothing is uploaded: items are split into pictures and videos and reported
        // directly. Pictures take precedence, so a list with both kinds reports only its pictures.
        if (photoList != null && photoList.size() > 0) {
            if (isAllNet(photoList)) {
                // 分类以后的数据
                QNUploadFistData classificationData = getClassification(photoList);
                if (classificationData.getPhotoList().size() > 0) {
                    QNCallBack.PicSucceed(classificationData.getPhotoList());
                } else if (classificationData.getVideoList().size() > 0) {
                    QNCallBack.VidSucceed(classificationData.getVideoList());
                } else if (classificationData.getPhotoList().size() > 0 && classificationData.getVideoList().size() > 0) {
                    // 混合上传所有的方法
                }
            } else {
                // At least one item is local here, so the upload list built later is never empty.
                UploadSecond(photoList, QNCallBack);
            }
        }
    }

    /**
     * 第二次上传
     * @param photoList 需要上传的文件
     * @param QNCallBack    上传的回调
     */
    private static void UploadSecond(List<QNData> photoList, QNCallBack QNCallBack) {
        // A token is fetched for every batch; getQiNiuToken also stores it in MainApplication.
        getQiNiuToken(new QiniuCallback() {

            @Override
            public void onComplete(Object response) {
                // getQiNiuToken hands the uptoken to onComplete as a String, which is what this
                // cast relies on.
                String token = (String) response;
                UploadThird(photoList, QNCallBack, token);
            }

            @Override
            public void onFailure(QiniuException failuer) {
                // getQiNiuToken passes -5 when the session expired and 500 when the server is
                // busy; other codes get a generic message.
                if (failuer.getEcode() == -5){
                    QNCallBack.failure("session失效！请重新登陆!");
                } else if(failuer.getEcode() == 500){
                    QNCallBack.failure("系统繁忙！请稍后重试!");
                }else {
                    QNCallBack.failure("获得Token失败");
                }

            }

            // Token requests report no progress, so nothing is forwarded.
            @Override
            public void onProgress(String uploadType, double progress) {

            }
        });
    }

    /**
     * 第三次上传
     * @param photoList      需要上传的文件
     * @param QNCallBack         上传的回调
     * @param qiuNiuToken 七牛昂token
     */
    private static void UploadThird(List<QNData> photoList, QNCallBack QNCallBack,
                                    String qiuNiuToken) {
        // 完成后最后的回调数据
        List<QNAllCallBackData> qnAllCallBackData = new ArrayList<>();
        // 需要上传的数据
        List<QNData> localQNData = new ArrayList<>();
        // One QNAllCallBackData is built per input item with index i, so the final result keeps
        // the original order and length. Network items are filled in now from their existing path.
        // Local items get only type and ids, are stamped with the same index i, and are queued for
        // upload, so merge can later match each uploaded key back to its slot. Example: [net pic,
        // local pic, local pic] gives slots 0 to 2, and only items 1 and 2 are uploaded.
        for (int i = 0; i < photoList.size(); i++) {
            QNData allQNData = photoList.get(i);
            QNAllCallBackData allData = new QNAllCallBackData(i);

            // 判断网络资源还是本地资源
            if (allQNData.isNet()) {
                if (allQNData.getQNResourceType() == QNResourceType.PICTURE) {
                    allData.setType(allQNData.getQNResourceType());
                    allData.setPath(allQNData.getPath());
                    allData.setIds(allQNData.getIds());
                } else {
                    allData.setType(allQNData.getQNResourceType());
                    allData.setPath(allQNData.getPath());
                    allData.setCover(allQNData.getVideoCoverPath());
                }
            } else {
                allData.setType(allQNData.getQNResourceType());
                allData.setIds(allQNData.getIds());
                allQNData.setQNDataIndex(i);
                localQNData.add(allQNData);
            }

            qnAllCallBackData.add(allData);
        }

        // The type passed back is decided from the local items alone: 1 means pictures only, 2
        // videos only, 3 mixed. For type 3 no path is merged, and AllSucceed receives null.
        UploadFourth(localQNData, new QNFourthCallBack() {

            @Override
            public void succeed(List<QNData> qnData, int type) {
                List<QNAllCallBackData> data = merge(qnAllCallBackData, qnData, type);
                if (type == 1) {
                    QNCallBack.PicSucceed(toPictureCallBackData(data));
                } else if (type == 2) {
                    QNCallBack.VidSucceed(toVideoCallBackData(data));
                } else {
                    QNCallBack.AllSucceed(null);
                }
            }

            @Override
            public void failure(QiniuException failure) {
                // Only the error message reaches the caller; each failed file triggers this
                // separately.
                QNCallBack.failure(failure.getEmsg());
            }

            @Override
            public void PicProgress(int pictureNo) {
                QNCallBack.PicProgress(pictureNo);
            }

            @Override
            public void VideoProgress(String uploadType, double progress) {
                QNCallBack.VideoProgress(uploadType, progress);
            }


        }, qiuNiuToken);
    }

    /**
     * Turns each local item into uploads: a picture is one upload, and a video is two, the video
     * itself and its cover. Both halves of a video carry the same index, so they land in the same
     * result slot. All uploads start at once with the shared token, and their completions are
     * collected in callBackData.
     */
    private static void UploadFourth(List<QNData> data, QNFourthCallBack qnFourthCallBack,
                                     String qiuNiuToken) {
        // 需要上传的数据
        List<QNData> upload = new ArrayList<>();

        int picture = 0;
        int video = 0;
        for (int i = 0; i < data.size(); i++) {
            QNData qnData = data.get(i);
            if (qnData.getQNResourceType() == QNResourceType.PICTURE) {
                picture++;
                upload.add(qnData);
            } else {
                video++;
                upload.add(qnData);
                // The cover copies isNet, resource id and index from its video. Its Cover type
                // sends a different type string, so its result fills the slot's cover rather than
                // its path.
                upload.add(new QNData.Builder(qnData.getVideoCoverPath(), QNResourceType.Cover)
                        .setIsNet(qnData.isNet())
                        .setResourceId(qnData.getResourceId())
                        .setVQNDataIndex(qnData.getQNDataIndex())
                        .build());
            }
        }
        // 上传类型：1 只有图片，2 只有视频，3 混合
        int type = 3;
        if (picture != 0 && video == 0) {
            type = 1;
        } else if (picture == 0 && video != 0) {
            type = 2;
        }
        // Copied to an effectively final local because the anonymous callbacks below read it.
        int finalType = type;

        // Shared by every upload callback; its size counts finished files. A failed file never
        // adds an entry here, so succeed cannot fire for a batch with any failure.
        List<QNData> callBackData = new ArrayList<>();

        for (int i = 0; i < upload.size(); i++) {
            QNData qnData = upload.get(i);
            // The index and type strings are sent as custom x: parameters and read back from the
            // upload response. That is how each completion finds its slot and kind.
            uploadFile(qnData.getPath(),
                    qiuNiuToken,
                    qnData.getQNDataIndex().toString(),
                    String.valueOf(qnData.getQNResourceType().getType()),
                    new QiniuCallback() {
                        @Override
                        public void onComplete(Object response) {
                            JSONObject jsonObject = (JSONObject) response;
                            Log.i("QNUtil", "骑牛牛上传成功: " + response.toString());
                            try {
                                // The stored key becomes a full URL by prefixing the base URL from
                                // MainApplication; key "a.jpg" becomes "<qn_url>/a.jpg".
                                String key = jsonObject.getString("key");
                                if (key != null){
                                    key = MainApplication.getQn_url()+"/"+key;
                                }
                                String index = jsonObject.getString("x:index");
                                int resourceType = Integer.valueOf(jsonObject.getString("x:type"));

                                QNData.Builder builder;
                                // The echoed type code maps 1 to PICTURE, 2 to VIDEO and anything
                                // else to Cover.
                                if (resourceType == 1) {
                                    builder = new QNData.Builder(key, QNResourceType.PICTURE);
                                } else if (resourceType == 2) {
                                    builder = new QNData.Builder(key, QNResourceType.VIDEO);
                                } else {
                                    builder = new QNData.Builder(key, QNResourceType.Cover);
                                }
                                callBackData.add(builder
                                        .setVQNDataIndex(Integer.valueOf(index))
                                        .setIsNet(true)
                                        .build());

                                // Two local videos make four uploads. The first three completions
                                // report PicProgress 1, 2 and 3, and the fourth calls succeed with
                                // type 2. Progress counts files, covers included.
                                if (callBackData.size() >= upload.size()) {
                                    qnFourthCallBack.succeed(callBackData, finalType);
                                } else {
                                    qnFourthCallBack.PicProgress(callBackData.size());
                                }

                            } catch (JSONException e) {
                                // A response missing key, x:index or x:type is only printed. That
                                // file is never counted, so succeed does not fire for the batch.
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(QiniuException failuer) {
                            qnFourthCallBack.failure(failuer);
                        }

                        @Override
                        public void onProgress(String uploadType, double progress) {
                            // Byte progress is forwarded only for uploads whose type string is
                            // "2", the code the completion handler maps to VIDEO. Picture and
                            // cover progress is dropped.
                            if (uploadType.equals("2"))
                                qnFourthCallBack.VideoProgress(uploadType, progress);
                        }
                    });
        }
    }

    /**
     * Uploads one file with a new UploadManager; files above 1 MB go up in 512 KB chunks. The
     * completion handler also runs for network errors, so success is decided by
     * ResponseInfo.isOK(), and either outcome is passed to the callback.
     */
    private static void uploadFile(String dataPath, String qiqinToken, String qNDataIndex, String type, final QiniuCallback callback) {
        try {
            Configuration config = new Configuration.Builder()
                    .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                    .putThreshhold(1024 * 1024) // 启用分片上传阀值
                    .connectTimeout(30)           // 连接超时（秒）
                    .useHttps(true)                 // 是否使用https上传域名
                    .responseTimeout(60)          // 服务器响应超时（秒）
                    .zone(FixedZone.zone0)        // 设置上传区域
                    .urlConverter(QiniuUpHost.converter())
                    .build();
            UploadManager uploadManager = new UploadManager(config);

            // Qiniu treats parameters prefixed with "x:" as custom variables. Here they carry the
            // result slot index and resource type through the upload.
            Map<String, String> params = new HashMap<>();
            params.put("x:index", qNDataIndex);
            params.put("x:type", type);
            UploadOptions options = new UploadOptions(params,
                    "",
                    false,
                    new UpProgressHandler() {
                        @Override
                        public void progress(String key, double percent) {
                            callback.onProgress(type, percent);
                        }
                    },
                    null);

            // The storage key is the last path segment: "/sdcard/DCIM/a.mp4" gives "a.mp4". A path
            // with no "/" is used whole, because lastIndexOf returns -1.
            int index = dataPath.lastIndexOf("/");
            final String initFileName = dataPath.substring(index + 1, dataPath.length());

            uploadManager.put(dataPath, initFileName, qiqinToken,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info,
                                             final JSONObject response) {
                            try {
                                //网络问题也会调用此回调，故此回调并不一定就是上传成功
                                if (info.isOK()) {
                                    callback.onComplete(response);
                                } else {
                                    callback.onFailure(new QiniuException(1, "上传失败！"));
                                }
                            } catch (Exception ex) {
                                // An exception thrown from the caller's callback is only logged,
                                // so it does not propagate into the upload SDK.
                                mLog.printJson(QNUtil.class.getName(), "uploadManager.put()", ex.getMessage());
                            }

                        }
                    }, options);
        } catch (Exception e) {
            // Any exception while building the configuration or starting the upload is reported as
            // the same code-1 failure as a rejected upload.
            callback.onFailure(new QiniuException(1, "上传失败！"));
        }
    }

    /**
     * 检测列表是否全部是网络数据
     */
    private static boolean isAllNet(List<QNData> data) {
        // True when no item is local. An empty list also counts as all-network, though UploadFist
        // never passes one.
        int localCount = 0;
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).isNet()) {
                localCount++;
            }
        }
        if (localCount == 0) {
            return true;
        }
        return false;
    }

    /**
     * 把原始数据转换成 需要上传的数据
     * @param list 原始数据
     * @return 需要上传的数据
     */
    private static List<QNData> getTransitionData(List<Photo> list, Context context) {
        // Each Photo becomes one QNData, with photo.name as resource id and the photo's ids. The
        // cover is the photo's URI for network items, a frame extracted right now for local
        // videos, and an empty string for local pictures. Local video covers are therefore
        // generated synchronously on the calling thread.
        List<QNData> data = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            Photo photo = list.get(i);
            // The test is true when photo.type starts with "video", for example
            // "video/mp4" or "video". Such items become VIDEO and all others become PICTURE.
            QNData.Builder builder =
                    new QNData.Builder(photo.path,
                            photo.type.startsWith("video") ?
                                    QNResourceType.VIDEO : QNResourceType.PICTURE)
                            .setResourceId(photo.name)
                            .setIsNet(photo.isNet)
                            .setVideoCoverPath(
                                    photo.isNet ? photo.uri.toString() :
                                            photo.type.startsWith("video") ?
                                                    createVideoCover(context, photo.path) : "")
                            .setIds(photo.getStuId());
            data.add(builder.build());
        }
        return data;
    }

    /**
     * 把所有上传数据 转成 照片  和 视频
     * @param list 需要上传的数据
     * @return 转换好的数据
     */
    private static QNUploadFistData getClassification(List<QNData> list) {
        // Anything that is not PICTURE goes to the video list. Pictures carry path and ids; the
        // rest carry path and cover.
        List<QNCallBackData> photo = new ArrayList<>();
        List<QNVideoCallBackData> video = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            QNData qnData = list.get(i);
            if (qnData.getQNResourceType() == QNResourceType.PICTURE) {
                photo.add(new QNCallBackData(qnData.getPath(), qnData.getIds()));
            } else {
                video.add(new QNVideoCallBackData(qnData.getPath(), qnData.getVideoCoverPath()));
            }
        }

        return new QNUploadFistData(photo, video);
    }

    /**
     * 合并
     * @param qnAllCallBackData 第一大All数据
     * @param qnData            第三级别 上传后返回的数据
     * @param Type              那个类型
     */
    private static List<QNAllCallBackData> merge(List<QNAllCallBackData> qnAllCallBackData,
                                                 List<QNData> qnData, int Type) {
        // Matches every result slot against every uploaded file by index, a nested scan over both
        // lists. For type 1 the uploaded URL replaces the path. For type 2 the VIDEO entry sets
        // the path and the Cover entry sets the cover of the same slot. Network slots have no
        // uploaded counterpart and keep their values, and type 3 returns the list unchanged.
        if (Type == 1) {
            for (int i = 0; i < qnAllCallBackData.size(); i++) {
                QNAllCallBackData allData = qnAllCallBackData.get(i);
                for (int i1 = 0; i1 < qnData.size(); i1++) {
                    QNData qnData1 = qnData.get(i1);
                    if (allData.getIndex() == qnData1.getQNDataIndex()) {
                        allData.setPath(qnData1.getPath());
                    }
                }
            }
        } else if (Type == 2) {
            for (int i = 0; i < qnAllCallBackData.size(); i++) {
                QNAllCallBackData allData = qnAllCallBackData.get(i);
                for (int i1 = 0; i1 < qnData.size(); i1++) {
                    QNData qnData1 = qnData.get(i1);
                    if (allData.getIndex() == qnData1.getQNDataIndex()) {
                        if (qnData1.getQNResourceType() == QNResourceType.VIDEO) {
                            allData.setPath(qnData1.getPath());
                        } else if (qnData1.getQNResourceType() == QNResourceType.Cover) {
                            allData.setCover(qnData1.getPath());
                        }
                    }

                }
            }
        }


        return qnAllCallBackData;
    }

    /**
     * 把内部数据转成第一个通过的回调
     * @param data 最终数据
     * @return 发回消息用的数据
     */
    private static List<QNCallBackData> toPictureCallBackData(List<QNAllCallBackData> data) {
        // Keeps slot order, so picture URLs line up with the caller's original list, network and
        // uploaded alike.
        List<QNCallBackData> qtCallBack = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            QNAllCallBackData qnCallBackData = data.get(i);
            qtCallBack.add(new QNCallBackData(qnCallBackData.getPath(), qnCallBackData.getIds()));
        }
        return qtCallBack;
    }

    /**
     * 把内部数据转成第二个通过的回调
     * @param data 最终数据
     * @return 发回消息用的数据
     */
    private static List<QNVideoCallBackData> toVideoCallBackData(List<QNAllCallBackData> data) {
        // Keeps slot order; each entry carries the merged video URL and cover URL.
        List<QNVideoCallBackData> videoList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            QNAllCallBackData data1 = data.get(i);
            QNVideoCallBackData callBackData = new QNVideoCallBackData();
            callBackData.setPath(data1.getPath());
            callBackData.setCover(data1.getCover());
            videoList.add(callBackData);
        }
        return videoList;
    }



    /**
     * 从视频截取一帧作为封面，压缩后保存到应用目录
     */
    private static String createVideoCover(Context context, String videoPath) {
        // Reads the video from its file path. The retriever is released right after the frame and
        // duration are read, before compression starts.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);
        //获取视频的一帧
        Bitmap bitmap = retriever.getFrameAtTime();
        //时长(毫秒)
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        try { retriever.release(); } catch (IOException e) { e.printStackTrace(); }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG quality starts at 100 and drops by 10 until the output is at most 500 KB in whole
        // kilobytes. For example, 512,000 bytes counts as 500 and stops, while 513,024 bytes
        // counts as 501 and compresses again. A 900 KB frame at quality 100 is retried at 90, then
        // 80, and so on.
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.toByteArray().length / 1024 > 500) {    //循环判断如果压缩后图片是否大于500kb,大于继续压缩
            baos.reset();//重置bs即清空bs
            options -= 10;//每次都减少10
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中

        }
        // The cover is written under the app's private files directory with a timestamp-based name
        // from DateUtils. That path is returned so it can be uploaded later.
        String FileName = DateUtils.getCreateFileName("IMG_") + ".png";
        String Path = context.getFilesDir() + "/" + FileName;
        File file = new File(Path);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Recycled only after its bytes have been written, freeing its pixel memory.
        bitmap.recycle();
        return Path;
    }



    //获取七牛token
    public static void getQiNiuToken(final QiniuCallback callback) {
        // Requests an upload token from the app server with empty parameters. On success the
        // "uptoken" field is cached in MainApplication and passed on as a String. If that field is
        // missing, the exception is only printed and the callback is never called.
        RequestParams params = new RequestParams();
        SevenCowApi.getQiniuToken(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                JSONObject jsonObject = (JSONObject) responseObj;
                try {
                    String uptoken = jsonObject.getString("uptoken");
                    MainApplication.setQn_token(uptoken);
                    callback.onComplete(uptoken);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // Codes -5 and 500 get their own messages; other failures are passed on with a
                // generic one.
                if (failuer.getEcode() == -5){
                    callback.onFailure(new QiniuException(-5,"session失效！请重新登陆!"));
                }
                // Every failure is logged, and the surrounding checks make exactly one onFailure
                // call per failure.
                Log.e("TAG", "请求失败=" + failuer.getEmsg());
                if(failuer.getEcode() == 500){
                    callback.onFailure(new QiniuException(500,"系统繁忙！请稍后重试!"));
                } else if (failuer.getEcode() != -5) {
                    callback.onFailure(new QiniuException(failuer.getEcode(), "获得Token失败"));
                }
            }
        });
    }
}
