/*
 * Drives face registration and search against the StandInServer. registerTomsFace logs in, creates
 * a face set and stores its token, detects a face in a cache file, adds it to the set, binds it to
 * student 201 and registers it. The two tests then search with FUtil.detect, once directly and
 * once through the ClassRingCompile screen. The image files hold short distinct text instead of
 * picture data; the tests only need one file to match and the other not to. Face calls take no
 * form fields, so lambdas ignore the RequestParams and pass just the callback.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api;

import static com.ixrizo.FiveTo.ui.a_Home.StartTest.await;
import static com.ixrizo.FiveTo.ui.a_Home.StartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.evlavan.skbaselibrary.util.md5utils;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.FaceUtil.FUCallData;
import com.ixrizo.FiveTo.net.FaceUtil.FUtil;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Add.AddData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Create.Create5xqn;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Detect.FaceSearchData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.LoginInfo;
import com.ixrizo.FiveTo.ui.c_Activity.bar_ClassRing.ClassRingCompile;
import com.ixrizo.skphotopicker.MyEasyPhoto;
import com.ixrizo.skphotopicker.easyphoto.models.album.entity.Photo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A student's face registered as StudentFace does it, then looked for as ClassRingCompile does (FUtil). */
@RunWith(RobolectricTestRunner.class)
public class FaceRecognitionTest extends StandInApiTest {

    /**
     * Wraps one file in the list the photo picker returns. The image/jpeg type marks it as a
     * photo, unlike the video/mp4 entry built later.
     */
    private static ArrayList<Photo> picked(File image) {
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(image.getName(), null, image.getPath(), 0, 0, 0, 0, image.length(), 0, "image/jpeg", false));
        return photos;
    }

    /** Tom's face registered from tom.jpg, in the class's face set; other.jpg holds no known face. */
    private void registerTomsFace(Application app, File tom, File other) throws Exception {
        // Storage permission is granted on the Robolectric shadow of the application before any
        // file is written or picked.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The two files differ in content, so the server can tell the registered face from the
        // other one.
        Files.write(tom.toPath(), "Tom's face".getBytes(StandardCharsets.UTF_8));
        Files.write(other.toPath(), "Someone else".getBytes(StandardCharsets.UTF_8));
        // The face set token is kept on the LoginInfo held by MainApplication, so a LoginInfo must
        // be in place before the token is stored.
        MainApplication.setLoginInfo((LoginInfo) call(LoginApi::getLogin, "userName", "13800000001",
                "password", md5utils.md5("abc12345"), "roleType", "4"));
        // Setting's switch turns face recognition on and keeps the class's face set.
        Create5xqn lib = (Create5xqn) call((p, cb) -> FaceApi.createLib(cb));
        MainApplication.getLoginInfo().setFaceSetToken(lib.getFaceSetToken());

        // StudentFace: detect, add to the face set, give it the student's id, register it.
        String token = ((FaceSearchData) call((p, cb) -> FaceApi.FaceDetect(tom, cb))).getFaces().get(0).getFace_token();
        // An empty failure_detail means no face failed to be added to the set.
        assertTrue(((AddData) call((p, cb) -> FaceApi.FaceAddFace(token, cb))).getFailure_detail().isEmpty());
        call((p, cb) -> FaceApi.FaceSetUserid("201", token, cb));
        // Registers the face token with the student ID and an image path as a one-element JSON
        // array.
        call(FaceApi::register, "registerJson", "[{\"faceToken\":\"" + token + "\",\"studentId\":\"201\",\"imgUrl\":\"face/tom.jpg\"}]");
        // Exactly one face is listed for student 201 once registration has gone through.
        assertEquals(1, ((List<?>) call(FaceApi::list, "studentId", "201")).size());
    }

    @Test
    public void faceRegisteredForAStudentIsFoundWithTheSameImageAndNotAnother() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        File tom = new File(app.getCacheDir(), "tom.jpg");
        File other = new File(app.getCacheDir(), "other.jpg");
        registerTomsFace(app, tom, other);
        // Uses answer rather than call because detect takes no RequestParams, and because the
        // second search must fail, which call would reject.
        List<FUCallData> found = (List<FUCallData>) TeachingPlanApiTest.answer(cb -> FUtil.detect(app, picked(tom), cb));
        // Index 0 because the searched list holds only this photo.
        assertEquals(0, found.get(0).getPhotoIndex());
        assertEquals(Integer.valueOf(201), found.get(0).getStuId().get(0));
        // With no match, detect reports through onFailure, and answer returns that exception.
        OkHttpException none = (OkHttpException) TeachingPlanApiTest.answer(cb -> FUtil.detect(app, picked(other), cb));
        assertEquals("暂未搜索到人脸信息", none.getEmsg());

        // A video among the picked photos is skipped; the photo after it is still searched.
        ArrayList<Photo> mixed = picked(tom);
        // Inserted first so the video comes before the photo. It points at the same file, so only
        // its mime type sets it apart.
        mixed.add(0, new Photo("clip.mp4", null, tom.getPath(), 0, 0, 0, 0, 0, 0, "video/mp4", false));
        List<Object> answers = new ArrayList<>();
        FUtil.detect(app, mixed, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                answers.add(responseObj);
            }

            @Override
            public void onFailure(OkHttpException error) {
                answers.add(error.getEmsg());
            }
        });
        // Waits up to 500 rounds of 10 ms, about five seconds, for both answers, running the main
        // looper each round because the callbacks are posted there.
        for (int i = 0; i < 500 && answers.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The video's notice arrives first, through onFailure, and only its message is kept.
        assertEquals("视频忽略", answers.get(0));
        // The index counts the skipped video, so photo indices are positions in the picked list,
        // not among photos alone.
        assertEquals(1, ((List<FUCallData>) answers.get(1)).get(0).getPhotoIndex());
    }

    @Test
    public void aFaceFoundInAnAddedPhotoMarksThatPhotoOnThePost() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        File tom = new File(app.getCacheDir(), "tom.jpg");
        File other = new File(app.getCacheDir(), "other.jpg");
        registerTomsFace(app, tom, other);
        // setup takes the activity through create, start and resume. Seeing a student's name shows
        // that its student list has loaded.
        ClassRingCompile post = Robolectric.buildActivity(ClassRingCompile.class).setup().get();
        await(() -> texts(post.getWindow().getDecorView()).contains("Amy"));

        // Two photos taken one after the other: no one known in the first, Tom in the second.
        shadowOf(post).callOnActivityResult(MyEasyPhoto.MyEasyPhoto_Camera, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", picked(other)));
        // Waits for the latest dialog, opened while the first photo is handled, to close before
        // the second photo is delivered.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(post).callOnActivityResult(MyEasyPhoto.MyEasyPhoto_Camera, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", picked(tom)));
        // A confirm view appears only after the second photo's search. Clicking it accepts the
        // match.
        await(() -> post.getWindow().getDecorView().findViewById(R.id.tv_confirm) != null);
        post.getWindow().getDecorView().findViewById(R.id.tv_confirm).performClick();
        // The photos are in the order delivered, so index 0 is other.jpg and index 1 is tom.jpg.
        List<Photo> photos = ((MyEasyPhoto) post.findViewById(R.id.myEasyPhoto)).getDate();
        assertFalse(photos.get(0).isFace());
        assertTrue(photos.get(1).isFace());
    }
}
