package com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Add;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Create.FailureDetail;
import java.util.List;

/**
 * The reply to adding faces to a face set: failure_detail lists the faces that were not added.
 */
public class AddData {
    private List<FailureDetail> failure_detail;

    public List<FailureDetail> getFailure_detail() {
        return failure_detail;
    }
}
