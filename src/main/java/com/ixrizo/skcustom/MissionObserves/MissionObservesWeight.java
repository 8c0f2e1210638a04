/*
 * Custom LinearLayout that shows a two-level expandable list: outer rows of TotalData, each
 * opening to its FiveData entries, drawn by RcvAdapter. setData brings the data in and shares the
 * same list with the adapter, and upDataChild swaps the student list under one FiveData and
 * redraws. A click on a FiveData entry comes back up as a pair of indices. This view turns those
 * indices into the checked students of that entry before calling its TargetOnClickListener. A
 * click on a single student is passed on unchanged to the TargetChildOnClickListener.
 */
package com.ixrizo.skcustom.MissionObserves;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.SkRecycleView.divider.XHorizontalDividerItemDecoration;
import com.evlavan.skbaselibrary.util.DensityUtil;
import com.ixrizo.skcustom.MissionObserves.Bean.FiveData;
import com.ixrizo.skcustom.MissionObserves.Bean.StudentBean;
import com.ixrizo.skcustom.MissionObserves.Bean.TotalData;
import com.ixrizo.skcustom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看任务目标
 */
public class MissionObservesWeight extends LinearLayout {

    private Context context;
    private RecyclerView rcv;
    private RcvAdapter rcvAdapter;
    private TargetOnClickListener targetOnClickListener;
    private TargetChildOnClickListener targetChildOnClickListener;
    /**
     * Top-level data. Each TotalData holds a five list, and each FiveData holds its students. The
     * indices named fourIndex and fiveIndex select these two levels.
     */
    private List<TotalData> list;

    /**
     * Each shorter constructor delegates to the three-argument one, which builds the view; the
     * later context assignment sets the same value again.
     */
    public MissionObservesWeight(Context context) {
        this(context, null);
        this.context = context;
    }

    public MissionObservesWeight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public MissionObservesWeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * Inflates the layout into this view, then sets up the list with a vertical linear layout, a
     * grey divider of 0.3 sp converted to pixels, and the adapter.
     */
    private void initView(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.mission_observes_activity, this, true);

        rcv = findViewById(R.id.rcv);
        rcv.setLayoutManager(new LinearLayoutManager(context));
        rcv.addItemDecoration(new XHorizontalDividerItemDecoration.Builder(context)
                .size(DensityUtil.sp2px(context, 0.3f))
                .color(Color.parseColor("#E1E1E1"))
                .build());
        rcvAdapter = new RcvAdapter(context);
        rcv.setAdapter(rcvAdapter);
        // The adapter reports an outer row index and an index within that row's five list; the
        // checked students there are looked up before the outer listener runs.
        rcvAdapter.setOnClickListener(new RcvAdapter.TargetFourOnClickListener() {
            @Override
            public void TargetOnClickListener(int fourIndex, int fiveIndex) {
                if (targetOnClickListener != null) {
                    targetOnClickListener.TargetOnClickListener(ScreenChildren(fourIndex, fiveIndex), fourIndex, fiveIndex);
                }
            }
        });
        // Here position is the outer row index and item is the index in its five list, as
        // RcvAdapter sends them.
        rcvAdapter.setTargetFourChildOnClickListener(new RcvAdapter.TargetFourChildOnClickListener() {
            @Override
            public void OnTargetOnClickListener(Integer studentId, int position, int item) {
                if (targetChildOnClickListener != null) {
                    targetChildOnClickListener.OnTargetOnClickListener(studentId, position, item);
                }
            }
        });
    }

    /**
     * Returns the students of list[fourIndex].fiveList[fiveIndex] whose isCheck is true. For example,
     * checks of true, false, true give two students. If the FiveData has no students, the result
     * is null rather than an empty list. Requires setData first and both indices in range.
     */
    private List<StudentBean> ScreenChildren(int fourIndex, int fiveIndex) {
        List<FiveData> fiveList = list.get(fourIndex).getFiveList();
        FiveData fiveData = fiveList.get(fiveIndex);
        List<StudentBean> studentBeanList = fiveData.getStudentBeanList();
        if (studentBeanList != null && studentBeanList.size() > 0) {
            List<StudentBean> studentBeans = new ArrayList<>();
            for (int i = 0; i < studentBeanList.size(); i++) {
                StudentBean studentBean = studentBeanList.get(i);
                if (studentBean.isCheck()) {
                    studentBeans.add(studentBean);
                }
            }
            return studentBeans;
        }
        return null;
    }

    public TargetOnClickListener getTargetOnClickListener() {
        return targetOnClickListener;
    }

    public void setTargetOnClickListener(TargetOnClickListener targetOnClickListener) {
        this.targetOnClickListener = targetOnClickListener;
    }

    public TargetChildOnClickListener getTargetChildOnClickListener() {
        return targetChildOnClickListener;
    }

    public void setTargetChildOnClickListener(TargetChildOnClickListener targetChildOnClickListener) {
        this.targetChildOnClickListener = targetChildOnClickListener;
    }

    /**
     * A null argument is ignored, so the previous data and rows stay shown.
     */
    public void setData(List<TotalData> domain) {
        if (domain != null) {
            this.list = domain;
            rcvAdapter.setData(this.list);
        }
    }

    /**
     * Returns the stored list itself, or null before any non-null setData.
     */
    public List<TotalData> getData() {
        if (list != null) {
            return list;
        } else {
            return null;
        }
    }

    /**
     * Requires setData first and both indices in range. The notify rebinds every outer row, and
     * each rebind builds a fresh inner adapter from the updated five list, so the new students
     * show.
     */
    public void upDataChild(List<StudentBean> studentBeanList, int fourIndex, int fiveIndex) {
        list.get(fourIndex).getFiveList().get(fiveIndex).setStudentBeanList(studentBeanList);
        rcvAdapter.notifyDataSetChanged();
    }

    public interface TargetOnClickListener {
        void TargetOnClickListener(List<StudentBean> list, int fourIndex, int fiveIndex);
    }

    public interface TargetChildOnClickListener {
        void OnTargetOnClickListener(Integer studentId, int position, int item);
    }
}
