/*
 * Shows and edits the day's records for a class on one selected date, across six swipeable pages:
 * meals, water and milk, nap, washing, temperature and push status. The selected page sets
 * dailyType. getDailyDetail sends dailyType with the day's zero time and routes the reply to one
 * Redefine or RedeDrinking method, which turns the per-student list into that page's adapter or
 * custom widget. Single edits from list items go through updateStudentDaily. Batch popups return
 * their lists through onActivityResult, and those lists go to updateDailyBatchAPi, which always
 * refetches; single updates refetch only when isRefresh is true. YMD and currentTime hold the
 * date, dailyType the page, and dailyID the last reply's record that batch uploads target.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Daily;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evlavan.skbaselibrary.data.Daily.LavatoryList;
import com.evlavan.skbaselibrary.data.Daily.Wash.BatchTimeList;
import com.evlavan.skbaselibrary.data.Daily.Wash.ContentData;
import com.evlavan.skbaselibrary.data.Daily.Wash.Daily4Data;
import com.evlavan.skbaselibrary.data.Daily.WashUpType;
import com.evlavan.skbaselibrary.data.Info.DiningInfo;
import com.evlavan.skbaselibrary.data.Info.DrinkInfo;
import com.ixrizo.staticpage.Data.Info.SleepInfo;
import com.evlavan.skbaselibrary.data.Info.TemperatureInfo;
import com.evlavan.skbaselibrary.util.DensityUtil;
import com.evlavan.skbaselibrary.util.Resources;
import com.ixrizo.FiveTo.util.SharedPreferencesUtil;
import com.evlavan.skbaselibrary.util.Time;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.DailyApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Batch.UpDataDailyBatch;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Batch.UpDataDailyBatchJson;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Batch.UpDataDailyBatchMode;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Batch.UpDataDailyBatchType;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Daily_getDetail;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.StuDailyList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.UpDataStudentDaily;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.WashUp.WashStuList;
import com.ixrizo.FiveTo.ui.a_Home.Login;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Analysis.DailyAnalysis;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Analysis.DailyDiningAnalysis;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Analysis.DailyType;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Daily.Configure.DailySleepDialogConfigure;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseTipGeneralActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.ShowDialogCallBack;
import com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter.DiningAdapter;
import com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter.DiningData;
import com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter.DrinkAdapter;
import com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter.DrinkAdapterData;
import com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter.DrinkAdapterItemData;
import com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter.NapAdapter;
import com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter.NapData;
import com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter.TempAdapter;
import com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter.TempAdapterData;
import com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter.TempAdapterItemData;
import com.ixrizo.FiveTo.widget.Dialog.PublicChooseStudent.ChooseStudentBottomSheetPublic;
import com.ixrizo.FiveTo.widget.Dialog.PublicChooseStudent.StudentBean;
import com.ixrizo.FiveTo.widget.Pagelet.InnerItemOnclickListener;
import com.ixrizo.PanelDialog.PanelDialog;
import com.ixrizo.SkDialog.DailyDialog.AttendanceDialog;
import com.ixrizo.SkDialog.DailyDialog.BatchDiningData;
import com.ixrizo.SkDialog.DailyDialog.BatchDiningPopup;
import com.ixrizo.SkDialog.DailyDialog.BatchDrinkData;
import com.ixrizo.SkDialog.DailyDialog.BatchDrinkPopup;
import com.ixrizo.SkDialog.DailyDialog.BatchSleepData;
import com.ixrizo.SkDialog.DailyDialog.BatchSleepPopup;
import com.ixrizo.SkDialog.DailyDialog.BatchTempData;
import com.ixrizo.SkDialog.DailyDialog.BatchTempPopup;
import com.ixrizo.SkDialog.DailyDialog.BatchTimeListPopup;
import com.ixrizo.SkDialog.DailyDialog.BatchWashListPopup;
import com.ixrizo.SkDialog.DailyDialog.BatchWashSelectChildAdapterData;
import com.ixrizo.SkDialog.DailyDialog.DailyDialog;
import com.ixrizo.SkDialog.DailyDialog.DailySleepDialog;
import com.ixrizo.SkDialog.DailyDialog.DailySleepDialogTime;
import com.ixrizo.SkDialog.DailyDialog.DrinkMode;
import com.ixrizo.SkRecycleView.XRecyclerView;
import com.ixrizo.SkRecycleView.divider.XHorizontalDividerItemDecoration;
import com.ixrizo.Xpopup.XPopup;
import com.ixrizo.Xpopup.enums.PopupAnimation;
import com.ixrizo.skcustom.DailyPush.Bean.PushAllData;
import com.ixrizo.skcustom.DailyPush.Bean.PushContentData;
import com.ixrizo.skcustom.DailyPush.Bean.PushContentDataItem;
import com.ixrizo.skcustom.DailyPush.Bean.PushLeftData;
import com.ixrizo.skcustom.DailyPush.Bean.PushRowData;
import com.ixrizo.staticpage.Data.Info.StudentInfo;
import com.ixrizo.skcustom.DailyPush.DailyPushWeight;
import com.ixrizo.skcustom.DailyWash4.DailyWashWeight;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The lint suppression covers the switch statements on R.id values in the item listeners, which
 * that lint check flags. Loading, success and failure feedback for each request comes from the
 * base activity's ShowDialog, DismissDialog and onFailure. The base hooks initView, initWidget,
 * listener and post build the screen below.
 */
@SuppressLint("NonConstantResourceId")
public class DailyActivity extends JBaseTipGeneralActivity {

    //时间
    private String YMD = "";
    /**
     * Start of the selected day as the parsed yyyy-MM-dd value divided by 1000. It is sent as
     * zeroTime by getDailyDetail and send, and passed to the nap statistics screen. initView and
     * dateUpdated always set it together with YMD, so the two never describe different days.
     */
    private Long currentTime;

    //头部
    private QMUITopBar qmuiTopBar;
    /**
     * Shows YMD. Its click listener in initWidget is empty, so tapping the date does nothing.
     */
    private TextView title_time;
    /**
     * left and right step the date back or forward one day and reload. icon is visible only on the
     * nap and wash pages, where it opens their settings screens.
     */
    private ImageView left, right, icon;

    //tabLayout与ViewPage
    private SlidingTabLayout slidingTabLayout;
    /**
     * Paired with slidingTabLayout in initWidget. Its onPageSelected listener sets dailyType and
     * starts loads when the page changes by swipe or by tab.
     */
    private ViewPager viewPager;
    /**
     * The order of these titles must match the ContentPage positions, the dailyType mapping in
     * both tab listeners, and the branches of getPageView. getCount returns this array's length,
     * so adding a title adds a pager page.
     */
    private String[] Titles = {"进餐", "喝水&奶", "午睡", "盥洗", "测温", "推送"};
    /**
     * Assigned inside initPagerAdapter as a side effect of building the adapter that is handed to
     * the pager.
     */
    private PagerAdapter pagerAdapter;

    //是否更新全部数据
    private boolean isUpdateAll = false;

    //日报类型
    private Integer dailyType;
    /**
     * Record ID from the most recent successful detail reply, whichever page asked for it. It
     * stays null until the first reply. onActivityResult and ShowBatchDining pass it to
     * UpDataDailyBatch.Builder as the target of batch uploads.
     */
    private Integer dailyID;

    /**
     * onActivityResult picks its branch by comparing resultCode with these five values, so each
     * batch popup has to finish with its matching code for its data to be uploaded.
     */
    private static final int BATCH_DINING = 10100;  //批量进餐回调标识
    private static final int BATCH_DRINK = 10101;  //批量喝水喝奶回调标识
    private static final int BATCH_TEMP = 10102;    //批量测温回调标识
    private static final int BATCH_NAP = 10103;    //批量午睡回调标识
    private static final int BATCH_WASH = 10104;    //批量盥洗回调标识

    //日志详情自定义控件
    private DailyWashWeight dailyWashWeight;
    /**
     * Bound in getPushView when the push page is built, and filled by RedefinePush. The tap
     * listener and the batch push button read the student list from it.
     */
    private DailyPushWeight dailyPushWeight;

    //盥洗类型
    private List<WashUpType> washUpTypes;

    //启动睡眠记录设置的启动器
    private ActivityResultLauncher<Intent> startActivityLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only result code 1 from the sleep settings screen shows the success tip. Any
                    // other code, including a back press, returns silently.
                    if (result.getResultCode() == 1) {
                        ShowDialog("设置成功,请编辑一条睡觉记录看看吧!", ShowType.SUCCESS, ShowTime.TWO);
                    }
                }
            }
    );

    /**
     * Maps pager positions 0 to 5 to the six page kinds in Titles order. getPageView compares
     * positions to pick which layout to inflate.
     */
    public static enum ContentPage {
        Item1(0),  //进餐
        Item2(1),  //饮水喝奶
        Item3(2),  //午眠
        Item4(3),  //盥洗
        Item5(4),  //测温
        Item6(5);   //推送

        /**
         * Any position outside 0..5 falls back to Item1, so an unexpected index shows the meal
         * page rather than failing.
         */
        public static ContentPage getPage(int Position) {
            switch (Position) {
                case 0:
                    return Item1;
                case 1:
                    return Item2;
                case 2:
                    return Item3;
                case 3:
                    return Item4;
                case 4:
                    return Item5;
                case 5:
                    return Item6;
                default:
                    return Item1;
            }
        }

        /**
         * The same index the page has in the pager and in Titles.
         */
        private final int position;

        ContentPage(int pos) {
            position = pos;
        }

        public int getPosition() {
            return position;
        }
    }

    /**
     * Builds the pager adapter and also stores it in pagerAdapter. Page views are inflated fresh
     * in instantiateItem and detached in destroyItem. When a page is rebuilt, its recycler view
     * and adapter fields are replaced by the new ones.
     */
    private PagerAdapter initPagerAdapter() {
        return (pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return Titles.length;
            }

            // Position goes through getPage to a page kind. getPageView inflates the layout and
            // also creates that page's adapter or widget field, so listeners that read
            // diningadapter, napAdapter and the others depend on their page having been
            // instantiated first.
            @Override
            public Object instantiateItem(final ViewGroup container, int position) {
                ContentPage item = ContentPage.getPage(position);
                View view = getPageView(item);
                container.addView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            // Every page is reported as changed, so a data set change makes the pager destroy and
            // recreate each page view. This rebinds the adapter fields to new objects.
            @Override
            public int getItemPosition(Object object) {
                // 返回POSITION_NONE可以刷新adapter，返回POSITION_UNCHANGED则不能刷新adapter
                return POSITION_NONE;
            }

            // instantiateItem returns the page view itself as its key, so a view matches its key
            // only when they are the same object.
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
    }

    //长按，点击条目按钮的事件
    private InnerItemOnclickListener itemOnclickListener = new InnerItemOnclickListener() {
        // Handles taps on the five meal buttons of a row. For a signed-in student, diningDialog
        // gets meal type 1 to 5 in button order and that button's current value. Otherwise the
        // student gets a prompt whose callback opens the attendance dialog.
        @SuppressLint("NonConstantResourceId")
        @Override
        public void OnClick(int positionID, final View v) {
            // positionID indexes diningadapter's current list, so it must be within that list. The
            // sign-in flag comes from RedefineDining's isSignIn mapping.
            if (diningadapter.getList().get(positionID).isSingIn()) {
                switch (v.getId()) {
                    case R.id.breaker:
                        diningDialog(v, 1, positionID, diningadapter.getBreakerButton(positionID));
                        break;
                    case R.id.breakfast:
                        diningDialog(v, 2, positionID, diningadapter.getBreakfastButton(positionID));
                        break;
                    case R.id.lunch:
                        diningDialog(v, 3, positionID, diningadapter.getLunchButton(positionID));
                        break;
                    case R.id.snack:
                        diningDialog(v, 4, positionID, diningadapter.getSnackButton(positionID));
                        break;
                    case R.id.dinner:
                        diningDialog(v, 5, positionID, diningadapter.getDinnerButton(positionID));
                        break;
                }
            } else {
                // After the tip, setSignMessage with ButtonType 1 and ButtonStatus 1 offers to
                // record arrival. The dialog starts at the current time in seconds.
                ShowDialog(diningadapter.getStudentName(positionID) + "还未到校\n\n" + "请设置出勤", ShowType.NOTHING, ShowTime.ONE, new ShowDialogCallBack() {
                    @Override
                    public void method() {
                        setSignMessage(v, diningadapter.getDailyID(positionID), diningadapter.getStudentID(positionID),
                                Time.getTimeInSecond(), "是否设置" + diningadapter.getStudentName(positionID) + "到校记录？",
                                diningadapter.getStudentName(positionID), 1, 1);
                    }
                });
            }
        }

        // A long press asks to cancel the pressed meal. There is no sign-in check here;
        // diningCancelDialog does nothing when the stored value is -1, the value meaning that meal
        // has no record.
        @Override
        public void onLongClick(int positionID, View view) {
            switch (view.getId()) {
                case R.id.breaker:
                    diningCancelDialog(1, positionID, diningadapter.getBreakerButton(positionID));
                    break;
                case R.id.breakfast:
                    diningCancelDialog(2, positionID, diningadapter.getBreakfastButton(positionID));
                    break;
                case R.id.lunch:
                    diningCancelDialog(3, positionID, diningadapter.getLunchButton(positionID));
                    break;
                case R.id.snack:
                    diningCancelDialog(4, positionID, diningadapter.getSnackButton(positionID));
                    break;
                case R.id.dinner:
                    diningCancelDialog(5, positionID, diningadapter.getDinnerButton(positionID));
                    break;
            }
        }
    };

    //点击、长按午睡条目的事件
    private InnerItemOnclickListener napListener = new InnerItemOnclickListener() {
        // IsSleep sends status 1 and NoSleep status 0 to showSleepDialog for signed-in students.
        // Others get the tip followed by the attendance dialog, as on the meal page.
        @Override
        public void OnClick(int positionID, View v) {
            // napAdapter's sign-in flag comes from RedefineSleep, which sets it from isSignIn
            // equal to 1.
            if (napAdapter.getIsSingIn(positionID)) {
                switch (v.getId()) {
                    case R.id.IsSleep:
                        showSleepDialog(positionID, v, 1);
                        break;
                    case R.id.NoSleep:
                        showSleepDialog(positionID, v, 0);
                        break;
                }
            } else {
                ShowDialog(napAdapter.getRealName(positionID) + "还未到校\n\n" + "请设置出勤", ShowType.NOTHING, ShowTime.ONE, new ShowDialogCallBack() {
                    @Override
                    public void method() {
                        setSignMessage(v, napAdapter.getDailyID(positionID), napAdapter.getStudentID(positionID),
                                Time.getTimeInSecond(), "是否设置" + napAdapter.getRealName(positionID) + "到校记录？",
                                napAdapter.getRealName(positionID), 1, 1);
                    }
                });
            }
        }

        // For signed-in students, Type -1 makes getUpDataStudentDaily send status -1 with blank
        // times, which cancels the nap record. Not signed-in students get the attendance path
        // instead.
        @Override
        public void onLongClick(int position, View v) {
            if (napAdapter.getIsSingIn(position)) {
                showDailySleepDialog(position, v, -1, "取消睡觉记录提示", "是否取消\t" + napAdapter.getRealName(position) + "小朋友\t\t" + "睡觉记录？");
            } else {
                ShowDialog(napAdapter.getRealName(position) + "还未到校\n\n" + "请设置出勤", ShowType.NOTHING, ShowTime.ONE, new ShowDialogCallBack() {
                    @Override
                    public void method() {
                        setSignMessage(v, napAdapter.getDailyID(position), napAdapter.getStudentID(position),
                                Time.getTimeInSecond(), "是否设置" + napAdapter.getRealName(position) + "到校记录？",
                                napAdapter.getRealName(position), 1, 1);
                    }
                });
            }
        }
    };

    /**
     * Receives the lists returned by the batch popups. resultCode picks the branch, and data must
     * be present for any branch that matches. Each branch turns the returned list into one
     * UpDataDailyBatchJson per student, keyed by student ID and a type string. It then sends them
     * against dailyID in ADDED mode through updateDailyBatchAPi, which reloads the page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (BATCH_DINING == resultCode) {
            // batchDiningType is the meal number that ShowQMUIBottomSheet stored as sheet position
            // plus one, defaulting to 0 if absent. Each row's value is that student's chosen
            // dining number. For example, lunch picked at position 2 sends type "3".
            Integer batchDiningType = data.getIntExtra("batchDiningType", 0);
            List<BatchDiningData> batchDiningData = data.getParcelableArrayListExtra("batchDiningData");
            List<UpDataDailyBatchJson> upDataDailyBatchJsonList = new ArrayList<>();
            for (int i = 0; i < batchDiningData.size(); i++) {
                BatchDiningData batchDiningData1 = batchDiningData.get(i);
                upDataDailyBatchJsonList.add(new UpDataDailyBatchJson
                        .Builder(batchDiningData1.getStudentInfo().getStudentID(), batchDiningType.toString())
                        .setValue(batchDiningData1.getDiningInfo().getDiningNumber().toString())
                        .build()
                );
            }
            // One DINING batch carries every selected student for the single chosen meal type.
            updateDailyBatchAPi(new UpDataDailyBatch
                    .Builder(dailyID)
                    .setUpdateType(UpDataDailyBatchType.DINING)
                    .setUpdateMode(UpDataDailyBatchMode.ADDED)
                    .setUpdateJson(upDataDailyBatchJsonList)
                    .build());
        } else if (BATCH_DRINK == resultCode) {
            // The drink type defaults to 1 and goes into every row as the type string. Each row
            // carries the quantity as value and the drink time as time.
            List<BatchDrinkData> batchDrinkData = data.getParcelableArrayListExtra("batchDrinkData");
            Integer batchDrinkType = data.getIntExtra("batchDrinkType", 1);
            List<UpDataDailyBatchJson> upDataDailyBatchJsonList = new ArrayList<>();
            for (int i = 0; i < batchDrinkData.size(); i++) {
                BatchDrinkData batchDrinkData1 = batchDrinkData.get(i);
                upDataDailyBatchJsonList.add(new UpDataDailyBatchJson
                        .Builder(batchDrinkData1.getStudentInfo().getStudentID(), batchDrinkType.toString())
                        .setValue(batchDrinkData1.getDrinkInfo().getDrinkQuantity().toString())
                        .setTime(batchDrinkData1.getDrinkInfo().getDrinkTime().toString())
                        .build()
                );
            }
            // Type 1 uploads as DRINK_WATER. Any other value, for example 2, uploads as
            // DRINK_MILk.
            updateDailyBatchAPi(new UpDataDailyBatch
                    .Builder(dailyID)
                    .setUpdateType(batchDrinkType == 1 ? UpDataDailyBatchType.DRINK_WATER : UpDataDailyBatchType.DRINK_MILk)
                    .setUpdateMode(UpDataDailyBatchMode.ADDED)
                    .setUpdateJson(upDataDailyBatchJsonList)
                    .build());
        } else if (BATCH_TEMP == resultCode) {
            // Temperature rows have an empty type string, and the value is the reading. For
            // example, 36.5f becomes "36.5".
            List<BatchTempData> batchTempData = data.getParcelableArrayListExtra("batchTempData");
            List<UpDataDailyBatchJson> upDataDailyBatchJsonList = new ArrayList<>();
            for (int i = 0; i < batchTempData.size(); i++) {
                BatchTempData batchTempData1 = batchTempData.get(i);
                upDataDailyBatchJsonList.add(new UpDataDailyBatchJson
                        .Builder(batchTempData1.getStudentInfo().getStudentID(), "")
                        .setValue(batchTempData1.getTemperatureInfo().getTemperatureValue().toString())
                        .build()
                );
            }
            updateDailyBatchAPi(new UpDataDailyBatch
                    .Builder(dailyID)
                    .setUpdateType(UpDataDailyBatchType.TEMP)
                    .setUpdateMode(UpDataDailyBatchMode.ADDED)
                    .setUpdateJson(upDataDailyBatchJsonList)
                    .build());
        } else if (BATCH_NAP == resultCode) {
            List<BatchSleepData> batchNapData = data.getParcelableArrayListExtra("batchNapData");
            // SleepType defaults to 0. In each row, -1 becomes type "0" and every other value
            // becomes "1". The start time goes into time and the end time into value, not the
            // other way around.
            Integer sleepType = data.getIntExtra("SleepType", 0);
            List<UpDataDailyBatchJson> upDataDailyBatchJsonList = new ArrayList<>();
            for (int i = 0; i < batchNapData.size(); i++) {
                BatchSleepData batchNapData1 = batchNapData.get(i);
                upDataDailyBatchJsonList.add(new UpDataDailyBatchJson
                        .Builder(batchNapData1.getStudentInfo().getStudentID(), String.valueOf(sleepType == -1 ? 0 : 1))
                        .setTime(Resources.setValue(batchNapData1.getSleepInfo().getStartTime().toString(), "").toString())
                        .setValue(Resources.setValue(batchNapData1.getSleepInfo().getEndTime().toString(), "").toString())
                        .build()
                );
            }
            updateDailyBatchAPi(new UpDataDailyBatch
                    .Builder(dailyID)
                    .setUpdateType(UpDataDailyBatchType.SLEEP)
                    .setUpdateMode(UpDataDailyBatchMode.ADDED)
                    .setUpdateJson(upDataDailyBatchJsonList)
                    .build());
        } else if (BATCH_WASH == resultCode) {
            // Wash rows use the chosen lavatory ID as their type string, and batchTime is always
            // "1".
            List<BatchWashSelectChildAdapterData> batchWashData = data.getParcelableArrayListExtra("WashData");
            List<UpDataDailyBatchJson> upDataDailyBatchJsonList = new ArrayList<>();
            for (int i = 0; i < batchWashData.size(); i++) {
                BatchWashSelectChildAdapterData batchWashData1 = batchWashData.get(i);
                // A non-zero batch number identifies one of the day's wash slots and sends a blank
                // time. Batch number 0 is the custom entry appended by getBatchTimeList, and it
                // sends the student's own time instead. Either way the batch number is sent as
                // value.
                upDataDailyBatchJsonList.add(new UpDataDailyBatchJson
                        .Builder(batchWashData1.getStudentInfo().getStudentID(), String.valueOf(batchWashData1.getWashUpType().getLavatoryID()))
                        .setTime(batchWashData1.getLavatoryBatchNumber() != 0 ? "" : batchWashData1.getTime().toString())
                        .setValue(String.valueOf(batchWashData1.getLavatoryBatchNumber()))
                        .setBatchTime("1")
                        .build()
                );
            }
            updateDailyBatchAPi(new UpDataDailyBatch
                    .Builder(dailyID)
                    .setUpdateType(UpDataDailyBatchType.WASH)
                    .setUpdateMode(UpDataDailyBatchMode.ADDED)
                    .setUpdateJson(upDataDailyBatchJsonList)
                    .build());
        }
    }

    /**
     * Sets the screen to today. YMD gets today's yyyy-MM-dd text and currentTime is derived from
     * it. The dailyType of 2 matches tab 0, the meal page, which is shown first.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        //日志类型默认进餐
        currentTime = Time.string2Long(YMD = Time.getTimeInString("yyyy-MM-dd"), "yyyy-MM-dd") / 1000;
        // Must match the tab selected by setCurrentTab(0) in initWidget. Otherwise the first load
        // in post would fetch a type the visible page does not render.
        dailyType = 2;
        //获取控件
        qmuiTopBar = findViewById(R.id.TopBar);
        title_time = findViewById(R.id.title_time);   //显示时间
        title_time.setText(YMD);
        left = findViewById(R.id.left);               //左箭头
        right = findViewById(R.id.right);             //右箭头
        icon = findViewById(R.id.icon);               //设置图标
        // Hidden because the meal page is first. Only the nap and wash selections in listener make
        // it visible.
        icon.setVisibility(View.GONE);
        slidingTabLayout = findViewById(R.id.mSlidingTabLayout);
        viewPager = findViewById(R.id.mViewPager);
    }

    /**
     * Wires the header and the pager. The adapter must be on the pager before
     * slidingTabLayout.setViewPager reads its pages and binds the titles, so these steps run in
     * this order.
     */
    @Override
    protected void initWidget() {
        // The date label's click handler is empty, so tapping the date has no effect.
        title_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Type 2 moves one day back. The current page is then reloaded for the new currentTime.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateUpdated(2);
                getDailyDetail();
            }
        });
        // Type 1 moves one day forward. The reload uses whatever dailyType is selected.
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateUpdated(1);
                getDailyDetail();
            }
        });
        // The icon can only be tapped on tabs 2 and 3, because the tab listeners hide it
        // elsewhere.
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nap settings open through the result launcher so its success tip can show. Wash
                // settings (tab 3) open with plain startActivity and return nothing here.
                if (slidingTabLayout.getCurrentTab() == 2) {
                    //显示睡眠记录设置
                    Intent intent = new Intent(DailyActivity.this, DailySleepDialogConfigure.class);
                    startActivityLaunch.launch(intent);
                } else if (slidingTabLayout.getCurrentTab() == 3) {
                    //显示盥洗配置
                    Intent intent = new Intent(DailyActivity.this, DailyTemplate.class);
                    startActivity(intent);
                }
            }
        });
        // initPagerAdapter both returns the adapter and stores it in pagerAdapter.
        viewPager.setAdapter(initPagerAdapter());
        // Titles is passed explicitly, so the tab labels come from the array rather than from the
        // adapter.
        slidingTabLayout.setViewPager(viewPager, Titles);
        slidingTabLayout.setCurrentTab(0);
    }

    /**
     * 日期切换,type：1代表向右,2代表向左
     */
    private void dateUpdated(int type) {
        // Steps through YMD in calendar days rather than adding seconds to currentTime.
        // Calendar.add rolls the month or year over, so the last day of a month plus one gives the
        // first day of the next month.
        Calendar c = Calendar.getInstance();
        c.setTime(Time.string2Date(YMD, "yyyy-MM-dd"));
        // A type other than 1 or 2 leaves the day unchanged, but YMD, currentTime and the label
        // are still rewritten.
        if (type == 1) {
            c.add(Calendar.DAY_OF_MONTH, 1);
        } else if (type == 2) {
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        // YMD is formatted back to yyyy-MM-dd, and currentTime is then derived from that text.
        // This keeps both on the same day as initView does.
        YMD = Time.date2String(c.getTime(), "yyyy-MM-dd");
        // Later getDailyDetail and send calls read currentTime, so it has to be updated before the
        // caller reloads.
        currentTime = Time.string2Long(YMD, "yyyy-MM-dd") / 1000;
        title_time.setText(YMD);
    }

    /**
     * Registers the back button and the tab and page listeners that keep dailyType in step with
     * the visible page.
     */
    @Override
    protected void listener() {
        // The back image button added to the top bar closes the activity.
        qmuiTopBar.addLeftImageButton(R.mipmap.back1, R.id.id_Left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Maps the tab index to dailyType: 0 to 2 for meals, 1 to 5 for drinks, 2 to 1 for nap, 3
        // to 3 for wash, 4 to 4 for temperature and 5 to -1 for push. The settings icon shows only
        // for nap and wash. No fetch starts here; the pager's onPageSelected does the same mapping
        // and then loads.
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    dailyType = 2;
                    icon.setVisibility(View.GONE);
                } else if (position == 1) {
                    dailyType = 5;
                    icon.setVisibility(View.GONE);
                } else if (position == 2) {
                    dailyType = 1;
                    icon.setVisibility(View.VISIBLE);
                } else if (position == 3) {
                    dailyType = 3;
                    icon.setVisibility(View.VISIBLE);
                } else if (position == 4) {
                    dailyType = 4;
                    icon.setVisibility(View.GONE);
                } else if (position == 5) {
                    dailyType = -1;
                    icon.setVisibility(View.GONE);
                }
            }

            // Tapping the tab that is already selected reloads its page for the current day.
            @Override
            public void onTabReselect(int position) {
                getDailyDetail();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Repeats the tab mapping, so swipes and tab taps leave dailyType and the icon in the
            // same state before any load starts.
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    dailyType = 2;
                    icon.setVisibility(View.GONE);
                } else if (position == 1) {
                    dailyType = 5;
                    icon.setVisibility(View.GONE);
                } else if (position == 2) {
                    dailyType = 1;
                    icon.setVisibility(View.VISIBLE);
                } else if (position == 3) {
                    dailyType = 3;
                    icon.setVisibility(View.VISIBLE);
                } else if (position == 4) {
                    dailyType = 4;
                    icon.setVisibility(View.GONE);
                } else if (position == 5) {
                    dailyType = -1;
                    icon.setVisibility(View.GONE);
                }
                // The wash page first loads the wash-up type list into washUpTypes, then the
                // detail, so RedefineWashUp can hand the types to the widget. A null type reply
                // dismisses the loading dialog without fetching the detail.
                if (position == 3) {
                    ShowDialog(null, ShowType.LOADING, ShowTime.NULL);
                    RequestParams requestParams = new RequestParams();
                    // The request parameters are empty, so the type list does not depend on the
                    // selected day.
                    DailyApi.typeList(requestParams, new ResponseCallback() {
                        @Override
                        public void onSuccess(@Nullable Object responseObj) {
                            DismissDialog();
                            if (responseObj != null) {
                                // Unchecked cast of the reply into the shared washUpTypes list,
                                // which later wash replies reuse until the next wash page
                                // selection replaces it.
                                washUpTypes = (List<WashUpType>) responseObj;
                                getDailyDetail();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull OkHttpException failure) {
                            DismissDialog();
                            // The base activity's onFailure shows the error for the type-list
                            // request.
                            DailyActivity.super.onFailure(failure);
                        }
                    });
                } else {
                    getDailyDetail();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    protected int getContentLayoutResId() {
        // Layout that holds the top bar, date arrows, tab strip and pager found in initView.
        return R.layout.daily2;
    }

    /**
     * Initial load, using the dailyType 2 set in initView; posted to the pager, which runs it
     * after its first layout has built the pages the reply fills.
     */
    @Override
    protected void post() {
        viewPager.post(this::getDailyDetail);
    }

    /**
     * 判断一下类型给它显示到界面上
     */
    private View getPageView(ContentPage item) {
        // Stays null only if no branch matches. getPage always returns one of the six kinds, so
        // one branch always runs.
        View view = null;
        /**
         * 进餐
         */
        if (item.getPosition() == ContentPage.Item1.getPosition()) {
            view = LayoutInflater.from(DailyActivity.this).inflate(R.layout.daily_dining_activity, null, false);
            getDiningView(view);
        }
        /**
         * 喝水&奶
         */
        else if (item.getPosition() == ContentPage.Item2.getPosition()) {
            view = LayoutInflater.from(DailyActivity.this).inflate(R.layout.daily_drink_activity, null, false);
            getDrinkingView(view);
        }
        /**
         * 午睡
         */
        else if (item.getPosition() == ContentPage.Item3.getPosition()) {
            view = LayoutInflater.from(DailyActivity.this).inflate(R.layout.daily_nap_activity, null, false);
            getNapView(view);
        }
        /**
         * 盥洗,Content View4Wash
         */
        else if (item.getPosition() == ContentPage.Item4.getPosition()) {
            view = LayoutInflater.from(DailyActivity.this).inflate(R.layout.daily_wash_up, null, false);
            getWashUp(view);
        }
        /**
         * 测温
         */
        else if (item.getPosition() == ContentPage.Item5.getPosition()) {
            view = LayoutInflater.from(DailyActivity.this).inflate(R.layout.daily_temperature_activity, null, false);
            getTemperature(view);
        }
        /**
         * 推送
         */
        else if (item.getPosition() == ContentPage.Item6.getPosition()) {
            view = LayoutInflater.from(DailyActivity.this).inflate(R.layout.daily_push_activity, null, false);
            getPushView(view);
        }
        return view;
    }

    /**
     * Shows the attendance dialog for one student. On confirm with ButtonType 1 it sends a
     * sign-in: the dialog's chosen time when ButtonStatus is 1, or 0 otherwise. It then reloads.
     * Other ButtonType values do nothing on confirm; every caller here passes 1 and 1.
     */
    private void setSignMessage(View view, Integer DailyID, String studentId, long Time, String Message, String Name, int ButtonType, int ButtonStatus) {
        AttendanceDialog dialog = new AttendanceDialog(view.getContext(),
                Time, Message, Name, ButtonType).setOnSureListener(new AttendanceDialog.OnSure() {
            @Override
            public void onSure(long availableTime) {
                // isUpdateAll is set before the upload; nothing in this class reads it.
                if (ButtonType == 1) {
                    //设置到校
                    isUpdateAll = true;
                    UpDataStudentDaily upDataStudentDaily = new UpDataStudentDaily(DailyID, studentId);
                    // Only signInTime is set besides the two IDs, so updateStudentDaily sends just
                    // dailyID, studentID and signInTime, plus any field the constructor fills.
                    if (ButtonStatus == 1) {
                        upDataStudentDaily.setSignInTime(availableTime);
                    } else {
                        upDataStudentDaily.setSignInTime(0L);
                    }
                    updateStudentDaily(upDataStudentDaily, true);
                }
            }
        });

        // Shows the dialog through an XPopup builder, shifted 50 upward, with the top
        // slide-and-fade animation used by the other record dialogs.
        new XPopup.Builder(view.getContext())
                .offsetY(-50)
                .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                .asCustom(dialog).show();

        dialog.show();
    }

    /**
     * Meal list view, replaced each time the meal page is inflated.
     */
    private XRecyclerView dining;
    /**
     * Meal row adapter. The item listeners, the batch sheet and RedefineDining all read it, so the
     * meal page must be built before they run.
     */
    private DiningAdapter diningadapter;

    /**
     * 进餐布局部分  初始化进餐view
     */
    private void getDiningView(View viewDining) {
        // The three header buttons open meal statistics, the batch cancel sheet and the batch add
        // sheet.
        TextView tvDiningCount = viewDining.findViewById(R.id.tv_dining_count);//查看进餐数统计
        TextView disBatch = viewDining.findViewById(R.id.tv_dining_disBatch);  //取消批量进餐设置
        TextView batch = viewDining.findViewById(R.id.tv_dining_batch);        //批量进餐设置
        dining = viewDining.findViewById(R.id.dining_recyclerView);
        //设置刷新
        dining.setPullRefreshEnabled(true);
        // Only pull-to-refresh is enabled; load-more is off because each reply holds the whole
        // class.
        dining.setLoadingMoreEnabled(false);
        dining.setRefreshProgressStyle(22);
        // Pull-to-refresh reloads the detail for the current dailyType. It calls reset on the list
        // right away instead of waiting for the reply.
        dining.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //更新数据
                getDailyDetail();
                // Runs while the request is still in flight. The loading dialog, not the list
                // header, shows progress.
                dining.reset();
            }

            @Override
            public void onLoadMore() {

            }
        });
        //设置界面样式
        dining.setLayoutManager(new LinearLayoutManager(MainApplication.getContext()) {
            // Rows default to full width and wrapped height when the adapter's views give no
            // layout params.
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });

        // Thin light-grey dividers between rows, set up the same way on every list page.
        dining.addItemDecoration(new XHorizontalDividerItemDecoration.Builder(MainApplication.getContext())
                .size(3)
                .color(Color.parseColor("#F6F6F6"))
                .build());
        // A plain click from the adapter reloads the page. Button taps and long presses inside
        // rows go to itemOnclickListener.
        diningadapter = new DiningAdapter(DailyActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDailyDetail();
                dining.reset();
            }
        }, itemOnclickListener);
        dining.setAdapter(diningadapter);
        // Opens meal statistics, passing the DINING type so the analysis screen knows which data
        // to show.
        tvDiningCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getJBaseContent(), DailyDiningAnalysis.class);
                intent.putExtra("DailyAnalysisType", new DailyType(UpDataDailyBatchType.DINING));
                startActivity(intent);
            }
        });
        // Cancel options follow meal order. The picked position 0 to 4 reaches ShowBatchDining
        // with SelectMode false.
        disBatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local array hides the Titles field inside the listener. Its five entries
                // map to meal types 1 to 5 by position.
                String[] Titles = {"取消早餐", "取消上午点心", "取消午餐", "取消下点点心", "取消晚餐"};
                ShowQMUIBottomSheet(view, Titles, false);
            }
        });
        // Add options follow the same meal order. SelectMode true opens BatchDiningPopup with
        // position plus one as the meal type.
        batch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 0 is breakfast, through position 4 for dinner, matching diningDialog's
                // mealPeriod order.
                String[] Titles = {"添加早餐", "添加上午点心", "添加午餐", "添加下午点心", "添加晚餐"};
                ShowQMUIBottomSheet(view, Titles, true);
            }
        });
    }

    /**
     * 批量修改进餐内容的底部选择框
     */
    private void ShowQMUIBottomSheet(View view, String[] titles, boolean SelectMode) {
        // Builds a centred, draggable list sheet with a cancel button. Item positions equal
        // indexes in titles, because addItem appends them in array order.
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);
        builder
                .setGravityCenter(true)//设置居中
                .setSkinManager(QMUISkinManager.defaultInstance(view.getContext()))//设置皮肤
                .setTitle("选择批量修改的内容")
                //设置取消按钮
                .setAddCancelBtn(true)
                //设置可以拖动
                .setAllowDrag(true)
                //不显示右侧选中标记
                .setNeedRightMark(false)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        // In add mode the popup gets the tapped label, the meal type (position
                        // plus one) and the signed-in students still missing that meal. Its result
                        // returns through onActivityResult with BATCH_DINING.
                        if (SelectMode) {
                            Bundle bundle = new Bundle();
                            bundle.putString("batchDiningTypeName", tag);
                            bundle.putInt("batchDiningType", position + 1);
                            // DiningTransitionNew always returns an ArrayList, so the cast for the
                            // bundle holds.
                            bundle.putParcelableArrayList("batchDiningData", (ArrayList<? extends Parcelable>) DiningTransitionNew(position, diningadapter.getDiningDataData()));
                            new PanelDialog.Builder(DailyActivity.this)
                                    .setDraggable(true)
                                    .setFullPanel(true)
                                    .setOutsideTouchable(true)
                                    .setPanelFragmentBuilder(BatchDiningPopup.newBuilder(bundle)).show();
                        } else {
                            // Cancel mode opens the student chooser, listing students who already
                            // have that meal recorded.
                            ShowBatchDining(position, tag);
                        }
                        dialog.dismiss();
                    }
                });
        // Items are added in the array's order, so the listener's position lines up with the
        // caller's meal order.
        for (String title : titles) {
            builder.addItem(title);
        }
        builder.build().show();
    }

    /**
     * For meal index Position, returns a BatchDiningData for each signed-in student whose record
     * for that meal is empty. For example, with three signed-in students of whom one already has
     * lunch, Position 2 yields two entries. A null list gives an empty result.
     */
    private List<BatchDiningData> DiningTransitionNew(int Position, List<DiningData> diningDataList) {
        List<BatchDiningData> batchDiningData = new ArrayList<>();
        if (diningDataList != null) {
            for (int i = 0; i < diningDataList.size(); i++) {
                if (diningDataList.get(i).isSingIn()) {
                    BatchDiningData batchDiningData1 = getBatchDiningData(Position, diningDataList.get(i));
                    if (batchDiningData1 != null) {
                        batchDiningData.add(batchDiningData1);
                    }
                }
            }
        }
        return batchDiningData;
    }

    /**
     * Scans the student's meal list for the entry whose diningType equals Position plus one. It
     * returns that entry paired with the student when its number is null or -1. It returns null
     * when the meal is already recorded, the type is missing, or the list is null or empty.
     */
    private BatchDiningData getBatchDiningData(int Position, DiningData diningData) {
        if (diningData != null) {
            if (diningData.getDiningList() != null && diningData.getDiningList().size() > 0) {
                for (int j = 0; j < diningData.getDiningList().size(); j++) {
                    DiningInfo data = diningData.getDiningList().get(j);
                    if (data != null) {
                        // Meal types in records start at 1 while sheet positions start at 0. For
                        // example, position 0 matches diningType 1.
                        if (data.getDiningType() == Position + 1) {
                            // A number of null or -1 counts as not yet eaten, so the student is
                            // offered for the batch add.
                            if (data.getDiningNumber() == null || data.getDiningNumber() == -1) {
                                BatchDiningData batchDiningData = new BatchDiningData();
                                batchDiningData.setStudentInfo(diningData.getStudentInfo());
                                batchDiningData.setDiningInfo(data);
                                return batchDiningData;//找到对应的饭点了，返回学生信息就成
                            }
                            // Stops at the first entry of the right type once it is found
                            // recorded, so later duplicates of that type are never considered.
                            break;//当前饭点已经设置了
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 批量设置饭点
     */
    private void ShowBatchDining(int Position, String Tag) {
        // Opens the student chooser, built with argument 1, titled with the tapped label and
        // listing students from DiningTransition. On confirm the checked students become DINING
        // rows with meal type Position plus one and no value, sent against dailyID in ADDED mode.
        ChooseStudentBottomSheetPublic chooseStudentBottomSheetPublic = new ChooseStudentBottomSheetPublic(1)
                .setTitleHint(Tag).setData(DiningTransition(Position, diningadapter.getDiningDataData()))
                .setOnClickSureListener(new ChooseStudentBottomSheetPublic.OnClickSureListener() {
                    @Override
                    public void onSure(List<StudentBean> studentBeans) {
                        // Only checked beans are kept. If none are checked, an empty row list is
                        // still sent.
                        List<Integer> list = new ArrayList<>();
                        for (int i = 0; i < studentBeans.size(); i++) {
                            if (studentBeans.get(i).isCheck()) {
                                list.add(studentBeans.get(i).getId());
                            }
                        }
                        List<UpDataDailyBatchJson> upDataDailyBatchJsonList = new ArrayList<>();
                        // Each row carries the student ID as text and the meal number as its type,
                        // for example "3" for lunch. It sets no value.
                        for (int k = 0; k < list.size(); k++) {
                            upDataDailyBatchJsonList.add(new UpDataDailyBatchJson
                                    .Builder(list.get(k).toString(), String.valueOf(Position + 1))
                                    .build());
                        }
                        // Uses the same DINING type and ADDED mode as the add popup; only the rows
                        // differ.
                        updateDailyBatchAPi(new UpDataDailyBatch
                                .Builder(dailyID)
                                .setUpdateType(UpDataDailyBatchType.DINING)
                                .setUpdateMode(UpDataDailyBatchMode.ADDED)
                                .setUpdateJson(upDataDailyBatchJsonList)
                                .build());
                    }
                });
        chooseStudentBottomSheetPublic.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Lists signed-in students whose meal at index Position is already recorded, using getStudent
     * with Mode false. Others are skipped, and a null list gives an empty result.
     */
    private List<StudentBean> DiningTransition(int Position, List<DiningData> diningDataList) {
        List<StudentBean> studentBeans = new ArrayList<>();
        if (diningDataList != null) {
            for (int i = 0; i < diningDataList.size(); i++) {
                if (diningDataList.get(i).isSingIn()) {
                    StudentBean studentBean = getStudent(Position, false, diningDataList.get(i));
                    if (studentBean != null) {
                        studentBeans.add(studentBean);
                    }
                }
            }
        }
        return studentBeans;
    }

    /**
     * Reads the meal list by Position directly, not by diningType. It therefore needs each
     * student's list ordered by meal type with one entry per meal and at least Position plus one
     * entries.
     */
    private StudentBean getStudent(int Position, boolean Mode, DiningData diningData) {
        // Mode true keeps meals still at -1, Mode false keeps meals set to any other value. Both
        // return the bean from getStudentBean, or null.
        if (Mode) {// 只选取没进餐的饭点
            if (diningData.getDiningList().get(Position).getDiningNumber() == -1) {
                return getStudentBean(diningData);
            }
        } else {// 只选取已进餐的饭点
            if (diningData.getDiningList().get(Position).getDiningNumber() != -1) {
                return getStudentBean(diningData);
            }
        }
        return null;
    }

    /**
     * Copies the present student fields into an unchecked bean. Absent fields keep the bean's
     * defaults.
     */
    private StudentBean getStudentBean(DiningData diningData) {
        StudentBean studentBean = new StudentBean();
        studentBean.setCheck(false);
        if (diningData.getStudentInfo() != null) {
            if (diningData.getStudentInfo().getStudentID() != null) {
                // Integer.valueOf throws NumberFormatException when the student ID text is not a
                // whole number.
                studentBean.setId(Integer.valueOf(diningData.getStudentInfo().getStudentID()));
            }
            if (diningData.getStudentInfo().getRealName() != null) {
                studentBean.setName(diningData.getStudentInfo().getRealName());
            }
            if (diningData.getStudentInfo().getHeadImgUrl() != null) {
                studentBean.setHeadimgurl(diningData.getStudentInfo().getHeadImgUrl());
            }
            if (diningData.getStudentInfo().getSex() != null) {
                studentBean.setSex(diningData.getStudentInfo().getSex());
            }
        }
        return studentBean;
    }


    /**
     * 设置或更改进餐记录
     * <p>
     * 输入type:1/2/3/4/5（早餐、早点、午餐、午点、晚餐）
     * <p>
     * 输入num:选中的num
     */
    private void diningDialog(View view, int type, int positionID, float num) {
        // type must be 1 to 5, since mealPeriod is read at type - 1 and any other value falls
        // outside the array.
        String[] mealPeriod = {"早餐", "早点", "午餐", "午点", "晚餐"};
        String[] mealUse = {"添加", "修改"};
        // DailyDialog opens with num as its current selection, so an existing meal starts at its
        // recorded amount.
        DailyDialog dialog = new DailyDialog(view.getContext(), num);
        // num of -1 picks the add wording, any other value the modify wording. For example, type 3
        // with num -1 gives the add-lunch title.
        dialog.setTitle(mealUse[num == -1 ? 0 : 1] + mealPeriod[type - 1] + "提示")//type是从1开始，所以要减一
                .setContent("是否" + mealUse[num != -1 ? 1 : 0] + "\t" + diningadapter.getStudentName(positionID) + "小朋友\t" + mealPeriod[type - 1] + "记录?")
                .setOnSureListener(new DailyDialog.OnSure() {
                    @Override
                    public void onSure(float selectNm) {
                        // Updates the row's button first so the choice shows before the request
                        // returns. updateStudentDaily runs without refresh, so the list is not
                        // reloaded on success.
                        setStatus(type, positionID, selectNm);
                        UpDataStudentDaily upDataStudentDaily = new UpDataStudentDaily(diningadapter.getDailyID(positionID), diningadapter.getStudentID(positionID));
                        upDataStudentDaily.setDailyType(2);
                        // A hand-built one-element JSON array. For example, type 2 with selection
                        // 1.0f gives diningType "2" and diningNumber "1.0", plus the current time
                        // from Time.getTimeInSecond2 and an empty imgUrl.
                        upDataStudentDaily.setUpdateJson("[{\"diningType\":\"" + type + "\",\"diningNumber\":\"" + selectNm + "\",\"diningTime\":\"" + Time.getTimeInSecond2() + "\",\"imgUrl\":\"\"}]");
                        updateStudentDaily(upDataStudentDaily);
                    }
                });

        new XPopup.Builder(view.getContext())
                .offsetY(-50)
                .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                .asCustom(dialog).show();
    }

    /**
     * 数据同步
     */
    private void setStatus(int type, int positionID, float num) {
        // Types 1 to 5 select the button setters in the same order as the meal click handler. Any
        // other type changes nothing.
        switch (type) {
            case 1:
                diningadapter.setBreakerButton(positionID, num);
                break;
            case 2:
                diningadapter.setBreakfastButton(positionID, num);
                break;
            case 3:
                diningadapter.setLunchButton(positionID, num);
                break;
            case 4:
                diningadapter.setSnackButton(positionID, num);
                break;
            case 5:
                diningadapter.setDinnerButton(positionID, num);
                break;
        }
    }

    /**
     * Only meals with a recorded value get the cancel prompt. Long pressing a meal still at -1
     * does nothing.
     */
    private void diningCancelDialog(int type, int positionID, float num) {
        // -1 is the empty-meal value that diningDialog and getBatchDiningData also test for.
        if (num != -1) {
            String[] mealPeriod = {"早餐", "早点", "午餐", "午点", "晚餐"};
            showMessageDialog("取消" + mealPeriod[type - 1] + "提示", "是否取消\t" + diningadapter.getStudentName(positionID) + "小朋友\t" + mealPeriod[type - 1] + "？", type, positionID);
        }
    }

    /**
     * Plain confirm dialog. The destructive-styled confirm clears the meal locally and on the
     * server; the other action only closes the dialog.
     */
    private void showMessageDialog(String title, String Content, int type, final int positionID) {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle(title)
                .setMessage(Content)
                .setSkinManager(QMUISkinManager.defaultInstance(this))
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // Resets the button to -1 before uploading, so the row looks empty at
                        // once. Like diningDialog, the upload does not trigger a reload.
                        setStatus(type, positionID, -1);
                        UpDataStudentDaily upDataStudentDaily = new UpDataStudentDaily(diningadapter.getDailyID(positionID), diningadapter.getStudentID(positionID));
                        upDataStudentDaily.setUpdateJson("[{\"diningType\":\"" + type + "\",\"diningNumber\":\"" + -1 + "\",\"diningTime\":\"" + Time.getTimeInSecond2() + "\",\"imgUrl\":\"\"}]");
                        upDataStudentDaily.setDailyType(2);
                        // Replaces the record ID with row 0's ID. RedefineDining gives every row
                        // the reply's dailyID, so this is the same value the row itself holds.
                        upDataStudentDaily.setDailyID(diningadapter.getDailyID(0));
                        updateStudentDaily(upDataStudentDaily);
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Rebuilds meal rows from a detail reply. Each student gets one DiningData with the reply's
     * dailyID, student info, meal list, usability and sign-in flag. A null reply sets a null list
     * on the adapter, and an empty student list sets an empty one.
     */
    private void RedefineDining(Daily_getDetail daily_getDetail) {
        if (daily_getDetail != null) {
            List<DiningData> diningDataList = new ArrayList<>();
            if (daily_getDetail.getStuDailyList() != null && daily_getDetail.getStuDailyList().size() != 0) {
                for (int i = 0; i < daily_getDetail.getStuDailyList().size(); i++) {
                    DiningData diningData = new DiningData();
                    if (daily_getDetail.getDailyID() != null) {
                        diningData.setDailyID(daily_getDetail.getDailyID());
                    }
                    if (daily_getDetail.getStuDailyList().get(i).getStudentInfo() != null) {
                        diningData.setStudentInfo(daily_getDetail.getStuDailyList().get(i).getStudentInfo());
                    }
                    if (daily_getDetail.getStuDailyList().get(i).getDiningList() != null && daily_getDetail.getStuDailyList().get(i).getDiningList().size() != 0) {
                        diningData.setDiningList(daily_getDetail.getStuDailyList().get(i).getDiningList());
                    }
                    // Usable only when not pushed, signed in, and not signed out. For example,
                    // isPush 0, isSignIn 1 and isSignOut 0 gives true, while isSignOut 1 gives
                    // false. If any of the three flags is null, usable keeps its default.
                    if (daily_getDetail.getStuDailyList().get(i).getIsPush() != null && daily_getDetail.getStuDailyList().get(i).getIsSignIn() != null && daily_getDetail.getStuDailyList().get(i).getIsSignOut() != null) {
                        if (daily_getDetail.getStuDailyList().get(i).getIsPush() == 1) {
                            diningData.setUsable(false);
                        } else {
                            if (daily_getDetail.getStuDailyList().get(i).getIsSignIn() != 1) {
                                diningData.setUsable(false);
                            } else {
                                if (daily_getDetail.getStuDailyList().get(i).getIsSignOut() != 1) {
                                    diningData.setUsable(true);
                                } else {
                                    diningData.setUsable(false);
                                }
                            }
                        }
                    }
                    // The sign-in flag is set independently of usable, and it is what
                    // itemOnclickListener checks before opening meal dialogs.
                    if (daily_getDetail.getStuDailyList().get(i).getIsSignIn() != null) {
                        if (daily_getDetail.getStuDailyList().get(i).getIsSignIn() == 1) {
                            diningData.setSingIn(true);
                        } else {
                            diningData.setSingIn(false);
                        }
                    }
                    diningDataList.add(diningData);
                }
            }
            // Replaces the whole list at once, including rows the user had changed locally through
            // setStatus.
            diningadapter.setListAll(diningDataList);
        } else {
            // A null reply, as in getDailyDetail's -6 failure branch, hands the adapter a null
            // list.
            diningadapter.setListAll(null);
        }
    }

    /**
     * Drink list view. It is found through the ID temp_recyclerView inside the drink layout.
     */
    private XRecyclerView drink_recyclerView;
    /**
     * Drink adapter. The batch button, both item listeners and RedeDrinking read it.
     */
    private DrinkAdapter drinkAdapter;

    /**
     * 初始化喝水喝奶view
     */
    private void getDrinkingView(View viewDrining) {
        // The drink layout reuses the list ID temp_recyclerView. Lookups are scoped to
        // viewDrining, so it does not clash with the temperature page.
        drink_recyclerView = viewDrining.findViewById(R.id.temp_recyclerView);
        TextView tv_drink_water_count = viewDrining.findViewById(R.id.tv_drink_water_count);//查看喝水统计
        TextView tv_drink_milk_count = viewDrining.findViewById(R.id.tv_drink_milk_count);//查看喝奶统计
        TextView tv_drink_batch = viewDrining.findViewById(R.id.tv_drink_batch);        //批量喝水&奶设置
        tv_drink_water_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getJBaseContent(), DailyAnalysis.class);
                intent.putExtra("DailyAnalysisType", new DailyType(UpDataDailyBatchType.DRINK_WATER));
                startActivity(intent);
            }
        });
        tv_drink_milk_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getJBaseContent(), DailyAnalysis.class);
                intent.putExtra("DailyAnalysisType", new DailyType(UpDataDailyBatchType.DRINK_MILk));
                startActivity(intent);
            }
        });
        // Opens BatchDrinkPopup with defaults: the current time, quantity 150, water mode, and the
        // signed-in students from DrinkTransitionNew. It also passes the value from
        // DensityUtil.getHeightPixels. The result returns with BATCH_DRINK.
        tv_drink_batch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Default drink time is now, in seconds, from Time.getTimeInSecond.
                bundle.putLong("Time", Time.getTimeInSecond());
                bundle.putInt("DrinkQuantity", 150);
                bundle.putSerializable("batchDrinkTypeName", DrinkMode.WATER);
                // DrinkTransitionNew returns null when the adapter has no rows, so the bundle then
                // carries a null list.
                bundle.putParcelableArrayList("batchDrinkData", (ArrayList<? extends Parcelable>) DrinkTransitionNew(drinkAdapter.getData()));
                new PanelDialog.Builder(DailyActivity.this)
                        .setDraggable(true)
                        .setFullPanel(true)
                        .setOutsideTouchable(true)
                        .setPanelFragmentBuilder(BatchDrinkPopup.newBuilder(bundle, DensityUtil.getHeightPixels(view.getContext()))).show();
            }
        });
        //设置刷新
        drink_recyclerView.setPullRefreshEnabled(true);
        drink_recyclerView.setLoadingMoreEnabled(false);
        drink_recyclerView.setRefreshProgressStyle(22);
        drink_recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //更新数据
                getDailyDetail();
                drink_recyclerView.reset();
            }

            @Override
            public void onLoadMore() {

            }
        });
        //设置界面样式
        drink_recyclerView.setLayoutManager(new LinearLayoutManager(MainApplication.getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });

        drink_recyclerView.addItemDecoration(new XHorizontalDividerItemDecoration.Builder(MainApplication.getContext())
                .size(3)
                .color(Color.parseColor("#F6F6F6"))
                .build());
        drinkAdapter = new DrinkAdapter(viewDrining.getContext());
        // A long press on drink item itemPosition of row position asks to delete it. Not signed-in
        // students get the attendance prompt instead.
        drinkAdapter.setOnLongListener(new DrinkAdapter.OnLongListener() {
            @Override
            public void OnSure(int position, int itemPosition) {
                if (drinkAdapter.getIsSingIn(position)) {
                    final DailySleepDialog dialog = new DailySleepDialog(viewDrining.getContext());
                    dialog.setTitle("删除喝水&奶记录").setContent("是否删除\t" + drinkAdapter.getRealName(position) + "小朋友\t\t" + "的记录？").setCallBack(new DailySleepDialog.OnCallBack() {
                        @Override
                        public void OnSure() {
                            // Both IDs come from the adapter row, so the row must still exist when
                            // the dialog is confirmed.
                            UpDataStudentDaily upDataStudentDaily = new UpDataStudentDaily(drinkAdapter.getData().get(position).getDailyId(), drinkAdapter.getData().get(position).getStudentInfo().getStudentID());
                            // Deletion sends the drink's ID with value "-1" and empty remark and
                            // time, for example [{"id":"12","value":"-1","remark":"","time":""}].
                            upDataStudentDaily.setUpdateJson("[{\"id\":\"" + drinkAdapter.getData().get(position).getDrinkAdapterItemData().get(itemPosition).getDrinkID() + "\"," + "\"value\":\"" + -1 + "\"," + "\"remark\":\"" + "" + "\"," + "\"time\":\"" + "" + "\"}]");
                            upDataStudentDaily.setDailyType(5);
                            updateStudentDaily(upDataStudentDaily);
                            // Removes the item locally after starting the upload. With no reload,
                            // the list shows the removal even before the server replies.
                            drinkAdapter.removeData(position, itemPosition);
                        }
                    });
                    //显示
                    new XPopup.Builder(viewDrining.getContext())
                            .offsetY(-50)
                            .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                            .asCustom(dialog)
                            .show();
                } else {
                    ShowDialog(drinkAdapter.getRealName(position) + "还未到校\n\n" + "请设置出勤", ShowType.NOTHING, ShowTime.ONE, new ShowDialogCallBack() {
                        @Override
                        public void method() {
                            setSignMessage(viewDrining, drinkAdapter.getData().get(position).getDailyId(), drinkAdapter.getData().get(position).getStudentInfo().getStudentID(),
                                    Time.getTimeInSecond(), "是否设置" + drinkAdapter.getRealName(position) + "到校记录？",
                                    drinkAdapter.getRealName(position), 1, 1);
                        }
                    });
                }
            }
        });
        // Enable comes from the adapter. When true, the drink fields it reports are uploaded and
        // the page reloads. When false, the student is treated as not arrived and sent to the
        // attendance prompt.
        drinkAdapter.setOnDrinkListener(new DrinkAdapter.OnDrinkListener() {
            @Override
            public void OnCallBack(boolean Enable, int position, String Id, String Type, String Value, String time) {
                if (Enable) {
                    UpDataStudentDaily upDataStudentDaily = new UpDataStudentDaily(drinkAdapter.getData().get(position).getDailyId(), drinkAdapter.getData().get(position).getStudentInfo().getStudentID());
                    // One JSON object from the adapter's strings. For example, Id "12", Type "1",
                    // Value "150" and a time give
                    // [{"id":"12","type":"1","value":"150","remark":"","time":...}] with an empty
                    // remark.
                    upDataStudentDaily.setUpdateJson("[{\"id\":\"" + Id + "\"," + "\"type\":\"" + Type + "\"," + "\"value\":\"" + Value + "\"," + "\"remark\":\"" + "" + "\"," + "\"time\":\"" + time + "\"}]");
                    upDataStudentDaily.setDailyType(5);
                    // Refreshes after saving so the new or changed drink appears with its server
                    // ID.
                    updateStudentDaily(upDataStudentDaily, true);
                } else {
                    ShowDialog(drinkAdapter.getRealName(position) + "还未到校\n\n" + "请设置出勤", ShowType.NOTHING, ShowTime.ONE, new ShowDialogCallBack() {
                        @Override
                        public void method() {
                            setSignMessage(viewDrining, drinkAdapter.getData().get(position).getDailyId(), drinkAdapter.getData().get(position).getStudentInfo().getStudentID(),
                                    Time.getTimeInSecond(), "是否设置" + drinkAdapter.getRealName(position) + "到校记录？",
                                    drinkAdapter.getRealName(position), 1, 1);
                        }
                    });
                }
            }
        });
        drink_recyclerView.setAdapter(drinkAdapter);
    }

    /**
     * Builds batch entries for signed-in students, each preset to quantity 150 and type 1. A null
     * or empty input returns null rather than an empty list.
     */
    private List<BatchDrinkData> DrinkTransitionNew(List<DrinkAdapterData> drinkAdapterData) {
        if (drinkAdapterData != null && drinkAdapterData.size() > 0) {
            List<BatchDrinkData> batchDrinkData = new ArrayList<>();
            for (int i = 0; i < drinkAdapterData.size(); i++) {
                DrinkAdapterData allData = drinkAdapterData.get(i);
                // isEarly holds RedeDrinking's sign-in flag, so only students marked isSignIn 1
                // are offered.
                if (allData.isEarly()) {
                    BatchDrinkData data = new BatchDrinkData();
                    data.setStudentInfo(allData.getStudentInfo());
                    DrinkInfo drinkInfo = new DrinkInfo();
                    drinkInfo.setDrinkQuantity(150);
                    data.setDrinkInfo(drinkInfo);
                    data.setType(1);
                    batchDrinkData.add(data);
                }
            }
            return batchDrinkData;
        }
        // Callers put this result straight into the bundle, so the popup can receive null.
        return null;
    }

    /**
     * Builds drink rows from a reply. Only students whose drink list is non-null get a row. The
     * adapter is replaced only when the reply has students, so a null reply or an empty list
     * leaves the previous rows showing.
     */
    private void RedeDrinking(Daily_getDetail daily_getDetail) {
        if (daily_getDetail != null) {
            // The record ID, sign-in flag and student info are copied per row before the drink
            // items.
            if (daily_getDetail.getStuDailyList() != null && daily_getDetail.getStuDailyList().size() > 0) {
                List<DrinkAdapterData> drinkAdapterData = new ArrayList<>();
                for (int i = 0; i < daily_getDetail.getStuDailyList().size(); i++) {
                    DrinkAdapterData data = new DrinkAdapterData();
                    if (daily_getDetail.getStuDailyList().get(i).getIsSignIn() != null) {
                        if (daily_getDetail.getStuDailyList().get(i).getIsSignIn() == 1) {
                            data.setEarly(true);
                        } else {
                            data.setEarly(false);
                        }
                    }
                    if (daily_getDetail.getDailyID() != null) {
                        data.setDailyId(daily_getDetail.getDailyID());
                    }
                    if (daily_getDetail.getStuDailyList().get(i).getStudentInfo() != null) {
                        data.setStudentInfo(daily_getDetail.getStuDailyList().get(i).getStudentInfo());
                    }
                    List<DrinkAdapterItemData> drinkAdapterItemData = new ArrayList<>();
                    if (daily_getDetail.getStuDailyList().get(i).getDrinkInfo() != null) {
                        List<DrinkInfo> drinkInfos = daily_getDetail.getStuDailyList().get(i).getDrinkInfo();
                        for (int k = 0; k < drinkInfos.size(); k++) {
                            DrinkAdapterItemData drinkAdapterItemData1 = new DrinkAdapterItemData();
                            drinkAdapterItemData1.setDrinkID(Resources.setValue(drinkInfos.get(k).getDrinkID(), 0));
                            drinkAdapterItemData1.setDrinkType(Resources.setValue(drinkInfos.get(k).getDrinkType(), 0));
                            drinkAdapterItemData1.setDrinkQuantity(Resources.setValue(drinkInfos.get(k).getDrinkQuantity(), 0));
                            drinkAdapterItemData1.setDrinkTime(Resources.setValue(drinkInfos.get(k).getDrinkTime(), 0L));
                            // Each item's usable flag is true only when the student is signed in
                            // and not signed out. It also needs isPush to be null or not 1. For
                            // example, isSignIn 1, isSignOut 0 and isPush null gives true.
                            if (daily_getDetail.getStuDailyList().get(i).getIsSignIn() == 1) {
                                if (daily_getDetail.getStuDailyList().get(i).getIsSignOut() != 1) {
                                    if (daily_getDetail.getStuDailyList().get(i).getIsPush() == null || daily_getDetail.getStuDailyList().get(i).getIsPush() != 1) {
                                        drinkAdapterItemData1.setUsable(true);
                                    } else {
                                        drinkAdapterItemData1.setUsable(false);
                                    }
                                } else {
                                    drinkAdapterItemData1.setUsable(false);
                                }
                            } else {
                                drinkAdapterItemData1.setUsable(false);
                            }
                            drinkAdapterItemData.add(drinkAdapterItemData1);
                        }
                        data.setDrinkAdapterItemData(drinkAdapterItemData);
                        // The row is added inside the drink-list check, which is why students
                        // without a list are left out.
                        drinkAdapterData.add(data);
                    }
                }
                // Swaps in the new rows; this line is not reached for a null reply or an empty
                // student list.
                drinkAdapter.setData(drinkAdapterData);
            }
        }
    }

    /**
     * Nap list view, rebuilt with the nap page.
     */
    private XRecyclerView nap;
    /**
     * Nap adapter. napListener, the batch dialogs and RedefineSleep read it, and it is only
     * created once the nap page is built.
     */
    private NapAdapter napAdapter;

    /**
     * 初始化午睡view
     */
    private void getNapView(View ViewNap) {
        TextView tv_nap_count = ViewNap.findViewById(R.id.tv_nap_count);//查看睡眠统计
        TextView tv_nap_BatchDis = ViewNap.findViewById(R.id.tv_nap_disBatch);  //撤销批量睡觉
        TextView tv_nap_Batch = ViewNap.findViewById(R.id.tv_nap_Batch);  //批量睡觉
        nap = ViewNap.findViewById(R.id.nap_recyclerView);
        //设置刷新
        nap.setPullRefreshEnabled(true);
        nap.setLoadingMoreEnabled(false);
        nap.setRefreshProgressStyle(22);
        nap.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //更新数据
                getDailyDetail();
                nap.reset();
            }

            @Override
            public void onLoadMore() {

            }
        });
        //设置界面样式
        nap.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        nap.addItemDecoration(new XHorizontalDividerItemDecoration.Builder(this)
                .size(3)
                .color(Color.parseColor("#F6F6F6"))
                .build());
        // napListener handles both taps and long presses on the sleep buttons.
        napAdapter = new NapAdapter(this, napListener);
        nap.setAdapter(napAdapter);
        // Opens nap statistics for the selected day by passing currentTime.
        tv_nap_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DailyActivity.this, DailySiestaStatistics.class);
                intent.putExtra("currentTime", currentTime);
                startActivity(intent);
            }
        });
        //撤销批量睡觉
        tv_nap_BatchDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode -1 opens the batch popup with DialogType -1 for cancelling.
                showBatchSleepDialog(-1);
            }
        });
        //批量睡觉
        tv_nap_Batch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 0 opens the add popup, with or without times depending on the saved
                // DailySleepDialog preference.
                showBatchSleepDialog(0);
            }
        });
    }

    /**
     * Asks for confirmation before recording a nap status for one signed-in student.
     */
    private void showSleepDialog(int Position, View view, int Type) {
        if (napAdapter.getIsSingIn(Position)) {
            // Type 0 records "did not sleep" through a plain confirm. Type 1 uses the time-picking
            // dialog when the saved DailySleepDialog preference is 2, seeded with the row's
            // current start and end. Otherwise it uses a plain confirm that sends blank times.
            if (Type == 0) {
                //未睡
                showDailySleepDialog(Position, view, Type, "添加未睡记录", "是否设置\t" + napAdapter.getRealName(Position) + "\t\t" + "未睡记录？");
            } else {
                //已睡
                if (SharedPreferencesUtil.getInt(DailyActivity.this, "DailySleepDialog") == 2) {
                    //可以修改时间
                    DailySleepDialogTime dialog = new DailySleepDialogTime(view.getContext()).setName(napAdapter.getRealName(Position))
                            .setStartTime(napAdapter.getSleepList(Position).getStartTime() != null ? napAdapter.getSleepList(Position).getStartTime() : null)
                            .setEndTime(napAdapter.getSleepList(Position).getEndTime() != null ? napAdapter.getSleepList(Position).getEndTime() : null)
                            .setCallBack(new DailySleepDialogTime.OnCallBack() {
                                @Override
                                public void OnSure(long StartTime, long EndTime) {
                                    // The picked start and end go into the JSON with status 1, and
                                    // the page reloads on success.
                                    updateStudentDaily(getUpDataStudentDaily(Position, Type, StartTime, EndTime), true);
                                }
                            });
                    new XPopup.Builder(view.getContext())
                            .offsetY(-50)
                            .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                            .asCustom(dialog).show();
                } else {
                    // Without the time preference, the plain confirm sends status 1 with empty
                    // start and end.
                    showDailySleepDialog(Position, view, Type, "添加已睡记录", "是否设置\t" + napAdapter.getRealName(Position) + "\t\t" + "已睡记录？");
                }
            }
        } else {
            // The student list handlers already check sign-in, so this plain tip with no
            // attendance callback only shows when called directly.
            ShowDialog(napAdapter.getRealName(Position) + "还未到校\n\n" + "请先去设置出勤", ShowTime.TWO);
        }
    }

    /**
     * Shows a confirm dialog whose OK sends a nap update without times and reloads. Type -1
     * cancels; 0 or 1 sets that status.
     */
    private void showDailySleepDialog(int Position, View view, int Type, String title, final String content) {
        DailySleepDialog dialog = new DailySleepDialog(view.getContext())
                .setTitle(title).setContent(content).setCallBack(new DailySleepDialog.OnCallBack() {
                    @Override
                    public void OnSure() {
                        // Passing null times makes getUpDataStudentDaily write empty startTime and
                        // endTime strings.
                        updateStudentDaily(getUpDataStudentDaily(Position, Type, null, null), true);
                    }
                });

        new XPopup.Builder(view.getContext())
                .offsetY(-50)
                .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                .asCustom(dialog).show();
    }

    /**
     * Builds a nap update (dailyType 1) for the row's sleep record ID. For example, Type 1 with
     * StartTime 100 and EndTime 200 gives status "1", startTime "100" and endTime "200". Null
     * times become empty strings.
     */
    private UpDataStudentDaily getUpDataStudentDaily(int Position, int Type, Long StartTime, Long EndTime) {
        UpDataStudentDaily upDataStudentDaily = new UpDataStudentDaily(napAdapter.getDailyID(Position), napAdapter.getStudentID(Position));
        upDataStudentDaily.setDailyType(1);
        // Type -1 is the cancel case: status "-1" with both times blank, whatever times were
        // passed.
        if (Type != -1) {
            upDataStudentDaily.setUpdateJson("[{\"id\":\"" + napAdapter.getSleepTimeID(Position) + "\",\"status\":\"" + Type + "\",\"startTime\":\"" + (StartTime == null ? "" : StartTime) + "\",\"endTime\":\"" + (EndTime == null ? "" : EndTime) + "\"}]");
        } else {
            upDataStudentDaily.setUpdateJson("[{\"id\":\"" + napAdapter.getSleepTimeID(Position) + "\",\"status\":\"" + -1 + "\",\"startTime\":\"" + "" + "\",\"endTime\":\"" + "" + "\"}]");
        }
        return upDataStudentDaily;
    }

    /**
     * 批量睡觉
     */
    private void showBatchSleepDialog(int Mode) {
        // Sets DialogType and optional default times in the bundle that the popup and
        // SleepTransitionNew both read.
        Bundle bundle = new Bundle();
        if (Mode == 0) {
            // Preference value 2 turns on timed entries. The defaults are built by
            // Time.getTimeInSecond3 from 12, 30, 0 and from 14, 30, 0.
            if (SharedPreferencesUtil.getInt(DailyActivity.this, "DailySleepDialog") == 2) {
                //带时间的Dialog
                bundle.putInt("DialogType", 0);
                bundle.putLong("StartTime", Time.getTimeInSecond3(12, 30, 0));
                bundle.putLong("EndTime", Time.getTimeInSecond3(14, 30, 0));
            } else {
                //不带时间的Dialog
                bundle.putInt("DialogType", 1);
            }
        } else {
            // Every Mode except 0 opens with DialogType -1, which shows the cancel popup.
            bundle.putInt("DialogType", -1);
        }
        // SleepTransitionNew reads StartTime and EndTime from this same bundle, so those keys must
        // be put first. When they are absent, Bundle.getLong returns 0, so untimed entries start
        // at 0.
        bundle.putParcelableArrayList("batchSleepData", (ArrayList<? extends Parcelable>) SleepTransitionNew(bundle, napAdapter.getNapData()));
        new PanelDialog.Builder(DailyActivity.this).setDraggable(true).setFullPanel(true).setOutsideTouchable(true).setPanelFragmentBuilder(BatchSleepPopup.newBuilder(bundle)).show();
    }

    /**
     * Picks signed-in students whose sleep status is -1, the value RedefineSleep sets when isSleep
     * is not 1. Each pick gets start and end from the bundle. The same candidate list is built for
     * both the add and cancel popups. A null or empty input returns null.
     */
    private List<BatchSleepData> SleepTransitionNew(Bundle bundle, List<NapData> napData) {
        if (napData != null && napData.size() > 0) {
            List<BatchSleepData> batchSleepData = new ArrayList<>();
            for (int i = 0; i < napData.size(); i++) {
                NapData data1 = napData.get(i);
                if (data1.isSingIn()) {
                    // Rows whose SleepInfo has a null status are skipped. This covers students for
                    // whom RedefineSleep found no sleep record.
                    if (data1.getSleepList().getStatus() != null && data1.getSleepList().getStatus() == -1) {
                        BatchSleepData data = new BatchSleepData();
                        data.setStudentInfo(data1.getStudentInfo());
                        SleepInfo sleepInfo = new SleepInfo();
                        sleepInfo.setStartTime(bundle.getLong("StartTime"));
                        sleepInfo.setEndTime(bundle.getLong("EndTime"));
                        data.setSleepInfo(sleepInfo);
                        batchSleepData.add(data);
                    }
                }
            }
            return batchSleepData;
        }
        return null;
    }

    /**
     * Builds nap rows from a reply. A null reply gives the adapter a null list, and an empty
     * student list an empty one.
     */
    private void RedefineSleep(Daily_getDetail daily_getDetail) {
        if (daily_getDetail != null) {
            List<NapData> napDataList = new ArrayList<>();
            if (daily_getDetail.getStuDailyList() != null && daily_getDetail.getStuDailyList().size() > 0) {
                for (int i = 0; i < daily_getDetail.getStuDailyList().size(); i++) {
                    NapData data = new NapData();
                    if (daily_getDetail.getDailyID() != null) {
                        data.setDailyID(daily_getDetail.getDailyID());
                    }
                    SleepInfo sleepInfo = new SleepInfo();
                    // Only the first sleep record is used, and only when isSleep is present and
                    // the list is non-empty. Otherwise the row keeps an empty SleepInfo whose ID,
                    // times and status stay at their defaults.
                    if (daily_getDetail.getStuDailyList().get(i).getIsSleep() != null && daily_getDetail.getStuDailyList().get(i).getSleepList() != null && daily_getDetail.getStuDailyList().get(i).getSleepList().size() > 0) {
                        SleepInfo sleepInfo1 = daily_getDetail.getStuDailyList().get(i).getSleepList().get(0);
                        if (sleepInfo1 != null) {
                            if (sleepInfo1.getSleepID() != null) {
                                sleepInfo.setSleepID(sleepInfo1.getSleepID());
                            }
                            if (sleepInfo1.getAddTime() != null) {
                                sleepInfo.setAddTime(sleepInfo1.getAddTime());
                            }
                            if (sleepInfo1.getStartTime() != null) {
                                sleepInfo.setStartTime(sleepInfo1.getStartTime());
                            }
                            if (sleepInfo1.getEndTime() != null) {
                                sleepInfo.setEndTime(sleepInfo1.getEndTime());
                            }
                            // Any isSleep other than 1 forces status -1, overriding the record's
                            // own status. This is what makes the student a batch-add candidate.
                            if (daily_getDetail.getStuDailyList().get(i).getIsSleep() != 1) {
                                sleepInfo.setStatus(-1);
                            } else {
                                sleepInfo.setStatus(sleepInfo1.getStatus());
                            }
                        }
                    }
                    data.setSleepList(sleepInfo);
                    if (daily_getDetail.getStuDailyList().get(i).getStudentDailyID() != null) {
                        data.setStudentDailyID(daily_getDetail.getStuDailyList().get(i).getStudentDailyID());
                    }
                    if (daily_getDetail.getStuDailyList().get(i).getStudentInfo() != null) {
                        data.setStudentInfo(daily_getDetail.getStuDailyList().get(i).getStudentInfo());
                    }
                    // The same usability rule as meals: not pushed, signed in and not signed out.
                    // It is left at the default if any flag is null.
                    if (daily_getDetail.getStuDailyList().get(i).getIsPush() != null && daily_getDetail.getStuDailyList().get(i).getIsSignIn() != null && daily_getDetail.getStuDailyList().get(i).getIsSignOut() != null) {
                        if (daily_getDetail.getStuDailyList().get(i).getIsPush() == 1) {
                            data.setUsable(false);
                        } else {
                            if (daily_getDetail.getStuDailyList().get(i).getIsSignIn() != 1) {
                                data.setUsable(false);
                            } else {
                                if (daily_getDetail.getStuDailyList().get(i).getIsSignOut() != 1) {
                                    data.setUsable(true);
                                } else {
                                    data.setUsable(false);
                                }
                            }
                        }
                    }
                    // The sign-in and sign-out flags are stored separately from usable;
                    // napListener and SleepTransitionNew use the sign-in flag.
                    if (daily_getDetail.getStuDailyList().get(i).getIsSignIn() != null) {
                        if (daily_getDetail.getStuDailyList().get(i).getIsSignIn() == 1) {
                            data.setSingIn(true);
                        } else {
                            data.setSingIn(false);
                        }
                    }
                    if (daily_getDetail.getStuDailyList().get(i).getIsSignOut() != null) {
                        if (daily_getDetail.getStuDailyList().get(i).getIsSignOut() == 1) {
                            data.setSingOut(true);
                        } else {
                            data.setSingOut(false);
                        }
                    }
                    napDataList.add(data);
                }
            }
            // Replaces the rows in one call, discarding any local state the adapter held.
            napAdapter.setListAll(napDataList);
        } else {
            napAdapter.setListAll(null);
        }
    }

    /**
     * 初始化盥洗view
     */
    private void getWashUp(View viewWash) {
        //日志自定义控件：记录盥洗模板,自定义控件
        dailyWashWeight = viewWash.findViewById(R.id.mDailyWashWeight);
        // The widget reports a null Json for a student it treats as not arrived, which leads to
        // the attendance prompt. Otherwise the widget-built JSON is sent as a wash update
        // (dailyType 3) and the page reloads.
        dailyWashWeight.setOnDailyWashWeightCallBack(new DailyWashWeight.OnDailyWashWeightCallBack() {
            @Override
            public void OnCallBack(String Json, Integer DailyID, String StuName, String StudentId) {
                if (Json == null) {
                    ShowDialog(StuName + "还未到校\n\n" + "请设置出勤", ShowType.NOTHING, ShowTime.ONE, new ShowDialogCallBack() {
                        @Override
                        public void method() {
                            setSignMessage(viewWash, DailyID, StudentId, Time.getTimeInSecond(), "是否设置" + StuName + "到校记录？", StuName, 1, 1);
                        }
                    });
                } else {
                    UpDataStudentDaily upDataStudentDaily = new UpDataStudentDaily(DailyID, StudentId);
                    upDataStudentDaily.setUpdateJson(Json);
                    upDataStudentDaily.setDailyType(3);
                    updateStudentDaily(upDataStudentDaily, true);
                }
            }
        });
        TextView tv_wash_batch = viewWash.findViewById(R.id.tv_Wash_Batch);        //批量盥洗设置
        // Opens the wash popup with the day's slots plus a custom entry, the students
        // WashTransitionNew keeps, and the wash-up types. All three come from the widget's current
        // data, so the page must have been filled by RedefineWashUp first.
        tv_wash_batch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("batchWashList", (ArrayList<? extends Parcelable>) getBatchTimeList(dailyWashWeight.getData().getBatchTimeList()));
                bundle.putParcelableArrayList("batchWashData", (ArrayList<? extends Parcelable>) WashTransitionNew());
                bundle.putParcelableArrayList("batchWashUpType", (ArrayList<? extends Parcelable>) getWashUpType());
                new PanelDialog.Builder(DailyActivity.this).setDraggable(true).setFullPanel(true).setOutsideTouchable(true).setPanelFragmentBuilder(BatchWashListPopup.newBuilder(bundle)).show();
            }
        });
    }

    /**
     * Copies each slot's time and batch number, then always appends a custom entry with batch
     * number 0. A null input gives a list holding only the custom entry.
     */
    private List<BatchTimeListPopup> getBatchTimeList(List<BatchTimeList> data) {
        List<BatchTimeListPopup> list = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                BatchTimeList data1 = data.get(i);
                BatchTimeListPopup data2 = new BatchTimeListPopup();
                data2.setLavatoryTime(data1.getLavatoryTime());
                data2.setLavatoryBatchNumber(data1.getLavatoryBatchNumber());
                list.add(data2);
            }
        }
        // Batch number 0 is what onActivityResult reads as "send the student's own time" instead
        // of a slot.
        BatchTimeListPopup custom = new BatchTimeListPopup();
        custom.setLavatoryTime("自定义盥洗时间");
        custom.setLavatoryBatchNumber(0);
        list.add(custom);
        return list;
    }

    /**
     * Keeps students whose usable code is not 1. RedefineWashUp uses 0 for signed in, 2 for signed
     * out and 1 for not signed in, so both 0 and 2 are offered. Null or empty data returns null.
     */
    private List<ContentData> WashTransitionNew() {
        List<ContentData> contentData = dailyWashWeight.getData().getContentData();
        if (contentData != null && contentData.size() > 0) {
            List<ContentData> contentData1 = new ArrayList<>();
            for (int i = 0; i < contentData.size(); i++) {
                ContentData contentData2 = contentData.get(i);
                // For example, three students coded 0, 1 and 2 produce a two-entry list without
                // the middle one.
                if (contentData2.getUsable() != 1) {
                    contentData1.add(contentData2);
                }
            }
            return contentData1;
        }
        return null;
    }

    private List<WashUpType> getWashUpType() {
        return dailyWashWeight.getData().getWashUpTypes();
    }

    /**
     * Builds the wash widget's data: dailyID, the day's wash slots, per-student entries and the
     * wash-up types. A null reply leaves the widget showing its previous data.
     */
    private void RedefineWashUp(Daily_getDetail daily_getDetail) {
        if (daily_getDetail != null) {
            Daily4Data data4Data = new Daily4Data();
            if (daily_getDetail.getDailyID() != null) {
                data4Data.setDailyID(daily_getDetail.getDailyID());
            }
            // Slots are copied only when the reply has some. A null lavatory time becomes an empty
            // string.
            if (daily_getDetail.getBatchTimeList() != null && daily_getDetail.getBatchTimeList().size() > 0) {
                List<BatchTimeList> batchTimeList = new ArrayList<>();
                for (int i = 0; i < daily_getDetail.getBatchTimeList().size(); i++) {
                    WashStuList washStuList = daily_getDetail.getBatchTimeList().get(i);
                    BatchTimeList batchTimeList1 = new BatchTimeList();
                    if (washStuList.getLavatoryTime() != null) {
                        batchTimeList1.setLavatoryTime(daily_getDetail.getBatchTimeList().get(i).getLavatoryTime());
                    } else {
                        batchTimeList1.setLavatoryTime("");
                    }
                    // The batch number is copied as is; getBatchTimeList later adds 0 as the
                    // custom slot beside it.
                    batchTimeList1.setLavatoryBatchNumber(washStuList.getLavatoryBatchNumber());
                    batchTimeList.add(batchTimeList1);
                }
                data4Data.setBatchTimeList(batchTimeList);
            }
            if (daily_getDetail.getStuDailyList() != null && daily_getDetail.getStuDailyList().size() > 0) {
                List<ContentData> contentData = new ArrayList<>();
                for (int i = 0; i < daily_getDetail.getStuDailyList().size(); i++) {
                    StuDailyList stuDailyList = daily_getDetail.getStuDailyList().get(i);
                    ContentData data = new ContentData();
                    data.setStudentInfo(stuDailyList.getStudentInfo());
                    data.setStudentDailyID(stuDailyList.getStudentDailyID());
                    // Usable codes: 0 when signed in and not signed out, 2 when signed in and
                    // signed out, 1 when not signed in. For example, isSignIn 1 with isSignOut 1
                    // gives 2.
                    if (stuDailyList.getIsSignIn() == 1) {
                        if (stuDailyList.getIsSignOut() != 1) {
                            data.setUsable(0);
                        } else {
                            data.setUsable(2);
                        }
                    } else {
                        data.setUsable(1);
                    }
                    // The records are copied into a new list rather than handing the widget the
                    // reply's own list. A null list leaves the entry without records.
                    if (stuDailyList.getLavatoryList() != null) {
                        List<LavatoryList> lavatoryLists = new ArrayList<>();
                        for (int j = 0; j < stuDailyList.getLavatoryList().size(); j++) {
                            lavatoryLists.add(stuDailyList.getLavatoryList().get(j));
                        }
                        data.setLavatoryList(lavatoryLists);
                    }
                    contentData.add(data);
                }
                data4Data.setContentData(contentData);
                // Types loaded in onPageSelected are attached only when the reply has students and
                // the types were loaded.
                if (washUpTypes != null) {
                    data4Data.setWashUpTypes(washUpTypes);
                }
            }
            // The widget gets new data even when the student list is empty, so an empty day clears
            // the old students.
            dailyWashWeight.setData(data4Data);
        }
    }

    private XRecyclerView temp_recyclerView;
    private TempAdapter tempAdapter;

    /**
     * 初始化测温view
     */
    private void getTemperature(View viewTemp) {
        // Temperature list view inside the temperature layout.
        temp_recyclerView = viewTemp.findViewById(R.id.temp_recyclerView);
        // The temperature layout's statistics button uses the ID tv_drink_count.
        TextView tv_temp_count = viewTemp.findViewById(R.id.tv_drink_count);//查看测温统计
        TextView tv_temp_batch = viewTemp.findViewById(R.id.tv_temp_batch);        //批量测温设置
        tv_temp_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getJBaseContent(), DailyAnalysis.class);
                intent.putExtra("DailyAnalysisType", new DailyType(UpDataDailyBatchType.TEMP));
                startActivity(intent);
            }
        });
        // Opens BatchTempPopup with 36.5 as the default reading and the students from
        // TempTransitionNew. The result returns with BATCH_TEMP.
        tv_temp_batch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The default reading is repeated in TempTransitionNew, which presets each entry
                // to the same 36.5f.
                bundle.putFloat("batchTempValue", 36.5f);
                bundle.putParcelableArrayList("batchTempData", (ArrayList<? extends Parcelable>) TempTransitionNew(tempAdapter.getData()));
                new PanelDialog.Builder(DailyActivity.this).setDraggable(true).setFullPanel(true).setOutsideTouchable(true).setPanelFragmentBuilder(BatchTempPopup.newBuilder(bundle)).show();
            }
        });
        //设置刷新
        temp_recyclerView.setPullRefreshEnabled(true);
        temp_recyclerView.setLoadingMoreEnabled(false);
        temp_recyclerView.setRefreshProgressStyle(22);
        temp_recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //更新数据
                getDailyDetail();
                temp_recyclerView.reset();
            }

            @Override
            public void onLoadMore() {

            }
        });
        //设置界面样式
        temp_recyclerView.setLayoutManager(new LinearLayoutManager(MainApplication.getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });

        temp_recyclerView.addItemDecoration(new XHorizontalDividerItemDecoration.Builder(MainApplication.getContext())
                .size(3)
                .color(Color.parseColor("#F6F6F6"))
                .build());
        tempAdapter = new TempAdapter(viewTemp.getContext());
        // A long press on reading itemPosition of row position asks to delete it. Not signed-in
        // students get the attendance prompt.
        tempAdapter.setOnLongListener(new TempAdapter.OnLongListener() {
            @Override
            public void OnSure(int position, int itemPosition) {
                if (tempAdapter.getIsSingIn(position)) {
                    final DailySleepDialog dialog = new DailySleepDialog(viewTemp.getContext());
                    dialog.setTitle("删除测温记录").setContent("是否删除\t" + tempAdapter.getRealName(position) + "小朋友\t\t" + "的测温记录？").setCallBack(new DailySleepDialog.OnCallBack() {
                        @Override
                        public void OnSure() {
                            UpDataStudentDaily upDataStudentDaily = new UpDataStudentDaily(tempAdapter.getData().get(position).getDailyId(), tempAdapter.getData().get(position).getStudentInfo().getStudentID());
                            // Deletion sends the reading's ID as tempID with value "-1", for
                            // example [{"tempID":"5","value":"-1","remark":"","time":""}], as
                            // dailyType 4.
                            upDataStudentDaily.setUpdateJson("[{\"tempID\":\"" + tempAdapter.getData().get(position).getTempItemDataList().get(itemPosition).getTemperatureID() + "\"," + "\"value\":\"" + -1 + "\"," + "\"remark\":\"" + "" + "\"," + "\"time\":\"" + "" + "\"}]");
                            upDataStudentDaily.setDailyType(4);
                            updateStudentDaily(upDataStudentDaily);
                            // The reading is removed locally without a reload, in the same order
                            // as drink deletion.
                            tempAdapter.removeData(position, itemPosition);
                        }
                    });
                    new XPopup.Builder(viewTemp.getContext())
                            .offsetY(-50)
                            .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                            .asCustom(dialog)
                            .show();
                } else {
                    ShowDialog(tempAdapter.getRealName(position) + "还未到校\n\n" + "请设置出勤", ShowType.NOTHING, ShowTime.ONE, new ShowDialogCallBack() {
                        @Override
                        public void method() {
                            setSignMessage(viewTemp, tempAdapter.getDailyID(position), tempAdapter.getStudentID(position),
                                    Time.getTimeInSecond(), "是否设置" + tempAdapter.getRealName(position) + "到校记录？",
                                    tempAdapter.getRealName(position), 1, 1);
                        }
                    });
                }
            }
        });
        // When Enable is true, the reading ID and value the adapter reports are uploaded and the
        // page reloads. When false, the student gets the attendance prompt.
        tempAdapter.setOnTempListener(new TempAdapter.OnTempListener() {
            @Override
            public void OnTemp(boolean Enable, int position, String Id, String Temp) {
                if (Enable) {
                    UpDataStudentDaily upDataStudentDaily = new UpDataStudentDaily(tempAdapter.getData().get(position).getDailyId(), tempAdapter.getData().get(position).getStudentInfo().getStudentID());
                    upDataStudentDaily.setUpdateJson("[{\"tempID\":\"" + Id + "\"," + "\"value\":\"" + Temp + "\"," + "\"remark\":\"" + "" + "\"," + "\"time\":\"" + "" + "\"}]");
                    upDataStudentDaily.setDailyType(4);
                    // The reload replaces local rows with server data, including the new reading's
                    // ID.
                    updateStudentDaily(upDataStudentDaily, true);
                } else {
                    ShowDialog(tempAdapter.getRealName(position) + "还未到校\n\n" + "请设置出勤", ShowType.NOTHING, ShowTime.ONE, new ShowDialogCallBack() {
                        @Override
                        public void method() {
                            setSignMessage(viewTemp, tempAdapter.getDailyID(position), tempAdapter.getStudentID(position),
                                    Time.getTimeInSecond(), "是否设置" + tempAdapter.getRealName(position) + "到校记录？",
                                    tempAdapter.getRealName(position), 1, 1);
                        }
                    });
                }
            }
        });
        temp_recyclerView.setAdapter(tempAdapter);
    }

    /**
     * Picks signed-in students with at most four readings, each preset to 36.5. For example, a
     * student with five readings is left out. A null or empty input returns null.
     */
    private List<BatchTempData> TempTransitionNew(List<TempAdapterData> tempAdapterData) {
        if (tempAdapterData != null && tempAdapterData.size() > 0) {
            List<BatchTempData> batchTempData = new ArrayList<>();
            for (int i = 0; i < tempAdapterData.size(); i++) {
                TempAdapterData allData = tempAdapterData.get(i);
                if (allData != null) {
                    if (allData.isEarly()) {
                        // Rows without a reading list never reach this point, because RedefineTemp
                        // only adds rows that have one.
                        if (allData.getTempItemDataList().size() <= 4) {
                            BatchTempData data = new BatchTempData();
                            data.setStudentInfo(allData.getStudentInfo());
                            TemperatureInfo temperatureInfo = new TemperatureInfo();
                            temperatureInfo.setTemperatureValue(36.5f);
                            data.setTemperatureInfo(temperatureInfo);
                            batchTempData.add(data);
                        }
                    }
                }
            }
            return batchTempData;
        }
        return null;
    }

    /**
     * Builds temperature rows like RedeDrinking. Students whose temperature list is null are not
     * added, and a null reply or empty list leaves the previous rows showing.
     */
    private void RedefineTemp(Daily_getDetail daily_getDetail) {
        if (daily_getDetail != null) {
            if (daily_getDetail.getStuDailyList() != null && daily_getDetail.getStuDailyList().size() > 0) {
                List<TempAdapterData> tempAdapterData = new ArrayList<>();
                for (int i = 0; i < daily_getDetail.getStuDailyList().size(); i++) {
                    TempAdapterData data = new TempAdapterData();
                    if (daily_getDetail.getDailyID() != null) {
                        data.setDailyId(daily_getDetail.getDailyID());
                    }
                    if (daily_getDetail.getStuDailyList().get(i).getIsSignIn() != null) {
                        if (daily_getDetail.getStuDailyList().get(i).getIsSignIn() == 1) {
                            data.setEarly(true);
                        } else {
                            data.setEarly(false);
                        }
                    }
                    if (daily_getDetail.getStuDailyList().get(i).getStudentInfo() != null) {
                        data.setStudentInfo(daily_getDetail.getStuDailyList().get(i).getStudentInfo());
                    }
                    List<TempAdapterItemData> tempAdapterItemData = new ArrayList<>();
                    // Each reading copies its ID and value when present.
                    if (daily_getDetail.getStuDailyList().get(i).getTemperatureList() != null) {
                        for (int k = 0; k < daily_getDetail.getStuDailyList().get(i).getTemperatureList().size(); k++) {
                            TempAdapterItemData tempAdapterItemData1 = new TempAdapterItemData();
                            if (daily_getDetail.getStuDailyList().get(i).getTemperatureList().get(k).getTemperatureID() != null) {
                                tempAdapterItemData1.setTemperatureID(daily_getDetail.getStuDailyList().get(i).getTemperatureList().get(k).getTemperatureID());
                            }
                            if (daily_getDetail.getStuDailyList().get(i).getTemperatureList().get(k).getTemperatureValue() != null) {
                                tempAdapterItemData1.setTemperatureValue(daily_getDetail.getStuDailyList().get(i).getTemperatureList().get(k).getTemperatureValue());
                            }
                            tempAdapterItemData.add(tempAdapterItemData1);
                            // Usability is set after the item is added. The list holds the same
                            // object, so the flag still applies. The rule matches drinks: signed
                            // in, not signed out, and isPush null or not 1.
                            if (daily_getDetail.getStuDailyList().get(i).getIsSignIn() == 1) {
                                if (daily_getDetail.getStuDailyList().get(i).getIsSignOut() != 1) {
                                    if (daily_getDetail.getStuDailyList().get(i).getIsPush() == null || daily_getDetail.getStuDailyList().get(i).getIsPush() != 1) {
                                        tempAdapterItemData1.setUsable(true);
                                    } else {
                                        tempAdapterItemData1.setUsable(false);
                                    }
                                } else {
                                    tempAdapterItemData1.setUsable(false);
                                }
                            } else {
                                tempAdapterItemData1.setUsable(false);
                            }
                        }
                        data.setTempItemDataList(tempAdapterItemData);
                        tempAdapterData.add(data);
                    }
                }
                // Replaces the temperature rows only when the reply has students.
                tempAdapter.setData(tempAdapterData);
            }
        }
    }

    /**
     * 初始化推送视图
     */
    private void getPushView(View viewPush) {
        // Opens the student chooser for pushing the day's record.
        TextView tv_push_batch = viewPush.findViewById(R.id.tv_push_batch);
        // The push widget is found through the ID mDailyWashWeight inside the push layout.
        dailyPushWeight = viewPush.findViewById(R.id.mDailyWashWeight);
        // Tapping a student opens DailyPushDetails with the student ID and the day's zero time as
        // text.
        dailyPushWeight.setOnClickListener(new DailyPushWeight.OnClickListener() {
            @Override
            public void OnSure(String StuId, Long ZeroTime) {
                Intent intent = new Intent(DailyActivity.this, DailyPushDetails.class);
                intent.putExtra("StuId", StuId);
                // ZeroTime is unboxed with toString, so the widget has to supply it; RedefinePush
                // sets it when the reply has one.
                intent.putExtra("ZeroTime", ZeroTime.toString());
                startActivity(intent);
            }
        });
        tv_push_batch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chooser starts with each student's current selection flag from the widget.
                // On confirm the checked IDs go to send.
                ChooseStudentBottomSheetPublic csbsp = new ChooseStudentBottomSheetPublic(1).setTitleHint("批量选择推送日报的学生");
                csbsp.setData(PushTransition(dailyPushWeight.getStuList()))
                        .setOnClickSureListener(new ChooseStudentBottomSheetPublic.OnClickSureListener() {
                            @Override
                            public void onSure(List<StudentBean> studentBeans) {
                                List<Integer> list = new ArrayList<>();
                                for (int i = 0; i < studentBeans.size(); i++) {
                                    if (studentBeans.get(i).isCheck()) {
                                        list.add(studentBeans.get(i).getId());
                                    }
                                }
                                // Serialises the IDs as a JSON array through fastjson. For
                                // example, IDs 3 and 7 become "[3,7]".
                                JSONArray jsonArray = JSONArray.parseArray(JSONObject.toJSONString(list));
                                send(jsonArray.toJSONString());
                            }
                        })
                        .show(getSupportFragmentManager(), "dialog");
            }
        });
    }

    /**
     * Turns every student in the push widget into a bean, copying the selection flag, name, sex,
     * photo and ID. A null list gives an empty result.
     */
    private List<StudentBean> PushTransition(List<StudentInfo> stuList) {
        List<StudentBean> studentBeans = new ArrayList<>();
        if (stuList != null) {
            for (int i = 0; i < stuList.size(); i++) {
                StudentBean studentBean = new StudentBean();
                studentBean.setCheck(stuList.get(i).isSelect());
                studentBean.setName(stuList.get(i).getRealName());
                studentBean.setSex(stuList.get(i).getSex());
                studentBean.setHeadimgurl(stuList.get(i).getHeadImgUrl());
                // Integer.valueOf throws when a student ID is null or not a whole number.
                studentBean.setId(Integer.valueOf(stuList.get(i).getStudentID()));
                studentBeans.add(studentBean);
            }
        }
        return studentBeans;
    }

    /**
     * Builds the push grid. Six fixed column headers come first. Each student then gets a left
     * cell with ID, zero time, name and pushed flag, plus six content items. A null reply leaves
     * the widget unchanged.
     */
    private void RedefinePush(Daily_getDetail daily_getDetail) {
        if (daily_getDetail != null) {
            PushAllData pushAllData = new PushAllData();
            List<PushRowData> pushRowData = new ArrayList<>();
            PushRowData data = new PushRowData();
            // The header order (attendance, meal, drink, sleep, wash, temperature) must match the
            // j index in the content loop below.
            data.setTopTitle("勤");
            pushRowData.add(data);
            PushRowData data1 = new PushRowData();
            data1.setTopTitle("餐");
            pushRowData.add(data1);
            PushRowData data2 = new PushRowData();
            data2.setTopTitle("喝");
            pushRowData.add(data2);
            PushRowData data4 = new PushRowData();
            data4.setTopTitle("睡");
            pushRowData.add(data4);
            PushRowData data5 = new PushRowData();
            data5.setTopTitle("盥");
            pushRowData.add(data5);
            PushRowData data6 = new PushRowData();
            data6.setTopTitle("温");
            pushRowData.add(data6);
            pushAllData.setRowList(pushRowData);

            // Without students, the grid gets only the headers; left cells and content lists are
            // not set.
            if (daily_getDetail.getStuDailyList() != null && daily_getDetail.getStuDailyList().size() > 0) {
                List<PushLeftData> pushLeftData = new ArrayList<>();
                List<PushContentData> pushContentDataList = new ArrayList<>();
                for (int i = 0; i < daily_getDetail.getStuDailyList().size(); i++) {
                    // Null rows are skipped. Each non-null row needs student info, because its ID
                    // and name are read without a null check.
                    if (daily_getDetail.getStuDailyList().get(i) != null) {
                        PushLeftData data3 = new PushLeftData();
                        // The ID and name are set only when present, so a student missing one
                        // keeps the cell's default.
                        String studentId = daily_getDetail.getStuDailyList().get(i).getStudentInfo().getStudentID();
                        if (studentId != null) {
                            data3.setStudentID(studentId);
                        }
                        if (daily_getDetail.getZeroTime() != null) {
                            data3.setZeroTime(daily_getDetail.getZeroTime());
                        }
                        String realName = daily_getDetail.getStuDailyList().get(i).getStudentInfo().getRealName();
                        if (realName != null) {
                            data3.setRealName(realName);
                        }

                        // A null isPush counts as not pushed, like 0.
                        Integer isPush = daily_getDetail.getStuDailyList().get(i).getIsPush();
                        if (isPush != null) {
                            if (isPush == 1) {
                                data3.setPush(true);
                            } else {
                                data3.setPush(false);
                            }
                        } else {
                            data3.setPush(false);
                        }

                        pushLeftData.add(data3);
                        /**
                         * 内容
                         */
                        PushContentData pushData = new PushContentData();
                        StudentInfo sourceInfo = daily_getDetail.getStuDailyList().get(i).getStudentInfo();
                        if (sourceInfo != null) {
                            // Copies sex, name, photo and ID into a new StudentInfo rather than
                            // sharing the reply's object.
                            StudentInfo studentInfo = new StudentInfo();
                            if (sourceInfo.getSex() != null) {
                                studentInfo.setSex(sourceInfo.getSex());
                            }
                            if (sourceInfo.getRealName() != null) {
                                studentInfo.setRealName(sourceInfo.getRealName());
                            }
                            if (sourceInfo.getHeadImgUrl() != null) {
                                studentInfo.setHeadImgUrl(sourceInfo.getHeadImgUrl());
                            }
                            if (sourceInfo.getStudentID() != null) {
                                studentInfo.setStudentID(sourceInfo.getStudentID());
                            }
                            pushData.setStudentInfo(studentInfo);
                        }
                        List<PushContentDataItem> pushContentDataItems = new ArrayList<>();
                        // j indexes the six columns in header order. Each item carries only its
                        // own column's flag; for example, item 3 gets isSleep and item 5 gets
                        // isTemperature.
                        for (int j = 0; j < 6; j++) {
                            PushContentDataItem pushContentDataItem = new PushContentDataItem();
                            if (j == 0) {
                                if (daily_getDetail.getStuDailyList().get(i).getIsAttendance() != null) {
                                    pushContentDataItem.setAttendance(daily_getDetail.getStuDailyList().get(i).getIsAttendance());
                                }
                            }
                            if (j == 1) {
                                if (daily_getDetail.getStuDailyList().get(i).getIsDining() != null) {
                                    pushContentDataItem.setDinging(daily_getDetail.getStuDailyList().get(i).getIsDining());
                                }
                            }
                            if (j == 2) {
                                if (daily_getDetail.getStuDailyList().get(i).getIsDrink() != null) {
                                    pushContentDataItem.setIsDrink(daily_getDetail.getStuDailyList().get(i).getIsDrink());
                                }
                            }
                            if (j == 3) {
                                if (daily_getDetail.getStuDailyList().get(i).getIsSleep() != null) {
                                    pushContentDataItem.setSleep(daily_getDetail.getStuDailyList().get(i).getIsSleep());
                                }
                            }
                            if (j == 4) {
                                if (daily_getDetail.getStuDailyList().get(i).getIsLavatory() != null) {
                                    pushContentDataItem.setIsLavatory(daily_getDetail.getStuDailyList().get(i).getIsLavatory());
                                }
                            }
                            if (j == 5) {
                                if (daily_getDetail.getStuDailyList().get(i).getIsTemperature() != null) {
                                    pushContentDataItem.setIsTemperature(daily_getDetail.getStuDailyList().get(i).getIsTemperature());
                                }
                            }
                            pushContentDataItems.add(pushContentDataItem);
                        }
                        pushData.setList(pushContentDataItems);
                        pushContentDataList.add(pushData);
                    }
                }
                pushAllData.setLineList(pushLeftData);
                pushAllData.setContentDataList(pushContentDataList);
            }
            dailyPushWeight.setData(pushAllData);
        }
    }

    /**
     * Loads the record for currentTime and dailyType with isShowDetail 0. On success it routes the
     * reply to the rebuild method for dailyType. dailyType is read when the reply arrives, not
     * when the request is sent.
     */
    private void getDailyDetail() {
        ShowDialog(null, ShowType.LOADING, ShowTime.NULL);
        RequestParams requestParams = new RequestParams();
        // currentTime must be set before any load; initView does this, and post runs after it.
        requestParams.put("zeroTime", currentTime.toString());
        requestParams.put("dailyType", dailyType.toString());
        requestParams.put("isShowDetail", "0");
        DailyApi.getDetail(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(@Nullable Object responseObj) {
                DismissDialog();
                if (responseObj != null) {
                    Daily_getDetail daily_getDetail = (Daily_getDetail) responseObj;
                    // Saved from every successful reply, so batch uploads on any page target the
                    // day last loaded.
                    dailyID = daily_getDetail.getDailyID();
                    // Uses the same codes as the tab mapping: 2 meals, 5 drinks, 1 nap, 3 wash, 4
                    // temperature, -1 push.
                    if (dailyType == 2) {
                        RedefineDining(daily_getDetail);
                    } else if (dailyType == 5) {
                        RedeDrinking(daily_getDetail);
                    } else if (dailyType == 1) {
                        RedefineSleep(daily_getDetail);
                    } else if (dailyType == 3) {
                        RedefineWashUp(daily_getDetail);
                    } else if (dailyType == 4) {
                        RedefineTemp(daily_getDetail);
                    } else if (dailyType == -1) {
                        RedefinePush(daily_getDetail);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull OkHttpException failure) {
                DismissDialog();
                // Failure codes choose the response: -1 and -3 show a failure tip for three or
                // four units, -4 a loading-style tip, -2 and 500 a short failure tip. -6 rebuilds
                // the page from null and -5 leads to the login screen. Any other code only
                // dismisses the loading dialog.
                if (failure.getEcode() == -1) {
                    ShowDialog(failure.getEmsg(), ShowType.FAIL, ShowTime.THREE);
                } else if (failure.getEcode() == -4) {
                    ShowDialog(failure.getEmsg(), ShowType.LOADING, ShowTime.FIVE);
                } else if (failure.getEcode() == -6) {
                    // With null, the meal and nap adapters get a null list, while the drink,
                    // temperature, wash and push pages keep their previous content.
                    if (dailyType == 2) {
                        RedefineDining(null);
                    } else if (dailyType == 5) {
                        RedeDrinking(null);
                    } else if (dailyType == 1) {
                        RedefineSleep(null);
                    } else if (dailyType == 3) {
                        RedefineWashUp(null);
                    } else if (dailyType == 4) {
                        RedefineTemp(null);
                    } else if (dailyType == -1) {
                        RedefinePush(null);
                    }
                } else if (failure.getEcode() == -5) {
                    // After the tip's callback, the login screen opens on top; this activity is
                    // not finished.
                    ShowDialog(failure.getEmsg(), ShowType.INFO, ShowTime.TWO, new ShowDialogCallBack() {
                        @Override
                        public void method() {
                            Intent intent = new Intent(DailyActivity.this, Login.class);
                            startActivity(intent);
                        }
                    });
                } else if (failure.getEcode() == -3) {
                    ShowDialog(failure.getEmsg(), ShowType.FAIL, ShowTime.FOUR);
                } else if (failure.getEcode() == -2 || failure.getEcode() == 500) {
                    ShowDialog(failure.getEmsg(), ShowType.FAIL, ShowTime.TWO);
                }
            }
        });
    }

    /**
     * Convenience overload with no reload, used where the list was already changed locally, such
     * as meal edits and deletions.
     */
    private void updateStudentDaily(UpDataStudentDaily upDataStudentDaily) {
        updateStudentDaily(upDataStudentDaily, false);
    }

    /**
     * Only non-null fields are added to the request, so callers set only what they change. For
     * example, a sign-in from setSignMessage sets signInTime besides the two IDs. On success it
     * shows a tip and reloads only when isRefresh is true.
     */
    private void updateStudentDaily(UpDataStudentDaily upDataStudentDaily, boolean isRefresh) {
        ShowDialog(null, ShowType.LOADING, ShowTime.NULL);
        RequestParams requestParams = new RequestParams();
        // Each numeric field is sent as its decimal text through toString.
        if (upDataStudentDaily.getDailyID() != null) {
            requestParams.put("dailyID", upDataStudentDaily.getDailyID().toString());
        }
        if (upDataStudentDaily.getStudentID() != null) {
            requestParams.put("studentID", upDataStudentDaily.getStudentID().toString());
        }
        if (upDataStudentDaily.getDailyType() != null) {
            requestParams.put("dailyType", upDataStudentDaily.getDailyType().toString());
        }
        if (upDataStudentDaily.getAbsenceType() != null) {
            requestParams.put("absenceType", upDataStudentDaily.getAbsenceType().toString());
        }
        if (upDataStudentDaily.getIsBowels() != null) {
            requestParams.put("isBowels", upDataStudentDaily.getIsBowels().toString());
        }
        if (upDataStudentDaily.getComment() != null) {
            requestParams.put("comment", upDataStudentDaily.getComment());
        }
        if (upDataStudentDaily.getSignInTime() != null) {
            requestParams.put("signInTime", upDataStudentDaily.getSignInTime().toString());
        }
        if (upDataStudentDaily.getSignOutTime() != null) {
            requestParams.put("signOutTime", upDataStudentDaily.getSignOutTime().toString());
        }
        if (upDataStudentDaily.getUpdateJson() != null) {
            requestParams.put("updateJson", upDataStudentDaily.getUpdateJson());
            // The outgoing update JSON is also printed to standard output.
            System.out.println("上传的接口数据：{" + upDataStudentDaily.getUpdateJson() + "}");
        }

        DailyApi.updateStudentDaily(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(@Nullable Object responseObj) {
                DismissDialog();
                // The success tip shows first, then the optional reload opens its own loading
                // dialog.
                ShowDialog("请求成功", ShowType.SUCCESS);
                if (isRefresh) {
                    getDailyDetail();
                }
            }

            @Override
            public void onFailure(@NonNull OkHttpException failure) {
                DismissDialog();
                DailyActivity.super.onFailure(failure);
            }
        });
    }

    /**
     * Sends a batch update as dailyID, updateType, updateMode and the row list, then always
     * reloads on success. Each getter must return non-null, because toString runs before
     * Resources.setValue.
     */
    private void updateDailyBatchAPi(UpDataDailyBatch updataDailyBatch) {
        ShowDialog(null, ShowType.LOADING, ShowTime.NULL);
        RequestParams requestParams = new RequestParams();
        // dailyID is the field copied from the last reply, so a batch sent before any reply has no
        // ID to send.
        requestParams.put("dailyID", Resources.setValue(updataDailyBatch.getDailyID().toString(), "").toString());
        requestParams.put("updateType", Resources.setValue(updataDailyBatch.getUpdateType().toString(), "").toString());
        requestParams.put("updateMode", Resources.setValue(updataDailyBatch.getUpdateMode().toString(), "").toString());
        requestParams.put("updateJson", Resources.setValue(updataDailyBatch.getUpdateJson().toString(), "[]").toString());
        System.out.println(updataDailyBatch.getUpdateJson().toString());
        DailyApi.updateDailyBatch(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(@Nullable Object responseObj) {
                DismissDialog();
                ShowDialog("请求成功", ShowType.SUCCESS);
                // The reload shows the server's view of the batch, replacing any local list state.
                getDailyDetail();
            }

            @Override
            public void onFailure(@NonNull OkHttpException failure) {
                DismissDialog();
                DailyActivity.super.onFailure(failure);
            }
        });
    }

    /**
     * Pushes the day's record for the given students, a JSON array text such as "[3,7]", with
     * currentTime as zeroTime.
     */
    private void send(String studentIDs) {
        ShowDialog(null, ShowType.LOADING, ShowTime.NULL);
        RequestParams requestParams = new RequestParams();
        requestParams.put("studentIDs", studentIDs);
        // Uses the same zeroTime as getDailyDetail, so the push covers the day shown in the
        // header.
        requestParams.put("zeroTime", currentTime.toString());
        DailyApi.send(requestParams, new ResponseCallback() {
            @Override
            public void onSuccess(@Nullable Object responseObj) {
                DismissDialog();
                // Unlike the update calls, success shows no tip; the reload alone refreshes the
                // push flags.
                getDailyDetail();
            }

            @Override
            public void onFailure(@NonNull OkHttpException failure) {
                DismissDialog();
                DailyActivity.super.onFailure(failure);
            }
        });
    }
}
