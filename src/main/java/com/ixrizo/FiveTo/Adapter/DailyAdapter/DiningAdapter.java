/*
 * Shows one row per student in a RecyclerView, with five tappable meal views whose state is the
 * diningNumber at fixed positions 0 to 4 of that row's diningList. Each meal view stores its row
 * position as its tag, and clicks go through onClick to the InnerItemOnclickListener. The host
 * then uses that position with the per-row getters and setters. Every setter changes the
 * DiningData objects in place and calls notifyDataSetChanged, which runs HelperBindData again to
 * recolour the rows. The batch methods set one meal on every row or report whether any row has it
 * set. The empty, error and loading states use QMUIEmptyView.
 */
package com.ixrizo.FiveTo.Adapter.DailyAdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.SkRecycleView.adapter.HelperStateRecyclerViewAdapter;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.DiningInfo;
import com.ixrizo.FiveTo.widget.Pagelet.InnerItemOnclickListener;

import java.util.List;

public class DiningAdapter extends HelperStateRecyclerViewAdapter<DiningData> implements View.OnClickListener {
    private Context context;
    /**
     * Retry handler for the button on the empty and error views. It is separate from mListener,
     * which receives the meal-view clicks.
     */
    private View.OnClickListener onClickListener;
    /**
     * Receives every meal-view click forwarded by onClick. The view's tag holds the row position.
     */
    private InnerItemOnclickListener mListener;

    //存储批量操作状态
    private Integer isBreaker = 0;
    /**
     * Each flag holds 0 or 1. The matching setBatch method writes it on every loop pass, and the
     * matching getBatch method overwrites it with the value it computes.
     */
    private Integer isBreakfast = 0;
    private Integer isLunch = 0;
    private Integer isSnak = 0;
    private Integer isDinner = 0;


    public DiningAdapter(Context ctx, View.OnClickListener onClickListener, InnerItemOnclickListener mListener) {
        // A one-element layout array, so every row is inflated from daily_dining.
        super(ctx, new int[]{R.layout.daily_dining});
        context = ctx;
        this.onClickListener = onClickListener;
        this.mListener = mListener;
    }

    @Override
    public void onClick(View v) {
        // All five meal views share this listener and the same position tag, so the receiver can
        // tell which meal was tapped only from the view's id.
        mListener.onClick(v);
    }

    /**
     * Returns null, not an empty list, when there are no rows, so callers must check for null
     * before iterating.
     */
    public List<DiningData> getDiningDataData() {
        if (this.getList() == null || this.getList().size() == 0)
            return null;
        return this.getList();
    }

    public String getStudentName(Integer position) {
        // Throws if position is out of range or the row's studentInfo is null.
        return this.getList().get(position).getStudentInfo().getRealName();
    }

    public String getStudentID(Integer position) {
        return this.getList().get(position).getStudentInfo().getStudentID();
    }

    public Integer getDailyID(Integer position) {
        return this.getList().get(position).getDailyID();
    }

    /**
     * This getter and the setters and getters below use index 0 for breaker through index 4 for
     * dinner. Each one needs the row's diningList to hold more entries than its index, and the
     * value returned may be null.
     */
    public Integer getBreakerButton(Integer position) {
        return this.getList().get(position).getDiningList().get(0).getDiningNumber();
    }

    public void setBreakerButton(Integer position, Integer check) {
        this.getList().get(position).getDiningList().get(0).setDiningNumber(check);
        // notifyDataSetChanged rebinds every row rather than only this one, so the tapped view's
        // colour and every row's position tag are refreshed.
        this.notifyDataSetChanged();
    }

    public Integer getBreakfastButton(Integer position) {
        return this.getList().get(position).getDiningList().get(1).getDiningNumber();
    }

    public void setBreakfastButton(Integer position, Integer check) {
        this.getList().get(position).getDiningList().get(1).setDiningNumber(check);
        this.notifyDataSetChanged();
    }

    public Integer getLunchButton(Integer position) {
        return this.getList().get(position).getDiningList().get(2).getDiningNumber();
    }

    public void setLunchButton(Integer position, Integer check) {
        this.getList().get(position).getDiningList().get(2).setDiningNumber(check);
        this.notifyDataSetChanged();
    }

    public Integer getSnackButton(Integer position) {
        return this.getList().get(position).getDiningList().get(3).getDiningNumber();
    }

    public void setSnackButton(Integer position, Integer check) {
        this.getList().get(position).getDiningList().get(3).setDiningNumber(check);
        this.notifyDataSetChanged();
    }

    public Integer getDinnerButton(Integer position) {
        return this.getList().get(position).getDiningList().get(4).getDiningNumber();
    }

    public void setDinnerButton(Integer position, Integer check) {
        this.getList().get(position).getDiningList().get(4).setDiningNumber(check);
        this.notifyDataSetChanged();
    }

    /**
     * Writes 1 when check is true and 0 otherwise into index 0 of every row. For example, three
     * rows with [0, null, 2] all become 1 after check = true. With an empty list the loop does not
     * run, isBreaker keeps its earlier value, and the adapter is still notified.
     */
    public void setBatchBreakerButton(boolean check) {
        for (int i = 0; i < this.getList().size(); i++) {
            if (check) {
                this.getList().get(i).getDiningList().get(0).setDiningNumber(1);
                isBreaker=1;
            } else {
                this.getList().get(i).getDiningList().get(0).setDiningNumber(0);
                isBreaker=0;
            }
        }
        // Runs once after the loop, so a batch change costs a single full rebind however many rows
        // there are.
        DiningAdapter.this.notifyDataSetChanged();
    }

    // 任一学生已选即为1，否则为0
    public Integer getBatchBreakerButton() {
        // Stops at the first row whose value is neither null nor 0. For rows [0, null, 2] the
        // third row gives 1, while [0, null] or an empty list gives 0. The assignment expression
        // stores the result in isBreaker and also returns it.
        int check = 0;
        for (int i = 0; i < this.getList().size(); i++) {
            Integer number = this.getList().get(i).getDiningList().get(0).getDiningNumber();
            if (number != null && number != 0) {
                check = 1;
                break;
            }
        }
        return isBreaker = check;
    }

    /**
     * Same as setBatchBreakerButton, applied to index 1 and the isBreakfast flag.
     */
    public void setBatchBreakfastButton(boolean check) {
        for (int i = 0; i < this.getList().size(); i++) {
            if (check) {
                this.getList().get(i).getDiningList().get(1).setDiningNumber(1);
                isBreakfast=1;
            } else {
                this.getList().get(i).getDiningList().get(1).setDiningNumber(0);
                isBreakfast=0;
            }
        }
        DiningAdapter.this.notifyDataSetChanged();
    }

    public Integer getBatchBreakfastButton() {
        // Same rule as getBatchBreakerButton, applied to index 1: the result is 1 if any row has a
        // non-null, non-zero value.
        int check = 0;
        for (int i = 0; i < this.getList().size(); i++) {
            Integer number = this.getList().get(i).getDiningList().get(1).getDiningNumber();
            if (number != null && number != 0) {
                check = 1;
                break;
            }
        }
        return isBreakfast = check;
    }

    /**
     * Same as setBatchBreakerButton, applied to index 2 and the isLunch flag.
     */
    public void setBatchLunchButton(boolean check) {
        for (int i = 0; i < this.getList().size(); i++) {
            if (check) {
                this.getList().get(i).getDiningList().get(2).setDiningNumber(1);
                isLunch=1;
            } else {
                this.getList().get(i).getDiningList().get(2).setDiningNumber(0);
                isLunch=0;
            }
        }
        DiningAdapter.this.notifyDataSetChanged();
    }

    public Integer getBatchLunchButton() {
        // Same rule as getBatchBreakerButton, applied to index 2.
        int check = 0;
        for (int i = 0; i < this.getList().size(); i++) {
            Integer number = this.getList().get(i).getDiningList().get(2).getDiningNumber();
            if (number != null && number != 0) {
                check = 1;
                break;
            }
        }
        return isLunch = check;
    }

    /**
     * Same as setBatchBreakerButton, applied to index 3 and the isSnak flag.
     */
    public void setBatchSnackButton(boolean check) {
        for (int i = 0; i < this.getList().size(); i++) {
            if (check) {
                this.getList().get(i).getDiningList().get(3).setDiningNumber(1);
                isSnak=1;
            } else {
                this.getList().get(i).getDiningList().get(3).setDiningNumber(0);
                isSnak=0;
            }
        }
        DiningAdapter.this.notifyDataSetChanged();
    }

    public Integer getBatchSnackButton() {
        // Same rule as getBatchBreakerButton, applied to index 3.
        int check = 0;
        for (int i = 0; i < this.getList().size(); i++) {
            Integer number = this.getList().get(i).getDiningList().get(3).getDiningNumber();
            if (number != null && number != 0) {
                check = 1;
                break;
            }
        }
        return isSnak = check;
    }

    /**
     * Same as setBatchBreakerButton, applied to index 4 and the isDinner flag.
     */
    public void setBatchDinnerButton(boolean check) {
        for (int i = 0; i < this.getList().size(); i++) {
            if (check) {
                this.getList().get(i).getDiningList().get(4).setDiningNumber(1);
                isDinner=1;
            } else {
                this.getList().get(i).getDiningList().get(4).setDiningNumber(0);
                isDinner=0;
            }
        }

        DiningAdapter.this.notifyDataSetChanged();
    }

    public Integer getBatchDinnerButton() {
        // Same rule as getBatchBreakerButton, applied to index 4.
        int check = 0;
        for (int i = 0; i < this.getList().size(); i++) {
            Integer number = this.getList().get(i).getDiningList().get(4).getDiningNumber();
            if (number != null && number != 0) {
                check = 1;
                break;
            }
        }
        return isDinner = check;
    }


    @Override
    public View getEmptyView(ViewGroup parent) {
        // A new view is built on each call. In QMUIEmptyView.show the first argument is the
        // loading flag, so show(false, ...) replaces setLoadingShowing(true) and the view ends
        // without a spinner, showing the title, detail and retry button.
        QMUIEmptyView emptyView = new QMUIEmptyView(context);
        emptyView.setLoadingShowing(true);
        emptyView.show(false, "数据为空", context.getString(R.string.emptyView_mode_desc_fail_loading), context.getString(R.string.emptyView_mode_desc_retry), onClickListener);
        // MATCH_PARENT with weight 1 lets the view fill the remaining space. The weight only has
        // an effect when the parent is a LinearLayout.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.weight = 1.0f;
        emptyView.setLayoutParams(lp);
        return emptyView;
    }

    @Override
    public View getErrorView(ViewGroup parent) {
        QMUIEmptyView emptyView = new QMUIEmptyView(context);
        emptyView.setLoadingShowing(true);
        // Same layout as the empty view, but with the error title and the fail_title detail
        // string, and the same retry listener.
        emptyView.show(false, "请求错误", context.getString(R.string.emptyView_mode_desc_fail_title), context.getString(R.string.emptyView_mode_desc_retry), onClickListener);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.weight = 1.0f;
        emptyView.setLayoutParams(lp);
        return emptyView;
    }

    @Override
    public View getLoadingView(ViewGroup parent) {
        // The loading flag is left on and show is never called, so this state has only the spinner
        // and no text or button.
        QMUIEmptyView emptyView = new QMUIEmptyView(context);
        emptyView.setLoadingShowing(true);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.weight = 1.0f;
        emptyView.setLayoutParams(lp);
        return emptyView;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, DiningData item) {
        // A null item leaves the recycled row as it was bound before.
        if (item != null) {
            TextView textView = viewHolder.getView(R.id.name);
            // Assumes studentInfo is non-null. A null real name clears the text view.
            if (item.getStudentInfo().getRealName() != null) {
                textView.setText(item.getStudentInfo().getRealName());
                textView.setTextColor(Color.BLACK);
            } else {
                textView.setText("");
            }
            // Each bind resets the tag to the current position, so a recycled view never keeps the
            // position of the row it showed before.
            TextView breaker = viewHolder.getView(R.id.breaker);
            breaker.setOnClickListener(this);
            breaker.setTag(position);
            TextView breakfast = viewHolder.getView(R.id.breakfast);
            breakfast.setOnClickListener(this);
            breakfast.setTag(position);
            TextView lunch = viewHolder.getView(R.id.lunch);
            lunch.setOnClickListener(this);
            lunch.setTag(position);
            TextView snack = viewHolder.getView(R.id.snack);
            snack.setOnClickListener(this);
            snack.setTag(position);
            TextView dinner = viewHolder.getView(R.id.dinner);
            dinner.setOnClickListener(this);
            dinner.setTag(position);
            // 饮食信息 List下标0-4依次对应五个餐次
            if (item.getDiningList() != null && item.getDiningList().size() != 0) {
                // Any non-null, non-zero value, for example 1 or 2, counts as selected. Breaker
                // and breakfast use daily_state1 with daily_greencolor, lunch and snack use
                // daily_state2 with daily_yellowcolor, and dinner uses daily_state3 with
                // daily_redcolor. A null or 0 value always falls back to daily_state0 with
                // daily_defaultcolor.
                if (item.getDiningList().get(0).getDiningNumber() != null && item.getDiningList().get(0).getDiningNumber() != 0) {
                    breaker.setTextColor(context.getResources().getColor(R.color.daily_state1));
                    breaker.setBackground(context.getResources().getDrawable(R.drawable.daily_greencolor));
                } else {
                    breaker.setTextColor(context.getResources().getColor(R.color.daily_state0));
                    breaker.setBackground(context.getResources().getDrawable(R.drawable.daily_defaultcolor));
                }
                if (item.getDiningList().get(1).getDiningNumber() != null && item.getDiningList().get(1).getDiningNumber() != 0) {
                    breakfast.setTextColor(context.getResources().getColor(R.color.daily_state1));
                    breakfast.setBackground(context.getResources().getDrawable(R.drawable.daily_greencolor));
                } else {
                    breakfast.setTextColor(context.getResources().getColor(R.color.daily_state0));
                    breakfast.setBackground(context.getResources().getDrawable(R.drawable.daily_defaultcolor));
                }
                if (item.getDiningList().get(2).getDiningNumber() != null && item.getDiningList().get(2).getDiningNumber() != 0) {
                    lunch.setTextColor(context.getResources().getColor(R.color.daily_state2));
                    lunch.setBackground(context.getResources().getDrawable(R.drawable.daily_yellowcolor));
                } else {
                    lunch.setTextColor(context.getResources().getColor(R.color.daily_state0));
                    lunch.setBackground(context.getResources().getDrawable(R.drawable.daily_defaultcolor));
                }
                if (item.getDiningList().get(3).getDiningNumber() != null && item.getDiningList().get(3).getDiningNumber() != 0) {
                    snack.setTextColor(context.getResources().getColor(R.color.daily_state2));
                    snack.setBackground(context.getResources().getDrawable(R.drawable.daily_yellowcolor));
                } else {
                    snack.setTextColor(context.getResources().getColor(R.color.daily_state0));
                    snack.setBackground(context.getResources().getDrawable(R.drawable.daily_defaultcolor));
                }
                if (item.getDiningList().get(4).getDiningNumber() != null && item.getDiningList().get(4).getDiningNumber() != 0) {
                    dinner.setTextColor(context.getResources().getColor(R.color.daily_state3));
                    dinner.setBackground(context.getResources().getDrawable(R.drawable.daily_redcolor));
                } else {
                    dinner.setTextColor(context.getResources().getColor(R.color.daily_state0));
                    dinner.setBackground(context.getResources().getDrawable(R.drawable.daily_defaultcolor));
                }
            } else {
                // A null or empty diningList resets all five views to the default style. Without
                // this, a recycled row would keep the colours of the student it showed before.
                for (TextView button : new TextView[]{breaker, breakfast, lunch, snack, dinner}) {
                    button.setTextColor(context.getResources().getColor(R.color.daily_state0));
                    button.setBackground(context.getResources().getDrawable(R.drawable.daily_defaultcolor));
                }
            }
        }
    }
}
