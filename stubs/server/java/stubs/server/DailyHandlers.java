// Stand-in for the app's server (not the real one): the daily care calls (DailyApi: a class's day,
// one child's records, batch records, attendance, pushing the day to parents, the washing plan
// and its types, the day's and month's counts) and the statistics of StatisticsApi (posts by a
// teacher or about children, temperature, drinking and dining over a period). A class's day is a
// row of "dailies"; each child's day in it is a row of "studentDailies" holding the child's
// records (diningList, drinkList, temperatureList, sleepList, lavatoryList), attendance
// (absenceType, signInTime, signOutTime), isPush and the log of who changed what
// ("operations"). Times are in seconds, as the app sends them (a wash's kept as HH:mm, as the app
// reads it); a day is its zeroTime.
package stubs.server;

import static stubs.server.State.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

public class DailyHandlers {

    private static final ZoneId zone = ZoneId.systemDefault();
    private static final DateTimeFormatter HOUR_MINUTE = DateTimeFormatter.ofPattern("HH:mm");
    /** Record list of each dailyType of updateStudentDaily (1 sleep, 2 dining, 3 wash, 4 temperature, 5 drink). */
    private static final String[] LISTS = {null, "sleepList", "diningList", "lavatoryList", "temperatureList", "drinkList"};
    private static final String[] MEALS = {null, "早餐", "早点", "午餐", "午点", "晚餐"};

    static void register(StandInServer server) {
        server.handleSignedIn("/nursery/daily/v2/info", DailyHandlers::info);
        server.handleSignedIn("/nursery/daily/v2/updateStudentDaily", DailyHandlers::updateStudentDaily);
        server.handleSignedIn("/nursery/daily/v2/batchUpdate", DailyHandlers::batchUpdate);
        server.handleSignedIn("/nursery/daily/v2/send", DailyHandlers::send);
        server.handleSignedIn("/nursery/daily/v2/attendanceSum", DailyHandlers::attendanceSum);
        server.handleSignedIn("/nursery/daily/v2/diningSum", (r, s, me) -> r.get("startTime") != null
                ? periodSum(r, s, me, "diningList") : diningSum(r, s, me));
        server.handleSignedIn("/nursery/daily/v2/sleepSum", DailyHandlers::sleepSum);
        server.handleSignedIn("/nursery/lavatory/info", DailyHandlers::lavatoryInfo);
        server.handleSignedIn("/nursery/lavatory/add", DailyHandlers::lavatoryAdd);
        server.handleSignedIn("/nursery/lavatory/typeList", (r, s, me) -> Reply.ok(array(s.table("lavatoryTypes"))));
        server.handleSignedIn("/nursery/daily/v2/infoForStudent", DailyHandlers::infoForStudent);
        server.handleSignedIn("/nursery/daily/v2/studentAttendanceSum", DailyHandlers::studentAttendanceSum);
        server.handleSignedIn("/nursery/summary/getPostSumForTeacher", DailyHandlers::postSumForTeacher);
        server.handleSignedIn("/nursery/summary/getPostSum", (r, s, me) -> postSum(s, s.findAll("students", "parkClassID", text(me, "parkClassID"))));
        server.handleSignedIn("/nursery/summary/getParkPostSum", DailyHandlers::parkPostSum);
        server.handleSignedIn("/nursery/daily/v2/temperatureSum", (r, s, me) -> periodSum(r, s, me, "temperatureList"));
        server.handleSignedIn("/nursery/daily/v2/drinkSum", (r, s, me) -> periodSum(r, s, me, "drinkList"));
    }

    // ---- the class's day and each child's day ----

    /** The class's day of zeroTime, made on first use, with a day for each child now in the class. */
    private static JsonObject day(State s, JsonObject me, long zeroTime) {
        JsonObject d = null;
        for (JsonObject row : s.findAll("dailies", "parkClassID", text(me, "parkClassID"))) {
            if (row.get("zeroTime").getAsLong() == zeroTime) {
                d = row;
            }
        }
        if (d == null) {
            d = new JsonObject();
            d.addProperty("dailyID", s.newId());
            d.add("parkClassID", me.get("parkClassID"));
            d.addProperty("zeroTime", zeroTime);
            d.addProperty("addTime", Instant.now().getEpochSecond());
            s.table("dailies").add(d);
        }
        for (JsonObject child : s.findAll("students", "parkClassID", text(me, "parkClassID"))) {
            if (childDay(s, text(d, "dailyID"), text(child, "studentID")) != null) {
                continue;
            }
            JsonObject sd = new JsonObject();
            sd.addProperty("studentDailyID", s.newId());
            sd.add("dailyID", d.get("dailyID"));
            sd.addProperty("zeroTime", zeroTime);
            sd.add("studentID", child.get("studentID"));
            sd.addProperty("absenceType", 0);
            sd.addProperty("signInTime", 0L);
            sd.addProperty("signOutTime", 0L);
            sd.addProperty("isPush", 0);
            for (int i = 1; i < LISTS.length; i++) {
                sd.add(LISTS[i], new JsonArray());
            }
            for (int type = 1; type < MEALS.length; type++) {
                JsonObject meal = new JsonObject();
                meal.addProperty("diningType", type);
                meal.addProperty("diningName", MEALS[type]);
                meal.addProperty("diningNumber", -1f);
                meal.addProperty("imgUrl", "");
                sd.getAsJsonArray("diningList").add(meal);
            }
            JsonObject nap = new JsonObject();
            nap.addProperty("sleepID", s.newId());
            nap.addProperty("isSleep", -1);
            nap.addProperty("status", -1);
            sd.getAsJsonArray("sleepList").add(nap);
            planCells(s, me, sd);
            sd.add("operations", new JsonArray());
            s.table("studentDailies").add(sd);
        }
        return d;
    }

    /** A not yet washed cell (lavatoryType 0) for each batch of the class's washing plan of the child. */
    private static void planCells(State s, JsonObject me, JsonObject sd) {
        JsonObject plan = s.find("lavatoryPlans", "parkClassID", text(me, "parkClassID"));
        if (plan == null || !plan.getAsJsonObject("children").has(text(sd, "studentID"))) {
            return;
        }
        for (JsonElement e : plan.getAsJsonObject("children").getAsJsonArray(text(sd, "studentID"))) {
            JsonObject cell = e.getAsJsonObject().deepCopy();
            cell.addProperty("lavatoryID", s.newId());
            cell.addProperty("lavatoryType", 0);
            sd.getAsJsonArray("lavatoryList").add(cell);
        }
    }

    private static JsonObject childDay(State s, String dailyID, String studentID) {
        for (JsonObject sd : s.findAll("studentDailies", "dailyID", dailyID)) {
            if (text(sd, "studentID").equals(studentID)) {
                return sd;
            }
        }
        return null;
    }

    /** Attendance of a child's day: 2-4 the absence marked, else 1 when signed in (or marked present), else 0. */
    private static int attendance(JsonObject sd) {
        int absence = sd.get("absenceType").getAsInt();
        if (absence >= 2) {
            return absence;
        }
        return absence == 1 || sd.get("signInTime").getAsLong() > 0 ? 1 : 0;
    }

    private static JsonObject studentInfo(State s, String studentID) {
        JsonObject row = s.find("students", "studentID", studentID);
        JsonObject info = new JsonObject();
        info.addProperty("studentID", studentID);
        for (String field : new String[]{"realName", "headImgUrl", "sex"}) {
            if (row != null && row.has(field)) {
                info.add(field, row.get(field));
            }
        }
        return info;
    }

    private static boolean any(JsonObject sd, String list, Predicate<JsonObject> p) {
        for (JsonElement e : sd.getAsJsonArray(list)) {
            if (p.test(e.getAsJsonObject())) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject childDayJson(State s, JsonObject sd) {
        JsonObject o = new JsonObject();
        o.add("studentDailyID", sd.get("studentDailyID"));
        o.add("studentInfo", studentInfo(s, text(sd, "studentID")));
        o.addProperty("absenceType", sd.get("absenceType").getAsInt());
        o.addProperty("isAttendance", attendance(sd) == 1 ? 1 : 0);
        o.addProperty("isSignIn", sd.get("signInTime").getAsLong() > 0 ? 1 : 0);
        o.addProperty("isSignOut", sd.get("signOutTime").getAsLong() > 0 ? 1 : 0);
        o.add("signInTime", sd.get("signInTime"));
        o.add("signOutTime", sd.get("signOutTime"));
        o.addProperty("isDining", any(sd, "diningList", e -> e.get("diningNumber").getAsFloat() != -1) ? 1 : 0);
        o.addProperty("isDrink", sd.getAsJsonArray("drinkList").size() > 0 ? 1 : 0);
        o.addProperty("isTemperature", sd.getAsJsonArray("temperatureList").size() > 0 ? 1 : 0);
        o.addProperty("isLavatory", any(sd, "lavatoryList", e -> e.get("lavatoryType").getAsInt() > 0) ? 1 : 0);
        o.addProperty("isSleep", any(sd, "sleepList", e -> e.get("status").getAsInt() != -1) ? 1 : 0);
        o.addProperty("isNoSleep", any(sd, "sleepList", e -> e.get("isSleep").getAsInt() == 0) ? 1 : 0);
        o.add("isBowels", sd.get("isBowels"));
        o.add("isPush", sd.get("isPush"));
        for (int i = 1; i < LISTS.length; i++) {
            o.add(LISTS[i], sd.getAsJsonArray(LISTS[i]).deepCopy());
        }
        return o;
    }

    private static Reply info(Request r, State s, JsonObject me) {
        JsonObject d = day(s, me, Long.parseLong(r.get("zeroTime")));
        JsonObject o = d.deepCopy();
        JsonArray children = new JsonArray();
        for (JsonObject sd : s.findAll("studentDailies", "dailyID", text(d, "dailyID"))) {
            children.add(childDayJson(s, sd));
        }
        o.add("stuDailyList", children);
        JsonObject plan = s.find("lavatoryPlans", "parkClassID", text(me, "parkClassID"));
        JsonArray batches = plan == null ? new JsonArray() : plan.getAsJsonArray("batchTimeList").deepCopy();
        o.add("batchTimeList", batches);
        o.addProperty("batchSum", batches.size());
        o.addProperty("isLavatory", plan == null ? 0 : 1);
        return Reply.ok(o);
    }

    private static Reply infoForStudent(Request r, State s, JsonObject me) {
        JsonObject d = day(s, me, Long.parseLong(r.get("zeroTime")));
        JsonObject sd = childDay(s, text(d, "dailyID"), r.get("studentID"));
        if (sd == null) {
            return Reply.fail("该学生不在本班");
        }
        JsonObject o = new JsonObject();
        o.add("dailyDetail", childDayJson(s, sd));
        JsonArray operations = new JsonArray();
        for (JsonElement e : sd.getAsJsonArray("operations")) {
            JsonObject op = e.getAsJsonObject().deepCopy();
            op.addProperty("StuName", text(studentInfo(s, text(sd, "studentID")), "realName"));
            op.add("dailyDetailId", sd.get("studentDailyID"));
            operations.add(op);
        }
        o.add("operationList", operations);
        return Reply.ok(o);
    }

    private static void log(State s, JsonObject me, JsonObject sd, int dailyType) {
        JsonObject op = new JsonObject();
        op.addProperty("dailyType", dailyType);
        op.addProperty("operationTime", Instant.now().getEpochSecond());
        JsonObject user = new JsonObject();
        user.add("userID", me.get("userID"));
        user.add("realName", me.get("realName"));
        op.add("operationUserInfo", user);
        sd.getAsJsonArray("operations").add(op);
    }

    // ---- recording ----

    private static Reply updateStudentDaily(Request r, State s, JsonObject me) {
        JsonObject sd = childDay(s, r.get("dailyID"), r.get("studentID"));
        if (sd == null) {
            return Reply.fail("日志不存在");
        }
        if (r.get("absenceType") != null) {
            sd.addProperty("absenceType", Integer.parseInt(r.get("absenceType")));
        }
        for (String time : new String[]{"signInTime", "signOutTime"}) {
            if (r.get(time) != null) {
                sd.addProperty(time, Long.parseLong(r.get(time)));
            }
        }
        if (r.get("isBowels") != null) {
            sd.addProperty("isBowels", Integer.parseInt(r.get("isBowels")));
        }
        if (r.get("comment") != null) {
            sd.addProperty("comment", r.get("comment"));
        }
        int dailyType = r.get("dailyType") == null ? 0 : Integer.parseInt(r.get("dailyType"));
        if (dailyType > 0 && dailyType < LISTS.length && r.get("updateJson") != null) {
            for (JsonElement e : JsonParser.parseString(r.get("updateJson")).getAsJsonArray()) {
                record(s, sd, dailyType, e.getAsJsonObject());
            }
        }
        log(s, me, sd, dailyType);
        return Reply.message("保存成功");
    }

    /** One entry of an updateJson: -1 as the value (status, type for washing) deletes, else adds or changes. */
    private static void record(State s, JsonObject sd, int dailyType, JsonObject in) {
        JsonArray list = sd.getAsJsonArray(LISTS[dailyType]);
        switch (dailyType) {
            case 1: {
                // the day's nap entry (status -1 until recorded, and again when taken back)
                JsonObject rec = upsert(s, list, "sleepID", text(in, "id"), false);
                if (rec != null) {
                    rec.addProperty("isSleep", Integer.parseInt(text(in, "status")));
                    rec.addProperty("status", Integer.parseInt(text(in, "status")));
                    rec.add("startTime", seconds(text(in, "startTime")));
                    rec.add("endTime", seconds(text(in, "endTime")));
                }
                break;
            }
            case 2: {
                // the meal's entry of the five (diningType 1-5 in order); -1 is "not recorded"
                JsonObject rec = list.get(Integer.parseInt(text(in, "diningType")) - 1).getAsJsonObject();
                rec.addProperty("diningNumber", Float.parseFloat(text(in, "diningNumber")));
                rec.add("diningTime", seconds(text(in, "diningTime")));
                rec.addProperty("imgUrl", text(in, "imgUrl"));
                break;
            }
            case 3: {
                boolean undo = "-1".equals(text(in, "type"));
                JsonObject rec = upsert(s, list, "lavatoryID", text(in, "id"), false);
                if (undo && rec.has("lavatoryBatchNumber") && rec.get("lavatoryBatchNumber").getAsInt() > 0) {
                    rec.addProperty("lavatoryType", 0);
                    rec.remove("lavatoryName");
                } else if (undo) {
                    list.remove(rec);
                } else {
                    washRecord(s, rec, text(in, "type"), text(in, "number"), text(in, "time"));
                }
                break;
            }
            case 4: {
                JsonObject rec = upsert(s, list, "temperatureID", text(in, "tempID"), "-1".equals(text(in, "value")));
                if (rec != null) {
                    rec.addProperty("temperatureValue", Float.parseFloat(text(in, "value")));
                    rec.addProperty("addTime", Instant.now().getEpochSecond());
                }
                break;
            }
            default: {
                JsonObject rec = upsert(s, list, "drinkID", text(in, "id"), "-1".equals(text(in, "value")));
                if (rec != null) {
                    if (text(in, "type") != null && !text(in, "type").isEmpty()) {
                        rec.addProperty("drinkType", Integer.parseInt(text(in, "type")));
                    }
                    rec.addProperty("drinkQuantity", Integer.parseInt(text(in, "value")));
                    rec.add("drinkTime", seconds(text(in, "time")));
                }
            }
        }
    }

    /**
     * The record of list whose idField is id (a new one with a new id when id is empty or
     * unknown); with delete, the record is removed and null returned.
     */
    private static JsonObject upsert(State s, JsonArray list, String idField, String id, boolean delete) {
        JsonObject found = null;
        for (JsonElement e : list) {
            if (id != null && id.equals(text(e.getAsJsonObject(), idField))) {
                found = e.getAsJsonObject();
            }
        }
        if (delete) {
            if (found != null) {
                list.remove(found);
            }
            return null;
        }
        if (found == null) {
            found = new JsonObject();
            found.addProperty(idField, s.newId());
            list.add(found);
        }
        return found;
    }

    private static void washRecord(State s, JsonObject rec, String type, String number, String time) {
        rec.addProperty("lavatoryType", Integer.parseInt(type));
        JsonObject kind = s.find("lavatoryTypes", "lavatoryID", type);
        rec.addProperty("lavatoryName", kind == null ? null : text(kind, "lavatoryName"));
        if (number != null && !number.isEmpty()) {
            rec.addProperty("lavatoryBatchNumber", Integer.parseInt(number));
        } else if (!rec.has("lavatoryBatchNumber")) {
            rec.addProperty("lavatoryBatchNumber", 0);
        }
        // a time sent in seconds is kept as the HH:mm the app shows; a plan's time as it is
        rec.addProperty("lavatoryTime", time != null && time.matches("\\d+")
                ? LocalTime.ofInstant(Instant.ofEpochSecond(Long.parseLong(time)), zone).format(HOUR_MINUTE) : time);
        if (!rec.has("isPlan")) {
            rec.addProperty("isPlan", 0);
        }
        rec.addProperty("addTime", Instant.now().getEpochSecond());
    }

    /** updateType 0 attendance, 1 sleep, 2 dining, 3 wash, 4 temperature, 5 water, 6 milk; updateMode 1 adds, 2 takes back. */
    private static Reply batchUpdate(Request r, State s, JsonObject me) {
        int type = Integer.parseInt(r.get("updateType"));
        boolean repeal = "2".equals(r.get("updateMode"));
        for (JsonElement e : JsonParser.parseString(r.get("updateJson")).getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            JsonObject sd = childDay(s, r.get("dailyID"), text(in, "stuId"));
            if (sd == null) {
                continue;
            }
            String kind = text(in, "type");
            if (type == 0) {
                String field = "2".equals(kind) ? "signOutTime" : "signInTime";
                sd.addProperty(field, repeal ? 0L : Long.parseLong(text(in, "time")));
            } else if (type == 2) {
                JsonObject dining = new JsonObject();
                dining.addProperty("diningType", kind);
                // no value, or a child's unrecorded -1, is the panel's default 全吃 (1)
                String value = text(in, "value");
                dining.addProperty("diningNumber", repeal ? "-1" : value == null || Float.parseFloat(value) == -1 ? "1.0" : value);
                dining.addProperty("diningTime", String.valueOf(Instant.now().getEpochSecond()));
                dining.addProperty("imgUrl", "");
                record(s, sd, 2, dining);
            } else if (repeal) {
                int list = type >= 5 ? 5 : type;
                String drinkType = String.valueOf(type - 4);
                removeIf(sd.getAsJsonArray(LISTS[list]), x -> list != 5 || text(x, "drinkType").equals(drinkType));
            } else if (type == 1) {
                JsonObject sleep = sd.getAsJsonArray("sleepList").get(0).getAsJsonObject();
                sleep.addProperty("isSleep", Integer.parseInt(kind));
                sleep.addProperty("status", Integer.parseInt(kind));
                sleep.add("startTime", seconds(text(in, "time")));
                sleep.add("endTime", seconds(text(in, "value")));
            } else if (type == 3) {
                // value is the batch: its cell of the plan takes the washing, keeping its time; batch 0 is a new one at time.
                String batch = text(in, "value");
                JsonObject cell = null;
                for (JsonElement c : sd.getAsJsonArray("lavatoryList")) {
                    if (!"0".equals(batch) && batch != null && batch.equals(text(c.getAsJsonObject(), "lavatoryBatchNumber"))) {
                        cell = c.getAsJsonObject();
                    }
                }
                if (cell == null) {
                    cell = upsert(s, sd.getAsJsonArray("lavatoryList"), "lavatoryID", null, false);
                }
                String time = text(in, "time") == null || text(in, "time").isEmpty() ? text(cell, "lavatoryTime") : text(in, "time");
                washRecord(s, cell, kind, batch, time);
            } else if (type == 4) {
                JsonObject temp = upsert(s, sd.getAsJsonArray("temperatureList"), "temperatureID", null, false);
                temp.addProperty("temperatureValue", Float.parseFloat(text(in, "value")));
                temp.addProperty("addTime", Instant.now().getEpochSecond());
            } else {
                JsonObject drink = upsert(s, sd.getAsJsonArray("drinkList"), "drinkID", null, false);
                drink.addProperty("drinkType", type - 4);
                drink.addProperty("drinkQuantity", Integer.parseInt(text(in, "value")));
                drink.add("drinkTime", seconds(text(in, "time")));
            }
            log(s, me, sd, type);
        }
        return Reply.message(repeal ? "撤销成功" : "保存成功");
    }

    private static Reply send(Request r, State s, JsonObject me) {
        JsonObject d = day(s, me, Long.parseLong(r.get("zeroTime")));
        for (JsonElement id : JsonParser.parseString(r.get("studentIDs")).getAsJsonArray()) {
            JsonObject sd = childDay(s, text(d, "dailyID"), id.getAsString());
            if (sd != null) {
                sd.addProperty("isPush", 1);
            }
        }
        return Reply.message("推送成功");
    }

    // ---- counts of a day and a month ----

    /** Groups in DailyStatistics' codes (0 not marked, 1 present, 2 sick, 3 personal leave, 4 absent); marking has 2 personal, 3 sick. */
    private static Reply attendanceSum(Request r, State s, JsonObject me) {
        JsonObject d = day(s, me, Long.parseLong(r.get("zeroTime")));
        JsonArray out = new JsonArray();
        for (int type = 0; type <= 4; type++) {
            JsonObject group = new JsonObject();
            group.add("zeroTime", d.get("zeroTime"));
            group.addProperty("absenceType", type);
            JsonArray children = new JsonArray();
            for (JsonObject sd : s.findAll("studentDailies", "dailyID", text(d, "dailyID"))) {
                int state = attendance(sd);
                if ((state == 2 ? 3 : state == 3 ? 2 : state) == type) {
                    children.add(studentInfo(s, text(sd, "studentID")));
                }
            }
            group.add("studentList", children);
            out.add(group);
        }
        return Reply.ok(out);
    }

    private static Reply diningSum(Request r, State s, JsonObject me) {
        JsonObject d = day(s, me, Long.parseLong(r.get("zeroTime")));
        List<JsonObject> children = s.findAll("studentDailies", "dailyID", text(d, "dailyID"));
        JsonArray out = new JsonArray();
        for (int type = 1; type < MEALS.length; type++) {
            String meal = String.valueOf(type);
            int ate = 0;
            for (JsonObject sd : children) {
                if (any(sd, "diningList", x -> text(x, "diningType").equals(meal) && x.get("diningNumber").getAsFloat() > 0)) {
                    ate++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("diningType", type);
            o.addProperty("dinningSum", ate);
            o.addProperty("unDiningSum", children.size() - ate);
            out.add(o);
        }
        return Reply.ok(out);
    }

    private static Reply sleepSum(Request r, State s, JsonObject me) {
        JsonObject d = day(s, me, Long.parseLong(r.get("zeroTime")));
        List<JsonObject> children = s.findAll("studentDailies", "dailyID", text(d, "dailyID"));
        int slept = 0;
        for (JsonObject sd : children) {
            if (any(sd, "sleepList", x -> x.get("isSleep").getAsInt() == 1)) {
                slept++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("sleepSum", slept);
        o.addProperty("unSleepSum", children.size() - slept);
        return Reply.ok(o);
    }

    /** yearMonth "2026-12" (or "2026-2"): each recorded day of the child in it, and its counts. */
    private static Reply studentAttendanceSum(Request r, State s, JsonObject me) {
        String[] ym = r.get("yearMonth").split("-");
        LocalDate first = LocalDate.of(Integer.parseInt(ym[0]), Integer.parseInt(ym[1]), 1);
        long from = first.atStartOfDay(zone).toEpochSecond();
        long to = first.plusMonths(1).atStartOfDay(zone).toEpochSecond();
        JsonArray list = new JsonArray();
        int absent = 0;
        float hours = 0;
        for (JsonObject sd : s.findAll("studentDailies", "studentID", r.get("studentID"))) {
            long zeroTime = sd.get("zeroTime").getAsLong();
            if (zeroTime < from || zeroTime >= to) {
                continue;
            }
            int state = attendance(sd);
            JsonObject item = new JsonObject();
            item.add("userDailyID", sd.get("studentDailyID"));
            item.addProperty("zeroTime", zeroTime);
            item.addProperty("absenceType", state);
            list.add(item);
            absent += state >= 2 ? 1 : 0;
            long in = sd.get("signInTime").getAsLong();
            long out = sd.get("signOutTime").getAsLong();
            hours += in > 0 && out > in ? (out - in) / 3600f : 0;
        }
        JsonObject o = new JsonObject();
        o.addProperty("attendanceDays", list.size());
        o.addProperty("absenceDays", absent);
        o.addProperty("attendanceTime", hours);
        o.addProperty("total", list.size());
        o.add("list", list);
        return Reply.ok(o);
    }

    // ---- the washing plan ----

    private static Reply lavatoryInfo(Request r, State s, JsonObject me) {
        JsonObject plan = s.find("lavatoryPlans", "parkClassID", text(me, "parkClassID"));
        JsonObject o = new JsonObject();
        o.add("parkID", me.get("parkID"));
        o.add("parkClassID", me.get("parkClassID"));
        if (plan != null) {
            o.add("lavatoryPlanID", plan.get("lavatoryPlanID"));
            o.add("batchTimeList", plan.get("batchTimeList").deepCopy());
            o.addProperty("batchSum", plan.getAsJsonArray("batchTimeList").size());
        }
        JsonArray children = new JsonArray();
        for (JsonObject child : s.findAll("students", "parkClassID", text(me, "parkClassID"))) {
            JsonObject c = new JsonObject();
            c.add("studentID", child.get("studentID"));
            c.add("realName", child.get("realName"));
            c.add("lavatoryList", plan != null && plan.getAsJsonObject("children").has(text(child, "studentID"))
                    ? plan.getAsJsonObject("children").get(text(child, "studentID")).deepCopy() : new JsonArray());
            children.add(c);
        }
        o.add("lavatoryPlanList", children);
        return Reply.ok(o);
    }

    /** lavatoryPlanJson: [{studentID, studentJson:[{number, time, isPlan}]}]; the batches are the first child's. */
    private static Reply lavatoryAdd(Request r, State s, JsonObject me) {
        JsonObject plan = s.find("lavatoryPlans", "parkClassID", text(me, "parkClassID"));
        if (plan == null) {
            plan = new JsonObject();
            plan.addProperty("lavatoryPlanID", s.newId());
            plan.add("parkClassID", me.get("parkClassID"));
            s.table("lavatoryPlans").add(plan);
        }
        JsonObject children = new JsonObject();
        JsonArray batches = new JsonArray();
        for (JsonElement e : JsonParser.parseString(r.get("lavatoryPlanJson")).getAsJsonArray()) {
            JsonArray entries = new JsonArray();
            for (JsonElement item : e.getAsJsonObject().getAsJsonArray("studentJson")) {
                JsonObject in = item.getAsJsonObject();
                JsonObject entry = new JsonObject();
                entry.addProperty("lavatoryBatchNumber", Integer.parseInt(text(in, "number")));
                entry.addProperty("lavatoryTime", text(in, "time"));
                entry.addProperty("isPlan", Integer.parseInt(text(in, "isPlan")));
                entries.add(entry);
            }
            if (batches.size() == 0) {
                for (JsonElement entry : entries) {
                    JsonObject batch = new JsonObject();
                    batch.add("lavatoryBatchNumber", entry.getAsJsonObject().get("lavatoryBatchNumber"));
                    batch.add("lavatoryTime", entry.getAsJsonObject().get("lavatoryTime"));
                    batches.add(batch);
                }
            }
            children.add(text(e.getAsJsonObject(), "studentID"), entries);
        }
        plan.add("children", children);
        plan.add("batchTimeList", batches);
        return Reply.message("保存成功");
    }

    // ---- statistics ----

    private static Reply postSumForTeacher(Request r, State s, JsonObject me) {
        LocalDate today = LocalDate.now(zone);
        long[] from = {
                today.atStartOfDay(zone).toEpochSecond(),
                today.minusDays(today.getDayOfWeek().getValue() - 1).atStartOfDay(zone).toEpochSecond(),
                today.with(TemporalAdjusters.firstDayOfMonth()).atStartOfDay(zone).toEpochSecond(),
                today.with(TemporalAdjusters.firstDayOfYear()).atStartOfDay(zone).toEpochSecond(),
                Long.MIN_VALUE};
        String[] names = {"todaySum", "weekSum", "monthSum", "yearSum", "allSum"};
        int[] counts = new int[names.length];
        for (JsonObject post : s.findAll("classCircles", "addUserID", r.get("teacherID"))) {
            if (post.get("isDraft").getAsInt() == 0) {
                for (int i = 0; i < names.length; i++) {
                    counts[i] += post.get("addTime").getAsLong() >= from[i] ? 1 : 0;
                }
            }
        }
        JsonObject o = new JsonObject();
        for (int i = 0; i < names.length; i++) {
            o.addProperty(names[i], counts[i]);
        }
        return Reply.ok(o);
    }

    private static Reply parkPostSum(Request r, State s, JsonObject me) {
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject c : s.findAll("classes", "parkID", text(me, "parkID"))) {
            children.addAll(s.findAll("students", "parkClassID", text(c, "parkClassID")));
        }
        return postSum(s, children);
    }

    /** Each child with the number of published posts about the child and the last one's time. */
    private static Reply postSum(State s, List<JsonObject> children) {
        JsonArray list = new JsonArray();
        for (JsonObject child : children) {
            JsonObject o = studentInfo(s, text(child, "studentID"));
            int sum = 0;
            long last = 0;
            for (JsonObject post : s.table("classCircles")) {
                if (post.get("isDraft").getAsInt() == 0 && post.getAsJsonArray("studentIds").contains(child.get("studentID"))) {
                    sum++;
                    last = Math.max(last, post.get("addTime").getAsLong());
                }
            }
            o.addProperty("postSum", sum);
            o.addProperty("lastPostTime", last);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return Reply.ok(o);
    }

    /**
     * The records of a list over startTime..endTime (of studentID when given, else of the class):
     * their total, count, average, highest and lowest, a total for each day (class and child), and
     * for dining one entry per meal. Drinks are counted of the drink kind "dailyType" (5 water, 6 milk) when given.
     */
    private static Reply periodSum(Request r, State s, JsonObject me, String list) {
        long from = Long.parseLong(r.get("startTime"));
        long to = Long.parseLong(r.get("endTime"));
        String student = r.get("studentID") == null || r.get("studentID").isEmpty() ? null : r.get("studentID");
        String drinkType = r.get("dailyType") == null ? null : String.valueOf(Integer.parseInt(r.get("dailyType")) - 4);
        Map<Long, float[]> classDays = new TreeMap<>();
        Map<Long, float[]> childDays = new TreeMap<>();
        Map<Integer, List<Float>> meals = new TreeMap<>();
        List<Float> values = new ArrayList<>();
        List<String> classIDs = new ArrayList<>();
        for (JsonObject d : s.findAll("dailies", "parkClassID", text(me, "parkClassID"))) {
            long zeroTime = d.get("zeroTime").getAsLong();
            if (zeroTime < from || zeroTime > to) {
                continue;
            }
            classIDs.add(text(d, "dailyID"));
            for (JsonObject sd : s.findAll("studentDailies", "dailyID", text(d, "dailyID"))) {
                boolean mine = student == null || student.equals(text(sd, "studentID"));
                for (JsonElement e : sd.getAsJsonArray(list)) {
                    JsonObject rec = e.getAsJsonObject();
                    if (list.equals("drinkList") && drinkType != null && !drinkType.equals(text(rec, "drinkType"))
                            || list.equals("diningList") && rec.get("diningNumber").getAsFloat() == -1) {
                        continue;
                    }
                    float v = rec.get(list.equals("drinkList") ? "drinkQuantity" : list.equals("diningList") ? "diningNumber" : "temperatureValue").getAsFloat();
                    add(classDays, zeroTime, v);
                    if (mine) {
                        add(childDays, zeroTime, v);
                        values.add(v);
                        if (list.equals("diningList")) {
                            meals.computeIfAbsent(rec.get("diningType").getAsInt(), k -> new ArrayList<>()).add(v);
                        }
                    }
                }
            }
        }
        JsonObject o = summary(values);
        o.add("classDailyList", days(classDays));
        o.add("studentDailyList", days(childDays));
        if (list.equals("diningList")) {
            JsonArray perMeal = new JsonArray();
            for (Map.Entry<Integer, List<Float>> meal : meals.entrySet()) {
                JsonObject m = summary(meal.getValue());
                m.addProperty("type", meal.getKey());
                m.addProperty("unRecordTimes", classIDs.size() - meal.getValue().size());
                perMeal.add(m);
            }
            o.add("list", perMeal);
        }
        return Reply.ok(o);
    }

    private static void add(Map<Long, float[]> days, long zeroTime, float v) {
        float[] t = days.computeIfAbsent(zeroTime, k -> new float[2]);
        t[0] += v;
        t[1]++;
    }

    private static JsonArray days(Map<Long, float[]> days) {
        JsonArray out = new JsonArray();
        for (Map.Entry<Long, float[]> d : days.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("zeroTime", d.getKey());
            o.addProperty("totalQuantity", d.getValue()[0]);
            o.addProperty("totalTimes", (int) d.getValue()[1]);
            o.addProperty("totalAverage", d.getValue()[0] / d.getValue()[1]);
            out.add(o);
        }
        return out;
    }

    private static JsonObject summary(List<Float> values) {
        JsonObject o = new JsonObject();
        float total = 0;
        for (float v : values) {
            total += v;
        }
        o.addProperty("totalQuantity", total);
        o.addProperty("totalTimes", values.size());
        if (!values.isEmpty()) {
            o.addProperty("average", total / values.size());
            o.addProperty("maximum", values.stream().max(Float::compare).get());
            o.addProperty("minimum", values.stream().min(Float::compare).get());
        }
        return o;
    }

    // ---- helpers ----

    private static void removeIf(JsonArray list, Predicate<JsonObject> p) {
        for (Iterator<JsonElement> it = list.iterator(); it.hasNext(); ) {
            if (p.test(it.next().getAsJsonObject())) {
                it.remove();
            }
        }
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    /** A time sent as text in seconds, null when empty. */
    private static JsonElement seconds(String value) {
        return value == null || value.isEmpty() ? com.google.gson.JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(Long.parseLong(value));
    }

}
