/*
 * Binds class analysis rows. Each AnalysisClassDetailBean shows a student's real name and five
 * area sums, and tapping a row opens PersonalRadarActivity for that student. Rows appear only
 * after setData supplies a list. setContent first writes "0" into all five area cells, then fills
 * them from levelList, where classOneID 1 to 5 select health, language, society, science and art,
 * the same numbers as the first five region codes in Constant.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Analysis.AnalysisClassDetailBean;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Analysis.PersonalRadarActivity;

import java.util.List;

// 点击条目跳转个人雷达
public class AnalysisAdapter extends RecyclerView.Adapter<AnalysisAdapter.ViewHolder> {
    /**
     * Used to inflate rows, load the font from assets and start the radar activity.
     */
    private Context mContext;
    /**
     * Stays null until setData is called, and getItemCount reports 0 while it is null.
     */
    private List<AnalysisClassDetailBean> mDataList;

    public AnalysisAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false lets the parent supply layout params without attaching the view, which
        // RecyclerView does itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ability_analysis, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        setContent(holder, position);
        // A new listener is set on every bind, replacing the one a recycled view had for its
        // earlier row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AnalysisClassDetailBean.StudentInfo studentInfo = mDataList.get(position).getStudentInfo();

                Intent intent = new Intent(mContext, PersonalRadarActivity.class);
                // The started activity receives the student's ID under "studentID" and the real
                // name under "name".
                intent.putExtra("studentID", studentInfo.getStudentID());
                intent.putExtra("name", studentInfo.getRealName());
                mContext.startActivity(intent);


            }
        });
    }

    /**
     * Writes the name with a fixed grey color, 12 size and font, then resets and refills the five
     * area cells for this row.
     */
    private void setContent(ViewHolder holder, int position) {
        AnalysisClassDetailBean analysisClassDetailBean = mDataList.get(position);
        AnalysisClassDetailBean.StudentInfo studentInfo = analysisClassDetailBean.getStudentInfo();
        List<AnalysisClassDetailBean.LevelList> levelList = analysisClassDetailBean.getLevelList();

        //姓名
        holder.tv_name.setText(studentInfo.getRealName());
        holder.tv_name.setTextColor(Color.parseColor("#ff666666"));
        holder.tv_name.setTextSize(12);
        // createFromAsset reads the font file from assets every time a row is bound.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-SemiboldItalic.ttf");
        holder.tv_name.setTypeface(tf);

        //设置默认值
        holder.tv_healthy.setText("0");
        holder.tv_healthy.setTextSize(12);

        holder.tv_language.setText("0");
        holder.tv_language.setTextSize(12);

        holder.tv_society.setText("0");
        holder.tv_society.setTextSize(12);

        holder.tv_science.setText("0");
        holder.tv_science.setTextSize(12);

        holder.tv_art.setText("0");
        holder.tv_art.setTextSize(12);


        // A null or empty levelList leaves all five cells at "0". Items with an ID outside 1 to 5
        // are ignored, and if two items share an ID the later one wins.
        if (levelList != null && levelList.size() > 0) {
            for (AnalysisClassDetailBean.LevelList item : levelList
            ) {
                if (item.getClassOneID() == 1) {
                    // A sum that is null or equal to the Integer 0 shows "0". Any other value is
                    // shown through its toString.
                    if (item.getClassOneSum() == null || item.getClassOneSum().equals(0)) {
                        holder.tv_healthy.setText("0");
                    } else {
                        holder.tv_healthy.setText(item.getClassOneSum().toString());
                    }

                    holder.tv_healthy.setTextSize(12);
                } else if (item.getClassOneID() == 2) {
                    if (item.getClassOneSum() == null || item.getClassOneSum().equals(0)) {
                        holder.tv_language.setText("0");
                    } else {
                        holder.tv_language.setText(item.getClassOneSum().toString());
                    }
                    holder.tv_language.setTextSize(12);
                } else if (item.getClassOneID() == 3) {
                    if (item.getClassOneSum() == null || item.getClassOneSum().equals(0)) {
                        holder.tv_society.setText("0");
                    } else {
                        holder.tv_society.setText(item.getClassOneSum().toString());
                    }
                    holder.tv_society.setTextSize(12);
                } else if (item.getClassOneID() == 4) {
                    if (item.getClassOneSum() == null || item.getClassOneSum().equals(0)) {
                        holder.tv_science.setText("0");
                    } else {
                        holder.tv_science.setText(item.getClassOneSum().toString());
                    }
                    holder.tv_science.setTextSize(12);
                } else if (item.getClassOneID() == 5) {
                    if (item.getClassOneSum() == null || item.getClassOneSum().equals(0)) {
                        holder.tv_art.setText("0");
                    } else {
                        holder.tv_art.setText(item.getClassOneSum().toString());
                    }
                    holder.tv_art.setTextSize(12);
                }
            }
        }

    }


    /**
     * 获得总条目数目
     */
    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Stores the list as given and returns this for chaining. It does not notify the RecyclerView,
     * so replacing data on an attached adapter also needs a notify call.
     */
    public AnalysisAdapter setData(List<AnalysisClassDetailBean> dataList) {
        mDataList = dataList;
        return this;
    }

    /**
     * Looks up the name cell and the five area cells once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_healthy;
        TextView tv_language;
        TextView tv_society;
        TextView tv_science;
        TextView tv_art;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_healthy = itemView.findViewById(R.id.tv_healthy);
            tv_language = itemView.findViewById(R.id.tv_language);
            tv_society = itemView.findViewById(R.id.tv_society);
            tv_science = itemView.findViewById(R.id.tv_science);
            tv_art = itemView.findViewById(R.id.tv_art);
        }
    }

}
