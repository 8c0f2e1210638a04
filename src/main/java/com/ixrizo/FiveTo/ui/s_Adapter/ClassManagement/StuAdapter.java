/*
 * Shows a list of students followed by one extra "add" cell at the end. getItemViewType marks the
 * position equal to the data size as TYPE_ADD and every earlier position as TYPE_PHOTO. For that
 * reason getItemCount reports one more than the list, and getChildId returns null for the last
 * cell. For student cells onBindViewHolder loads the avatar, sets the name and shows a badge with
 * the lastDays count when it is not zero.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.ClassManagement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evlavan.skbaselibrary.util.Resources;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ixrizo.FiveTo.R;

import java.util.ArrayList;
import java.util.List;

public class StuAdapter extends RecyclerView.Adapter<StuAdapter.StuAdapterHolder> {

    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Starts empty so the add cell still appears before any data arrives.
     */
    private List<ClassManagementData> dataList = new ArrayList<>();

    static final int TYPE_ADD = 1; //显示 添加孩子
    static final int TYPE_PHOTO = 2; //显示学生

    public StuAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Returns the live list; a caller that changes it must notify the adapter.
     */
    public List<ClassManagementData> getDataList() {
        return dataList;
    }

    public void setDataList(List<ClassManagementData> dataList) {
        // A non-empty list replaces the field by reference; null or an empty list instead clears
        // the current list in place, which also empties a list object that an earlier caller
        // handed in.
        if (dataList != null && dataList.size() > 0) {
            this.dataList = dataList;
        }else{
            this.dataList.clear();
        }
        notifyDataSetChanged();
    }

    public Integer getChildId(int position){
        // With 3 students, positions 0 to 2 return their ids and position 3, the add cell, returns
        // null; the position must not be greater than the list size.
        if (position != dataList.size()) {
            return dataList.get(position).getStuId();
        }else{
            return null;
        }
    }

    @NonNull
    @Override
    public StuAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = null;
        // getItemViewType only yields TYPE_ADD or TYPE_PHOTO, so one of the two layouts is always
        // inflated.
        switch (viewType) {
            case TYPE_ADD:
                root = inflater.inflate(R.layout.item_stu_add, parent, false);
                break;
            case TYPE_PHOTO:
                root = inflater.inflate(R.layout.item_stu, parent, false);
                break;
            default:
                break;
        }

        return new StuAdapterHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull StuAdapterHolder holder, int position) {
        int itemViewType = getItemViewType(position);

        // The add cell gets no binding and shows its layout as inflated.
        if (itemViewType == TYPE_PHOTO && dataList != null && dataList.size() > 0) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions = requestOptions.centerCrop();
            requestOptions = requestOptions.placeholder(R.mipmap.icon_image_defult);
            requestOptions = requestOptions.error(R.drawable.__picker_ic_broken_image_black_48dp);



            QMUIRadiusImageView    nicePicture = holder.niceImageView;

            // Both a null and an empty URL fall back to a sex-based default avatar;
            // Resources.setValue receives the sex together with 0.
            if (dataList.get(position).getHeadImgUrl() != null && !dataList.get(position).getHeadImgUrl().isEmpty()){
                Glide.with(mContext).load(dataList.get(position).getHeadImgUrl()).into(nicePicture);

            }else {
                Glide.with(mContext).load(Resources.getHeaderImg(holder.itemView.getContext(), Resources.setValue(dataList.get(position).getSex(), 0))).into(nicePicture);
            }


            if (dataList.get(position).getRealName() != null) {
                holder.nameText.setText(dataList.get(position).getRealName());
            }else {
                holder.nameText.setText("");
            }

            // A null lastDays leaves the badge's visibility and text as they already were on this
            // view. A non-null value sets them: 0 hides the badge, and any other number is shown
            // as text, so 5 shows "5".
            if (dataList.get(position).getLastDays() != null){
                if (dataList.get(position).getLastDays() !=0){
                    holder.frameLayout.setVisibility(View.VISIBLE);
                    holder.operationText.setText(String.valueOf(dataList.get(position).getLastDays()));
                }else {
                    holder.frameLayout.setVisibility(View.GONE);
                }
            }


        }
    }

    @Override
    public int getItemCount() {
        return dataList.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        // With 2 students, positions 0 and 1 are TYPE_PHOTO and position 2 is TYPE_ADD.
        return position == dataList.size() ? TYPE_ADD : TYPE_PHOTO;

    }

    public class StuAdapterHolder extends RecyclerView.ViewHolder {

        private QMUIRadiusImageView niceImageView;
        private TextView nameText, operationText;
        private FrameLayout frameLayout;

        /**
         * Binding reads these views only for TYPE_PHOTO cells, so the lookups on the add layout go
         * unused.
         */
        public StuAdapterHolder(View itemView) {
            super(itemView);
            niceImageView = itemView.findViewById(R.id.qm_iv_header);
            nameText = itemView.findViewById(R.id.tv_Name);
            operationText = itemView.findViewById(R.id.operationNum);
            frameLayout =  itemView.findViewById(R.id.Click);
        }
    }

}
