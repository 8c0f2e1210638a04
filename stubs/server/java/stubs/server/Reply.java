// Stand-in for the app's server: a reply in the envelope the app's callbacks read
// ({"code":0,"data":...}, {"code":-1,"error_msg":...}, {"code":404} for an ended session).
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class Reply {
    public final JsonObject body = new JsonObject();
    /** Sent as "Set-Cookie: JavaSession=<id>" (the form RequetInterceptor reads). */
    public String session;
    /** HTTP status and extra headers (the storage upload's replies use them). */
    public int status = 200;
    public final Map<String, String> headers = new LinkedHashMap<>();
    /** When set, sent in place of the JSON body (a stored file; its Content-Type in headers). */
    public byte[] file;

    public static Reply ok(JsonElement data) {
        Reply reply = new Reply();
        reply.body.addProperty("code", 0);
        if (data != null) {
            reply.body.add("data", data);
        }
        return reply;
    }

    /** Success carrying a message, delivered by the app as a String. */
    public static Reply message(String text) {
        JsonObject data = new JsonObject();
        data.addProperty("retMsg", text);
        return ok(data);
    }

    public static Reply fail(String errorMsg) {
        Reply reply = new Reply();
        reply.body.addProperty("code", -1);
        reply.body.addProperty("error_msg", errorMsg);
        return reply;
    }

    public static Reply sessionEnded() {
        Reply reply = new Reply();
        reply.body.addProperty("code", 404);
        reply.body.addProperty("error_msg", "session invalid");
        return reply;
    }
}
