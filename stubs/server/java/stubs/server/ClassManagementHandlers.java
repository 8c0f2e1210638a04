// Stand-in for the app's server (not the real one): class management (ClassManagementApi,
// StudentManagementApi) for the class of the session's user. Students are rows of "students"
// (times in seconds, as the app sends them), their parents rows of "parents". A class's
// invitation is its "classSessionID": the QR code that ParentsAdd shows opens
// /nursery/studentregister/add with it, which files a registration ("studentRegisters", status 0)
// in that class; the teacher's confirm turns it into a student (status 1) or turns it down (2).
// The class counts are counted from the rows, so they follow every change. A student's last record
// is the newest published class-circle post about them ("classCircles", studentIds).
package stubs.server;

import static stubs.server.State.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.Random;

public class ClassManagementHandlers {

    private static final Random random = new Random();
    private static final String[] STUDENT_FIELDS = {"realName", "headImgUrl", "sex", "birthday", "admissionTime",
            "address", "foodAllergy", "drugAllergy", "hobby", "foodHabit", "sleepHabit"};

    static void register(StandInServer server) {
        server.handleSignedIn("/nursery/student/v2/getList", ClassManagementHandlers::getList);
        server.handleSignedIn("/nursery/student/v2/getDetail", ClassManagementHandlers::getDetail);
        server.handleSignedIn("/nursery/student/v2/add", ClassManagementHandlers::add);
        server.handleSignedIn("/nursery/student/v2/del", ClassManagementHandlers::del);
        server.handleSignedIn("/nursery/class/info", ClassManagementHandlers::info);
        server.handleSignedIn("/nursery/class/inviteCode", (r, s, me) -> inviteCode(s, me, server.url()));
        server.handleSignedIn("/nursery/studentregister/list", ClassManagementHandlers::registerList);
        server.handleSignedIn("/nursery/studentregister/confirm", ClassManagementHandlers::confirm);
        // What the invitation's QR code opens (a parent's registration): bound by classSessionID,
        // not by a session.
        server.handle("/nursery/studentregister/add", ClassManagementHandlers::registerAdd);
    }

    static long now() {
        return Instant.now().getEpochSecond();
    }

    /** The class a call is about: parkClassID when sent, else the user's own. */
    private static String classOf(Request r, JsonObject me) {
        return r.has("parkClassID") ? r.get("parkClassID") : text(me, "parkClassID");
    }

    /** The student of the user's class named by studentID, or null. */
    private static JsonObject myStudent(Request r, State s, JsonObject me) {
        JsonObject student = s.find("students", "studentID", r.get("studentID"));
        return student != null && text(me, "parkClassID").equals(text(student, "parkClassID")) ? student : null;
    }

    /** The class's students; with isShowLastDays 1 each carries the days since its last record. */
    private static Reply getList(Request r, State s, JsonObject me) {
        JsonArray list = new JsonArray();
        for (JsonObject student : s.findAll("students", "parkClassID", classOf(r, me))) {
            JsonObject o = new JsonObject();
            for (String field : new String[]{"studentID", "realName", "headImgUrl", "sex"}) {
                if (student.has(field)) {
                    o.add(field, student.get(field));
                }
            }
            Long last = lastPostTime(s, text(student, "studentID"));
            if (last != null) {
                o.addProperty("lastPostTime", last);
            }
            if ("1".equals(r.get("isShowLastDays"))) {
                o.addProperty("lastDays", last == null ? 0 : (now() - last) / 86400);
            }
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    /** When the newest published class-circle post about the student was added; null if none. */
    private static Long lastPostTime(State s, String studentID) {
        Long last = null;
        for (JsonObject post : s.table("classCircles")) {
            if (!"1".equals(text(post, "isDraft")) && post.has("studentIds")) {
                for (JsonElement id : post.getAsJsonArray("studentIds")) {
                    if (id.getAsString().equals(studentID) && (last == null || post.get("addTime").getAsLong() > last)) {
                        last = post.get("addTime").getAsLong();
                    }
                }
            }
        }
        return last;
    }

    private static Reply getDetail(Request r, State s, JsonObject me) {
        JsonObject student = myStudent(r, s, me);
        if (student == null) {
            return Reply.fail("学生不存在");
        }
        JsonObject o = student.deepCopy();
        JsonObject cls = s.find("classes", "parkClassID", text(student, "parkClassID"));
        if (cls != null) {
            o.add("className", cls.get("className"));
            o.add("parkID", cls.get("parkID"));
            JsonObject park = s.find("parks", "parkID", text(cls, "parkID"));
            if (park != null) {
                o.add("parkName", park.get("parkName"));
            }
        }
        JsonArray parents = new JsonArray();
        for (JsonObject parent : s.findAll("parents", "studentID", text(student, "studentID"))) {
            JsonObject p = new JsonObject();
            for (String field : new String[]{"userID", "realName", "mobile", "headImgUrl", "relationType"}) {
                if (parent.has(field)) {
                    p.add(field, parent.get(field));
                }
            }
            parents.add(p);
        }
        o.add("parentsList", parents);
        return Reply.ok(o);
    }

    /** Saves the student named by studentID, or adds one to the class when none is named. */
    private static Reply add(Request r, State s, JsonObject me) {
        JsonObject student;
        if (r.has("studentID")) {
            student = myStudent(r, s, me);
            if (student == null) {
                return Reply.fail("学生不存在");
            }
        } else {
            if (!r.has("realName")) {
                return Reply.fail("请输入学生姓名");
            }
            String parkClassID = classOf(r, me);
            if (s.find("classes", "parkClassID", parkClassID) == null) {
                return Reply.fail("班级不存在");
            }
            student = newStudent(s, parkClassID);
        }
        for (String field : STUDENT_FIELDS) {
            if (r.get(field) != null) {
                putValue(student, field, r.get(field));
            }
        }
        return Reply.message(r.has("studentID") ? "保存成功" : "添加成功");
    }

    /** A new row of "students" in the class, with the invite code its parents bind with. */
    private static JsonObject newStudent(State s, String parkClassID) {
        JsonObject student = new JsonObject();
        student.addProperty("studentID", String.valueOf(s.newId()));
        student.addProperty("parkClassID", Integer.valueOf(parkClassID));
        student.addProperty("regTime", now());
        String code;
        do {
            code = String.format("%06d", random.nextInt(1000000));
        } while (s.find("students", "inviteCode", code) != null);
        student.addProperty("inviteCode", code);
        s.table("students").add(student);
        return student;
    }

    /** Numbers (sex, times) are kept as numbers, the rest as text. */
    private static void putValue(JsonObject row, String field, String value) {
        if (field.equals("sex") || field.equals("birthday") || field.equals("admissionTime")) {
            row.addProperty(field, Long.valueOf(value.trim()));
        } else {
            row.addProperty(field, value);
        }
    }

    private static Reply del(Request r, State s, JsonObject me) {
        JsonObject student = myStudent(r, s, me);
        if (student == null) {
            return Reply.fail("学生不存在");
        }
        s.table("students").remove(student);
        s.table("parents").removeIf(p -> text(student, "studentID").equals(text(p, "studentID")));
        return Reply.message("删除成功");
    }

    /** The class's head counts. */
    private static Reply info(Request r, State s, JsonObject me) {
        String parkClassID = classOf(r, me);
        if (s.find("classes", "parkClassID", parkClassID) == null) {
            return Reply.fail("班级不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("stuTotal", s.findAll("students", "parkClassID", parkClassID).size());
        data.addProperty("teacherTotal", s.findAll("users", "parkClassID", parkClassID).size());
        return Reply.ok(data);
    }

    /** The class's invitation; its classSessionID is made on the first call and kept. */
    private static Reply inviteCode(State s, JsonObject me, String serverUrl) {
        JsonObject cls = s.find("classes", "parkClassID", text(me, "parkClassID"));
        if (cls == null) {
            return Reply.fail("班级不存在");
        }
        if (!cls.has("classSessionID")) {
            cls.addProperty("classSessionID", java.util.UUID.randomUUID().toString().replace("-", ""));
        }
        JsonObject data = new JsonObject();
        JsonObject park = s.find("parks", "parkID", text(cls, "parkID"));
        data.add("parkName", park == null ? null : park.get("parkName"));
        data.add("className", cls.get("className"));
        data.addProperty("url", serverUrl + StandInServer.BASE_PATH + "/nursery/studentregister/add");
        data.add("classSessionID", cls.get("classSessionID"));
        return Reply.ok(data);
    }

    /** A parent's registration of a child, filed in the class whose classSessionID it carries. */
    private static Reply registerAdd(Request r, State s) {
        JsonObject cls = s.find("classes", "classSessionID", r.get("classSessionID"));
        if (cls == null) {
            return Reply.fail("邀请码无效");
        }
        if (!r.has("studentName")) {
            return Reply.fail("请输入学生姓名");
        }
        JsonObject row = new JsonObject();
        row.addProperty("registerID", s.newId());
        row.add("parkClassID", cls.get("parkClassID"));
        row.addProperty("status", 0);
        row.addProperty("addTime", now());
        for (String field : new String[]{"studentName", "foodAllergy", "drugAllergy", "parentName", "mobile"}) {
            if (r.get(field) != null) {
                row.addProperty(field, r.get(field));
            }
        }
        for (String field : new String[]{"sex", "birthday", "relationType"}) {
            if (r.has(field)) {
                row.addProperty(field, Long.valueOf(r.get(field).trim()));
            }
        }
        s.table("studentRegisters").add(row);
        return Reply.message("登记成功，等待老师审核");
    }

    /** The class's registrations with the status asked for (an array, as the app reads it). */
    private static Reply registerList(Request r, State s, JsonObject me) {
        JsonArray list = new JsonArray();
        for (JsonObject row : s.findAll("studentRegisters", "parkClassID", text(me, "parkClassID"))) {
            if (!r.has("status") || r.get("status").equals(text(row, "status"))) {
                list.add(row.deepCopy());
            }
        }
        return Reply.ok(list);
    }

    /** isConfirm 1 makes the registration a student of the class (with its parent), 0 turns it down. */
    private static Reply confirm(Request r, State s, JsonObject me) {
        JsonObject row = s.find("studentRegisters", "registerID", r.get("studentRegisterID"));
        if (row == null || !text(me, "parkClassID").equals(text(row, "parkClassID"))) {
            return Reply.fail("登记不存在");
        }
        if (!"0".equals(text(row, "status"))) {
            return Reply.fail("该登记已处理");
        }
        if (!"1".equals(r.get("isConfirm"))) {
            row.addProperty("status", 2);
            return Reply.message("已拒绝");
        }
        row.addProperty("status", 1);
        JsonObject student = newStudent(s, text(row, "parkClassID"));
        student.add("realName", row.get("studentName"));
        for (String field : new String[]{"sex", "birthday", "foodAllergy", "drugAllergy"}) {
            if (row.has(field)) {
                student.add(field, row.get(field));
            }
        }
        if (row.has("mobile")) {
            JsonObject parent = new JsonObject();
            parent.addProperty("userID", s.newId());
            parent.add("studentID", student.get("studentID"));
            parent.add("realName", row.get("parentName"));
            parent.add("mobile", row.get("mobile"));
            parent.add("relationType", row.get("relationType"));
            s.table("parents").add(parent);
        }
        return Reply.message("已通过");
    }
}
