/*
 * Fixed integer ids for data binding variables, with _all at zero and the rest numbered in order.
 */
package com.ixrizo.FiveTo;

public class BR {
  public static final int _all = 0;

  public static final int itemEventHandler = 1;

  public static final int model = 2;

  public static final int viewHolder = 3;
}
