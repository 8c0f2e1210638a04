/*
 * A general RecyclerView holder that finds child views by id once, caches them, and exposes typed
 * getters and chainable setters for filling a row. Besides text, background and click setters, it
 * fills several composite widgets. These are an avatar pile capped at five faces plus a "+n"
 * badge, a nine-image grid that opens a full-screen preview, a row of coloured category tags, and
 * likes and comments lists that hide themselves when empty. Every setter goes through the same
 * cache, so a view id is searched in itemView only until it is found.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ExplorePostDianzanBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ExplorePostPinglunBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.RecordBean;
import com.evlavan.skbaselibrary.weight.view.CircleImageView;
import com.ixrizo.FiveTo.widget.RoundImageView.PileLayout;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.view.XCFlowLayout;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.widget.CommentsView;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.widget.NineGridView;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.widget.PraiseListView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private final static String TAG="ability Recycler";
    /**
     * Cache from view id to child view, living as long as the holder so rebinding a recycled row
     * skips repeated tree searches.
     */
    private SparseArray<View> mViews;

    /**
     * Instantiates a new RecyclerViewHolder.
     * The view cache array is initiated. In the array, the view can be identified with its resource ID
     * @param context
     * @param view
     */

    public RecyclerViewHolder(Context context, View view) {
        super(view);
        mViews=new SparseArray<>();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findViewById(int viewId) {
        // A missing id is stored as null, so it reads back as absent and is searched again on the
        // next call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked here. If the stored view is not of the caller's type, the
        // ClassCastException surfaces where the result is assigned.
        return (T) view;
    }

    public View getView(int id){
        return findViewById(id);
    }

    public TextView getTextView(int id) {
        return findViewById(id);
    }

    public Button getButton(int id){
        return findViewById(id);
    }

    public ImageView getImageView(int id){
        return findViewById(id);
    }

    public ImageButton getImageButton(int id){
        return findViewById(id);
    }

    public EditText getEditText(int id) {
        return findViewById(id);
    }

    /**
     * Returns this so calls can be chained.
     */
    public RecyclerViewHolder setText(int viewId, String text) {
        TextView textView = findViewById(viewId);
        textView.setText(text);
        return this;
    }

    public RecyclerViewHolder setImg(int viewId,String url,Context context){
        ImageView view=findViewById(viewId);

        // An empty url skips loading and leaves the previous image in a recycled row. The url must
        // not be null, since equals is called on it.
        if(!url.equals("")){
            Glide.with(context)
                    .load(url)
                    .into(view);
        }
        return this;
    }

    public RecyclerViewHolder setPileLayout(int viewId, List<String> data,Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        PileLayout pile = findViewById(viewId);
        // Clears avatars from the last bind so a recycled row does not stack faces.
        pile.removeAllViews();
        for (int i = 0; i < data.size(); i++) {

            // At most five avatars are drawn, then a badge counts the rest. With 8 urls, i reaches
            // 5 and the badge shows "+3".
            if(i>4){
                addCountView(pile,data.size()-i,context);
                break;
            }
            CircleImageView circleImageView = (CircleImageView) inflater.inflate(R.layout.item_ability_pile_layout, pile, false);
            String url=data.get(i);
            Glide.with(context)
                    .load(url)
                    .error(R.mipmap.icon_head)
                    .into(circleImageView);
            pile.addView(circleImageView);
        }

        return this;
    }

    public RecyclerViewHolder setNineGridView(int viewId, List<String> imageList, Context context){
        NineGridView nineGridView=findViewById(viewId);
        // A lone image uses an 80 by 120 box, the same 2:3 ratio the adapter loads it at.
        nineGridView.setSingleImageSize(80,120);
        nineGridView.setAdapter(new NineImageAdapter(context,imageList));
        nineGridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {
            @Override
            public void onImageClick(int position, View view) {
//                查看大图
                ImagePreview.getInstance()
                        .setContext(view.getContext())
                        //加载网络图片示例
                        .setImageList(imageList)
                        // 设置从第几张开始看（索引从0开始）
                        .setIndex(position)
                        // 开启预览
                        .start();
            }
        });
        return this;
    }

    public RecyclerViewHolder setXCFlowlayout(int viewId, List<String> tags, Context context){
        XCFlowLayout layout=findViewById(viewId);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, not dp, so the spacing shrinks visually on denser screens.
        lp.leftMargin = 10;
        lp.rightMargin = 10;
        lp.topMargin = 10;
        lp.bottomMargin = 10;
        if(layout!=null){
            layout.removeAllViews();
        }
        for(int j=0;j<tags.size();j++){
            String tag=tags.get(j);
            // Each tag becomes a fixed 45dp by 20dp centred label at text size 10, red by default.
            TextView tagView=new TextView(context);
            tagView.setText(tag);
            tagView.setWidth(QMUIDisplayHelper.dp2px(context,45));
            tagView.setHeight(QMUIDisplayHelper.dp2px(context,20));
            tagView.setGravity(Gravity.CENTER);
            tagView.setTextColor(Color.RED);
            tagView.setTextSize(10);
            // The five known category names override the red text with their own colour and
            // rounded background. Any other tag stays red with no background.
            setTypeStyle(tagView,tag,context);
            layout.addView(tagView,lp);

        }
        return this;
    }

    private void setTypeStyle(TextView tagView, String tag, Context context) {
        // The switch compares by string content. A null tag throws NullPointerException, since
        // switching on a null String does.
        switch (tag){
            case "语言":
                tagView.setTextColor(Color.parseColor("#99CCFF"));
                tagView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_ability_record_language));
                break;
            case "健康":
                tagView.setTextColor(Color.parseColor("#ffff6666"));
                tagView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_ability_record_healthy));
                break;
            case "艺术":
                tagView.setTextColor(Color.parseColor("#FF9966"));
                tagView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_ability_record_art));
                break;
            case "科学":
                tagView.setTextColor(Color.parseColor("#99CC66"));
                tagView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_ability_record_science));
                break;
            case "社会":
                tagView.setTextColor(Color.parseColor("#FFCC00"));
                tagView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_ability_record_society));
                break;
            default:
                break;
        }
    }

    public RecyclerViewHolder setPraise(int viewId,List<String> nicknames){
        PraiseListView praiseList=findViewById(viewId);
        // A null or empty list hides the praise view. Otherwise each nickname is wrapped in a bean
        // that carries only the nickname.
        if(nicknames!=null&& nicknames.size()>0){
            praiseList.setVisibility(View.VISIBLE);
            List<ExplorePostDianzanBean> dianzanBeans=new ArrayList<>();
            for(int i=0;i<nicknames.size();i++){
                ExplorePostDianzanBean dianzanBean=new ExplorePostDianzanBean();
                dianzanBean.setUsernickname(nicknames.get(i));
                dianzanBeans.add(dianzanBean);
            }
            praiseList.setDatas(dianzanBeans);
        }else{
            praiseList.setVisibility(View.GONE);
        }
        return this;
    }

    public RecyclerViewHolder setCommentView(int viewId,List<RecordBean.CommentList> commentLists){
        Log.i(TAG,"setCommentView");
        CommentsView comment=findViewById(viewId);
        // A null or empty list hides the comments view. Otherwise each record comment is turned
        // into a comment bean and the view is refreshed.
        if(commentLists!=null&&commentLists.size()>0){
            comment.setVisibility(View.VISIBLE);
            List<ExplorePostPinglunBean> postPinglunBeans=new ArrayList<>();
            for(int i=0;i<commentLists.size();i++){
                RecordBean.CommentList item=commentLists.get(i);
                ExplorePostPinglunBean pinglunBean=new ExplorePostPinglunBean();
                pinglunBean.setId(item.getCommentID());
                // The user and friend ids are set to 10 and the creation time to the bind moment
                // in seconds. None of these come from the comment.
                pinglunBean.setUserid(10);
                // getCommentUserInfo must be non-null for each comment, or this line throws.
                pinglunBean.setUsernickname(item.getCommentUserInfo().getRealName());
                pinglunBean.setContent(item.getComment());
                pinglunBean.setCreattime(System.currentTimeMillis()/1000);
                pinglunBean.setFriendid(10);
                postPinglunBeans.add(pinglunBean);
            }
            comment.setList(postPinglunBeans);
            comment.notifyDataSetChanged();
        }else{
            comment.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * The overflow badge is a 40dp white-on-circle label with a 45dp right margin. The same params
     * object is also passed to addView.
     */
    private void addCountView(PileLayout pileLayout, int count, Context context) {
        TextView text=new TextView(context);
        text.setText("+"+count);
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        text.setBackgroundResource(R.drawable.item_ability_circle);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(QMUIDisplayHelper.dp2px(context,40),QMUIDisplayHelper.dp2px(context,40));
        params.rightMargin=QMUIDisplayHelper.dp2px(context,45);
        text.setLayoutParams(params);

        pileLayout.addView(text,params);
    }

    /**
     * Uses a drawable resource id, not a colour value.
     */
    public RecyclerViewHolder setBackground(int viewId, int resId) {
        View view = findViewById(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    /**
     * Set onclick listener to the view
     *
     * @param viewId
     * @param listener
     * @return The RecyclerViewHolder
     */
    public RecyclerViewHolder setClickListener(int viewId, View.OnClickListener listener) {
        View view = findViewById(viewId);
        view.setOnClickListener(listener);
        return this;
    }

}
