/*
 * Tests drive the report screens with Robolectric, then read back what the server holds through
 * the inherited call helper, which takes a ReportApi method and alternating form keys and values.
 * addReport seeds a report directly through ReportApi and returns its ID.
 * editThroughTheAbilityStep replays the edit path from the type chooser through the ability step
 * and returns the intent meant for the summary screen. Publishing is judged by result code 2 on
 * the finished activity plus the listed and detailed report read back from the API.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Report;

import static com.ixrizo.FiveTo.ui.a_Home.StartTest.await;
import static com.ixrizo.FiveTo.ui.a_Home.StartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.ReportApi;
import com.ixrizo.FiveTo.net.HttpInfor.Api.StandInApiTest;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.BaseInfo.AbilityThreeInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Report.ReportAddInfoData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Report.ReportListBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Report.SubReportList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ReportDetails.ReportDetailBean;

import org.json.JSONArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.stream.Stream;

/** The last step of a child's report: the chosen abilities and the comment are published. */
@RunWith(RobolectricTestRunner.class)
public class ReportSummaryActivityTest extends StandInApiTest {

    /** One 健康 (classOneID 1) ability, third level 111, as the ability step sends it. */
    private static final String ABILITY =
            "[{\"is_display\":\"1\",\"one_id\":1,\"json_text\":[{\"key\":1,\"three_id\":111,\"value\":3,\"level_sum\":2,\"level_id\":5,\"degree\":\"\"}]}]";

    /**
     * Adds Tom's report through ReportApi, as ReportSummaryActivity adds one, with any further form
     * pairs; returns its reportID.
     */
    private static int addReport(String... more) throws InterruptedException {
        // The form holds key and value pairs in turn: Tom (student 201), school year 1, term 2,
        // report type 3, and the one-ability ABILITY payload.
        String[] form = {"studentID", "201", "schoolYearID", "1", "termID", "2", "reportType", "3",
                "startTime", "1772000000", "endTime", "1773000000", "comment", "Grew a lot", "abilityJson", ABILITY};
        // Extra pairs are appended after the defaults. The edit test passes a second abilityJson
        // and expects its two-class value to be the one stored.
        call(ReportApi::uploadReport, Stream.concat(Arrays.stream(form), Arrays.stream(more)).toArray(String[]::new));
        // The ID is read from the first entry of the showMode 2 list, so this assumes the report
        // just added is listed first.
        return ((ReportListBean) call(ReportApi::getStudentReportList, "showMode", "2")).getList().get(0).getReportID();
    }

    @Test
    public void publishedReportIsListedWithItsChosenAbilities() throws Exception {
        // The same values addReport sends are passed here as the "addInfoData" extra that the
        // earlier report steps hand to the summary screen.
        ReportAddInfoData data = new ReportAddInfoData();
        data.setStudentID(201);
        data.setSchoolYearID(1);
        data.setTermID(2);
        data.setReportType(3);
        data.setStartTime(1772000000L);
        data.setEndTime(1773000000L);
        Intent intent = new Intent().putExtra("addInfoData", data).putExtra("ability", ABILITY);
        // setup() runs the activity through create, start and resume, so its views exist before
        // the comment is typed.
        ReportSummaryActivity activity = Robolectric.buildActivity(ReportSummaryActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_content)).setText("Grew a lot");
        // The click publishes; the server answer arrives asynchronously, so the activity is not
        // finished yet.
        activity.findViewById(R.id.ll_next_step).performClick();
        // Polls up to 500 times, 10 ms apart (about 5 s), idling the main looper each time so
        // callbacks posted there can run; it stops as soon as the activity finishes.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Result code 2 is what the summary screen sets once publishing succeeds.
        assertEquals(2, shadowOf(activity).getResultCode());

        // Filtered to report type 3, first page of 10; the report just published is expected
        // first.
        SubReportList listed = ((ReportListBean) call(ReportApi::getStudentReportList, "reportType", "3", "showMode", "2",
                "firstRow", "0", "perPageNum", "10")).getList().get(0);
        // The server resolves IDs to names: reportType 3 gives "Growth report", termID 2 gives
        // "Second term", studentID 201 gives "Tom".
        assertEquals("Growth report", listed.getReportInfo().getName());
        assertEquals("Second term", listed.getTermInfo().getName());
        assertEquals("Tom", listed.getStudentInfo().getRealName());
        // Filtering by report type 1 returns nothing, so the type filter is really applied.
        assertEquals(0, ((ReportListBean) call(ReportApi::getStudentReportList, "reportType", "1")).getList().size());
        ReportDetailBean detail = (ReportDetailBean) call(ReportApi::getDetail, "reportID", String.valueOf(listed.getReportID()));
        assertEquals(201, (int) detail.getStudentInfo().getStudentID());
        assertEquals("Grew a lot", detail.getComment());
        // The first ability group's first entry should echo ABILITY: three_id 111 with value 3.
        AbilityThreeInfo chosen = detail.getAbilityList().get(0).getThreeList().get(0);
        assertEquals(111, (int) chosen.getClassThreeID());
        assertEquals(3, (int) chosen.getValue());
    }

    @Test
    public void reportListOpensWithAReportMadeThroughReportApi() throws Exception {
        addReport();
        // The list screen loads its rows asynchronously, so its text is only checked after await.
        View root = Robolectric.buildActivity(ReportManageTipGeneralActivity.class).setup().get().getWindow().getDecorView();
        await(() -> texts(root).contains("Tom"));
        // School year, term and type names are joined without separators in the row text; the full
        // text is the failure message.
        assertTrue(texts(root), texts(root).contains("2026-2027Second termGrowth report"));
    }

    /** Opens the report for editing and goes on through the ability step; returns the summary's intent. */
    private static Intent editThroughTheAbilityStep(int reportID) throws InterruptedException {
        // A reportID extra opens the type chooser on an existing report rather than a new one.
        Intent edit = new Intent().putExtra("reportID", reportID);
        ChooseReportTypeTipGeneralActivity choose = Robolectric.buildActivity(ChooseReportTypeTipGeneralActivity.class, edit).setup().get();
        // Waits for the loaded report's student name, so the click below acts on a filled form.
        await(() -> texts(choose.getWindow().getDecorView()).contains("Tom"));
        choose.findViewById(R.id.ll_next_step).performClick();
        // The ability step is built from the very intent the chooser started, carrying whatever
        // extras the chooser passed on.
        ReportChoiceAbilityTipGeneralActivity ability = Robolectric.buildActivity(ReportChoiceAbilityTipGeneralActivity.class,
                shadowOf(choose).getNextStartedActivity()).setup().get();
        // Advancing before any tab exists would send the ability data before it has loaded.
        await(() -> ((TabLayout) ability.findViewById(R.id.tl_class_two)).getTabCount() > 0);
        ability.findViewById(R.id.ll_next_step).performClick();
        return shadowOf(ability).getNextStartedActivity();
    }

    /** The edit opens only the first tab, so the 语言 (classOneID 2) ability is kept unseen. */
    @Test
    public void anEditedReportKeepsItsAbilitiesUnderTheirFirstLevel() throws Exception {
        // Drops ABILITY's closing bracket and appends a second element for one_id 2 (three_id
        // 211), giving a two-element array.
        String twoClasses = ABILITY.substring(0, ABILITY.length() - 1) + ",{\"is_display\":\"1\",\"one_id\":2,\"json_text\":"
                + "[{\"key\":1,\"three_id\":211,\"value\":2,\"level_sum\":1,\"level_id\":5,\"degree\":\"\"}]}]";
        JSONArray sent = new JSONArray(editThroughTheAbilityStep(addReport("abilityJson", twoClasses)).getStringExtra("ability"));
        assertEquals(1, sent.getJSONObject(0).getInt("one_id"));
        assertEquals(111, sent.getJSONObject(0).getJSONArray("json_text").getJSONObject(0).getInt("three_id"));
        // The second class is never opened in the ability step, yet it still reaches the summary
        // intent in its original order.
        assertEquals(2, sent.getJSONObject(1).getInt("one_id"));
        assertEquals(211, sent.getJSONObject(1).getJSONArray("json_text").getJSONObject(0).getInt("three_id"));
    }

    @Test
    public void anEditedReportPublishedWithoutThePickerKeepsItsPicture() throws Exception {
        String picture = "http://img.test/tom.jpg";
        // imgUrlArr is a JSON array holding the one picture URL.
        int reportID = addReport("imgUrlArr", "[\"" + picture + "\"]");
        ReportSummaryActivity summary = Robolectric.buildActivity(ReportSummaryActivity.class, editThroughTheAbilityStep(reportID)).setup().get();
        ((EditText) summary.findViewById(R.id.et_content)).setText("Grew even more");
        summary.findViewById(R.id.ll_next_step).performClick();
        // Unlike the first test, this one relies on await to idle until the summary finishes.
        await(summary::isFinishing);
        assertEquals(2, shadowOf(summary).getResultCode());
        ReportDetailBean detail = (ReportDetailBean) call(ReportApi::getDetail, "reportID", String.valueOf(reportID));
        assertEquals("Grew even more", detail.getComment());
        // The stored picture is kept as the single attachment even though the image picker was
        // never used.
        assertEquals(1, detail.getAttachList().size());
        assertEquals(picture, detail.getAttachList().get(0).getPathUrl());
    }
}
