package com.ixrizo.skcustom.AnalysisWeight;

/**
 * Told which item of an AnalysisWeight was tapped (0 is the first).
 */
public interface OnItemClick {
    void OnClick(int position);
}
