/*
 * Groups the endpoints for daily records: reading and updating a class's daily sheet, sending it,
 * attendance, dining and sleep totals, per-student views, and lavatory records. Every method
 * forwards the caller's RequestParams and ResponseCallback to RequestMode.postRequest with a fixed
 * path. The update, batch update, send and lavatory add calls pass null as the response class,
 * while the reads each name the Dto to build. No state is kept, so call order is left to the
 * caller.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api;

import com.evlavan.skbaselibrary.data.Daily.WashUpType;
import com.ixrizo.FiveTo.net.Http.Base.RequestMode;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Count.CountData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Count.IntakeData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Count.SiestaData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.DailPreview.DailyPreview_Stu;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Daily_getDetail;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.MonthlyAttendance.MonthlyAttendanceData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.WashUp.WashUp;

public class DailyApi {
    public static void getDetail(RequestParams params, ResponseCallback callback) {
        RequestMode.postRequest("/nursery/daily/v2/info", params, callback, Daily_getDetail.class);
    }

    public static void updateStudentDaily(RequestParams params, ResponseCallback callback) {
        // Single-student update on the v2 daily path. Like batchUpdate and send below, it names no
        // response class.
        RequestMode.postRequest("/nursery/daily/v2/updateStudentDaily", params, callback, null);
    }

    public static void updateDailyBatch(RequestParams params, ResponseCallback callback) {
        RequestMode.postRequest("/nursery/daily/v2/batchUpdate", params, callback, null);
    }

    public static void send(RequestParams params, ResponseCallback callback) {
        RequestMode.postRequest("/nursery/daily/v2/send", params, callback, null);
    }

    public static void attendanceSum(RequestParams params, ResponseCallback callback) {
        RequestMode.postRequest("/nursery/daily/v2/attendanceSum", params, callback, CountData.class);
    }

    public static void diningSum(RequestParams params, ResponseCallback callback) {
        RequestMode.postRequest("/nursery/daily/v2/diningSum", params, callback, IntakeData.class);
    }

    public static void sleepSum(RequestParams params, ResponseCallback callback) {
        RequestMode.postRequest("/nursery/daily/v2/sleepSum", params, callback, SiestaData.class);
    }

    public static void info(RequestParams params, ResponseCallback callback) {
        // The lavatory calls live in this class but use the /nursery/lavatory prefix, not
        // /nursery/daily/v2.
        RequestMode.postRequest("/nursery/lavatory/info", params, callback, WashUp.class);
    }

    public static void add(RequestParams params, ResponseCallback callback) {
        RequestMode.postRequest("/nursery/lavatory/add", params, callback, null);
    }

    public static void typeList(RequestParams params, ResponseCallback callback) {
        // The reply is read into WashUpType, which comes from the shared base library package
        // rather than this app's Dto packages.
        RequestMode.postRequest("/nursery/lavatory/typeList", params, callback, WashUpType.class);
    }

    public static void infoForStudent(RequestParams params, ResponseCallback callback) {
        // The two student-level reads here use DailyPreview_Stu and MonthlyAttendanceData. These
        // differ from the class-level sum types above.
        RequestMode.postRequest("/nursery/daily/v2/infoForStudent", params, callback, DailyPreview_Stu.class);
    }

    public static void studentAttendanceSum(RequestParams params, ResponseCallback callback) {
        RequestMode.postRequest("/nursery/daily/v2/studentAttendanceSum", params, callback, MonthlyAttendanceData.class);
    }

}
