// Stand-in for the app's server and for the Qiniu storage service it hands uploads to (neither can
// be had here): SevenCowApi's token call signs an upload policy (scope, deadline) with this
// server's own secret. The SDK's uploads (the setting fiveto.qiniu points it here) are checked
// against that signature and deadline: a form upload (multipart POST to "/"), or for files over the
// put threshold blocks put in chunks (/mkblk/<size>, /bput/<ctx>/<offset>, each answered with the
// context, offset and the chunk's crc32) and joined by /mkfile/<size>/key/<base64>/x:<name>/<base64>.
// The file is kept in State.files under its key (its hash when it has none) and answered as the SDK
// reads it: status 200, an X-Reqid header, a JSON body with key, hash and the x: variables sent.
// Stored files are served under /files/ (the app saves fiveto.qn_url + "/" + key, or "//" + key).
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class QiniuHandlers {

    static final String ACCESS_KEY = "stand-in";
    static final String BUCKET = "fiveto";
    /** The path the stored files are served under. */
    static final String FILES = "/files";
    private static final byte[] secret = new byte[20];

    static {
        new SecureRandom().nextBytes(secret);
    }

    static void register(StandInServer server) {
        server.handle("/nursery/Qiniu/getQiniuToken", QiniuHandlers::getQiniuToken);
        server.handle("/", QiniuHandlers::upload);
        server.handle("/mkblk/", QiniuHandlers::putChunk);
        server.handle("/bput/", QiniuHandlers::putChunk);
        server.handle("/mkfile/", QiniuHandlers::makeFile);
        server.handle(FILES + "/", QiniuHandlers::download);
    }

    private static Reply getQiniuToken(Request r, State s) {
        if (s.sessionUser(r.session()) == null) {
            return Reply.sessionEnded();
        }
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", BUCKET);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = base64(policy.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject data = new JsonObject();
        data.addProperty("uptoken", ACCESS_KEY + ":" + base64(sign(encoded)) + ":" + encoded);
        return Reply.ok(data);
    }

    private static Reply upload(Request r, State s) {
        Map<String, byte[]> parts = multipart(r);
        Reply refused = checkToken(text(parts.get("token")));
        if (refused != null) {
            return refused;
        }
        byte[] file = parts.get("file");
        if (file == null) {
            return error(400, "file is missing");
        }
        Map<String, String> variables = new LinkedHashMap<>();
        for (Map.Entry<String, byte[]> part : parts.entrySet()) {
            if (part.getKey().startsWith("x:")) {
                variables.put(part.getKey(), text(part.getValue()));
            }
        }
        return store(s, parts.containsKey("key") ? text(parts.get("key")) : null, file, variables);
    }

    /** The stored file whose key follows /files/ (slashes before it aside), typed by its name; 404 for none. */
    private static Reply download(Request r, State s) {
        String key = r.path.substring(FILES.length()).replaceFirst("^/+", "");
        byte[] file = s.files.get(key);
        if (file == null) {
            return error(404, "no such file: " + key);
        }
        String type = URLConnection.guessContentTypeFromName(key);
        Reply reply = new Reply();
        reply.file = file;
        reply.headers.put("Content-Type", type == null ? "application/octet-stream" : type);
        return reply;
    }

    /** /mkblk/&lt;size&gt; starts a block with its first chunk; /bput/&lt;ctx&gt;/&lt;offset&gt; adds the next. */
    private static Reply putChunk(Request r, State s) {
        Reply refused = checkToken(r.authorization == null ? null : r.authorization.replaceFirst("^UpToken ", ""));
        if (refused != null) {
            return refused;
        }
        String[] segments = r.path.split("/");
        String ctx;
        byte[] block;
        if (segments[1].equals("mkblk")) {
            ctx = UUID.randomUUID().toString().replace("-", "");
            block = r.body;
        } else {
            byte[] before = s.blocks.remove(segments[2]);
            if (before == null || before.length != Long.parseLong(segments[3])) {
                return error(400, "no such block or offset");
            }
            ctx = segments[2];
            block = Arrays.copyOf(before, before.length + r.body.length);
            System.arraycopy(r.body, 0, block, before.length, r.body.length);
        }
        s.blocks.put(ctx, block);
        CRC32 crc = new CRC32();
        crc.update(r.body);
        Reply reply = new Reply();
        reply.body.addProperty("ctx", ctx);
        reply.body.addProperty("offset", block.length);
        reply.body.addProperty("crc32", crc.getValue());
        reply.headers.put("X-Reqid", UUID.randomUUID().toString());
        return reply;
    }

    /** /mkfile/&lt;size&gt;/&lt;name&gt;/&lt;base64 value&gt;...: the file made of the blocks whose contexts are the body. */
    private static Reply makeFile(Request r, State s) {
        Reply refused = checkToken(r.authorization == null ? null : r.authorization.replaceFirst("^UpToken ", ""));
        if (refused != null) {
            return refused;
        }
        String[] segments = r.path.split("/", -1);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        for (String ctx : text(r.body).split(",")) {
            byte[] block = s.blocks.remove(ctx);
            if (block == null) {
                return error(400, "no such block");
            }
            file.write(block, 0, block.length);
        }
        if (file.size() != Long.parseLong(segments[2])) {
            return error(400, "size differs");
        }
        String key = null;
        Map<String, String> variables = new LinkedHashMap<>();
        for (int i = 3; i + 1 < segments.length; i += 2) {
            String value = text(Base64.getUrlDecoder().decode(segments[i + 1]));
            if (segments[i].equals("key")) {
                key = value;
            } else if (segments[i].startsWith("x:")) {
                variables.put(segments[i], value);
            }
        }
        return store(s, key, file.toByteArray(), variables);
    }

    /** Null when the token is this server's and in date, else the refusal. */
    private static Reply checkToken(String token) {
        String[] fields = token == null ? new String[0] : token.split(":");
        if (fields.length != 3 || !fields[0].equals(ACCESS_KEY) || !fields[1].equals(base64(sign(fields[2])))) {
            return error(401, "bad token");
        }
        JsonObject policy = JsonParser.parseString(
                new String(Base64.getUrlDecoder().decode(fields[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            return error(401, "token out of date");
        }
        return null;
    }

    private static Reply store(State s, String key, byte[] file, Map<String, String> variables) {
        String hash = sha1(file);
        if (key == null) {
            key = hash;
        }
        s.files.put(key, file);
        Reply reply = new Reply();
        reply.body.addProperty("key", key);
        reply.body.addProperty("hash", hash);
        variables.forEach(reply.body::addProperty);
        reply.headers.put("X-Reqid", UUID.randomUUID().toString());
        return reply;
    }

    private static Reply error(int status, String message) {
        Reply reply = new Reply();
        reply.status = status;
        reply.body.addProperty("error", message);
        reply.headers.put("X-Reqid", UUID.randomUUID().toString());
        return reply;
    }

    /** The parts of a multipart/form-data body by field name (each part's content, raw). */
    static Map<String, byte[]> multipart(Request r) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        if (r.contentType == null || !r.contentType.contains("boundary=")) {
            return parts;
        }
        String boundary = r.contentType.substring(r.contentType.indexOf("boundary=") + 9).replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(r.body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(r.body, delimiter, headersStart);
            int headersEnd = indexOf(r.body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(r.body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                parts.put(name, Arrays.copyOfRange(r.body, headersEnd + 4, next - 2));
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String text(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    private static byte[] sign(String encodedPolicy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha1(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
