/*
 * Shows one row per student, with the student's name and a level label in up to five category
 * columns, and opens PersonalRadarActivity for that student when the row is tapped. Binding goes
 * through setContent, which first resets every category column to empty text with no background.
 * It then fills only the columns whose category ID appears in the student's level list. setHeader
 * writes fixed column titles into a holder instead of student data.
 */
package com.ixrizo.FiveTo.ui.ability.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.AnalysisClassDetailBean;
import com.ixrizo.FiveTo.ui.ability.PersonalRadarActivity;

import java.util.List;

public class AnalysisAdapter extends RecyclerView.Adapter<AnalysisAdapter.ViewHolder>{

    private Context mContext;
    /**
     * Held by reference; each entry must carry a non-null StudentInfo, since both setContent and
     * the click handler dereference it.
     */
    private List<AnalysisClassDetailBean> mDataList;

    public AnalysisAdapter(Context context, List<AnalysisClassDetailBean> list){
        mContext = context;
        mDataList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ability_analysis, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        setContent(holder, position);
        // A new listener is attached on every bind, replacing the one a recycled row held. At
        // click time it reads the list again at the position given to this bind, and passes the
        // student's ID and real name as the studentID and name extras.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalysisClassDetailBean.StudentInfo studentInfo = mDataList.get(position).getStudentInfo();
                Intent it = new Intent(mContext, PersonalRadarActivity.class);
                it.putExtra("studentID", studentInfo.getStudentID());
                it.putExtra("name", studentInfo.getRealName());
                mContext.startActivity(it);
            }
        });

    }

    private void setContent(ViewHolder holder, int position) {
        AnalysisClassDetailBean bean = mDataList.get(position);
        AnalysisClassDetailBean.StudentInfo studentInfo = bean.getStudentInfo();
        List<AnalysisClassDetailBean.LevelList> list = bean.getLevelList();

        // The name's color and size are set on every bind, so the row style does not depend on
        // what a recycled holder had.
        holder.tv_name.setText(studentInfo.getRealName());
        holder.tv_name.setTextColor(Color.parseColor("#ff666666"));
        holder.tv_name.setTextSize(12);
        // Clearing all five columns first makes a category that is missing from the level list
        // show blank instead of a recycled row's old label. Text color and size are not reset
        // here; they are only set when a column is filled.
        holder.tv_healthy.setText("");
        holder.tv_healthy.setBackground(null);
        holder.tv_language.setText("");
        holder.tv_language.setBackground(null);
        holder.tv_society.setText("");
        holder.tv_society.setBackground(null);
        holder.tv_science.setText("");
        holder.tv_science.setBackground(null);
        holder.tv_art.setText("");
        holder.tv_art.setBackground(null);
        // Each level entry is routed by getClassOneID, where 1 to 5 select the healthy, language,
        // society, science and art columns, and any other ID is ignored. If two entries share an
        // ID, the later one overwrites the earlier. The label is the fixed prefix, then the level
        // number, a dash and the level status; for example, level 2 with status X becomes the
        // prefix followed by 2-X.
        if(list != null && list.size() > 0){
            for (AnalysisClassDetailBean.LevelList bean1 : list) {
                if (bean1.getClassOneID() == 1) {
                    holder.tv_healthy.setText("水平" + bean1.getLevelNum() + "-" + bean1.getLevelStatus());
                    holder.tv_healthy.setTextColor(Color.parseColor("#ffee6666"));
                    // Filled category labels use 10sp text, smaller than the 12sp name.
                    holder.tv_healthy.setTextSize(10);
                    holder.tv_healthy.setBackground(mContext.getResources().getDrawable(R.drawable.shape_analysis_healthy));
                } else if (bean1.getClassOneID() == 2){
                    holder.tv_language.setText("水平" + bean1.getLevelNum() + "-" + bean1.getLevelStatus());
                    holder.tv_language.setTextColor(Color.parseColor("#ff91cc75"));
                    holder.tv_language.setTextSize(10);
                    holder.tv_language.setBackground(mContext.getResources().getDrawable(R.drawable.shape_analysis_lang));
                } else if (bean1.getClassOneID() == 3){
                    holder.tv_society.setText("水平" + bean1.getLevelNum() + "-" + bean1.getLevelStatus());
                    holder.tv_society.setTextColor(Color.parseColor("#fffac858"));
                    holder.tv_society.setTextSize(10);
                    holder.tv_society.setBackground(mContext.getResources().getDrawable(R.drawable.shape_analysis_society));
                } else if (bean1.getClassOneID() == 4){
                    holder.tv_science.setText("水平" + bean1.getLevelNum() + "-" + bean1.getLevelStatus());
                    holder.tv_science.setTextColor(Color.parseColor("#fffac858"));
                    holder.tv_science.setTextSize(10);
                    holder.tv_science.setBackground(mContext.getResources().getDrawable(R.drawable.shape_analysis_science));
                } else if (bean1.getClassOneID() == 5){
                    holder.tv_art.setText("水平" + bean1.getLevelNum() + "-" + bean1.getLevelStatus());
                    holder.tv_art.setTextColor(Color.parseColor("#ff91cc75"));
                    holder.tv_art.setTextSize(10);
                    holder.tv_art.setBackground(mContext.getResources().getDrawable(R.drawable.shape_analysis_art));
                }
            }

        }
    }

    /**
     * Writes fixed title text in one dark color at 13sp into the name and all five category
     * columns. It leaves backgrounds unchanged.
     */
    private void setHeader(ViewHolder holder) {
        holder.tv_name.setText("姓名");
        holder.tv_name.setTextColor(Color.parseColor("#ff333333"));
        holder.tv_name.setTextSize(13);
        holder.tv_healthy.setText("健康");
        holder.tv_healthy.setTextColor(Color.parseColor("#ff333333"));
        holder.tv_healthy.setTextSize(13);
        holder.tv_language.setText("语言");
        holder.tv_language.setTextColor(Color.parseColor("#ff333333"));
        holder.tv_language.setTextSize(13);
        holder.tv_society.setText("社会");
        holder.tv_society.setTextColor(Color.parseColor("#ff333333"));
        holder.tv_society.setTextSize(13);
        holder.tv_science.setText("科学");
        holder.tv_science.setTextColor(Color.parseColor("#ff333333"));
        holder.tv_science.setTextSize(13);
        holder.tv_art.setText("艺术");
        holder.tv_art.setTextColor(Color.parseColor("#ff333333"));
        holder.tv_art.setTextSize(13);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Fields are package-private and are looked up once per inflated item_ability_analysis row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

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
