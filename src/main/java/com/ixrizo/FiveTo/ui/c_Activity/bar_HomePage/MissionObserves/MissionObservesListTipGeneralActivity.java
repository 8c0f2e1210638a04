/*
 * Shows a paged, expandable list of observation tasks, each group holding its subtasks, and opens
 * the right subtask screen when a row is tapped. list(boolean) requests one page through
 * MissionObservesApi, using recordPageInfo as the paging cursor and perPageNum as the page size.
 * The response goes to showExpandableGroups, which turns each task into a group header and each
 * subtask into a child with a status code (0, 1 or 2). The child click listener turns that status
 * and the subtask type into an Intent. The launched screen can return MissionObservesBackCode,
 * which reloads the list from the first page.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.MissionObserves;

import android.content.Intent;
import android.graphics.Color;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixrizo.FiveTo.util.PageUtils;
import com.evlavan.skbaselibrary.util.Resources;
import com.evlavan.skbaselibrary.util.Time;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.Information;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.MissionObservesApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.MissionObserves.List.MissionObservesPostAll;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.MissionObserves.List.MissionObservesPostList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.MissionObserves.List.MissionObservesPostListItem;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.PeopleInfo;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefresh;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.FiveTo.ui.s_Adapter.OneFragment.ExpandableAdapter;
import com.ixrizo.FiveTo.ui.s_Adapter.OneFragment.MissionObserversData.ChildBean;
import com.ixrizo.FiveTo.ui.s_Adapter.OneFragment.MissionObserversData.ExpandableGroupBean;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.SkRecycleView.divider.XHorizontalDividerItemDecoration;
import com.ixrizo.SkRecycleView.group.GroupedRecyclerViewAdapter;
import com.ixrizo.SmartRefresh.api.RefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MissionObservesListTipGeneralActivity extends JBaseRefresh {
    public static final String Tag = MissionObservesListTipGeneralActivity.class.getSimpleName();
    /**
     * The result code a launched subtask screen must return to make this list reload; any other
     * result code leaves the list as it is.
     */
    public static final int MissionObservesBackCode = 65552;
    /**
     * Registered in a field initializer so registration happens before the activity is started, as
     * AndroidX requires; registering later, for example inside a click handler, throws.
     */
    private ActivityResultLauncher<Intent> startActivityLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == MissionObservesBackCode) {
                list(true);
            }
        }
    });
    /**
     * Paging cursor shared by every call to list: reset for a first-page load and advanced only
     * after a full page arrives.
     */
    private PageUtils recordPageInfo;
    private SwipeRecyclerView rv_list;
    /**
     * Created in initWidget and used by listener and showExpandableGroups, so those must run after
     * initWidget.
     */
    private ExpandableAdapter expandableAdapter;

    public MissionObservesListTipGeneralActivity() {
        super();
        // The cursor is built here, before any load, so list can read it on the first call.
        recordPageInfo = new PageUtils();
    }

    @Override
    protected TitleListener initHeader() {
        return new TitleListener(this.getJBaseActivity(), "观察任务") {

        };
    }

    @Override
    protected SmartRefreshListener initRefresh() {
        // Pull-to-refresh reloads from the first page and clears the shown groups; load-more
        // fetches the next page and appends to them.
        return new SmartRefreshListener(true, true) {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                list(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                list(false);
            }
        };
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_mission_observes_list;
    }

    @Override
    protected void initView() {
        // initWidget reads rv_list, so this lookup must come first.
        rv_list = findViewById(R.id.rv_list);
    }

    @Override
    protected void initWidget() {
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 3-unit light grey divider between rows.
        rv_list.addItemDecoration(new XHorizontalDividerItemDecoration.Builder(this).size(3).color(Color.parseColor("#F6F6F6")).build());

        expandableAdapter = new ExpandableAdapter(this);
        rv_list.setAdapter(expandableAdapter);
    }

    @Override
    protected void post() {
        // The first load always starts from page one, so the cursor is reset before the request.
        list(true);
    }

    @Override
    protected void listener() {
        // Tapping a task header toggles it: an expanded group collapses and a collapsed one
        // expands.
        expandableAdapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener<ExpandableGroupBean>() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, HelperRecyclerViewHolder holder, int groupPosition
                    , ExpandableGroupBean group) {
                ExpandableAdapter expandableAdapter = (ExpandableAdapter) adapter;
                if (expandableAdapter.isExpand(groupPosition)) {
                    expandableAdapter.collapseGroup(groupPosition);
                } else {
                    expandableAdapter.expandGroup(groupPosition);
                }
            }
        });

        // Builds the Intent from the tapped child's subtask type and status. Type 1 screens also
        // get LessonID. Other types get abilityOneID and subTaskName instead.
        expandableAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener<ExpandableGroupBean>() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, HelperRecyclerViewHolder holder, int groupPosition, int childPosition, ExpandableGroupBean group) {
                Intent intent = new Intent();
                // Kept boxed because the child may never have been given a type; a null type
                // leaves the Intent empty and nothing is launched.
                Integer subTaskType = group.getChildren().get(childPosition).getSubTaskType();
                int status = group.getChildren().get(childPosition).getStatus();
                if (subTaskType != null) {
                    if (subTaskType == 1) {
                        // Status 0 means nothing has been submitted yet, so the submit screen
                        // opens with only task and subtask ids and no postID.
                        if (status == 0) {
                            intent.setClass(MissionObservesListTipGeneralActivity.this, MissionObservesItemZeroTipGeneralActivity.class);
                            intent.putExtra("LessonID", Resources.setValue(group.getChildren().get(childPosition).getLessonID(), -1));
                            intent.putExtra("taskID", group.getTaskID());
                            intent.putExtra("subTaskID", group.getChildren().get(childPosition).getSubTaskID());
                        } else if (status == 1) {
                            intent.setClass(MissionObservesListTipGeneralActivity.this, MissionObservesItemDetail.class);
                            intent.putExtra("LessonID", Resources.setValue(group.getChildren().get(childPosition).getLessonID(), -1));
                            intent.putExtra("postID", group.getChildren().get(childPosition).getPostID());
                        } else {
                            intent.setClass(MissionObservesListTipGeneralActivity.this, MissionObservesItemZeroTipGeneralActivity.class);
                            intent.putExtra("postID", group.getChildren().get(childPosition).getPostID());
                            intent.putExtra("LessonID", Resources.setValue(group.getChildren().get(childPosition).getLessonID(), -1));
                            intent.putExtra("taskID", group.getTaskID());
                            intent.putExtra("subTaskID", group.getChildren().get(childPosition).getSubTaskID());
                        }
                    } else {
                        // Non-type-1 subtasks follow the same 0, 1 and other split, but go to
                        // MissionObservesItemOneAdded.
                        if (status == 0) {
                            intent.setClass(MissionObservesListTipGeneralActivity.this, MissionObservesItemOneAdded.class);
                            intent.putExtra("taskID", group.getTaskID());
                            intent.putExtra("subTaskID", group.getChildren().get(childPosition).getSubTaskID());
                            intent.putExtra("abilityOneID", group.getChildren().get(childPosition).getAbilityOneID());
                            intent.putExtra("subTaskName", Objects.requireNonNull(Resources.setValue(group.getChildren().get(childPosition).getSubTaskName(), "")).toString());
                        } else if (status == 1) {
                            intent.setClass(MissionObservesListTipGeneralActivity.this, MissionObservesItemDetail.class);
                            intent.putExtra("postID", group.getChildren().get(childPosition).getPostID());
                        } else {
                            intent.setClass(MissionObservesListTipGeneralActivity.this, MissionObservesItemOneAdded.class);
                            intent.putExtra("postID", group.getChildren().get(childPosition).getPostID());
                            intent.putExtra("taskID", group.getTaskID());
                            intent.putExtra("subTaskID", group.getChildren().get(childPosition).getSubTaskID());
                            intent.putExtra("abilityOneID", group.getChildren().get(childPosition).getAbilityOneID());
                            intent.putExtra("subTaskName", Objects.requireNonNull(Resources.setValue(group.getChildren().get(childPosition).getSubTaskName(), "")).toString());
                        }
                    }
                }
                // Launches only when an activity class was set above; the result comes back to
                // startActivityLaunch.
                if (subTaskType != null) {
                    startActivityLaunch.launch(intent);
                }
            }
        });
    }

    /**
     * Converts one page of tasks into groups. firstPage replaces the adapter's groups and false
     * appends them. A null list yields no groups, which on a first page clears the view.
     */
    public void showExpandableGroups(boolean firstPage, List<MissionObservesPostList> postObserves) {
        List<ExpandableGroupBean> groups = new ArrayList<>();
        for (int i = 0; postObserves != null && i < postObserves.size(); i++) {
            MissionObservesPostList postObserveItem = postObserves.get(i);
            // Only the first task of each fetched page is built with true, so each appended page
            // also has one such group.
            ExpandableGroupBean group = new ExpandableGroupBean(i == 0);

            String timeAppend = null;

            if (postObserveItem.getTaskEndTime() != null) {
                // A task whose end time is before the current time from Time.getTimeInSecond() is
                // expired; that one check marks the header and every child.
                if (postObserveItem.getTaskEndTime() < Time.getTimeInSecond()) {
                    timeAppend = "(已过期)";
                }
            }

            // Example: task name "A" with a past end time gives the header "A(已过期)"; a missing end
            // time never counts as expired.
            group.setHeaderTitle(Objects.requireNonNull(Resources.setValue(postObserveItem.getTaskName(), "")).toString() + (timeAppend != null ? timeAppend : ""));

            group.setHeaderEndTime(Resources.setValue(postObserveItem.getTaskEndTime(), 0L));

            group.setTaskID(Resources.setValue(postObserveItem.getTaskID(), -1));

            // Counts completed subtasks, then becomes their share of the list. Example: 4 subtasks
            // with 3 having subTaskStatus 1 gives 3 / 4 = 0.75. It stays 0 when taskList is null.
            float completionDegree = 0f;
            List<MissionObservesPostListItem> taskList = postObserveItem.getTaskList();
            if (taskList != null) {
                ArrayList<ChildBean> children = new ArrayList<>();
                for (int j = 0; j < taskList.size(); j++) {
                    MissionObservesPostListItem taskItem = taskList.get(j);

                    ChildBean child = new ChildBean();
                    child.setSubTaskName(Objects.requireNonNull(Resources.setValue(taskItem.getSubTaskName(), "")).toString());

                    if (timeAppend != null) {
                        child.setOverdue(true);
                    }

                    child.setSubTaskIndex(Resources.setValue(taskItem.getSubTaskIndex(), -1));

                    // Set only when present, so the click handler can tell an untyped child by its
                    // null type.
                    if (taskItem.getSubTaskType() != null) {
                        child.setSubTaskType(taskItem.getSubTaskType());
                    }

                    // Becomes 1 only when the draft's author has the same user id, compared as
                    // strings, as the logged-in user.
                    int isself = 0;

                    // 草稿的观察岗
                    if (taskItem.getIsDraft() == 1) {
                        // A draft with no postID, or postID 0, gets no status here and keeps
                        // whatever ChildBean starts with.
                        if (taskItem.getPostID() != null && taskItem.getPostID() != 0) {
                            if (taskItem.getAddUserInfo() != null) {
                                PeopleInfo addUserInfo = taskItem.getAddUserInfo();
                                child.setAddName(Objects.requireNonNull(Resources.setValue(addUserInfo.getRealName(), "")).toString());
                                if (MainApplication.getLoginInformation() != null) {
                                    if (MainApplication.getLoginInformation().getUserID() != null) {
                                        // The author's id is compared with the login user id
                                        // turned into a string, so both sides are matched as text.
                                        if (addUserInfo.getUserID().equals(MainApplication.getLoginInformation().getUserID().toString())) {
                                            isself = 1;
                                        }
                                    }
                                }
                            }
                            // Own draft gets 2 so it reopens for editing; someone else's draft
                            // gets 1 and opens read-only.
                            if (isself == 1) {
                                // 本人
                                child.setStatus(2);
                            } else {
                                child.setStatus(1);
                            }
                        }
                    }
                    else {
                        // Non-draft subtasks: status 1 when subTaskStatus is 1, with the
                        // submitter's name shown; anything else, including null, becomes 0, the
                        // submit state.
                        if (Objects.equals(taskItem.getSubTaskStatus(), 1)) {
                            child.setStatus(1);
                            if (taskItem.getAddUserInfo() != null) {
                                PeopleInfo addUserInfo = taskItem.getAddUserInfo();
                                child.setAddName(Objects.requireNonNull(Resources.setValue(addUserInfo.getRealName(), "")).toString());
                            }
                        } else {
                            // 前去提交
                            child.setStatus(0);
                        }
                    }

                    // 已完成的子任务计入完成度
                    if (taskItem.getSubTaskStatus() != null) {
                        // Counted from subTaskStatus alone, so a submitted subtask adds to
                        // completion whether or not it was a draft.
                        if (taskItem.getSubTaskStatus() == 1) {
                            completionDegree = completionDegree + 1;
                        }
                    }
                    if (taskItem.getLessonID() != null) {
                        child.setLessonID(taskItem.getLessonID());
                    }

                    // These ids are read back by the click handler and put into the Intent extras.
                    child.setSubTaskID(Resources.setValue(taskItem.getSubTaskID(), -1));
                    child.setAbilityOneID(Resources.setValue(taskItem.getAbilityOneID(), 0));
                    child.setPostID(Resources.setValue(taskItem.getPostID(), 0));
                    children.add(child);
                }
                group.setChildren(children);
                // Divides by the full subtask count, so subtasks that are not complete lower the
                // ratio.
                completionDegree = completionDegree / Float.valueOf(taskList.size());
            }
            group.setCompletionDegree((Float) Resources.setValue(completionDegree, -1));
            groups.add(group);
        }
        // A first page replaces all groups, so a refresh drops every page loaded before it.
        if (firstPage) {
            expandableAdapter.setGroups(groups);
        } else {
            expandableAdapter.addGroups(groups);
        }
    }

    /**
     * Shows a loading dialog and then requests one page. Both callbacks dismiss the dialog and end
     * the refresh or load-more animation that matches firstPage.
     */
    private void list(boolean firstPage) {
        ShowDialog(null, JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
        RequestParams requestParams = new RequestParams();
        if (firstPage) {
            // Returns the cursor to the start so a refresh asks for the first page again.
            recordPageInfo.reset();
        }
        // The request's firstRow comes from recordPageInfo.getPage(), and its page size from
        // Information.perPageNum.
        requestParams.put("firstRow", String.valueOf(recordPageInfo.getPage()));
        requestParams.put("perPageNum", String.valueOf(Information.perPageNum));

        MissionObservesApi.list(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                // Both callbacks end the animation that matches firstPage, so a refresh never ends
                // a load-more and the reverse.
                if (firstPage) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }

                // A null response only dismisses the dialog and stops the animation; groups and
                // paging are left unchanged.
                if (responseObj != null) {
                    MissionObservesPostAll missionObservesPostAll = (MissionObservesPostAll) responseObj;
                    if (missionObservesPostAll.getList() != null && missionObservesPostAll.getList().size() > 0) {
                        // A page shorter than perPageNum is taken as the last one. Example: with
                        // perPageNum 10, getting 7 rows disables load-more and does not advance
                        // the cursor; getting 10 advances it and keeps load-more on.
                        if (missionObservesPostAll.getList().size() < Information.perPageNum) {
                            smartRefreshLayout.setEnableLoadMore(false);
                        } else {
                            recordPageInfo.nextPage();
                            smartRefreshLayout.setEnableLoadMore(true);
                        }
                        showExpandableGroups(firstPage, missionObservesPostAll.getList());
                    } else {
                        // An empty page disables load-more; on a first page it also clears the
                        // list through setGroups.
                        showExpandableGroups(firstPage, null);
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                DismissDialog();
                if (firstPage) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                // Errors go to the superclass onFailure after the dialog and animation are cleaned
                // up; the cursor is not advanced, so load-more asks for the same page again.
                MissionObservesListTipGeneralActivity.super.onFailure(failuer);
            }
        });
    }
}
