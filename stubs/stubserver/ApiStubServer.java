// Stand-in for the app's backend at https://api.app.example: a small HTTP server on 127.0.0.1
// that keeps its data in memory (seeded at start) and computes every answer from the request.
// It serves the endpoints the app calls (api/Api.kt): config and city lists, device activation,
// SMS code login and one-click login, sessions, profile update, push id sync, upload token,
// technicians (search with filters, sort and paging, recommendations), services and the
// session user's orders, plus GET /web/bundle/<version>.zip for the web shell's bundle update.
//
// Requests: the app's ApiHeaderInterceptor turns every POST body into one JSON object and adds
// "session_key"; form values therefore arrive as strings, which is why numbers are read leniently
// here. Paging uses absolute next_url links, which the app sends back in its "next" header as the
// whole request URL.
//
// Answers (wire format, as CustomGsonConverterFactory + utils/DesUtils.kt read them): the body is
// Base64 text (basic alphabet, no line breaks) of a random 16-byte IV followed by the
// AES/CBC/PKCS5Padding ciphertext of the UTF-8 JSON envelope
//   {"data": ..., "meta": {"code": 0, "success": true, "message": ..., "next_url": ..., "hasNextPage": ...}}
// with key = the 16 ASCII bytes of DesUtils' secret. Content-Type text/plain. The JSON is kept
// ASCII-only (other characters written as \\uXXXX escapes), so it decodes the same whatever
// charset the reader assumes. Errors are envelopes too: code != 0, success false, a message and
// data {}. Unknown paths answer HTTP 404 with a short plain text body.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ApiStubServer {

    /** Must equal the 16-character secret in utils/DesUtils.kt (AES-128 key). */
    static final String SECRET = "YOUR_AES_KEY_16B";

    /** The last code issued per phone number, across all server instances (tests read it). */
    private static final Map<String, String> LAST_CODES = new ConcurrentHashMap<>();

    /** The last SMS code issued for this number, or null when none was sent. */
    public static String lastCode(String number) {
        return LAST_CODES.get(number);
    }

    // ---------------------------------------------------------------- data, seeded in the constructor

    static final double CENTRE_LAT = 22.5431, CENTRE_LNG = 114.0579; // 深圳 福田
    static final int CENTRE_CITY = 440300;
    /** Bookable time blocks, as TimePop lists them: 11:30 .. 23:30 every 30 minutes. */
    static final List<String> SLOTS = new ArrayList<>();
    static {
        for (int i = 0; i < 25; i++) SLOTS.add(LocalTime.of(11, 30).plusMinutes(30L * i).toString());
    }
    static final DateTimeFormatter DATE_KEY = DateTimeFormatter.ofPattern("yyyyMMdd");

    static final class Tech {
        int id, gender, age, cityId, taxiFree, albums, score, sales, king, hot, isNew, rocket;
        double lat, lng;
        String name;
        List<String> tags;
        Map<String, Object> store;
    }

    static final class Service {
        String id, name, tags, pic;
        long price;
        Long vip;
        int minutes, sales;
    }

    private final List<Map<String, Object>> cities = new ArrayList<>();
    private final List<Map<String, Object>> stores = new ArrayList<>();
    private final List<Tech> techs = new ArrayList<>();
    private final List<Service> services = new ArrayList<>();
    private final Map<Integer, Map<String, Object>> users = new HashMap<>();
    private final Map<String, Integer> userByPhone = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<Integer, List<Map<String, Object>>> orders = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private int nextUserId = 10001;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final ZoneId zone = ZoneId.systemDefault();
    private final HttpServer server;
    private final ExecutorService pool;

    private ApiStubServer(int port) throws IOException {
        seed();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4);
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1; port 0 picks any free port. */
    public static ApiStubServer start(int port) {
        try {
            ApiStubServer s = new ApiStubServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start stub server on port " + port, e);
        }
    }

    /** Base URL, e.g. "http://127.0.0.1:41234". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    private void seed() {
        Object[][] cityRows = { // id (adcode), area code, English, Chinese, is_open
                {440300, "0755", "Shenzhen", "深圳", 1}, {440100, "020", "Guangzhou", "广州", 1},
                {310100, "021", "Shanghai", "上海", 1}, {110100, "010", "Beijing", "北京", 1},
                {330100, "0571", "Hangzhou", "杭州", 0}, {510100, "028", "Chengdu", "成都", 0}};
        for (Object[] r : cityRows) {
            cities.add(obj("id", r[0], "city_code", r[1], "city_name_en", r[2], "city_name_zh", r[3], "is_open", r[4]));
        }

        Object[][] storeRows = { // id, short name, full name, has_coupon
                {1, "康舒堂", "深圳康舒堂健康管理有限公司", 1},
                {2, "悦享到家", "深圳悦享到家养生服务有限公司", 0},
                {3, "安然养生", "深圳安然养生科技有限公司", 0}};
        for (Object[] r : storeRows) {
            stores.add(obj("id", r[0], "short_name", r[1], "full_name", r[2],
                    "logo_image", "https://cdn.app.example/store/" + r[0] + "/logo.png",
                    "business_license_image", "https://cdn.app.example/store/" + r[0] + "/license.jpg",
                    "contact_im", "store_" + r[0], "status", 1, "wait_account_order_num", 0,
                    "description", r[1] + "，持证上门，专业调理。", "has_coupon", r[3]));
        }

        String[] female = {"小雅", "安琪", "思思", "婉清", "诗涵", "梦瑶", "雨欣", "可馨", "佳怡", "若曦",
                "语嫣", "静怡", "晓萌", "紫萱", "欣然", "嘉慧", "梓涵", "一诺", "沐晴", "依依"};
        String[] male = {"阿杰", "子轩", "浩然", "俊熙", "明远"};
        String[] tagPool = {"手法专业", "准时守约", "耐心细致", "力度适中", "态度好", "经验丰富", "推拿", "足疗"};
        Random r = new Random(20240601L); // fixed seed: the same technicians on every start
        for (int i = 0; i < 25; i++) {
            Tech t = new Tech();
            t.id = 1001 + i;
            t.gender = i % 5 == 4 ? 1 : 2;
            t.name = t.gender == 1 ? male[i / 5] : female[i - i / 5];
            t.age = 20 + r.nextInt(16);
            double km = 0.3 + r.nextDouble() * 14, angle = r.nextDouble() * 2 * Math.PI;
            t.lat = CENTRE_LAT + km / 111.0 * Math.cos(angle);
            t.lng = CENTRE_LNG + km / (111.0 * Math.cos(Math.toRadians(CENTRE_LAT))) * Math.sin(angle);
            t.cityId = CENTRE_CITY;
            t.store = stores.get(i % stores.size());
            t.taxiFree = (i / 2) % 2 == 0 ? 1 : 0;
            t.albums = r.nextInt(12);
            t.score = 70 + r.nextInt(31);
            t.sales = 20 + r.nextInt(600);
            t.king = t.score >= 95 ? 1 : 0;
            t.hot = t.sales >= 400 ? 1 : 0;
            t.isNew = i % 6 == 0 ? 1 : 0;
            t.rocket = i % 7 == 3 ? 1 : 0;
            t.tags = new ArrayList<>();
            int n = 2 + r.nextInt(2);
            while (t.tags.size() < n) {
                String tag = tagPool[r.nextInt(tagPool.length)];
                if (!t.tags.contains(tag)) t.tags.add(tag);
            }
            techs.add(t);
        }

        Object[][] serviceRows = { // id, name, price tags, price, vip price, minutes
                {"1", "经典中式推拿", "60分钟｜全身放松", 19800L, 16800L, 60},
                {"2", "精油SPA", "90分钟｜舒缓减压", 29800L, 25800L, 90},
                {"3", "足底反射疗法", "60分钟｜足部养护", 12800L, null, 60},
                {"4", "肩颈调理", "45分钟｜久坐人群", 15800L, 13800L, 45},
                {"5", "艾灸养生", "60分钟｜温经散寒", 16800L, null, 60},
                {"6", "头部舒压", "30分钟｜改善睡眠", 9800L, 8800L, 30}};
        for (Object[] row : serviceRows) {
            Service s = new Service();
            s.id = (String) row[0];
            s.name = (String) row[1];
            s.tags = (String) row[2];
            s.price = (Long) row[3];
            s.vip = (Long) row[4];
            s.minutes = (Integer) row[5];
            s.pic = "https://cdn.app.example/service/" + s.id + ".jpg";
            services.add(s);
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    /** Thrown by handlers for an error envelope (code != 0, success false). */
    static final class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One API call: its body, where it came from, and the paging link the handler sets. */
    static final class Call {
        String path, host, nextUrl, message = "ok";
        JsonObject body;
        Map<String, String> query = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        int status;
        try {
            synchronized (this) {
                status = dispatch(ex, method, path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = send(ex, 500, "text/plain; charset=utf-8", ("server error: " + e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
        System.out.println(method + " " + ex.getRequestURI() + " " + status);
    }

    private int dispatch(HttpExchange ex, String method, String path) throws IOException {
        Matcher bundle = Pattern.compile("/web/bundle/([A-Za-z0-9._-]+)\\.zip").matcher(path);
        if (bundle.matches() && method.equals("GET")) {
            return send(ex, 200, "application/zip", bundleZip(bundle.group(1)));
        }
        if (!ROUTES.contains(path)) {
            return send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
        Call c = new Call();
        c.path = path;
        String host = ex.getRequestHeaders().getFirst("Host");
        c.host = host != null ? host : "127.0.0.1:" + server.getAddress().getPort();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            c.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) c.query = parseForm(rawQuery);
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        c.body = JsonParser.parseString(text).getAsJsonObject();

        JsonObject meta = new JsonObject();
        Object data;
        try {
            data = route(c);
            meta.addProperty("code", 0);
            meta.addProperty("success", true);
            meta.addProperty("message", c.message);
        } catch (ApiError e) {
            data = new LinkedHashMap<>();
            meta.addProperty("code", e.code);
            meta.addProperty("success", false);
            meta.addProperty("message", e.getMessage());
            c.nextUrl = null;
        }
        meta.addProperty("next_url", c.nextUrl);
        meta.addProperty("hasNextPage", c.nextUrl != null);
        Map<String, Object> envelope = obj("data", data, "meta", meta);
        byte[] answer = encrypt(asciiOnly(gson.toJson(envelope))).getBytes(StandardCharsets.US_ASCII);
        return send(ex, 200, "text/plain; charset=utf-8", answer);
    }

    private static int send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        return status;
    }

    static final List<String> ROUTES = Arrays.asList(
            "/api/v1/misc/config", "/api/v1/misc/city", "/api/v1/device/active",
            "/api/v2/auth/sendCode", "/api/v1/auth/phoneLogin", "/api/v1/auth/phoneLoginUseUVerify",
            "/api/v1/user/me", "/api/v1/user/update", "/api/v1/user/syncGetuiCid", "/api/v1/qiniu/getUploadToken",
            "/api/v1/tech/search", "/api/v1/tech/recommends",
            "/api/v1/service/search", "/api/v1/service/recommends", "/api/v1/service/detail",
            "/api/v1/order/my", "/api/v1/order/detail");

    private Object route(Call c) {
        switch (c.path) {
            case "/api/v1/misc/config": return config(c);
            case "/api/v1/misc/city": return obj("all_city", cities, "hotCity", hotCities());
            case "/api/v1/device/active": return deviceActive(c);
            case "/api/v2/auth/sendCode": return sendCode(c);
            case "/api/v1/auth/phoneLogin": return phoneLogin(c);
            case "/api/v1/auth/phoneLoginUseUVerify": return uverifyLogin(c);
            case "/api/v1/user/me": {
                Map<String, Object> u = sessionUser(c);
                return obj("me", u, "session_key", str(c.body, "session_key"));
            }
            case "/api/v1/user/update": return updateUser(c);
            case "/api/v1/user/syncGetuiCid": {
                Map<String, Object> u = sessionUser(c);
                u.put("getui_cid", str(c.body, "cid") == null ? "" : str(c.body, "cid"));
                return new LinkedHashMap<>();
            }
            case "/api/v1/qiniu/getUploadToken": return uploadToken(c);
            case "/api/v1/tech/search": return techSearch(c);
            case "/api/v1/tech/recommends": return techRecommends(c);
            case "/api/v1/service/search": {
                List<Object> all = new ArrayList<>();
                for (Service s : services) all.add(product(s));
                return all;
            }
            case "/api/v1/service/recommends": return serviceRecommends();
            case "/api/v1/service/detail": return serviceDetail(c);
            case "/api/v1/order/my": return myOrders(c);
            case "/api/v1/order/detail": return orderDetail(c);
            default: throw new ApiError(404, "接口不存在");
        }
    }

    // ---------------------------------------------------------------- misc, device

    private Object config(Call c) {
        String current = c.headers.getOrDefault("pg-version", "1.0.0"), latest = "1.1.3";
        Map<String, Object> cfg = obj("hotCity", hotCities(),
                "women_jobs", Arrays.asList("学生", "白领", "教师", "护士", "自由职业"),
                "man_jobs", Arrays.asList("学生", "工程师", "销售", "公务员", "自由职业"),
                "white_admin_list", new ArrayList<String>(),
                "chat_warning", "请勿在平台外交易，谨防诈骗。");
        if (olderVersion(current, latest)) {
            cfg.put("upgrade", obj("force", false,
                    "message", "当前版本 " + current + "，新版本 " + latest + " 已发布：优化预约流程，修复已知问题。",
                    "url", "http://" + c.host + "/download/app-" + latest + ".apk"));
        }
        for (String flag : new String[]{"showMoment", "hiddenIndex", "can_msg_withdraw", "hidden_fire_pic", "hidden_wx",
                "avatar_require", "privacy_vip_only", "showAllMessage", "invisible_vip_only", "moment_nearby_first",
                "show_im_read", "app_in_review", "show_woman_list", "is_hotfix_need", "show_im_location", "showInvisibleBtn"}) {
            cfg.put(flag, false);
        }
        cfg.put("can_msg_withdraw", true);
        cfg.put("show_im_read", true);
        cfg.put("invisibleBtnTip", "开启后他人将看不到你的在线状态");
        cfg.put("helperAccount", "kefu_helper");
        cfg.put("helperTip", "遇到问题请联系客服");
        cfg.put("helpQr", "https://cdn.app.example/help/qr.png");
        cfg.put("helpQrAlertTip", "长按识别二维码添加客服");
        cfg.put("helpQrTip", "扫码联系客服");
        return cfg;
    }

    private List<Object> hotCities() {
        List<Object> hot = new ArrayList<>();
        for (Map<String, Object> city : cities) {
            if (Integer.valueOf(1).equals(city.get("is_open")) && hot.size() < 3) hot.add(city);
        }
        return hot;
    }

    private Object deviceActive(Call c) {
        JsonObject info = c.body.deepCopy();
        info.remove("session_key");
        String device = str(c.body, "device");
        if (device == null || device.isEmpty()) device = str(c.body, "android_id");
        if (device == null || device.isEmpty()) throw new ApiError(1000, "缺少设备信息");
        devices.put(device, info);
        System.out.println("device " + device + " active (" + devices.size() + " devices known)");
        return new LinkedHashMap<>();
    }

    // ---------------------------------------------------------------- auth and users

    private Object sendCode(Call c) {
        String number = str(c.body, "number");
        if (isEmpty(str(c.body, "random_code")) || isEmpty(str(c.body, "ticket"))) {
            throw new ApiError(1002, "人机验证失败，请重试");
        }
        if (number == null || !number.matches("\\d{11}")) throw new ApiError(1001, "请输入正确的手机号");
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(number, code);
        LAST_CODES.put(number, code);
        // No text message leaves this server, unlike an SMS login service. The four-digit code is
        // kept only in codes for phoneLogin and in LAST_CODES for tests, and is printed to
        // standard output, so a client or test must read it from one of those places.
        System.out.println("code for " + number + ": " + code);
        c.message = "验证码已发送";
        return new LinkedHashMap<>();
    }

    private Object phoneLogin(Call c) {
        String number = str(c.body, "number"), code = str(c.body, "code");
        if (number == null || !number.matches("\\d{11}")) throw new ApiError(1001, "请输入正确的手机号");
        if (code == null || !code.equals(codes.get(number))) throw new ApiError(1003, "验证码错误");
        codes.remove(number); // a code works once
        c.message = "登录成功";
        return login(number);
    }

    private Object uverifyLogin(Call c) {
        String token = str(c.body, "token");
        if (isEmpty(token)) throw new ApiError(1004, "一键登录失败，请使用验证码登录");
        c.message = "登录成功";
        // A UMVerify back end exchanges the token with the one-click service to get the real
        // number. Here the token is only hashed, so any non-empty token signs in, and it maps to a
        // made-up number that starts with 13.
        return login(phoneFromToken(token));
    }

    /** Same token, same number: "13" followed by nine digits taken from the token's SHA-256. */
    static String phoneFromToken(String token) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest(token.getBytes(StandardCharsets.UTF_8));
            long n = 0;
            for (int i = 0; i < 8; i++) n = (n << 8) | (h[i] & 0xff);
            return "13" + String.format("%09d", Math.floorMod(n, 1_000_000_000L));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Finds or creates the user for this number and opens a new session: {me, session_key}. */
    private Object login(String phone) {
        Integer id = userByPhone.get(phone);
        if (id == null) id = createUser(phone);
        byte[] raw = new byte[16];
        random.nextBytes(raw);
        StringBuilder key = new StringBuilder();
        for (byte b : raw) key.append(String.format("%02x", b));
        sessions.put(key.toString(), id);
        Map<String, Object> me = users.get(id);
        me.put("last_seen_on", LocalDateTime.now(zone).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        return obj("me", me, "session_key", key.toString());
    }

    private int createUser(String phone) {
        int id = nextUserId++;
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> u = obj("id", id, "username", "用户" + phone.substring(7),
                "avatar_url", "https://cdn.app.example/avatar/default.png",
                "gender", 1, "gender_f", "男", "birthday", "", "age", 0, "height", 0, "weight", 0, "job", "",
                "city", "深圳市", "city_name", "深圳", "province", "广东省", "phone_number", phone,
                "desc", "", "tags", new ArrayList<String>(), "vip_level", 0, "cert_level", 0, "diamond", 0,
                "wx", "", "is_hidden", false, "is_sms_notify", false, "invite_code", "", "getui_cid", "",
                "status", 0, "last_timestamp", now * 1000, "created_on", now);
        users.put(id, u);
        userByPhone.put(phone, id);
        // Each new account starts with the fourteen made-up orders of ORDER_STATES, where a real
        // account would start with none. Seeding them also raises the sales of the services they
        // name, and those sales are what serviceRecommends ranks by.
        orders.put(id, seedOrders(u, now));
        return id;
    }

    /** The user of the body's session_key, or an error envelope asking to log in. */
    private Map<String, Object> sessionUser(Call c) {
        Integer id = sessions.get(str(c.body, "session_key"));
        if (id == null) throw new ApiError(401, "请先登录");
        return users.get(id);
    }

    private Object updateUser(Call c) {
        Map<String, Object> u = sessionUser(c);
        for (String f : new String[]{"avatar_url", "username", "birthday", "job", "city", "province", "desc", "wx", "invite_code"}) {
            if (str(c.body, f) != null) u.put(f, str(c.body, f));
        }
        for (String f : new String[]{"gender", "height", "weight"}) {
            if (integer(c.body, f) != null) u.put(f, integer(c.body, f));
        }
        for (String f : new String[]{"is_hidden", "is_sms_notify"}) {
            JsonElement e = c.body.get(f);
            if (e != null && !e.isJsonNull()) u.put(f, e.getAsString().equals("true") || e.getAsString().equals("1"));
        }
        if (c.body.get("tags") != null && c.body.get("tags").isJsonArray()) {
            List<String> tags = new ArrayList<>();
            c.body.getAsJsonArray("tags").forEach(t -> tags.add(t.getAsString()));
            u.put("tags", tags);
        }
        u.put("gender_f", Integer.valueOf(2).equals(u.get("gender")) ? "女" : "男");
        c.message = "保存成功";
        return u;
    }

    private Object uploadToken(Call c) {
        Map<String, Object> u = sessionUser(c);
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = "{\"scope\":\"user-" + u.get("id") + "\",\"deadline\":" + deadline + "}";
        byte[] sign = new byte[20];
        random.nextBytes(sign);
        Base64.Encoder b64 = Base64.getUrlEncoder();
        // Qiniu upload tokens are AccessKey:sign:policy, where sign is the HMAC-SHA1 of the
        // encoded policy under the secret key. Here the access key is fixed and the sign is 20
        // random bytes, so Qiniu would refuse this token; only its layout and its one-hour
        // deadline match.
        String token = "stub-ak:" + b64.encodeToString(sign) + ":" + b64.encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        return obj("token", token, "host", "https://upload.app.example");
    }

    // ---------------------------------------------------------------- technicians

    private Object techSearch(Call c) {
        JsonObject b = c.body;
        Double lat = number(b, "latitude"), lng = number(b, "longitude");
        Integer gender = integer(b, "gender"), ageMin = integer(b, "age_min"), ageMax = integer(b, "age_max");
        Integer distanceMax = integer(b, "distance_max"), dateKey = integer(b, "date_key"), sort = integer(b, "sort_type");
        String timeBlock = str(b, "time_block"), name = str(b, "username");
        boolean coupon = Integer.valueOf(1).equals(integer(b, "has_coupon"));
        boolean freeTravel = Integer.valueOf(1).equals(integer(b, "has_free_travel"));
        LocalDate date = dateKey == null ? null : parseDateKey(dateKey);
        int slot = -1;
        if (!isEmpty(timeBlock)) {
            slot = SLOTS.indexOf(timeBlock);
            if (slot < 0) throw new ApiError(1000, "时间段格式错误（HH:mm，11:30-23:30）");
        }

        List<Tech> found = new ArrayList<>();
        Map<Tech, Double> dist = new HashMap<>();
        for (Tech t : inCity(str(b, "city_id"))) {
            double d = lat != null && lng != null ? haversineKm(lat, lng, t.lat, t.lng) : 0;
            dist.put(t, d);
            if (gender != null && t.gender != gender) continue;
            if (ageMin != null && t.age < ageMin) continue;
            if (ageMax != null && t.age > ageMax) continue;
            // distance_max <= 0 (the slider at its start) means no distance limit
            if (distanceMax != null && distanceMax > 0 && lat != null && lng != null && d > distanceMax) continue;
            if (coupon && !hasCoupon(t)) continue;
            if (freeTravel && t.taxiFree != 1) continue;
            if (!isEmpty(name) && !t.name.contains(name)) continue;
            if (date != null || slot >= 0) {
                LocalDate day = date != null ? date : LocalDate.now(zone);
                if (slot >= 0 ? !isFree(t, day, slot) : freeSlots(t, day).isEmpty()) continue;
            }
            found.add(t);
        }
        // sort_type is the sort popup's radio index: null or 0 = smart (score, then distance),
        // 1 = nearest, 2 = highest score, 3 = most sales.
        Comparator<Tech> byScore = Comparator.comparingInt((Tech t) -> -t.score);
        Comparator<Tech> byDistance = Comparator.comparingDouble(dist::get);
        Comparator<Tech> order;
        int s = sort == null ? 0 : sort;
        switch (s) {
            case 0: order = byScore.thenComparing(byDistance); break;
            case 1: order = byDistance.thenComparing(byScore); break;
            case 2: order = byScore.thenComparingInt(t -> -t.sales); break;
            case 3: order = Comparator.comparingInt((Tech t) -> -t.sales).thenComparing(byScore); break;
            default: throw new ApiError(1000, "sort_type 取值 0-3");
        }
        found.sort(order.thenComparingInt(t -> t.id));

        List<Object> users = new ArrayList<>();
        for (Tech t : page(found, c)) users.add(techUser(t, dist.get(t)));
        return obj("users", users);
    }

    private Object techRecommends(Call c) {
        Double lat = number(c.body, "latitude"), lng = number(c.body, "longitude");
        List<Tech> near = new ArrayList<>();
        Map<Tech, Double> dist = new HashMap<>();
        for (Tech t : inCity(str(c.body, "city_id"))) {
            double d = lat != null && lng != null ? haversineKm(lat, lng, t.lat, t.lng) : 0;
            dist.put(t, d);
            if (d <= 10) near.add(t); // within 10 km of the location
        }
        near.sort(Comparator.comparingInt((Tech t) -> -t.score).thenComparingDouble(dist::get));
        List<Object> users = new ArrayList<>();
        for (Tech t : near.subList(0, Math.min(6, near.size()))) users.add(techUser(t, dist.get(t)));
        return obj("users", users);
    }

    /** Technicians of the given city (its id or its area code); all of them when none is given. */
    private List<Tech> inCity(String cityId) {
        if (isEmpty(cityId)) return techs;
        List<Tech> out = new ArrayList<>();
        for (Map<String, Object> city : cities) {
            if (cityId.equals(String.valueOf(city.get("id"))) || cityId.equals(city.get("city_code"))) {
                for (Tech t : techs) if (t.cityId == (Integer) city.get("id")) out.add(t);
            }
        }
        return out;
    }

    private static boolean hasCoupon(Tech t) {
        return Integer.valueOf(1).equals(t.store.get("has_coupon"));
    }

    /** A technician's free blocks follow from the id and the date: one day off a week, a quarter of blocks booked. */
    private boolean isFree(Tech t, LocalDate day, int slot) {
        LocalDateTime start = day.atTime(LocalTime.parse(SLOTS.get(slot)));
        if (!start.isAfter(LocalDateTime.now(zone))) return false;
        int key = Integer.parseInt(day.format(DATE_KEY));
        if (Math.floorMod(t.id + key, 7) == 0) return false;
        return Math.floorMod(t.id * 7 + (key % 100) * 3 + slot, 4) != 0;
    }

    private List<String> freeSlots(Tech t, LocalDate day) {
        List<String> free = new ArrayList<>();
        for (int i = 0; i < SLOTS.size(); i++) if (isFree(t, day, i)) free.add(SLOTS.get(i));
        return free;
    }

    private Map<String, Object> techUser(Tech t, double distanceKm) {
        LocalDate today = LocalDate.now(zone);
        Map<String, Object> freeTime = new LinkedHashMap<>(); // yyyyMMdd -> free blocks, today and the next two days
        String earliest = "暂无可约";
        String[] dayNames = {"今天", "明天", "后天"};
        for (int d = 0; d < 3; d++) {
            List<String> free = freeSlots(t, today.plusDays(d));
            freeTime.put(today.plusDays(d).format(DATE_KEY), free);
            if (earliest.equals("暂无可约") && !free.isEmpty()) earliest = dayNames[d] + " " + free.get(0);
        }
        return obj("id", t.id, "username", t.name, "avatar_url", "https://cdn.app.example/avatar/tech_" + t.id + ".jpg",
                "gender", t.gender, "gender_f", t.gender == 2 ? "女" : "男", "age", t.age, "tags", t.tags,
                "city_id", t.cityId, "city_name", "深圳", "latitude", t.lat, "longitude", t.lng,
                "distance", Math.round(distanceKm * 1000) / 1000.0, "store", t.store, "has_coupon", hasCoupon(t) ? 1 : 0,
                "taxi_free_policy", t.taxiFree, "album_number", t.albums, "average_score", t.score, "sales", t.sales,
                "is_king", t.king, "is_hot", t.hot, "is_new", t.isNew, "is_rocket", t.rocket,
                "earliest_appointment", earliest, "free_time", freeTime,
                "desc", "从业" + (t.age - 18) / 2 + "年，" + String.join("、", t.tags) + "。");
    }

    // ---------------------------------------------------------------- services

    private Map<String, Object> product(Service s) {
        return obj("id", s.id, "service_name", s.name, "pic_url", s.pic, "price_tags", s.tags,
                "price", s.price, "vip_price", s.vip);
    }

    /** The three services with the most orders (orders placed by the users known so far). */
    private Object serviceRecommends() {
        List<Service> sorted = new ArrayList<>(services);
        sorted.sort(Comparator.comparingInt((Service s) -> -s.sales).thenComparing(s -> s.id));
        List<Object> out = new ArrayList<>();
        for (Service s : sorted.subList(0, 3)) out.add(product(s));
        return out;
    }

    private Object serviceDetail(Call c) {
        String id = str(c.body, "service_id");
        for (Service s : services) {
            if (s.id.equals(id)) {
                String desc = "<p>" + s.name + "（" + s.minutes + " 分钟）由持证技师上门服务，"
                        + "自带一次性床单与护理用品。</p><ul><li>服务时长：" + s.minutes + " 分钟</li>"
                        + "<li>门市价：￥" + s.price / 100 + "</li>"
                        + (s.vip != null ? "<li>会员价：￥" + s.vip / 100 + "</li>" : "") + "</ul>";
                String notice = "<ol><li>请至少提前 1 小时预约。</li><li>技师出发前可免费取消。</li>"
                        + "<li>孕妇、饮酒后及皮肤破损者不宜服务。</li></ol>";
                return obj("main_pic_url", s.pic, "service_name", s.name, "price_tags", s.tags,
                        "price", s.price, "description", desc, "order_notice", notice);
            }
        }
        throw new ApiError(404, "服务不存在");
    }

    // ---------------------------------------------------------------- orders

    /**
     * Fourteen orders for a new user, newest first: status, service_status, refund_status,
     * has_estimate, service start (minutes from the user's first login, rounded down to the half
     * hour) and how many minutes before that start the order was placed.
     */
    static final int[][] ORDER_STATES = {
            {0, 0, 0, 0, 180, 190}, {0, 0, 0, 0, 240, 290},     // 待付款
            {2, 0, 0, 0, 300, 400}, {2, 1, 0, 0, 200, 350},     // 进行中: 待接单, 已接单
            {2, 3, 0, 0, 30, 220}, {2, 5, 0, 0, 0, 240},        //         已出发, 已到达
            {2, 6, 0, 0, -30, 270},                             //         开始服务
            {2, 7, 0, 0, -1440, 180}, {2, 7, 0, 0, -2880, 300}, // 待评价
            {2, 7, 0, 1, -4320, 200},                           // 已评价
            {2, 1, 1, 0, -5760, 240}, {2, 0, 3, 0, -7200, 180}, // 退款申请中, 已退款
            {3, 0, 0, 0, -8640, 120}, {3, 0, 0, 0, -10080, 300}}; // 已取消
    /** Service steps after payment (action 0) and when each happens relative to the service start. */
    static final int[] STEPS = {1, 3, 5, 6, 7};
    static final String[] STEP_NAMES = {"接单时间", "出发时间", "到达时间", "开始服务", "服务完成"};
    static final String[] COMMENTS = {"", "请提前电话联系", "小区需登记，到门口打电话", "需要自带精油"};

    private List<Map<String, Object>> seedOrders(Map<String, Object> user, long now) {
        int uid = (Integer) user.get("id");
        double aLat = CENTRE_LAT + 0.01, aLng = CENTRE_LNG - 0.01;
        Map<String, Object> address = obj("id", uid - 10000 + 500, "user_id", uid, "city_id", CENTRE_CITY, "city_name", "深圳市",
                "district", "福田区", "street", "福华三路", "location_name", "卓越时代广场", "detail", "A座1203",
                "gender", user.get("gender"), "lat_lng", new double[]{aLng, aLat},
                "phone", user.get("phone_number"), "user_name", user.get("username"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < ORDER_STATES.length; i++) {
            int status = ORDER_STATES[i][0], ss = ORDER_STATES[i][1], refund = ORDER_STATES[i][2];
            Tech t = techs.get(Math.floorMod(uid + i * 3, techs.size()));
            Service s = services.get(Math.floorMod(uid + i, services.size()));
            s.sales++;
            long startSec = (now + ORDER_STATES[i][4] * 60L) / 1800 * 1800;
            long created = startSec - ORDER_STATES[i][5] * 60L;
            LocalDateTime start = LocalDateTime.ofInstant(Instant.ofEpochSecond(startSec), zone);
            int quantity = i % 4 == 3 ? 2 : 1;
            long original = s.price * quantity;
            double km = haversineKm(aLat, aLng, t.lat, t.lng);
            int travel = i % 2;
            Long taxi = travel == 1 ? (t.taxiFree == 1 ? 0L : 2000L + Math.round(km) * 300L) : null;
            Integer discount = i % 3 == 1 ? 2000 : null;
            List<Object> coupons = new ArrayList<>();
            if (discount != null) coupons.add(obj("amount", (long) discount, "title", "新客立减券"));
            List<Object> steps = new ArrayList<>();
            if (status == 2) {
                steps.add(obj("action", 0, "comment", "支付时间", "created_on", created + 60));
                long[] at = {created + 600, startSec - 40 * 60, startSec - 5 * 60, startSec, startSec + s.minutes * quantity * 60L};
                for (int k = 0; k < STEPS.length && STEPS[k] <= ss; k++) {
                    steps.add(obj("action", STEPS[k], "comment", STEP_NAMES[k], "created_on", at[k]));
                }
            }
            String orderNo = LocalDateTime.ofInstant(Instant.ofEpochSecond(created), zone).format(DATE_KEY) + uid + String.format("%02d", i);
            Map<String, Object> o = obj("order_no", orderNo,
                    "store_id", t.store.get("id"), "address_id", address.get("id"), "contains_vip", false,
                    "coupon_ids", discount != null ? "C" + uid + i : "", "created_on", created,
                    "date_key", Integer.parseInt(start.format(DATE_KEY)), "time_block_f", start.toLocalTime().toString(),
                    "discount_price", discount, "distance", Math.round(km * 100) / 100.0,
                    "original_price", original, "vip_price", (s.vip != null ? s.vip : s.price) * quantity, "pic_url", s.pic,
                    "refund_status", refund, "service_status", ss, "service_time", s.minutes * quantity,
                    "settlement_status", ss == 7 && refund == 0 ? 1 : 0, "status", status, "taxi_fee", taxi,
                    "tech_user_id", t.id, "title", s.name, "comment", COMMENTS[i % COMMENTS.length],
                    "total_price", original - (discount == null ? 0 : discount) + (taxi == null ? 0 : taxi),
                    "travel_mode", travel, "user_id", uid, "address", address, "refund_info", null, "estimate", null,
                    "has_estimate", ORDER_STATES[i][3] == 1, "user", user,
                    "tech_user", obj("avatar_url", "https://cdn.app.example/avatar/tech_" + t.id + ".jpg", "username", t.name,
                            "city_id", t.cityId, "user_id", t.id, "store", t.store),
                    "tech_commission", original * 6 / 10, "items", List.of(obj("quantity", quantity)),
                    "payments", new ArrayList<>(), "service_status_list", steps, "coupons", coupons);
            list.add(o);
        }
        return list;
    }

    private Object myOrders(Call c) {
        Map<String, Object> u = sessionUser(c);
        Integer tab = integer(c.body, "service_status");
        if (tab != null && (tab < 0 || tab > 3)) throw new ApiError(1000, "service_status 取值 0-3");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> o : orders.get((Integer) u.get("id"))) {
            int status = (Integer) o.get("status"), ss = (Integer) o.get("service_status"), refund = (Integer) o.get("refund_status");
            boolean estimated = (Boolean) o.get("has_estimate");
            // Order tabs (OrderListFragment sends tab position - 1): absent = all; 0 = 待付款 (status 0);
            // 1 = 进行中 (paid, service_status < 7, no refund); 2 = 待评价 (service done, no estimate);
            // 3 = 取消/售后 (cancelled, or any refund status).
            boolean keep = tab == null
                    || (tab == 0 && status == 0)
                    || (tab == 1 && status == 2 && ss < 7 && refund == 0)
                    || (tab == 2 && ss == 7 && !estimated)
                    || (tab == 3 && (status == 3 || refund != 0));
            if (keep) found.add(o);
        }
        found.sort(Comparator.comparingLong((Map<String, Object> o) -> -(Long) o.get("created_on")));
        return obj("orders", page(found, c));
    }

    private Object orderDetail(Call c) {
        Map<String, Object> u = sessionUser(c);
        String no = str(c.body, "order_no");
        for (Map<String, Object> o : orders.get((Integer) u.get("id"))) {
            if (o.get("order_no").equals(no)) return obj("order", o);
        }
        throw new ApiError(404, "订单不存在");
    }

    // ---------------------------------------------------------------- web bundle

    private static byte[] bundleZip(String version) throws IOException {
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>web bundle " + version
                + "</title></head>\n<body><h1>web bundle " + version + "</h1><p>served by the stand-in backend</p></body></html>\n";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("dist/index.html"));
            zip.write(html.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    // ---------------------------------------------------------------- helpers

    /** One page of the list: offset from the URL's query, size from the body's limit (default 10). */
    private <T> List<T> page(List<T> all, Call c) {
        int offset = 0;
        try {
            offset = Math.max(0, Integer.parseInt(c.query.getOrDefault("offset", "0")));
        } catch (NumberFormatException ignored) {
        }
        Integer limit = integer(c.body, "limit");
        int size = limit == null || limit <= 0 ? 10 : Math.min(limit, 100);
        int end = Math.min(all.size(), offset + size);
        if (end < all.size()) c.nextUrl = "http://" + c.host + c.path + "?offset=" + end;
        return offset >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(offset, end));
    }

    static double haversineKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static LocalDate parseDateKey(int key) {
        try {
            return LocalDate.parse(String.valueOf(key), DATE_KEY);
        } catch (RuntimeException e) {
            throw new ApiError(1000, "date_key 格式错误（yyyyMMdd）");
        }
    }

    /** Keys and values in turn; keeps the order given and keeps null values. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    /** A number sent as JSON number or as text ("10"); null when absent or empty. */
    static Integer integer(JsonObject b, String key) {
        Double d = number(b, key);
        return d == null ? null : (int) Math.round(d);
    }

    static Double number(JsonObject b, String key) {
        String s = str(b, key);
        if (s == null || s.trim().isEmpty()) return null;
        try {
            return new BigDecimal(s.trim()).doubleValue();
        } catch (NumberFormatException e) {
            throw new ApiError(1000, "参数格式错误：" + key);
        }
    }

    /** True when dotted version a ("1.0.9") comes before b ("1.1.0"); a missing part counts as 0. */
    static boolean olderVersion(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return p < q;
        }
        return false;
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!k.isEmpty()) m.put(k, v);
        }
        return m;
    }

    /** Writes every non-ASCII character as a JSON \\uXXXX escape (they only occur inside strings). */
    static String asciiOnly(String json) {
        StringBuilder sb = new StringBuilder(json.length());
        for (char ch : json.toCharArray()) {
            if (ch < 0x80) sb.append(ch);
            else sb.append(String.format("\\u%04x", (int) ch));
        }
        return sb.toString();
    }

    /** Base64(IV + AES/CBC/PKCS5Padding(UTF-8 text)) with a fresh random IV. */
    static String encrypt(String text) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(SECRET.getBytes(StandardCharsets.US_ASCII), "AES"), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, 16 + sealed.length);
            System.arraycopy(sealed, 0, out, 16, sealed.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The inverse of the wire format: an answer body back to its JSON text (for tests). */
    public static String decrypt(String body) {
        try {
            byte[] all = Base64.getMimeDecoder().decode(body.trim());
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(SECRET.getBytes(StandardCharsets.US_ASCII), "AES"),
                    new IvParameterSpec(Arrays.copyOfRange(all, 0, 16)));
            return new String(cipher.doFinal(Arrays.copyOfRange(all, 16, all.length)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("not an answer of this server", e);
        }
    }
}
