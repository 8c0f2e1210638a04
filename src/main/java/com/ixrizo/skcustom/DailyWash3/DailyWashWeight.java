/*
 * Shows a horizontal tab row of wash batches above a vertical content list, and keeps both in step
 * inside one shared Daily3Data. setData gives the batch list to the top adapter and the content
 * rows to the content adapter. Each ContentData holds one ContentItemData per batch at the same
 * index, so AddRow, DeleteRow and update change the batch list and every row's list at that index
 * together. They edit the lists in place and then notify both adapters. A tap in the content list
 * flips one item's plan flag. Every edit throws until setData has supplied data.
 */
package com.ixrizo.skcustom.DailyWash3;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavan.skbaselibrary.util.Resources;
import com.ixrizo.SkRecycleView.divider.XHorizontalDividerItemDecoration;
import com.ixrizo.james.wheelpicker.TimePicker;
import com.ixrizo.james.wheelpicker.contract.OnTimePickedListener;
import com.ixrizo.james.wheelpicker.entity.TimeEntity;
import com.ixrizo.james.wheelpicker.impl.UnitTimeFormatter;
import com.ixrizo.james.wheelpicker.widget.TimeWheelLayout;
import com.ixrizo.skcustom.DailyWash3.Bean.BatchTimeList;
import com.ixrizo.skcustom.DailyWash3.Bean.ContentData;
import com.ixrizo.skcustom.DailyWash3.Bean.ContentItemData;
import com.ixrizo.skcustom.DailyWash3.Bean.Daily3Data;
import com.ixrizo.skcustom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:盥洗权重Weight
 */
public class DailyWashWeight extends LinearLayout {
    private TextView tvLeftTitle;
    private RecyclerView rvTabRight;
    private LinearLayout llTopRoot;
    private RecyclerView recyclerContent;
    private Daily3_TopTitleAdapter topTabAdpater;
    private Daily3_ContentAdapter contentAdapter;
    /**
     * 当前展示的数据
     */
    private Daily3Data data;

    public DailyWashWeight(Context context) {
        this(context, null);
    }

    public DailyWashWeight(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain into this one, so the layout is inflated exactly once
     * whichever constructor is used.
     */
    public DailyWashWeight(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with attachToRoot true makes the inflated views children of this LinearLayout,
        // which lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.dailywash3_parent, this, true);
        //左上角标题
        tvLeftTitle = findViewById(R.id.tv_left_title);
        //右上角列表
        rvTabRight = findViewById(R.id.rv_tab_right);
        //悬浮层
        llTopRoot = findViewById(R.id.ll_top_root);
        //下方主要展示列表
        recyclerContent = findViewById(R.id.recycler_content);
        //创建
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // HORIZONTAL is the constant inherited from LinearLayout; it equals the RecyclerView
        // horizontal orientation value.
        linearLayoutManager.setOrientation(HORIZONTAL);//横向
        rvTabRight.setLayoutManager(linearLayoutManager);
        // Wires the three tab events: the add tab appends a batch, a confirmed delete removes one,
        // and a tap on a tab opens a time picker for that tab.
        topTabAdpater = new Daily3_TopTitleAdapter(context).setOnAddListener(new Daily3_TopTitleAdapter.OnAddCallBack() {
            @Override
            public void OnAddClick() {
                System.out.println("添加按钮被点击了!");
                AddRow();
            }
        }).setOnDeleteListener(new Daily3_TopTitleAdapter.OnDeleteCallBack() {
            @Override
            public void OnDeleteClick(int position) {
                System.out.println("删除按钮被点击了!");
                DeleteRow(position);
            }
        }).setOnItemListener(new Daily3_TopTitleAdapter.OnItemCallBack() {
            @Override
            public void onItemClick(int position) {
                System.out.println("修改时间按钮被点击了!");
                // The picker is built on the Activity found from the view's context, not on the
                // context itself.
                final TimePicker picker = new TimePicker(Resources.getActivityByContext(context));
                TimeWheelLayout wheelLayout = picker.getWheelLayout();
                wheelLayout.setTimeMode(0);
                wheelLayout.setTimeFormatter(new UnitTimeFormatter());
                TimeEntity now = TimeEntity.now();
                // The wheels start at the current time when they open.
                wheelLayout.setDefaultValue(now);
                wheelLayout.setResetWhenLinkage(false);
                picker.setOnTimePickedListener(new OnTimePickedListener() {
                    @Override
                    public void onTimePicked(int hour, int minute, int second) {
                        System.out.println(hour + "-" + minute + "-" + second);
                        // Stores hour and minute as plain numbers joined by a colon and drops the
                        // seconds; 9 and 5 give "9:5". The position is the tab index, which update
                        // also uses inside every content row.
                        update(position,hour+":"+minute);
                    }
                });
                picker.setTitle("请选择盥洗提示时间");
                picker.show();
            }
        });
        rvTabRight.setAdapter(topTabAdpater);

        recyclerContent.setLayoutManager(new LinearLayoutManager(context));
        recyclerContent.setHasFixedSize(true);
        XHorizontalDividerItemDecoration divider = new XHorizontalDividerItemDecoration.Builder(context)
                .size(3)
                .color(Color.parseColor("#F6F6F6"))
                .build();
        recyclerContent.addItemDecoration(divider);
        // The content adapter also receives the tab RecyclerView; its item callback passes the row
        // index and the item index within that row.
        contentAdapter = new Daily3_ContentAdapter(context, rvTabRight).setOnItemClickListener(new Daily3_ContentAdapter.OnItemListener() {
            @Override
            public void onItemClick(int parentPosition, int itemPosition) {
                updatePlan(parentPosition, itemPosition);
            }
        });
        recyclerContent.setAdapter(contentAdapter);
    }

    /**
     * A null argument is ignored and the previous data is kept.
     */
    public void setData(Daily3Data data) {
        if (data != null) {
            this.data = data;
            //上面标题选项数据
            topTabAdpater.setData(this.data.getBatchTimeList());
            //下面标题选项数据
            contentAdapter.setDatas(this.data.getContentData());
        }
    }

    public Daily3Data getData() {
        return this.data;
    }

    /**
     * 添加一行
     */
    private void AddRow() {
        // All edits need data from setData; without it they throw instead of building a new
        // Daily3Data.
        if (data == null) {
            throw new RuntimeException(this + "Daily3Data数据为空!");
        }
        List<BatchTimeList> batchTimeList = data.getBatchTimeList();
        if ( batchTimeList!= null) {
            // The new batch number is the last one plus one. For example, after batches 1, 2 and 4
            // it is 5. It is not the list size.
            if (batchTimeList.size() > 0) {
                BatchTimeList lastBatch = batchTimeList.get(batchTimeList.size() - 1);
                //第几次次数
                BatchTimeList Model = new BatchTimeList();
                Model.setLavatoryBatchNumber(lastBatch.getLavatoryBatchNumber() + 1);
                Model.setLavatoryTime("设置时间");
                batchTimeList.add(Model);
            } else {
                BatchTimeList newBatch = new BatchTimeList();
                //第几次次数
                newBatch.setLavatoryBatchNumber(1);
                newBatch.setLavatoryTime("设置时间");
                batchTimeList.add(newBatch);
            }
        } else {
            // The new list has to be given to both data and the top adapter, because the adapter
            // still holds the old null reference.
            batchTimeList = new ArrayList<>();
            //第几次次数
            BatchTimeList newBatch = new BatchTimeList();
            newBatch.setLavatoryBatchNumber(1);
            newBatch.setLavatoryTime("设置时间");
            batchTimeList.add(newBatch);
            data.setBatchTimeList(batchTimeList);
            topTabAdpater.setData(batchTimeList);
        }
        //今天使用还是不使用
        List<ContentData> contentDataList = data.getContentData();
        //遍历ContentData下面的集合为空创建新集合，否则修改
        for (int i = 0; i < contentDataList.size(); i++) {
            // Every content row gets one new item to match the new batch, with plan flag 0 and
            // number equal to the row's last number plus one, or 1 for an empty row.
            ContentData contentData = contentDataList.get(i);
            //ContentData下面具体盥洗计划
            List<ContentItemData> contentItemDataList = contentData.getBatchTimeList();
            if (contentItemDataList != null&&contentItemDataList.size()>0) {
                ContentItemData contentItemData = new ContentItemData();
                contentItemData.setIsPlan(0);
                contentItemData.setNumber(contentItemDataList.get(contentItemDataList.size() - 1).getNumber() + 1);
                contentItemDataList.add(contentItemData);
            } else {
                contentItemDataList = new ArrayList<>();
                ContentItemData contentItemData = new ContentItemData();
                contentItemData.setIsPlan(0);
                contentItemData.setNumber(1);
                contentItemDataList.add(contentItemData);
                // A freshly created list is stored back on the row; otherwise the appended item
                // would not be reachable from data.
                contentData.setBatchTimeList(contentItemDataList);
            }
        }
        // Both adapters are notified because both the batch list and every row grew by one.
        topTabAdpater.notifyDataSetChanged();
        contentAdapter.notifyDataSetChanged();
    }

    /**
     * 修改时间标记位
     *
     * @param position 元素位置
     * @param time     时间
     */
    private void update(int position, String time) {
        if (data == null) {
            throw new RuntimeException(this + "Daily3Data数据为空!");
        }
        // The same position indexes the batch list and each row's item list, which only works
        // because AddRow and DeleteRow keep them the same length and order.
        data.getBatchTimeList().get(position).setLavatoryTime(time);
        List<ContentData> contentDataList = data.getContentData();
        for (int i = 0; i < contentDataList.size(); i++) {
            ContentData contentData = contentDataList.get(i);
            List<ContentItemData> contentItemDataList = contentData.getBatchTimeList();
            contentItemDataList.get(position).setTime(time);
        }
        topTabAdpater.notifyDataSetChanged();
        contentAdapter.notifyDataSetChanged();
    }

    /**
     * 修改盥洗计划
     *
     * @param parentPosition ContentData下标
     * @param position       ContentItemData下标
     */
    private void updatePlan(int parentPosition, int position) {
        if (data == null) {
            throw new RuntimeException(this + "Daily3Data数据为空!");
        }
        List<ContentData> contentDataList = data.getContentData();
        // parentPosition selects the content row, and position selects the batch item inside that
        // row.
        ContentItemData item = contentDataList.get(parentPosition).getBatchTimeList().get(position);
        //切换是否执行计划
        item.setIsPlan(item.getIsPlan() == 1 ? 0 : 1);
        contentAdapter.notifyDataSetChanged();
    }

    /**
     * 删除一行
     *
     * @param position 元素位置
     */
    private void DeleteRow(int position) {
        if (data == null) {
            throw new RuntimeException(this + "Daily3Data数据为空!");
        }
        // Removing the same index from the batch list and from each row keeps later indexes
        // aligned. The remaining batch numbers stay as they were: deleting batch 2 from 1, 2, 3
        // leaves 1, 3, and the next AddRow gives 4.
        data.getBatchTimeList().remove(position);
        //今天使用还是不使用
        List<ContentData> list = data.getContentData();
        //遍历ContentData下面的集合删除相应元素
        for (int i = 0; i < list.size(); i++) {
            ContentData contentData = list.get(i);
            List<ContentItemData> contentItemDataList = contentData.getBatchTimeList();
            contentItemDataList.remove(position);
        }
        // Both adapters are refreshed because the tab row and every content row each lost one
        // entry.
        topTabAdpater.notifyDataSetChanged();
        contentAdapter.notifyDataSetChanged();
    }

}
