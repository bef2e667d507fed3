// Part of the backend stand-in (see BackendServer): custom labels, price history, AI image search, courier uploads.
// Data in tool.json: the OSS keys handed out for activation codes, the price-history series (each gives `count` lots
// of one coin, a week apart from `from` backwards) and the graded coins the image search compares photos against
// (their reference photos are drawn from the seeds, one for the front and one for the back).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

final class ToolRoutes {
    /** At most this many matches are answered by the image search. */
    private static final int MATCHES = 10;
    private final JsonObject data;
    /** cid → its custom labels. */
    private final Map<String, List<JsonObject>> labels = new HashMap<>();
    private int labelIds;
    /** The price-history lots, newest first. */
    private final List<JsonObject> lots = new ArrayList<>();
    /** cid → collected gids, praised gids. */
    private final Map<String, Set<String>> collections = new HashMap<>();
    private final Map<String, Set<String>> praises = new HashMap<>();
    /** Files the couriers' uploads registered (addOssFile). */
    private final List<JsonObject> ossFiles = new ArrayList<>();
    /** Reference photos of the graded coins, by path under /grading. */
    private final Map<String, byte[]> photos = new LinkedHashMap<>();
    /** Images of the searches made, by path (q0/q1 of the records). */
    private final Map<String, byte[]> queryImages = new HashMap<>();
    /** user id → the searches made, oldest first. */
    private final Map<String, List<JsonObject>> records = new HashMap<>();

    private ToolRoutes(JsonObject data) {
        this.data = data;
        for (JsonElement element : data.getAsJsonArray("history")) {
            JsonObject series = element.getAsJsonObject();
            JsonArray grades = series.getAsJsonArray("grades");
            int base = series.get("gid").getAsInt();
            for (int i = 0; i < series.get("count").getAsInt(); i++) {
                JsonObject lot = new JsonObject();
                String gid = String.valueOf(base + i);
                lot.addProperty("gid", gid);
                lot.addProperty("gname", series.get("gname").getAsString());
                lot.addProperty("gcontent", grades.get(i % grades.size()).getAsString());
                lot.addProperty("gdate", LocalDate.parse(series.get("from").getAsString()).minusWeeks(i).toString());
                lot.addProperty("gprice", String.valueOf(series.get("price").getAsInt()
                        + (i * 7919 + base) % series.get("spread").getAsInt()));
                JsonArray pics = new JsonArray();
                pics.add("//img.coinsite.example/history/" + gid + "-1.jpg");
                pics.add("//img.coinsite.example/history/" + gid + "-2.jpg");
                lot.addProperty("pics", pics.toString());
                lots.add(lot);
            }
        }
        lots.sort(Comparator.comparing((JsonObject lot) -> lot.get("gdate").getAsString()).reversed());
        for (JsonElement element : data.getAsJsonArray("catalogue")) {
            JsonObject coin = element.getAsJsonObject();
            JsonArray seeds = coin.getAsJsonArray("seeds");
            for (int side = 0; side < 2; side++) {
                photos.put(photoPath(coin, side), png(drawCoin(seeds.get(side).getAsInt())));
            }
        }
    }

    static void register(BackendServer server) {
        ToolRoutes routes = new ToolRoutes(server.load("tool.json").getAsJsonObject());
        server.route("/userVifLabel/getUserVifLabel", routes::getLabels);
        server.route("/userVifLabel/addUserVifLabel", routes::addLabel);
        server.route("/userVifLabel/delUserVifLabel", routes::delLabel);
        server.route("/priceSearch/solrQueryCoin", routes::queryHistory);
        server.route("/priceSearch/getCoinPicture", routes::coinPicture);
        server.route("/coinCollection/addCollection", call -> routes.mark(routes.collections, call, true));
        server.route("/coinCollection/delCollection", call -> routes.mark(routes.collections, call, false));
        server.route("/coinCollection/addCoinPraise", call -> routes.mark(routes.praises, call, true));
        server.route("/coinCollection/delCoinPraise", call -> routes.mark(routes.praises, call, false));
        server.route("/keyOss/getKeyOssByKey", routes::ossKey);
        server.route("/ossFile/addOssFile", routes::addOssFile);
        server.route("/segmentSearch/segmentSearch", routes::segmentSearch);
        server.route("/segmentSearch/imageSearchUrl", routes::imageSearchUrl);
        server.route("/ai-query-recording/list", routes::searchRecords);
        server.route("/grading/", call -> routes.file(routes.photos, call.path.substring("/grading".length())));
        server.route("/ai-query/", call -> routes.file(routes.queryImages, call.path.substring(1)));
    }

    private static JsonObject code(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    private Object file(Map<String, byte[]> files, String path) {
        byte[] file = files.get(path);
        if (file == null) {
            throw new BackendServer.Status(404, "no file " + path);
        }
        return file;
    }

    // ======================== custom labels ========================

    private Object getLabels(BackendServer.Call call) {
        if (call.param("cid").isEmpty()) {
            return code(400, "cid为空");
        }
        List<JsonObject> list = labels.get(call.param("cid"));
        JsonObject reply = code(list == null || list.isEmpty() ? 204 : 200, "");
        JsonArray array = new JsonArray();
        if (list != null) {
            list.forEach(array::add);
        }
        reply.add("data", array);
        return reply;
    }

    private Object addLabel(BackendServer.Call call) {
        String cid = call.param("cid");
        String name = call.param("label").trim();
        if (cid.isEmpty() || name.isEmpty()) {
            return code(400, "参数错误");
        }
        List<JsonObject> list = labels.computeIfAbsent(cid, key -> new ArrayList<>());
        if (indexOf(list, name) >= 0) {
            return code(409, "标签已存在");
        }
        JsonObject label = new JsonObject();
        label.addProperty("labelId", String.valueOf(++labelIds));
        label.addProperty("labelName", name);
        label.addProperty("labelType", 0);
        label.addProperty("mid", cid);
        list.add(label);
        return code(200, "添加成功");
    }

    private Object delLabel(BackendServer.Call call) {
        List<JsonObject> list = labels.get(call.param("cid"));
        int index = list == null ? -1 : indexOf(list, call.param("label").trim());
        if (index < 0) {
            return code(404, "标签不存在");
        }
        list.remove(index);
        return code(200, "删除成功");
    }

    private static int indexOf(List<JsonObject> list, String name) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).get("labelName").getAsString().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    // ======================== price history ========================

    /** Lots whose name, description or number hold every word of gname, in the price and date range, sorted by
     *  `sort` (gprice/gdate) in the order `sortType` (asc/desc), newest first otherwise; one page of them. */
    private Object queryHistory(BackendServer.Call call) {
        String cid = call.param("cid");
        if (cid.isEmpty()) {
            return code(401, "-1020 登录已失效");
        }
        String[] words = call.param("gname").trim().split("\\s+");
        long low = number(call.param("startingPrice"), 0);
        long high = number(call.param("closingPrice"), Long.MAX_VALUE);
        String from = call.param("startTime");
        String to = call.param("endTime");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject lot : lots) {
            String text = lot.get("gname").getAsString() + " " + lot.get("gcontent").getAsString();
            boolean match = true;
            for (String word : words) {
                match &= word.isEmpty() || text.contains(word) || lot.get("gid").getAsString().equals(word);
            }
            long price = Long.parseLong(lot.get("gprice").getAsString());
            String date = lot.get("gdate").getAsString();
            if (match && price >= low && price <= high && (from.isEmpty() || date.compareTo(from) >= 0)
                    && (to.isEmpty() || date.compareTo(to) <= 0)) {
                found.add(lot);
            }
        }
        String sort = call.param("sort");
        if ("gprice".equals(sort) || "gdate".equals(sort)) {
            Comparator<JsonObject> order = "gprice".equals(sort)
                    ? Comparator.comparingLong(lot -> Long.parseLong(lot.get("gprice").getAsString()))
                    : Comparator.comparing(lot -> lot.get("gdate").getAsString());
            found.sort("desc".equals(call.param("sortType")) ? order.reversed() : order);
        }
        if (found.isEmpty()) {
            JsonObject reply = code(204, "没有找到相关记录");
            reply.addProperty("totalPage", 0);
            reply.add("data", new JsonArray());
            return reply;
        }
        int size = (int) Math.max(1, number(call.param("pageSize"), 48));
        int page = (int) Math.max(1, number(call.param("pageNum"), 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            JsonObject lot = found.get(i).deepCopy();
            String gid = lot.get("gid").getAsString();
            lot.addProperty("isCollection", collections.getOrDefault(cid, Set.of()).contains(gid) ? 1 : 0);
            lot.addProperty("isPraise", praises.getOrDefault(cid, Set.of()).contains(gid) ? 1 : 0);
            list.add(lot);
        }
        JsonObject reply = code(200, "成功");
        reply.addProperty("totalPage", (found.size() + size - 1) / size);
        reply.add("data", list);
        return reply;
    }

    private static long number(String value, long otherwise) {
        try {
            return value.trim().isEmpty() ? otherwise : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private JsonObject lot(String gid) {
        for (JsonObject lot : lots) {
            if (lot.get("gid").getAsString().equals(gid)) {
                return lot;
            }
        }
        return null;
    }

    /** Collects/praises (or takes it back) a lot for the cid. */
    private Object mark(Map<String, Set<String>> marks, BackendServer.Call call, boolean add) {
        String cid = call.param("cid");
        String gid = call.param("gid");
        if (cid.isEmpty()) {
            return code(401, "-1020 登录已失效");
        }
        if (lot(gid) == null) {
            return code(404, "拍品不存在");
        }
        Set<String> set = marks.computeIfAbsent(cid, key -> new HashSet<>());
        if (add) {
            set.add(gid);
        } else {
            set.remove(gid);
        }
        return code(200, "成功");
    }

    /** The photos of a lot (names under the image host's /pic/). */
    private Object coinPicture(BackendServer.Call call) {
        JsonObject lot = lot(call.param("gid"));
        JsonObject reply = new JsonObject();
        if (lot == null) {
            reply.addProperty("error", 1);
            reply.addProperty("ISERROR", 1);
            return reply;
        }
        String gid = lot.get("gid").getAsString();
        JsonArray pics = new JsonArray();
        pics.add(gid + "-1.jpg");
        pics.add(gid + "-2.jpg");
        LocalDate date = LocalDate.parse(lot.get("gdate").getAsString());
        reply.addProperty("error", 0);
        reply.addProperty("ISERROR", 0);
        reply.addProperty("TREND_GOODS_ID", gid);
        reply.addProperty("TRG_NAME", lot.get("gname").getAsString());
        reply.addProperty("TRG_PRICE", Integer.parseInt(lot.get("gprice").getAsString()));
        reply.addProperty("TRG_DATE", date.getYear() + "年" + date.getMonthValue() + "月" + date.getDayOfMonth() + "日");
        reply.addProperty("TRG_PICS", pics.toString());
        return reply;
    }

    // ======================== courier uploads ========================

    /** The activation code's entry, if it is known and not expired. */
    private JsonObject validKey(String key) {
        for (JsonElement element : data.getAsJsonArray("ossKeys")) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("key").getAsString().equals(key)
                    && !LocalDate.parse(entry.get("expires").getAsString()).isBefore(LocalDate.now())) {
                return entry;
            }
        }
        return null;
    }

    /** The OSS keys for an activation code. */
    private Object ossKey(BackendServer.Call call) {
        JsonObject entry = validKey(call.param("key").trim());
        if (entry == null) {
            return code(400, "激活码无效或已过期");
        }
        JsonObject reply = code(200, "成功");
        JsonObject keys = new JsonObject();
        for (String name : new String[]{"accessKeyId", "accessKeySecret", "bucketName", "endpoint"}) {
            keys.add(name, entry.get(name));
        }
        reply.add("data", keys);
        return reply;
    }

    /** Registers uploaded files: each needs a valid activation code (400 = 邀请码失效) and its object in the store. */
    private Object addOssFile(BackendServer.Call call) {
        JsonArray files = call.json().getAsJsonArray();
        for (JsonElement element : files) {
            JsonObject file = element.getAsJsonObject();
            if (validKey(file.get("activationCode").getAsString()) == null) {
                return code(400, "邀请码失效");
            }
            String path = URI.create(file.get("fileUrl").getAsString()).getRawPath();
            if (UploadRoutes.stored(path) == null) {
                return code(404, "文件不存在：" + file.get("fileName").getAsString());
            }
        }
        for (JsonElement element : files) {
            JsonObject file = element.getAsJsonObject().deepCopy();
            file.addProperty("time", LocalDateTime.now().format(AuctionRoutes.TIME));
            ossFiles.add(file);
        }
        return code(200, "成功");
    }

    // ======================== AI image search ========================

    private static String photoPath(JsonObject coin, int side) {
        return "/" + coin.get("ordernum").getAsString() + (side == 0 ? "-a" : "-b") + ".png";
    }

    /** A reference photo: a coin on a light ground, with the marks the seed gives. */
    private static BufferedImage drawCoin(int seed) {
        Random random = new Random(seed);
        BufferedImage image = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(236, 236, 230));
        g.fillRect(0, 0, 160, 160);
        g.setColor(new Color(150 + random.nextInt(80), 120 + random.nextInt(80), 60 + random.nextInt(80)));
        g.fillOval(10, 10, 140, 140);
        for (int i = 0; i < 8; i++) {
            g.setColor(new Color(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            int x = 25 + random.nextInt(80);
            int y = 25 + random.nextInt(80);
            int w = 12 + random.nextInt(40);
            int h = 12 + random.nextInt(40);
            if (random.nextBoolean()) {
                g.fillOval(x, y, w, h);
            } else {
                g.fillRect(x, y, w, h);
            }
        }
        g.dispose();
        return image;
    }

    private static byte[] png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BufferedImage decode(byte[] bytes) {
        try {
            return bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }

    /** The mean brightness of each cell of a w×h grid laid over the image. */
    private static double[][] cells(BufferedImage image, int w, int h) {
        double[][] sum = new double[h][w];
        int[][] count = new int[h][w];
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                int cy = y * h / image.getHeight();
                int cx = x * w / image.getWidth();
                sum[cy][cx] += 0.299 * (rgb >> 16 & 0xff) + 0.587 * (rgb >> 8 & 0xff) + 0.114 * (rgb & 0xff);
                count[cy][cx]++;
            }
        }
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                sum[y][x] /= Math.max(1, count[y][x]);
            }
        }
        return sum;
    }

    /** Whether the image shows something at all (not one even surface). */
    private static boolean showsObject(BufferedImage image) {
        double[][] cells = cells(image, 32, 32);
        double mean = 0;
        double square = 0;
        for (double[] row : cells) {
            for (double value : row) {
                mean += value / 1024;
                square += value * value / 1024;
            }
        }
        return Math.sqrt(Math.max(0, square - mean * mean)) > 6;
    }

    /** A difference hash: for each cell of a 17×16 grid laid over the image, whether it is clearly brighter (1) or
     *  darker (-1) than its right-hand neighbour, or alike (0); it survives scaling and re-encoding. */
    private static int[] hash(BufferedImage image) {
        double[][] cells = cells(image, 17, 16);
        int[] signs = new int[256];
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                double step = cells[y][x] - cells[y][x + 1];
                signs[y * 16 + x] = step > 4 ? 1 : step < -4 ? -1 : 0;
            }
        }
        return signs;
    }

    /** The share of the steps either image shows that both show alike. */
    private static double similarity(int[] a, int[] b) {
        int steps = 0;
        int same = 0;
        for (int i = 0; i < a.length; i++) {
            if (a[i] != 0 || b[i] != 0) {
                steps++;
                same += a[i] == b[i] ? 1 : 0;
            }
        }
        return steps == 0 ? 1 : (double) same / steps;
    }

    /** Compares the two photos (front, back) with each graded coin's; the best `MATCHES` at or above minScore. */
    private JsonObject search(BufferedImage front, BufferedImage back, double minScore) {
        if (!showsObject(front) || !showsObject(back)) {
            return code(500, "未识别到钱币，请将钱币放在画面中央重新拍摄");
        }
        int[] frontHash = hash(front);
        int[] backHash = hash(back);
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("catalogue")) {
            JsonObject coin = element.getAsJsonObject();
            double score = (similarity(frontHash, hash(decode(photos.get(photoPath(coin, 0)))))
                    + similarity(backHash, hash(decode(photos.get(photoPath(coin, 1)))))) / 2;
            score = Math.round(score * 100) / 100.0;
            if (score >= minScore) {
                JsonObject brief = new JsonObject();
                for (String name : new String[]{"cname", "ordernum", "type", "boxType", "cistrue"}) {
                    brief.add(name, coin.get(name));
                }
                brief.addProperty("photo", photoPath(coin, 0) + "," + photoPath(coin, 1));
                JsonObject match = new JsonObject();
                match.addProperty("score", score);
                match.addProperty("brief", brief.toString());
                matches.add(match);
            }
        }
        matches.sort(Comparator.comparingDouble((JsonObject match) -> match.get("score").getAsDouble()).reversed());
        JsonArray list = new JsonArray();
        matches.stream().limit(MATCHES).forEach(list::add);
        JsonObject reply = code(200, "成功");
        reply.add("data", list);
        return reply;
    }

    private static double score(Map<String, List<byte[]>> parts) {
        List<byte[]> score = parts.get("score");
        try {
            return score == null ? 0 : Double.parseDouble(new String(score.get(0), StandardCharsets.UTF_8).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Multipart images (front, back), score (least score answered) and id (the user): the matches; the search is
     *  kept in the user's records. */
    private Object segmentSearch(BackendServer.Call call) {
        Map<String, List<byte[]>> parts = multipart(call);
        List<byte[]> images = parts.getOrDefault("images", List.of());
        if (images.size() != 2) {
            return code(400, "请上传正反两张图片");
        }
        BufferedImage front = decode(images.get(0));
        BufferedImage back = decode(images.get(1));
        if (front == null || back == null) {
            return code(400, "图片无法识别，请重新上传");
        }
        JsonObject reply = search(front, back, score(parts));
        if (reply.get("code").getAsInt() == 200) {
            String uid = parts.containsKey("id") ? new String(parts.get("id").get(0), StandardCharsets.UTF_8) : "";
            List<JsonObject> list = records.computeIfAbsent(uid, key -> new ArrayList<>());
            JsonObject record = new JsonObject();
            record.addProperty("createTime", LocalDateTime.now().format(AuctionRoutes.TIME));
            for (int side = 0; side < 2; side++) {
                String path = "ai-query/" + (queryImages.size() / 2 + 1) + "-" + side + ".jpg";
                queryImages.put(path, images.get(side));
                record.addProperty("q" + side, path);
            }
            list.add(record);
        }
        return reply;
    }

    /** Multipart p0, p1 (urls of a search's images), score, id: the search made again. */
    private Object imageSearchUrl(BackendServer.Call call) {
        Map<String, List<byte[]>> parts = multipart(call);
        BufferedImage[] images = new BufferedImage[2];
        for (int side = 0; side < 2; side++) {
            List<byte[]> url = parts.get("p" + side);
            String path = url == null ? "" : URI.create(new String(url.get(0), StandardCharsets.UTF_8).trim()).getRawPath();
            images[side] = decode(queryImages.get(path.startsWith("/") ? path.substring(1) : path));
            if (images[side] == null) {
                return code(404, "图片已失效，请重新拍摄");
            }
        }
        return search(images[0], images[1], score(parts));
    }

    /** JSON {uid}: the user's searches, newest first. */
    private Object searchRecords(BackendServer.Call call) {
        JsonElement uid = call.json().getAsJsonObject().get("uid");
        List<JsonObject> list = records.getOrDefault(uid == null ? "" : uid.getAsString(), List.of());
        JsonArray array = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            array.add(list.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("records", array);
        JsonObject reply = code(200, "成功");
        reply.add("data", page);
        return reply;
    }

    /** The parts of a multipart/form-data body by name, in order. */
    private static Map<String, List<byte[]>> multipart(BackendServer.Call call) {
        Map<String, List<byte[]>> parts = new HashMap<>();
        int at = call.contentType.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String boundaryText = call.contentType.substring(at + "boundary=".length()).replace("\"", "").trim();
        byte[] boundary = ("--" + boundaryText).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = call.body;
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headerStart = start + boundary.length + 2;
            int next = indexOf(body, boundary, headerStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            if (headerEnd > 0 && headerEnd < next) {
                String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
                String name = null;
                for (String line : headers.split("\r\n")) {
                    int n = line.toLowerCase(Locale.ROOT).startsWith("content-disposition") ? line.indexOf("; name=\"") : -1;
                    if (n >= 0) {
                        name = line.substring(n + 8, line.indexOf('"', n + 8));
                    }
                }
                byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
                if (name != null) {
                    parts.computeIfAbsent(name, key -> new ArrayList<>()).add(content);
                }
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
