/*
 * Builds an XRecyclerView with CountAdapter on a 5-span grid and checks the row layout after
 * setGroups. Each group gives a full-width title row and then one span-sized row per student; a
 * group with no students gets a full-width footer instead. Traced here: absence type 0 with two
 * students gives title, 小明, 小红; type 1 with none gives title and footer, five items in all.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Count.CountData;
import com.ixrizo.SkRecycleView.XRecyclerView;
import com.ixrizo.SkRecycleView.manager.StateGridLayoutManager;
import com.ixrizo.staticpage.Data.Info.StudentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The attendance count of a day, filled as DailyStatistics fills it once the day's answer comes. */
@RunWith(RobolectricTestRunner.class)
public class CountAdapterTest {

    /**
     * The absence type chooses the title: 0 shows 出勤, 1 shows 病假.
     */
    private static CountData group(int type, List<StudentInfo> students) {
        CountData data = new CountData();
        data.setAbsenceType(type);
        data.setStudentList(students);
        return data;
    }

    /**
     * Adds 1 to skip the list's refresh header, so position is an adapter position.
     */
    private static String text(XRecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position + 1).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void headersThenStudentsFiveToARowAndAFooterForAnEmptyGroup() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XRecyclerView list = new XRecyclerView(activity);
        list.setLoadingMoreEnabled(false);
        list.setLayoutManager(new StateGridLayoutManager(activity, 5));
        CountAdapter adapter = new CountAdapter(activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
        ShadowLooper.idleMainLooper();

        adapter.setGroups(Arrays.asList(
                group(0, Arrays.asList(new StudentInfo("1", "小明", ""), new StudentInfo("2", "小红", ""))),
                group(1, new ArrayList<>())));
        ShadowLooper.idleMainLooper();

        // Worked count: (1 title + 2 students) + (1 title + 1 footer) = 5.
        assertEquals(5, adapter.getItemCount());
        assertEquals("出勤", text(list, 0, R.id.tv_Title));
        assertEquals("小红", text(list, 2, R.id.tv_name));
        assertEquals("病假", text(list, 3, R.id.tv_Title));
        // These use raw holder positions, so 1, 2 and 5 are adapter positions 0, 1 and 4: the
        // first title, 小明 and the footer.
        View header = list.findViewHolderForAdapterPosition(1).itemView;
        View child = list.findViewHolderForAdapterPosition(2).itemView;
        View footer = list.findViewHolderForAdapterPosition(5).itemView;
        assertEquals(list.getWidth(), header.getWidth());
        assertEquals(list.getWidth() / 5, child.getWidth());
        // The footer has no name view, which tells it apart from a student cell.
        assertNull(footer.findViewById(R.id.tv_name));
        assertEquals(list.getWidth(), footer.getWidth());
    }
}
