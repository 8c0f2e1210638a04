/*
 * Parses one record from JSON with Gson, shows it through Ability_Record_Adapter in a
 * RecyclerView, and checks its tags, counts and like handling. The row lays out one tag per region
 * name. A zero comment count shows a word, not a number. updatePraise raises the shown like count
 * and sets the stored praise status.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.Record;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.RecordList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** A record row of the observation tab: its ability tags, and the like count a tap changes. */
@RunWith(RobolectricTestRunner.class)
public class AbilityRecordAdapterTest {

    @Test
    public void rowShowsItsAbilitiesAndCountsALike() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The record has two likes, no comments and two regions, 健康 and 艺术.
        RecordList record = new Gson().fromJson("{\"postID\":7,\"title\":\"Blocks\",\"addTime\":1765000000,\"praiseNum\":2,"
                + "\"commentNum\":0,\"regionList\":[\"健康\",\"艺术\"],\"addUserInfo\":{\"userID\":101,\"realName\":\"Ms. Li\",\"headImgUrl\":\"\"}}",
                RecordList.class);
        List<RecordList> list = new ArrayList<>();
        list.add(record);
        Ability_Record_Adapter adapter = new Ability_Record_Adapter(activity, null, null, null);
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        // The list is given after the adapter is attached, and the idle below lets the row bind.
        adapter.setListAll(list);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // fl_hotword holds one child view per region, in list order, so child 1 is the second
        // region.
        ViewGroup tags = rv.getChildAt(0).findViewById(R.id.fl_hotword);
        assertEquals("艺术", ((TextView) tags.getChildAt(1)).getText().toString());
        // With commentNum 0 the count view shows the word 评论 rather than "0".
        assertEquals("评论", text(rv, R.id.tv_comment_count));
        assertEquals("2", text(rv, R.id.tv_praise_count));

        // A like on row 0 raises the count from 2 to 3 and sets its praise status to 1.
        adapter.updatePraise(0, true);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", text(rv, R.id.tv_praise_count));
        assertEquals(Integer.valueOf(1), adapter.getPraiseStatus(0));
    }

    /**
     * Reads from the first child view, the only row bound here.
     */
    private static String text(RecyclerView rv, int id) {
        return ((TextView) rv.getChildAt(0).findViewById(id)).getText().toString();
    }
}
