/*
 * Shared constants: paging sizes, negative error codes plus the value 500, message strings, role
 * and code-type strings, and waiting times. Fields of an interface are implicitly public, static
 * and final, so any class can read them.
 */
package com.evlavan.skbaselibrary.data;

public interface Information {
    /**
     * firstRow through postMinus1 are boxed Integer values, not compile-time int constants like
     * CODE_ERROR below, so they are not inlined into the classes that read them.
     */
    Integer firstRow = 0;
    Integer perPageNum = 15;
    Integer BannerNum = 6;
    Integer version_type = 3;
    Integer postMinus1 =-1;

    int CODE_ERROR = -6;
    int SESSION_ERROR = -5;
    int TIMEOUT_ERROR = -4;
    int OTHER_ERROR = -3;
    int JSON_ERROR = -2;
    int NETWORK_ERROR = -1;
    String DATA_ERROR = "请求错误";
    String DATA_NULL = "暂无更多数据";
    int InternalServerError= 500;

    String apkName = "5xqn_1";

    //用户角色 1学员  2家长 3助教   4老师   5骑马场
    String role_type1 = "1";
    String role_type2 = "2";
    String role_type3 = "3";
    String role_type4 = "4";
    String role_type5 = "5";

    //验证码类型 1注册登录 2忘记密码
    String verify_code_type_Singin = "1";
    String verify_code_type_Forget = "2";

    //计划类型 1周计划 2月计划
    String weekly = "1";
    String monthly = "2";

    //版本类型 1学员端  2助教端 3家长端
    String version_type_parents = "3";

    //设置页面请求时间
    long WaitingTime1 = 1000;
    long WaitingTime2 = 2000;
    long WaitingTime3 = 3000;
    long WaitingTime4 = 4000;
    long WaitingTime5 = 5000;
    /**
     * WaitingTime6 is 3500, which falls between WaitingTime3 and WaitingTime4 rather than
     * continuing the steps of 1000.
     */
    long WaitingTime6 = 3500;
}
