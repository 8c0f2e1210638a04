/*
 * A frozen-header grid: a horizontal title list, a vertical left title list and a four-column
 * content grid whose vertical scrolling is mirrored onto the left list and back. Each of the two
 * vertical lists has a touch listener. On ACTION_DOWN, while the other list is idle, it attaches a
 * scroll listener that replays its own scroll on the other list with scrollBy. On ACTION_UP it
 * detaches that listener again if the list has not moved. setData pushes AllData into the three
 * adapters. The remaining methods read or change the content adapter's groups, and the child-click
 * listener is handed through to that adapter.
 */
package com.ixrizo.skcustom.DilayWash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.SkRecycleView.XRecyclerView;
import com.ixrizo.skcustom.DilayWash.Bean.AllData;
import com.ixrizo.skcustom.DilayWash.Bean.ContentData;
import com.ixrizo.skcustom.DilayWash.Bean.ContentDataItem;
import com.ixrizo.skcustom.R;

import java.util.List;

public class DailyWashWeight extends LinearLayout {
    private TopAdapter topAdapter;
    private RecyclerView topRecyclerView;

    private ContentAdapter contentAdapter;
    private XRecyclerView contentRecyclerView;

    private LeftAdapter leftAdapter;
    private RecyclerView leftRecyclerView;

    /**
     * Only replaced when the incoming AllData has a non-null ID, so an earlier ID survives data
     * that has none.
     */
    private Integer dailyID;
    private ContentAdapter.OnChildSelectClickListener childSelectClickListener;

    public DailyWashWeight(Context context) {
        this(context, null);
    }

    public DailyWashWeight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DailyWashWeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }


    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.dailywash_parent, this, true);

        topRecyclerView = findViewById(R.id.topRecyclerView);
        LinearLayoutManager topLayoutManager = new LinearLayoutManager(context);
        topLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topRecyclerView.setLayoutManager(topLayoutManager);
        // Top title taps only print the position.
        topAdapter = new TopAdapter(context).setItemCallBack(new TopAdapter.OnItemCallBack() {
            @Override
            public void OnItemClick(int position) {
                System.out.println("顶部被点击了:{"+position+"}");
            }
        });
        topRecyclerView.setAdapter(topAdapter);

        leftRecyclerView = findViewById(R.id.leftRecyclerView);
        LinearLayoutManager leftLayoutManager = new LinearLayoutManager(context);
        leftLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        leftAdapter = new LeftAdapter(context);
        leftRecyclerView.setLayoutManager(leftLayoutManager);
        leftRecyclerView.setAdapter(leftAdapter);
        // Forwards only while the left list is itself scrolling. Scrolls pushed into the content
        // list by scrollBy leave that list's state alone, so they are not sent back.
        final RecyclerView.OnScrollListener leftListener = new SelfRemovingOnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    contentRecyclerView.scrollBy(dx, dy);
                }
            }
        };
        leftRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            private int mLastY;

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

                // While the content grid is still settling, touches on the left list are
                // intercepted and consumed, so both lists are never driving each other at once.
                if (contentRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                    return true;
                }
                // The listener's own onTouchEvent is only called by RecyclerView after an
                // intercept, so it is called here directly while the list is idle. Returning false
                // then lets the list handle the gesture normally.
                Boolean hit = rv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
                if (!hit) {
                    onTouchEvent(rv, e);
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                final int action = e.getAction();
                // The listener is removed before it is added, so repeated downs never attach it
                // twice.
                if (action == MotionEvent.ACTION_DOWN && contentRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    mLastY = rv.getScrollY();
                    rv.removeOnScrollListener(leftListener);
                    rv.addOnScrollListener(leftListener);
                } else if (action == MotionEvent.ACTION_UP) {
                    //touch up的时候要判断是否偏移了
                    if (rv.getScrollY() == mLastY) {
                        rv.removeOnScrollListener(leftListener);
                    }
                }


            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        contentRecyclerView = findViewById(R.id.contentRecyclerView);
        // The content is a fixed grid: pull-to-refresh and load-more are turned off and it is
        // marked as having no more data.
        contentRecyclerView.setPullRefreshEnabled(false);
        contentRecyclerView.setLoadingMoreEnabled(false);
        contentRecyclerView.setNoMore(true);
        contentAdapter = new ContentAdapter(context);
        // Four cells per grid row.
        contentRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        contentRecyclerView.setAdapter(contentAdapter);


        // Mirrors leftListener in the other direction: scrolls of the content grid are replayed on
        // the left list.
        final RecyclerView.OnScrollListener contentListener = new SelfRemovingOnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    leftRecyclerView.scrollBy(dx, dy);
                }
            }
        };

        contentRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            private int mLastY;

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

                // The same handshake as the left list's listener, with the roles of the two lists
                // swapped.
                if (leftRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                    return true;
                }
                Boolean hit = rv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
                if (!hit) {
                    onTouchEvent(rv, e);
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                final int action = e.getAction();
                if (action == MotionEvent.ACTION_DOWN && leftRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    mLastY = rv.getScrollY();
                    rv.removeOnScrollListener(contentListener);
                    rv.addOnScrollListener(contentListener);
                } else if (action == MotionEvent.ACTION_UP) {
                    //touch up的时候要判断是否偏移了
                    if (rv.getScrollY() == mLastY) {
                        rv.removeOnScrollListener(contentListener);
                    }
                }
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });




    }

    public ContentAdapter.OnChildSelectClickListener getChildSelectClickListener() {
        return childSelectClickListener;
    }

    public void setChildSelectClickListener(ContentAdapter.OnChildSelectClickListener childSelectClickListener) {
        this.childSelectClickListener = childSelectClickListener;
        // Also handed to the adapter straight away, because the adapter reads the listener when a
        // tap happens.
        contentAdapter.setOnChildSelectClickListener(childSelectClickListener);
    }

    /**
     * Group and child must index an existing item. The rebind turns that cell's label green with
     * the new name, or back to "未盥洗" when the name is null.
     */
    public void updatePlanName(int group, int child, String lavatoryName) {
        ContentDataItem bean = contentAdapter.getGroup(group).getList().get(child);
        bean.setPlanName(lavatoryName);
        contentAdapter.notifyDataSetChanged();
    }

    public Integer getDailyId() {
        return dailyID;
    }

    public ContentData getData(int position) {
       return contentAdapter.getGroup(position);
    }

    /**
     * position indexes the content groups and child indexes that group's item list.
     */
    public Integer getLavatoryId(int position, int child) {
        return contentAdapter.getGroup(position).getList().get(child).getLavatoryID();
    }

    public List<ContentData> getGroups(){
        return contentAdapter.getGroups();
    }

    /**
     * allData must be non-null. Its three lists are handed to the adapters as they are, and each
     * adapter was created in initView, so every branch below runs.
     */
    public void setData(AllData allData) {
        if (allData.getDailyId() != null) {
            dailyID = allData.getDailyId();
        }
        if (topAdapter != null) {
            topAdapter.setTitles(allData.getRowList());
        }
        if (leftAdapter != null) {
            leftAdapter.setTitles(allData.getLineList());
        }
        if (contentAdapter != null) {

            contentAdapter.setGroups(allData.getContentDataList());


        }
    }
}
