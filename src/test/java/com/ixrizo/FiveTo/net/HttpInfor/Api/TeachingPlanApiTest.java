/*
 * Adds, lists, edits and deletes teaching plans through TeachingPlan with the fields the plan
 * screens send, and opens a course's PDF in TeachingCourseDetailActivity. answer waits for either
 * outcome without asserting, so add can hand back a failure for the delete test to inspect.
 * myPlans uses call, which fails on any error. The fresh seed holds two plans for the user, so the
 * counts here start from two.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.ixrizo.FiveTo.R;

import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.TeachingPlan.TeachingPlanD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.TeachingPlan.CourseListBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.TeachingPlan.TeachingPlanListBean;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.TeachingPlan.TeachingCourseDetailActivity;
import com.ixrizo.FiveTo.ui.s_Adapter.TeachingPlan.TeachingPlanData;

import java.time.Duration;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Teaching plans through the TeachingPlan calls, with the fields the plan screens send; a course's PDF. */
@RunWith(RobolectricTestRunner.class)
public class TeachingPlanApiTest extends StandInApiTest {

    /** Whatever the call answers, success or failure. */
    static Object answer(Consumer<ResponseCallback> api) throws InterruptedException {
        // Unlike call, there is no done flag. A null success reply therefore keeps the loop
        // running to its limit and is returned as null.
        Object[] result = new Object[1];
        api.accept(new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                result[0] = responseObj;
            }

            @Override
            public void onFailure(OkHttpException error) {
                result[0] = error;
            }
        });
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }

    /** The fields AddTeachingPlan.add sends (abilityOneIDs as Arrays.toString writes them). */
    private static Object add(String lessonID, String title, String abilityOneIDs) throws InterruptedException {
        RequestParams params = new RequestParams();
        // With no lessonID the call adds a new plan; with one it replaces that plan.
        if (lessonID != null) {
            params.put("lessonID", lessonID);
        }
        params.put("title", title);
        // The content goes HTML-escaped and is read back unchanged by getDetail.
        params.put("content", "&lt;p&gt;" + title + "&lt;/p&gt;");
        // The IDs are written as Arrays.toString writes them, for example 2 and 4 become "[2, 4]"
        // with a space after the comma.
        params.put("abilityOneIDs", abilityOneIDs);
        params.put("isDraft", "0");
        return answer(cb -> TeachingPlan.add(params, cb));
    }

    /** A page of the user's own plans, as TeachingPlanActivity asks for it. */
    private static TeachingPlanListBean myPlans(int firstRow) throws InterruptedException {
        // type 2 asks for the user's own plans. With 15 per page, firstRow 15 starts the second
        // page.
        return (TeachingPlanListBean) call(TeachingPlan::getHotList, "firstRow", String.valueOf(firstRow), "perPageNum", "15", "type", "2");
    }

    @Test
    public void savedPlanIsListedBackWithItsAbilitiesAndDetail() throws Exception {
        assertEquals("保存成功", add(null, "Counting apples", "[2, 4]"));

        // Two seed plans plus the new one, with the new plan first and a seed plan second.
        assertEquals(3, myPlans(0).getList().size());
        assertEquals("Shadow puppets", myPlans(0).getList().get(1).getTitle());
        TeachingPlanData plan = myPlans(0).getList().get(0);
        assertEquals("Counting apples", plan.getTitle());
        assertEquals("Ms. Li", plan.getAddUserInfo().getRealName());
        assertEquals("语言", plan.getAbilityOneList().get(0).getAbilityOneName());
        // The abilities come back in the order sent, so the second one is ID 4.
        assertEquals(Integer.valueOf(4), plan.getAbilityOneList().get(1).getAbilityOneID());

        TeachingPlanD detail = (TeachingPlanD) call(TeachingPlan::getDetail, "lessonID", plan.getLessonID().toString());
        assertEquals("&lt;p&gt;Counting apples&lt;/p&gt;", detail.getContent());
    }

    @Test
    public void editReplacesThePlanAndDeleteRemovesIt() throws Exception {
        add(null, "Draft title", "[1]");
        String id = myPlans(0).getList().get(0).getLessonID().toString();
        // Editing keeps the count at three and replaces the ability list with ID 3.
        add(id, "Final title", "[3]");
        assertEquals(3, myPlans(0).getList().size());
        assertEquals("社会", myPlans(0).getList().get(0).getAbilityOneList().get(0).getAbilityOneName());
        // The second page is empty, so the edit did not add a plan.
        assertTrue(myPlans(15).getList().isEmpty());

        assertEquals("删除成功", call(TeachingPlan::del, "lessonID", id));
        assertEquals(2, myPlans(0).getList().size());
        // Once deleted, editing the same ID reaches onFailure with the server's not-found message,
        // which answer returns.
        assertEquals("教案不存在", ((OkHttpException) add(id, "Gone", "[1]")).getEmsg());
    }

    @Test
    public void aCourseOpensOnThePagesOfItsPdf() throws Exception {
        CourseListBean.CourseInfo course = ((CourseListBean) call(CourseApi::getList, "courseType", "1")).getList().get(0);
        TeachingCourseDetailActivity screen = Robolectric.buildActivity(TeachingCourseDetailActivity.class, new Intent()
                .putExtra("fileName", course.getFileName()).putExtra("fileUrl", course.getFileUrl())).setup().get();
        // Waits up to about five seconds for the PDF view to be added once the file has loaded.
        for (int i = 0; i < 500 && screen.findViewById(R.id.remote_pdf_view) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 100 ms more of looper time so that the pager is laid out and gets its pages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewPager pager = screen.findViewById(R.id.remote_pdf_view);
        // The seed's course PDF has two pages, and a positive height shows the pager was laid out.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(pager.getHeight() > 0);
    }
}
