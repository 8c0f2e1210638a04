// Stand-in for the app's server (not the real one): the mission observations (MissionObservesApi)
// and the children's reports (ReportApi), for the class of the session's user.
// An observation task ("observations": taskName, taskEndTime in seconds, its "subTasks") is done
// by posting an ability record with its taskID and subTaskID (post/v2/add, as the mission screens
// send it; saved by the ability records' handler, then tagged with the task): the record
// ("posts") keeps, per fifth-level ability, the children observed ("abilities":
// ability "one,two,three,four,five", stuList "[ids]"). The task list shows each sub-task with its
// latest record. A report ("reports") keeps the term, type, school year, period, the chosen
// abilities (abilityJson: per classOneID the third-level items picked) and the child; the ability
// sums a report is made from count the child's records per ability of "abilityTree".
// The record comments and praise of ReportApi (post/v2/...) are the ability records' calls.
package stubs.server;

import static stubs.server.State.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MissionReportHandlers {

    static void register(StandInServer server) {
        server.handleSignedIn("/nursery/observation/list", MissionReportHandlers::observationList);
        server.handleSignedIn("/nursery/lesson/info", (r, s, me) -> {
            JsonObject lesson = s.find("lessons", "lessonID", r.get("lessonID"));
            return lesson == null ? Reply.fail("活动不存在") : Reply.ok(lessonInfo(s, lesson));
        });
        // A record goes to the handler registered before (the ability records'), which takes its
        // time as addTime where the mission screens send recordTime; one made for an observation
        // task is then tagged with the task. Without that handler, a task's record is saved here.
        StandInServer.Handler records = server.handler("/nursery/post/v2/add");
        server.handle("/nursery/post/v2/add", (r, s) -> {
            if (!r.has("taskID")) {
                return records != null ? records.handle(r, s) : Reply.fail("no such call: " + r.path);
            }
            if (records == null) {
                return StandInServer.signedIn(r, s, MissionReportHandlers::saveObservation);
            }
            r.form.putIfAbsent("addTime", r.get("recordTime"));
            Reply reply = records.handle(r, s);
            if (reply.body.get("code").getAsInt() == 0) {
                tagWithTask(r, r.has("postID") ? s.find("posts", "postID", r.get("postID")) : s.table("posts").get(0));
            }
            return reply;
        });

        server.handleSignedIn("/nursery/report/v2/getList", (r, s, me) -> reportList(r, s, me, "reports"));
        server.handleSignedIn("/nursery/classReport/getList", (r, s, me) -> reportList(r, s, me, "classReports"));
        server.handleSignedIn("/nursery/report/v2/getDetail", (r, s, me) -> reportDetail(r, s, "reports"));
        server.handleSignedIn("/nursery/classReport/getDetail", (r, s, me) -> reportDetail(r, s, "classReports"));
        server.handleSignedIn("/nursery/report/v2/getSchoolYear", (r, s, me) -> Reply.ok(rows(s, "schoolYears")));
        server.handleSignedIn("/nursery/report/v2/getTerms", (r, s, me) -> Reply.ok(terms(s, "reportTerms")));
        server.handleSignedIn("/nursery/report/v2/getTypes", (r, s, me) -> Reply.ok(terms(s, "reportTypes")));
        server.handleSignedIn("/nursery/ability/v2/studentAbilityList", MissionReportHandlers::studentAbilityList);
        server.handleSignedIn("/nursery/report/v2/add", MissionReportHandlers::addReport);
        server.handleSignedIn("/nursery/report/v2/del", (r, s, me) -> delete(r, s, "reports"));
        server.handleSignedIn("/nursery/classReport/del", (r, s, me) -> delete(r, s, "classReports"));
        server.handleSignedIn("/nursery/report/v2/send", (r, s, me) -> {
            JsonObject report = s.find("reports", "reportID", r.get("reportID"));
            if (report == null) {
                return Reply.fail("报告不存在");
            }
            report.addProperty("shareParentsStatus", 1);
            return Reply.message("发送成功");
        });
    }

    private static int number(String text, int otherwise) {
        return text == null || text.isEmpty() ? otherwise : Integer.parseInt(text.trim());
    }

    private static JsonElement json(String text) {
        return text == null || text.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
    }

    private static JsonArray rows(State s, String table) {
        JsonArray array = new JsonArray();
        s.table(table).forEach(array::add);
        return array;
    }

    private static JsonObject terms(State s, String table) {
        JsonObject data = new JsonObject();
        data.add("term", rows(s, table));
        return data;
    }

    /** rows[firstRow, firstRow + perPageNum) as {"list": [...]}, firstRow being an offset. */
    private static JsonObject page(Request r, List<JsonObject> rows) {
        int first = number(r.get("firstRow"), 0);
        int count = number(r.get("perPageNum"), rows.size());
        JsonArray list = new JsonArray();
        for (int i = first; i < Math.min(rows.size(), first + count); i++) {
            list.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    // ------------------------------------------------------------------ mission observations

    private static Reply saveObservation(Request r, State s, JsonObject me) {
        JsonObject post;
        if (r.has("postID")) {
            post = s.find("posts", "postID", r.get("postID"));
            if (post == null) {
                return Reply.fail("记录不存在");
            }
        } else {
            post = new JsonObject();
            post.addProperty("postID", s.newId());
            post.add("addUserID", me.get("userID"));
            post.add("parkClassID", me.get("parkClassID"));
            s.table("posts").add(0, post);
        }
        for (String field : new String[]{"title", "content", "videoCover"}) {
            post.addProperty(field, r.get(field));
        }
        for (String field : new String[]{"isDraft", "shareParentsStatus"}) {
            if (r.has(field)) {
                post.add(field, json(r.get(field)));
            }
        }
        tagWithTask(r, post);
        post.addProperty("addTime", r.has("recordTime") ? Long.parseLong(r.get("recordTime")) : Instant.now().getEpochSecond());
        JsonArray abilities = json(r.get("abilityJsonText")).isJsonArray() ? json(r.get("abilityJsonText")).getAsJsonArray() : new JsonArray();
        JsonArray students = new JsonArray();
        for (JsonElement ability : abilities) {
            for (JsonElement id : JsonParser.parseString(ability.getAsJsonObject().get("stuList").getAsString()).getAsJsonArray()) {
                if (!students.contains(id)) {
                    students.add(id);
                }
            }
        }
        post.add("abilities", abilities);
        post.add("students", students);
        JsonArray attaches = new JsonArray();
        if (json(r.get("imgUrlArr")).isJsonArray()) {
            for (JsonElement img : json(r.get("imgUrlArr")).getAsJsonArray()) {
                attaches.add(attach(s, 1, img.isJsonObject() ? img.getAsJsonObject().get("img").getAsString() : img.getAsString(), null));
            }
        }
        if (json(r.get("video")).isJsonObject()) {
            attaches.add(attach(s, 2, json(r.get("video")).getAsJsonObject().get("video").getAsString(), r.get("videoCover")));
        }
        post.add("attaches", attaches);
        return Reply.ok(null);
    }

    /** The task fields the mission screens send with a record. */
    private static void tagWithTask(Request r, JsonObject post) {
        post.addProperty("taskName", r.get("taskName"));
        for (String field : new String[]{"postType", "taskType", "taskID", "subTaskID", "lessonID", "currentAbilityID"}) {
            if (r.has(field)) {
                post.add(field, json(r.get(field)));
            }
        }
    }

    private static JsonObject attach(State s, int type, String path, String cover) {
        JsonObject attach = new JsonObject();
        attach.addProperty("attachID", s.newId());
        attach.addProperty("attachType", type);
        attach.addProperty("pathUrl", path);
        attach.addProperty("videoCover", cover);
        return attach;
    }

    /** The class's tasks, latest end first; each sub-task with the latest record made for it. */
    private static Reply observationList(Request r, State s, JsonObject me) {
        List<JsonObject> tasks = new ArrayList<>(s.findAll("observations", "parkClassID", text(me, "parkClassID")));
        tasks.sort((a, b) -> Long.compare(b.get("taskEndTime").getAsLong(), a.get("taskEndTime").getAsLong()));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject task : tasks) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"taskID", "taskName", "taskEndTime"}) {
                row.add(field, task.get(field));
            }
            JsonArray taskList = new JsonArray();
            for (JsonElement element : task.has("subTasks") ? task.getAsJsonArray("subTasks") : new JsonArray()) {
                JsonObject item = element.getAsJsonObject().deepCopy();
                JsonObject post = latestRecord(s, text(task, "taskID"), text(item, "subTaskID"), text(me, "parkClassID"));
                item.addProperty("subTaskStatus", post != null && number(text(post, "isDraft"), 0) == 0 ? 1 : 0);
                if (post != null) {
                    item.add("postID", post.get("postID"));
                    item.addProperty("isDraft", number(text(post, "isDraft"), 0));
                    JsonObject user = s.find("users", "userID", text(post, "addUserID"));
                    JsonObject addUserInfo = new JsonObject();
                    addUserInfo.addProperty("userID", text(post, "addUserID"));
                    addUserInfo.addProperty("realName", text(user, "realName"));
                    item.add("addUserInfo", addUserInfo);
                } else {
                    item.addProperty("isDraft", 0);
                }
                JsonObject lesson = s.find("lessons", "lessonID", text(item, "lessonID"));
                if (lesson != null) {
                    JsonObject lessonInfo = new JsonObject();
                    for (String field : new String[]{"activity", "abilityJson", "target", "experience", "resource"}) {
                        if (lesson.has(field)) {
                            lessonInfo.add(field, lesson.get(field));
                        }
                    }
                    item.add("lessonInfo", lessonInfo);
                }
                taskList.add(item);
            }
            row.add("taskList", taskList);
            rows.add(row);
        }
        return Reply.ok(page(r, rows));
    }

    /**
     * The lesson with its abilityList: per fourth-level ability under the lesson's first levels
     * (abilityOneIDs), its fifth levels with their level letters (currentLevel).
     */
    private static JsonObject lessonInfo(State s, JsonObject lesson) {
        JsonObject info = lesson.deepCopy();
        Map<String, JsonObject> fours = new LinkedHashMap<>();
        for (JsonElement one : info.has("abilityOneIDs") ? info.getAsJsonArray("abilityOneIDs") : new JsonArray()) {
            for (JsonObject node : s.findAll("abilityTree", "classOneID", one.getAsString())) {
                JsonObject four = fours.computeIfAbsent(text(node, "classFourID"), k -> {
                    JsonObject o = level(node, "Four", "fiveList");
                    for (String name : new String[]{"One", "Two", "Three"}) {
                        o.add("class" + name + "ID", node.get("class" + name + "ID"));
                        o.add("class" + name + "Name", node.get("class" + name + "Name"));
                    }
                    return o;
                });
                JsonObject five = level(node, "Five", null);
                five.add("abilityLevelID", node.get("abilityLevelID"));
                five.addProperty("currentLevel", AbilityHandlers.levelLetter(s, node));
                four.getAsJsonArray("fiveList").add(five);
            }
        }
        JsonArray abilityList = new JsonArray();
        fours.values().forEach(abilityList::add);
        info.add("abilityList", abilityList);
        return info;
    }

    private static JsonObject latestRecord(State s, String taskID, String subTaskID, String parkClassID) {
        JsonObject latest = null;
        for (JsonObject post : s.findAll("posts", "taskID", taskID)) {
            if (subTaskID != null && subTaskID.equals(text(post, "subTaskID")) && parkClassID.equals(text(post, "parkClassID"))
                    && (latest == null || post.get("addTime").getAsLong() > latest.get("addTime").getAsLong())) {
                latest = post;
            }
        }
        return latest;
    }

    // ------------------------------------------------------------------ reports

    private static Reply addReport(Request r, State s, JsonObject me) {
        JsonObject report;
        if (r.has("reportID")) {
            report = s.find("reports", "reportID", r.get("reportID"));
            if (report == null) {
                return Reply.fail("报告不存在");
            }
        } else {
            report = new JsonObject();
            report.addProperty("reportID", s.newId());
            report.add("addUserID", me.get("userID"));
            report.add("parkClassID", me.get("parkClassID"));
            report.addProperty("addTime", Instant.now().getEpochSecond());
            report.addProperty("shareParentsStatus", 0);
            report.addProperty("isCreatedPdf", 0);
            s.table("reports").add(0, report);
        }
        for (String field : new String[]{"schoolYearID", "termID", "reportType", "studentID", "startTime", "endTime"}) {
            report.add(field, json(r.get(field)));
        }
        report.addProperty("comment", r.get("comment"));
        report.addProperty("postIds", r.get("postIds"));
        report.add("abilityJson", json(r.get("abilityJson")));
        report.add("imgUrlArr", json(r.get("imgUrlArr")));
        return Reply.ok(null);
    }

    private static Reply delete(Request r, State s, String table) {
        JsonObject report = s.find(table, "reportID", r.get("reportID"));
        if (report == null) {
            return Reply.fail("报告不存在");
        }
        s.table(table).remove(report);
        return Reply.message("删除成功");
    }

    /** The reports of the class, newest first, of one type or share status when asked. */
    private static Reply reportList(Request r, State s, JsonObject me, String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject report : s.findAll(table, "parkClassID", text(me, "parkClassID"))) {
            if ((r.has("reportType") && !r.get("reportType").equals(text(report, "reportType")))
                    || (r.has("shareParentsStatus") && !r.get("shareParentsStatus").equals(text(report, "shareParentsStatus")))) {
                continue;
            }
            rows.add(reportBase(s, report));
        }
        rows.sort((a, b) -> Long.compare(b.get("addTime").getAsLong(), a.get("addTime").getAsLong()));
        return Reply.ok(page(r, rows));
    }

    /** What the list and the detail both show: ids, names of type, term and year, child, teacher. */
    private static JsonObject reportBase(State s, JsonObject report) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"reportID", "reportType", "schoolYearID", "startTime", "endTime", "addTime",
                "shareParentsStatus", "isCreatedPdf", "comment", "postIds"}) {
            if (report.has(field)) {
                row.add(field, report.get(field));
            }
        }
        JsonObject type = s.find("reportTypes", "id", text(report, "reportType"));
        JsonObject term = s.find("reportTerms", "id", text(report, "termID"));
        JsonObject year = s.find("schoolYears", "schoolYearID", text(report, "schoolYearID"));
        row.add("reportInfo", type);
        row.add("termInfo", term);
        row.addProperty("schoolYear", text(year, "schoolYear"));
        JsonObject child = s.find("students", "studentID", text(report, "studentID"));
        if (child != null) {
            JsonObject studentInfo = new JsonObject();
            studentInfo.addProperty("studentID", Integer.valueOf(text(child, "studentID")));
            for (String field : new String[]{"realName", "headImgUrl", "sex"}) {
                studentInfo.add(field, child.get(field));
            }
            row.add("studentInfo", studentInfo);
        }
        row.addProperty("reportName", (text(year, "schoolYear") == null ? "" : text(year, "schoolYear"))
                + (text(term, "name") == null ? "" : text(term, "name")) + (text(type, "name") == null ? "" : text(type, "name")));
        JsonObject teacher = s.find("users", "userID", text(report, "addUserID"));
        if (teacher != null) {
            JsonObject addTeacherInfo = new JsonObject();
            for (String field : new String[]{"userID", "realName", "headImgUrl", "sex"}) {
                addTeacherInfo.add(field, teacher.get(field));
            }
            row.add("addTeacherInfo", addTeacherInfo);
        }
        return row;
    }

    /** The report with its pictures and, per first-level ability, the third-level items chosen. */
    private static Reply reportDetail(Request r, State s, String table) {
        JsonObject report = s.find(table, "reportID", r.get("reportID"));
        if (report == null) {
            return Reply.fail("报告不存在");
        }
        JsonObject detail = reportBase(s, report);
        JsonArray attachList = new JsonArray();
        if (report.has("imgUrlArr") && report.get("imgUrlArr").isJsonArray()) {
            int index = 1;
            for (JsonElement img : report.getAsJsonArray("imgUrlArr")) {
                JsonObject attach = new JsonObject();
                attach.addProperty("attachType", 1);
                attach.add("pathUrl", img);
                attach.addProperty("fileIndex", index++);
                attachList.add(attach);
            }
        }
        detail.add("attachList", attachList);
        JsonArray abilityList = new JsonArray();
        if (report.has("abilityJson") && report.get("abilityJson").isJsonArray()) {
            for (JsonElement element : report.getAsJsonArray("abilityJson")) {
                JsonObject group = element.getAsJsonObject();
                JsonObject one = new JsonObject();
                one.addProperty("classOneID", group.get("one_id").getAsInt());
                one.addProperty("classOneName", text(s.find("abilityTree", "classOneID", text(group, "one_id")), "classOneName"));
                one.addProperty("isDisPlay", number(text(group, "is_display"), 0));
                JsonArray threeList = new JsonArray();
                for (JsonElement chosen : group.getAsJsonArray("json_text")) {
                    JsonObject item = chosen.getAsJsonObject();
                    JsonObject three = new JsonObject();
                    three.add("classThreeID", item.get("three_id"));
                    three.addProperty("classThreeName", text(s.find("abilityTree", "classThreeID", text(item, "three_id")), "classThreeName"));
                    three.add("value", item.get("value"));
                    three.add("levelSum", item.get("level_sum"));
                    three.add("abilityLevelID", item.get("level_id"));
                    if (!"".equals(text(item, "degree"))) {
                        three.add("completionDegree", item.get("degree"));
                    }
                    threeList.add(three);
                }
                one.add("threeList", threeList);
                abilityList.add(one);
            }
        }
        detail.add("abilityList", abilityList);
        return Reply.ok(detail);
    }

    /**
     * The ability tree under classOneID, each level counting the child's published records of it:
     * a fifth level its records (levelSum), its level (abilityLevelID and letter, abilityLevel) and
     * the level it was last seen at (levelLastNum), a third level the sum and, per level seen, how
     * many (levelList).
     */
    private static Reply studentAbilityList(Request r, State s, JsonObject me) {
        String studentID = r.get("studentID");
        Map<String, JsonObject> twos = new LinkedHashMap<>();
        Map<String, JsonObject> threes = new LinkedHashMap<>();
        Map<String, JsonObject> fours = new LinkedHashMap<>();
        for (JsonObject node : s.findAll("abilityTree", "classOneID", r.get("classOneID"))) {
            JsonObject two = twos.computeIfAbsent(text(node, "classTwoID"), k -> level(node, "Two", "threeList"));
            JsonObject three = threes.computeIfAbsent(text(node, "classThreeID"), k -> {
                JsonObject o = level(node, "Three", "fourList");
                o.addProperty("levelSum", 0);
                o.add("levelList", new JsonArray());
                two.getAsJsonArray("threeList").add(o);
                return o;
            });
            JsonObject four = fours.computeIfAbsent(text(node, "classFourID"), k -> {
                JsonObject o = level(node, "Four", "fiveList");
                three.getAsJsonArray("fourList").add(o);
                return o;
            });
            JsonObject five = level(node, "Five", null);
            int seen = 0;
            long lastTime = -1;
            int lastLevel = 0;
            for (JsonObject post : s.findAll("posts", "parkClassID", text(me, "parkClassID"))) {
                if (number(text(post, "isDraft"), 0) != 0 || !post.has("abilities")) {
                    continue;
                }
                for (JsonElement ability : post.getAsJsonArray("abilities")) {
                    JsonObject a = ability.getAsJsonObject();
                    String[] path = a.get("ability").getAsString().split(",");
                    if (path[path.length - 1].equals(text(node, "classFiveID"))
                            && JsonParser.parseString(a.get("stuList").getAsString()).getAsJsonArray().contains(JsonParser.parseString(studentID))) {
                        seen++;
                        if (post.get("addTime").getAsLong() > lastTime) {
                            lastTime = post.get("addTime").getAsLong();
                            lastLevel = number(text(node, "abilityLevelID"), 0);
                        }
                    }
                }
            }
            five.addProperty("levelSum", seen);
            five.addProperty("levelLastNum", lastLevel);
            five.add("abilityLevelID", node.get("abilityLevelID"));
            five.addProperty("abilityLevel", AbilityHandlers.levelLetter(s, node));
            four.getAsJsonArray("fiveList").add(five);
            if (seen > 0) {
                three.addProperty("levelSum", three.get("levelSum").getAsInt() + seen);
                JsonObject levelRow = null;
                for (JsonElement l : three.getAsJsonArray("levelList")) {
                    if (text(l.getAsJsonObject(), "abilityLevelID").equals(text(node, "abilityLevelID"))) {
                        levelRow = l.getAsJsonObject();
                    }
                }
                if (levelRow == null) {
                    levelRow = new JsonObject();
                    levelRow.add("abilityLevelID", node.get("abilityLevelID"));
                    levelRow.addProperty("abilityLevel", AbilityHandlers.levelLetter(s, node));
                    levelRow.addProperty("levelSum", 0);
                    levelRow.add("classThreeID", node.get("classThreeID"));
                    three.getAsJsonArray("levelList").add(levelRow);
                }
                levelRow.addProperty("levelSum", levelRow.get("levelSum").getAsInt() + seen);
            }
        }
        for (JsonObject three : threes.values()) {
            for (JsonElement l : three.getAsJsonArray("levelList")) {
                l.getAsJsonObject().add("actualTotal", l.getAsJsonObject().get("levelSum"));
                l.getAsJsonObject().add("expectedTotal", three.get("levelSum"));
            }
        }
        JsonArray list = new JsonArray();
        twos.values().forEach(list::add);
        return Reply.ok(list);
    }

    /** A tree level (Two..Five) with its id and name, and an empty list of the level below. */
    private static JsonObject level(JsonObject node, String name, String below) {
        JsonObject o = new JsonObject();
        o.add("class" + name + "ID", node.get("class" + name + "ID"));
        o.add("class" + name + "Name", node.get("class" + name + "Name"));
        if (below != null) {
            o.add(below, new JsonArray());
        }
        return o;
    }
}
