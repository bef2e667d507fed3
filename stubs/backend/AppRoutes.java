// Part of the backend stand-in (see BackendServer): the app's device endpoints: token, cid (with the home's nav
// tabs) and the splash advertising, with the files it points at; the app's release (update check and its APK), the
// grading companies' list, the grading portal's sign-on token, the price-history VIP check and the live auction's
// voice server (the old web shell's live audio).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class AppRoutes {
    /** A blank 1x1 PNG: the advertising art is a placeholder. */
    static final byte[] BLANK_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg==");
    /** token → the cid the device sent (hid) when it asked for the token. */
    private final Map<String, String> tokens = new HashMap<>();
    /** cids handed out (a logged-in member's cid, in the login's sessions, is known too). */
    private final JsonArray cids = new JsonArray();

    static void register(BackendServer server) {
        AppRoutes routes = new AppRoutes();
        server.route("/v3/app/token.jsp", routes::token);
        server.route("/v3/app/cid.jsp", call -> routes.cid(server, call));
        server.route("/v3/app/advertising.jsp", call -> advertising(server));
        server.route("/ads/", call -> adFile(server, call));
        server.route("/v3/app/ver.jsp", call -> release(server));
        server.route("/apk/", call -> apkFile(server, call));
        server.route("/bsciCompany/getBsciCompany", call -> server.data.get("bsci"));
        server.route("/v3/pj/token.jsp", AppRoutes::pjToken);
        server.route("/priceQueryOrder/getUserInfo", call -> vip(server, call));
        server.route("/auction2.json", call -> server.data.get("voice"));
    }

    private Object token(BackendServer.Call call) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, call.param("hid"));
        JsonObject reply = new JsonObject();
        reply.addProperty("token", token);
        return reply;
    }

    private Object cid(BackendServer server, BackendServer.Call call) {
        JsonObject reply = new JsonObject();
        String hid = tokens.get(call.param("token"));
        if (hid == null) {
            reply.addProperty("error", "token无效");
            return reply;
        }
        String cid = hid;
        JsonObject sessions = server.data.getAsJsonObject("sessions");
        if (!cids.contains(new JsonPrimitive(hid)) && (sessions == null || !sessions.has(hid))) {
            cid = "C" + UUID.randomUUID().toString().replace("-", "").substring(0, 15);
            cids.add(cid);
        }
        reply.addProperty("error", "0");
        reply.addProperty("cid", cid);
        JsonObject nav = new JsonObject();
        nav.add("tabs", server.data.get("nav"));
        reply.add("nav", nav);
        return reply;
    }

    /** The advertising that hasn't ended, each with the size of the file it points at. */
    private static Object advertising(BackendServer server) {
        JsonObject ads = server.data.getAsJsonObject("ads");
        JsonArray loadings = new JsonArray();
        String today = LocalDate.now().toString();
        for (JsonElement element : ads.getAsJsonArray("loadings")) {
            JsonObject loading = element.getAsJsonObject().deepCopy();
            if (loading.get("lastdate").getAsString().compareTo(today) >= 0) {
                loading.addProperty("size", String.valueOf(BLANK_PNG.length));
                loadings.add(loading);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("version", ads.get("version").getAsString());
        reply.add("loadings", loadings);
        return reply;
    }

    /** An advertising file: a blank placeholder for each one the advertising names. */
    private static Object adFile(BackendServer server, BackendServer.Call call) {
        for (JsonElement element : server.data.getAsJsonObject("ads").getAsJsonArray("loadings")) {
            if (element.getAsJsonObject().get("res").getAsString().endsWith(call.path)) {
                return BLANK_PNG;
            }
        }
        throw new BackendServer.Status(404, "no file " + call.path);
    }

    /** The release the server offers: its version, where its APK is, what changed, and whether it is required. */
    private static Object release(BackendServer server) {
        JsonObject update = server.data.getAsJsonObject("update");
        String version = update.get("version").getAsString();
        JsonObject reply = new JsonObject();
        reply.addProperty("new_version", version);
        reply.addProperty("apk_file_url", "https://api.coinsite.example/apk/aldenex-" + version + ".apk");
        reply.addProperty("update_log", update.get("log").getAsString());
        reply.addProperty("constraint", update.get("constraint").getAsBoolean());
        return reply;
    }

    /** The APK of the release offered (placeholder bytes: there is no build of the app to hand out). */
    private static Object apkFile(BackendServer server, BackendServer.Call call) {
        String version = server.data.getAsJsonObject("update").get("version").getAsString();
        if (!call.path.equals("/apk/aldenex-" + version + ".apk")) {
            throw new BackendServer.Status(404, "no file " + call.path);
        }
        return BLANK_PNG;
    }

    /** A sign-on token of the grading portal for the device's cid. */
    private static Object pjToken(BackendServer.Call call) {
        JsonObject reply = new JsonObject();
        String cid = call.param("cid");
        if (cid.isEmpty()) {
            reply.addProperty("error", "cid不能为空");
            return reply;
        }
        reply.addProperty("error", "0");
        reply.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        return reply;
    }

    /** Whether the member may see the price history: 200 for the VIP members' cids, 204 otherwise. */
    private static Object vip(BackendServer server, BackendServer.Call call) {
        JsonObject reply = new JsonObject();
        boolean vip = server.data.getAsJsonArray("vips").contains(new JsonPrimitive(call.param("cid")));
        reply.addProperty("code", vip ? 200 : 204);
        return reply;
    }
}
