/*
 * Builds a ScreenButton on a live activity and checks what its filter listener receives: a quick
 * box reports its group, index and label, unchecking reports null, and quick boxes still report
 * after a choice is confirmed in the more popup.
 */
package com.ixrizo.ScreeningButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixrizo.ScreeningButton.Bean.CallBackData;
import com.ixrizo.sksearchview.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenButtonTest {
    @Test
    public void quickFilterChoiceReachesTheListenerAsItsGroupTag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenButton button = new ScreenButton(activity, null);
        final List<List<CallBackData>> calls = new ArrayList<>();
        button.setOnClickScreen((list, start, end) -> calls.add(list));
        SelectMultiCheckGroup group = button.findViewById(R.id.mSelectMultiCheckGroup);
        List<CheckBox> boxes = group.getSelectedAllView();

        // The second quick box reports index 4 in group 1, so a box's position differs from the
        // index it reports.
        boxes.get(1).setChecked(true);
        CallBackData chosen = calls.get(0).get(0);
        assertEquals(1, calls.get(0).size());
        assertEquals(1, chosen.getGroup());
        assertEquals(4, chosen.getIndex());
        assertEquals("近一月", chosen.getValue());

        boxes.get(1).setChecked(false);
        // With no box checked, the listener gets null rather than an empty list.
        assertNull(calls.get(1));
    }
    /** The popup's view whose text is the given one. */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aQuickBoxStillReportsAfterAPopupChoiceThatChecksNone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenButton button = new ScreenButton(activity, null);
        // Set as content so the more popup has a window to anchor to.
        activity.setContentView(button);
        final List<List<CallBackData>> calls = new ArrayList<>();
        button.setOnClickScreen((list, start, end) -> calls.add(list));

        button.findViewById(R.id.ll_more).performClick();
        View popup = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        ((CheckBox) withText(popup, "已发送")).setChecked(true);
        withText(popup, "确定").performClick();
        assertEquals(1, calls.size());

        SelectMultiCheckGroup group = button.findViewById(R.id.mSelectMultiCheckGroup);
        // A quick box checked afterwards still reports, making a second callback.
        group.getSelectedAllView().get(2).setChecked(true);
        assertEquals(2, calls.size());
    }
}
