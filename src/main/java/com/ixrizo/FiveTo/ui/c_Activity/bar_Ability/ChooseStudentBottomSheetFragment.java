/*
 * Shows students in a four-column grid in a bottom sheet and records, for each ticked student, one
 * key/status pair in that student's map. The pair comes from a JSON argument: the "ability" object
 * when isLearning is false, otherwise the "feature" object. Item taps, the check-all row and the
 * confirm button all change the same beans in mList. setMapChecked keeps each bean's map in step
 * with its check flag, and checkAll/setAllCheck show the whole list's state on the check-all
 * button. Confirming dismisses the sheet and hands the flag and the changed list to the listener.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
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

public class ChooseStudentBottomSheetFragment extends BottomSheetDialogFragment {

    private static final String TAG = "ChooseStudentFrag";
    private RecyclerView mRv;
    private TextView tv_sure;
    private ChooseChildrenAbilityAdapter mAdapter;
    /**
     * Shared with the adapter as the same list instance, so addAll in initData and in-place bean
     * changes show up after a notify call.
     */
    List<StudentFragBean> mList = new ArrayList<>();
    /**
     * Only one of these two objects is parsed, chosen by isLearning; the other stays null for the
     * life of the sheet.
     */
    JSONObject mJsonAbility;
    JSONObject mJsonFeature;
    /**
     * Selects the JSON object and the key name ("ability" or "feature") used by every handler
     * below.
     */
    boolean isLearning;
    private OnClickSureListener mListener;
    private LinearLayout mLinearLayout;
    private ImageButton ib_check_all;
    private TextView tv_check_all;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Activity activity = getActivity();
        if (activity == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.Theme_Design_BottomSheetDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_choose_student_bottom_sheet, null);
        dialog.setContentView(view);
        // The material sheet container is looked up after setContentView so its default background
        // can be cleared, letting the inflated layout's own background show.
        View bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The sheet height is fixed at 65% of the screen height; a 2000 px tall screen gives 1300
        // px, and the cast drops any fraction.
        layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.65);
        view.setLayoutParams(layoutParams);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.BottomSheet);
        }
        // initView must run first: initData calls checkAll, which writes to the check-all views,
        // and it notifies mAdapter, which initView creates.
        initView(view);
        initData();
        return dialog;
    }

    private void initData() {
        Bundle arguments = getArguments();
        ArrayList<StudentFragBean> data = arguments.getParcelableArrayList("data");
        isLearning = arguments.getBoolean("isLearning");
        String jsonAbility = arguments.getString("mJsonAbility");
        String jsonFeature = arguments.getString("mJsonFeature");

        try {
            // A malformed string is only printed and leaves the field null, so later getString
            // calls in the handlers throw and are caught there.
            if (!isLearning) {
                mJsonAbility = new JSONObject(jsonAbility);
            } else {
                mJsonFeature = new JSONObject(jsonFeature);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Incoming beans may already be checked, so checkAll sets the button to match before the
        // first draw.
        mList.addAll(data);
        checkAll();
        mAdapter.notifyDataSetChanged();
    }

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
                //更新数据
                StudentFragBean bean = mList.get(pos);
                //获取map
                Map<String, String> abilityMap = bean.getAbilityMap();
                // A null or empty map counts as not yet chosen: a fresh map is attached, the bean
                // is checked, and the current pair is put in.
                if (abilityMap == null || abilityMap.isEmpty()) {
                    //map为空
                    abilityMap = new HashMap<>();
                    bean.setAbilityMap(abilityMap);
                    bean.setCheck(true);
                    setMapChecked(bean.isCheck(), bean.getAbilityMap());
                } else {
                    //检查map内容 是否存在当前返回过来折对应的内容,存在则取消选中并移除
                    Set<Map.Entry<String, String>> entrySet = abilityMap.entrySet();
                    boolean found = false;
                    // An entry matching both key and status is removed; otherwise the student is
                    // checked and the current key/status added after the loop.
                    // The break stops iteration right after the key is removed from the map being
                    // walked.
                    for (Map.Entry<String, String> entry : entrySet) {
                        String key = entry.getKey();
                        String value = entry.getValue();


                        // The JSON lookup repeats for each entry; a missing key is printed and the
                        // loop moves on to the next entry.
                        try {
                            if (!isLearning) {
                                //能力评价
                                String ability = mJsonAbility.getString("ability");
                                String status = mJsonAbility.getString("status");
                                if (key.equals(ability) && value.equals(status)) {
                                    found = true;
                                    //如果map内有当前返回但数据,走这里
                                    bean.setCheck(false);
                                    //在更新map
                                    setMapChecked(bean.isCheck(), abilityMap);
                                    // The adapter is refreshed for this one item here, and again
                                    // for the whole list after checkAll below.
                                    mAdapter.notifyItemChanged(pos);
                                    break;
                                }
                            } else {
                                //成长特性
                                String feature = mJsonFeature.getString("feature");
                                String status = mJsonFeature.getString("status");
                                if (key.equals(feature) && value.equals(status)) {
                                    found = true;
                                    //如果map内有当前返回但数据,走这里
                                    bean.setCheck(false);
                                    //在更新map
                                    setMapChecked(bean.isCheck(), abilityMap);
                                    mAdapter.notifyItemChanged(pos);
                                    break;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // When no entry matches, the student is checked and put overwrites any entry
                    // with the same key. For example, the map {"10000":"2"} with ability "10000"
                    // and status "1" becomes {"10000":"1"}. Entries for other keys stay.
                    if (!found) {
                        bean.setCheck(true);
                        setMapChecked(bean.isCheck(), abilityMap);
                    }


                }

                //判断当前有没有全部选中,更改全选按钮状态
                checkAll();
                mAdapter.notifyDataSetChanged();
            }
        });

        mRv.setAdapter(mAdapter);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseStudentBottomSheetFragment.this.dismiss();
                // The sheet is dismissed before the callback, which gets the same list whose bean
                // maps already hold every change.
                if (mListener != null) mListener.onSure(isLearning, mList);
            }
        });

        //全选
        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allChoosed();
            }
        });


    }

    //全选操作
    private void allChoosed() {
        // Check-all selects everyone if at least one student is unchecked, and clears everyone
        // only when all are checked; an empty list does nothing.
        if (mList != null && mList.size() > 0) {
            boolean hasUnchecked = false;
            for (StudentFragBean bean : mList) {
                if (!bean.isCheck()) {
                    hasUnchecked = true;
                    break;
                }
            }

            if (hasUnchecked) {
                selectAll();
            } else {
                unSelectAll();
            }
        }
    }

    //取消全选
    private void unSelectAll() {
        for (int i = 0; i < mList.size(); i++) {
            StudentFragBean bean = mList.get(i);
            bean.setCheck(false);
            // Only the current key is removed from each map, so pairs for other abilities or
            // features survive. Null or empty maps are skipped because there is nothing to remove.
            Map<String, String> abilityMap = bean.getAbilityMap();
            if (abilityMap != null && !abilityMap.isEmpty()) {
                setMapChecked(bean.isCheck(), abilityMap);
            }
        }

        setAllCheck(false);
        mAdapter.notifyDataSetChanged();

    }

    //全选
    private void selectAll() {
        for (int i = 0; i < mList.size(); i++) {
            StudentFragBean bean = mList.get(i);
            // Students who are already checked still get the put below, which refreshes the stored
            // status to the current JSON value.
            if (!bean.isCheck()) bean.setCheck(true);
            if (bean.getAbilityMap() == null) {
                HashMap<String, String> map = new HashMap<>();
                bean.setAbilityMap(map);
            }
            setMapChecked(bean.isCheck(), bean.getAbilityMap());

        }
        setAllCheck(true);
        mAdapter.notifyDataSetChanged();
    }

    //更新map的val
    private void setMapChecked(boolean isCheck, Map<String, String> abilityMap) {
        try {
            if (isCheck) {
                //能力评价
                if (!isLearning) {
                    String ability = mJsonAbility.getString("ability");
                    String status = mJsonAbility.getString("status");
                    abilityMap.put(ability, status);
                    //加入到map,key/val -->10000(abilityId)/1(myCondition)
                } else {
                    //成长特性
                    String feature = mJsonFeature.getString("feature");
                    String status = mJsonFeature.getString("status");
                    abilityMap.put(feature, status);
                    //加入到map,key/val -->10000(abilityId)/1(myCondition)
                }


            } else {
                if (!isLearning) {
                    //能力评价
                    String ability = mJsonAbility.getString("ability");
                    //移除map,key/val -->10000(abilityId)/1(myCondition)
                    abilityMap.remove(ability);

                } else {
                    //成长特性
                    String feature = mJsonFeature.getString("feature");
                    //移除map,key/val -->10000(abilityId)/1(myCondition)
                    abilityMap.remove(feature);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //判断当前有没有全部选中
    private void checkAll() {
        // An empty list leaves the check-all button in whatever state it already has.
        if (mList == null || mList.size() == 0) return;
        int count = 0;
        for (int i = 0; i < mList.size(); i++) {
            boolean check = mList.get(i).isCheck();
            if (check) {
                count++;
            }
        }

        // For example, with 3 of 4 students checked the count is 3, which is not the size 4, so
        // the button shows the unchecked state.
        if (count == mList.size()) {
            //全选
            setAllCheck(true);
        } else {
            setAllCheck(false);
        }

    }

    //设置全选按钮状态
    private void setAllCheck(boolean isCheck) {
        // The checked state uses the "#F1625B" text color and the "取消全选" label. The other state
        // uses the theme title color and "全选".
        if (isCheck) {
            ib_check_all.setImageResource(R.mipmap.ability_is_check);
            tv_check_all.setText("取消全选");
            tv_check_all.setTextColor(Color.parseColor("#F1625B"));

        } else {
            ib_check_all.setImageResource(R.drawable.choose_all_children);
            tv_check_all.setText("全选");
            tv_check_all.setTextColor(getResources().getColor(R.color.text_title));


        }

    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // Only delegates to the base class; callers set the listener and the arguments before
        // calling this.
        super.show(manager, tag);
    }

    public interface OnClickSureListener {
        /**
         * Receives the mode flag and the whole list, including unchecked students, so the receiver
         * must filter by isCheck or read the maps itself.
         */
        void onSure(boolean isLearning, List<StudentFragBean> data);
    }

    public void setOnClickSureListener(OnClickSureListener listener) {
        this.mListener = listener;
    }
}
