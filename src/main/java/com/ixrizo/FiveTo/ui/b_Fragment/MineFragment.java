/*
 * Shows the logged-in teacher's profile card and four evaluation counters on the mine tab.
 * initView binds the views and sets the counter font, and initWidget fills the avatar, name and
 * kindergarten from MainApplication's login information. listener sends the profile row through a
 * launcher registered in onAttach, and post asks StatisticsApi for the teacher's counts, which
 * setSum writes into the counters. Failures become tip dialogs. When the profile screen returns
 * code 1000, the name and avatar are reread from the same login information, so that screen must
 * update it before returning.
 */
package com.ixrizo.FiveTo.ui.b_Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.evlavan.skbaselibrary.util.Resources;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.StatisticsApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Count.ConutD;
import com.ixrizo.FiveTo.ui.a_Home.Login;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Mine.PersonalInformation.Information;
import com.ixrizo.FiveTo.ui.c_Activity.bar_Mine.Setting.Setting;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseTipFragment;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseTipGeneralFragment;


public class MineFragment extends JBaseTipGeneralFragment {
    private ImageView imageButton;
    private QMUIRadiusImageView niceImageView;
    private TextView name;
    private TextView Kindergarten;
    private RelativeLayout Information;


    private TextView Evaluation_Week;
    private TextView Evaluation_Month;
    private TextView Evaluation_Year;
    private TextView Evaluation_Sum;

    /**
     * Registered in onAttach, since AndroidX accepts registerForActivityResult only before the
     * fragment is created; the profile row launches through it so that its result reaches the
     * callback below.
     */
    private ActivityResultLauncher<Intent> startActivitylaunch;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        startActivitylaunch = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // refresh name and avatar after the profile page reports a change
                        if (result.getResultCode() == 1000) {
                            String realName = MainApplication.getLoginInformation().getRealName();
                            // Null or empty values are skipped, so a cleared name leaves the
                            // previous text on screen instead of blanking it.
                            if (realName != null && !realName.equals("")) {
                                name.setText(realName);
                            }

                            String headImgUrl = MainApplication.getLoginInformation().getHeadImgUrl();
                            if (headImgUrl != null && !headImgUrl.equals("")) {
                                Glide.with(getActivity())
                                        .load(headImgUrl)
                                        .into(niceImageView);
                            }
                        }

                    }
                });
    }

    @Override
    protected void initView(View view) {
        // Each view is looked up through getActivity(), so these ids must be in the activity's
        // view hierarchy when initView runs.
        imageButton = getActivity().findViewById(R.id.five_imageButton);
        niceImageView = getActivity().findViewById(R.id.NiceImageView);
        name = getActivity().findViewById(R.id.name);
        Kindergarten = getActivity().findViewById(R.id.Kindergarten);
        Information = getActivity().findViewById(R.id.Information);
        Evaluation_Week = getActivity().findViewById(R.id.Evaluation_Week);
        Evaluation_Month = getActivity().findViewById(R.id.Evaluation_Month);
        Evaluation_Year = getActivity().findViewById(R.id.Evaluation_Year);
        Evaluation_Sum = getActivity().findViewById(R.id.Evaluation_Sum);
        // One typeface is loaded from the app's assets and shared by all four counters.
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "Georgia-Bold-Italic-copy-2-.ttf");
        Evaluation_Week.setTypeface(typeface);
        Evaluation_Month.setTypeface(typeface);
        Evaluation_Year.setTypeface(typeface);
        Evaluation_Sum.setTypeface(typeface);
    }


    @Override
    protected void initWidget() {
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settings opens with a plain startActivity, so unlike the profile row no result
                // comes back to this fragment.
                Intent intent = new Intent(getActivity(), Setting.class);
                startActivity(intent);
            }
        });
        // A stored avatar URL wins; without one, Resources.getHeaderImg supplies a default image
        // chosen by the login sex.
        String headImgUrl = MainApplication.getLoginInformation().getHeadImgUrl();
        if (headImgUrl != null && !headImgUrl.equals("")) {
            Glide.with(getActivity())
                    .load(headImgUrl)
                    .into(niceImageView);
        } else {
            Glide.with(getActivity())
                    .load(Resources.getHeaderImg(getActivity(), true, MainApplication.getLoginInformation().getSex()))
                    .into(niceImageView);
        }

        // Name and park name are written only when non-empty; otherwise the layout's own text
        // stays.
        String realName = MainApplication.getLoginInformation().getRealName();
        if (realName != null && !realName.equals("")) {
            name.setText(realName);
        }

        String parkName = MainApplication.getLoginInformation().getParkName();
        if (parkName != null && !parkName.equals("")) {
            Kindergarten.setText(parkName);
        }
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.u_five_fragmnet;
    }


    @Override
    protected void listener() {
        Information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through startActivitylaunch rather than startActivity so that the result
                // code 1000 path in onAttach can refresh the card.
                Intent intent = new Intent(getContext(), Information.class);
                startActivitylaunch.launch(intent);
            }
        });
    }

    @Override
    protected void post() {
        // Counts are requested for the user ID from getLoginInfo; a null ID makes
        // getPostSumForTeacher return without sending anything.
        getPostSumForTeacher(MainApplication.getLoginInfo().getUserID());
    }


    /**
     * Public entry that runs post again, letting code outside this class reload the counters.
     */
    public void Post() {
        post();
    }


    /**
     * A null field shows as "0", while a null conutD leaves all four counters as they were; for
     * example weekSum 3 with monthSum null gives "3" and "0".
     */
    private void setSum(ConutD conutD) {
        if (conutD!=null){
            if (conutD.getWeekSum()!=null){
                Evaluation_Week.setText(conutD.getWeekSum().toString());
            }else{
                Evaluation_Week.setText("0");
            }
            if (conutD.getMonthSum()!=null){
                Evaluation_Month.setText(conutD.getMonthSum().toString());
            }else{
                Evaluation_Month.setText("0");
            }
            if (conutD.getYearSum()!=null){
                Evaluation_Year.setText(conutD.getYearSum().toString());
            }else{
                Evaluation_Year.setText("0");
            }
            if (conutD.getAllSum()!=null){
                Evaluation_Sum.setText(conutD.getAllSum().toString());
            }else{
                Evaluation_Sum.setText("0");
            }

        }
    }


    /**
     * Sends teacherID as a string parameter and passes the result to setSum; the response object
     * is cast to ConutD, so the API must deliver that type.
     */
    private void getPostSumForTeacher(Integer teacherID) {
        RequestParams params = new RequestParams();
        if (teacherID == null) {
            return;
        }
        params.put("teacherID", teacherID.toString());
        StatisticsApi.getPostSumForTeacher(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // A null response is ignored, and the counters keep their previous values.
                if (responseObj != null) {
                    ConutD conutD = (ConutD) responseObj;
                    setSum(conutD);
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // Error codes map to dialogs: -1 shows FAIL for three seconds, -4 LOADING for
                // five, -3 INFO for four, and -2 or 500 INFO for two. Code -5 shows INFO with no
                // set duration and then moves to Login. Any other code only dismisses the dialog.
                // A fragment left in the meantime has no activity for the tip.
                if (!isAdded()) return;
                DismissDialog();
                if (failuer.getEcode() == -1) {
                    ShowDialog(failuer.getEmsg(), JBaseTipFragment.ShowType.FAIL, JBaseTipFragment.ShowTime.THREE);
                } else if (failuer.getEcode() == -4) {
                    ShowDialog(failuer.getEmsg(), JBaseTipFragment.ShowType.LOADING, JBaseTipFragment.ShowTime.FIVE);
                } else if (failuer.getEcode() == -5) {
                    ShowDialog(failuer.getEmsg(), JBaseTipFragment.ShowType.INFO, null);
                    // go back to the login page after the message has been shown, if this
                    // fragment is still attached
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A fragment left in the meantime has no context to start Login from.
                            if (!isAdded()) return;
                            DismissDialog();
                            Intent intent = new Intent(getContext(), Login.class);
                            startActivity(intent);
                        }
                    }, 2000);
                } else if (failuer.getEcode() == -3) {
                    ShowDialog(failuer.getEmsg(), JBaseTipFragment.ShowType.INFO, JBaseTipFragment.ShowTime.FOUR);
                } else if (failuer.getEcode() == -2 || failuer.getEcode() == 500) {
                    ShowDialog(failuer.getEmsg(), JBaseTipFragment.ShowType.INFO, JBaseTipFragment.ShowTime.TWO);
                }

            }
        });

    }
}
