// Stand-in for the app's server: the ability observation calls of AbilityApi, RecordApi, AreaApi,
// SubjectApi and AnalysisApi, and the likes and comments of a record (ReportApi's
// /nursery/post/v2 calls). State: the ability tree (abilityTree: one row per five-level item, with
// its age level letter), the learning qualities (featureTree), areas, subjects, the records
// (posts), their comments (postComments) and likes (postPraises); a saved record is also a class-log
// entry (classLogs, logType 1). The analysis is counted from the saved records.
package stubs.server;

import static stubs.server.State.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AbilityHandlers {

    static void register(StandInServer server) {
        server.handle("/nursery/ability/getAbilityRegionList", (r, s) -> withUser(r, s, me -> Reply.ok(regionList(s))));
        server.handle("/nursery/ability/getAbilityListNew", (r, s) -> withUser(r, s, me -> Reply.ok(abilityListNew(s, me, r.get("ability_class_one_id")))));
        server.handle("/nursery/ability/getPersonalityList", (r, s) -> withUser(r, s, me -> Reply.ok(learningList(s))));
        server.handle("/nursery/ability/v2/getLearning", (r, s) -> withUser(r, s, me -> Reply.ok(learningList(s))));
        server.handle("/nursery/ability/v2/getAbilityList", (r, s) -> withUser(r, s, me -> Reply.ok(abilityTwoInfo(s, r.get("abilityClassOneID")))));
        server.handle("/nursery/ability/v2/abilityTip", AbilityHandlers::abilityTip);
        server.handle("/nursery/ability/v2/infoForStuIds", (r, s) -> withUser(r, s, me -> Reply.ok(infoForStuIds(s, me, r.get("studentIds")))));
        server.handle("/nursery/summary/classAbilitySummary", (r, s) -> withUser(r, s, me -> Reply.ok(classAbilitySummary(r, s, me))));
        server.handle("/nursery/summary/classAbilitySummaryList", (r, s) -> withUser(r, s, me -> Reply.ok(classAbilitySummaryList(s, me))));
        server.handle("/nursery/report/getReportList", (r, s) -> withUser(r, s, me -> Reply.ok(reportRange(s, me, r.get("studentID")))));
        server.handle("/nursery/post/v2/add", AbilityHandlers::addRecord);
        server.handle("/nursery/post/v2/getDetail", (r, s) -> withPost(r, s, (me, post) -> Reply.ok(detail(s, me, post))));
        server.handle("/nursery/post/v2/del", (r, s) -> withPost(r, s, (me, post) -> {
            if (post.get("addUserID").getAsInt() != me.get("userID").getAsInt()) {
                return Reply.fail("只能删除自己的记录");
            }
            s.table("posts").remove(post);
            s.table("classLogs").removeIf(e -> e.get("logType").getAsInt() == 1 && e.get("recordID").equals(post.get("postID")));
            return Reply.ok(null);
        }));
        server.handle("/nursery/post/v2/getList", AbilityHandlers::recordList);
        server.handle("/nursery/post/v2/updateStatus", (r, s) -> withPost(r, s, (me, post) -> {
            int status = Integer.parseInt(r.get("status"));
            post.addProperty("buttonStatus", status);
            post.addProperty("isDraft", DRAFT.contains(status) ? 1 : 0);
            post.addProperty("shareParentsStatus", SHARED.contains(status) ? 1 : 0);
            logRecord(s, post);
            return Reply.ok(null);
        }));
        server.handle("/nursery/post/v2/addComments", AbilityHandlers::addComment);
        server.handle("/nursery/post/v2/delComment", (r, s) -> withPost(r, s, (me, post) -> {
            JsonObject comment = s.find("postComments", "commentID", r.get("commentID"));
            if (comment == null || comment.get("userID").getAsInt() != me.get("userID").getAsInt()) {
                return Reply.fail("评论不存在");
            }
            s.table("postComments").remove(comment);
            return Reply.ok(null);
        }));
        server.handle("/nursery/post/v2/getComments", (r, s) -> withPost(r, s, (me, post) -> {
            // No comments left: an empty object, which the app reads as -2 "no comments" (MissionObservesItemDetail).
            JsonObject data = new JsonObject();
            JsonArray list = comments(s, post);
            if (list.size() > 0) {
                data.add("list", list);
            }
            return Reply.ok(data);
        }));
        server.handle("/nursery/post/v2/addPraise", (r, s) -> withPost(r, s, (me, post) -> {
            if (praiseOf(s, post, me) == null) {
                JsonObject praise = new JsonObject();
                praise.addProperty("postID", post.get("postID").getAsInt());
                praise.addProperty("userID", me.get("userID").getAsInt());
                s.table("postPraises").add(praise);
            }
            return Reply.ok(null);
        }));
        server.handle("/nursery/post/v2/delPraise", (r, s) -> withPost(r, s, (me, post) -> {
            s.table("postPraises").remove(praiseOf(s, post, me));
            return Reply.ok(null);
        }));
        server.handle("/nursery/post/v2/getPraise", (r, s) -> withPost(r, s, (me, post) -> Reply.ok(praises(s, post))));
        server.handle("/nursery/post/getAreaList", (r, s) -> withUser(r, s, me -> Reply.ok(rows(s, "areas"))));
        server.handle("/nursery/post/getSubjectList", (r, s) -> withUser(r, s, me -> Reply.ok(rows(s, "subjects"))));
        server.handle("/nursery/summary/v2/classSum", (r, s) -> withUser(r, s, me -> Reply.ok(radar(r, s, classOf(r, me), null))));
        server.handle("/nursery/summary/v2/studentSum", (r, s) -> withUser(r, s, me -> Reply.ok(radar(r, s, classOf(r, me), r.get("studentID")))));
        server.handle("/nursery/summary/v2/classDetailSum", (r, s) -> withUser(r, s, me -> Reply.ok(classDetail(r, s, classOf(r, me)))));
        server.handle("/nursery/analysis/analysisForClassDetail", (r, s) -> withUser(r, s, me -> Reply.ok(classDetail(r, s, classOf(r, me)))));
        server.handle("/nursery/analysis/analysisForStudent", (r, s) -> withUser(r, s, me -> {
            JsonArray rows = classDetail(r, s, classOf(r, me));
            for (JsonElement row : rows) {
                if (row.getAsJsonObject().get("studentID").getAsString().equals(r.get("studentID"))) {
                    return Reply.ok(row);
                }
            }
            return Reply.fail("没有这个学生");
        }));
    }

    interface UserCall {
        Reply call(JsonObject me);
    }

    interface PostCall {
        Reply call(JsonObject me, JsonObject post);
    }

    private static Reply withUser(Request r, State s, UserCall call) {
        return StandInServer.signedIn(r, s, (request, state, me) -> call.call(me));
    }

    private static Reply withPost(Request r, State s, PostCall call) {
        return withUser(r, s, me -> {
            JsonObject post = s.find("posts", "postID", r.get("postID"));
            return post == null ? Reply.fail("记录不存在") : call.call(me, post);
        });
    }

    private static String classOf(Request r, JsonObject me) {
        String parkClassID = r.get("parkClassID");
        return parkClassID == null || parkClassID.isEmpty() ? text(me, "parkClassID") : parkClassID;
    }

    private static JsonArray rows(State s, String table) {
        JsonArray array = new JsonArray();
        for (JsonObject row : s.table(table)) {
            array.add(row.deepCopy());
        }
        return array;
    }

    private static List<JsonObject> classStudents(State s, String parkClassID) {
        return s.findAll("students", "parkClassID", parkClassID);
    }

    private static JsonObject studentInfo(JsonObject student) {
        JsonObject info = new JsonObject();
        info.addProperty("studentID", student.get("studentID").getAsInt());
        info.add("realName", student.get("realName"));
        info.add("headImgUrl", student.get("headImgUrl"));
        info.add("sex", student.get("sex"));
        return info;
    }

    private static JsonObject userInfo(State s, int userID) {
        JsonObject user = s.find("users", "userID", String.valueOf(userID));
        JsonObject info = new JsonObject();
        info.addProperty("userID", userID);
        if (user != null) {
            info.add("realName", user.get("realName"));
            info.add("headImgUrl", user.get("headImgUrl"));
            info.add("sex", user.get("sex"));
            info.add("roleType", user.get("roleType"));
        }
        return info;
    }

    static String levelLetter(State s, JsonObject five) {
        JsonObject level = s.find("abilityLevels", "abilityLevelID", text(five, "abilityLevelID"));
        return level == null ? null : text(level, "abilityLevel");
    }

    /** Ints of a list the app sends as "[3, 7]" (or a JSON array). */
    private static List<Integer> ids(String text) {
        List<Integer> ids = new ArrayList<>();
        if (text == null || text.trim().isEmpty()) {
            return ids;
        }
        for (JsonElement id : JsonParser.parseString(text).getAsJsonArray()) {
            ids.add(id.getAsInt());
        }
        return ids;
    }

    /** A list field of a record; records saved for a mission observation may lack some. */
    private static JsonArray array(JsonObject post, String field) {
        return post.has(field) && post.get(field).isJsonArray() ? post.getAsJsonArray(field) : new JsonArray();
    }

    private static JsonArray parseArray(String text) {
        return text == null || text.trim().isEmpty() ? new JsonArray() : JsonParser.parseString(text).getAsJsonArray();
    }

    private static JsonObject group(Map<String, JsonObject> groups, String key, String listField, JsonObject head) {
        return groups.computeIfAbsent(key, k -> {
            head.add(listField, new JsonArray());
            return head;
        });
    }

    // ---- the ability tree ----

    private static JsonArray regionList(State s) {
        Map<String, JsonObject> regions = new LinkedHashMap<>();
        for (JsonObject five : s.table("abilityTree")) {
            regions.computeIfAbsent(text(five, "classTwoID"), k -> {
                JsonObject region = new JsonObject();
                region.add("classOneID", five.get("classOneID"));
                region.add("classTwoID", five.get("classTwoID"));
                region.add("classTwoName", five.get("classTwoName"));
                return region;
            });
        }
        JsonArray array = new JsonArray();
        regions.values().forEach(array::add);
        return array;
    }

    /** The children of the teacher's class observed at a five-level item, in any record. */
    private static int childNum(State s, JsonObject me, String classFiveID) {
        Set<Integer> children = new LinkedHashSet<>();
        for (JsonObject post : s.findAll("posts", "parkClassID", text(me, "parkClassID"))) {
            for (JsonElement ability : array(post, "abilities")) {
                String[] key = ability.getAsJsonObject().get("ability").getAsString().split(",");
                if (key[4].equals(classFiveID)) {
                    children.addAll(ids(ability.getAsJsonObject().get("stuList").getAsString()));
                }
            }
        }
        return children.size();
    }

    private static JsonArray abilityListNew(State s, JsonObject me, String classOneID) {
        Map<String, JsonObject> twos = new LinkedHashMap<>();
        Map<String, JsonObject> threes = new LinkedHashMap<>();
        Map<String, JsonObject> fours = new LinkedHashMap<>();
        for (JsonObject row : s.findAll("abilityTree", "classOneID", classOneID)) {
            JsonObject two = new JsonObject();
            two.addProperty("ability_class_two_id", text(row, "classTwoID"));
            two.add("class_two_name", row.get("classTwoName"));
            two.addProperty("type", 1);
            two = group(twos, text(row, "classTwoID"), "three_list", two);
            JsonObject three = new JsonObject();
            three.add("ability_class_three_id", row.get("classThreeID"));
            three.add("class_three_name", row.get("classThreeName"));
            three.addProperty("type", 1);
            JsonObject threeGroup = group(threes, text(row, "classThreeID"), "four_list", three);
            if (three == threeGroup) {
                two.getAsJsonArray("three_list").add(three);
            }
            JsonObject four = new JsonObject();
            four.add("ability_class_four_id", row.get("classFourID"));
            four.add("cycle_name", row.get("classFourName"));
            JsonObject fourGroup = group(fours, text(row, "classFourID"), "five_list", four);
            if (four == fourGroup) {
                threeGroup.getAsJsonArray("four_list").add(four);
            }
            JsonObject five = new JsonObject();
            five.add("ability_class_five_id", row.get("classFiveID"));
            five.add("class_five_name", row.get("classFiveName"));
            five.add("level_content", row.get("levelContent"));
            five.addProperty("ability_level", levelLetter(s, row));
            five.add("level_num", row.get("abilityLevelID"));
            five.addProperty("type", 1);
            five.addProperty("childNum", childNum(s, me, text(row, "classFiveID")));
            fourGroup.getAsJsonArray("five_list").add(five);
        }
        JsonArray array = new JsonArray();
        twos.values().forEach(array::add);
        return array;
    }

    /** The tree in the camel-case form (classTwoID, threeList, fourList, fiveList). */
    private static JsonArray tree(List<JsonObject> rows, String[][] levels) {
        Map<String, JsonObject> nodes = new LinkedHashMap<>();
        JsonArray top = new JsonArray();
        String[] lists = {"threeList", "fourList", "fiveList"};
        String[] names = {"classTwo", "classThree", "classFour", "classFive"};
        for (JsonObject row : rows) {
            JsonArray parentList = top;
            String path = "";
            for (int i = 0; i < levels.length; i++) {
                path += "/" + text(row, levels[i][0]);
                JsonObject node = nodes.get(path);
                if (node == null) {
                    node = new JsonObject();
                    node.add(names[i] + "ID", row.get(levels[i][0]));
                    node.add(names[i] + "Name", row.get(levels[i][1]));
                    if (i < lists.length) {
                        node.add(lists[i], new JsonArray());
                    }
                    nodes.put(path, node);
                    parentList.add(node);
                }
                if (i < lists.length) {
                    parentList = node.getAsJsonArray(lists[i]);
                }
            }
        }
        return top;
    }

    /** Learning qualities: one, (one again as the grouping level), two, three. */
    private static JsonArray learningList(State s) {
        return tree(s.table("featureTree"), new String[][]{{"featureOneID", "oneName"}, {"featureOneID", "oneName"},
                {"featureTwoID", "twoName"}, {"featureThreeID", "threeName"}});
    }

    private static JsonArray abilityTwoInfo(State s, String classOneID) {
        return tree(s.findAll("abilityTree", "classOneID", classOneID), new String[][]{{"classTwoID", "classTwoName"},
                {"classThreeID", "classThreeName"}, {"classFourID", "classFourName"}, {"classFiveID", "classFiveName"}});
    }

    private static Reply abilityTip(Request r, State s) {
        return withUser(r, s, me -> {
            JsonObject five = s.find("abilityTree", "classFiveID", r.get("abilityClassFiveID"));
            if (five == null) {
                return Reply.fail("没有这个能力");
            }
            JsonObject data = new JsonObject();
            data.add("classFiveID", five.get("classFiveID"));
            data.add("classFiveName", five.get("classFiveName"));
            data.add("contentAnalysis", five.get("contentAnalysis"));
            return Reply.ok(data);
        });
    }

    // ---- records ----

    /** Record statuses (buttonStatus) the app labels draft, awaiting review, not shared, shared. */
    private static final List<Integer> DRAFT = Arrays.asList(1, 2, 4, 5);
    private static final List<Integer> PENDING = Arrays.asList(7, 11);
    private static final List<Integer> NOT_SHARED = Arrays.asList(8, 9);
    private static final List<Integer> SHARED = Arrays.asList(12, 13);

    /**
     * The status of a record as saved: a subject teacher's (role 3) is a draft (2), shared (12) or
     * not shared (8); another teacher's (role 4) is a draft (1) or goes to review (7).
     */
    private static int status(JsonObject me, JsonObject post) {
        boolean draft = isDraft(post);
        if (me.get("roleType").getAsInt() == 3) {
            return draft ? 2 : number(post, "shareParentsStatus") == 1 ? 12 : 8;
        }
        return draft ? 1 : 7;
    }

    private static int number(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsInt() : 0;
    }

    private static boolean isDraft(JsonObject post) {
        return number(post, "isDraft") == 1;
    }

    /**
     * Whether a record's time (seconds) is in the period asked: startTime to endTime (seconds),
     * else queryTimeType 2 this week or 3 this month; all time otherwise.
     */
    private static boolean inPeriod(Request r, JsonObject post) {
        long time = post.get("addTime").getAsLong();
        String start = r.get("startTime");
        String end = r.get("endTime");
        if (start != null && !start.isEmpty() && end != null && !end.isEmpty()) {
            return time >= Long.parseLong(start) && time <= Long.parseLong(end);
        }
        LocalDate day = Instant.ofEpochSecond(time).atZone(ZoneId.systemDefault()).toLocalDate();
        LocalDate today = LocalDate.now();
        if ("2".equals(r.get("queryTimeType"))) {
            return !day.isBefore(today.with(DayOfWeek.MONDAY)) && !day.isAfter(today.with(DayOfWeek.SUNDAY));
        }
        if ("3".equals(r.get("queryTimeType"))) {
            return day.getYear() == today.getYear() && day.getMonth() == today.getMonth();
        }
        return true;
    }

    private static Reply addRecord(Request r, State s) {
        return withUser(r, s, me -> {
            String postID = r.get("postID");
            JsonObject post;
            if (postID == null || postID.isEmpty()) {
                post = new JsonObject();
                post.addProperty("postID", s.newId());
                post.add("addUserID", me.get("userID"));
                post.add("parkClassID", me.get("parkClassID"));
                post.addProperty("postType", 1);
                s.table("posts").add(0, post);
            } else {
                post = s.find("posts", "postID", postID);
                if (post == null) {
                    return Reply.fail("记录不存在");
                }
            }
            for (String field : new String[]{"title", "content", "reflective", "teachActivity", "videoCover"}) {
                post.addProperty(field, r.get(field));
            }
            for (String field : new String[]{"isDraft", "shareParentsStatus", "subjectID", "areaID"}) {
                String value = r.get(field);
                post.add(field, value == null || value.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(value));
            }
            post.addProperty("addTime", Long.parseLong(r.get("addTime")));
            post.addProperty("buttonStatus", status(me, post));
            JsonArray abilities = new JsonArray();
            for (JsonElement item : parseArray(r.get("abilityJsonText"))) {
                abilities.add(item);
            }
            post.add("abilities", abilities);
            post.add("features", parseArray(r.get("featureJsonText")));
            JsonArray students = new JsonArray();
            ids(r.get("studentJsonArr")).forEach(students::add);
            post.add("students", students);
            JsonArray attaches = new JsonArray();
            for (JsonElement img : parseArray(r.get("imgUrlArr"))) {
                attaches.add(attach(s, 1, img.getAsJsonObject().get("img").getAsString(), null));
            }
            if (r.get("video") != null) {
                String video = JsonParser.parseString(r.get("video")).getAsJsonObject().get("video").getAsString();
                attaches.add(attach(s, 2, video, r.get("videoCover")));
            }
            if (attaches.size() > 0 || !post.has("attaches")) {
                post.add("attaches", attaches);
            }
            logRecord(s, post);
            return Reply.ok(null);
        });
    }

    /** A record that is not a draft is an entry of its author's class log (logType 1). */
    private static void logRecord(State s, JsonObject post) {
        s.table("classLogs").removeIf(e -> e.get("logType").getAsInt() == 1 && e.get("recordID").equals(post.get("postID")));
        if (!isDraft(post)) {
            ClassCircleHandlers.addLog(s, s.find("users", "userID", text(post, "addUserID")), 1, post.get("postID").getAsInt(),
                    text(post, "title"), post.get("addTime").getAsLong());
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

    private static JsonArray students(State s, List<Integer> ids) {
        JsonArray array = new JsonArray();
        for (Integer id : ids) {
            JsonObject student = s.find("students", "studentID", id.toString());
            if (student != null) {
                array.add(studentInfo(student));
            }
        }
        return array;
    }

    private static JsonObject praiseOf(State s, JsonObject post, JsonObject me) {
        for (JsonObject praise : s.findAll("postPraises", "postID", text(post, "postID"))) {
            if (praise.get("userID").getAsInt() == me.get("userID").getAsInt()) {
                return praise;
            }
        }
        return null;
    }

    private static JsonArray praises(State s, JsonObject post) {
        JsonArray array = new JsonArray();
        for (JsonObject praise : s.findAll("postPraises", "postID", text(post, "postID"))) {
            JsonObject user = userInfo(s, praise.get("userID").getAsInt());
            user.remove("roleType");
            array.add(user);
        }
        return array;
    }

    private static JsonArray comments(State s, JsonObject post) {
        JsonArray array = new JsonArray();
        for (JsonObject comment : s.findAll("postComments", "postID", text(post, "postID"))) {
            JsonObject item = new JsonObject();
            item.add("commentID", comment.get("commentID"));
            item.add("addTime", comment.get("addTime"));
            item.add("comment", comment.get("comment"));
            item.addProperty("isPrivate", comment.has("privateUserID") ? 1 : 0);
            item.addProperty("isRead", 0);
            item.add("commentUserInfo", userInfo(s, comment.get("userID").getAsInt()));
            if (comment.has("privateUserID")) {
                item.add("privateUserInfo", userInfo(s, comment.get("privateUserID").getAsInt()));
            }
            array.add(item);
        }
        return array;
    }

    private static Reply addComment(Request r, State s) {
        return withPost(r, s, (me, post) -> {
            String text = r.get("comment");
            if (text == null || text.trim().isEmpty()) {
                return Reply.fail("评论内容不能为空");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("commentID", s.newId());
            comment.add("postID", post.get("postID"));
            comment.add("userID", me.get("userID"));
            comment.addProperty("comment", text);
            comment.addProperty("addTime", System.currentTimeMillis() / 1000L);
            String privateUserID = r.get("privateUserID");
            if (privateUserID != null && !privateUserID.isEmpty()) {
                comment.addProperty("privateUserID", Integer.parseInt(privateUserID));
            }
            s.table("postComments").add(comment);
            return Reply.ok(null);
        });
    }

    /** The fields a record's row and its detail share (a mission record's with its task's). */
    private static JsonObject recordBase(State s, JsonObject me, JsonObject post) {
        JsonObject data = new JsonObject();
        for (String field : new String[]{"postID", "title", "content", "addTime", "isDraft", "shareParentsStatus", "buttonStatus",
                "postType", "taskType", "taskID", "subTaskID", "lessonID", "taskName", "currentAbilityID"}) {
            data.add(field, post.has(field) ? post.get(field) : JsonNull.INSTANCE);
        }
        JsonObject author = userInfo(s, post.get("addUserID").getAsInt());
        data.add("roleType", author.remove("roleType"));
        data.add("addUserInfo", author);
        data.add("attachList", array(post, "attaches").deepCopy());
        data.add("studentList", students(s, ids(array(post, "students").toString())));
        JsonArray praises = praises(s, post);
        data.addProperty("praiseNum", praises.size());
        data.addProperty("hasPraise", praiseOf(s, post, me) == null ? 0 : 1);
        data.add("praiseList", praises);
        return data;
    }

    private static JsonObject detail(State s, JsonObject me, JsonObject post) {
        JsonObject data = recordBase(s, me, post);
        for (String field : new String[]{"reflective", "teachActivity", "subjectID", "areaID"}) {
            data.add(field, post.has(field) ? post.get(field) : JsonNull.INSTANCE);
        }
        JsonObject subject = s.find("subjects", "subject_id", text(post, "subjectID"));
        if (subject != null) {
            JsonObject info = new JsonObject();
            info.add("subjectID", subject.get("subject_id"));
            info.add("subjectName", subject.get("subject_name"));
            data.add("subjectInfo", info);
        }
        JsonObject area = s.find("areas", "area_id", text(post, "areaID"));
        if (area != null) {
            JsonObject info = new JsonObject();
            info.add("areaID", area.get("area_id"));
            info.add("areaName", area.get("area_name"));
            data.add("areaInfo", info);
        }
        data.add("recordTime", post.get("addTime"));
        JsonObject newAbilityList = new JsonObject();
        JsonArray abilityList = new JsonArray();
        for (JsonElement element : array(post, "abilities")) {
            JsonObject ability = element.getAsJsonObject();
            String key = ability.get("ability").getAsString();
            JsonObject five = s.find("abilityTree", "classFiveID", key.split(",")[4]);
            if (five == null) {
                continue;
            }
            JsonObject value = new JsonObject();
            value.addProperty("name", String.join("~", text(five, "classOneName"), text(five, "classTwoName"),
                    text(five, "classThreeName"), text(five, "classFourName"), text(five, "classFiveName")));
            value.add("classOneID", five.get("classOneID"));
            value.add("select", ability.get("status"));
            value.add("stuInfoList", students(s, ids(ability.get("stuList").getAsString())));
            newAbilityList.add(key, value);
            JsonObject item = new JsonObject();
            for (String level : new String[]{"One", "Two", "Three", "Four", "Five"}) {
                item.add("class" + level + "ID", five.get("class" + level + "ID"));
                item.add("class" + level + "Name", five.get("class" + level + "Name"));
            }
            item.add("status", ability.get("status"));
            item.addProperty("currentLevel", levelLetter(s, five));
            item.add("studentList", value.get("stuInfoList"));
            abilityList.add(item);
        }
        data.add("newAbilityList", newAbilityList);
        data.add("abilityList", abilityList);
        JsonArray featureList = new JsonArray();
        for (JsonElement element : array(post, "features")) {
            JsonObject feature = element.getAsJsonObject();
            String[] key = feature.get("feature").getAsString().split(",");
            JsonObject three = s.find("featureTree", "featureThreeID", key[2]);
            if (three == null) {
                continue;
            }
            JsonObject item = three.deepCopy();
            item.add("status", feature.get("status"));
            item.add("studentList", students(s, ids(feature.has("stuList") ? feature.get("stuList").getAsString() : null)));
            featureList.add(item);
        }
        data.add("featureList", featureList);
        data.add("commentList", comments(s, post));
        return data;
    }

    private static Reply recordList(Request r, State s) {
        return withUser(r, s, me -> {
            String keyword = r.get("keyword");
            String studentID = r.get("studentID");
            List<JsonObject> matches = new ArrayList<>();
            for (JsonObject post : s.findAll("posts", "parkClassID", text(me, "parkClassID"))) {
                boolean draft = isDraft(post);
                int status = number(post, "buttonStatus");
                if (draft && post.get("addUserID").getAsInt() != me.get("userID").getAsInt()) {
                    continue;
                }
                if (r.get("isDraft") != null && !r.get("isDraft").isEmpty() && draft != r.get("isDraft").equals("1")) {
                    continue;
                }
                if (("0".equals(r.get("isCheck")) && !PENDING.contains(status))
                        || ("0".equals(r.get("isSend")) && !NOT_SHARED.contains(status)) || !inPeriod(r, post)) {
                    continue;
                }
                if (keyword != null && !keyword.isEmpty() && (text(post, "title") == null || !text(post, "title").contains(keyword))) {
                    continue;
                }
                if (studentID != null && !studentID.isEmpty() && !ids(array(post, "students").toString()).contains(Integer.parseInt(studentID))) {
                    continue;
                }
                matches.add(post);
            }
            int first = r.get("firstRow") == null ? 0 : Integer.parseInt(r.get("firstRow"));
            int count = r.get("perPageNum") == null ? matches.size() : Integer.parseInt(r.get("perPageNum"));
            JsonArray list = new JsonArray();
            for (int i = first; i < Math.min(matches.size(), first + count); i++) {
                JsonObject post = matches.get(i);
                JsonObject row = recordBase(s, me, post);
                JsonArray comments = comments(s, post);
                row.addProperty("commentNum", comments.size());
                row.add("commentInfo", comments);
                Set<String> regions = new LinkedHashSet<>();
                for (JsonElement ability : array(post, "abilities")) {
                    JsonObject five = s.find("abilityTree", "classFiveID", ability.getAsJsonObject().get("ability").getAsString().split(",")[4]);
                    if (five != null) {
                        regions.add(text(five, "classOneName"));
                    }
                }
                JsonArray regionList = new JsonArray();
                regions.forEach(regionList::add);
                row.add("regionList", regionList);
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return Reply.ok(data);
        });
    }

    // ---- analysis, counted from the records ----

    /** One count per child observed at an ability in a record of the class (or of one child). */
    private interface Observation {
        void count(JsonObject five, int studentID);
    }

    private static void observations(Request r, State s, String parkClassID, String studentID, Observation observation) {
        for (JsonObject post : s.findAll("posts", "parkClassID", parkClassID)) {
            if (isDraft(post) || !inPeriod(r, post)) {
                continue;
            }
            for (JsonElement element : array(post, "abilities")) {
                JsonObject ability = element.getAsJsonObject();
                JsonObject five = s.find("abilityTree", "classFiveID", ability.get("ability").getAsString().split(",")[4]);
                for (Integer child : ids(ability.get("stuList").getAsString())) {
                    if (five != null && (studentID == null || child.toString().equals(studentID))) {
                        observation.count(five, child);
                    }
                }
            }
        }
    }

    /** The age level letters of park stages 1, 2 and 3, in the order the charts stack them. */
    private static final String[][] STAGE_LEVELS = {{"G", "F", "E", "D"}, {"D", "C", "B", "A"}, {"C", "B", "A"}};

    /**
     * Per first-level ability: its sum, and per third level the sums per age level letter of the
     * class's park stage, in stage order.
     */
    private static JsonArray radar(Request r, State s, String parkClassID, String studentID) {
        JsonObject park = s.find("parks", "parkID", text(s.find("classes", "parkClassID", parkClassID), "parkID"));
        String[] letters = STAGE_LEVELS[park.get("parkStage").getAsInt() - 1];
        Map<String, JsonObject> ones = new LinkedHashMap<>();
        Map<String, JsonObject> threes = new LinkedHashMap<>();
        for (JsonObject row : s.table("abilityTree")) {
            JsonObject one = ones.computeIfAbsent(text(row, "classOneID"), k -> {
                JsonObject o = new JsonObject();
                o.add("classOneID", row.get("classOneID"));
                o.add("classOneName", row.get("classOneName"));
                o.addProperty("classOneSum", 0);
                o.add("threeList", new JsonArray());
                return o;
            });
            threes.computeIfAbsent(text(row, "classThreeID"), k -> {
                JsonObject three = new JsonObject();
                three.add("classThreeID", row.get("classThreeID"));
                three.add("classThreeName", row.get("classThreeName"));
                JsonArray levels = new JsonArray();
                for (String letter : letters) {
                    JsonObject item = s.find("abilityLevels", "abilityLevel", letter).deepCopy();
                    item.addProperty("levelSum", 0);
                    levels.add(item);
                }
                three.add("levelList", levels);
                one.getAsJsonArray("threeList").add(three);
                return three;
            });
        }
        observations(r, s, parkClassID, studentID, (five, child) -> {
            JsonObject one = ones.get(text(five, "classOneID"));
            one.addProperty("classOneSum", one.get("classOneSum").getAsInt() + 1);
            for (JsonElement level : threes.get(text(five, "classThreeID")).getAsJsonArray("levelList")) {
                JsonObject item = level.getAsJsonObject();
                if (item.get("abilityLevelID").getAsString().equals(text(five, "abilityLevelID"))) {
                    item.addProperty("levelSum", item.get("levelSum").getAsInt() + 1);
                }
            }
        });
        JsonArray array = new JsonArray();
        ones.values().forEach(array::add);
        return array;
    }

    /** Per child of the class: per first-level ability its count and the highest age level seen. */
    private static JsonArray classDetail(Request r, State s, String parkClassID) {
        JsonArray array = new JsonArray();
        for (JsonObject student : classStudents(s, parkClassID)) {
            String studentID = text(student, "studentID");
            JsonArray levelList = new JsonArray();
            for (JsonElement element : radar(r, s, parkClassID, studentID)) {
                JsonObject one = element.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("classOneID", one.get("classOneID"));
                item.add("classOneName", one.get("classOneName"));
                item.add("classOneSum", one.get("classOneSum"));
                int highest = 0;
                String letter = null;
                for (JsonElement three : one.getAsJsonArray("threeList")) {
                    for (JsonElement level : three.getAsJsonObject().getAsJsonArray("levelList")) {
                        JsonObject l = level.getAsJsonObject();
                        if (l.get("levelSum").getAsInt() > 0 && l.get("abilityLevelID").getAsInt() > highest) {
                            highest = l.get("abilityLevelID").getAsInt();
                            letter = l.get("abilityLevel").getAsString();
                        }
                    }
                }
                item.addProperty("levelStatus", highest);
                item.addProperty("levelNum", letter);
                levelList.add(item);
            }
            JsonObject row = new JsonObject();
            row.addProperty("studentID", Integer.parseInt(studentID));
            row.add("studentInfo", studentInfo(student));
            row.add("levelList", levelList);
            array.add(row);
        }
        return array;
    }

    private static JsonArray classAbilitySummary(Request r, State s, JsonObject me) {
        JsonArray array = new JsonArray();
        for (JsonElement element : radar(r, s, text(me, "parkClassID"), null)) {
            JsonObject one = element.getAsJsonObject();
            one.remove("threeList");
            array.add(one);
        }
        return array;
    }

    /** Per five-level item: how many children of the class were observed at it. */
    private static JsonArray classAbilitySummaryList(State s, JsonObject me) {
        JsonArray array = new JsonArray();
        for (JsonObject five : s.table("abilityTree")) {
            JsonObject item = new JsonObject();
            item.add("classFiveID", five.get("classFiveID"));
            item.add("classFiveName", five.get("classFiveName"));
            item.addProperty("childNum", childNum(s, me, text(five, "classFiveID")));
            array.add(item);
        }
        return array;
    }

    /** Per child asked for: the five-level items it was observed at, with the latest level chosen. */
    private static JsonArray infoForStuIds(State s, JsonObject me, String studentIds) {
        JsonArray array = new JsonArray();
        for (Integer id : ids(studentIds)) {
            Map<String, JsonObject> seen = new LinkedHashMap<>();
            List<JsonObject> posts = s.findAll("posts", "parkClassID", text(me, "parkClassID"));
            for (int p = posts.size() - 1; p >= 0; p--) {
                for (JsonElement element : array(posts.get(p), "abilities")) {
                    JsonObject ability = element.getAsJsonObject();
                    if (ids(ability.get("stuList").getAsString()).contains(id)) {
                        JsonObject item = new JsonObject();
                        item.add("ability", ability.get("ability"));
                        item.add("status", ability.get("status"));
                        seen.put(ability.get("ability").getAsString(), item);
                    }
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("studentID", id);
            JsonArray abilities = new JsonArray();
            seen.values().forEach(abilities::add);
            row.add("abilityList", abilities);
            array.add(row);
        }
        return array;
    }

    /** The period a child's records span (seconds), the range a stage report can cover. */
    private static JsonObject reportRange(State s, JsonObject me, String studentID) {
        Long start = null;
        Long end = null;
        for (JsonObject post : s.findAll("posts", "parkClassID", text(me, "parkClassID"))) {
            if (studentID == null || ids(array(post, "students").toString()).contains(Integer.parseInt(studentID))) {
                long time = post.get("addTime").getAsLong();
                start = start == null ? time : Math.min(start, time);
                end = end == null ? time : Math.max(end, time);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("startTime", start);
        data.addProperty("endTime", end);
        return data;
    }
}
