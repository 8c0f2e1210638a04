// Stand-in for the app's server (not the real one): teaching plans (the TeachingPlan calls), the
// course library (CourseApi) and course types (CourseTypeApi). A plan is a row of "lessons": type 1
// for the store's plans of the seed, type 2 for those a teacher of the park saved (lessonPark/add);
// abilityOneIDs holds the ids of the abilities it trains (1 健康 .. 5 艺术, as AddTeachingPlan
// lists them). Lists are paged by firstRow (a row offset) and perPageNum. Times are in seconds.
package stubs.server;

import static stubs.server.State.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class TeachingPlanHandlers {

    private static final String[] ABILITIES = {"健康", "语言", "社会", "科学", "艺术"};

    static void register(StandInServer server) {
        // type 2: the plans the user saved; otherwise every plan the user may read.
        server.handleSignedIn("/nursery/lessonStore/getList", (r, s, me) -> lessonList(r, s, "2".equals(r.get("type"))
                ? l -> text(me, "userID").equals(text(l, "addUserID"))
                : l -> readable(l, me)));
        server.handleSignedIn("/nursery/lessonPark/getList", (r, s, me) -> lessonList(r, s,
                l -> "2".equals(text(l, "type")) && text(me, "parkID").equals(text(l, "parkID")) && readable(l, me)));
        server.handleSignedIn("/nursery/lessonStore/getDetail", TeachingPlanHandlers::lessonDetail);
        server.handleSignedIn("/nursery/lessonPark/getDetail", TeachingPlanHandlers::lessonDetail);
        server.handleSignedIn("/nursery/lessonPark/add", TeachingPlanHandlers::lessonAdd);
        server.handleSignedIn("/nursery/lessonPark/del", TeachingPlanHandlers::lessonDel);
        server.handleSignedIn("/nursery/course/list", TeachingPlanHandlers::courseList);
        server.handleSignedIn("/nursery/course/info", (r, s, me) -> {
            JsonObject course = s.find("courses", "courseID", r.get("courseID"));
            return course == null ? Reply.fail("课程不存在") : Reply.ok(course(s, course));
        });
        server.handleSignedIn("/nursery/courseType/list", (r, s, me) -> Reply.ok(listOf(page(s.table("courseTypes"), r))));
        server.handleSignedIn("/nursery/courseType/info", (r, s, me) -> {
            JsonObject type = s.find("courseTypes", "courseTypeID", r.get("courseTypeID"));
            return type == null ? Reply.fail("课程类型不存在") : Reply.ok(type.deepCopy());
        });
    }

    /** The store's plans, and the park's plans that are not someone else's draft. */
    private static boolean readable(JsonObject lesson, JsonObject me) {
        if (!"2".equals(text(lesson, "type"))) {
            return true;
        }
        boolean mine = text(me, "userID").equals(text(lesson, "addUserID"));
        return mine || (text(me, "parkID").equals(text(lesson, "parkID")) && !"1".equals(text(lesson, "isDraft")));
    }

    /** The rows from firstRow on, perPageNum of them (all from firstRow when it is not sent). */
    private static List<JsonObject> page(List<JsonObject> rows, Request r) {
        int first = r.has("firstRow") ? Integer.parseInt(r.get("firstRow")) : 0;
        int count = r.has("perPageNum") ? Integer.parseInt(r.get("perPageNum")) : rows.size();
        return rows.subList(Math.min(first, rows.size()), Math.min(first + count, rows.size()));
    }

    private static JsonObject listOf(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private static JsonObject person(State s, String userID) {
        JsonObject user = s.find("users", "userID", userID);
        JsonObject info = new JsonObject();
        info.addProperty("userID", userID == null ? null : Integer.valueOf(userID));
        for (String field : new String[]{"realName", "headImgUrl"}) {
            if (user != null && user.has(field)) {
                info.add(field, user.get(field));
            }
        }
        return info;
    }

    private static JsonArray abilities(JsonObject lesson) {
        JsonArray list = new JsonArray();
        if (lesson.has("abilityOneIDs")) {
            for (JsonElement id : lesson.getAsJsonArray("abilityOneIDs")) {
                JsonObject ability = new JsonObject();
                ability.add("abilityOneID", id);
                ability.addProperty("abilityOneName", ABILITIES[id.getAsInt() - 1]);
                list.add(ability);
            }
        }
        return list;
    }

    /** A plan as the lists show it, newest first. */
    private static Reply lessonList(Request r, State s, Predicate<JsonObject> which) {
        List<JsonObject> lessons = new ArrayList<>();
        for (JsonObject lesson : s.table("lessons")) {
            if (which.test(lesson)) {
                lessons.add(lesson);
            }
        }
        lessons.sort(Comparator.comparingLong((JsonObject l) -> l.get("addTime").getAsLong()).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject lesson : page(lessons, r)) {
            JsonObject o = new JsonObject();
            for (String field : new String[]{"lessonID", "type", "title", "addTime"}) {
                o.add(field, lesson.get(field));
            }
            o.add("addUserInfo", person(s, text(lesson, "addUserID")));
            o.add("abilityOneList", abilities(lesson));
            rows.add(o);
        }
        return Reply.ok(listOf(rows));
    }

    private static Reply lessonDetail(Request r, State s, JsonObject me) {
        JsonObject lesson = s.find("lessons", "lessonID", r.get("lessonID"));
        if (lesson == null || !readable(lesson, me)) {
            return Reply.fail("教案不存在");
        }
        JsonObject o = new JsonObject();
        for (String field : new String[]{"lessonID", "type", "title", "keyword", "content", "imgUrls", "isDraft", "addTime"}) {
            if (lesson.has(field)) {
                o.add(field, lesson.get(field));
            }
        }
        o.add("addUserInfo", person(s, text(lesson, "addUserID")));
        o.add("abilityOneList", abilities(lesson));
        return Reply.ok(o);
    }

    /** Saves the user's plan named by lessonID, or adds a plan of the park when none is named. */
    private static Reply lessonAdd(Request r, State s, JsonObject me) {
        JsonObject lesson;
        if (r.has("lessonID")) {
            lesson = s.find("lessons", "lessonID", r.get("lessonID"));
            if (lesson == null || !text(me, "userID").equals(text(lesson, "addUserID"))) {
                return Reply.fail("教案不存在");
            }
        } else {
            if (!r.has("title")) {
                return Reply.fail("标题不能为空");
            }
            lesson = new JsonObject();
            lesson.addProperty("lessonID", s.newId());
            lesson.addProperty("type", 2);
            lesson.add("parkID", me.get("parkID"));
            lesson.add("addUserID", me.get("userID"));
            lesson.addProperty("addTime", Instant.now().getEpochSecond());
            s.table("lessons").add(lesson);
        }
        for (String field : new String[]{"title", "content", "keyword", "imgUrls"}) {
            if (r.get(field) != null) {
                lesson.addProperty(field, r.get(field));
            }
        }
        if (r.has("isDraft")) {
            lesson.addProperty("isDraft", Integer.valueOf(r.get("isDraft")));
        }
        if (r.has("abilityOneIDs")) {
            // Sent as Arrays.toString gives it: "[1, 3]".
            JsonArray ids = JsonParser.parseString(r.get("abilityOneIDs")).getAsJsonArray();
            for (JsonElement id : ids) {
                if (id.getAsInt() < 1 || id.getAsInt() > ABILITIES.length) {
                    return Reply.fail("能力不存在");
                }
            }
            lesson.add("abilityOneIDs", ids);
        }
        return Reply.message("保存成功");
    }

    private static Reply lessonDel(Request r, State s, JsonObject me) {
        JsonObject lesson = s.find("lessons", "lessonID", r.get("lessonID"));
        if (lesson == null || !text(me, "userID").equals(text(lesson, "addUserID"))) {
            return Reply.fail("教案不存在");
        }
        s.table("lessons").remove(lesson);
        return Reply.message("删除成功");
    }

    /** A course as the app reads it: its author, its stored file's key as its full address. */
    private static JsonObject course(State s, JsonObject course) {
        JsonObject o = course.deepCopy();
        o.remove("addUserID");
        o.add("addUserInfo", person(s, text(course, "addUserID")));
        o.addProperty("fileUrl", s.address(text(course, "fileUrl")));
        return o;
    }

    /** The courses of the courseType asked for (all when none is sent). */
    private static Reply courseList(Request r, State s, JsonObject me) {
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject course : s.table("courses")) {
            if (!r.has("courseType") || r.get("courseType").equals(text(course, "courseType"))) {
                courses.add(course(s, course));
            }
        }
        return Reply.ok(listOf(page(courses, r)));
    }
}
