// Stand-in for jzxiang's TimePickerDialog Type (not served here): the fields the dialog shows.
package com.jzxiang.pickerview.data;

public enum Type {
    YEAR_MONTH
}
