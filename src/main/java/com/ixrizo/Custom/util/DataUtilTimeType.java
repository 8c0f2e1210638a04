/*
 * Enum with no constants; the lone semicolon closes an empty constant list.
 */
package com.ixrizo.Custom.util;

public enum  DataUtilTimeType {
    ;
}
