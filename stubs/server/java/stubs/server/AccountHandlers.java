// Stand-in for the app's server: the account calls of LoginApi and MineApi (login, user info,
// verification codes, register, reset password, park invite code, bind park, tourist login,
// unregister). Passwords are kept as the MD5 text the app sends (the seed's plain "password" is
// turned into it on start).
package stubs.server;

import static stubs.server.State.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class AccountHandlers {

    private static final Random random = new Random();

    static void register(StandInServer server) {
        for (JsonObject user : server.state.table("users")) {
            if (user.has("password")) {
                user.addProperty("passwordMd5", md5(user.remove("password").getAsString()));
            }
        }
        server.handle("/nursery/user/v2/login", (r, s) -> login(r, s, false));
        server.handle("/nursery/user/login", (r, s) -> login(r, s, false));
        server.handle("/nursery/teacher/touristLogin", (r, s) -> login(r, s, true));
        server.handle("/nursery/user/v2/getUserInfo", AccountHandlers::getUserInfo);
        server.handle("/nursery/user/v2/checkMobileRegistered", (r, s) -> s.find("users", "mobile", r.get("mobile")) == null
                ? Reply.message("该手机号未注册") : Reply.fail("该手机号已注册"));
        server.handle("/nursery/user/v2/sendVerifyCode", AccountHandlers::sendVerifyCode);
        server.handle("/nursery/user/v2/resetPassword", AccountHandlers::resetPassword);
        server.handle("/nursery/teacher/register", AccountHandlers::registerTeacher);
        server.handle("/nursery/park/v2/checkParkInviteCode", AccountHandlers::checkParkInviteCode);
        server.handle("/nursery/teacher/bindPark", AccountHandlers::bindPark);
        server.handle("/nursery/teacher/unRegister", AccountHandlers::unRegister);
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A teacher without an approved park is a tourist. */
    private static boolean isTourist(JsonObject user) {
        return !user.has("parkID") || !user.has("approved") || !user.get("approved").getAsBoolean();
    }

    private static Reply login(Request r, State s, boolean tourist) {
        JsonObject user = s.find("users", "mobile", r.get("userName"));
        if (user == null) {
            return Reply.fail("账号不存在");
        }
        if (!text(user, "passwordMd5").equals(r.get("password"))) {
            return Reply.fail("密码错误");
        }
        int userID = user.get("userID").getAsInt();
        String session = s.openSession(userID);
        JsonObject info = new JsonObject();
        info.addProperty("userID", userID);
        info.addProperty("isTeacher", 1);
        info.addProperty("isParents", 0);
        info.addProperty("isTourist", tourist || isTourist(user) ? 1 : 0);
        info.addProperty("role_type", user.get("roleType").getAsInt());
        info.add("sex", user.get("sex"));
        info.add("parkID", user.get("parkID"));
        info.add("parkClassID", user.get("parkClassID"));
        JsonObject park = s.find("parks", "parkID", text(user, "parkID"));
        if (park != null) {
            info.add("parkStage", park.get("parkStage"));
        }
        FaceHandlers.loginFields(s, user, info);
        info.addProperty("javaSessionID", session);
        Reply reply = Reply.ok(info);
        reply.session = session;
        return reply;
    }

    private static Reply getUserInfo(Request r, State s) {
        JsonObject me = s.sessionUser(r.session());
        if (me == null) {
            return Reply.sessionEnded();
        }
        JsonObject user = r.get("userID") == null ? me : s.find("users", "userID", r.get("userID"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        JsonObject info = new JsonObject();
        for (String field : new String[]{"userID", "realName", "headImgUrl", "sex", "mobile", "email", "roleType", "parkID", "parkClassID"}) {
            if (user.has(field)) {
                info.add(field, user.get(field));
            }
        }
        info.addProperty("isTeacher", 1);
        info.addProperty("isParents", 0);
        JsonObject park = s.find("parks", "parkID", text(user, "parkID"));
        if (park != null) {
            info.add("parkName", park.get("parkName"));
        }
        JsonObject cls = s.find("classes", "parkClassID", text(user, "parkClassID"));
        if (cls != null) {
            info.add("className", cls.get("className"));
        }
        return Reply.ok(info);
    }

    /** verifyCodeType 1 (register) needs a new number; 2 (reset) and 3 (unregister) a known one. */
    private static Reply sendVerifyCode(Request r, State s) {
        String mobile = r.get("mobile");
        String type = r.get("verifyCodeType");
        if (mobile == null || type == null) {
            return Reply.fail("缺少手机号或验证码类型");
        }
        boolean registered = s.find("users", "mobile", mobile) != null;
        if ("1".equals(type) && registered) {
            return Reply.fail("该手机号已注册");
        }
        if (!"1".equals(type) && !registered) {
            return Reply.fail("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        s.verifyCodes.put(mobile, type + ":" + code);
        // The code is only printed to standard output here, not delivered by SMS as the real
        // server's sendVerifyCode does, so read it from the console to finish registering,
        // resetting a password or unregistering.
        System.out.println("[stand-in] SMS to " + mobile + ": verification code " + code);
        return Reply.message("验证码已发送");
    }

    /** Checks and uses up the code last sent to mobile for this type; null when it matches. */
    private static String useCode(State s, String mobile, String type, String code) {
        String sent = s.verifyCodes.get(mobile);
        if (sent == null || code == null || !sent.equals(type + ":" + code)) {
            return "验证码错误";
        }
        s.verifyCodes.remove(mobile);
        return null;
    }

    private static Reply resetPassword(Request r, State s) {
        JsonObject user = s.find("users", "mobile", r.get("mobile"));
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        if (r.get("password") == null || !r.get("password").equals(r.get("confirmPassword"))) {
            return Reply.fail("两次密码不一致");
        }
        String error = useCode(s, r.get("mobile"), "2", r.get("verifyCode"));
        if (error != null) {
            return Reply.fail(error);
        }
        user.addProperty("passwordMd5", r.get("password"));
        return Reply.message("密码修改成功");
    }

    private static Reply registerTeacher(Request r, State s) {
        String mobile = r.get("mobile");
        if (s.find("users", "mobile", mobile) != null) {
            return Reply.fail("该手机号已注册");
        }
        if (r.get("password") == null || !r.get("password").equals(r.get("ConfirmPassword"))) {
            return Reply.fail("两次密码不一致");
        }
        String error = useCode(s, mobile, "1", r.get("verifyCode"));
        if (error != null) {
            return Reply.fail(error);
        }
        JsonObject user = new JsonObject();
        int userID = s.newId();
        user.addProperty("userID", userID);
        user.addProperty("mobile", mobile);
        user.addProperty("passwordMd5", r.get("password"));
        user.addProperty("roleType", 3);
        user.addProperty("isTeacher", 1);
        s.table("users").add(user);
        JsonObject data = new JsonObject();
        data.addProperty("teacherID", String.valueOf(userID));
        return Reply.ok(data);
    }

    private static Reply checkParkInviteCode(Request r, State s) {
        JsonObject park = r.get("parkInviteCode") != null
                ? s.find("parks", "parkInviteCode", r.get("parkInviteCode"))
                : s.find("parks", "parkSessionID", r.get("parkSessionID"));
        if (park == null) {
            return Reply.fail("园所码不存在");
        }
        JsonObject info = new JsonObject();
        info.add("parkID", park.get("parkID"));
        info.add("parkName", park.get("parkName"));
        info.add("parkLogo", park.get("parkLogo"));
        JsonArray classes = new JsonArray();
        for (JsonObject cls : s.findAll("classes", "parkID", text(park, "parkID"))) {
            classes.add(cls.deepCopy());
        }
        info.add("classList", classes);
        return Reply.ok(info);
    }

    /** Records the request to join; the park's administrator approves it (approved stays false). */
    private static Reply bindPark(Request r, State s) {
        JsonObject user = s.find("users", "userID", r.get("teacherID"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        JsonObject park = s.find("parks", "parkID", r.get("parkID"));
        if (park == null) {
            return Reply.fail("园所不存在");
        }
        JsonObject cls = s.find("classes", "parkClassID", r.get("parkClassID"));
        if (r.get("parkClassID") != null && (cls == null || !text(cls, "parkID").equals(text(park, "parkID")))) {
            return Reply.fail("班级不存在");
        }
        user.add("parkID", park.get("parkID"));
        if (cls != null) {
            user.add("parkClassID", cls.get("parkClassID"));
        }
        for (String field : new String[]{"realName", "sex", "headImgUrl"}) {
            if (r.get(field) != null) {
                user.addProperty(field, r.get(field));
            }
        }
        user.addProperty("approved", false);
        return Reply.message("已申请加入" + text(park, "parkName"));
    }

    private static Reply unRegister(Request r, State s) {
        JsonObject user = s.find("users", "mobile", r.get("mobile"));
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        String error = useCode(s, r.get("mobile"), "3", r.get("verifyCode"));
        if (error != null) {
            return Reply.fail(error);
        }
        s.table("users").remove(user);
        s.sessions.values().removeIf(id -> id == user.get("userID").getAsInt());
        return Reply.message("账号已注销");
    }
}
