/*
 * Shared constants for roles, report periods, verification code types, paging, wait times, error
 * codes and version type. Every field in an interface is implicitly public static final, so all of
 * these are fixed values, including the boxed Integer ones.
 */
package com.ixrizo.FiveTo.core;

public interface Information {
    public String role_type1 = "1";
    public String role_type2 = "2";
    public String role_type3 = "3";
    public String role_type4 = "4";
    public String role_type5 = "5";
    public String weekly = "1";
    public String monthly = "2";
    public String verify_code_type_Singin = "1";
    public String verify_code_type_Forget = "2";//忘记密码获取验证码类型
    public Integer firstRow = 0;
    /**
     * Paging starts at row 0 and takes 15 rows per page, so a second page would begin at row 15.
     */
    public Integer perPageNum = 15;//每页15条数据
    public Integer BannerNum = 6;//Banner的数量
    public String  DATA_NULL = "暂无更多数据";
    public String  DATA_ERROR = "请求错误";
    public static final long WaitingTime1=1000l;
    public static final long WaitingTime2=2000l;
    public static final long WaitingTime3=3000l;
    public static final long WaitingTime4=4000l;
    public static final long WaitingTime5=5000l;
    public static final long WaitingTime6=3500l;

    /**
     * The locally defined error codes are all negative, which keeps them apart from positive HTTP
     * statuses such as 500 below.
     */
    public int NETWORK_ERROR=-1;
    public int JSON_ERROR=-2;
    public int OTHER_ERROR=-3;
    public int TIMEOUT_ERROR=-4;
    public int SESSION_ERROR=-5;
    public int CODE_ERROR=-6;

    public int InternalServerError=500;

    /**
     * 版本类别
     */
    public Integer version_type = 3;
    /**
     * String form of version_type, so the two values must change together.
     */
    public static final String version_type_parents="3";//家长

    public static final Integer postMinus1 = -1;
}
