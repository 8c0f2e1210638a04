package com.ixrizo.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.TemporalAdjusters;
import java.time.DayOfWeek;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's server (which can't be had), part of its state: the class circle (SecondApi), the class album (DcimApi) and
 * the home feed (FirstApi). Posts keep their uploaded pictures or video; every picture or video
 * also goes into the class album; published posts, like every other class event, go into the
 * class log that the home feed counts and lists. Times are in seconds, as the app sends them.
 * Each public-facing method answers one call: it reads the call's form fields and returns the
 * reply's "data", or throws Refused for a code -1 reply. The server's dispatcher (issue 3's
 * stand-in) routes /nursery/classcircle/v2/*, /nursery/classPhoto/*, /nursery/banner/getList,
 * /nursery/post/v2/getClassSum and /nursery/classlog/* here with the session's user.
 */
final class ClassCircle {

    /** A user as the replies show them (teacher or parent). */
    static final class Person {
        final int userID;
        final String realName;
        final String headImgUrl;
        final Integer sex;
        final int roleType;

        Person(int userID, String realName, String headImgUrl, Integer sex, int roleType) {
            this.userID = userID;
            this.realName = realName;
            this.headImgUrl = headImgUrl;
            this.sex = sex;
            this.roleType = roleType;
        }

        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("userID", userID);
            o.addProperty("realName", realName);
            o.addProperty("headImgUrl", headImgUrl);
            o.addProperty("sex", sex);
            o.addProperty("roleType", roleType);
            return o;
        }
    }

    /** A child of the class as the replies show them. */
    static final class Child {
        final int studentID;
        final String realName;
        final String headImgUrl;
        final Integer sex;

        Child(int studentID, String realName, String headImgUrl, Integer sex) {
            this.studentID = studentID;
            this.realName = realName;
            this.headImgUrl = headImgUrl;
            this.sex = sex;
        }

        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("studentID", studentID);
            o.addProperty("realName", realName);
            o.addProperty("headImgUrl", headImgUrl);
            o.addProperty("sex", sex);
            return o;
        }
    }

    /** What the rest of the server knows: the class's children and whose parent a user is. */
    interface Roster {
        Child child(int studentID);

        List<Integer> childrenOf(int userID);
    }

    private static final class Attach {
        int id;
        int type; // 1 picture, 2 video
        String path;
        String cover;
        long addTime;
        List<Integer> studentIds = new ArrayList<>();
        Integer postID; // the post it came with, if any
    }

    private static final class Comment {
        int id;
        long addTime;
        String text;
        Person author;
        Person privateTo;
    }

    private static final class Post {
        int id;
        int type;
        String title;
        String content;
        int isDraft;
        int shareParentsStatus;
        long addTime;
        Person author;
        List<Integer> studentIds = new ArrayList<>();
        List<Attach> attaches = new ArrayList<>();
        Map<Integer, Person> praise = new LinkedHashMap<>();
        List<Comment> comments = new ArrayList<>();
        Set<Integer> readBy = new LinkedHashSet<>(); // children whose parent opened the post
    }

    private static final class LogEntry {
        int id;
        int logType;
        int recordID;
        String title;
        Person user;
        long addTime;
    }

    /** A refused call: the server answers code -1 with this message. */
    static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    private final Roster roster;
    private final int parkID;
    private final int parkClassID;
    private final ZoneId zone = ZoneId.systemDefault();
    private final List<Post> posts = new ArrayList<>();
    private final List<Attach> album = new ArrayList<>();
    private final List<LogEntry> log = new ArrayList<>();
    private final List<String> banners = new ArrayList<>();
    private int nextID = 1;

    ClassCircle(Roster roster, int parkID, int parkClassID, List<String> bannerUrls) {
        this.roster = roster;
        this.parkID = parkID;
        this.parkClassID = parkClassID;
        this.banners.addAll(bannerUrls);
    }

    static long now() {
        return Instant.now().getEpochSecond();
    }

    // ---------------------------------------------------------------- SecondApi

    /** classcircle/v2/add: a new post, or the post classCircleID changed by its author. */
    synchronized JsonElement add(Map<String, String> p, Person who) {
        Post post;
        if (has(p, "classCircleID")) {
            post = post(p);
            if (post.author.userID != who.userID) throw new Refused("只能编辑自己发布的内容");
            album.removeIf(a -> a.postID != null && a.postID == post.id);
            post.attaches.clear();
        } else {
            post = new Post();
            post.id = nextID++;
            post.author = who;
            posts.add(post);
        }
        post.type = intOr(p.get("classCircleType"), 1);
        post.title = p.get("title");
        post.content = p.get("content");
        post.isDraft = intOr(p.get("isDraft"), 0);
        post.shareParentsStatus = intOr(p.get("shareParentsStatus"), 0);
        post.addTime = has(p, "addTime") ? Long.parseLong(p.get("addTime")) : now();
        post.studentIds = ids(p.get("studentJsonArr"));
        post.attaches.addAll(attaches(p, post.addTime, post.id));
        album.addAll(post.attaches);
        log.removeIf(e -> e.logType == 3 && e.recordID == post.id);
        if (post.isDraft == 0) addLog(3, post.id, post.title, who, post.addTime);
        return JsonNull.INSTANCE;
    }

    /** classcircle/v2/del: the author removes the post, its pictures and its log entry. */
    synchronized JsonElement del(Map<String, String> p, Person who) {
        Post post = post(p);
        if (post.author.userID != who.userID) throw new Refused("只能删除自己发布的内容");
        posts.remove(post);
        album.removeIf(a -> a.postID != null && a.postID == post.id);
        log.removeIf(e -> e.logType == 3 && e.recordID == post.id);
        return JsonNull.INSTANCE;
    }

    /** classcircle/v2/check: the caller has seen the post (as opening its details does). */
    synchronized JsonElement check(Map<String, String> p, Person who) {
        markRead(post(p), who);
        return JsonNull.INSTANCE;
    }

    /** classcircle/v2/getList: one page, newest first, with the filters that were sent. */
    synchronized JsonElement getList(Map<String, String> p, Person who) {
        Integer type = intOr(p.get("type"), null);
        Integer isDraft = intOr(p.get("isDraft"), null);
        Long start = has(p, "startTime") ? Long.parseLong(p.get("startTime")) : null;
        Long end = has(p, "endTime") ? Long.parseLong(p.get("endTime")) : null;
        List<Post> shown = new ArrayList<>();
        for (Post post : newestFirst(posts, x -> x.addTime)) {
            if (post.isDraft == 1 && post.author.userID != who.userID) continue; // drafts are the author's
            if (type != null && post.type != type) continue;
            if (isDraft != null && post.isDraft != isDraft) continue;
            if (start != null && post.addTime < start) continue;
            if (end != null && post.addTime > end) continue;
            shown.add(post);
        }
        JsonArray list = new JsonArray();
        for (Post post : page(shown, p)) list.add(postJson(post, who, false));
        return listOf(list);
    }

    /** classcircle/v2/getDetail: the whole post; a parent opening it marks their children read. */
    synchronized JsonElement getDetail(Map<String, String> p, Person who) {
        Post post = post(p);
        markRead(post, who);
        return postJson(post, who, true);
    }

    synchronized JsonElement addPraise(Map<String, String> p, Person who) {
        post(p).praise.put(who.userID, who);
        return JsonNull.INSTANCE;
    }

    synchronized JsonElement delPraise(Map<String, String> p, Person who) {
        post(p).praise.remove(who.userID);
        return JsonNull.INSTANCE;
    }

    /** classcircle/v2/getPraise: the people who liked the post (an array, empty when none). */
    synchronized JsonElement getPraise(Map<String, String> p) {
        JsonArray a = new JsonArray();
        for (Person x : post(p).praise.values()) a.add(x.json());
        return a;
    }

    synchronized JsonElement getComments(Map<String, String> p) {
        return listOf(comments(post(p)));
    }

    /** classcircle/v2/addComments: answers the post's comments with the new one. */
    synchronized JsonElement addComments(Map<String, String> p, Person who, Person privateTo) {
        Post post = post(p);
        if (!has(p, "comment")) throw new Refused("评论不能为空");
        Comment c = new Comment();
        c.id = nextID++;
        c.addTime = now();
        c.text = p.get("comment");
        c.author = who;
        c.privateTo = privateTo;
        post.comments.add(c);
        return listOf(comments(post));
    }

    synchronized JsonElement delComment(Map<String, String> p, Person who) {
        Post post = post(p);
        int id = Integer.parseInt(required(p, "commentID"));
        Comment c = post.comments.stream().filter(x -> x.id == id).findFirst()
                .orElseThrow(() -> new Refused("评论不存在"));
        if (c.author.userID != who.userID) throw new Refused("只能删除自己的评论");
        post.comments.remove(c);
        return JsonNull.INSTANCE;
    }

    // ---------------------------------------------------------------- DcimApi

    /** classPhoto/list: one page of the album, newest first, by type and month (yearMonth 2021-3). */
    synchronized JsonElement photoList(Map<String, String> p) {
        Integer type = intOr(p.get("attachType"), null);
        String yearMonth = p.get("yearMonth");
        List<Attach> shown = new ArrayList<>();
        for (Attach a : newestFirst(album, x -> x.addTime)) {
            if (type != null && a.type != type) continue;
            if (yearMonth != null && !yearMonth.isEmpty()) {
                ZonedDateTime t = Instant.ofEpochSecond(a.addTime).atZone(zone);
                if (!yearMonth.equals(t.getYear() + "-" + t.getMonthValue())) continue;
            }
            shown.add(a);
        }
        JsonArray list = new JsonArray();
        for (Attach a : page(shown, p)) {
            JsonObject o = new JsonObject();
            o.addProperty("attachID", String.valueOf(a.id));
            o.addProperty("attachType", a.type);
            o.addProperty("pathUrl", a.path);
            o.addProperty("videoCover", a.cover);
            o.addProperty("addTime", a.addTime);
            JsonArray names = new JsonArray();
            StringBuilder ids = new StringBuilder();
            for (Integer id : a.studentIds) {
                Child c = roster.child(id);
                if (c != null) names.add(c.realName);
                ids.append(ids.length() == 0 ? "" : ",").append(id);
            }
            o.addProperty("studentIds", ids.toString());
            o.add("studentList", names);
            list.add(o);
        }
        return listOf(list);
    }

    /** classPhoto/add: pictures or a video uploaded straight into the album. */
    synchronized JsonElement photoAdd(Map<String, String> p, Person who) {
        List<Attach> added = attaches(p, now(), null);
        if (added.isEmpty()) throw new Refused("没有上传的文件");
        album.addAll(added);
        return JsonNull.INSTANCE;
    }

    /** classPhoto/delBatch: classPhotoIDs is "[id,id]". */
    synchronized JsonElement photoDelBatch(Map<String, String> p) {
        List<Integer> ids = ids(required(p, "classPhotoIDs"));
        album.removeIf(a -> ids.contains(a.id));
        for (Post post : posts) post.attaches.removeIf(a -> ids.contains(a.id));
        return JsonNull.INSTANCE;
    }

    // ---------------------------------------------------------------- FirstApi

    /** banner/getList: the stored banners, at most bannerNum of them. */
    synchronized JsonElement bannerList(Map<String, String> p) {
        int max = intOr(p.get("bannerNum"), banners.size());
        JsonArray list = new JsonArray();
        for (int i = 0; i < banners.size() && i < max; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("bannerID", i + 1);
            o.addProperty("bannerUrl", banners.get(i));
            list.add(o);
        }
        return listOf(list);
    }

    /** Adds an entry to the class log (other parts of the server log their own events too). */
    synchronized void addLog(int logType, int recordID, String title, Person who, long addTime) {
        LogEntry e = new LogEntry();
        e.id = nextID++;
        e.logType = logType;
        e.recordID = recordID;
        e.title = title;
        e.user = who;
        e.addTime = addTime;
        log.add(e);
    }

    /** post/v2/getClassSum: how many class-log entries fall in today, this week, month, year, all. */
    synchronized JsonElement classSum() {
        LocalDate today = LocalDate.now(zone);
        long day = today.atStartOfDay(zone).toEpochSecond();
        long week = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).atStartOfDay(zone).toEpochSecond();
        long month = today.withDayOfMonth(1).atStartOfDay(zone).toEpochSecond();
        long year = today.withDayOfYear(1).atStartOfDay(zone).toEpochSecond();
        int d = 0, w = 0, m = 0, y = 0;
        for (LogEntry e : log) {
            if (e.addTime >= day) d++;
            if (e.addTime >= week) w++;
            if (e.addTime >= month) m++;
            if (e.addTime >= year) y++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("todaySum", d);
        o.addProperty("weekSum", w);
        o.addProperty("monthSum", m);
        o.addProperty("yearSum", y);
        o.addProperty("allSum", log.size());
        return o;
    }

    /** classlog/sum: one {logType, logSum} per type that the log holds. */
    synchronized JsonElement logSum() {
        Map<Integer, Integer> sums = new java.util.TreeMap<>();
        for (LogEntry e : log) sums.merge(e.logType, 1, Integer::sum);
        JsonArray a = new JsonArray();
        for (Map.Entry<Integer, Integer> s : sums.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("logType", s.getKey());
            o.addProperty("logSum", s.getValue());
            a.add(o);
        }
        return a;
    }

    /** classlog/list: the class log, newest first. */
    synchronized JsonElement logList() {
        JsonArray list = new JsonArray();
        for (LogEntry e : newestFirst(log, x -> x.addTime)) {
            JsonObject o = new JsonObject();
            o.addProperty("logID", e.id);
            o.addProperty("parkID", parkID);
            o.addProperty("parkClassID", parkClassID);
            o.addProperty("logType", e.logType);
            o.addProperty("recordID", e.recordID);
            o.addProperty("title", e.title);
            o.add("addUserInfo", e.user.json());
            o.addProperty("addTime", e.addTime);
            list.add(o);
        }
        return listOf(list);
    }

    // ---------------------------------------------------------------- helpers

    private void markRead(Post post, Person who) {
        for (Integer child : roster.childrenOf(who.userID)) {
            if (post.studentIds.contains(child)) post.readBy.add(child);
        }
    }

    private JsonObject postJson(Post post, Person who, boolean detail) {
        JsonObject o = new JsonObject();
        o.addProperty("classCircleID", post.id);
        o.addProperty("classCircleType", post.type);
        o.addProperty("title", post.title);
        o.addProperty("content", post.content);
        o.addProperty("isDraft", post.isDraft);
        o.addProperty("shareParentsStatus", post.shareParentsStatus);
        o.addProperty("addTime", post.addTime);
        o.addProperty("commentNum", post.comments.size());
        o.addProperty("praiseNum", post.praise.size());
        o.addProperty("hasPraise", post.praise.containsKey(who.userID) ? 1 : 0);
        o.add("teacherInfo", post.author.json());
        JsonArray students = new JsonArray();
        JsonArray read = new JsonArray();
        for (Integer id : post.studentIds) {
            Child c = roster.child(id);
            if (c == null) continue;
            students.add(c.json());
            JsonObject r = c.json();
            r.addProperty("isRead", post.readBy.contains(id) ? 1 : 0);
            read.add(r);
        }
        o.add("studentInfoList", students);
        if (detail) o.add("readStatusStuList", read);
        JsonArray attaches = new JsonArray();
        for (Attach a : post.attaches) {
            JsonObject x = new JsonObject();
            x.addProperty("attachID", a.id);
            x.addProperty("attachType", a.type);
            x.addProperty("pathUrl", a.path);
            x.addProperty("videoCover", a.cover);
            x.addProperty("addTime", a.addTime);
            JsonArray people = new JsonArray();
            for (Integer id : a.studentIds) {
                Child c = roster.child(id);
                if (c == null) continue;
                JsonObject pi = new JsonObject();
                pi.addProperty("userID", String.valueOf(c.studentID));
                pi.addProperty("realName", c.realName);
                pi.addProperty("headImgUrl", c.headImgUrl);
                pi.addProperty("sex", c.sex);
                people.add(pi);
            }
            x.add("studentInfoList", people);
            attaches.add(x);
        }
        o.add("attachList", attaches);
        JsonArray praise = new JsonArray();
        for (Person x : post.praise.values()) praise.add(x.json());
        o.add("praiseList", praise);
        o.add("commentList", comments(post));
        return o;
    }

    private static JsonArray comments(Post post) {
        JsonArray a = new JsonArray();
        for (Comment c : post.comments) {
            JsonObject o = new JsonObject();
            o.addProperty("commentID", c.id);
            o.addProperty("addTime", c.addTime);
            o.addProperty("comment", c.text);
            o.addProperty("isPrivate", c.privateTo != null ? 1 : 0);
            o.addProperty("isRead", 0);
            o.add("commentUserInfo", c.author.json());
            if (c.privateTo != null) o.add("privateUserInfo", c.privateTo.json());
            a.add(o);
        }
        return a;
    }

    /**
     * The files a post or an album upload carries: imgUrlArr is [{"img": url, "stuList":
     * [{"name", "id"}]}] as QNUtil builds it; video is {"video": url, "stuList": ""} with
     * videoCover beside it.
     */
    private List<Attach> attaches(Map<String, String> p, long addTime, Integer postID) {
        List<Attach> out = new ArrayList<>();
        if (has(p, "imgUrlArr")) {
            for (JsonElement e : JsonParser.parseString(p.get("imgUrlArr")).getAsJsonArray()) {
                JsonObject img = e.getAsJsonObject();
                Attach a = attach(1, img.get("img").getAsString(), null, addTime, postID);
                if (img.has("stuList") && img.get("stuList").isJsonArray()) {
                    for (JsonElement s : img.getAsJsonArray("stuList")) {
                        a.studentIds.add(s.getAsJsonObject().get("id").getAsInt());
                    }
                }
                out.add(a);
            }
        }
        if (has(p, "video")) {
            JsonObject v = JsonParser.parseString(p.get("video")).getAsJsonObject();
            out.add(attach(2, v.get("video").getAsString(), p.get("videoCover"), addTime, postID));
        }
        return out;
    }

    private Attach attach(int type, String path, String cover, long addTime, Integer postID) {
        Attach a = new Attach();
        a.id = nextID++;
        a.type = type;
        a.path = path;
        a.cover = cover;
        a.addTime = addTime;
        a.postID = postID;
        return a;
    }

    private Post post(Map<String, String> p) {
        int id = Integer.parseInt(required(p, "classCircleID"));
        return posts.stream().filter(x -> x.id == id).findFirst()
                .orElseThrow(() -> new Refused("该内容不存在或已删除"));
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int first = intOr(p.get("firstRow"), 0);
        int size = intOr(p.get("perPageNum"), all.size());
        return all.subList(Math.min(first, all.size()), Math.min(first + size, all.size()));
    }

    private static <T> List<T> newestFirst(List<T> all, java.util.function.ToLongFunction<T> time) {
        List<T> sorted = new ArrayList<>(all);
        sorted.sort(Comparator.comparingLong(time).reversed());
        return sorted;
    }

    private static JsonObject listOf(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /** A JSON array of ids ("[1,2]"), empty for a missing or empty value. */
    private static List<Integer> ids(String value) {
        List<Integer> out = new ArrayList<>();
        if (value == null || value.trim().isEmpty()) return out;
        for (JsonElement e : JsonParser.parseString(value).getAsJsonArray()) out.add(e.getAsInt());
        return out;
    }

    private static boolean has(Map<String, String> p, String key) {
        return p.get(key) != null && !p.get(key).isEmpty();
    }

    private static String required(Map<String, String> p, String key) {
        if (!has(p, key)) throw new Refused("缺少参数 " + key);
        return p.get(key);
    }

    private static Integer intOr(String value, Integer fallback) {
        return value == null || value.isEmpty() ? fallback : Integer.valueOf(value.trim());
    }
}
