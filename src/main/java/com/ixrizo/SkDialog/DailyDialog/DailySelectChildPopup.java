/*
 * Panel that shows the students passed in its arguments as a five-column grid and returns the
 * chosen student to the hosting activity. initWidget reads the list under the DialogSelectData key
 * and installs DailySelectChildAdapter, or shows an empty message when the list is null or empty.
 * The confirm button starts a one-second timer that reports back on the main thread. It then
 * either plays a success animation and finishes the activity with result code 10000, or shows a
 * failure message when no student was chosen. onDestroyView disposes the pending timer.
 */
package com.ixrizo.SkDialog.DailyDialog;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ixrizo.staticpage.Data.Info.StudentInfo;
import com.ixrizo.PanelDialog.BasePanelFragment;
import com.ixrizo.SkDialog.R;
import com.ixrizo.SkSmartLoadView.SmartLoadingView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DailySelectChildPopup extends BasePanelFragment {

    private SmartLoadingView tv_Sure;

    private RecyclerView             mRv;
    private DailySelectChildAdapter selectChildAdapter;
    private TextView                 tv_none;
    private TextView                 tv_panel_title;
    private List<StudentInfo>        students;
    private Disposable               confirmDisposable;


    /**
     * The bundle must hold a parcelable list under DialogSelectData, or initWidget finds no
     * students.
     */
    public static Builder newBuilder(Bundle bundle) {
        return new Builder()
                .setPanelArguments(bundle)
                .setPanelClassName(DailySelectChildPopup.class.getName());
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.dialog_daily_select_child;
    }

    @Override
    protected void initViews() {
        tv_panel_title = getView().findViewById(R.id.tv_panel_title);
        mRv = getView().findViewById(R.id.rv);
        ((SimpleItemAnimator) mRv.getItemAnimator()).setSupportsChangeAnimations(false);
        mRv.getItemAnimator().setChangeDuration(0);
        mRv.setItemAnimator(null);
        mRv.setLayoutManager(new GridLayoutManager(getContext(), 5));
        tv_none = getView().findViewById(R.id.tv_none);
        tv_Sure = getView().findViewById(R.id.tv_Sure);
        tv_Sure.setSmartClickable(true);
    }

    @Override
    protected void initWidget() {

        students = getArguments().getParcelableArrayList("DialogSelectData");
        tv_panel_title.setText("选择孩子");
        if (students != null&&students.size()>0) {
            selectChildAdapter = new DailySelectChildAdapter(getContext(), students);
            mRv.setAdapter(selectChildAdapter);
        } else {
            tv_none.setVisibility(View.VISIBLE);
            tv_none.setText("暂无学生可以选择");
        }


    }

    @Override
    protected void initListener() {
        tv_Sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no adapter, which happens when the list was empty, taps do nothing.
                if (selectChildAdapter != null) submitSelection(selectChildAdapter.getSelectedChild());
            }
        });
    }


    private void submitSelection(StudentInfo selectedChild) {
        tv_Sure.start();
        confirmDisposable = Observable.timer(1000, TimeUnit.MILLISECONDS)  //延时1000ms
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    // selectedChild was read when the button was tapped, so a selection changed
                    // during the delay is not picked up.
                    if (selectedChild != null) {
                        tv_Sure.onSuccess(new SmartLoadingView.AnimationOKListener() {
                            @Override
                            public void animationOKFinish() {
                                Intent intent = new Intent();
                                intent.putExtra("DialogSelectData", (Parcelable) selectedChild);
                                // The result carries code 10000 and puts the student in the
                                // DialogSelectData extra, the same key used for the input list.
                                getActivity().setResult(10000, intent);
                                getActivity().finish();
                            }
                        });
                    } else {
                        tv_Sure.setSmartClickable(true);
                        tv_Sure.netFaile("请选择学生");
                    }
                });

    }


    @Override
    public void onDestroyView() {
        // Disposing stops a pending timer, so its callback cannot touch the views or the activity
        // after the view is gone.
        if (confirmDisposable != null) confirmDisposable.dispose();
        super.onDestroyView();
    }

    @Override
    protected void show() {
    }

    @Override
    protected void hide() {
        System.out.println("hide");
    }
}
