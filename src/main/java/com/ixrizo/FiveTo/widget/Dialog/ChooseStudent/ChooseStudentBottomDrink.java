/*
 * Bottom-sheet dialog for picking students from a list, with an optional time. A non-swiping
 * two-page pager holds a four-column student grid with a select-all control on page 0 and a time
 * wheel on page 1, and the time row switches between them. onCreateDialog inflates the sheet, then
 * runs initView, initListener and initData in that order, because the listeners and binding use
 * the views and selectTime that initView sets up. Pages are built lazily by getPageView and
 * cached. Item taps, select-all and the count hint all read and flip flags on the adapter's list,
 * and confirm hands the mode, selectTime and that list to the registered OnClickSureListener.
 */
package com.ixrizo.FiveTo.widget.Dialog.ChooseStudent;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evlavan.skbaselibrary.util.Time;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.widget.ViewPager.NoSlidingViewPager;
import com.ixrizo.james.wheelpicker.contract.OnTimeMeridiemPickedListener;
import com.ixrizo.james.wheelpicker.contract.OnTimePickedListener;
import com.ixrizo.james.wheelpicker.contract.OnTimeSelectedListener;
import com.ixrizo.james.wheelpicker.impl.UnitTimeFormatter;
import com.ixrizo.james.wheelpicker.widget.TimeWheelLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基础选人弹窗
 */
public class ChooseStudentBottomDrink extends BottomSheetDialogFragment {

    /**
     * Mode code that decides which flag marks a student as chosen: 10 means sign-in flag false, 20
     * means sign-out flag false, 11 means sign-in flag true, 21 means sign-out flag true; modes 10
     * and 20 also hide the time row.
     */
    private int type;//显示类型
    private String titleHint;//给定标题
    /**
     * The adapter is built from this list; null or empty makes the left page show the empty hint
     * instead of the grid.
     */
    private List<ChooseStudentBottomPublicData> mList;//数据源

    public ChooseStudentBottomDrink(int type,String titleHint,List<ChooseStudentBottomPublicData> mList) {
        this.type = type;
        this.titleHint=titleHint;
        this.mList=mList;
    }

    /**
     * Leaves type at 0 and mList null, so the left page shows the empty state with an empty hint
     * text.
     */
    public ChooseStudentBottomDrink() {
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an attached activity there is no context to inflate with, so the default dialog
        // is returned.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.Theme_Design_BottomSheetDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_choose_student_drink, null);
        dialog.setContentView(view);
        //设置背景
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //设置高度，一定程度上实现类似底部的效果
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Fixes the sheet at 65% of the screen height, e.g. a 2000 px tall screen gives 1300 px.
        layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.65);
        view.setLayoutParams(layoutParams);

        Window win = dialog.getWindow();
        if (win != null) {
            win.setWindowAnimations(R.style.BottomSheet);//添加动画
        }
        // Order matters: the listeners and data binding use the views found in initView, and
        // initView also seeds selectTime.
        initView(view);
        initListener();
        initData();
        return dialog;
    }

    /**
     * 初始化控件
     */
    private TextView tv_TitleHint;
    private RelativeLayout mRelativeLayout2;
    private TextView tv_hint;
    private LinearLayout mLinearLayout;
    private ImageView ib_check_all;
    private TextView tv_check_all;
    private TextView tv_sure;
    private RelativeLayout mRelativeLayout;
    private LinearLayout ll_Time;
    private TextView tv_Time;
    private ImageView imageView;
    private NoSlidingViewPager viewPager;
    private void initView(View view) {
        //标题
        tv_TitleHint=view.findViewById(R.id.tv_TitleHint);
        //左边布局
        mRelativeLayout2=view.findViewById(R.id.mRelativeLayout2);
        tv_hint=view.findViewById(R.id.tv_hint);//提示语
        mLinearLayout=view.findViewById(R.id.mLinearLayout);
        ib_check_all=view.findViewById(R.id.ib_check_all);
        tv_check_all=view.findViewById(R.id.tv_check_all);
        tv_sure=view.findViewById(R.id.tv_Sure);
        // Seeds the time with the value of Time.getTimeInSecond so the time row and the confirm
        // callback have a value before the wheel is touched.
        selectTime= Time.getTimeInSecond();//初始化当前时间
        //中间布局
        mRelativeLayout=view.findViewById(R.id.mRelativeLayout);
        ll_Time=view.findViewById(R.id.ll_Time);
        tv_Time=view.findViewById(R.id.tv_Time);
        imageView=view.findViewById(R.id.iv_Time_Icon);
        imageView.setBackgroundResource(R.mipmap.icon_right);
        viewPager=view.findViewById(R.id.mNoSlidingViewPager);

    }

    /**
     * 初始化监听事件
     */
    private void initListener() {
        tv_sure.setOnClickListener(new View.OnClickListener() {//确定事件
            @Override
            public void onClick(View v) {
                // Dismisses first, then reports only when the adapter exists and holds at least
                // one student; with no students nothing is reported.
                dismiss();
                if (mAdapter!=null&&mAdapter.getList()!=null&&mAdapter.getList().size()>0){
                    mListener.onSure(mAdapter.getType(),selectTime,mAdapter.getList());
                }
            }
        });
        // The whole select-all row is the click target, toggling between selecting and clearing
        // everyone.
        mLinearLayout.setOnClickListener(new View.OnClickListener() {//全选事件
            @Override
            public void onClick(View v) {
                allChoose();
            }

        });
        ll_Time.setOnClickListener(new View.OnClickListener() {//选择事件
            @Override
            public void onClick(View v) {
                //点击时切换
                if (viewPager.getCurrentItem()==0){
                    // Moving to page 1 shows the wheel and turns the row into a confirm prompt;
                    // moving back to page 0 shows selectTime as picked on the wheel.
                    viewPager.setCurrentItem(1);
                    tv_Time.setText("请确定");
                    imageView.setBackgroundResource(R.mipmap.icon_left);
                }else {
                    viewPager.setCurrentItem(0);
                    tv_Time.setText(Time.convertDay2StringHourMinute2(selectTime));
                    System.out.println("当前选择的时间戳：{"+selectTime+"}");
                    imageView.setBackgroundResource(R.mipmap.icon_right);
                }
            }
        });

    }


    /**
     * 初始化加载数据
     */
    private void initData() {
        //给定标题
        tv_TitleHint.setText(titleHint);
        //初始化当前时间
        tv_Time.setText(Time.convertDay2StringHourMinute2(selectTime));

        // Pages are not built here; the pager asks for them through instantiateItem, which runs
        // initLeftPage and initRightPage on first use.
        viewPager.setAdapter(page);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    /**
     * 定义回调
     */
    private OnClickSureListener mListener;

    /**
     * Receives the mode code, selectTime and the adapter's list, whose flags carry the selection.
     */
    public interface OnClickSureListener{
        void onSure(int type,long time,List<ChooseStudentBottomPublicData> mList);
    }

    /**
     * Set this before the user can confirm; the confirm handler calls the listener directly.
     */
    public void setOnClickSureListener(OnClickSureListener mListener) {
        this.mListener = mListener;
    }

    /**申明左侧控件**/
    private TextView tv_NullDataHint;//空数据提示
    private RecyclerView mRv;

    /**
     * Null until initLeftPage runs with a non-empty list, which is why every user checks for null
     * first.
     */
    private ChooseChildrenItemAdapter mAdapter;

    /**页面缓存**/
    private Map<ContentPage, View> mPageMap = new HashMap<>();

    /**获取左侧数据**/
    private void initLeftPage(View view){
        // Runs once per dialog, when the pager first builds page 0; getPageView caches the view
        // afterwards.
        mRv = view.findViewById(R.id.rv);
        tv_NullDataHint = view.findViewById(R.id.tv_NullDataHint2);//空数据提示
        // Four students per row.
        mRv.setLayoutManager(new GridLayoutManager(getContext(),4));
        if (mList!=null&&mList.size()>0){
            //如果是选择在离校的人，则不显示中间布局
            if (type==10||type==20){
                // With the time row hidden in modes 10 and 20 the wheel cannot be opened, so
                // selectTime stays at the value seeded in initView.
                mRelativeLayout.setVisibility(View.GONE);
            }else{
                mRelativeLayout.setVisibility(View.VISIBLE);
            }
            mRelativeLayout2.setVisibility(View.VISIBLE);
            // Every later count and select-all pass reads mAdapter.getList() and
            // mAdapter.getType(), so this adapter is the single source for the selection state.
            mAdapter = new ChooseChildrenItemAdapter(type, getContext(), mList);
            tv_NullDataHint.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
            mRv.setAdapter(mAdapter);
            //item点击
            mAdapter.setOnItemClickListener(new ChooseChildrenItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int type, ChooseStudentBottomPublicData resp) {
                    // Toggles the flag that matches the mode reported by the adapter; other codes
                    // change nothing but still redraw and refresh the hint.
                    if (type == 10) {
                        resp.setSignInCheck(!resp.isSignInCheck());
                    } else if (type == 11) {
                        resp.setSignInCheck(!resp.isSignInCheck());
                    } else if (type == 20) {
                        resp.setSignOutCheck(!resp.isSignOutCheck());
                    } else if (type == 21) {
                        resp.setSignOutCheck(!resp.isSignOutCheck());
                    }
                    mAdapter.notifyDataSetChanged();
                    //判断是否需要全选
                    CheckChoose();
                }
            });
            //判断需不需要全选
            CheckChoose();
        }else{
            //标题提示
            tv_NullDataHint.setVisibility(View.VISIBLE);
            // Text depends on the mode; an unrecognized mode gets an empty string.
            tv_NullDataHint.setText(getEmptyHint());
            mRv.setVisibility(View.GONE);
            //如果需要隐藏数据，则中间部分也隐藏
            mRelativeLayout.setVisibility(View.GONE);
            //左边部分也隐藏
            mRelativeLayout2.setVisibility(View.GONE);
        }
    }
    //空数据提示语
    private String getEmptyHint() {
        if (type == 10) {
            return "暂无到校学生";
        } else if (type == 11) {
            return "暂无学生未到校";
        } else if (type == 20) {
            return "暂无离校的学生";
        } else if (type == 21) {
            return "暂无到校的学生";
        }
        return "";
    }
    /**
     * 全选事件
     */
    private void allChoose() {
        // Counts students already chosen under the mode's rule; if fewer than all are chosen it
        // selects everyone, otherwise it clears everyone. Example in mode 11 with 5 students, 3 of
        // them with signInCheck true: count 3 is not 5, so selectAll sets all five true.
        if (mAdapter != null && mAdapter.getList() != null && mAdapter.getList().size() > 0) {
            int chosenCount = 0;
            for (ChooseStudentBottomPublicData resp : mAdapter.getList()) {
                if (mAdapter.getType() == 10) {//是否签到
                    if (!resp.isSignInCheck()) {
                        chosenCount++;
                    }
                } else if (mAdapter.getType() == 11) {
                    if (resp.isSignInCheck()) {
                        chosenCount++;
                    }
                } else if (mAdapter.getType() == 20) {
                    if (!resp.isSignOutCheck()) {
                        chosenCount++;
                    }
                } else if (mAdapter.getType() == 21) {
                    if (resp.isSignOutCheck()) {
                        chosenCount++;
                    }
                }
            }
            if (chosenCount != mAdapter.getList().size()) {
                selectAll();//全选
            } else {
                unSelectAll();//取消全选
            }
            // Refreshes the hint after the flags changed.
            setChooseCount();//选择数量
        }
    }
    /**
     * 判断是否需要全选
     */
    private void CheckChoose() {
        // Called after every tap and once on setup; refreshes the count hint, then marks the
        // select-all button checked only when no student fails the mode's chosen rule.
        if (mAdapter == null) {
            return;
        }
        setChooseCount();
        if (mAdapter.getList() == null || mAdapter.getList().size() == 0) {
            return;
        }
        // Starts true and drops at the first unchosen student; under an unrecognized mode no
        // branch matches, so it stays true.
        boolean isAllChoose = true;
        for (ChooseStudentBottomPublicData resp : mAdapter.getList()) {
            if (mAdapter.getType() == 10) {//是否签到
                if (resp.isSignInCheck()) {
                    isAllChoose = false;
                    break;
                }
            } else if (mAdapter.getType() == 11) {
                if (!resp.isSignInCheck()) {
                    isAllChoose = false;
                    break;
                }
            } else if (mAdapter.getType() == 20) {
                if (resp.isSignOutCheck()) {
                    isAllChoose = false;
                    break;
                }
            } else if (mAdapter.getType() == 21) {
                if (!resp.isSignOutCheck()) {
                    isAllChoose = false;
                    break;
                }
            }
        }
        //全选反馈
        setAllCheck(isAllChoose);
    }

    /**
     * Recounts chosen students with the same per-mode rule as allChoose and writes one of three
     * hints: none chosen, all chosen, or the count.
     */
    private void setChooseCount() {
        if (mAdapter == null) {
            return;
        }
        int count = 0;
        if (mAdapter.getList() != null) {
            for (ChooseStudentBottomPublicData resp : mAdapter.getList()) {
                if (mAdapter.getType() == 10) {//是否签到
                    if (!resp.isSignInCheck()) {
                        count++;
                    }
                } else if (mAdapter.getType() == 11) {
                    if (resp.isSignInCheck()) {
                        count++;
                    }
                } else if (mAdapter.getType() == 20) {
                    if (!resp.isSignOutCheck()) {
                        count++;
                    }
                } else if (mAdapter.getType() == 21) {
                    if (resp.isSignOutCheck()) {
                        count++;
                    }
                }
            }
        }
        // Example in mode 10 with 4 students, one of them with signInCheck false: count is 1, so
        // the hint shows the current-selection text with 1.
        if (count == 0) {
            tv_hint.setText("未选择小朋友");
        } else if (count == mAdapter.getList().size()) {
            tv_hint.setText("已全选\t" + count + "\t位小朋友");
        } else {
            tv_hint.setText("当前选中\t" + count + "\t位小朋友");
        }
    }
    /**
     * 全选
     */
    private void selectAll() {
        // Writes the chosen value to every student (false for 10 and 20, true for 11 and 21), then
        // updates the button and redraws the grid.
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getList().size(); i++) {
                ChooseStudentBottomPublicData resp = mAdapter.getList().get(i);
                if (mAdapter.getType() == 10) {//是否签到
                    resp.setSignInCheck(false);
                } else if (mAdapter.getType() == 11) {
                    resp.setSignInCheck(true);
                } else if (mAdapter.getType() == 20) {
                    resp.setSignOutCheck(false);
                } else if (mAdapter.getType() == 21) {
                    resp.setSignOutCheck(true);
                }
            }
            //全选反馈
            setAllCheck(true);
            mAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 取消全选
     */
    private void unSelectAll() {
        // Writes the opposite of selectAll's value to every student, leaving none chosen.
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getList().size(); i++) {
                ChooseStudentBottomPublicData resp = mAdapter.getList().get(i);
                if (mAdapter.getType() == 10) {//是否签到
                    resp.setSignInCheck(true);
                } else if (mAdapter.getType() == 11) {
                    resp.setSignInCheck(false);
                } else if (mAdapter.getType() == 20) {
                    resp.setSignOutCheck(true);
                } else if (mAdapter.getType() == 21) {
                    resp.setSignOutCheck(false);
                }
            }
            //全选反馈
            setAllCheck(false);
            mAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 全选按钮反馈
     *
     * @param isChecked
     */
    private void setAllCheck(boolean isChecked) {
        // The checked state shows the cancel-select-all label in the theme color; the unchecked
        // state shows the plain select-all label.
        if (isChecked) {
            ib_check_all.setImageResource(R.drawable.l_icon_circle2);
            tv_check_all.setText("取消全选");
            tv_check_all.setTextColor(getResources().getColor(R.color.subjectColor));
        } else {
            ib_check_all.setImageResource(R.drawable.choose_all_children);
            tv_check_all.setText("全选");
            tv_check_all.setTextColor(getResources().getColor(R.color.text_title));
        }
    }


    /**
     * 右侧布局
     */
    private void initRightPage(View view) {
        // The wheel reports hour, minute and second only; each change is joined with today's date
        // to form selectTime.
        TimeWheelLayout timeWheelLayout = view.findViewById(R.id.mTimeWheelLayout);
        timeWheelLayout.setTimeFormatter(new UnitTimeFormatter());

        timeWheelLayout.setOnTimeSelectedListener(new OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(int hour, int minute, int second) {
                try {
                    // Joins today's date and the unpadded wheel numbers as "date H:m:s" and parses
                    // the result with the padded pattern; on a parse error the exception is
                    // printed and selectTime keeps its earlier value.
                    selectTime= Time.convertString2Long2(Time.getTimeInString("yyyy-MM-dd") + " " + hour + ":" + minute + ":" + second,
                            "yyyy-MM-dd HH:mm:ss");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*
     * 选择器页
     */
    private PagerAdapter page = new PagerAdapter() {
        // Serves the two cached pages: instantiateItem attaches the cached view and destroyItem
        // only detaches it, so a page that is rebuilt keeps its state and is not set up twice.
        @Override
        public int getCount() {
            return ContentPage.SIZE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ContentPage page = ContentPage.getPage(position);
            View view = getPageView(page);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };
    /**
     * Maps pager positions to the two pages and serves as the key of the page cache.
     */
    public enum ContentPage {
        Item1(0),
        Item2(1);

        public static final int SIZE = 2;

        private final int position;

        ContentPage(int pos) {
            position = pos;
        }

        public static ContentPage getPage(int position) {
            switch (position) {
                // Any position other than 1 falls through to Item1.
                default:
                case 0:
                    return Item1;
                case 1:
                    return Item2;
            }
        }

        public int getPosition() {
            return position;
        }
    }

    private OnTimePickedListener onTimePickedListener;
    private OnTimeMeridiemPickedListener onTimeMeridiemPickedListener;
    /**
     * The time passed to onSure; initView replaces the 0 and each wheel change updates it.
     */
    private Long selectTime=0L;//选择的时间

    /**
     * Inflates and sets up a page only on its first request and returns the cached view after
     * that, so each page's setup code runs once.
     */
    private View getPageView(ContentPage page) {
        View view = mPageMap.get(page);
        if (view == null) {
            switch (page) {
                case Item1:
                    view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_attendace_item_left, null, false);
                    initLeftPage(view);
                    break;
                case Item2:
                    view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_attendace_item_right, null, false);
                    initRightPage(view);
                    break;
            }
            mPageMap.put(page, view);
        }
        return view;
    }

}
