// Stand-in for the app's server (not the real one): the weekly and monthly report calls of
// WeeklyMonthlyApi under /nursery/monthly/v2. A report ("monthlies" table) is a batch written by a
// teacher with one entry per child (the monthlyJson rows the app posts); its entries are listed,
// detailed, marked read when a child's parent opens it, and carry comments ("monthlyComments").
package stubs.server;

import static stubs.server.State.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class WeeklyMonthlyHandlers {

    static void register(StandInServer server) {
        server.handle("/nursery/monthly/v2/add", WeeklyMonthlyHandlers::add);
        server.handle("/nursery/monthly/v2/list", WeeklyMonthlyHandlers::list);
        server.handle("/nursery/monthly/v2/info", WeeklyMonthlyHandlers::info);
        server.handle("/nursery/monthly/v2/del", WeeklyMonthlyHandlers::del);
        server.handle("/nursery/monthly/v2/readStatus", WeeklyMonthlyHandlers::readStatus);
        server.handle("/nursery/monthly/v2/addComments", WeeklyMonthlyHandlers::addComments);
        server.handle("/nursery/monthly/v2/getComments", WeeklyMonthlyHandlers::getComments);
        server.handle("/nursery/monthly/v2/delComments", WeeklyMonthlyHandlers::delComments);
    }

    private static int number(String text, int otherwise) {
        try {
            return text == null ? otherwise : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static JsonObject userInfo(State s, String userID) {
        JsonObject user = s.find("users", "userID", userID);
        JsonObject info = new JsonObject();
        if (user != null) {
            for (String field : new String[]{"userID", "realName", "headImgUrl", "sex", "roleType"}) {
                if (user.has(field)) {
                    info.add(field, user.get(field));
                }
            }
        }
        return info;
    }

    /** The pictures the app sends as a JSON array of URLs ("[\"a\",\"b\"]"), as attach rows. */
    private static JsonArray pictures(String urls) {
        JsonArray pictures = new JsonArray();
        if (urls != null && !urls.isEmpty()) {
            for (JsonElement url : JsonParser.parseString(urls).getAsJsonArray()) {
                JsonObject attach = new JsonObject();
                attach.addProperty("attachType", 1);
                attach.add("pathUrl", url);
                pictures.add(attach);
            }
        }
        return pictures;
    }

    private static JsonObject student(State s, String studentID) {
        JsonObject row = s.find("students", "studentID", studentID);
        return row == null ? new JsonObject() : row.deepCopy();
    }

    /** New report, or a changed one when batchMonthlyID names an existing report. */
    private static Reply add(Request r, State s) {
        JsonObject me = s.sessionUser(r.session());
        if (me == null) {
            return Reply.sessionEnded();
        }
        JsonObject report = r.get("batchMonthlyID") == null ? null : s.find("monthlies", "batchMonthlyID", r.get("batchMonthlyID"));
        if (report == null) {
            report = new JsonObject();
            report.addProperty("batchMonthlyID", s.newId());
            report.addProperty("addUserID", text(me, "userID"));
            report.addProperty("addTime", System.currentTimeMillis() / 1000);
            s.table("monthlies").add(report);
        }
        for (String field : new String[]{"monthlyType", "title", "lessonPlanContents", "lessonPlanImgurls", "yearMonth", "status"}) {
            if (r.get(field) != null) {
                report.addProperty(field, r.get(field));
            }
        }
        report.addProperty("isDraft", number(r.get("isDraft"), 0));
        JsonArray entries = new JsonArray();
        if (r.get("monthlyJson") != null) {
            for (JsonElement element : JsonParser.parseString(r.get("monthlyJson")).getAsJsonArray()) {
                JsonObject entry = element.getAsJsonObject();
                if (!entry.has("monthlyID")) {
                    entry.addProperty("monthlyID", s.newId());
                }
                entry.addProperty("isRead", 0);
                entries.add(entry);
            }
        }
        report.add("entries", entries);
        return Reply.message("保存成功");
    }

    /** A page (firstRow is an offset) of the reports of one type, newest first. */
    private static Reply list(Request r, State s) {
        if (s.sessionUser(r.session()) == null) {
            return Reply.sessionEnded();
        }
        List<JsonObject> reports = new ArrayList<>(s.findAll("monthlies", "monthlyType", r.get("monthlyType")));
        reports.sort((a, b) -> Long.compare(b.get("addTime").getAsLong(), a.get("addTime").getAsLong()));
        int first = number(r.get("firstRow"), 0);
        int count = number(r.get("perPageNum"), reports.size());
        JsonArray page = new JsonArray();
        for (int i = first; i < reports.size() && i < first + count; i++) {
            JsonObject report = reports.get(i);
            JsonObject item = new JsonObject();
            for (String field : new String[]{"batchMonthlyID", "title", "isDraft", "addTime"}) {
                item.add(field, report.get(field));
            }
            item.add("addUserInfo", userInfo(s, text(report, "addUserID")));
            JsonArray children = new JsonArray();
            for (JsonElement element : report.getAsJsonArray("entries")) {
                JsonObject entry = element.getAsJsonObject();
                JsonObject child = new JsonObject();
                child.add("headImgUrl", student(s, text(entry, "studentID")).get("headImgUrl"));
                child.add("isDisplay", entry.get("isDisplay"));
                children.add(child);
            }
            item.add("stuList", children);
            page.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", page);
        return Reply.ok(data);
    }

    private static JsonObject readInfo(State s, JsonObject entry) {
        JsonObject child = student(s, text(entry, "studentID"));
        child.add("isRead", entry.get("isRead"));
        return child;
    }

    /** One report with its children's entries; a parent opening it marks their child's entry read. */
    private static Reply info(Request r, State s) {
        JsonObject me = s.sessionUser(r.session());
        if (me == null) {
            return Reply.sessionEnded();
        }
        JsonObject report = s.find("monthlies", "batchMonthlyID", r.get("batchMonthlyID"));
        if (report == null) {
            return Reply.fail("周报不存在");
        }
        JsonObject parent = s.find("parents", "userID", text(me, "userID"));
        JsonObject data = new JsonObject();
        for (String field : new String[]{"batchMonthlyID", "title", "lessonPlanContents", "yearMonth", "addTime", "status", "isDraft"}) {
            data.add(field, report.get(field));
        }
        data.addProperty("type", number(text(report, "monthlyType"), 1));
        data.add("addUserInfo", userInfo(s, text(report, "addUserID")));
        data.add("attachList", pictures(text(report, "lessonPlanImgurls")));
        JsonArray children = new JsonArray();
        JsonArray read = new JsonArray();
        JsonArray unread = new JsonArray();
        for (JsonElement element : report.getAsJsonArray("entries")) {
            JsonObject entry = element.getAsJsonObject();
            if (parent != null && text(parent, "studentID").equals(text(entry, "studentID"))) {
                entry.addProperty("isRead", 1);
            }
            JsonObject child = entry.deepCopy();
            child.add("attachList", pictures(text(entry, "attachList")));
            child.add("portfolioAttachList", pictures(text(entry, "portfolioAttachList")));
            child.add("studentInfo", student(s, text(entry, "studentID")));
            child.addProperty("isSend", number(text(report, "isDraft"), 0) == 1 ? 0 : 1);
            children.add(child);
            (entry.get("isRead").getAsInt() == 1 ? read : unread).add(readInfo(s, entry));
        }
        data.add("monthlyStuList", children);
        data.add("hasReadStudentList", read);
        data.add("unReadStudentList", unread);
        return Reply.ok(data);
    }

    private static Reply del(Request r, State s) {
        if (s.sessionUser(r.session()) == null) {
            return Reply.sessionEnded();
        }
        JsonObject report = s.find("monthlies", "batchMonthlyID", r.get("batchMonthlyID"));
        if (report == null) {
            return Reply.fail("周报不存在");
        }
        s.table("monthlies").remove(report);
        return Reply.message("删除成功");
    }

    /** Which of the children shown in a report have been read by their parents. */
    private static Reply readStatus(Request r, State s) {
        if (s.sessionUser(r.session()) == null) {
            return Reply.sessionEnded();
        }
        JsonObject report = s.find("monthlies", "batchMonthlyID", r.get("batchMonthlyID"));
        if (report == null) {
            return Reply.fail("周报不存在");
        }
        JsonArray read = new JsonArray();
        JsonArray unread = new JsonArray();
        for (JsonElement element : report.getAsJsonArray("entries")) {
            JsonObject entry = element.getAsJsonObject();
            if (number(text(entry, "isDisplay"), 0) == 1) {
                (entry.get("isRead").getAsInt() == 1 ? read : unread).add(readInfo(s, entry));
            }
        }
        JsonObject data = new JsonObject();
        data.add("hasReadStudentList", read);
        data.add("unReadStudentList", unread);
        return Reply.ok(data);
    }

    private static Reply addComments(Request r, State s) {
        JsonObject me = s.sessionUser(r.session());
        if (me == null) {
            return Reply.sessionEnded();
        }
        if (r.get("comment") == null || r.get("comment").isEmpty()) {
            return Reply.fail("评论不能为空");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("commentID", s.newId());
        comment.addProperty("userMonthlyID", r.get("userMonthlyID"));
        comment.addProperty("comment", r.get("comment"));
        comment.addProperty("privateUserID", r.get("privateUserID"));
        comment.addProperty("isPrivate", r.has("privateUserID") ? 1 : 0);
        if (r.has("privateUserID")) {
            comment.add("privateUserInfo", userInfo(s, r.get("privateUserID")));
        }
        comment.addProperty("addTime", System.currentTimeMillis() / 1000);
        comment.add("commentUserInfo", userInfo(s, text(me, "userID")));
        s.table("monthlyComments").add(comment);
        return Reply.message("评论成功");
    }

    private static Reply getComments(Request r, State s) {
        if (s.sessionUser(r.session()) == null) {
            return Reply.sessionEnded();
        }
        JsonArray list = new JsonArray();
        for (JsonObject comment : s.findAll("monthlyComments", "userMonthlyID", r.get("userMonthlyID"))) {
            list.add(comment);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    private static Reply delComments(Request r, State s) {
        if (s.sessionUser(r.session()) == null) {
            return Reply.sessionEnded();
        }
        JsonObject comment = s.find("monthlyComments", "commentID", r.get("commentID"));
        if (comment == null) {
            return Reply.fail("评论不存在");
        }
        s.table("monthlyComments").remove(comment);
        return Reply.message("删除成功");
    }
}
