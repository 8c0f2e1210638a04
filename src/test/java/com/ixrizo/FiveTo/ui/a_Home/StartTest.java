/*
 * Runs the app from its first screen against a local StandInServer started from the default seed,
 * its address given through the HTTP client's system property. Welcome shows a privacy dialog
 * whose confirm records consent and starts Login. loginScreen fills in the seeded account and
 * submits, and the Intent Login starts is used to build MainActivity. The public static helpers
 * await, loginScreen and texts are also used by the other screen tests: await runs the main
 * looper, and texts flattens what a view tree shows into one string for contains checks.
 */
package com.ixrizo.FiveTo.ui.a_Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.Http.Base.CommonOkHttpClient;
import com.ixrizo.FiveTo.ui.b_Fragment.HomeFragment;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Mine.Setting.AboutFive;
import com.ixrizo.FiveTo.util.ButtonUtils;
import com.ixrizo.FiveTo.util.SharedPreferencesUtil;
import com.ixrizo.splitedittextview.mEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;
import stubs.server.State;

/** The program's own start, against the stand-in server: Welcome, consent, Login, MainActivity; About. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * One server per test, so the session opened by a login does not carry over.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(State.load(StandInServer.DEFAULT_SEED));
        server.start(0);
        System.setProperty(CommonOkHttpClient.SERVER_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty(CommonOkHttpClient.SERVER_PROPERTY);
        server.stop();
    }

    /** Runs the main looper (replies are posted there, frames drawn) until the condition holds. */
    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 10 ms and advances 10 ms of looper time, for about six seconds at
        // most. It returns quietly on timeout, so callers assert the condition afterwards.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
    }

    /**
     * Fills in the seeded phone number and the given password, ticks CheckBox1 and submits. The
     * caller waits for the result, since the reply arrives on the main looper.
     */
    public static Login loginScreen(Intent intent, String password) {
        Login login = Robolectric.buildActivity(Login.class, intent).setup().get();
        ((mEditText) login.findViewById(R.id.count)).setTextEx("13800000001");
        ((mEditText) login.findViewById(R.id.pwd)).setTextEx(password);
        ((CheckBox) login.findViewById(R.id.CheckBox1)).setChecked(true);
        // The click time kept in ButtonUtils is reset to 0 so that a click from an earlier test or
        // loop pass does not suppress this one.
        ButtonUtils.setLastClickTime(0);
        // onClick is called directly with the button view rather than through performClick.
        login.onClick(login.findViewById(R.id.button));
        return login;
    }

    /**
     * Walks the tree depth first and appends each TextView's text followed by a newline. For
     * example, a group holding TextViews "出勤" and "Tom" yields "出勤\nTom\n", which lets assertions
     * check adjacent items.
     */
    public static String texts(View v) {
        StringBuilder all = new StringBuilder();
        if (v instanceof TextView) all.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void consentThenLoginReachesTheHomeTabWithTheServersData() throws Exception {
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        // The privacy dialog is the latest dialog right after Welcome is set up.
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.getWindow().findViewById(R.id.tv_confirm).performClick();
        // Confirming stores isPrivacy as true in shared preferences.
        assertTrue(SharedPreferencesUtil.getBoolean(welcome, "isPrivacy", false));
        Intent toLogin = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Login.class.getName(), toLogin.getComponent().getClassName());

        Login login = loginScreen(toLogin, "abc12345");
        // peek leaves the Intent in place, so the getNextStartedActivity below still receives it.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toMain = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // A successful login finishes Login so that going back does not return to it.
        assertTrue(login.isFinishing());

        Activity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        View root = main.getWindow().getDecorView();
        // The home tab fills from the server only after its requests return. Spring outing and
        // Little Bears come from the seeded data.
        await(() -> texts(root).contains("Spring outing"));
        String shown = texts(root);
        assertTrue(shown, shown.contains("Little Bears"));
        assertTrue(shown, shown.contains("Spring outing"));
    }

    @Test
    public void theTabsStillSwitchAfterTheHomeScreenIsRecreated() throws Exception {
        Login login = loginScreen(new Intent(), "abc12345");
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        await(() -> texts(home.get().getWindow().getDecorView()).contains("Spring outing"));
        // As after a rotation: the restored fragments are the tabs'.
        home.recreate();
        // After recreate the activity instance changes, so the navigation view is looked up on
        // home.get() again.
        BottomNavigationView tabs = home.get().findViewById(R.id.bottomNav);
        tabs.setSelectedItemId(R.id.menu_two);
        tabs.setSelectedItemId(R.id.menu_one);
        shadowOf(Looper.getMainLooper()).idle();
        // Switching away and back must leave exactly one HomeFragment, and not add a second one
        // next to the restored one.
        assertEquals(1, home.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).count());
    }

    @Test
    public void anEndedSessionOnTheClassRingOrMineTabThenLeavingTheAppCrashesNothing() throws Exception {
        // The same scenario runs once for each tab that is checked.
        for (int tab : new int[]{R.id.menu_two, R.id.menu_five}) {
            // Clearing the dialog record makes the latest dialog the one from this pass.
            ShadowDialog.reset();
            Login login = loginScreen(new Intent(), "abc12345");
            await(() -> shadowOf(login).peekNextStartedActivity() != null);
            ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
            await(() -> texts(home.get().getWindow().getDecorView()).contains("Spring outing"));
            // Two more seconds of looper time let the home screen's delayed work run before the
            // session is changed.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            // The locally stored session is replaced by a value the server never issued, so the
            // tab's next request is refused.
            SharedPreferencesUtil.setString(home.get(), "JavaSession", "ended");
            ((BottomNavigationView) home.get().findViewById(R.id.bottomNav)).setSelectedItemId(tab);
            await(() -> ShadowDialog.getLatestDialog() != null
                    && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("登录已过期"));
            // Left before the two seconds after which the tab would open Login.
            home.pause().stop().destroy();
            // Three seconds of looper time pass the two-second delay the comment above mentions.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            // The destroyed screen must start nothing, Login included.
            assertNull(shadowOf(home.get()).getNextStartedActivity());
        }
    }

    @Test
    public void aWrongPasswordStaysOnLoginWithTheServersMessage() throws Exception {
        Login login = loginScreen(new Intent(), "abc99999");
        // The server's wrong-password message appears in a dialog and not on Login's own views.
        await(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("密码错误"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("密码错误"));
        // No activity starts and Login stays open.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void aboutShowsTheManifestsVersionWhichIsTheServersLatest() throws Exception {
        AboutFive about = Robolectric.buildActivity(AboutFive.class).setup().get();
        // The version label shows the manifest's version in this format.
        assertEquals("v1.1.0版本", ((TextView) about.findViewById(R.id.version)).getText().toString());
        about.findViewById(R.id.update).performClick();
        // Asking for an update shows the already-latest message, because the server's latest
        // version equals the manifest's.
        await(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("已是最新版本"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("已是最新版本"));
        // Nothing is started, so no download or update screen opens.
        assertNull(shadowOf(about).getNextStartedActivity());
    }
}
