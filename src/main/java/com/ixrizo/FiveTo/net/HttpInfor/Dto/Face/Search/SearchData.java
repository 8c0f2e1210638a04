package com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Search;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Delete.Results;
import java.util.List;
import java.util.Map;

/**
 * The search reply: the closest faces of the face set, best first, and the confidence thresholds keyed
 * by false-accept rate ("1e-3", "1e-4", "1e-5").
 */
public class SearchData {
    private List<Results> results;
    private Map<String, Float> thresholds;

    public List<Results> getResults() {
        return results;
    }

    public Map<String, Float> getThresholds() {
        return thresholds;
    }
}
