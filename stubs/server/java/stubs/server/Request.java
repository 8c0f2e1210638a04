// Stand-in for the app's server: one form POST (or GET query) as the handlers see it; a multipart
// POST (the storage upload) comes as its raw body and content type, its form left empty.
package stubs.server;

import java.util.Map;

public class Request {
    public final String path;
    public final Map<String, String> form;
    public final byte[] body;
    public final String contentType;

    public Request(String path, Map<String, String> form) {
        this(path, form, null, null);
    }

    public Request(String path, Map<String, String> form, byte[] body, String contentType) {
        this.path = path;
        this.form = form;
        this.body = body;
        this.contentType = contentType;
    }

    public String get(String name) {
        return form.get(name);
    }

    /** The session the app sends back in the "sessionID" field. */
    public String session() {
        return form.get("sessionID");
    }
}
