// Part of the backend stand-in (see BackendServer): the OSS object store (the app's OSS SDK puts objects to the
// endpoint that the token replies name; the tests' proxy setting brings those plain-http requests here), OSS tokens
// and upload notices (upload.json: endpoint, bucket, token lifetime, the folder and file types of each business).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class UploadRoutes {
    /** Stored objects by path. */
    private static final Map<String, byte[]> objects = new HashMap<>();
    /** AccessKeyId → the token issued with it (cid, yewu, dir, Expiration). */
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final JsonObject data;

    private UploadRoutes(JsonObject data) {
        this.data = data;
    }

    static void register(BackendServer server) {
        UploadRoutes routes = new UploadRoutes(server.load("upload.json").getAsJsonObject());
        server.route("/", routes::object);
        server.route("/v3/oss/token.jsp", routes::token);
        server.route("/v3/oss/uploaded.jsp", routes::uploaded);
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

    /** STS keys for the cid's uploads of a business: the folder under which its objects go, and the file types. */
    private Object token(BackendServer.Call call) {
        JsonObject reply = new JsonObject();
        String cid = call.param("cid");
        if (cid.isEmpty()) {
            reply.addProperty("error", "-1020 请先登录");
            return reply;
        }
        String yewu = call.param("yewu");
        JsonObject businesses = data.getAsJsonObject("business");
        JsonObject business = businesses.has(yewu) ? businesses.getAsJsonObject(yewu) : businesses.getAsJsonObject("");
        String id = UUID.randomUUID().toString().replace("-", "");
        String expiration = Instant.now().plus(data.get("minutes").getAsLong(), ChronoUnit.MINUTES)
                .truncatedTo(ChronoUnit.SECONDS).toString();
        JsonObject token = new JsonObject();
        token.addProperty("cid", cid);
        token.addProperty("yewu", yewu);
        token.addProperty("dir", business.get("dir").getAsString() + "/" + cid);
        token.addProperty("Expiration", expiration);
        tokens.put("STS." + id.substring(0, 16), token);

        reply.addProperty("error", "0");
        reply.addProperty("AccessKeyId", "STS." + id.substring(0, 16));
        reply.addProperty("AccessKeySecret", id.substring(16));
        reply.addProperty("SecurityToken", UUID.randomUUID().toString());
        reply.addProperty("Expiration", expiration);
        reply.addProperty("RequestId", id.substring(0, 24).toUpperCase());
        reply.addProperty("dir", token.get("dir").getAsString());
        reply.addProperty("host", data.get("endpoint").getAsString());
        reply.addProperty("ossname", data.get("bucket").getAsString());
        reply.addProperty("filetype", business.get("filetype").getAsString());
        return reply;
    }

    /** The notice after the app put files with a token's keys: each file must be in the store; they're recorded and
     *  their paths returned. */
    private Object uploaded(BackendServer.Call call) {
        JsonObject reply = new JsonObject();
        JsonObject token = tokens.get(call.param("AccessKeyId"));
        if (token == null || Instant.parse(token.get("Expiration").getAsString()).isBefore(Instant.now())) {
            reply.addProperty("error", "上传凭证无效");
            return reply;
        }
        JsonArray files;
        try {
            files = JsonParser.parseString(call.param("file")).getAsJsonArray();
        } catch (RuntimeException e) {
            files = new JsonArray();
        }
        JsonArray urls = new JsonArray();
        for (JsonElement file : files) {
            String path = "/" + file.getAsString();
            if (!objects.containsKey(path)) {
                reply.addProperty("error", "文件不存在：" + file.getAsString());
                return reply;
            }
            urls.add(path);
        }
        if (urls.size() == 0) {
            reply.addProperty("error", "没有上传的文件");
            return reply;
        }
        JsonObject record = new JsonObject();
        record.addProperty("cid", token.get("cid").getAsString());
        record.addProperty("yewu", call.param("yewu"));
        record.add("files", urls);
        data.getAsJsonArray("uploads").add(record);
        reply.addProperty("error", "0");
        reply.add("url", urls);
        return reply;
    }
}
