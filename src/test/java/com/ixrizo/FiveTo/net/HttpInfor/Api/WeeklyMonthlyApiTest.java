package com.ixrizo.FiveTo.net.HttpInfor.Api;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.MonthlyStuList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.WeeklyMonthlyD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.WeeklyMonthlyDetalis;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.WeeklyMonthlyDt;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.WeeklyMonthlyPostDt2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** WeeklyMonthlyApi on the stand-in, the report written as WeeklyMonthlySelect sends it. */
@RunWith(RobolectricTestRunner.class)
public class WeeklyMonthlyApiTest extends StandInApiTest {

    @Test
    public void savedWeeklyReportIsListedAndDetailedBack() throws Exception {
        WeeklyMonthlyPostDt2 child = new WeeklyMonthlyPostDt2();
        child.setStudentID("201");
        child.setIsDisplay(1);
        child.setComment("Sang well");
        child.setAttachList("[\"works/drawing.jpg\"]");
        call(WeeklyMonthlyApi::add, "monthlyType", "1", "title", "Week 12", "lessonPlanContents", "Spring songs",
                "lessonPlanImgurls", "[\"plan/a.jpg\",\"plan/b.jpg\"]", "monthlyJson", "[" + new Gson().toJson(child) + "]",
                "isDraft", "0");

        WeeklyMonthlyDt item = ((WeeklyMonthlyD) call(WeeklyMonthlyApi::list, "monthlyType", "1", "firstRow", "0", "perPageNum", "10")).getList().get(0);
        assertEquals("Week 12", item.getTitle());
        WeeklyMonthlyDetalis report = (WeeklyMonthlyDetalis) call(WeeklyMonthlyApi::info, "batchMonthlyID", item.getBatchMonthlyID().toString());
        assertEquals("Spring songs", report.getLessonPlanContents());
        assertEquals("plan/b.jpg", report.getAttachList().get(1).getPathUrl());
        MonthlyStuList entry = report.getMonthlyStuList().get(0);
        assertEquals("Sang well", entry.getComment());
        assertEquals("Tom", entry.getStudentInfo().getRealName());
        assertEquals("works/drawing.jpg", entry.getAttachList().get(0).getPathUrl());
    }
}
