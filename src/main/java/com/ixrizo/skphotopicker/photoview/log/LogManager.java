package com.ixrizo.skphotopicker.photoview.log;

/**
 * 日志管理类
 * 提供日志记录的全局管理功能
 */
public final class LogManager {

    /** 
     * 日志记录器实例
     * 默认使用LoggerDefault实现，可通过setLogger方法更改 
     */
    private static Logger logger = new LoggerDefault();

    /**
     * 设置自定义日志记录器
     * 允许替换默认的日志实现
     * 
     * @param logger 自定义日志记录器实例
     */
    public static void setLogger(Logger logger) {
        // Every later getLogger() call returns this logger; null is stored as given and returned
        // unchanged.
        LogManager.logger = logger;
    }

    /**
     * 获取当前使用的日志记录器
     * 
     * @return 当前日志记录器实例
     */
    public static Logger getLogger() {
        return logger;
    }
}
