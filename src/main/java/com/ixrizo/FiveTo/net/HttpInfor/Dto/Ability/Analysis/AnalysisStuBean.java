package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Analysis;

/**
 * A child's table analysis, as AnalysisApi.analysisForStudent parses it. No screen reads its
 * fields yet.
 */
public class AnalysisStuBean {
}
