/*
 * Groups widget tests that each get a fresh Robolectric activity: single choice in
 * CheckTextGroupView, row reuse in a list adapter, where a PopupClassRing lands beside its anchor
 * and what its delete item does, a Parcel copy of a student record, and the texts of praise and
 * comment lines. Each test builds its own views and data, so none depends on another.
 */
package com.ixrizo.FiveTo.widget;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evlavan.skbaselibrary.util.ParcelHelper;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ExplorePostDianzanBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ExplorePostPinglunBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.WeeklyMonthlySelectWeeklyRecordDt;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.widget.CommentsView;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.widget.PraiseListView;
import com.ixrizo.FiveTo.ui.s_Adapter.WeeklyActivity.WeeklyMonthlySelectWeeklyRecordAdapter;
import com.ixrizo.FiveTo.widget.Automatic.CheckTextGroupView;
import com.ixrizo.FiveTo.widget.Dialog.ChooseStudent.ChooseStudentBottomPublicData;
import com.ixrizo.FiveTo.widget.Dialog.PopupClassRing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GroupListPopupTest {
    /**
     * JUnit 4 makes a new instance for each test method, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void checkTextGroupKeepsOneCheckedAndReportsNoneAsNull() {
        CheckTextGroupView group = new CheckTextGroupView(activity);
        List<CheckTextGroupView.CheckText> texts = new ArrayList<>();
        for (int id = 1; id <= 3; id++) {
            CheckTextGroupView.CheckText t = new CheckTextGroupView.CheckText();
            t.setId(id);
            t.setText("t" + id);
            texts.add(t);
        }
        texts.get(0).setChecked(true);
        List<List<CheckTextGroupView.CheckText>> reported = new ArrayList<>();
        group.updateCheckTexts(texts);
        // The listener is set only after updateCheckTexts, so the first report comes from the
        // first click.
        group.setListener((view, checked) -> reported.add(checked));

        // getChecked returns the id of the checked item, here 1.
        assertEquals(1, group.getChecked());
        // Clicking the third child checks id 3 and unchecks the first text; the caller's CheckText
        // objects are changed in place.
        group.getChildAt(2).performClick();
        assertEquals(3, group.getChecked());
        // Clicking the checked child again clears the choice: the listener gets null instead of an
        // empty list and getChecked falls to -1.
        group.getChildAt(2).performClick();
        assertEquals(1, reported.get(0).size());
        assertEquals(3, (int) reported.get(0).get(0).getId());
        assertFalse(texts.get(0).isChecked());
        assertNull(reported.get(1));
        assertEquals(-1, group.getChecked());
    }

    @Test
    public void pageletRowsBindTitlesAndAreReused() {
        List<WeeklyMonthlySelectWeeklyRecordDt> records = new ArrayList<>();
        for (String title : Arrays.asList("第一周", "第二周")) {
            WeeklyMonthlySelectWeeklyRecordDt dt = new WeeklyMonthlySelectWeeklyRecordDt();
            dt.setTitle(title);
            records.add(dt);
        }
        WeeklyMonthlySelectWeeklyRecordAdapter adapter = new WeeklyMonthlySelectWeeklyRecordAdapter(activity, records);
        ListView list = new ListView(activity);
        // With a null convertView the adapter inflates a new row.
        View row = adapter.getView(0, null, list);
        assertEquals("第一周", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // Handing the row back as convertView returns that same view, rebound to the second
        // record.
        assertSame(row, adapter.getView(1, row, list));
        assertEquals("第二周", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals(2, adapter.getCount());
    }

    @Test
    public void popupSitsLeftOfTheAnchorAndItsItemsAct() {
        FrameLayout root = new FrameLayout(activity);
        View anchor = new View(activity);
        FrameLayout.LayoutParams place = new FrameLayout.LayoutParams(40, 60);
        // These margins place the 40 × 60 anchor at x 250 to 290 and y 200 to 260 within the
        // content.
        place.setMargins(250, 200, 0, 0); // the default screen is 320 x 470 px
        root.addView(anchor, place);
        activity.setContentView(root);
        // Running the main looper lets layout finish, so the anchor has a real window location.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        int[] deleted = {0};
        PopupClassRing popup = PopupClassRing.create(activity, PopupClassRing.Orientation.RIGHT)
                .setOnViewListener(new PopupClassRing.OnViewListener() {
                    public void compile() {
                    }

                    public void delete() {
                        deleted[0]++;
                    }
                }).apply();
        popup.showAtAnchorView(anchor, 0, 1, 10, 0);

        // Robolectric keeps the popup window shown most recently by the app.
        PopupWindow window = Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        View content = window.getContentView();
        // The window's layout params sit on the content's root view; their x and y give the
        // popup's top-left corner.
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) content.getRootView().getLayoutParams();
        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        // With these arguments the popup's right edge lands 10 px right of the anchor's left edge.
        assertEquals(at[0] + 10, lp.x + content.getMeasuredWidth());
        // The popup's vertical middle meets the anchor's middle, top + 30 for a 60 px anchor; the
        // 1 px delta covers integer halving of the height.
        assertEquals(at[1] + 30, lp.y + content.getMeasuredHeight() / 2, 1);

        // The delete item calls delete once and dismisses the window.
        popup.findViewById(R.id.ll_delete).performClick();
        assertEquals(1, deleted[0]);
        assertFalse(window.isShowing());
    }

    @Test
    public void attendanceStudentCopyKeepsItsFieldsAndIsApart() {
        ChooseStudentBottomPublicData student = new ChooseStudentBottomPublicData();
        student.setId("12");
        student.setName("小明");
        student.setHeadImgUrl("http://h/1.png");
        student.setSignInCheck(true);
        // The id set as the string "12" comes back as Integer 12 after the Parcel round trip.
        ChooseStudentBottomPublicData copy = (ChooseStudentBottomPublicData) ParcelHelper.copy(student);
        // Setting sign-out on the copy leaves the original false, so the copy is a separate
        // object.
        copy.setSignOutCheck(true);
        assertEquals(Integer.valueOf(12), copy.getId());
        assertEquals("小明", copy.getName());
        assertEquals("http://h/1.png", copy.getHeadImgUrl());
        assertTrue(copy.isSignInCheck());
        assertFalse(student.isSignOutCheck());
    }

    @Test
    public void praiseAndCommentLinesShowWhoAndWhat() {
        PraiseListView praise = new PraiseListView(activity);
        List<ExplorePostDianzanBean> likes = new ArrayList<>();
        for (String name : Arrays.asList("甲", "乙")) {
            ExplorePostDianzanBean like = new ExplorePostDianzanBean();
            like.setUsernickname(name);
            likes.add(like);
        }
        praise.setDatas(likes);
        // Names follow a heart and are joined by a full-width comma; null clears the text.
        assertEquals("\u2665 甲，乙", praise.getText().toString());
        praise.setDatas(null);
        assertEquals("", praise.getText().toString());

        CommentsView comments = new CommentsView(activity);
        ExplorePostPinglunBean comment = new ExplorePostPinglunBean();
        comment.setUsernickname("丙");
        comment.setContent("好");
        comments.setList(Arrays.asList(comment, comment));
        comments.notifyDataSetChanged();
        // Notifying twice still leaves two children, so a refresh replaces the rows rather than
        // adding to them; each row reads name, colon, content.
        comments.notifyDataSetChanged();
        assertEquals(2, comments.getChildCount());
        assertEquals("丙: 好", ((TextView) comments.getChildAt(1)).getText().toString());
    }
}
