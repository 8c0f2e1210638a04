/*
 * Shows a bottom sheet where the user picks several students for one ability and status, then
 * hands the list back through a listener. The fragment reads a parcelable student list and a JSON
 * string holding "ability" and "status" from its arguments. It shows the students in a two-column
 * grid whose adapter shares mList with the fragment. Each student carries a map from ability to
 * status: checking a student writes the current ability and status into that map, and unchecking
 * removes the ability key. A student whose map already holds the ability under another status can
 * only be switched through a confirmation dialog, and the check-all button stops at the first such
 * student. Pressing the confirm text dismisses the sheet and passes the whole list, checked or
 * not, to the listener.
 */
package com.ixrizo.FiveTo.ui.ability;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.StudentFragBean;
import com.ixrizo.FiveTo.ui.ability.adapter.ChooseChildrenAbilityAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 底部的pop
 */
public class ChooseStudentBottomSheetFragment extends BottomSheetDialogFragment {
    private RecyclerView mRv;
    private TextView tv_sure;
    private ImageButton ib_check_all;
    /**
     * Same list instance the adapter is built with, so adding to it or changing its beans shows up
     * after a notify call without handing the adapter a new list.
     */
    List<StudentFragBean> mList = new ArrayList<>();
    private ChooseChildrenAbilityAdapter mAdapter;
    String response;
    private static final String TAG = "ChooseStudentFrag";
    /**
     * Parsed from the "mJsonAbility" argument; every selection rule compares a student's map
     * against its "ability" and "status" values.
     */
    JSONObject mJsonAbility;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.Theme_MaterialComponents_BottomSheetDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_choose_student_bottom_sheet, null);
        dialog.setContentView(view);
        // Clears the background of the Material sheet container so the inflated layout's own
        // background is what shows.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Fixes the sheet content at half the screen height; for example, a screen 1920 pixels
        // tall gives 960.
        layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.5);
        view.setLayoutParams(layoutParams);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.BottomSheet);
        }

        // initView must run first because it creates mAdapter, which initData notifies after
        // filling mList.
        initView(view);
        initData();
        return dialog;
    }

    private void initData() {
        Bundle arguments = getArguments();
        // The caller must set arguments holding a parcelable list under "data" and a JSON string
        // under "mJsonAbility".
        ArrayList<StudentFragBean> data = arguments.getParcelableArrayList("data");
        String abilityJson = arguments.getString("mJsonAbility");
        try {
            mJsonAbility = new JSONObject(abilityJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "map: " + mList.size());

        //数据加入adapter所持有的同一个列表
        mList.addAll(data);
        mAdapter.notifyDataSetChanged();
    }


    private void initView(View view) {
        mRv = (RecyclerView) view.findViewById(R.id.rv);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        ib_check_all = view.findViewById(R.id.ib_check_all);
        //创建一个GridLayoutManager
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mRv.setLayoutManager(layoutManager);
        //创建Adapter，并指定数据集
        mAdapter = new ChooseChildrenAbilityAdapter(getContext(), mList);
        // Toggles one student under three cases, taking ability A with status 2 as an example. A
        // map that is empty or has no A toggles at once, writing A=2 on check or removing A on
        // uncheck. A map with A=2 toggles the same way. A map with A=1 opens the confirmation
        // dialog instead.
        mAdapter.setOnItemClickListener(new ChooseChildrenAbilityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                //1、如果已经选中，就只能降序，升序，需要判断之前是否有选
                //2、判断状态相同，才可以选中
                //3、如果有其他该能力其他状态，就弹出对话框。重选或取消
                StudentFragBean bean = mList.get(pos);
                //获取map
                Map<String, String> abilityMap = bean.getAbilityMap();
                boolean canCheck;
                if (abilityMap.isEmpty()) {
                    canCheck = true;
                } else {
                    //map中没有该能力时可直接选中
                    canCheck = true;
                    //如果map不为空，遍历map已选中能力和状态
                    Set<Map.Entry<String, String>> entries = abilityMap.entrySet();
                    Iterator<Map.Entry<String, String>> iterator = entries.iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> next = iterator.next();
                        String key = next.getKey();
                        String status = next.getValue();
                        try {
                            // A matching key sets canCheck false so the shared toggle below is
                            // skipped; the matching branch handles the student itself.
                            if (key.equals(mJsonAbility.getString("ability"))) {
                                //已有该能力，在此处理
                                canCheck = false;
                                //已选中的能力是否相同
                                if (status.equals(mJsonAbility.getString("status"))) {
                                    //相同状态则可选中
                                    bean.setCheck(!bean.isCheck());
                                    setMapChecked(bean.isCheck(), abilityMap);
                                    mAdapter.notifyItemChanged(pos);
                                } else {
                                    //如果不相同状态，则弹出对话框,是否要改变
                                    showMessageNegativeDialog(pos, status);
                                }
                                // Only one entry can match the ability key, so the loop stops
                                // there.
                                break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
                //符合条件 判断两种情况也是真为选中 假为未选中
                if (canCheck) {
                    bean.setCheck(!bean.isCheck());
                    setMapChecked(bean.isCheck(), abilityMap);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        //给RecyclerView设置adapter
        mRv.setAdapter(mAdapter);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the callback and hands over all of mList, so the receiver sees
                // each bean's check flag and updated map.
                dismiss();
                mListener.onSure(mList);
            }
        });
        //全选或全不选
        ib_check_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allChoosed();
            }
        });
    }


    /**
     * Picks between check-all and clear-all. If any student is unchecked (for example two checked
     * and one not), it checks all; only when every student is checked does it clear all. An empty
     * list does nothing.
     */
    private void allChoosed() {
        if (mList == null || mList.size() <= 0) {
            return;
        }
        //都未选中或部分选中时，点击为全选
        boolean hasUnCheck = false;
        for (StudentFragBean bean : mList) {
            if (bean.isCheck() == false) {
                hasUnCheck = true;
                break;
            }
        }
        if (hasUnCheck) {
            //全选
            selectAll();
        } else {
            //全取消选中
            unSelectAll();
        }
    }

    /**
     * Clears every check flag, but removes the ability from a student's map only when the stored
     * status equals the current one; an entry under another status stays in place. The button icon
     * then returns to its unselected image.
     */
    private void unSelectAll() {
        for (int i = 0; i < mList.size(); i++) {
            StudentFragBean bean = mList.get(i);
            bean.setCheck(false);
            //获取map
            Map<String, String> abilityMap = bean.getAbilityMap();
            if (abilityMap.isEmpty()) {

            } else {
                //如果map不为空，遍历map已选中能力和状态
                Set<Map.Entry<String, String>> entries = abilityMap.entrySet();
                Iterator<Map.Entry<String, String>> iterator = entries.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    String key = next.getKey();
                    String status = next.getValue();
                    try {
                        if (key.equals(mJsonAbility.getString("ability"))) {
                            //已选中的能力是否相同
                            if (status.equals(mJsonAbility.getString("status"))) {
                                //相同状态则取消选中
                                bean.setCheck(false);
                                setMapChecked(bean.isCheck(), abilityMap);
                            }
                            break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        ib_check_all.setImageResource(R.drawable.choose_all_children);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Walks the list in order, checking each student and writing the ability into its map, until
     * it meets a student whose map holds the ability under another status. There it shows a toast
     * and stops, so students before that point stay checked and those after keep their earlier
     * state.
     */
    private void selectAll() {
        for (int i = 0; i < mList.size(); i++) {
            StudentFragBean bean = mList.get(i);
            //获取map
            Map<String, String> abilityMap = bean.getAbilityMap();
            boolean canCheck = true;
            if (abilityMap.isEmpty()) {

            } else {
                //如果map不为空，遍历map已选中能力和状态
                Set<Map.Entry<String, String>> entries = abilityMap.entrySet();
                Iterator<Map.Entry<String, String>> iterator = entries.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    String key = next.getKey();
                    String status = next.getValue();
                    try {
                        if (key.equals(mJsonAbility.getString("ability"))) {
                            //已选中的能力是否相同
                            if (status.equals(mJsonAbility.getString("status"))) {
                                //相同状态则可选中
                                canCheck = true;
                            } else {
                                canCheck = false;
                            }
                            break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            //可选中才执行
            if (canCheck) {
                bean.setCheck(true);
                //设置全选中
                setMapChecked(bean.isCheck(), abilityMap);
                // Set for each checked student, so the icon switches as soon as one student is
                // checked.
                ib_check_all.setImageResource(R.mipmap.ability_is_check);
            } else {
                //一旦出现无法全选中时，立即终止循环
                Toast.makeText(getContext(), "有学生已选中其他状态，请单个选择", Toast.LENGTH_LONG).show();
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * map本身是mList里student对象的引用类型，可在外部修改
     *
     * @param b
     * @param map
     */
    private void setMapChecked(boolean b, Map<String, String> map) {
        // Works on the student's own map, so the change is held by the bean in mList. Any
        // exception, such as a missing JSON key, is swallowed before the map is touched.
        try {
            if (b) {//选中则增加
                map.put(mJsonAbility.getString("ability"), mJsonAbility.getString("status"));
            } else {
                map.remove(mJsonAbility.getString("ability"));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Only delegates to the base show; callers pass their fragment manager and tag.
     */
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
    }

    /**
     * @param pos    依据能力找用户
     * @param status 弹出已选其他状态对话框
     */
    private void showMessageNegativeDialog(int pos, String status) {
        // The cancel action only closes the dialog, and the confirm action toggles the student at
        // pos. Checking writes the current status over the old one, since put replaces the value
        // for the same key, while unchecking removes the ability key entirely.
        new QMUIDialog.MessageDialogBuilder(getActivity())
                .setTitle("标题")
                .setMessage(mList.get(pos).getName() + "已选择状态" + status + ",确定要更改吗？")
                .setSkinManager(QMUISkinManager.defaultInstance(getContext()))
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        //只有一个选中能力
                        StudentFragBean bean = mList.get(pos);
                        //获取map
                        Map<String, String> abilityMap = bean.getAbilityMap();
                        bean.setCheck(!bean.isCheck());
                        setMapChecked(bean.isCheck(), abilityMap);
                        mAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                })
                .create(R.style.QMUI_Dialog).show();


    }

    /**
     * Must be set by the host before the confirm text is pressed, as the confirm handler calls it
     * directly.
     */
    private OnClickSureListener mListener;

    /**
     * Receives the full student list once the sheet is confirmed.
     */
    public interface OnClickSureListener {
        void onSure(List<StudentFragBean> mList);

    }

    public void setOnClickSureListener(OnClickSureListener listener) {
        mListener = listener;

    }


}
