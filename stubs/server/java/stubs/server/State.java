// Stand-in for the app's server (not the real one): its state, a few tables of JSON rows seeded
// from stubs/server/seed.json, the stored files seeded from stubs/server/files/ beside it, plus
// sessions and the verification codes it "sends".
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

public class State {

    /** Table name -> rows, as in the seed file (every top-level array is a table). */
    public final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** Session id -> userID. */
    public final Map<String, Integer> sessions = new HashMap<>();
    /** Mobile -> last code sent ("verifyCodeType:code"), readable as a user reads an SMS. */
    public final Map<String, String> verifyCodes = new HashMap<>();
    /** Storage key -> the bytes of the file uploaded under it (QiniuHandlers); seeded from files/. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** Where the files are served (StandInServer.filesUrl(), set when it starts). */
    public String filesUrl;
    /** Context id -> the bytes of a block being put in chunks, until the file is made of them. */
    public final Map<String, byte[]> blocks = new HashMap<>();
    private int nextId = 1000;

    public static State load(Path seed) throws IOException {
        State state;
        try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            state = fromJson(JsonParser.parseReader(reader).getAsJsonObject());
        }
        Path dir = seed.resolveSibling("files");
        try (Stream<Path> paths = Files.walk(dir)) {
            for (Path file : (Iterable<Path>) paths.filter(Files::isRegularFile)::iterator) {
                state.files.put(dir.relativize(file).toString(), Files.readAllBytes(file));
            }
        }
        return state;
    }

    public static State fromJson(JsonObject seed) {
        State state = new State();
        for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
            List<JsonObject> rows = state.table(table.getKey());
            for (JsonElement row : table.getValue().getAsJsonArray()) {
                rows.add(row.getAsJsonObject());
            }
        }
        return state;
    }

    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** First row of the table whose field, read as text, equals value; null if none. */
    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (value != null && row.has(field) && !row.get(field).isJsonNull()
                    && value.equals(row.get(field).getAsString())) {
                return row;
            }
        }
        return null;
    }

    public synchronized List<JsonObject> findAll(String table, String field, String value) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (value != null && row.has(field) && !row.get(field).isJsonNull()
                    && value.equals(row.get(field).getAsString())) {
                result.add(row);
            }
        }
        return result;
    }

    /** A row's field as text; null when the row or the field is missing or JSON null. */
    public static String text(JsonObject row, String field) {
        return row != null && row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : null;
    }

    /** A stored file's key as the full address it is served at; any other value as it is. */
    public synchronized String address(String value) {
        return files.containsKey(value) ? filesUrl + "/" + value : value;
    }

    public synchronized int newId() {
        return nextId++;
    }

    public synchronized String openSession(int userID) {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, userID);
        return id;
    }

    /** The user row of a session id, or null when the session is unknown or ended. */
    public synchronized JsonObject sessionUser(String sessionID) {
        Integer userID = sessionID == null ? null : sessions.get(sessionID);
        return userID == null ? null : find("users", "userID", userID.toString());
    }
}
