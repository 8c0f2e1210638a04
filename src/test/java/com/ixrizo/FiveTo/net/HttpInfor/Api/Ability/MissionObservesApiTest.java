/*
 * Exercises task observations. addRecord posts to the record save path, and subTasks reads the
 * task list and returns the first task's sub-tasks. The tests check draft and published status,
 * lesson info, and the detail and editor screens built under Robolectric. A draft saved again
 * under its own postID must stay one record. The editor is reached from the detail screen through
 * the title bar menu, with the task and ability IDs carried in the intent.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api.Ability;

import static com.ixrizo.FiveTo.ui.a_Home.StartTest.await;
import static com.ixrizo.FiveTo.ui.a_Home.StartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixrizo.FiveTo.R;

import com.ixrizo.FiveTo.net.Http.Base.RequestMode;
import com.ixrizo.FiveTo.net.HttpInfor.Api.StandInApiTest;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.AbilityRecordDetailBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.MissionObserves.List.MissionObservesPostAll;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.MissionObserves.List.MissionObservesPostListItem;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.MissionObserves.info.LessonInfoALL;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.MissionObserves.MissionObservesItemDetail;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.MissionObserves.MissionObservesItemOneAdded;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.MissionObserves.MissionObservesItemZeroAdded;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.MissionObserves.MissionObservesItemZeroTipGeneralActivity;
import com.ixrizo.FiveTo.util.Time;
import com.ixrizo.skbartitle.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** MissionObservesApi on the stand-in, the observation saved as MissionObservesItemOneAdded sends it. */
@RunWith(RobolectricTestRunner.class)
public class MissionObservesApiTest extends StandInApiTest {

    /** AbilityApi.addRecord's call (AbilityApi waits for the ability DTOs to come into the build). */
    static void addRecord(String... form) throws InterruptedException {
        // form holds alternating field names and values. RequestMode.postRequest is called with
        // the v2 add path and a null last argument.
        call((params, callback) -> RequestMode.postRequest("/nursery/post/v2/add", params, callback, null), form);
    }

    private static List<MissionObservesPostListItem> subTasks() throws InterruptedException {
        // The first task must be Spring outing. Its task list is used by index: index 1 is
        // sub-task 512, which gets the records, and index 0 is another sub-task left without one.
        MissionObservesPostAll all = (MissionObservesPostAll) call(MissionObservesApi::list, "firstRow", "0", "perPageNum", "10");
        assertEquals("Spring outing", all.getList().get(0).getTaskName());
        return all.getList().get(0).getTaskList();
    }

    @Test
    public void savedObservationIsListedUnderItsSubTask() throws Exception {
        addRecord("postType", "2", "taskType", "2", "title", "Free play", "taskName", "Spring outing", "taskID", "501",
                "subTaskID", "512", "currentAbilityID", "1", "isDraft", "1", "shareParentsStatus", "0", "recordTime", "1773100000",
                "abilityJsonText", "[{\"ability\":\"1,11,111,1111,11111\",\"status\":\"1\",\"stuList\":\"[201]\"}]");
        // A draft is listed under its sub-task with sub-task status 0, meaning not done.
        MissionObservesPostListItem draft = subTasks().get(1);
        assertEquals(1, (int) draft.getIsDraft());
        assertEquals(0, (int) draft.getSubTaskStatus());

        // The draft's postID is sent again with isDraft 0. The list then shows the same postID
        // under sub-task status 1, so the draft was published in place rather than duplicated.
        addRecord("postID", draft.getPostID().toString(), "postType", "2", "taskType", "2", "title", "Free play", "taskName", "Spring outing",
                "taskID", "501", "subTaskID", "512", "currentAbilityID", "1", "isDraft", "0", "shareParentsStatus", "0", "recordTime", "1773100000",
                "abilityJsonText", "[{\"ability\":\"1,11,111,1111,11111\",\"status\":\"1\",\"stuList\":\"[201]\"}]");
        List<MissionObservesPostListItem> items = subTasks();
        MissionObservesPostListItem done = items.get(1);
        assertEquals(512, (int) done.getSubTaskID());
        assertEquals(draft.getPostID(), done.getPostID());
        assertEquals(1, (int) done.getSubTaskStatus());
        // The record's author shows as the signed-in teacher.
        assertEquals("Ms. Li", done.getAddUserInfo().getRealName());
        // The other sub-task stays undone and has no record, so its postID is null.
        assertEquals(0, (int) items.get(0).getSubTaskStatus());
        assertNull(items.get(0).getPostID());

        // That untouched sub-task's lessonID is used to read the lesson info.
        LessonInfoALL lesson = (LessonInfoALL) call(MissionObservesApi::info, "lessonID", items.get(0).getLessonID().toString());
        assertEquals("Planting seeds", lesson.getActivity());
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void lessonSubTaskOffersTheLessonsAbilitiesToChooseChildrenFor() throws Exception {
        // Lesson 503 under sub-task 511 of task 501. The keys, including the capital L in
        // LessonID, must match what the screen reads.
        Intent toTip = new Intent().putExtra("LessonID", 503).putExtra("taskID", 501).putExtra("subTaskID", 511);
        MissionObservesItemZeroTipGeneralActivity tip = Robolectric.buildActivity(MissionObservesItemZeroTipGeneralActivity.class, toTip).setup().get();
        await(() -> texts(tip.getWindow().getDecorView()).contains("Know how a seed grows"));
        tip.findViewById(R.id.tv_next).performClick();
        // Robolectric records a started activity without launching it, so the recorded intent is
        // used to build the next screen.
        Activity added = Robolectric.buildActivity(MissionObservesItemZeroAdded.class, shadowOf(tip).getNextStartedActivity()).setup().get();
        // Ability names are drawn joined by a tab, a dash and a tab, and the test waits for that
        // exact form.
        await(() -> texts(added.getWindow().getDecorView()).contains("科学\t-\t探究"));
        assertTrue(texts(added.getWindow().getDecorView()), texts(added.getWindow().getDecorView()).contains("科学\t-\t探究"));
    }

    @Test
    public void recordDetailShowsItsTimeAndItsEditOpensTheEditorOnItsTaskAndChildren() throws Exception {
        addRecord("postType", "2", "taskType", "2", "title", "Free play", "taskName", "Spring outing", "taskID", "501",
                "subTaskID", "512", "currentAbilityID", "1", "isDraft", "0", "shareParentsStatus", "0", "recordTime", "1773100000",
                "abilityJsonText", "[{\"ability\":\"1,11,111,1111,11111\",\"status\":\"1\",\"stuList\":\"[202]\"}]");
        // getPostID is boxed, so it is cast to int. Without the cast, putExtra would store a
        // Serializable and the screen's int lookup would miss it.
        Intent toDetail = new Intent().putExtra("postID", (int) subTasks().get(1).getPostID());
        MissionObservesItemDetail detail = Robolectric.buildActivity(MissionObservesItemDetail.class, toDetail).setup().get();
        await(() -> texts(detail.getWindow().getDecorView()).contains("Free play"));
        // The expected time comes from the same Time.convertDay2String the app uses, not from a
        // fixed string.
        assertTrue(texts(detail.getWindow().getDecorView()).contains(Time.convertDay2String(1773100000L)));

        ((TitleBar) detail.findViewById(R.id.bar_Titltbar)).getRightView().performClick();
        // The right title-bar view opens a popup. Child 1 of its content is the menu list, and
        // position 1 in that list starts the editor.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) ((ViewGroup) menu.getContentView()).getChildAt(1)).performItemClick(null, 1, 0);
        Intent toEdit = shadowOf(detail).getNextStartedActivity();
        // The edit intent carries task 501 and the top-level ability 1, the first step of the
        // saved path 1,11,111,1111,11111.
        assertEquals(501, toEdit.getIntExtra("taskID", -1));
        assertEquals(1, toEdit.getIntExtra("abilityOneID", -1));
        Activity editor = Robolectric.buildActivity(MissionObservesItemOneAdded.class, toEdit).setup().get();
        // ll_item exists only after the editor has loaded, so the test polls for it before
        // tapping.
        await(() -> editor.findViewById(R.id.ll_item) != null);
        // Tapping the item shows the record's tagged child, Amy (202).
        editor.findViewById(R.id.ll_item).performClick();
        await(() -> texts(editor.getWindow().getDecorView()).contains("Amy"));
        assertTrue(texts(editor.getWindow().getDecorView()), texts(editor.getWindow().getDecorView()).contains("Amy"));
    }

    @Test
    public void editedRecordSubmittedUnchangedKeepsItsRecordTime() throws Exception {
        addRecord("postType", "2", "taskType", "2", "title", "Free play", "taskName", "Spring outing", "taskID", "501",
                "subTaskID", "512", "currentAbilityID", "1", "isDraft", "0", "shareParentsStatus", "0", "recordTime", "1773100000",
                "abilityJsonText", "[{\"ability\":\"1,11,111,1111,11111\",\"status\":\"1\",\"stuList\":\"[202]\"}]");
        int postID = subTasks().get(1).getPostID();
        MissionObservesItemDetail detail = Robolectric.buildActivity(MissionObservesItemDetail.class, new Intent().putExtra("postID", postID)).setup().get();
        await(() -> texts(detail.getWindow().getDecorView()).contains("Free play"));
        ((TitleBar) detail.findViewById(R.id.bar_Titltbar)).getRightView().performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) ((ViewGroup) menu.getContentView()).getChildAt(1)).performItemClick(null, 1, 0);
        Activity editor = Robolectric.buildActivity(MissionObservesItemOneAdded.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        await(() -> editor.findViewById(R.id.ll_item) != null);

        // Submitting without changes finishes the editor. The record time read back must equal the
        // saved 1773100000, so an unchanged submit must not replace it.
        editor.findViewById(R.id.tv_next).performClick();
        await(editor::isFinishing);
        assertTrue(editor.isFinishing());
        AbilityRecordDetailBean saved = (AbilityRecordDetailBean) call(AbilityApi::getDetail, "postID", String.valueOf(postID));
        assertEquals(1773100000L, (long) saved.getRecordTime());
    }
}
