/*
 * Runs face recognition over a list of picked photos and reports, for each photo, which user ids
 * its faces matched. detect starts one detection per photo: remote photos go straight to the
 * network detect call, local ones are compressed first, and videos are skipped. Each finished
 * detection adds one to pNum and passes its faces to FaceScreen. FaceScreen keeps the good-quality
 * faces and, once pNum equals the photo count, starts one library search per kept face. FaceSearch
 * collects the answers in faceSearchData, and after the last one validSearch groups the matches by
 * photo and calls the callback. The counter and both lists are static and shared, and detect
 * clears them, so a new detect call resets any run still in progress.
 */
package com.ixrizo.FiveTo.net.FaceUtil;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evlavan.skbaselibrary.util.Resources;
import com.evlavan.skbaselibrary.util.mLog;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.FaceApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Detect.FaceSearchData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Detect.FacesArrays;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Search.SearchData;
import com.ixrizo.skphotopicker.CompressUtil.CompressionPredicate;
import com.ixrizo.skphotopicker.CompressUtil.Luban;
import com.ixrizo.skphotopicker.CompressUtil.OnCompressListener;
import com.ixrizo.skphotopicker.easyphoto.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public  class FUtil {

    /**
     * Holds the faces that passed the quality filter across all photos of the current run, one
     * entry per face, so a photo with two good faces appears twice.
     */
    private  static List<FUDetectData> FUDetectDataList = new ArrayList<>();

    /**
     * Holds one entry per answered search, with index -1 for a miss or failure, so its size can be
     * compared against the number of searches started.
     */
    private  static List<FUSearchData> faceSearchData = new ArrayList<>();

    //人脸检测完成
    public static int pNum = 0;

    private FUtil() {

    }

    //人脸识别
    public static void detect(Context context, ArrayList<Photo> photos, ResponseCallback callBack) {
        // The reset must come before any request starts, because the answers add to these same
        // static fields.
        pNum = 0;
        FUDetectDataList.clear();
        faceSearchData.clear();

        for (int d = 0; d < photos.size(); d++) {
            Photo photo = photos.get(d);
            if (!photo.type.startsWith("video")) {
                if (photo.isNet){
                    FaceNetDetect(photo.path, d, photos.size(), callBack);
                }else {
                    compressPhoto(context, photo.path, d, photos.size(), callBack);
                }
            } else {
                // Counted as handled, so the photos after it still reach pNum == photoNum.
                pNum += 1;
                // Each skipped video sends its own onFailure with code -7, so the callback can
                // receive these before the final result.
                callBack.onFailure(new OkHttpException(-7, "视频忽略"));
            }
        }
    }

    //压缩图片
    private static void compressPhoto(final Context context, String uri, final int photoIndex, final int photoNum, final ResponseCallback callBack) {
        // Without write permission, only the permission request is made (request code 1). This
        // photo is then not compressed and is counted as having no face.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(Resources.getActivityByContext(context),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
            FaceDetect(null, photoIndex, photoNum, callBack);
        } else {
            //人脸识别压缩
            Luban.with(context)
                    .load(uri)
                    .ignoreBy(200)
                    .setTargetDir(getPath(context))
                    .setFocusAlpha(false)
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // The predicate rejects empty paths and paths ending in .gif, in any
                            // letter case.
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // The compressed file is detected under the photo's original index, so
                            // later results can still be mapped back to it.
                            FaceDetect(file, photoIndex, photoNum, callBack);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed compression still goes through FaceDetect with null, which
                            // counts the photo as having no face, so pNum still reaches photoNum.
                            FaceDetect(null, photoIndex, photoNum, callBack);
                            mLog.printJson("FUtil", "compressPhoto", "图片压缩失败");
                        }
                    }).launch();
        }
    }

    /**
     * Sends a local file to the detect API, and skips the request when the file is null. Every
     * branch adds exactly one to pNum before calling FaceScreen, which lets the last photo to
     * finish trigger the search step.
     */
    private static void FaceDetect(File photo, final int index, final int photoNum, final ResponseCallback callBack) {
        if (photo != null) {
            FaceApi.FaceDetect(photo, new ResponseCallback() {
                @Override
                public void onSuccess(Object responseObj) {
                    pNum += 1;
                    FaceSearchData res = (FaceSearchData) responseObj;
                    // A null or empty faces list is passed on as null, so FaceScreen stores
                    // nothing for this photo but still runs its completion check.
                    if (res.getFaces() != null && res.getFaces().size() > 0) {
                        FaceScreen(res, index, photoNum, callBack);
                    } else {
                        FaceScreen(null, index, photoNum, callBack);
                    }
                }

                @Override
                public void onFailure(OkHttpException failure) {
                    pNum += 1;
                    FaceScreen(null, index, photoNum, callBack);
                    mLog.printJson("FUtil", "FaceDetect", failure.getEmsg());
                }
            });
        } else {
            pNum += 1;
            FaceScreen(null, index, photoNum, callBack);
        }
    }

    /**
     * Works like FaceDetect, but sends the photo's path to the network detect call instead of
     * uploading a file. It applies the same rule of one pNum increment followed by one FaceScreen
     * call.
     */
    private static void FaceNetDetect(String path,final int index,final int photoNum, final ResponseCallback callBack){
        FaceApi.FaceNetDetect(path, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                pNum += 1;
                FaceSearchData res = (FaceSearchData) responseObj;
                if (res.getFaces() != null && res.getFaces().size() > 0) {
                    FaceScreen(res, index, photoNum, callBack);
                } else {
                    FaceScreen(null, index, photoNum, callBack);
                }
            }

            @Override
            public void onFailure(OkHttpException failure) {
                pNum += 1;
                FaceScreen(null, index, photoNum, callBack);
                mLog.printJson("FUtil", "FaceDetect", failure.getEmsg());
            }
        });
    }

    //人脸识别的过滤
    private static void FaceScreen(FaceSearchData data, int index, int photoNum, ResponseCallback callBack) {

        // Keeps each face whose facequality value is strictly above its threshold; for example,
        // value 70 with threshold 70 is dropped. Faces with no attributes or no quality are
        // dropped as well.
        if (data != null) {
            List<FacesArrays> facesArrays = data.getFaces();
            for (int i = 0; i < facesArrays.size(); i++) {
                FacesArrays face = facesArrays.get(i);
                if (face.getAttributes() != null && face.getAttributes().getFacequality() != null && face.getAttributes().getFacequality().getValue() > face.getAttributes().getFacequality().getThreshold()) {
                    FUDetectData detectData = new FUDetectData(index);
                    detectData.setFaceSearchData(face);
                    FUDetectDataList.add(detectData);
                }
            }
        }

        // Only the call that brings pNum up to photoNum moves on. For example, with three photos
        // the first two calls only store faces and the third starts the searches. pNum counts
        // photos, not faces.
        if (pNum == photoNum) {
            if (FUDetectDataList.size() <= 0) {
                callBack.onFailure(new OkHttpException(-7, "暂未获取到人脸信息\n1.上传的人脸模糊\n2.与目标人脸信息不相同\n3.人脸库中暂未与之对应的人脸"));
            } else {
                // One search is started per kept face, and total is the number of faces, so
                // FaceSearch waits for that many answers.
                for (int i = 0; i < FUDetectDataList.size(); i++) {
                    FUDetectData detectData = FUDetectDataList.get(i);
                    FaceSearch(detectData.getFaceSearchData().getFace_token(), detectData.getIndex(), FUDetectDataList.size(), callBack);
                }
            }
        }
    }

    //人脸搜索
    private static void FaceSearch(String face_token, final int index, final int total, final ResponseCallback callBack) {
        // Each answer, whether success or failure, adds exactly one entry to faceSearchData, so
        // the list reaching total marks the last answer.
        FaceApi.FaceSearch(face_token, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                SearchData faceSearch = (SearchData) responseObj;
                // Only the first search result is checked, against the threshold stored under the
                // key "1e-4". For example, confidence 80 against threshold 75 is kept with its
                // photo index, while 70 becomes a -1 entry.
                Float threshold = faceSearch.getThresholds().get("1e-4");
                if (faceSearch.getResults().get(0).getConfidence() >= threshold) {
                    FUSearchData searchData = new FUSearchData(index);
                    searchData.setSearchData(faceSearch);
                    faceSearchData.add(searchData);
                } else {
                    // An index of -1 marks a miss; validSearch skips these, and they only serve to
                    // make the count reach total.
                    FUSearchData searchData = new FUSearchData(-1);
                    faceSearchData.add(searchData);
                }

                if (faceSearchData.size() == total) {
                    validSearch(callBack);
                }
            }

            @Override
            public void onFailure(OkHttpException failure) {
                FUSearchData searchData = new FUSearchData(-1);
                faceSearchData.add(searchData);
                if (faceSearchData.size() == total) {
                    validSearch(callBack);
                }
                mLog.printJson("FUtil", "FaceSearch", failure.getEmsg());
            }
        });
    }

    /**
     * Groups the matched searches by photo index, each group with its list of user ids. For
     * example, the entries (0, user 5), (2, user 7), (0, user 9) give [photo 0: 5, 9] and [photo
     * 2: 7]. Photos appear in the order their answers arrived.
     */
    private static void validSearch(ResponseCallback callBack) {
        List<FUCallData> photoMatches = new ArrayList<>();
        for (int i = 0; i < faceSearchData.size(); i++) {
            FUSearchData searchData = faceSearchData.get(i);
            if (searchData.getIndex() != -1) {
                if (photoMatches.size() > 0) {

                    boolean flag = false;

                    // The loop looks for an existing entry for this photo and, when it finds one,
                    // appends the first result's user id and stops.
                    for (int i_ = 0; i_ < photoMatches.size(); i_++) {
                        FUCallData callData = photoMatches.get(i_);
                        if (callData.getPhotoIndex() == searchData.getIndex()) {
                            flag = false;
                            List<Integer> s = callData.getStuId();
                            if (s == null) {
                                s = new ArrayList<>();
                                callData.setStuId(s);
                            }
                            s.add(Integer.valueOf(searchData.getSearchData().getResults().get(0).getUser_id()));
                            break;
                        } else {
                            flag = true;
                        }
                    }

                    // flag stays true only when the loop passed every entry without a match,
                    // because a match resets it and breaks out.
                    if (flag) {
                        FUCallData callData = new FUCallData(searchData.getIndex());
                        List<Integer> s = new ArrayList<>();
                        s.add(Integer.valueOf(searchData.getSearchData().getResults().get(0).getUser_id()));
                        callData.setStuId(s);
                        photoMatches.add(callData);
                    }

                } else {
                    // The first match of the run creates the first entry directly.
                    FUCallData callData = new FUCallData(searchData.getIndex());
                    List<Integer> s = new ArrayList<>();
                    s.add(Integer.valueOf(searchData.getSearchData().getResults().get(0).getUser_id()));
                    callData.setStuId(s);
                    photoMatches.add(callData);
                }
            }
        }

        // The list is empty when every search missed or failed.
        if (photoMatches.size() <= 0) {
            callBack.onFailure(new OkHttpException(-7, "暂未搜索到人脸信息"));
        } else {
            callBack.onSuccess(photoMatches);
        }
    }


    /**
     * Directory for compressed files. On API 29+ it is the app's own external files dir, below
     * that the external storage root. When external storage is not mounted, the app's internal
     * cache directory is used.
     */
    public static String getPath(Context context) {
        String path = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                path = context.getExternalFilesDir(null).toString();
            } else {
                path = Environment.getExternalStorageDirectory().toString();
            }
        } else {
            path = context.getCacheDir().toString();
        }

        return path;
    }
}
