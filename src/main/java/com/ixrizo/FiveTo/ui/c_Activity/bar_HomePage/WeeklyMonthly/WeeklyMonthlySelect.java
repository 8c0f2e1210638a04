/*
 * Screen for choosing which students a weekly or monthly report goes to, then saving the report as
 * a draft or sending it to parents. The report record arrives as the "data" extra. post() fills
 * the two-column student grid from the students already on that record, or fetches the class
 * roster with every student unselected when the record has none. The adapter holds the selection,
 * and the header checkbox and its "chosen/total" counter mirror it. The title bar's right button
 * opens a two-item menu that copies the selection and report fields into one request object,
 * uploads any lesson-plan photos first, and then submits through add(), while per-student edits
 * come back from a child screen and replace the matching row.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.WeeklyMonthly;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.ixrizo.staticpage.Data.Info.StudentInfo;
import com.evlavan.skbaselibrary.util.Time;
import com.qiniu.android.utils.StringUtils;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.ClassManagementApi;
import com.ixrizo.FiveTo.net.HttpInfor.Api.WeeklyMonthlyApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.StuList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.StuListD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.MonthlyStuList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.WeeklyMonthlyDetalis;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.WeeklyMonthlyPostD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.WeeklyMonthlyPostDt;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.WeeklyMonthlyPostDt2;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AttachInfo;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNCallBack.QNCallBack;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNData.QNAllCallBackData;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNData.QNCallBackData;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNData.QNVideoCallBackData;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNUtil;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefresh;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.ShowDialogCallBack;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.FiveTo.ui.s_Adapter.WeeklyActivity.WeeklyMonthlySelectAdapter;
import com.ixrizo.FiveTo.widget.Pagelet.InnerItemOnclickListener1;
import com.ixrizo.Pop.DropPopMenu;
import com.ixrizo.Pop.MenuItem;
import com.ixrizo.skphotopicker.easyphoto.models.album.entity.Photo;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the hooks of the refreshable base screen. The header listener and the row handler both
 * rewrite t_num after they change the selection, so the counter, the select-all box and the
 * adapter stay in step.
 */
public class WeeklyMonthlySelect extends JBaseRefresh {
    private SwipeRecyclerView recyclerView;
    private WeeklyMonthlySelectAdapter weeklyMonthlySelectAdapter;
    /**
     * Report passed in under the "data" extra. Type 1 gets the weekly title and type 2 is the only
     * type that sends yearMonth. Whether its student list is empty decides if the grid is built
     * from it or from the roster.
     */
    private WeeklyMonthlyDetalis weeklyMonthlyDetalis;
    /**
     * Request being assembled: post() creates it, the menu handler fills it and add() reads it.
     * The same object is kept between menu clicks, so a field set on one click stays set on the
     * next unless it is overwritten.
     */
    private WeeklyMonthlyPostD weeklyMonthlyPostD;
    /**
     * Grid header holding the counter and the select-all box; it is inflated and attached in
     * initView.
     */
    private View headerView;
    /**
     * Counter shown as "chosen/total", for example "3/12".
     */
    private TextView t_num;
    /**
     * Select-all box; its listener and the row handler drive each other through setChecked.
     */
    private CheckBox checkBox;

    /**
     * The extra is read before super.onCreate, so it is already set if the base class calls the
     * overridden hooks from its own onCreate. initHeader, initWidget, post and the menu handler
     * all read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        weeklyMonthlyDetalis = (WeeklyMonthlyDetalis) getIntent().getSerializableExtra("data");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected SmartRefreshListener initRefresh() {
        return new SmartRefreshListener(true) {
        };
    }

    /**
     * Picks the title from the record: the select-students title when there is no record, the
     * weekly-details title for type 1, and the monthly-details title for any other type. The
     * right-hand label reads "next step".
     */
    @Override
    protected TitleListener initHeader() {
        String title = "选择学生";
        if (weeklyMonthlyDetalis != null) {
            if (weeklyMonthlyDetalis.getType() == 1) {
                title = "周报详情";
            } else {
                title = "月报详情";
            }
        }
        // A second local is needed because the anonymous TitleListener can only capture an
        // effectively final variable, and title is reassigned above.
        String finalTitle = title;
        return new TitleListener(getJBaseActivity(), finalTitle, "下一步") {
            // Leaving asks for confirmation because anything entered on this screen is dropped on
            // return. Only the confirm action calls finish(); the cancel action just closes the
            // dialog.
            @Override
            public void onLeftClick(View mView) {
                new QMUIDialog.MessageDialogBuilder(mView.getContext())
                        .setTitle("返回后记录内容将丢失?")
                        .setMessage("确定要返回吗？")
                        .setSkinManager(QMUISkinManager.defaultInstance(mView.getContext()))
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();
            }

            // The right button does not submit directly. It opens the draft/send menu, and the
            // chosen item decides isDraft.
            @Override
            public void onRightClick(View mView) {
                showPopup(mView);
            }
        };
    }

    /**
     * Builds the two-item drop menu anchored to the title's right button. The item handler depends
     * on post() having already created weeklyMonthlyPostD, and it reads weeklyMonthlyDetalis
     * without a null check.
     */
    private void showPopup(View anchor) {
        DropPopMenu dropPopMenu = new DropPopMenu(this);
        dropPopMenu.setTriangleIndicatorViewColor(Color.WHITE);
        dropPopMenu.setBackgroundResource(R.drawable.bg_drop_pop_menu_white_shap);
        dropPopMenu.setItemTextColor(getResources().getColor(R.color.subjectColor));
        dropPopMenu.setIsShowIcon(true);
        dropPopMenu.setOnItemClickListener(new DropPopMenu.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id, MenuItem menuItem) {
                // The adapter's full row list, with each row's isDisplay flag, becomes the
                // monthlyJson that add() later serialises.
                if (weeklyMonthlySelectAdapter.getAllList() != null) {
                    weeklyMonthlyPostD.setMonthlyJson(weeklyMonthlySelectAdapter.getAllList());
                }
                // Fields from the record are copied only when present. A blank title or
                // lesson-plan text is not copied, so the request keeps whatever it held before.
                if (weeklyMonthlyDetalis.getBatchMonthlyID() != null) {
                    weeklyMonthlyPostD.setBatchMonthlyID(weeklyMonthlyDetalis.getBatchMonthlyID());
                }
                if (weeklyMonthlyDetalis.getType() == 1) {
                    weeklyMonthlyPostD.setMonthlyType(1);
                } else {
                    weeklyMonthlyPostD.setMonthlyType(2);
                }
                if (weeklyMonthlyDetalis.getTitle() != null && !weeklyMonthlyDetalis.getTitle().isEmpty()) {
                    weeklyMonthlyPostD.setTitle(weeklyMonthlyDetalis.getTitle());
                }
                if (weeklyMonthlyDetalis.getLessonPlanContents() != null && !weeklyMonthlyDetalis.getLessonPlanContents().isEmpty()) {
                    weeklyMonthlyPostD.setLessonPlanContents(weeklyMonthlyDetalis.getLessonPlanContents());
                }
                // An existing record keeps its own addTime. A report without one is stamped with
                // the current time from Time.getTimeInSecond().
                if (weeklyMonthlyDetalis.getAddTime() != null) {
                    weeklyMonthlyPostD.setAddTime(weeklyMonthlyDetalis.getAddTime());
                } else {
                    weeklyMonthlyPostD.setAddTime(Time.getTimeInSecond());
                }
                // Position 0 is the save-draft item and gives isDraft 1. Position 1, the
                // send-to-parents item, gives 0; with only two items, no other position occurs.
                if (position == 0) {
                    weeklyMonthlyPostD.setIsDraft(1);
                } else {
                    weeklyMonthlyPostD.setIsDraft(0);
                }
                // Status falls back to 1 when the record carries none.
                if (weeklyMonthlyDetalis.getStatus() != null) {
                    weeklyMonthlyPostD.setStatus(weeklyMonthlyDetalis.getStatus());
                } else {
                    weeklyMonthlyPostD.setStatus(1);
                }
                // When the record has photos, the request is sent from PicSucceed after the
                // upload, so it goes out only once every photo path is known. A failed upload
                // leaves it unsent.
                if (weeklyMonthlyDetalis.getPhotos() != null && weeklyMonthlyDetalis.getPhotos().size() > 0) {
                    uploadImgService(weeklyMonthlyDetalis.getPhotos());
                } else {
                    add();
                }
            }
        });

        dropPopMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // The ids 0 and 1 match the list order. The handler branches on position, not on the item
        // id.
        List<MenuItem> menuItemList = new ArrayList<>();
        menuItemList.add(new MenuItem(R.mipmap.record_draft, 0, "存草稿", "#d81e06"));
        menuItemList.add(new MenuItem(R.mipmap.record_share_right, 1, "发送家长", "#1296db"));
        dropPopMenu.setMenuList(menuItemList);
        dropPopMenu.show(anchor,0.5f);
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.mRecyclerView);
        // Two columns. Each row's tv_cancel, tv_ensure and choose views report back through
        // onclickListener1.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Inflated with the grid as parent but not attached, so its layout params come from the
        // grid; addHeaderView then does the attaching.
        headerView = getLayoutInflater().inflate(R.layout.weeklymonthlyselectheader, recyclerView, false);
        t_num = headerView.findViewById(R.id.t_num);
        checkBox = headerView.findViewById(R.id.CheckBox1);
        // The header is attached here, ahead of setAdapter in initWidget.
        recyclerView.addHeaderView(headerView);
    }

    /**
     * The adapter gets the report type and the row listener. onclickListener1 is a field
     * initialiser, so it is already non-null when this runs.
     */
    @Override
    protected void initWidget() {
        weeklyMonthlySelectAdapter = new WeeklyMonthlySelectAdapter(this, weeklyMonthlyDetalis.getType(), onclickListener1);
        // Installs the library's default load-more footer. The data comes in one batch, so post()
        // and getList close it with loadMoreFinish(false, false).
        recyclerView.useDefaultLoadMore();
        recyclerView.setAdapter(weeklyMonthlySelectAdapter);
    }

    @Override
    protected void listener() {
        // Select-all box in the header. Each branch acts only when the adapter's chosen count
        // disagrees with the box. The item handler below calls checkBox.setChecked after a single
        // change, and without this guard unticking one student would clear every selection. With 5
        // items and 4 chosen, setChecked(false) finds chosenCount=4, not 5, and leaves the choices
        // as they are.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // chosenCount is an Integer, so the != and == tests against the int nowCount unbox
                // it and compare values, not references.
                int nowCount = weeklyMonthlySelectAdapter.getItemCount();//集合数量
                Integer chosenCount = weeklyMonthlySelectAdapter.getChoose();
                if (isChecked) {
                    if (chosenCount != nowCount) {
                        weeklyMonthlySelectAdapter.setChoose(true);
                        chosenCount = weeklyMonthlySelectAdapter.getChoose();
                        t_num.setText(chosenCount + "/" + nowCount);
                    }
                } else {
                    if (chosenCount == nowCount) {
                        weeklyMonthlySelectAdapter.setChoose(false);
                        chosenCount = weeklyMonthlySelectAdapter.getChoose();
                        t_num.setText(chosenCount + "/" + nowCount);
                    }
                }
            }
        });
    }

    /**
     * Builds the request object and fills the grid. When the record has students they become the
     * rows at once; otherwise getList fetches the roster and fills the grid asynchronously.
     */
    @Override
    protected void post() {
        weeklyMonthlyPostD = new WeeklyMonthlyPostD();
        // yearMonth is copied only when non-empty. add() sends it only for type 2 and parses it as
        // a long first.
        if (weeklyMonthlyDetalis.getYearMonth() != null && !weeklyMonthlyDetalis.getYearMonth().isEmpty()) {
            weeklyMonthlyPostD.setYearMonth(weeklyMonthlyDetalis.getYearMonth());
        }
        if (weeklyMonthlyDetalis != null) {
            // Counter from the record. For three students with isDisplay 1, null and 0 the count
            // is 1, shown as "1/3"; a null isDisplay counts as not chosen.
            if (weeklyMonthlyDetalis.getMonthlyStuList() != null && weeklyMonthlyDetalis.getMonthlyStuList().size() != 0) {
                int count = 0;
                for (int i = 0; i < weeklyMonthlyDetalis.getMonthlyStuList().size(); i++) {
                    if (weeklyMonthlyDetalis.getMonthlyStuList().get(i).getIsDisplay() != null && weeklyMonthlyDetalis.getMonthlyStuList().get(i).getIsDisplay() == 1) {
                        count++;
                    }
                }
                t_num.setText(count + "/" + weeklyMonthlyDetalis.getMonthlyStuList().size());
            } else {
                getList();
            }
        }
        // Second pass over the same list that turns each MonthlyStuList into a grid row. A field
        // is copied only when non-null, so a missing value keeps the row bean's default.
        List<WeeklyMonthlyPostDt> beanList = new ArrayList<>();
        if (weeklyMonthlyDetalis != null) {
            if (weeklyMonthlyDetalis.getMonthlyStuList() != null && weeklyMonthlyDetalis.getMonthlyStuList().size() != 0) {
                for (int i = 0; i < weeklyMonthlyDetalis.getMonthlyStuList().size(); i++) {
                    WeeklyMonthlyPostDt bean = new WeeklyMonthlyPostDt();
                    if (weeklyMonthlyDetalis.getMonthlyStuList().get(i).getIsDisplay() != null) {
                        bean.setIsDisplay(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getIsDisplay());
                    }
                    if (weeklyMonthlyDetalis.getMonthlyStuList().get(i).getStudentInfo() != null) {
                        if (weeklyMonthlyDetalis.getMonthlyStuList().get(i).getStudentInfo().getHeadImgUrl() != null) {
                            bean.setHeadUrl(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getStudentInfo().getHeadImgUrl());
                        }
                        if (weeklyMonthlyDetalis.getMonthlyStuList().get(i).getStudentInfo().getRealName() != null) {
                            bean.setName(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getStudentInfo().getRealName());
                        }
                        if (weeklyMonthlyDetalis.getMonthlyStuList().get(i).getStudentInfo().getStudentID() != null) {
                            bean.setStudentID(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getStudentInfo().getStudentID());
                        }
                        if (weeklyMonthlyDetalis.getMonthlyStuList().get(i).getStudentInfo().getSex() != null) {
                            bean.setSex(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getStudentInfo().getSex());
                        }
                    }
                    if (weeklyMonthlyDetalis.getMonthlyStuList().get(i).getComment() != null) {
                        bean.setComment(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getComment());
                    }
                    if (weeklyMonthlyDetalis.getMonthlyStuList().get(i).getMonthlyID() != null) {
                        bean.setMonthlyID(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getMonthlyID());
                    }
                    if (weeklyMonthlyDetalis.getMonthlyStuList().get(i).getPostID() != null) {
                        bean.setPostID(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getPostID());
                    }
                    if (weeklyMonthlyDetalis.getMonthlyStuList().get(i).getIsAttendance() != null) {
                        bean.setIsAttendance(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getIsAttendance());
                    }
                    if (weeklyMonthlyDetalis.getMonthlyStuList().get(i).getIsAbility() != null) {
                        bean.setIsAbility(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getIsAbility());
                    }
                    // Attachment lists are copied only when non-empty. add() later reduces them to
                    // the path URLs of type-1 attachments.
                    if (weeklyMonthlyDetalis.getMonthlyStuList().get(i).getAttachList() != null && weeklyMonthlyDetalis.getMonthlyStuList().get(i).getAttachList().size() != 0) {
                        bean.setAttachList(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getAttachList());
                    }
                    if (weeklyMonthlyDetalis.getMonthlyStuList().get(i).getPortfolioAttachList() != null && weeklyMonthlyDetalis.getMonthlyStuList().get(i).getPortfolioAttachList().size() != 0) {
                        bean.setPortfolioAttachList(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getPortfolioAttachList());
                    }
                    if (weeklyMonthlyDetalis.getMonthlyStuList().get(i).getMonthlyType() != null) {
                        bean.setMonthlyType(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getMonthlyType());
                    }
                    if (weeklyMonthlyDetalis.getMonthlyStuList().get(i).getMonthlyName() != null) {
                        bean.setMonthlyName(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getMonthlyName());
                    }
                    if (weeklyMonthlyDetalis.getMonthlyStuList().get(i).getMonthlyUrl() != null) {
                        bean.setMonthlyUrl(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getMonthlyUrl());
                    }
                    if (weeklyMonthlyDetalis.getMonthlyStuList().get(i).getAddTime() != null) {
                        bean.setAddTime(weeklyMonthlyDetalis.getMonthlyStuList().get(i).getAddTime());
                    }
                    beanList.add(bean);
                }
                // Hands the prepared rows to the adapter. The roster path does the same inside
                // getList's callback instead.
                weeklyMonthlySelectAdapter.notifyDataSetChanged(beanList);
            }
        }
        // Marks loading as finished with data present and no further page. On the roster path this
        // runs before the request returns, and the callback calls it again.
        recyclerView.loadMoreFinish(false, false);
    }

    /**
     * Fetches the class list with showMode "2" and turns each student into an unselected row
     * carrying the report's title as monthlyName and its type as monthlyType.
     */
    private void getList() {
        RequestParams params = new RequestParams();
        params.put("showMode", "2");
        ClassManagementApi.getList(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // A null response leaves the grid and counter untouched. The response is otherwise
                // assumed to be a StuList.
                if (responseObj != null) {
                    StuList data = (StuList) responseObj;
                    List<WeeklyMonthlyPostDt> beanList = new ArrayList<>();
                    for (int i = 0; i < data.getList().size(); i++) {
                        WeeklyMonthlyPostDt bean = new WeeklyMonthlyPostDt();
                        if (data.getList().get(i).getStudentID() != null) {
                            // The id is stored on the row as its toString() text; the row's other
                            // fields are copied only when present and, for name and head URL,
                            // non-empty.
                            bean.setStudentID(data.getList().get(i).getStudentID().toString());
                        }
                        if (data.getList().get(i).getRealName() != null && !data.getList().get(i).getRealName().isEmpty()) {
                            bean.setName(data.getList().get(i).getRealName());
                        }
                        if (data.getList().get(i).getHeadImgUrl() != null && !data.getList().get(i).getHeadImgUrl().isEmpty()) {
                            bean.setHeadUrl(data.getList().get(i).getHeadImgUrl());
                        }
                        if (data.getList().get(i).getSex() != null) {
                            bean.setSex(data.getList().get(i).getSex());
                        }
                        // Every roster row starts unselected, which matches the "0/n" counter
                        // written after the loop. For a roster of 12 the header reads "0/12".
                        bean.setIsDisplay(0);
                        bean.setMonthlyName(weeklyMonthlyDetalis.getTitle());
                        bean.setMonthlyType(weeklyMonthlyDetalis.getType());
                        beanList.add(bean);
                    }
                    t_num.setText("0/" + beanList.size());
                    weeklyMonthlySelectAdapter.notifyDataSetChanged(beanList);
                    recyclerView.loadMoreFinish(false, false);
                }
            }

            // Request failures go to the base class's onFailure handling.
            @Override
            public void onFailure(OkHttpException failuer) {
                WeeklyMonthlySelect.super.onFailure(failuer);
            }
        });
    }

    /**
     * Turns weeklyMonthlyPostD into form parameters and posts them with WeeklyMonthlyApi.add. Each
     * field is sent only when present, and the loading dialog shown first stays up until the base
     * class's success or failure handling replaces it.
     */
    private void add() {
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        if (weeklyMonthlyPostD.getBatchMonthlyID() != null) {
            params.put("batchMonthlyID", weeklyMonthlyPostD.getBatchMonthlyID().toString());
        }
        if (weeklyMonthlyPostD.getMonthlyType() != null) {
            params.put("monthlyType", weeklyMonthlyPostD.getMonthlyType().toString());
        }
        if (weeklyMonthlyPostD.getTitle() != null && !weeklyMonthlyPostD.getTitle().isEmpty()) {
            params.put("title", weeklyMonthlyPostD.getTitle());
        }
        if (weeklyMonthlyPostD.getLessonPlanContents() != null && !weeklyMonthlyPostD.getLessonPlanContents().isEmpty()) {
            params.put("lessonPlanContents", weeklyMonthlyPostD.getLessonPlanContents());
        }
        if (weeklyMonthlyPostD.getLessonPlanImgurls() != null) {
            params.put("lessonPlanImgurls", weeklyMonthlyPostD.getLessonPlanImgurls().toString());
        }
        // Each row is reduced to a WeeklyMonthlyPostDt2 that carries attachment paths as
        // JSON-array text instead of attachment objects.
        if (weeklyMonthlyPostD.getMonthlyJson() != null && weeklyMonthlyPostD.getMonthlyJson().size() != 0) {
            String[] arr;
            List<WeeklyMonthlyPostDt2> beanList = new ArrayList<>();
            for (int i = 0; i < weeklyMonthlyPostD.getMonthlyJson().size(); i++) {
                WeeklyMonthlyPostDt2 bean = new WeeklyMonthlyPostDt2();
                if (weeklyMonthlyPostD.getMonthlyJson().get(i).getIsDisplay() != null) {
                    bean.setIsDisplay(weeklyMonthlyPostD.getMonthlyJson().get(i).getIsDisplay());
                }
                if (weeklyMonthlyPostD.getMonthlyJson().get(i).getMonthlyID() != null) {
                    bean.setMonthlyID(weeklyMonthlyPostD.getMonthlyJson().get(i).getMonthlyID());
                }
                if (weeklyMonthlyPostD.getMonthlyJson().get(i).getStudentID() != null) {
                    bean.setStudentID(weeklyMonthlyPostD.getMonthlyJson().get(i).getStudentID());
                }
                if (weeklyMonthlyPostD.getMonthlyJson().get(i).getStudentID() != null) {
                    bean.setStudentID(weeklyMonthlyPostD.getMonthlyJson().get(i).getStudentID());
                }
                if (weeklyMonthlyPostD.getMonthlyJson().get(i).getComment() != null && !weeklyMonthlyPostD.getMonthlyJson().get(i).getComment().isEmpty()) {
                    bean.setComment(weeklyMonthlyPostD.getMonthlyJson().get(i).getComment());
                }
                if (weeklyMonthlyPostD.getMonthlyJson().get(i).getIsAttendance() != null) {
                    bean.setIsAttendance(weeklyMonthlyPostD.getMonthlyJson().get(i).getIsAttendance());
                }
                if (weeklyMonthlyPostD.getMonthlyJson().get(i).getIsAbility() != null) {
                    bean.setIsAbility(weeklyMonthlyPostD.getMonthlyJson().get(i).getIsAbility());
                }
                // Only attachments with attachType 1 are kept, each path quoted and
                // comma-separated. For a list of type-1 "a", type-2 "x" and type-1 "b" the result
                // is ["a","b"]; when none is type 1 the text is "[]".
                if (weeklyMonthlyPostD.getMonthlyJson().get(i).getAttachList() != null && weeklyMonthlyPostD.getMonthlyJson().get(i).getAttachList().size() != 0) {
                    String attachJson = "";
                    for (int i1 = 0; i1 < weeklyMonthlyPostD.getMonthlyJson().get(i).getAttachList().size(); i1++) {
                        if (weeklyMonthlyPostD.getMonthlyJson().get(i).getAttachList().get(i1).getAttachType() == 1) {
                            if (attachJson.isEmpty()) {
                                attachJson = attachJson + "\"" + weeklyMonthlyPostD.getMonthlyJson().get(i).getAttachList().get(i1).getPathUrl() + "\"";
                            } else {
                                attachJson = attachJson + ",\"" + weeklyMonthlyPostD.getMonthlyJson().get(i).getAttachList().get(i1).getPathUrl() + "\"";
                            }
                        }
                    }
                    bean.setAttachList("[" + attachJson + "]");
                }
                if (weeklyMonthlyPostD.getMonthlyJson().get(i).getPortfolioAttachList() != null && weeklyMonthlyPostD.getMonthlyJson().get(i).getPortfolioAttachList().size() != 0) {
                    String portfolioAttachJson = "";
                    for (int i1 = 0; i1 < weeklyMonthlyPostD.getMonthlyJson().get(i).getPortfolioAttachList().size(); i1++) {
                        if (weeklyMonthlyPostD.getMonthlyJson().get(i).getPortfolioAttachList().get(i1).getAttachType() == 1) {
                            if (portfolioAttachJson.isEmpty()) {
                                portfolioAttachJson = portfolioAttachJson + "\"" + weeklyMonthlyPostD.getMonthlyJson().get(i).getPortfolioAttachList().get(i1).getPathUrl() + "\"";
                            } else {
                                portfolioAttachJson = portfolioAttachJson + ",\"" + weeklyMonthlyPostD.getMonthlyJson().get(i).getPortfolioAttachList().get(i1).getPathUrl() + "\"";
                            }
                        }
                    }
                    bean.setPortfolioAttachList("[" + portfolioAttachJson + "]");
                }
                if (weeklyMonthlyPostD.getMonthlyJson().get(i).getMonthlyType() != null) {
                    bean.setMonthlyType(weeklyMonthlyPostD.getMonthlyJson().get(i).getMonthlyType());
                }
                if (weeklyMonthlyPostD.getMonthlyJson().get(i).getMonthlyName() != null) {
                    bean.setMonthlyName(weeklyMonthlyPostD.getMonthlyJson().get(i).getMonthlyName());
                }
                if (weeklyMonthlyPostD.getMonthlyJson().get(i).getMonthlyUrl() != null) {
                    bean.setMonthlyUrl(weeklyMonthlyPostD.getMonthlyJson().get(i).getMonthlyUrl());
                }
                if (weeklyMonthlyPostD.getMonthlyJson().get(i).getAddTime() != null) {
                    bean.setAddTime(weeklyMonthlyPostD.getMonthlyJson().get(i).getAddTime());
                }
                beanList.add(bean);
            }
            // Gson serialises each bean separately, and the pieces are joined with commas inside
            // brackets, so monthlyJson is one JSON array text such as [{...},{...}].
            arr = new String[beanList.size()];
            for (int i2 = 0; i2 < beanList.size(); i2++) {
                arr[i2]= new Gson().toJson(beanList.get(i2));
            }
            params.put("monthlyJson", "[" + StringUtils.join(arr, ",") + "]");
        }
        // Sent only for type 2. yearMonth must be a numeric string because Long.valueOf throws
        // NumberFormatException otherwise, and Time.convertDay2String5 formats the parsed value.
        if (weeklyMonthlyPostD.getYearMonth() != null && weeklyMonthlyDetalis.getType() == 2) {
            params.put("yearMonth", Time.convertDay2String5(Long.valueOf(weeklyMonthlyPostD.getYearMonth())));
        }
        if (weeklyMonthlyPostD.getStatus() != null) {
            params.put("status", weeklyMonthlyPostD.getStatus().toString());
        }
        if (weeklyMonthlyPostD.getIsDraft() != null) {
            params.put("isDraft", weeklyMonthlyPostD.getIsDraft().toString());
        }
        // On success a confirmation dialog is shown, and its callback sets result code 404 for the
        // launching screen before closing this one.
        WeeklyMonthlyApi.add(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                ShowDialog("发布成功", new ShowDialogCallBack() {
                    @Override
                    public void method() {
                        setResult(404);
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                WeeklyMonthlySelect.super.onFailure(failuer);
            }
        });
    }

    /**
     * Uploads the lesson-plan photos through QNUtil, then stores their paths in the request and
     * calls add(). Only the picture success and failure callbacks move the flow on; the other
     * callbacks do nothing or only update the progress display.
     */
    private void uploadImgService(List<Photo> imgList) {
        ShowDialog("图片上传中!", JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
        QNUtil.GeneralStart(this, imgList, new QNCallBack() {
            @Override
            public void PicProgress(int totalSize) {
            }

            // Swaps the loading dialog for a percent progress dialog. A fraction of 0.423 gives
            // ceil(42.3) = 43.
            @Override
            public void VideoProgress(String mToken, double percent) {
                DismissDialog();
                int mProgress = (int) Math.ceil(percent * 100);
                ShowProgressDialog(mProgress);
            }

            // Builds the path list as JSON-array text: paths "a" and "b" give ["a","b"], one path
            // gives ["a"], and an empty list gives "[]".
            @Override
            public void PicSucceed(List<QNCallBackData> QNlist) {
                String imgUrlJson = "";
                for (int i = 0; i < QNlist.size(); i++) {
                    if (i == QNlist.size() - 1) {
                        imgUrlJson = imgUrlJson + "\"" + QNlist.get(i).getPath() + "\"";
                    } else {
                        imgUrlJson = imgUrlJson + "\"" + QNlist.get(i).getPath() + "\",";
                    }
                }
                String lessonPlanImgurls = "[" + imgUrlJson + "]";
                weeklyMonthlyPostD.setLessonPlanImgurls(lessonPlanImgurls);
                add();
            }

            @Override
            public void VidSucceed(List<QNVideoCallBackData> QNlist) {
            }

            // The request is not sent after a failure. The message is shown and the user can
            // choose a menu item again to retry.
            @Override
            public void failure(String msg) {
                DismissDialog();
                Toast.makeText(WeeklyMonthlySelect.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void AllSucceed(List<QNAllCallBackData> QNlist) {
            }
        });
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.weeklymonthlyselect;
    }

    /**
     * Registered in a field initialiser, so registration happens during construction, before the
     * activity is started, as the Activity Result API requires. Only result code 1001 is handled.
     */
    private ActivityResultLauncher<Intent> startActivitylaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult o) {
                    if (o.getResultCode() == 1001) {
                        WeeklyMonthlyPostDt bean = (WeeklyMonthlyPostDt) o.getData().getSerializableExtra("Data");
                        // The key is read as "DataPosition", while the launch in onclickListener1
                        // sends "dataPosition". Extra keys are case-sensitive, so the child screen
                        // has to reply under "DataPosition". A missing key gives -1 and the result
                        // is ignored.
                        Integer position = o.getData().getIntExtra("DataPosition", -1);
                        if (position != null && position != -1 && bean != null) {
                            // The returned row replaces the one at that index in the adapter's
                            // list, and the whole grid is redrawn.
                            weeklyMonthlySelectAdapter.getAllList().set(position, bean);
                            weeklyMonthlySelectAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });

    /**
     * Row-level click and check handling passed to the adapter, keyed by the clicked view's id.
     */
    private InnerItemOnclickListener1 onclickListener1 = new InnerItemOnclickListener1() {
        @Override
        public void OnClick(int position, View v) {
            switch (v.getId()) {
                // Opens WeeklyMonthlyChildDetails with a MonthlyStuList rebuilt from the row's
                // name, comment, attachments and flags. It is started without a launcher, so
                // nothing comes back.
                case R.id.tv_cancel:
                    Intent intent = new Intent(WeeklyMonthlySelect.this, WeeklyMonthlyChildDetails.class);
                    MonthlyStuList bean = new MonthlyStuList();
                    StudentInfo studentInfo = new StudentInfo();
                    bean.setStudentInfo(studentInfo);
                    bean.setMonthlyType(weeklyMonthlySelectAdapter.getAllList().get(position).getMonthlyType());
                    studentInfo.setRealName(weeklyMonthlySelectAdapter.getAllList().get(position).getName());
                    bean.setComment(weeklyMonthlySelectAdapter.getAllList().get(position).getComment());
                    bean.setMonthlyName(weeklyMonthlySelectAdapter.getAllList().get(position).getMonthlyName());
                    bean.setAttachList(weeklyMonthlySelectAdapter.getAllList().get(position).getAttachList());
                    bean.setPortfolioAttachList(weeklyMonthlySelectAdapter.getAllList().get(position).getPortfolioAttachList());
                    bean.setIsAbility(weeklyMonthlySelectAdapter.getAllList().get(position).getIsAbility());
                    bean.setIsAttendance(weeklyMonthlySelectAdapter.getAllList().get(position).getIsAttendance());
                    // The cast selects the Parcelable overload of putExtra. MonthlyStuList must
                    // implement Parcelable or the cast throws ClassCastException.
                    intent.putExtra("data", (Parcelable) bean);
                    startActivity(intent);
                    break;
                // Opens WeeklyMonthlySelectWeeklyMonthly for a result with the row's data and
                // index. startActivitylaunch writes the returned row back at that index.
                case R.id.tv_ensure:
                    Intent intent1 = new Intent(WeeklyMonthlySelect.this, WeeklyMonthlySelectWeeklyMonthly.class);
                    intent1.putExtra("data", weeklyMonthlySelectAdapter.getWeeklyMonthlyApiDataStu(position));
                    intent1.putExtra("dataPosition", position);
                    startActivitylaunch.launch(intent1);
                    break;
            }
        }

        @Override
        public void OnCheckedChange(int position, View v, boolean isChecked) {
            switch (v.getId()) {
                case R.id.choose:
                    // After one row changes, the header box follows the adapter. With 5 rows and
                    // the fifth just ticked, setChecked(true) reaches the header listener, finds
                    // chosenCount 5 equal to nowCount and changes nothing. If isAllChoose()
                    // returns null, neither the box nor the counter is touched.
                    weeklyMonthlySelectAdapter.setMultipleChoice(position, isChecked);
                    if (weeklyMonthlySelectAdapter.isAllChoose() != null) {
                        if (weeklyMonthlySelectAdapter.isAllChoose()) {
                            checkBox.setChecked(true);
                        } else {
                            checkBox.setChecked(false);
                        }
                        Integer chosenCount = weeklyMonthlySelectAdapter.getChoose();
                        t_num.setText(chosenCount + "/" + weeklyMonthlySelectAdapter.getItemCount());
                    }
                    break;
            }
        }
    };
}
