/*
 * Shows one observation record in a scrolling detail screen and lets the viewer comment on it,
 * like it, and edit, delete or change its status through a drop-down menu. post() reads LessonID
 * and postID from the launching intent and starts two independent requests: info() fills the
 * lesson row through initData(), and getDetail() stores the record in the field bean and renders
 * it through initOtherData(). The menu, comment and like handlers all read bean, so they need
 * getDetail() to have succeeded first. Comment and praise changes are sent to the server, then the
 * full list is fetched again, copied back into bean and passed to judgeComment() to redraw the
 * comment area. A successful delete closes this screen with
 * MissionObservesListTipGeneralActivity.MissionObservesBackCode as its result, and so does an edit
 * screen opened through startActivityLaunch when it returns that code.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.MissionObserves;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evlavan.skbaselibrary.util.DensityUtil;
import com.evlavan.skbaselibrary.util.Resources;
import com.evlavan.skbaselibrary.util.Time;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.ixrizo.CommentView;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.AbilityApi;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.MissionObservesApi;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.RecordApi;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.ReportApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ExplorePostDianzanBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.AbilityRecordDetailBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.Comment;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.FeatureList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.PopupItem;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Second.PraiseList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.RecordDetails.AbilityDetailBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.RecordDetails.StuList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.MissionObserves.info.LessonInfoALL;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AttachInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.CommentInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Login.LoginInformation;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.utils.SpacesItemDecoration;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.view.MyLayoutManager;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.widget.PraiseListView;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefreshInclusive;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.FiveTo.ui.s_Adapter.RecordDetails.AbilityDetailAdapter;
import com.ixrizo.FiveTo.ui.s_Adapter.RecordDetails.RecordCommentAdapter;
import com.ixrizo.FiveTo.util.Library;
import com.ixrizo.FiveTo.widget.Dialog.CommentDialog;
import com.ixrizo.LikeView;
import com.ixrizo.Pop.DropPopMenu;
import com.ixrizo.Pop.MenuItem;
import com.ixrizo.SkRecycleView.divider.XHorizontalDividerItemDecoration;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.view.MaxRecyclerView;
import com.ixrizo.skphotopicker.ShowSudoku.GlideSimpleLoader;
import com.ixrizo.skphotopicker.ShowSudoku.ImageWatcher;
import com.ixrizo.skphotopicker.ShowSudoku.ImageWatcherHelper;
import com.ixrizo.skphotopicker.ShowSudoku.MessagePicturesLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yc.video.player.VideoPlayer;
import com.yc.video.ui.view.BasisVideoController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The overridden hooks supply the title bar, layouts and refresh setup. initView fills the view
 * fields and initWidget creates the adapters. listener() registers a callback on commentAdapter,
 * so initWidget must run before listener().
 */
public class MissionObservesItemDetail extends JBaseRefreshInclusive {

    private LinearLayout ll_missionObserves;
    private TextView tv_missionObserves;
    private LinearLayout ll_missionObserve;
    private TextView tv_missionObserve;
    private TextView tv_title;
    private TextView tv_content;
    private MessagePicturesLayout mNineGridLayout;
    private VideoPlayer video_player;
    private LinearLayout ll_add_name;
    private TextView tv_add_name;
    private TextView tv_shareParents;
    private TextView tv_time;
    private LinearLayout ll_ability;
    private MaxRecyclerView recycler_ability;
    private LinearLayout ll_learning;
    private MaxRecyclerView recycler_Learning;
    private SwipeRecyclerView comment;
    private RelativeLayout comment_click;
    private QMUIRadiusImageView comment_img;
    private CommentView comment_CommentView;
    private LikeView comment_likeView;
    private ImageWatcherHelper vImageWatcher;
    private AbilityDetailAdapter abilityDetailAdapter;
    private AbilityDetailAdapter learningDetailAdapter;
    private RecordCommentAdapter commentAdapter;
    /**
     * Holds the record loaded by getDetail(). It stays null until that request returns data and is
     * replaced on every later call. The comment and praise callbacks write their refreshed lists
     * back into it, so judgeComment() always works from the latest server state.
     */
    private AbilityRecordDetailBean bean;
    private LinearLayout ll_comment;
    private PraiseListView praiseListView;
    private View lin_dig;
    /**
     * Lesson info returned by info(). It stays null when no LessonID was passed or the request
     * returned nothing, and it is forwarded as the "data" extra only when set.
     */
    private LessonInfoALL all;



    /**
     * The edit screens are started through this launcher. When they return
     * MissionObservesBackCode, this screen passes the same code up to its own caller and closes.
     * Any other result code leaves the screen open and unchanged.
     */
    private ActivityResultLauncher<Intent> startActivityLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == MissionObservesListTipGeneralActivity.MissionObservesBackCode) {
                        setResult(MissionObservesListTipGeneralActivity.MissionObservesBackCode);
                        finish();
                    }
                }
            }
    );

    @Override
    protected SmartRefreshListener initRefresh() {
        return new SmartRefreshListener(true) {};
    }

    @Override
    protected TitleListener initHeader() {
        // The right-hand icon opens the drop-down menu. initOtherData() decides whether that icon
        // is shown.
        return new TitleListener(getJBaseActivity(), "观察详情", R.mipmap.more) {
            @Override
            public void onRightClick(View view) {
                showPopup(view);
            }
        };
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_mission_observes_item_zero_detail;
    }

    @Override
    protected int getTopLayoutResId() {
        return -1;
    }

    @Override
    protected int getBottomLayoutResId() {
        return R.layout.all_baseactivity_bottom;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player field can be null if lifecycle callbacks arrive before initView, so every
        // player call checks it first. Playback is paused here and resumed in onResume, so the
        // video follows the activity's visibility.
        if (video_player != null) {
            video_player.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (video_player != null) {
            video_player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before the base teardown runs, while the activity it was built
        // with is still alive.
        if (video_player != null) {
            video_player.release();
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        ll_missionObserves= findViewById(R.id.ll_missionObserves);
        tv_missionObserves=findViewById(R.id.tv_missionObserves);
        ll_missionObserve= findViewById(R.id.ll_missionObserve);
        tv_missionObserve=findViewById(R.id.tv_missionObserve);
        tv_title = findViewById(R.id.tv_title);                          //标题
        tv_content = findViewById(R.id.tv_content);                      //内容
        mNineGridLayout = findViewById(R.id.mNineGridLayout);   //配图
        video_player = findViewById(R.id.video_player);               //视频
        ll_add_name = findViewById(R.id.ll_add_name);
        tv_add_name = findViewById(R.id.tv_add_name);                    //创建人名字
        tv_shareParents = findViewById(R.id.tv_shareParents);            //是否分享
        tv_time = findViewById(R.id.tv_time);                            //发布时间
        ll_ability = findViewById(R.id.ll_ability);
        recycler_ability = findViewById(R.id.recycler_ability);   //技能图谱
        ll_learning = findViewById(R.id.ll_learning);
        recycler_Learning = findViewById(R.id.recycler_Learning); //个性化学习图谱
        ll_comment = findViewById(R.id.ll_comment);
        praiseListView = findViewById(R.id.dongtai_rv_like);
        lin_dig = findViewById(R.id.lin_dig);
        comment = findViewById(R.id.comment_recycler);
        comment_click = findViewById(R.id.comment_click);
        comment_img = findViewById(R.id.comment_img);
        // The avatar stays hidden until initOtherData() finds a logged-in user whose head-image
        // URL is not null.
        comment_img.setVisibility(View.GONE);
        comment_CommentView = findViewById(R.id.comment_CommentView);
        comment_likeView = findViewById(R.id.comment_likeView);
    }

    @Override
    protected void initWidget() {
        BasisVideoController controller = new BasisVideoController(this);
        // The controller gives the player its standard on-screen controls. It must be attached
        // before setVideoOrPicture() calls setUrl and start.
        video_player.setController(controller);
        recycler_ability.addItemDecoration(new SpacesItemDecoration(10));
        MyLayoutManager myLayoutManager = new MyLayoutManager(this);
        // Vertical scrolling is turned off on this list, so the page is scrolled by
        // mNestedScrollView as a whole. The comment-jump handler in listener() depends on that
        // scroll container.
        myLayoutManager.setScrollEnabled(false);//设置不能上下滑动
        recycler_ability.setLayoutManager(myLayoutManager);
        abilityDetailAdapter = new AbilityDetailAdapter(this);
        recycler_ability.setAdapter(abilityDetailAdapter);

        recycler_Learning.addItemDecoration(new SpacesItemDecoration(10));
        MyLayoutManager learningLayoutManager = new MyLayoutManager(this);
        learningLayoutManager.setScrollEnabled(false);//设置不能上下滑动
        recycler_Learning.setLayoutManager(learningLayoutManager);
        // This is a second, separate AbilityDetailAdapter instance. The skill list is fed by
        // resetAbilityData(), while this list is fed by resetFeatureData().
        learningDetailAdapter = new AbilityDetailAdapter(this);
        recycler_Learning.setAdapter(learningDetailAdapter);

        commentAdapter = new RecordCommentAdapter(this);
        comment.setLayoutManager( new LinearLayoutManager(this));
        // The divider between comments is 3 pixels thick and is inset 60dp on the left, converted
        // to pixels for this screen's density.
        comment.addItemDecoration(new XHorizontalDividerItemDecoration.Builder(this)
                .size(3)
                .margin(DensityUtil.dip2px(this, 60), 0)
                .color(Color.parseColor("#F6F6F6"))
                .build());
        comment.setAdapter(commentAdapter);

        // vImageWatcher shows the full-screen image when a thumbnail set up in initImg() is
        // tapped. The long-press listener is empty, so a long press does nothing.
        vImageWatcher = ImageWatcherHelper.with(this, new GlideSimpleLoader())
                .setOnPictureLongPressListener(new ImageWatcher.OnPictureLongPressListener() {
                    @Override
                    public void onPictureLongPress(ImageView pictureView, Uri pictureUri, int pos) {
                    }
                });

    }

    @Override
    protected void listener() {
        ll_missionObserves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent carries the lesson info under "data" only once info() has loaded it.
                // It is started with startActivity rather than the launcher, so its result never
                // closes this screen.
                Intent i = new Intent(MissionObservesItemDetail.this, MissionObservesItemZeroAddedItem.class);
                if (all != null){
                    i.putExtra("data",all);
                }
                startActivity(i);
            }
        });
        commentAdapter.setOnAbilityCommentListener(new RecordCommentAdapter.OnAbilityCommentListener() {
            @Override
            public void OnComment(String comment, Integer privateUserID, Integer commentID) {
                if (commentID == null) {
                    addComments(bean.getPostID(), comment, privateUserID);
                } else {
                    delComment(bean.getPostID(), commentID.toString());
                }
            }
        });
        //----------------评论框-------------
        comment_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                new CommentDialog(v.getContext(), "评论").setListener(new CommentDialog.Listener() {
                    @Override
                    public void commentContent(String content) {
                        // A null text from the dialog is ignored. Otherwise the text is posted as
                        // a plain comment, with no privateUserID.
                        if (content != null)
                            addComments(bean.getPostID(), content);
                    }
                }).show();
            }
        });
        //--------------点赞---------------
        comment_likeView.setOnLickClickListener(new LikeView.OnClickLikeListener() {
            @Override
            public void onClick(boolean isLike, int num) {
                // isLike is the state the view has just switched to. The matching request
                // refreshes the liker list on success, and the view is set back to its previous
                // state on failure.
                if (isLike) {
                    addPraise(comment_likeView, bean.getPostID());
                } else {
                    delPraise(comment_likeView, bean.getPostID());
                }
            }
        });
        //--------------跳转到评论位置--------------
        comment_CommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with content 3000px, viewport 1000px and scrollY 2000px, 3000 <= 3000
                // holds, so the page is at the bottom and scrolls back to the top. At scrollY 500
                // it scrolls down instead.
                int scrollY = mNestedScrollView.getScrollY();
                int contentHeight = mNestedScrollView.getChildAt(0).getHeight();
                int viewportHeight = mNestedScrollView.getHeight();
                if (contentHeight <= (scrollY + viewportHeight)) {//已经到最底部了
                    // fling(0) is issued first so any fling still running is replaced before the
                    // smooth scroll starts.
                    mNestedScrollView.fling(0);
                    mNestedScrollView.smoothScrollTo(0, 0);
                } else {
                    // When the comment list is hidden there is no comment row to aim at. The
                    // target becomes the full content height, which smoothScrollTo limits to the
                    // furthest position it can reach.
                    if (comment.getVisibility() == View.GONE) {
                        mNestedScrollView.fling(0);
                        mNestedScrollView.smoothScrollTo(0, mNestedScrollView.getChildAt(0).getMeasuredHeight());
                    } else {
                        mNestedScrollView.fling(0);
                        mNestedScrollView.smoothScrollTo(0, ll_comment.getTop());
                    }
                }
            }
        });
    }

    /**
     * 更多
     *
     * @param view
     */
    private void showPopup(View view) {
        // The menu is rebuilt on every tap from getIconMenuList(), so it reflects bean's current
        // buttonStatus. That value changes after updateStatus() succeeds.
        final DropPopMenu dropPopMenu = new DropPopMenu(view.getContext());
        dropPopMenu.setTriangleIndicatorViewColor(Color.WHITE);//设置三角颜色
        dropPopMenu.setBackgroundResource(R.drawable.bg_drop_pop_menu_white_shap);//背景
        dropPopMenu.setItemTextColor(Color.BLACK);//文字颜色
        dropPopMenu.setIsShowIcon(true);//是否显示icon
        dropPopMenu.setOnItemClickListener(new DropPopMenu.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int i, long l, MenuItem object) {
                // Slot 1 of the id array holds the PopupItem's new value, built in
                // getIconMenuList(). Here -1 opens an editor, -2 asks for delete confirmation, and
                // any other number is sent to the server as the new status.
                int[] value = object.getItemIds();
                if (value != null) {
                    if (value[1] == -1) {//一级编辑
                        // taskType 1 opens the editor that also needs LessonID. Any other task
                        // type opens the editor that needs the task name and current ability ID.
                        // Both go through startActivityLaunch, so a back-code result closes this
                        // screen.
                        if (bean.getTaskType() == 1) {//观察无评价
                            Intent intent = new Intent();
                            intent.setClass(MissionObservesItemDetail.this, MissionObservesItemZeroTipGeneralActivity.class);
                            intent.putExtra("postID", bean.getPostID());
                            intent.putExtra("LessonID", bean.getLessonID());
                            intent.putExtra("taskID", bean.getTaskID());
                            intent.putExtra("subTaskID", bean.getSubTaskID());
                            startActivityLaunch.launch(intent);
                        } else {//其他
                            Intent intent = new Intent();
                            intent.setClass(MissionObservesItemDetail.this, MissionObservesItemOneAdded.class);
                            intent.putExtra("postID", bean.getPostID());
                            intent.putExtra("taskID", bean.getTaskID());
                            intent.putExtra("subTaskID", bean.getSubTaskID());
                            intent.putExtra("subTaskName", bean.getTaskName());
                            intent.putExtra("abilityOneID", bean.getCurrentAbilityID());
                            startActivityLaunch.launch(intent);
                        }
                    } else if (value[1] == -2) {//删除
                        showMessageNegativeDialog();
                    } else {//更新状态
                        updateStatus(value[1]);
                    }
                }
            }
        });
        dropPopMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        dropPopMenu.setMenuList(getIconMenuList());
        dropPopMenu.show(view, 0.5f);
    }

    /**
     * Builds the menu from Library.getPopupContent. The arguments are the user's roleType, whether
     * the user is the record's author (login userID equals the author's userID), and bean's
     * buttonStatus.
     */
    private List<MenuItem> getIconMenuList() {
        List<MenuItem> list = new ArrayList<MenuItem>();
        List<PopupItem> list1 = new ArrayList<PopupItem>();
        // If bean, the login info or its roleType or userID is missing, list1 stays empty and the
        // menu shows no items.
        if (bean != null && MainApplication.getLoginInformation() != null && MainApplication.getLoginInformation().getRoleType() != null && MainApplication.getLoginInformation().getUserID() != null) {
            if (bean.getAddUserInfo() != null && MainApplication.getLoginInformation().getUserID().equals(bean.getAddUserInfo().getUserID())) {//同一个人
                list1 = Library.getPopupContent(MainApplication.getLoginInformation().getRoleType(), true, bean.getButtonStatus());
            } else {
                list1 = Library.getPopupContent(MainApplication.getLoginInformation().getRoleType(), false, bean.getButtonStatus());
            }
        }
        if (list1.size() > 0) {
            for (int i = 0; i < list1.size(); i++) {
                // Each MenuItem carries a two-slot array: slot 0 is the item's old value and slot
                // 1 its new value. Only slot 1 is read in showPopup().
                int[] itemIds = new int[2];
                itemIds[0] = list1.get(i).getItemValue().getOldValue();
                itemIds[1] = list1.get(i).getItemValue().getNewValue();
                list.add(new MenuItem(list1.get(i).getItemIcon(), itemIds, list1.get(i).getItemName()));
            }
        }
        return list;
    }

    /**
     * 删除
     */
    private void showMessageNegativeDialog() {
        // Cancel only closes the dialog. The delete action passes the dialog to deleteRecord(),
        // which closes it only after the server confirms. On failure the dialog stays open.
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
        builder.setTitle("标题")
                .setMessage("确定要删除 " + bean.getTitle() + " 吗？")
                .setSkinManager(QMUISkinManager.defaultInstance(MainApplication.getContext()))
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        deleteRecord(dialog);
                    }
                })
                .create().show();
        return;
    }


    @Override
    protected void post() {
        // A missing LessonID extra reads as -1. In that case no lesson request is made and both
        // lesson-related rows are hidden.
        Integer lessonID=getIntent().getIntExtra("LessonID",-1);
        if (lessonID != -1){
            info(lessonID);
        }else {
            ll_missionObserves.setVisibility(View.GONE);
            ll_missionObserve.setVisibility(View.GONE);
        }

        // A missing postID also reads as -1. Then getDetail() is never called, bean stays null and
        // the record views keep their layout defaults.
        Integer postID = getIntent().getIntExtra("postID", -1);
        if (postID != -1) {
            getDetail(postID);
        }

    }

    /**
     * Runs on the lesson callback. It shows the lesson's activity text, with "" as the fallback,
     * or hides the row when no lesson info arrived.
     */
    private void initData(){
        if (all != null){
            ll_missionObserves.setVisibility(View.VISIBLE);
            tv_missionObserves.setText(Resources.setValue(all.getActivity(),"").toString());
        }else {
            ll_missionObserves.setVisibility(View.GONE);
        }
    }

    private void initOtherData() {
        LoginInformation loginInformation = MainApplication.getLoginInformation();

        // This block runs only when the login info, its userID and the record's author info are
        // all present. Otherwise the right icon keeps whatever visibility the title bar already
        // had.
        if (loginInformation != null && MainApplication.getLoginInformation() != null && MainApplication.getLoginInformation().getUserID() != null&&bean.getAddUserInfo() != null) {
            if (MainApplication.getLoginInformation().getUserID().equals(bean.getAddUserInfo().getUserID())) {//同一个人
                titleBar.getRightView().setVisibility(View.VISIBLE);
            } else {
                // For someone other than the author, the icon reappears only when all three hold:
                // the logged-in roleType is 3, the record's roleType is 4, and buttonStatus is
                // non-null and non-zero. Any other combination hides it.
                titleBar.getRightView().setVisibility(View.GONE);
                if (MainApplication.getLoginInformation().getRoleType() != null) {
                    if (MainApplication.getLoginInformation().getRoleType() == 3) {//老师身份
                        if (bean.getRoleType() != null && bean.getRoleType() == 4) {//是家长提交/点评的
                            if (bean.getButtonStatus() != null && bean.getButtonStatus() != 0) {//不是草稿
                                titleBar.getRightView().setVisibility(View.VISIBLE);
                            } else {
                                titleBar.getRightView().setVisibility(View.GONE);
                            }
                        } else {
                            titleBar.getRightView().setVisibility(View.GONE);
                        }
                    } else {
                        titleBar.getRightView().setVisibility(View.GONE);
                    }
                }
            }
        }
        // taskType 2 shows the task-name row. For other types the row keeps its visibility, which
        // post() already set to hidden when no LessonID was given.
        if (bean.getTaskType() == 2){
            ll_missionObserve.setVisibility(View.VISIBLE);
            tv_missionObserve.setText(Resources.setValue(bean.getTaskName(),"").toString());
        }
        // Resources.setValue is given a fallback text for each field, so a missing title or
        // content shows the fallback instead.
        tv_title.setText(Resources.setValue(bean.getTitle(), "暂无标题").toString());//标题
        tv_content.setText(Resources.setValue(bean.getContent(), "暂无内容").toString());//内容
        setVideoOrPicture();
        if (bean.getAddUserInfo() != null) {
            ll_add_name.setVisibility(View.VISIBLE);
            tv_add_name.setText(Resources.setValue(bean.getAddUserInfo().getRealName(), "").toString());
        } else {
            ll_add_name.setVisibility(View.GONE);
        }
        // Only a shareParentsStatus of exactly 1 shows the shared text. Every other value shows
        // the not-shared text.
        tv_shareParents.setText((bean.getShareParentsStatus() == 1) ? "已分享家长" : "未分享家长");
        // The record time falls back to 0L before being formatted by Time.convertDay2String.
        tv_time.setText(Time.convertDay2String(Resources.setValue(bean.getRecordTime(), 0L)));
        // The skill section is shown whenever newAbilityList is non-null, even if it holds no
        // entries. The learning section below also needs a non-empty list.
        if (bean.getNewAbilityList() != null) {
            ll_ability.setVisibility(View.VISIBLE);
            abilityDetailAdapter.setData(resetAbilityData());
        } else {
            ll_ability.setVisibility(View.GONE);
        }
        if (bean.getFeatureList() != null && bean.getFeatureList().size() > 0) {
            ll_learning.setVisibility(View.VISIBLE);
            learningDetailAdapter.setData(resetFeatureData());
        } else {
            ll_learning.setVisibility(View.GONE);
        }
//----------------评论框-------------
        if (MainApplication.getLoginInformation() != null && MainApplication.getLoginInformation().getHeadImgUrl() != null) {
            RequestOptions options = new RequestOptions();
            options.centerCrop().placeholder(R.mipmap.icon_image_defult).error(R.drawable.__picker_ic_broken_image_black_48dp);
            comment_img.setVisibility(View.VISIBLE);
            String data = MainApplication.getLoginInformation().getHeadImgUrl();
            if (data != null && !data.isEmpty()) {
                Glide.with(this).load(data).apply(options).into(comment_img);
            } else {
                Glide.with(this).load(Resources.getHeaderImg(this, Resources.setValue(MainApplication.getLoginInformation().getSex(), 1))).apply(options).into(comment_img);
            }
        }
        List<CommentInfo> comments = bean.getCommentList();
        List<PraiseList> praiseLists = bean.getPraiseList();
        //-----------------点赞-----------------
        if (bean.getHasPraise() == 1) {
            comment_likeView.setDone(true);
        } else {
            comment_likeView.setDone(false);
        }
        // A praise count of zero or less is not pushed, so the view keeps its current number.
        if (bean.getPraiseNum() > 0) {
            comment_likeView.setNum(bean.getPraiseNum());
        }
        // Names that are null are skipped. If every name is null, the praise view is not updated
        // at all. An empty or missing list clears it with null.
        if (praiseLists != null && praiseLists.size() != 0) {
            List<String> nameList = new ArrayList<>();
            for (int i = 0; i < praiseLists.size(); i++) {
                if (praiseLists.get(i).getRealName() != null) {
                    nameList.add(praiseLists.get(i).getRealName());
                }
            }
            if (nameList.size() > 0) {
                List<ExplorePostDianzanBean> list = new ArrayList<>();
                for (String data : nameList) {
                    ExplorePostDianzanBean explorePostDianzanBean = new ExplorePostDianzanBean();
                    explorePostDianzanBean.setUsernickname(data);
                    list.add(explorePostDianzanBean);
                }
                praiseListView.setDatas(list);
            }
        } else {
            praiseListView.setDatas(null);
        }
        //------------------评论------------------
        if (comments != null && comments.size() > 0) {
            commentAdapter.setListAll(comments);
            comment_CommentView.setNum(comments.size());
        }
        //----------------判断隐藏状态-------------
        judgeComment();
    }

    /**
     * Example: a single attachment of type 2 plays that URL in the video player. A list of one
     * video and one image puts both URLs in the picture grid. An empty or null list leaves both
     * views untouched, and null entries are skipped.
     */
    private void setVideoOrPicture() {
        if (bean != null) {
            List<AttachInfo> attachInfoList = bean.getAttachList();
            if (attachInfoList != null && attachInfoList.size() > 0) {
                List<String> pictureList = new ArrayList<>();
                boolean isSingleVideo = false;
                for (int i = 0; i < attachInfoList.size(); i++) {
                    AttachInfo attachInfo = attachInfoList.get(i);
                    if (attachInfo != null) {
                        if (attachInfoList.size() == 1) {
                            if (attachInfo.getAttachType() == 2) {//视频形式
                                isSingleVideo = true;
                                pictureList.add(attachInfo.getPathUrl());
                            } else {
                                pictureList.add(attachInfo.getPathUrl());
                            }
                        } else {
                            pictureList.add(attachInfo.getPathUrl());
                        }
                    }
                }
                if (isSingleVideo == true) {
                    mNineGridLayout.setVisibility(View.GONE);
                    video_player.setVisibility(View.VISIBLE);
                    // Playback starts as soon as the record renders. onPause and onResume then
                    // keep it in step with the screen.
                    video_player.setUrl(pictureList.get(0)); //设置视频地址
                    video_player.start();
                } else {
                    mNineGridLayout.setVisibility(View.VISIBLE);
                    video_player.setVisibility(View.GONE);
                    initImg(pictureList);
                }
            }
        }
    }

    /**
     * 初始化图片
     *
     * @param gridPic
     */
    private void initImg(List<String> gridPic) {
        // Each URL string is parsed into a Uri. The same list is passed as both the thumbnail and
        // the full-size source.
        List<Uri> list = new ArrayList<>();
        RequestOptions options = new RequestOptions();
        options.centerCrop().placeholder(R.mipmap.icon_image_defult).error(R.drawable.__picker_ic_broken_image_black_48dp);
        for (int i = 0; i < gridPic.size(); i++) {
            list.add(Uri.parse(gridPic.get(i)));
        }
        mNineGridLayout.set(list, list);
        //点击图片
        mNineGridLayout.setCallback(new MessagePicturesLayout.Callback() {
            @Override
            public void onThumbPictureClick(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
                // The tapped thumbnail, all thumbnail views and the URL list are handed to
                // vImageWatcher, which opens from the tapped image.
                vImageWatcher.show(i, imageGroupList, urlList);
            }
        });
    }

    /**
     * 技能图谱
     */
    private List<AbilityDetailBean> resetAbilityData() {
        // newAbilityList is an untyped object that is cast to a map of maps. Each inner map is
        // wrapped in a JSONObject and becomes one item, in the map's own iteration order. Inside
        // the loop, the local AbilityDetailBean named bean hides the field, which is why the
        // record is read into object first.
        List<AbilityDetailBean> data = new ArrayList<>();
        Object object = bean.getNewAbilityList();
        if (object != null) {
            Map<String, Object> maps = (Map) object;
            if (maps != null) {
                for (Map.Entry<String, Object> entry : maps.entrySet()) {
                    AbilityDetailBean bean = new AbilityDetailBean();
                    Object value = entry.getValue();

                    Map<String, Object> mapValue = (Map) value;
                    JSONObject jsonObject = new JSONObject(mapValue);
                    try {
                        //name字段以~分隔
                        String[] dataList = jsonObject.getString("name").split("~");
                        bean.setTitle(dataList[0] + "-" + dataList[1] + "-" + dataList[2]);
                        bean.setContent(dataList[3] + "-" + dataList[4]);
                        bean.setOneId(jsonObject.getInt("classOneID"));
                        JSONArray stuInfoList = jsonObject.getJSONArray("stuInfoList");
                        List<StuList> studentList = new ArrayList<>();
                        for (int i = 0; i < stuInfoList.length(); i++) {
                            JSONObject stuInfo = stuInfoList.getJSONObject(i);
                            StuList studentList1 = new StuList();
                            studentList1.setName(stuInfo.getString("realName"));
                            studentList1.setImgPath(stuInfo.getString("headImgUrl"));
                            studentList.add(studentList1);
                        }
                        bean.setStudentList(studentList);
                        data.add(bean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
        return data;
    }

    /**
     * Callers only invoke this when featureList is non-null and non-empty. Inside the loop the
     * local bean hides the field, so the record is reached through this.bean.
     */
    private List<AbilityDetailBean> resetFeatureData() {
        List<AbilityDetailBean> data = new ArrayList<>();
        for (int i = 0; i < bean.getFeatureList().size(); i++) { //三级
            FeatureList featureList = bean.getFeatureList().get(i);
            AbilityDetailBean bean = new AbilityDetailBean();
            // The title is set only when all three level names are present. Otherwise the item has
            // no title.
            if (featureList.getOneName() != null && featureList.getTwoName() != null && featureList.getThreeName() != null) {
                bean.setTitle(featureList.getOneName() + "-" + featureList.getTwoName() + "-" + featureList.getThreeName());
            }
            // Every feature item gets the fixed oneId 6, whereas skill items take classOneID from
            // the data.
            bean.setOneId(6);
            List<StuList> stuList = new ArrayList<>();
            for (int j = 0; j < this.bean.getFeatureList().get(i).getStudentList().size(); j++) {
                StuList studentList = new StuList();
                // A null real name becomes the literal text "null". A null head URL leaves the
                // image path unset.
                if (this.bean.getFeatureList().get(i).getStudentList().get(j).getRealName() != null) {
                    studentList.setName(this.bean.getFeatureList().get(i).getStudentList().get(j).getRealName());
                } else {
                    studentList.setName("null");
                }
                if (this.bean.getFeatureList().get(i).getStudentList().get(j).getHeadImgUrl() != null) {
                    studentList.setImgPath(this.bean.getFeatureList().get(i).getStudentList().get(j).getHeadImgUrl());
                }
                stuList.add(studentList);
            }
            bean.setStudentList(stuList);
            data.add(bean);
        }

        return data;
    }

    /**
     * 判断评论按钮的显隐
     */
    private void judgeComment() {
        // The outer block is shown when either list has items. The divider lin_dig needs both.
        // Example: 2 comments and 0 likes shows ll_comment and the comment list, and hides the
        // divider and the praise view.
        List<CommentInfo> comments = bean.getCommentList();
        List<PraiseList> praiseLists = bean.getPraiseList();
        if ((comments != null && comments.size() > 0) || (praiseLists != null && praiseLists.size() > 0)) {//有点赞或者评论的其中一个就显示总布局
            ll_comment.setVisibility(View.VISIBLE);
        } else {
            ll_comment.setVisibility(View.GONE);
        }
        if (comments != null && comments.size() > 0 && praiseLists != null && praiseLists.size() > 0) {
            lin_dig.setVisibility(View.VISIBLE);
        } else {//只有一个为false
            lin_dig.setVisibility(View.GONE);
        }
        if (praiseLists != null && praiseLists.size() > 0) {
            praiseListView.setVisibility(View.VISIBLE);
        } else {
            praiseListView.setVisibility(View.GONE);
        }
        if (comments != null && comments.size() > 0) {
            comment.setVisibility(View.VISIBLE);
        } else {
            comment.setVisibility(View.GONE);
        }
    }
    /**
     * 根据lessonID获取信息
     */
    private void info(Integer lessonID) {
        // The loading dialog is closed only in onSuccess. A null result leaves all null and the
        // lesson row unchanged. Failures go to the base class's onFailure.
        ShowDialog(null, JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
        RequestParams params = new RequestParams();
        params.put("lessonID",lessonID.toString());
        MissionObservesApi.info(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                DismissDialog();
                if (data != null) {
                    all = (LessonInfoALL) data;
                    initData();
                }

            }
            @Override
            public void onFailure(OkHttpException failuer) {
                MissionObservesItemDetail.super.onFailure(failuer);
            }
        });
    }


    /**
     * 根据postID获取信息
     */
    private void getDetail(Integer postID) {
        RequestParams params = new RequestParams();
        // showMode is always sent as "2". No loading dialog is shown for this request.
        params.put("postID", postID.toString());
        params.put("showMode", "2");
        AbilityApi.getDetail(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // bean is overwritten even when the response is null, so a null result clears any
                // earlier record. Rendering only happens for non-null data.
                bean = (AbilityRecordDetailBean) data;
                if (bean != null) {
                    initOtherData();
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                MissionObservesItemDetail.super.onFailure(failuer);
            }
        });
    }

    /**
     * 删除信息
     */
    private void deleteRecord(QMUIDialog dialog) {
        // On success the confirmation and loading dialogs close, the back code is set for the
        // caller, and the screen finishes.
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        params.put("postID", String.valueOf(bean.getPostID()));
        AbilityApi.deleteRecord(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                dialog.dismiss();
                DismissDialog();
                setResult(MissionObservesListTipGeneralActivity.MissionObservesBackCode);
                finish();
                return;
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                MissionObservesItemDetail.super.onFailure(failuer);
            }
        });
    }

    /**
     * 更新记录
     */
    private void updateStatus(Integer status) {
        // status comes from a menu item's new value. Only its presence is checked before it is
        // sent.
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        params.put("postID", String.valueOf(bean.getPostID()));
        if (status != null) {
            params.put("status", status.toString());
        }
        RecordApi.updateStatus(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                DismissDialog();
                // A status of 10 closes the screen without setting a result. Any other status
                // shows the server's message and is stored in bean, so the next menu is built from
                // it.
                if (status == 10) {//直接返回
                    finish();
                    return;
                } else {
                    ShowDialog(data.toString());
                    bean.setButtonStatus(status);
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                MissionObservesItemDetail.super.onFailure(failuer);
            }
        });
    }

    /**
     * 评论
     */
    private void addComments(int postId, String content) {
        addComments(postId, content, null);
    }

    /**
     * The loading dialog opened here is closed by getComments() once the refreshed list arrives.
     * privateUserID is sent only for replies aimed at a user.
     */
    private void addComments(int postId, String content, Integer privateUserID) {
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        params.put("postID", String.valueOf(postId));
        params.put("comment", content);
        if (privateUserID != null) {
            params.put("privateUserID", privateUserID.toString());
        }
        ReportApi.addComments(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                getComments(postId);
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                MissionObservesItemDetail.super.onFailure(failuer);
            }
        });
    }

    /**
     * 删除评论
     */
    private void delComment(Integer postID, String commentID) {
        // After a successful delete the whole list is fetched again, so the adapter, count and
        // bean stay in step with the server.
        ShowDialog(null, JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
        RequestParams params = new RequestParams();
        params.put("postID", postID.toString());
        params.put("commentID", commentID);
        ReportApi.delComment(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                DismissDialog();
                getComments(postID);
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                MissionObservesItemDetail.super.onFailure(failuer);
            }
        });
    }

    /**
     * 获取评论
     */
    private void getComments(int postId) {
        // A non-empty list replaces the adapter data, the count and bean's list, then
        // judgeComment() redraws. An empty or null list changes nothing on screen.
        RequestParams params = new RequestParams();
        params.put("postID", String.valueOf(postId));
        ReportApi.getComments(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                DismissDialog();
                if (data != null) {
                    Comment comments = (Comment) data;
                    if (comments != null) {
                        List<CommentInfo> list = comments.getList();
                        if (list != null && list.size() > 0) {
                            commentAdapter.setListAll(list);
                            comment_CommentView.setNum(list.size());
                            //重置bean数据
                            bean.setCommentList(list);
                            //判断
                            judgeComment();
                        }
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // Error code -2 is handled as "no comments". The adapter is emptied, the count is
                // set to 0, and bean's list is cleared before judgeComment() runs. Other codes go
                // to the base class.
                if (failuer.getEcode() == -2) {
                    DismissDialog();
                    commentAdapter.setListAll(null);
                    comment_CommentView.setNum(0);
                    comment.setVisibility(View.GONE);
                    bean.setCommentList(null);
                    judgeComment();
                } else {
                    MissionObservesItemDetail.super.onFailure(failuer);
                }
            }
        });
    }

//-------------------点赞------------------

    /**
     * 点赞
     *
     * @param comment_likeView
     * @param postId
     */
    private void addPraise(LikeView comment_likeView, int postId) {
        // On success getPostPraise() closes the loading dialog and refreshes the likers. On
        // failure the view is set back to not liked.
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        params.put("postID", String.valueOf(postId));
        ReportApi.addPraise(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                getPostPraise(postId);
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                comment_likeView.setDone(false);
                MissionObservesItemDetail.super.onFailure(failuer);
            }
        });
    }

    /**
     * 删除点赞
     *
     * @param comment_likeView
     * @param postId
     */
    private void delPraise(LikeView comment_likeView, int postId) {
        // On failure the loading dialog is closed and the like view is set back to "liked".
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        params.put("postID", String.valueOf(postId));
        ReportApi.delPraise(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // Success refreshes the liker list through the same path as addPraise().
                getPostPraise(postId);
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                comment_likeView.setDone(true);
                MissionObservesItemDetail.super.onFailure(failuer);
            }
        });
    }

    /**
     * 获取点赞列表
     */
    private void getPostPraise(Integer postId) {
        // The result is cast to a list of PraiseList. Null data or an empty list clears both the
        // view and bean's list. Otherwise the non-null names are shown and the full list,
        // including entries without names, is stored in bean.
        RequestParams params = new RequestParams();
        params.put("postID", postId.toString());
        ReportApi.getPraise(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                DismissDialog();
                if (data != null) {
                    List<PraiseList> list = (List) data;
                    if (list == null || list.size() == 0) {
                        praiseListView.setDatas(null);
                        bean.setPraiseList(null);
                    } else {
                        List<String> nameList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getRealName() != null) {
                                nameList.add(list.get(i).getRealName());
                            }
                        }
                        if (nameList.size() > 0) {
                            List<ExplorePostDianzanBean> lists = new ArrayList<>();
                            for (String data1 : nameList) {
                                ExplorePostDianzanBean explorePostDianzanBean = new ExplorePostDianzanBean();
                                explorePostDianzanBean.setUsernickname(data1);
                                lists.add(explorePostDianzanBean);
                            }
                            praiseListView.setDatas(lists);
                        }
                        //更新数据
                        bean.setPraiseList(list);
                    }
                } else {
                    praiseListView.setDatas(null);
                    bean.setPraiseList(null);
                }
                //判断
                judgeComment();
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                MissionObservesItemDetail.super.onFailure(failuer);
            }
        });
    }


}
