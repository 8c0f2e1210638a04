/*
 * Uploads AttachInfo lists with QiniuUtil.uploadFileList against a local StandInServer, one server
 * per test built from the default seed. Before each test the HTTP client and the Qiniu upload host
 * are pointed at that server through system properties, and after the test the properties are
 * cleared and the server stopped. Each test stores a session for user 101 under JavaSession,
 * starts the upload and then sleeps while idling the main looper so the callbacks can run. The
 * tests check the resulting URLs, the bytes the server kept under each file name, and how many
 * times onComplete fires.
 */
package com.ixrizo.FiveTo.net.SevenCow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.CommonOkHttpClient;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AttachInfo;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Report.BaseInfo.AttachInfoList;
import com.ixrizo.FiveTo.util.SharedPreferencesUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;
import stubs.server.State;

/** QiniuUtil's list upload through the Qiniu SDK to the stand-in: a form upload and a chunked one. */
@RunWith(RobolectricTestRunner.class)
public class QiniuUtilTest {

    /**
     * A new server per test, so files and sessions from one test never reach another.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(State.load(StandInServer.DEFAULT_SEED));
        // Port 0 lets the system choose a free port; url() then reports the address the two
        // properties below point at.
        server.start(0);
        System.setProperty(CommonOkHttpClient.SERVER_PROPERTY, server.url());
        System.setProperty(QiniuUpHost.QINIU_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        // Both properties are process-wide, so they are cleared before the server stops so that
        // later tests do not send requests to a dead address.
        System.clearProperty(CommonOkHttpClient.SERVER_PROPERTY);
        System.clearProperty(QiniuUpHost.QINIU_PROPERTY);
        server.stop();
    }

    /**
     * Writes the bytes into the app's cache directory under the given name and returns the path.
     * The name becomes the upload key checked in the assertions.
     */
    private static String write(String name, byte[] bytes) throws Exception {
        File file = new File(MainApplication.getContext().getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return file.getPath();
    }

    @Test
    public void smallAndOverThresholdPicturesAreStoredAndComeBackInOrder() throws Exception {
        // Uploads need a session: the server opens one for user 101 and it is saved where the app
        // reads JavaSession.
        SharedPreferencesUtil.setString(MainApplication.getContext(), "JavaSession", server.state.openSession(101));
        byte[] small = {1, 2, 3, 4};
        // 1200 KiB of data is large enough to take the chunked upload the class comment names,
        // while the 4-byte file goes as a form upload.
        byte[] large = new byte[1200 * 1024];
        // A fixed seed of 7 makes the large file's contents the same on every run.
        new Random(7).nextBytes(large);
        List<AttachInfo> list = new ArrayList<>();
        // The large file is listed first although it finishes later, so the order check below
        // shows results follow the list and not completion time.
        list.add(new AttachInfo(1, write("large.jpg", large), 0, false));
        list.add(new AttachInfo(1, write("small.jpg", small), 1, false));

        // A one-element array lets the anonymous callback hand its result back to the test method.
        Object[] result = new Object[1];
        QiniuUtil.uploadFileList(list, new QiniuCallback() {
            @Override
            public void onProgress(String key, double percent) {
            }

            @Override
            public void onComplete(Object object) {
                result[0] = object;
            }

            @Override
            public void onFailure(QiniuException exception) {
                result[0] = exception.getEmsg();
            }
        });
        // Up to 2000 rounds of 10 ms each, ending early once a callback has stored something.
        // Idling the main looper each round lets callbacks posted to it run.
        for (int i = 0; i < 2000 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // On failure the slot holds the error message, so this cast fails the test instead of
        // reaching the URL checks.
        List<AttachInfo> uploaded = ((AttachInfoList) result[0]).getList();
        // Each URL is getQn_url() plus a slash and the file name. For example, large.jpg becomes
        // getQn_url() + "/large.jpg".
        assertEquals(MainApplication.getQn_url() + "/large.jpg", uploaded.get(0).getPathUrl());
        assertEquals(MainApplication.getQn_url() + "/small.jpg", uploaded.get(1).getPathUrl());
        // The server's files map, keyed by file name, holds exactly the bytes received, including
        // the whole 1200 KiB chunked file.
        assertArrayEquals(large, server.state.files.get("large.jpg"));
        assertArrayEquals(small, server.state.files.get("small.jpg"));
    }
    @Test
    public void aVideoCompletesOnceWithBothItsVideoAndCover() throws Exception {
        SharedPreferencesUtil.setString(MainApplication.getContext(), "JavaSession", server.state.openSession(101));
        List<AttachInfo> list = new ArrayList<>();
        // The five-argument form carries a video path and its cover path; both files are written
        // to the cache directory.
        list.add(new AttachInfo(2, write("clip.mp4", new byte[]{5, 6}), write("clip.jpg", new byte[]{7}), 0, false));

        List<AttachInfoList> completions = new ArrayList<>();
        // This is the overload with an extra number and flag, here 9 and false.
        QiniuUtil.uploadFileList(list, 9, false, new QiniuCallback() {
            @Override
            public void onProgress(String key, double percent) {
            }

            @Override
            public void onComplete(Object object) {
                completions.add((AttachInfoList) object);
            }

            @Override
            public void onFailure(QiniuException exception) {
            }
        });
        // The loop runs a fixed 300 rounds with no early exit, so a second onComplete arriving
        // late would still be counted.
        for (int i = 0; i < 300; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Exactly one completion is expected for the video, not one each for the video and its
        // cover.
        assertEquals(1, completions.size());
        AttachInfo video = completions.get(0).getList().get(0);
        assertEquals(MainApplication.getQn_url() + "/clip.mp4", video.getPathUrl());
        assertEquals(MainApplication.getQn_url() + "/clip.jpg", video.getVideoCover());
    }

    /**
     * Builds a callback that appends each completed list to the given list and ignores progress
     * and failure.
     */
    private static QiniuCallback into(List<AttachInfoList> completions) {
        return new QiniuCallback() {
            @Override
            public void onProgress(String key, double percent) {
            }

            @Override
            public void onComplete(Object object) {
                completions.add((AttachInfoList) object);
            }

            @Override
            public void onFailure(QiniuException exception) {
            }
        };
    }

    @Test
    public void aListOfAlreadyHostedItemsCompletesWithEachInItsPlace() throws Exception {
        SharedPreferencesUtil.setString(MainApplication.getContext(), "JavaSession", server.state.openSession(101));
        List<AttachInfo> pictures = new ArrayList<>();
        // These entries carry paths that are already hosted, flagged true as the last argument,
        // with indexes 1 and 2.
        pictures.add(new AttachInfo(1, "report/a.jpg", 1, true));
        pictures.add(new AttachInfo(1, "report/b.jpg", 2, true));
        List<AttachInfo> withVideo = new ArrayList<>();
        withVideo.add(new AttachInfo(1, "class/a.jpg", 0, true));
        withVideo.add(new AttachInfo(2, "class/clip.mp4", "class/clip.jpg", 1, true));

        List<AttachInfoList> picturesBack = new ArrayList<>();
        List<AttachInfoList> withVideoBack = new ArrayList<>();
        QiniuUtil.uploadFileList(pictures, into(picturesBack));
        // The mixed picture-and-video list uses the overload with the extra number and flag, the
        // flag set to true.
        QiniuUtil.uploadFileList(withVideo, 9, true, into(withVideoBack));
        for (int i = 0; i < 300; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, picturesBack.size());
        // The second position keeps report/b.jpg as given, so hosted paths come back unchanged and
        // in place.
        assertEquals("report/b.jpg", picturesBack.get(0).getList().get(1).getPathUrl());
        assertEquals(1, withVideoBack.size());
        List<AttachInfo> back = withVideoBack.get(0).getList();
        assertEquals(2, back.size());
        // The video keeps its fileIndex of 1 and both of its paths, showing it is returned in its
        // own slot after the picture.
        assertEquals(Integer.valueOf(1), back.get(1).getFileIndex());
        assertEquals("class/clip.mp4", back.get(1).getPathUrl());
        assertEquals("class/clip.jpg", back.get(1).getVideoCover());
    }
}
