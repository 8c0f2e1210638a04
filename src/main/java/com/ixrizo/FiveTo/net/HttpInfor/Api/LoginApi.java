/*
 * Wraps the account endpoints: v2 login and tourist login (both read into LoginInfo), user info,
 * sending a verify code, the mobile registration check, password reset, teacher registration, park
 * invite code check, park binding and unregistering. Each method only hands the caller's params
 * and callback to RequestMode.postRequest. The calls that name no response class pass null.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api;

import com.ixrizo.FiveTo.net.Http.Base.RequestMode;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.LoginInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Login.LoginInformation;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Login.ParkInfo;

public class LoginApi {

    public static void getLogin(RequestParams params, ResponseCallback callback) {
        // Posts to the v2 login path. MineApi.getLogin posts to the older /nursery/user/login path
        // with the same LoginInfo type.
        RequestMode.postRequest("/nursery/user/v2/login", params, callback, LoginInfo.class);
    }
    public static void getUserInfo(RequestParams params, ResponseCallback callback) {
        RequestMode.postRequest("/nursery/user/v2/getUserInfo", params, callback, LoginInformation.class);
    }

    public static void sendVerifyCode(RequestParams params, ResponseCallback callback) {
        RequestMode.postRequest("/nursery/user/v2/sendVerifyCode", params, callback, null);
    }

    public static void checkMobileRegistered(RequestParams params, ResponseCallback callback) {
        RequestMode.postRequest("/nursery/user/v2/checkMobileRegistered", params, callback, null);
    }

    public static void resetPassword(RequestParams params, ResponseCallback callback) {
        // Same path as MineApi.resetPassword.
        RequestMode.postRequest("/nursery/user/v2/resetPassword", params, callback, null);
    }

    public static void register(RequestParams params, ResponseCallback callback) {
        RequestMode.postRequest("/nursery/teacher/register", params, callback, null);
    }

    public static void checkParkInviteCode(RequestParams params,ResponseCallback callback){
        // Returns ParkInfo for an invite code. bindPark is a separate call, and this class does
        // not link the two.
        RequestMode.postRequest("/nursery/park/v2/checkParkInviteCode", params, callback, ParkInfo.class);
    }

    public static void bindPark(RequestParams params, ResponseCallback callback) {
        RequestMode.postRequest("/nursery/teacher/bindPark", params, callback, null);
    }

    public static void touristLogin(RequestParams params,ResponseCallback callback){
        RequestMode.postRequest("/nursery/teacher/touristLogin", params, callback, LoginInfo.class);
    }

    public static void unRegister(RequestParams params,ResponseCallback callback){
        RequestMode.postRequest("/nursery/teacher/unRegister", params, callback, null);
    }
}
