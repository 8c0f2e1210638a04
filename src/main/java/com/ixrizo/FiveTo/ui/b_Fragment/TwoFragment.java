/*
 * Shows a class feed as a paged pull-to-refresh list under a header with the class name and logo,
 * and lets the user post, open, edit, delete, praise and comment on entries. View setup runs once
 * in onViewCreated, and every list load goes through getList, which keeps its page position in
 * recordPageInfo and either replaces or appends adapter rows. Row actions call SecondApi and then
 * patch the affected adapter row in place. Screens opened through the launcher registered in
 * onAttach reload the first page when they return result code 1. All progress, success and error
 * feedback shares the single tipDialog slot that ShowDialog and DismissDialog manage.
 */
package com.ixrizo.FiveTo.ui.b_Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.qmuiteam.qmui.widget.popup.QMUIQuickAction;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.Information;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.SecondApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.Comment;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Second.ClassRing;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Second.ClassRingDto;
import com.ixrizo.FiveTo.ui.a_Home.Login;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.widget.RecordPopupWindow;
import com.ixrizo.FiveTo.ui.c_Activity.bar_ClassRing.ClassRingCompile;
import com.ixrizo.FiveTo.ui.c_Activity.bar_ClassRing.ClassRingDetails;
import com.ixrizo.FiveTo.ui.s_Adapter.TwoFragment.ClassRingAdapter;
import com.ixrizo.FiveTo.util.PageUtils;
import com.ixrizo.FiveTo.widget.Dialog.CommentDialog;
import com.ixrizo.FiveTo.widget.Pagelet.InnerItemOnclickListener;
import com.ixrizo.SkLikeview.GoodView;
import com.ixrizo.SkRecycleView.XRecyclerView;
import com.ixrizo.SkRecycleView.adapter.BaseRecyclerViewAdapter;
import com.ixrizo.SkRecycleView.divider.XHorizontalDividerItemDecoration;

import java.util.List;

/**
 * 班级圈 Fragment
 */
public class TwoFragment extends Fragment {
    /**
     * The one tip slot shared by every request in this fragment. onStop and DismissDialog act on
     * whatever it holds at that moment, which is always the tip built by the latest ShowDialog
     * call.
     */
    private QMUITipDialog tipDialog;
    // 各控件
    private XRecyclerView xRecyclerView;
    /**
     * Owns the feed rows. The row actions below read ids, types and praise status from it by
     * adapter position, and they write praise, comment and removal changes back into it.
     */
    private ClassRingAdapter classRingAdapter;
    /**
     * Created on first use in showLikePopupWindow and reused afterwards. Its listener is replaced
     * each time it opens, so the callbacks act on the row tapped last.
     */
    private RecordPopupWindow mRecordPopupWindow; //编辑/删除弹出菜单
    private QMUIRadiusImageView2 qmuiRadiusImageView2; //发送动态
    /**
     * Registered in onAttach and shared by four launch sites: the two post buttons, the item click
     * and the edit action. All results reach the same callback, so any of these screens can
     * request a reload by returning 1.
     */
    private ActivityResultLauncher<Intent> startActivitylaunch; // 打开新Activity
    // 分页工具类
    private PageUtils recordPageInfo = new PageUtils();

    /**
     * registerForActivityResult has to be called before the fragment reaches the created state, so
     * the launcher is built here and not in a click handler. Only result code 1 reloads from the
     * first page. Activity.RESULT_OK is -1 and RESULT_CANCELED is 0, so a screen that finishes
     * with either leaves the list as it is.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        startActivitylaunch = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == 1) {
                            getList(true);
                        }
                    }
                });
    }

    /**
     * Inflates the layout without attaching it, because the fragment manager attaches the returned
     * view to container itself.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.u_two_fragment, container, false);
    }

    /**
     * init has to run first, because AddFeatures and initList dereference the two views it looks
     * up without a null check. initList ends by requesting the first page.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        AddFeatures();
        initList();
    }

    /**
     * Closes the latest tip before the fragment stops, so it is not left showing over another
     * screen.
     */
    @Override
    public void onStop() {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        super.onStop();
    }

    /**
     * 初始化
     */
    private void init() {
        // Looks both views up through the host activity's view hierarchy, not through the
        // fragment's root view. AddFeatures and initList use the results directly, so a null from
        // either lookup surfaces as an exception there.
        xRecyclerView = getActivity().findViewById(R.id.ClassRing);
        qmuiRadiusImageView2 = getActivity().findViewById(R.id.QMUIRadiusImageView2);
    }

    /**
     * 各控件增加功能
     */
    private void AddFeatures() {
        // A tap opens a dimmed quick-action popup anchored on the button, with two entries. Both
        // entries open ClassRingCompile through the shared launcher and differ only in the
        // post_type extra.
        qmuiRadiusImageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dp2px converts each size to pixels for the current screen density, so on a
                // density of 3 the 56 dp value becomes 168 px. The edge protection keeps the popup
                // 20 dp from the screen edges, and the dim amount of 0.6 darkens what lies behind
                // it.
                QMUIPopups.quickAction(
                        getContext(),
                        QMUIDisplayHelper.dp2px(getContext(), 56),
                        QMUIDisplayHelper.dp2px(getContext(), 58))
                        .skinManager(QMUISkinManager.defaultInstance(getContext()))
                        .dimAmount(0.6f)
                        .edgeProtection(QMUIDisplayHelper.dp2px(getContext(), 20))
                        .addAction(new QMUIQuickAction.Action()
                                .icon(R.drawable.daily_inform)
                                .text("发通知")
                                .onClick(new QMUIQuickAction.OnClickListener() {
                                    @Override
                                    public void onClick(QMUIQuickAction quickAction, QMUIQuickAction.Action action, int pos) {
                                        Intent intent = new Intent(getContext(), ClassRingCompile.class);
                                        // The value 4 here and 3 in the second action are what
                                        // tell ClassRingCompile which kind of post to create. The
                                        // edit path instead passes the row's own type and id.
                                        intent.putExtra("post_type", 4);
                                        startActivitylaunch.launch(intent);
                                        quickAction.dismiss();
                                    }
                                }))
                        .addAction(new QMUIQuickAction.Action()
                                .icon(R.drawable.daily_dynamic)
                                .text("发动态")
                                .onClick(new QMUIQuickAction.OnClickListener() {
                                    @Override
                                    public void onClick(QMUIQuickAction quickAction, QMUIQuickAction.Action action, int pos) {
                                        Intent intent = new Intent(getContext(), ClassRingCompile.class);
                                        intent.putExtra("post_type", 3);
                                        startActivitylaunch.launch(intent);
                                        quickAction.dismiss();
                                    }
                                }))
                        .show(v);
            }
        });
    }

    /**
     * 初始化list
     */
    private void initList() {
        // Both pull-to-refresh and load-more start switched on. getList later turns load-more off
        // when a page comes back short and back on when a full page arrives.
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreProgressStyle(22);
        // Refresh restarts paging from the first page and replaces the rows. Load-more requests
        // the next page and appends it.
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getList(true);
            }

            @Override
            public void onLoadMore() {
                getList(false);
            }
        });
        // The anonymous LinearLayoutManager only overrides the default layout params, so each row
        // spans the full list width while its height follows its content.
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        // parseColor throws IllegalArgumentException on a malformed string, so the literal has to
        // stay in #RRGGBB form.
        xRecyclerView.addItemDecoration(new XHorizontalDividerItemDecoration.Builder(getContext())
                .size(30)
                .color(Color.parseColor("#F6F6F6"))
                .build());
        // The header is inflated against the list's parent so it gets that parent's layout params.
        // attachToRoot is false, so only addHeaderView places it.
        View headView = getLayoutInflater().inflate(R.layout.classring_item, (ViewGroup) xRecyclerView.getParent(), false);
        final TextView ClassName = headView.findViewById(R.id.ClassName);
        // The header reads the class name and logo once, from the login data available at setup,
        // and is not updated afterwards. The name is set only when it is non-null; otherwise the
        // layout's default text stays.
        if (MainApplication.getLoginInformation().getClassName() != null) {
            ClassName.setText(MainApplication.getLoginInformation().getClassName());
        }
        final QMUIRadiusImageView mQMUIRadiusImageView = headView.findViewById(R.id.mQMUIRadiusImageView);
        // The logo is loaded only when the string is neither null nor empty, so Glide is never
        // handed an empty source and the image view otherwise keeps its layout default.
        if (MainApplication.getLoginInformation().getClassLogo() != null && !MainApplication.getLoginInformation().getClassLogo().isEmpty()) {
            Glide.with(headView.getContext()).load(MainApplication.getLoginInformation().getClassLogo()).into(mQMUIRadiusImageView);
        }
        xRecyclerView.addHeaderView(headView);
        // The adapter takes two listeners. The plain click listener reloads from the first page
        // whenever the adapter invokes it. The per-row listener dispatches on the id of the tapped
        // child view together with the row's adapter position.
        classRingAdapter = new ClassRingAdapter(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getList(true);
            }
        }, new InnerItemOnclickListener() {
            @Override
            public void OnClick(final int position, View v) {
                // A child id not listed in this switch falls through and does nothing.
                switch (v.getId()) {
                    case R.id.imageButton: {
                        // 弹出编辑/删除菜单
                        showLikePopupWindow(v, position);
                    }
                    break;
                    case R.id.l_praise: //点赞 功能
                    {
                        final RequestParams params = new RequestParams();
                        // The same params carry the post id for both adding and removing a praise.
                        // The id is converted with toString, so the row at position has to have a
                        // non-null id.
                        params.put("classCircleID", classRingAdapter.getPost_Id(position).toString());
                        ImageView image = (ImageView) v.findViewById(R.id.iv_praise);
                        final GoodView goodView = new GoodView(getContext());
                        // Praise status 0 means the user has not praised this post, so the tap
                        // adds a praise; any other value removes it. The animation icon is chosen
                        // from the status at tap time, before the server answers.
                        if (classRingAdapter.getPraiseStatus(position) == 0) {
                            System.out.println("点赞的接口");
                            // 点赞动画图标
                            goodView.setImage(getResources().getDrawable(R.mipmap.ability_praise_selected));
                            ShowDialog(null, QMUITipDialog.Builder.ICON_TYPE_LOADING, null);
                            // On success the adapter flips the row's praise state first, and then
                            // getPostPraise refetches the praiser list for the same row, so names
                            // and count match the server. Both steps use the position captured at
                            // tap time.
                            SecondApi.addPraise(params, new ResponseCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    DismissDialog();
                                    ShowDialog("点赞成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS, 1000L);
                                    classRingAdapter.updatePraise(position, true);
                                    getPostPraise(classRingAdapter.getPost_Id(position), position);
                                }

                                @Override
                                public void onFailure(OkHttpException e) {
                                    DismissDialog();
                                    // Failure codes map to tips as follows. -1 shows a fail tip
                                    // for 3 s. -4 shows a loading-style tip for 5 s. -5 shows an
                                    // info tip and opens Login after 2 s. -3 shows a fail tip
                                    // closed by ShowDialog's own 4 s timer. -2 and 500 show a fail
                                    // tip for 2 s. Any other code shows nothing, and the loading
                                    // tip is already closed.
                                    // A fragment left in the meantime has no context for the tip or Login.
                                    if (!isAdded()) return;
                                    if (e.getEcode() == -1) {
                                        ShowDialog(e.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
                                        // new Handler() binds to the looper of the thread that
                                        // creates it, so this delayed close runs on that same
                                        // thread. After 3 s it closes whatever tipDialog holds at
                                        // that point.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                DismissDialog();
                                            }
                                        }, 3000);
                                    }

                                    if (e.getEcode() == -4) {
                                        ShowDialog(e.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_LOADING, null);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                DismissDialog();
                                            }
                                        }, 5000);
                                    } else if (e.getEcode() == -5) {
                                        ShowDialog(e.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_INFO, null);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The fragment is checked again when the runnable
                                                // fires, because it can be detached during the 2 s
                                                // wait, and getContext then returns null.
                                                if (!isAdded()) return;
                                                DismissDialog();
                                                Intent intent = new Intent(getContext(), Login.class);
                                                startActivity(intent);
                                            }
                                        }, 2000);
                                    } else if (e.getEcode() == -3) {
                                        ShowDialog(e.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, 4000L);
                                    } else if (e.getEcode() == -2 || e.getEcode() == 500) {
                                        ShowDialog(e.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                DismissDialog();
                                            }
                                        }, 2000);
                                    }
                                }
                            });
                        } else {
                            goodView.setImage(getResources().getDrawable(R.mipmap.ability_praise_normal));
                            ShowDialog(null, QMUITipDialog.Builder.ICON_TYPE_LOADING, null);
                            // Mirrors the add path. The loading tip is closed before any result
                            // tip, the row is marked as not praised, and the praiser list is
                            // refetched.
                            SecondApi.delPraise(params, new ResponseCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    DismissDialog();
                                    ShowDialog("取消点赞成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS, 1000L);
                                    classRingAdapter.updatePraise(position, false);
                                    getPostPraise(classRingAdapter.getPost_Id(position), position);
                                }

                                @Override
                                public void onFailure(OkHttpException e) {
                                    // The loading tip is closed before the isAdded check, so it
                                    // goes away even when the fragment has been detached and no
                                    // failure tip can follow.
                                    DismissDialog();
                                    if (!isAdded()) return;
                                    if (e.getEcode() == -1) {
                                        ShowDialog(e.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                DismissDialog();
                                            }
                                        }, 3000);
                                    }

                                    if (e.getEcode() == -4) {
                                        ShowDialog(e.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_LOADING, null);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                DismissDialog();
                                            }
                                        }, 5000);
                                    } else if (e.getEcode() == -5) {
                                        ShowDialog(e.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_INFO, null);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!isAdded()) return;
                                                DismissDialog();
                                                Intent intent = new Intent(getContext(), Login.class);
                                                startActivity(intent);
                                            }
                                        }, 2000);
                                    } else if (e.getEcode() == -3) {
                                        ShowDialog(e.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, 4000L);
                                    } else if (e.getEcode() == -2 || e.getEcode() == 500) {
                                        ShowDialog(e.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                DismissDialog();
                                            }
                                        }, 2000);
                                    }
                                }
                            });
                        }
                        // Runs right after the request is sent, so the floating icon animation
                        // plays over the praise button whether or not the request later succeeds.
                        goodView.show(image);

                    }
                    break;
                    case R.id.l_comment: {
                        // A new comment dialog is built on each tap. It stays open through both
                        // requests below and closes only once the refreshed comments arrive or
                        // when either request fails.
                        final CommentDialog commentDialog = new CommentDialog(getContext(), "评论");
                        commentDialog.setListener(new CommentDialog.Listener() {
                            @Override
                            public void commentContent(String content) {
                                // When content is null, nothing below runs, and no loading tip is
                                // opened.
                                if (content != null) {
                                    final RequestParams params = new RequestParams();
                                    //loadingdialog
                                    ShowDialog(null, QMUITipDialog.Builder.ICON_TYPE_LOADING, null);
                                    // A successful comment runs in this order. The loading tip
                                    // appears at 0 s and the request is sent at 1 s. The success
                                    // tip replaces the loading tip on reply. One second later the
                                    // comment list is refetched, and one second after that reply,
                                    // both the comment dialog and the tip close.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The params are filled inside the delayed runnable,
                                            // so they use the row at position as it stands one
                                            // second after the user submitted.
                                            if (classRingAdapter.getPost_Id(position) != null) {
                                                params.put("classCircleID", classRingAdapter.getPost_Id(position).toString());
                                            }
                                            if (content != null) {
                                                params.put("comment", content);
                                            }
                                            // This request only stores the comment. The row's own
                                            // comment list and count are refreshed by the
                                            // getComments call in its success path.
                                            SecondApi.addComments(params, new ResponseCallback() {
                                                @Override
                                                public void onSuccess(Object data) {
                                                    DismissDialog();
                                                    // This success tip has no timer. It stays until the
                                                    // DismissDialog call made after the comment list is
                                                    // refetched, or until a failure path closes it.
                                                    ShowDialog("评论成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS, null);
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            RequestParams params = new RequestParams();
                                                            params.put("classCircleID", classRingAdapter.getPost_Id(position).toString());
                                                            SecondApi.getComments(params, new ResponseCallback() {
                                                                @Override
                                                                public void onSuccess(Object data) {
                                                                    if (data != null) {
                                                                        Comment comment = (Comment) data;
                                                                        // An empty or missing list leaves the row's earlier
                                                                        // comments in place. The adapter's comment count
                                                                        // update and the full redraw still run.
                                                                        if (comment.getList() != null && comment.getList().size() != 0) {
                                                                            ((ClassRingDto) classRingAdapter.getList().get(position)).setCommentList(comment.getList());
                                                                        }
                                                                        classRingAdapter.updateCommentNum(position);
                                                                        classRingAdapter.notifyDataSetChanged();
                                                                        // Closing waits 1 s after the redraw, so the
                                                                        // refreshed comments are already drawn behind the
                                                                        // dialog when it closes.
                                                                        new Handler().postDelayed(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                commentDialog.dismiss();
                                                                                DismissDialog();
                                                                            }
                                                                        }, 1000);
                                                                    }
                                                                }

                                                                @Override
                                                                public void onFailure(OkHttpException e) {
                                                                    // The comment dialog and the tip are closed before
                                                                    // the isAdded check, so they go away even when the
                                                                    // fragment is gone and no error tip can be shown.
                                                                    commentDialog.dismiss();
                                                                    DismissDialog();
                                                                    if (!isAdded()) return;
                                                                    if (e.getEcode() == -1) {
                                                                        ShowDialog(e.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
                                                                        new Handler().postDelayed(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                DismissDialog();
                                                                            }
                                                                        }, 3000);
                                                                    }

                                                                    if (e.getEcode() == -4) {
                                                                        ShowDialog(e.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_LOADING, null);
                                                                        new Handler().postDelayed(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                DismissDialog();
                                                                            }
                                                                        }, 5000);
                                                                    } else if (e.getEcode() == -5) {
                                                                        ShowDialog(e.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_INFO, null);
                                                                        new Handler().postDelayed(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                if (!isAdded()) return;
                                                                                DismissDialog();
                                                                                Intent intent = new Intent(getContext(), Login.class);
                                                                                startActivity(intent);
                                                                            }
                                                                        }, 2000);
                                                                    } else if (e.getEcode() == -3) {
                                                                        ShowDialog(e.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, 4000L);
                                                                    } else if (e.getEcode() == -2 || e.getEcode() == 500) {
                                                                        ShowDialog(e.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
                                                                        new Handler().postDelayed(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                DismissDialog();
                                                                            }
                                                                        }, 2000);
                                                                    }
                                                                }
                                                            });
                                                        }
                                                    }, 1000);
                                                }

                                                @Override
                                                public void onFailure(OkHttpException e) {
                                                    // A failed post closes the comment dialog. Since
                                                    // each tap builds a new dialog, the typed text is
                                                    // not kept for the next attempt.
                                                    commentDialog.dismiss();
                                                    DismissDialog();
                                                    if (!isAdded()) return;
                                                    if (e.getEcode() == -1) {
                                                        ShowDialog(e.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                DismissDialog();
                                                            }
                                                        }, 3000);
                                                    }

                                                    if (e.getEcode() == -4) {
                                                        ShowDialog(e.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_LOADING, null);
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                DismissDialog();
                                                            }
                                                        }, 5000);
                                                    } else if (e.getEcode() == -5) {
                                                        ShowDialog(e.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_INFO, null);
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (!isAdded()) return;
                                                                DismissDialog();
                                                                Intent intent = new Intent(getContext(), Login.class);
                                                                startActivity(intent);
                                                            }
                                                        }, 2000);
                                                    } else if (e.getEcode() == -3) {
                                                        ShowDialog(e.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, 4000L);
                                                    } else if (e.getEcode() == -2 || e.getEcode() == 500) {
                                                        ShowDialog(e.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                DismissDialog();
                                                            }
                                                        }, 2000);
                                                    }
                                                }
                                            });
                                        }
                                    }, 1000);
                                }
                            }
                        }).show();
                    }
                    break;
                }
            }

            @Override
            public void onLongClick(int position, View v) {

            }
        });
        xRecyclerView.setAdapter(classRingAdapter);
        // Tapping a row body opens the details screen with that row's type and id through the
        // shared launcher, so a details screen that returns 1 reloads the feed.
        classRingAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                Intent intent = new Intent(getContext(), ClassRingDetails.class);
                intent.putExtra("post_type", classRingAdapter.getPost_Type(position));
                intent.putExtra("post_id", classRingAdapter.getPost_Id(position));
                startActivitylaunch.launch(intent);
            }
        });
        // The initial load resets paging, so it always requests the first page.
        getList(true);
    }

    /**
     * 编辑/删除弹窗
     */
    private void showLikePopupWindow(View view, int position) {

        // One popup instance serves every row. Only its listener and current position change
        // between openings.
        if (mRecordPopupWindow == null) {
            mRecordPopupWindow = new RecordPopupWindow(getActivity());
        }
        // Each callback uses the position argument it is handed, which shadows this method's
        // parameter. Both callbacks close the popup and restore full window opacity before acting,
        // because backgroundAlpha changes the whole activity window, which would otherwise stay
        // dimmed.
        mRecordPopupWindow.setOnRecordPopupListener(new RecordPopupWindow.OnRecordPopupListener() {
            @Override
            public void edit(int position) {
                mRecordPopupWindow.dismiss();
                backgroundAlpha(1.0f);
                Intent intent = new Intent(getContext(), ClassRingCompile.class);
                intent.putExtra("post_type", classRingAdapter.getPost_Type(position));
                intent.putExtra("post_id", classRingAdapter.getPost_Id(position));
                startActivitylaunch.launch(intent);
            }

            @Override
            public void delete(int position) {
                mRecordPopupWindow.dismiss();
                backgroundAlpha(1.0f);
                showMessageNegativeDialog(classRingAdapter.getPost_Id(position),
                        classRingAdapter.getTitle(position), position);
            }
        }).setCurrentPosition(position).setTouchInterceptor(new View.OnTouchListener() {
            // Any touch that reaches the popup restores full opacity. Returning false leaves the
            // touch event to the popup's normal handling.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                backgroundAlpha(1.0f);
                return false;
            }
        });

        // A second tap on the button while the popup is open closes it instead of reopening it.
        // Opening dims the window to 0.3, and each close path in this method and its callbacks
        // resets it to 1.0.
        if (mRecordPopupWindow.isShowing()) {
            mRecordPopupWindow.dismiss();
            backgroundAlpha(1.0f);
        } else {
            mRecordPopupWindow.showPopupWindow(view);
            backgroundAlpha(0.3f);
        }
    }

    /**
     * 弹窗的透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the host activity's entire window, not only the area behind the
        // popup. 1.0 is fully opaque and 0.3 is mostly transparent. The modified attributes have
        // to be set back on the window for the change to take effect.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 获取 列表
     */
    private void getList(boolean refresh) {
        // Requests one page of feed rows and merges it into the adapter. The page position lives
        // in recordPageInfo and is shared by refresh and load-more, and only a refresh resets it.
        RequestParams params = new RequestParams();
        if (refresh)
            recordPageInfo.reset();
        // firstRow takes the PageUtils page value as it stands. That value advances only after a
        // full page arrives, so a retry after a failed page asks for the same page again.
        params.put("firstRow", String.valueOf(recordPageInfo.getPage()));
        params.put("perPageNum", String.valueOf(Information.perPageNum));
        // post_type and query_time_type are sent empty, and showMode is fixed at 2, on every list
        // request.
        params.put("post_type", "");
        params.put("query_time_type", "");
        params.put("showMode", "2");
        SecondApi.getList(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // A null reply changes no rows, but it still reaches refreshComplete below.
                if (data != null) {
                    ClassRing classRing = (ClassRing) data;
                    if (classRing.getList() != null && classRing.getList().size() != 0) {
                        // isFirstPage is read before nextPage runs, so it reflects the page this
                        // request asked for. A first page replaces all rows, and later pages are
                        // appended.
                        if (recordPageInfo.isFirstPage()) {
                            classRingAdapter.setListAll(classRing.getList());
                        } else {
                            classRingAdapter.addItemsToLast(classRing.getList());
                        }
                        // A short page marks the end of the feed. With a perPageNum of 10, a reply
                        // of 10 rows advances the page and keeps load-more on. A reply of 7 rows
                        // shows the no-more footer and turns load-more off until a later full page
                        // turns it back on.
                        if (classRing.getList().size() < Information.perPageNum) {
                            xRecyclerView.setNoMore(true);
                            xRecyclerView.setLoadingMoreEnabled(false);
                        } else {
                            recordPageInfo.nextPage();
                            xRecyclerView.setLoadingMoreEnabled(true);
                        }
                    } else if (recordPageInfo.isFirstPage()) {
                        // An empty first page passes null to setListAll to clear the old rows. An
                        // empty later page is treated as the end of the feed.
                        classRingAdapter.setListAll(null);
                    } else {
                        xRecyclerView.setNoMore(true);
                        xRecyclerView.setLoadingMoreEnabled(false);
                    }
                }
                // Runs on every successful reply, including empty and null ones, so the refresh
                // indicator stops in each case.
                xRecyclerView.refreshComplete();
            }

            @Override
            public void onFailure(OkHttpException e) {
                // reset runs before the isAdded check, so the list's loading state is cleared even
                // when no tip can be shown. The page position is left unchanged.
                xRecyclerView.reset();

                if (!isAdded()) return;
                if (e.getEcode() == -1) {
                    ShowDialog(e.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                        }
                    }, 3000);
                }

                if (e.getEcode() == -4) {
                    ShowDialog(e.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_LOADING, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                        }
                    }, 5000);
                } else if (e.getEcode() == -5) {
                    ShowDialog(e.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_INFO, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) return;
                            DismissDialog();
                            Intent intent = new Intent(getContext(), Login.class);
                            startActivity(intent);
                        }
                    }, 2000);
                } else if (e.getEcode() == -3) {
                    ShowDialog(e.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, 4000L);
                } else if (e.getEcode() == -2 || e.getEcode() == 500) {
                    ShowDialog(e.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                        }
                    }, 2000);
                }
            }
        });
    }

    /**
     * 删除
     */
    private void showMessageNegativeDialog(final int post_id, String title, final int position) {
        // The dialog title is a fixed string, and only the message embeds the row's title.
        // Cancelling just closes the dialog and leaves the list untouched.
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
                        ShowDialog(null, QMUITipDialog.Builder.ICON_TYPE_LOADING, null);
                        RequestParams params = new RequestParams();
                        // post_id was unboxed from the adapter when the menu callback ran, so this
                        // sends the id of the row chosen at that point.
                        params.put("classCircleID", String.valueOf(post_id));
                        SecondApi.del(params, new ResponseCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                DismissDialog();
                                // Removes the row by the position captured when the menu opened,
                                // and only after the server confirms, so the list changes only on
                                // success.
                                classRingAdapter.removeToIndex(position);
                                ShowDialog("删除成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS, 1000L);
                            }

                            @Override
                            public void onFailure(OkHttpException e) {
                                DismissDialog();
                                if (!isAdded()) return;
                                if (e.getEcode() == -1) {
                                    ShowDialog(e.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            DismissDialog();
                                        }
                                    }, 3000);
                                }

                                if (e.getEcode() == -4) {
                                    ShowDialog(e.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_LOADING, null);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            DismissDialog();
                                        }
                                    }, 5000);
                                } else if (e.getEcode() == -5) {
                                    ShowDialog(e.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_INFO, null);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!isAdded()) return;
                                            DismissDialog();
                                            Intent intent = new Intent(getContext(), Login.class);
                                            startActivity(intent);
                                        }
                                    }, 2000);
                                } else if (e.getEcode() == -3) {
                                    ShowDialog(e.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, 4000L);
                                } else if (e.getEcode() == -2 || e.getEcode() == 500) {
                                    ShowDialog(e.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            DismissDialog();
                                        }
                                    }, 2000);
                                }
                            }
                        });
                        // Runs right after del is sent, so the confirmation dialog closes at once
                        // and only the loading tip remains until the reply arrives.
                        dialog.dismiss();
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

    /**
     * 获取 点赞列表
     */
    private void getPostPraise(Integer post_id, final Integer position) {
        // Rebuilds one row's praiser list from the server after a praise is added or removed.
        // post_id has to be non-null, because it is converted with toString.
        RequestParams params = new RequestParams();
        params.put("classCircleID", post_id.toString());
        SecondApi.getPraise(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // A non-empty list replaces the row's praise list and triggers a redraw. A reply
                // that is a non-null but empty list leaves the old list in place.
                if (data != null) {
                    List praiseList = (List) data;
                    // An empty list arrives as null, so the else below clears the row's praise
                    // list, as failure code -6 does.
                    if (praiseList != null && praiseList.size() != 0) {
                        ((ClassRingDto) classRingAdapter.getList().get(position)).setPraiseList(praiseList);
                        classRingAdapter.notifyDataSetChanged();
                    }
                } else {
                    ((ClassRingDto) classRingAdapter.getList().get(position)).setPraiseList(null);
                    classRingAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                if (!isAdded()) return;
                // Unlike the other failure handlers in this fragment, this one also takes -6. It
                // treats -6 as no praisers rather than as an error, so no tip is shown for it.
                if (e.getEcode() == -6) {
                    ((ClassRingDto) classRingAdapter.getList().get(position)).setPraiseList(null);
                    classRingAdapter.notifyDataSetChanged();
                } else if (e.getEcode() == -1) {
                    ShowDialog(e.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                        }
                    }, 3000);
                } else if (e.getEcode() == -4) {
                    ShowDialog(e.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_LOADING, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                        }
                    }, 5000);
                } else if (e.getEcode() == -5) {
                    ShowDialog(e.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_INFO, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) return;
                            DismissDialog();
                            Intent intent = new Intent(getContext(), Login.class);
                            startActivity(intent);
                        }
                    }, 2000);
                } else if (e.getEcode() == -3) {
                    ShowDialog(e.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, 4000L);
                } else if (e.getEcode() == -2 || e.getEcode() == 500) {
                    ShowDialog(e.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DismissDialog();
                        }
                    }, 2000);
                }
            }
        });
    }

    /**************************** Dialog *******************************************/
    /**
     * 弹窗，times 不为空时到时自动关闭
     */
    public void ShowDialog(String tipInfo, int type, Long times) {
        // A null message becomes an empty string, so the builder always receives text. For a
        // loading tip this means an icon with no words.
        tipInfo = (tipInfo == null ? "" : tipInfo);
        // Each call builds a new dialog and overwrites tipDialog without closing the previous one.
        // Callers that replace a loading tip therefore call DismissDialog first; otherwise the old
        // tip would stay on screen with nothing left referencing it.
        tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(type)
                .setTipWord(tipInfo)
                .create();
        // times is a delay in milliseconds. 1000L closes a success tip after one second, 4000L
        // closes a -3 failure tip after four seconds, and null leaves closing to the caller.
        tipDialog.show();
        // The timer keeps the tip dialog built by this call, so it closes that tip and not one
        // shown after this call.
        if (times != null) {
            final QMUITipDialog shownDialog = tipDialog;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    shownDialog.dismiss();
                }
            }, times);
        }
    }

    /**
     * 隐藏弹窗
     */
    public void DismissDialog() {
        // The null check covers calls made before the first ShowDialog. The isShowing check skips
        // a tip that has already closed, for example on its own timer.
        if (tipDialog != null) {
            if (tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
        }
    }
}
