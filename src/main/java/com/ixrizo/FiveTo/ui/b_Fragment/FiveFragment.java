/*
 * Fills the profile tab from data held in MainApplication: the avatar, the real name, the park
 * name and four evaluation counters. A settings button opens the Setting activity. On every
 * onStart, init first finds the views through the activity's view tree, then start wires the
 * button and copies the current values. Because this runs on each start, the shown data is read
 * again whenever the fragment comes back into view.
 */
package com.ixrizo.FiveTo.ui.b_Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Count.ConutD;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Mine.Setting.Setting;

public class FiveFragment extends Fragment {

    private ImageButton imageButton;
    private QMUIRadiusImageView niceImageView;
    private TextView name,Kindergarten,Evaluation_Week,Evaluation_Month,Evaluation_Year,Evaluation_Sum;

    /**
     * Empty public constructor, which the fragment framework needs in order to recreate the
     * fragment.
     */
    public FiveFragment() {
    }

    //  在 Create 中初始化 布局
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.u_five_fragmnet, container, false);
    }


    //在 Start 中加载 界面
    @Override
    public void onStart() {
        super.onStart();
        // init must come before start, since TopBar and setDate use the view fields that init
        // assigns.
        init();
        start();
    }

    private void init() {
        // Searching the activity rather than this fragment's own view still finds these views once
        // the fragment's layout is attached to the activity.
        imageButton = getActivity().findViewById(R.id.five_imageButton);
        niceImageView = getActivity().findViewById(R.id.NiceImageView);
        name = getActivity().findViewById(R.id.name);
        Kindergarten = getActivity().findViewById(R.id.Kindergarten);
        Evaluation_Week = getActivity().findViewById(R.id.Evaluation_Week);
        Evaluation_Month = getActivity().findViewById(R.id.Evaluation_Month);
        Evaluation_Year = getActivity().findViewById(R.id.Evaluation_Year);
        Evaluation_Sum = getActivity().findViewById(R.id.Evaluation_Sum);
    }

    private void start() {

        TopBar();
        setDate();

    }

    private void setDate() {
        String headImgUrl = MainApplication.getLoginInformation().getHeadImgUrl();
        // Each profile value is applied only when it is non-null and non-empty; otherwise the view
        // keeps whatever text or image it already had.
        if (headImgUrl!=null &&!headImgUrl.equals("")){
            Glide.with(getActivity()).load(headImgUrl).into(niceImageView);
        }
        String realName = MainApplication.getLoginInformation().getRealName();
        if (realName!=null &&!realName.equals("")){
            name.setText(realName);
        }
        String parkName = MainApplication.getLoginInformation().getParkName();
        // Only this lookup also null-checks the view before setting its text.
        if (Kindergarten!= null&& parkName!=null &&!parkName.equals("")){
            Kindergarten.setText(parkName);
        }
        ConutD conutD = MainApplication.getConutD();
        // If no counts are loaded, all four counters keep their previous text; once counts exist,
        // each missing value shows "0" (a weekSum of 3 shows "3", a null one shows "0").
        if (conutD!=null){
            if (conutD.getWeekSum()!=null){
                Evaluation_Week.setText(conutD.getWeekSum().toString());
            }else {
                Evaluation_Week.setText("0");
            }
            if (conutD.getMonthSum()!= null){
                Evaluation_Month.setText(conutD.getMonthSum().toString());
            }else {
                Evaluation_Month.setText("0");
            }
            if (conutD.getYearSum()!=null){
                Evaluation_Year.setText(conutD.getYearSum().toString());
            }else {
                Evaluation_Year.setText("0");
            }
            if (conutD.getAllSum()!=null){
                Evaluation_Sum.setText(conutD.getAllSum().toString());
            }else {
                Evaluation_Sum.setText("0");
            }
        }

    }


    private void TopBar() {

        // Runs on every onStart; setting the listener again replaces the earlier one, so one click
        // still starts one activity.
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(getActivity(), Setting.class);
                startActivity(intent);

            }
        });


    }

}
