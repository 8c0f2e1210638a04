package com.ixrizo.FiveTo.net.HttpInfor.Api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evlavan.skbaselibrary.util.md5utils;
import com.ixrizo.FiveTo.net.Http.Base.CommonOkHttpClient;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.TeachingPlan.TeachingPlanD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.TeachingPlan.TeachingPlanListBean;
import com.ixrizo.FiveTo.ui.s_Adapter.TeachingPlan.TeachingPlanData;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;
import stubs.server.State;

/** Teaching plans through the TeachingPlan calls against the stand-in server, as the plan screens send them. */
@RunWith(RobolectricTestRunner.class)
public class TeachingPlanApiTest {

    private StandInServer server;

    @Before
    public void startAndLogIn() throws Exception {
        server = new StandInServer(State.load(StandInServer.DEFAULT_SEED));
        server.start(0);
        System.setProperty(CommonOkHttpClient.SERVER_PROPERTY, server.url());
        RequestParams params = new RequestParams();
        params.put("userName", "13800000001");
        params.put("password", md5utils.md5("123456"));
        params.put("roleType", "4");
        Object[] result = new Object[1];
        LoginApi.getLogin(params, into(result));
        await(result);
    }

    @After
    public void stopServer() {
        System.clearProperty(CommonOkHttpClient.SERVER_PROPERTY);
        server.stop();
    }

    private static Object await(Object[] result) throws InterruptedException {
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }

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

    /** The params AddTeachingPlan.add sends. */
    private static Object add(String lessonID, String title, Integer[] abilityOneIDs) throws InterruptedException {
        RequestParams params = new RequestParams();
        if (lessonID != null) {
            params.put("lessonID", lessonID);
        }
        params.put("title", title);
        params.put("content", "&lt;p&gt;" + title + "&lt;/p&gt;");
        params.put("abilityOneIDs", Arrays.toString(abilityOneIDs));
        params.put("isDraft", "0");
        Object[] result = new Object[1];
        TeachingPlan.add(params, into(result));
        return await(result);
    }

    /** The first page of the user's own plans, as TeachingPlanActivity asks for it. */
    private static TeachingPlanListBean myPlans(int firstRow) throws InterruptedException {
        RequestParams params = new RequestParams();
        params.put("firstRow", String.valueOf(firstRow));
        params.put("perPageNum", "15");
        params.put("type", "2");
        Object[] result = new Object[1];
        TeachingPlan.getHotList(params, into(result));
        return (TeachingPlanListBean) await(result);
    }

    @Test
    public void savedPlanIsListedBackWithItsAbilitiesAndDetail() throws Exception {
        assertEquals("保存成功", add(null, "Counting apples", new Integer[]{2, 4}));

        TeachingPlanData plan = myPlans(0).getList().get(0);
        assertEquals(1, myPlans(0).getList().size());
        assertEquals("Counting apples", plan.getTitle());
        assertEquals("Ms. Li", plan.getAddUserInfo().getRealName());
        assertEquals("语言", plan.getAbilityOneList().get(0).getAbilityOneName());
        assertEquals(Integer.valueOf(4), plan.getAbilityOneList().get(1).getAbilityOneID());

        RequestParams params = new RequestParams();
        params.put("lessonID", plan.getLessonID().toString());
        Object[] detail = new Object[1];
        TeachingPlan.getDetail(params, into(detail));
        assertEquals("&lt;p&gt;Counting apples&lt;/p&gt;", ((TeachingPlanD) await(detail)).getContent());
    }

    @Test
    public void editReplacesThePlanAndDeleteRemovesIt() throws Exception {
        add(null, "Draft title", new Integer[]{1});
        String id = myPlans(0).getList().get(0).getLessonID().toString();
        add(id, "Final title", new Integer[]{3});
        assertEquals(1, myPlans(0).getList().size());
        assertEquals("社会", myPlans(0).getList().get(0).getAbilityOneList().get(0).getAbilityOneName());
        assertTrue(myPlans(15).getList().isEmpty());

        RequestParams params = new RequestParams();
        params.put("lessonID", id);
        Object[] result = new Object[1];
        TeachingPlan.del(params, into(result));
        assertEquals("删除成功", await(result));
        assertTrue(myPlans(0).getList().isEmpty());

        Object failure = add(id, "Gone", new Integer[]{1});
        assertEquals("教案不存在", ((OkHttpException) failure).getEmsg());
    }
}
