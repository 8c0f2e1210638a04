/*
 * The constructor inflates one layout and wires three lists into it: a horizontal header list, a
 * vertical list of student names and a six-column grid of cells. setData splits a PushAllData
 * across the three adapters, and getStuList reads the students back out of the grid's groups. A
 * tap on a name goes first to the name adapter's own listener, which turns the position into the
 * student id and zero time passed to the outside listener.
 */
package com.ixrizo.skcustom.DailyPush;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.SkRecycleView.XRecyclerView;
import com.ixrizo.skcustom.DailyPush.Bean.PushAllData;
import com.ixrizo.skcustom.DailyPush.Bean.PushContentData;
import com.ixrizo.skcustom.DailyPush.Bean.PushLeftData;
import com.ixrizo.skcustom.R;
import com.ixrizo.staticpage.Data.Info.StudentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The daily push table: the six record columns on top, the students down the left (a mark for
 * those whose daily was pushed), one cell per student and column. Tapping a student's name hands
 * that student's id and the day's zero time to OnClickListener.OnSure.
 */
public class DailyPushWeight extends LinearLayout {
    private final TopAdapter topAdapter;
    private final LeftAdapter leftAdapter;
    private final ContentAdapter contentAdapter;
    private OnClickListener onClickListener;

    public DailyPushWeight(Context context) {
        this(context, null);
    }

    public DailyPushWeight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DailyPushWeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Attached to this view, so the findViewById calls below find the three lists inside it.
        LayoutInflater.from(context).inflate(R.layout.dailywash_parent, this, true);

        RecyclerView topRecyclerView = findViewById(R.id.topRecyclerView);
        topRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        topAdapter = new TopAdapter(context);
        topRecyclerView.setAdapter(topAdapter);

        RecyclerView leftRecyclerView = findViewById(R.id.leftRecyclerView);
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The callback reads the leftAdapter field, which is assigned by the time any tap can
        // arrive.
        leftAdapter = new LeftAdapter(context).setOnClickListener(new LeftAdapter.OnClickListener() {
            @Override
            public void OnSure(int position) {
                PushLeftData line = leftAdapter.getData().get(position);
                if (onClickListener != null) {
                    // Skipped when no listener has been set, so taps made before
                    // setOnClickListener do nothing.
                    onClickListener.OnSure(line.getStudentID(), line.getZeroTime());
                }
            }
        });
        leftRecyclerView.setAdapter(leftAdapter);

        XRecyclerView contentRecyclerView = findViewById(R.id.contentRecyclerView);
        // Pull-to-refresh and load-more are both turned off, leaving a plain grid.
        contentRecyclerView.setPullRefreshEnabled(false);
        contentRecyclerView.setLoadingMoreEnabled(false);
        // Six spans wrap the cells six to a row, so cell n lands in row n / 6; e.g. cell 13 sits
        // in row 2, column 1, both counted from 0.
        contentRecyclerView.setLayoutManager(new GridLayoutManager(context, 6));
        contentAdapter = new ContentAdapter(context);
        contentRecyclerView.setAdapter(contentAdapter);
    }

    public void setData(PushAllData pushAllData) {
        topAdapter.setTitles(pushAllData.getRowList());
        leftAdapter.setTitles(pushAllData.getLineList());
        contentAdapter.setGroups(pushAllData.getContentDataList());
        // Only the grid is told here that its data changed; the header and name adapters get their
        // data through setTitles.
        contentAdapter.notifyDataSetChanged();
    }

    /**
     * The students of the table, in its order.
     */
    public List<StudentInfo> getStuList() {
        List<StudentInfo> list = new ArrayList<>();
        // Groups without a StudentInfo are skipped, so the result can be shorter than the grid's
        // group list.
        for (PushContentData data : contentAdapter.getGroups()) {
            if (data.getStudentInfo() != null) {
                list.add(data.getStudentInfo());
            }
        }
        return list;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void OnSure(String StuId, Long ZeroTime);
    }
}
