/*
 * Builds ExpandableAdapter over one observation task with three sub-tasks in a plain RecyclerView
 * and checks the texts each row shows. Rows are the task header followed by its sub-tasks while
 * expanded, and collapseGroup removes the sub-task rows. Each sub-task's status, overdue flag and
 * adder name decide its action label and status text.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.OneFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.ui.s_Adapter.OneFragment.MissionObserversData.ChildBean;
import com.ixrizo.FiveTo.ui.s_Adapter.OneFragment.MissionObserversData.ExpandableGroupBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/** The observation task list: a task's sub-tasks under it while expanded, each showing what it waits for. */
@RunWith(RobolectricTestRunner.class)
public class ExpandableAdapterTest {

    /**
     * The name is derived from the index, so sub-task 3 is "Task 3".
     */
    private static ChildBean subTask(int index, int status, boolean overdue, String addName) {
        ChildBean child = new ChildBean();
        child.setSubTaskIndex(index);
        child.setSubTaskName("Task " + index);
        child.setStatus(status);
        child.setOverdue(overdue);
        child.setAddName(addName);
        return child;
    }

    /**
     * A plain RecyclerView has no header row, so positions need no offset.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void subTasksShowTheirStateWhileTheTaskIsExpanded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The item count of 4 below shows a group built with true starts expanded.
        ExpandableGroupBean task = new ExpandableGroupBean(true);
        task.setHeaderTitle("Spring outing");
        task.setHeaderEndTime(1773000000L);
        // One third shows as 完成度:33%.
        task.setCompletionDegree(1f / 3);
        ArrayList<ChildBean> children = new ArrayList<>();
        // Status 0, not overdue: the row offers 开始观察.
        children.add(subTask(1, 0, false, null));
        // Status 0 and overdue: the row shows 已过期 instead.
        children.add(subTask(2, 0, true, null));
        // Status 2 with an adder: labelled 编辑草稿 and 草稿, with 添加人：Ms. Li.
        children.add(subTask(3, 2, false, "Ms. Li"));
        task.setChildren(children);
        ExpandableAdapter adapter = new ExpandableAdapter(activity, new ArrayList<>(Collections.singletonList(task)));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Idling lays out the rows so their holders can be read.
        shadowOf(Looper.getMainLooper()).idle();

        // One header plus three sub-tasks.
        assertEquals(4, adapter.getItemCount());
        assertEquals("完成度:33%", text(list, 0, R.id.tv_plan));
        assertEquals("开始观察", text(list, 1, R.id.tv_right));
        assertEquals("已过期", text(list, 2, R.id.tv_right));
        assertEquals("编辑草稿", text(list, 3, R.id.tv_right));
        assertEquals("草稿", text(list, 3, R.id.tv_task_status));
        assertEquals("添加人：Ms. Li", text(list, 3, R.id.tv_add_name));
        // Collapsing drops the three sub-task rows and leaves only the header.
        adapter.collapseGroup(0);
        assertEquals(1, adapter.getItemCount());
    }
}
