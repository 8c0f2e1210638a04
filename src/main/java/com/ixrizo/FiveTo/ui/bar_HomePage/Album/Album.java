/*
 * Shows the user's cloud album as a three-column grid of photos grouped by month, newest first,
 * and lets them select photos and batch-delete them. list() fetches the album through DcimApi,
 * optionally filtered by a year-month picked in the top bar. It stores the response in dcimData,
 * and getGroups() and getSort() then turn it into month groups and push them into the shared
 * adapter. Header clicks switch a group in and out of selection mode, and child clicks toggle
 * single photos while that mode is on. The delete buttons send the adapter's selected ids to
 * delBatch(), which reloads the album on success.
 */
package com.ixrizo.FiveTo.ui.bar_HomePage.Album;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.ixrizo.SkRecycleView.XRecyclerView;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.SkRecycleView.group.GroupedRecyclerViewAdapter;
import com.ixrizo.FiveTo.Adapter.DcimAdapter.GroupedGridSpanListAdapter;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.Http.OkHttpException;
import com.ixrizo.FiveTo.net.Http.RequestParams;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.DcimApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Dcim.DcimAttach;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Dcim.DcimData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Dcim.SortData;
import com.ixrizo.FiveTo.ui.Login.Login;
import com.ixrizo.FiveTo.util.Time;
import com.ixrizo.james.wheelpicker.DatePicker;
import com.ixrizo.james.wheelpicker.contract.OnDatePickedListener;
import com.ixrizo.james.wheelpicker.entity.DateEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Album extends AppCompatActivity {
    private LinearLayout deleteAll,delete;
    private QMUITopBar qmuiTopBar;
    private XRecyclerView Photo;
    private GroupedGridSpanListAdapter adapter;
    /**
     * Latest album response, written by list() on success and read by getGroups(); it stays null
     * until the first response arrives.
     */
    private DcimData dcimData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one__album);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        init();
        // start() must run after init(), because it uses the views init() looks up.
        start();
    }
    private void init(){
        qmuiTopBar=findViewById(R.id.TopBar);
        Photo=findViewById(R.id.rcy_Photo);
        deleteAll=findViewById(R.id.ll_deleteAll);
        delete=findViewById(R.id.ll_delete);
    }
    private void start(){
        TopBar();
        SetPhoto();
        // SetPhoto() runs first so the adapter exists before the first response calls getGroups()
        // and notifyDataSetChanged().
        list(null);
    }
    private void SetPhoto() {
        Photo.setPullRefreshEnabled(true);
        Photo.setLoadingMoreEnabled(false);
        // dcimData is still null here, so getGroups() skips both branches that touch the
        // not-yet-assigned adapter and returns an empty list.
        adapter=new GroupedGridSpanListAdapter(this,getGroups());
        // Header click toggles the group's selection mode
        adapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener<SortData>() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, HelperRecyclerViewHolder holder, int groupPosition, SortData item) {
                // A null value is treated like 0, so a group that has never been toggled enters
                // selection mode on its first click.
                if (Album.this.adapter.getHeaderSelect(groupPosition)!=null&&Album.this.adapter.getHeaderSelect(groupPosition)!=0 ) {
                    // Leave selection mode and clear all selected children
                    Album.this.adapter.setHeaderSelect(groupPosition, 0);
                    Album.this.adapter.setChildSelectAll(0);
                }else {
                    Album.this.adapter.setHeaderSelect(groupPosition, 1);
                }
            }
        });
        adapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener<SortData>() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, HelperRecyclerViewHolder holder, int groupPosition, int childPosition, SortData item) {
                // Children can only be toggled while in selection mode
                if (item.getSelectButton()==1) {
                                                    if (Album.this.adapter.getChildSelect(groupPosition, childPosition) != null && Album.this.adapter.getChildSelect(groupPosition, childPosition) != 0) {
                                                        Album.this.adapter.setChildSelect(groupPosition, childPosition, 0);
                                                    } else {
                                                        Album.this.adapter.setChildSelect(groupPosition, childPosition, 1);
                                                    }
                }
            }
        });
        // Three columns; the grouped adapter decides how headers span the row.
        Photo.setLayoutManager(new GridLayoutManager(this,3));
        Photo.setAdapter(adapter);
        Photo.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // list() is asynchronous, so refreshComplete() runs as soon as the request is
                // queued, before the new data arrives.
                list(null);
                Photo.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // Load-more is disabled above, so this only logs.
                System.out.println("\u4e91\u76f8\u518c\u52a0\u8f7d");
            }

        });
    }
    /**
     * Sets the title, a back button that finishes the activity, and a date button that reloads the
     * album for the chosen year and month.
     */
    private void TopBar(){
        qmuiTopBar.setTitle("\u4e91\u76f8\u518c");
        qmuiTopBar.addLeftImageButton(R.mipmap.back1, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });
        // Right button opens a year/month picker to filter the album
        qmuiTopBar.addRightImageButton(R.drawable.dcim_date,R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePicker picker=new DatePicker(Album.this);
                picker.setBodyWidth(280);
                picker.getWheelLayout().setDateMode(1);
                picker.getWheelLayout().setRange(DateEntity.yearOnFuture(30),DateEntity.yearOnformerly(30));
                picker.getWheelLayout().setDefaultValue(DateEntity.today());
                picker.getWheelLayout().setDateLabel("\u5e74","\u6708","");
                picker.setOnDatePickedListener(new OnDatePickedListener() {
                    @Override
                    public void onDatePicked(int year, int month, int day) {
                        // Pads the month to two digits, so month 3 produces a "-03" suffix and
                        // month 11 produces "-11"; the day value is ignored.
                        if (month>=10){
                            list(year+"-"+month);
                        }else {
                            list(year+"-0"+month);
                        }

                    }
                });
                TextView titleView=picker.getTitleView();
                titleView.setText("\u9009\u62e9\u5e74\u6708");
                titleView.setTextColor(Color.BLACK);
                titleView.setTextSize(20);
                picker.show();
            }
        });
    }
    /**
     * Called after every successful list response, so the delete buttons do nothing until the
     * first load succeeds and are re-bound on each reload.
     */
    private void setOnClickListener(){
        deleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null id value from the adapter means nothing is selected, so a toast is shown
                // and no request is sent.
                if (adapter.getBatchChildId()==null){
                    Toast.makeText(Album.this,"\u8bf7\u81f3\u5c11\u9009\u62e9\u4e00\u4e2a\u5b69\u5b50",Toast.LENGTH_LONG).show();
                    return;
                }
                delBatch();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.getBatchChildId()==null){
                    Toast.makeText(Album.this,"\u8bf7\u81f3\u5c11\u9009\u62e9\u4e00\u4e2a\u5b69\u5b50",Toast.LENGTH_LONG).show();
                    return;
                }
                delBatch();
            }
        });
    }

    /**
     * The returned list is always empty. Sorted groups reach the adapter only through setList().
     * If the response has no items, the adapter's groups are cleared.
     */
    public ArrayList<SortData> getGroups() {
        ArrayList<SortData> list = new ArrayList<>();

        // getSort() is called only for a non-empty list, so its null return for empty input never
        // reaches setList().
        if(dcimData!=null&&dcimData.getList().size()!=0) {
           List<SortData> sortDcim = getSort(dcimData.getList());
            adapter.setList(sortDcim);
        } else if (dcimData!=null&&adapter.getList()!=null) {
            adapter.getList().clear();
        }
        return list;
    }
    /*
     * Sorts the attachments newest first and groups consecutive ones by month.
     */
    public List<SortData> getSort(List<DcimAttach> list) {
        // Returns null for null or empty input. Otherwise it sorts the caller's list in place and
        // returns groups in newest-first order, each starting with selectButton 0 so its children
        // are not selectable.
        if (list == null || list.size() == 0) {
            return null;
        }
        List<SortData> sorts = null;
        // Sorts by addTime in descending order; for times 5, 9 and 7 the order becomes 9, 7, 5.
        Collections.sort(list, new Comparator<DcimAttach>() {
            @Override
            public int compare(DcimAttach o1, DcimAttach o2) {
                // The < comparison unboxes both Long values, while equality is checked with
                // longValue() so two equal times compare as 0 rather than as distinct objects.
                return o1.getAddTime() < o2.getAddTime() ? 1 :
                        o1.getAddTime().longValue() == o2.getAddTime().longValue() ? 0 : -1;
            }
        });
        for (int i = 0; i < list.size(); i++) {
            if (sorts == null) {
                sorts = new ArrayList<>();
                // Only reached when i is 0, so list.get(0) is the current item and opens the first
                // group.
                Integer[] date = Time.getSortYearMonth(list.get(0).getAddTime());
                SortData withDate = new SortData(date[0], date[1]);
                List<DcimAttach> dcim = new ArrayList<>();
                dcim.add(list.get(0));
                withDate.setList(dcim);
                withDate.setSelectButton(0);
                sorts.add(withDate);
            } else {
                // The list is sorted, so comparing each item with its predecessor is enough. A
                // change in the year or month value starts a new group.
                Integer[] date1 = Time.getSortYearMonth(list.get(i - 1).getAddTime());
                Integer[] date2 = Time.getSortYearMonth(list.get(i).getAddTime());
                if (isSameMonth(date1, date2)) {
                    // Appends to the most recent group. For months 5, 5, 4 in sorted order, the
                    // second item joins the first group and the third starts a second group.
                    sorts.get(sorts.size() - 1).getList().add(list.get(i));
                } else {
                    // Start a new month group
                    SortData withDate = new SortData(date2[0], date2[1]);
                    List<DcimAttach> dcim = new ArrayList<>();
                    dcim.add(list.get(i));
                    withDate.setList(dcim);
                    withDate.setSelectButton(0);
                    sorts.add(withDate);
                }
            }
        }
        return sorts;
    }

    /**
     * Compares index 0 and index 1 of the two arrays that Time.getSortYearMonth returns, with
     * equals() because they are Integer objects.
     */
    private boolean isSameMonth(Integer[] addTime, Integer[] addTime1) {
        return addTime1[0].equals(addTime[0]) && addTime1[1].equals(addTime[1]);
    }
    /**
     * Requests the album list. A null date sends no yearMonth filter; otherwise it is sent in the
     * year-dash-two-digit-month form built by the picker.
     */
    private void list(String date){
        RequestParams params=new RequestParams();
        if (date!=null)
        params.put("yearMonth",date);
        DcimApi.list(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // A null response leaves the current data and grid unchanged.
                if (responseObj!=null){
                    dcimData=(DcimData)responseObj;
                    getGroups();
                    adapter.notifyDataSetChanged();
                    setOnClickListener();
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                // Codes -1 to -4 and 500 only show the server message; any other code except -5 is
                // ignored.
                if (e.getEcode() == -1 || e.getEcode() == -2 || e.getEcode() == -3 || e.getEcode() == -4 || e.getEcode() == 500) {
                    Toast.makeText(Album.this, e.getEmsg(), Toast.LENGTH_SHORT).show();
                } else if (e.getEcode() == -5) {
                    Toast.makeText(Album.this, e.getEmsg(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(Album.this, Login.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Deletes the adapter's selected photos in one request, then reloads the unfiltered album. A
     * month filter chosen earlier is therefore dropped.
     */
    private void delBatch(){
        RequestParams params = new RequestParams();
        // Sends whatever value the adapter returns for the selected children; the click handlers
        // have already rejected null.
        params.put("classPhotoIDs",adapter.getBatchChildId());
        DcimApi.delBatch(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                Toast.makeText(Album.this, "\u5220\u9664\u6210\u529f", Toast.LENGTH_LONG).show();
                // Reloading with list(null) rebuilds the groups from the server, which also clears
                // the deleted items from the grid.
                list(null);
            }

            @Override
            public void onFailure(OkHttpException e) {
                if (e.getEcode() == -1 || e.getEcode() == -2 || e.getEcode() == -3 || e.getEcode() == -4 || e.getEcode() == 500) {
                    Toast.makeText(Album.this, e.getEmsg(), Toast.LENGTH_SHORT).show();
                } else if (e.getEcode() == -5) {
                    Toast.makeText(Album.this, e.getEmsg(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(Album.this, Login.class);
                    startActivity(intent);
                }
            }
        });
    }
}
