/*
 * Robolectric test that puts a MissionObservesWeight in a bare activity and gives it one expanded
 * four-level group holding one five-level item with two children. It then reads back the level
 * line and the number of child rows, taps rl_select, and checks what reaches the target listener.
 * The listener must be set and the main looper idled before the views are read or clicked.
 */
package com.ixrizo.skcustom.MissionObserves;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.skcustom.MissionObserves.Bean.FiveData;
import com.ixrizo.skcustom.MissionObserves.Bean.StudentBean;
import com.ixrizo.skcustom.MissionObserves.Bean.TotalData;
import com.ixrizo.skcustom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The goals of an observation: a fifth-level ability shows each of its children and, tapped, hands on those checked for it. */
@RunWith(RobolectricTestRunner.class)
public class MissionObservesWeightTest {

    /**
     * Builds a StudentBean with only id, name and the checked flag set; the flag decides whether
     * the child is handed on by the tap.
     */
    private static StudentBean child(int id, String name, boolean check) {
        StudentBean bean = new StudentBean();
        bean.setId(id);
        bean.setName(name);
        bean.setCheck(check);
        return bean;
    }

    @Test
    public void tappedAbilityHandsOnItsCheckedChildren() {
        // setup() takes the activity through create, start and resume, so setContentView attaches
        // the weight to a live window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MissionObservesWeight weight = new MissionObservesWeight(activity);
        activity.setContentView(weight);
        FiveData five = new FiveData();
        five.setClassFiveName("Enjoys group games");
        five.setCurrentLevel("B");
        five.setStudentBeanList(new ArrayList<>(Arrays.asList(child(201, "Tom", true), child(202, "Amy", false))));
        TotalData four = new TotalData();
        four.setClassFourName("Mood");
        // The group is marked expanded; the assertions below expect its five-level item and
        // children to be laid out.
        four.setExpand(true);
        four.setFiveList(Collections.singletonList(five));
        weight.setData(Collections.singletonList(four));
        List<Object> picked = new ArrayList<>();
        // The listener records the list, fourIndex and fiveIndex in that order, so picked.get(0)
        // is the list and picked.subList(1, 3) the two indexes.
        weight.setTargetOnClickListener((list, fourIndex, fiveIndex) -> picked.addAll(Arrays.asList(list, fourIndex, fiveIndex)));
        // Runs the work posted to the main thread, such as RecyclerView layout, before the views
        // are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        // The level line is a fixed prefix, a tab, the level "B" from the five-level item, a tab
        // and a fixed suffix.
        assertEquals("水平\tB\t(中班参考)", ((TextView) weight.findViewById(R.id.tv_level)).getText().toString());
        // Both children get a row, checked or not: two rows for Tom and Amy.
        assertEquals(2, ((RecyclerView) weight.findViewById(R.id.rv_student)).getChildCount());
        weight.findViewById(R.id.rl_select).performClick();
        // Only checked children come through: Tom (true) does and Amy (false) does not, which
        // leaves one entry.
        List<StudentBean> children = (List<StudentBean>) picked.get(0);
        assertEquals(1, children.size());
        assertEquals("Tom", children.get(0).getName());
        // Both indexes are 0 because the data holds one four-level group with one five-level item.
        assertEquals(Arrays.asList(0, 0), picked.subList(1, 3));
    }
}
