/*
 * Displays a paged list of help video entries, grouped in a RecyclerView inside a pull-to-refresh
 * base screen. Pull-down calls getVideoList(true) and load-more calls getVideoList(false). Each
 * request sends the current page from recordPageInfo, the page size and a fixed type. On success
 * the page advances only when a full page came back, and the adapter's groups are then replaced or
 * appended. Tapping a child item opens the Player activity with that child's video URL and title.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Mine.HelpPage;

import android.content.Intent;
import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.FiveTo.util.PageUtils;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.Information;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.MineApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Mine.Mine_Help;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Mine.Mine_Help_Detail;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Mine.Mine_help_ReqVO;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefresh;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.FiveTo.ui.s_Adapter.Helppage.HelpPageAdapter;
import com.ixrizo.FiveTo.widget.Video.Player;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.SkRecycleView.divider.XHorizontalDividerItemDecoration;
import com.ixrizo.SkRecycleView.group.GroupedRecyclerViewAdapter;
import com.ixrizo.SmartRefresh.api.RefreshLayout;

import java.util.List;

/**
 * 帮助界面
 */

public class Help extends JBaseRefresh
{
    /**
     * Page cursor shared by refresh and load-more: it is reset on refresh and advanced only after
     * a full page is received.
     */
    private PageUtils recordPageInfo = new PageUtils();

    private RecyclerView recyclerView;

    private HelpPageAdapter helpPageAdapter;

    @Override
    protected TitleListener initHeader()
    {
        return new TitleListener(getJBaseActivity(), "新手专区")
        {
        };
    }

    @Override
    protected int getContentLayoutResId()
    {
        return R.layout.mine_help;
    }


    @Override
    protected SmartRefreshListener initRefresh()
    {
        return new SmartRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                getVideoList(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout)
            {
                getVideoList(false);
            }
        };
    }
    @Override
    public void initView()
    {
        recyclerView = findViewById(R.id.SwipeRecyclerView_NewBie);
    }
    @Override
    public void initWidget()
    {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        XHorizontalDividerItemDecoration decoration = new XHorizontalDividerItemDecoration.Builder(MainApplication.getContext()).
                startSkipCount(1).
                size(3).
                color(Color.parseColor("#F6F6F6"))
                .build();
        recyclerView.addItemDecoration(decoration);
        helpPageAdapter = new HelpPageAdapter(this);
        recyclerView.setAdapter(helpPageAdapter);
    }

    @Override
    public void listener()
    {
        helpPageAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener()
        {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, HelperRecyclerViewHolder holder, int groupPosition, int childPosition, Object child)
            {
                Intent intent = new Intent(Help.this, Player.class);
                // The group index picks a Mine_Help entry and the child index picks an item in its
                // list. Both index the adapter's own groups, so they match what is displayed.
                List<Mine_Help> list = adapter.getGroups();
                intent.putExtra("VideoUrl",
                        list.get(groupPosition).
                                getList().
                                get(childPosition).
                                getHelpVideoUrl());
                intent.putExtra("Title",
                        list.get(groupPosition).
                                getList().
                                get(childPosition).getHelpTitle());
                startActivity(intent);
            }
        });
    }

    @Override
    public void post()
    {
        // Starts the first load by asking the refresh layout to refresh, as if the user had pulled
        // down.
        smartRefreshLayout.autoRefresh();
    }

    private void getVideoList(boolean isRefresh)
    {
        // A loading dialog is shown for every request and dismissed in both the success and
        // failure callbacks.
        ShowDialog(null, JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
        RequestParams params = new RequestParams();

        if (isRefresh)
        {
            // A refresh starts over, so reset must run before the page value is read into the
            // parameters below.
            recordPageInfo.reset();
        }
        // The value sent as firstRow is whatever recordPageInfo.getPage() returns; no row offset
        // is computed here.
        params.put("firstRow", String.valueOf(recordPageInfo.getPage()));
        params.put("perPageNum", String.valueOf(Information.perPageNum));
        params.put("type", "6");

           MineApi.getListNew(params, new ResponseCallback()
           {
               @Override
               public void onSuccess(Object responseObj)
               {
                   DismissDialog();
                   // Both finish calls run whichever action started the request, so the active
                   // refresh or load-more indicator always stops.
                   smartRefreshLayout.finishRefresh();
                   smartRefreshLayout.finishLoadMore();

                   if (responseObj != null)
                   {
                       Mine_help_ReqVO reqVO = (Mine_help_ReqVO) responseObj;

                       // Example: if perPageNum were 10 and 7 items came back, load-more is
                       // disabled and the page stays put. With exactly 10, the page advances and
                       // load-more stays on, even if the next request then returns nothing.
                       if (reqVO.getList().size() < Information.perPageNum)
                       {
                           smartRefreshLayout.setNoMoreData(true);
                       }
                       else
                       {
                           recordPageInfo.nextPage();
                           smartRefreshLayout.setNoMoreData(false);
                       }

                       // The same flag is passed on, so a refresh replaces the groups and a
                       // load-more appends them.
                       setHelpGroups(isRefresh, reqVO);
                   }
               }

               @Override
               public void onFailure(OkHttpException failuer)
               {
                   DismissDialog();
                   smartRefreshLayout.finishRefresh();
                   smartRefreshLayout.finishLoadMore();
                   // After a failure load-more stays off until a later full page turns it back on;
                   // the base class then handles the error itself.
                   smartRefreshLayout.setNoMoreData(true);

                   Help.super.onFailure(failuer);
               }
           });
    }

    private void setHelpGroups(boolean isRefresh, Mine_help_ReqVO vo)
    {
        // A null or empty list leaves the adapter untouched, so a refresh that returns nothing
        // keeps the previous groups on screen.
        if (vo != null && vo.getList() != null)
        {
            if (vo.getList().size() != 0)
            {

                if (isRefresh)
                {
                    helpPageAdapter.setGroups(vo.getList());
                }
                else
                {
                    helpPageAdapter.addGroups(vo.getList());
                }
            }
        }
    }
}
