/*
 * Holds the web addresses for creating a class report, adding to a class report and creating a
 * student report.
 */
package com.ixrizo.FiveTo.common;

public interface JsBridge {

    String reportClassUrl = " https://www.portal.example/teacher/assess/createClassReport";
    String reportAddClassUrl = " https://www.portal.example/teacher/assess/addClassReport";
    String reportStudentUrl = " https://www.portal.example/teacher/assess/createReport";
}
