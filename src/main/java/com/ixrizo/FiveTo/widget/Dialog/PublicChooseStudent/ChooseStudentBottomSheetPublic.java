/*
 * A bottom sheet that shows students in a four-column grid and lets the user toggle them one by
 * one or all at once. The sheet and the adapter share one list of StudentBean, and selection lives
 * in each bean's check flag rather than in a separate set. After each change, the "select all"
 * header and the count hint are recalculated from that list. On confirm, the listener receives the
 * whole list, checked and unchecked beans alike. Mode 1 requires at least one checked bean before
 * confirming. Data, hints and the listener must be set before the dialog is created.
 */
package com.ixrizo.FiveTo.widget.Dialog.PublicChooseStudent;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixrizo.FiveTo.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseStudentBottomSheetPublic extends BottomSheetDialogFragment {

    private TextView titleHint, tv_check_all,tv_operate_hint,tv_sure,tv_Hint;
    private String title_Hint;
    private String right_Hint;
    private  ImageView ib_check_all;
    private RecyclerView mRv;
    private LinearLayout mLinearLayout;
    private ChooseChildrenPublicAdapter mAdapter;
    private OnClickSureListener mListener;
    /**
     * 0 lets confirm proceed with any selection, 1 blocks confirm while nothing is checked, and
     * other values make confirm do nothing when the list is non-empty.
     */
    private int mode = 0;
    /**
     * Replaced by setData. The adapter is given whichever list is held when the dialog is created.
     */
    private List<StudentBean> mList = new ArrayList<>();

    public ChooseStudentBottomSheetPublic() {

    }
    public ChooseStudentBottomSheetPublic(int mode){
        this.mode = mode;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without an activity, a plain default dialog is returned and none of the views or
        // listeners below are set up.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.Theme_Design_BottomSheetDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_student_bottom_sheet_public, null);
        dialog.setContentView(view);
        // The inflated layout sits inside the design library's design_bottom_sheet container.
        // Clearing that container's background leaves only the layout's own background visible.
        View parent = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        parent.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        //设置BottomSheetDialog高度
        layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.65);
        view.setLayoutParams(layoutParams);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.BottomSheet);
        }
        initView(view);
        initData();
        return dialog;
    }
    /**
     * A null or empty list hides the grid and the header and shows the empty hint. Otherwise the
     * header and the count are synced with the preset check flags.
     */
    private void initData() {
        if (mList!=null&&mList.size() > 0 ){
            tv_Hint.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.VISIBLE);
            mRv.setVisibility(View.VISIBLE);
            titleHint.setText(title_Hint);
            // A non-empty right hint is shown as fixed text in place of the live count.
            if (right_Hint!=null&&!TextUtils.isEmpty(right_Hint)) {
                tv_operate_hint.setText(right_Hint);
            }else {
                tv_operate_hint.setText(getRightHintContent(getSelectChildNum()));
            }
            AutoJudgeSelect();
        }else {
            tv_Hint.setVisibility(View.VISIBLE);
            mLinearLayout.setVisibility(View.GONE);
            mRv.setVisibility(View.GONE);
            titleHint.setText(title_Hint);
        }
    }
    private void initView(View view) {
        mLinearLayout = view.findViewById(R.id.mLinearLayout);
        ib_check_all  =   view.findViewById(R.id.ib_check_all);
        tv_check_all  =   view.findViewById(R.id.tv_check_all);
        mRv =  view.findViewById(R.id.rv);
        tv_sure  = view.findViewById(R.id.tv_Sure);
        titleHint  =   view.findViewById(R.id.titleHint);
        tv_operate_hint = view.findViewById(R.id.tv_operate_hint);
        tv_Hint = view.findViewById(R.id.tv_Hint);
        tv_Hint.setVisibility(View.GONE);

        mRv.setLayoutManager(new GridLayoutManager(getContext(),4));
        mAdapter = new ChooseChildrenPublicAdapter(getContext(),mList);
        mAdapter.setOnItemClickListener(new ChooseChildrenPublicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                setSoloSelect(pos);
            }
        });
        mRv.setAdapter(mAdapter);


        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no students, confirm just closes the sheet without calling the listener.
                if ( mList!=null && mList.size()>0 ){
                    if (mode == 0) {
                        // The full list is passed, so the receiver must filter by isCheck to get
                        // the chosen students.
                        mListener.onSure(mList);
                        dismiss();
                    }else if (mode == 1){
                        if (getSelectChildNum()>0) {
                            mListener.onSure(mList);
                            dismiss();
                        }else {
                            Toast.makeText(v.getContext(),"请至少选择一个孩子",Toast.LENGTH_SHORT).show();
                        }
                    }
                }else {
                    dismiss();
                }

            }
        });
        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoSelect();
            }
        });
    }

    /**
     * Flips one bean, re-derives the header state, then redraws every cell.
     */
    private void setSoloSelect(int pos) {
            if (mList.size()>0) {
                mList.get(pos).setCheck(!mList.get(pos).isCheck());
            }
            AutoJudgeSelect();
            mAdapter.notifyDataSetChanged();
    }
    /**
     * Acts as a toggle: if every bean is checked, all are cleared. Otherwise, all are checked,
     * including any that were already set.
     */
    private void AutoSelect() {
        if (isSelectAll()){
            setAllSelect(false);
            setAllCheck(false);
        }else {
            setAllSelect(true);
            setAllCheck(true);
        }
        if (right_Hint==null||TextUtils.isEmpty(right_Hint))
            tv_operate_hint.setText(getRightHintContent(getSelectChildNum()));
        mAdapter.notifyDataSetChanged();
    }
    /**
     * For 5 students: a count of 0 gives the "none" text, 3 gives the "selected 3" text, and 5
     * gives the "all 5" text.
     */
    private String getRightHintContent(int childNum) {
        if (childNum == 0){
            return  "未选择";
        }else if (childNum<mList.size()){
            return "已选择\t"+childNum+"\t个孩子";
        }else {
            return "全选\t"+childNum+"\t个孩子";
        }
    }
    /**
     * Updates only the header and the hint. It leaves bean flags and the grid untouched.
     */
    private void AutoJudgeSelect() {
        if (isSelectAll()){
            setAllCheck(true);
        }else {
            setAllCheck(false);
        }
        if (right_Hint==null||TextUtils.isEmpty(right_Hint))
            tv_operate_hint.setText(getRightHintContent(getSelectChildNum()));
    }
    /**
     * True when the checked count equals the list size. For example, 4 of 4 is all, 3 of 4 is not.
     */
    private boolean isSelectAll() {
        if ( getSelectChildNum() == mList.size()){
            return true;
        }else {
            return false;
        }
    }
    /**
     * Counts checked beans with a full pass over the list on each call.
     */
    private int getSelectChildNum(){
        int selectedCount = 0;
        for (int i = 0 ; i < mList.size(); i++){
            if (mList.get(i).isCheck()){
                selectedCount += 1;
            }
        }
        return selectedCount;
    }
    /**
     * Changes only the header's icon, label and colour, never the beans.
     */
    private void setAllCheck(boolean isCheckAll) {
        if (isCheckAll){
            ib_check_all.setImageResource(R.drawable.l_icon_circle2);
            tv_check_all.setText("取消全选");
            tv_check_all.setTextColor(getResources().getColor(R.color.subjectColor));
        }else {
            ib_check_all.setImageResource(R.drawable.choose_all_children);
            tv_check_all.setText("全选");
            tv_check_all.setTextColor(getResources().getColor(R.color.text_title));
        }
    }
    /**
     * Sets every bean's flag to the given value, skipping beans that already have it.
     */
    private void setAllSelect(boolean isSelectAll) {
        if ( mList.size()>0) {
            for (int i = 0;i<mList.size();i++){
                if (isSelectAll) {
                    if (!mList.get(i).isCheck())
                    mList.get(i).setCheck(true);
                }else {
                    if (mList.get(i).isCheck())
                    mList.get(i).setCheck(false);
                }
            }
        }
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    public ChooseStudentBottomSheetPublic setTitleHint(String hint){
        this.title_Hint = hint;
        return  this;
    }
    public ChooseStudentBottomSheetPublic setRightHint(String hint){
        this.right_Hint = hint;
        return  this;
    }
    /**
     * Stores the caller's list itself, so the check flags set here are written back into the
     * caller's beans.
     */
    public ChooseStudentBottomSheetPublic setData(List<StudentBean> data){
        this.mList = data;
        return  this;
    }

    public ChooseStudentBottomSheetPublic setOnClickSureListener(OnClickSureListener listener){
        this.mListener = listener;
        return  this;
    }

    /**
     * Called on confirm with the shared list after the mode check passes, and only when the list
     * is non-empty.
     */
    public interface OnClickSureListener{
        void onSure(List<StudentBean> students);
    }
}
