/*
 * Edits one weekly or monthly entry received from the calling screen and sends it back as the
 * activity result. The entry object and its list position arrive as intent extras. initView shows
 * either the weekly section (type 1: a comment and two photo lists) or the monthly section (a
 * comment, one photo list and two switches), and post then fills those views from the entry. Text
 * and switch listeners write each change straight into the entry. Saving uploads any picked photos
 * through QNUtil and stores the returned paths on the entry, then CallBack finishes with result
 * code 1001.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.WeeklyMonthly;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.WeeklyMonthlyPostDt;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AttachInfo;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNCallBack.QNCallBack;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNData.QNAllCallBackData;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNData.QNCallBackData;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNData.QNVideoCallBackData;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNUtil;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefresh;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.FiveTo.util.Library;
import com.ixrizo.skphotopicker.MyEasyPhoto;
import com.ixrizo.skphotopicker.easyphoto.Interface.EasyPhotosInterface;
import com.ixrizo.skphotopicker.easyphoto.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

public class WeeklyMonthlySelectWeeklyMonthly extends JBaseRefresh {

    /**
     * List index of the entry in the caller, read from "dataPosition" with -1 when absent, and
     * returned unchanged as "DataPosition" in CallBack.
     */
    private Integer position;
    private TextView t_RecordName;
    private RelativeLayout relativeLayout;
    /**
     * Only one of these two sections is visible, chosen in initView from the entry type.
     */
    private LinearLayout l_Weekly, l_Monthly;
    //基本信息属性
    private EditText Comment;
    /**
     * Bound only in the monthly layout and null for type 1; uploadPhotosAndReturn reads it only on
     * its non-1 branch, which matches initView's choice.
     */
    private MyEasyPhoto monthly_AttachList;
    /**
     * Shows the characters still free as "remaining/300"; it is bound to the weekly or the monthly
     * counter depending on the type.
     */
    private TextView Content_count;
    /**
     * Maximum comment length in characters, enforced by the text watchers and shown in the
     * counter.
     */
    private static final int TITLE_CONTENT_COUNT = 300;
    /**
     * Bound only in monthly mode; their checked state is stored on the entry as 1 or 0.
     */
    private Switch attendanceSwitch, abilitySwitch;
    //周记属性
    private MyEasyPhoto Attach_Recycler;
    private MyEasyPhoto portfolio_Recycler;

    //所需的属性
    private WeeklyMonthlyPostDt weeklyMonthlyPostDt;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.weeklymonthlyselectweekly;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate because initHeader and initView dereference
        // weeklyMonthlyPostDt and may run during the base setup. Without a "data" extra the entry
        // is null.
        weeklyMonthlyPostDt = (WeeklyMonthlyPostDt) getIntent().getSerializableExtra("data");
        position = getIntent().getIntExtra("dataPosition", -1);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected SmartRefreshListener initRefresh() {
        return new SmartRefreshListener(true) {
        };
    }

    @Override
    protected TitleListener initHeader() {
        // The header title is the entry's name, falling back to the basic-information title when
        // the name is null; the right button is the save action.
        return new TitleListener(getJBaseActivity(), weeklyMonthlyPostDt.getName() != null ?
                weeklyMonthlyPostDt.getName() : "基本信息", "保存") {
            @Override
            public void onLeftClick(View v) {
                // Back with a non-empty comment asks first: the save action runs the same
                // upload-and-return path as the header save, and the confirm action finishes
                // without setting a result. With an empty comment the default back handling runs.
                if (Comment.getText().toString() != null && !Comment.getText().toString().isEmpty()
                        && Comment.getText().toString().length() > 0) {
                    new QMUIDialog.MessageDialogBuilder(v.getContext())
                            .setTitle("是否保存内容?")
                            .setMessage("确定要直接返回吗？")
                            .setSkinManager(QMUISkinManager.defaultInstance(v.getContext()))
                            .addAction("保存", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                    if (weeklyMonthlyPostDt != null)
                                        uploadPhotosAndReturn(weeklyMonthlyPostDt.getMonthlyType());
                                }
                            })
                            .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                    WeeklyMonthlySelectWeeklyMonthly.this.finish();
                                }
                            })
                            .create(R.style.QMUI_Dialog).show();
                } else {
                    super.onLeftClick(v);
                }
            }

            @Override
            public void onRightClick(View v) {
                // An empty comment blocks saving with an error message; otherwise the photos are
                // uploaded and the entry is returned.
                if (Comment.getText().toString().length() == 0) {
                    ShowDialog("标题不能为空");
                } else {
                    if (weeklyMonthlyPostDt != null)
                        uploadPhotosAndReturn(weeklyMonthlyPostDt.getMonthlyType());
                }
            }
        };
    }

    /**
     * Chooses the upload call from the entry type and from which photo lists hold items, and
     * returns the entry directly when there is nothing to upload. The type must be the one
     * initView used, since only that section's views were bound.
     */
    private void uploadPhotosAndReturn(Integer type) {
        if (type == 1) {
            ArrayList<Photo> momentPhotos = Attach_Recycler.getDate();
            ArrayList<Photo> portfolioPhotos = portfolio_Recycler.getDate();
            // Uploads only the lists that hold photos: momentPhotos alone, portfolioPhotos alone, or
            // both together.
            if (momentPhotos.size() > 0 || portfolioPhotos.size() > 0) {
                // Example for type 1: 2 moment photos and 0 portfolio photos run only
                // uploadImgService, which writes attachList; 2 and 3 run upAllImgService.
                if (momentPhotos.size() > 0 && !(portfolioPhotos.size() > 0)) {
                    //上传L1图片
                    uploadImgService(momentPhotos);
                } else if (!(momentPhotos.size() > 0) && portfolioPhotos.size() > 0) {
                    //上传L2图片
                    upPImgService(portfolioPhotos);
                } else {
                    //上传L1,L2图片
                    upAllImgService(momentPhotos, portfolioPhotos);
                }
            } else {
                // With 0 photos in both lists the entry is returned at once, and the attachment
                // lists stay as they were.
                CallBack();
            }
        } else {
            // Monthly photos go through the same uploadImgService as weekly moments, so they also
            // end up in attachList, the list that post reads back into monthly_AttachList.
            ArrayList<Photo> monthlyPhotos = monthly_AttachList.getDate();
            if (monthlyPhotos.size() > 0) {
                uploadImgService(monthlyPhotos);
            } else {
                CallBack();
            }
        }
    }

    @Override
    protected void initView() {
        l_Weekly = findViewById(R.id.Weekly);
        l_Monthly = findViewById(R.id.Monthly);
        // The shared Comment and Content_count fields point at the visible section's widgets, so
        // the watchers and the save checks work the same way in both modes. The widgets of the
        // hidden section stay unbound.
        if (weeklyMonthlyPostDt.getMonthlyType() == 1) {    //只显示周记属性
            l_Weekly.setVisibility(View.VISIBLE);
            l_Monthly.setVisibility(View.GONE);
            Comment = findViewById(R.id.weekly_Comment);
            Content_count = findViewById(R.id.weekly_content_count);
            Attach_Recycler = findViewById(R.id.weekly_AttachList);
            portfolio_Recycler = findViewById(R.id.weekly_PortfolioAttachList);
            relativeLayout = findViewById(R.id.R_Record);
            t_RecordName = findViewById(R.id.RecordName);
            initWeekly();
        } else {    //显示月记属性
            l_Weekly.setVisibility(View.GONE);
            l_Monthly.setVisibility(View.VISIBLE);
            monthly_AttachList = findViewById(R.id.monthly_AttachList);
            Comment = findViewById(R.id.monthly_Comment);
            Content_count = findViewById(R.id.monthly_content_count);
            attendanceSwitch = findViewById(R.id.monthly_Switch1);
            abilitySwitch = findViewById(R.id.monthly_Switch2);
            initMonthly();
        }
    }

    @Override
    protected void listener() {

    }

    private void initWeekly() {
        // The counter starts at full capacity; post later sets any saved comment, which fires the
        // watcher and corrects the count.
        Content_count.setText(TITLE_CONTENT_COUNT + "/" + TITLE_CONTENT_COUNT);
        Comment.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本
            private int selectionStart;//光标开始位置
            private int selectionEnd;//光标结束位置

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the field's own text after the change, so temp holds the new text, not the
                // text before the change.
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                //还可以输入的字数
                int number = TITLE_CONTENT_COUNT - s.length();
                // Example: 120 characters give "180/300", and 300 characters give "0/300".
                Content_count.setText(number + "/" + TITLE_CONTENT_COUNT);
                selectionStart = Comment.getSelectionStart();
                selectionEnd = Comment.getSelectionEnd();
                // When the text exceeds 300, the range from one before the cursor to the selection
                // end is removed, which drops the character just typed. Example: typing a 301st
                // character with the cursor after it deletes that one character and leaves 300.
                // setText then runs this watcher again, which finds 300 and stops.
                if (temp.length() > TITLE_CONTENT_COUNT) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    Comment.setText(s);
                    Comment.setSelection(tempSelection);
                }
                // Runs on every change, including the trimming pass, so the entry already holds
                // the final text when CallBack puts it into the result.
                weeklyMonthlyPostDt.setComment(Comment.getText().toString());
            }
        });
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void initMonthly() {
        Content_count.setText(TITLE_CONTENT_COUNT + "/" + TITLE_CONTENT_COUNT);
        // Same 300-character watcher as in initWeekly, bound to the monthly comment field; the two
        // copies are identical.
        Comment.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本
            private int selectionStart;//光标开始位置
            private int selectionEnd;//光标结束位置

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                //还可以输入的字数
                int number = TITLE_CONTENT_COUNT - s.length();
                Content_count.setText(number + "/" + TITLE_CONTENT_COUNT);
                selectionStart = Comment.getSelectionStart();
                selectionEnd = Comment.getSelectionEnd();
                if (temp.length() > TITLE_CONTENT_COUNT) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    Comment.setText(s);
                    Comment.setSelection(tempSelection);
                }
                weeklyMonthlyPostDt.setComment(Comment.getText().toString());
            }
        });
        // Checked maps to 1 and unchecked to 0. When post sets the switches from the entry, this
        // listener fires and writes back the same value.
        attendanceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    weeklyMonthlyPostDt.setIsAttendance(1);
                } else {
                    weeklyMonthlyPostDt.setIsAttendance(0);
                }
            }
        });
        // Same 1/0 mapping, stored as the ability flag.
        abilitySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    weeklyMonthlyPostDt.setIsAbility(1);
                } else {
                    weeklyMonthlyPostDt.setIsAbility(0);
                }
            }
        });
    }

    /**
     * Copies the entry's saved values into the views bound by initView: first the comment, then
     * the photo lists of the matching type. The monthly branch also sets the two switches.
     */
    @Override
    protected void post() {
        //第一步先判断是否为空？
        if (weeklyMonthlyPostDt == null) {
            weeklyMonthlyPostDt = new WeeklyMonthlyPostDt();
        } else {
            //首先加载Comment
            if (weeklyMonthlyPostDt.getComment() != null) {
                Comment.setText(weeklyMonthlyPostDt.getComment());
            }
            // The null check avoids unboxing a missing type here; a null type takes the monthly
            // branch.
            if (weeklyMonthlyPostDt.getMonthlyType() != null && weeklyMonthlyPostDt.getMonthlyType() == 1) {
                //先加载AttachList
                if (weeklyMonthlyPostDt.getAttachList() != null && weeklyMonthlyPostDt.getAttachList().size() > 0) {
                    // Elements are added one by one into a List<EasyPhotosInterface>, the type
                    // Library.getPhoto accepts, and the converted photos seed the weekly moment
                    // picker.
                    List<EasyPhotosInterface> easyPhotosInterfaceList = new ArrayList<>();
                    for (int i = 0; i < weeklyMonthlyPostDt.getAttachList().size(); i++) {
                        easyPhotosInterfaceList.add(weeklyMonthlyPostDt.getAttachList().get(i));
                    }
                    Attach_Recycler.setDate(Library.getPhoto(easyPhotosInterfaceList));
                }

                //在加载portfolioAttachList
                if (weeklyMonthlyPostDt.getPortfolioAttachList() != null && weeklyMonthlyPostDt.getPortfolioAttachList().size() > 0) {
                    List<EasyPhotosInterface> easyPhotosInterfaceList = new ArrayList<>();
                    for (int i = 0; i < weeklyMonthlyPostDt.getPortfolioAttachList().size(); i++) {
                        easyPhotosInterfaceList.add(weeklyMonthlyPostDt.getPortfolioAttachList().get(i));
                    }
                    portfolio_Recycler.setDate(Library.getPhoto(easyPhotosInterfaceList));
                }
            } else {
                //先加载AttachList
                if (weeklyMonthlyPostDt.getAttachList() != null && weeklyMonthlyPostDt.getAttachList().size() > 0) {
                    List<EasyPhotosInterface> easyPhotosInterfaceList = new ArrayList<>();
                    for (int i = 0; i < weeklyMonthlyPostDt.getAttachList().size(); i++) {
                        easyPhotosInterfaceList.add(weeklyMonthlyPostDt.getAttachList().get(i));
                    }
                    monthly_AttachList.setDate(Library.getPhoto(easyPhotosInterfaceList));
                }
                if (weeklyMonthlyPostDt.getIsAttendance() != null) {  //出勤表现
                    // 0 turns the switch off, any other non-null value turns it on, and null
                    // leaves it in its layout state.
                    if (weeklyMonthlyPostDt.getIsAttendance() == 0) {
                        attendanceSwitch.setChecked(false);
                    } else {
                        attendanceSwitch.setChecked(true);
                    }
                }
                if (weeklyMonthlyPostDt.getIsAbility() != null) {  //成长评估
                    if (weeklyMonthlyPostDt.getIsAbility() == 0) {
                        abilitySwitch.setChecked(false);
                    } else {
                        abilitySwitch.setChecked(true);
                    }
                }
            }
        }
    }

    /**
     * Uploads one photo list. On success it replaces attachList with one AttachInfo per returned
     * path, each tagged 1, in the order of qnCallBackData, and then returns the entry. Used for
     * weekly moment photos and for monthly photos.
     */
    private void uploadImgService(ArrayList<Photo> photoArrayList) {
        //需要对云存储进行上传
        ShowDialog("图片上传中!", JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
        QNUtil.GeneralStart(this, photoArrayList, new QNCallBack() {
            @Override
            public void PicSucceed(List<QNCallBackData> qnCallBackData) {
                List<AttachInfo> integralAttachList = new ArrayList<>();
                for (int i = 0; i < qnCallBackData.size(); i++) {
                    integralAttachList.add(new AttachInfo(1, qnCallBackData.get(i).getPath()));
                }
                weeklyMonthlyPostDt.setAttachList(integralAttachList);
                CallBack();
            }

            @Override
            public void VidSucceed(List<QNVideoCallBackData> qnVideoCallBackData) {
            }

            @Override
            public void AllSucceed(List<QNAllCallBackData> qnAllCallBackData) {

            }

            @Override
            public void failure(String failed) {
                // On failure the loading dialog is replaced by an error and the screen stays open,
                // so the entry is not returned and the user can press save again.
                DismissDialog();
                ShowDialog("精彩瞬间上传失败!", JBaseTipActivity.ShowType.FAIL);
            }

            @Override
            public void PicProgress(int img) {
                // Each progress call replaces the loading message with the current image number.
                ShowDialog("正在上传第" + img + "张精彩瞬间", JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
            }

            @Override
            public void VideoProgress(String title, double percent) {
                // Video progress swaps the loading dialog for a percentage dialog. Example:
                // percent 0.421 becomes ceil(42.1) = 43.
                DismissDialog();
                //另外一种上传进度
                int trans = (int) Math.ceil(percent * 100);
                ShowProgressDialog(trans);
            }
        });
    }

    /**
     * Same flow as uploadImgService, but it writes the paths to portfolioAttachList, uses the
     * portfolio messages and ignores video progress.
     */
    private void upPImgService(ArrayList<Photo> photoArrayList) {
        //需要对云存储进行上传
        ShowDialog("图片上传中!", JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
        QNUtil.GeneralStart(this, photoArrayList, new QNCallBack() {
            @Override
            public void PicSucceed(List<QNCallBackData> qnCallBackData) {
                List<AttachInfo> integralAttachList = new ArrayList<>();
                for (int i = 0; i < qnCallBackData.size(); i++) {
                    integralAttachList.add(new AttachInfo(1, qnCallBackData.get(i).getPath()));
                }
                weeklyMonthlyPostDt.setPortfolioAttachList(integralAttachList);
                CallBack();
            }

            @Override
            public void VidSucceed(List<QNVideoCallBackData> qnVideoCallBackData) {
            }

            @Override
            public void AllSucceed(List<QNAllCallBackData> qnAllCallBackData) {

            }

            @Override
            public void failure(String failed) {
                DismissDialog();
                ShowDialog("作品集上传失败!", JBaseTipActivity.ShowType.FAIL);
            }

            @Override
            public void PicProgress(int img) {
                ShowDialog("正在上传第" + img + "张作品集", JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
            }

            @Override
            public void VideoProgress(String title, double percent) {
            }
        });
    }

    /**
     * Starts both uploads at once. Each callback adds one element to integerList, and a success
     * handler returns the entry only when the count has reached 2 and neither upload failed; after
     * a failure it only closes the loading dialog.
     */
    private void upAllImgService(ArrayList<Photo> photoArrayList, ArrayList<Photo> photoArrayList1) {
        // Shared by both sets of callbacks. The two uploads can report in either order, so each
        // success handler checks the combined state rather than its own result.
        List<Integer> integerList = new ArrayList<>();
        ShowDialog("图片上传中!", JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
        QNUtil.GeneralStart(this, photoArrayList, new QNCallBack() {
            @Override
            public void PicSucceed(List<QNCallBackData> qnCallBackData) {
                integerList.add(1);
                List<AttachInfo> integralAttachList = new ArrayList<>();
                for (int i = 0; i < qnCallBackData.size(); i++) {
                    integralAttachList.add(new AttachInfo(1, qnCallBackData.get(i).getPath()));
                }
                weeklyMonthlyPostDt.setAttachList(integralAttachList);
                // Example: moments succeed first ([1], no action), then portfolio succeeds ([1,1])
                // and the entry is returned. If portfolio fails first ([0]) and moments then
                // succeed ([0,1]), only the dialog closes; the new paths stay on the entry but are
                // not returned.
                if (integerList.size() >= 2 && !integerList.contains(0)) {
                    CallBack();
                } else if (integerList.contains(0)) {
                    DismissDialog();
                }
            }

            @Override
            public void VidSucceed(List<QNVideoCallBackData> qnVideoCallBackData) {
            }

            @Override
            public void AllSucceed(List<QNAllCallBackData> qnAllCallBackData) {

            }

            @Override
            public void failure(String failed) {
                integerList.add(0);
                DismissDialog();
                ShowDialog("精彩瞬间上传失败!", JBaseTipActivity.ShowType.FAIL);
            }

            @Override
            public void PicProgress(int img) {
                ShowDialog("正在上传第" + img + "张精彩瞬间", JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
            }

            @Override
            public void VideoProgress(String title, double percent) {
            }
        });
        // Started without waiting for the first upload's callbacks, so the progress messages of
        // both lists overwrite the same loading dialog.
        QNUtil.GeneralStart(this, photoArrayList1, new QNCallBack() {
            @Override
            public void PicSucceed(List<QNCallBackData> qnCallBackData) {
                integerList.add(1);
                List<AttachInfo> integralAttachList = new ArrayList<>();
                for (int i = 0; i < qnCallBackData.size(); i++) {
                    integralAttachList.add(new AttachInfo(1, qnCallBackData.get(i).getPath()));
                }
                weeklyMonthlyPostDt.setPortfolioAttachList(integralAttachList);
                // Same completion check as in the moment callback; whichever success arrives
                // second calls CallBack.
                if (integerList.size() >= 2 && !integerList.contains(0)) {
                    CallBack();
                } else if (integerList.contains(0)) {
                    DismissDialog();
                }
            }

            @Override
            public void VidSucceed(List<QNVideoCallBackData> qnVideoCallBackData) {
            }

            @Override
            public void AllSucceed(List<QNAllCallBackData> qnAllCallBackData) {

            }

            @Override
            public void failure(String failed) {
                integerList.add(0);
                DismissDialog();
                ShowDialog("作品集上传失败!", JBaseTipActivity.ShowType.FAIL);
            }

            @Override
            public void PicProgress(int img) {
                ShowDialog("正在上传第" + img + "张作品集", JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
            }

            @Override
            public void VideoProgress(String title, double percent) {
            }
        });
    }

    /**
     * Returns the edited entry under "Data" and its position under "DataPosition" with result code
     * 1001, then closes. Reached only when there were no photos to upload or when every upload
     * started for this save succeeded.
     */
    private void CallBack() {
        Intent data = new Intent();
        data.putExtra("Data", weeklyMonthlyPostDt);
        data.putExtra("DataPosition", position);
        setResult(1001, data);
        finish();
    }

}
