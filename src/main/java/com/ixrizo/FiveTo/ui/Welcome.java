/*
 * Acts as the start-up screen that decides whether a saved session can be restored. On creation it
 * shows a loading view, then `isAutoLogin` reads stored preferences and either logs in with the
 * stored ID and password or opens `Login`. A successful login stores the result in
 * `MainApplication` and chains to `getUserInfo`; only when that also succeeds does it start the
 * statistics request and open `MainActivity`. A failure in either request shows a tip dialog, then
 * after a delay chosen by its error code either replaces it with an error view whose retry button
 * restarts the whole flow, or goes to `Login`. Every delayed step is posted on `mHandler`, which
 * `onDestroy` clears.
 */
package com.ixrizo.FiveTo.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.OkHttpException;
import com.ixrizo.FiveTo.net.Http.RequestParams;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.LoginApi;
import com.ixrizo.FiveTo.net.HttpInfor.Api.StatisticsApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Count.ConutD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.LoginInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Login.LoginInformation;
import com.ixrizo.FiveTo.ui.Login.Login;
import com.ixrizo.FiveTo.util.ButtonUtils;
import com.ixrizo.FiveTo.util.SharedPreferencesUtil;
import com.ixrizo.FiveTo.util.md5utils;

/**
 * Holds no result of its own: everything it fetches is handed to `MainApplication` before the next
 * screen starts.
 */
public class Welcome extends AppCompatActivity {
    /**
     * Points at the dialog most recently built by `ShowDialog`; each call replaces it, so
     * `DismissDialog` and the delayed runnables close only the latest dialog.
     */
    private QMUITipDialog tipDialog;
    private boolean isCheckPrivacy = false;
    private QMUIEmptyView qmuiEmptyView;
    private long versionCode, currentVersionCode;
    /**
     * Every delayed failure step is posted here rather than on a fresh `Handler`, so one call in
     * `onDestroy` can cancel all of them.
     */
    private final Handler mHandler = new Handler();

    private String SP_PRIVACY = "sp_privacy";
    private String SP_VERSION_CODE = "sp_version_code";
    public static final String apkName = "FiveTo";
    private static final String[] mPermission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        QMUIStatusBarHelper.translucent(this);
        // Must run before any `ShowDialog` call, because `ShowDialog` builds its dialog from
        // `MainApplication.getContext()`; setting it to this activity gives the dialog a window to
        // attach to.
        MainApplication.setContext(this);
        qmuiEmptyView = findViewById(R.id.emptyView);
        // Puts the view in its loading state while the login request is in flight; the failure
        // paths later hide it or swap in an error message.
        ShowEmptyView(true);
        isAutoLogin();
    }
    @Override
    protected void onStop() {
        // Closes any visible tip dialog so it does not outlive the screen once the activity is no
        // longer visible.
        DismissDialog();  
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending runnable and message, so a delayed step cannot touch
        // views or start `Login` after this activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 功能：检查是否自动登录
     */
    private void isAutoLogin() {
        // Both conditions must hold: the auto-login flag is true and the stored "JavaSession"
        // string is non-empty. The stored "PWD" is passed as it is, and `login` hashes it.
        if (SharedPreferencesUtil.getBoolean(this, "isAutoLogin") && !SharedPreferencesUtil.getString(this, "JavaSession").equals("")) {
            login(SharedPreferencesUtil.getString(this,"ID"), SharedPreferencesUtil.getString(this,"PWD"));
        } else {
            // Any unmet condition sends the user to `Login`, and `finish` removes this screen so
            // Back does not return to it.
            Intent intent = new Intent(getBaseContext(), Login.class);
            this.startActivity(intent);
            finish();
        }
    }

    /**
     * 功能：进行实际的登录获取值
     */
    private void login(String userName, String password) {
        // Sends the user name, the md5 of the password and a fixed `roleType`; only the success
        // path continues, to `getUserInfo`.
        RequestParams params = new RequestParams();
        params.put("userName", userName);
        params.put("password", md5utils.md5(password));
        params.put("roleType", "4");
        LoginApi.getLogin(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // Stored globally before the next request, because `getUserInfo`'s success handler
                // reads the user ID back through `MainApplication.getLoginInfo()`.
                LoginInfo loginInfo = (LoginInfo) responseObj;
                MainApplication.setLoginInfo(loginInfo);
                getUserInfo(loginInfo.getUserID());
            }

            @Override
            public void onFailure(final OkHttpException failuer) {
                // Runs first for every failure code. A code outside -1, -2, -3, -4, -5 and 500
                // gets no dialog or retry, only this hidden view.
                ShowEmptyView(false);
                // For code -1, a fail icon shows for 3000 ms, then the view turns white and shows
                // the server message, the "fail_desc" text and a retry button.
                if(failuer.getEcode() == -1) {
                    ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL,null);
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            DismissDialog();
                            qmuiEmptyView.setBackgroundColor(Color.WHITE);
                            qmuiEmptyView.show(false, failuer.getEmsg(),
                                    getResources().getString(R.string.emptyView_mode_desc_fail_desc),
                                    getResources().getString(R.string.emptyView_mode_desc_retry),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ShowEmptyView(true);
                                            // Retry reruns the full `isAutoLogin` check only while
                                            // `ButtonUtils.isCount(1)` returns less than 2;
                                            // otherwise it gives up and opens `Login`.
                                            if (ButtonUtils.isCount(1) < 2) {
                                                isAutoLogin();
                                            }
                                            else {
                                                Intent intent = new Intent(Welcome.this, Login.class);
                                                startActivity(intent);
                                                Welcome.this.finish();
                                            }
                                        }
                                    });
                        }
                    }, 3000);
                }

                // This starts a new `if` rather than an `else if`. Because the codes exclude each
                // other, only one branch of the two chains runs for a given code.
                if(failuer.getEcode() == -4) {
                    // For code -4, a loading icon shows for 5000 ms before the error view appears
                    // with the "fail_loading" text.
                    ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_LOADING,null);
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            DismissDialog();
                            qmuiEmptyView.setBackgroundColor(Color.WHITE);
                            qmuiEmptyView.show(false, failuer.getEmsg(),
                                    getResources().getString(R.string.emptyView_mode_desc_fail_loading),
                                    getResources().getString(R.string.emptyView_mode_desc_retry),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ShowEmptyView(true);
                                            if (ButtonUtils.isCount(1) < 2) {
                                                isAutoLogin();
                                            }
                                            else {
                                                Intent intent = new Intent(Welcome.this, Login.class);
                                                startActivity(intent);
                                                Welcome.this.finish();
                                            }

                                        }
                                    });
                        }
                    }, 5000);
                }  else if(failuer.getEcode() == -5) {
                    ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_INFO,null);
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            DismissDialog();
                            Intent intent = new Intent(Welcome.this, Login.class);
                            startActivity(intent);
                            Welcome.this.finish();
                        }
                    }, 2000);
                } else if(failuer.getEcode() == -3) {
                    ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL,null);
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            DismissDialog();
                            qmuiEmptyView.setBackgroundColor(Color.WHITE);
                            qmuiEmptyView.show(false, failuer.getEmsg(),
                                    getResources().getString(R.string.emptyView_mode_desc_fail_loading),
                                    getResources().getString(R.string.emptyView_mode_desc_retry),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ShowEmptyView(true);
                                            if (ButtonUtils.isCount(1) < 2) {
                                                isAutoLogin();
                                            }
                                            else {
                                                Intent intent = new Intent(Welcome.this, Login.class);
                                                startActivity(intent);
                                                Welcome.this.finish();
                                            }

                                        }
                                    });
                        }
                    }, 4000);
                } else if (failuer.getEcode() == -2 || failuer.getEcode() == 500){
                    ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL,null);
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            DismissDialog();
                            qmuiEmptyView.setBackgroundColor(Color.WHITE);
                            qmuiEmptyView.show(false, failuer.getEmsg(),
                                    getResources().getString(R.string.emptyView_mode_desc_fail_other),
                                    getResources().getString(R.string.emptyView_mode_desc_retry),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ShowEmptyView(true);
                                            if (ButtonUtils.isCount(1) < 2) {
                                                isAutoLogin();
                                            }
                                            else {
                                                Intent intent = new Intent(Welcome.this, Login.class);
                                                startActivity(intent);
                                                Welcome.this.finish();
                                            }

                                        }
                                    });
                        }
                    }, 2000);
                }
            }
        });
    }

    /**
     * 功能：获取个人用户信息
     */
    private void getUserInfo(Integer userID) {
        // A null ID returns before any request, so no screen change follows and the loading view
        // stays up.
        RequestParams params = new RequestParams();
        if(userID == null) return;
        params.put("userID", userID.toString());
        params.put("roleType", "4");
        LoginApi.getUserInfo(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object info) {
                // Starts the statistics request and then immediately opens `MainActivity` and
                // finishes, without waiting for its reply. `ConutD` is set in `MainApplication`
                // whenever that reply arrives.
                MainApplication.setLoginInformation((LoginInformation) info);
                getPostSumForTeacher(MainApplication.getLoginInfo().getUserID());
                Intent intent = new Intent(getBaseContext(), MainActivity.class);
                startActivity(intent);
                finish();
            }
            @Override
            public void onFailure(final OkHttpException failuer) {
                // Uses the same code-to-delay table as `login`. Retry goes back to `isAutoLogin`,
                // so the login request is sent again, not only this one.
                ShowEmptyView(false);
                // Code -1 shows its fail dialog for 3000 ms.
                if(failuer.getEcode() == -1) {
                    ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL,null);
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            DismissDialog();
                            qmuiEmptyView.setBackgroundColor(Color.WHITE);
                            qmuiEmptyView.show(false, failuer.getEmsg(),
                                    getResources().getString(R.string.emptyView_mode_desc_fail_desc),
                                    getResources().getString(R.string.emptyView_mode_desc_retry),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ShowEmptyView(true);
                                            if (ButtonUtils.isCount(1) < 2) {
                                                isAutoLogin();
                                            }
                                            else {
                                                Intent intent = new Intent(Welcome.this, Login.class);
                                                startActivity(intent);
                                                Welcome.this.finish();
                                            }
                                        }
                                    });
                        }
                    }, 3000);
                }

                // Code -4 shows a loading icon for 5000 ms.
                if(failuer.getEcode() == -4) {
                    ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_LOADING,null);
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            DismissDialog();
                            qmuiEmptyView.setBackgroundColor(Color.WHITE);
                            qmuiEmptyView.show(false, failuer.getEmsg(),
                                    getResources().getString(R.string.emptyView_mode_desc_fail_loading),
                                    getResources().getString(R.string.emptyView_mode_desc_retry),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ShowEmptyView(true);
                                            if (ButtonUtils.isCount(1) < 2) {
                                                isAutoLogin();
                                            }
                                            else {
                                                Intent intent = new Intent(Welcome.this, Login.class);
                                                startActivity(intent);
                                                Welcome.this.finish();
                                            }

                                        }
                                    });
                        }
                    }, 5000);
                }  else if(failuer.getEcode() == -5) {
                    ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_INFO,null);
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            DismissDialog();
                            Intent intent = new Intent(Welcome.this, Login.class);
                            startActivity(intent);
                            Welcome.this.finish();
                        }
                    }, 2000);
                } else if(failuer.getEcode() == -3) {
                    ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL,null);
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            DismissDialog();
                            qmuiEmptyView.setBackgroundColor(Color.WHITE);
                            qmuiEmptyView.show(false, failuer.getEmsg(),
                                    getResources().getString(R.string.emptyView_mode_desc_fail_loading),
                                    getResources().getString(R.string.emptyView_mode_desc_retry),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ShowEmptyView(true);
                                            if (ButtonUtils.isCount(1) < 2) {
                                                isAutoLogin();
                                            }
                                            else {
                                                Intent intent = new Intent(Welcome.this, Login.class);
                                                startActivity(intent);
                                                Welcome.this.finish();
                                            }

                                        }
                                    });
                        }
                    }, 4000);
                } else if (failuer.getEcode() == -2 || failuer.getEcode() == 500){
                    ShowDialog(failuer.getEmsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL,null);
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            DismissDialog();
                            qmuiEmptyView.setBackgroundColor(Color.WHITE);
                            qmuiEmptyView.show(false, failuer.getEmsg(),
                                    getResources().getString(R.string.emptyView_mode_desc_fail_other),
                                    getResources().getString(R.string.emptyView_mode_desc_retry),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ShowEmptyView(true);
                                            if (ButtonUtils.isCount(1) < 2) {
                                                isAutoLogin();
                                            }
                                            else {
                                                Intent intent = new Intent(Welcome.this, Login.class);
                                                startActivity(intent);
                                                Welcome.this.finish();
                                            }

                                        }
                                    });
                        }
                    }, 2000);
                }

            }
        });
    }

    /**
     * 功能：获取主页面统计信息
     */
    private void getPostSumForTeacher(Integer teacherID) {
        // Needs only the teacher ID, which the caller takes from the stored `LoginInfo`; a null ID
        // skips the request.
        RequestParams params = new RequestParams();
        if(teacherID == null) return;
        params.put("teacherID", teacherID.toString());

        StatisticsApi.getPostSumForTeacher(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // A null response leaves whatever `ConutD` `MainApplication` already holds.
                if(responseObj != null){
                    ConutD conutD = (ConutD)responseObj;
                    MainApplication.setConutD(conutD);
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // Failures here only produce a long toast with the server message: no retry and no
                // navigation. Codes outside the listed six are ignored.
                if( failuer.getEcode() == -1 ||
                        failuer.getEcode() == -2 ||
                        failuer.getEcode() == -3 ||
                        failuer.getEcode() == -5 ||
                        failuer.getEcode() == -4 ||
                        failuer.getEcode() == 500) {
                    Toast.makeText(Welcome.this, failuer.getEmsg(),Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * A null `tipText` becomes an empty string. A null `time` leaves the dialog open until
     * `DismissDialog`, which is how every caller in this class uses it. A non-null `time` closes
     * it after that many milliseconds through a separate `Handler`.
     */
    public void ShowDialog(String tipText, int type, Long time) {
        if (tipText == null) tipText = "";
        tipDialog = new QMUITipDialog.Builder(MainApplication.getContext())
                .setIconType(type)
                .setTipWord(tipText)
                .create();
        tipDialog.show();
        if(time != null) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    tipDialog.dismiss();
                }
            }, time);
        }
    }

    /**
     * Does nothing if no dialog has been built yet or the current one is already closed, so
     * `onStop` and the delayed steps can call it at any time.
     */
    public void DismissDialog(){
        if (tipDialog != null && tipDialog.isShowing()) tipDialog.dismiss();
    }

    /**
     * Clearing the background undoes the white fill the failure paths set, so retrying goes back
     * to the default loading look. `show(true)` shows the loading state, and `show(false)` hides
     * it.
     */
    public void ShowEmptyView(boolean isShow) {
        qmuiEmptyView.setBackground(null);
        if(isShow){
            qmuiEmptyView.show(true);
        } else {
            qmuiEmptyView.show(false);
        }
    }

}
