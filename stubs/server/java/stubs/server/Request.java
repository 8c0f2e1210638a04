// Stand-in for the app's server: one form POST (or GET query) as the handlers see it; any other
// body (the storage uploads: multipart, octet-stream) comes raw with its content type, form empty.
package stubs.server;

import java.util.Map;

public class Request {
    public final String path;
    public final Map<String, String> form;
    public final byte[] body;
    public final String contentType;
    /** The Authorization header (the storage's chunk calls send "UpToken <token>"). */
    public final String authorization;

    public Request(String path, Map<String, String> form) {
        this(path, form, null, null, null);
    }

    public Request(String path, Map<String, String> form, byte[] body, String contentType, String authorization) {
        this.path = path;
        this.form = form;
        this.body = body;
        this.contentType = contentType;
        this.authorization = authorization;
    }

    public String get(String name) {
        return form.get(name);
    }

    /** Whether the form holds a non-empty value of name. */
    public boolean has(String name) {
        String value = form.get(name);
        return value != null && !value.isEmpty();
    }

    /** The session the app sends back in the "sessionID" field. */
    public String session() {
        return form.get("sessionID");
    }
}
