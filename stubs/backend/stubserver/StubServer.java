/*
 * Stand-in for the app's backend, for tests and local runs.
 * An HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) that answers every endpoint the app's
 * Retrofit interfaces name (TaskApi, UserApi, HomeApi, ModelInfoApi, ApplianceApi, ICommonApi) from
 * the data in StubStore, in the app's envelope {"code", "data", "msg", "success"}, and serves the
 * files the app downloads or opens: micro-app zips, online micro-app pages, placeholder images,
 * uploaded files, the update package, a small HTML page per link of the seed and the pages at the
 * app's fixed web addresses (data/web, reached through the app's setting glsh.web.host).
 *
 * Tests: StubServer s = StubServer.start(0); ... s.baseUrl() ... s.stop();
 * Local run: java -cp <classes>:<gson.jar> stubserver.StubServer 8080 [dataDir]
 * Data dir: -Dstubserver.data=..., else the first stubs/backend/data/seed.json found above the
 * working directory or the class files.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stubserver.StubStore.str;

public final class StubServer {
    static final String OK = "200", BAD = "400", WRONG_LOGIN = "401", NOT_FOUND = "404", TOKEN_EXPIRED = "60001", TIME_OUT = "501";
    private static final Gson OUT = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern DATE = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})");
    private static final int MAX_MY_APPS = 7, MAX_RECENT_APPS = 10;

    private final StubStore store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final Map<String, Route> routes = new TreeMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private static volatile boolean log = Boolean.getBoolean("stubserver.log");

    interface Api { Map<String, Object> call(Req r) throws Exception; }
    record Route(String method, boolean open, Api api) {}
    record Part(String filename, String contentType, byte[] data) {}
    /** A request the stub refuses with code 400 and this message. */
    static final class Bad extends RuntimeException { Bad(String msg) { super(msg); } }

    /** One parsed request: query, then body fields (JSON, form or multipart text parts) in params. */
    static final class Req {
        final String method, path;
        final Headers headers;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, Object> body = new LinkedHashMap<>();
        final Map<String, Object> params = new LinkedHashMap<>();
        final Map<String, Part> parts = new LinkedHashMap<>();
        String user; // login name of the token, null when none
        String token; // the token sent, null when none

        Req(String method, String path, Headers headers) { this.method = method; this.path = path; this.headers = headers; }

        String s(String key) { return str(params.get(key)).trim(); }

        Integer i(String key) {
            String v = s(key);
            if (v.isEmpty()) return null;
            try { return (int) Double.parseDouble(v); } catch (NumberFormatException e) { throw new Bad(key + " 不是数字：" + v); }
        }
    }

    // ---- life cycle ----

    public static StubServer start(int port) throws IOException { return start(port, findDataDir()); }

    public static StubServer start(int port, Path dataDir) throws IOException { return new StubServer(port, dataDir); }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return base; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        log = true;
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = args.length > 1 ? start(port, Path.of(args[1])) : start(port);
        System.out.println("Stub backend at " + s.baseUrl() + " (data " + s.store.dataDir + "); users: " + s.store.users.keySet());
    }

    private StubServer(int port, Path dataDir) throws IOException {
        store = new StubStore(dataDir);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        routes();
        http.start();
    }

    static Path findDataDir() {
        String p = System.getProperty("stubserver.data");
        if (p != null) return Path.of(p);
        List<Path> starts = new ArrayList<>(List.of(Path.of("").toAbsolutePath()));
        try { starts.add(Path.of(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI())); } catch (Exception ignored) { }
        for (Path start : starts)
            for (Path d = start; d != null; d = d.getParent())
                if (Files.exists(d.resolve("stubs/backend/data/seed.json"))) return d.resolve("stubs/backend/data");
        throw new IllegalStateException("stubs/backend/data/seed.json not found; set -Dstubserver.data=<dir>");
    }

    // ---- endpoints ----

    private void on(String method, String path, boolean open, Api api) { routes.put(path, new Route(method, open, api)); }

    private void routes() {
        // user and common (UserApi, ICommonApi)
        on("POST", "/idp/restful/IDPAuthenticate", true, this::login);
        on("POST", "/idp/changePassword", false, this::changePassword);
        on("POST", "/app/component/versionUpdateBeforeLogin", true, this::versionUpdate);
        on("POST", "/app/component/versionUpdate", true, this::versionUpdate);
        on("GET", "/app/commonparam/getParamByCode", true, this::paramByCode);
        on("GET", "/app/accessControl/createCode", false, this::createCode);
        on("GET", "/app/accessControl/verifyCode", false, this::verifyCode);
        on("POST", "/app/accessControl/saveHealth", false, this::saveHealth);
        on("POST", "/app/file/upload", false, this::upload);
        on("POST", "/app/user/updateUserAvatar", false, this::updateAvatar);
        // to-dos (TaskApi)
        on("POST", "/app/appTask/getNewsNum", false, this::newsNum);
        on("GET", "/app/appTask/getTaskDay", false, this::taskDay);
        on("GET", "/app/appTask/getTaskListData", false, r -> taskList(r, false));
        on("GET", "/app/appTask/getTaskListDataFromPortal", false, r -> taskList(r, true));
        on("GET", "/app/appTask/getSystemInfoFromPortal", false, this::systems);
        // home, news (HomeApi, ModelInfoApi); the splash ad (MODE04) is read before login
        on("GET", "/app/model/homeLoad", false, this::homeLoad);
        on("POST", "/app/model/getModelInfoPage", true, this::modelInfoPage);
        on("POST", "/app/model/homeSearch", false, this::homeSearch);
        // micro-apps (ApplianceApi, HomeApi.getAppTemp)
        on("POST", "/app/app/getAppTemp", false, r -> ok(store.appsOf(store.recentApps.get(r.user))));
        on("POST", "/app/app/saveAppTemp", false, this::saveAppTemp);
        on("GET", "/app/app/applicationList", false, this::applicationList);
        on("GET", "/app/app/myApplicationList", false, r -> ok(store.appsOf(store.myApps.get(r.user))));
        on("GET", "/app/app/myApplicationListManage", false, this::manageMyApps);
        on("GET", "/app/app/checkApplication", false, this::checkApplication);
    }

    private Map<String, Object> login(Req r) {
        String name = r.s("userName").isEmpty() ? r.s("username") : r.s("userName");
        if (name.isEmpty()) return fail(BAD, "用户名不能为空");
        Map<String, Object> u = store.users.get(name);
        String password = decodePassword(r.s("password"));
        if (u == null || password == null || !password.equals(u.get("password"))) return fail(WRONG_LOGIN, "用户名或密码错误");
        if ("1".equals(str(u.get("isdisabled")))) return fail(WRONG_LOGIN, "账号已停用，请联系管理员");
        return ok(store.account(name, store.newToken(name)), "登录成功");
    }

    private Map<String, Object> changePassword(Req r) {
        Map<String, Object> u = store.users.get(r.user);
        String oldPw = decodePassword(r.s("oldPassword")), newPw = decodePassword(r.s("newPassword"));
        if (oldPw == null || !oldPw.equals(u.get("password"))) return fail(BAD, "原密码错误");
        if (newPw == null || newPw.isBlank()) return fail(BAD, "新密码不能为空");
        if (newPw.equals(oldPw)) return fail(BAD, "新密码不能与原密码相同");
        u.put("password", newPw);
        return ok(null, "修改密码成功");
    }

    /** Passwords arrive as Base64 of their UTF-8 bytes (maybe with line breaks); null when not Base64. */
    static String decodePassword(String encoded) {
        try { return new String(Base64.getMimeDecoder().decode(encoded), UTF_8); } catch (IllegalArgumentException e) { return null; }
    }

    private Map<String, Object> versionUpdate(Req r) {
        Integer sent = r.i("version") != null ? r.i("version") : r.i("versionCode");
        if (sent == null) return fail(BAD, "缺少版本号 version");
        Map<String, Object> up = store.update;
        int latest = ((Number) up.get("updateVersion")).intValue();
        int min = ((Number) up.getOrDefault("minVersion", 0L)).intValue();
        if (sent >= latest) return ok(null, "当前已是最新版");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("updateUrl", "{base}/download/" + str(up.get("packageName")));
        d.put("updateVersion", latest);
        d.put("updateVersionStr", str(up.get("updateVersionStr")));
        d.put("oldVersionStatus", sent < min ? 0 : 1); // 0: the installed version is no longer supported
        d.put("clientType", r.s("clientType").isEmpty() ? "1" : r.s("clientType"));
        d.put("updateMsg", str(up.get("updateMsg")));
        d.put("state", 1);
        d.put("temp", str(up.get("temp")));
        d.put("forceUpdate", sent < min ? 1 : 0);
        d.put("promptUpdate", 1);
        return ok(d, "发现新版本");
    }

    private Map<String, Object> paramByCode(Req r) {
        Map<String, Object> p = store.params.get(r.s("code"));
        if (p == null) return fail(NOT_FOUND, "参数不存在：" + r.s("code"));
        return ok(Map.of("code", str(p.get("code")), "name", str(p.get("name")), "value", str(p.get("value"))));
    }

    private Map<String, Object> createCode(Req r) {
        if (!r.s("username").isEmpty() && !r.s("username").equals(r.user)) return fail(BAD, "只能生成本人的门禁码");
        StringBuilder code = new StringBuilder("60"); // the scan screen accepts "60" + 350 characters
        while (code.length() < 352) code.append(store.hex(16).toUpperCase());
        code.setLength(352);
        store.issuedCodes.put(code.toString(), r.user);
        return ok(Map.of("qrCodeData", code.toString(), "tranTime", LocalDateTime.now().format(StubStore.SECOND), "userId", r.user));
    }

    private Map<String, Object> verifyCode(Req r) {
        String code = r.s("code");
        Map<String, Object> d = new LinkedHashMap<>();
        String holder = store.issuedCodes.get(code);
        if (holder != null) { // an access code this server issued: the holder's data
            Map<String, Object> u = store.users.get(holder);
            d.put("fullname", str(u.get("fullname")));
            d.put("mobile", str(u.get("mobile")));
            d.put("organization", str(u.get("organizationName")));
            d.put("path", "");
            d.put("userType", "1");
            d.put("username", holder);
        } else if (code.matches("60[0-9A-F]{350}") && !store.visitors.isEmpty()) { // a visitor code: "60" and 350 hex digits
            Map<String, Object> v = store.visitors.get(Math.floorMod(code.hashCode(), store.visitors.size()));
            for (String k : List.of("fullname", "mobile", "organization", "path", "userType", "username")) d.put(k, str(v.get(k)));
        } else {
            return fail(NOT_FOUND, "无效的访客码，请重新扫码");
        }
        String bizNo = "BIZ" + LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + store.hex(2).toUpperCase();
        d.put("bizNo", bizNo);
        store.visits.put(bizNo, d);
        return ok(d, "验证成功");
    }

    private Map<String, Object> saveHealth(Req r) {
        Map<String, Object> visit = store.visits.get(r.s("bizNo"));
        if (visit == null) return fail(NOT_FOUND, "登记信息不存在，请重新扫码");
        for (String k : List.of("healthCodeStatus", "tripCodeStatus"))
            if (!List.of("0", "1").contains(r.s(k))) throw new Bad(k + " 应为 0 或 1");
        if (r.s("temperature").isEmpty()) throw new Bad("请输入员工体温");
        Map<String, Object> rec = new LinkedHashMap<>();
        for (String k : List.of("bizNo", "username", "healthCodeStatus", "temperature", "tripCodeStatus")) rec.put(k, r.s(k));
        rec.put("fullname", visit.get("fullname"));
        rec.put("registeredBy", r.user);
        rec.put("registerTime", LocalDateTime.now().format(StubStore.SECOND));
        store.healthRecords.add(rec);
        return ok(rec, "登记成功");
    }

    private Map<String, Object> upload(Req r) {
        Part p = r.parts.get("file");
        if (p == null) p = r.parts.values().stream().filter(x -> x.filename() != null).findFirst().orElse(null);
        if (p == null || p.data().length == 0) return fail(BAD, "未收到文件");
        String ext = p.filename() != null && p.filename().matches(".*\\.[A-Za-z0-9]{1,5}")
                ? p.filename().substring(p.filename().lastIndexOf('.')).toLowerCase() : ".png";
        String name = store.hex(8) + ext;
        store.files.put(name, p.data());
        return ok("{base}/files/" + name, "上传成功");
    }

    private Map<String, Object> updateAvatar(Req r) {
        if (r.s("avatar").isEmpty()) return fail(BAD, "缺少头像地址 avatar");
        store.users.get(r.user).put("headimage", r.s("avatar"));
        return ok(null, "头像已更新");
    }

    private Map<String, Object> newsNum(Req r) {
        long db = store.count(r.user, "DB", ""), dy = store.count(r.user, "DY", "");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("count1", db);      // 待办
        d.put("count2", dy);      // 待阅
        d.put("count3", db + dy); // 事项: everything still open
        d.put("success", true);
        return ok(d);
    }

    private Map<String, Object> taskDay(Req r) {
        String days = store.todos(r.user, typeCode(r.s("type")), "", date(r.s("startTime")), date(r.s("endTime")), "").stream()
                .map(t -> t.time().toLocalDate().format(StubStore.DAY)).distinct().sorted().collect(Collectors.joining("|"));
        return ok(Map.of("data", days));
    }

    private Map<String, Object> taskList(Req r, boolean bySystem) {
        String systemId = bySystem ? r.s("systemId") : "";
        List<StubStore.Todo> all = store.todos(r.user, typeCode(r.s("type")), systemId,
                date(r.s("startTime")), date(r.s("endTime")), r.s("searchText"));
        return ok(page(all, r.i("pageNum"), r.i("pageSize")).stream()
                .map(t -> t.view(store.systemName(t.systemId()))).collect(Collectors.toList()));
    }

    private Map<String, Object> systems(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : store.systems) {
            String id = str(s.get("systemId"));
            out.add(Map.of("systemId", id, "name", str(s.get("name")), "todoNum", store.count(r.user, "DB", id)));
        }
        return ok(out);
    }

    private Map<String, Object> homeLoad(Req r) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("MODE01", blocks("MODE01"));
        d.put("MODE02", blocks("MODE02").stream().limit(5).collect(Collectors.toList()));
        d.put("MODE03", blocks("MODE03").stream().limit(5).collect(Collectors.toList()));
        return ok(d);
    }

    private Map<String, Object> modelInfoPage(Req r) {
        String code = r.s("modelCode");
        if (code.isEmpty()) throw new Bad("缺少 modelCode");
        if (!code.equals("MODE04") && r.user == null) return expired();
        String kw = r.s("keyword").toLowerCase();
        List<Map<String, Object>> all = blocks(code).stream().filter(b -> matches(b, kw)).collect(Collectors.toList());
        int pageNum = r.i("pageNum") == null ? 1 : r.i("pageNum"), pageSize = r.i("pageSize") == null ? 10 : r.i("pageSize");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("current", pageNum);
        d.put("pages", (all.size() + pageSize - 1) / Math.max(pageSize, 1));
        d.put("records", page(all, pageNum, pageSize));
        d.put("searchCount", true);
        d.put("size", pageSize);
        d.put("total", all.size());
        return ok(d);
    }

    private Map<String, Object> homeSearch(Req r) {
        String kw = r.s("keyword").toLowerCase();
        Map<String, Object> d = new LinkedHashMap<>();
        if (kw.isEmpty()) return ok(Map.of("app", List.of(), "news", List.of(), "notice", List.of()));
        d.put("app", store.apps.values().stream()
                .filter(a -> (str(a.get("name")) + " " + str(a.get("remark"))).toLowerCase().contains(kw)).collect(Collectors.toList()));
        d.put("news", Stream.concat(blocks("MODE03").stream(), blocks("MODE05").stream()).filter(b -> matches(b, kw)).collect(Collectors.toList()));
        d.put("notice", blocks("MODE02").stream().filter(b -> matches(b, kw)).collect(Collectors.toList()));
        return ok(d);
    }

    private List<Map<String, Object>> blocks(String code) { return store.blocks.getOrDefault(code, List.of()); }

    private static boolean matches(Map<String, Object> block, String kw) {
        return kw.isEmpty() || (str(block.get("primaryTitle")) + " " + str(block.get("secondaryTitle")) + " "
                + str(block.get("articleContent"))).toLowerCase().contains(kw);
    }

    private Map<String, Object> saveAppTemp(Req r) {
        String id = r.s("appId");
        if (!store.apps.containsKey(id)) return fail(NOT_FOUND, "应用不存在：" + id);
        List<String> recent = store.recentApps.get(r.user);
        recent.remove(id);
        recent.add(0, id);
        while (recent.size() > MAX_RECENT_APPS) recent.remove(recent.size() - 1);
        return ok(null, "已保存");
    }

    private Map<String, Object> applicationList(Req r) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("appGroupList", store.appGroups());
        d.put("myList", store.appsOf(store.myApps.get(r.user)));
        return ok(d);
    }

    private Map<String, Object> manageMyApps(Req r) {
        LinkedHashSet<String> ids = new LinkedHashSet<>();
        for (String id : r.s("applicationIds").split(",")) {
            if (id.isBlank()) continue;
            if (!store.apps.containsKey(id.trim())) return fail(NOT_FOUND, "应用不存在：" + id.trim());
            ids.add(id.trim());
        }
        if (ids.size() > MAX_MY_APPS) return fail(BAD, "最多添加" + MAX_MY_APPS + "个微应用");
        store.myApps.put(r.user, new ArrayList<>(ids));
        return ok(store.appsOf(store.myApps.get(r.user)), "保存成功");
    }

    private Map<String, Object> checkApplication(Req r) {
        Map<String, Object> app = store.apps.get(r.s("applicationId"));
        if (app == null) return fail(NOT_FOUND, "应用不存在：" + r.s("applicationId"));
        return ok(str(app.get("version")));
    }

    // ---- request helpers ----

    /** "" and "1" → all types; "2".."5" → DB, DY, YB, YY (the app's tab numbers); codes pass as they are. */
    static String typeCode(String t) {
        String c = switch (t) {
            case "", "1" -> "";
            case "2" -> "DB";
            case "3" -> "DY";
            case "4" -> "YB";
            case "5" -> "YY";
            default -> t.toUpperCase();
        };
        if (!c.isEmpty() && !StubStore.TODO_TYPES.contains(c)) throw new Bad("未知的事项类型：" + t);
        return c;
    }

    /** "2024-5-1", "2024-05-01" or "2024-05-01 10:00" → the day; "" → null (no bound). */
    static LocalDate date(String s) {
        if (s.isEmpty()) return null;
        Matcher m = DATE.matcher(s);
        if (!m.find()) throw new Bad("日期格式错误：" + s);
        return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
    }

    /** pageNum from 1; no pageSize → everything. */
    static <T> List<T> page(List<T> all, Integer pageNum, Integer pageSize) {
        if (pageSize == null) return all;
        int n = pageNum == null ? 1 : pageNum;
        if (n < 1 || pageSize < 1) throw new Bad("pageNum 和 pageSize 须为正数");
        int from = (n - 1) * pageSize;
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + pageSize));
    }

    private String auth(Req r) {
        String[] candidates = {r.headers.getFirst("token"), r.query.get("loginToken"), str(r.body.get("loginToken")), r.query.get("token")};
        for (String t : candidates) if (t != null && !t.isBlank()) return store.tokens.get(r.token = t.trim());
        return null;
    }

    /** A session lasts -Dstubserver.sessionMillis from its login (0 or unset: for ever); then 501. */
    private boolean timedOut(Req r) {
        long limit = Long.getLong("stubserver.sessionMillis", 0L);
        Long issued = store.tokenTimes.get(r.token);
        return limit > 0 && issued != null && System.currentTimeMillis() - issued > limit;
    }

    static Map<String, Object> ok(Object data) { return ok(data, "成功"); }

    static Map<String, Object> ok(Object data, String msg) { return envelope(OK, data, msg, true); }

    static Map<String, Object> fail(String code, String msg) { return envelope(code, null, msg, false); }

    static Map<String, Object> expired() { return fail(TOKEN_EXPIRED, "登录已失效，请重新登录"); }

    static Map<String, Object> envelope(String code, Object data, String msg, boolean success) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("data", data);
        m.put("msg", msg);
        m.put("success", success);
        return m;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) {
        String path = ex.getRequestURI().getPath();
        try {
            Route route = routes.get(path);
            Map<String, Object> answer;
            int status = 200;
            if (Boolean.getBoolean("stubserver.down")) { // -Dstubserver.down=true: the server answers 503 to everything
                status = 503;
                answer = fail("503", "服务不可用");
            } else if (route != null && !route.method().equals(ex.getRequestMethod())) {
                status = 405;
                answer = fail("405", path + " 只接受 " + route.method());
            } else if (route != null) {
                answer = call(route, ex, path);
            } else if (ex.getRequestMethod().equals("GET") && serveFile(ex, path)) {
                if (log) System.out.println("stub-backend: GET " + path);
                return;
            } else if (path.equals("/")) {
                answer = ok(routes.keySet());
            } else {
                status = 404;
                answer = fail(NOT_FOUND, "接口不存在：" + path);
            }
            if (log) System.out.println("stub-backend: " + ex.getRequestMethod() + " " + path + " -> " + answer.get("code") + " " + answer.get("msg"));
            send(ex, status, "application/json; charset=utf-8", OUT.toJson(answer).replace("{base}", base).getBytes(UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "application/json; charset=utf-8", OUT.toJson(fail("500", "服务器错误：" + e)).getBytes(UTF_8));
            } catch (IOException ignored) { }
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> call(Route route, HttpExchange ex, String path) throws Exception {
        try {
            Req r = parse(ex, path);
            synchronized (store) {
                r.user = auth(r);
                if (!route.open() && r.user == null) return expired();
                if (!route.open() && timedOut(r)) return fail(TIME_OUT, "会话超时，请重新登录");
                return route.api().call(r);
            }
        } catch (Bad b) {
            return fail(BAD, b.getMessage());
        }
    }

    private Req parse(HttpExchange ex, String path) throws IOException {
        Req r = new Req(ex.getRequestMethod(), path, ex.getRequestHeaders());
        form(ex.getRequestURI().getRawQuery(), r.query);
        r.params.putAll(r.query);
        byte[] raw = ex.getRequestBody().readAllBytes();
        String type = r.headers.getFirst("Content-Type") == null ? "" : r.headers.getFirst("Content-Type");
        if (type.toLowerCase().startsWith("multipart/")) {
            multipart(raw, type, r);
        } else if (type.toLowerCase().contains("x-www-form-urlencoded")) {
            Map<String, String> f = new LinkedHashMap<>();
            form(new String(raw, UTF_8), f);
            r.body.putAll(f);
        } else if (raw.length > 0) {
            String s = new String(raw, UTF_8).trim();
            try {
                Map<String, Object> json = StubStore.GSON.fromJson(s, StubStore.MAP);
                if (json != null) r.body.putAll(json);
            } catch (JsonParseException | ClassCastException | IllegalStateException e) {
                throw new Bad("请求体不是 JSON 对象");
            }
        }
        r.params.putAll(r.body);
        return r;
    }

    private static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
        }
    }

    /** multipart/form-data: file parts go to r.parts, text parts also to r.body. */
    private static void multipart(byte[] body, String contentType, Req r) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!bm.find()) throw new Bad("multipart 缺少 boundary");
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start), headEnd = indexOf(body, "\r\n\r\n".getBytes(UTF_8), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = headerParam(head, "name"), filename = headerParam(head, "filename");
            Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
            if (name != null) {
                r.parts.put(name, new Part(filename, ct.find() ? ct.group(1).trim() : null, data));
                if (filename == null) r.body.put(name, new String(data, UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        Matcher m = Pattern.compile("(?i)[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    // ---- files: /apps/<key>/<key>.zip, /h5/<key>/..., /images/<name>.png, /files/<name>, /download/<pkg>, /pages/<name>.html, /<dir>/ from web/ ----

    private boolean serveFile(HttpExchange ex, String path) throws IOException {
        // the app's fixed web addresses on glsh.web.host: /portal-admin/ (policy, agreement), /door-app-test/ (door)
        Path web = store.dataDir.resolve("web").normalize(), index = web.resolve(path.substring(1) + "index.html").normalize();
        if (path.endsWith("/") && index.startsWith(web) && Files.isRegularFile(index)) {
            send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(index));
            return true;
        }
        String[] seg = path.substring(1).split("/", 3);
        if (seg.length < 2 || seg[1].isEmpty()) return false;
        String kind = seg[0], name = seg[1];
        byte[] bytes = null;
        String type = contentType(path);
        switch (kind) {
            case "apps" -> {
                if (seg.length == 3 && seg[2].equals(name + ".zip")) bytes = store.zips.get(name);
            }
            case "h5" -> {
                Path dir = store.dataDir.resolve("apps").resolve(name).normalize();
                Path file = dir.resolve(seg.length == 3 ? seg[2] : "index.html").normalize();
                if (file.startsWith(dir) && Files.isRegularFile(file)) bytes = Files.readAllBytes(file);
            }
            case "images" -> {
                if (seg.length == 2 && name.endsWith(".png")) bytes = images.computeIfAbsent(name, StubServer::png);
            }
            case "files" -> bytes = store.files.get(name);
            case "download" -> {
                if (name.equals(str(store.update.get("packageName"))))
                    bytes = ("Update package " + str(store.update.get("updateVersionStr")) + " of the stub backend.\n").repeat(64).getBytes(UTF_8);
            }
            case "pages" -> {
                String[] page = seg.length == 2 && name.endsWith(".html") ? page(name.substring(0, name.length() - 5)) : null;
                if (page != null) bytes = html(page[0], page[1]).replace("{base}", base).getBytes(UTF_8);
            }
            default -> { }
        }
        if (bytes == null) return false;
        send(ex, 200, type, bytes);
        return true;
    }

    private String[] page(String name) {
        synchronized (store) {
            if (name.startsWith("todo-"))
                return store.todos.stream().filter(t -> t.id().equals(name.substring(5))).findFirst()
                        .map(t -> new String[]{t.title(), t.dept() + " · " + t.launchUser() + " · " + t.time().format(StubStore.MINUTE)}).orElse(null);
            return store.pages.get(name);
        }
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".html")) return "text/html; charset=utf-8";
        if (p.endsWith(".js")) return "application/javascript; charset=utf-8";
        if (p.endsWith(".css")) return "text/css; charset=utf-8";
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".zip")) return "application/zip";
        if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    static String html(String title, String text) {
        return "<!DOCTYPE html>\n<html lang=\"zh\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title></head>\n"
                + "<body><h1>" + esc(title) + "</h1><p>" + esc(text) + "</p></body></html>\n";
    }

    private static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    /** A plain placeholder PNG (RGB, a colour picked by name, darker border), sized by what it stands for. */
    static byte[] png(String name) {
        int w = 120, h = 120;
        if (name.startsWith("mode01")) { w = 750; h = 300; }       // banner
        else if (name.startsWith("mode04")) { w = 360; h = 640; }  // splash ad
        else if (name.startsWith("mode03") || name.startsWith("mode05")) { w = 320; h = 200; }
        int[] palette = {0x3F7CF4, 0x2BB673, 0xF5A623, 0xE8544E, 0x8E6CEF, 0x1FB5C9};
        int fill = palette[Math.floorMod(name.hashCode(), palette.length)], edge = (fill >> 1) & 0x7F7F7F;
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                byte[] row = new byte[1 + w * 3];
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        int c = x < 4 || y < 4 || x >= w - 4 || y >= h - 4 ? edge : fill;
                        row[1 + x * 3] = (byte) (c >> 16);
                        row[2 + x * 3] = (byte) (c >> 8);
                        row[3 + x * 3] = (byte) c;
                    }
                    z.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 2, 0, 0, 0}); // 8 bits, RGB, deflate, no filter, no interlace
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
