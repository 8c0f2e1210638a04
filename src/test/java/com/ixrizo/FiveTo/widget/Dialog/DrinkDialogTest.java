/*
 * Opens a DrinkDialog through XPopup on a live activity, rolls the amount wheel and the first time
 * wheel one item each, picks milk and confirms. It then checks that the mode, time and amount
 * reaching the OnSure listener carry all three changes and that the dialog has closed.
 */
package com.ixrizo.FiveTo.widget.Dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.NumberPicker;

import com.evlavan.skbaselibrary.util.Time;
import com.ixrizo.FiveTo.R;
import com.ixrizo.SkDialog.DailyDialog.DrinkMode;
import com.ixrizo.SkDialog.DailyDialog.DrinkType;
import com.ixrizo.Xpopup.XPopup;
import com.ixrizo.Xpopup.enums.PopupAnimation;
import com.ixrizo.james.wheelpicker.widget.NumberWheelLayout;
import com.ixrizo.james.wheelpicker.widget.TimeWheelLayout;
import com.ixrizo.james.wheelview.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A drink record edited as DrinkAdapter opens it: the rolled amount and time reach OnSure. */
@RunWith(RobolectricTestRunner.class)
public class DrinkDialogTest {

    /** A wheel rolled one item on by a finger: the platform sets the value, then tells its listener. */
    private static void rollDown(NumberPicker wheel) {
        // setValue on a NumberPicker does not notify its listener, so the listener Robolectric
        // records is called by hand with the old and new values, as a finger scroll would do.
        int from = wheel.getValue();
        wheel.setValue(from + 1);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, from, from + 1);
    }

    @Test
    public void rolledAmountAndTimeReachTheListener() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Today's date joined with 08:45:00 and parsed to seconds, used as the record's starting
        // time.
        long eightFortyFive = Time.convertString2Long2(Time.getTimeInString("yyyy-MM-dd") + " 08:45:00", "yyyy-MM-dd HH:mm:ss");
        Object[] sure = new Object[3];
        DrinkDialog dialog = new DrinkDialog(activity, DrinkType.COMPILE, DrinkMode.WATER).setName("Tom")
                .setValue(200).setTime(eightFortyFive)
                .setOnSureListener((mode, time, value) -> { sure[0] = mode; sure[1] = time; sure[2] = value; });
        new XPopup.Builder(activity).offsetY(-50).popupAnimation(PopupAnimation.TranslateAlphaFromTop).asCustom(dialog).show();

        WheelView amount = ((NumberWheelLayout) dialog.findViewById(R.id.mNumberWheelLayout)).getWheelView();
        // The amount wheel starts on the given value, formatted with a tab and its unit.
        assertEquals("200\t毫升", amount.formatItem(amount.getCurrentPosition()));
        // One step down adds 10 to the amount, as the final check on 210 shows.
        rollDown(amount);
        TimeWheelLayout time = dialog.findViewById(R.id.mTimeWheelLayout);
        // Child 0 of the time layout is rolled one item; the expected result is 08:45 plus 15
        // minutes, so one step of that wheel moves the time by a quarter hour.
        rollDown((NumberPicker) time.getChildAt(0));
        // Picking the milk row before confirming changes the mode that is reported.
        dialog.findViewById(R.id.ll_milk).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();

        assertEquals(DrinkMode.MILK.getType(), sure[0]);
        assertEquals(eightFortyFive + 15 * 60, sure[1]);
        assertEquals(200 + 10, sure[2]);
        // Confirming also dismisses the dialog.
        assertFalse(dialog.isShow());
    }
}
