package com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Create;

/**
 * A face that a face set call did not take, and why.
 */
public class FailureDetail {
    private String reason;

    public String getReason() {
        return reason;
    }
}
