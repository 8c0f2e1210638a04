/*
 * Binds teaching plan rows into item_teaching_plan_content, showing the title, name and formatted
 * add time as text. Each bind also rebuilds a flow layout of coloured ability tags. The adapter is
 * the click listener for every row's pen icon: it tags the icon with its position and passes the
 * clicked view on to the listener given at construction. getLessonId lets that receiver turn a
 * position into the row's lesson ID.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.TeachingPlan;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavan.skbaselibrary.util.Resources;
import com.evlavan.skbaselibrary.util.Time;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AbilityInfo;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.view.XCFlowLayout;
import com.ixrizo.FiveTo.widget.Pagelet.InnerItemOnclickListener;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewDragAdapter;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;

public class TeachingPlanAdapter extends HelperRecyclerViewDragAdapter<TeachingPlanData> implements View.OnClickListener{
  private Context context;
  private InnerItemOnclickListener mListener;

    public TeachingPlanAdapter(Context mContext, InnerItemOnclickListener mListener) {
        super(mContext, R.layout.item_teaching_plan_content);
        this.context=mContext;
        this.mListener=mListener;
    }

    @Override
    public void onClick(View view) {
        // The view is passed through unchanged, so the receiver must read the Integer position
        // from its tag.
        mListener.onClick(view);
    }

    /**
     * Returns the row's lesson ID, or null when the row has none; both branches give the same
     * value getLessonID returns.
     */
    public Integer getLessonId(int position) {
        if (getData(position).getLessonID()!=null){
            return getData(position).getLessonID();
        }else {
            return null;
        }
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, TeachingPlanData teachingPlanData) {
         TeachingPlanData data = getData(position);
          if (data.getAddUserInfo()!=null){
              // This overwrites the item itself, so the adder's real name replaces any stored name
              // and stays for later binds; without adder info the stored name is shown.
              data.setName(data.getAddUserInfo().getRealName());
          }
         viewHolder
                 .setText(R.id.title,data.getTitle())
                 .setText(R.id.name,data.getName())
                 .setText(R.id.time, Time.convertDay2String(data.getAddTime()));
        // The pen opens the row's swipe menu through the listener, which reads the position tag.
        ImageView iv_Pen = viewHolder.getView(R.id.iv_Pen);
        iv_Pen.setTag(position);
        iv_Pen.setOnClickListener(this);
        //能力标签
         XCFlowLayout label = viewHolder.getView(R.id.label);
         if (data.getAbilityOneList()!=null && data.getAbilityOneList().size()!=0){
                label.setVisibility(View.VISIBLE);
                // A single params instance gives every tag the same margins: none on the left and
                // 10 pixels on the right, top and bottom.
                ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                margin.leftMargin = 0;
                margin.rightMargin = 10;
                margin.topMargin = 10;
                margin.bottomMargin = 10;
                if (label !=null){

                    // Recycled holders keep their old tags, so they are cleared before this row's
                    // tags are added.
                    label.removeAllViews();
                }
                for (int i = 0; i < data.getAbilityOneList().size(); i++) {
                    TextView textView = new TextView(context);
                    // Each tag gets a fixed 45 by 20 dp box, converted to pixels for the screen
                    // density, with centred 10 sp text.
                    textView.setWidth(QMUIDisplayHelper.dp2px(context, 45));
                    textView.setHeight( QMUIDisplayHelper.dp2px(context, 20));
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(10);

                    textView.setText(data.getAbilityOneList().get(i).getAbilityOneName());
                    try {
                        // Colours are keyed on the ability ID. If either lookup throws, the error
                        // is printed and the tag is still added with the default colours.
                        int textColor = Resources.getTextColor(data.getAbilityOneList().get(i).getAbilityOneID());
                        Drawable textBackgroundColor = Resources.getTextBackgroundColor(viewHolder.getItemView().getContext(),data.getAbilityOneList().get(i).getAbilityOneID());
                        textView.setTextColor(textColor);
                        textView.setBackgroundDrawable(textBackgroundColor);
                    }catch (Exception ex){
                        System.out.println("颜色配置异常！！！");
                        ex.printStackTrace();
                    }


                    label.addView(textView, margin);
                }
            }else {
                // A null or empty ability list drops any recycled tags and collapses the label so
                // it takes no space.
                label.removeAllViews();
                label.setVisibility(View.GONE);
            }
    }


}
