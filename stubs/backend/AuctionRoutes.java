// Part of the backend stand-in (see BackendServer): auction sessions (groups) and their lots, kept in auction.json;
// a session ends `enddays` days from today at 20:00 and, when it has `startdays`, opens that many days from today at
// 10:00 (before that its lots are "未开拍"). Per member (the `cid` a request carries) the lots keep their followers
// ("fans"), start and end reminders ("alerts", "endalerts") and bids ("bids", "leader"); a bid becomes the current
// price. Also the search endpoints of api.example (hot words, keyword ranking, the query of lots), and the lots' banner
// videos (/Act-ss-mp4-hd/<video>: placeholder bytes for a name a lot's "video" gives).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class AuctionRoutes {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The lots of a page of a session's list. */
    private static final int PAGE_SIZE = 20;
    private static final String NO_LOT = "检查参数是否异常";
    private static final String LOGIN = "-1020:登录已失效，请重新登录";
    private final JsonObject data;

    private AuctionRoutes(JsonObject data) {
        this.data = data;
    }

    static void register(BackendServer server) {
        AuctionRoutes routes = new AuctionRoutes(server.load("auction.json").getAsJsonObject());
        server.route("/v3/auction/groups.jsp", call -> routes.groups());
        server.route("/v3/auction/types.jsp", call -> routes.types());
        server.route("/v3/auction/items.jsp", routes::specialList);
        server.route("/v3/auction/item.jsp", routes::details);
        server.route("/v3/auction/bid.jsp", routes::bid);
        server.route("/v3/auction/fav.jsp", routes::fav);
        server.route("/v3/auction/alert.jsp", call -> routes.alert(call, "alerts", "未开拍", "10108:该拍品已开拍", "favalert"));
        server.route("/v3/auction/end_alert.jsp", call -> routes.alert(call, "endalerts", "拍卖中", "10109:该拍品不在拍卖中", "isAlert"));
        server.route("/v3/auction/group_fav.jsp", routes::groupFav);
        server.route("/priceSearch/getVifHotSearch", call -> routes.hot());
        server.route("/priceSearch/getKeywordRanking", call -> routes.ranking());
        server.route("/priceSearch/solrQueryVif", routes::query);
        server.route("/Act-ss-mp4-hd/", routes::video);
    }

    /** The end of a session. */
    static LocalDateTime end(JsonObject group) {
        return LocalDate.now().plusDays(group.get("enddays").getAsInt()).atTime(20, 0);
    }

    /** The opening of a session that has one. */
    static LocalDateTime start(JsonObject group) {
        return group.has("startdays") ? LocalDate.now().plusDays(group.get("startdays").getAsInt()).atTime(10, 0) : null;
    }

    /** The status of a session's lots. */
    static String status(JsonObject group) {
        LocalDateTime now = LocalDateTime.now();
        if (!end(group).isAfter(now)) {
            return "已结束";
        }
        if (start(group) != null && start(group).isAfter(now)) {
            return "未开拍";
        }
        return "拍卖中";
    }

    /** The bid increment at a price (the app's own table). */
    static long increment(long price) {
        if (price < 1000) {
            return 20;
        } else if (price < 2000) {
            return 50;
        } else if (price < 5000) {
            return 100;
        } else if (price < 10000) {
            return 200;
        } else if (price < 50000) {
            return 500;
        } else if (price < 100000) {
            return 1000;
        }
        return 2000;
    }

    private JsonObject group(String gid) {
        for (JsonElement element : data.getAsJsonArray("groups")) {
            if (element.getAsJsonObject().get("gid").getAsString().equals(gid)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject lot(String itemcode) {
        for (JsonElement element : data.getAsJsonArray("items")) {
            if (element.getAsJsonObject().get("itemcode").getAsString().equals(itemcode)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private List<JsonObject> lots(String gid) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : data.getAsJsonArray("items")) {
            if (item.getAsJsonObject().get("gid").getAsString().equals(gid)) {
                items.add(item.getAsJsonObject());
            }
        }
        return items;
    }

    /** The members (cids) a lot keeps under a key. */
    private static JsonArray members(JsonObject lot, String key) {
        if (!lot.has(key)) {
            lot.add(key, new JsonArray());
        }
        return lot.getAsJsonArray(key);
    }

    private static boolean has(JsonObject lot, String key, String cid) {
        return !cid.isEmpty() && members(lot, key).contains(new JsonPrimitive(cid));
    }

    private static void set(JsonObject lot, String key, String cid, boolean on) {
        JsonArray members = members(lot, key);
        members.remove(new JsonPrimitive(cid));
        if (on) {
            members.add(cid);
        }
    }

    private static long price(JsonObject lot) {
        return Long.parseLong(lot.get("itemcprice").getAsString());
    }

    /** The member's price when the member leads the lot, else 0. */
    private static long leaderPrice(JsonObject lot, String cid) {
        return !cid.isEmpty() && lot.has("leader") && lot.get("leader").getAsString().equals(cid) ? price(lot) : 0;
    }

    /** The member's highest bid when someone else leads, else 0. */
    private static long ownMax(JsonObject lot, String cid) {
        long max = 0;
        if (leaderPrice(lot, cid) == 0) {
            for (JsonElement bid : members(lot, "bids")) {
                if (bid.getAsJsonObject().get("cid").getAsString().equals(cid)) {
                    max = Math.max(max, bid.getAsJsonObject().get("price").getAsLong());
                }
            }
        }
        return max;
    }

    private static int views(JsonObject lot) {
        return lot.has("views") ? lot.get("views").getAsInt() : 0;
    }

    private static JsonObject error(String error) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", error);
        return reply;
    }

    private static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The sessions still open, soonest ending first. */
    private Object groups() {
        List<JsonObject> open = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("groups")) {
            if (end(element.getAsJsonObject()).isAfter(LocalDateTime.now())) {
                open.add(element.getAsJsonObject());
            }
        }
        open.sort(Comparator.comparing(AuctionRoutes::end));
        JsonArray list = new JsonArray();
        for (JsonObject group : open) {
            JsonObject bean = new JsonObject();
            bean.addProperty("groupId", group.get("gid").getAsString());
            bean.addProperty("groupName", group.get("gname").getAsString());
            bean.addProperty("gdate", end(group).format(TIME));
            bean.addProperty("pic", group.get("pic").getAsString());
            bean.addProperty("countx", String.valueOf(lots(group.get("gid").getAsString()).size()));
            list.add(bean);
        }
        JsonObject reply = error("0");
        reply.add("grouplist", list);
        return reply;
    }

    /** The type groups with their subtypes (the key is spelled `gytpe`). */
    private Object types() {
        JsonObject reply = error("0");
        reply.add("gytpe", data.getAsJsonArray("types").deepCopy());
        return reply;
    }

    /** A lot as the session lists show it, for a member. */
    private JsonObject listBean(JsonObject lot, JsonObject group, String cid) {
        String status = status(group);
        JsonObject bean = new JsonObject();
        bean.addProperty("itemcode", lot.get("itemcode").getAsString());
        bean.addProperty("itemname", lot.get("itemname").getAsString());
        bean.addProperty("itemdate", end(group).format(TIME));
        bean.addProperty("itemdesc", lot.get("itemdesc").getAsString());
        bean.addProperty("itemcprice", lot.get("itemcprice").getAsString());
        bean.addProperty("itemsprice", lot.get("itemsprice").getAsString());
        JsonArray pics = lot.getAsJsonArray("pics");
        bean.addProperty("pic", pics.size() > 0 ? pics.get(0).getAsString() : "");
        bean.addProperty("video", lot.get("video").getAsString());
        bean.addProperty("itemlookc", String.valueOf(views(lot)));
        bean.addProperty("isfav", has(lot, "fans", cid) ? "1" : "0");
        bean.addProperty("favalert", has(lot, "未开拍".equals(status) ? "alerts" : "endalerts", cid) ? "1" : "0");
        bean.addProperty("isleaderprice", String.valueOf(leaderPrice(lot, cid)));
        bean.addProperty("status", status);
        bean.addProperty("ins", lot.get("ins").getAsString());
        bean.addProperty("feerate", lot.get("feerate").getAsString());
        bean.addProperty("itembidc", String.valueOf(members(lot, "bids").size()));
        return bean;
    }

    /** The session's head and a page of its lots. */
    private JsonObject sessionPage(JsonObject group, List<JsonObject> lots, String cid, String page) {
        JsonObject reply = error("0");
        reply.addProperty("gid", group.get("gid").getAsString());
        reply.addProperty("gname", group.get("gname").getAsString());
        reply.addProperty("gdate", end(group).format(TIME));
        if (start(group) != null) {
            reply.addProperty("sdate", start(group).format(TIME));
        }
        reply.addProperty("gtotal", String.valueOf(lots.size()));
        int from = (Math.max(number(page, 1), 1) - 1) * PAGE_SIZE;
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(from + PAGE_SIZE, lots.size()); i++) {
            items.add(listBean(lots.get(i), group, cid));
        }
        reply.add("items", items);
        return reply;
    }

    /** A session's lots (items.jsp): filtered by type or subtype, sorted by number (no=1) or by followers (fav=1),
     *  with the session's types and their counts. */
    private Object specialList(BackendServer.Call call) {
        JsonObject group = group(call.param("gid"));
        if (group == null) {
            return error(NO_LOT);
        }
        List<JsonObject> all = lots(group.get("gid").getAsString());
        List<JsonObject> lots = new ArrayList<>();
        String gtype = call.param("gtype");
        for (JsonObject lot : all) {
            if (gtype.isEmpty() || gtype.equals(lot.get("type").getAsString()) || gtype.equals(lot.get("subtype").getAsString())) {
                lots.add(lot);
            }
        }
        Comparator<JsonObject> sort = null;
        if ("1".equals(call.param("no"))) {
            sort = Comparator.comparing(lot -> lot.get("itemcode").getAsString());
        } else if ("1".equals(call.param("fav"))) {
            sort = Comparator.comparingInt(lot -> members(lot, "fans").size());
        }
        if (sort != null) {
            lots.sort("desc".equals(call.param("order")) ? sort.reversed() : sort);
        }
        JsonObject reply = sessionPage(group, lots, call.param("cid"), call.param("pid"));
        JsonArray typecom = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("types")) {
            JsonObject type = element.getAsJsonObject();
            int count = count(all, "type", type.get("typeid").getAsString());
            if (count == 0) {
                continue;
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("gtype", type.get("typeid").getAsString());
            bean.addProperty("typename", type.get("typename").getAsString());
            bean.addProperty("typecount", String.valueOf(count));
            bean.addProperty("typeparent", "0");
            bean.addProperty("typepname", "");
            JsonArray subtypes = new JsonArray();
            for (JsonElement sub : type.getAsJsonArray("subtype")) {
                String id = sub.getAsJsonObject().get("typeid").getAsString();
                int subCount = count(all, "subtype", id);
                if (subCount > 0) {
                    JsonObject subBean = new JsonObject();
                    subBean.addProperty("gtype", id);
                    subBean.addProperty("typename", sub.getAsJsonObject().get("typename").getAsString());
                    subBean.addProperty("typecount", String.valueOf(subCount));
                    subtypes.add(subBean);
                }
            }
            bean.add("subtype", subtypes);
            typecom.add(bean);
        }
        reply.add("typecom", typecom);
        return reply;
    }

    private static int count(List<JsonObject> lots, String key, String id) {
        int count = 0;
        for (JsonObject lot : lots) {
            if (id.equals(lot.get(key).getAsString())) {
                count++;
            }
        }
        return count;
    }

    /** A lot's details (item.jsp) for a member; each look counts as a view. */
    private Object details(BackendServer.Call call) {
        JsonObject lot = lot(call.param("itemcode"));
        if (lot == null) {
            return error(NO_LOT);
        }
        lot.addProperty("views", views(lot) + 1);
        JsonObject group = group(lot.get("gid").getAsString());
        String cid = call.param("cid");
        JsonObject reply = error("0");
        reply.addProperty("gid", group.get("gid").getAsString());
        reply.addProperty("gname", group.get("gname").getAsString());
        reply.addProperty("itemcode", lot.get("itemcode").getAsString());
        reply.addProperty("itemname", lot.get("itemname").getAsString());
        reply.addProperty("itemdate", end(group).format(TIME));
        reply.addProperty("itemdesc", lot.get("itemdesc").getAsString());
        reply.addProperty("itemcprice", lot.get("itemcprice").getAsString());
        reply.addProperty("itemsprice", lot.get("itemsprice").getAsString());
        reply.addProperty("isleaderprice", String.valueOf(leaderPrice(lot, cid)));
        reply.addProperty("midmaxprice", String.valueOf(ownMax(lot, cid)));
        reply.addProperty("ins", lot.get("ins").getAsString());
        reply.addProperty("feerate", lot.get("feerate").getAsString());
        reply.addProperty("status", status(group));
        reply.addProperty("video", lot.get("video").getAsString());
        reply.add("pics", lot.getAsJsonArray("pics").deepCopy());
        return reply;
    }

    /** A bid (bid.jsp): at least the start price when nobody has bid, else the current price plus its increment,
     *  and a whole multiple of the increment at the bid; the bid becomes the current price and its member the
     *  leader. Errors are "code:message". */
    private Object bid(BackendServer.Call call) {
        String cid = call.param("cid");
        if (cid.isEmpty()) {
            return error(LOGIN);
        }
        JsonObject lot = lot(call.param("itemcode"));
        if (lot == null) {
            return error("10105:拍品不存在");
        }
        if ("已结束".equals(status(group(lot.get("gid").getAsString())))) {
            return error("10103:该拍品已结束拍卖");
        }
        String text = call.param("price").trim();
        if (!text.matches("[0-9]{1,12}")) {
            return error("10104:出价金额有误");
        }
        long price = Long.parseLong(text);
        long current = price(lot);
        long min = current == 0 ? Long.parseLong(lot.get("itemsprice").getAsString()) : current + increment(current);
        if (price < min) {
            return error("10101:出价不能低于" + min + "元");
        }
        if (price % increment(price) != 0) {
            return error("10102:出价须为加价幅度" + increment(price) + "元的整数倍");
        }
        JsonObject bid = new JsonObject();
        bid.addProperty("cid", cid);
        bid.addProperty("price", price);
        members(lot, "bids").add(bid);
        lot.addProperty("leader", cid);
        lot.addProperty("itemcprice", String.valueOf(price));
        JsonObject reply = error("0");
        reply.addProperty("itemcode", lot.get("itemcode").getAsString());
        reply.addProperty("itemcprice", String.valueOf(price));
        reply.addProperty("isleaderprice", String.valueOf(price));
        return reply;
    }

    /** Follows (fav=1) or unfollows a lot (fav.jsp). */
    private Object fav(BackendServer.Call call) {
        String cid = call.param("cid");
        if (cid.isEmpty()) {
            return error(LOGIN);
        }
        JsonObject lot = lot(call.param("itemcode"));
        if (lot == null) {
            return error(NO_LOT);
        }
        boolean on = "1".equals(call.param("fav"));
        set(lot, "fans", cid, on);
        JsonObject reply = error("0");
        reply.addProperty("isfav", on ? "1" : "0");
        reply.addProperty("favalert", on ? "关注成功" : "商品已取消关注");
        return reply;
    }

    /** Sets (alert=1) or clears a reminder kept under key, for lots in the given status (alert.jsp: start reminders
     *  of lots not yet open; end_alert.jsp: end reminders of open lots); the reply says the reminder's state. */
    private Object alert(BackendServer.Call call, String key, String status, String wrongStatus, String reply) {
        String cid = call.param("cid");
        if (cid.isEmpty()) {
            return error(LOGIN);
        }
        JsonObject lot = lot(call.param("itemcode"));
        if (lot == null) {
            return error(NO_LOT);
        }
        if (!status.equals(status(group(lot.get("gid").getAsString())))) {
            return error(wrongStatus);
        }
        boolean on = "1".equals(call.param("alert"));
        set(lot, key, cid, on);
        JsonObject answer = error("0");
        answer.addProperty(reply, on ? "1" : "0");
        return answer;
    }

    /** The lots of a session that the member follows (fav=1), or all of them, a page (pid) at a time. */
    private Object groupFav(BackendServer.Call call) {
        String cid = call.param("cid");
        if (cid.isEmpty()) {
            return error(LOGIN);
        }
        JsonObject group = group(call.param("gid"));
        if (group == null) {
            return error(NO_LOT);
        }
        List<JsonObject> lots = new ArrayList<>();
        for (JsonObject lot : lots(group.get("gid").getAsString())) {
            if (!"1".equals(call.param("fav")) || has(lot, "fans", cid)) {
                lots.add(lot);
            }
        }
        return sessionPage(group, lots, cid, call.param("pid"));
    }

    /** The hot search words. */
    private Object hot() {
        JsonArray list = new JsonArray();
        for (JsonElement word : data.getAsJsonArray("hot")) {
            JsonObject bean = new JsonObject();
            bean.addProperty("content", word.getAsString());
            list.add(bean);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.add("data", list);
        return reply;
    }

    /** The ten keywords searched most (solrQueryVif counts them). */
    private Object ranking() {
        List<Map.Entry<String, JsonElement>> keywords = new ArrayList<>(data.getAsJsonObject("keywords").entrySet());
        keywords.sort(Collections.reverseOrder(Comparator.comparingInt(entry -> entry.getValue().getAsInt())));
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.min(10, keywords.size()); i++) {
            list.add(keywords.get(i).getKey());
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.add("data", list);
        return reply;
    }

    /** The query of lots (solrQueryVif): by type or subtype, keyword (name, description, number or type name),
     *  session (groupid), the day the lot ends (startTime..endTime, yyyy-MM-dd), only open lots when
     *  auctionStatus is 1; a page (pageNum, pageSize) with the member's follows; code 204 when the page is empty. */
    private Object query(BackendServer.Call call) {
        String cid = call.param("cid");
        String type = call.param("type");
        String keyword = call.param("gname").trim();
        String groupid = call.param("groupid");
        LocalDate from = day(call.param("startTime"));
        LocalDate to = day(call.param("endTime"));
        if (!keyword.isEmpty()) {
            JsonObject keywords = data.getAsJsonObject("keywords");
            keywords.addProperty(keyword, keywords.has(keyword) ? keywords.get(keyword).getAsInt() + 1 : 1);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("items")) {
            JsonObject lot = element.getAsJsonObject();
            JsonObject group = group(lot.get("gid").getAsString());
            LocalDate day = end(group).toLocalDate();
            if ((type.isEmpty() || type.equals(lot.get("type").getAsString()) || type.equals(lot.get("subtype").getAsString()))
                    && (keyword.isEmpty() || text(lot).contains(keyword))
                    && (groupid.isEmpty() || groupid.equals(lot.get("gid").getAsString()))
                    && (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to))
                    && (!"1".equals(call.param("auctionStatus")) || "拍卖中".equals(status(group)))) {
                found.add(lot);
            }
        }
        int size = Math.max(number(call.param("pageSize"), 60), 1);
        int page = number(call.param("pageNum"), 1);
        int totalPage = (found.size() + size - 1) / size;
        JsonObject reply = new JsonObject();
        JsonArray list = new JsonArray();
        if (page < 1 || page > totalPage) {
            reply.addProperty("code", 204);
            reply.addProperty("msg", "无内容");
        } else {
            reply.addProperty("code", 200);
            reply.addProperty("msg", "成功");
            for (int i = (page - 1) * size; i < Math.min(page * size, found.size()); i++) {
                JsonObject lot = found.get(i);
                JsonObject group = group(lot.get("gid").getAsString());
                long price = price(lot);
                JsonArray pics = lot.getAsJsonArray("pics");
                JsonObject bean = new JsonObject();
                bean.addProperty("gid", lot.get("itemcode").getAsString());
                bean.addProperty("gname", lot.get("itemname").getAsString());
                bean.addProperty("gdate", end(group).format(TIME));
                bean.addProperty("gprice", price == 0 ? lot.get("itemsprice").getAsString() : String.valueOf(price));
                bean.addProperty("gmedia", lot.get("video").getAsString());
                bean.addProperty("pgname", group.get("gname").getAsString() + "<br>" + status(group));
                bean.addProperty("pics", pics.size() > 0 ? "https://img-pic.example/pic/" + pics.get(0).getAsString() : "");
                bean.addProperty("isCollection", has(lot, "fans", cid) ? 1 : 0);
                list.add(bean);
            }
        }
        reply.addProperty("totalPage", totalPage);
        reply.add("data", list);
        return reply;
    }

    /** A lot's banner video. */
    private Object video(BackendServer.Call call) {
        String name = call.path.substring(call.path.lastIndexOf('/') + 1);
        for (JsonElement item : data.getAsJsonArray("items")) {
            if (!name.isEmpty() && item.getAsJsonObject().get("video").getAsString().equals(name)) {
                return ("mp4 " + name).getBytes(StandardCharsets.UTF_8);
            }
        }
        throw new BackendServer.Status(404, "no video " + name);
    }

    /** What a keyword is looked for in: the lot's name, description, number and type names. */
    private String text(JsonObject lot) {
        StringBuilder text = new StringBuilder(lot.get("itemname").getAsString())
                .append(' ').append(lot.get("itemdesc").getAsString())
                .append(' ').append(lot.get("itemcode").getAsString());
        for (JsonElement element : data.getAsJsonArray("types")) {
            JsonObject type = element.getAsJsonObject();
            if (type.get("typeid").getAsString().equals(lot.get("type").getAsString())) {
                text.append(' ').append(type.get("typename").getAsString());
                for (JsonElement sub : type.getAsJsonArray("subtype")) {
                    if (sub.getAsJsonObject().get("typeid").getAsString().equals(lot.get("subtype").getAsString())) {
                        text.append(' ').append(sub.getAsJsonObject().get("typename").getAsString());
                    }
                }
            }
        }
        return text.toString();
    }

    private static LocalDate day(String value) {
        try {
            return value.trim().isEmpty() ? null : LocalDate.parse(value.trim());
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
