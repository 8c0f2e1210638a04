/*
 * Binds each ParentInfo to one row of the parents list: a relation label built from the child's
 * name and the relation code, an avatar and a mobile number. The relation code sets both the label
 * and the sex that the fallback avatar uses, so the label step must run before the image step. An
 * avatar loads through Glide from the item's URL when there is one, otherwise from
 * Resources.getHeaderImg.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.ClassManagement;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlavan.skbaselibrary.util.Resources;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.ParentInfo;
import com.ixrizo.FiveTo.util.UrlUtils;
import com.ixrizo.FiveTo.widget.A.CircleMovementMethod;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewAdapter;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;

public class ParentsAdapter extends HelperRecyclerViewAdapter<ParentInfo> {

    private Context context;
    /**
     * Prefixed to every relation label, as childName + "的" + label.
     */
    private String childName;

    public ParentsAdapter(Context context, String childName) {
        super(context, R.layout.adapter_studentmanagment_parents_item);
        this.context = context;
        this.childName = childName;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, ParentInfo item) {
        TextView relationship = viewHolder.getItemView().findViewById(R.id.Relational );
        String relationshipString = "";
        // sex stays null for code 7, for any code not listed and when the relation type is null,
        // and that null is passed on to the fallback avatar call below.
        Integer sex = null;
        if (item.getRelationType() !=null){

            // Codes 1-6 set both a label and a sex: 1 for the male relations, 0 for the female
            // ones. An unlisted code leaves the label empty, so the row reads only childName + "的".
            switch (item.getRelationType()) {
                case 1:
                    relationshipString = "爸爸";
                    sex = 1;
                    break;
                case 2:
                    relationshipString = "妈妈";
                    sex = 0;
                    break;
                case 3:
                    relationshipString = "爷爷";
                    sex = 1;
                    break;
                case 4:
                    relationshipString = "奶奶";
                    sex = 0;
                    break;
                case 5:
                    relationshipString = "外公";
                    sex = 1;
                    break;
                case 6:
                    relationshipString = "外婆";
                    sex = 0;
                    break;
                case 7:
                    relationshipString = "其他亲属";
                    break;
            }

            relationship.setText(childName + "的" + relationshipString);

        }else {
            // The text is cleared here so a reused row view does not keep an earlier parent's
            // label.
            relationship.setText("");
        }

        QMUIRadiusImageView2 imageView = viewHolder.getItemView().findViewById(R.id.iv_head);
        // Only a null URL falls back to the default avatar; an empty string still goes to Glide as
        // the URL.
        if (item.getHeadImgUrl() != null ){
            Glide.with(viewHolder.getItemView().getContext()).load(item.getHeadImgUrl()).into(imageView);

        }else {
            // The sex decided above is passed as it is and may be null here, together with true,
            // to pick the default avatar.
            Glide.with(viewHolder.getItemView().getContext()).load(Resources.getHeaderImg(viewHolder.getItemView().getContext(), true,sex)).into(imageView);

        }

        TextView phone = viewHolder.getItemView().findViewById(R.id.tv_Mobile);

        if (item.getMobile() != null ){
            CircleMovementMethod cmm = new CircleMovementMethod(Color.parseColor("#F1F1F1"), Color.parseColor("#F1F1F1"));

            SpannableStringBuilder  builder =  new SpannableStringBuilder ();
            // The number goes through UrlUtils.formatUrlString before display, and the
            // CircleMovementMethod set next handles touches on that text.
            builder.append(UrlUtils.formatUrlString(item.getMobile()));
            phone.setText(builder);
            phone.setMovementMethod(cmm);
        }else {
            // Cleared so a reused row does not show the previous parent's number.
            phone.setText("");
        }

    }
}
