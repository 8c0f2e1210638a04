/*
 * Covers the students of class 11 through ClassManagementApi. The tests add, edit, delete and
 * count students, save habits from StudentDetails, set the last-post time from a class circle
 * post, and register through the class invitation. studentsCounted reads the class total, and
 * students reads the list the management screen shows. The seed class starts with two students, so
 * a newly added one sits at index 2.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api;

import static com.ixrizo.FiveTo.ui.a_Home.StartTest.await;
import static com.ixrizo.FiveTo.ui.a_Home.StartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.Http.Base.RequestMode;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.CountInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.InviteCode;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.RegisterData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.StuDetails;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.StuList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.StuListD;

import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.ClassManagement.StudentDetails;
import com.ixrizo.skbartitle.TitleBar;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.State;

/** Students of the seed's class through ClassManagementApi, with the fields the class screens send. */
@RunWith(RobolectricTestRunner.class)
public class ClassManagementApiTest extends StandInApiTest {

    private static int studentsCounted() throws InterruptedException {
        return ((CountInfo) call(ClassManagementApi::info, "parkClassID", "11")).getStuTotal();
    }

    /** The class as StudentManagement lists it. */
    private static List<StuListD> students() throws InterruptedException {
        return ((StuList) call(ClassManagementApi::getList, "showMode", "2", "isShowLastDays", "1")).getList();
    }

    @Test
    public void addedStudentIsListedAndCountedAndLeavesWhenDeleted() throws Exception {
        // The seed class has two students before any add.
        assertEquals(2, studentsCounted());
        // What StudentDetails.add sends for a new student.
        assertEquals("添加成功", call(ClassManagementApi::add, "realName", "Ben", "headImgUrl", "head/ben.jpg", "sex", "1",
                "birthday", "1577836800", "parkClassID", "11", "address", "1 Garden Road"));

        // The new student is appended at index 2 with lastDays 0, and the class total rises to 3.
        StuListD ben = students().get(2);
        assertEquals("Ben", ben.getRealName());
        assertEquals(Integer.valueOf(0), ben.getLastDays());
        assertEquals(3, studentsCounted());
        // info without parkClassID still answers, here with one teacher.
        assertEquals(Integer.valueOf(1), ((CountInfo) call(ClassManagementApi::info)).getTeacherTotal());

        String id = ben.getStudentID().toString();
        // add with a studentID edits that student. The address, left out here, keeps its earlier
        // value, and the count stays at 3.
        call(ClassManagementApi::add, "studentID", id, "realName", "Benjamin", "sex", "1", "birthday", "1577836800");
        StuDetails details = (StuDetails) call(ClassManagementApi::getDetail, "studentID", id);
        assertEquals("Benjamin", details.getRealName());
        assertEquals("1 Garden Road", details.getAddress());
        assertEquals("Little Bears", details.getClassName());
        // Every student detail carries a six-digit invite code.
        assertTrue(details.getInviteCode().matches("\\d{6}"));
        assertEquals(3, studentsCounted());

        assertEquals("删除成功", call(ClassManagementApi::del, "studentID", id));
        assertEquals(2, studentsCounted());
    }

    /** Tom's page in StudentDetails, once it shows his details. */
    private static StudentDetails tomsPage() throws InterruptedException {
        // childId 201 opens Tom's page, and polling for the address shows that his details have
        // arrived.
        StudentDetails page = Robolectric.buildActivity(StudentDetails.class, new Intent().putExtra("childId", 201)).setup().get();
        View root = page.getWindow().getDecorView();
        await(() -> texts(root).contains("1 Garden Road"));
        return page;
    }

    @Test
    public void habitsTypedOnAStudentsPageAreSavedAndShownAgain() throws Exception {
        // Tom gets an address first so that tomsPage has text to wait for.
        call(ClassManagementApi::add, "studentID", "201", "realName", "Tom", "sex", "1", "birthday", "1577836800", "address", "1 Garden Road");
        StudentDetails page = tomsPage();
        ((EditText) page.findViewById(R.id.ed_Hobby)).setText("Drawing");
        ((EditText) page.findViewById(R.id.ed_SleepHabit)).setText("Naps with a bear");
        ((TitleBar) page.findViewById(R.id.bar_Titltbar)).getRightView().performClick();
        // The save is checked on the server's hobby field for student 201 before the page is
        // reopened.
        await(() -> "Drawing".equals(State.text(server.state.find("students", "studentID", "201"), "hobby")));

        // A fresh page must show the stored values, proving they came back from the server and not
        // from the first page's fields.
        StudentDetails again = tomsPage();
        assertEquals("Drawing", ((EditText) again.findViewById(R.id.ed_Hobby)).getText().toString());
        assertEquals("Naps with a bear", ((EditText) again.findViewById(R.id.ed_SleepHabit)).getText().toString());
    }

    @Test
    public void aClassCirclePostAboutAStudentIsTheirLastRecord() throws Exception {
        // A published class circle post naming 201 sets Tom's last post time, while the other
        // student's stays null.
        call(SecondApi::add, "classCircleType", "1", "title", "Slide", "content", "Tom on the slide", "isDraft", "0",
                "shareParentsStatus", "1", "studentJsonArr", "[201]", "imgUrlArr", "[]");
        List<StuListD> list = students();
        // Last post times are in seconds, and a one-minute window allows for the time the call
        // takes.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - list.get(0).getLastPostTime()) < 60);
        assertNull(list.get(1).getLastPostTime());
    }

    @Test
    public void registrationWithTheClassInvitationBecomesAStudentWhenConfirmed() throws Exception {
        InviteCode invite = (InviteCode) call(ClassManagementApi::inviteCode);
        assertEquals("Sunny Kindergarten", invite.getParkName());
        // The address ParentsAdd puts in its QR code, as a parent's phone opens it.
        String qr = invite.getUrl() + "?classSessionID=" + invite.getClassSessionID();
        // A GET with the registration fields, sent as the parent's phone would send it.
        call((p, cb) -> RequestMode.getRequest(qr, p, cb, null), "studentName", "Max", "sex", "1",
                "parentName", "Max's father", "mobile", "13900000009", "relationType", "1");
        // A wrong session ID is refused, and TeachingPlanApiTest.answer returns the delivered
        // failure so its message can be read.
        OkHttpException wrongCode = (OkHttpException) TeachingPlanApiTest.answer(cb -> RequestMode.getRequest(
                invite.getUrl() + "?classSessionID=nope", new com.ixrizo.FiveTo.net.Http.Base.RequestParams(), cb, null));
        assertEquals("邀请码无效", wrongCode.getEmsg());

        // Two registrations are waiting: one from the seed, and Max at index 1.
        List<RegisterData> waiting = (List<RegisterData>) call(ClassManagementApi::list, "status", "0");
        assertEquals(2, waiting.size());
        assertEquals("Max", waiting.get(1).getStudentName());
        // After the first is refused and Max is confirmed, the waiting list comes back as null,
        // not as an empty list.
        assertEquals("已拒绝", call(ClassManagementApi::confirm, "studentRegisterID", waiting.get(0).getRegisterID().toString(), "isConfirm", "0"));
        assertEquals("已通过", call(ClassManagementApi::confirm, "studentRegisterID", waiting.get(1).getRegisterID().toString(), "isConfirm", "1"));
        assertNull(call(ClassManagementApi::list, "status", "0"));

        // Confirming made Max the third student of the class, with the registering parent listed
        // first.
        assertEquals(3, studentsCounted());
        StuListD max = students().get(2);
        StuDetails details = (StuDetails) call(ClassManagementApi::getDetail, "studentID", max.getStudentID().toString());
        assertEquals("Max's father", details.getParentsList().get(0).getRealName());
    }
}
