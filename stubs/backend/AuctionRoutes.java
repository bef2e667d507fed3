// Part of the backend stand-in (see BackendServer): auction sessions (groups) and their lots, kept in auction.json;
// a session ends `enddays` days from today at 20:00.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

final class AuctionRoutes {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final JsonObject data;

    private AuctionRoutes(JsonObject data) {
        this.data = data;
    }

    static void register(BackendServer server) {
        AuctionRoutes routes = new AuctionRoutes(server.load("auction.json").getAsJsonObject());
        server.route("/v3/auction/groups.jsp", call -> routes.groups());
    }

    /** The end of a session. */
    static LocalDateTime end(JsonObject group) {
        return LocalDate.now().plusDays(group.get("enddays").getAsInt()).atTime(20, 0);
    }

    private JsonArray items(String gid) {
        JsonArray items = new JsonArray();
        for (JsonElement item : data.getAsJsonArray("items")) {
            if (item.getAsJsonObject().get("gid").getAsString().equals(gid)) {
                items.add(item);
            }
        }
        return items;
    }

    /** The sessions still open, soonest ending first. */
    private Object groups() {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("groups")) {
            JsonObject group = element.getAsJsonObject();
            if (end(group).isAfter(LocalDateTime.now())) {
                JsonObject bean = new JsonObject();
                bean.addProperty("groupId", group.get("gid").getAsString());
                bean.addProperty("groupName", group.get("gname").getAsString());
                bean.addProperty("gdate", end(group).format(TIME));
                bean.addProperty("pic", group.get("pic").getAsString());
                bean.addProperty("countx", String.valueOf(items(group.get("gid").getAsString()).size()));
                list.add(bean);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("error", "0");
        reply.add("grouplist", list);
        return reply;
    }
}
