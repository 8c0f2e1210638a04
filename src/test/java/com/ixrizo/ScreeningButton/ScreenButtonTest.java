package com.ixrizo.ScreeningButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.CheckBox;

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

        boxes.get(1).setChecked(true);
        CallBackData chosen = calls.get(0).get(0);
        assertEquals(1, calls.get(0).size());
        assertEquals(1, chosen.getGroup());
        assertEquals(4, chosen.getIndex());
        assertEquals("近一月", chosen.getValue());

        boxes.get(1).setChecked(false);
        assertNull(calls.get(1));
    }
}
