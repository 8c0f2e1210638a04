/*
 * Drives a CalendarView to check that its child at index 4 moves the range on by one week, but
 * only when the go-on gate returns true, and that the step is then reported with its type, start
 * and end.
 */
package com.ixrizo.FiveTo.widget.Analysis;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarViewTest {

    @Test
    public void aStepIsReportedOnlyWhenTheGateLetsItThrough() {
        CalendarView view = new CalendarView(RuntimeEnvironment.getApplication());
        List<Long[]> reported = new ArrayList<>();
        view.setCallBack((type, start, end) -> reported.add(new Long[]{(long) type.getType(), start, end}));
        boolean[] allow = {false};
        view.setOnGoOnCallBack(() -> allow[0]);
        long weekStart = view.getStartTime();
        // The range runs from its first to its last second inclusive, so a week spans 7 × 86400 −
        // 1 seconds.
        assertEquals(7 * 86400 - 1, view.getEndTime() - weekStart);

        // With the gate closed, the click neither reports nor moves the start.
        view.getChildAt(4).performClick();
        assertEquals(0, reported.size());
        assertEquals(weekStart, (long) view.getStartTime());

        allow[0] = true;
        view.getChildAt(4).performClick();
        assertEquals(1, reported.size());
        // The step reports type value 2, and its start lies exactly one week, 604800 seconds,
        // after the old start.
        assertEquals(2L, (long) reported.get(0)[0]);
        assertEquals(weekStart + 7 * 86400, (long) reported.get(0)[1]);
        assertEquals(view.getEndTime(), reported.get(0)[2]);
    }
}
