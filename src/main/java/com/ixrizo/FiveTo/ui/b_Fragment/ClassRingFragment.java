/*
 * Shows a paged feed of class posts in a RecyclerView under a collapsing app bar, and lets the
 * user refresh, page, filter, open, edit, delete, comment on and like posts. initView looks up the
 * views, and initWidget and listener then use them, so those fields must be set before either of
 * those runs. Every list load goes through getList(boolean, ...), which writes the filter and
 * refresh state into classRingStateData; the no-argument getList reads that state back, and the
 * six-argument overload sends the request and fills the adapter, with recordPageInfo tracking the
 * page. Comment and like actions call the server, then refetch that post's comments or likes and
 * patch the adapter row by position. Screens opened for composing, editing or viewing details all
 * return through one ActivityResultLauncher, and a result code of 1 reloads the first page.
 */
package com.ixrizo.FiveTo.ui.b_Fragment;

import static com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseTipFragment.ShowType.LOADING;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixrizo.FiveTo.util.PageUtils;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.Information;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.SecondApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.Comment;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.CommentInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Second.ClassRing;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Second.ClassRingStateData;
import com.ixrizo.FiveTo.ui.a_Home.Login;
import com.ixrizo.FiveTo.ui.c_Activity.bar_ClassRing.ClassRingCompile;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseTipFragment.ShowTime;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseTipFragment.ShowType;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseTipGeneralFragment;
import com.ixrizo.FiveTo.ui.s_Adapter.TwoFragment.ClassRingAdapter;
import com.ixrizo.FiveTo.widget.Dialog.PopupClassRing;
import com.ixrizo.FiveTo.widget.LikeAndComment.Comment.CommentDialog;
import com.ixrizo.FiveTo.widget.LikeAndComment.Comment.CommentItem;
import com.ixrizo.FiveTo.widget.LikeAndComment.Comment.CommentItemOnclickListener;
import com.ixrizo.FiveTo.widget.Pagelet.InnerItemOnclickListener;
import com.ixrizo.Pop.DropPopMenu;
import com.ixrizo.Pop.MenuItem;
import com.ixrizo.ScreeningButton.Bean.CallBackData;
import com.ixrizo.ScreeningButton.ScreenButton;
import com.ixrizo.SkLikeview.GoodView;
import com.ixrizo.SkRecycleView.adapter.BaseRecyclerViewAdapter;
import com.ixrizo.SkRecycleView.divider.XHorizontalDividerItemDecoration;
import com.ixrizo.SmartRefresh.SmartRefreshLayout;
import com.ixrizo.SmartRefresh.listener.OnLoadMoreListener;
import com.ixrizo.SmartRefresh.api.RefreshLayout;
import com.ixrizo.SmartRefresh.listener.OnRefreshListener;
import com.ixrizo.skfloatingbutton.FloatingActionsMenu;
import com.ixrizo.skphotopicker.ShowSudoku.GlideSimpleLoader;
import com.ixrizo.skphotopicker.ShowSudoku.ImageWatcher;
import com.ixrizo.skphotopicker.ShowSudoku.ImageWatcherHelper;
import com.ixrizo.skphotopicker.ShowSudoku.MessagePicturesLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级圈
 */
public class ClassRingFragment extends JBaseTipGeneralFragment {

    /**
     * Shared by the compose menu, the per-post edit action and item taps, so every screen they
     * open reports back through the single callback registered in onAttach.
     */
    private ActivityResultLauncher<Intent> startActivitylaunch;

    /**
     * Registers the result launcher here because AndroidX requires registerForActivityResult to be
     * called before the fragment is created. Registering later, for example from a click handler,
     * throws an IllegalStateException.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        startActivitylaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult()
                , new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only a result code of exactly 1 triggers a reload. The platform codes
                        // RESULT_OK (-1) and RESULT_CANCELED (0) do not, so a returning screen
                        // must set 1 for the feed to refresh. The reload passes no filters, so it
                        // takes the all-null branch in getList and hands null start and end times
                        // to the state.
                        if (result.getResultCode() == 1) {
                            getList(true, null, null, null);
                        }
                    }
                });
    }

    /**
     * Drives both pull-to-refresh and load-more. Each list request ends one of the two, in both
     * its success and its failure callback.
     */
    private SmartRefreshLayout refresh_layout;

    /**
     * Fades out while the list scrolls and back in when it stops. When expanded, it opens the
     * two-item compose popup.
     */
    private FloatingActionsMenu floatingActionsMenu;

    private RecyclerView xRecyclerView;

    /**
     * Holds the posts. Every comment, like, edit and delete action addresses a post by its adapter
     * position.
     */
    private ClassRingAdapter classRingAdapter;

    private CollapsingToolbarLayout collapsing_tool_bar;
    /**
     * Its vertical offset decides whether pull-to-refresh is allowed and which title the
     * collapsing toolbar shows.
     */
    private AppBarLayout mAppBarLayout;

    /**
     * The filter control. Its callback starts a filtered first-page load, and pull-to-refresh
     * resets it before reloading.
     */
    private ScreenButton screenButton;

    /**
     * Shows the class logo from the login information when one is set.
     */
    private QMUIRadiusImageView qmuiRadiusImageView;

    /**
     * Looks up every view through the hosting activity rather than the passed root, so each id
     * resolves to the first matching view anywhere in that activity. The later setup hooks use
     * these fields without null checks.
     */
    @Override
    protected void initView(View views) {
        refresh_layout = getActivity().findViewById(R.id.classRing_refresh_layout);
        xRecyclerView = getActivity().findViewById(R.id.ClassRing);
        floatingActionsMenu = getActivity().findViewById(R.id.QMUIRadiusImageView2);
        collapsing_tool_bar = getActivity().findViewById(R.id.collapsing_tool_bar);
        mAppBarLayout = getActivity().findViewById(R.id.mAppBarLayout);
        screenButton = getActivity().findViewById(R.id.mScreenButton);
        qmuiRadiusImageView = getActivity().findViewById(R.id.mQMUIRadiusImageView);
    }

    @Override
    protected void initWidget() {
        // Fade-in over 500 ms. The start listener makes the menu visible first; otherwise an alpha
        // animation on a GONE view would not be seen.
        AlphaAnimation alphaAnimationIn = new AlphaAnimation(0, 1f);
        alphaAnimationIn.setDuration(500);
        //注册动画监听事件
        alphaAnimationIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //动画开始的时候，将控件显示出来
                floatingActionsMenu.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Fade-out over 500 ms. Without fillAfter, an AlphaAnimation snaps back to full alpha when
        // it ends, so the end listener hides the view to keep it gone.
        AlphaAnimation alphaAnimationOut = new AlphaAnimation(1f, 0);
        alphaAnimationOut.setDuration(500);
        //注册动画监听事件
        alphaAnimationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                //动画结束的时候，将控件隐藏掉
                floatingActionsMenu.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });

        // Each scroll-state change restarts one of the two animations. Idle fades the menu in,
        // while dragging and settling both fade it out, so a fling runs the fade-out twice before
        // the fade-in when scrolling stops.
        xRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    floatingActionsMenu.startAnimation(alphaAnimationIn);
                } else {
                    floatingActionsMenu.startAnimation(alphaAnimationOut);
                }
            }
        });

        // A single popup instance is reused. Its colours, listeners and item list are reapplied on
        // every expansion.
        DropPopMenu dropPopMenu = new DropPopMenu(getContext());

        floatingActionsMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                // The popup styling is set again on each expansion: a white triangle and
                // background, black item text, and icons shown.
                dropPopMenu.setTriangleIndicatorViewColor(Color.WHITE);
                dropPopMenu.setBackgroundResource(R.drawable.bg_drop_pop_menu_white_shap);

                dropPopMenu.setItemTextColor(Color.BLACK);
                dropPopMenu.setIsShowIcon(true);
                dropPopMenu.setOnItemClickListener(new DropPopMenu.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem menuItem) {
                        // Menu id 1 opens the composer with post_type 3, and every other id, which
                        // with getIconMenuList can only be 2, uses post_type 4. Both branches
                        // dismiss the popup and collapse the floating menu after launching, so the
                        // menu is closed when the composer returns.
                        if (menuItem.itemId == 1) {
                            Intent dailyDynamic = new Intent(getContext(), ClassRingCompile.class);
                            dailyDynamic.putExtra("post_type", 3);
                            startActivitylaunch.launch(dailyDynamic);
                            dropPopMenu.Dismiss();
                            floatingActionsMenu.collapse();
                        } else {
                            Intent dailyInform = new Intent(getContext(), ClassRingCompile.class);
                            dailyInform.putExtra("post_type", 4);
                            startActivitylaunch.launch(dailyInform);
                            dropPopMenu.Dismiss();
                            floatingActionsMenu.collapse();
                        }
                    }
                });
                // Closing the popup by tapping outside also collapses the floating menu, and
                // collapsing the menu dismisses the popup in onMenuCollapsed, which keeps the two
                // in step.
                dropPopMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        floatingActionsMenu.collapse();
                    }
                });
                dropPopMenu.setMenuList(getIconMenuList());
                dropPopMenu.show(floatingActionsMenu, 0.5f);
            }


            @Override
            public void onMenuCollapsed() {
                dropPopMenu.Dismiss();
            }
        });


        // Overriding generateDefaultLayoutParams gives item views that lack their own params full
        // width and wrapped height.
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });

        // Draws a gap of size 30, coloured #F6F6F6, between rows.
        xRecyclerView.addItemDecoration(new XHorizontalDividerItemDecoration.Builder(getContext())
                .size(30)
                .color(Color.parseColor("#F6F6F6"))
                .build());


        // itemlistener and onclickListener are field initializers, which run when the fragment is
        // constructed, so they are already set here. The photo callback reads vImageWatcher, which
        // is assigned further down, but only when a thumbnail is tapped, after this method has
        // finished.
        classRingAdapter = new ClassRingAdapter(getContext(), itemlistener, onclickListener).setPhotoCallback(new MessagePicturesLayout.Callback() {
            @Override
            public void onThumbPictureClick(ImageView imageView, SparseArray<ImageView> imageGroup, List<Uri> uriList) {
                vImageWatcher.show(imageView, imageGroup, uriList);
            }
        });

        // Opening a post sends its type and id from the tapped position. The details screen
        // returns through the shared launcher, so a result code of 1 there reloads the feed.
        classRingAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                Intent ClassRingDetails = new Intent(getContext(), com.ixrizo.FiveTo.ui.c_Activity.bar_ClassRing.ClassRingDetails.class);
                ClassRingDetails.putExtra("post_type", classRingAdapter.getPost_Type(position));
                ClassRingDetails.putExtra("post_id", classRingAdapter.getPost_Id(position));
                startActivitylaunch.launch(ClassRingDetails);
            }
        });

        xRecyclerView.setAdapter(classRingAdapter);

        // Thumbnail taps open the full-screen viewer built here with a Glide loader. Long presses
        // on a picture are accepted and ignored.
        vImageWatcher = ImageWatcherHelper.with(getActivity(), new GlideSimpleLoader())
                .setOnPictureLongPressListener(new ImageWatcher.OnPictureLongPressListener() {
                    @Override
                    public void onPictureLongPress(ImageView v, Uri uri, int pos) {
                    }
                });
    }

    @Override
    protected int getContentLayoutResId() {
        // Layout inflated as this fragment's content.
        return R.layout.u_two_fragment;
    }

    @Override
    protected void listener() {
        // Pull-to-refresh first clears the filter control, then loads the first page with no
        // filters, so the request matches what the control now shows.
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                screenButton.resetAllData();
                getList(true, null, null, null);
            }
        });

        // Load-more passes First as false, which only clears the refresh flag and keeps every
        // stored filter and time, so the next page is fetched with the same query.
        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.ixrizo.SmartRefresh.api.RefreshLayout refreshLayout) {
                getList(false, null, null, null);
            }
        });

        // An offset of 0 means fully expanded and re-enables pull-to-refresh. An absolute offset
        // at or past the total scroll range means fully collapsed, which disables it and sets the
        // title. Offsets in between only clear the title and leave the refresh setting as it was,
        // so after a collapse refresh stays off until the bar is fully expanded again. For
        // example, with a range of 300, offsets 0, -150 and -300 enable, keep and disable refresh.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    refresh_layout.setEnableRefresh(true);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    refresh_layout.setEnableRefresh(false);

                    collapsing_tool_bar.setTitle("班级圈");
                    collapsing_tool_bar.setExpandedTitleColor(getResources().getColor(android.R.color.white));
                    collapsing_tool_bar.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
                } else {
                    collapsing_tool_bar.setTitle("");
                }
            }
        });

        // The logo is loaded only when the value is non-null and non-empty; otherwise the image
        // view keeps whatever the layout gives it.
        if (MainApplication.getLoginInformation().getClassLogo() != null
                && !MainApplication.getLoginInformation().getClassLogo().isEmpty()) {
            Glide.with(this).load(MainApplication.getLoginInformation().getClassLogo()).into(qmuiRadiusImageView);
        }

        // Applying filters reloads the first page with the chosen entries and the optional start
        // and end times.
        screenButton.setOnClickScreen(new ScreenButton.OnClickScreen() {
            @Override
            public void getCallBackList(List<CallBackData> CallBackList, Long startTime, Long endTime) {
                getList(true, CallBackList, startTime, endTime);
            }
        });
    }

    /**
     * Initial load of the first page with no filters.
     */
    @Override
    protected void post() {
        getList(true, null, null, null);
    }

    /**
     * Routes taps inside a post row by the id of the tapped view. The more button opens the edit
     * and delete popup, the comment area opens the comment box, and the like area toggles the
     * like. Taps on any other id do nothing, and long presses are ignored.
     */
    private InnerItemOnclickListener itemlistener = new InnerItemOnclickListener() {
        @Override
        public void OnClick(int position, View view) {
            switch (view.getId()) {
                case R.id.imageButton:
                    show(view, position);
                    break;
                case R.id.l_comment:
                    showComment(position);
                    break;
                case R.id.l_praise:
                    showLike(view, position);
                    break;
            }
        }

        @Override
        public void onLongClick(int position, View view) {

        }
    };

    /**
     * Handles a tap on one comment of the post at position. The null checks cover the comment's
     * author id but not the indexes, so commnetPosition must be a valid index into both the post's
     * comment list and item. If the login info or its user id is null, nothing happens.
     */
    private CommentItemOnclickListener onclickListener = new CommentItemOnclickListener() {
        @Override
        public void OnClick(int position, int commnetPosition, int type, List<CommentItem> item) {
            if (classRingAdapter.getList().get(position) != null
                    && classRingAdapter.getList().get(position).getCommentList() != null
                    && classRingAdapter.getList().get(position).getCommentList().get(commnetPosition) != null
                    && classRingAdapter.getList().get(position).getCommentList().get(commnetPosition).getCommentUserInfo() != null
                    && classRingAdapter.getList().get(position).getCommentList().get(commnetPosition).getCommentUserInfo().getUserID() != null) {
                //判断是否是本人的
                List<CommentInfo> commentInfos = classRingAdapter.getList().get(position).getCommentList();
                if (MainApplication.getLoginInfo() != null
                        && MainApplication.getLoginInfo().getUserID() != null) {
                    // The ids are compared with equals. The current user's own comment opens a
                    // dialog whose delete action removes it, while comments by others fall through
                    // to the type switch.
                    if (MainApplication.getLoginInfo().getUserID().
                            equals(commentInfos.get(commnetPosition).getCommentUserInfo().getUserID())) {
                        new CommentDialog(getContext(), item.get(commnetPosition),
                                new CommentDialog.CommentListener() {
                                    @Override
                                    public void delete() {
                                        System.out.println("走接口");
                                        // The comment id comes from commentInfos, while the dialog
                                        // shows the entry of item at the same index, so the two
                                        // lists must be in the same order.
                                        delComment(position, commentInfos.get(commnetPosition).getCommentID().toString());
                                    }
                                }).show();
                    } else {
                        System.out.println("不是本人的情况");
                        // For other users' comments, types 3 and 4 show the comment without a
                        // delete action, type 5 opens a reply box, and any other type does
                        // nothing.
                        switch (type) {
                            case 3:
                            case 4:
                                new CommentDialog(getContext(), item.get(commnetPosition)).show();
                                break;
                            case 5:
                                // Opens the same input box as showComment, but forwards the tapped
                                // comment's private user id with the reply.
                                new com.ixrizo.FiveTo.widget.Dialog.CommentDialog(getContext(), "评论")
                                        .setListener(new com.ixrizo.FiveTo.widget.Dialog.CommentDialog.Listener() {
                                            @Override
                                            public void commentContent(String comment) {
                                                if (comment != null) {
                                                    String privateID = null;
                                                    // The reply is addressed privately only when the
                                                    // tapped comment carries a private user id.
                                                    // Otherwise privateID stays null and addComments
                                                    // leaves privateUserID out, posting an ordinary
                                                    // comment.
                                                    if (commentInfos != null
                                                            && commentInfos.get(commnetPosition) != null
                                                            && commentInfos.get(commnetPosition).getPrivateUserInfo() != null
                                                            && commentInfos.get(commnetPosition).getPrivateUserInfo().getUserID() != null) {
                                                        privateID = commentInfos.get(commnetPosition).getPrivateUserInfo().getUserID().toString();
                                                    }

                                                    addComments(comment, position, privateID);
                                                }
                                            }
                                        }).show();
                                break;
                        }
                    }
                }
            }
        }


        @Override
        public void onLongClick(int position, int commnetPosition, int type, List<CommentItem> item) {
            // Long presses on a comment only print the post position.
            System.out.println("位置：" + position);
        }
    };

    /**
     * Chooses like or unlike from the adapter's praise status. A status of 0 means not yet liked:
     * it shows the selected icon and calls addPraise. Any other value shows the normal icon and
     * calls delPraise. The animation plays at once and does not wait for, or depend on, the server
     * reply.
     */
    private void showLike(View view, int position) {
        // view is the tapped praise area, so the icon is looked up inside it to anchor the
        // animation.
        ImageView imageView = view.findViewById(R.id.iv_praise);
        //点赞动画
        GoodView mGoodView = new GoodView(getContext());
        if (classRingAdapter.getPraiseStatus(position) == 0) {
            mGoodView.setImage(getResources().getDrawable(R.mipmap.ability_praise_selected));
            addPraise(position);
        } else {
            mGoodView.setImage(getResources().getDrawable(R.mipmap.ability_praise_normal));
            delPraise(position);
        }
        mGoodView.show(imageView);
    }

    /**
     * Opens a popup to the right of the tapped button. Edit launches the composer with this post's
     * type and id through the shared launcher, and delete asks for confirmation with the post's
     * id, title and position.
     */
    private void show(final View view, final int position) {
        PopupClassRing.create(getContext(), PopupClassRing.Orientation.RIGHT)
                .setOnViewListener(new PopupClassRing.OnViewListener() {
                    @Override
                    public void compile() {
                        Intent classRingCompile = new Intent(getContext(), com.ixrizo.FiveTo.ui.c_Activity.bar_ClassRing.ClassRingCompile.class);
                        classRingCompile.putExtra("post_type", classRingAdapter.getPost_Type(position));
                        classRingCompile.putExtra("post_id", classRingAdapter.getPost_Id(position));
                        startActivitylaunch.launch(classRingCompile);
                    }

                    @Override
                    public void delete() {
                        showMessageNegativeDialog(classRingAdapter.getPost_Id(position)
                                , classRingAdapter.getTitle(position), position);
                    }
                })
                .apply().showAtAnchorView(view, 0, 1, 10, 0);
    }

    /**
     * Posts a top-level comment on the post at position. privateUserID is null, so no private
     * recipient is sent, and a null result from the dialog sends nothing.
     */
    private void showComment(int position) {
        new com.ixrizo.FiveTo.widget.Dialog.CommentDialog(getContext(), "评论")
                .setListener(new com.ixrizo.FiveTo.widget.Dialog.CommentDialog.Listener() {
                    @Override
                    public void commentContent(String comment) {
                        if (comment != null) {
                            addComments(comment, position, null);

                        }
                    }

                }).show();
    }

    /**
     * Full-screen image viewer, assigned in initWidget and used by the adapter's photo callback.
     */
    private ImageWatcherHelper vImageWatcher;


    /**
     * Page cursor for the list request. It is reset on every first-page load and advanced only
     * after a full page arrives.
     */
    private PageUtils recordPageInfo = new PageUtils();//页码
    /**
     * Holds the refresh flag, filters and time range between calls, so load-more repeats the last
     * first-page query.
     */
    private ClassRingStateData classRingStateData = new ClassRingStateData();

    /**
     * Records the requested filters and times into classRingStateData, then sends the request. A
     * first load has three cases. A non-empty filter list with both times sets both; all three
     * null resets both; anything else applies only the parts that are complete. For example,
     * filters with no dates update the filters but keep the previously stored times, and dates
     * with a null list update only the times.
     */
    private void getList(boolean First, List<CallBackData> CallBackDataList, Long startTime, Long endTime) {
        if (First) {
            if (CallBackDataList != null && CallBackDataList.size() > 0
                    && startTime != null && endTime != null) {
                //第一种情况，筛选和时间都不为空
                setCallBackStatusType(First, CallBackDataList);
                setTimeStatusType(First, startTime, endTime);
            } else if (CallBackDataList == null
                    && startTime == null && endTime == null) {
                //第二种情况，筛选和时间都为空
                setCallBackStatusType(First, null);
                setTimeStatusType(First, null, null);
            } else {
                if (CallBackDataList != null && CallBackDataList.size() > 0) {
                    setCallBackStatusType(First, CallBackDataList);
                }
                if (startTime != null && endTime != null) {
                    setTimeStatusType(First, startTime, endTime);
                }
            }
        } else {
            // Load-more keeps the stored filters and only marks the request as a next-page fetch.
            classRingStateData.setRefresh(false);
        }
        // Sends the request from the stored state rather than from the arguments, which is why the
        // setters above must run first.
        getList();
    }


    /**
     * Sets the refresh flag, calls clearButton, then maps each selected entry by group and index.
     * Group 0 sets isDraft to 1 for index 0 and to 0 otherwise. Group 1 maps indexes 0 to 5 onto
     * query_time_type 1, 2, 3, 5, 6 and 4 and ignores other indexes. Group 2 maps index 0 to type
     * 2 and index 1 to type 1. When several entries share a group, the last one wins. For example,
     * entries (1,3) and (2,0) give query_time_type 5 and type 2.
     */
    private void setCallBackStatusType(boolean First, List<CallBackData> CallBackDataList) {
        classRingStateData.setRefresh(First);
        classRingStateData.clearButton();
        if (CallBackDataList != null) {
            for (int i = 0; i < CallBackDataList.size(); i++) {
                CallBackData callBackData = CallBackDataList.get(i);
                if (callBackData.getGroup() == 0) {
                    if (callBackData.getIndex() == 0) {
                        classRingStateData.setIsDraft(1);
                    } else {
                        classRingStateData.setIsDraft(0);
                    }
                }
                if (callBackData.getGroup() == 1) {
                    if (callBackData.getIndex() == 0) {
                        classRingStateData.setQueryTimeType(1);
                    } else if (callBackData.getIndex() == 1) {
                        classRingStateData.setQueryTimeType(2);
                    } else if (callBackData.getIndex() == 2) {
                        classRingStateData.setQueryTimeType(3);
                    } else if (callBackData.getIndex() == 3) {
                        // From index 3 on, the values no longer follow the index: indexes 3 and 4
                        // give 5 and 6, and index 5 gives 4.
                        classRingStateData.setQueryTimeType(5);
                    } else if (callBackData.getIndex() == 4) {
                        classRingStateData.setQueryTimeType(6);
                    } else if (callBackData.getIndex() == 5) {
                        classRingStateData.setQueryTimeType(4);
                    }
                }
                if (callBackData.getGroup() == 2) {
                    if (callBackData.getIndex() == 0) {
                        classRingStateData.setType(2);
                    } else if (callBackData.getIndex() == 1) {
                        classRingStateData.setType(1);
                    }
                }
            }
        }
    }

    /**
     * Stores both times exactly as given, null included, along with the refresh flag.
     */
    private void setTimeStatusType(boolean First, Long startTime, Long endTime) {
        classRingStateData.setRefresh(First);
        classRingStateData.setStartTime(startTime);
        classRingStateData.setEndTime(endTime);
    }

    private void getList() {
        //获取班级圈列表
        getList(classRingStateData.isRefresh(), classRingStateData.getType(),classRingStateData.getIsDraft(),classRingStateData.getQueryTimeType(), classRingStateData.getStartTime(), classRingStateData.getEndTime());
    }

    /**
     * Builds and sends one page request. firstRow comes from recordPageInfo after an optional
     * reset, and perPageNum comes from Information. type, query_time_type, startTime, endTime and
     * isDraft are sent only when non-null, and showMode is always 2.
     */
    private void getList(boolean first,Integer type,Integer isDraft,Integer query_time_type,Long startTime, Long endTime) {
        RequestParams requestParams = new RequestParams();
        if (first) {
            recordPageInfo.reset();
        }
        requestParams.put("firstRow", String.valueOf(recordPageInfo.getPage()));
        requestParams.put("perPageNum", String.valueOf(Information.perPageNum));

        if (type!=null) {
            requestParams.put("type", type.toString());
        }

        if (query_time_type!=null) {
            requestParams.put("query_time_type", query_time_type.toString());
        }

        if (startTime!=null) {
            requestParams.put("startTime", startTime.toString());
        }

        if (endTime!=null) {
            requestParams.put("endTime", endTime.toString());
        }

        if (isDraft!=null) {
            requestParams.put("isDraft", isDraft.toString());
        }

        requestParams.put("showMode","2");

        // The callback closes whichever indicator started the request, chosen by first.
        SecondApi.getList(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                if (first) {
                    refresh_layout.finishRefresh();
                } else {
                    refresh_layout.finishLoadMore();
                }
                // A null response only stops the indicator and leaves the list and the
                // no-more-data state untouched.
                if (responseObj != null) {
                    ClassRing classrring=(ClassRing)responseObj;
                    if (classrring.getList()!=null&&classrring.getList().size()>0) {
                        // A page shorter than perPageNum is treated as the last one, and the
                        // cursor is not advanced. A full page advances it and re-enables
                        // load-more. With a page size of 10, a reply of 10 items moves to the next
                        // page, while a reply of 7 ends paging.
                        if (classrring.getList().size() < Information.perPageNum) {
                            refresh_layout.setNoMoreData(true);
                        } else {
                            recordPageInfo.nextPage();
                            refresh_layout.setNoMoreData(false);
                        }

                        // A first load replaces the adapter's contents, and a later page appends
                        // to them.
                        if (first) {
                            classRingAdapter.setListAll(classrring.getList());
                        } else {
                            classRingAdapter.addItemsToLast(classrring.getList());
                        }
                    } else {
                        // An empty first page clears the list. An empty later page leaves what is
                        // shown and only stops paging.
                        if (first) {
                            classRingAdapter.setListAll(null);
                        }
                        refresh_layout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // The indicator is closed before the isAdded check below, so it is stopped even if
                // the fragment has been detached in the meantime.
                if (first) {
                    refresh_layout.finishRefresh();
                } else {
                    refresh_layout.finishLoadMore();
                }
                DismissDialog();
                // Error codes map to tips as follows. -1 gives FAIL for THREE, -4 gives LOADING
                // for FIVE, -3 gives FAIL for FOUR, and -2 or 500 give FAIL for TWO. -5 shows INFO
                // and then opens Login. Any other code only dismisses the dialog. The same mapping
                // is repeated in every request callback in this class and has to be changed in all
                // of them together.
                // A fragment left in the meantime has no activity for the tip or Login.
                if (!isAdded()) return;
                if (failuer.getEcode() == -1) {
                    ShowDialog(failuer.getEmsg(), ShowType.FAIL, ShowTime.THREE);
                } else if (failuer.getEcode() == -4) {
                    ShowDialog(failuer.getEmsg(), LOADING, ShowTime.FIVE);
                } else if (failuer.getEcode() == -5) {
                    ShowDialog(failuer.getEmsg(), ShowType.INFO, null);

                    // The INFO message stays on screen for 2000 ms, then it is dismissed and Login
                    // is started, if the fragment is still attached by then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) return;
                            DismissDialog();
                            //直接到登录页面
                            Intent login = new Intent(getContext(), Login.class);
                            startActivity(login);
                        }
                    }, 2000);
                } else if (failuer.getEcode() == -3) {
                    ShowDialog(failuer.getEmsg(), ShowType.FAIL, ShowTime.FOUR);
                } else if (failuer.getEcode() == -2 || failuer.getEcode() == 500) {
                    ShowDialog(failuer.getEmsg(), ShowType.FAIL, ShowTime.TWO);
                }
            }
        });
    }

    /**
     * Asks the user to confirm deleting the post with the given title. Cancel only closes the
     * dialog. Delete shows a loading tip, sends classCircleID, and closes the confirmation at once
     * without waiting for the reply.
     */
    private void showMessageNegativeDialog(int classCircleID, String title, int adapterPosition) {
        new QMUIDialog.MessageDialogBuilder(getActivity())
                .setTitle("标题")
                .setMessage("确定要删除 " + title + " 吗？")
                .setSkinManager(QMUISkinManager.defaultInstance(getContext()))
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        ShowDialog(null, LOADING, null);
                        RequestParams requestParams = new RequestParams();
                        requestParams.put("classCircleID", String.valueOf(classCircleID));
                        SecondApi.del(requestParams, new ResponseCallback() {
                            @Override
                            public void onSuccess(Object responseObj) {
                                DismissDialog();
                                // On success, the row at adapterPosition, the position captured
                                // when the popup was opened, is removed locally instead of
                                // reloading the page.
                                classRingAdapter.removeToIndex(adapterPosition);
                                ShowDialog("删除成功", ShowType.SUCCESS, ShowTime.ONE);
                            }

                            @Override
                            public void onFailure(OkHttpException failuer) {
                                DismissDialog();
                                if (!isAdded()) return;
                                if (failuer.getEcode() == -1) {
                                    ShowDialog(failuer.getEmsg(), ShowType.FAIL, ShowTime.THREE);
                                } else if (failuer.getEcode() == -4) {
                                    ShowDialog(failuer.getEmsg(), LOADING, ShowTime.FIVE);
                                } else if (failuer.getEcode() == -5) {
                                    ShowDialog(failuer.getEmsg(), ShowType.INFO, null);

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!isAdded()) return;
                                            DismissDialog();
                                            //直接到登录页面
                                            Intent login = new Intent(getContext(), Login.class);
                                            startActivity(login);
                                        }
                                    }, 2000);
                                } else if (failuer.getEcode() == -3) {
                                    ShowDialog(failuer.getEmsg(), ShowType.FAIL, ShowTime.FOUR);
                                } else if (failuer.getEcode() == -2 || failuer.getEcode() == 500) {
                                    ShowDialog(failuer.getEmsg(), ShowType.FAIL, ShowTime.TWO);
                                }
                            }
                        });
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Sends a comment on the post at position. It adds classCircleID only when the post has an id,
     * and privateUserID only for a private reply. On success it refetches that post's comments and
     * passes added as true to the count update.
     */
    private void addComments(String comment, int position,String privateUserID) {
        RequestParams requestParams = new RequestParams();
        // The loading tip opens before the parameters are built and is closed by either callback.
        ShowDialog(null, LOADING, null);
        if (classRingAdapter.getPost_Id(position) != null) {
            requestParams.put("classCircleID", classRingAdapter.getPost_Id(position).toString());
        }
        if(comment!=null){
            requestParams.put("comment", comment);
        }
        if(privateUserID!=null){
            requestParams.put("privateUserID", privateUserID);
        }

        SecondApi.addComments(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                getComments(position, true);
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                if (!isAdded()) return;
                if (failuer.getEcode() == -1) {
                    ShowDialog(failuer.getEmsg(), ShowType.FAIL, ShowTime.THREE);
                } else if (failuer.getEcode() == -4) {
                    ShowDialog(failuer.getEmsg(), LOADING, ShowTime.FIVE);
                } else if (failuer.getEcode() == -5) {
                    ShowDialog(failuer.getEmsg(), ShowType.INFO, null);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) return;
                            DismissDialog();
                            //直接到登录页面
                            Intent login = new Intent(getContext(), Login.class);
                            startActivity(login);
                        }
                    }, 2000);
                } else if (failuer.getEcode() == -3) {
                    ShowDialog(failuer.getEmsg(), ShowType.FAIL, ShowTime.FOUR);
                } else if (failuer.getEcode() == -2 || failuer.getEcode() == 500) {
                    ShowDialog(failuer.getEmsg(), ShowType.FAIL, ShowTime.TWO);
                }
            }
        });
    }

    /**
     * Deletes one comment of the post at position by id and, on success, refetches that post's
     * comments with added as false. getPost_Id must not return null here, since toString is called
     * on it directly.
     */
    private void delComment(int position, String commentID) {

        ShowDialog(null, LOADING, null);
        RequestParams requestParams = new RequestParams();
        requestParams.put("classCircleID", classRingAdapter.getPost_Id(position).toString());
        requestParams.put("commentID", commentID);
        SecondApi.delComment(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                getComments(position, false);
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                if (!isAdded()) return;
                if (failuer.getEcode() == -1) {
                    ShowDialog(failuer.getEmsg(), ShowType.FAIL, ShowTime.THREE);
                } else if (failuer.getEcode() == -4) {
                    ShowDialog(failuer.getEmsg(), LOADING, ShowTime.FIVE);
                } else if (failuer.getEcode() == -5) {
                    ShowDialog(failuer.getEmsg(), ShowType.INFO, null);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) return;
                            DismissDialog();
                            //直接到登录页面
                            Intent login = new Intent(getContext(), Login.class);
                            startActivity(login);
                        }
                    }, 2000);
                } else if (failuer.getEcode() == -3) {
                    ShowDialog(failuer.getEmsg(), ShowType.FAIL, ShowTime.FOUR);
                } else if (failuer.getEcode() == -2 || failuer.getEcode() == 500) {
                    ShowDialog(failuer.getEmsg(), ShowType.FAIL, ShowTime.TWO);
                }
            }
        });
    }

    /**
     * Reloads the full comment list of one post and writes it into that adapter row. added tells
     * updateCommentNum which way the change went: true after addComments and false after
     * delComment.
     */
    private void getComments(int position, boolean added) {
        ShowDialog(null, LOADING, null);
        RequestParams requestParams = new RequestParams();
        requestParams.put("classCircleID", classRingAdapter.getPost_Id(position).toString());
        SecondApi.getComments(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                if (responseObj != null) {
                    Comment commentData = (Comment) responseObj;
                    // An empty list is stored as null, so the row sees the same value whether the
                    // server sent nothing or an empty list.
                    if (commentData.getList() != null && commentData.getList().size() != 0) {
                        classRingAdapter.getList().get(position).setCommentList(commentData.getList());
                    } else {
                        classRingAdapter.getList().get(position).setCommentList(null);
                    }
                    classRingAdapter.updateCommentNum(position, added);
                    // notifyDataSetChanged rebinds every row, not just the one at position.
                    classRingAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                if (!isAdded()) return;
                if (failuer.getEcode() == -1) {
                    ShowDialog(failuer.getEmsg(), ShowType.FAIL, ShowTime.THREE);
                } else if (failuer.getEcode() == -4) {
                    ShowDialog(failuer.getEmsg(), LOADING, ShowTime.FIVE);
                } else if (failuer.getEcode() == -5) {
                    ShowDialog(failuer.getEmsg(), ShowType.INFO, null);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) return;
                            DismissDialog();
                            //直接到登录页面
                            Intent login = new Intent(getContext(), Login.class);
                            startActivity(login);
                        }
                    }, 2000);
                } else if (failuer.getEcode() == -3) {
                    ShowDialog(failuer.getEmsg(), ShowType.FAIL, ShowTime.FOUR);
                } else if (failuer.getEcode() == -2 || failuer.getEcode() == 500) {
                    ShowDialog(failuer.getEmsg(), ShowType.FAIL, ShowTime.TWO);
                }
            }
        });
    }

    /**
     * Likes the post at position. On success it shows a tip, marks the row as liked and then
     * refetches the post's like list.
     */
    private void addPraise(int position) {
        ShowDialog(null, LOADING, null);
        RequestParams requestParams = new RequestParams();
        requestParams.put("classCircleID", classRingAdapter.getPost_Id(position).toString());
        SecondApi.addPraise(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                ShowDialog("点赞成功", ShowType.SUCCESS, ShowTime.ONE);
                // The local like flag is updated before the refetch, so showLike reads the new
                // status on the next tap even if getPostPraise fails.
                classRingAdapter.updatePraise(position, true);

                getPostPraise(classRingAdapter.getPost_Id(position), position);
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                if (!isAdded()) return;
                if (failuer.getEcode() == -1) {
                    ShowDialog(failuer.getEmsg(), ShowType.FAIL, ShowTime.THREE);
                } else if (failuer.getEcode() == -4) {
                    ShowDialog(failuer.getEmsg(), LOADING, ShowTime.FIVE);
                } else if (failuer.getEcode() == -5) {
                    ShowDialog(failuer.getEmsg(), ShowType.INFO, null);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) return;
                            DismissDialog();
                            //直接到登录页面
                            Intent login = new Intent(getContext(), Login.class);
                            startActivity(login);
                        }
                    }, 2000);
                } else if (failuer.getEcode() == -3) {
                    ShowDialog(failuer.getEmsg(), ShowType.FAIL, ShowTime.FOUR);
                } else if (failuer.getEcode() == -2 || failuer.getEcode() == 500) {
                    ShowDialog(failuer.getEmsg(), ShowType.FAIL, ShowTime.TWO);
                }
            }
        });
    }

    /**
     * Mirror of addPraise: removes the like, clears the row's liked flag with updatePraise false
     * and refetches the like list.
     */
    private void delPraise(int position) {
        ShowDialog(null, LOADING, null);
        RequestParams requestParams = new RequestParams();
        requestParams.put("classCircleID", classRingAdapter.getPost_Id(position).toString());
        SecondApi.delPraise(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                ShowDialog("取消点赞成功", ShowType.SUCCESS, ShowTime.ONE);

                classRingAdapter.updatePraise(position, false);

                getPostPraise(classRingAdapter.getPost_Id(position), position);
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                if (!isAdded()) return;
                if (failuer.getEcode() == -1) {
                    ShowDialog(failuer.getEmsg(), ShowType.FAIL, ShowTime.THREE);
                } else if (failuer.getEcode() == -4) {
                    ShowDialog(failuer.getEmsg(), LOADING, ShowTime.FIVE);
                } else if (failuer.getEcode() == -5) {
                    ShowDialog(failuer.getEmsg(), ShowType.INFO, null);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) return;
                            DismissDialog();
                            //直接到登录页面
                            Intent login = new Intent(getContext(), Login.class);
                            startActivity(login);
                        }
                    }, 2000);
                } else if (failuer.getEcode() == -3) {
                    ShowDialog(failuer.getEmsg(), ShowType.FAIL, ShowTime.FOUR);
                } else if (failuer.getEcode() == -2 || failuer.getEcode() == 500) {
                    ShowDialog(failuer.getEmsg(), ShowType.FAIL, ShowTime.TWO);
                }
            }
        });
    }

    /**
     * Refetches the like list of one post and stores it on the row at position, using null for an
     * empty or missing response. Unlike the other requests, it opens no loading tip of its own.
     * classCircleID must be non-null, since toString is called on it.
     */
    private void getPostPraise(Integer classCircleID, Integer position) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("classCircleID", classCircleID.toString());
        SecondApi.getPraise(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                if (responseObj != null) {
                    // The response is cast to a raw List and stored without checking the element
                    // types.
                    List praiseInfos = (List) responseObj;
                    if (praiseInfos != null && praiseInfos.size() != 0) {
                        classRingAdapter.getList().get(position).setPraiseList(praiseInfos);
                        classRingAdapter.notifyDataSetChanged();
                    } else {
                        classRingAdapter.getList().get(position).setPraiseList(null);
                        classRingAdapter.notifyDataSetChanged();
                    }
                } else {
                    classRingAdapter.getList().get(position).setPraiseList(null);
                    classRingAdapter.notifyDataSetChanged();
                }
            }


            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                if (!isAdded()) return;
                if (failuer.getEcode() == -1) {
                    ShowDialog(failuer.getEmsg(), ShowType.FAIL, ShowTime.THREE);
                } else if (failuer.getEcode() == -4) {
                    ShowDialog(failuer.getEmsg(), LOADING, ShowTime.FIVE);
                } else if (failuer.getEcode() == -5) {
                    ShowDialog(failuer.getEmsg(), ShowType.INFO, null);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) return;
                            DismissDialog();
                            //直接到登录页面
                            Intent login = new Intent(getContext(), Login.class);
                            startActivity(login);
                        }
                    }, 2000);
                } else if (failuer.getEcode() == -3) {
                    ShowDialog(failuer.getEmsg(), ShowType.FAIL, ShowTime.FOUR);
                } else if (failuer.getEcode() == -2 || failuer.getEcode() == 500) {
                    ShowDialog(failuer.getEmsg(), ShowType.FAIL, ShowTime.TWO);
                }
            }
        });
    }

    /**
     * Builds the compose menu. In the click handler above, id 1 leads to post_type 3 and id 2 to
     * post_type 4.
     */
    private List<MenuItem> getIconMenuList() {
        List<MenuItem> tMenuLists = new ArrayList<>();
        tMenuLists.add(new MenuItem(R.drawable.daily_dynamic, 1, "发动态"));
        tMenuLists.add(new MenuItem(R.drawable.daily_inform, 2, "发通知"));
        return tMenuLists;
    }
}
