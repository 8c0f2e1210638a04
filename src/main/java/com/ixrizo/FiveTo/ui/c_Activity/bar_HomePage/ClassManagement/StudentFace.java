/*
 * Activity for viewing, adding and deleting the face photos stored for one student, whose name and
 * id come from the launching intent. On load it fetches the student's face records into faceInfo
 * and mirrors them in the photo grid. Each newly picked photo goes through a chain of callbacks:
 * compress, detect, optionally search, add face, set user id, upload to cloud storage, then
 * register with the backend and reload the list. The failure branches along that chain remove the
 * photo from the grid by its position. Deleting a grid item removes the faceInfo entry at the same
 * index, so the list and the grid must stay in the same order.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.ClassManagement;

import android.os.Bundle;
import android.widget.TextView;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.FaceUtil.FUtil;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.FaceApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Add.AddData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Delete.Results;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Detect.FaceSearchData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Detect.FacesArrays;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Search.SearchData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.SetUserId.SetUserID;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.FaceInfo;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNCallBack.QNCallBack;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNData.QNAllCallBackData;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNData.QNCallBackData;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNData.QNVideoCallBackData;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNUtil;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefresh;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.FiveTo.util.Library;
import com.ixrizo.skphotopicker.CompressUtil.Luban;
import com.ixrizo.skphotopicker.CompressUtil.OnCompressListener;
import com.ixrizo.skphotopicker.ESelectPhoto.EGridImageAdapter;
import com.ixrizo.skphotopicker.MyEasyPhoto;
import com.ixrizo.skphotopicker.PreviewPhoto.listener.OnFaceRecognition;
import com.ixrizo.skphotopicker.easyphoto.Interface.EasyPhotosInterface;
import com.ixrizo.skphotopicker.easyphoto.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentFace extends JBaseRefresh {
    private TextView tv_hint;
    private MyEasyPhoto myEasyPhoto;
    private String stuName;
    /**
     * Read with a default of -1 when the intent has no "stuId", and sent as a string in the list,
     * set-user-id and register requests.
     */
    private Integer studentID;
    /**
     * Null until getList succeeds. Its order must match the grid, because a grid delete removes
     * the entry at the same index.
     */
    private List<FaceInfo> faceInfo;
    /**
     * Grid position of the photo whose register request is in flight. PicSucceed sets it and
     * register's failure callback reads it, since register itself takes no position.
     */
    private int registerPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate, so they are already set if any overridden
        // hook runs during base creation; initHeader, for one, builds the title from stuName.
        stuName = getIntent().getStringExtra("stuName");
        studentID = getIntent().getIntExtra("stuId", -1);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the photo grid's broadcast handling. It relies on initView having assigned
        // myEasyPhoto.
        myEasyPhoto.closeBroadcast();
    }

    @Override
    protected TitleListener initHeader() {
        return new TitleListener(getJBaseActivity(),"编辑" + stuName + "人脸信息"){};
    }

    @Override
    protected SmartRefreshListener initRefresh() {
        return new SmartRefreshListener(true) {
        };
    }

    @Override
    protected void initView() {
        myEasyPhoto = findViewById(R.id.myEasyPhoto);
        tv_hint = findViewById(R.id.tv_hint);
    }

    @Override
    protected void initWidget() {
        // Builds the static usage notice shown under the grid. One of its points says one photo is
        // uploaded at a time and at most nine in all.
        StringBuilder str = new StringBuilder();
        str.append("温馨提示:\n\n")
                .append(
                        "1.本app收集的人脸信息仅用于对人脸的辨别，如观察记录、班级圈等功能中图片的人脸识别，可智能推送内容给家长，提高工作效率等；\n\n")
                .append("2.学生人脸注册单次只能上传一张图片，最多可上传九张人脸图片；\n\n")
                .append("3.若人脸信息上传错误，可能会导致后续识别率下降或设别错误等情况；\n\n")
                .append("4.仅可识别出图片形式上传的人脸信息；\n\n").append("5.在后续功能使用中，一张图片最多识别五张人脸；")
        ;
        tv_hint.setText(str);
    }

    @Override
    protected void listener() {
        myEasyPhoto.setOnFaceRecognition(new OnFaceRecognition() {
            @Override
            public void OnSelectPhoto(ArrayList<Photo> photos) {
                // The picker passes its whole list, and the newest photo is taken as the last one.
                // With three photos, position is 2. That index follows the photo through every
                // later step and is what gets removed from the grid on failure.
                int position = photos.size() - 1;
                Photo newPhoto = photos.get(position);
                compressPhoto(newPhoto.path, position);
            }
        });
        myEasyPhoto.setOnDelPicClickListener(new EGridImageAdapter.onDelPicClickListener() {
            @Override
            public boolean onDelPicClick(int position) {
                // Removing by the grid's own position keeps faceInfo aligned with the grid. The
                // local entry is gone before the server answers, and it is not put back if the
                // delete fails.
                del(faceInfo.remove(position).getFaceId().toString());
                return true;
            }
        });
    }

    /**
     * Shows a loading dialog with no timeout, compresses the picked image into the FUtil.getPath
     * directory, then hands the result to face detection.
     */
    private void compressPhoto(String path, int position) {
        ShowDialog("图片压缩中...", JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
        Luban.with(this)
                .load(path)
                .ignoreBy(200)
                .setTargetDir(FUtil.getPath(this))
                .setFocusAlpha(true)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Only the size minus one test decides the branch, so it is true when the
                        // grid holds at least one photo besides the new one. With a size of 1 the
                        // new face is added directly. With a size of 3 it is first searched
                        // against the existing faces.
                        if (myEasyPhoto.getDate() != null && myEasyPhoto.getDate().size() > 0 && myEasyPhoto.getDate().size() - 1 > 0) {
                            FaceDetect(true, file, position);
                        } else {
                            FaceDetect(false, file, position);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Compression failure shows the error and removes the new photo so the
                        // grid does not keep an unregistered image.
                        ShowDialog(e.getMessage());
                        //删除EasyPhoto中出错图片
                        myEasyPhoto.deleteDate(position);
                    }
                }).launch();
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_student_face;
    }

    @Override
    protected void post() {
        // Each load of the screen starts from a fresh face list.
        getList();
    }

    /**
     * Each FaceInfo is an EasyPhotosInterface. The records are converted by Library.getPhoto and
     * replace the grid's data wholesale, in the same order as faceInfo.
     */
    private void editPhoto() {
        List<EasyPhotosInterface> easyPhotosInterfaces = new ArrayList<>();
        for (int i = 0; i < faceInfo.size(); i++) {
            easyPhotosInterfaces.add(faceInfo.get(i));
        }
        myEasyPhoto.setDate(Library.getPhoto(easyPhotosInterfaces));
    }

    private void getList() {
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams requestParams = new RequestParams();
        requestParams.put("studentId", studentID.toString());
        FaceApi.list(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                // An unchecked cast of the callback result. When the list is null or empty,
                // editPhoto is skipped and the grid keeps whatever it showed before.
                faceInfo = (List<FaceInfo>) responseObj;
                if (faceInfo != null && faceInfo.size() > 0) {
                    editPhoto();
                }

            }

            @Override
            public void onFailure(OkHttpException failure) {
                DismissDialog();
                StudentFace.super.onFailure(failure);
            }
        });
    }

    /**
     * Sends the server-side face id for deletion. On success the loading dialog is replaced by a
     * success notice. On failure the base activity's handler takes over.
     */
    private void del(String faceId) {
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams requestParams = new RequestParams();
        requestParams.put("faceId", faceId);
        FaceApi.del(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                ShowDialog("人脸信息已删除", JBaseTipActivity.ShowType.SUCCESS);
            }

            @Override
            public void onFailure(OkHttpException failure) {
                StudentFace.super.onFailure(failure);
            }
        });
    }

    /**
     * Accepts the photo only when exactly one face is found and its quality value is strictly
     * above the returned threshold. A value of 70 against a threshold of 70 is rejected. Zero
     * faces, several faces, low quality and request failure each show a message and remove the
     * photo.
     */
    private void FaceDetect(boolean searchExistingFirst, File file, int position) {
        ShowDialog("人脸识别中...", JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
        FaceApi.FaceDetect(file, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                FaceSearchData faceSearchData = (FaceSearchData) responseObj;
                if (faceSearchData.getFaces() != null && faceSearchData.getFaces().size() > 0) {
                    if (faceSearchData.getFaces().size() == 1) {
                        FacesArrays facesArrays = faceSearchData.getFaces().get(0);
                        if (facesArrays.getAttributes().getFacequality().getValue()
                                > facesArrays.getAttributes().getFacequality().getThreshold()) {
                            //搜索人脸
                            if (searchExistingFirst) {
                                FaceSearch(facesArrays.getFace_token(), position);
                            } else {
                                //直接添加
                                FaceAddFace(facesArrays.getFace_token(), position);
                            }
                        } else {
                            ShowDialog("上传失败!可能原因：\n1.上传的人脸模糊\n2.与目标人脸信息不相同\n3.人脸库中暂未与之对应的人脸",
                                    JBaseTipActivity.ShowTime.THREE);
                            //删除EasyPhoto中出错图片
                            myEasyPhoto.deleteDate(position);
                        }
                    } else {
                        ShowDialog("识别失败，图片中人脸数超过 1 张", JBaseTipActivity.ShowTime.THREE);
                        //删除EasyPhoto中出错图片
                        myEasyPhoto.deleteDate(position);
                    }
                } else {
                    ShowDialog("暂未获取到人脸信息", JBaseTipActivity.ShowTime.THREE);
                    //删除EasyPhoto中出错图片
                    myEasyPhoto.deleteDate(position);
                }
            }

            @Override
            public void onFailure(OkHttpException failure) {
                ShowDialog(failure.getEmsg());
                //删除EasyPhoto中出错图片
                myEasyPhoto.deleteDate(position);
            }
        });
    }

    /**
     * Looks up the detected token among faces already registered.
     */
    private void FaceSearch(String face_token, int position) {
        ShowDialog("人脸搜索中...", JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
        FaceApi.FaceSearch(face_token, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                SearchData searchData = (SearchData) responseObj;
                //相似度阈值
                Float threshold = searchData.getThresholds().get("1e-4");
                // Only the first, best-ranked result is checked; any others are ignored.
                Results results = searchData.getResults().get(0);
                // A match at or above the threshold is accepted. A match to this student is added
                // at once. A match to someone else needs confirmation first. The token passed on
                // from here is the one of the newly chosen photo.
                if (results.getConfidence() >= threshold) {
                    if (results.getUser_id().equals(studentID.toString())) {
                        //添加人脸
                        FaceAddFace(face_token, position);
                    } else {
                        //提示是否继续添加？
                        showMessageDialog("人脸注册提示", "上传的人脸信息和当前学生的人脸信息不符，是否继续添加？", face_token,
                                position);
                    }
                } else {
                    ShowDialog("上传失败!可能原因：\n1.上传的人脸模糊\n2.与目标人脸信息不相同\n3.人脸库中暂未与之对应的人脸",
                            JBaseTipActivity.ShowTime.THREE);
                    //删除EasyPhoto中出错图片
                    myEasyPhoto.deleteDate(position);
                }
            }

            @Override
            public void onFailure(OkHttpException failure) {
                ShowDialog(failure.getEmsg());
                //删除EasyPhoto中出错图片
                myEasyPhoto.deleteDate(position);
            }
        });
    }

    /**
     * Asks whether to keep a face that matched another user. Cancel clears the loading dialog and
     * removes the photo from the grid. Confirm continues to FaceAddFace with the same token and
     * position. Each action then closes the dialog.
     */
    private void showMessageDialog(String title, String content, String face_token, int position) {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle(title)
                .setMessage(content)
                .setSkinManager(QMUISkinManager.defaultInstance(this))
                .addAction("取消", (dialog, index) -> {
                    DismissDialog();
                    //删除EasyPhoto中出错图片
                    myEasyPhoto.deleteDate(position);
                    dialog.dismiss();
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                    //添加人脸
                    FaceAddFace(face_token, position);
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    /**
     * Adds the token to the face set. A null or empty failure_detail counts as success and moves
     * on to binding the user id. Otherwise only the first failure's reason is shown, and the photo
     * is removed.
     */
    private void FaceAddFace(String face_token, int position) {
        ShowDialog("人脸添加中...", JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
        FaceApi.FaceAddFace(face_token, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                AddData addData = (AddData) responseObj;
                if (addData.getFailure_detail() == null || addData.getFailure_detail().size() <= 0) {
                    //设置人脸ID
                    FaceSetUserid(face_token, position);
                } else {
                    ShowDialog(addData.getFailure_detail().get(0).getReason());
                    //删除EasyPhoto中出错图片
                    myEasyPhoto.deleteDate(position);
                }
            }

            @Override
            public void onFailure(OkHttpException failure) {
                ShowDialog(failure.getEmsg());
                //删除EasyPhoto中出错图片
                myEasyPhoto.deleteDate(position);
            }
        });
    }

    /**
     * Binds the token to this student's id. After that succeeds, it uploads the grid image at
     * position to cloud storage. The token that register uses is the one returned in the
     * set-user-id response, not the one passed in.
     */
    private void FaceSetUserid(String face_token, int position) {
        ShowDialog("人脸信息更新中...", JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
        FaceApi.FaceSetUserid(studentID.toString(), face_token, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                SetUserID setUserID = (SetUserID) responseObj;
                ShowDialog("图片上传云端...", JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
                // Only the picture callbacks matter here, because a single image is uploaded. The
                // video and all-succeeded callbacks are left empty.
                QNUtil.GeneralStart(getJBaseContent(), myEasyPhoto.getDate(position), new QNCallBack() {
                    @Override
                    public void PicProgress(int progress) {
                        // This progress is the upload counter passed in by the callback, not the
                        // grid index. failure below uses the grid index.
                        ShowDialog("正在上传第" + progress + "张图片", JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
                    }

                    @Override
                    public void VideoProgress(String key, double aDouble) {

                    }

                    @Override
                    public void VidSucceed(List<QNVideoCallBackData> qnVideoCallBackData) {

                    }

                    @Override
                    public void PicSucceed(List<QNCallBackData> pathtList) {
                        //向后台注册人脸
                        registerPosition = position;
                        // Only the first uploaded path is used. It becomes imgUrl in the register
                        // request.
                        register(setUserID.getFace_token(), pathtList.get(0).getPath());
                    }

                    @Override
                    public void AllSucceed(List<QNAllCallBackData> allData) {

                    }

                    @Override
                    public void failure(String message) {
                        ShowDialog(message);
                        //删除EasyPhoto中出错图片
                        myEasyPhoto.deleteDate(position);
                    }
                });
            }

            @Override
            public void onFailure(OkHttpException failure) {
                ShowDialog(failure.getEmsg());
                //删除EasyPhoto中出错图片
                myEasyPhoto.deleteDate(position);
            }
        });
    }

    /**
     * Sends registerJson as a JSON array holding one object, for example
     * [{"faceToken":"t","studentId":"12","imgUrl":"u"}]. If building the JSON throws, the stack
     * trace is printed and the request still goes out, without the registerJson parameter.
     */
    private void register(String faceToken, String imgUrl) {
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams requestParams = new RequestParams();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("faceToken", faceToken);
            jsonObject.put("studentId", studentID.toString());
            jsonObject.put("imgUrl", imgUrl);
            jsonArray.put(jsonObject);
            requestParams.put("registerJson", jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FaceApi.register(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                ShowDialog("上传成功！", JBaseTipActivity.ShowType.SUCCESS);
                //刷新人脸列表
                getList();
            }

            @Override
            public void onFailure(OkHttpException failure) {
                DismissDialog();
                StudentFace.super.onFailure(failure);
                //删除EasyPhoto中出错图片
                myEasyPhoto.deleteDate(registerPosition);
            }
        });
    }
}
