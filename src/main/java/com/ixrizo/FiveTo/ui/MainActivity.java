/*
 * Hosts four tab fragments in one container and switches between them from a bottom navigation bar
 * or from the two shortcut methods. On creation the activity registers itself with the activity
 * collector, sets its layout, and either adds the first tab or recovers fragment references after
 * recreation, then styles the status bar and hooks the navigation listener. Every switch path
 * creates its fragment on first use and then calls switchContent, which hides the current fragment
 * and adds or shows the target. The isFragment field records which fragment is shown, and
 * switchContent keeps it current.
 */
package com.ixrizo.FiveTo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.base.ActivityCollectorUtil;
import com.ixrizo.FiveTo.ui.Fragment.FiveFragment;
import com.ixrizo.FiveTo.ui.Fragment.OneFragment;
import com.ixrizo.FiveTo.ui.Fragment.ThreeFragment;
import com.ixrizo.FiveTo.ui.Fragment.TwoFragment;
import com.ixrizo.FiveTo.ui.bar_Mine.HelpPage.Help;
import com.ixrizo.FiveTo.ui.bar_Mine.PersonalInformation.Information;
import com.ixrizo.FiveTo.ui.bar_Mine.Setting.Setting;

public class MainActivity extends AppCompatActivity{

    private TwoFragment twoFragment;
    private OneFragment oneFragment;
    private FiveFragment fiveFragment;
    private ThreeFragment threeFragment;
    private FragmentManager fmanager;
    private FragmentTransaction ftransaction;
    /**
     * The fragment now shown; switchContent compares against it and hides it on the next switch.
     */
    private Fragment isFragment;
    private BottomNavigationView bottomNavigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        //将当前 Activity 加到 Activity 容器中，用作销毁全部的Activity
        ActivityCollectorUtil.addActivity(this);
        setContentView(R.layout.main);
        // Runs before the navigation listener is attached, so the shown fragment is known before
        // any tab selection can switch it.
        initFragment(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);// 沉浸式状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this);// 状态栏的文字颜色
        bottomNavigationView = ((BottomNavigationView) findViewById(R.id.bottomNav));
        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

    }

    /**
     * Its result is the fragment fields plus isFragment; on a fresh start only oneFragment exists
     * and the others are made later, on first selection.
     */
    public void initFragment(Bundle savedInstanceState) {
        // Only on a fresh start. On recreation the fragment manager restores its own fragments,
        // nothing is added here, and these fields are taken from the restored fragments.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (oneFragment == null) {
                oneFragment = new OneFragment();
            }
            isFragment = oneFragment;
            // replace empties the container before adding, so the first tab is the only fragment
            // there; commit schedules the transaction rather than running it at once.
            ft.replace(R.id.container, isFragment).commit();
        } else {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof OneFragment) {
                    oneFragment = (OneFragment) f;
                } else if (f instanceof TwoFragment) {
                    twoFragment = (TwoFragment) f;
                } else if (f instanceof ThreeFragment) {
                    threeFragment = (ThreeFragment) f;
                } else if (f instanceof FiveFragment) {
                    fiveFragment = (FiveFragment) f;
                } else {
                    // Fragments of other types are skipped, so they never become the current one.
                    continue;
                }
                // Only a fragment that is not hidden becomes current; if several were visible, the
                // last one in the list wins.
                if (!f.isHidden()) {
                    isFragment = f;
                }
            }
        }
    }

    /**
     * Does nothing when the target is already current; otherwise the old fragment is only hidden,
     * not removed, so its state stays in memory.
     */
    public void switchContent(Fragment from, Fragment to) {
        if (isFragment != to) {
            isFragment = to;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Adding a fragment that is already added fails, so only its first display adds it and
            // later ones just show it.
            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.container, to).commit();
                // 隐藏当前Fragment，add下一个到Activity中
            } else {
                transaction.hide(from).show(to).commit();
                // 隐藏当前的Fragment，显示下一个
            }
        }
    }

    //点击直接去班级风采
    public void getClassRang(){
        if (twoFragment == null) {
            twoFragment = new TwoFragment();
        }
        switchContent(isFragment, twoFragment);
        // Menu index 2 is the third item in layout order; it must be the item tied to twoFragment.
        // If selecting it fires the listener, switchContent returns early because isFragment
        // already equals twoFragment.
        bottomNavigationView.setSelectedItemId(bottomNavigationView.getMenu().getItem(2).getItemId());

    }
    //点击直接去能力自测
    public void getAbility(){
        if (threeFragment == null) {
            threeFragment = new ThreeFragment();
        }
        switchContent(isFragment, threeFragment);
        // Index 1 is the second menu item, which must be the one tied to threeFragment for tab and
        // content to match.
        bottomNavigationView.setSelectedItemId(bottomNavigationView.getMenu().getItem(1).getItemId());

    }
    //跳转activity
    public void mIntent(View v){
        Intent intent = new Intent();
        // The target activity is chosen from the clicked view's id.
        switch (v.getId()){
            case R.id.setting:
                intent.setClass(this, Setting.class);
                break;
            case R.id.help:
                intent.setClass(this, Help.class);
                break;
            case R.id.Information:
                intent.setClass(this, Information.class);
                break;
        }
        startActivity(intent);
    }
    //底部控件的监听事件
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // Each known item creates its fragment on first use and then switches; returning true
            // lets the bar mark the item as selected.
            switch (item.getItemId()) {
                case R.id.menu_one:
                    if (oneFragment == null) {
                        oneFragment = new OneFragment();
                    }

                    switchContent(isFragment, oneFragment);
                    return true;

                case R.id.menu_three:
                    if (threeFragment == null) {
                        threeFragment = new ThreeFragment();
                    }

                    switchContent(isFragment, threeFragment);
                    return true;
                case R.id.menu_five:
                    if (fiveFragment == null) {
                        fiveFragment = new FiveFragment();
                    }
                    switchContent(isFragment, fiveFragment);
                    return true;
                case R.id.menu_two:
                    if (twoFragment == null) {
                        twoFragment = new TwoFragment();
                    }

                    switchContent(isFragment, twoFragment);
                    return true;

            }
            // An unknown id returns false, so the bar does not select that item.
            return false;
        }
    };

}
