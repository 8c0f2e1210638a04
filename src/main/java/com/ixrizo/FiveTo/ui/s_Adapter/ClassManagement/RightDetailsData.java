package com.ixrizo.FiveTo.ui.s_Adapter.ClassManagement;

/**
 * One row of the class management's right-hand list: the log type, its count and its share.
 */
public class RightDetailsData {
    private ClassManagementEnum type;
    private String sum;
    private String value;

    public ClassManagementEnum getType() {
        return type;
    }

    public void setType(ClassManagementEnum type) {
        this.type = type;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
