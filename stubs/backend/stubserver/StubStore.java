/*
 * Stand-in for the app's backend, for tests and local runs: the data of StubServer.
 * It loads data/seed.json (dates relative to the day it starts), builds the micro-app zips from
 * data/apps/<appKey>/, and keeps in memory, for the server's life, what the app changes: tokens,
 * passwords, avatars, "my apps", recently used apps, issued access codes and visitor registrations.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class StubStore {
    static final Type MAP = new TypeToken<Map<String, Object>>() {}.getType();
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The JSON fields of the app's LoginAccount. */
    static final List<String> ACCOUNT_FIELDS = List.of("password", "address", "displayName", "email", "employeeNo",
            "employeeType", "fullname", "headimage", "idcard", "isdisabled", "loginName", "mobile", "organizationName",
            "organizationid", "post", "telephone", "token", "uid", "username", "wechatNumber", "certificateClassID");
    static final List<String> TODO_TYPES = List.of("DB", "DY", "YB", "YY"); // 待办, 待阅, 已办, 已阅

    /** One to-do of one user; type is DB/DY/YB/YY. */
    record Todo(String id, String user, String type, String systemId, String title, String dept, String launchUser,
                LocalDateTime time) {
        Map<String, Object> view(String systemName) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("systemId", systemId);
            m.put("systemName", systemName);
            m.put("type", type);
            m.put("title", title);
            m.put("dept", dept);
            m.put("launchUser", launchUser);
            m.put("launchTime", time.format(MINUTE));
            m.put("url", "{base}/pages/todo-" + id + ".html");
            return m;
        }
    }

    final Path dataDir;
    final SecureRandom random = new SecureRandom();
    final Map<String, Map<String, Object>> users = new LinkedHashMap<>();   // loginName -> user (with password)
    final Map<String, String> tokens = new HashMap<>();                      // token -> loginName
    final Map<String, Long> tokenTimes = new HashMap<>();                    // token -> issued at (ms)
    final Map<String, List<String>> myApps = new HashMap<>();                // loginName -> app ids
    final Map<String, List<String>> recentApps = new HashMap<>();            // loginName -> app ids, latest first
    final List<Map<String, Object>> systems = new ArrayList<>();
    final List<Todo> todos = new ArrayList<>();
    final Map<String, List<Map<String, Object>>> blocks = new LinkedHashMap<>(); // modelCode -> ConfigBlocks
    final Map<String, Map<String, Object>> apps = new LinkedHashMap<>();    // id -> ApplianceConfigBlack
    final Map<String, String> appKeys = new HashMap<>();                     // id -> folder under data/apps
    final List<Map<String, Object>> groups = new ArrayList<>();             // {id, name, sort, apps:[ids]}
    final Map<String, String[]> pages = new HashMap<>();                     // page name -> {title, text}
    final List<Map<String, Object>> visitors = new ArrayList<>();
    final Map<String, Map<String, Object>> params = new LinkedHashMap<>();
    final Map<String, Object> update;
    final Map<String, byte[]> zips = new HashMap<>();                        // appKey -> zip bytes
    final Map<String, byte[]> files = new HashMap<>();                       // uploaded files by name
    final Map<String, String> issuedCodes = new HashMap<>();                 // access code -> loginName
    final Map<String, Map<String, Object>> visits = new LinkedHashMap<>();   // bizNo -> visitor data
    final List<Map<String, Object>> healthRecords = new ArrayList<>();

    @SuppressWarnings("unchecked")
    StubStore(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        Map<String, Object> seed = GSON.fromJson(Files.readString(dataDir.resolve("seed.json")), MAP);
        LocalDate today = LocalDate.now();
        long now = System.currentTimeMillis();

        for (Map<String, Object> u : list(seed.get("users"))) {
            String name = str(u.get("loginName"));
            Map<String, Object> user = new LinkedHashMap<>(u);
            user.putIfAbsent("headimage", "{base}/images/avatar-" + name + ".png");
            myApps.put(name, new ArrayList<>((List<String>) user.remove("myApps")));
            recentApps.put(name, new ArrayList<>((List<String>) user.remove("recentApps")));
            users.put(name, user);
        }
        systems.addAll(list(seed.get("systems")));
        int n = 0;
        for (Map<String, Object> t : list(seed.get("todos"))) {
            LocalDateTime time = today.plusDays(((Number) t.get("day")).longValue()).atTime(LocalTime.parse(str(t.get("time"))));
            todos.add(new Todo(String.format("T%03d", ++n), str(t.get("user")), str(t.get("type")), str(t.get("systemId")),
                    str(t.get("title")), str(t.get("dept")), str(t.get("launchUser")), time));
        }
        long id = 1000;
        for (Map.Entry<String, Object> e : ((Map<String, Object>) seed.get("blocks")).entrySet()) {
            String code = e.getKey(), lower = code.toLowerCase();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> s : list(e.getValue())) {
                long bid = ++id;
                long updateTime = now - (long) (((Number) s.getOrDefault("daysAgo", 0L)).doubleValue() * 86_400_000L);
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("id", bid);
                b.put("modelCode", code);
                b.put("primaryTitle", str(s.get("primaryTitle")));
                b.put("secondaryTitle", str(s.get("secondaryTitle")));
                b.put("important", s.getOrDefault("important", 0L));
                b.put("cssStyle", s.getOrDefault("cssStyle", 1L));
                b.put("articleSource", s.getOrDefault("articleSource", 0L));
                b.put("articleContent", str(s.get("articleContent")));
                b.put("imageUrl", s.containsKey("imageUrl") ? s.get("imageUrl")
                        : code.equals("MODE02") ? "" : "{base}/images/" + lower + "-" + bid + ".png");
                b.put("linkUrl", s.containsKey("linkUrl") ? s.get("linkUrl") : "{base}/pages/" + lower + "-" + bid + ".html");
                b.put("updateTime", updateTime);
                b.put("createTime", LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(updateTime), ZoneId.systemDefault()).format(SECOND));
                b.put("state", 1L);
                pages.put(lower + "-" + bid, new String[]{str(b.get("primaryTitle")), str(b.get("articleContent"))});
                out.add(b);
            }
            out.sort(Comparator.<Map<String, Object>>comparingLong(b -> (Long) b.get("important")).reversed()
                    .thenComparing(Comparator.<Map<String, Object>>comparingLong(b -> (Long) b.get("updateTime")).reversed()));
            blocks.put(code, out);
        }
        for (Map<String, Object> g : list(seed.get("appGroups"))) groups.add(new LinkedHashMap<>(g));
        for (Map<String, Object> s : list(seed.get("apps"))) {
            String aid = str(s.get("id")), key = str(s.get("key")), type = str(s.get("type"));
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", aid);
            a.put("imageUrl", "{base}/images/app-" + (key.isEmpty() ? aid : key) + ".png");
            a.put("name", str(s.get("name")));
            a.put("url", type.equals("1") ? "{base}/apps/" + key + "/" + key + ".zip"
                    : type.equals("2") ? "{base}/h5/" + key + "/index.html" : str(s.get("url")));
            a.put("bussinessGroup", groups.stream().filter(g -> ((List<?>) g.get("apps")).contains(aid))
                    .map(g -> str(g.get("name"))).findFirst().orElse(""));
            a.put("remark", str(s.get("remark")));
            a.put("sort", s.getOrDefault("sort", 0L));
            a.put("status", "1");
            a.put("type", type);
            a.put("version", str(s.get("version")));
            apps.put(aid, a);
            if (!key.isEmpty()) appKeys.put(aid, key);
            if (type.equals("1")) zips.put(key, buildZip(key, str(s.get("name"))));
        }
        for (Map.Entry<String, Object> e : ((Map<String, Object>) seed.getOrDefault("pages", Map.of())).entrySet()) {
            Map<String, Object> p = (Map<String, Object>) e.getValue();
            pages.put(e.getKey(), new String[]{str(p.get("title")), str(p.get("text"))});
        }
        visitors.addAll(list(seed.get("visitors")));
        for (Map<String, Object> p : list(seed.get("params"))) params.put(str(p.get("code")), p);
        update = (Map<String, Object>) seed.get("update");
    }

    /** A zip with <key>/<files of data/apps/key>, as the app unzips it and looks for <key>/index.html. */
    private byte[] buildZip(String key, String name) throws IOException {
        Path dir = dataDir.resolve("apps").resolve(key);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            if (Files.isDirectory(dir)) {
                try (Stream<Path> walk = Files.walk(dir)) {
                    for (Path f : walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                        zip.putNextEntry(new ZipEntry(key + "/" + dir.relativize(f).toString().replace('\\', '/')));
                        zip.write(Files.readAllBytes(f));
                        zip.closeEntry();
                    }
                }
            } else { // no files beside the server: a one-page app
                zip.putNextEntry(new ZipEntry(key + "/index.html"));
                zip.write(StubServer.html(name, "离线微应用 " + key).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    // ---- users and tokens ----

    String newToken(String loginName) {
        String token = hex(16);
        tokens.put(token, loginName);
        tokenTimes.put(token, System.currentTimeMillis());
        return token;
    }

    /** The LoginAccount the app decodes: the user's fields, the token, and the password as the app keeps it. */
    Map<String, Object> account(String loginName, String token) {
        Map<String, Object> u = users.get(loginName), m = new LinkedHashMap<>();
        for (String f : ACCOUNT_FIELDS) m.put(f, str(u.get(f)));
        m.put("token", token);
        return m;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    // ---- to-dos ----

    List<Todo> todos(String user, String type, String systemId, LocalDate from, LocalDate to, String text) {
        String q = text == null ? "" : text.trim().toLowerCase();
        return todos.stream()
                .filter(t -> t.user().equals(user))
                .filter(t -> type.isEmpty() || t.type().equals(type))
                .filter(t -> systemId.isEmpty() || t.systemId().equals(systemId))
                .filter(t -> from == null || !t.time().toLocalDate().isBefore(from))
                .filter(t -> to == null || !t.time().toLocalDate().isAfter(to))
                .filter(t -> q.isEmpty() || (t.title() + " " + t.dept() + " " + t.launchUser()).toLowerCase().contains(q))
                .sorted(Comparator.comparing(Todo::time).reversed())
                .collect(Collectors.toList());
    }

    long count(String user, String type, String systemId) {
        return todos(user, type, systemId, null, null, "").size();
    }

    String systemName(String systemId) {
        return systems.stream().filter(s -> str(s.get("systemId")).equals(systemId))
                .map(s -> str(s.get("name"))).findFirst().orElse("");
    }

    // ---- micro-apps ----

    List<Map<String, Object>> appsOf(List<String> ids) {
        return ids.stream().filter(apps::containsKey).map(apps::get).collect(Collectors.toList());
    }

    List<Map<String, Object>> appGroups() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : groups) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", str(g.get("id")));
            m.put("name", str(g.get("name")));
            m.put("sort", g.get("sort"));
            @SuppressWarnings("unchecked") List<String> ids = (List<String>) g.get("apps");
            List<Map<String, Object>> list = appsOf(ids);
            list.sort(Comparator.comparingLong(a -> ((Number) a.get("sort")).longValue()));
            m.put("appList", list);
            out.add(m);
        }
        out.sort(Comparator.comparingLong(g -> ((Number) g.get("sort")).longValue()));
        return out;
    }

    // ---- helpers ----

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Object o) {
        return o == null ? List.of() : (List<Map<String, Object>>) o;
    }

    /** A value as the text the app reads: "" for null, whole numbers without ".0". */
    static String str(Object o) {
        if (o == null) return "";
        if (o instanceof Double d && d == Math.rint(d) && !d.isInfinite()) return Long.toString(d.longValue());
        return o.toString();
    }
}
