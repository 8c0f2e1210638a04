// Stand-in for the app's server (not the real one): the Mine tab's calls of MineApi that the
// account handlers leave (personal information, help videos, logout) and UpdataApi's version
// calls. Help groups ("helpGroups") and app versions ("versions") are tables of the seed file.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public class MineHandlers {

    static void register(StandInServer server) {
        server.handle("/nursery/user/v2/edit", (r, s) -> edit(r, s, new String[]{"headImgUrl", "realName", "sex", "email"}));
        server.handle("/nursery/user/editRealname", (r, s) -> edit(r, s, new String[]{"realName"}));
        server.handle("/nursery/help/getListNew", MineHandlers::helpList);
        server.handle("/nursery/user/loginOut", MineHandlers::loginOut);
        server.handle("/nursery/version/info", MineHandlers::versionInfo);
        server.handle("/nursery/version/add", MineHandlers::versionAdd);
    }

    /** Changes the fields sent of the session's user; getUserInfo then gives them. */
    private static Reply edit(Request r, State s, String[] fields) {
        JsonObject me = s.sessionUser(r.session());
        if (me == null) {
            return Reply.sessionEnded();
        }
        for (String field : fields) {
            String value = r.get(field);
            if (value == null) {
                continue;
            }
            if (field.equals("sex")) {
                me.addProperty(field, Integer.valueOf(value));
            } else {
                me.addProperty(field, value);
            }
        }
        return Reply.message("修改成功");
    }

    /** A page (firstRow is an offset) of the help groups of one type, each with its videos (at their full address). */
    private static Reply helpList(Request r, State s) {
        List<JsonObject> groups = s.findAll("helpGroups", "type", r.get("type"));
        int first = r.get("firstRow") == null ? 0 : Integer.parseInt(r.get("firstRow"));
        int count = r.get("perPageNum") == null ? groups.size() : Integer.parseInt(r.get("perPageNum"));
        JsonArray page = new JsonArray();
        for (int i = first; i < groups.size() && i < first + count; i++) {
            JsonObject group = new JsonObject();
            group.add("title", groups.get(i).get("title"));
            JsonArray videos = groups.get(i).getAsJsonArray("list").deepCopy();
            for (JsonElement video : videos) {
                video.getAsJsonObject().addProperty("helpVideoUrl", s.address(State.text(video.getAsJsonObject(), "helpVideoUrl")));
            }
            group.add("list", videos);
            page.add(group);
        }
        JsonObject data = new JsonObject();
        data.add("list", page);
        return Reply.ok(data);
    }

    private static Reply loginOut(Request r, State s) {
        if (r.session() == null || s.sessions.remove(r.session()) == null) {
            return Reply.sessionEnded();
        }
        return Reply.message("已退出");
    }

    /** The newest version held for the app type asked; the app compares its own code with it. */
    private static Reply versionInfo(Request r, State s) {
        JsonObject newest = null;
        for (JsonObject version : s.findAll("versions", "type", r.get("type"))) {
            if (newest == null || version.get("versionCode").getAsLong() > newest.get("versionCode").getAsLong()) {
                newest = version;
            }
        }
        if (newest == null) {
            return Reply.fail("暂无版本信息");
        }
        return Reply.ok(newest.deepCopy());
    }

    private static Reply versionAdd(Request r, State s) {
        if (r.get("type") == null || r.get("versionCode") == null) {
            return Reply.fail("缺少版本信息");
        }
        JsonObject version = new JsonObject();
        version.addProperty("versionID", s.newId());
        version.addProperty("type", r.get("type"));
        version.addProperty("versionCode", Long.parseLong(r.get("versionCode")));
        for (String field : new String[]{"lastVersion", "describe", "downloadUrl"}) {
            version.addProperty(field, r.get(field) == null ? "" : r.get(field));
        }
        version.addProperty("isForce", r.get("isForce") == null ? 0 : Integer.parseInt(r.get("isForce")));
        version.addProperty("isNeedUpdate", 1);
        s.table("versions").add(version);
        return Reply.message("添加成功");
    }
}
