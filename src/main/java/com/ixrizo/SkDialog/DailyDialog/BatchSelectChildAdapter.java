/*
 * Binds a list of BatchDiningData rows into grid cells that show a child's name, avatar, selection
 * mark and dining label, and lets the hosting screen toggle selection for all rows at once.
 * Selection is stored in each row's StudentInfo select flag. onBindViewHolder reads that flag, the
 * check-mark click flips it, and AutoSelect rewrites it through setAllSelect. The click reports
 * the new count through OnItemClickListener, while AutoSelect returns it. Tapping a cell opens a
 * popup whose confirmation writes a new dining number and name into that row's DiningInfo and
 * redraws the row.
 */
package com.ixrizo.SkDialog.DailyDialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlavan.skbaselibrary.data.Info.DiningInfo;
import com.ixrizo.staticpage.Data.Info.StudentInfo;
import com.evlavan.skbaselibrary.util.Resources;
import com.ixrizo.SkDialog.R;
import com.ixrizo.Xpopup.XPopup;
import com.ixrizo.Xpopup.enums.PopupAnimation;

import java.util.List;

public class BatchSelectChildAdapter extends RecyclerView.Adapter<BatchSelectChildAdapter.GridViewHolder> {

    private Context mContext;
    /**
     * The adapter keeps the caller's list reference and changes its BatchDiningData objects in
     * place, so select flags and dining values set here are visible to whoever holds the same
     * list.
     */
    private List<BatchDiningData> mList;
    /**
     * Stays null until setOnItemClickListener is called; while it is null, tapping the check mark
     * does nothing, not even toggling the flag.
     */
    private OnItemClickListener mClickListener;

    public BatchSelectChildAdapter(Context mContext, List<BatchDiningData> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new GridViewHolder(LayoutInflater.from(mContext).inflate(R.layout.batch_select_child_adapter,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
      final BatchDiningData bean = mList.get(position);
        if(bean!=null){
           if(bean.getStudentInfo()!=null){
               StudentInfo studentInfo = bean.getStudentInfo();
               holder.tv_name.setText(Resources.setValue(studentInfo.getRealName(), "").toString());
               // A non-empty avatar URL is loaded by Glide; otherwise a default image from
               // Resources.getHeaderImg keyed on the sex value is shown, with 0 given to
               // Resources.setValue as its fallback.
               if(studentInfo.getHeadImgUrl()!=null && !studentInfo.getHeadImgUrl().isEmpty()){
                   Glide.with(mContext).load(studentInfo.getHeadImgUrl()).into(holder.iv_head);
               }else {
                   int sex = Resources.setValue(studentInfo.getSex(), 0);
                   Glide.with(mContext).load(Resources.getHeaderImg(holder.itemView.getContext(), sex)).into(holder.iv_head);
               }
               // Selected children get the checked icon and a half-transparent avatar. Both
               // branches set the icon and the alpha, so a recycled holder never keeps the
               // previous row's look.
               if(studentInfo.isSelect()){
                   holder.iv_choosed.setImageResource(R.drawable.vector_checked_round);
                   holder.iv_head.setAlpha(0.5f);
               }else {
                   holder.iv_choosed.setImageResource(R.drawable.choose_all_children);
                   holder.iv_head.setAlpha(1f);
               }
           }
            // The value text shows the DiningInfo label, or is cleared when the row has none.
            if(bean.getDiningInfo()!=null){
                holder.tv_value.setText(Resources.setValue(bean.getDiningInfo().getDiningName(), "").toString());
            }else {
                holder.tv_value.setText("");
            }

           // The listener is attached again on every bind because it captures this row's bean and
           // position.
           holder.iv_choosed.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if(mClickListener!=null){
                       // The flag is flipped before recounting, so the count passed to the
                       // listener already includes this change; notifyItemChanged then redraws the
                       // icon and alpha.
                       bean.getStudentInfo().setSelect(!bean.getStudentInfo().isSelect());
                       int selectNum =getSelectChildNum();
                       mClickListener.onItemClick(selectNum);
                       notifyItemChanged(position);
                   }
               }
           });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opening the dialog reads getDiningNumber, so only rows with non-null
                    // DiningInfo open it.
                    if(bean.getDiningInfo()!=null){
                        diningDialog(position,bean.getDiningInfo());
                    }
                }
            });
        }

    }

    /**
     * Opens the per-child amount popup seeded with the row's current dining number. On confirm,
     * the chosen value and its label from getTypeString are stored back into the same DiningInfo
     * object, and the row is rebound so tv_value shows the new label.
     */
    private void diningDialog(int position, DiningInfo mDiningInfo){
        BatchDiningSelectValuePopupItem mDiningSelectValueFra = new BatchDiningSelectValuePopupItem(mContext,mDiningInfo.getDiningNumber())
                .setTitle("单独设置进餐量")
                .setContent("请选择进餐量：")
                .setOnSureListener(new BatchDiningSelectValuePopupItem.OnSure() {
                    @Override
                    public void onSure(float selectNm) {
                        mDiningInfo.setDiningNumber(selectNm);
                        mDiningInfo.setDiningName(BatchDiningSelectValuePopupItem.getTypeString(selectNm));
                        notifyItemChanged(position);
                    }
                });
        new XPopup.Builder(mContext)
                .offsetY(-50)
                .hasBlurBg(true)
                .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                .asCustom(mDiningSelectValueFra)
                .show();
    }

    public interface OnItemClickListener{
        void onItemClick(int selectNm);
    }

    public void setOnItemClickListener(OnItemClickListener clickListener){
        this.mClickListener=clickListener;
    }

    /**
     * Switches between all and none: if every row is selected, all are cleared; otherwise all are
     * selected, and the recount is returned. With 3 of 5 selected it returns 5; with 5 of 5 it
     * returns 0. An empty list counts as all selected and returns 0.
     */
    public int AutoSelect(){
       int selectNm = getSelectChildNum();
       if(isSelectAll(selectNm)){
           setAllSelect(false);
       }else {
           setAllSelect(true);
       }
       return getSelectChildNum();
    }

    private boolean isSelectAll(int selectNm){
        return (selectNm==mList.size());
    }


    /**
     * Counts rows whose StudentInfo select flag is set; each row's StudentInfo is dereferenced, so
     * every entry needs one.
     */
    public int getSelectChildNum(){
       int Nm = 0;
        for(int i=0;i<mList.size();i++){
            if(mList.get(i).getStudentInfo().isSelect()){
                Nm++;
            }
        }
        return Nm;
    }

    /**
     * notifyDataSetChanged runs even for an empty list, because any visible cell's icon may
     * change.
     */
    private void setAllSelect(boolean select){
        if(mList.size()>0){
            for(int i=0;i<mList.size();i++){
                if(select){
                   if(!mList.get(i).getStudentInfo().isSelect()){
                       mList.get(i).getStudentInfo().setSelect(true);
                   }
                }else {
                    if(mList.get(i).getStudentInfo().isSelect()){
                        mList.get(i).getStudentInfo().setSelect(false);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return mList==null?0:mList.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_head;
        private TextView tv_name;
        private ImageView iv_choosed;
        private TextView tv_value;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_head=itemView.findViewById(R.id.iv_head);
            tv_name=itemView.findViewById(R.id.tv_name);
            iv_choosed=itemView.findViewById(R.id.iv_checked);
            tv_value=itemView.findViewById(R.id.tv_value);
        }
    }
}
