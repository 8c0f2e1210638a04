/*
 * A LinearLayout that inflates the same report_ability_level_select layout as the select variant.
 * It stores a level count, an AbilityLevel list and one listener. setData swaps the count and the
 * list and then asks the view to lay itself out again.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Report.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.BaseInfo.AbilityLevel;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.utils.SpacesItemDecoration;

import java.util.List;

public class ReportAbilitySumLayout extends LinearLayout {

    private View root = null;


    private Context context;

    private List<AbilityLevel> levelList;

    private Integer levelSum;

    private LevelListener mListener;

    private View levelReportView;

    private View levelSumView;

    private TextView textViewSum;

    /**
     * Constructor for XML inflation; levelSum and levelList remain null until setData supplies
     * them.
     */
    public ReportAbilitySumLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.levelSum = levelSum;
        //初始化界面
        initView(context);
    }

    /**
     * Lets code pass the level count and list at creation; the layout is inflated the same way as
     * from XML.
     */
    public ReportAbilitySumLayout(Context context, AttributeSet attrs, Integer levelSum, List<AbilityLevel> levelList) {
        super(context, attrs);
        this.context = context;
        this.levelSum = levelSum;
        this.levelList = levelList;
        //初始化界面
        initView(context);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {


    }

    /**
     * The list is stored by reference; requestLayout then schedules a fresh measure and layout
     * pass.
     */
    public void setData(Integer levelSum, List<AbilityLevel> levelList) {
        this.levelList = levelList;
        this.levelSum = levelSum;
        requestLayout();


    }


    private void initView(Context context) {
        // Because attachToRoot is true, the inflated views are added as children here and root
        // ends up referring to this view.
        root = LayoutInflater.from(context).inflate(R.layout.report_ability_level_select, this, true);



    }


    public void addItemDecoration(SpacesItemDecoration spacesItemDecoration) {


    }


    /**
     * A single listener slot; each call overwrites the previous listener.
     */
    public void setOnLevelListener(LevelListener listener) {
        this.mListener = listener;
    }

    public interface LevelListener {
        void abilitySelected(Integer layoutType, Integer id, float score, Integer sumLevel, Integer totalLevel);
    }
}
