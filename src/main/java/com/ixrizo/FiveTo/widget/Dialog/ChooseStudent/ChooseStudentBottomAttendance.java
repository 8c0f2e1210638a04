/*
 * Bottom-sheet dialog for picking children for an attendance action and, for some types, a time,
 * then returning both to a listener. onCreateDialog inflates the sheet, caps it at 65% of the
 * screen height and wires a two-page ViewPager. Page 0 holds the child grid and page 1 a time
 * wheel, and each page is inflated lazily and cached in mPageMap. The grid adapter, the select-all
 * button, the count label and the confirm button all share the same list items. Each reads one of
 * two check flags, chosen by the type code, with the same inverted polarity for types 10 and 20 as
 * ChooseChildrenItemAdapter. Confirming sends the type, the chosen time and the full list (every
 * item, chosen or not) to OnClickSureListener.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class ChooseStudentBottomAttendance extends BottomSheetDialogFragment {

   private TextView tv_TitleHint;//问询标题文字
   private RelativeLayout mRelativeLayout2;//选择列表的最外层布局
   private RelativeLayout mRelativeLayout;
   private LinearLayout mLinearLayout;//“全选”按钮
   private RecyclerView mRv;//选择列表
   private TextView tv_hint;
   private TextView tv_check_all;//“全选”、“取消全选”文字
   private ImageView ib_check_all;//全选
   private TextView tv_sure;//确定按钮
   private TextView tv_TitleType;//类型选择器的标题
   private TextView tv_Time;//时间选择器的显示内容
   private LinearLayout ll_Time;//时间选择器按钮
   private ImageView imageView;//时间选择器按钮图标
   private TextView tv_NullDataHint;//无数据提示

   /**
    * Stays null until the pager first builds page 0, so every method that uses it checks for null
    * first.
    */
   private ChooseChildrenItemAdapter mAdapter;


    /**
     * One of 10, 11, 20 or 21. It picks the flag and the polarity that mean "chosen", the
     * empty-state text, and whether the time row is shown.
     */
    private int type;//接收的类型，影响显示逻辑
    private String titleHint;//接收的提示语
    /**
     * Passed straight to the grid adapter, so the selection is stored in these caller-owned
     * objects by flipping their flags.
     */
    private List<ChooseStudentBottomPublicData> mList;//接收不同的数组集合

    private OnClickSureListener mListener;

    /**
     * Replaced by the current time in initView, then by each time wheel change. It is sent as-is
     * in onSure.
     */
    private Long selectTime=0L;//返回的时间戳

    /**
     * The list given to onSure is the whole list; the receiver has to read each item's flags to
     * find the chosen children.
     */
    public interface OnClickSureListener{//点击确定后返回数据
        void onSure(int type, long selectTime, List<ChooseStudentBottomPublicData> mList);
    }

    public ChooseStudentBottomAttendance( int type, String titleHint, List<ChooseStudentBottomPublicData> mList) {
        this.type = type;
        this.titleHint = titleHint;
        this.mList = mList;
    }

    /**
     * With this constructor, type stays 0 and mList null. The left page then shows the empty state
     * with an empty hint, because getEmptyHint has no text for type 0.
     */
    public ChooseStudentBottomAttendance() {
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        //初始化Dialog
        if (getActivity() == null) return super.onCreateDialog(savedInstanceState);

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.Theme_Design_BottomSheetDialog);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_choose_student_public, null);
        bottomSheetDialog.setContentView(dialogView);
        FrameLayout bottomSheet = bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet);
        // Clears the default sheet background so the inflated layout's own shape shows through.
        bottomSheet.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        // For example, a 2000-pixel-tall screen gives a 1300-pixel sheet. The cast drops the
        // fraction.
        int windowHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.65);//填写窗口大小
        layoutParams.height = windowHeight;
        dialogView.setLayoutParams(layoutParams);
        Window dialogWindow = bottomSheetDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.BottomSheet);
        }

        // Order matters: initView must assign viewPager and the other views before initListener
        // attaches handlers to them and initData sets the pager adapter.
        initView(dialogView);
        initListener();
        initData();
        return bottomSheetDialog;
    }

    private void initView(View v) {
        tv_TitleHint = v.findViewById(R.id.tv_TitleHint);//问询标题文字
        mRelativeLayout2 = v.findViewById(R.id.mRelativeLayout2);//选择列表的最外层布局
        tv_hint = v.findViewById(R.id.tv_hint);
        mLinearLayout = v.findViewById(R.id.mLinearLayout);//“全选”按钮
        ib_check_all = v.findViewById(R.id.ib_check_all);//全选
        tv_check_all = v.findViewById(R.id.tv_check_all);//“全选”、“取消全选”文字
        tv_sure = v.findViewById(R.id.tv_Sure);//确定按钮
        // Starts the returned time at the current time, so confirming without touching the wheel
        // returns now.
        selectTime= Time.getTimeInSecond();

        mRelativeLayout = v.findViewById(R.id.mRelativeLayout);//类型选择器的最外层布局（类型选择器和时间选择器的最外层布局）
        tv_TitleType = v.findViewById(R.id.tv_TitleType);//类型选择器的标题
        ll_Time = v.findViewById(R.id.ll_Time);//时间选择按钮
        tv_Time = v.findViewById(R.id.tv_Time);//时间选择器的显示内容
        imageView = v.findViewById(R.id.iv_Time_Icon);//时间显示按钮图标
        imageView.setBackgroundResource(R.mipmap.icon_right);//修改图标背景，显示为>

        // Only the pager is found here. The grid and the wheel live inside the pages and are found
        // when each page is built.
        viewPager = v.findViewById(R.id.mNoSlidingViewPager);
    }

    private void initListener() {
        tv_sure.setOnClickListener(new View.OnClickListener() {//确认选择人员并返回时间戳
            @Override
            public void onClick(View v) {
                // The sheet is dismissed first, then the listener is called only if the grid
                // exists and has at least one item. With an empty list, confirming just closes the
                // sheet.
                dismiss();
                if(mAdapter!=null){
                    if(mAdapter.getList() !=null && mAdapter.getList().size()>0){
                        mListener.onSure(mAdapter.getType(),selectTime,mAdapter.getList());
                    }
                }
            }
        });
        mLinearLayout.setOnClickListener(new View.OnClickListener() {//点击”全选“按钮
            @Override
            public void onClick(View view) {
                allChoose();
            }
        });

        ll_Time.setOnClickListener(new View.OnClickListener() {//时间选择器的按钮设置监听
            @Override
            public void onClick(View v) {
                // Toggles between the two pages. Going to the wheel shows a prompt in place of the
                // time, and coming back shows the time selectTime now holds.
                if (viewPager.getCurrentItem() == 0) {
                    viewPager.setCurrentItem(1);
                    tv_Time.setText("请确定");
                    imageView.setBackgroundResource(R.mipmap.icon_left);//修改图标背景，显示内容为<
                } else {
                    viewPager.setCurrentItem(0);
                    tv_Time.setText(Time.convertDay2StringHourMinute2(selectTime));
                    System.out.println("当前选择的时间戳："+ "{"+selectTime+"}");
                    imageView.setBackgroundResource(R.mipmap.icon_right);//修改图标背景，显示为>
                }
            }
        });
    }

    private void initData() {
        tv_TitleHint.setText(titleHint);
        tv_Time.setText(Time.convertDay2StringHourMinute2(selectTime));
        // Page views are not built here; the pager asks the adapter for them, which runs
        // initLeftPage and initRightPage.
        viewPager.setAdapter(page);

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    public void setOnClickSureListener(OnClickSureListener listener){
        this.mListener=listener;
    }

    private void initLeftPage(View v){
        mRv=v.findViewById(R.id.rv);
        tv_NullDataHint=v.findViewById(R.id.tv_NullDataHint2);

        // Four children per row.
        mRv.setLayoutManager(new GridLayoutManager(this.getContext(),4));

        if(mList!=null && mList.size()>0){
            // The time row is shown only for types 11 and 21. Type 11 labels it as arrival time,
            // and every other shown type as leave time.
            if(type!=10 && type!=20){
                mRelativeLayout.setVisibility(View.VISIBLE);
                if(type==11){
                    tv_TitleType.setText("到校时间");
                }else{
                    tv_TitleType.setText("离校时间");
                }

            }else{
                mRelativeLayout.setVisibility(View.GONE);
            }

            mRelativeLayout2.setVisibility(View.VISIBLE);
            // A new adapter is created each time this page is built. Because pages are cached,
            // that happens once per dialog.
            mAdapter=new ChooseChildrenItemAdapter(type,getContext(),mList);
            tv_NullDataHint.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
            mRv.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new ChooseChildrenItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int type, ChooseStudentBottomPublicData bean) {
                    // Every type just toggles its own flag here; what the new value means comes
                    // from the per-type polarity used when drawing and counting.
                    if(type == 10){//到校
                        bean.setSignInCheck(!bean.isSignInCheck());

                    }else if(type == 11){//未到校
                        bean.setSignInCheck(!bean.isSignInCheck());

                    }else if(type == 20){//离校
                        bean.setSignOutCheck(!bean.isSignOutCheck());

                    }else if(type == 21){//未离校
                        bean.setSignOutCheck(!bean.isSignOutCheck());
                    }

                    // Redraws the whole grid and then refreshes the count label and the select-all
                    // button, so they match the flipped flag.
                    mAdapter.notifyDataSetChanged();
                    CheckChoose();
                }
            });
            // Sets the label and the button state for the list as it first arrives, since items
            // may already be flagged.
            CheckChoose();
        }else{
            // Empty or null list: only the hint stays visible. Both the grid container and the
            // time row are hidden.
            tv_NullDataHint.setVisibility(View.VISIBLE);
            tv_NullDataHint.setText(getEmptyHint());
            mRv.setVisibility(View.GONE);
            mRelativeLayout.setVisibility(View.GONE);
            mRelativeLayout2.setVisibility(View.GONE);

        }
    }

    /**
     * Any type other than the four codes gets an empty string.
     */
    private String getEmptyHint(){
        String string="";
        if(type==10){//到校时调用这个
            string="暂无到校学生";
        }else if(type==11){//未到校时调用这个
            string="暂无学生未到校";
        }else  if(type==20){//离校时调用这个
            string="暂无离校的学生";
        }else  if(type==21){//未离校时调用这个
            string="暂无到校或未离校的学生";
        }
        return string;

    }
    /**
     * 点击全选
     */
    private void allChoose() {
        // Counts the chosen children with the same per-type rule as setChooseCount. If all are
        // chosen it clears them all, otherwise it selects all. For example, with 4 children of
        // which 3 are chosen, count 3 is not 4, so selectAll runs.
        if (mAdapter != null && mAdapter.getList()!=null && mAdapter.getList().size() > 0) {

            int count = 0;
            for (ChooseStudentBottomPublicData model : mAdapter.getList()) {
                if(mAdapter.getType()==10){//到校
                    if(!model.isSignInCheck() ){
                        count++;
                    }
                }else if(mAdapter.getType()==11){//未到校
                    if(model.isSignInCheck()){
                        count++;
                    }
                }else if(mAdapter.getType()==20){//离校
                    if(!model.isSignOutCheck()){
                        count++;
                    }
                }else if(mAdapter.getType()==21){//未离校
                    if(model.isSignOutCheck()){
                        count++;
                    }
                }

            }

            if (count == mAdapter.getList().size()) {
                unSelectAll();
            } else {
                selectAll();
            }

            // Runs after selectAll or unSelectAll has rewritten the flags, so the label shows the
            // new count.
            setChooseCount();
        }
    }

    /**
     * 勾选的动作，方面修改页面上的全选、取消全选的ui显示
     */
    private void CheckChoose() {
        // Updates the count label, then walks the list and stops at the first child that is not
        // chosen. For example, with type 11, the first item with signInCheck false sets isAll to
        // false. For a type outside the four codes, no branch matches and isAll stays true.
        if (mAdapter != null) { //设置已选数量
            setChooseCount();
            if (mAdapter.getList() != null && mAdapter.getList().size() > 0) { //是否已全选
                boolean isAll = true;
                for (ChooseStudentBottomPublicData model : mAdapter.getList()) {
                    if(mAdapter.getType() == 10){//到校
                        if(model.isSignInCheck()){
                            isAll = false;
                            break;
                        }
                    }else if(mAdapter.getType() == 11){//未到校
                        if(!model.isSignInCheck()){
                            isAll = false;
                            break;
                        }
                    }else if(mAdapter.getType() == 20){//离校
                        if(model.isSignOutCheck()){
                            isAll = false;
                            break;
                        }
                    }else if(mAdapter.getType() == 21){//未离校
                        if( !model.isSignOutCheck()){
                            isAll = false;
                            break;
                        }
                    }

                }

                setAllCheck(isAll);

            }
        }
    }

    /**
     * 设置到底选中的个数
     */
    private void setChooseCount() {
        if (mAdapter != null) {

            int count = 0;
            if (mAdapter.getList() != null) {
                for (ChooseStudentBottomPublicData model : mAdapter.getList()) {
                    if(mAdapter.getType() == 10){//到校
                        if(!model.isSignInCheck()){
                            count++;
                        }
                    }else if(mAdapter.getType() == 11){//未到校
                        if(model.isSignInCheck()){
                            count++;
                        }
                    }else if(mAdapter.getType() == 20){//离校
                        if(!model.isSignOutCheck()){
                            count++;
                        }
                    }else if(mAdapter.getType() == 21){//未离校
                        if( model.isSignOutCheck()){
                            count++;
                        }
                    }
                }
            }

            // An empty list also has count 0, so it gets the "none chosen" text rather than the
            // "all chosen" one.
            if (count == 0) {
                tv_hint.setText("未选择小朋友");
            } else if (count == mAdapter.getList().size()) {
                tv_hint.setText("已全选"+"\t"+count+"\t"+"位小朋友");
            } else {
                tv_hint.setText("当前选中"+"\t"+count+"\t"+"位小朋友");
            }


        }
    }

    /**
     * 全选
     */
    private void selectAll() {

        if (mAdapter != null) {

            // Writes the value that counts as chosen for the type: false for 10 and 20, true for
            // 11 and 21.
            for (int i = 0; i < mAdapter.getList().size(); i++) {
                ChooseStudentBottomPublicData model = mAdapter.getList().get(i);
                if (mAdapter.getType() == 10) {//到校
                    model.setSignInCheck(false);
                } else if (mAdapter.getType() == 11) {//未到校
                    model.setSignInCheck(true);
                } else if (mAdapter.getType() == 20) {//离校
                    model.setSignOutCheck(false);
                } else if (mAdapter.getType() == 21) {//未离校
                    model.setSignOutCheck(true);
                }
            }
            setAllCheck(true);
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 取消全选
     */
    private void unSelectAll() {
        if (mAdapter != null) {
            // Writes the opposite of selectAll's value, so every child counts as not chosen under
            // the same rule.
            for (int i = 0; i < mAdapter.getList().size(); i++) {
                ChooseStudentBottomPublicData model = mAdapter.getList().get(i);
                if (mAdapter.getType() == 10) {//到校
                    model.setSignInCheck(true);
                } else if (mAdapter.getType() == 11) {//未到校
                    model.setSignInCheck(false);
                } else if (mAdapter.getType() == 20) {//离校
                    model.setSignOutCheck(true);
                } else if (mAdapter.getType() == 21) {//未离校
                    model.setSignOutCheck(false);
                }
            }

            setAllCheck(false);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only changes the select-all icon, text and color. The flags themselves are set by the
     * callers.
     */
    private void setAllCheck(boolean isAll) {
        if (isAll) {
            ib_check_all.setImageResource(R.drawable.l_icon_circle2);
            tv_check_all.setText("取消全选");
            tv_check_all.setTextColor(getResources().getColor(R.color.subjectColor));
        } else {
            ib_check_all.setImageResource(R.drawable.choose_all_children);
            tv_check_all.setText("全选");
            tv_check_all.setTextColor(getResources().getColor(R.color.text_color));
        }
    }

    private NoSlidingViewPager viewPager;

    /**
     * Caches each page's view by page, so the grid and the wheel are inflated and set up once and
     * reused when the pager asks for them again.
     */
    private Map<ContentPage, View> mPageMap = new HashMap<>();

    /**
     * The meridiem listener, like the time-picked one, is never set in this class; the wheel
     * reports through OnTimeSelectedListener instead.
     */
    private OnTimePickedListener onTimePickedListener;
    private OnTimeMeridiemPickedListener onTimeMeridiemPickedListener;

    private PagerAdapter page = new PagerAdapter() {
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ContentPage page = ContentPage.getPage(position);
            View view = getPageView(page);
            // destroyItem removes the cached view from the container, which lets the same view be
            // added again when the page comes back.
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Tied to ContentPage.SIZE, which must match the number of cases getPage handles.
            return ContentPage.SIZE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    };

    private void initRightPage(View v){
        TimeWheelLayout mTimeWheelLayout = v.findViewById(R.id.mTimeWheelLayout);
        mTimeWheelLayout.setTimeFormatter(new UnitTimeFormatter());
        // Builds a date-time string from today's date and the wheel's hour, minute and second,
        // then parses it into selectTime. If parsing throws, selectTime keeps its previous value.
        mTimeWheelLayout.setOnTimeSelectedListener(new OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(int hour, int minute, int second) {
                try{
                    selectTime=Time.convertString2Long2(Time.getTimeInString("yyyy-MM-dd")+" "+hour+":"+minute+":"+second,"yyyy-MM-dd HH:mm:ss");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private View getPageView(ContentPage page) {
        View view = mPageMap.get(page);
        // On a cache miss the page's layout is inflated and its setup method runs. Any other page
        // value would store and return null.
        if (view == null) {
            if (page == ContentPage.Item1) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_attendace_item_left, null, false);
                initLeftPage(view);
            } else if (page == ContentPage.Item2) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_attendace_item_right, null, false);
                initRightPage(view);
            }

            mPageMap.put(page, view);
        }

        return view;
    }

    public enum ContentPage {
        Item1(0),
        Item2(1);

        private final int position;

        public static final int SIZE = 2;

        ContentPage(int pos) {
            this.position = pos;
        }

        /**
         * Any position other than 1 falls back to Item1.
         */
        public static ContentPage getPage(int position) {
            switch (position) {
                case 0:
                    return Item1;
                case 1:
                    return Item2;
            }

            return Item1;
        }

        public int getPosition() {
            return position;
        }
    }


}
