// Stand-in for the app's server (not the real one): the class circle (SecondApi), the class album
// (DcimApi) and the home feed (FirstApi), for the class of the session's user. A post
// ("classCircles") keeps the pictures or video sent with it; each of them is also a row of the
// album ("classPhotos"); a published post, like the other class events, is an entry of the class
// log ("classLogs") that the home feed counts and lists. Likes are the userIDs in a post's
// "praise", comments are rows of "classCircleComments", read status is the children in "readBy"
// (a parent opening the post marks theirs). Times are in seconds, as the app sends them.
package stubs.server;

import static stubs.server.State.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ClassCircleHandlers {

    private static final ZoneId zone = ZoneId.systemDefault();

    static void register(StandInServer server) {
        server.handleSignedIn("/nursery/classcircle/v2/add", ClassCircleHandlers::add);
        server.handleSignedIn("/nursery/classcircle/v2/del", ClassCircleHandlers::del);
        server.handleSignedIn("/nursery/classcircle/v2/check", (r, s, me) -> withPost(r, s, post -> {
            markRead(s, post, me);
            return Reply.message("已读");
        }));
        server.handleSignedIn("/nursery/classcircle/v2/getList", ClassCircleHandlers::getList);
        server.handleSignedIn("/nursery/classcircle/v2/getDetail", (r, s, me) -> withPost(r, s, post -> {
            markRead(s, post, me);
            return Reply.ok(postJson(s, post, me, true));
        }));
        server.handleSignedIn("/nursery/classcircle/v2/addPraise", (r, s, me) -> withPost(r, s, post -> {
            if (!post.getAsJsonArray("praise").contains(me.get("userID"))) {
                post.getAsJsonArray("praise").add(me.get("userID"));
            }
            return Reply.message("点赞成功");
        }));
        server.handleSignedIn("/nursery/classcircle/v2/delPraise", (r, s, me) -> withPost(r, s, post -> {
            post.getAsJsonArray("praise").remove(me.get("userID"));
            return Reply.message("已取消点赞");
        }));
        server.handleSignedIn("/nursery/classcircle/v2/getPraise", (r, s, me) -> withPost(r, s, post -> Reply.ok(praise(s, post))));
        server.handleSignedIn("/nursery/classcircle/v2/getComments", (r, s, me) -> withPost(r, s, post -> Reply.ok(listOf(comments(s, post)))));
        server.handleSignedIn("/nursery/classcircle/v2/addComments", ClassCircleHandlers::addComments);
        server.handleSignedIn("/nursery/classcircle/v2/delComment", ClassCircleHandlers::delComment);
        server.handleSignedIn("/nursery/classPhoto/list", ClassCircleHandlers::photoList);
        server.handleSignedIn("/nursery/classPhoto/add", ClassCircleHandlers::photoAdd);
        server.handleSignedIn("/nursery/classPhoto/delBatch", ClassCircleHandlers::photoDelBatch);
        server.handleSignedIn("/nursery/banner/getList", ClassCircleHandlers::bannerList);
        server.handleSignedIn("/nursery/post/v2/getClassSum", ClassCircleHandlers::classSum);
        server.handleSignedIn("/nursery/classlog/sum", ClassCircleHandlers::logSum);
        server.handleSignedIn("/nursery/classlog/list", ClassCircleHandlers::logList);
        server.handleSignedIn("/nursery/studentregister/getMsg", ClassCircleHandlers::getMsg);
    }

    static long now() {
        return Instant.now().getEpochSecond();
    }

    private static Integer number(String text, Integer otherwise) {
        return text == null || text.isEmpty() ? otherwise : Integer.valueOf(text.trim());
    }

    private static JsonObject listOf(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** A user as the replies show them: a teacher of "users", else a parent of "parents". */
    private static JsonObject person(State s, String userID) {
        JsonObject user = s.find("users", "userID", userID);
        if (user == null) {
            user = s.find("parents", "userID", userID);
        }
        JsonObject info = new JsonObject();
        info.addProperty("userID", userID == null ? null : Integer.valueOf(userID));
        for (String field : new String[]{"realName", "headImgUrl", "sex", "roleType"}) {
            if (user != null && user.has(field)) {
                info.add(field, user.get(field));
            }
        }
        return info;
    }

    private static JsonObject student(State s, JsonElement studentID) {
        JsonObject row = s.find("students", "studentID", studentID.getAsString());
        if (row == null) {
            return null;
        }
        JsonObject child = new JsonObject();
        for (String field : new String[]{"studentID", "realName", "headImgUrl", "sex"}) {
            child.add(field, row.get(field));
        }
        return child;
    }

    /** A JSON array of ids ("[1,2]"), empty for a missing or empty value. */
    private static JsonArray ids(String value) {
        return value == null || value.trim().isEmpty() ? new JsonArray() : JsonParser.parseString(value).getAsJsonArray();
    }

    private static <T> List<T> page(List<T> all, Request r) {
        int first = number(r.get("firstRow"), 0);
        int size = number(r.get("perPageNum"), all.size());
        return all.subList(Math.min(first, all.size()), Math.min(first + size, all.size()));
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> Long.compare(b.get("addTime").getAsLong(), a.get("addTime").getAsLong()));
        return sorted;
    }

    private interface PostCall {
        Reply handle(JsonObject post);
    }

    private static Reply withPost(Request r, State s, PostCall call) {
        JsonObject post = s.find("classCircles", "classCircleID", r.get("classCircleID"));
        return post == null ? Reply.fail("该内容不存在或已删除") : call.handle(post);
    }

    // ---------------------------------------------------------------- SecondApi

    /** A new post, or the post classCircleID changed by its author. */
    private static Reply add(Request r, State s, JsonObject me) {
        JsonObject post;
        if (r.has("classCircleID")) {
            post = s.find("classCircles", "classCircleID", r.get("classCircleID"));
            if (post == null) {
                return Reply.fail("该内容不存在或已删除");
            }
            if (!text(post, "addUserID").equals(text(me, "userID"))) {
                return Reply.fail("只能编辑自己发布的内容");
            }
            s.table("classPhotos").removeIf(a -> post.get("classCircleID").equals(a.get("classCircleID")));
        } else {
            post = new JsonObject();
            post.addProperty("classCircleID", s.newId());
            post.add("addUserID", me.get("userID"));
            post.add("parkClassID", me.get("parkClassID"));
            post.add("praise", new JsonArray());
            post.add("readBy", new JsonArray());
            s.table("classCircles").add(post);
        }
        post.addProperty("classCircleType", number(r.get("classCircleType"), 1));
        post.addProperty("title", r.get("title"));
        post.addProperty("content", r.get("content"));
        post.addProperty("isDraft", number(r.get("isDraft"), 0));
        post.addProperty("shareParentsStatus", number(r.get("shareParentsStatus"), 0));
        post.addProperty("addTime", r.has("addTime") ? Long.parseLong(r.get("addTime")) : now());
        post.add("studentIds", ids(r.get("studentJsonArr")));
        addAttaches(r, s, me, post.get("addTime").getAsLong(), post.get("classCircleID"));
        s.table("classLogs").removeIf(e -> e.get("logType").getAsInt() == 3 && e.get("recordID").equals(post.get("classCircleID")));
        if (post.get("isDraft").getAsInt() == 0) {
            addLog(s, me, 3, post.get("classCircleID").getAsInt(), text(post, "title"), post.get("addTime").getAsLong());
        }
        return Reply.message("保存成功");
    }

    private static Reply del(Request r, State s, JsonObject me) {
        return withPost(r, s, post -> {
            if (!text(post, "addUserID").equals(text(me, "userID"))) {
                return Reply.fail("只能删除自己发布的内容");
            }
            s.table("classCircles").remove(post);
            s.table("classPhotos").removeIf(a -> post.get("classCircleID").equals(a.get("classCircleID")));
            s.table("classCircleComments").removeIf(c -> post.get("classCircleID").equals(c.get("classCircleID")));
            s.table("classLogs").removeIf(e -> e.get("logType").getAsInt() == 3 && e.get("recordID").equals(post.get("classCircleID")));
            return Reply.message("删除成功");
        });
    }

    /** One page of the class's posts, newest first, with the filters that were sent. */
    private static Reply getList(Request r, State s, JsonObject me) {
        Integer type = number(r.get("type"), null);
        Integer isDraft = number(r.get("isDraft"), null);
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject post : newestFirst(s.findAll("classCircles", "parkClassID", text(me, "parkClassID")))) {
            long addTime = post.get("addTime").getAsLong();
            if ((post.get("isDraft").getAsInt() == 1 && !text(post, "addUserID").equals(text(me, "userID")))
                    || (type != null && post.get("classCircleType").getAsInt() != type)
                    || (isDraft != null && post.get("isDraft").getAsInt() != isDraft)
                    || (r.has("startTime") && addTime < Long.parseLong(r.get("startTime")))
                    || (r.has("endTime") && addTime > Long.parseLong(r.get("endTime")))) {
                continue;
            }
            shown.add(post);
        }
        JsonArray list = new JsonArray();
        for (JsonObject post : page(shown, r)) {
            list.add(postJson(s, post, me, false));
        }
        return Reply.ok(listOf(list));
    }

    private static Reply addComments(Request r, State s, JsonObject me) {
        return withPost(r, s, post -> {
            if (!r.has("comment")) {
                return Reply.fail("评论不能为空");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("commentID", s.newId());
            comment.add("classCircleID", post.get("classCircleID"));
            comment.addProperty("addTime", now());
            comment.addProperty("comment", r.get("comment"));
            comment.add("addUserID", me.get("userID"));
            comment.addProperty("privateUserID", r.get("privateUserID"));
            s.table("classCircleComments").add(comment);
            return Reply.ok(listOf(comments(s, post)));
        });
    }

    private static Reply delComment(Request r, State s, JsonObject me) {
        JsonObject comment = s.find("classCircleComments", "commentID", r.get("commentID"));
        if (comment == null) {
            return Reply.fail("评论不存在");
        }
        if (!text(comment, "addUserID").equals(text(me, "userID"))) {
            return Reply.fail("只能删除自己的评论");
        }
        s.table("classCircleComments").remove(comment);
        return Reply.message("删除成功");
    }

    private static void markRead(State s, JsonObject post, JsonObject me) {
        for (JsonObject parent : s.findAll("parents", "userID", text(me, "userID"))) {
            for (JsonElement id : post.getAsJsonArray("studentIds")) {
                if (id.getAsString().equals(text(parent, "studentID")) && !post.getAsJsonArray("readBy").contains(id)) {
                    post.getAsJsonArray("readBy").add(id);
                }
            }
        }
    }

    private static JsonArray praise(State s, JsonObject post) {
        JsonArray people = new JsonArray();
        for (JsonElement userID : post.getAsJsonArray("praise")) {
            people.add(person(s, userID.getAsString()));
        }
        return people;
    }

    private static JsonArray comments(State s, JsonObject post) {
        JsonArray list = new JsonArray();
        for (JsonObject c : s.findAll("classCircleComments", "classCircleID", text(post, "classCircleID"))) {
            JsonObject comment = new JsonObject();
            for (String field : new String[]{"commentID", "addTime", "comment"}) {
                comment.add(field, c.get(field));
            }
            boolean isPrivate = text(c, "privateUserID") != null && !text(c, "privateUserID").isEmpty();
            comment.addProperty("isPrivate", isPrivate ? 1 : 0);
            comment.addProperty("isRead", 0);
            comment.add("commentUserInfo", person(s, text(c, "addUserID")));
            if (isPrivate) {
                comment.add("privateUserInfo", person(s, text(c, "privateUserID")));
            }
            list.add(comment);
        }
        return list;
    }

    private static JsonObject postJson(State s, JsonObject post, JsonObject me, boolean detail) {
        JsonObject o = new JsonObject();
        for (String field : new String[]{"classCircleID", "classCircleType", "title", "content", "isDraft", "shareParentsStatus", "addTime"}) {
            o.add(field, post.get(field));
        }
        JsonArray comments = comments(s, post);
        o.addProperty("commentNum", comments.size());
        o.addProperty("praiseNum", post.getAsJsonArray("praise").size());
        o.addProperty("hasPraise", post.getAsJsonArray("praise").contains(me.get("userID")) ? 1 : 0);
        o.add("teacherInfo", person(s, text(post, "addUserID")));
        JsonArray students = new JsonArray();
        JsonArray read = new JsonArray();
        for (JsonElement id : post.getAsJsonArray("studentIds")) {
            JsonObject child = student(s, id);
            if (child != null) {
                students.add(child);
                JsonObject status = child.deepCopy();
                status.addProperty("isRead", post.getAsJsonArray("readBy").contains(id) ? 1 : 0);
                read.add(status);
            }
        }
        o.add("studentInfoList", students);
        if (detail) {
            o.add("readStatusStuList", read);
        }
        JsonArray attaches = new JsonArray();
        for (JsonObject a : s.findAll("classPhotos", "classCircleID", text(post, "classCircleID"))) {
            attaches.add(attachJson(s, a, false));
        }
        o.add("attachList", attaches);
        o.add("praiseList", praise(s, post));
        o.add("commentList", comments);
        return o;
    }

    /** An album row as a post shows it (the children tagged, as QNUtil sends them) or as the album lists it. */
    private static JsonObject attachJson(State s, JsonObject a, boolean album) {
        JsonObject o = new JsonObject();
        for (String field : new String[]{"attachID", "attachType", "pathUrl", "videoCover", "addTime"}) {
            o.add(field, a.get(field));
        }
        JsonArray people = new JsonArray();
        JsonArray names = new JsonArray();
        StringBuilder ids = new StringBuilder();
        for (JsonElement id : a.getAsJsonArray("studentIds")) {
            JsonObject child = student(s, id);
            if (child == null) {
                continue;
            }
            JsonObject person = new JsonObject();
            person.add("name", child.get("realName"));
            person.add("id", child.get("studentID"));
            people.add(person);
            names.add(child.get("realName"));
            ids.append(ids.length() == 0 ? "" : ",").append(id.getAsString());
        }
        if (album) {
            o.addProperty("studentIds", ids.toString());
            o.add("studentList", names);
        } else {
            o.add("studentInfoList", people);
        }
        return o;
    }

    /**
     * The files a post or an album upload carries, into the album: imgUrlArr is [{"img": url,
     * "stuList": [{"name", "id"}]}] as QNUtil builds it; video is {"video": url, "stuList": ""} with
     * videoCover beside it.
     */
    private static int addAttaches(Request r, State s, JsonObject me, long addTime, JsonElement classCircleID) {
        int added = 0;
        if (r.has("imgUrlArr")) {
            for (JsonElement e : JsonParser.parseString(r.get("imgUrlArr")).getAsJsonArray()) {
                JsonObject img = e.getAsJsonObject();
                JsonArray studentIds = new JsonArray();
                if (img.has("stuList") && img.get("stuList").isJsonArray()) {
                    for (JsonElement stu : img.getAsJsonArray("stuList")) {
                        studentIds.add(stu.getAsJsonObject().get("id"));
                    }
                }
                addAttach(s, me, 1, text(img, "img"), null, addTime, studentIds, classCircleID);
                added++;
            }
        }
        if (r.has("video")) {
            JsonObject video = JsonParser.parseString(r.get("video")).getAsJsonObject();
            addAttach(s, me, 2, text(video, "video"), r.get("videoCover"), addTime, new JsonArray(), classCircleID);
            added++;
        }
        return added;
    }

    private static void addAttach(State s, JsonObject me, int type, String path, String cover, long addTime,
                                  JsonArray studentIds, JsonElement classCircleID) {
        JsonObject a = new JsonObject();
        a.addProperty("attachID", s.newId());
        a.add("parkClassID", me.get("parkClassID"));
        a.addProperty("attachType", type);
        a.addProperty("pathUrl", path);
        a.addProperty("videoCover", cover);
        a.addProperty("addTime", addTime);
        a.add("studentIds", studentIds);
        if (classCircleID != null) {
            a.add("classCircleID", classCircleID);
        }
        s.table("classPhotos").add(a);
    }

    // ---------------------------------------------------------------- DcimApi

    /** One page of the class album, newest first, by type and month (yearMonth as 2021-3). */
    private static Reply photoList(Request r, State s, JsonObject me) {
        Integer type = number(r.get("attachType"), null);
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject a : newestFirst(s.findAll("classPhotos", "parkClassID", text(me, "parkClassID")))) {
            ZonedDateTime t = Instant.ofEpochSecond(a.get("addTime").getAsLong()).atZone(zone);
            if ((type != null && a.get("attachType").getAsInt() != type)
                    || (r.has("yearMonth") && !r.get("yearMonth").equals(t.getYear() + "-" + t.getMonthValue()))) {
                continue;
            }
            shown.add(a);
        }
        JsonArray list = new JsonArray();
        for (JsonObject a : page(shown, r)) {
            list.add(attachJson(s, a, true));
        }
        return Reply.ok(listOf(list));
    }

    /** Pictures or a video uploaded straight into the album. */
    private static Reply photoAdd(Request r, State s, JsonObject me) {
        if (addAttaches(r, s, me, now(), null) == 0) {
            return Reply.fail("没有上传的文件");
        }
        return Reply.message("上传成功");
    }

    /** classPhotoIDs is "[id,id]"; the pictures also leave the posts that carried them. */
    private static Reply photoDelBatch(Request r, State s, JsonObject me) {
        JsonArray ids = ids(r.get("classPhotoIDs"));
        if (ids.size() == 0) {
            return Reply.fail("请选择要删除的照片");
        }
        s.table("classPhotos").removeIf(a -> ids.contains(a.get("attachID")));
        return Reply.message("删除成功");
    }

    // ---------------------------------------------------------------- FirstApi

    /** The stored banners, at most bannerNum of them (a stored file's key as its address). */
    private static Reply bannerList(Request r, State s, JsonObject me) {
        List<JsonObject> banners = s.table("banners");
        JsonArray list = new JsonArray();
        for (JsonObject banner : banners.subList(0, Math.min(banners.size(), number(r.get("bannerNum"), banners.size())))) {
            JsonObject o = banner.deepCopy();
            o.addProperty("bannerUrl", s.address(text(banner, "bannerUrl")));
            list.add(o);
        }
        return Reply.ok(listOf(list));
    }

    /** Adds an entry to the class log of the user's class. */
    static void addLog(State s, JsonObject me, int logType, int recordID, String title, long addTime) {
        JsonObject entry = new JsonObject();
        entry.addProperty("logID", s.newId());
        entry.add("parkID", me.get("parkID"));
        entry.add("parkClassID", me.get("parkClassID"));
        entry.addProperty("logType", logType);
        entry.addProperty("recordID", recordID);
        entry.addProperty("title", title);
        entry.add("addUserID", me.get("userID"));
        entry.addProperty("addTime", addTime);
        s.table("classLogs").add(entry);
    }

    private static List<JsonObject> classLog(State s, JsonObject me) {
        return newestFirst(s.findAll("classLogs", "parkClassID", text(me, "parkClassID")));
    }

    /** How many class-log entries fall in today, this week, month, year, and in all. */
    private static Reply classSum(Request r, State s, JsonObject me) {
        LocalDate today = LocalDate.now(zone);
        long[] from = {
                today.atStartOfDay(zone).toEpochSecond(),
                today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).atStartOfDay(zone).toEpochSecond(),
                today.withDayOfMonth(1).atStartOfDay(zone).toEpochSecond(),
                today.withDayOfYear(1).atStartOfDay(zone).toEpochSecond(),
                Long.MIN_VALUE};
        String[] names = {"todaySum", "weekSum", "monthSum", "yearSum", "allSum"};
        JsonObject data = new JsonObject();
        List<JsonObject> log = classLog(s, me);
        for (int i = 0; i < names.length; i++) {
            long start = from[i];
            data.addProperty(names[i], log.stream().filter(e -> e.get("addTime").getAsLong() >= start).count());
        }
        return Reply.ok(data);
    }

    /** One {logType, logSum} per type that the class log holds in the period asked for. */
    private static Reply logSum(Request r, State s, JsonObject me) {
        // queryTimeType (ClassManagement's period): 1 today, 2 this week, 3 this month, 4 the last
        // year; none counts the whole log.
        LocalDate today = LocalDate.now(zone);
        long from;
        switch (r.get("queryTimeType") == null ? "" : r.get("queryTimeType")) {
            case "1": from = today.atStartOfDay(zone).toEpochSecond(); break;
            case "2": from = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).atStartOfDay(zone).toEpochSecond(); break;
            case "3": from = today.withDayOfMonth(1).atStartOfDay(zone).toEpochSecond(); break;
            case "4": from = today.minusYears(1).atStartOfDay(zone).toEpochSecond(); break;
            default: from = Long.MIN_VALUE;
        }
        Map<Integer, Integer> sums = new TreeMap<>();
        for (JsonObject e : classLog(s, me)) {
            if (e.get("addTime").getAsLong() >= from) {
                sums.merge(e.get("logType").getAsInt(), 1, Integer::sum);
            }
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<Integer, Integer> sum : sums.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("logType", sum.getKey());
            o.addProperty("logSum", sum.getValue());
            data.add(o);
        }
        return Reply.ok(data);
    }

    /** The class log, newest first. */
    private static Reply logList(Request r, State s, JsonObject me) {
        JsonArray list = new JsonArray();
        for (JsonObject e : page(classLog(s, me), r)) {
            JsonObject o = new JsonObject();
            for (String field : new String[]{"logID", "parkID", "parkClassID", "logType", "recordID", "title", "addTime"}) {
                o.add(field, e.get(field));
            }
            o.add("addUserInfo", person(s, text(e, "addUserID")));
            list.add(o);
        }
        return Reply.ok(listOf(list));
    }

    /**
     * The home page's notices for the class: isStuReg 1 while a child's registration waits for the
     * teacher ("studentRegisters" rows with status 0), and the observation tasks not yet ended
     * ("observations": taskName, taskEndTime).
     */
    private static Reply getMsg(Request r, State s, JsonObject me) {
        String parkClassID = text(me, "parkClassID");
        boolean waiting = s.findAll("studentRegisters", "parkClassID", parkClassID).stream()
                .anyMatch(row -> number(text(row, "status"), 0) == 0);
        JsonArray tasks = new JsonArray();
        for (JsonObject task : s.findAll("observations", "parkClassID", parkClassID)) {
            if (task.get("taskEndTime").getAsLong() >= now()) {
                JsonObject o = new JsonObject();
                o.add("taskName", task.get("taskName"));
                o.add("taskEndTime", task.get("taskEndTime"));
                tasks.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("isStuReg", waiting ? 1 : 0);
        data.add("msgList", tasks);
        return Reply.ok(data);
    }
}
