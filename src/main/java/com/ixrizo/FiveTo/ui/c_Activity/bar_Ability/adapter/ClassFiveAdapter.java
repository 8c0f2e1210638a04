/*
 * Binds one row per five-level ability item, showing its name, an optional level line with a
 * reference label, and a selection icon. The icon comes from scanning jsonElements for a record
 * with status "1" whose id field matches the item's id and whose stuList holds at least one entry.
 * isLearning changes both the layout, since the level line is hidden, and which record field
 * carries the id. Taps on the icon area and on the row body go to LevelListener with the parent
 * four-level id, the item id, a type code and the icon view. Because listeners are attached during
 * binding, setOnLevelListener has to be called before rows are bound.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.AbilityListBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassFiveAdapter extends RecyclerView.Adapter<ClassFiveAdapter.ViewHolder> {
    private Context mContext;
    private List<AbilityListBean.three_list.four_list.five_list> mDataList;
    private LevelListener mListener;
    /**
     * Parent four-level id, passed unchanged to every callback this adapter makes.
     */
    private int mFourId;
    /**
     * False unless the five-argument constructor sets it; when true the level line is hidden and
     * ids are read from "feature" instead of "ability".
     */
    private boolean isLearning;
    /**
     * Selection records; binding reads "ability" or "feature", "status" and "stuList" from each
     * object.
     */
    private JSONArray jsonElements;


    /**
     * Leaves isLearning false, so rows show the level line and match on the "ability" field.
     */
    public ClassFiveAdapter(Context context, List<AbilityListBean.three_list.four_list.five_list> list, int mFourId, JSONArray jsonElements) {
        mContext = context;
        mDataList = list;
        this.mFourId = mFourId;
        this.jsonElements = jsonElements;

    }

    public ClassFiveAdapter(Context context, List<AbilityListBean.three_list.four_list.five_list> list, int mFourId, boolean isLearning, JSONArray jsonElements) {
        mContext = context;
        mDataList = list;
        this.mFourId = mFourId;
        this.jsonElements = jsonElements;
        this.isLearning = isLearning;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_ability_choice_five, parent, false));
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AbilityListBean.three_list.four_list.five_list bean = mDataList.get(position);
        if(isLearning){
            holder.mRelative.setVisibility(View.GONE);
        }else{
            holder.mRelative.setVisibility(View.VISIBLE);
            // The bracketed label comes from getReference, so a level outside A to G shows empty
            // brackets.
            holder.tv_level.setText("水平" + "\t" + bean.getAbility_level() + "\t" + "(" + getReference(bean.getAbility_level()) + ")");

        }
        if(bean.getClass_five_name() != null){
            holder.tv_content.setText(bean.getClass_five_name());
        }else{
            holder.tv_content.setText("");
        }
        // With an empty array the scan is skipped and the row shows the unselected icon.
        if (jsonElements.length() == 0) {
            setSelectIcon(0, holder);
        } else {
            // matched turns 1 only when a record matched and set the icon. Otherwise the fallback below
            // resets it.
            int matched = 0;
            for (int i = 0; i < jsonElements.length(); i++) {
                JSONObject jsonObject = null;
                try {
                    // A JSONException from one record, such as a missing key or a non-object
                    // entry, is printed, and the scan moves on to the next record.
                    jsonObject = jsonElements.getJSONObject(i);
                    if(!isLearning){
                        // The "ability" string needs at least five comma-separated parts with an
                        // integer in the fifth; for "1,2,3,4,57" the value 57 is compared with the
                        // item id. A shorter or non-numeric value throws out of the bind, since
                        // only JSONException is caught.
                        if (Integer.valueOf(jsonObject.getString("ability").split(",")[4]) == bean.getAbility_class_five_id()) {
                            // A record with a matching id but another status does not end the
                            // scan, so a later record may still match.
                            if(jsonObject.getString("status").equals("1")){
                                String str = (jsonObject.getString("stuList"));
                                // stuList is read as a bracketed list with its outer characters
                                // stripped: "[3,7]" gives "3,7" and the selected icon, while "[]"
                                // gives "" and the unselected icon. A value shorter than two
                                // characters makes substring throw.
                                String substr = str.substring(1, str.length() - 1);
                                String[] s = substr.split(",");
                                if (!substr.isEmpty() && s.length != 0) {
                                    setSelectIcon(1, holder);
                                } else {
                                    setSelectIcon(0, holder);
                                }
                                matched = 1;
                                break;
                            }
                        }
                    }else{
                        // Learning mode reads the id from the third comma-separated part of
                        // "feature", so "9,8,57" yields 57.
                        if (Integer.valueOf(jsonObject.getString("feature").split(",")[2]) == bean.getAbility_class_five_id()) {
                            if(jsonObject.getString("status").equals("1")){
                                String str = (jsonObject.getString("stuList"));
                                String substr = str.substring(1, str.length() - 1);
                                String[] s = substr.split(",");
                                if (!substr.isEmpty() && s.length != 0) {
                                    setSelectIcon(1, holder);
                                } else {
                                    setSelectIcon(0, holder);
                                }
                                matched = 1;
                                break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (matched == 0) {
                setSelectIcon(0, holder);
            }
        }


        // Click handlers are attached only when a listener is already set at bind time.
        if (mListener != null) {
            holder.rl_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isLearning){
                        // Type 1 reports a tap on the icon area together with the adapter's
                        // current mode.
                        mListener.onItemClick(isLearning, mFourId, bean.getAbility_class_five_id(), 1,holder.select);

                    }else{
                        mListener.onItemClick(isLearning, mFourId, bean.getAbility_class_five_id(), 1,holder.select);

                    }

                }
            });
            holder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 2 reports a tap on the row body and always passes false for isLearning,
                    // whatever the adapter's mode.
                    mListener.onItemClick(false, mFourId, bean.getAbility_class_five_id(), 2,holder.select);
                }
            });
        }
    }

    /**
     * 水平对应参考
     *
     * @param level
     * @return
     */
    private String getReference(String level) {
        String result = "";
        // A null level throws NullPointerException, because a switch on a String calls its
        // hashCode; letters other than A to G leave the result empty.
        switch (level) {
            case "A":
                result = "大班参考";
                break;
            case "B":
                result = "中班参考";
                break;
            case "C":
                result = "小班参考";
                break;
            case "D":
                result = "托班参考";
                break;
            case "E":
                result = "16-26个月参考";
                break;
            case "F":
                result = "8-20个月参考";
                break;
            case "G":
                result = "0-11个月参考";
                break;
        }
        return result;
    }

    //1 选中,0 未选中
    private void setSelectIcon(int i, ViewHolder holder) {
        // Any value other than 1 shows the unselected drawable.
        if (i == 1) {
            holder.select.setImageResource(R.drawable.choose);
        } else {
            holder.select.setImageResource(R.drawable.choose_all_children1);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setOnLevelListener(LevelListener listener) {
        mListener = listener;
    }

    /**
     * select is the row's icon view, passed along so the receiver can change the icon directly.
     */
    public interface LevelListener {
        void onItemClick(boolean isLearning, int fourid, int fiveid, int type , ImageView select);
        //type1 选中回调接口,2点击回调接口
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_level;
        TextView tv_content;
        LinearLayout mRelative;
        RelativeLayout mRelativeLayout;
        ImageView select;
        RelativeLayout rl_select;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_level = itemView.findViewById(R.id.tv_level);
            tv_content = itemView.findViewById(R.id.tv_content);
            mRelative = itemView.findViewById(R.id.mRelative);
            mRelativeLayout = itemView.findViewById(R.id.mRelativeLayout);
            select = itemView.findViewById(R.id.select);
            rl_select = itemView.findViewById(R.id.rl_select);
        }
    }
}
