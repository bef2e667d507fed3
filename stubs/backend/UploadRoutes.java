// Part of the backend stand-in (see BackendServer): the OSS object store (the app's OSS SDK puts objects to the
// endpoint that the token replies name; the tests' proxy setting brings those plain-http requests here), OSS tokens
// and upload notices.
package backend;

import java.util.HashMap;
import java.util.Map;

final class UploadRoutes {
    /** Stored objects by path. */
    private static final Map<String, byte[]> objects = new HashMap<>();

    static void register(BackendServer server) {
        UploadRoutes routes = new UploadRoutes();
        server.route("/", routes::object);
    }

    /** The object stored under a path, or null (for the other areas of the stand-in). */
    static byte[] stored(String path) {
        return objects.get(path);
    }

    /** PUT stores an object, GET reads it back. */
    private Object object(BackendServer.Call call) {
        if ("PUT".equals(call.method)) {
            objects.put(call.path, call.body);
            return "";
        }
        byte[] object = objects.get(call.path);
        if (object == null) {
            throw new BackendServer.Status(404, "no route or object for " + call.method + " " + call.host + call.path);
        }
        return object;
    }
}
