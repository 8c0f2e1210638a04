/*
 * Shows one ability record read-only and offers an edit button that opens AbilityChoiceActivity.
 * onCreate sets the layout, wires the back button through the base class, then finds the views. It
 * then asks AbilityApi.getDetail for the record whose id came in the intent, and turns off the
 * share switch and text fields. On success setData fills the switch, texts, image grid, ability
 * entry list, counts and comments; on failure the error text is shown as a two-second toast. The
 * postID field is shared: initData sets it and the edit button forwards it.
 */
package com.ixrizo.FiveTo.ui.ability;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.Http.OkHttpException;
import com.ixrizo.FiveTo.net.Http.RequestParams;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.AbilityApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.AbilityRecordDetailBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ExplorePostPinglunBean;
import com.ixrizo.FiveTo.ui.ability.adapter.AbilityDetailAdapter;
import com.ixrizo.FiveTo.ui.ability.adapter.PicGridImgDetailAdapter;
import com.ixrizo.FiveTo.ui.ability.utils.SpacesItemDecoration;
import com.ixrizo.FiveTo.ui.ability.view.MaxRecyclerView;
import com.ixrizo.FiveTo.ui.ability.view.MyLayoutManager;
import com.ixrizo.FiveTo.ui.ability.widget.CommentsView;
import com.ixrizo.FiveTo.ui.ability.widget.PraiseListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AbilityRecordDetailActivity extends AbilityBaseActivity {
    private static final String TAG = "AbilityRecordDetail";
    /**
     * Passed by reference to abilityDetailAdapter in initView; setData appends to this same list
     * and then notifies, so the list instance must not be replaced.
     */
    private List<AbilityDetailBean> mAbilityDetailList = new ArrayList<>();
    private MaxRecyclerView recycler_ability;
    private Switch sw_share;
    private TextView tv_project_theme, tv_area, tv_comment_count, tv_praise_count;
    private EditText et_title, et_content;
    private RecyclerView recyclerViewImg;
    private CommentsView dongtai_rv_comment;
    private PraiseListView dongtai_rv_like;

    private AbilityDetailAdapter abilityDetailAdapter;
    private PicGridImgDetailAdapter mAdapter;
    /**
     * String form of the int intent extra; set in initData and sent on as a String extra by the
     * edit button.
     */
    private String postID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ability_record_detail);
        // Order matters: subInitView and initView need the layout inflated, initData's callbacks
        // use the views found by initView, and setClickEnable needs sw_share and both EditTexts to
        // be set.
        subInitView();
        initView();
        initData();
        initListener();
        // Disabling the inputs makes the screen view-only; editing happens in
        // AbilityChoiceActivity.
        setClickEnable(false);
    }

    private void initListener() {
        findViewById(R.id.ll_next_step).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id travels to the next screen, not the loaded data.
                Intent intent = new Intent(AbilityRecordDetailActivity.this,AbilityChoiceActivity.class);
                intent.putExtra("postID",postID);
                startActivity(intent);
            }
        });
    }

    /**
     * 设置各个控件是否可点击
     */
    private void setClickEnable(boolean enable){
        // Only the share switch and the two text fields are toggled; the lists and the edit button
        // stay active.
        sw_share.setEnabled(enable);
        et_title.setEnabled(enable);
        et_content.setEnabled(enable);
    }

    private void initView() {
        TextView tv_next_step = findViewById(R.id.tv_next_step);
        tv_next_step.setText("编辑");
        TextView tv_head_title = findViewById(R.id.tv_head_title);
        tv_head_title.setText("能力详情");
        recycler_ability = findViewById(R.id.recycler_ability);
        sw_share = findViewById(R.id.sw_share);
        tv_project_theme = findViewById(R.id.tv_project_theme);
        tv_area = findViewById(R.id.tv_area);
        et_title = findViewById(R.id.et_title);
        et_content = findViewById(R.id.et_content);
        recyclerViewImg = findViewById(R.id.rv_img);
        tv_comment_count = findViewById(R.id.tv_comment_count);
        tv_praise_count = findViewById(R.id.tv_praise_count);
        dongtai_rv_like = findViewById(R.id.dongtai_rv_like);
        dongtai_rv_comment = findViewById(R.id.dongtai_rv_comment);
        // 能力详情列表
        abilityDetailAdapter = new AbilityDetailAdapter(this, mAbilityDetailList);
        MyLayoutManager layoutManager = new MyLayoutManager(this);
        layoutManager.setScrollEnabled(false);
        recycler_ability.setLayoutManager(layoutManager);
        recycler_ability.addItemDecoration(new SpacesItemDecoration(10));
        recycler_ability.setAdapter(abilityDetailAdapter);

    }

    private void initData() {
        // A null text makes showLoading use its default wording; both callbacks dismiss the dialog
        // before doing anything else.
        showLoading(null);
        RequestParams params = new RequestParams();
        // getIntExtra falls back to 0, so a missing extra requests post "0".
        postID = String.valueOf(getIntent().getIntExtra("postID", 0));
        params.put("postID", postID);
        params.put("showMode", "2");
        AbilityApi.getDetail(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                Log.i(TAG, "返回数据室: " + responseObj);
                dismissLoading();
                // The callback must deliver an AbilityRecordDetailBean, or this cast throws.
                AbilityRecordDetailBean abilityRecordDetailBean = (AbilityRecordDetailBean) responseObj;
                setData(abilityRecordDetailBean);
            }

            @Override
            public void onFailure(OkHttpException e) {
                dismissLoading();
                // showToast first dismisses any open dialog, then closes its own tip after 2000
                // ms.
                showToast(e.getEmsg());
            }
        });
    }

    private void setData(AbilityRecordDetailBean abilityRecordDetailBean) {
        // 是否分享给家长
        sw_share.setChecked(abilityRecordDetailBean.getShareParentsStatus() == 1 ? true : false);
        // A missing subject or area shows an empty string rather than failing.
        tv_project_theme.setText(abilityRecordDetailBean.getSubjectInfo() != null ? abilityRecordDetailBean.getSubjectInfo().getSubjectName() : "");
        tv_area.setText(abilityRecordDetailBean.getAreaInfo() != null ? abilityRecordDetailBean.getAreaInfo().getAreaName() : "");
        et_title.setText(abilityRecordDetailBean.getTitle());
        et_content.setText(abilityRecordDetailBean.getContent());
        // 图片展示
        FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(this, 4, FullyGridLayoutManager.VERTICAL, false);
        recyclerViewImg.setLayoutManager(fullyGridLayoutManager);
        // 设置item间距
        recyclerViewImg.addItemDecoration(new GridSpacingItemDecoration(4,
                ScreenUtils.dip2px(this, 8), false));
        mAdapter = new PicGridImgDetailAdapter(this);
        mAdapter.setSelectMax(9);
        recyclerViewImg.setAdapter(mAdapter);
        List<String> imgPaths = new ArrayList<>();
        List<AbilityRecordDetailBean.AttachList> attachList = abilityRecordDetailBean.getAttachList();
        // A null or empty attachment list leaves imgPaths empty, which hides the grid below.
        if (attachList != null && attachList.size() > 0) {
            for (AbilityRecordDetailBean.AttachList t : attachList) {
                imgPaths.add(t.getPathUrl());
            }
        }
        if (imgPaths.size() > 0) {
            recyclerViewImg.setVisibility(View.VISIBLE);
            mAdapter.setList(imgPaths);
        } else {
            recyclerViewImg.setVisibility(View.GONE);
        }
        // 拼接能力词条
        Object object = abilityRecordDetailBean.getNewAbilityList();
        if (object != null) {
            Log.i(TAG, "abilityJson: " + object);
            Map<String,Map<String,List<String>>> map = (Map<String,Map<String,List<String>>>) object;
            for (Map.Entry<String,Map<String,List<String>>> entry: map.entrySet()) {
                AbilityDetailBean abilityDetailBean = new AbilityDetailBean();
                String key = entry.getKey();
                Map<String,List<String>> value = entry.getValue();
                Log.i(TAG, " key: " + key);
                Log.i(TAG, "value: " + value);
                // Wrapping the inner map in a JSONObject lets its "name" and "stuInfoList" values
                // be read with the JSON getters.
                JSONObject jsonObj = new JSONObject(value);
                try {
                    String s = jsonObj.getString("name");
                    // The name must hold at least five "~"-separated parts: "a~b~c~d~e" gives the
                    // title "a-b-c" and the content "d-e".
                    String[] s1 = s.split("~");
                    abilityDetailBean.setTitle(s1[0] + "-" + s1[1] + "-" + s1[2]);
                    abilityDetailBean.setContent(s1[3] + "-" + s1[4]);
                    JSONArray studentArray = jsonObj.getJSONArray("stuInfoList");
                    List<AbilityDetailBean.StuList> stuInfoList = new ArrayList<>();
                    for (int i = 0; i < studentArray.length(); i++) {
                        JSONObject jsonObject = studentArray.getJSONObject(i);
                        // StuList is a non-static inner class, so a spare AbilityDetailBean is
                        // made only to serve as its enclosing instance.
                        AbilityDetailBean abilityDetailBean1 = new AbilityDetailBean();
                        AbilityDetailBean.StuList student = abilityDetailBean1.new StuList();
                        // If "realName" or "headImgUrl" is missing, getString throws and the catch
                        // below skips the whole entry.
                        student.setName(jsonObject.getString("realName"));
                        student.setImgPath(jsonObject.getString("headImgUrl"));
                        stuInfoList.add(student);
                    }
                    abilityDetailBean.setStudentList(stuInfoList);
                    mAbilityDetailList.add(abilityDetailBean);
                    // The adapter is told after each entry is added, so the list redraws once per
                    // entry.
                    abilityDetailAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        tv_comment_count.setText(String.valueOf(abilityRecordDetailBean.getCommentNum()));
        tv_praise_count.setText(String.valueOf(abilityRecordDetailBean.getPraiseNum()));

        // Likers are never listed here; only the praise count above is shown.
        dongtai_rv_like.setVisibility(View.GONE);

        // 评论列表
        List<AbilityRecordDetailBean.CommentList> commentList = abilityRecordDetailBean.getCommentList();
        // Only the comment text comes from the server; a null or empty list hides the comment
        // view.
        if (commentList != null && commentList.size()>0) {
            List<String> conments = new ArrayList<>();
            for (AbilityRecordDetailBean.CommentList t:commentList) {
                conments.add(t.getComment());
            }
            dongtai_rv_comment.setVisibility(View.VISIBLE);
            List<ExplorePostPinglunBean> comments = new ArrayList<>();
            ExplorePostPinglunBean explorePostPinglunBean;
            for (String str : conments) {
                explorePostPinglunBean = new ExplorePostPinglunBean();
                // Every comment gets the same fixed id, user id, friend id and nickname; only the
                // content differs.
                explorePostPinglunBean.setId(60);
                explorePostPinglunBean.setUserid(29);
                explorePostPinglunBean.setUsernickname("老师");
                explorePostPinglunBean.setContent(str);
                // The time is the moment of loading, in seconds: for example 5,250 ms becomes 5.
                explorePostPinglunBean.setCreattime(System.currentTimeMillis() / 1000L);
                explorePostPinglunBean.setFriendid(468);
                comments.add(explorePostPinglunBean);
            }
            // The new list is handed over first, then the view is told to redraw from it.
            dongtai_rv_comment.setList(comments);
            dongtai_rv_comment.notifyDataSetChanged();
        } else {
            dongtai_rv_comment.setVisibility(View.GONE);
        }
    }


    /**
     * One row of the ability list: a title and content built from the split name, plus the
     * students attached to that entry. It is an inner class, so each instance holds a reference to
     * the activity.
     */
    public class AbilityDetailBean{
        private String title;
        private String content;
        private List<StuList> studentList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<StuList> getStudentList() {
            return studentList;
        }

        public void setStudentList(List<StuList> studentList) {
            this.studentList = studentList;
        }


        /**
         * One student shown under an ability entry: the name comes from "realName" and the image
         * path from "headImgUrl".
         */
        public class StuList{
            private String imgPath;
            private String name;

            public String getImgPath() {
                return imgPath;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
