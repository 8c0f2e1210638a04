/*
 * A bottom-sheet dialog that shows students in a four-column grid so the user can tick them for a
 * single ability or feature. The arguments must hold the student list ("data"), the mode flag
 * ("isLearning") and the JSON for that mode, which carries a key ("ability" or "feature") and a
 * "status". onCreateDialog builds the sheet, wires the views in initView and only then loads the
 * data in initData. The fragment and its adapter share mList, and each bean is edited in place.
 * Ticking a student puts the current key and status into that student's map and unticking removes
 * the key. The header toggle ticks or unticks everyone, and confirming passes the mode and the
 * same list to the registered listener.
 */
package com.ixrizo.FiveTo.widget.Dialog;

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
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evlavan.skbaselibrary.util.mLog;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.StudentFragBean;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter.ChooseChildrenAbilityAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 底部弹出的学生选择框，按能力或特征给学生打勾
 */
public class ChooseStudentBottomSheetFragment extends BottomSheetDialogFragment {
    private static final String TAG = "ChooseStudentFrag";

    /**
     * The adapter is given this same instance, so beans added or changed here are what the grid
     * draws.
     */
    List<StudentFragBean> mList = new ArrayList<>();
    private RecyclerView mRv;
    private TextView tv_sure;
    private LinearLayout mLinearLayout;
    private ImageView ib_check_all;
    private TextView tv_check_all;
    private ChooseChildrenAbilityAdapter mAdapter;
    /**
     * Parsed only when isLearning is false, and read for its "ability" and "status" fields.
     */
    JSONObject mJsonAbility;
    /**
     * 为true 使用特征(mJsonFeature)，false 使用能力(mJsonAbility)
     */
    boolean isLearning;
    /**
     * Parsed only when isLearning is true, and read for its "feature" and "status" fields.
     */
    JSONObject mJsonFeature;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no activity the default dialog is returned, so no views are wired and no data is
        // loaded.
        if (getActivity() == null)
            return super.onCreateDialog(savedInstanceState);
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.Theme_Design_BottomSheetDialog);
        View view = android.view.LayoutInflater.from(getActivity()).inflate(R.layout.fragment_choose_student_bottom_sheet, null);
        dialog.setContentView(view);
        /**
         *     背景色设为透明
         */
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The sheet takes 65% of the screen height; on a 2000 px tall screen that is (int) 1300.0
        // = 1300 px.
        layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.65);
        view.setLayoutParams(layoutParams);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.BottomSheet);//修改动画样式
        }

        // This must run before initData, because initData calls checkAll and mAdapter, which need
        // the views and the adapter set up here.
        initView(view);
        /**
         * 数据处理区域
         */
        initData();
        return dialog;
    }


    /**
     * 读取传入的学生列表及能力/特征的json，并刷新全选状态
     */
    private void initData() {
        // The arguments bundle and the "data" list must both be present, since both are
        // dereferenced without checks.
        ArrayList<StudentFragBean> list = getArguments().getParcelableArrayList("data");
        isLearning = getArguments().getBoolean("isLearning");
        String abilityJson = getArguments().getString("mJsonAbility");
        String featureJson = getArguments().getString("mJsonFeature");
        // Only the JSON for the current mode is parsed. A parse failure is just printed, which
        // leaves that field null.
        try {
            if (!isLearning) {
                mJsonAbility = new JSONObject(abilityJson);
            } else {
                mJsonFeature = new JSONObject(featureJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The rows are appended to the list the adapter already holds, so a single
        // notifyDataSetChanged shows them.
        mList.addAll(list);
        // The header toggle starts in its "all selected" state only if every incoming bean is
        // already checked.
        checkAll();
        mAdapter.notifyDataSetChanged();

        // Both strings are logged whenever they exist, whatever the mode.
        if (abilityJson != null) {
            mLog.printJson("json", abilityJson);
        }
        if (featureJson != null) {
            mLog.printJson("json1", featureJson);
        }
        //打印传递进来的数据
        System.out.println("------------------------");
        for (int i = 0; i < mList.size(); i++) {
            System.out.println("姓名" + mList.get(i).getName());
            System.out.println("是不是选了" + mList.get(i).getSex());
            System.out.println("能力" + mList.get(i).getAbilityMap());
            System.out.println("------------------------");
        }

    }

    /**
     * Binds the views and sets up the grid and the adapter, which is handed mList itself. It also
     * attaches the handlers for item taps, confirm and the select-all row.
     */
    private void initView(View view) {

        mRv = view.findViewById(R.id.rv);
        tv_sure = view.findViewById(R.id.tv_Sure);
        mLinearLayout = view.findViewById(R.id.mLinearLayout);
        ib_check_all = view.findViewById(R.id.ib_check_all);
        tv_check_all = view.findViewById(R.id.tv_check_all);

        mRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mAdapter = new ChooseChildrenAbilityAdapter(getContext(), mList);
        mAdapter.setOnItemClickListener(new ChooseChildrenAbilityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The result depends on the map's contents, not on the bean's previous check flag.
                // With ability "A" and status "1", the map {A:"1"} unticks the student and removes
                // A. The map {A:"2"} ticks the student and overwrites A with "1".
                StudentFragBean studentFragBean = mList.get(pos);
                System.out.println("源数据数据" + studentFragBean.getName() + studentFragBean.getAbilityMap());
                // A map holding the current key with the same status is unchecked. A null or empty
                // map is checked. A non-empty map without that exact key and status is checked and
                // given the current key and status.
                Map<String, String> abilityMap = studentFragBean.getAbilityMap();
                /**
                 * 遍历map，若已包含当前的能力/特征及状态，则取消选中
                 */
                if (abilityMap != null && !abilityMap.isEmpty()) {
                    Set<Map.Entry<String, String>> entries = abilityMap.entrySet();
                    boolean matched = false;
                    // The current key and status are read again for every entry. The loop stops at
                    // the first entry that matches both.
                    for (Map.Entry<String, String> entry : entries) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        try {
                            if (!isLearning) {
                                if (key.equals(mJsonAbility.getString("ability"))) {
                                    if (value.equals(mJsonAbility.getString("status"))) {
                                        studentFragBean.setCheck(false);//说明本身就是包含他的。
                                        setMapChecked(studentFragBean.isCheck(), abilityMap);
                                        mAdapter.notifyItemChanged(pos);
                                        matched = true;
                                        break;
                                    }
                                }
                            } else {
                                if (key.equals(mJsonFeature.getString("feature"))) {
                                    if (value.equals(mJsonFeature.getString("status"))) {
                                        matched = true;
                                        studentFragBean.setCheck(false);//说明本身就是包含他的。
                                        setMapChecked(studentFragBean.isCheck(), abilityMap);
                                        mAdapter.notifyItemChanged(pos);
                                        break;
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // put replaces any value already stored under the key, so an entry with a
                    // different status ends up holding the current status.
                    if (!matched) {
                        studentFragBean.setCheck(true);
                        setMapChecked(studentFragBean.isCheck(), abilityMap);
                    }
                } else {
                    /**
                     * 当传进来的map为空,就是没有打过钩
                     */
                    Map<String, String> mapSource = new HashMap<>();
                    // The new map is attached to the bean first, so that setMapChecked writes into
                    // the bean's own map.
                    studentFragBean.setAbilityMap(mapSource);
                    studentFragBean.setCheck(true);
                    setMapChecked(studentFragBean.isCheck(), studentFragBean.getAbilityMap());
                    System.out.println("源数据为空时：" + mapSource);
                }
                // After every tap the header state is recalculated and the whole grid is redrawn,
                // even where one item was already refreshed above.
                checkAll();
                mAdapter.notifyDataSetChanged();
            }
        });
        mRv.setAdapter(mAdapter);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The beans in mList were changed in place, so the caller receives the edited
                // objects. With no listener (e.g. sheet rebuilt after rotation) it only dismisses.
                dismiss();
                /**
                 * 回调出去，原样将数据返回
                 */
                if (mListener != null) mListener.onSure(isLearning, mList);
            }
        });
        // The whole row acts as the select-all toggle, not just its icon or its text.
        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            /**
             * 点击线性布局，全选或取消全选
             */
            @Override
            public void onClick(View v) {
                allChoosed();
            }
        });

    }

    /**
     * 全选/取消全选的点击事件。
     */
    private void allChoosed() {
        // A null or empty list makes the toggle do nothing.
        if (mList != null && mList.size() > 0) {
            boolean hasUnchecked = false;
            for (StudentFragBean bean : mList) {
                if (!bean.isCheck()) {
                    hasUnchecked = true;//有一个未选中
                    break;
                }
            }
            // If even one student is unticked, a tap ticks everyone. Only when all are ticked does
            // the tap clear everyone. For example, 3 of 4 ticked gives select-all.
            if (hasUnchecked) {
                selectAll();//有未选中的，全选
            } else {
                unSelectAll();//取消全选
            }
        }
    }

    /**
     * Unticks every bean and removes only the current key from non-empty maps. Entries for other
     * abilities or features are kept.
     */
    private void unSelectAll() {
        for (int i = 0; i < mList.size(); i++) {
            StudentFragBean bean = mList.get(i);
            bean.setCheck(false);
            Map<String, String> abilityMap = bean.getAbilityMap();
            if (abilityMap != null && !abilityMap.isEmpty()) {
                setMapChecked(bean.isCheck(), abilityMap);
            }
        }
        // The outcome is already known here, so the header is set directly instead of being
        // recounted with checkAll.
        setAllCheck(false);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Ticks every bean and writes the current key and status into its map, creating a map where
     * there is none. Any existing value under that key is overwritten.
     */
    private void selectAll() {
        for (int i = 0; i < mList.size(); i++) {
            StudentFragBean bean = mList.get(i);
            if (!bean.isCheck()) {
                bean.setCheck(true);
            }
            Map<String, String> abilityMap = bean.getAbilityMap();
            // A null map is replaced by a new map. Every map then receives the current key.
            if (abilityMap == null) {
                abilityMap = new HashMap<>();
                bean.setAbilityMap(abilityMap);
            }
            setMapChecked(bean.isCheck(), abilityMap);

        }
        setAllCheck(true);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * 选中时把当前能力/特征及状态放入map，取消时从map中移除
     */
    private void setMapChecked(boolean isChecked, Map<String, String> targetMap) {
         System.out.println("源数据不为空开始时："+targetMap);
        // The key comes from the JSON chosen by isLearning. Removal matches on the key alone,
        // whatever status is stored. If a field lookup fails, the exception is printed and the map
        // is left as it was.
        try {
            if (isChecked) {
                if(!isLearning) {
                    targetMap.put(mJsonAbility.getString("ability"), mJsonAbility.getString("status"));
                }else{
                    targetMap.put(mJsonFeature.getString("feature"), mJsonFeature.getString("status"));
                }
            } else {
                if(!isLearning) {
                    targetMap.remove(mJsonAbility.getString("ability"));
                }else{
                    targetMap.remove(mJsonFeature.getString("feature"));
                }

            }
             System.out.println("源数据不为空结束时："+targetMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据是否所有学生都已打勾，更新全选按钮的状态
     */

    private void checkAll() {
        // An empty list leaves the header exactly as it is.
        if (mList == null || mList.size() == 0)
            return;
        //统计已选中的个数
        int checkedCount = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isCheck()) {
                checkedCount++;
            }
        }

        // The header shows "取消全选" only when every bean is checked; otherwise it shows "全选".
        if (checkedCount == mList.size()) {
            setAllCheck(true);
        } else {
            setAllCheck(false);
        }
    }

    /**
     * Changes only the header's icon, text and colour; the beans and their maps are not touched.
     */
    private void setAllCheck(boolean allChecked) {

        if (allChecked) {
            ib_check_all.setImageResource(R.drawable.l_icon_circle2);
            tv_check_all.setText("取消全选");
            tv_check_all.setTextColor(getResources().getColor(R.color.subjectColor));
        } else {
            ib_check_all.setImageResource(R.drawable.choose_all_children);
            tv_check_all.setText("全选");
            tv_check_all.setTextColor(getResources().getColor(R.color.text_title));
        }
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    private OnClickSureListener mListener;

    /**
     * The callback gets the mode flag and the shared mList, whose beans hold the edited check
     * flags and maps.
     */
    public interface OnClickSureListener {
        void onSure(boolean isLearning, List<StudentFragBean> list);
    }

    /**
     * 设置点击确定后的回调
     */
    public void setOnClickSureListener(OnClickSureListener listener) {
        // Setting a listener replaces any earlier one. It must be set before confirm is tapped for
        // the result to be delivered.
        mListener = listener;
    }

}
