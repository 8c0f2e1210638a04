package com.ixrizo.staticpage.Data;

/**
 * 信息常量接口
 * 集中管理系统中使用的各种常量和配置参数
 */
public interface Information {

    /** 应用版本号 */
    String apkName = "5xqn_1";
    
    // 用户角色类型常量
    /** 家长角色类型 */
    String role_type1 = "1";
    /** 教师角色类型 */
    String role_type2 = "2";
    /** 管理员角色类型 */
    String role_type3 = "3";
    /** 巡查员角色类型 */
    String role_type4 = "4";
    /** 防疫员角色类型 */
    String role_type5 = "5";
    
    // 业务数据完整性状态码
    /** 数据无异常 */
    Integer postMinus1 = -1; //数据无异常
    
    // 每日探测温度标识
    /** 上次异常提交标识 */
    String weekly = "1";//上次异常提交标识
    /** 当前异常申报标识 */
    String monthly = "2";//当前异常申报标识

    // 分页参数
    /** 列表起始行索引 */
    Integer firstRow = 0;
    /** 每页显示条目数 */
    Integer perPageNum = 15;
    /** 轮播图显示数量 */
    Integer BannerNum = 6;
    
    // 等待时间常量
    /** 1秒等待时间（毫秒） */
    long WaitingTime1 = 1000;
    /** 2秒等待时间（毫秒） */
    long WaitingTime2 = 2000;
    /** 3秒等待时间（毫秒） */
    long WaitingTime3 = 3000;
    /** 4秒等待时间（毫秒） */
    long WaitingTime4 = 4000;
    /** 5秒等待时间（毫秒） */
    long WaitingTime5 = 5000;
    /** 3.5秒等待时间（毫秒） */
    long WaitingTime6 = 3500;
    
    // 验证码类型常量
    /** 注册登录验证码类型 */
    String verify_code_type_Singin = "1";
    /** 忘记密码验证码类型 */
    String verify_code_type_Forget = "2";

    // 系统错误码常量
    /** 网络错误码 */
    int NETWORK_ERROR = -1;
    /** JSON解析错误码 */
    int JSON_ERROR = -2;
    /** 其他错误码 */
    int OTHER_ERROR = -3;
    /** 超时错误码 */
    int TIMEOUT_ERROR = -4;
    /** 会话错误码 */
    int SESSION_ERROR = -5;
    /** 未定义错误码 */
    int CODE_ERROR = -6;

    // 服务器状态码
    /** 服务器内部错误码 */
    int InternalServerError = 500;
    
    // 预设消息内容
    /** 请求错误提示消息 */
    String DATA_ERROR = "请求错误";
    /** 数据为空提示消息 */
    String DATA_NULL = "暂无更多数据";
    
    // 版本类型常量
    /** 家长端版本类型标识 */
    String version_type_parents = "3";
    /** 当前应用使用的版本类型 */
    Integer version_type = Integer.valueOf(version_type_parents);

}
