package com.ixrizo.skphotopicker.easyphoto.utils.tool;

/**
 * Number parsing that gives 0 instead of throwing for null or non-numeric text.
 */
public class ValueOf {

    public static int toInt(Object o) {
        return (int) toLong(o);
    }

    public static long toLong(Object o) {
        if (o == null) {
            return 0;
        }
        try {
            return Long.parseLong(o.toString().trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(o.toString().trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }
}
