/*
 * Lists the users who praised a class ring post, each row showing a head image and real name. It
 * shows a hint row when the list is empty or has failed and a loading spinner while it loads. Its
 * state handling matches ClassRingDetailsComment: one hint layout serves both empty and error,
 * with different text in tv_Content.
 */
package com.ixrizo.FiveTo.Adapter.ClassManagement;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.SkRecycleView.adapter.HelperStateRecyclerViewAdapter;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Second.PraiseList;
import com.ixrizo.FiveTo.ui.ability.view.CircleImageView;

public class ClassRingDetailsPraise extends HelperStateRecyclerViewAdapter<PraiseList> {

    public ClassRingDetailsPraise(Context context){
        super(context, R.layout.classring_details_item_general_praise);
    }

    @Override
    public View getEmptyView(ViewGroup parent) {
        return mLInflater.inflate(R.layout.classring_details_item_general_hint, parent, false);
    }

    @Override
    public View getErrorView(ViewGroup parent) {
        return mLInflater.inflate(R.layout.classring_details_item_general_hint, parent, false);
    }

    @Override
    public View getLoadingView(ViewGroup parent) {
        // Same loading view as the comment list: spinner on, MATCH_PARENT in both directions, and
        // weight 1 to fill a LinearLayout parent.
        QMUIEmptyView view = new QMUIEmptyView(parent.getContext());
        view.setLoadingShowing(true);
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        ((LinearLayout.LayoutParams) view.getLayoutParams()).weight = 1;
        return view;
    }

    @Override
    public void onBindErrorViewHolder(HelperRecyclerViewHolder holder) {
        holder.setText(R.id.tv_Content, "数据有误");
    }

    @Override
    public void onBindEmptyViewHolder(HelperRecyclerViewHolder holder) {
        // The empty text differs from the error text set just above, and both go into the shared
        // hint layout.
        holder.setText(R.id.tv_Content, "快来赞一个吧") ;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, PraiseList item) {
        final PraiseList itemObject = getData(position);
        CircleImageView iv_head = (CircleImageView) helper.getItemView().findViewById(R.id.iv_head);

        // Unlike the comment list, only a null URL falls back to the bundled icon; an empty string
        // is still passed to Glide.
        if(itemObject.getHeadImgUrl() != null){
            Glide.with(helper.getItemView().getContext()).load(itemObject.getHeadImgUrl()).into(iv_head);
        }else {
            Glide.with(helper.getItemView().getContext()).load(R.mipmap.icon_head).into(iv_head);
        }

        // A null name clears tv_name.
        if(itemObject.getRealName() != null){
            helper.setText(R.id.tv_name,itemObject.getRealName());
        }else {
            helper.setText(R.id.tv_name,"");
        }
    }
}
