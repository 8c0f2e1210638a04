package com.ixrizo.FiveTo.net.HttpInfor.Api.Ability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evlavan.skbaselibrary.util.md5utils;
import com.ixrizo.FiveTo.net.Http.Base.CommonOkHttpClient;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.LoginApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Analysis.LevelList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Analysis.RadarData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.AbilityRecordDetailBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.RecordBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.RecordList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubs.server.StandInServer;
import stubs.server.State;

/** The observation calls (AbilityApi, RecordApi, AnalysisApi) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AbilityApiTest {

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
        call(r -> LoginApi.getLogin(params, r));
    }

    @After
    public void stopServer() {
        System.clearProperty(CommonOkHttpClient.SERVER_PROPERTY);
        server.stop();
    }

    private interface Call {
        void send(ResponseCallback callback);
    }

    /** Sends a call and runs the main looper until its callback has run (replies are posted there). */
    private static Object call(Call call) throws InterruptedException {
        Object[] result = new Object[1];
        boolean[] done = new boolean[1];
        call.send(new ResponseCallback() {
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
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no reply", done[0]);
        return result[0];
    }

    /** The form AbilityChoiceActivity.uploadAddInfo sends for a new record. */
    private static RequestParams record(String title, String isDraft, String stuList) {
        RequestParams params = new RequestParams();
        params.put("postID", "");
        params.put("title", title);
        params.put("content", "play");
        params.put("isDraft", isDraft);
        params.put("shareParentsStatus", "1");
        params.put("abilityJsonText", "[{\"ability\":\"1,11,111,1111,11111\",\"status\":\"1\",\"stuList\":\"" + stuList + "\"}]");
        params.put("imgUrlArr", "[{\"img\":\"photo-key-1\",\"stuList\":\"\"}]");
        params.put("addTime", "1765000000");
        params.put("areaID", "2");
        params.put("studentJsonArr", stuList);
        params.put("featureJsonText", "[{\"feature\":\"61,611,6112\",\"status\":\"0\",\"stuList\":\"[202]\"}]");
        return params;
    }

    private static Object add(RequestParams params) throws InterruptedException {
        return call(r -> AbilityApi.addRecord(params, r));
    }

    @Test
    public void savedRecordIsReadBackWithItsAbilities() throws Exception {
        assertNull(add(record("Blocks", "0", "[201, 202]")));
        RecordBean page = (RecordBean) call(r -> {
            RequestParams params = new RequestParams();
            params.put("firstRow", "0");
            params.put("perPageNum", "10");
            RecordApi.getRecordList(params, r);
        });
        RecordList row = page.getList().get(0);
        assertEquals("Blocks", row.getTitle());
        assertEquals("[健康]", row.getRegionList().toString());
        assertEquals("photo-key-1", row.getAttachList().get(0).getPathUrl());

        RequestParams params = new RequestParams();
        params.put("postID", row.getPostID().toString());
        AbilityRecordDetailBean detail = (AbilityRecordDetailBean) call(r -> AbilityApi.getDetail(params, r));
        assertEquals("阅读区", detail.getAreaInfo().getAreaName());
        assertEquals(2, detail.getStudentList().size());
        Map<?, ?> ability = (Map<?, ?>) ((Map<?, ?>) detail.getNewAbilityList()).get("1,11,111,1111,11111");
        assertEquals("健康~身心状况~情绪安定~情绪~能愉快地参加活动", ability.get("name"));
        assertEquals("1", ability.get("select"));
        assertEquals(2, ((List<?>) ability.get("stuInfoList")).size());
        assertEquals("乐于尝试", detail.getFeatureList().get(0).getThreeName());
        assertEquals("Amy", detail.getFeatureList().get(0).getStudentList().get(0).getRealName());
    }

    @Test
    public void childAnalysisCountsItsSavedRecordsButNotDrafts() throws Exception {
        add(record("Both", "0", "[201, 202]"));
        add(record("Tom alone", "0", "[201]"));
        add(record("Draft", "1", "[201]"));
        RequestParams params = new RequestParams();
        params.put("studentID", "201");
        List<?> tom = (List<?>) call(r -> AnalysisApi.studentSum(params, r));
        RadarData health = (RadarData) tom.get(0);
        assertEquals(Integer.valueOf(2), health.getClassOneSum());
        LevelList levelE = health.getThreeList().get(0).getLevelList().get(4);
        assertEquals("E", levelE.getAbilityLevel());
        assertEquals(Integer.valueOf(2), levelE.getLevelSum());
        assertEquals(Integer.valueOf(0), ((RadarData) tom.get(1)).getClassOneSum());

        List<?> classSum = (List<?>) call(r -> AnalysisApi.classSum(new RequestParams(), r));
        assertEquals(Integer.valueOf(3), ((RadarData) classSum.get(0)).getClassOneSum());
    }
}
