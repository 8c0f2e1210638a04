package com.ixrizo.FiveTo.net.HttpInfor.Api.Ability;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParser;
import com.ixrizo.FiveTo.net.HttpInfor.Api.StandInApiTest;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.BaseInfo.AbilityThreeInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.BaseInfo.AbilityTwoInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Report.ReportListBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Report.SubReportList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ReportDetails.ReportDetailBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ReportTermsBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ReportTypesBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** ReportApi on the stand-in, the report sent as ReportSummaryActivity sends it. */
@RunWith(RobolectricTestRunner.class)
public class ReportApiTest extends StandInApiTest {

    @Test
    public void reportOfChosenAbilitiesIsListedAndDetailedWithThem() throws Exception {
        ReportTermsBean.Term term = ((ReportTermsBean) call(ReportApi::getTerms)).getTerm().get(1);
        ReportTypesBean.Term type = ((ReportTypesBean) call(ReportApi::getTypes)).getTerm().get(2);
        call(ReportApi::uploadReport, "reportID", "", "schoolYearID", "1", "termID", term.getId().toString(),
                "reportType", type.getId().toString(), "postIds", "", "imgUrlArr", "[\"report/a.jpg\"]", "comment", "Grew a lot",
                "studentID", "201", "startTime", "1772000000", "endTime", "1773000000",
                "abilityJson", "[{\"is_display\":\"1\",\"one_id\":1,\"json_text\":[{\"key\":1,\"three_id\":111,\"value\":3,\"level_sum\":2,\"level_id\":5,\"degree\":\"\"}]}]");

        SubReportList listed = ((ReportListBean) call(ReportApi::getStudentReportList, "reportType", "3", "showMode", "2",
                "firstRow", "0", "perPageNum", "10")).getList().get(0);
        assertEquals("Growth report", listed.getReportInfo().getName());
        assertEquals("Second term", listed.getTermInfo().getName());
        assertEquals("Tom", listed.getStudentInfo().getRealName());
        assertEquals(0, ((ReportListBean) call(ReportApi::getStudentReportList, "reportType", "1")).getList().size());

        ReportDetailBean detail = (ReportDetailBean) call(ReportApi::getDetail, "reportID", String.valueOf(listed.getReportID()));
        assertEquals(201, (int) detail.getStudentInfo().getStudentID());
        assertEquals("Grew a lot", detail.getComment());
        assertEquals("report/a.jpg", detail.getAttachList().get(0).getPathUrl());
        AbilityThreeInfo chosen = detail.getAbilityList().get(0).getThreeList().get(0);
        assertEquals(111, (int) chosen.getClassThreeID());
        assertEquals(3, (int) chosen.getValue());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void abilitiesAreSummedFromTheChildsPublishedObservations() throws Exception {
        for (String five : new String[]{"11111", "11112"}) {
            server.state.table("abilityTree").add(JsonParser.parseString("{\"classOneID\":1,\"classTwoID\":11,\"classTwoName\":\"Body\","
                    + "\"classThreeID\":111,\"classThreeName\":\"Calm\",\"classFourID\":1111,\"classFourName\":\"Mood\",\"classFiveID\":" + five
                    + ",\"classFiveName\":\"Joy\",\"abilityLevelID\":" + five.substring(4) + "}").getAsJsonObject());
        }
        for (String isDraft : new String[]{"0", "1"}) {
            MissionObservesApiTest.addRecord("postType", "2", "taskType", "2", "title", "Free play", "taskID", "501", "subTaskID", "512",
                    "isDraft", isDraft, "recordTime", "1773100000",
                    "abilityJsonText", "[{\"ability\":\"1,11,111,1111,11111\",\"status\":\"1\",\"stuList\":\"[201,202]\"},"
                            + "{\"ability\":\"1,11,111,1111,11112\",\"status\":\"1\",\"stuList\":\"[202]\"}]");
        }
        AbilityThreeInfo three = ((List<AbilityTwoInfo>) call(ReportApi::getStudentAbilityListEx, "classOneID", "1", "studentID", "201"))
                .get(0).getThreeList().get(0);
        assertEquals(1, (int) three.getLevelSum());
        assertEquals(1, three.getLevelList().size());
        assertEquals(1, (int) three.getLevelList().get(0).getActualTotal());
    }
}
