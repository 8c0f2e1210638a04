/*
 * Shows a GeneralDialog through XPopup and checks that it is attached to the activity's decor
 * view, that the title gains a suffix while the message stays as given, and that confirm calls
 * back, closes the dialog and removes it from its parent.
 */
package com.ixrizo.General;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.TextView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.Xpopup.XPopup;
import com.ixrizo.Xpopup.core.BasePopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeneralDialogTest {
    @Test
    public void showsItsTextsOverTheScreenAndConfirmCallsBackAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] sure = {false};
        GeneralDialog dialog = new GeneralDialog(activity, "删除", "确定删除吗").setOnSureListener(() -> sure[0] = true);
        BasePopupView shown = new XPopup.Builder(activity).asCustom(dialog).show();

        assertTrue(shown.isShow());
        assertSame(activity.getWindow().getDecorView(), dialog.getParent());
        // The given title "删除" is shown with "提示" appended.
        assertEquals("删除提示", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("确定删除吗", ((TextView) dialog.findViewById(R.id.tv_Message)).getText().toString());

        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(sure[0]);
        assertFalse(dialog.isShow());
        // After dismissal the dialog is detached from the decor view.
        assertNull(dialog.getParent());
    }
}
