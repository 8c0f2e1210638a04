/*
 * Binds WeeklyMonthlyDt records into rows that show a pile of up to five student avatars, with a
 * "+n" badge for any extra, plus a draft or sent label, the author's name, the title, the add date
 * and a read-details link. Taps on the pen icon and on the read-details text go to this adapter's
 * onClick, which passes them to the InnerItemOnclickListener given at construction. Each of those
 * views carries its row position as its tag, so the listener can find the item that was tapped.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.WeeklyActivity;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.WeeklyMonthlyDt;
import com.ixrizo.FiveTo.widget.Pagelet.InnerItemOnclickListener;
import com.ixrizo.FiveTo.widget.RoundImageView.PileLayout;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewAdapter;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.SkTextView.RTextView;

public class WeeklyMonthlyAdapter extends HelperRecyclerViewAdapter<WeeklyMonthlyDt> implements View.OnClickListener {
    private Context context;
    /**
     * Receives every forwarded click. It is dereferenced without a check, so it must be non-null
     * before any tap.
     */
    private InnerItemOnclickListener mListener;

    public WeeklyMonthlyAdapter(Context context, InnerItemOnclickListener mListener) {
        super(context, R.layout.item_weekly_content);
        this.context = context;
        this.mListener = mListener;
    }

    @Override
    public void onClick(View v) {
        mListener.onClick(v);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, WeeklyMonthlyDt item) {
        if (item != null) {
            PileLayout mPileLayout = viewHolder.getView(R.id.mPileLayout);
            mPileLayout.setTag(position);
            // Holders are recycled, so the old avatars are removed first. Without this, each
            // rebind would add more views to the pile.
            mPileLayout.removeAllViews();

            ImageView iv_Pen = viewHolder.getView(R.id.iv_Pen);
            iv_Pen.setTag(position);
            iv_Pen.setOnClickListener(this::onClick);

            LayoutInflater inflater = LayoutInflater.from(context);
            // A student counts only if headImgUrl is non-null and isDisplay equals 1. Only the
            // first five that count get an avatar view. For example, 8 students that count give 5
            // avatars, count ends at 8, and the badge reads "+3".
            if (item.getStuList() != null && item.getStuList().size() != 0) {
                int count = 0;
                for (int i = 0; i < item.getStuList().size(); i++) {
                    if (item.getStuList().get(i).getHeadImgUrl() != null) {//头像为空不显示在列表
                        if (item.getStuList().get(i).getIsDisplay() != null && item.getStuList().get(i).getIsDisplay() == 1) {//学生选择显示的时候
                            count++;
                            if (count < 6) {//数量限制5个
                                QMUIRadiusImageView image = (QMUIRadiusImageView) inflater.inflate(R.layout.item_weekly, mPileLayout, false);
                                if (item.getStuList().get(i).getHeadImgUrl() != null&&!item.getStuList().get(i).getHeadImgUrl().isEmpty()) {//头像
                                    Glide.with(context).load(item.getStuList().get(i).getHeadImgUrl()).into(image);
                                } else {//默认
                                    Glide.with(context).load(R.mipmap.head_default).into(image);
                                }
                                mPileLayout.addView(image);
                            }
                        }
                    }
                }
                // The badge is added only when six or more students count, so exactly five shows
                // five avatars and no badge.
                if (count >= 6) {//数量超出显示+n
                    TextView textView = new TextView(context);
                    textView.setText("+" + (count - 5));
                    textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    textView.setBackgroundResource(R.drawable.item_ability_circle);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(Color.WHITE);
                    // The badge is a 40dp square with a 45dp right margin, with sizes converted to
                    // pixels for the current display density.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(QMUIDisplayHelper.dp2px(context, 40), QMUIDisplayHelper.dp2px(context, 40));
                    params.rightMargin = QMUIDisplayHelper.dp2px(context, 45);
                    textView.setLayoutParams(params);
                    mPileLayout.addView(textView, params);
                }
            }
        }
        // A null item stops binding here, before any label or text view is set.
        if (item == null) {
            return;
        }
        RTextView rtv_label = viewHolder.getView(R.id.rtv_label);
        // Only isDraft equal to 1 counts as a draft. Null or any other value shows the sent label
        // and colour.
        if (item.getIsDraft() != null && item.getIsDraft() == 1) {
            rtv_label.getHelper().setBackgroundColorNormal(context.getResources().getColor(R.color.Weekly_Draft));
            rtv_label.setText("草稿");
        } else {
            rtv_label.getHelper().setBackgroundColorNormal(context.getResources().getColor(R.color.Weekly_Sent));
            rtv_label.setText("已发送");
        }

        TextView name = viewHolder.getView(R.id.name);
        if (item.getAddUserInfo() != null) {
            name.setText(item.getAddUserInfo().getRealName());
        } else {
            name.setText("");
        }

        TextView title = viewHolder.getView(R.id.title);
        if (item.getTitle() != null) {
            title.setText(item.getTitle());
        } else {
            title.setText("");
        }

        TextView time = viewHolder.getView(R.id.time);
        if (item.getAddTime() != null) {
            time.setText(com.evlavan.skbaselibrary.util.Time.convertDay2String2(item.getAddTime()));
        } else {
            time.setText("");
        }

        LinearLayout ll_Reading = viewHolder.getView(R.id.ll_Reading);
        // This uses the same draft test as the label. Drafts hide the read-details row, and every
        // other record shows it.
        if (item.getIsDraft() != null && item.getIsDraft() == 1) {
            ll_Reading.setVisibility(View.GONE);
        } else {
            ll_Reading.setVisibility(View.VISIBLE);
        }
        TextView tv_Reading = viewHolder.getView(R.id.tv_Reading);
        // The position tag lets the shared listener tell which row's read details were asked for.
        tv_Reading.setTag(position);
        tv_Reading.setOnClickListener(this::onClick);
        tv_Reading.setText("查看已读详情");
        tv_Reading.setTextColor(context.getResources().getColor(R.color.chat_blue));
    }
}
