/*
 * Exercises WeeklyMonthlyApi through the inherited call helper, whose arguments after the method
 * reference read as name and value pairs. A report is written with add, found again with list, and
 * fetched with info by the batchMonthlyID that the list gives. week12 does this for a weekly
 * report with one child entry. Its result feeds both the assertions on the details and the
 * child-entry screen, which receives that entry as an Intent extra. The monthly test opens the
 * compile screen by id instead. await and texts come from StartTest and run the main looper until
 * the screen shows what is expected.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api;

import static com.ixrizo.FiveTo.ui.a_Home.StartTest.await;
import static com.ixrizo.FiveTo.ui.a_Home.StartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.MonthlyStuList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.WeeklyMonthlyD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.WeeklyMonthlyDetalis;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.WeeklyMonthlyDt;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.WeeklyMonthlyPostDt2;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.WeeklyMonthly.WeeklyMonthlyChildDetails;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.WeeklyMonthly.WeeklyMonthlyCompile;
import com.ixrizo.skphotopicker.MyEasyPhoto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** WeeklyMonthlyApi on the stand-in, the report written as WeeklyMonthlySelect sends it. */
@RunWith(RobolectricTestRunner.class)
public class WeeklyMonthlyApiTest extends StandInApiTest {

    /** Writes the report "Week 12" for Tom and reads it back as WeeklyMonthlyDetails does. */
    private static WeeklyMonthlyDetalis week12() throws InterruptedException {
        // The single child entry goes into monthlyJson as a one-element JSON array. Student 201 is
        // read back below with the real name Tom.
        WeeklyMonthlyPostDt2 child = new WeeklyMonthlyPostDt2();
        child.setStudentID("201");
        child.setIsDisplay(1);
        child.setComment("Sang well");
        // The entry's attachments are sent as a JSON string array inside a string, but they come
        // back as objects whose paths getPathUrl returns.
        child.setAttachList("[\"works/drawing.jpg\"]");
        // monthlyType 1 is the weekly kind here and 2 the monthly kind, matching the test names.
        // isDraft 0 saves the report as final.
        call(WeeklyMonthlyApi::add, "monthlyType", "1", "title", "Week 12", "lessonPlanContents", "Spring songs",
                "lessonPlanImgurls", "[\"plan/a.jpg\",\"plan/b.jpg\"]", "monthlyJson", "[" + new Gson().toJson(child) + "]",
                "isDraft", "0");
        // The first row of a page starting at row 0 is taken as the report just added, and the
        // title check below confirms that assumption before its id is used.
        WeeklyMonthlyDt item = ((WeeklyMonthlyD) call(WeeklyMonthlyApi::list, "monthlyType", "1", "firstRow", "0", "perPageNum", "10")).getList().get(0);
        assertEquals("Week 12", item.getTitle());
        // info takes the id as a string, so the Integer from the list is converted.
        return (WeeklyMonthlyDetalis) call(WeeklyMonthlyApi::info, "batchMonthlyID", item.getBatchMonthlyID().toString());
    }

    @Test
    public void savedWeeklyReportIsListedAndDetailedBack() throws Exception {
        WeeklyMonthlyDetalis report = week12();
        assertEquals("Spring songs", report.getLessonPlanContents());
        // Index 1 is the second path of lessonPlanImgurls, so the attach list keeps the order in
        // which the paths were sent.
        assertEquals("plan/b.jpg", report.getAttachList().get(1).getPathUrl());
        MonthlyStuList entry = report.getMonthlyStuList().get(0);
        assertEquals("Sang well", entry.getComment());
        assertEquals("Tom", entry.getStudentInfo().getRealName());
        assertEquals("works/drawing.jpg", entry.getAttachList().get(0).getPathUrl());
    }

    @Test
    public void commentOnAChildsWeeklyEntryShowsInItsListAndIsDeletedThere() throws Exception {
        // The cast picks the Serializable overload of putExtra, under the key data that the
        // child-details screen reads.
        Intent toEntry = new Intent().putExtra("data", (Serializable) week12().getMonthlyStuList().get(0));
        Activity entry = Robolectric.buildActivity(WeeklyMonthlyChildDetails.class, toEntry).setup().get();
        entry.findViewById(R.id.comment_click).performClick();
        ArrayList<View> send = new ArrayList<>();
        // The send button of the comment dialog is found by its 发送 label. The input field is
        // assumed to be the first child of the button's parent, so a change to the dialog's layout
        // breaks this lookup.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(send, "发送", View.FIND_VIEWS_WITH_TEXT);
        ((EditText) ((ViewGroup) send.get(0).getParent()).getChildAt(0)).setText("Lovely singing");
        send.get(0).performClick();
        RecyclerView comments = entry.findViewById(R.id.comment_recycler2);
        await(() -> texts(comments).contains("Lovely singing"));
        // Besides the comment text, the row is expected to show the author name Ms. Li.
        assertTrue(texts(comments).contains("Ms. Li"));

        // Tapping the only comment row opens a dialog whose deleteTv removes it. With no comments
        // left, ll_comment2 becomes GONE, which the await waits for.
        comments.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteTv).performClick();
        View commentBlock = entry.findViewById(R.id.ll_comment2);
        await(() -> commentBlock.getVisibility() == View.GONE);
        assertEquals(View.GONE, commentBlock.getVisibility());
    }

    @Test
    public void editingASavedMonthlyReportShowsItsPhotos() throws Exception {
        call(WeeklyMonthlyApi::add, "monthlyType", "2", "title", "March", "lessonPlanContents", "Kites",
                "lessonPlanImgurls", "[\"plan/kite.jpg\",\"plan/park.jpg\"]", "yearMonth", "2024-03", "isDraft", "0");
        // The monthly report is again taken as the first row of its type's first page.
        Integer id = ((WeeklyMonthlyD) call(WeeklyMonthlyApi::list, "monthlyType", "2", "firstRow", "0", "perPageNum", "10")).getList().get(0).getBatchMonthlyID();
        // The compile screen loads an existing report from the Type and weeklyMonthlyId extras;
        // the id is put as an Integer.
        Intent toEdit = new Intent().putExtra("Type", "monthly").putExtra("weeklyMonthlyId", id);
        Activity edit = Robolectric.buildActivity(WeeklyMonthlyCompile.class, toEdit).setup().get();
        EditText title = edit.findViewById(R.id.mEditText);
        // The title is filled only after the screen's request returns, so the test waits for it
        // instead of reading it at once.
        await(() -> title.getText().toString().equals("March"));
        // getDate gives the picker's photos. Their paths must equal lessonPlanImgurls in the same
        // order, kite then park.
        List<String> photos = ((MyEasyPhoto) edit.findViewById(R.id.myEasyPhoto)).getDate().stream().map(p -> p.path).collect(Collectors.toList());
        assertEquals(List.of("plan/kite.jpg", "plan/park.jpg"), photos);
    }
}
