/*
 * Binds each WeeklyMonthlyDt into a row that shows a pile of student avatars, the author's real
 * name, the title, the formatted add time, and a label view that is always hidden. Only students
 * with a head image URL and an isDisplay of exactly 1 count toward the pile. The first five of
 * them get an inflated avatar loaded by Glide, and the rest are shown as one circular "+n"
 * counter. The pile is emptied before each bind, so a recycled row never keeps avatars from an
 * earlier item.
 */
package com.ixrizo.FiveTo.Adapter.WeeklyActivity;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewAdapter;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.StuList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.WeeklyMonthlyDt;
import com.ixrizo.FiveTo.util.Time;
import com.ixrizo.FiveTo.widget.LabelView.LabelView;
import com.ixrizo.FiveTo.widget.RoundImageView.PileLayout;

public class WeeklyMonthlyAdapter extends HelperRecyclerViewAdapter<WeeklyMonthlyDt> {
    private Context context;
    public WeeklyMonthlyAdapter(Context context) {
        // Every row inflates item_teachingplan.
        super(context, R.layout.item_teachingplan);
        this.context = context;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, WeeklyMonthlyDt data) {
        if (data != null){
            PileLayout mPileLayout = holder.getView(R.id.mPileLayout);
            mPileLayout.setTag(position);
            // Rows are recycled, so without this removal the avatars from earlier binds would pile
            // up in the same layout.
            mPileLayout.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(context);
            // Counts every qualifying student, including those beyond the fifth, so the overflow
            // number can be worked out once the loop ends.
            Integer i = 0;
            if (data.getStuList() != null && data.getStuList().size() != 0){
                for (int j = 0; j < data.getStuList().size(); j++) {
                    if (data.getStuList().get(j).getHeadImgUrl() != null && data.getStuList().get(j).getIsDisplay() != null && data.getStuList().get(j).getIsDisplay().intValue() == 1){
                        i += 1;
                        // show at most five avatars, the rest are summarised as "+n"
                        if (i < 6) {
                            QMUIRadiusImageView ImgView = (QMUIRadiusImageView) inflater.inflate(R.layout.item_weekly, mPileLayout, false);
                            Glide.with(context).load(data.getStuList().get(j).getHeadImgUrl()).into(ImgView);
                            mPileLayout.addView(ImgView);
                        }
                    }
                }
                // Example: eight qualifying students give five avatars and i = 8, so the counter
                // reads "+3". Exactly five gives no counter.
                if (i >= 6){
                    TextView countText = new TextView(context);
                    countText.setText("+" + (i - 5));
                    countText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    countText.setBackgroundResource(R.drawable.item_ability_circle);
                    countText.setGravity(Gravity.CENTER);
                    countText.setTextColor(Color.WHITE);
                    // The counter is a 40dp square, and the right margin sets where it sits in the
                    // pile.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(QMUIDisplayHelper.dp2px(context,40), QMUIDisplayHelper.dp2px(context,40));
                    params.rightMargin = QMUIDisplayHelper.dp2px(context,45);
                    countText.setLayoutParams(params);
                    mPileLayout.addView(countText,params);
                }
            }
        }
        // When the item is null, neither the avatars nor the text fields are bound.
        if (data == null)
            return;
        TextView name = holder.getView(R.id.name);
        if (data.getAddUserInfo() != null)
            name.setText(data.getAddUserInfo().getRealName());
        else
            name.setText("");
        TextView title = holder.getView(R.id.title);
        if (data.getTitle() != null)
            title.setText(data.getTitle());
        else
            title.setText("");
        TextView time = holder.getView(R.id.time);
        if (data.getAddTime() != null)
            time.setText(Time.convertDay2String2(data.getAddTime()));
        else
            time.setText("");
        LabelView mLabelView = holder.getView(R.id.mLabelView);
        // The label is hidden on every row, whatever the data holds.
        mLabelView.setVisibility(View.GONE);
    }
}
