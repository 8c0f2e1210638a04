/*
 * Shows one ability observation record, fetched by the "postID" int extra of the starting Intent.
 * initData shows a loading dialog and requests the record; its success callback hands the bean to
 * setData, which fills the header, text, image grid or video, subject and area rows and two
 * ability lists, then wires the comment and like controls. Posting or deleting a comment calls
 * refresh, which reloads only the comment list and its counter, not the whole record. Liking and
 * unliking each send one request, and their success paths only dismiss the loading dialog.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evlavan.skbaselibrary.util.DensityUtil;
import com.evlavan.skbaselibrary.util.Resources;
import com.evlavan.skbaselibrary.util.Time;
import com.evlavan.skbaselibrary.weight.view.CircleImageView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ixrizo.CommentView;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.AbilityApi;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.ReportApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.AbilityRecordDetailBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.Comment;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.FeatureList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.RecordDetails.AbilityDetailBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.RecordDetails.StuList;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.utils.SpacesItemDecoration;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.view.MaxRecyclerView;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.view.MyLayoutManager;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefreshInclusive;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.BroccoliDto;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.BroccoliEnum;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.FiveTo.ui.s_Adapter.RecordDetails.AbilityDetailAdapter;
import com.ixrizo.FiveTo.ui.s_Adapter.RecordDetails.RecordCommentAdapter;
import com.ixrizo.FiveTo.widget.Dialog.CommentDialog;
import com.ixrizo.FiveTo.widget.Video.ExploreVideoPlayer;
import com.ixrizo.LikeView;
import com.ixrizo.SkRecycleView.divider.XHorizontalDividerItemDecoration;
import com.ixrizo.SkTextView.RTextView;
import com.ixrizo.skphotopicker.ShowSudoku.GlideSimpleLoader;
import com.ixrizo.skphotopicker.ShowSudoku.ImageWatcher;
import com.ixrizo.skphotopicker.ShowSudoku.ImageWatcherHelper;
import com.ixrizo.skphotopicker.ShowSudoku.MessagePicturesLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills in the hooks of JBaseRefreshInclusive; titleBar and mNestedScrollView, used in setData and
 * the comment counter's click handler, come from that base class.
 */
public class AbilityRecordDetailActivity extends JBaseRefreshInclusive {

    private CircleImageView circleImageView;
    private TextView tv_Name;
    private TextView tv_Time;
    private RTextView tv_share;
    private TextView tv_Content;
    private MessagePicturesLayout mNineGridLayout;
    private RelativeLayout rl_video;
    private ImageView dongtai_videos;
    private TextView tv_title_proj;
    private View v_line1;
    private RelativeLayout rl_proj;
    private TextView tv_project_theme;
    private TextView tv_title_area;
    private View v_line2;
    private RelativeLayout rl_area;
    private TextView tv_area;
    private TextView tv_reflection_title;
    private View v_line3;
    private RelativeLayout rl_reflection;
    private TextView tv_reflection;
    private TextView tv_strategy_title;
    private View v_line4;
    private RelativeLayout rl_strategy;
    private TextView tv_strategy;
    /**
     * Both ability lists use AbilityDetailAdapter with scrolling turned off in their layout
     * managers; they differ only in where their items come from.
     */
    private MaxRecyclerView recycler_ability;
    private MaxRecyclerView recycler_Learning;
    /**
     * Hidden in setData when the record has no comments; refresh makes it visible again once the
     * server returns a non-empty comment list.
     */
    private SwipeRecyclerView comment;
    private RecordCommentAdapter commentAdapter;
    private RelativeLayout comment_click;
    private QMUIRadiusImageView comment_img;
    /**
     * Shows the comment count, and clicking it scrolls the page (see commentclickListener).
     */
    private CommentView comment_CommentView;
    private LikeView comment_likeView;

    private AbilityDetailAdapter abilityDetailAdapter;
    /**
     * Filled in setData, one item per entry of getNewAbilityList, and passed to
     * abilityDetailAdapter's constructor.
     */
    private List<AbilityDetailBean> mAbilityDetailList=new ArrayList<>();

    private AbilityDetailAdapter learningDetailAdapter;
    /**
     * Filled in setData from getFeatureList, one item per feature, each with oneId fixed at 6.
     */
    private List<AbilityDetailBean> mLearningDetailList=new ArrayList<>();


    /**
     * The intent extra turned into a string, "0" when the extra is absent. Only the debug print in
     * the comment listener reads it; the comment and praise requests use the bean's getPostID
     * instead.
     */
    private String postID;


    /**
     * Built in initView with a Glide loader and opened by the image grid's thumbnail callback in
     * setData.
     */
    private ImageWatcherHelper vImageWatcher;


    @Override
    protected TitleListener initHeader() {
        // Initial title; setData replaces it with the record's own title when that is non-empty.
        return new TitleListener(getJBaseActivity(),"观察详情"){};
    }

    @Override
    protected SmartRefreshListener initRefresh() {
        return new SmartRefreshListener(true) {
        };
    }



    @Override
    protected void listener() {



    }



    /**
     * Looks up every view that setData fills; comment_img starts GONE and becomes visible only in
     * commentclickListener, and only when the record has poster info.
     */
    @Override
    protected void initView() {
        circleImageView = findViewById(R.id.iv_head);
        tv_Name = findViewById(R.id.tv_name);
        tv_Time = findViewById(R.id.tv_time);
        tv_share = findViewById(R.id.tv_share);
        tv_Content = findViewById(R.id.tv_Content);
        mNineGridLayout = findViewById(R.id.mNineGridLayout);
        rl_video = findViewById(R.id.rl_video);
        dongtai_videos = findViewById(R.id.dongtai_videos);
        tv_title_proj = findViewById(R.id.tv_title_proj);
        v_line1 = findViewById(R.id.v_line1);
        rl_proj = findViewById(R.id.rl_proj);
        tv_project_theme = findViewById(R.id.tv_project_theme);
        tv_title_area = findViewById(R.id.tv_title_area);
        v_line2 = findViewById(R.id.v_line2);
        rl_area = findViewById(R.id.rl_area);
        tv_area = findViewById(R.id.tv_area);
        tv_reflection_title = findViewById(R.id.tv_reflection_title);
        v_line3 = findViewById(R.id.v_line3);
        rl_reflection = findViewById(R.id.rl_reflection);
        tv_reflection = findViewById(R.id.tv_reflection);
        tv_strategy_title = findViewById(R.id.tv_strategy_title);
        v_line4 = findViewById(R.id.v_line4);
        rl_strategy = findViewById(R.id.rl_strategy);
        tv_strategy = findViewById(R.id.tv_strategy);
        recycler_ability = findViewById(R.id.recycler_ability);
        recycler_Learning = findViewById(R.id.recycler_Learning);
        comment = findViewById(R.id.comment_recycler);
        comment_click = findViewById(R.id.comment_click);
        comment_img = findViewById(R.id.comment_img);
        comment_img.setVisibility(View.GONE);
        comment_CommentView = findViewById(R.id.comment_CommentView);
        comment_likeView = findViewById(R.id.comment_likeView);


        // The long-press callback is empty, so a long press on a picture gets no extra handling
        // from this class.
        vImageWatcher = ImageWatcherHelper.with(this, new GlideSimpleLoader())
                .setOnPictureLongPressListener(new ImageWatcher.OnPictureLongPressListener() {
                    @Override
                    public void onPictureLongPress(ImageView pictureView, Uri pictureUri, int pos) {

                    }
                });


    }

    @Override
    protected void initWidget() {
        // Placeholder set covers the header, text, picture grid, info rows, ability list and
        // comment controls; recycler_Learning and the comment list are not in it.
        setBroccoli(initBroccoliView());

    }

    /**
     * Pairs each view with a BroccoliEnum value; the same view can only be registered once per
     * call since the list is rebuilt each time.
     */
    private List<BroccoliDto> initBroccoliView() {
        List<BroccoliDto> dtos = new ArrayList<>();
        dtos.add(new BroccoliDto(circleImageView, BroccoliEnum.Four));
        dtos.add(new BroccoliDto(tv_Name, BroccoliEnum.One));
        dtos.add(new BroccoliDto(tv_Time, BroccoliEnum.One));
        dtos.add(new BroccoliDto(tv_share, BroccoliEnum.Two));
        dtos.add(new BroccoliDto(tv_Content, BroccoliEnum.Two));
        dtos.add(new BroccoliDto(mNineGridLayout, BroccoliEnum.Two));

        dtos.add(new BroccoliDto(rl_proj, BroccoliEnum.Two));
        dtos.add(new BroccoliDto(rl_area, BroccoliEnum.Two));
        dtos.add(new BroccoliDto(rl_reflection, BroccoliEnum.Two));
        dtos.add(new BroccoliDto(rl_strategy, BroccoliEnum.Two));
        dtos.add(new BroccoliDto(recycler_ability, BroccoliEnum.Two));

        dtos.add(new BroccoliDto(comment_click, BroccoliEnum.One));
        dtos.add(new BroccoliDto(comment_CommentView, BroccoliEnum.Four));
        dtos.add(new BroccoliDto(comment_likeView, BroccoliEnum.One));
        return dtos;
    }

    @Override
    protected void post() {

        // The record fetch starts here, and setData runs only from its success callback.
        initData();
    }

    /**
     * Expects a non-null bean. Works top to bottom: title, poster header, share flag, text,
     * attachments, subject and area rows, text rows, the two ability lists, the comment list, and
     * finally the comment and like listeners, which capture this bean for later requests.
     */
    private void setData(AbilityRecordDetailBean recordDetailBean){

        // A null or empty title falls back to the same text initHeader set.
        if (recordDetailBean.getTitle()==null||recordDetailBean.getTitle().isEmpty()){
            titleBar.setTitle("观察详情");
        }else {
            titleBar.setTitle(recordDetailBean.getTitle());
        }

        // Shared by both avatar loads below: centre-cropped, with a placeholder while loading and
        // a broken-image drawable on error.
        RequestOptions options = new RequestOptions();
        options.centerCrop().placeholder(R.mipmap.icon_image_defult)
                .error(R.drawable.__picker_ic_broken_image_black_48dp);
        // Without poster info the avatar and name are left untouched.
        if (recordDetailBean.getAddUserInfo()!=null) {

            if (recordDetailBean.getAddUserInfo().getHeadImgUrl()==null
                    ||recordDetailBean.getAddUserInfo().getHeadImgUrl().isEmpty()){
                // No avatar URL: a default head image chosen by the poster's sex through
                // Resources.getHeaderImg.
                Glide.with(this).load(Resources.getHeaderImg(this, true, recordDetailBean.getAddUserInfo().getSex())).apply(options).into(circleImageView);
            }else {
                Glide.with(this).load(recordDetailBean.getAddUserInfo().getHeadImgUrl()).apply(options).into(circleImageView);
            }

            if (recordDetailBean.getAddUserInfo().getRealName()!=null){
                tv_Name.setText(recordDetailBean.getAddUserInfo().getRealName());
            }else {
                // A missing name shows the literal text "null"; the same holds for a missing time
                // below.
                tv_Name.setText("null");
            }


        }

        if (recordDetailBean.getAddTime()!=null){
            tv_Time.setText(Time.getTimeFormatText(recordDetailBean.getAddTime()));
        }else {
            tv_Time.setText("null");
        }

        // Only status 1 counts as shared; any other value shows the unselected "未分享" state.
        if (recordDetailBean.getShareParentsStatus()==1){
            tv_share.setText("已分享");
            tv_share.setSelected(true);
        }else {
            tv_share.setSelected(false);
            tv_share.setText("未分享");
        }

        if (recordDetailBean.getContent()!=null&&!recordDetailBean.getContent().isEmpty()){
            tv_Content.setVisibility(View.VISIBLE);
            tv_Content.setText(recordDetailBean.getContent());
        }else {
            // The text is set to "null" but the view is hidden at once, so nothing shows.
            tv_Content.setText("null");
            tv_Content.setVisibility(View.GONE);
        }



        // Debug output of every attachment URL; it has no effect on the screen.
        if (recordDetailBean.getAttachList()!=null) {
            for (int i = 0; i <  recordDetailBean.getAttachList().size(); i++) {
                System.out.println( recordDetailBean.getAttachList().get(i).getPathUrl());
            }
        }

        // Splits attachments into image URIs and video strings, then shows at most one of the
        // video block and the picture grid.
        if (recordDetailBean.getAttachList()!=null&&recordDetailBean.getAttachList().size()>0) {

            List<Uri> urlList = new ArrayList<>();
            List<String > videoUrls=new ArrayList<>();

            for (int i = 0; i < recordDetailBean.getAttachList().size(); i++) {

                // Type 1 is an image; every other type is treated as video, adding its URL and
                // then its cover, each only when non-null.
                if (recordDetailBean.getAttachList().get(i).getAttachType()==1){
                    if (recordDetailBean.getAttachList().get(i).getPathUrl()!=null) {
                        urlList.add(Uri.parse(recordDetailBean.getAttachList().get(i).getPathUrl()));
                    }
                }else {
                    if (recordDetailBean.getAttachList().get(i).getPathUrl()!=null) {
                        videoUrls.add(recordDetailBean.getAttachList().get(i).getPathUrl());
                    }
                    if (recordDetailBean.getAttachList().get(i).getVideoCover()!=null) {
                        videoUrls.add(recordDetailBean.getAttachList().get(i).getVideoCover());
                    }

                }
            }

            // For a single video with both URL and cover, videoUrls is [url, cover]: the cover
            // loads into dongtai_videos and a click plays the URL.
            if (videoUrls.size()>0){
                rl_video.setVisibility(View.VISIBLE);
                mNineGridLayout.setVisibility(View.GONE);
                // index 0 is the video address, index 1 its cover
                if (videoUrls.size()>1&&!TextUtils.isEmpty(videoUrls.get(1))){
                    Glide.with(this).load(videoUrls.get(1)).into(dongtai_videos);
                }
                dongtai_videos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(AbilityRecordDetailActivity.this, ExploreVideoPlayer.class);
                        // The player gets the first string in videoUrls under the "typeHttpUrl"
                        // extra.
                        intent.putExtra("typeHttpUrl",videoUrls.get(0));
                        v.getContext().startActivity(intent);
                    }
                });

            }else {
                rl_video.setVisibility(View.GONE);
            }

            // Runs after the video branch, so images win: one image plus one video gives urlList
            // size 1, which shows the grid and hides rl_video again.
            if (urlList.size()>0){
                mNineGridLayout.setVisibility(View.VISIBLE);
                rl_video.setVisibility(View.GONE);
                // The same list serves as both thumbnails and full-size images.
                mNineGridLayout.set(urlList, urlList);
                mNineGridLayout.setCallback(new MessagePicturesLayout.Callback() {
                    @Override
                    public void onThumbPictureClick(ImageView i, SparseArray<ImageView> imageViewSparseArray, List<Uri> urlList) {
                        // Opens the full-screen viewer from the tapped thumbnail, with every grid
                        // view and URI so the viewer can page through them.
                        vImageWatcher.show(i, imageViewSparseArray, urlList);
                    }
                });
            }else {
                mNineGridLayout.setVisibility(View.GONE);

            }
        }else {
            // A null or empty attachment list hides both the grid and the video block.
            mNineGridLayout.setVisibility(View.GONE);
            rl_video.setVisibility(View.GONE);
        }


        if (recordDetailBean.getSubjectInfo()!=null) {

            // A non-empty name shows the title and divider and fills the text; the row itself is
            // not set VISIBLE here, so it keeps its layout visibility. A null subject or empty
            // name hides the whole row.
            if (recordDetailBean.getSubjectInfo().getSubjectName()!=null&&!recordDetailBean.getSubjectInfo().getSubjectName().isEmpty()){
                tv_title_proj.setVisibility(View.VISIBLE);
                v_line1.setVisibility(View.VISIBLE);
                tv_project_theme.setText(recordDetailBean.getSubjectInfo().getSubjectName());
            }else {
                rl_proj.setVisibility(View.GONE);
            }

        }else {
            rl_proj.setVisibility(View.GONE);
        }

        // Same pattern as the subject row, driven by the area name.
        if (recordDetailBean.getAreaInfo()!=null) {
            if (recordDetailBean.getAreaInfo().getAreaName()!=null&&!recordDetailBean.getAreaInfo().getAreaName().isEmpty()){
                tv_title_area.setVisibility(View.VISIBLE);
                v_line2.setVisibility(View.VISIBLE);
                tv_area.setText(recordDetailBean.getAreaInfo().getAreaName());
            }else {
                rl_area.setVisibility(View.GONE);
            }

        }else {
            rl_area.setVisibility(View.GONE);
        }

        if (recordDetailBean.getTeachActivity()!=null&&!recordDetailBean.getTeachActivity().isEmpty()) {
            tv_reflection_title.setVisibility(View.VISIBLE);
            v_line3.setVisibility(View.VISIBLE);
            tv_strategy.setText(recordDetailBean.getTeachActivity());
        }else {
            rl_strategy.setVisibility(View.GONE);
            }


        if (recordDetailBean.getReflective()!=null&&!recordDetailBean.getReflective().isEmpty()) {
            tv_strategy_title.setVisibility(View.VISIBLE);
            v_line4.setVisibility(View.VISIBLE);
            tv_reflection.setText(recordDetailBean.getReflective());
        }else {
            rl_reflection.setVisibility(View.GONE);

        }

        // Spacing decoration of 10; a decoration is added on every setData call.
        recycler_ability.addItemDecoration(new SpacesItemDecoration(10));
        MyLayoutManager abilityLayoutManger = new MyLayoutManager(this);
        //屏蔽滚动
        abilityLayoutManger.setScrollEnabled(false);
        recycler_ability.setLayoutManager(abilityLayoutManger);
        abilityDetailAdapter = new AbilityDetailAdapter(this, mAbilityDetailList);


        recycler_ability.setAdapter(abilityDetailAdapter);

        // Unchecked cast of the record's ability map; each entry becomes one list item. A null map
        // hides the list, while an empty map keeps it visible with no items.
        Map<String, Map<String, String>> newAbilityList = (Map<String, Map<String, String>>) recordDetailBean.getNewAbilityList();
        if (newAbilityList!=null) {
            Set<Map.Entry<String, Map<String, String>>> entrySet = newAbilityList.entrySet();
            for (Map.Entry<String, Map<String, String>> m : entrySet) {
                AbilityDetailBean abilityDetailBean = new AbilityDetailBean();
                String key = m.getKey();
                Map<String, String> value = m.getValue();
                // Wraps the inner map so its keys can be read with JSONObject's typed getters; a
                // missing key or wrong type throws JSONException.
                JSONObject jsonObject = new JSONObject(value);
                try {
                    String name = jsonObject.getString("name");
                    // Needs at least five "~"-separated parts: "a~b~c~d~e" gives title "a-b-c" and
                    // content "d-e", and any parts beyond the fifth are dropped.
                    String[] nameParts = name.split("~");
                    abilityDetailBean.setTitle(nameParts[0]+"-"+nameParts[1]+"-"+nameParts[2]);
                    abilityDetailBean.setContent(nameParts[3]+"-"+nameParts[4]);
                    // classOneID is read as an int and stored as the item's oneId.
                    abilityDetailBean.setOneId(jsonObject.getInt("classOneID"));


                    // Each element of stuInfoList becomes one student, taking realName and
                    // headImgUrl.
                    JSONArray jsonArray = jsonObject.getJSONArray("stuInfoList");
                    List<StuList> students=new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        StuList stuList=new StuList();
                        stuList.setName(jsonObject1.getString("realName"));
                        stuList.setImgPath(jsonObject1.getString("headImgUrl"));
                        students.add(stuList);
                    }
                    abilityDetailBean.setStudentList(students);

                    mAbilityDetailList.add(abilityDetailBean);
                    // The adapter is notified after each item, not once after the loop.
                    abilityDetailAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else {
            recycler_ability.setVisibility(View.GONE);

        }

        recycler_Learning.addItemDecoration(new SpacesItemDecoration(10));
        MyLayoutManager learningLayoutManger = new MyLayoutManager(this);
        //屏蔽滚动
        learningLayoutManger.setScrollEnabled(false);
        recycler_Learning.setLayoutManager(learningLayoutManger);
        learningDetailAdapter = new AbilityDetailAdapter(this, mLearningDetailList);
        recycler_Learning.setAdapter(learningDetailAdapter);

        // Each feature becomes one learning item; a null or empty feature list hides this list.
        if (recordDetailBean.getFeatureList()!=null&&recordDetailBean.getFeatureList().size()>0) {

            for (int i = 0; i < recordDetailBean.getFeatureList().size(); i++) {
                FeatureList feature = recordDetailBean.getFeatureList().get(i);
                AbilityDetailBean learningDetail=new AbilityDetailBean();
                // The title is set only when all three names are non-null; otherwise the item gets
                // no title.
                if (feature.getOneName()!=null&&feature.getTwoName()!=null&&feature.getThreeName()!=null){
                    learningDetail.setTitle(feature.getOneName()+"-"+feature.getTwoName()+"-"+feature.getThreeName());
                }
                // Every learning item gets oneId 6, whatever the feature holds.
                learningDetail.setOneId(6);

                List<StuList> studentList = new ArrayList<>();

                // Each feature's student list must be non-null, since its size is read without a
                // check.
                for (int j = 0; j < recordDetailBean.getFeatureList().get(i).getStudentList().size(); j++) {
                    StuList stuList =new StuList();
                    if (recordDetailBean.getFeatureList().get(i).getStudentList().get(j).getRealName()!=null){
                        stuList.setName(recordDetailBean.getFeatureList().get(i).getStudentList().get(j).getRealName());
                    }else {
                        // A missing name becomes the literal "null", while a missing head URL
                        // leaves the image path unset.
                        stuList.setName("null");
                    }

                    if (recordDetailBean.getFeatureList().get(i).getStudentList().get(j).getHeadImgUrl()!=null){
                        stuList.setImgPath(recordDetailBean.getFeatureList().get(i).getStudentList().get(j).getHeadImgUrl());
                    }

                    studentList.add(stuList);
                }
                learningDetail.setStudentList(studentList);

                mLearningDetailList.add(learningDetail);
                learningDetailAdapter.notifyDataSetChanged();

            }

        }else {
            recycler_Learning.setVisibility(View.GONE);
        }


        // Rows are split by 3-unit dividers in #F6F6F6, indented 60dp on the left.
        commentAdapter = new RecordCommentAdapter(this);
        comment.setLayoutManager(new LinearLayoutManager(this));
        comment.addItemDecoration(new XHorizontalDividerItemDecoration.Builder(this)
                .size(3)
                .margin(DensityUtil.dip2px(this,60f), 0)
                .color(Color.parseColor("#F6F6F6"))
                .build());
        // Receives actions from comment rows; only a call with a non-null commentID leads to a
        // delete request.
        commentAdapter.setOnAbilityCommentListener(new RecordCommentAdapter.OnAbilityCommentListener() {
            @Override
            public void OnComment(String commentName, Integer privateUserID, Integer commentID) {
                // Debug output only.
                System.out.println("评论者的id:{\t"+postID+"\t}\n评论的内容：{\t"+commentName+"\t}\n被评论的人的id:{\t"+privateUserID+"\t}");
                // A delete passes only commentID (复制|删除 → 删除 on one's own comment).
                if (commentID != null) {
                    delComment(recordDetailBean.getPostID(), commentID);
                }
            }
        });

        comment.useDefaultLoadMore();
        comment.setAdapter(commentAdapter);

        if (recordDetailBean.getCommentList()!=null&&recordDetailBean.getCommentList().size()>0){
            commentAdapter.setListAll(recordDetailBean.getCommentList());
            // Loads the record's comments and calls loadMoreFinish with both flags false, so the
            // list is not marked empty and reports nothing more to load.
            comment.loadMoreFinish(false,false);
        }else {
            // Hidden when the record has no comments; refresh can show it again after a new
            // comment.
            comment.setVisibility(View.GONE);
        }

        // Wired last, after both ability lists and the comment list are built, so the counter and
        // like view start from the loaded record.
        commentclickListener(recordDetailBean);
        likeViewclickListener(recordDetailBean);


    }


    /**
     * Sets up the bottom comment bar: the poster's avatar, the comment count, the write-comment
     * dialog and the counter's scroll-on-click.
     */
    private void commentclickListener(AbilityRecordDetailBean recordDetailBean) {

        if (recordDetailBean.getAddUserInfo() != null) {
            RequestOptions options = new RequestOptions();
            options.centerCrop().placeholder(R.mipmap.icon_image_defult)
                    .error(R.drawable.__picker_ic_broken_image_black_48dp);
            // The fallback here is R.mipmap.head_default, not the sex-based default used for the
            // header avatar.
            comment_img.setVisibility(View.VISIBLE);
            if (recordDetailBean.getAddUserInfo().getHeadImgUrl() == null ||
                    recordDetailBean.getAddUserInfo().getHeadImgUrl().isEmpty()) {
                Glide.with(this).load(R.mipmap.head_default).apply(options).into(comment_img);
            } else {
                Glide.with(this).load(recordDetailBean.getAddUserInfo().getHeadImgUrl()).apply(options).into(comment_img);
            }
        }


        if (recordDetailBean.getCommentList() != null && recordDetailBean.getCommentList().size() > 0) {
            // The count is set only when there is at least one comment, so an empty record leaves
            // the view's own initial number.
            comment_CommentView.setNum(recordDetailBean.getCommentList().size());
        }

        comment_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is created on every click.
                CommentDialog commentDialog= new CommentDialog(v.getContext(),"评论");
                commentDialog.setListener(new CommentDialog.Listener(){
                    @Override
                    public void commentContent(String commentContent) {
                        // Only null is filtered out here; the dialog hands on no empty text.
                        if (commentContent!=null){
                            // The dialog is passed along so postComment can dismiss it once the
                            // request returns.
                            postComment(commentDialog,recordDetailBean.getPostID(),commentContent);

                        }
                    }
                });
                commentDialog.show();

            }
        });
        comment_CommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: content height 2000, viewport 800, scrollY 1200 gives 2000 <= 2000, so
                // the page is at its end and scrolls back to the top.
                int scollY = mNestedScrollView.getScrollY();
                // 滚动到底部
                if (mNestedScrollView.getChildAt(0).getHeight() <= scollY + mNestedScrollView.getHeight()) {
                    // fling(0) is called before each smooth scroll in this handler.
                    mNestedScrollView.fling(0);
                    mNestedScrollView.smoothScrollTo(0, 0);
                } else {
                    if (comment.getVisibility()==View.GONE){
                        mNestedScrollView.fling(0);
                        // With the comment list hidden there is no list to scroll to, so it
                        // scrolls to the content's full measured height instead.
                        mNestedScrollView.smoothScrollTo(0, mNestedScrollView.getChildAt(0).getMeasuredHeight());
                    }else {
                        mNestedScrollView.fling(0);
                        mNestedScrollView.smoothScrollTo(0, comment.getTop());
                    }

                }

            }
        });





    }

    /**
     * Sets up the like view from the record and sends a praise request on each toggle.
     */
    private void likeViewclickListener(AbilityRecordDetailBean recordDetailBean) {


        // The count is set only when positive, as with the comment counter.
        if (recordDetailBean.getPraiseNum()>0){
            comment_likeView.setNum(recordDetailBean.getPraiseNum());
        }

        // Only 1 means the current user already liked it; any other value shows the not-liked
        // state.
        if (recordDetailBean.getHasPraise()==1){
            comment_likeView.setDone(true);
        }else {
            comment_likeView.setDone(false);
        }

        comment_likeView.setOnLickClickListener(new LikeView.OnClickLikeListener() {
            @Override
            public void onClick(boolean isDone, int num) {

                // isDone is the like view's state after the click: true sends addPraise, false
                // sends delPraise.
                if (isDone){
                    addPraise(recordDetailBean.getPostID());
                }else {
                    delPraise(recordDetailBean.getPostID());
                }
            }
        });

    }


    /**
     * Fetches the record and passes it to setData; postID is stored for the debug print only.
     */
    private void initData(){

        ShowDialog(JBaseTipActivity.ShowType.LOADING);

        RequestParams params = new RequestParams();
        // A missing extra falls back to 0, which is still sent as "0".
        postID = String.valueOf(getIntent().getIntExtra("postID",0));
        params.put("postID",postID);
        // showMode is always sent as "2".
        params.put("showMode","2");

        AbilityApi.getDetail(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {

                DismissDialog();
                close();


                // The callback must deliver an AbilityRecordDetailBean, since it is cast without a
                // check.
                AbilityRecordDetailBean recordDetailBean=(AbilityRecordDetailBean)responseObj;

                setData(recordDetailBean);

            }

            @Override
            public void onFailure(OkHttpException failure) {
                DismissDialog();
                // Failures go to the base class's onFailure after the loading dialog is dismissed.
                AbilityRecordDetailActivity.super.onFailure(failure);
            }
        });
    }


    /**
     * Sends a new comment for postId, then reloads the comment list through refresh.
     */
    private void postComment(CommentDialog commentDialog,int postId,String commentContent){
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        params.put("postID",String.valueOf(postId));
        params.put("comment",commentContent);


        ReportApi.addComments(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {

                DismissDialog();
                commentDialog.dismiss();

                // Only the comments are reloaded; the rest of the record stays as it is.
                refresh(postId);
            }

            @Override
            public void onFailure(OkHttpException failure) {
                // On failure the dialog closes anyway, so the typed text is not kept.
                commentDialog.dismiss();
                AbilityRecordDetailActivity.super.onFailure(failure);

            }
        });


    }


    /**
     * Deletes one of the post's comments, then reloads the comment list.
     */
    private void delComment(int postId, Integer commentID){
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        params.put("postID",String.valueOf(postId));
        // commentID must be non-null for toString; the comment-row listener calls this method only
        // with a non-null id.
        params.put("commentID",commentID.toString());
        ReportApi.delComment(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                refresh(postId);
            }

            @Override
            public void onFailure(OkHttpException failure) {
                AbilityRecordDetailActivity.super.onFailure(failure);
            }
        });
    }

    /**
     * Reloads the comments for postId and updates the list, its visibility and the counter.
     */
    private void refresh(int postId){
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        params.put("postID",String.valueOf(postId));
        ReportApi.getComments(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                if (responseObj!=null){
                    Comment comments=(Comment)responseObj;
                    // The list and counter change only when the result is non-empty (the list,
                    // hidden while the record had none, then shows). An empty result leaves the
                    // previous comments on screen, and getList() itself must be non-null.
                    if (comments!=null&&comments.getList().size()>0) {
                        comment.setVisibility(View.VISIBLE);
                        commentAdapter.setListAll(comments.getList());
                        comment_CommentView.setNum(comments.getList().size());

                    }
                }

            }

            @Override
            public void onFailure(OkHttpException failure) {
                // -2: no comments left (the last one deleted), as MissionObservesItemDetail reads it.
                if (failure.getEcode() == -2) {
                    // Treated as an empty list: the adapter is cleared, the count goes to 0 and
                    // the list is hidden.
                    DismissDialog();
                    commentAdapter.setListAll(null);
                    comment_CommentView.setNum(0);
                    comment.setVisibility(View.GONE);
                } else {
                    // Any other error code goes to the base class's handling.
                    AbilityRecordDetailActivity.super.onFailure(failure);
                }
            }
        });
    }

    /**
     * Sends a like for postId; the response is not read and the on-screen count is not touched
     * here.
     */
    private void addPraise(int postId){
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        params.put("postID",String.valueOf(postId));
        ReportApi.addPraise(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();

            }

            @Override
            public void onFailure(OkHttpException failure) {
                AbilityRecordDetailActivity.super.onFailure(failure);

            }
        });
    }

    /**
     * Mirror of addPraise, removing the like.
     */
    private void delPraise(int postId){
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        params.put("postID",String.valueOf(postId));
        ReportApi.delPraise(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();

            }

            @Override
            public void onFailure(OkHttpException failure) {
                AbilityRecordDetailActivity.super.onFailure(failure);

            }
        });
    }


    @Override
    protected int getBottomLayoutResId() {
        return R.layout.all_baseactivity_bottom;
    }

    @Override
    protected int getContentLayoutResId() {
        // Content layout for this screen.
        return R.layout.activity_ability_record_detail;
    }

    @Override
    protected int getTopLayoutResId() {
        // -1 is returned here in place of a layout resource id, unlike the two layout hooks above.
        return -1;
    }

}
