/*
 * Drives two adapters inside a RecyclerView on a plain Activity. MonthAdapter shows a month of
 * DateEntity cells in a nested day grid and reports taps as a parent and child position.
 * PicGridImageAdapter shows picked media and adds an add cell while fewer than the maximum are
 * picked. show attaches the adapter and idles the main looper so that rows are laid out and can be
 * clicked.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.FiveTo.R;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickerAdaptersTest {
    /**
     * JUnit creates a new instance per test, so each test gets its own set-up activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        // Idling runs the layout pass, after which getChildAt returns the bound rows.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return rv;
    }

    private static DateEntity cell(int type, int date) {
        DateEntity e = new DateEntity();
        e.setType(type);
        e.setDate(date);
        return e;
    }

    @Test
    public void monthDayTapsReportTheCellIndexAndBlanksAreNotDays() {
        MonthEntity month = new MonthEntity();
        month.setTitle("2026年12月");
        // Two type-1 cells with date 0 come first. The fourth cell, type 0 with date 77, is
        // expected to show 今天.
        month.setList(Arrays.asList(cell(1, 0), cell(1, 0), cell(0, 1), cell(0, 77)));
        List<int[]> taps = new ArrayList<>();
        MonthAdapter adapter = new MonthAdapter(activity, Arrays.asList(month));
        adapter.setChildClickListener((parentPos, childPos) -> taps.add(new int[]{parentPos, childPos}));
        // The month is row 0 of the outer list, and its days are in that row's rv_month_days.
        RecyclerView days = show(adapter).getChildAt(0).findViewById(R.id.rv_month_days);

        assertEquals("今天", ((TextView) days.getChildAt(3)).getText().toString());
        days.getChildAt(0).performClick();
        days.getChildAt(3).performClick();
        // The tap on blank cell 0 is not reported; only cell 3 is, as month 0, cell 3.
        assertEquals(1, taps.size());
        assertArrayEquals(new int[]{0, 3}, taps.get(0));
    }

    @Test
    public void pictureGridAddsAnAddCellBelowTheLimitAndDeletes() {
        int[] asked = {0};
        // The callback counts the taps on the add cell.
        PicGridImageAdapter adapter = new PicGridImageAdapter(activity, () -> asked[0]++);
        List<LocalMedia> media = new ArrayList<>();
        for (String path : Arrays.asList("/a.jpg", "/b.jpg")) {
            LocalMedia m = new LocalMedia();
            m.setPath(path);
            m.setMimeType("image/jpeg");
            media.add(m);
        }
        adapter.setList(media);
        adapter.setSelectMax(3);
        RecyclerView rv = show(adapter);
        // Two pictures below a limit of 3 give three rows, the last being the add cell.
        assertEquals(3, rv.getChildCount());

        rv.getChildAt(2).performClick();
        assertEquals(1, asked[0]);
        rv.getChildAt(0).findViewById(R.id.iv_del).performClick();
        // Deleting row 0 leaves only /b.jpg.
        assertEquals(Arrays.asList("/b.jpg"), Arrays.asList(adapter.getData().get(0).getPath()));
        adapter.setSelectMax(1);
        // With the limit lowered to the one remaining item, no add cell is counted.
        assertEquals(1, adapter.getItemCount());
    }
}
