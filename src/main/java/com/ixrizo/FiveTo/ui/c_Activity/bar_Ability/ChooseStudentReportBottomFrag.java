/*
 * A single-choice student picker in a bottom sheet. The "data" argument list is shown in a
 * four-column grid, and tapping a student clears every other check and remembers the tapped bean.
 * The confirm button dismisses the sheet and passes that bean to the listener. onCreateDialog runs
 * initView before initData because the adapter is attached to the RecyclerView that initView sets
 * up.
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

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.StudentBean;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter.ChooseChildrenAdapter;

import java.util.List;

//报告界面
public class ChooseStudentReportBottomFrag extends BottomSheetDialogFragment {

    private RecyclerView mRv;
    private ChooseChildrenAdapter mAdapter;
    List<StudentBean> mListData;
    private OnClickSureListener mListener;
    /**
     * The last tapped student; it stays null until a tap, so confirming without a choice only
     * dismisses the sheet.
     */
    private StudentBean mBean;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Activity activity = getActivity();
        if (activity == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.Theme_Design_BottomSheetDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_choose_student_report_bottom_sheet, null);
        dialog.setContentView(view);
        View bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Half the screen height, so a 2000 px tall screen gives a 1000 px sheet.
        layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.50);
        view.setLayoutParams(layoutParams);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.BottomSheet);
        }
        initView(view);
        initData();
        return dialog;
    }

    private void initView(View view) {
        mRv = view.findViewById(R.id.rv_choose_children);
        mRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseStudentReportBottomFrag.this.dismiss();
                // The callback fires only when a student was tapped and a listener is set.
                if (mBean!=null && mListener!=null)  mListener.onSure(mBean);
            }
        });
    }

    private void initData() {
        Bundle arguments = getArguments();
        mListData = arguments.getParcelableArrayList("data");


        // Without a "data" list the grid gets no adapter and no click handling, so only
        // confirm-to-dismiss works.
        if (mListData != null) {
            mAdapter = new ChooseChildrenAdapter(getContext(), mListData);
            mRv.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new ChooseChildrenAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int index) {
                    // Clearing every flag first leaves at most one bean checked; tapping the same
                    // student again keeps it checked.
                    for (StudentBean bean : mListData) {
                        bean.setCheck(false);
                    }
                    StudentBean bean = mListData.get(index);
                    bean.setCheck(true);
                    mBean = bean;
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    public interface OnClickSureListener {
        /**
         * Receives the bean object from the shown list, with its check flag set to true.
         */
        void onSure(StudentBean bean);
    }

    public void setOnClickSureListener(OnClickSureListener listener) {
        this.mListener = listener;
    }
}
