/*
 * Holds fixed integer ids for four data-binding names, with _all as 0.
 */
package com.ixrizo.skeasyphotos;

public class BR {
    public static final int _all = 0;

    public static final int itemEventHandler = 1;

    public static final int model = 2;

    public static final int viewHolder = 3;

}
