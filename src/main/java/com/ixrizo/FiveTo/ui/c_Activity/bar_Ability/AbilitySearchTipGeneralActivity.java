/*
 * Search screen that returns the typed keyword to the activity that started it. A non-null keyword
 * from the SearchView goes into the "searchResult" extra with result code 1000, and the activity
 * then finishes. The back action finishes without setting a result. The JBaseRefresh hooks supply
 * the layout, the view lookup and a header titled "搜索"; initWidget and post do nothing here.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability;

import android.content.Intent;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefresh;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.sksearchview.ICallBack;
import com.ixrizo.sksearchview.SearchView;
import com.ixrizo.sksearchview.bCallBack;

public class AbilitySearchTipGeneralActivity  extends JBaseRefresh {
    private SearchView searchView;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_ability_search;
    }

    @Override
    protected void initView() {
        searchView = findViewById(R.id.mSearchView);
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void post() {

    }

    @Override
    protected void listener() {
        searchView.setOnClickSearch(new ICallBack() {
            @Override
            public void SearchAciton(String keyword) {
                // A null keyword keeps the screen open and returns nothing.
                if (keyword!=null){
                    setResult(1000, new Intent().putExtra("searchResult", keyword));
                    finish();
                }
            }
        });
        searchView.setOnClickBack(new bCallBack() {
            @Override
            public void BackAciton() {
                finish();
            }
        });
    }

    @Override
    protected TitleListener initHeader() {
        return new TitleListener(getJBaseActivity(),"搜索") {
        };
    }

    @Override
    protected SmartRefreshListener initRefresh() {
        return new SmartRefreshListener(true) {

        };
    }
}
