/*
 * Binds one list row per student for daily meal recording, drawing the name and five meal cells
 * from a DiningData entry. It also supplies the empty, error and loading views that the base state
 * adapter shows in place of rows. Each meal cell forwards clicks and long clicks to the
 * InnerItemOnclickListener, and stores its row position as the view tag so the listener can find
 * the row. Callers then read or change a meal value through the position-based getters and
 * setters. These index the row's dining list 0 to 4 as breaker, breakfast, lunch, snack and
 * dinner, and each setter redraws the list so the cell colour follows the new value.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavan.skbaselibrary.data.Info.DiningInfo;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.widget.Pagelet.InnerItemOnclickListener;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.SkRecycleView.adapter.HelperStateRecyclerViewAdapter;

import java.util.List;

/**
 * Acts as its own click and long-click listener for every meal cell, so one instance serves all
 * rows.
 */
public class DiningAdapter extends HelperStateRecyclerViewAdapter<DiningData> implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Used to build the state views and to resolve colours and drawables during binding.
     */
    private Context context;

    /**
     * Wired to the action button of the empty and error views; only the three-argument constructor
     * sets it.
     */
    private View.OnClickListener onClickListener;
    private InnerItemOnclickListener mListener;

    public DiningAdapter(Context context,View.OnClickListener onClickListener, InnerItemOnclickListener listener) {
        super(context, R.layout.daily_dining);
        this.context=context;
        this.onClickListener = onClickListener;
        this.mListener=listener;
    }

    /**
     * Leaves onClickListener unset, so the empty and error views get a null button listener.
     */
    public DiningAdapter(Context context, InnerItemOnclickListener listener) {
        super(context, R.layout.daily_dining);
        this.context=context;
        this.mListener=listener;
    }

    @Override
    public void onClick(View v) {
        mListener.onClick(v);
    }

    @Override
    public boolean onLongClick(View view) {
        mListener.onLongClick(view);
        return true;
    }

    /**
     * Returns null rather than an empty list when nothing is loaded, so callers must check for
     * null before iterating.
     */
    public List<DiningData> getDiningDataData(){
        if (getList()!=null && getList().size()>0){
            return getList();
        }else {
            return null;
        }
    }

    /**
     * The position-based accessors assume the position lies within the current list; an
     * out-of-range position throws IndexOutOfBoundsException from the list.
     */
    public String getStudentName(Integer position){
        return getList().get(position).getStudentInfo().getRealName();
    }

    public String getStudentID(Integer position){
        return getList().get(position).getStudentInfo().getStudentID();
    }

    public Integer getDailyID(Integer position){
        return getList().get(position).getDailyID();
    }

    /**
     * Index 0 of the dining list belongs to the breaker cell, and breakfast, lunch, snack and
     * dinner follow at 1 to 4, matching the order used in HelperBindData.
     */
    public Float getBreakerButton(Integer position){
        return getList().get(position).getDiningList().get(0).getDiningNumber();
    }

    /**
     * Writes into the row's DiningData in place, then notifyDataSetChanged rebinds every row so
     * this cell switches between the green and default styles.
     */
    public void setBreakerButton(Integer position, Float diningNumber){
        getList().get(position).getDiningList().get(0).setDiningNumber( diningNumber);
        notifyDataSetChanged();
    }

    public Float getBreakfastButton(Integer position){
        return getList().get(position).getDiningList().get(1).getDiningNumber();
    }

    public void setBreakfastButton(Integer position, Float diningNumber){
        getList().get(position).getDiningList().get(1).setDiningNumber( diningNumber);
        notifyDataSetChanged();
    }

    public Float getLunchButton(Integer position){
        return getList().get(position).getDiningList().get(2).getDiningNumber();
    }

    public void setLunchButton(Integer position, Float diningNumber){
        getList().get(position).getDiningList().get(2).setDiningNumber( diningNumber);
        notifyDataSetChanged();
    }

    public Float getSnackButton(Integer position){
        return getList().get(position).getDiningList().get(3).getDiningNumber();
    }

    public void setSnackButton(Integer position, Float diningNumber){
        getList().get(position).getDiningList().get(3).setDiningNumber( diningNumber);
        notifyDataSetChanged();
    }

    public Float getDinnerButton(Integer position){
        return getList().get(position).getDiningList().get(4).getDiningNumber();
    }

    public void setDinnerButton(Integer position, Float diningNumber){
        getList().get(position).getDiningList().get(4).setDiningNumber( diningNumber);
        notifyDataSetChanged();
    }

    @Override
    public View getEmptyView(ViewGroup root_view) {
        QMUIEmptyView mEmptyView = new QMUIEmptyView(context);
        mEmptyView.setLoadingShowing(true);
        mEmptyView.show(false, "暂无更多数据", context.getString(R.string.emptyView_mode_desc_fail_loading),
                context.getString(R.string.emptyView_mode_desc_refresh), onClickListener);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp1.weight = 1.0F;
        // Replaces the MATCH_PARENT height with a fixed 1000 pixels, so the empty state gets a set
        // size while the error and loading views keep MATCH_PARENT.
        lp1.height=1000;
        mEmptyView.setLayoutParams(lp1);
        return mEmptyView;
    }

    @Override
    public View getErrorView(ViewGroup root_view) {
        QMUIEmptyView mEmptyView = new QMUIEmptyView(context);
        mEmptyView.setLoadingShowing(true);
        mEmptyView.show(false, "请求错误", context.getString(R.string.emptyView_mode_desc_fail_title),
                context.getString(R.string.emptyView_mode_desc_retry), onClickListener);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp1.weight = 1.0F;
        mEmptyView.setLayoutParams(lp1);
        return mEmptyView;
    }

    @Override
    public View getLoadingView(ViewGroup root_view) {
        QMUIEmptyView mEmptyView = new QMUIEmptyView(context);
        mEmptyView.setLoadingShowing(true);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp1.weight = 1.0F;
        mEmptyView.setLayoutParams(lp1);
        return mEmptyView;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helperHolder, int position, DiningData model) {
        // A null model leaves the recycled row's views as they were.
        if (model!=null){
            TextView textView = helperHolder.getView(R.id.name);
            // Clearing the text on a null name stops a recycled holder from keeping the previous
            // student's name.
            if (model.getStudentInfo().getRealName()!=null){
                textView.setText(model.getStudentInfo().getRealName());
            }else {
                textView.setText("");
            }

            // Signed-in students get black names and all others get white2.
            if (model.isSingIn()){
                textView.setTextColor(helperHolder.getItemView().getContext().getResources().getColor(R.color.black));
            }else{
                textView.setTextColor(helperHolder.getItemView().getContext().getResources().getColor(R.color.white2));
            }

            TextView breaker = helperHolder.getView(R.id.breaker);
            // setFlags replaces the paint's whole flag set with the underline flag alone.
            breaker.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            breaker.setOnClickListener(this);
            breaker.setOnLongClickListener(this::onLongClick);
            // The tag is reset on every bind because holders are recycled; without this, the
            // listener would see the position of the row this holder last showed.
            breaker.setTag(position);

            TextView breakfast = helperHolder.getView(R.id.breakfast);
            breakfast.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            breakfast.setOnClickListener(this);
            breakfast.setOnLongClickListener(this::onLongClick);
            breakfast.setTag(position);

            TextView lunch = helperHolder.getView(R.id.lunch);
            lunch.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            lunch.setOnClickListener(this);
            lunch.setOnLongClickListener(this::onLongClick);
            lunch.setTag(position);

            TextView snack = helperHolder.getView(R.id.snack);
            snack.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            snack.setOnClickListener(this);
            snack.setOnLongClickListener(this::onLongClick);
            snack.setTag(position);

            TextView dinner = helperHolder.getView(R.id.dinner);
            dinner.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            dinner.setOnClickListener(this);
            dinner.setOnLongClickListener(this::onLongClick);
            dinner.setTag(position);

            // A null or empty list shows all five cells in the default style. Any non-empty list
            // must hold all five entries.
            if (model.getDiningList()!=null &&model.getDiningList().size()!=0){
                // A cell turns green when its number is set and is not -1; a null number or -1
                // gives the default style. For example, 2.0 shows green and -1.0 shows the
                // default.
                if (model.getDiningList().get(0).getDiningNumber()!=null && model.getDiningList().get(0).getDiningNumber() != -1){
                    breaker.setTextColor(context.getResources().getColor(R.color.daily_state1));
                    breaker.setBackground(context.getResources().getDrawable(R.drawable.daily_greencolor));
                }else {
                    breaker.setTextColor(context.getResources().getColor(R.color.daily_state0));
                    breaker.setBackground(context.getResources().getDrawable(R.drawable.daily_defaultcolor));
                }

                if (model.getDiningList().get(1).getDiningNumber()!=null && model.getDiningList().get(1).getDiningNumber() != -1){
                    breakfast.setTextColor(context.getResources().getColor(R.color.daily_state1));
                    breakfast.setBackground(context.getResources().getDrawable(R.drawable.daily_greencolor));
                }else {
                    breakfast.setTextColor(context.getResources().getColor(R.color.daily_state0));
                    breakfast.setBackground(context.getResources().getDrawable(R.drawable.daily_defaultcolor));
                }

                if (model.getDiningList().get(2).getDiningNumber()!=null && model.getDiningList().get(2).getDiningNumber() != -1){
                    lunch.setTextColor(context.getResources().getColor(R.color.daily_state1));
                    lunch.setBackground(context.getResources().getDrawable(R.drawable.daily_greencolor));
                }else {
                    lunch.setTextColor(context.getResources().getColor(R.color.daily_state0));
                    lunch.setBackground(context.getResources().getDrawable(R.drawable.daily_defaultcolor));
                }

                if (model.getDiningList().get(3).getDiningNumber()!=null && model.getDiningList().get(3).getDiningNumber() != -1){
                    snack.setTextColor(context.getResources().getColor(R.color.daily_state1));
                    snack.setBackground(context.getResources().getDrawable(R.drawable.daily_greencolor));
                }else {
                    snack.setTextColor(context.getResources().getColor(R.color.daily_state0));
                    snack.setBackground(context.getResources().getDrawable(R.drawable.daily_defaultcolor));
                }

                if (model.getDiningList().get(4).getDiningNumber()!=null && model.getDiningList().get(4).getDiningNumber() != -1){
                    dinner.setTextColor(context.getResources().getColor(R.color.daily_state1));
                    dinner.setBackground(context.getResources().getDrawable(R.drawable.daily_greencolor));
                }else {
                    dinner.setTextColor(context.getResources().getColor(R.color.daily_state0));
                    dinner.setBackground(context.getResources().getDrawable(R.drawable.daily_defaultcolor));
                }
            }else {
                // Resets all five cells, because a recycled holder may still carry green styles
                // from an earlier row.
                for (TextView button : new TextView[]{breaker, breakfast, lunch, snack, dinner}) {
                    button.setTextColor(context.getResources().getColor(R.color.daily_state0));
                    button.setBackground(context.getResources().getDrawable(R.drawable.daily_defaultcolor));
                }
            }
        }
    }
}
