/*
 * Binds TeachingPlanData items to item_teachingplan rows of a drag-capable RecyclerView adapter.
 * Each bind sets title, name, time and label visibility, then rebuilds a row of coloured ability
 * tags from the item's ability list, with getColor supplying each tag's background and text
 * colours by ability ID. The open and delete buttons only show short toasts, and del reads a row's
 * lesson ID without removing anything.
 */
package com.ixrizo.FiveTo.Adapter.TeachingPlan;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewDragAdapter;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.FiveTo.R;

public class TeachingPlanAdapter extends HelperRecyclerViewDragAdapter<TeachingPlanData> {
    /**
     * Used to create the tag TextViews; the toasts use the base class's mContext instead.
     */
    private Context context;


    public TeachingPlanAdapter(Context context) {
        super(context, R.layout.item_teachingplan);
        this.context = context;
    }

    /**
     * Returns the lesson ID of the item at Position, or null when it has none; the position must
     * be valid for getData.
     */
    public Integer del(int Position) {

        if (getData(Position).getLessonID() != null) {
            return getData(Position).getLessonID();
        } else {
            return null;
        }
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, TeachingPlanData itemData) {
        TeachingPlanData teachingPlanData = getData(position);

        viewHolder.setOnClickListener(R.id.btOpen, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, "show open", Toast.LENGTH_SHORT).show();
            }
        }).setOnClickListener(R.id.btDelete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, "show delete", Toast.LENGTH_SHORT).show();
            }
        });

        viewHolder.setText(R.id.title, teachingPlanData.getTitle()).
                setText(R.id.name, teachingPlanData.getName())
                .setText(R.id.time, teachingPlanData.getTime()).setVisible(R.id.mLabelView, teachingPlanData.getVisible());
        LinearLayout linearLayout = (LinearLayout) viewHolder.getView(R.id.label);

        if (teachingPlanData.getAbilityOneList() != null && teachingPlanData.getAbilityOneList().size() != 0) {
            // Old tags are removed first so a recycled row does not keep the tags of the item it
            // showed before.
            linearLayout.removeAllViews();
            linearLayout.setVisibility(View.VISIBLE);

            for (int i = 0; i < teachingPlanData.getAbilityOneList().size(); i++) {
                //为每个能力动态添加一个带颜色的标签
                TextView textView = new TextView(context);
                // Fixed size of 150 by 100 pixels per tag; the margins set on the next lines still
                // apply because the view holds this same params object.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(150, 100);
                textView.setLayoutParams(lp);
                lp.setMargins(10, 0, 10, 0);//四个参数按顺序分别是左上右下
                textView.setPadding(6, 4, 6, 4);//ditto
                textView.setGravity(Gravity.CENTER);
                textView.setText(teachingPlanData.getAbilityOneList().get(i).getAbilityOneName());
                int color[] = getColor(teachingPlanData.getAbilityOneList().get(i).getAbilityOneID());
                // Color is null only for a null ability ID, in which case the tag keeps the
                // TextView's default text colour and background.
                if (color != null) {
                    textView.setTextColor(color[1]);
                    textView.setBackgroundColor(color[0]);
                }
                textView.setTextSize(16);
                linearLayout.addView(textView);
            }
        } else {

            linearLayout.removeAllViews();
            linearLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Returns {background, text} colours for ability IDs 1 to 5; for example ID 3 gives background
     * rgb(255,249,232) and text rgb(231,198,99). Any other non-null ID returns {0, 0}, which as
     * ARGB is fully transparent for both.
     */
    private int[] getColor(Integer abilityOneID) {
        int[] color_text = new int[2];
        if (abilityOneID == null) {
            return null;
        } else {
            if (abilityOneID == 1) {
                color_text[0] = Color.rgb(253, 234, 236);
                color_text[1] = Color.rgb(228, 110, 124);
                return color_text;
            } else if (abilityOneID == 2) {
                color_text[0] = Color.rgb(244, 252, 255);
                color_text[1] = Color.rgb(177, 216, 254);
                return color_text;
            } else if (abilityOneID == 3) {
                color_text[0] = Color.rgb(255, 249, 232);
                color_text[1] = Color.rgb(231, 198, 99);
                return color_text;
            } else if (abilityOneID == 4) {
                color_text[0] = Color.rgb(245, 249, 239);
                color_text[1] = Color.rgb(174, 196, 149);
                return color_text;
            } else if (abilityOneID == 5) {
                color_text[0] = Color.rgb(255, 245, 238);
                color_text[1] = Color.rgb(247, 158, 123);
                return color_text;
            }
            return color_text;
        }
    }
}
