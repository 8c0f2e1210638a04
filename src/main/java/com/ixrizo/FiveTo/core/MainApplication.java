package com.ixrizo.FiveTo.core;

import android.app.Application;
import android.content.Context;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Count.ConutD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.LoginInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Login.LoginInformation;

/**
 * The Application class named in the manifest. It holds the process-wide state the screens share:
 * the current context (screens set themselves through setContext), the login results, the Qiniu
 * upload token and domain, the update flag and the home counts.
 */
public class MainApplication extends Application {

    private static Context context;
    private static LoginInfo loginInfo;
    private static LoginInformation loginInformation;
    private static String qn_token;
    /** The setting that holds the domain Qiniu keys are appended to. */
    public static final String QN_URL_PROPERTY = "fiveto.qn_url";
    private static boolean update;
    private static ConutD conutD;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        MainApplication.context = context;
    }

    public static LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public static void setLoginInfo(LoginInfo loginInfo) {
        MainApplication.loginInfo = loginInfo;
    }

    public static LoginInformation getLoginInformation() {
        return loginInformation;
    }

    public static void setLoginInformation(LoginInformation loginInformation) {
        MainApplication.loginInformation = loginInformation;
    }

    public static String getQn_token() {
        return qn_token;
    }

    public static void setQn_token(String qn_token) {
        MainApplication.qn_token = qn_token;
    }

    /** The domain of the setting {@value #QN_URL_PROPERTY}, read when asked; "" when it is not given. */
    public static String getQn_url() {
        return System.getProperty(QN_URL_PROPERTY, "");
    }

    public static boolean isUpdate() {
        return update;
    }

    public static void setUpdate(boolean update) {
        MainApplication.update = update;
    }

    public static ConutD getConutD() {
        return conutD;
    }

    public static void setConutD(ConutD conutD) {
        MainApplication.conutD = conutD;
    }
}
