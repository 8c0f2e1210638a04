package com.ixrizo.FiveTo.net.HttpInfor.Api.Ability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixrizo.FiveTo.net.Http.Base.RequestMode;
import com.ixrizo.FiveTo.net.HttpInfor.Api.StandInApiTest;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.MissionObserves.List.MissionObservesPostAll;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.MissionObserves.List.MissionObservesPostListItem;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.MissionObserves.info.LessonInfoALL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** MissionObservesApi on the stand-in, the observation saved as MissionObservesItemOneAdded sends it. */
@RunWith(RobolectricTestRunner.class)
public class MissionObservesApiTest extends StandInApiTest {

    /** AbilityApi.addRecord's call (AbilityApi waits for the ability DTOs to come into the build). */
    static void addRecord(String... form) throws InterruptedException {
        call((params, callback) -> RequestMode.postRequest("/nursery/post/v2/add", params, callback, null), form);
    }

    private static List<MissionObservesPostListItem> subTasks() throws InterruptedException {
        MissionObservesPostAll all = (MissionObservesPostAll) call(MissionObservesApi::list, "firstRow", "0", "perPageNum", "10");
        assertEquals("Spring outing", all.getList().get(0).getTaskName());
        return all.getList().get(0).getTaskList();
    }

    @Test
    public void savedObservationIsListedUnderItsSubTask() throws Exception {
        addRecord("postType", "2", "taskType", "2", "title", "Free play", "taskName", "Spring outing", "taskID", "501",
                "subTaskID", "512", "currentAbilityID", "1", "isDraft", "1", "shareParentsStatus", "0", "recordTime", "1773100000",
                "abilityJsonText", "[{\"ability\":\"1,11,111,1111,11111\",\"status\":\"1\",\"stuList\":\"[201]\"}]");
        MissionObservesPostListItem draft = subTasks().get(1);
        assertEquals(1, (int) draft.getIsDraft());
        assertEquals(0, (int) draft.getSubTaskStatus());

        addRecord("postID", draft.getPostID().toString(), "postType", "2", "taskType", "2", "title", "Free play", "taskName", "Spring outing",
                "taskID", "501", "subTaskID", "512", "currentAbilityID", "1", "isDraft", "0", "shareParentsStatus", "0", "recordTime", "1773100000",
                "abilityJsonText", "[{\"ability\":\"1,11,111,1111,11111\",\"status\":\"1\",\"stuList\":\"[201]\"}]");
        List<MissionObservesPostListItem> items = subTasks();
        MissionObservesPostListItem done = items.get(1);
        assertEquals(512, (int) done.getSubTaskID());
        assertEquals(draft.getPostID(), done.getPostID());
        assertEquals(1, (int) done.getSubTaskStatus());
        assertEquals("Ms. Li", done.getAddUserInfo().getRealName());
        assertEquals(0, (int) items.get(0).getSubTaskStatus());
        assertNull(items.get(0).getPostID());

        LessonInfoALL lesson = (LessonInfoALL) call(MissionObservesApi::info, "lessonID", items.get(0).getLessonID().toString());
        assertEquals("Planting seeds", lesson.getActivity());
    }
}
