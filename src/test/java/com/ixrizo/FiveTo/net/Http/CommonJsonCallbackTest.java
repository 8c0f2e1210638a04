/*
 * Feeds JSON bodies to CommonJsonCallback and AbilityListCommonJsonCallback as an HTTP 200 reply
 * and checks what reaches the attached ResponseCallback. The result is a decoded object, a null,
 * or an OkHttpException with a given code and message. answer wraps a ResposeDataHandle in the
 * callback and fires onResponse. It then drains the main looper so that any posted delivery runs
 * before the result is read.
 */
package com.ixrizo.FiveTo.net.Http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.ixrizo.FiveTo.net.Http.Base.ResposeDataHandle;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.StuDetails;

import java.util.List;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every server reply reaches the screen's listener, as a success or as a failure it shows (none is left waiting). */
@RunWith(RobolectricTestRunner.class)
public class CommonJsonCallbackTest {

    /** Hands body to the callback as OkHttp does and returns what its listener got ("none" when nothing came). */
    private static Object answer(java.util.function.Function<ResposeDataHandle, Callback> callback,
                                 ResposeDataHandle handle, String body) throws Exception {
        // A one-slot array lets the anonymous listener write back. The "none" string stays when
        // neither listener method runs, so a lost delivery fails the assertions instead of passing
        // as null.
        Object[] got = {"none"};
        handle.mListener = new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                got[0] = responseObj;
            }

            @Override
            public void onFailure(OkHttpException error) {
                got[0] = error;
            }
        };
        Request request = new Request.Builder().url("http://localhost/").build();
        // No Call object is passed because the callback is invoked directly. Request, protocol,
        // code and message are all set because OkHttp's Response.Builder refuses to build without
        // them.
        callback.apply(handle).onResponse(null, new Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK").body(ResponseBody.create(MediaType.parse("application/json"), body)).build());
        // Delivery may be posted to the main thread, so Robolectric's paused main looper is run to
        // idle before the slot is read.
        shadowOf(Looper.getMainLooper()).idle();
        return got[0];
    }

    private static Object common(String body) throws Exception {
        return answer(CommonJsonCallback::new, new ResposeDataHandle(null, StuDetails.class), body);
    }

    private static Object abilityList(String body) throws Exception {
        // The anonymous TypeToken subclass keeps List<StuDetails> as a runtime Type, which a class
        // literal cannot express.
        return answer(AbilityListCommonJsonCallback::new, new ResposeDataHandle(null, new TypeToken<List<StuDetails>>() {
        }.getType()), body);
    }

    private static void assertFailure(int code, String message, Object got) {
        // The exact class is compared, with the received value as the message. A decoded object or
        // "none" then shows up in the failure report instead of a ClassCastException on the casts
        // below.
        assertEquals(String.valueOf(got), OkHttpException.class, got.getClass());
        assertEquals(code, ((OkHttpException) got).getEcode());
        assertEquals(message, ((OkHttpException) got).getEmsg());
    }

    @Test
    public void successWithoutAnObjectIsDeliveredAsNull() throws Exception {
        // A code of 0 with no data, or with data whose retMsg is null, must reach onSuccess as
        // null. A string in place of the data object must come back as failure -2.
        assertNull(common("{\"code\":0,\"data\":null}"));
        assertNull(common("{\"code\":0,\"data\":{\"retMsg\":null}}"));
        assertFailure(-2, "解析失败", common("{\"code\":0,\"data\":\"x\"}"));
    }

    @Test
    public void refusalsWithoutAServerMessageStillFail() throws Exception {
        // A negative code with no message must fail as -6 with the generic message. A body with no
        // code field, holding only a status or nothing at all, must fail as -3.
        assertFailure(-6, "请求服务器失败", common("{\"code\":-1}"));
        assertFailure(-3, "请求服务器失败", common("{\"status\":\"403\"}"));
        assertFailure(-3, "请求服务器失败", common("{}"));
        // The list callback passes the server's error_msg through with -6. A body with neither
        // code nor data must fail as -2.
        assertFailure(-6, "班级不存在", abilityList("{\"code\":-1,\"error_msg\":\"班级不存在\"}"));
        assertFailure(-2, "解析失败", abilityList("{\"result\":1}"));
    }
}
