/*
 * Two integer codes that tell a class report (0) apart from a student report (1).
 */
package com.ixrizo.FiveTo.common;

public interface ReportAdapterType {
    int CLASS_REPORT = 0;
    int STUDENT_REPORT = 1;
}
