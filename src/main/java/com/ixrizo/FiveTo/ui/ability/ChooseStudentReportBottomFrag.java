/*
 * Shows a bottom sheet where the user picks exactly one student and returns that student through a
 * listener. The "data" argument is a JSON string whose "list" array Gson turns into StudentBean
 * objects for a four-column grid. Clicking a cell clears every check flag, checks the clicked
 * student and remembers it in mBean. Pressing the confirm text always closes the sheet and reports
 * mBean only when one was picked and a listener is set.
 */
package com.ixrizo.FiveTo.ui.ability;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.StudentBean;
import com.ixrizo.FiveTo.ui.ability.adapter.ChooseChildrenAdapter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 底部的pop
 */
public class ChooseStudentReportBottomFrag extends BottomSheetDialogFragment {
    private RecyclerView mRv;
    List<StudentBean> mListData;
    private ChooseChildrenAdapter mAdapter;
    /**
     * Last clicked student; stays null until a cell is clicked.
     */
    private StudentBean mBean;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.Theme_MaterialComponents_BottomSheetDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_choose_student_report_bottom_sheet, null);
        dialog.setContentView(view);
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Half the screen height; for example, 2000 pixels gives 1000.
        layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.5);
        view.setLayoutParams(layoutParams);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.BottomSheet);
        }

        // initView has to come first so mRv exists when initData attaches the adapter.
        initView(view);
        initData();
        return dialog;
    }

    private void initView(View view) {
        mRv = (RecyclerView) view.findViewById(R.id.rv_choose_children);
        //创建一个GridLayoutManager
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        mRv.setLayoutManager(layoutManager);
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always dismisses, but calls back only when a student has been picked and a
                // listener is set.
                dismiss();
                if (mBean != null && mListener != null) {
                    mListener.onSure(mBean);
                }

            }
        });


    }

    private void initData() {
        Bundle arguments = getArguments();
        String response = arguments.getString("data");
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The total is read and discarded; its only effect is that a missing or non-numeric
            // "total" throws JSONException and skips building the list.
            jsonObject.getInt("total");

            String list1 = jsonObject.getString("list");
            Gson gson = new Gson();

            // The anonymous TypeToken carries the generic List<StudentBean> type to Gson, which a
            // plain class literal cannot express.
            mListData = gson.fromJson(list1, new TypeToken<List<StudentBean>>() {
            }.getType());

            //创建Adapter,并指定数据集
            mAdapter = new ChooseChildrenAdapter(getContext(), mListData);
            //给RecyclerView设置adapter
            mRv.setAdapter(mAdapter);
            // Single selection: the loop resets every student before the clicked one is checked,
            // so at most one flag is true.
            mAdapter.setOnItemClickListener(new ChooseChildrenAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    //全为false
                    for (StudentBean mListDatum : mListData) {
                        mListDatum.setIsCheck(false);
                    }
                    StudentBean bean = mListData.get(pos);
                    bean.setIsCheck(true);
                    mBean = bean;
                    mAdapter.notifyDataSetChanged();
                }
            });

        } catch (JSONException e) {
            // On a JSON failure no adapter is set, and the grid stays empty.
            e.printStackTrace();
        }
    }


    /**
     * Only delegates to the base show.
     */
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
    }


    private OnClickSureListener mListener;

    /**
     * Receives the one chosen student.
     */
    public interface OnClickSureListener {
        void onSure(StudentBean bean);
    }

    public void setOnClickSureListener(OnClickSureListener listener) {
        mListener = listener;

    }


}
