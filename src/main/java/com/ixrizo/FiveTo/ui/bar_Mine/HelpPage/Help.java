/*
 * Shows a help screen with one tab whose page is a grouped list of videos; tapping a video opens
 * the player with that video's URL and title. onCreate inflates the layout, init looks up the
 * views, and start then wires the top bar, sets up the ViewPager with its tab strip and fires the
 * list request, so init must run before start. The page's RecyclerView is built when the pager
 * instantiates it, and that is where helpPageAdapter is created; the network callback fills that
 * adapter through setNewBie. tipDialog is shared by ShowDialog, DismissDialog and onStop and holds
 * whichever tip was shown last.
 */
package com.ixrizo.FiveTo.ui.bar_Mine.HelpPage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.SkRecycleView.group.GroupedRecyclerViewAdapter;
import com.ixrizo.FiveTo.Adapter.Helppage.HelpPageAdapter;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.OkHttpException;
import com.ixrizo.FiveTo.net.Http.RequestParams;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.MineApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Mine.Mine_Help;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Mine.Mine_help_ReqVO;
import com.ixrizo.FiveTo.ui.Login.Login;
import com.ixrizo.FiveTo.widget.Video.Player;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Help extends AppCompatActivity {
    /**
     * 控件
     **/
    private QMUITopBar qmuiTopBar;
    private QMUITabSegment mTabSegment;
    private ViewPager mContentViewPager;

    private QMUITipDialog tipDialog;
    /**
     * 页面控制
     */
    public enum ContentPage {
        Item1(0);

        /**
         * SIZE is the pager's page count; it has to agree with the positions getPage handles,
         * which here is only 0.
         */
        public static final int SIZE = 1;

        private final int position;

        ContentPage(int position) {
            this.position = position;
        }

        /**
         * Every position, including ones out of range, falls to the default branch and returns
         * Item1.
         */
        public static ContentPage getPage(int position) {
            switch (position) {
                case 0:
                default:
                    return Item1;

            }
        }

        public int getPosition() {
            return position;
        }
    }

    /**
     * getPageView looks pages up here before building one.
     */
    private Map<ContentPage, View> mPageMap = new HashMap<>();
    /**
     * The page the pager opens on; setPDG jumps to its position without animation.
     */
    private ContentPage mDestPage = ContentPage.Item1;

    /**
     * Adapter列表控制
     **/
    private HelpPageAdapter helpPageAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_help);

        // A translucent status bar with light mode lets the layout draw under the status bar, with
        // dark status icons.
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);


        init();
        start();
    }

    @Override
    public void onStop() {
        // Closes any tip still on screen once the activity is no longer visible.
        if(tipDialog!=null){
            tipDialog.dismiss();
        }
        super.onStop();
    }

    private void init() {
        qmuiTopBar = (QMUITopBar) findViewById(R.id.TopBar);
        mTabSegment = (QMUITabSegment) findViewById(R.id.tabSegment);
        mContentViewPager = (ViewPager) findViewById(R.id.contentViewPager);
    }

    private void start() {
        TopBar();
        setPDG();
        getVideoList();
    }
    /**
     * 顶部通知栏
     **/
    private void TopBar() {

        qmuiTopBar.setTitle("帮助手册");
        // addLeftImageButton returns the new button, so its click listener is attached in the same
        // chain; a tap finishes this activity.
        qmuiTopBar.addLeftImageButton(R.mipmap.back1, R.id.qmui_topbar_item_left_back).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Help.this.finish();
                    }
                });

    }

    private void setPDG() {
        // The adapter is set and the start page selected before the tab segment is bound to the
        // pager below.
        mContentViewPager.setAdapter(mPagerAdapter);
        mContentViewPager.setCurrentItem(mDestPage.getPosition(), false);

        final QMUITabBuilder tabBuilder = mTabSegment.tabBuilder();
        tabBuilder.setColor(
                getResources().getColor(R.color.mine_black),
                getResources().getColor(R.color.mine_red));
        mTabSegment.addTab(tabBuilder.setText("新手专区").build(this));
        // The same 40dp is used both as the gap between tabs in scrollable mode and as the
        // segment's left and right padding.
        final int space = QMUIDisplayHelper.dp2px(this, 40);
        mTabSegment.setIndicator(new QMUITabIndicator(
                QMUIDisplayHelper.dp2px(this, 2), false, true));
        mTabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
        mTabSegment.setItemSpaceInScrollMode(space);
        // Passing false keeps the tab added above instead of building tabs from the pager
        // adapter's titles.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setPadding(space, 0, space, 0);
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
            }
        });

        // Redraws the segment so the tab and the settings applied above take effect.
        mTabSegment.notifyDataChanged();
    }

    /**
     * 控制具体页面
     **/
    private PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return ContentPage.SIZE;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed, so after
            // notifyDataSetChanged it destroys and re-instantiates the pages through getPageView.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is added full-size and returned as the page key, which isViewFromObject
            // compares by identity and destroyItem removes.
            ContentPage page = ContentPage.getPage(position);
            View view = getPageView(page);
            container.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };

    private View getPageView(ContentPage page) {
        // A page found in mPageMap is returned as is; otherwise the switch builds it, and a page
        // with no case returns null.
        View view = mPageMap.get(page);
        if (view == null) {
            switch (page) {
                case Item1:
                    view = getNewbie();
                    break;

            }
        }
        return view;
    }

    /**
     * 视频
     * **/
    private View getNewbie() {
        // LinearLayoutManager lays the list out vertically by default.
        RecyclerView newbie = new RecyclerView(this);
        newbie.setLayoutManager(new LinearLayoutManager(this));
        // Each call makes a new HelpPageAdapter and stores it in the field that setNewBie fills,
        // so the data goes to the list built most recently.
        helpPageAdapter = new HelpPageAdapter(this);
        newbie.setAdapter(helpPageAdapter);
        //设置视频列表点击事件
        helpPageAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, HelperRecyclerViewHolder helper, int groupPositon, int childPosition, Object child) {

                // The tapped video is found by group index and then child index in the adapter's
                // groups, and its URL and title go to Player as the "VideoUrl" and "Title" extras.
                Intent intent = new Intent(Help.this, Player.class);
                //STRING数据传输
                List<Mine_Help> list=adapter.getGroups();
                intent.putExtra("VideoUrl",list.get(groupPositon).getList().get(childPosition).getHelpVideoUrl());
                intent.putExtra("Title",list.get(groupPositon).getList().get(childPosition).getHelpTitle());
                startActivity(intent);
            }
        });

        return newbie;
    }

    /**
     * 展示新手专区信息
     **/
    private void setNewBie(Mine_help_ReqVO list) {
        // A null response, a null list or an empty list leaves the adapter as it was, so an empty
        // result keeps any groups already shown.
        if(list!=null&&list.getList()!=null&&list.getList().size()!=0){
            helpPageAdapter.setGroups(list.getList());
        }
    }

    /**
     * 获取新手专区的视频
     **/
    private void getVideoList() {
        // A loading tip with no text and no timer, which stays until DismissDialog closes it in
        // either callback.
        ShowDialog(null,QMUITipDialog.Builder.ICON_TYPE_LOADING,null);
        RequestParams params = new RequestParams();
        params.put("type", "1");

        MineApi.getListNew(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The loading tip closes first; a null result just closes it and leaves the list
                // unchanged.
                DismissDialog();
                if (obj != null) {
                    final Mine_help_ReqVO res = (Mine_help_ReqVO) obj;
                    setNewBie(res);
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // A screen already closed has no window for the tip, and Login isn't opened late.
                if (isDestroyed()) return;
                // A code that matches none of the branches below leaves no tip on screen at all.
                DismissDialog();
                // This check stands apart from the else-if chain below; a -1 code matches none of
                // that chain, so it only shows a failure tip that closes after 3 s.
                if (failuer.getEcode() == -1) {
                    ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL,null);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            DismissDialog();
                        }
                    }, 3000);
                }
                // -4 shows its message with the loading icon for 5 s.
                if (failuer.getEcode() == -4) {
                    ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_LOADING,null);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            DismissDialog();
                        }
                    }, 5000);
                } else if (failuer.getEcode() == -5) {
                    ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_INFO,null);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            DismissDialog();
                            Intent intent = new Intent(MainApplication.getContext(), Login.class);
                            startActivity(intent);
                        }
                    }, 2000);
                } else if (failuer.getEcode() == -3) {
                    // -3 relies on ShowDialog's own timer, which closes the tip after 4000 ms.
                    ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL,4000L);

                } else if (failuer.getEcode() == -2||failuer.getEcode() == 500) {
                    ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL,null);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            DismissDialog();
                        }
                    }, 2000);

                }
            }
        });
    }

    /**
     * 常见提问
     **/
    private View getFAQ() {
        return null;
    }

    /**
     * Replaces tipDialog with a new tip; a null msg becomes an empty tip word. With time set, the
     * tip closes itself after that many milliseconds; with null it stays until DismissDialog or
     * onStop.
     */
    public void ShowDialog(String msg,int type,Long time){
        if(msg==null){
            msg="";
        }
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(type)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        if(time != null){
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    // The field is read when the timer fires, so this closes whichever tip is
                    // current at that moment, not necessarily the one created here.
                    tipDialog.dismiss();
                }
            }, time);
        }
    }


    public void DismissDialog(){
        // Does nothing when no tip has been created yet or the current one is already hidden.
        if(tipDialog!=null) {
            if (tipDialog.isShowing())
                tipDialog.dismiss();
        }
    }
}
