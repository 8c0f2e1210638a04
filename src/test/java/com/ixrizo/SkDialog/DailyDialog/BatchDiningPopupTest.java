/*
 * Opens BatchDiningPopup the way a panel builder does, then plays the started PanelDialog activity
 * from its intent: it picks the second child, opens the amount panel, chooses half, confirms and
 * reads back the result code and extras. Each child starts with a dining number of 1, so the
 * result shows whether the chosen amount replaced it.
 */
package com.ixrizo.SkDialog.DailyDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavan.skbaselibrary.data.Info.DiningInfo;
import com.ixrizo.PanelDialog.PanelDialog;
import com.ixrizo.SkDialog.R;
import com.ixrizo.staticpage.Data.Info.StudentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BatchDiningPopupTest {

    /**
     * Each child starts with dining number 1 and the name 全吃.
     */
    private static BatchDiningData child(String id, String name) {
        BatchDiningData data = new BatchDiningData();
        data.setStudentInfo(new StudentInfo(id, name, ""));
        DiningInfo dining = new DiningInfo();
        dining.setDiningNumber(1f);
        dining.setDiningName("全吃");
        data.setDiningInfo(dining);
        return data;
    }

    /**
     * A RecyclerView makes no holders until measured and laid out, so it is sized first; id 0
     * clicks the whole row, and the looper is idled afterwards so posted updates run.
     */
    private static void click(RecyclerView rv, int position, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        (id == 0 ? holder.itemView : holder.itemView.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chosenChildrenAndAmountComeBackToTheCaller() throws Exception {
        // The panel opened as DailyActivity opens it for a batch lunch.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<BatchDiningData> children = new ArrayList<>();
        children.add(child("201", "Tom"));
        children.add(child("202", "Amy"));
        Bundle bundle = new Bundle();
        bundle.putString("batchDiningTypeName", "午餐");
        bundle.putInt("batchDiningType", 3);
        bundle.putParcelableArrayList("batchDiningData", children);
        new PanelDialog.Builder(host).setDraggable(true).setFullPanel(true).setOutsideTouchable(true)
                .setPanelFragmentBuilder(BatchDiningPopup.newBuilder(bundle)).show();
        // show starts PanelDialog for a result rather than drawing in place; Robolectric only
        // records the intent, so the activity is built from it.
        Intent opened = shadowOf(host).getNextStartedActivityForResult().intent;
        PanelDialog panel = Robolectric.buildActivity(PanelDialog.class, opened).setup().get();

        click(panel.findViewById(R.id.rv), 1, R.id.iv_checked);         // Amy
        panel.findViewById(R.id.mRelativeLayout1).performClick();        // the amount panel
        shadowOf(Looper.getMainLooper()).idle();
        List<androidx.fragment.app.Fragment> shown = panel.getSupportFragmentManager().getFragments();
        // The newest fragment is the amount panel; its rows follow DiningValueType order, so
        // HALF's ordinal is its position.
        click(shown.get(shown.size() - 1).getView().findViewById(R.id.rv), DiningValueType.HALF.ordinal(), 0);
        panel.findViewById(R.id.tv_Sure).performClick();
        // The real sleep and the 500 ms looper advance let delayed work on either clock run before
        // the result is read.
        Thread.sleep(1300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // Only the chosen child comes back, with meal type 3 and the half amount 0.5 in place of
        // 1.
        assertEquals(10100, shadowOf(panel).getResultCode());
        Intent result = shadowOf(panel).getResultIntent();
        assertEquals(3, result.getIntExtra("batchDiningType", 0));
        List<BatchDiningData> chosen = result.getParcelableArrayListExtra("batchDiningData");
        assertEquals(1, chosen.size());
        assertEquals("Amy", chosen.get(0).getStudentInfo().getRealName());
        assertEquals(0.5f, chosen.get(0).getDiningInfo().getDiningNumber(), 0.001f);
    }
}
