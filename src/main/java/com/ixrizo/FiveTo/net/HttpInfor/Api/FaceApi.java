/*
 * Connects the app to face recognition in two ways. The first group posts to the app's own
 * /nursery/face paths via RequestMode.postRequest, like the other Api classes. The remaining
 * methods call a face-analysis service directly. Each builds a new RequestParams carrying the
 * api_key and api_secret fields plus its own fields, and sends it through RequestMode.faceRequest,
 * or through postMultipart for an uploaded photo. FaceSearch and FaceAddFace read the face set
 * token from MainApplication's login info instead of taking it as an argument.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api;

import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.RequestMode;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Add.AddData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Create.Create5xqn;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Create.CreateData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Delete.DeleteData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Detect.FaceSearchData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.List.ListData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Search.SearchData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.SetUserId.SetUserID;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.FaceInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FaceApi {
    /**
     * Both values go into every direct face-service request built from FaceDetect onward, as the
     * api_key and api_secret form fields.
     */
    private static final String api_key = "YOUR_FACEPP_API_KEY";
    private static final String api_secret = "YOUR_FACEPP_API_SECRET";

    public static void createLib(ResponseCallback responseCallback) {
        // Takes no params from the caller and posts a new, empty RequestParams; disableLib below
        // does the same.
        RequestMode.postRequest("/nursery/face/createLib", new RequestParams(), responseCallback, Create5xqn.class);
    }

    public static void disableLib(ResponseCallback callback) {
        RequestMode.postRequest("/nursery/face/disableLib", new RequestParams(), callback, null);
    }

    public static void register(RequestParams params, ResponseCallback callback) {
        RequestMode.postRequest("/nursery/face/register", params, callback, null);
    }
    public static void del(RequestParams params, ResponseCallback callback) {
        RequestMode.postRequest("/nursery/face/del", params, callback, null);
    }

    public static void list(RequestParams params, ResponseCallback callback) {
        RequestMode.postRequest("/nursery/face/list", params, callback, FaceInfo.class);
    }

    //face++ 上传图片人脸识别
    public static void FaceDetect(File photo, ResponseCallback callback) {
        // Only this detect variant uploads a file. The single photo is wrapped in a one-element
        // list for postMultipart, and return_attributes requests the facequality attribute.
        RequestParams params = new RequestParams();
        params.put("api_key", api_key);
        params.put("api_secret", api_secret);
        params.put("return_attributes", "facequality");
        List<File> list = new ArrayList<>();
        list.add(photo);
        RequestMode.postMultipart("/detect", params, list, callback, FaceSearchData.class);
    }

    //用图片地址人脸识别
    public static void FaceNetDetect(String imageUrl, ResponseCallback callback) {
        // Same fields as FaceDetect, but the image is named by URL in image_url. No file is sent,
        // so faceRequest is used instead of postMultipart.
        RequestParams params = new RequestParams();
        params.put("api_key", api_key);
        params.put("api_secret", api_secret);
        params.put("image_url", imageUrl);
        params.put("return_attributes", "facequality");
        RequestMode.faceRequest("/detect", params, callback, FaceSearchData.class);
    }

    public static void FaceSearch(String face_token, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        params.put("api_key", api_key);
        params.put("api_secret", api_secret);
        params.put("face_token", face_token);
        // The face set token is read from MainApplication's login info at call time, not passed
        // in. The search runs against whatever set that info holds when this line runs.
        params.put("faceset_token", MainApplication.getLoginInfo().getFaceSetToken());
        RequestMode.faceRequest("/search", params, callback, SearchData.class);
    }

    public static void FaceAddFace(String face_token, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        params.put("api_key", api_key);
        params.put("api_secret", api_secret);
        params.put("faceset_token", MainApplication.getLoginInfo().getFaceSetToken());
        // The single face_token argument is sent under the plural field name face_tokens, one
        // token per call.
        params.put("face_tokens", face_token);
        RequestMode.faceRequest("/faceset/addface", params, callback, AddData.class);
    }


    /**
     * The parameter order is user_id before face_token, so callers must not swap the two strings.
     */
    public static void FaceSetUserid(String user_id, String face_token, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        params.put("api_key", api_key);
        params.put("api_secret", api_secret);
        params.put("face_token", face_token);
        params.put("user_id", user_id);
        RequestMode.faceRequest("/face/setuserid", params, callback, SetUserID.class);
    }

    public static void createFaceLib(Integer parkClassId, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        params.put("api_key", api_key);
        params.put("api_secret", api_secret);
        // Both names are built by string concatenation. For example, parkClassId 15 gives
        // display_name "class-15faceLib" and outer_id "15223223"; a null parkClassId becomes the
        // text "null" in both.
        params.put("display_name", "class-" + parkClassId + "faceLib");
        params.put("outer_id", parkClassId + "223223");
        RequestMode.faceRequest("/create", params, callback, CreateData.class);
    }

    public static void getfacesets(ResponseCallback callback) {
        // Sends only the two credential fields, with no filter fields.
        RequestParams params = new RequestParams();
        params.put("api_key", api_key);
        params.put("api_secret", api_secret);
        RequestMode.faceRequest("/faceset/getfacesets", params, callback, ListData.class);
    }

    public static void getdetail(String faceset_token, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        params.put("api_key", api_key);
        params.put("api_secret", api_secret);
        params.put("faceset_token", faceset_token);
        // Passes null as the response class, unlike the other face-service calls here, which each
        // name a Dto.
        RequestMode.faceRequest("/faceset/getdetail", params, callback, null);
    }

    public static void delFaceLib(String faceSetToken,ResponseCallback callback){
        RequestParams params = new RequestParams();
        params.put("api_key", api_key);
        params.put("api_secret", api_secret);
        params.put("faceset_token", faceSetToken);
        // Identifies the set by faceset_token, not by the outer_id that createFaceLib assigns.
        RequestMode.faceRequest("/delete", params, callback, DeleteData.class);
    }
}
