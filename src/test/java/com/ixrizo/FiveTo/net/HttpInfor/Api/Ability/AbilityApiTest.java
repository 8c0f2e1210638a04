/*
 * Saves ability records through add and reads them back through the list, detail, class log and
 * analysis calls. Several tests also build the real screens under Robolectric and poll until the
 * loaded data is drawn. call and server come from StandInApiTest, and what one call writes is what
 * the next call in the same test reads, so each test saves before it reads. add fixes every form
 * field except the title, the draft flag and the student list. Every record therefore carries the
 * same ability path, photo key and feature tag.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api.Ability;

import static com.ixrizo.FiveTo.ui.a_Home.StartTest.await;
import static com.ixrizo.FiveTo.ui.a_Home.StartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Api.FirstApi;
import com.ixrizo.FiveTo.net.HttpInfor.Api.StandInApiTest;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Analysis.LevelList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Analysis.RadarData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.AbilityRecordDetailBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.Comment;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.RecordBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.RecordList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassLog.ClassLogD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassLog.ClassLogDto;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Second.PraiseList;
import com.ixrizo.FiveTo.ui.a_Home.MainActivity;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.AbilityRecordDetailActivity;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Analysis.AnalysisActivity;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.MissionObserves.MissionObservesItemDetail;
import com.ixrizo.FiveTo.widget.charting.charts.BarChart;
import com.ixrizo.FiveTo.widget.charting.data.BarEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The observation calls (AbilityApi, RecordApi, AnalysisApi, ReportApi's likes and comments) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AbilityApiTest extends StandInApiTest {

    /** Saves a record in the form AbilityChoiceActivity.uploadAddInfo sends for a new one. */
    private static Object add(String title, String isDraft, String stuList) throws InterruptedException {
        // The student list is spliced into a JSON string inside abilityJsonText, so it must not
        // contain a double quote. Every child in the record is tagged with the one ability, while
        // the feature is tied to student 202 alone.
        return call(AbilityApi::addRecord, "postID", "", "title", title, "content", "play", "isDraft", isDraft,
                "shareParentsStatus", "1", "addTime", "1765000000", "areaID", "2", "studentJsonArr", stuList,
                "abilityJsonText", "[{\"ability\":\"1,11,111,1111,11111\",\"status\":\"1\",\"stuList\":\"" + stuList + "\"}]",
                "imgUrlArr", "[{\"img\":\"photo-key-1\",\"stuList\":\"\"}]",
                "featureJsonText", "[{\"feature\":\"61,611,6112\",\"status\":\"0\",\"stuList\":\"[202]\"}]");
    }

    @Test
    public void savedRecordIsReadBackWithItsAbilities() throws Exception {
        // The save answers with no data object, and the callback delivers that as null.
        assertNull(add("Blocks", "0", "[201, 202]"));
        RecordBean page = (RecordBean) call(RecordApi::getRecordList, "firstRow", "0", "perPageNum", "10");
        RecordList row = page.getList().get(0);
        assertEquals("Blocks", row.getTitle());
        // The region list holds the top-level name of the saved ability path. The photo key comes
        // back as the attachment's path URL.
        assertEquals("[健康]", row.getRegionList().toString());
        assertEquals("photo-key-1", row.getAttachList().get(0).getPathUrl());
        assertEquals(Integer.valueOf(12), row.getButtonStatus());
        // Filtering on isDraft 1 finds nothing, because the only record was saved with isDraft 0.
        assertEquals(0, ((RecordBean) call(RecordApi::getRecordList, "isDraft", "1")).getList().size());
        // Saving a record also writes a class log entry of type 1 whose recordID points back at
        // the record.
        ClassLogDto logged = ((ClassLogD) call(FirstApi::getLogList)).getList().get(0);
        assertEquals(1, (int) logged.getLogType());
        assertEquals(row.getPostID(), logged.getRecordID());

        AbilityRecordDetailBean detail = (AbilityRecordDetailBean) call(AbilityApi::getDetail, "postID", row.getPostID().toString());
        assertEquals("阅读区", detail.getAreaInfo().getAreaName());
        assertEquals(2, detail.getStudentList().size());
        // getNewAbilityList is loosely typed, so it is read as a map keyed by the full
        // comma-separated ability path. Each entry holds the joined names, the selected status and
        // the tagged students, here both 201 and 202.
        Map<?, ?> ability = (Map<?, ?>) ((Map<?, ?>) detail.getNewAbilityList()).get("1,11,111,1111,11111");
        assertEquals("健康~身心状况~情绪安定~情绪~能愉快地参加活动", ability.get("name"));
        assertEquals("1", ability.get("select"));
        assertEquals(2, ((List<?>) ability.get("stuInfoList")).size());
        // The feature's third-level name lists student 202 alone, and that student's name is Amy.
        assertEquals("乐于尝试", detail.getFeatureList().get(0).getThreeName());
        assertEquals("Amy", detail.getFeatureList().get(0).getStudentList().get(0).getRealName());
    }

    @Test
    public void childAnalysisCountsItsSavedRecordsButNotDrafts() throws Exception {
        // Tom (201) is in both published records and in the draft. Only the two published records
        // count, so his first top-level area sums to 2.
        add("Both", "0", "[201, 202]");
        add("Tom alone", "0", "[201]");
        add("Draft", "1", "[201]");
        List<?> tom = (List<?>) call(AnalysisApi::studentSum, "studentID", "201");
        RadarData health = (RadarData) tom.get(0);
        assertEquals(Integer.valueOf(2), health.getClassOneSum());
        // Index 2 of the level list is level E. Both published records tag Tom's one ability at
        // that level, so E holds 2.
        LevelList levelE = health.getThreeList().get(0).getLevelList().get(2);
        assertEquals("E", levelE.getAbilityLevel());
        assertEquals(Integer.valueOf(2), levelE.getLevelSum());
        // The second top-level area has no tags, so its sum is 0 rather than missing.
        assertEquals(Integer.valueOf(0), ((RadarData) tom.get(1)).getClassOneSum());

        // The class bar chart: a bar per third-level ability, stacked by the park stage's levels G, F, E, D.
        AnalysisActivity analysis = Robolectric.buildActivity(AnalysisActivity.class).setup().get();
        BarChart chart = analysis.findViewById(R.id.classBarChart);
        // The screen loads asynchronously, so the test polls until the chart has data before it
        // reads the bar.
        await(() -> chart.getData() != null);
        BarEntry bar = chart.getData().getDataSetByIndex(0).getEntryForIndex(0);
        assertEquals(1, chart.getData().getEntryCount());
        // The single bar stacks G, F, E, D in that order. The 3.0 at index 2 is three tags at E:
        // Tom and Amy in "Both", plus Tom in "Tom alone", with the draft left out.
        assertEquals("[0.0, 0.0, 3.0, 0.0]", Arrays.toString(bar.getYVals()));
        // Below the charts, a row for each child of the class.
        View children = analysis.findViewById(R.id.rv_list);
        await(() -> texts(children).contains("Amy"));
        // The shown text is the assertion message, so a failure reports what the list actually
        // drew.
        assertTrue(texts(children), texts(children).contains("Tom") && texts(children).contains("Amy"));
    }

    @Test
    public void tappedRecordOpensTheDetailOfItsKind() throws Exception {
        add("Blocks", "0", "[201]");
        MissionObservesApiTest.addRecord("postType", "2", "taskType", "2", "title", "Free play", "taskID", "501", "subTaskID", "512",
                "isDraft", "0", "recordTime", "1773100000", "abilityJsonText", "[]");
        // The main screen is built with the extra "three" set to 3, and its recyclerView lists
        // both saved records.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("three", 3)).setup().get();
        RecyclerView records = main.findViewById(R.id.recyclerView);
        await(() -> records.getChildCount() > 0);
        // Activities started during setup are cleared so that getNextStartedActivity returns the
        // one the click opens.
        shadowOf(main).clearNextStartedActivities();
        // The row at position 0 is expected to be the task observation, and tapping it opens the
        // task detail screen.
        records.getChildAt(0).performClick();
        assertEquals(MissionObservesItemDetail.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Row 1 may not be laid out yet, so the list is scrolled and polled until its view holder
        // exists before the click.
        records.scrollToPosition(1);
        await(() -> records.findViewHolderForAdapterPosition(1) != null);
        records.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(AbilityRecordDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void likeAndCommentAreAddedAndCounted() throws Exception {
        add("Blocks", "0", "[201]");
        String postID = ((RecordBean) call(RecordApi::getRecordList, "firstRow", "0", "perPageNum", "10")).getList().get(0).getPostID().toString();
        // The like is added twice, yet it shows once from the signed-in teacher, and praiseNum
        // below stays 1.
        call(ReportApi::addPraise, "postID", postID);
        call(ReportApi::addPraise, "postID", postID);
        assertEquals("Ms. Li", ((PraiseList) ((List<?>) call(ReportApi::getPraise, "postID", postID)).get(0)).getRealName());
        call(ReportApi::addComments, "postID", postID, "comment", "Well done");
        assertEquals("Well done", ((Comment) call(ReportApi::getComments, "postID", postID)).getList().get(0).getComment());
        RecordList row = ((RecordBean) call(RecordApi::getRecordList, "firstRow", "0", "perPageNum", "10")).getList().get(0);
        assertEquals(1, row.getPraiseNum());
        // hasPraise 1 marks that the current user has liked this record.
        assertEquals(1, row.getHasPraise());
        assertEquals(1, row.getCommentNum());

        // Once the like is removed, the detail shows zero likes while the one comment remains.
        call(ReportApi::delPraise, "postID", postID);
        AbilityRecordDetailBean detail = (AbilityRecordDetailBean) call(AbilityApi::getDetail, "postID", postID);
        assertEquals(0, detail.getPraiseNum());
        assertEquals(1, detail.getCommentList().size());
    }

    @Test
    public void aRecordsCommentShowsOnItsDetailAndIsDeletedFromThere() throws Exception {
        add("Blocks", "0", "[201]");
        int postID = ((RecordBean) call(RecordApi::getRecordList, "firstRow", "0", "perPageNum", "10")).getList().get(0).getPostID();
        AbilityRecordDetailActivity screen = Robolectric.buildActivity(AbilityRecordDetailActivity.class,
                new Intent().putExtra("postID", postID)).setup().get();
        // The drawn title shows that the detail has loaded before the comment button is used.
        await(() -> texts(screen.getWindow().getDecorView()).contains("Blocks"));
        screen.findViewById(R.id.comment_click).performClick();
        Dialog box = ShadowDialog.getLatestDialog();
        // The dialog's content row holds the text field at child 0 and the send view at child 1. A
        // layout change there breaks these index lookups.
        ViewGroup row = (ViewGroup) ((ViewGroup) box.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) row.getChildAt(0)).setText("Well done");
        row.getChildAt(1).performClick();
        assertFalse(box.isShowing());
        ViewGroup comments = screen.findViewById(R.id.comment_recycler);
        await(() -> texts(comments).contains("Well done"));
        assertTrue(comments.isShown());

        // Tapping the comment opens a dialog whose deleteTv removes it, and the emptied comment
        // list is then hidden.
        comments.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteTv).performClick();
        await(() -> !comments.isShown());
        // The server's comment table is checked directly, so the deletion is proven in the stored
        // state and not only on screen.
        assertTrue(server.state.table("postComments").isEmpty());
        assertFalse(comments.isShown());
    }

    @Test
    public void aRecordWithoutATitleKeepsTheDetailScreensTitle() throws Exception {
        // This record is saved with an empty title.
        add("", "0", "[201]");
        int postID = ((RecordBean) call(RecordApi::getRecordList, "firstRow", "0", "perPageNum", "10")).getList().get(0).getPostID();
        AbilityRecordDetailActivity screen = Robolectric.buildActivity(AbilityRecordDetailActivity.class,
                new Intent().putExtra("postID", postID)).setup().get();
        // The content "play" is awaited because there is no title to wait for.
        await(() -> texts(screen.getWindow().getDecorView()).contains("play"));
        String shown = texts(screen.getWindow().getDecorView());
        // The screen must keep its own title text, and the number string must not appear in its
        // place.
        assertTrue(shown, shown.contains("观察详情") && !shown.contains("2131886338"));
    }
}
