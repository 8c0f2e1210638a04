/*
 * Builds an XRecyclerView with the ClassRingDetailsPraise adapter on a 4-span
 * StateGridLayoutManager inside a bare activity. It then walks the adapter through empty, two
 * likes, and null. The empty state is a single full-width QMUIEmptyView row with a hint, and each
 * like takes one span.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.ClassManagement;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Second.PraiseList;
import com.ixrizo.SkRecycleView.XRecyclerView;
import com.ixrizo.SkRecycleView.manager.StateGridLayoutManager;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The like page of a class-ring post, set up as ClassRingDetails sets it up. */
@RunWith(RobolectricTestRunner.class)
public class ClassRingDetailsPraiseTest {

    /** The row at an adapter position; the list's own refresh header comes first. */
    private static View row(XRecyclerView list, int position) {
        // Adds 1 to skip the refresh header at position 0; the offset still applies with pull
        // refresh off. The holder must already be laid out, or this throws a NullPointerException.
        return list.findViewHolderForAdapterPosition(position + 1).itemView;
    }

    @Test
    public void likesShowFourToARowThenTheEmptyHint() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XRecyclerView list = new XRecyclerView(activity);
        list.setLoadingMoreEnabled(false);
        list.setPullRefreshEnabled(false);
        ClassRingDetailsPraise praise = new ClassRingDetailsPraise(activity);
        list.setAdapter(praise);
        list.setLayoutManager(new StateGridLayoutManager(activity, 4));
        activity.setContentView(list);
        // Idling lets layout run so view holders exist for row() to find.
        ShadowLooper.idleMainLooper();
        assertTrue(row(list, 0) instanceof QMUIEmptyView);
        // The empty row spans the whole grid rather than one of four spans.
        assertEquals(list.getWidth(), row(list, 0).getWidth());

        List<PraiseList> likes = new ArrayList<>();
        for (String name : new String[]{"甲", "乙"}) {
            PraiseList like = new PraiseList();
            like.setRealName(name);
            likes.add(like);
        }
        praise.setListAll(likes);
        ShadowLooper.idleMainLooper();
        // Two likes give exactly two items; the empty row is gone.
        assertEquals(2, praise.getItemCount());
        assertEquals("乙", ((TextView) row(list, 1).findViewById(R.id.tv_name)).getText().toString());
        // Each like takes a quarter of the width, with integer division.
        assertEquals(list.getWidth() / 4, row(list, 1).getWidth());

        // Null is treated like an empty list: the count returns to 1 for the hint row.
        praise.setListAll(null);
        ShadowLooper.idleMainLooper();
        assertEquals(1, praise.getItemCount());
        assertEquals("快来赞一个吧", ((TextView) row(list, 0).findViewById(R.id.tv_Content)).getText().toString());
        assertEquals(list.getWidth(), row(list, 0).getWidth());
    }
}
