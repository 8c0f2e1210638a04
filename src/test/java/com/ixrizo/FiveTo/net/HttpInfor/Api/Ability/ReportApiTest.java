/*
 * Checks how a child's report ability summary is built: published task observations count and
 * drafts do not. The same two-ability record is saved once published and once as a draft. It is
 * then read through getStudentAbilityListEx and through the report's ability step screen, which
 * receives only the child's ID.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api.Ability;

import static com.ixrizo.FiveTo.ui.a_Home.StartTest.await;
import static com.ixrizo.FiveTo.ui.a_Home.StartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Api.StandInApiTest;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.BaseInfo.AbilityThreeInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.BaseInfo.AbilityTwoInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Report.ReportAddInfoData;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Report.ReportChoiceAbilityTipGeneralActivity;
import com.ixrizo.FiveTo.util.CustomerColorUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** ReportApi on the stand-in: what a report is made from. */
@RunWith(RobolectricTestRunner.class)
public class ReportApiTest extends StandInApiTest {

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    @SuppressWarnings("unchecked")
    public void abilitiesAreSummedFromTheChildsPublishedObservations() throws Exception {
        // Each record tags 201 with ability 11111 only, while 11112 is tagged for 202. Only one
        // published observation therefore reaches 201.
        for (String isDraft : new String[]{"0", "1"}) {
            MissionObservesApiTest.addRecord("postType", "2", "taskType", "2", "title", "Free play", "taskID", "501", "subTaskID", "512",
                    "isDraft", isDraft, "recordTime", "1773100000",
                    "abilityJsonText", "[{\"ability\":\"1,11,111,1111,11111\",\"status\":\"1\",\"stuList\":\"[201,202]\"},"
                            + "{\"ability\":\"1,11,111,1111,11112\",\"status\":\"1\",\"stuList\":\"[202]\"}]");
        }
        AbilityThreeInfo three = ((List<AbilityTwoInfo>) call(ReportApi::getStudentAbilityListEx, "classOneID", "1", "studentID", "201"))
                .get(0).getThreeList().get(0);
        // A single published tag gives a level sum of 1 with one level whose actual total is 1;
        // the draft's tag would have made it 2.
        assertEquals(1, (int) three.getLevelSum());
        assertEquals(1, three.getLevelList().size());
        assertEquals(1, (int) three.getLevelList().get(0).getActualTotal());

        // The report's ability step (after type, year, term, period and child) lists the levels.
        ReportAddInfoData child = new ReportAddInfoData();
        // Only studentID is set in the data handed to the step screen.
        child.setStudentID(201);
        Activity step = Robolectric.buildActivity(ReportChoiceAbilityTipGeneralActivity.class, new Intent().putExtra("addInfoData", child)).setup().get();
        await(() -> texts(step.getWindow().getDecorView()).contains("能愉快地参加活动"));
        // The E row counts the one observation. The D row is listed as well, though nothing was
        // observed at D.
        assertTrue(texts(step.getWindow().getDecorView()).contains("水平\tE\t(16-26个月参考)\t  被观察1次"));
        assertTrue(texts(step.getWindow().getDecorView()).contains("水平\tD\t(托班参考)"));
        // A level that the park's stage gives no colour of its own is drawn in the school colour.
        assertEquals(ContextCompat.getColor(step, R.color.subjectColor), CustomerColorUtils.getColor(3, 4));
    }
}
