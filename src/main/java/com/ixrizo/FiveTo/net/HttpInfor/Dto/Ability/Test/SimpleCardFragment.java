/*
 * Builds a card page with a title text and, for a top-level card only, a tab strip linked to a
 * ViewPager of five nested cards. Those nested cards come from the same factory, one per ability
 * title, and each one stops after setting its own title. The page list, the adapter and the title
 * array work together: the adapter counts pages from the list and labels them from the array. Both
 * are filled in the same order, so tab labels and card titles line up.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ixrizo.FiveTo.R;

import java.util.ArrayList;

/**
 * Card page showing a title above a tab strip. The strip drives a ViewPager with one nested card
 * per ability title, which shows only its title.
 */
public class SimpleCardFragment extends Fragment {

    private SlidingTabLayout fourAbility;
    /**
     * Nothing in the shown code reads or fills this list.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private final String[] fiveAbilityTitles = {"健康","语言", "社会", "科学", "艺术"};


    private String mTitle;
    private MyPagerAdapter mAdapter;

    /**
     * Assigns the title straight to the field; onCreateView reads it later when the view is built.
     */
    public static SimpleCardFragment getInstance(String title) {
        SimpleCardFragment sf = new SimpleCardFragment();
        sf.mTitle = title;

        return sf;

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root layout parameters are not resolved against
        // a container.
        View view = inflater.inflate(R.layout.test, null);

        TextView card_view = (TextView) view.findViewById(R.id.card_title_tv);
        // 显示title
        card_view.setText(mTitle);
        // A card on another card's pager shows its title alone, so the cards nest one level only.
        if (getParentFragment() instanceof SimpleCardFragment) {
            return view;
        }

        fourAbility =   (SlidingTabLayout)view.findViewById(R.id.fourAbility);

        // Clearing first matters if the view is built again: otherwise five more cards are
        // appended, getCount reports 10, and getPageTitle would index past the five titles.
        mFragments.clear();
        for (String c : fiveAbilityTitles){
            mFragments.add(SimpleCardFragment.getInstance(c));
        }

        ViewPager vp = (ViewPager)view.findViewById(R.id.vp);
        // The child fragment manager ties the nested cards' lifecycle to this fragment, not to the
        // hosting activity.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());

        vp.setAdapter(mAdapter);
        // The strip takes its tabs from the pager, so the adapter is set on the pager before the
        // two are linked.
        fourAbility.setViewPager(vp);
        // 监听事件
        fourAbility.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                // The listener only logs the position; switching pages comes from the
                // strip-to-pager link, not from this code.
                System.out.println("[][][][][onTabSelect" + position);

            }

            @Override
            public void onTabReselect(int position) {
                System.out.println("[][][][][onTabReselect" + position);
            }
        });

        return view;
    }

    /**
     * Serves the pre-built cards. Count and labels stay in step because both come from the same
     * five-entry array, for example position 2 gets label "社会" and the card built with that same
     * title.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fiveAbilityTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the existing instance from the list rather than creating one, so each
            // position maps to one fixed card.
            return mFragments.get(position);
        }

    }


}
