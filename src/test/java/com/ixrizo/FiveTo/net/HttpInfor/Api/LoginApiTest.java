/*
 * Checks the login path without the StandInApiTest base, because one test needs the login to fail
 * and the base fails on any error. Each test starts a StandInServer from the default seed on a
 * free port, points CommonOkHttpClient at it through a system property, and calls LoginApi with
 * hand-built RequestParams. Replies arrive on the main looper, so await runs it until into's
 * callback fills the one-slot array.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evlavan.skbaselibrary.util.md5utils;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.CommonOkHttpClient;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.LoginInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Login.LoginInformation;
import com.ixrizo.FiveTo.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;
import stubs.server.State;

/** LoginApi -> RequestMode -> CommonOkHttpClient against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginApiTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // A new server from the seed for each test, so writes in one test do not reach another.
        server = new StandInServer(State.load(StandInServer.DEFAULT_SEED));
        // Port 0 lets the system pick a free port, which url() then reports.
        server.start(0);
        System.setProperty(CommonOkHttpClient.SERVER_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        // The property is cleared so that no later test reaches a server that is being stopped.
        System.clearProperty(CommonOkHttpClient.SERVER_PROPERTY);
        server.stop();
    }

    /** Runs the main looper until the callback has run (replies are posted there). */
    private static Object[] await(Object[] result) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds, ending early once the slot holds a reply.
        // On timeout the array still holds null, and the caller's cast or assertion fails on it.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    /**
     * Success and failure both land in slot 0, so callers tell them apart by type.
     */
    private static ResponseCallback into(Object[] result) {
        return new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                result[0] = responseObj;
            }

            @Override
            public void onFailure(OkHttpException error) {
                result[0] = error;
            }
        };
    }

    private static RequestParams login(String password) {
        RequestParams params = new RequestParams();
        params.put("userName", "13800000001");
        // The password is sent as its MD5 hash, as the base class's login does too.
        params.put("password", md5utils.md5(password));
        params.put("roleType", "4");
        return params;
    }

    @Test
    public void goodLoginStoresSessionThatLaterCallsCarry() throws Exception {
        Object[] result = new Object[1];
        LoginApi.getLogin(login("abc12345"), into(result));
        LoginInfo info = (LoginInfo) await(result)[0];
        assertEquals(Integer.valueOf(101), info.getUserID());
        assertEquals(Integer.valueOf(0), info.getIsTourist());
        // The session ID must be saved under JavaSession in shared preferences, where later calls
        // pick it up.
        assertEquals(info.getJavaSessionID(), SharedPreferencesUtil.getString(MainApplication.getContext(), "JavaSession"));

        Object[] user = new Object[1];
        RequestParams params = new RequestParams();
        params.put("userID", "101");
        LoginApi.getUserInfo(params, into(user));
        // The user info call only succeeds because the stored session is sent with it.
        assertEquals("Ms. Li", ((LoginInformation) await(user)[0]).getRealName());
    }

    @Test
    public void wrongPasswordAndMissingSessionReachOnFailure() throws Exception {
        Object[] result = new Object[1];
        LoginApi.getLogin(login("wrong"), into(result));
        OkHttpException error = (OkHttpException) await(result)[0];
        // A wrong password reaches onFailure with code -6 and the server's message.
        assertEquals(-6, error.getEcode());
        assertEquals("密码错误", error.getEmsg());

        Object[] user = new Object[1];
        // Empty params, with no successful login in this test, are rejected with code -5.
        LoginApi.getUserInfo(new RequestParams(), into(user));
        assertTrue(await(user)[0] instanceof OkHttpException);
        assertEquals(-5, ((OkHttpException) user[0]).getEcode());
    }
}
