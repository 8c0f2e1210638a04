/*
 * Static wrappers for the profile endpoints: login, name edit, help list, user edit, password
 * reset and logout, each a single RequestMode.postRequest with the caller's params. Only getLogin
 * and getListNew name a response class.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api;

import com.ixrizo.FiveTo.net.Http.Base.RequestMode;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.LoginInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Mine.Mine_help_ReqVO;

public class MineApi {
    public static void getLogin(RequestParams params, ResponseCallback callback) {
        // Uses the non-v2 login path. LoginApi.getLogin uses /nursery/user/v2/login with the same
        // LoginInfo type.
        RequestMode.postRequest("/nursery/user/login", params, callback, LoginInfo.class);
    }

    public static void editRealname(RequestParams params, ResponseCallback callback) {
        RequestMode.postRequest("/nursery/user/editRealname", params, callback, null);
    }

    public static void getListNew(RequestParams params, ResponseCallback callback) {
        RequestMode.postRequest("/nursery/help/getListNew", params, callback, Mine_help_ReqVO.class);
    }

    public static void edit(RequestParams params, ResponseCallback callback){
        RequestMode.postRequest("/nursery/user/v2/edit",params,callback,null);
    }

    public static void resetPassword(RequestParams params, ResponseCallback callback){
        RequestMode.postRequest("/nursery/user/v2/resetPassword",params,callback,null);
    }

    public static void loginOut(RequestParams params, ResponseCallback callback){
        // loginOut uses the non-v2 /nursery/user prefix, unlike edit and resetPassword above.
        RequestMode.postRequest("/nursery/user/loginOut",params,callback,null);
    }
}
