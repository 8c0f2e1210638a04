/*
 * Uploads a Photo with QNUtil.GeneralStart: a token is requested through SevenCowApi and the file
 * is then sent with a form upload, both to a local StandInServer. The server's file address is set
 * as the app's Qiniu URL, so a returned path can be opened and read back. into turns each
 * QNCallBack outcome into a value in a one-element array: a list for success, "all" for
 * AllSucceed, or the failure message. await idles the main looper until that value appears.
 */
package com.ixrizo.FiveTo.net.SevenCowUtil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.CommonOkHttpClient;
import com.ixrizo.FiveTo.net.SevenCow.QiniuUpHost;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNCallBack.QNCallBack;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNData.QNAllCallBackData;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNData.QNCallBackData;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNData.QNVideoCallBackData;
import com.ixrizo.FiveTo.util.SharedPreferencesUtil;
import com.ixrizo.skphotopicker.easyphoto.models.album.entity.Photo;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;
import stubs.server.State;

/** QNUtil -> SevenCowApi token -> Qiniu SDK form upload, both answered by the stand-in server, which serves the file. */
@RunWith(RobolectricTestRunner.class)
public class QNUtilTest {

    /**
     * One server per test from the default seed, so sessions and stored files start fresh.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(State.load(StandInServer.DEFAULT_SEED));
        server.start(0);
        System.setProperty(CommonOkHttpClient.SERVER_PROPERTY, server.url());
        System.setProperty(QiniuUpHost.QINIU_PROPERTY, server.url());
        // Returned paths are built from getQn_url(), so pointing it at filesUrl() makes the
        // uploaded file downloadable in the first test.
        System.setProperty(MainApplication.QN_URL_PROPERTY, server.filesUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty(CommonOkHttpClient.SERVER_PROPERTY);
        System.clearProperty(QiniuUpHost.QINIU_PROPERTY);
        System.clearProperty(MainApplication.QN_URL_PROPERTY);
        server.stop();
    }

    /**
     * Gives up after 1000 rounds of 10 ms with the slot possibly still null. The caller's cast or
     * assertion then fails.
     */
    private static Object[] await(Object[] result) throws InterruptedException {
        for (int i = 0; i < 1000 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    private static QNCallBack into(Object[] result) {
        return new QNCallBack() {
            @Override
            public void PicSucceed(List<QNCallBackData> list) {
                result[0] = list;
            }

            @Override
            public void VidSucceed(List<QNVideoCallBackData> list) {
                result[0] = list;
            }

            @Override
            public void AllSucceed(List<QNAllCallBackData> list) {
                // A fixed marker rather than the list, so the assertions can tell an all-success
                // from a picture or video result.
                result[0] = "all";
            }

            @Override
            public void failure(String message) {
                result[0] = message;
            }

            @Override
            public void PicProgress(int percent) {
            }

            @Override
            public void VideoProgress(String message, double value) {
            }
        };
    }

    /**
     * The file is always named class-photo.jpg in the cache directory. Its length is passed as the
     * photo's size and its MIME type is image/jpeg.
     */
    private static Photo photo(byte[] bytes) throws Exception {
        File file = new File(MainApplication.getContext().getCacheDir(), "class-photo.jpg");
        Files.write(file.toPath(), bytes);
        return new Photo("class-photo", null, file.getPath(), 0, 1, 1, 0, bytes.length, 0, "image/jpeg");
    }

    @Test
    public void uploadedPhotoIsServedBackFromItsSavedAddress() throws Exception {
        SharedPreferencesUtil.setString(MainApplication.getContext(), "JavaSession", server.state.openSession(101));
        // The bytes begin and end with JPEG markers and include a CR LF followed by two dashes,
        // the shape of a multipart boundary line. The test then compares the served bytes byte for
        // byte.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, 5, '\r', '\n', '-', '-', 6, (byte) 0xFF, (byte) 0xD9};
        Object[] result = new Object[1];
        QNUtil.GeneralStart(MainApplication.getContext(), photo(bytes), into(result));

        @SuppressWarnings("unchecked")
        List<QNCallBackData> uploaded = (List<QNCallBackData>) await(result)[0];
        // One photo in gives exactly one result entry.
        assertEquals(1, uploaded.size());
        assertEquals(MainApplication.getQn_url() + "/class-photo.jpg", uploaded.get(0).getPath());
        // The saved path is opened as a URL on the server and must return exactly the bytes
        // written.
        assertArrayEquals(bytes, new URL(uploaded.get(0).getPath()).openStream().readAllBytes());
    }

    @Test
    public void withoutSessionNoTokenIsGivenAndNothingIsUploaded() throws Exception {
        // An empty JavaSession means the token request carries no valid session.
        SharedPreferencesUtil.setString(MainApplication.getContext(), "JavaSession", "");
        Object[] result = new Object[1];
        QNUtil.GeneralStart(MainApplication.getContext(), photo(new byte[] {1, 2, 3}), into(result));

        // The failure callback must deliver this exact message.
        assertEquals("session失效！请重新登陆!", await(result)[0]);
        // Without a token nothing may reach the server, so no file is stored under the photo's
        // name.
        assertFalse(server.state.files.containsKey("class-photo.jpg"));
    }
}
