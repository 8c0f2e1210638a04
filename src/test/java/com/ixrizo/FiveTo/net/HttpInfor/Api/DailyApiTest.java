/*
 * Exercises DailyApi and StatisticsApi through the inherited call helper. Each test first fetches
 * the day's record with getDetail, writes readings with updateStudentDaily or updateDailyBatch,
 * and then reads them back through getDetail or a statistics call. Every write needs the dailyID
 * that getDetail returns, so that call must come first. All tests key the day by zeroTime, the
 * epoch second of local midnight. The dailyType field picks the record: 4 for temperature, 5 for
 * drinks, 0 for attendance and 3 for the wash and dining batches.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api;

import static org.junit.Assert.assertEquals;

import com.evlavan.skbaselibrary.data.Daily.LavatoryList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Batch.UpDataDailyBatch;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Batch.UpDataDailyBatchJson;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Batch.UpDataDailyBatchMode;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Batch.UpDataDailyBatchType;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Count.CountData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Daily_getDetail;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.MonthlyAttendance.MonthlyAttendanceData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Analysis.SumData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.StuDailyList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collections;
import java.util.List;

/** DailyApi on the stand-in, with the fields the Daily screens send. */
@RunWith(RobolectricTestRunner.class)
public class DailyApiTest extends StandInApiTest {

    /**
     * Taken once when the class loads, so every test and zeroTime refer to the same calendar day.
     */
    private static final LocalDate day = LocalDate.now();
    /**
     * Seconds, not milliseconds, since the epoch at the start of the day in the JVM's default
     * zone, sent as a decimal string.
     */
    private static final String zeroTime = String.valueOf(day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond());

    /**
     * A linear search by real name. A missing student fails the test with that name as the message
     * instead of returning null.
     */
    private static StuDailyList child(Daily_getDetail detail, String name) {
        for (StuDailyList child : detail.getStuDailyList()) {
            if (name.equals(child.getStudentInfo().getRealName())) {
                return child;
            }
        }
        // Thrown rather than returning null, so a student absent from the list shows up here and
        // not as a NullPointerException in the caller.
        throw new AssertionError(name);
    }

    @Test
    public void savedTemperatureIsReadBack() throws Exception {
        // Only the returned dailyID is used. Every later write for this record must carry it.
        Daily_getDetail detail = (Daily_getDetail) call(DailyApi::getDetail, "zeroTime", zeroTime, "dailyType", "4", "isShowDetail", "0");
        // updateJson is a JSON array even for one reading. The value goes as a string and is read
        // back below as a float.
        call(DailyApi::updateStudentDaily, "dailyID", detail.getDailyID().toString(), "studentID", "201", "dailyType", "4",
                "updateJson", "[{\"tempID\":\"\",\"value\":\"37.6\",\"remark\":\"\",\"time\":\"\"}]");

        // Fetched again because the earlier detail object was read before the write and does not
        // reflect it.
        detail = (Daily_getDetail) call(DailyApi::getDetail, "zeroTime", zeroTime, "dailyType", "4", "isShowDetail", "0");
        // The 0.001 delta allows for the float round trip, since 37.6 has no exact binary form.
        assertEquals(37.6f, child(detail, "Tom").getTemperatureList().get(0).getTemperatureValue(), 0.001f);
        assertEquals(Integer.valueOf(1), child(detail, "Tom").getIsTemperature());
        // Student 202 got no reading, so the write must touch only the student it names.
        assertEquals(0, child(detail, "Amy").getTemperatureList().size());
    }

    @Test
    public void periodStatisticsCountTheRecordedTemperatures() throws Exception {
        Daily_getDetail detail = (Daily_getDetail) call(DailyApi::getDetail, "zeroTime", zeroTime, "dailyType", "4", "isShowDetail", "0");
        // One reading each for two students: 201 at 37.6 and 202 at 36.4.
        for (String[] reading : new String[][]{{"201", "37.6"}, {"202", "36.4"}}) {
            call(DailyApi::updateStudentDaily, "dailyID", detail.getDailyID().toString(), "studentID", reading[0], "dailyType", "4",
                    "updateJson", "[{\"tempID\":\"\",\"value\":\"" + reading[1] + "\",\"remark\":\"\",\"time\":\"\"}]");
        }

        // startTime and endTime are both zeroTime, so the range is the single day. studentID 201
        // narrows the student's own figures.
        SumData tom = (SumData) call(StatisticsApi::temperatureSum, "queryType", "1", "queryTimeType", "1", "zeroTime", "",
                "startTime", zeroTime, "endTime", zeroTime, "parkClassID", "", "studentID", "201", "isShowDetail", "1");
        // Only student 201's reading counts toward its own figures: one time, average 37.6.
        assertEquals(Integer.valueOf(1), tom.getTotalTimes());
        assertEquals(37.6f, tom.getAverage(), 0.001f);
        // The class entry still counts both students' readings, giving 2 even though studentID was
        // set.
        assertEquals(Integer.valueOf(2), tom.getClassDailyList().get(0).getTotalTimes());
    }

    @Test
    public void drinkStatisticsCountTheDrinkKindAsked() throws Exception {
        Daily_getDetail detail = (Daily_getDetail) call(DailyApi::getDetail, "zeroTime", zeroTime, "dailyType", "5", "isShowDetail", "0");
        // Two drinks for the same student, kind 1 of 150 and kind 2 of 200, both stamped with
        // zeroTime.
        for (String[] drink : new String[][]{{"1", "150"}, {"2", "200"}}) {
            call(DailyApi::updateStudentDaily, "dailyID", detail.getDailyID().toString(), "studentID", "201", "dailyType", "5",
                    "updateJson", "[{\"id\":\"\",\"type\":\"" + drink[0] + "\",\"value\":\"" + drink[1] + "\",\"remark\":\"\",\"time\":\"" + zeroTime + "\"}]");
        }
        // DailyAnalysis asks with dailyType 5 for water (UpDataDailyBatchType.DRINK_WATER).
        SumData water = (SumData) call(StatisticsApi::drinkSum, "queryType", "1", "queryTimeType", "1", "zeroTime", "",
                "startTime", zeroTime, "endTime", zeroTime, "parkClassID", "", "studentID", "", "isShowDetail", "1", "dailyType", "5");
        // Only the 150 recorded as kind 1 is summed. Including kind 2's 200 would give 350.
        assertEquals(150f, water.getTotalQuantity(), 0.001f);
    }

    @Test
    public void attendanceMarksAreCountedForTheDayAndTheMonth() throws Exception {
        // dailyType 0 selects the attendance record of the day.
        Daily_getDetail detail = (Daily_getDetail) call(DailyApi::getDetail, "zeroTime", zeroTime, "dailyType", "0", "isShowDetail", "0");
        // Batch sign-in of Tom as DailyAttendanceActivity sends it; Amy marked on sick leave (its 3, 病假).
        batch(detail, UpDataDailyBatchType.ATTENDANCE, new UpDataDailyBatchJson.Builder("201", "1").setTime(zeroTime).build());
        // A single-student write that carries absenceType instead of updateJson or dailyType.
        call(DailyApi::updateStudentDaily, "dailyID", detail.getDailyID().toString(), "studentID", "202", "absenceType", "3");

        // DailyStatistics reads the day's groups as 0 not marked, 1 present, 2 sick leave, 3 personal leave, 4 absent.
        @SuppressWarnings("unchecked")
        List<CountData> counts = (List<CountData>) call(DailyApi::attendanceSum, "zeroTime", zeroTime);
        assertEquals("Tom", counts.get(1).getStudentList().get(0).getRealName());
        assertEquals("Amy", counts.get(2).getStudentList().get(0).getRealName());
        // Both students were marked, so neither the unmarked group nor the personal leave group
        // may hold anyone.
        assertEquals(0, counts.get(0).getStudentList().size());
        assertEquals(0, counts.get(3).getStudentList().size());

        // The month is not zero-padded, so March gives the year followed by "-3".
        String yearMonth = day.getYear() + "-" + day.getMonthValue();
        MonthlyAttendanceData amy = (MonthlyAttendanceData) call(DailyApi::studentAttendanceSum, "studentID", "202", "yearMonth", yearMonth);
        // The sick-leave mark counts as one absence day, and the day's entry keeps absenceType 3
        // as written.
        assertEquals(Integer.valueOf(1), amy.getAbsenceDays());
        assertEquals(Integer.valueOf(3), amy.getList().get(0).getAbsenceType());
        MonthlyAttendanceData tom = (MonthlyAttendanceData) call(DailyApi::studentAttendanceSum, "studentID", "201", "yearMonth", yearMonth);
        // A sign-in counts as no absence day, and its entry reads back as absenceType 1.
        assertEquals(Integer.valueOf(0), tom.getAbsenceDays());
        assertEquals(Integer.valueOf(1), tom.getList().get(0).getAbsenceType());
    }

    /**
     * Sends an UpDataDailyBatch as form strings. The enums go through toString, and the
     * one-element list through List.toString, which wraps the entry's toString in brackets.
     */
    private void batch(Daily_getDetail detail, UpDataDailyBatchType type, UpDataDailyBatchJson json) throws Exception {
        UpDataDailyBatch batch = new UpDataDailyBatch.Builder(detail.getDailyID())
                .setUpdateType(type)
                .setUpdateMode(UpDataDailyBatchMode.ADDED)
                .setUpdateJson(Collections.singletonList(json))
                .build();
        // The dailyID is read back from the built batch rather than from detail, so what is sent
        // is what the Builder kept.
        call(DailyApi::updateDailyBatch, "dailyID", batch.getDailyID().toString(), "updateType", batch.getUpdateType().toString(),
                "updateMode", batch.getUpdateMode().toString(), "updateJson", batch.getUpdateJson().toString());
    }

    @Test
    public void batchRecordsAreReadBackAsTheScreensShowThem() throws Exception {
        // dailyType 3 holds both the wash and the dining batches used below.
        Daily_getDetail detail = (Daily_getDetail) call(DailyApi::getDetail, "zeroTime", zeroTime, "dailyType", "3", "isShowDetail", "0");
        // A wash outside the plan's batches (0) at 14:30, sent in seconds as DailyActivity sends it.
        long washTime = day.atTime(14, 30).atZone(ZoneId.systemDefault()).toEpochSecond();
        batch(detail, UpDataDailyBatchType.WASH, new UpDataDailyBatchJson.Builder("201", "1")
                .setTime(String.valueOf(washTime)).setValue("0").setBatchTime("1").build());
        // A lunch confirmed on the panel's default 全吃: the child's unrecorded value goes as it is.
        batch(detail, UpDataDailyBatchType.DINING, new UpDataDailyBatchJson.Builder("202", "3").setValue("-1.0").build());

        detail = (Daily_getDetail) call(DailyApi::getDetail, "zeroTime", zeroTime, "dailyType", "3", "isShowDetail", "0");
        List<LavatoryList> washes = child(detail, "Tom").getLavatoryList();
        // The last wash entry is the one just sent. The seconds sent come back formatted as hours
        // and minutes.
        assertEquals("14:30", washes.get(washes.size() - 1).getLavatoryTime());
        // The -1.0 sent for the unrecorded value is read back as 1, so the server stores the
        // default rather than the raw value.
        assertEquals(1f, child(detail, "Amy").getDiningList().get(2).getDiningNumber(), 0.001f);
    }
}
