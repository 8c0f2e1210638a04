/*
 * Binds each RegisterData to a register card with an avatar, a name, a birthday line with sex, the
 * add time, food and drug allergies, and the class name. The avatar and the birthday line both
 * depend on sex. The class name comes from the logged-in user's information in MainApplication
 * rather than from the item, so every card shows the same class. getRegisterId lets callers map a
 * position back to the record's id.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.ClassManagement;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlavan.skbaselibrary.util.Resources;
import com.evlavan.skbaselibrary.util.Time;
import com.evlavan.skbaselibrary.weight.view.CircleImageView;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.RegisterData;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewAdapter;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;

public class StuRegister extends HelperRecyclerViewAdapter<RegisterData> {
    
    public StuRegister(Context context) {
        super(context, R.layout.sturegister);
    }
    
    
    /**
     * Returns null when the list, the item at that position or its id is null; the position must
     * be a valid index into getList().
     */
    public  Integer getRegisterId(int position){
        if (getList() != null){
            if (getList().get(position) != null){
                if (getList().get(position).getRegisterID() != null){
                    return getList().get(position).getRegisterID();
                }

            }
        }

        return null;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, RegisterData item) {
        CircleImageView imageView = viewHolder.getItemView().findViewById(R.id.iv_head);
        if (item.getSex() != null) {
            Glide.with(viewHolder.getItemView().getContext()).load(Resources.getHeaderImg(viewHolder.getItemView().getContext(), item.getSex())).into(imageView);

        } else {
            // Loading a null model makes Glide clear the target, so a reused view drops the image
            // it showed before.
            Glide.with(viewHolder.getItemView().getContext()).load((String) null).into(imageView);
        }
        
        TextView name = viewHolder.getView(R.id.tv_name);
        if (item.getStudentName() != null) {
            name.setText(item.getStudentName());
        } else {
            name.setText("");
        }
        
        TextView birthday = viewHolder.getView(R.id.tv_birthday);
        // There are four cases. Birthday and sex give the date, a tab and the sex label; birthday
        // alone gives only the date; sex alone gives only the label; neither clears the text.
        if (item.getBirthday() != null) {
            if (item.getSex() != null) {
                // Sex 1 gives the first label; any other non-null value, such as 0 or 2, takes the
                // second.
                if (item.getSex() == 1) {
                    birthday.setText("生日：" + Time.convertDay2String2(item.getBirthday()) + "\t男");

                } else {
                    birthday.setText("生日：" + Time.convertDay2String2(item.getBirthday()) + "\t女");
                }
                
                
            } else {
                birthday.setText("生日：" + Time.convertDay2String2(item.getBirthday()));
                
            }
            
            
        } else {
            if (item.getSex() != null) {
                if (item.getSex() == 1) {
                    birthday.setText("男");
                } else {
                    birthday.setText("女");
                }
            } else {
                birthday.setText("");
            }
        }
        
        
        TextView tv_time = viewHolder.getView(R.id.tv_time);
        if (item.getAddTime() != null) {
            // The add time and the birthday use different Time converters: convertDay2String here
            // and convertDay2String2 above.
            String addTime = Time.convertDay2String(item.getAddTime());
            tv_time.setText("入园时间："+"\t" + addTime);
        } else {
            tv_time.setText("");
        }
        
        TextView foodAllergy = viewHolder.getView(R.id.tv_foodAllergy);
        if (item.getFoodAllergy() != null) {
            foodAllergy.setText("食物过敏：" + "\t" + item.getFoodAllergy());
        } else {
            // The allergy rows keep their prefix when the value is null, so the label always
            // shows; a tab separates the prefix from the value.
            foodAllergy.setText("食物过敏：");
        }
        
        TextView drugAllergy = viewHolder.getView(R.id.tv_drugAllergy);
        if (item.getDrugAllergy() != null) {
            drugAllergy.setText("药物过敏：" + "\t" + item.getDrugAllergy());
        } else {
            drugAllergy.setText("药物过敏：");
        }


        TextView classNameView = viewHolder.getView(R.id.tv_type2);
        // The view is hidden when there is no login information or no class name. Visibility is
        // set on every path, so a reused card never keeps a stale state.
        if (MainApplication.getLoginInformation() !=null){
            if (MainApplication.getLoginInformation().getClassName() != null){
                classNameView.setVisibility(View.VISIBLE);
                classNameView.setText(MainApplication.getLoginInformation().getClassName());
            }else {
                classNameView.setVisibility(View.GONE);
            }
        }else {
            classNameView.setVisibility(View.GONE);
        }
    }
}
