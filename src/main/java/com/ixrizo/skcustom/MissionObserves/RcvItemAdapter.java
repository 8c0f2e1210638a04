/*
 * Binds a list of FiveData items to RecyclerView rows. Each row shows the item's name, an optional
 * level line with its reference group, and a horizontal strip of the item's students driven by a
 * ChildAdapter. setData supplies the list and refreshes every row, and until it runs getItemCount
 * reports zero. Clicks on a row's select area go to TargetFiveOnClickListener with the row
 * position. Clicks inside the student strip go to TargetFiveChildOnClickListener with the student
 * id and row position. Either listener may be left null, and then its clicks are ignored.
 */
package com.ixrizo.skcustom.MissionObserves;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.SkRecycleView.Indicator.RecyclerViewIndicator;
import com.ixrizo.skcustom.MissionObserves.Bean.FiveData;
import com.ixrizo.skcustom.R;
import com.ixrizo.skcustom.Resources;

import java.util.List;

public class RcvItemAdapter extends RecyclerView.Adapter< RcvItemAdapter.MyViewHolder> {
    private Context context;
    private TargetFiveOnClickListener targetOnClickListener;
    private TargetFiveChildOnClickListener targetFiveChildOnClickListener;
    private List<FiveData> mDataList;
    /**
     * Overwritten on each bind that has students, so it holds only the adapter built for the most
     * recently bound row.
     */
    private ChildAdapter childAdapter;

    public interface TargetFiveOnClickListener {
        void TargetOnClickListener(int position);
    }

    public interface TargetFiveChildOnClickListener {
        void OnTargetOnClickListener(Integer childId, int position);
    }

    public RcvItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RcvItemAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the item view
        // itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.mission_observes_item_five, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RcvItemAdapter.MyViewHolder holder, final int position) {
        // The level line appears only for a non-null, non-empty code. Its text is the
        // Resources.Value result for the code, followed in parentheses by getReference of that
        // result's string form.
        if (mDataList.get(position).getCurrentLevel() != null && !mDataList.get(position).getCurrentLevel().isEmpty()) {
            holder.tv_level.setVisibility(View.VISIBLE);
            holder.tv_level.setText("水平\t" + Resources.Value(mDataList.get(position).getCurrentLevel(), "") +
                    "\t(" + getReference(Resources.Value(mDataList.get(position).getCurrentLevel(), "").toString()) + ")");
        } else {
            holder.tv_level.setVisibility(View.GONE);
        }
        holder.tv_content.setText(Resources.Value(mDataList.get(position).getClassFiveName(), "").toString());
        // The strip shows only when there is at least one student. A new layout manager and
        // ChildAdapter are built on every bind because holders are reused across rows.
        if (mDataList.get(position).getStudentBeanList() != null && mDataList.get(position).getStudentBeanList().size() > 0) {
            holder.ll_Child.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.rv_student.setLayoutManager(manager);
            holder.horizontal_indicator.setWithRecyclerView(holder.rv_student, 0);
            childAdapter = new ChildAdapter(context, mDataList.get(position).getStudentBeanList());
            // The list is non-empty at this point, so updateStudentStrip(false) shows the strip
            // and sets the choose icon.
            if (mDataList.get(position).getStudentBeanList() != null && mDataList.get(position).getStudentBeanList().size() > 0) {
                updateStudentStrip(false, holder);
            } else{
                updateStudentStrip(true, holder);
            }
            holder.rv_student.setAdapter(childAdapter);
            // A child click reports the student's id and this row's position. It then hides the
            // strip when IsDeleteAll is true.
            childAdapter.setOnItemClickListener(new ChildAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(int studentId, boolean IsDeleteAll) {
                    if (targetFiveChildOnClickListener != null)
                        targetFiveChildOnClickListener.OnTargetOnClickListener(studentId, position);
                    updateStudentStrip(IsDeleteAll, holder);
                }
            });
        } else {
            holder.ll_Child.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so a reused holder reports the position of the
        // row it now shows.
        holder.rl_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (targetOnClickListener != null)
                    targetOnClickListener.TargetOnClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // mDataList stays null until setData runs, and a null list counts as zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    //取参考内容
    private String getReference(String levelCode) {
        // Maps level codes to reference groups. A to D are class stages from the large class down
        // to the toddler class, and E to G are month ranges. Any other code yields an empty
        // string, and a null levelCode would throw from the switch.
        switch (levelCode) {
            case "A": {
                return "大班参考";
            }
            case "B": {
                return "中班参考";
            }
            case "C": {
                return "小班参考";
            }
            case "D": {
                return "托班参考";
            }
            case "E": {
                return "16-26个月参考";
            }
            case "F": {
                return "8-20个月参考";
            }
            case "G": {
                return "0-11个月参考";
            }
        }
        return "";
    }

    /**
     * Called both by the bind and by the child click. True hides the strip and sets the
     * choose_all_children1 icon; false shows the strip and sets the choose icon.
     */
    private void updateStudentStrip(boolean IsDeleteAll, RcvItemAdapter.MyViewHolder holder) {
        if (IsDeleteAll) {
            holder.select.setImageResource(R.drawable.choose_all_children1);
            holder.ll_Child.setVisibility(View.GONE);
        } else {
            holder.ll_Child.setVisibility(View.VISIBLE);
            holder.select.setImageResource(R.drawable.choose);
        }
    }

    /**
     * Looks up each of the row's views once, when the item is inflated, so later binds reuse them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_level, tv_content;
        ImageView select;
        RelativeLayout rl_select;
        LinearLayout ll_Child;
        RecyclerView rv_student;
        RecyclerViewIndicator horizontal_indicator;

        public MyViewHolder(View view) {
            super(view);
            tv_level = view.findViewById(R.id.tv_level);
            tv_content = view.findViewById(R.id.tv_content);
            select = view.findViewById(R.id.select);
            rl_select = view.findViewById(R.id.rl_select);
            ll_Child = view.findViewById(R.id.ll_Child);
            rv_student = view.findViewById(R.id.rv_student);
            horizontal_indicator = view.findViewById(R.id.horizontal_indicator);
        }
    }

    public TargetFiveOnClickListener getTargetOnClickListener() {
        return targetOnClickListener;
    }

    public void setTargetOnClickListener(TargetFiveOnClickListener targetOnClickListener) {
        this.targetOnClickListener = targetOnClickListener;
    }


    public TargetFiveChildOnClickListener getTargetFiveChildOnClickListener() {
        return targetFiveChildOnClickListener;
    }

    public void setTargetFiveChildOnClickListener(TargetFiveChildOnClickListener targetFiveChildOnClickListener) {
        this.targetFiveChildOnClickListener = targetFiveChildOnClickListener;
    }

    //设置数据
    public void setData(List<FiveData> mDataList) {
        // The list is kept by reference, and notifyDataSetChanged rebinds every visible row from
        // it.
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }
}
