package com.ixrizo.skphotopicker.photoview.log;

/**
 * 日志记录接口
 * 定义不同级别的日志记录方法
 */
public interface Logger {

    /**
     * 记录详细级别日志
     * 用于记录非常详细的信息，通常仅在开发和调试阶段使用
     * 
     * @param tag 日志标签，通常是类名
     * @param msg 日志消息内容
     * @return 写入日志的字节数
     */
    int v(String tag, String msg);

    /**
     * 记录详细级别日志并附带异常信息
     * 用于记录带有异常的详细信息，通常仅在开发和调试阶段使用
     * 
     * @param tag 日志标签，通常是类名
     * @param msg 日志消息内容
     * @param tr  异常对象
     * @return 写入日志的字节数
     */
    int v(String tag, String msg, Throwable tr);

    /**
     * 记录调试级别日志
     * 用于记录调试信息，通常仅在开发和调试阶段使用
     * 
     * @param tag 日志标签，通常是类名
     * @param msg 日志消息内容
     * @return 写入日志的字节数
     */
    int d(String tag, String msg);

    /**
     * 记录调试级别日志并附带异常信息
     * 用于记录带有异常的调试信息，通常仅在开发和调试阶段使用
     * 
     * @param tag 日志标签，通常是类名
     * @param msg 日志消息内容
     * @param tr  异常对象
     * @return 写入日志的字节数
     */
    int d(String tag, String msg, Throwable tr);

    /**
     * 记录信息级别日志
     * 用于记录一般性的信息，通常在正式环境中也会启用
     * 
     * @param tag 日志标签，通常是类名
     * @param msg 日志消息内容
     * @return 写入日志的字节数
     */
    int i(String tag, String msg);

    /**
     * 记录信息级别日志并附带异常信息
     * 用于记录带有异常的一般性信息，通常在正式环境中也会启用
     * 
     * @param tag 日志标签，通常是类名
     * @param msg 日志消息内容
     * @param tr  异常对象
     * @return 写入日志的字节数
     */
    int i(String tag, String msg, Throwable tr);

    /**
     * 记录警告级别日志
     * 用于记录可能的问题，但程序仍能正常运行
     * 
     * @param tag 日志标签，通常是类名
     * @param msg 日志消息内容
     * @return 写入日志的字节数
     */
    int w(String tag, String msg);

    /**
     * 记录警告级别日志并附带异常信息
     * 用于记录带有异常的警告信息，但程序仍能正常运行
     * 
     * @param tag 日志标签，通常是类名
     * @param msg 日志消息内容
     * @param tr  异常对象
     * @return 写入日志的字节数
     */
    int w(String tag, String msg, Throwable tr);

    /**
     * 记录错误级别日志
     * 用于记录程序错误，可能导致功能异常
     * 
     * @param tag 日志标签，通常是类名
     * @param msg 日志消息内容
     * @return 写入日志的字节数
     */
    int e(String tag, String msg);

    /**
     * 记录错误级别日志并附带异常信息
     * 用于记录带有异常的程序错误，可能导致功能异常
     * 
     * @param tag 日志标签，通常是类名
     * @param msg 日志消息内容
     * @param tr  异常对象
     * @return 写入日志的字节数
     */
    int e(String tag, String msg, Throwable tr);

}
