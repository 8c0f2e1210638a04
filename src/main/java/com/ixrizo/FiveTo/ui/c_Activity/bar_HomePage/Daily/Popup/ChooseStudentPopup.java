/*
 * A bottom-sheet fragment that lets the user pick students from a five-column grid of avatars.
 * onCreateDialog builds the sheet, inflates the layout, clears the sheet background, limits its
 * height to 60% of the screen and sets the window animation. It then calls initView, which finds
 * the confirm and select-all controls and wires the grid to a ChooseStudentAdapter with refresh
 * and load-more both turned off.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Daily.Popup;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.StudentFragBean;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Daily.Adapter.ChooseStudentAdapter;
import com.ixrizo.SkRecycleView.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ChooseStudentPopup extends BottomSheetDialogFragment {

    private static final String TAG = "ChooseStudent";
    private XRecyclerView xRecyclerView;
    private ChooseStudentAdapter chooseStudentAdapter;
    /**
     * 数据
     */
    private List<StudentFragBean> mList = new ArrayList<>();

    private TextView tv_Title, tv_Title2, tv_sure;
    private ImageButton ib_check_all;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an attached activity there is nothing to inflate against, so the default dialog
        // is returned instead.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.Theme_MaterialComponents_BottomSheetDialog);
        System.out.println("ChooseStudent显示");
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.choosestudent_activity, null);
        dialog.setContentView(view);
        // Clearing the sheet container's background lets the inflated layout's own background show
        // at the edges.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Caps the height at 60% of the screen, e.g. 2000 px gives 1200 px. The cap is applied
        // once the laid-out content is taller than that.
        final int maxHeight = (int) ((getResources().getDisplayMetrics().heightPixels) * 0.6);
        // The listener only ever shrinks the view. Once its height equals maxHeight, the next
        // layout pass fails the check, so resetting the params does not cause an endless loop.
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                if (v.getHeight() > maxHeight) {
                    ViewGroup.LayoutParams lp = v.getLayoutParams();
                    lp.height = maxHeight;
                    v.setLayoutParams(lp);
                }
            }
        });
        // The params object read above is set back on the view unchanged.
        view.setLayoutParams(layoutParams);

        // getWindow can return null, so the animation is only set when a window exists.
        if (window != null) {
            window.setWindowAnimations(R.style.BottomSheet);    //添加动画
        }

        // initView has to run after inflation, since it looks up its views inside this layout.
        initView(view);

        return dialog;

    }

    private void initView(View view) {

        tv_sure = view.findViewById(R.id.tv_sure);
        ib_check_all = view.findViewById(R.id.ib_check_all);
        xRecyclerView = view.findViewById(R.id.recyclerView);
        // Pull-to-refresh and load-more are turned off, so the grid shows only what the adapter
        // holds.
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setPullRefreshEnabled(false);
        // Five columns, so for example 12 students fill rows of 5, 5 and 2.
        xRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        chooseStudentAdapter = new ChooseStudentAdapter(getContext());
        chooseStudentAdapter.setListAll(null);
        xRecyclerView.setAdapter(chooseStudentAdapter);


    }

    /**
     * Passes straight through to the framework's show with the same manager and tag.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
