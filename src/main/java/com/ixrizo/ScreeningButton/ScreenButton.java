/*
 * Builds a filter control made of three quick-filter check boxes plus a "more" area that opens a
 * ScreenPopWindow showing the full filter tree. Both parts read and write one ScreenBean, which
 * holds the filter groups and a start and end time. The quick boxes are tied to three fixed
 * children of that tree, so a change made in either place is copied into the other. After each
 * change the OnClickScreen listener, if set, receives the selected entries and the stored times.
 * The reviseMode flag lets code that checks boxes itself skip a listener callback.
 */
package com.ixrizo.ScreeningButton;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.ixrizo.ScreeningButton.Bean.CallBackData;
import com.ixrizo.ScreeningButton.Bean.ChildrenBean;
import com.ixrizo.ScreeningButton.Bean.FiltrateBean;
import com.ixrizo.ScreeningButton.Bean.ScreenBean;
import com.ixrizo.sksearchview.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScreenButton extends LinearLayout {
    //筛选实体类
    private ScreenBean screenBean = new ScreenBean();
    private SelectMultiCheckGroup selectMultiCheckGroup;
    private LinearLayout linearLayout;
    private ScreenPopWindow screenPopWindow;
    private Context context;
    private OnClickScreen onClickScreen;

    public OnClickScreen getOnClickScreen() {
        return onClickScreen;
    }

    public void setOnClickScreen(OnClickScreen onClickScreen) {
        this.onClickScreen = onClickScreen;
    }

    //处理切换默认筛选的方式触发回调的bug
    private boolean reviseMode = true;
    /**
     * initView has to run first, since Listener wires up the two views that inflation looks up.
     */
    public ScreenButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
        Listener();
    }

    /**
     * Builds the fixed filter tree: a status group with two children, a time group with six and a
     * type group with two, every child unselected. UpdateAllData and UpdateExternalData refer to
     * children by their position in these lists, so reordering the lists breaks the quick-box
     * mapping.
     */
    private static List<FiltrateBean> buildFilterGroups() {
        List<FiltrateBean> filtrateBeanList = new ArrayList<>();

        FiltrateBean filtrateBean0 = new FiltrateBean("状态", true);
        List<ChildrenBean> childrenBeanList0 = new ArrayList<>();
        childrenBeanList0.add(new ChildrenBean(false, "草稿"));
        childrenBeanList0.add(new ChildrenBean(false, "已发送"));
        filtrateBean0.setChildrenList(childrenBeanList0);

        FiltrateBean filtrateBean1 = new FiltrateBean("时间", true);
        List<ChildrenBean> childrenBeanList1 = new ArrayList<>();
        childrenBeanList1.add(new ChildrenBean(false, "今天"));
        childrenBeanList1.add(new ChildrenBean(false, "本周"));
        childrenBeanList1.add(new ChildrenBean(false, "本月"));
        childrenBeanList1.add(new ChildrenBean(false, "本年"));
        childrenBeanList1.add(new ChildrenBean(false, "近一月"));
        childrenBeanList1.add(new ChildrenBean(false, "近一年"));
        filtrateBean1.setChildrenList(childrenBeanList1);

        FiltrateBean filtrateBean2 = new FiltrateBean("类型", true);
        List<ChildrenBean> childrenBeanList2 = new ArrayList<>();
        childrenBeanList2.add(new ChildrenBean(false, "通知"));
        childrenBeanList2.add(new ChildrenBean(false, "动态"));
        filtrateBean2.setChildrenList(childrenBeanList2);
        filtrateBeanList.add(filtrateBean0);
        filtrateBeanList.add(filtrateBean1);
        filtrateBeanList.add(filtrateBean2);
        return filtrateBeanList;
    }

    private void initView(Context context) {
        // Attaches the inflated layout to this view, so both lookups below search inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.screenbutton_view, this, true);
        selectMultiCheckGroup = view.findViewById(R.id.mSelectMultiCheckGroup);
        linearLayout = view.findViewById(R.id.ll_more);
    }

    private void Listener() {

        screenBean.setFiltrateBean(buildFilterGroups());
        //初始化数据
        List<String> listData = Arrays.asList("我的草稿", "近一个月", "动态");
        selectMultiCheckGroup.initData(listData);
        selectMultiCheckGroup.setOnItemSelectedListener(new SelectMultiCheckGroup.OnItemSelectedListener() {
            @Override
            public void checked(View v, int pos, boolean isChecked) {
                // The quick-filter boxes map onto fixed entries of the list built by buildFilterGroups,
                // so the quick-filter state is copied into screenBean before the callback reads
                // it.
                UpdateAllData(selectMultiCheckGroup.getSelectedAll());
                //回调接口
                if (onClickScreen != null && reviseMode) {
                    // Reports the whole selection held in screenBean, not just this box, so the
                    // list also carries choices made in the popup.
                    onClickScreen.getCallBackList(collectSelected(), screenBean.getStartTime(), screenBean.getEndTime());
                } else {
                    // One suppressed call re-arms the flag, so the next box change reports again.
                    reviseMode = true;
                }


                // Prints the checked box positions to standard output.
                System.out.println("被选择的控件：{" + Arrays.asList(selectMultiCheckGroup.getSelectedAll()) + "}");
            }
        });
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup is built on every click from the stored groups and times, so it
                // opens showing the last confirmed state.
                screenPopWindow = new ScreenPopWindow(getActivityFromView(view), screenBean.getFiltrateBean(), screenBean.getStartTime(), screenBean.getEndTime());
                screenPopWindow.setOnConfirmClickListener(new ScreenPopWindow.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(List<CallBackData> callBackDataList, Long startTime, Long endTime) {
                        //更新相关外部数据
                        UpdateExternalData(callBackDataList);
                        //更新PopWindow数据
                        UpDataPopWindow(callBackDataList, startTime, endTime);
                        //回调接口
                        if (onClickScreen != null) {
                            // UpdateExternalData runs before UpDataPopWindow, so the full reset
                            // and reapply of screenBean from the confirmed list comes last and
                            // overrides any change the box listener made to the mapped children.
                            onClickScreen.getCallBackList(collectSelected(), screenBean.getStartTime(), screenBean.getEndTime());
                        }
                    }
                });
                // build is called before showAsDropDown, which anchors the popup below the clicked
                // area.
                screenPopWindow.build();
                screenPopWindow.showAsDropDown(view);
            }
        });
    }

    /**
     * Walks every group and child and records each selected one as group index, child index and
     * value; for example, with only group 1 child 4 selected it returns one entry for group 1,
     * index 4. When nothing is selected it returns null rather than an empty list, so listeners
     * have to handle null.
     */
    private List<CallBackData> collectSelected() {
        List<CallBackData> list = new ArrayList<>();
        //选择子条目
        if (screenBean.getFiltrateBean() != null && screenBean.getFiltrateBean().size() > 0) {
            for (int i = 0; i < screenBean.getFiltrateBean().size(); i++) {
                for (int i1 = 0; i1 < screenBean.getFiltrateBean().get(i).getChildrenList().size(); i1++) {
                    if (screenBean.getFiltrateBean().get(i).getChildrenList().get(i1).isSelected()) {

                        list.add(new CallBackData(i, i1, screenBean.getFiltrateBean().get(i).getChildrenList().get(i1).getValue()));
                    }
                }
            }

        }
        if (list.size() > 0) {
            return list;
        } else {
            return null;
        }
    }

    /*
      更新数据源
     */
    private void UpdateAllData(List<Integer> list) {
        // Quick box 0 maps to group 0 child 0, box 1 to group 1 child 4, and box 2 to group 2
        // child 1. These indexes must stay in step with buildFilterGroups and with the order of listData.
        // The three mapped children are cleared first, so unchecking a box also deselects its
        // child.
        List<FiltrateBean> filtrateBeanList = screenBean.getFiltrateBean();
        filtrateBeanList.get(0).getChildrenList().get(0).setSelected(false);
        filtrateBeanList.get(1).getChildrenList().get(4).setSelected(false);
        filtrateBeanList.get(2).getChildrenList().get(1).setSelected(false);
        // Each entry is a checked box position; values other than 0, 1 or 2 are ignored. For
        // example, a list holding only 2 leaves group 2 child 1 as the only selected child among
        // the three mapped ones, while all other children keep their state.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == 0) {
                filtrateBeanList.get(0).getChildrenList().get(0).setSelected(true);
            } else if (list.get(i) == 1) {
                filtrateBeanList.get(1).getChildrenList().get(4).setSelected(true);
            } else if (list.get(i) == 2) {
                filtrateBeanList.get(2).getChildrenList().get(1).setSelected(true);
            }
        }
    }

    /**
     * 更新外部数据
     */
    private void UpdateExternalData(List<CallBackData> callBackDataList) {
        // All three boxes are unchecked first, so a box whose child was not confirmed ends up
        // unchecked.
        resetExternalData();
        if (callBackDataList != null && callBackDataList.size() > 0) {
            // Cleared before boxes are checked so the box listener skips its callback; the confirm
            // handler sends its own callback afterwards.
            reviseMode = false;
            for (int i = 0; i < callBackDataList.size(); i++) {
                CallBackData chosen = callBackDataList.get(i);
                // Only the three children tied to quick boxes have an effect here; any other
                // confirmed child leaves the boxes as they are.
                if (chosen.getGroup() == 0 && chosen.getIndex() == 0) {
                    selectMultiCheckGroup.getSelectedAllView().get(0).setChecked(true);
                }
                if (chosen.getGroup() == 1 && chosen.getIndex() == 4) {
                    selectMultiCheckGroup.getSelectedAllView().get(1).setChecked(true);
                }
                if (chosen.getGroup() == 2 && chosen.getIndex() == 1) {
                    selectMultiCheckGroup.getSelectedAllView().get(2).setChecked(true);
                }
            }
            // Re-armed here too, for choices that check no box and so run no listener call.
            reviseMode = true;
        } else {
            reviseMode = true;
        }
    }

    /**
     * 更新PopWindow数据
     */
    private void UpDataPopWindow(List<CallBackData> callBackDataList, Long mStartTime, Long mEndTime) {
        // Every child is cleared before the confirmed ones are set, so the tree matches
        // callBackDataList exactly; group and index are used directly as positions in the tree.
        resetPopWindowData();
        // Times are stored as passed, null included, and are read back by the next popup and the
        // next callback.
        screenBean.setStartTime(mStartTime);
        screenBean.setEndTime(mEndTime);
        for (int i = 0; i < callBackDataList.size(); i++) {
            CallBackData chosen = callBackDataList.get(i);
            screenBean.getFiltrateBean().get(chosen.getGroup()).getChildrenList().get(chosen.getIndex()).setSelected(true);
        }
    }

    private void resetPopWindowData() {
        // Only selection flags change here; the groups, the children and the times stay as they
        // are.
        for (int i = 0; i < screenBean.getFiltrateBean().size(); i++) {
            for (int i1 = 0; i1 < screenBean.getFiltrateBean().get(i).getChildrenList().size(); i1++) {
                screenBean.getFiltrateBean().get(i).getChildrenList().get(i1).setSelected(false);
            }
        }
    }

    /**
     * 重置外部数据
     */
    private void resetExternalData() {
        // Expects the check group to hold at least three boxes, the count set by listData.
        List<CheckBox> listCheckBox = selectMultiCheckGroup.getSelectedAllView();
        listCheckBox.get(0).setChecked(false);
        listCheckBox.get(1).setChecked(false);
        listCheckBox.get(2).setChecked(false);
    }

    /**
     * Clears both times, every child in the tree and all three boxes; it does not call
     * onClickScreen itself.
     */
    public void resetAllData() {
        screenBean.setStartTime(null);
        screenBean.setEndTime(null);
        resetPopWindowData();
        resetExternalData();
    }

    /**
     * 从 view 中获取 Activity
     */
    public static Activity getActivityFromView(View view) {
        // Follows getBaseContext through wrapper contexts until one is an Activity; a null view,
        // or a chain that ends in a context that is not a wrapper, gives null.
        if (null != view) {
            Context context = view.getContext();
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        return null;
    }

    /**
     * callBackDataList is null when no child is selected; startTime and endTime are the times last
     * confirmed in the popup, or null after resetAllData.
     */
    public interface OnClickScreen {
        void getCallBackList(List<CallBackData> callBackDataList, Long startTime, Long endTime);
    }
}
