/*
 * Uploads local images and videos to Qiniu cloud storage and rebuilds a list of their hosted
 * addresses. Each list upload first fetches an upload token from the app's server through
 * getQiNiuToken, which also stores the token in MainApplication. It then starts uploadFile calls
 * for the files that are not yet hosted. uploadFile tags each file with its slot number as the
 * custom parameter x:index, and the completion handlers read that number back to place the
 * returned key. Results gather in a list shared by the callbacks, and complete sorts them by slot
 * and hands them on as one AttachInfoList.
 */
package com.ixrizo.FiveTo.net.SevenCow;

import android.util.Log;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.SevenCowApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AttachInfo;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Report.BaseInfo.AttachInfoList;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QiniuUtil {
    /**
     * 上传文件到七牛云
     */
    public static void uploadFileInfo(final String path, String qiNiuUploadToken, final QiniuCallback callback) {
        try {
            // Files larger than the 1 MB put threshold go up in 512 KB chunks, and smaller ones in
            // a single request. Uploads use the fixed zone0 region, and QiniuUpHost.converter()
            // rewrites the upload host addresses.
            Configuration config = new Configuration.Builder()
                    .chunkSize(512 * 1024)
                    .putThreshhold(1024 * 1024)
                    .connectTimeout(30) // 链接超时
                    .useHttps(true) // 是否使用https上传域名
                    .responseTimeout(60) // 服务器响应超时
                    .zone(FixedZone.zone0)
                    .urlConverter(QiniuUpHost.converter())
                    .build();
            // A fresh manager is built on each call, so every upload carries its own
            // configuration.
            UploadManager uploadManager = new UploadManager(config);
            // The null key leaves the stored name to the server and the token, and no options are
            // passed, so no slot number travels with this file.
            uploadManager.put(path, null, qiNiuUploadToken,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            // Only a response that passes isOK counts as success; any other status
                            // becomes failure code 1 and the raw response is dropped.
                            if (info.isOK()) {
                                callback.onComplete(res);
                            } else {
                                callback.onFailure(new QiniuException(1, "上传失败！"));
                            }
                        }
                    }, null);
        } catch (Exception e) {
            // Errors thrown while building the configuration or starting the upload get the same
            // code 1, so the caller cannot tell them from a rejected upload.
            callback.onFailure(new QiniuException(1, "上传失败！"));
        }

    }

    /**
     * 上传文件到七牛云，并附带文件下标
     */
    public static void uploadFile(final String path, String qiNiuUploadToken, String fileIndex, final QiniuCallback callback) {
        try {
            Configuration config = new Configuration.Builder()
                    .chunkSize(512 * 1024)
                    .putThreshhold(1024 * 1024)
                    .connectTimeout(30) // 链接超时
                    .useHttps(true) // 是否使用https上传域名
                    .responseTimeout(60) // 服务器响应超时
                    .zone(FixedZone.zone0)
                    .urlConverter(QiniuUpHost.converter())
                    .build();
            UploadManager uploadManager = new UploadManager(config);
            final Map<String, String> params = new HashMap<>();
            // The list uploads read this value back from the response JSON as x:index, which lets
            // a reply find its slot when uploads finish out of order.
            params.put("x:index", fileIndex);
            // No progress handler is given, so onProgress is never driven by these uploads.
            UploadOptions opts = new UploadOptions(params, "", false,
                    null, null);
            // The key is the file name after the last slash, so "/sdcard/a.jpg" gives "a.jpg";
            // with no slash, lastIndexOf gives -1 and the whole path becomes the key.
            uploadManager.put(path, path.substring(path.lastIndexOf("/") + 1, path.length()), qiNiuUploadToken,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            if (info.isOK()) {
                                callback.onComplete(res);
                            } else {
                                callback.onFailure(new QiniuException(1, "上传失败！"));
                            }
                        }
                    }, opts);
        } catch (Exception e) {
            callback.onFailure(new QiniuException(1, "上传失败！"));
        }

    }

    /**
     * 获取七牛云的token
     */
    public static void getQiNiuToken(final QiniuCallback callback) {
        // The token request carries no parameters.
        RequestParams requestParams = new RequestParams();
        SevenCowApi.getQiniuToken(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // The response is cast to a JSONObject, and its uptoken field is cached in
                // MainApplication before the caller receives it.
                JSONObject jsonObject = (JSONObject) responseObj;
                String uptoken = null;
                try {
                    uptoken = jsonObject.getString("uptoken");
                    MainApplication.setQn_token(uptoken);
                    callback.onComplete(uptoken);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(OkHttpException failure) {
                // Codes -5 and 500 get their own messages; any other failure is passed on with a
                // generic one.
                if (failure.getEcode() == -5) {
                    callback.onFailure(new QiniuException(-5, "session失效！请重新登陆!"));
                }
                // This is logged for every failure code, after the -5 message has already gone
                // out.
                Log.e("TAG", "请求失败=" + failure.getEmsg());
                if (failure.getEcode() == 500) {
                    callback.onFailure(new QiniuException(500, "系统繁忙！请稍后重试!"));
                } else if (failure.getEcode() != -5) {
                    callback.onFailure(new QiniuException(failure.getEcode(), "获得Token失败"));
                }
            }
        });

    }

    /**
     * Uploads the images that are not yet hosted and keeps each result at the item's own file
     * index. A null or empty list completes at once with null, and no token is requested.
     */
    public static void uploadFileList(final List<AttachInfo> imgList, QiniuCallback qiniuCallback) {
        // Upload callbacks and the loop both fill this list; completion compares its size with
        // imgList, which needs one entry per item.
        List QiuNiuImageList = new ArrayList();
        if (imgList == null || imgList.size() == 0) {
            qiniuCallback.onComplete(null);
            return;
        }
        getQiNiuToken(new QiniuCallback() {
            @Override
            public void onComplete(Object responseObj) {
                String qiNiuUploadToken = (String) responseObj;

                for (int i = 0; i < imgList.size(); i++) {
                    // Hosted items skip the upload and are copied as they are in the else branch
                    // below.
                    if (!imgList.get(i).isQiNiuUrl()) {
                        if (imgList.get(i).getAttachType() == 1) {
                            // The item's own file index rides along as x:index, so the reply can
                            // be matched back to the item.
                            QiniuUtil.uploadFile(imgList.get(i).getPathUrl(), qiNiuUploadToken, imgList.get(i).getFileIndex().toString(), new QiniuCallback() {
                                @Override
                                public void onComplete(Object responseObj) {
                                    JSONObject jsonObject = (JSONObject) responseObj;
                                    try {
                                        String key = jsonObject.getString("key");
                                        if (key != null) {
                                            // The stored key becomes a full address by prefixing
                                            // the host kept in MainApplication, so key a.jpg with
                                            // host H gives H/a.jpg.
                                            key = MainApplication.getQn_url() + "/" + key;
                                        }

                                        String fileIndexStr = jsonObject.getString("x:index");
                                        // The index comes from the reply's x:index rather than the
                                        // loop variable, because replies can arrive in any order
                                        // after the loop has finished.
                                        AttachInfo attachInfo = new AttachInfo(1, key, Integer.valueOf(Integer.parseInt(fileIndexStr)), true);
                                        QiuNiuImageList.add(attachInfo);
                                        // Whichever reply arrives last completes the list, once
                                        // there is one entry per item.
                                        if (QiuNiuImageList.size() == imgList.size()) {
                                            //对获得的图片和视频重新排序
                                            complete(QiuNiuImageList, qiniuCallback);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(QiniuException failure) {
                                    // Each failed file reports on its own, so onFailure can run
                                    // more than once while other uploads still succeed.
                                    qiniuCallback.onFailure(new QiniuException(failure.getEcode(), "七牛云上传失败: " + failure.getEmsg()));
                                }

                                @Override
                                public void onProgress(String key, double precent) {

                                }
                            });
                        } else {
                            //处理视频组的url
                            List<AttachInfo> VideoAndCoverList = new ArrayList<>();
                            AttachInfo AttachInfoVideo = new AttachInfo(2, imgList.get(i).getPathUrl(), 0, false);
                            VideoAndCoverList.add(AttachInfoVideo);
                            AttachInfo AttachInfoCover = new AttachInfo(2, imgList.get(i).getVideoCover(), 1, false);
                            VideoAndCoverList.add(AttachInfoCover);
                        }
                    } else {
                        // Hosted items are copied field by field and keep their own file index.
                        AttachInfo attachInfo = new AttachInfo(imgList.get(i).getAttachType(), imgList.get(i).getPathUrl(), imgList.get(i).getFileIndex(), imgList.get(i).isQiNiuUrl());
                        QiuNiuImageList.add(attachInfo);
                    }
                }
                // With every item already hosted no upload runs, so the list completes here.
                if (QiuNiuImageList.size() == imgList.size()) {
                    complete(QiuNiuImageList, qiniuCallback);
                }
            }

            @Override
            public void onFailure(QiniuException failure) {
                // A failed token request reaches the caller here, with its message behind the
                // upload-failure prefix.
                qiniuCallback.onFailure(new QiniuException(failure.getEcode(), "七牛云上传失败: " + failure.getEmsg()));
            }

            @Override
            public void onProgress(String key, double precent) {

            }
        });

    }

    /**
     * @param imgList        待上传的图片和视频
     * @param maxItemCount   最大数量(不超过50)
     * @param isImgAndVideo  是否允许同时上传图片和视频
     * @param qiniuCallback
     */
    public static void uploadFileList(final List<AttachInfo> imgList, int maxItemCount, boolean isImgAndVideo, QiniuCallback qiniuCallback) {

        // The upload callbacks share this list. It ends with one entry per original item, because
        // a video's address and cover are merged into one entry.
        List QiuNiuImageList = new ArrayList();

        if (imgList == null || imgList.size() == 0) {
            qiniuCallback.onComplete(null);
            return;
        }
        // Besides limiting size, the cap of 50 keeps the slot bands apart: images use 0..49,
        // videos at even positions 100..149, and videos at odd positions 202..251.
        if (maxItemCount > 50) {
            maxItemCount = 50;
        }
        // Too many items throw at once instead of reporting through the callback.
        if (imgList.size() > maxItemCount) {
            throw new RuntimeException("超过限制数量！");
        }


        final List<AttachInfo> uploadFileList = new ArrayList<>();
        //校验图片和视频是否存在
        boolean isImages = false;
        boolean isVideo = false;
        // Each item becomes upload slots. An image at position i keeps slot i. A video takes two
        // slots, video first and cover second. Even i gives 100+i and 101+i, and odd i gives 201+i
        // and 202+i, so a video slot is always even and a cover slot odd. A single band would
        // collide: the cover of a video at 0 and the video at 1 would both be 101.
        for (int i = 0; i < imgList.size(); i++) {
            // Attach type 2 marks a video; every other type is handled as an image.
            if (imgList.get(i).getAttachType() == 2) {
                System.out.println("传递视频!数组下标=[" + i + "]");
                if (i % 2 == 0) {
                    uploadFileList.add(new AttachInfo(2, imgList.get(i).getPathUrl(), 100 + i, imgList.get(i).isQiNiuUrl()));
                    uploadFileList.add(new AttachInfo(2, imgList.get(i).getVideoCover(), 101 + i, imgList.get(i).isQiNiuUrl()));
                } else {
                    uploadFileList.add(new AttachInfo(2, imgList.get(i).getPathUrl(), 201 + i, imgList.get(i).isQiNiuUrl()));
                    uploadFileList.add(new AttachInfo(2, imgList.get(i).getVideoCover(), 202 + i, imgList.get(i).isQiNiuUrl()));
                }
                isVideo = true;
            } else {
                uploadFileList.add(new AttachInfo(1, imgList.get(i).getPathUrl(), i, imgList.get(i).isQiNiuUrl()));
                isImages = true;
            }
        }

        // Mixing is refused after the scan and before any token is requested or any upload starts.
        if (!isImgAndVideo && (isImages && isVideo)) {
            throw new RuntimeException("不能同时传递照片和视频！");
        }
        // The count is taken before the caller's list is emptied; results reach the caller only
        // through the callback.
        final int sendNum = imgList.size();
        imgList.clear();
        // Uploads started, and uploads back.
        final int[] uploadNum = {0, 0};
        getQiNiuToken(new QiniuCallback() {
            @Override
            public void onComplete(Object responseObj) {
                String qiNiuUploadToken = (String) responseObj;
                for (int i = 0; i < uploadFileList.size(); i++) {
                    // Hosted slots are not uploaded. A slot with a null path, such as a video with
                    // a null cover, is neither uploaded nor counted.
                    if (!uploadFileList.get(i).isQiNiuUrl()) {
                        if (uploadFileList.get(i).getPathUrl() != null) {
                            uploadNum[0]++;
                            QiniuUtil.uploadFile(uploadFileList.get(i).getPathUrl(), qiNiuUploadToken, uploadFileList.get(i).getFileIndex().toString(), new QiniuCallback() {

                                @Override
                                public void onComplete(Object responseObj) {
                                    // Counts this reply before parsing it, so the back counter
                                    // matches the started counter even when the reply is parsed
                                    // into the list.
                                    uploadNum[1]++;
                                    JSONObject jsonObject = (JSONObject) responseObj;
                                    String key;
                                    try {
                                        key = jsonObject.getString("key");
                                        if (key != null) {
                                            key = MainApplication.getQn_url() + "/" + key;
                                        }
                                        String fileIndexStr = jsonObject.getString("x:index");

                                        // Slots of 100 and up belong to a video group, and lower
                                        // slots are images.
                                        if (Integer.parseInt(fileIndexStr) >= 100) {
                                            //QiuNiuImageList里存在同一目标下标--> 补全视频地址或封面  不存在--> 就新建
                                            int i;
                                            // Looks for an entry already made by the other half of
                                            // the same video, matched on the original position, so
                                            // slot 103 finds the entry built from 102, both at
                                            // position 2.
                                            for (i = 0; i < QiuNiuImageList.size(); i++) {
                                                if (getTargetIndex(Integer.parseInt(fileIndexStr)) == ((AttachInfo) QiuNiuImageList.get(i)).getFileIndex()) {
                                                    if (Integer.parseInt(fileIndexStr) % 2 == 0) {
                                                        //偶数下标是视频地址
                                                        ((AttachInfo) QiuNiuImageList.get(i)).setPathUrl(key);
                                                    } else {
                                                        //奇数下标是视频封面
                                                        ((AttachInfo) QiuNiuImageList.get(i)).setVideoCover(key);
                                                    }
                                                    break;
                                                }
                                            }

                                            // With no partner yet, a new video entry is made at
                                            // the original position holding only the half that
                                            // arrived; the other half fills it in later through
                                            // the search above.
                                            if (i >= QiuNiuImageList.size()) {
                                                if (Integer.parseInt(fileIndexStr) % 2 == 0) {
                                                    int targetIndex = getTargetIndex(Integer.parseInt(fileIndexStr));
                                                    AttachInfo attachInfo1 = new AttachInfo(2, key, targetIndex, true);
                                                    QiuNiuImageList.add(attachInfo1);
                                                } else {
                                                    int targetIndex = getTargetIndex(Integer.parseInt(fileIndexStr));
                                                    AttachInfo attachInfo1 = new AttachInfo(2, null, key, targetIndex, true);
                                                    QiuNiuImageList.add(attachInfo1);
                                                }
                                            }
                                        } else {
                                            // An image slot is already its original position.
                                            AttachInfo attachInfo = new AttachInfo(1, key, Integer.valueOf(Integer.parseInt(fileIndexStr)), true);
                                            QiuNiuImageList.add(attachInfo);
                                        }
                                        // Completion fires only once, when every original item has
                                        // an entry and every started upload is back, so a video
                                        // waits for both its video and its cover. A failure is
                                        // reported per file, so onFailure can be called more than
                                        // once.
                                        if (QiuNiuImageList.size() == sendNum && uploadNum[1] == uploadNum[0]) {
                                            complete(QiuNiuImageList, qiniuCallback);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(QiniuException failure) {
                                    // As with single uploads, each failed file reports on its own,
                                    // so onFailure can run more than once.
                                    qiniuCallback.onFailure(new QiniuException(failure.getEcode(), "七牛云上传失败: " + failure.getEmsg()));
                                }

                                @Override
                                public void onProgress(String key, double precent) {


                                }
                            });
                        }
                    } else if (uploadFileList.get(i).getFileIndex() >= 100 && uploadFileList.get(i).getFileIndex() % 2 == 1) {
                        // A hosted video's cover joins the entry that its video slot has just added.
                        ((AttachInfo) QiuNiuImageList.get(QiuNiuImageList.size() - 1)).setVideoCover(uploadFileList.get(i).getPathUrl());
                    } else {
                        // Items already hosted are copied unchanged, back at their original index.
                        AttachInfo attachInfo = new AttachInfo(uploadFileList.get(i).getAttachType(), uploadFileList.get(i).getPathUrl(), getTargetIndex(uploadFileList.get(i).getFileIndex()), uploadFileList.get(i).isQiNiuUrl());
                        // Hosted images keep slot i, and a hosted video's slot maps back through
                        // getTargetIndex, so 204 gives position 3.
                        QiuNiuImageList.add(attachInfo);
                    }

                }
                // With every item already hosted no upload starts, so the list completes here.
                if (uploadNum[0] == 0 && QiuNiuImageList.size() == sendNum) {
                    complete(QiuNiuImageList, qiniuCallback);
                }
            }

            @Override
            public void onFailure(QiniuException failure) {
                // A failed token request reaches the caller here, with its message behind the
                // upload-failure prefix.
                qiniuCallback.onFailure(new QiniuException(failure.getEcode(), "七牛云上传失败: " + failure.getEmsg()));

            }

            @Override
            public void onProgress(String key, double precent) {

            }
        });
    }


    /**
     * Sorts the results back into their original positions and hands them on as one list.
     */
    private static void complete(List<AttachInfo> list, QiniuCallback callback) {
        // Every entry holds its item's original position, so sorting in place on the shared list
        // restores input order; replies for positions 2, 0 and 1 come out as 0, 1, 2.
        list.sort(new Comparator<AttachInfo>() {
            @Override
            public int compare(AttachInfo x, AttachInfo y) {
                return x.getFileIndex().compareTo(y.getFileIndex());
            }
        });
        AttachInfoList attachInfoList = new AttachInfoList();
        attachInfoList.setList(list);
        // The type is set to 1 for lists of images and of videos alike.
        attachInfoList.setType(1);
        callback.onComplete(attachInfoList);
    }

    /**
     * 将视频组的上传下标还原为原列表中的下标
     */
    private static Integer getTargetIndex(Integer x) {
        // Image slots below 100 are already original positions.
        if (x < 100) {
            return x;
        }

        // Even slots are videos and odd slots are covers. Above 201 lies the band for odd
        // positions, so 204 and 205 both give 3. Below it lies the band for even positions, so 102
        // and 103 both give 2.
        if (x % 2 == 0) {
            if (x > 201) {
                return (x - 201);
            } else {
                return (x - 100);
            }
        } else {
            if (x > 201) {
                return (x - 202);
            } else {
                return (x - 101);
            }
        }
    }
}
