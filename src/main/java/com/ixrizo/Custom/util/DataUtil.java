/*
 * Non-instantiable holder; the private constructor blocks creating instances.
 */
package com.ixrizo.Custom.util;

public class DataUtil {

    private DataUtil() {
    }
}
