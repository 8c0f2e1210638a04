/*
 * Opens the attendance and daily care screens from the home tab, each test first logging in as the
 * seeded teacher against a fresh local StandInServer. openFromHome taps a class-service button and
 * builds the screen from the Intent that it started. Rows are found by a child's name, and the
 * tips, sheets and input dialogs are read from the latest dialog or from the decor view. Tests
 * that need a signed-in child take the sign-in prompt a tap gives, then wait for the name's colour
 * to turn black. Results are checked on the same screen, on a reopened one, or on the statistics
 * and push-table pages.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Daily;

import static com.ixrizo.FiveTo.ui.a_Home.StartTest.await;
import static com.ixrizo.FiveTo.ui.a_Home.StartTest.loginScreen;
import static com.ixrizo.FiveTo.ui.a_Home.StartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.Http.Base.CommonOkHttpClient;
import com.ixrizo.FiveTo.ui.a_Home.Login;
import com.ixrizo.FiveTo.ui.a_Home.MainActivity;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Analysis.DailyAnalysis;
import com.ixrizo.skcustom.DailyPush.DailyPushWeight;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.server.StandInServer;
import stubs.server.State;

/** The daily care and attendance screens, opened from the home tab after the seeded teacher's login. */
@RunWith(RobolectricTestRunner.class)
public class DailyScreensTest {

    /**
     * One server per test, so the records one test writes do not show up in another.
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

    /** Logs in, opens the home tab and taps the class-service button at position; returns the screen it opens. */
    private static <T extends Activity> T openFromHome(int position, Class<T> screen) throws Exception {
        Login login = loginScreen(new Intent(), "abc12345");
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // The class name appears only after the home tab's data has arrived, and the service
        // buttons are used only after that.
        await(() -> texts(main.getWindow().getDecorView()).contains("Little Bears"));
        ((ViewGroup) main.findViewById(R.id.AllButton5)).getChildAt(position).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        // visible() attaches the window and lays it out, which is needed for touch dispatch and
        // for the width and height checks.
        return Robolectric.buildActivity(screen, opened).setup().visible().get();
    }

    @Test
    public void aChildMarkedPresentIsCountedInTheStatistics() throws Exception {
        Activity attendance = openFromHome(0, DailyAttendanceActivity.class);
        View root = attendance.getWindow().getDecorView();
        await(() -> texts(root).contains("Tom"));
        // Early is the arrival button in Tom's attendance row; confirming its prompt sends the
        // record.
        row(root, "Tom").findViewById(R.id.Early).performClick();
        await(() -> root.findViewById(R.id.tv_confirm) != null);
        root.findViewById(R.id.tv_confirm).performClick();
        await(() -> tip().contains("请求成功"));
        String shown = statistics(attendance);
        // The statistics list the heading 出勤 directly followed by Tom, so Tom is counted present.
        assertTrue(shown, shown.contains("出勤\nTom\n"));
    }

    /** What the latest dialog shows: a screen's tips (loading, 请求成功, ...) are dialogs, outside its own views. */
    private static String tip() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** What 出勤统计, opened from the attendance screen, shows. */
    private static String statistics(Activity attendance) throws Exception {
        attendance.findViewById(R.id.tv_attendance_count).performClick();
        Activity statistics = Robolectric.buildActivity(DailyStatistics.class, shadowOf(attendance).getNextStartedActivity()).setup().get();
        View shown = statistics.getWindow().getDecorView();
        await(() -> texts(shown).contains("Tom"));
        return texts(shown);
    }

    @Test
    public void aChildChosenInTheBatchArrivalSheetIsCountedPresent() throws Exception {
        Activity attendance = openFromHome(0, DailyAttendanceActivity.class);
        await(() -> texts(attendance.getWindow().getDecorView()).contains("Tom"));
        attendance.findViewById(R.id.tv_attendance_early).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Amy"));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The sheet is a dialog outside the activity's views, so the tap is dispatched to the
        // sheet's root at the first cell's position.
        tap(sheet, sheet.findViewById(R.id.rv), 0);
        ShadowLooper.idleMainLooper();
        // After one pick the sheet's counter reads this exact tab-separated text.
        assertTrue(texts(sheet), texts(sheet).contains("当前选中\t1\t位小朋友"));
        sheet.findViewById(R.id.tv_Sure).performClick();
        await(() -> tip().contains("批量到校成功"));
        String shown = statistics(attendance);
        assertTrue(shown, shown.contains("出勤\nTom\n"));
    }

    /** A finger's tap on the cell of list at position (its items answer a touch, not a click). */
    private static void tap(RecyclerView list, int position) {
        tap(list, list, position);
    }

    /** The tap given to from, which passes it to what lies under the cell's middle there. */
    private static void tap(View from, RecyclerView list, int position) {
        // Works only when the cell at position is laid out, since findViewByPosition returns only
        // attached views.
        View cell = list.getLayoutManager().findViewByPosition(position);
        int[] at = new int[2], origin = new int[2];
        cell.getLocationInWindow(at);
        from.getLocationInWindow(origin);
        // The cell's centre relative to from, using window coordinates. For example, a 200 by 80
        // cell at (40, 300) with from at (0, 100) gives x = 40 + 100 = 140 and y = 200 + 40 = 240.
        float x = at[0] - origin[0] + cell.getWidth() / 2f, y = at[1] - origin[1] + cell.getHeight() / 2f;
        // A down event at time 0 and an up event 10 ms later at the same point make a tap for the
        // touch handler.
        from.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        from.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Depth-first search that stops descending once v itself matches, and returns the first
        // match in child order or null.
        for (int i = 0; !type.isInstance(v) && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return type.isInstance(v) ? type.cast(v) : null;
    }

    /** The page of the daily screen's pager that holds the view id. */
    private static View page(Activity daily, int id) {
        View v = daily.findViewById(id);
        while (!(v.getParent() instanceof ViewPager)) v = (View) v.getParent();
        return v;
    }

    /** The daily screen's page at tab position (id: a view on it), once its list shows the children. */
    private static View tab(DailyActivity daily, int position, int id) throws Exception {
        ((ViewPager) daily.findViewById(R.id.mViewPager)).setCurrentItem(position);
        View page = page(daily, id);
        await(() -> texts(page).contains("Tom") && texts(page).contains("Amy"));
        return page;
    }

    /** The row of the daily page's list that shows name. */
    private static View row(View page, String name) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        page.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        // The first view whose text contains the name is taken, and its direct parent is used as
        // the row. The name's TextView must therefore sit directly in the row.
        return (View) found.get(0).getParent();
    }

    @Test
    public void aDrinkEnteredByTappingShowsInTheChildsRow() throws Exception {
        DailyActivity daily = openFromHome(1, DailyActivity.class);
        View root = daily.getWindow().getDecorView();
        View page = tab(daily, 1, R.id.tv_drink_batch);
        // Tom has not arrived: the tap asks to sign him in first.
        tap(row(page, "Tom").findViewById(R.id.mRecyclerView), 0);
        // Two seconds of looper time let the sign-in prompt appear before its confirm is pressed.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        root.findViewById(R.id.tv_confirm).performClick();
        // Tom's name turns black once he is signed in, and only then is the record cell tapped
        // again.
        await(() -> ((TextView) row(page, "Tom").findViewById(R.id.name)).getCurrentTextColor() == color(R.color.black));
        tap(row(page, "Tom").findViewById(R.id.mRecyclerView), 0);
        await(() -> root.findViewById(R.id.tv_water) != null && root.findViewById(R.id.tv_water).getWidth() > 0);
        assertTrue("the dialog is wide enough for 喝水 and 喝奶", root.findViewById(R.id.tv_water).getWidth() > 0 && root.findViewById(R.id.tv_milk).getWidth() > 0);
        // Choosing the quantity row and then confirming records the drink that shows as 水(150).
        root.findViewById(R.id.rl_select_quantity).performClick();
        root.findViewById(R.id.tv_confirm).performClick();
        await(() -> texts(row(page, "Tom")).contains("水(150)"));
        assertTrue(texts(row(page, "Tom")), texts(row(page, "Tom")).contains("水(150)"));
        RecyclerView records = row(page, "Tom").findViewById(R.id.mRecyclerView);
        // The + cell at position 1 must end within the list's width.
        assertTrue("the + cell beside the record is on the screen", records.getLayoutManager().findViewByPosition(1).getRight() <= records.getWidth());
        // Tapped again after the page's reload, the record opens one dialog, not one per bind.
        tap(records, 0);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        java.util.ArrayList<View> dialogs = new java.util.ArrayList<>();
        root.findViewsWithText(dialogs, "记录饮用量", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view shows the dialog title 记录饮用量.
        assertEquals(1, dialogs.size());
    }

    @Test
    public void theDrinkStatisticsOfAnEndedSessionLeadToLogin() throws Exception {
        DailyActivity daily = openFromHome(1, DailyActivity.class);
        View page = tab(daily, 1, R.id.tv_drink_water_count);
        // Clearing the server's sessions ends the login on the server side only; the app still
        // holds its session value.
        server.state.sessions.clear();
        page.findViewById(R.id.tv_drink_water_count).performClick();
        // The statistics screen is built from the Intent the count's click started, and its
        // refused request must start Login.
        Activity analysis = Robolectric.buildActivity(DailyAnalysis.class, shadowOf(daily).getNextStartedActivity()).setup().get();
        await(() -> shadowOf(analysis).peekNextStartedActivity() != null);
        assertEquals(Login.class.getName(), shadowOf(analysis).getNextStartedActivity().getComponent().getClassName());
    }

    /** The daily screen on its first tab (进餐), Amy signed in through the prompt that a tap on her lunch gives. */
    private static DailyActivity dailyWithAmySignedIn() throws Exception {
        DailyActivity daily = openFromHome(1, DailyActivity.class);
        View page = page(daily, R.id.dining_recyclerView);
        await(() -> texts(page).contains("Amy"));
        row(page, "Amy").findViewById(R.id.lunch).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        daily.getWindow().getDecorView().findViewById(R.id.tv_confirm).performClick();
        // Amy's name turning black shows the sign-in has been saved.
        await(() -> ((TextView) row(page, "Amy").findViewById(R.id.name)).getCurrentTextColor() == color(R.color.black));
        return daily;
    }

    @Test
    public void aTappedLunchIsRecordedAndShows() throws Exception {
        DailyActivity daily = dailyWithAmySignedIn();
        View page = page(daily, R.id.dining_recyclerView);
        // Now that she is signed in, the same tap opens the lunch dialog instead of the prompt.
        row(page, "Amy").findViewById(R.id.lunch).performClick();
        View root = daily.getWindow().getDecorView();
        await(() -> root.findViewById(R.id.mRelativeLayout) != null && root.findViewById(R.id.mRelativeLayout).getHeight() > 0);
        assertTrue("the amount row is on the dialog", root.findViewById(R.id.mRelativeLayout).getHeight() > 0);
        root.findViewById(R.id.mRelativeLayout).performClick();
        // 大约一半, the list's third amount.
        find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class).performItemClick(null, 2, 2);
        root.findViewById(R.id.tv_confirm).performClick();
        await(() -> tip().contains("请求成功"));
        // The screen opened again reads the lunch back from the server.
        View again = page(Robolectric.buildActivity(DailyActivity.class).setup().get(), R.id.dining_recyclerView);
        await(() -> texts(again).contains("Amy"));
        // The recorded lunch is drawn in the daily_state1 colour.
        assertEquals(color(R.color.daily_state1), ((TextView) row(again, "Amy").findViewById(R.id.lunch)).getCurrentTextColor());
        row(again, "Amy").findViewById(R.id.lunch).performClick();
        // Opening the lunch again shows the saved amount in the dialog.
        await(() -> texts(again.getRootView()).contains("大约一半"));
        assertTrue(texts(again.getRootView()).contains("进食量:\t大约一半"));
    }

    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    @Test
    public void aNotSleptNapShowsNotSlept() throws Exception {
        DailyActivity daily = dailyWithAmySignedIn();
        // Tab 2 holds the nap list; NoSleep marks Amy as not having slept.
        View page = tab(daily, 2, R.id.nap_recyclerView);
        row(page, "Amy").findViewById(R.id.NoSleep).performClick();
        await(() -> daily.getWindow().getDecorView().findViewById(R.id.tv_confirm) != null);
        daily.getWindow().getDecorView().findViewById(R.id.tv_confirm).performClick();
        // The daily_state3 colour on NoSleep shows the mark has been saved.
        await(() -> ((TextView) row(page, "Amy").findViewById(R.id.NoSleep)).getCurrentTextColor() == color(R.color.daily_state3));
        assertEquals(color(R.color.daily_state3), ((TextView) row(page, "Amy").findViewById(R.id.NoSleep)).getCurrentTextColor());
    }

    @Test
    public void theWashingTabShowsThePlansBatches() throws Exception {
        DailyActivity daily = openFromHome(1, DailyActivity.class);
        View page = tab(daily, 3, R.id.mDailyWashWeight);
        String shown = texts(page);
        // The plan's three batch headings appear in order, and Amy's three batches all start
        // unwashed.
        assertTrue(shown, shown.contains("第一次\n第二次\n第三次\n"));
        assertTrue(shown, shown.contains("Amy\n未盥洗\n未盥洗\n未盥洗\n"));
    }

    @Test
    public void aRecordedWashShowsItsTimeAndIsTickedUnderItsPushColumn() throws Exception {
        DailyActivity daily = dailyWithAmySignedIn();
        View page = tab(daily, 3, R.id.mDailyWashWeight);
        // Her first batch (09:30 in the plan) washed as 便便, the dialog's wheel left on the batch's time.
        ((RecyclerView) row(page, "Amy").findViewById(R.id.rv_item_right)).getChildAt(0).performClick();
        View root = daily.getWindow().getDecorView();
        await(() -> root.findViewById(R.id.mRelativeLayout) != null);
        root.findViewById(R.id.mRelativeLayout).performClick();
        // Item 0 of the popup list is picked.
        find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class).performItemClick(null, 0, 0);
        root.findViewById(R.id.tv_confirm).performClick();
        await(() -> texts(row(page, "Amy")).contains("便便"));
        // The row shows the batch time and the choice right after Amy's name.
        assertTrue(texts(row(page, "Amy")), texts(row(page, "Amy")).contains("Amy\n09:30\n便便\n"));

        // The push table: washed and not napped, Amy is ticked under 盥 and not under 睡.
        ((ViewPager) daily.findViewById(R.id.mViewPager)).setCurrentItem(5);
        DailyPushWeight push = find(root, DailyPushWeight.class);
        await(() -> texts(push).contains("Amy"));
        java.util.List<String> columns = java.util.Arrays.asList(texts(push.findViewById(R.id.topRecyclerView)).split("\n"));
        java.util.List<String> children = java.util.Arrays.asList(texts(push.findViewById(R.id.leftRecyclerView)).split("\n"));
        RecyclerView cells = push.findViewById(R.id.contentRecyclerView);
        // Cells run row by row, so Amy's row starts at her child index times the column count. For
        // example, as child 1 with 4 columns her row starts at cell 4, and the column's index is
        // added to that.
        int amy = children.indexOf("Amy") * columns.size();
        assertEquals(R.mipmap.flag, flagOf(cells, amy + columns.indexOf("盥")));
        assertEquals(R.mipmap.flag2, flagOf(cells, amy + columns.indexOf("睡")));
    }

    /** The flag image of the table's cell at index (the list, an XRecyclerView, has its refresh header before the cells). */
    private static int flagOf(RecyclerView cells, int index) {
        java.util.ArrayList<View> flags = new java.util.ArrayList<>();
        // Only children with an iv_Select are table cells, which skips the list's refresh header.
        // Only laid-out cells are children, so the cell checked must be on screen.
        for (int i = 0; i < cells.getChildCount(); i++) {
            View flag = cells.getChildAt(i).findViewById(R.id.iv_Select);
            if (flag != null) flags.add(flag);
        }
        // The index counts table cells only, and the returned value is the resource id the cell's
        // background drawable was created from.
        return shadowOf(flags.get(index).getBackground()).getCreatedFromResId();
    }
}
