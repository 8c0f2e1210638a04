/*
 * Shows two lists of teaching plans, hot plans and kindergarten-based plans, each on its own page
 * of a ViewPager tied to a two-tab segment. onCreate finds the views, builds the top bar and
 * pager, then sends two requests; each non-null response is stored in teachingPlanData1 or
 * teachingPlanData2 and copied into display rows for adapter1 or adapter2. Page views and their
 * adapters are made lazily by getPageView and kept in mPageMap, so the data setters depend on the
 * pager having built its pages first. Row taps and the swipe menu open AddTeachingPlan with extras
 * naming the plan. The delete item removes the row locally before asking the server to delete it.
 */
package com.ixrizo.FiveTo.ui.bar_HomePage.TeachingPlan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.ixrizo.FiveTo.Adapter.TeachingPlan.TeachingPlanAdapter;
import com.ixrizo.FiveTo.Adapter.TeachingPlan.TeachingPlanData;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.OkHttpException;
import com.ixrizo.FiveTo.net.Http.RequestParams;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.TeachingPlan;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.TeachingPlan.TeachingPlanD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.TeachingPlan.TeachingPlanListAdd;
import com.ixrizo.FiveTo.ui.Login.Login;
import com.ixrizo.FiveTo.util.Time;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//教案
public class TeachingPlanActivity extends AppCompatActivity {
    private QMUITopBar qmuiTopBar;
    private QMUITabSegment mTabSegment;
    private ViewPager mContentViewPager;

    /**
     * Holds each page view once built, so later requests for the same page return the same list
     * and adapter.
     */
    private Map<ContentPage, View> mPageMap = new HashMap<>();
    /**
     * Page the pager opens on; Item1 gives position 0, the hot plans tab.
     */
    private ContentPage mDestPage = ContentPage.Item1;

    /**
     * Last non-null hot-plan response, fully qualified because the imported TeachingPlanData is
     * the adapter's row type used by list1.
     */
    private com.ixrizo.FiveTo.net.HttpInfor.Dto.First.TeachingPlan.TeachingPlanData teachingPlanData1;
    /**
     * Display rows built from teachingPlanData1 and given to adapter1 on each non-null response.
     */
    private List<TeachingPlanData> list1;
    /**
     * Assigned only when page 0 is first built in getItem1, and null until then.
     */
    private TeachingPlanAdapter adapter1;

    /**
     * Same trio for the kindergarten-based plans, filled by getList and shown by adapter2 on page
     * 1.
     */
    private com.ixrizo.FiveTo.net.HttpInfor.Dto.First.TeachingPlan.TeachingPlanData teachingPlanData2;
    private List<TeachingPlanData> list2;
    private TeachingPlanAdapter adapter2;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teaching_plan);
        //透明状态栏
        QMUIStatusBarHelper.translucent(this);
        //设置状态栏颜色
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // init must run after setContentView so its lookups find the views, and before start,
        // which uses them.
        init();
        start();
    }

    private void init() {
        qmuiTopBar = findViewById(R.id.TopBar);
        mTabSegment = findViewById(R.id.tabSegment);
        mContentViewPager = findViewById(R.id.contentViewPager);
    }

    private void start() {
        //顶部bar
        TopBar();
        //页卡
        setPDG();
        //热门教案 数据
        TeachingPlanListAdd teachingPlanListAdd = new TeachingPlanListAdd();
        // The type set here only decides whether getHotList adds a type parameter.
        teachingPlanListAdd.setType(1);
        getHotList(teachingPlanListAdd);
        //园本教案 数据
        TeachingPlanListAdd teachingPlanListAdd2 = new TeachingPlanListAdd();
        teachingPlanListAdd2.setType(2);
        // Its result fills page 1 through setItem2Data.
        getList();
    }

    //顶部bar
    private void TopBar() {
        qmuiTopBar.setTitle("教案");
        qmuiTopBar.addLeftImageButton(R.mipmap.back1, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens AddTeachingPlan with no extras, unlike the row taps, which pass Type, LessionType
        // and LessionId.
        qmuiTopBar.addRightImageButton(R.mipmap.teachingplan_add, R.id.qmui_dialog_edit_right_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加教案
                Intent intent = new Intent(TeachingPlanActivity.this, AddTeachingPlan.class);
                startActivity(intent);
            }
        });
    }

    //页卡
    private void setPDG() {
        // Once the pager lays out it builds page 0 and, with the default offscreen limit of one,
        // page 1, which is what creates adapter1 and adapter2.
        mContentViewPager.setAdapter(mPagerAdapter);
        // false skips the scroll animation; position 0 is also the pager's default, so this only
        // matters if mDestPage changes.
        mContentViewPager.setCurrentItem(mDestPage.getPosition(), false);
        QMUITabBuilder builder = mTabSegment.tabBuilder()
                .setGravity(Gravity.CENTER);
        //设置选中后的字体颜色
        builder.setSelectColor(getResources().getColor(R.color.mine_red));
        // Clears any earlier tabs so the two added below are the only ones.
        mTabSegment.reset();
        // No indicator is drawn; the selected tab is marked only by the colour set above.
        mTabSegment.setIndicator(null);
        // The same builder is reused, so the second tab keeps the gravity and colour and only the
        // text changes.
        mTabSegment.addTab(builder.setText("热门教案").build(MainApplication.getContext()));
        mTabSegment.addTab(builder.setText("园本教案").build(MainApplication.getContext()));

        // false keeps the two tabs added above instead of taking titles from mPagerAdapter, which
        // supplies none.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        // Fixed mode shares the bar's width between the two tabs.
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {

            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {
                // Double-tapping a tab clears its sign-count badge; the other callbacks do
                // nothing.
                mTabSegment.clearSignCountView(index);
            }

        });
        //需要被调用的方法
        mTabSegment.notifyDataChanged();
    }


    /**
     * Maps the two pages to pager positions; SIZE must equal the number of constants because
     * getCount returns it.
     */
    public enum ContentPage {
        Item1(0), Item2(1);
        private final int position;
        public static final int SIZE = 2;

        ContentPage(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        /**
         * Unknown positions fall back to Item1: getPage(1) gives Item2, while getPage(0) or
         * getPage(7) gives Item1.
         */
        public static ContentPage getPage(int position) {
            switch (position) {
                case 1:
                    return Item2;
                case 0:
                default:
                    return Item1;
            }
        }
    }

    /**
     * Serves the cached page views; the object returned for a position is the view itself, which
     * is why isViewFromObject compares by identity.
     */
    private PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return ContentPage.SIZE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ContentPage page = ContentPage.getPage(position);
            View pageView = getPageView(page);
            container.addView(pageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            ));
            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in mPageMap, so its scroll state and adapter
            // survive being paged away.
            container.removeView((View) object);
        }
    };

    /**
     * Builds a page on first request and stores it; the switch covers both constants, so the
     * stored view is never null.
     */
    private View getPageView(ContentPage page) {
        View pageView = mPageMap.get(page);
        if (pageView == null) {
            switch (page) {
                case Item1:
                    pageView = getItem1();
                    break;
                case Item2:
                    pageView = getItem2();
                    break;
            }
            mPageMap.put(page, pageView);
        }
        return pageView;
    }

    //热门教案
    private View getItem1() {
        // Hot plans page: rows only open a preview, with no swipe menu.
        SwipeRecyclerView recyclerView = new SwipeRecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.gray));
        adapter1 = new TeachingPlanAdapter(this);

        //点击
        recyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(TeachingPlanActivity.this, AddTeachingPlan.class);
                intent.putExtra("Type", 1);//预览
                intent.putExtra("LessionType", 2);//热门教案
                // The Integer that adapter1.del(position) returns is passed as the lesson id of
                // the tapped row.
                intent.putExtra("LessionId", adapter1.del(position));
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter1);

        return recyclerView;
    }

    //园本教案
    private View getItem2() {
        SwipeRecyclerView recyclerView = new SwipeRecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.gray));
        // Kindergarten-based page: rows can be opened, or edited and deleted through a right-hand
        // swipe menu.
        adapter2 = new TeachingPlanAdapter(this);

        //管理
        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

                // Items are added in order, so edit gets menu index 0 and delete gets index 1,
                // which the click listener below relies on; each is 160 pixels wide.
                SwipeMenuItem image = new SwipeMenuItem(TeachingPlanActivity.this)
                        .setBackground(R.drawable.selector_orange)
                        .setText("编辑")
                        .setTextColor(Color.WHITE)
                        .setWidth(160)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(image); // 添加一个按钮到右侧菜单。

                SwipeMenuItem del = new SwipeMenuItem(TeachingPlanActivity.this)
                        .setBackground(R.drawable.selector_red)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(160)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(del); // 添加一个按钮到右侧菜单。
            }
        });
        //编辑、删除
        recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // menuBridge.getPosition() is the index of the tapped menu item, while position is
                // the list row.
                if (menuBridge.getPosition() == 0) {
                    // Edit sends LessionType 1 and the id, but no Type extra.
                    Intent intent = new Intent(TeachingPlanActivity.this, AddTeachingPlan.class);
                    intent.putExtra("LessionType", 1);//园本教案
                    intent.putExtra("LessionId", adapter2.del(position));
                    startActivity(intent);
                    menuBridge.closeMenu();
                } else {
                    // The id must be read before removeToIndex: once row 3 is removed, position 3
                    // holds the former row 4, so reading afterwards would send another plan's id.
                    Integer lessonID = adapter2.del(position);
                    // The row leaves the list at once, before the server answers.
                    adapter2.removeToIndex(position);//临时数据
                    del(lessonID);
                    menuBridge.closeMenu();
                }
            }
        });

        //点击
        recyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(TeachingPlanActivity.this, AddTeachingPlan.class);
                // A plain tap opens the plan with Type 2 and LessionType 2.
                intent.putExtra("Type", 2);
                intent.putExtra("LessionType", 2);
                intent.putExtra("LessionId", adapter2.del(position));
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter2);

        return recyclerView;
    }

    //热门教案
    private void setItem1Data() {
        // The only caller assigns a non-null response just before calling.
        if (teachingPlanData1 != null) {
            //给数据
            list1 = new ArrayList<>();
            // The response's list must be non-null; an empty one yields an empty list1.
            for (int j = 0; j < teachingPlanData1.getList().size(); j++) {
                TeachingPlanData teachingPlanData = new TeachingPlanData();
                //更新数据
                if (teachingPlanData1.getList().get(j) != null) {
                    //ID
                    if (teachingPlanData1.getList().get(j).getLessonID() != null) {
                        teachingPlanData.setLessonID(teachingPlanData1.getList().get(j).getLessonID());
                    }
                    //标题
                    if (teachingPlanData1.getList().get(j).getTitle() != null) {
                        teachingPlanData.setTitle(teachingPlanData1.getList().get(j).getTitle());
                    }
                    //姓名
                    if (teachingPlanData1.getList().get(j).getAddUserInfo() != null &&
                            teachingPlanData1.getList().get(j).getAddUserInfo().getRealName() != null) {
                        teachingPlanData.setName(teachingPlanData1.getList().get(j).getAddUserInfo().getRealName());
                    }
                    //时间
                    if (teachingPlanData1.getList().get(j).getAddTime() != null) {
                        // Fields whose source is null are left unset; the add time is turned into
                        // display text by Time.convertDay2String.
                        teachingPlanData.setTime(Time.convertDay2String(teachingPlanData1.getList().get(j).getAddTime()));
                    }
                    //能力层目
                    if (teachingPlanData1.getList().get(j).getAbilityOneList() != null &&
                            teachingPlanData1.getList().get(j).getAbilityOneList().size() != 0) {
                        //能力层
                        teachingPlanData.setAbilityOneList(teachingPlanData1.getList().get(j).getAbilityOneList());
                    }

                    // Each non-null entry's row starts with visible set to false.
                    teachingPlanData.setVisible(false);
                }

                //添加教案
                list1.add(teachingPlanData);
            }
        }

        //给数据
        adapter1.setListAll(list1);
        // getItemPosition is not overridden, so existing pages are kept; the rows themselves reach
        // the list through adapter1.
        mPagerAdapter.notifyDataSetChanged();
    }

    //园本教案
    private void setItem2Data() {
        // Same mapping as setItem1Data, applied to the kindergarten-based response and adapter2.
        if (teachingPlanData2 != null) {
            //给数据
            list2 = new ArrayList<>();
            for (int j = 0; j < teachingPlanData2.getList().size(); j++) {
                TeachingPlanData teachingPlanData = new TeachingPlanData();
                //更新数据
                if (teachingPlanData2.getList().get(j) != null) {
                    //ID
                    if (teachingPlanData2.getList().get(j).getLessonID() != null) {
                        teachingPlanData.setLessonID(teachingPlanData2.getList().get(j).getLessonID());
                    }
                    //标题
                    if (teachingPlanData2.getList().get(j).getTitle() != null) {
                        teachingPlanData.setTitle(teachingPlanData2.getList().get(j).getTitle());
                    }
                    //姓名
                    if (teachingPlanData2.getList().get(j).getAddUserInfo() != null &&
                            teachingPlanData2.getList().get(j).getAddUserInfo().getRealName() != null) {
                        teachingPlanData.setName(teachingPlanData2.getList().get(j).getAddUserInfo().getRealName());
                    }
                    //时间
                    if (teachingPlanData2.getList().get(j).getAddTime() != null) {
                        teachingPlanData.setTime(Time.convertDay2String(teachingPlanData2.getList().get(j).getAddTime()));
                    }
                    //能力层目
                    if (teachingPlanData2.getList().get(j).getAbilityOneList() != null &&
                            teachingPlanData2.getList().get(j).getAbilityOneList().size() != 0) {
                        //能力层
                        teachingPlanData.setAbilityOneList(teachingPlanData2.getList().get(j).getAbilityOneList());
                    }
                    teachingPlanData.setVisible(false);
                }

                //添加教案
                list2.add(teachingPlanData);
            }
        }

        //给数据
        adapter2.setListAll(list2);
        mPagerAdapter.notifyDataSetChanged();
    }

    //热门教案 数据
    private void getHotList(TeachingPlanListAdd teachingPlanListAdd) {
        RequestParams params = new RequestParams();
        // Any non-null type adds the parameter, and the value sent is always the string "2".
        if (teachingPlanListAdd.getType() != null) {
            params.put("type", "2");
        }
        TeachingPlan.getHotList(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // A null response leaves the current rows as they are.
                if (responseObj != null) {
                    // The response is cast to the network TeachingPlanData; any other type would
                    // throw ClassCastException here.
                    teachingPlanData1 = (com.ixrizo.FiveTo.net.HttpInfor.Dto.First.TeachingPlan.TeachingPlanData) responseObj;
                    setItem1Data();
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // Codes -1 to -4 and 500 only show the message; -5 also opens Login on top of this
                // screen, which stays open; any other code is ignored.
                if (failuer.getEcode() == -1 || failuer.getEcode() == -2 || failuer.getEcode() == -3 || failuer.getEcode() == -4 || failuer.getEcode() == 500) {
                    Toast.makeText(TeachingPlanActivity.this, failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                } else if (failuer.getEcode() == -5) {
                    Toast.makeText(TeachingPlanActivity.this, failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(TeachingPlanActivity.this, Login.class);
                    startActivity(intent);
                }
            }
        });
    }

    //园本教案 数据
    private void getList() {
        // The request carries no parameters.
        RequestParams params = new RequestParams();
        TeachingPlan.getList(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                if (responseObj != null) {
                    teachingPlanData2 = (com.ixrizo.FiveTo.net.HttpInfor.Dto.First.TeachingPlan.TeachingPlanData) responseObj;
                    setItem2Data();
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // Same failure handling as getHotList.
                if (failuer.getEcode() == -1 || failuer.getEcode() == -2 || failuer.getEcode() == -3 || failuer.getEcode() == -4 || failuer.getEcode() == 500) {
                    Toast.makeText(TeachingPlanActivity.this, failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                } else if (failuer.getEcode() == -5) {
                    Toast.makeText(TeachingPlanActivity.this, failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(TeachingPlanActivity.this, Login.class);
                    startActivity(intent);
                }
            }
        });
    }

    //删除教案
    private void del(Integer lessonID) {
        RequestParams params = new RequestParams();
        // A null id sends the request with no lessonID parameter.
        if (lessonID != null) {
            params.put("lessonID", lessonID.toString());
        }
        TeachingPlan.del(params, new ResponseCallback() {
            // Success only shows a toast, since the row was already removed.
            @Override
            public void onSuccess(Object responseObj) {
                //已删除
                Toast.makeText(TeachingPlanActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // Same failure handling as the list requests; the removed row is not put back.
                if (failuer.getEcode() == -1 || failuer.getEcode() == -2 || failuer.getEcode() == -3 || failuer.getEcode() == -4 || failuer.getEcode() == 500) {
                    Toast.makeText(TeachingPlanActivity.this, failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                } else if (failuer.getEcode() == -5) {
                    Toast.makeText(TeachingPlanActivity.this, failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(TeachingPlanActivity.this, Login.class);
                    startActivity(intent);
                }
            }
        });
    }

}
