/*
 * Stand-in for the app's backend server, which can't be had: a small working replacement that
 * answers the hosts app.shop.example, app.service.example and images.shop.example (pointed at
 * 127.0.0.1 by stubs/hosts) on 127.0.0.1 port 80. It keeps its state in memory, starting from
 * stubs/server/seed.json, and speaks the app's protocol: module requests
 * (/xiaoyouapp/module.s?module=..&viewid=..), user requests (/xiaoyouapp/xiaoyou.s?method=..),
 * app update, pay sign and form code, uploads and downloads of images (/is/file.s) and the
 * update file. Replies are JSON objects with a numeric "code" (200 success, 100 bad session)
 * and a "msg" on failure. SMS codes are printed to the log instead of being sent.
 * Start: java -cp <classes>:<gson jar> server.StubServer [port]; tests call StubServer.start().
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public class StubServer {

    static final String IMAGE_URL = "http://images.shop.example/is/file.s?id=";
    static final long DEADLINE_MS = 7L * 24 * 3600 * 1000;   // a new product can be bought for a week
    static final long FORM_CODE_MS = 30L * 60 * 1000;        // a form code is good for half an hour
    // PayOrder status: 0 draft, 1 payed, 2 delivery, 3 done, 4 cancel, 5 delete, 6 refund audit, 7 refund ok, 8 refund rejected
    static final int DRAFT = 0, PAYED = 1, DELIVERY = 2, DONE = 3, CANCEL = 4, DELETE = 5, REFUND_AUDIT = 6, REFUND_OK = 7, REFUND_REJECT = 8;

    static HttpServer http;
    static JsonObject db;
    static long nextId;
    static final Map<String, String> validCodes = new ConcurrentHashMap<>();   // mobile|type -> SMS code
    static final Map<String, Long> sessions = new ConcurrentHashMap<>();       // session code -> userId
    static final Map<String, String> formCodes = new ConcurrentHashMap<>();    // digestId -> userId|ts
    static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    static final Map<String, String> fileTypes = new ConcurrentHashMap<>();
    static final SecureRandom random = new SecureRandom();
    static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    static final String signKey = token();                                     // the server's key for pay signs

    public static void main(String[] args) throws Exception {
        if (!start(args.length > 0 ? Integer.parseInt(args[0]) : 80)) {
            System.exit(1);
        }
        Thread.currentThread().join();
    }

    /** Starts the server on port 80 once per JVM; returns at once when it is already up. */
    public static synchronized void start() {
        if (http == null) {
            start(80);
        }
    }

    static synchronized boolean start(int port) {
        try {
            db = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            nextId = db.get("nextId").getAsLong();
            for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("images").entrySet()) {
                files.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
                fileTypes.put(e.getKey(), "image/png");
            }
            for (JsonObject p : all("products")) {
                if (!p.has("deadlinetime") && p.get("type").getAsInt() == 0) {
                    p.addProperty("deadlinetime", System.currentTimeMillis() + DEADLINE_MS);
                }
            }
            final int[] failed = {0};
            // created and started on a daemon thread, so that the dispatcher never holds a test JVM open
            Thread t = new Thread(() -> {
                try {
                    http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                    http.createContext("/", StubServer::serve);
                    http.start();
                } catch (BindException e) {
                    failed[0] = 1;
                    log("port " + port + " is taken; a server is already up there");
                } catch (IOException e) {
                    failed[0] = 2;
                    log("cannot listen on port " + port + ": " + e);
                }
            });
            t.setDaemon(true);
            t.start();
            t.join();
            if (failed[0] == 0) {
                log("listening on 127.0.0.1:" + port);
            }
            return failed[0] == 0;
        } catch (Exception e) {
            throw new IllegalStateException("stub server: cannot start", e);
        }
    }

    /** The SMS code last sent to a mobile for a type ("register" or "upatePasswd"), as the log shows it. */
    public static String validCode(String mobile, String type) {
        return validCodes.get(mobile + "|" + type);
    }

    static void log(String s) {
        System.out.println("[stub server] " + s);
    }

    // ------------------------------------------------------------------ transport

    static synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery();
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> p = form(query);
            boolean post = "POST".equals(ex.getRequestMethod());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (path.equals("/is/file.s") && post) {
                send(ex, 200, "application/json; charset=utf-8", json(upload(type, body)));
                return;
            }
            if (path.equals("/is/file.s") || path.equals("/shopapp.apk")) {
                byte[] b = path.equals("/is/file.s") ? files.get(String.valueOf(p.get("id"))) : apk();
                if (b == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, path.equals("/is/file.s") ? fileTypes.get(p.get("id")) : "application/vnd.android.package-archive", b);
                }
                return;
            }
            Map<String, String> f = form(new String(body, StandardCharsets.UTF_8));
            JsonObject reply;
            if (path.equals("/xiaoyouapp/xiaoyou.s")) {
                p.putAll(f);
                reply = user(p.get("method"), p);
            } else {
                // the data layer URL-encodes each value before the form encoding: decode once more
                f.replaceAll((k, v) -> decode(v));
                f.putAll(p);
                reply = route(path, f);
            }
            log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.get("code"));
            send(ex, 200, "application/json; charset=utf-8", json(reply));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8", json(fail(500, "服务器错误")));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    /** JSON with every non-ASCII character escaped, so that no charset question arises. */
    static byte[] json(JsonObject o) {
        StringBuilder b = new StringBuilder();
        for (char c : gson.toJson(o).toCharArray()) {
            b.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
        }
        return b.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Form or query text to a map; bare tokens (the screen parameter) and empty pairs are skipped. */
    static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s != null) {
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    m.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
                }
            }
        }
        return m;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    // ------------------------------------------------------------------ replies and tables

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        return o;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject fail(String msg) {
        return fail(400, msg);
    }

    static JsonObject datas(List<JsonObject> items) {
        JsonObject o = ok();
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        o.add("datas", a);
        return o;
    }

    static List<JsonObject> all(String table) {
        List<JsonObject> l = new ArrayList<>();
        db.getAsJsonArray(table).forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    static List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : all(table)) {
            if (test.test(o)) {
                l.add(o);
            }
        }
        return l;
    }

    static JsonObject find(String table, String key, String value) {
        List<JsonObject> l = where(table, o -> value != null && value.equals(str(o, key)));
        return l.isEmpty() ? null : l.get(0);
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static long num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static long parse(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    static void sortBy(List<JsonObject> l, String key, boolean newestFirst) {
        Comparator<JsonObject> c = Comparator.comparingLong(o -> num(o, key));
        l.sort(newestFirst ? c.reversed() : c);
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    static String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return hex(b);
    }

    static JsonObject user(long userId) {
        return find("users", "userId", String.valueOf(userId));
    }

    static String nick(long userId) {
        JsonObject u = user(userId);
        return u == null ? "" : str(u, "nickName");
    }

    static JsonObject publicUser(JsonObject u) {
        JsonObject o = new JsonObject();
        o.add("userId", u.get("userId"));
        o.add("nickName", u.get("nickName"));
        o.add("photoUrl", u.get("photoUrl"));
        return o;
    }

    /** The user of a valid session (luid with its code), or null. */
    static Long session(Map<String, String> p) {
        Long uid = p.get("code") == null ? null : sessions.get(p.get("code"));
        return uid != null && String.valueOf(uid).equals(p.get("luid")) ? uid : null;
    }

    // ------------------------------------------------------------------ user requests (xiaoyou.s)

    static JsonObject user(String method, Map<String, String> p) {
        String mobile = p.get("mobile");
        JsonObject u = find("users", "mobile", mobile);
        if ("sendValidCode".equals(method)) {
            String type = p.get("type");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return fail("手机号格式不正确");
            }
            if ("register".equals(type) && u != null) {
                return fail("该手机号已注册");
            }
            if ("upatePasswd".equals(type) && u == null) {
                return fail("该手机号未注册");
            }
            if (!"register".equals(type) && !"upatePasswd".equals(type)) {
                return fail("验证码类型不正确");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            validCodes.put(mobile + "|" + type, code);
            log("SMS to " + mobile + " (" + type + "): " + code);
            return ok();
        }
        if ("register".equals(method)) {
            String nickName = decode(String.valueOf(p.get("nickName")));   // encoded twice by the app
            if (u != null) {
                return fail("该手机号已注册");
            }
            if (!checkCode(mobile, "register", p.get("validcode"))) {
                return fail("验证码错误");
            }
            if (blank(p.get("passwd")) || blank(nickName)) {
                return fail("昵称和密码不能为空");
            }
            validCodes.remove(mobile + "|register");
            JsonObject n = new JsonObject();
            n.addProperty("userId", nextId++);
            n.addProperty("mobile", mobile);
            n.addProperty("passwd", p.get("passwd"));
            n.addProperty("nickName", nickName.trim());
            n.addProperty("photoUrl", "");
            db.getAsJsonArray("users").add(n);
            return ok();
        }
        if ("login".equals(method)) {
            if (u == null || !str(u, "passwd").equals(p.get("passwd"))) {
                return fail("手机号或密码错误");
            }
            String code = token();
            sessions.put(code, num(u, "userId"));
            JsonObject o = ok();
            o.addProperty("userId", num(u, "userId"));
            o.addProperty("nickName", str(u, "nickName"));
            o.addProperty("photoUrl", str(u, "photoUrl"));
            o.addProperty("xcode", code);
            return o;
        }
        if ("upatePasswd".equals(method)) {
            if (u == null) {
                return fail("该手机号未注册");
            }
            if (!checkCode(mobile, "upatePasswd", p.get("validcode"))) {
                return fail("验证码错误");
            }
            if (blank(p.get("passwd"))) {
                return fail("密码不能为空");
            }
            validCodes.remove(mobile + "|upatePasswd");
            u.addProperty("passwd", p.get("passwd"));
            sessions.values().removeIf(id -> id == num(u, "userId"));
            return ok();
        }
        if ("loginOut".equals(method)) {
            if (session(p) != null) {
                sessions.remove(p.get("code"));
            }
            return ok();
        }
        return fail(404, "未知请求");
    }

    static boolean checkCode(String mobile, String type, String code) {
        return code != null && code.equals(validCodes.get(mobile + "|" + type));
    }

    // ------------------------------------------------------------------ module, update, pay sign, form code

    static JsonObject route(String path, Map<String, String> p) throws Exception {
        Long uid = session(p);
        switch (path) {
            case "/xiaoyouapp/app.s":
                JsonObject update = db.getAsJsonObject("appUpdate").deepCopy();
                update.remove("file");
                return datas(List.of(update));
            case "/xiaoyouapp/formCode.s":
                if (uid == null) {
                    return fail(100, "请先登录");
                }
                String digestId = token();
                long ts = System.currentTimeMillis();
                formCodes.put(digestId, uid + "|" + ts);
                JsonObject o = ok();
                o.addProperty("digestId", digestId);
                o.addProperty("ts", ts);
                return o;
            case "/xiaoyouapp/paySign.s":
                return uid == null ? fail(100, "请先登录") : paySign(uid, p);
            case "/xiaoyouapp/payNotify.s":
                return payNotify(p);
            case "/xiaoyouapp/module.s":
                return module(p.get("module") + "/" + p.get("viewid"), uid, p);
            default:
                return fail(404, "未知请求");
        }
    }

    static JsonObject module(String route, Long uid, Map<String, String> p) {
        switch (route) {
            case "user/user_query_id":
            case "user/user_query_detail": {
                JsonObject u = user(parse(String.valueOf(p.get("userId"))));
                return datas(u == null ? List.of() : List.of(publicUser(u)));
            }
            case "live/live_query_main":
                return trips(where("trips", t -> num(t, "status") == 0));
            case "product/product_query_main":
            case "product/product_query_justproduct":
            case "product/product_query_seller":
                return products(route, p.get("liveId"));
            case "comment/comment_query_main":
            case "comment/comment_query_live": {
                String kind = route.endsWith("live") ? "live" : "product";
                List<JsonObject> l = where("comments", c -> kind.equals(str(c, "kind")) && str(c, "targetId").equals(p.get("targetId")));
                sortBy(l, "createTime", kind.equals("product"));
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject c : l) {
                    JsonObject v = c.deepCopy();
                    v.addProperty("nickName", nick(num(c, "userId")));
                    v.addProperty("photoUrl", str(user(num(c, "userId")), "photoUrl"));
                    out.add(v);
                }
                return datas(out);
            }
        }
        if (uid == null) {
            return fail(100, "请先登录");
        }
        JsonObject me = user(uid);
        switch (route) {
            case "user/user_update_photo":
                if (blank(p.get("photoUrl"))) {
                    return fail("头像不能为空");
                }
                me.addProperty("photoUrl", p.get("photoUrl"));
                return ok();
            case "user/user_update_nickname":
                if (blank(p.get("nickName"))) {
                    return fail("昵称不能为空");
                }
                me.addProperty("nickName", p.get("nickName").trim());
                return ok();
            case "live/live_query_visit": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject v : where("visits", v -> num(v, "userId") == uid)) {
                    l.add(find("trips", "liveId", str(v, "liveId")));
                }
                return trips(l);
            }
            case "live/live_query_mine":
            case "liveAudit/liveAudit_query_main":
                return trips(where("trips", t -> num(t, "userId") == uid));
            case "liveGroup/liveGroup_insert_main": {
                JsonObject trip = find("trips", "liveId", p.get("liveId"));
                if (trip == null) {
                    return fail("行程不存在");
                }
                if (where("visits", v -> num(v, "userId") == uid && str(v, "liveId").equals(p.get("liveId"))).isEmpty()) {
                    JsonObject v = new JsonObject();
                    v.addProperty("userId", uid);
                    v.addProperty("liveId", p.get("liveId"));
                    db.getAsJsonArray("visits").add(v);
                    trip.addProperty("viewtimes", num(trip, "viewtimes") + 1);
                }
                return ok();
            }
            case "liveGroup/liveGroup_update_delete": {
                JsonArray visits = db.getAsJsonArray("visits");
                for (JsonObject v : where("visits", v -> num(v, "userId") == uid && str(v, "liveId").equals(p.get("liveId")))) {
                    visits.remove(v);
                    return ok();
                }
                return fail("未收藏该行程");
            }
            case "liveGroup/liveGroup_query_count": {
                JsonObject o = ok();
                o.addProperty("count", where("visits", v -> num(v, "userId") == uid).size());
                return o;
            }
            case "live/live_insert_main": {
                if (blank(p.get("liveAddr"))) {
                    return fail("目的地不能为空");
                }
                JsonObject t = new JsonObject();
                t.addProperty("liveId", String.valueOf(nextId++));
                t.addProperty("userId", uid);
                t.addProperty("status", 0);
                t.addProperty("viewtimes", 0);
                for (String k : new String[]{"liveAddr", "retAddr", "liveDesc", "livePic", "liveProd"}) {
                    t.addProperty(k, p.getOrDefault(k, ""));
                }
                t.addProperty("liveStartTime", p.containsKey("liveStartTime") ? parse(p.get("liveStartTime")) : System.currentTimeMillis());
                if (p.containsKey("liveEndTime")) {
                    t.addProperty("liveEndTime", parse(p.get("liveEndTime")));
                }
                t.add("cityInfo", new JsonArray());
                db.getAsJsonArray("trips").add(t);
                JsonObject o = ok();
                o.addProperty("liveId", str(t, "liveId"));
                return o;
            }
            case "live/live_update_close":
            case "live/live_update_open": {
                JsonObject t = find("trips", "liveId", p.get("liveId"));
                if (t == null || num(t, "userId") != uid) {
                    return fail("只能操作自己的行程");
                }
                t.addProperty("status", route.endsWith("close") ? 1 : 0);
                return ok();
            }
            case "product/product_insert_main":
                return newProduct(uid, p);
            case "product/product_update_close":
            case "product/product_update_open": {
                JsonObject pr = find("products", "prodId", p.get("prodId"));
                if (pr == null || num(pr, "userId") != uid) {
                    return fail("只能操作自己的商品");
                }
                pr.addProperty("prodStatus", route.endsWith("close") ? 1 : 0);
                return ok();
            }
            case "comment/comment_insert_main":
            case "comment/comment_insert_live": {
                String kind = route.endsWith("live") ? "live" : "product";
                String target = p.get("targetId");
                if (kind.equals("live") ? find("trips", "liveId", target) == null : find("products", "prodId", target) == null) {
                    return fail("评论对象不存在");
                }
                if (blank(p.get("content"))) {
                    return fail("评论内容不能为空");
                }
                JsonObject c = new JsonObject();
                c.addProperty("commentId", nextId++);
                c.addProperty("kind", kind);
                c.addProperty("targetId", target);
                c.addProperty("userId", uid);
                c.addProperty("content", p.get("content"));
                c.addProperty("createTime", System.currentTimeMillis());
                db.getAsJsonArray("comments").add(c);
                return ok();
            }
            case "address/address_query_main": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject a : where("addresses", a -> num(a, "userId") == uid)) {
                    JsonObject v = a.deepCopy();
                    v.addProperty("fullAddr", str(a, "province") + str(a, "city") + str(a, "district") + str(a, "detailAddress"));
                    l.add(v);
                }
                return datas(l);
            }
            case "address/address_insert_main":
            case "address/address_update_main": {
                JsonObject a = new JsonObject();
                if (route.endsWith("update_main")) {
                    a = find("addresses", "addrId", p.get("addrId"));
                    if (a == null || num(a, "userId") != uid) {
                        return fail("地址不存在");
                    }
                }
                for (String k : new String[]{"username", "mobile", "province", "detailAddress"}) {
                    if (blank(p.get(k))) {
                        return fail("请填写完整的收货信息");
                    }
                }
                if (!a.has("addrId")) {
                    a.addProperty("addrId", nextId++);
                    a.addProperty("userId", uid);
                    db.getAsJsonArray("addresses").add(a);
                }
                for (String k : new String[]{"username", "mobile", "province", "city", "district", "detailAddress", "zipCode"}) {
                    a.addProperty(k, p.getOrDefault(k, ""));
                }
                return ok();
            }
            case "address/address_update_delete": {
                JsonObject a = find("addresses", "addrId", p.get("addrId"));
                if (a == null || num(a, "userId") != uid) {
                    return fail("地址不存在");
                }
                db.getAsJsonArray("addresses").remove(a);
                return ok();
            }
            case "order/order_insert_main":
                return newOrder(uid, p);
            case "order/order_query_main":
                return orders(uid, where("orders", o -> num(o, "toUserId") == uid && num(o, "status") != DELETE), false);
            case "order/order_query_progress": {
                long status = parse(String.valueOf(p.get("status")));
                return orders(uid, where("orders", o -> num(o, "toUserId") == uid && num(o, "status") == status && status <= DONE), false);
            }
            case "order/order_query_refund":
                return orders(uid, where("orders", o -> num(o, "toUserId") == uid && num(o, "status") >= REFUND_AUDIT), false);
            case "order/order_query_user":
            case "order/order_query_product": {
                JsonObject t = find("trips", "liveId", p.get("liveId"));
                if (t == null || num(t, "userId") != uid) {
                    return fail("只能查看自己行程的订单");
                }
                List<JsonObject> l = where("orders", o -> str(o, "liveId").equals(p.get("liveId")) && num(o, "status") != DELETE);
                sortBy(l, "createTime", true);
                l.sort(Comparator.comparingLong(o -> num(o, route.endsWith("user") ? "toUserId" : "productId")));
                return orders(uid, l, true);
            }
            case "order/order_query_id": {
                JsonObject o = find("orders", "orderId", p.get("orderId"));
                if (o == null || (num(o, "toUserId") != uid && num(o, "userId") != uid)) {
                    return fail("订单不存在");
                }
                return orders(uid, List.of(o), true);
            }
            case "order/order_update_cancel":
            case "order/order_update_delivery":
            case "order/order_update_finish":
            case "order/order_update_refund":
            case "order/order_update_delete":
                return changeOrder(route.substring(route.lastIndexOf('_') + 1), uid, find("orders", "orderId", p.get("orderId")));
            default:
                return fail(404, "未知请求");
        }
    }

    // ------------------------------------------------------------------ trips and products

    static JsonObject trips(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : l) {
            JsonObject v = t.deepCopy();
            v.remove("cityInfo");
            v.addProperty("nickName", nick(num(t, "userId")));
            v.addProperty("photoUrl", str(user(num(t, "userId")), "photoUrl"));
            out.add(v);
        }
        return datas(out);
    }

    static JsonObject products(String route, String liveId) {
        JsonObject trip = find("trips", "liveId", liveId);
        if (trip == null) {
            return fail("行程不存在");
        }
        boolean seller = route.endsWith("seller");
        boolean justProducts = !route.endsWith("main");
        List<JsonObject> l = where("products", pr -> str(pr, "liveId").equals(liveId)
                && (seller || num(pr, "prodStatus") == 0) && (!justProducts || num(pr, "type") == 0));
        sortBy(l, "updateTime", true);
        JsonObject o = datas(l);
        if (!justProducts) {
            o.add("cityInfo", trip.get("cityInfo"));
        }
        return o;
    }

    static JsonObject newProduct(long uid, Map<String, String> p) {
        JsonObject trip = find("trips", "liveId", p.get("liveId"));
        if (trip == null || num(trip, "userId") != uid) {
            return fail("只能在自己的行程中发布商品");
        }
        if (blank(p.get("prodName"))) {
            return fail("商品名称不能为空");
        }
        long price = parse(String.valueOf(p.get("prodPrice")));
        long fee = p.containsKey("serviceFee") ? parse(p.get("serviceFee")) : 0;
        long count = parse(String.valueOf(p.get("prodCount")));
        if (price <= 0 || fee < 0 || count <= 0) {
            return fail("价格和数量不正确");
        }
        long now = System.currentTimeMillis();
        JsonObject pr = new JsonObject();
        pr.addProperty("prodId", nextId++);
        pr.addProperty("type", 0);
        pr.addProperty("liveId", str(trip, "liveId"));
        pr.addProperty("userId", uid);
        pr.addProperty("prodStatus", 0);
        for (String k : new String[]{"prodName", "prodInfo", "prodPic", "prodAddr"}) {
            pr.addProperty(k, p.getOrDefault(k, ""));
        }
        pr.addProperty("city", p.getOrDefault("city", str(trip, "liveAddr")));
        pr.addProperty("prodPrice", price);
        pr.addProperty("serviceFee", fee);
        pr.addProperty("prodCount", count);
        pr.addProperty("sellNum", 0);
        pr.addProperty("updateTime", now);
        pr.addProperty("deadlinetime", now + DEADLINE_MS);
        db.getAsJsonArray("products").add(pr);
        return ok();
    }

    // ------------------------------------------------------------------ orders and payment

    /** Orders as the requester sees them: nickName is the other party's. */
    static JsonObject orders(long uid, List<JsonObject> l, boolean keepOrder) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) {
            JsonObject v = o.deepCopy();
            v.addProperty("nickName", nick(num(o, num(o, "toUserId") == uid ? "userId" : "toUserId")));
            out.add(v);
        }
        if (!keepOrder) {
            sortBy(out, "createTime", true);
        }
        return datas(out);
    }

    static JsonObject newOrder(long uid, Map<String, String> p) {
        String form = p.get("digestId") == null ? null : formCodes.remove(p.get("digestId"));
        if (form == null || !form.equals(uid + "|" + p.get("ts"))
                || System.currentTimeMillis() - parse(p.get("ts")) > FORM_CODE_MS) {
            return fail("订单校验码无效，请重新提交");
        }
        if (parse(String.valueOf(p.get("toUserId"))) != uid) {
            return fail("只能为自己下单");
        }
        JsonObject pr = find("products", "prodId", p.get("productId"));
        if (pr == null || num(pr, "type") != 0 || num(pr, "prodStatus") != 0 || !str(pr, "liveId").equals(p.get("liveId"))) {
            return fail("商品不存在");
        }
        if (num(pr, "deadlinetime") < System.currentTimeMillis()) {
            return fail("商品已过购买期限");
        }
        long number = parse(String.valueOf(p.get("number")));
        if (number <= 0) {
            return fail("购买数量不正确");
        }
        if (num(pr, "sellNum") + number > num(pr, "prodCount")) {
            return fail("库存不足");
        }
        JsonObject a = find("addresses", "addrId", p.get("addressId"));
        if (a == null || num(a, "userId") != uid) {
            return fail("请选择收货地址");
        }
        pr.addProperty("sellNum", num(pr, "sellNum") + number);
        long id = nextId++;
        long now = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty("orderId", id);
        o.addProperty("orderCode", "XY" + new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + id);
        o.addProperty("status", DRAFT);
        o.addProperty("userId", num(pr, "userId"));
        o.addProperty("toUserId", uid);
        o.addProperty("liveId", str(pr, "liveId"));
        o.addProperty("productId", num(pr, "prodId"));
        o.addProperty("prodName", str(pr, "prodName"));
        o.addProperty("prodPic", str(pr, "prodPic"));
        o.addProperty("price", num(pr, "prodPrice"));
        o.addProperty("serviceFee", num(pr, "serviceFee"));
        o.addProperty("number", number);
        o.addProperty("comment", p.getOrDefault("comment", ""));
        o.addProperty("addressId", num(a, "addrId"));
        for (String k : new String[]{"username", "mobile", "province", "detailAddress"}) {
            o.addProperty(k, str(a, k));
        }
        o.addProperty("createTime", now);
        db.getAsJsonArray("orders").add(o);
        JsonObject r = ok();
        r.addProperty("", id);   // the app reads the new order's id under the empty key
        return r;
    }

    static JsonObject changeOrder(String action, long uid, JsonObject o) {
        if (o == null || (num(o, "toUserId") != uid && num(o, "userId") != uid)) {
            return fail("订单不存在");
        }
        long status = num(o, "status");
        boolean buyer = num(o, "toUserId") == uid;
        int next;
        if (action.equals("cancel") && buyer && status == DRAFT) {
            next = CANCEL;
            JsonObject pr = find("products", "prodId", str(o, "productId"));
            if (pr != null) {
                pr.addProperty("sellNum", Math.max(0, num(pr, "sellNum") - num(o, "number")));
            }
        } else if (action.equals("delivery") && num(find("trips", "liveId", str(o, "liveId")), "userId") == uid && status == PAYED) {
            next = DELIVERY;
        } else if (action.equals("finish") && buyer && status == DELIVERY) {
            next = DONE;
        } else if (action.equals("refund") && buyer && (status == PAYED || status == DELIVERY)) {
            next = REFUND_AUDIT;
        } else if (action.equals("delete") && (status == CANCEL || status == DONE)) {
            next = DELETE;
        } else {
            return fail("当前订单状态不能进行此操作");
        }
        o.addProperty("status", next);
        return ok();
    }

    /** The order string the Alipay client is handed for a draft order of the requester. */
    static JsonObject paySign(long uid, Map<String, String> p) throws Exception {
        JsonObject o = find("orders", "orderId", p.get("orderId"));
        if (o == null || num(o, "toUserId") != uid) {
            return fail("订单不存在");
        }
        if (num(o, "status") != DRAFT) {
            return fail("订单不是待支付状态");
        }
        String info = "partner=\"xiaoyou\"&out_trade_no=\"" + str(o, "orderCode") + "\"&subject=\"" + str(o, "prodName")
                + "\"&total_fee=\"" + total(o) + "\"&notify_url=\"http://app.shop.example/xiaoyouapp/payNotify.s\""
                + "&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
        String sign = hex(MessageDigest.getInstance("SHA-256").digest((info + signKey).getBytes(StandardCharsets.UTF_8)));
        JsonObject r = ok();
        r.addProperty("payInfo", info + "&sign=\"" + sign + "\"&sign_type=\"SHA256\"");
        return r;
    }

    static String total(JsonObject o) {
        long cents = (num(o, "price") + num(o, "serviceFee")) * num(o, "number");
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    /** The payment service's notice that an order was paid: the draft order with that code and sum becomes payed. */
    static JsonObject payNotify(Map<String, String> p) {
        JsonObject o = find("orders", "orderCode", p.get("out_trade_no"));
        if (o == null || num(o, "status") != DRAFT || !total(o).equals(p.get("total_fee"))
                || !("TRADE_SUCCESS".equals(p.get("trade_status")) || "TRADE_FINISHED".equals(p.get("trade_status")))) {
            return fail("支付通知无效");
        }
        o.addProperty("status", PAYED);
        return ok();
    }

    // ------------------------------------------------------------------ files

    /** Stores the multipart part "file" and answers its URL. */
    static JsonObject upload(String type, byte[] body) {
        int bi = type == null ? -1 : type.indexOf("boundary=");
        if (bi < 0) {
            return fail("没有上传文件");
        }
        byte[] boundary = ("--" + type.substring(bi + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        for (int start = indexOf(body, boundary, 0); start >= 0; ) {
            int end = indexOf(body, boundary, start + boundary.length);
            if (end < 0) {
                break;
            }
            String part = new String(body, start, end - start, StandardCharsets.ISO_8859_1);
            int head = part.indexOf("\r\n\r\n");
            if (head > 0 && part.substring(0, head).matches("(?is).*name=\"file\".*")) {
                String headers = part.substring(0, head);
                int ct = headers.toLowerCase().indexOf("content-type:");
                String id = String.valueOf(nextId++);
                int from = start + head + 4;
                files.put(id, java.util.Arrays.copyOfRange(body, from, Math.max(from, end - 2)));
                fileTypes.put(id, ct < 0 ? "application/octet-stream" : headers.substring(ct + 13).split("\r\n")[0].trim());
                JsonObject r = ok();
                r.addProperty("file", IMAGE_URL + id);
                return r;
            }
            start = end;
        }
        return fail("没有上传文件");
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The update file that appUpdate's url names, read from the path in the seed; null when it is not there. */
    static byte[] apk() throws IOException {
        File f = new File(String.valueOf(str(db.getAsJsonObject("appUpdate"), "file")));
        return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
    }
}
