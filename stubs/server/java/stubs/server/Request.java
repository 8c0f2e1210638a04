// Stand-in for the app's server: one form POST (or GET query) as the handlers see it.
package stubs.server;

import java.util.Map;

public class Request {
    public final String path;
    public final Map<String, String> form;

    public Request(String path, Map<String, String> form) {
        this.path = path;
        this.form = form;
    }

    public String get(String name) {
        return form.get(name);
    }

    /** The session the app sends back in the "sessionID" field. */
    public String session() {
        return form.get("sessionID");
    }
}
