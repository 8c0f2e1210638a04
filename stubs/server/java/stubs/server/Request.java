// Stand-in for the app's server: one form POST (or GET query) as the handlers see it.
package stubs.server;

import java.util.HashMap;
import java.util.Map;

public class Request {
    public final String path;
    public final Map<String, String> form;
    /** The files of a multipart POST, by part name (the face service's "image_file"). */
    public final Map<String, byte[]> files;

    public Request(String path, Map<String, String> form) {
        this(path, form, new HashMap<>());
    }

    public Request(String path, Map<String, String> form, Map<String, byte[]> files) {
        this.path = path;
        this.form = form;
        this.files = files;
    }

    public String get(String name) {
        return form.get(name);
    }

    /** The session the app sends back in the "sessionID" field. */
    public String session() {
        return form.get("sessionID");
    }
}
