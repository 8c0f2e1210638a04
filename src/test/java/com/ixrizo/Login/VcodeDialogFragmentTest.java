/*
 * Shows a VcodeDialogFragment for a phone number, types codes of several lengths and checks that
 * Next is enabled only for six characters and that clicking it passes the phone and the code to
 * the listener.
 */
package com.ixrizo.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;

import com.ixrizo.SkDialog.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VcodeDialogFragmentTest {
    @Test
    public void finishedCodeEnablesNextAndReachesTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VcodeDialogFragment fragment = VcodeDialogFragment.newInstance("13800000000");
        final String[] sent = new String[2];
        fragment.setLogoutListener((phone, code) -> { sent[0] = phone; sent[1] = code; });
        fragment.show(activity.getFragmentManager(), "vcode");
        // Pending transactions are run so the dialog exists, then the looper is idled for work it
        // posts.
        activity.getFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        Dialog dialog = fragment.getDialog();
        EditText code = dialog.findViewById(R.id.InvitationCode);
        Button next = dialog.findViewById(R.id.btn_next);

        code.setText("12345");
        // Five characters leave Next disabled; six enable it.
        assertFalse(next.isEnabled());
        code.setText("123456");
        assertTrue(next.isEnabled());
        next.performClick();
        assertEquals("13800000000", sent[0]);
        assertEquals("123456", sent[1]);

        // Shortening the code disables Next again, so its state follows each text change.
        code.setText("1234");
        assertFalse(next.isEnabled());
    }
}
