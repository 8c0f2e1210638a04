/*
 * Base class giving each Api test a fresh StandInServer and a logged-in session. Before each test
 * it starts the server on a free port, points CommonOkHttpClient at it, logs in the seed's teacher
 * and stores both the LoginInfo and the LoginInformation on MainApplication. call turns the
 * callback-style Api methods into a blocking call that returns the reply or fails the test.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api;

import static org.junit.Assert.assertFalse;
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

import org.junit.After;
import org.junit.Before;

import java.util.function.BiConsumer;

import stubs.server.StandInServer;
import stubs.server.State;

/** Base of the Api tests: a fresh stand-in server, the seed's teacher logged in through LoginApi as Login does. */
public abstract class StandInApiTest {

    protected StandInServer server;

    @Before
    public void startServerAndLogIn() throws Exception {
        server = new StandInServer(State.load(StandInServer.DEFAULT_SEED));
        server.start(0);
        System.setProperty(CommonOkHttpClient.SERVER_PROPERTY, server.url());
        // The login must come before getUserInfo, because the session it stores is what the second
        // call carries.
        MainApplication.setLoginInfo((LoginInfo) call(LoginApi::getLogin, "userName", "13800000001", "password", md5utils.md5("abc12345"), "roleType", "4"));
        MainApplication.setLoginInformation((LoginInformation) call(LoginApi::getUserInfo, "userID", "101", "roleType", "3"));
    }

    @After
    public void stopServer() {
        System.clearProperty(CommonOkHttpClient.SERVER_PROPERTY);
        server.stop();
    }



    /** Calls api with the form fields (name, value, ...) and runs the main looper until it answers. */
    protected static Object call(BiConsumer<RequestParams, ResponseCallback> api, String... form) throws InterruptedException {
        RequestParams params = new RequestParams();
        // The form is read in name-value pairs. An odd count throws ArrayIndexOutOfBoundsException
        // on the last name.
        for (int i = 0; i < form.length; i += 2) {
            params.put(form[i], form[i + 1]);
        }
        Object[] result = new Object[1];
        // A separate flag because a success reply may itself be null, which result alone could not
        // tell from no answer.
        boolean[] done = new boolean[1];
        api.accept(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                result[0] = responseObj;
                done[0] = true;
            }

            @Override
            public void onFailure(OkHttpException error) {
                result[0] = error;
                done[0] = true;
            }
        });
        // Up to 500 rounds of 10 ms, about five seconds, running the main looper where replies are
        // posted.
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", done[0]);
        // Any OkHttpException fails the test with its message. Tests that expect a failure use
        // TeachingPlanApiTest.answer instead.
        assertFalse(String.valueOf(result[0] instanceof OkHttpException ? ((OkHttpException) result[0]).getEmsg() : ""),
                result[0] instanceof OkHttpException);
        return result[0];
    }
}
