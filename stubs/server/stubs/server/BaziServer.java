// Stand-in for the app's own backend (which can't be had): a small HTTP server on loopback that answers
// every endpoint the app calls (see the "Server API" notes), keeping all state in memory.
//
// Layout (ROOT = http://127.0.0.1:PORT/):
//   ROOT + "api/"          the API base (domain): "api/<path>" in the {"code","msg","data"} envelope;
//                          "api/" itself (empty path) answers the VIP info
//   ROOT + "region"        RegionHttpManager.fetchRegion: POST {idType,id} -> data {region,domain}
//   ROOT + "pages/<name>"  HTML pages (paipan, combine, money, today, help, edit, card)
//   ROOT + "img/<rrggbb>[-on].png"  generated icons (choices, records, cards)
//   ROOT or ROOT + "upload"  form upload as the Qiniu SDK sends it (multipart: file, token, key) -> {key,hash,url}
//   ROOT + "files/<key>"   uploaded files
// Auth: header "ticket: <t>" (also "Authorization: Bearer <t>" or "UserTicket: <t>"); without a valid
// ticket an API call gets HTTP 401, except account/sendSms and account/register.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public final class BaziServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final ZoneId BEIJING = ZoneId.of("Asia/Shanghai");
    private static final long SMS_TTL_MS = 10 * 60 * 1000L;
    private static final long YEAR_S = 365L * 24 * 3600;

    private final HttpServer http;
    private final ExecutorService pool;
    private final String root;
    private final SecureRandom rnd = new SecureRandom();
    private final AtomicLong logIds = new AtomicLong();
    private int nextId = 1000;

    // --- state (guarded by this) ---
    final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> tickets = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    final Map<String, Rec> records = new LinkedHashMap<>();
    final Map<String, Combine> combines = new LinkedHashMap<>();
    private final Map<String, CalRec> calendar = new LinkedHashMap<>();
    final Map<Integer, Item> items = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final Set<String> uploadTokens = new java.util.HashSet<>();
    private final Map<String, byte[]> icons = new HashMap<>();
    private final List<String[]> feedbacks = new ArrayList<>();
    private final Set<String> withdrawn = new HashSet<>();
    private int updateType;
    private String updateOpt = "";
    private String updateDesc = "";

    private BaziServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "bazi-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        seedShop();
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port). */
    public static BaziServer start(int port) {
        try {
            BaziServer s = new BaziServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the server on port " + port, e);
        }
    }

    public static void main(String[] args) {
        BaziServer s = start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("bazi.port", "18080")));
        System.out.println("Bazi server stand-in running; API base URL: " + s.baseUrl());
        System.out.println("region: POST " + s.rootUrl() + "region   uploads: POST " + s.rootUrl() + "upload");
    }

    // ------------------------------------------------------------------ test hooks

    /** The API base URL (the region's domain), e.g. http://127.0.0.1:18080/api/ */
    public String baseUrl() {
        return root + "api/";
    }

    /** The server root, e.g. http://127.0.0.1:18080/ */
    public String rootUrl() {
        return root;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last code sent by account/sendSms to this phone ("13800000000" or "+8613800000000"), or null. */
    public synchronized String lastSmsCode(String phone) {
        for (Map.Entry<String, String[]> e : smsCodes.entrySet()) {
            String[] v = e.getValue();
            if (v[0].equals(phone) || e.getKey().equals(phone)) {
                return v[1];
            }
        }
        return null;
    }

    /** Billing is a stand-in: orders stay unpaid unless a test marks one paid here. Applies what it bought. */
    public synchronized void markOrderPaid(String tradeNo) {
        Order o = orders.get(tradeNo);
        if (o == null) {
            throw new IllegalArgumentException("no order " + tradeNo);
        }
        if (o.status == 3) {
            return;
        }
        o.status = 3;
        Account a = accounts.get(o.uid);
        Product p = product(o.productId);
        if (a == null || p == null) {
            return;
        }
        long now = Instant.now().getEpochSecond();
        if (p.type == 1 && a.vipStatus != 2) {
            a.vipExpire = Math.max(now, vipStatus(a) == 1 ? a.vipExpire : 0) + YEAR_S;
            a.vipStatus = 1;
            a.autoRenewal = p.autoRenewal;
        } else if (p.type == 2) {
            a.vipStatus = 2;
            a.autoRenewal = false;
        } else if (p.type == 3) {
            a.allCards = true;
        } else if (p.type == 4) {
            a.unlocked.add(p.shopCardId);
        }
    }

    /** Takes a product off sale: pay/products no longer lists it, order/createOrder refuses it. */
    public synchronized void withdrawProduct(String productId) {
        withdrawn.add(productId);
    }

    /** What mix/clientUpdate answers (type 0 = no update, 1 = optional, other = forced). */
    public synchronized void setClientUpdate(int type, String opt, String description) {
        updateType = type;
        updateOpt = opt == null ? "" : opt;
        updateDesc = description == null ? "" : description;
    }

    /** Feedback received by mix/feedback as {uid, feedback, contact}. */
    public synchronized List<String[]> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    // ------------------------------------------------------------------ model

    static final class Account {
        String uid, areaCode, phone, region, username, iconImage = "", realName, idCard, boundCode;
        int gender, vipStatus;
        long vipExpire;
        boolean autoRenewal, allCards;
        final Set<Integer> unlocked = new HashSet<>();
        final List<Tab> tabs = new ArrayList<>();
        final LinkedHashMap<String, String> timeRecords = new LinkedHashMap<>();
    }

    static final class Tab {
        int tabId;
        String tabName;

        Tab(int tabId, String tabName) {
            this.tabId = tabId;
            this.tabName = tabName;
        }
    }

    /** A birth record; serialises to the app's RecordBean. */
    static final class Rec {
        String recordId, name, birthAddress, date, latitude, longitude, solarTime, physiognomy, comment, feedback;
        int gender, dateType, tabId;
        List<String> times;
        List<Tab> userTabList;
        transient String uid;
        transient long updated;
    }

    static final class Combine {
        String recordId;
        Rec recordInfo1, recordInfo2;
        transient String uid, id1, id2;
        transient List<String> result;
    }

    static final class CalRec {
        String recordId, version, content;
        int year, month, day, type;
        transient String uid;
    }

    /** A card (gameType "6") or user-defined task; uid null = a shop card. */
    static final class Item {
        int id, shopCardId;
        String uid, gameType, title, emoji;
        boolean free;
        List<String> lines;
    }

    static final class Order {
        String tradeNo, uid, productId, payType;
        int status = 1;
        long created;
    }

    static final class Product {
        String productId, appleProductId, title;
        int type, price, shopCardId;
        boolean autoRenewal;

        Product(String id, String title, int type, int price, boolean autoRenewal, int shopCardId) {
            this.productId = id;
            this.appleProductId = "pro.bravarel.bazi." + id;
            this.title = title;
            this.type = type;
            this.price = price;
            this.autoRenewal = autoRenewal;
            this.shopCardId = shopCardId;
        }
    }

    static final class Upload {
        byte[] bytes;
        String type;
    }

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Data with a message other than "ok". */
    static final class Said {
        final String msg;
        final Object data;

        Said(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /** Request parameters: the query string, then a JSON or form body on top; raw keeps a non-JSON body. */
    static final class P {
        final JsonObject o = new JsonObject();
        String raw = "";

        String s(String k) {
            JsonElement e = o.get(k);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        boolean has(String k) {
            return !s(k).isEmpty();
        }

        int i(String k, int def) {
            try {
                return has(k) ? (int) Double.parseDouble(s(k)) : def;
            } catch (NumberFormatException e) {
                throw new Fail(1, k + " 格式错误");
            }
        }

        String need(String k) {
            if (!has(k)) {
                throw new Fail(1, "缺少参数 " + k);
            }
            return s(k);
        }
    }

    static Fail fail(String msg) {
        return new Fail(1, msg);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring(7));
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", icon(path.substring(5)));
            } else if (path.startsWith("/pages/")) {
                P p = params(ex, body);
                String html;
                synchronized (this) {
                    html = BaziPages.page(this, path.substring(7), p);
                }
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                        (html == null ? "<h1>404</h1>" : html).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/region")) {
                api(ex, "#region", params(ex, body));
            } else if ((path.equals("/") || path.equals("/upload")) && ctype.startsWith("multipart/form-data")) {
                upload(ex, ctype, body);
            } else if (path.equals("/api") || path.startsWith("/api/")) {
                api(ex, path.length() > 5 ? path.substring(5) : "", params(ex, body));
            } else {
                sendJson(ex, 404, envelope(404, "not found", null));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                sendJson(ex, 500, envelope(500, String.valueOf(e), null));
            } catch (IOException ignored) {
                // the client went away
            }
        } finally {
            ex.close();
        }
    }

    private static P params(HttpExchange ex, byte[] body) {
        P p = new P();
        readForm(ex.getRequestURI().getRawQuery(), p.o);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        p.raw = text;
        if (text.startsWith("{")) {
            try {
                JsonObject b = JsonParser.parseString(text).getAsJsonObject();
                b.entrySet().forEach(e -> p.o.add(e.getKey(), e.getValue()));
            } catch (RuntimeException ignored) {
                // not JSON after all: left in raw
            }
        } else if (String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded")) {
            readForm(text, p.o);
        }
        return p;
    }

    private static void readForm(String q, JsonObject into) {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            into.addProperty(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private String envelope(int code, String msg, Object data) {
        return GSON.toJson(obj("code", code, "msg", msg, "data", data == null ? new JsonObject() : GSON.toJsonTree(data)));
    }

    private void sendJson(HttpExchange ex, int status, String json) throws IOException {
        ex.getResponseHeaders().set("x-log-id", "bazi-" + logIds.incrementAndGet());
        send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    private static String ticketOf(HttpExchange ex) {
        String t = ex.getRequestHeaders().getFirst("ticket");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if ((t == null || t.isEmpty()) && auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
            t = auth.substring(7).trim();
        }
        if (t == null || t.isEmpty()) {
            t = ex.getRequestHeaders().getFirst("UserTicket");
        }
        return t == null ? "" : t.trim();
    }

    private void api(HttpExchange ex, String path, P p) throws IOException {
        int status = 200;
        String json;
        synchronized (this) {
            String uid = tickets.get(ticketOf(ex));
            Account me = uid == null ? null : accounts.get(uid);
            boolean open = path.equals("#region") || path.equals("account/sendSms") || path.equals("account/register");
            if (me == null && !open) {
                status = 401;
                json = envelope(401, "未登录或登录已过期", null);
            } else {
                try {
                    Object r = call(path, p, me, ex);
                    if (r == NOT_FOUND) {
                        status = 404;
                        json = envelope(404, "no such endpoint: " + path, null);
                    } else if (r instanceof Said) {
                        json = envelope(0, ((Said) r).msg, ((Said) r).data);
                    } else {
                        json = envelope(0, "ok", r);
                    }
                } catch (Fail f) {
                    json = envelope(f.code, f.getMessage(), null);
                }
            }
        }
        sendJson(ex, status, json);
    }

    private static final Object NOT_FOUND = new Object();

    private Object call(String path, P p, Account me, HttpExchange ex) {
        switch (path) {
            case "#region": return region(p);
            case "": return vipInfo(me);
            case "account/sendSms": return sendSms(p);
            case "account/register": return register(p);
            case "account/realVerfiy": return realVerify(p, me);
            case "account/closeAccount": return closeAccount(p, me);
            case "fm/userInfo": return userInfo(p.has("toUid") ? p.s("toUid") : me.uid);
            case "user/updateUserInfo": return updateUserInfo(p, me);
            case "agent/info": return agentInfo(me);
            case "agent/userBind": return agentBind(p, me);
            case "bazi/home": return home(me);
            case "bazi/userTab": return obj("userTabList", tabs(me));
            case "bazi/createUserTab": return saveTab(p, me);
            case "bazi/deleteUserTab": return deleteTab(p, me);
            case "bazi/createRecord": return saveRecord(p, me);
            case "bazi/recordList": return recordList(p, me);
            case "bazi/deleteRecord": return deleteRecord(p, me);
            case "bazi/solarTime": return solarTime(p);
            case "bazi/combine": return combine(p, me);
            case "bazi/combineRecordList": return combineList(p, me);
            case "bazi/deleteCombineRecord": return deleteCombine(p, me);
            case "fm/calendar/template": return obj("calendarTemplateList", absolutise(templates()));
            case "fm/calendar/list": return calendarList(p, me);
            case "fm/calendar/createOrUpdate": return saveCalendar(p, me);
            case "fm/calendar/deleteRecord": return deleteCalendar(p, me);
            case "fm/recordList": return timeRecords(me);
            case "fm/createRecord": return saveTimeRecord(p, me);
            case "fm/deleteRecord": return deleteTimeRecord(p, me);
            case "fm/saveUserDefineTask": return saveTask(p, me);
            case "fm/deleteUserDefineTask": return deleteItem(p.need("taskId"), me);
            case "mix/client": return mixClient(ex, p);
            case "mix/feedback": return feedback(p, me);
            case "mix/uploadToken": {
                // shaped as the Qiniu SDK reads it: accessKey:sign:base64url({scope,deadline})
                String policy = GSON.toJson(obj("scope", "bazi", "deadline", System.currentTimeMillis() / 1000 + 3600));
                // The middle part of this token is a random UUID rather than a signature, and
                // uploads here only check that the token was issued by this server. Qiniu itself
                // signs the encoded put policy with HMAC-SHA1 under the account's secret key, and
                // rejects a token whose signature or deadline does not hold.
                String token = "bazi:" + UUID.randomUUID().toString().replace("-", "") + ":"
                        + java.util.Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
                uploadTokens.add(token);
                return obj("token", token);
            }
            case "mix/clientUpdate": return obj("type", updateType, "opt", updateOpt, "description", updateDesc);
            case "game/gameConfig": return gameConfig(p, me);
            case "cpc/cardBag/list": return cardBag(me);
            case "cpc/importCard": return importCard(p, me);
            case "cpc/card/delete": return deleteItem(p.need("cardId"), me);
            case "pay/products": return products(p, me);
            case "order/createOrder": return createOrder(p, me);
            case "order/queryOrder": return queryOrder(p, me);
            default: return NOT_FOUND;
        }
    }

    // ------------------------------------------------------------------ region and accounts

    private Object region(P p) {
        int idType = p.i("idType", 2);
        String id = p.s("id");
        String region = "CN";
        if (idType == 5) {
            region = regionOfPhone(id);
        } else if (idType == 1 && accounts.containsKey(id)) {
            region = accounts.get(id).region;
        }
        return obj("region", region, "domain", baseUrl());
    }

    /** ISO region of an international phone number ("+86138…"), by its calling code. */
    static String regionOfPhone(String phone) {
        String d = phone.replaceAll("[^0-9+]", "");
        String[][] codes = {{"+852", "HK"}, {"+853", "MO"}, {"+886", "TW"}, {"+86", "CN"}, {"+81", "JP"}, {"+82", "KR"},
                {"+65", "SG"}, {"+60", "MY"}, {"+44", "GB"}, {"+49", "DE"}, {"+33", "FR"}, {"+61", "AU"}, {"+7", "RU"}, {"+1", "US"}};
        for (String[] c : codes) {
            if (d.startsWith(c[0])) {
                return c[1];
            }
        }
        return "CN";
    }

    private static String areaCode(P p) {
        String a = p.has("areaCode") ? p.s("areaCode").replaceAll("[^0-9]", "") : "86";
        return "+" + (a.isEmpty() ? "86" : a);
    }

    private static String phone(P p) {
        String phone = p.need("phone").replaceAll("[\\s-]", "");
        if (!phone.matches("\\d{5,15}") || ("+86".equals(areaCode(p)) && !phone.matches("1\\d{10}"))) {
            throw fail("手机号格式错误");
        }
        return phone;
    }

    private Object sendSms(P p) {
        String key = areaCode(p) + phone(p);
        String code = String.format("%04d", rnd.nextInt(10000));
        smsCodes.put(key, new String[]{phone(p), code, String.valueOf(System.currentTimeMillis()), "0"});
        System.out.println("[sms gateway stand-in] to " + key + ": 验证码 " + code);
        return new JsonObject();
    }

    private Object register(P p) {
        if (p.i("type", 1) != 1) {
            throw fail("不支持的登录方式");
        }
        String key = areaCode(p) + phone(p);
        String[] sent = smsCodes.get(key);
        if (sent == null || System.currentTimeMillis() - Long.parseLong(sent[2]) > SMS_TTL_MS) {
            smsCodes.remove(key);
            throw fail("验证码已过期，请重新获取");
        }
        if (!sent[1].equals(p.s("smsCode"))) {
            sent[3] = String.valueOf(Integer.parseInt(sent[3]) + 1);
            if (Integer.parseInt(sent[3]) >= 5) {
                smsCodes.remove(key);
            }
            throw fail("验证码错误");
        }
        smsCodes.remove(key);
        Account a = accounts.values().stream().filter(x -> key.equals(x.areaCode + x.phone)).findFirst().orElse(null);
        if (a == null) {
            a = new Account();
            a.uid = newId();
            a.areaCode = areaCode(p);
            a.phone = phone(p);
            a.region = regionOfPhone(key);
            a.username = "用户" + a.phone.substring(a.phone.length() - 4);
            accounts.put(a.uid, a);
        }
        String ticket = UUID.randomUUID().toString().replace("-", "");
        tickets.put(ticket, a.uid);
        return obj("ticket", ticket, "uid", a.uid);
    }

    private Object realVerify(P p, Account me) {
        String name = p.need("realName");
        String id = p.need("idCard").toUpperCase();
        if (!name.matches("[\\p{IsHan}·]{2,20}")) {
            throw fail("姓名格式错误");
        }
        if (!validIdCard(id)) {
            throw fail("身份证号码错误");
        }
        me.realName = name;
        me.idCard = id;
        return new JsonObject();
    }

    /** Mainland resident ID: 18 characters, a real birth date and the ISO 7064 MOD 11-2 check character. */
    static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            if (birth.isAfter(LocalDate.now()) || birth.getYear() < 1900) {
                return false;
            }
        } catch (RuntimeException e) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private Object closeAccount(P p, Account me) {
        if (p.has("toUid") && !p.s("toUid").equals(me.uid)) {
            throw fail("只能注销自己的账号");
        }
        String uid = me.uid;
        accounts.remove(uid);
        tickets.values().removeIf(uid::equals);
        records.values().removeIf(r -> uid.equals(r.uid));
        combines.values().removeIf(c -> uid.equals(c.uid));
        calendar.values().removeIf(c -> uid.equals(c.uid));
        items.values().removeIf(i -> uid.equals(i.uid));
        return new JsonObject();
    }

    private Object userInfo(String uid) {
        Account a = accounts.get(uid);
        if (a == null) {
            throw fail("用户不存在");
        }
        return obj("userInfo", obj("uid", a.uid, "username", a.username, "iconImage", a.iconImage, "gender", a.gender));
    }

    private Object updateUserInfo(P p, Account me) {
        if (p.o.has("username")) {
            String n = p.s("username");
            if (n.isEmpty() || n.length() > 20) {
                throw fail("昵称须为 1–20 个字");
            }
            me.username = n;
        }
        if (p.o.has("gender")) {
            int g = p.i("gender", me.gender);
            if (g < 0 || g > 2) {
                throw fail("性别参数错误");
            }
            me.gender = g;
        }
        if (p.o.has("iconImage")) {
            me.iconImage = p.s("iconImage");
        }
        return userInfo(me.uid);
    }

    static String inviteCode(Account a) {
        return "BZ" + a.uid;
    }

    private Object agentInfo(Account me) {
        String code = inviteCode(me);
        String page = root + "pages/help?topic=agent&code=" + code;
        return obj("agent", obj("title", "我的邀请码 " + code, "opt", page),
                "detail", obj("title", me.boundCode == null ? "未绑定邀请人" : "已绑定邀请人 " + me.boundCode,
                        "opt", me.boundCode == null ? page : root + "pages/help?topic=agent&code=" + me.boundCode));
    }

    private Object agentBind(P p, Account me) {
        if (p.i("scene", 1) != 1) {
            throw fail("不支持的绑定场景");
        }
        String code = p.need("code").toUpperCase();
        Account agent = accounts.values().stream().filter(a -> inviteCode(a).equals(code)).findFirst().orElse(null);
        if (agent == null) {
            throw fail("邀请码不存在");
        }
        if (agent == me) {
            throw fail("不能绑定自己的邀请码");
        }
        if (me.boundCode != null) {
            throw fail("已绑定邀请人 " + me.boundCode);
        }
        me.boundCode = code;
        return new Said("绑定成功", obj("code", code, "agentName", agent.username));
    }

    int boundCount(String code) {
        return (int) accounts.values().stream().filter(a -> code.equals(a.boundCode)).count();
    }

    // ------------------------------------------------------------------ bazi

    private List<Tab> tabs(Account me) {
        List<Tab> l = new ArrayList<>();
        l.add(new Tab(0, "全部"));
        l.addAll(me.tabs);
        return l;
    }

    private Tab tab(Account me, int id) {
        return me.tabs.stream().filter(t -> t.tabId == id).findFirst().orElse(null);
    }

    private Object saveTab(P p, Account me) {
        String name = p.need("tabName");
        if (name.length() > 12) {
            throw fail("分组名最多 12 个字");
        }
        int id = p.i("tabId", -1);
        if (id == 0) {
            throw fail("「全部」分组不能修改");
        }
        if ("全部".equals(name) || me.tabs.stream().anyMatch(t -> t.tabName.equals(name) && t.tabId != id)) {
            throw fail("分组「" + name + "」已存在");
        }
        Tab t;
        if (id > 0) {
            t = tab(me, id);
            if (t == null) {
                throw fail("分组不存在");
            }
            t.tabName = name;
        } else {
            t = new Tab(Integer.parseInt(newId()), name);
            me.tabs.add(t);
        }
        return t;
    }

    private Object deleteTab(P p, Account me) {
        int id = p.i("tabId", 0);
        Tab t = tab(me, id);
        if (id == 0 || t == null) {
            throw fail(id == 0 ? "「全部」分组不能删除" : "分组不存在");
        }
        me.tabs.remove(t);
        records.values().stream().filter(r -> me.uid.equals(r.uid) && r.tabId == id).forEach(r -> r.tabId = 0);
        return t;
    }

    /** Longitude from the request (lng/longitude), else from area or city; null when unknown. */
    static Double longitude(P p) {
        for (String k : new String[]{"lng", "longitude"}) {
            if (p.has(k)) {
                try {
                    double v = Double.parseDouble(p.s(k));
                    if (v < -180 || v > 180) {
                        throw fail("经度超出范围");
                    }
                    return v;
                } catch (NumberFormatException e) {
                    throw fail("经度格式错误");
                }
            }
        }
        return BaziCalc.longitude(p.s("area"), p.s("city"));
    }

    private Object solarTime(P p) {
        LocalDateTime clock = p.i("dateType", 0) == 1 ? BaziCalc.parseLunar(p.need("date")) : BaziCalc.parseSolar(p.need("date"));
        if (clock == null) {
            throw fail("日期格式错误，应为 yyyy年MM月dd日 HH:mm");
        }
        Double lng = longitude(p);
        if (lng == null) {
            if (p.has("area") || p.has("city")) {
                throw fail("暂未收录该地区的经度：" + p.s("city") + p.s("area"));
            }
            lng = 120.0; // no place yet: the standard meridian of Beijing time
        }
        return obj("solarTime", BaziCalc.format(BaziCalc.trueSolarTime(clock, lng)), "longitude", lng);
    }

    /** Fills a record's computed fields (true solar time, pillars, summary) from its date and longitude. */
    void compute(Rec r) {
        LocalDateTime clock = BaziCalc.parseSolar(r.date);
        if (clock == null) {
            throw fail("日期格式错误，应为 yyyy年MM月dd日 HH:mm");
        }
        Double lng = null;
        try {
            lng = r.longitude == null || r.longitude.isEmpty() ? null : Double.valueOf(r.longitude);
        } catch (NumberFormatException ignored) {
            // no usable longitude: clock time is used
        }
        BaziCalc.Chart c = new BaziCalc.Chart(clock, lng);
        r.solarTime = lng == null ? (r.solarTime == null || r.solarTime.isEmpty() ? r.date : r.solarTime) : BaziCalc.format(c.solar);
        r.times = c.times();
        // the rows show it as the zodiac picture: one colour a sign
        r.physiognomy = rootUrl() + "img/" + ZODIAC_COLOURS[c.zodiacIndex()] + ".png";
    }

    private static final String[] ZODIAC_COLOURS = {"90A4AE", "A1887F", "FFB74D", "E57373", "BA68C8", "81C784",
            "F06292", "4DB6AC", "FFD54F", "64B5F6", "7986CB", "AED581"};

    private Rec ownRecord(Account me, String id) {
        Rec r = records.get(id);
        if (r == null || !me.uid.equals(r.uid)) {
            throw fail("档案不存在");
        }
        return r;
    }

    private Rec out(Rec r) {
        Account a = accounts.get(r.uid);
        Tab t = a == null ? null : tab(a, r.tabId);
        r.userTabList = new ArrayList<>();
        r.userTabList.add(t == null ? new Tab(0, "全部") : t);
        return r;
    }

    private Object saveRecord(P p, Account me) {
        Rec r;
        if (p.has("recordId")) {
            r = ownRecord(me, p.s("recordId"));
        } else {
            r = new Rec();
            r.recordId = newId();
            r.uid = me.uid;
        }
        Rec n = new Rec();
        n.name = p.has("name") ? p.s("name") : "未命名";
        n.gender = p.i("gender", 0);
        n.dateType = p.i("dateType", 0);
        if (n.gender != 0 && n.gender != 1 || n.dateType != 0 && n.dateType != 1) {
            throw fail("性别或历法参数错误");
        }
        n.date = p.need("date");
        n.birthAddress = p.s("birthAddress");
        n.latitude = p.s("latitude");
        n.longitude = p.s("longitude");
        n.solarTime = p.s("solarTime");
        compute(n);
        int tabId = p.i("tabId", 0);
        r.name = n.name;
        r.gender = n.gender;
        r.dateType = n.dateType;
        r.date = BaziCalc.format(BaziCalc.parseSolar(n.date));
        r.birthAddress = n.birthAddress;
        r.latitude = n.latitude;
        r.longitude = n.longitude;
        r.solarTime = n.solarTime;
        r.times = n.times;
        r.physiognomy = n.physiognomy;
        r.comment = p.has("comment") ? p.s("comment") : r.comment == null ? "" : r.comment;
        r.feedback = p.has("feedback") ? p.s("feedback") : r.feedback == null ? "" : r.feedback;
        r.tabId = tab(me, tabId) == null ? 0 : tabId; // 0 ("全部") or an unknown group: ungrouped
        r.updated = System.nanoTime();
        records.put(r.recordId, r);
        return out(r);
    }

    static <T> JsonObject page(String listKey, List<T> all, P p, int defCount) {
        int offset = Math.max(0, p.i("offset", 0));
        int count = Math.max(1, Math.min(200, p.i("count", defCount)));
        List<T> part = all.subList(Math.min(offset, all.size()), Math.min(offset + count, all.size()));
        int next = Math.min(offset + count, all.size());
        return obj(listKey, new ArrayList<>(part), "nextOffset", next, "offset", next, "hasMore", next < all.size());
    }

    private Object recordList(P p, Account me) {
        int tabId = p.i("tabId", 0);
        String q = p.s("searchName");
        List<Rec> l = records.values().stream()
                .filter(r -> me.uid.equals(r.uid) && (tabId == 0 || r.tabId == tabId) && (q.isEmpty() || r.name.contains(q)))
                .sorted(Comparator.comparingLong((Rec r) -> r.updated).reversed())
                .map(this::out).collect(Collectors.toList());
        return page("recordInfoList", l, p, 15);
    }

    private Object deleteRecord(P p, Account me) {
        Rec r = ownRecord(me, p.need("recordId"));
        records.remove(r.recordId);
        return out(r);
    }

    private Rec copy(Rec r) {
        return GSON.fromJson(GSON.toJson(out(r)), Rec.class);
    }

    private Object combine(P p, Account me) {
        Rec a = ownRecord(me, p.need("recordId1"));
        Rec b = ownRecord(me, p.need("recordId2"));
        if (a == b) {
            throw fail("请选择两份不同的档案");
        }
        Combine c = new Combine();
        c.recordId = newId();
        c.uid = me.uid;
        c.id1 = a.recordId;
        c.id2 = b.recordId;
        c.recordInfo1 = copy(a);
        c.recordInfo2 = copy(b);
        combines.put(c.recordId, c);
        return outCombine(c);
    }

    /** A combine record, showing the records as they are now (or as they were, once deleted); result recomputed. */
    Combine outCombine(Combine c) {
        if (records.containsKey(c.id1)) {
            c.recordInfo1 = copy(records.get(c.id1));
        }
        if (records.containsKey(c.id2)) {
            c.recordInfo2 = copy(records.get(c.id2));
        }
        c.result = BaziCalc.match(chart(c.recordInfo1), chart(c.recordInfo2));
        return c;
    }

    static BaziCalc.Chart chart(Rec r) {
        Double lng = null;
        try {
            lng = r.longitude == null || r.longitude.isEmpty() ? null : Double.valueOf(r.longitude);
        } catch (NumberFormatException ignored) {
            // clock time
        }
        return new BaziCalc.Chart(BaziCalc.parseSolar(r.date), lng);
    }

    private Object combineList(P p, Account me) {
        List<Combine> l = combines.values().stream().filter(c -> me.uid.equals(c.uid)).map(this::outCombine).collect(Collectors.toList());
        java.util.Collections.reverse(l);
        return page("combineRecordList", l, p, 15);
    }

    private Object deleteCombine(P p, Account me) {
        Combine c = combines.get(p.need("recordId"));
        if (c == null || !me.uid.equals(c.uid)) {
            throw fail("合盘记录不存在");
        }
        combines.remove(c.recordId);
        return new JsonObject();
    }

    private Object home(Account me) {
        LocalDateTime now = LocalDateTime.now(BEIJING);
        com.nlf.calendar.Lunar l = BaziCalc.lunar(now);
        List<String> yi = l.getDayYi();
        return obj("userTabList", tabs(me),
                "times", BaziCalc.pillars(l.getEightChar()),
                "lunarTime", BaziCalc.lunarText(l) + " " + l.getTimeZhi() + "时",
                "bannerConfigList", Arrays.asList(
                        obj("text", "今日宜：" + String.join(" ", yi.subList(0, Math.min(4, yi.size()))), "opt", root + "pages/today"),
                        obj("text", "八字合盘怎么看", "opt", root + "pages/help?topic=combine")),
                "paiPanOpt", root + "pages/paipan",
                "startCombineOpt", root + "pages/combine",
                "baziMoneyOpt", root + "pages/money");
    }

    // ------------------------------------------------------------------ fm: calendar notes and time records

    static List<JsonObject> templates() {
        String icons = "FF8A80,FFD180,A5D6A7,81D4FA,B39DDB";
        List<JsonObject> moods = new ArrayList<>();
        for (String c : icons.split(",")) {
            moods.add(obj("iconImage", "img/" + c + ".png", "selectedImage", "img/" + c + "-on.png", "choose", false));
        }
        return Arrays.asList(
                obj("type", 1, "version", "1", "fields", Arrays.asList(
                        field(3, "时间", null), field(0, "标题", null), field(1, "心情", moods),
                        field(5, "标签", "工作,学习,运动,家庭,朋友,旅行"), field(6, "时长", null), field(0, "备注", null))),
                obj("type", 2, "version", "1", "fields", Arrays.asList(
                        field(3, "时间", null), field(4, "流量", "少,中,多"), field(5, "症状", "腹痛,腰酸,头痛,乏力,情绪波动"),
                        field(2, "颜色", moods), field(0, "备注", null))));
    }

    @SuppressWarnings("unchecked")
    private static JsonObject field(int tagType, String key, Object choices) {
        JsonObject f = obj("tagType", tagType, "tagKey", key, "tagValue", "",
                "tagImageChoice", new JsonArray(), "tagTextChoice", new JsonArray());
        if (choices instanceof List) {
            f.add("tagImageChoice", GSON.toJsonTree(choices));
        } else if (choices != null) {
            JsonArray a = new JsonArray();
            for (String t : ((String) choices).split(",")) {
                a.add(obj("text", t, "choose", false));
            }
            f.add("tagTextChoice", a);
        }
        return f;
    }

    /** Image choices point at this server; relative paths are made absolute here. */
    private Object absolutise(Object templates) {
        return JsonParser.parseString(GSON.toJson(templates).replace("\"img/", "\"" + root + "img/"));
    }

    private Object calendarList(P p, Account me) {
        int y = p.i("year", -1), m = p.i("month", -1);
        if (y < 1 || m < 1 || m > 12) {
            throw fail("年月参数错误");
        }
        List<CalRec> l = calendar.values().stream().filter(c -> me.uid.equals(c.uid) && c.year == y && c.month == m)
                .sorted(Comparator.comparingInt((CalRec c) -> c.day).thenComparingInt(c -> Integer.parseInt(c.recordId)))
                .collect(Collectors.toList());
        return page("calendarList", l, p, 180);
    }

    private Object saveCalendar(P p, Account me) {
        String id = p.s("recordId");
        CalRec c;
        if (id.isEmpty() || "0".equals(id)) {
            c = new CalRec();
            c.recordId = newId();
            c.uid = me.uid;
        } else {
            c = calendar.get(id);
            if (c == null || !me.uid.equals(c.uid)) {
                throw fail("记录不存在");
            }
        }
        int type = p.i("type", 0);
        if (type != 1 && type != 2) {
            throw fail("记录类型错误");
        }
        int y = p.i("year", 0), m = p.i("month", 0), d = p.i("day", 0);
        try {
            LocalDate.of(y, m, d);
        } catch (RuntimeException e) {
            throw fail("日期错误");
        }
        String content = p.s("content");
        try {
            if (!JsonParser.parseString(content).isJsonObject()) {
                throw fail("内容格式错误");
            }
        } catch (RuntimeException e) {
            throw fail("内容格式错误");
        }
        c.type = type;
        c.year = y;
        c.month = m;
        c.day = d;
        c.version = p.has("version") ? p.s("version") : "1";
        c.content = content;
        calendar.put(c.recordId, c);
        return c;
    }

    private Object deleteCalendar(P p, Account me) {
        CalRec c = calendar.get(p.need("recordId"));
        if (c == null || !me.uid.equals(c.uid)) {
            throw fail("记录不存在");
        }
        calendar.remove(c.recordId);
        return new JsonObject();
    }

    private Object timeRecords(Account me) {
        List<JsonObject> l = new ArrayList<>();
        me.timeRecords.forEach((k, v) -> l.add(0, obj("uuid", k, "content", v)));
        return l;
    }

    private Object saveTimeRecord(P p, Account me) {
        String uuid = p.has("uuid") ? p.s("uuid") : UUID.randomUUID().toString();
        me.timeRecords.remove(uuid);
        me.timeRecords.put(uuid, p.need("content"));
        return obj("uuid", uuid, "content", me.timeRecords.get(uuid));
    }

    private Object deleteTimeRecord(P p, Account me) {
        if (me.timeRecords.remove(p.need("uuid")) == null) {
            throw fail("记录不存在");
        }
        return new JsonObject();
    }

    // ------------------------------------------------------------------ cards, tasks and games

    private void seedShop() {
        String[][] shop = {
                {"真心话", "💬", "1", "最近一次心动是什么时候？|你最想改掉自己的哪个习惯？|说出一个没人知道的小秘密|你理想中的另一半是什么样？|最近一次哭是因为什么？"},
                {"大冒险", "🎲", "0", "用家乡话唱一句歌|模仿一种动物十秒|给通讯录第三个人发一句问候|原地转五圈再走直线|用左手写下自己的名字"},
                {"五行问答", "☯", "0", "甲乙属什么五行？|水生什么？|火克什么？|子午相冲还是相合？|天干五合有哪几对？"}};
        for (String[] s : shop) {
            Item i = new Item();
            i.id = Integer.parseInt(newId());
            i.shopCardId = i.id;
            i.gameType = "6";
            i.title = s[0];
            i.emoji = s[1];
            i.free = "1".equals(s[2]);
            i.lines = Arrays.asList(s[3].split("\\|"));
            items.put(i.id, i);
        }
    }

    boolean hasRight(Account me, Item i) {
        return i.uid != null || i.free || vipStatus(me) != 0 || me.allCards || me.unlocked.contains(i.shopCardId);
    }

    static String b64(JsonObject o) {
        return URLEncoder.encode(Base64.getEncoder().encodeToString(GSON.toJson(o).getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    }

    String gameRoute(Item i) {
        boolean card = "6".equals(i.gameType);
        return "bravarel://home/cocosGame?_info=" + b64(obj("gameType", i.gameType, card ? "cardId" : "taskId", String.valueOf(i.id),
                "title", i.title, "gameUrl", root + "pages/card?id=" + i.id));
    }

    private Object cardBag(Account me) {
        List<JsonObject> bag = new ArrayList<>();
        for (Item i : items.values()) {
            if ("6".equals(i.gameType) && (i.uid == null || i.uid.equals(me.uid))) {
                // the app loads "emoji" as an image address: one plain icon per card
                bag.add(obj("title", i.title, "emoji", root + "img/" + ZODIAC_COLOURS[i.id % ZODIAC_COLOURS.length] + ".png", "hasRight", hasRight(me, i),
                        "shopCardId", i.uid == null ? i.shopCardId : 0, "cardId", i.id, "opt", gameRoute(i)));
            }
        }
        return obj("buttonList", Arrays.asList(
                        obj("title", "导入卡片", "imageUrl", root + "img/81D4FA.png",
                                "opt", "bravarel://home/taskButton?_info=" + b64(obj("right", 1, "isLogin", 1, "disable", 1))),
                        // custom cards are for VIP members: the app asks others to open VIP (checkAccess)
                        obj("title", "自定义卡片", "imageUrl", root + "img/FFD180.png", "opt", "bravarel://home/customButton?_info="
                                + b64(obj("right", vipStatus(me) != 0 ? 1 : 0, "isLogin", 1, "disable", 1)))),
                "cardBagList", bag);
    }

    private Item ownItem(Account me, String id) {
        Item i;
        try {
            i = items.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            i = null;
        }
        if (i == null) {
            throw fail("卡片或任务不存在");
        }
        if (!me.uid.equals(i.uid)) {
            throw fail(i.uid == null ? "内置卡片不能删除或修改" : "不是你的卡片或任务");
        }
        return i;
    }

    private Object importCard(P p, Account me) {
        Item src = items.get(p.i("cardId", -1));
        if (src == null) {
            throw fail("卡片码不存在");
        }
        if (!hasRight(me, src)) {
            throw fail("该卡片需要解锁后才能导入");
        }
        Item i = new Item();
        i.id = Integer.parseInt(newId());
        i.uid = me.uid;
        i.gameType = p.has("gameType") ? p.s("gameType") : src.gameType;
        i.title = p.has("title") ? p.s("title") : src.title;
        i.emoji = src.emoji;
        i.lines = new ArrayList<>(src.lines);
        items.put(i.id, i);
        return obj("cardId", i.id);
    }

    private Object deleteItem(String id, Account me) {
        items.remove(ownItem(me, id).id);
        return new JsonObject();
    }

    /** Used by the editor page (mix/client editWebUrl): create or update a user-defined task or card. */
    private Object saveTask(P p, Account me) {
        Item i;
        if (p.has("id")) {
            i = ownItem(me, p.s("id"));
        } else {
            i = new Item();
            i.id = Integer.parseInt(newId());
            i.uid = me.uid;
            i.emoji = "📝";
        }
        String title = p.need("title");
        List<String> lines = Arrays.stream(p.need("content").split("\n")).map(String::trim).filter(s -> !s.isEmpty())
                .collect(Collectors.toList());
        if (lines.isEmpty()) {
            throw fail("至少写一条内容");
        }
        i.gameType = p.has("gameType") ? p.s("gameType") : i.gameType == null ? "6" : i.gameType;
        i.title = title;
        i.lines = lines;
        items.put(i.id, i);
        return obj("id", i.id, "gameType", i.gameType, "cardId", i.id, "taskId", i.id);
    }

    private Object gameConfig(P p, Account me) {
        JsonElement d = p.o.get("data");
        JsonObject data = d != null && d.isJsonObject() ? d.getAsJsonObject() : p.o;
        P q = new P();
        data.entrySet().forEach(e -> q.o.add(e.getKey(), e.getValue()));
        String gameType = q.s("gameType");
        String id = "6".equals(gameType) ? q.s("cardId") : q.has("taskId") ? q.s("taskId") : q.s("cardId");
        Item i = null;
        try {
            i = items.get(Integer.parseInt(id));
        } catch (NumberFormatException ignored) {
            // no such game in this server
        }
        boolean mine = i != null && me.uid.equals(i.uid);
        return obj("showMore", mine, "shareType", q.i("gameType", 0),
                "shareCode", i != null && hasRight(me, i) ? String.valueOf(i.id) : "",
                "editOpt", mine ? "bravarel://home/webView?_info=" + b64(obj("url", root + "pages/edit?id=" + i.id)) : "");
    }

    // ------------------------------------------------------------------ mix

    /** customService and getTaskId are keyed by channel: "default" plus the caller's (AppChannel header or channel param). */
    private Object mixClient(HttpExchange ex, P p) {
        Set<String> channels = new java.util.LinkedHashSet<>(List.of("default"));
        for (String ch : new String[]{ex.getRequestHeaders().getFirst("AppChannel"), p.s("channel")}) {
            if (ch != null && !ch.isEmpty()) {
                channels.add(ch);
            }
        }
        JsonObject service = new JsonObject(), task = new JsonObject();
        for (String c : channels) {
            service.add(c, obj("title", "在线客服", "opt", root + "pages/help?topic=service"));
            task.add(c, obj("desc", "输入好友分享的卡片码，把卡片导入你的卡包", "linkText", "如何获取卡片码？",
                    "link", root + "pages/help?topic=task", "linkTextColor", "#B2955D"));
        }
        return obj("feedback", GSON.toJson(obj("zh", root + "pages/help?topic=faq", "en", root + "pages/help?topic=faq")),
                "customService", GSON.toJson(service), "editWebUrl", root + "pages/edit", "getTaskId", GSON.toJson(task));
    }

    private Object feedback(P p, Account me) {
        String text = p.need("feedback");
        if (text.length() > 2000) {
            throw fail("反馈内容过长");
        }
        feedbacks.add(new String[]{me.uid, text, p.s("contact")});
        System.out.println("[feedback] uid " + me.uid + " (" + p.s("contact") + "): " + text);
        return new Said("感谢反馈", new JsonObject());
    }

    // ------------------------------------------------------------------ VIP, products and orders

    static int vipStatus(Account a) {
        return a.vipStatus == 1 && a.vipExpire < Instant.now().getEpochSecond() ? 0 : a.vipStatus;
    }

    private static final List<String> RIGHTS = List.of("无限次排盘与合盘", "财运详批", "全部卡片解锁", "计时记录云同步");

    private Object vipInfo(Account me) {
        int s = vipStatus(me);
        String desc = s == 2 ? "永久有效" : s == 1 ? "有效期至 " + LocalDate.ofInstant(Instant.ofEpochSecond(me.vipExpire), BEIJING)
                : "开通会员，解锁全部功能";
        return obj("status", s, "expireUnixTime", s == 1 ? me.vipExpire : 0L, "autoRenewal", s == 1 && me.autoRenewal,
                "canPlay", s != 0, "title", s == 2 ? "永久会员" : s == 1 ? "年度会员" : "未开通会员", "desc", desc, "rightList", RIGHTS);
    }

    private List<Product> catalogue() {
        List<Product> l = new ArrayList<>();
        l.add(new Product("vip_year_auto", "连续包年 ¥68/年", 1, 6800, true, 0));
        l.add(new Product("vip_year", "年度会员 ¥88", 1, 8800, false, 0));
        l.add(new Product("vip_forever", "永久会员 ¥198", 2, 19800, false, 0));
        l.add(new Product("cards_all", "全部卡片解锁 ¥30", 3, 3000, false, 0));
        for (Item i : items.values()) {
            if (i.uid == null && !i.free) {
                l.add(new Product("card_" + i.shopCardId, "解锁「" + i.title + "」 ¥6", 4, 600, false, i.shopCardId));
            }
        }
        l.removeIf(x -> withdrawn.contains(x.productId));
        return l;
    }

    private Product product(String id) {
        return catalogue().stream().filter(x -> x.productId.equals(id)).findFirst().orElse(null);
    }

    private boolean canBuy(Account me, Product p) {
        int s = vipStatus(me);
        return p.type == 1 ? s != 2 : p.type == 2 ? s != 2 : p.type == 3 ? !me.allCards && s == 0
                : !me.allCards && s == 0 && !me.unlocked.contains(p.shopCardId);
    }

    private Object products(P p, Account me) {
        String want = p.raw + p.s("showVipPage");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("shopCardId=(\\d+)").matcher(want);
        String card = m.find() ? "card_" + m.group(1) : null;
        boolean gameTab = card != null || want.contains("game");
        List<JsonObject> vip = new ArrayList<>(), game = new ArrayList<>();
        for (Product x : catalogue()) {
            boolean choose = x.productId.equals("vip_forever") || x.productId.equals(card) || card == null && x.type == 3;
            JsonObject o = obj("productId", x.productId, "appleProductId", x.appleProductId, "title", x.title, "type", x.type,
                    "price", x.price, "autoRenewal", x.autoRenewal, "canBuy", canBuy(me, x), "choose", choose,
                    "rights", obj("title", x.type <= 2 ? "会员权益" : "解锁内容", "rightList", (x.type <= 2 ? RIGHTS
                            : List.of(x.type == 3 ? "全部内置卡片" : x.title.replaceAll(" ¥.*", ""))).stream()
                            .map(r -> obj("desc", r, "headUrl", root + "img/B2955D.png", "tailUrl", "")).collect(Collectors.toList())));
            (x.type <= 2 ? vip : game).add(o);
        }
        return obj("productList", vip, "gameProduct", game, "chooseTab", gameTab ? 1 : 0);
    }

    private Object createOrder(P p, Account me) {
        Product x = product(p.need("productId"));
        if (x == null) {
            throw fail("商品不存在");
        }
        if (!canBuy(me, x)) {
            throw fail("已拥有该权益，无需购买");
        }
        Order o = new Order();
        o.tradeNo = "BZ" + System.currentTimeMillis() + String.format("%04d", rnd.nextInt(10000));
        o.uid = me.uid;
        o.productId = x.productId;
        o.payType = p.s("payType");
        o.created = System.currentTimeMillis();
        orders.put(o.tradeNo, o);
        String orderStr = "out_trade_no=" + o.tradeNo + "&subject=" + URLEncoder.encode(x.title, StandardCharsets.UTF_8)
                + "&total_amount=" + String.format("%d.%02d", x.price / 100, x.price % 100) + "&product_code=" + x.productId;
        return obj("tradeNo", o.tradeNo, "productId", x.productId, "appleProductId", x.appleProductId, "orderStr", orderStr);
    }

    private Object queryOrder(P p, Account me) {
        Order o = orders.get(p.need("tradeNo"));
        if (o == null || !me.uid.equals(o.uid)) {
            throw fail("订单不存在");
        }
        return obj("tradeNo", o.tradeNo, "productId", o.productId, "status", o.status);
    }

    // ------------------------------------------------------------------ uploads, files, icons

    private void upload(HttpExchange ex, String ctype, byte[] body) throws IOException {
        Map<String, String> fields = new HashMap<>();
        Upload file = null;
        String boundary = ctype.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headEnd);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
            if (head.contains("filename=")) {
                file = new Upload();
                file.bytes = content;
                file.type = head.matches("(?is).*content-type:\\s*([^\\r\\n]+).*")
                        ? head.replaceAll("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1").trim() : "application/octet-stream";
            } else {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
        String token = fields.getOrDefault("token", "").trim();
        if (!uploadTokens.contains(token)) {
            sendJson(ex, 401, GSON.toJson(obj("error", token.isEmpty() ? "token not specified" : "bad token")));
            return;
        }
        if (file == null) {
            sendJson(ex, 400, GSON.toJson(obj("error", "file is required")));
            return;
        }
        String hash = etag(file.bytes);
        String key = fields.getOrDefault("key", "").trim();
        key = key.isEmpty() ? hash : key.replaceAll("^/+", "");
        synchronized (this) {
            uploads.put(key, file);
        }
        StringBuilder url = new StringBuilder(root).append("files");
        for (String seg : key.split("/")) {
            url.append('/').append(URLEncoder.encode(seg, StandardCharsets.UTF_8).replace("+", "%20"));
        }
        // Qiniu's default form-upload reply carries only hash and key; the url field pointing at
        // this server's files path is added by this stub.
        sendJson(ex, 200, GSON.toJson(obj("key", key, "hash", hash, "url", url.toString())));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Qiniu's etag: URL-safe base64 of 0x16+SHA1 (≤4 MB) or 0x96+SHA1 of the 4 MB blocks' SHA1s. */
    static String etag(byte[] data) {
        try {
            int block = 4 << 20;
            byte[] out;
            if (data.length <= block) {
                out = concat(new byte[]{0x16}, MessageDigest.getInstance("SHA-1").digest(data));
            } else {
                ByteArrayOutputStream all = new ByteArrayOutputStream();
                for (int i = 0; i < data.length; i += block) {
                    MessageDigest md = MessageDigest.getInstance("SHA-1");
                    md.update(data, i, Math.min(block, data.length - i));
                    all.write(md.digest());
                }
                out = concat(new byte[]{(byte) 0x96}, MessageDigest.getInstance("SHA-1").digest(all.toByteArray()));
            }
            return Base64.getUrlEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] c = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    private void serveFile(HttpExchange ex, String key) throws IOException {
        Upload u;
        synchronized (this) {
            u = uploads.get(key);
        }
        if (u == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, u.type, u.bytes);
        }
    }

    /** A 64×64 PNG disc of colour rrggbb; "-on" adds a ring and a tick (the selected state). */
    private synchronized byte[] icon(String name) throws IOException {
        byte[] cached = icons.get(name);
        if (cached != null) {
            return cached;
        }
        String hex = name.replaceAll("(?i)^([0-9a-f]{6})(-on)?\\.png$", "$1");
        if (hex.length() != 6) {
            hex = "B2955D";
        }
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(Integer.parseInt(hex, 16)));
        g.fillOval(6, 6, 52, 52);
        if (name.contains("-on")) {
            g.setStroke(new BasicStroke(4));
            g.setColor(new Color(0xB2955D));
            g.drawOval(3, 3, 58, 58);
            g.setColor(Color.WHITE);
            g.drawPolyline(new int[]{20, 29, 45}, new int[]{33, 42, 24}, 3);
        }
        g.dispose();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        icons.put(name, bos.toByteArray());
        return bos.toByteArray();
    }
}
