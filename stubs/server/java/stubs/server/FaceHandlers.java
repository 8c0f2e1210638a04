// Stand-in for the face-recognition service the app calls through RequestMode's faceUrl (it can't be
// had here), and for the app server's own face calls (/nursery/face/...). No recognition model is
// rebuilt: every non-empty uploaded image holds one face, and two faces are the same face when
// their images have the same bytes (compared by SHA-256). The service's state: "faces" (a token per
// detected face, the digest of its image, the user id set on it) and "faceSets" (faceset_token,
// outer_id, the face tokens added). The app server's: "faceLibs" (a class's face set and whether
// face recognition is on: isuse) and "studentFaces" (a face registered for a student, with its
// image's address). Replies of the service are bare JSON, errors {"error_message": NAME} with
// status 400, as FaceJsonCallback reads them; the app server's are in the usual envelope.
package stubs.server;

import static stubs.server.State.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;

public class FaceHandlers {

    /** Where RequestMode's faceUrl puts the service's calls. */
    static final String FACE_PATH = "/facepp/v3";

    static void register(StandInServer server) {
        service(server, "/detect", FaceHandlers::detect);
        service(server, "/search", FaceHandlers::search);
        service(server, "/faceset/addface", FaceHandlers::addFace);
        service(server, "/face/setuserid", FaceHandlers::setUserId);
        service(server, "/create", (r, s) -> createFaceSet(s, r.get("outer_id"), r.get("display_name")));
        service(server, "/faceset/getfacesets", FaceHandlers::getFaceSets);
        service(server, "/faceset/getdetail", (r, s) -> withFaceSet(r, s, set -> bare(faceSetInfo(set))));
        service(server, "/delete", (r, s) -> withFaceSet(r, s, set -> {
            s.table("faceSets").remove(set);
            return bare(faceSetInfo(set));
        }));
        server.handleSignedIn("/nursery/face/createLib", FaceHandlers::createLib);
        server.handleSignedIn("/nursery/face/disableLib", (r, s, me) -> {
            JsonObject lib = s.find("faceLibs", "parkClassId", text(me, "parkClassID"));
            if (lib == null) {
                return Reply.fail("未开启人脸识别");
            }
            lib.addProperty("isuse", 0);
            return Reply.message("人脸识别已关闭");
        });
        server.handleSignedIn("/nursery/face/register", FaceHandlers::registerFaces);
        server.handleSignedIn("/nursery/face/del", FaceHandlers::delFace);
        server.handleSignedIn("/nursery/face/list", (r, s, me) -> {
            JsonArray list = new JsonArray();
            for (JsonObject row : s.findAll("studentFaces", "studentId", r.get("studentId"))) {
                list.add(row.deepCopy());
            }
            return Reply.ok(list);
        });
    }

    /** Adds to a login reply whether the user's class has face recognition on, and its face set. */
    static void loginFields(State s, JsonObject user, JsonObject info) {
        JsonObject lib = s.find("faceLibs", "parkClassId", text(user, "parkClassID"));
        info.addProperty("isFaceCheck", lib == null ? 0 : lib.get("isuse").getAsInt());
        if (lib != null) {
            info.add("faceSetToken", lib.get("faceSetToken"));
        }
    }

    /**
     * A call of the service: it needs the account's key pair, as the service does. The fields of a
     * multipart call (detect's upload) join the form; its image_file stays in the parts.
     */
    private static void service(StandInServer server, String path, StandInServer.Handler handler) {
        server.handle(FACE_PATH + path, (r, s) -> {
            QiniuHandlers.multipart(r).forEach((name, value) -> {
                if (!name.equals("image_file")) {
                    r.form.put(name, new String(value, StandardCharsets.UTF_8));
                }
            });
            // Only the presence of api_key and api_secret is checked here, never their values, so
            // any key pair is accepted, while a real authenticated service rejects a wrong one.
            return !r.has("api_key") || !r.has("api_secret") ? error("MISSING_ARGUMENTS: api_key") : handler.handle(r, s);
        });
    }

    private static Reply bare(JsonObject body) {
        Reply reply = new Reply();
        reply.body.addProperty("request_id", UUID.randomUUID().toString());
        for (String field : body.keySet()) {
            reply.body.add(field, body.get(field));
        }
        return reply;
    }

    private static Reply error(String message) {
        Reply reply = new Reply();
        reply.body.addProperty("error_message", message);
        reply.status = 400;
        return reply;
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String digest(byte[] image) {
        try {
            return String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(image)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The image of a detect call: the uploaded image_file, or the bytes found at image_url (a file
     * this server's storage holds, by its key at the end of the address, or else downloaded).
     */
    private static byte[] image(Request r, State s) throws IOException {
        byte[] upload = QiniuHandlers.multipart(r).get("image_file");
        if (upload != null) {
            return upload;
        }
        for (Map.Entry<String, byte[]> file : s.files.entrySet()) {
            if (r.get("image_url").endsWith("/" + file.getKey())) {
                return file.getValue();
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(r.get("image_url")).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        if (connection.getResponseCode() != 200) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Finds the face of the image: a new face token for it, good enough to compare. */
    private static Reply detect(Request r, State s) {
        if (!QiniuHandlers.multipart(r).containsKey("image_file") && !r.has("image_url")) {
            return error("MISSING_ARGUMENTS: image_url, image_file");
        }
        byte[] image;
        try {
            image = image(r, s);
        } catch (IOException | IllegalArgumentException e) {
            return error("INVALID_IMAGE_URL");
        }
        JsonArray faces = new JsonArray();
        if (image.length > 0) {
            JsonObject face = new JsonObject();
            face.addProperty("face_token", token());
            face.addProperty("image", digest(image));
            s.table("faces").add(face);
            JsonObject quality = new JsonObject();
            // The quality value and threshold are the same fixed numbers for every image, whereas
            // a real detection service rates the quality of each image it is given.
            quality.addProperty("value", 90.0);
            quality.addProperty("threshold", 70.1);
            JsonObject attributes = new JsonObject();
            attributes.add("facequality", quality);
            JsonObject found = new JsonObject();
            found.add("face_token", face.get("face_token"));
            found.add("attributes", attributes);
            faces.add(found);
        }
        JsonObject body = new JsonObject();
        body.addProperty("face_num", faces.size());
        body.add("faces", faces);
        return bare(body);
    }

    private interface SetCall {
        Reply handle(JsonObject faceSet);
    }

    private static Reply withFaceSet(Request r, State s, SetCall call) {
        if (!r.has("faceset_token")) {
            return error("MISSING_ARGUMENTS: faceset_token");
        }
        JsonObject set = s.find("faceSets", "faceset_token", r.get("faceset_token"));
        return set == null ? error("INVALID_FACESET_TOKEN") : call.handle(set);
    }

    private static JsonObject faceSetInfo(JsonObject set) {
        JsonObject body = new JsonObject();
        body.add("faceset_token", set.get("faceset_token"));
        body.add("outer_id", set.get("outer_id"));
        body.add("display_name", set.get("display_name"));
        body.addProperty("face_count", set.getAsJsonArray("face_tokens").size());
        body.add("face_tokens", set.get("face_tokens").deepCopy());
        return body;
    }

    /** The face of the set closest to the searched one: same image bytes, confidence 100; else 0. */
    private static Reply search(Request r, State s) {
        if (!r.has("face_token")) {
            return error("MISSING_ARGUMENTS: face_token");
        }
        JsonObject face = s.find("faces", "face_token", r.get("face_token"));
        if (face == null) {
            return error("INVALID_FACE_TOKEN");
        }
        return withFaceSet(r, s, set -> {
            JsonArray tokens = set.getAsJsonArray("face_tokens");
            if (tokens.size() == 0) {
                return error("EMPTY_FACESET: " + text(set, "faceset_token"));
            }
            JsonObject best = null;
            double confidence = -1;
            for (JsonElement token : tokens) {
                JsonObject candidate = s.find("faces", "face_token", token.getAsString());
                double c = text(face, "image").equals(text(candidate, "image")) ? 100.0 : 0.0;
                if (c > confidence) {
                    best = candidate;
                    confidence = c;
                }
            }
            JsonObject result = new JsonObject();
            result.add("face_token", best.get("face_token"));
            result.add("user_id", best.has("user_id") ? best.get("user_id") : null);
            result.addProperty("confidence", confidence);
            JsonArray results = new JsonArray();
            results.add(result);
            JsonObject thresholds = new JsonObject();
            thresholds.addProperty("1e-3", 62.327);
            thresholds.addProperty("1e-4", 69.101);
            thresholds.addProperty("1e-5", 73.975);
            JsonObject body = new JsonObject();
            body.add("results", results);
            body.add("thresholds", thresholds);
            return bare(body);
        });
    }

    /** Adds the comma-separated face_tokens to the set; unknown tokens are listed as failures. */
    private static Reply addFace(Request r, State s) {
        if (!r.has("face_tokens")) {
            return error("MISSING_ARGUMENTS: face_tokens");
        }
        return withFaceSet(r, s, set -> {
            JsonArray tokens = set.getAsJsonArray("face_tokens");
            JsonArray failures = new JsonArray();
            int added = 0;
            for (String token : r.get("face_tokens").split(",")) {
                token = token.trim();
                if (s.find("faces", "face_token", token) == null) {
                    JsonObject failure = new JsonObject();
                    failure.addProperty("reason", "INVALID_FACE_TOKEN");
                    failure.addProperty("face_token", token);
                    failures.add(failure);
                } else if (!tokens.contains(new com.google.gson.JsonPrimitive(token))) {
                    tokens.add(token);
                    added++;
                }
            }
            JsonObject body = faceSetInfo(set);
            body.remove("face_tokens");
            body.addProperty("face_added", added);
            body.add("failure_detail", failures);
            return bare(body);
        });
    }

    private static Reply setUserId(Request r, State s) {
        if (!r.has("face_token") || !r.has("user_id")) {
            return error("MISSING_ARGUMENTS: face_token, user_id");
        }
        JsonObject face = s.find("faces", "face_token", r.get("face_token"));
        if (face == null) {
            return error("INVALID_FACE_TOKEN");
        }
        face.addProperty("user_id", r.get("user_id"));
        JsonObject body = new JsonObject();
        body.add("face_token", face.get("face_token"));
        body.add("user_id", face.get("user_id"));
        return bare(body);
    }

    private static Reply createFaceSet(State s, String outerId, String displayName) {
        if (outerId != null && s.find("faceSets", "outer_id", outerId) != null) {
            return error("FACESET_EXIST");
        }
        JsonObject set = new JsonObject();
        set.addProperty("faceset_token", token());
        set.addProperty("outer_id", outerId);
        set.addProperty("display_name", displayName);
        set.add("face_tokens", new JsonArray());
        s.table("faceSets").add(set);
        JsonObject body = faceSetInfo(set);
        body.remove("face_tokens");
        body.addProperty("face_added", 0);
        body.add("failure_detail", new JsonArray());
        return bare(body);
    }

    private static Reply getFaceSets(Request r, State s) {
        JsonArray sets = new JsonArray();
        for (JsonObject set : s.table("faceSets")) {
            JsonObject o = new JsonObject();
            for (String field : new String[]{"faceset_token", "outer_id", "display_name"}) {
                o.add(field, set.get(field));
            }
            sets.add(o);
        }
        JsonObject body = new JsonObject();
        body.add("facesets", sets);
        return bare(body);
    }

    /** Turns face recognition on for the user's class, making its face set the first time. */
    private static Reply createLib(Request r, State s, JsonObject me) {
        String parkClassID = text(me, "parkClassID");
        if (parkClassID == null) {
            return Reply.fail("未加入班级");
        }
        JsonObject lib = s.find("faceLibs", "parkClassId", parkClassID);
        if (lib == null) {
            String outerId = "class-" + parkClassID;
            createFaceSet(s, outerId, "class-" + parkClassID + " faces");
            lib = new JsonObject();
            lib.addProperty("parkClassId", Integer.valueOf(parkClassID));
            lib.add("parkId", me.get("parkID"));
            lib.add("faceSetToken", s.find("faceSets", "outer_id", outerId).get("faceset_token"));
            lib.addProperty("outerId", outerId);
            s.table("faceLibs").add(lib);
        }
        lib.addProperty("isuse", 1);
        JsonObject data = lib.deepCopy();
        JsonObject set = s.find("faceSets", "faceset_token", text(lib, "faceSetToken"));
        data.addProperty("faceCount", set == null ? 0 : set.getAsJsonArray("face_tokens").size());
        return Reply.ok(data);
    }

    /** Records the faces of registerJson ([{faceToken, studentId, imgUrl}]) for their students. */
    private static Reply registerFaces(Request r, State s, JsonObject me) {
        JsonObject lib = s.find("faceLibs", "parkClassId", text(me, "parkClassID"));
        if (lib == null || lib.get("isuse").getAsInt() != 1) {
            return Reply.fail("未开启人脸识别");
        }
        if (!r.has("registerJson")) {
            return Reply.fail("缺少人脸信息");
        }
        JsonObject set = s.find("faceSets", "faceset_token", text(lib, "faceSetToken"));
        JsonArray faces = JsonParser.parseString(r.get("registerJson")).getAsJsonArray();
        for (JsonElement element : faces) {
            JsonObject face = element.getAsJsonObject();
            JsonObject student = s.find("students", "studentID", text(face, "studentId"));
            JsonObject known = s.find("faces", "face_token", text(face, "faceToken"));
            if (student == null || !text(me, "parkClassID").equals(text(student, "parkClassID"))) {
                return Reply.fail("学生不存在");
            }
            if (known == null || set == null || !set.getAsJsonArray("face_tokens").contains(known.get("face_token"))) {
                return Reply.fail("人脸不在班级人脸库中");
            }
        }
        for (JsonElement element : faces) {
            JsonObject face = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("faceId", s.newId());
            row.addProperty("studentId", Integer.valueOf(text(face, "studentId")));
            row.add("faceToken", face.get("faceToken"));
            row.add("faceSetToken", lib.get("faceSetToken"));
            row.add("imgUrl", face.get("imgUrl"));
            row.add("parkClassId", lib.get("parkClassId"));
            row.add("outerId", lib.get("outerId"));
            row.addProperty("isuse", 1);
            s.table("studentFaces").add(row);
        }
        return Reply.message("人脸注册成功");
    }

    /** Drops a registered face, and takes it out of the class's face set. */
    private static Reply delFace(Request r, State s, JsonObject me) {
        JsonObject row = s.find("studentFaces", "faceId", r.get("faceId"));
        if (row == null || !text(me, "parkClassID").equals(text(row, "parkClassId"))) {
            return Reply.fail("人脸信息不存在");
        }
        s.table("studentFaces").remove(row);
        JsonObject set = s.find("faceSets", "faceset_token", text(row, "faceSetToken"));
        if (set != null) {
            set.getAsJsonArray("face_tokens").remove(row.get("faceToken"));
        }
        return Reply.message("人脸信息已删除");
    }
}
