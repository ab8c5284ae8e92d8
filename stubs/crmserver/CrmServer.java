/*
 * Stand-in for the CRM servers the app talks to through https/CommonApis: the central host (tenant
 * lookup, SMS verification codes, app version) and the tenant's appapi, served by one process on
 * 127.0.0.1. State lives in memory, seeded from stubs/crmserver/seed.json (read from the working
 * directory); verification codes are "sent" by writing them to the server's log.
 */
package crmserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class CrmServer {
    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String SEED = "stubs/crmserver/seed.json";
    private static final String HOST = "127.0.0.1";
    private static final int NONE = -1; // groupId of an ungrouped customer, userId of a public-pool one
    private static final long CODE_MILLIS = 5 * 60 * 1000L;
    private static final String PLAN_DONE = "3", ORDER_PENDING = "1", ORDER_REJECTED = "2", ORDER_PASSED = "3";
    private static final String[] CUSTOMER_INTS = {"groupId", "progressId", "sourceId", "industryId", "provinceId", "cityId", "distId"};
    private static final List<String> CUSTOMER_TEXTS = Arrays.asList("customerName", "phoneNumber", "avatar",
            "customerForShort", "wechatNumber", "qqNumber", "telNumber", "email", "fax", "sex", "position",
            "companyName", "officialWebsite", "address", "remark", "birthday");

    private final HttpServer http;
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, Route> routes = new HashMap<>();
    private final JsonObject seed;
    private final List<JsonObject> users, groups, customers, files;
    private final List<JsonObject> dynamics = new ArrayList<>(), plans = new ArrayList<>(), planRows = new ArrayList<>(),
            contacts = new ArrayList<>(), calls = new ArrayList<>(), sms = new ArrayList<>(), sends = new ArrayList<>(),
            orders = new ArrayList<>(), approvals = new ArrayList<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, JsonObject> codes = new HashMap<>();
    private final Map<String, String> autoCodes = new HashMap<>();
    private final Map<String, byte[]> blobs = new HashMap<>();
    private final Random random = new SecureRandom();
    private int nextId = 1000;

    private interface Route {
        Object run(Req r);
    }

    private static final class Req {
        JsonObject b = new JsonObject(), user;
        Map<String, String> q = new HashMap<>();
        byte[] raw;
        String type;

        int uid() {
            return n(user, "userId", 0);
        }
    }

    /** A refusal the app shows: the reply is {code, msg} with no data. */
    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Starts a server on 127.0.0.1 and the given port (0 = any free port). */
    public static CrmServer start(int port) throws IOException {
        return new CrmServer(port);
    }

    /** Standalone run for trying it with curl: port from the first argument, default 8090. */
    public static void main(String[] args) throws IOException {
        CrmServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Point the app's scrm.out.url and scrm.trial.url at " + server.url() + "; Ctrl+C stops it.");
    }

    /** Base URL with a trailing slash, e.g. http://127.0.0.1:8090/ */
    public String url() {
        return "http://" + HOST + ":" + http.getAddress().getPort() + "/";
    }

    /** The lines logged so far, SMS codes included ("SMS code for 13800000001: 123456"). */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public void stop() {
        http.stop(0);
    }

    private CrmServer(int port) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)).getAsJsonObject();
        users = list(seed, "users");
        groups = list(seed, "groups");
        customers = list(seed, "customers");
        files = list(seed, "files");
        for (JsonObject u : users) {
            u.addProperty("sipPwd", Long.toHexString(random.nextLong()));
        }
        for (JsonObject c : customers) {
            c.addProperty("createBy", n(c, "userId", NONE));
            addDynamic(c, 3, "创建了客户", null, null, null).addProperty("createTime", s(c, "createTime"));
        }
        for (JsonObject f : files) {
            String path = "/files/" + (nextId++) + "." + s(f, "fileSuffix", "txt");
            f.addProperty("path", path);
            blobs.put(path, s(f, "content", "").getBytes(StandardCharsets.UTF_8));
        }
        // the package the update check offers: a stand-in file, the app only downloads it
        JsonObject app = seed.getAsJsonObject("appVersion");
        blobs.put(s(app, "downloadUrl"), ("scrm " + s(app, "version") + " package").getBytes(StandardCharsets.UTF_8));
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), port), 0);
        http.createContext("/", this::handle);
        http.start();
        log("CRM server stand-in listening on " + url());
    }

    private void log(String line) {
        System.out.println(line);
        log.add(line);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json;charset=utf-8";
        byte[] out;
        try {
            String path = ex.getRequestURI().getPath();
            byte[] raw = readAll(ex.getRequestBody());
            Route route = routes.get(path.replaceFirst("^/+", ""));
            if (route == null && blobs.containsKey(path) && "GET".equals(ex.getRequestMethod())) {
                out = blobs.get(path);
                type = path.endsWith(".txt") ? "text/plain;charset=utf-8" : path.endsWith(".png") ? "image/png"
                        : path.endsWith(".jpg") || path.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
            } else if (route == null) {
                status = 404;
                out = json(o("code", 404, "msg", "接口不存在: " + path));
            } else {
                out = json(call(route, path, ex, raw));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = json(o("code", 500, "msg", "服务器错误: " + e));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private Object call(Route route, String path, HttpExchange ex, byte[] raw) {
        Req r = new Req();
        r.raw = raw;
        r.type = s(ex.getRequestHeaders().getFirst("Content-Type"), "");
        r.q = query(ex.getRequestURI().getRawQuery());
        if (!r.type.startsWith("multipart") && raw.length > 0) {
            JsonElement body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (body.isJsonObject()) {
                r.b = body.getAsJsonObject();
            }
        }
        boolean open = path.startsWith("/outapi/") || path.equals("/appapi/login") || path.equals("/appapi/register")
                || path.equals("/appapi/forgotPassword");
        if (!open) {
            String token = s(ex.getRequestHeaders().getFirst("Authorization"), "").replaceFirst("^Bearer ", "").trim();
            Integer uid = tokens.get(token);
            r.user = uid == null ? null : byId(users, "userId", uid);
            if (r.user == null) {
                return o("code", 401, "msg", "登录状态已过期，请重新登录");
            }
        }
        try {
            return route.run(r);
        } catch (Fail f) {
            return o("code", f.code, "msg", f.getMessage());
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int k; (k = in.read(buf)) > 0; ) {
            out.write(buf, 0, k);
        }
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return q;
    }

    // ---------------------------------------------------------------- JSON and list helpers

    private static byte[] json(Object o) {
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static JsonElement tree(Object v) {
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            ((Collection<?>) v).forEach(x -> a.add(tree(x)));
            return a;
        }
        return v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v);
    }

    private static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            r.add((String) kv[i], tree(kv[i + 1]));
        }
        return r;
    }

    private static JsonObject ok(String msg, Object data) {
        JsonObject r = o("code", 200, "msg", msg);
        if (data != null) {
            r.add("data", tree(data));
        }
        return r;
    }

    private static JsonObject ok(Object data) {
        return ok("操作成功", data);
    }

    private static void need(boolean condition, String msg) {
        if (!condition) {
            throw new Fail(500, msg);
        }
    }

    private static String s(String v, String def) {
        return v == null ? def : v;
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String s(JsonObject o, String k, String def) {
        return s(s(o, k), def);
    }

    /** The first of the keys that holds a non-empty value (for request fields no present code fixes). */
    private static String first(JsonObject o, String... keys) {
        for (String k : keys) {
            if (!empty(s(o, k))) {
                return s(o, k).trim();
            }
        }
        return null;
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static int n(JsonObject o, String k, int def) {
        return (int) d(o, k, def);
    }

    private static double d(JsonObject o, String k, double def) {
        String v = s(o, k);
        try {
            return empty(v) ? def : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> r = new ArrayList<>();
        if (o != null && o.has(k) && o.get(k).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(k)) {
                r.add(e.getAsJsonObject());
            }
        }
        return r;
    }

    private static List<String> strings(JsonObject o, String k) {
        List<String> r = new ArrayList<>();
        if (o.has(k) && o.get(k).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(k)) {
                r.add(e.getAsString());
            }
        }
        return r;
    }

    private static JsonObject byId(List<JsonObject> l, String key, Object id) {
        String v = String.valueOf(id);
        for (JsonObject x : l) {
            if (v.equals(s(x, key))) {
                return x;
            }
        }
        return null;
    }

    private static List<JsonObject> where(List<JsonObject> l, Predicate<JsonObject> p) {
        return l.stream().filter(p).collect(Collectors.toList());
    }

    /** Newest first by the given time field, then by id. */
    private static List<JsonObject> newest(List<JsonObject> l, String timeKey) {
        List<JsonObject> r = new ArrayList<>(l);
        r.sort(Comparator.comparing((JsonObject x) -> s(x, timeKey, "")).thenComparing(x -> n(x, "id", 0)).reversed());
        return r;
    }

    /** {list, total, pageNum, pageSize}: pageNum is 1-based; without pageSize the whole list is one page. */
    private static JsonObject page(List<JsonObject> all, JsonObject b) {
        int size = n(b, "pageSize", 0), num = Math.max(1, n(b, "pageNum", 1));
        List<JsonObject> part = size <= 0 ? all
                : all.subList(Math.min(all.size(), (num - 1) * size), Math.min(all.size(), num * size));
        return o("list", part, "total", all.size(), "pageNum", num, "pageSize", size);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** Parses "2024-3-5", "2024-03-05" or the date part of "2024-03-05 10:00:00". */
    private static LocalDate date(String v) {
        try {
            String[] p = v.trim().split("[-/ ]");
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            throw new Fail(500, "日期格式不正确: " + v);
        }
    }

    private static LocalDateTime time(String v) {
        try {
            return LocalDateTime.parse(v.trim(), TIME);
        } catch (RuntimeException e) {
            throw new Fail(500, "时间格式不正确: " + v);
        }
    }

    /** The days a request asks about: its date, else countType 0 today / 1 this week / 2 this month. */
    private static LocalDate[] period(JsonObject b) {
        LocalDate today = LocalDate.now();
        if (!empty(s(b, "date"))) {
            LocalDate d = date(s(b, "date"));
            return new LocalDate[]{d, d};
        }
        switch (s(b, "countType", "0")) {
            case "1":
                return new LocalDate[]{today.with(DayOfWeek.MONDAY), today.with(DayOfWeek.SUNDAY)};
            case "2":
                return new LocalDate[]{today.withDayOfMonth(1), today.with(TemporalAdjusters.lastDayOfMonth())};
            default:
                return new LocalDate[]{today, today};
        }
    }

    private static boolean in(String time, LocalDate[] p) {
        if (empty(time)) {
            return false;
        }
        LocalDate d = date(time);
        return !d.isBefore(p[0]) && !d.isAfter(p[1]);
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        routes.put("outapi/tenant/getByUser", this::getByUser);
        routes.put("outapi/smsali/getverifycode", this::verifyCode);
        routes.put("outapi/appversion/lastversion", r -> {
            JsonObject v = seed.getAsJsonObject("appVersion").deepCopy();
            v.addProperty("downloadUrl", absolute(s(v, "downloadUrl")));
            return ok(v);
        });
        routes.put("appapi/login", this::login);
        routes.put("appapi/register", this::register);
        routes.put("appapi/forgotPassword", this::forgotPassword);
        routes.put("appapi/profile/get", r -> ok(profile(r.user)));
        routes.put("appapi/profile/updatePwd", r -> {
            need(s(r.user, "password", "").equals(s(r.b, "oldPassword")), "原密码错误");
            need(!empty(s(r.b, "newPassword")), "新密码不能为空");
            r.user.addProperty("password", s(r.b, "newPassword"));
            return ok("修改成功", null);
        });
        routes.put("appapi/profile/avatar", r -> upload(r, true));
        routes.put("appapi/common/avatar", r -> upload(r, false));
        routes.put("appapi/provinces/list", r -> ok(seed.get("provinces")));
        routes.put("appapi/dictinfo/findbytype", r -> ok(dict(s(r.b, "dictType", ""))));
        routes.put("appapi/system/user/list", r -> ok(directory()));
        routes.put("appapi/system/notice/list", r -> ok(page(newest(list(seed, "notices"), "createTime"), r.b)));
        routes.put("appapi/system/sharefile/list", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : newest(files, "createTime")) {
                l.add(o("fileName", s(f, "fileName"), "fileSuffix", s(f, "fileSuffix"), "createTime", s(f, "createTime"),
                        "fileUrl", absolute(s(f, "path"))));
            }
            return ok(r.b.has("pageSize") ? page(l, r.b).get("list") : l);
        });
        routes.put("appapi/calculation/base", r -> ok(figures(r.uid(), period(r.b))));
        routes.put("appapi/calculation/rank", this::rank);
        routes.put("appapi/calculation/work/rank", this::workRank);
        routes.put("appapi/getRtcSipInfo", r -> {
            int port = http.getAddress().getPort();
            return ok(o("imServers", Collections.singletonList(o("appId", "scrm-" + port, "host", HOST, "tcpPort", port, "httpPort", port)),
                    "sipInfo", o("sip", s(r.user, "sip"), "sipPwd", s(r.user, "sipPwd")),
                    "phoneNumbers", seed.get("phoneNumbers")));
        });
        // customers and groups
        routes.put("appapi/customer/tags/list", r -> ok(seed.get("tags")));
        routes.put("appapi/customer/group/list", this::groupList);
        routes.put("appapi/customer/group/add", this::groupAdd);
        routes.put("appapi/customer/group/update", this::groupUpdate);
        routes.put("appapi/customer/group/remove", r -> {
            for (String id : strings(r.b, "ids")) {
                JsonObject g = group(r, id);
                need(where(customers, c -> inGroup(c, g)).isEmpty(), "分组「" + s(g, "groupName") + "」下还有客户，不能删除");
                groups.remove(g);
            }
            return ok("删除成功", null);
        });
        routes.put("appapi/customers/list", this::customerList);
        routes.put("appapi/customers/get", r -> ok(customerOut(customer(r, s(r.b, "id")))));
        routes.put("appapi/customers/add", r -> {
            addCustomer(r, r.b);
            return ok("添加成功", null);
        });
        routes.put("appapi/customers/add_batch", r -> {
            List<JsonObject> l = list(r.b, "customerList");
            need(!l.isEmpty(), "请选择要导入的客户");
            for (JsonObject c : l) {
                addCustomer(r, c);
            }
            return ok("导入成功", null);
        });
        routes.put("appapi/customers/update", this::updateCustomer);
        routes.put("appapi/customers/delete", r -> {
            for (String id : strings(r.b, "ids")) {
                customers.remove(customer(r, id));
            }
            return ok("删除成功", null);
        });
        routes.put("appapi/customers/public/list", r ->
                ok(page(customerOuts(newest(where(customers, c -> n(c, "userId", 0) == NONE), "createTime")), r.b)));
        routes.put("appapi/customers/public/receive", r -> {
            List<String> ids = strings(r.b, "ids");
            need(!ids.isEmpty(), "请选择要领取的客户");
            for (String id : ids) {
                JsonObject c = byId(customers, "id", id);
                need(c != null && n(c, "userId", 0) == NONE, "该客户已被领取");
                c.addProperty("userId", r.uid());
                c.addProperty("groupId", NONE);
                addDynamic(c, 4, "从公海领取了客户", null, null, null);
            }
            return ok("领取成功", null);
        });
        routes.put("appapi/customer/dynamic/date_list", r -> {
            JsonObject c = customer(r, s(r.b, "customerId"));
            List<JsonObject> days = new ArrayList<>();
            where(dynamics, x -> s(x, "customerId").equals(s(c, "id"))).stream().map(x -> s(x, "createTime").substring(0, 10))
                    .distinct().sorted(Comparator.reverseOrder()).forEach(x -> days.add(o("d", x)));
            JsonObject p = page(days, r.b);
            JsonArray l = new JsonArray();
            p.getAsJsonArray("list").forEach(x -> l.add(x.getAsJsonObject().get("d")));
            p.add("list", l);
            return ok(p);
        });
        routes.put("appapi/customer/dynamic/list", r -> {
            JsonObject c = customer(r, s(r.b, "customerId"));
            String day = empty(s(r.b, "createTime")) ? null : date(s(r.b, "createTime")).toString();
            return ok(newest(where(dynamics, x -> s(x, "customerId").equals(s(c, "id"))
                    && (day == null || s(x, "createTime").startsWith(day))), "createTime")
                    .stream().map(this::dynamicOut).collect(Collectors.toList()));
        });
        routes.put("appapi/customer/dynamic/add", r -> {
            JsonObject c = customer(r, s(r.b, "customerId"));
            need(!empty(s(r.b, "remark")), "请输入跟进内容");
            int type = n(r.b, "dynamicTypeId", 6);
            addDynamic(c, type, type == 6 ? "跟进备注" : s(r.b, "dynamicTypeName", "跟进"), s(r.b, "remark"), null, null);
            return ok("添加成功", null);
        });
        // plans
        routes.put("appapi/plan/add", this::addPlan);
        routes.put("appapi/plan/list", r -> {
            String day = (empty(s(r.b, "date")) ? LocalDate.now() : date(s(r.b, "date"))).toString();
            List<JsonObject> l = where(plans, p -> n(p, "userId", 0) == r.uid()
                    && s(p, "startTime").substring(0, 10).compareTo(day) <= 0 && s(p, "endTime").substring(0, 10).compareTo(day) >= 0);
            l.sort(Comparator.comparing((JsonObject p) -> s(p, "startTime")).thenComparing(p -> n(p, "id", 0)));
            return ok(page(l.stream().map(this::planOut).collect(Collectors.toList()), r.b));
        });
        routes.put("appapi/plan/get", r -> ok(planOut(plan(r, s(r.b, "id")))));
        routes.put("appapi/plan/update", r -> {
            JsonObject p = plan(r, s(r.b, "id"));
            need(byId(dict("sys_plan_status_type"), "dictValue", s(r.b, "status")) != null, "计划状态不正确");
            p.addProperty("status", s(r.b, "status"));
            p.addProperty("doneTime", PLAN_DONE.equals(s(r.b, "status")) ? now() : null);
            return ok("修改成功", null);
        });
        routes.put("appapi/plan/get_by_condition", r -> {
            JsonObject p = plan(r, s(r.b, "planId"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject row : planRows) {
                JsonObject c = byId(customers, "id", s(row, "customerId"));
                if (c != null && s(row, "planId").equals(s(p, "id")) && (empty(s(r.b, "status")) || s(r.b, "status").equals(s(row, "status")))) {
                    l.add(o("id", row.get("id"), "planId", row.get("planId"), "customerId", c.get("id"), "status", s(row, "status"),
                            "customerName", s(c, "customerName"), "phoneNumber", s(c, "phoneNumber"), "avatar", s(c, "avatar")));
                }
            }
            return ok(page(l, r.b));
        });
        routes.put("appapi/plan/update_plat_customer_status", r -> {
            JsonObject row = byId(planRows, "id", s(r.b, "id"));
            need(row != null, "计划客户不存在");
            plan(r, s(row, "planId"));
            need("0".equals(s(r.b, "status")) || "1".equals(s(r.b, "status")), "状态不正确");
            row.addProperty("status", s(r.b, "status"));
            return ok("修改成功", null);
        });
        routes.put("appapi/plan/get_by_customerId", r -> {
            JsonObject c = customer(r, s(r.b, "customerId"));
            List<JsonObject> l = where(plans, p -> n(p, "userId", 0) == r.uid() && planRows.stream()
                    .anyMatch(row -> s(row, "planId").equals(s(p, "id")) && s(row, "customerId").equals(s(c, "id"))));
            return ok(page(newest(l, "startTime").stream().map(this::planOut).collect(Collectors.toList()), r.b));
        });
        // orders and approvals
        routes.put("appapi/product/product/list", r -> ok(seed.get("products")));
        routes.put("appapi/product/order/add", this::addOrder);
        routes.put("appapi/product/order/list", r -> ok(page(newest(where(orders, x -> n(x, "userId", 0) == r.uid()), "createTime")
                .stream().map(x -> o("id", x.get("id"), "orderId", s(x, "orderId"), "title", s(x, "title"), "amount", x.get("amount"),
                        "createTime", s(x, "createTime"), "status", s(x, "status"), "customerName", s(x, "customerName")))
                .collect(Collectors.toList()), r.b)));
        routes.put("appapi/product/order/find", this::orderOut);
        routes.put("appapi/approve/runtime/list", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : newest(where(approvals, t -> n(t, "userId", 0) == r.uid()), "createTime")) {
                JsonObject x = byId(orders, "id", s(t, "targetId"));
                l.add(o("approveId", t.get("id"), "targetId", t.get("targetId"), "approveStatus", s(t, "approveStatus"),
                        "createTime", s(t, "createTime"), "applyUserName", s(byId(users, "userId", s(x, "userId")), "nickName"),
                        "order", o("id", x.get("id"), "orderId", s(x, "orderId"), "title", s(x, "title"), "createTime",
                                s(x, "createTime"), "customerName", s(x, "customerName"), "amount", x.get("amount"), "status", s(x, "status"))));
            }
            return ok(page(l, r.b));
        });
        routes.put("appapi/approve/runtime/approve", this::approve);
        // calls
        routes.put("appapi/records/contact/add", this::addCall);
        routes.put("appapi/records/contact/update", r -> {
            JsonObject c = mine(contacts, r, s(r.b, "id"), "通话记录不存在");
            c.addProperty("remark", s(r.b, "remark", ""));
            return ok("修改成功", null);
        });
        routes.put("appapi/records/contact/detail/update", r -> {
            JsonObject c = mine(calls, r, s(r.b, "id"), "通话记录不存在");
            c.addProperty("remark", s(r.b, "remark", ""));
            if (n(c, "times", 0) == 0) { // the app posts the first remark when the call ends
                c.addProperty("times", Duration.between(time(s(c, "createTime")), LocalDateTime.now()).toMillis());
            }
            return ok("修改成功", null);
        });
        routes.put("appapi/records/contact/detail/list", r -> {
            Predicate<JsonObject> match = match(r, "date", "createTime");
            return ok(page(newest(where(calls, match), "createTime").stream().map(c -> o("id", c.get("id"), "createTime",
                    s(c, "createTime"), "remark", s(c, "remark"), "times", c.get("times"), "methodType", s(c, "methodType"),
                    "customerPhoneNumber", s(c, "customerPhoneNumber"), "customer", brief(linked(c))))
                    .collect(Collectors.toList()), r.b));
        });
        routes.put("appapi/records/contact/list", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : newest(where(contacts, x -> n(x, "userId", 0) == r.uid()), "updateTime")) {
                JsonObject last = newest(where(calls, x -> s(x, "recordId").equals(s(c, "id"))), "createTime").get(0);
                l.add(o("id", c.get("id"), "customerPhoneNumber", s(c, "customerPhoneNumber"), "updateTime", s(c, "updateTime"),
                        "remark", s(c, "remark"), "customer", brief(linked(c)), "contactRecordsDetail", o("id", last.get("id"),
                                "createTime", s(last, "createTime"), "methodType", s(last, "methodType"), "remark", s(last, "remark"))));
            }
            return ok(page(l, r.b));
        });
        // SMS
        routes.put("appapi/sms/template/list", r -> ok(page(list(seed, "smsTemplates"), r.b).get("list")));
        routes.put("appapi/sms/templatesend/add", this::groupSend);
        routes.put("appapi/sms/templatesend/list", r -> ok(page(newest(where(sends, x -> n(x, "userId", 0) == r.uid()), "createTime")
                .stream().map(x -> {
                    List<JsonObject> to = list(x, "recipients");
                    return o("id", x.get("id"), "templateId", s(x, "templateId"), "templateContent", s(x, "templateContent"),
                            "createTime", s(x, "createTime"), "total", to.size(), "firstCustomerName", s(to.get(0), "customerName"),
                            "secondCustomerName", to.size() > 1 ? s(to.get(1), "customerName") : "", "firstCustomerAvatar", s(to.get(0), "avatar"));
                }).collect(Collectors.toList()), r.b)));
        routes.put("appapi/sms/templatesend/getinfo", r -> {
            JsonObject x = mine(sends, r, s(r.b, "id"), "群发记录不存在");
            JsonObject p = page(list(x, "recipients"), r.b);
            p.addProperty("sendStatus", s(x, "sendStatus"));
            p.addProperty("templateContent", s(x, "templateContent"));
            return ok(p);
        });
        routes.put("appapi/records/smsrecords/add", r -> {
            String phone = norm(s(r.b, "customerPhoneNumber"));
            need(!phone.isEmpty() && !empty(s(r.b, "content")), "短信号码和内容不能为空");
            JsonObject c = customerFor(r.uid(), phone, s(r.b, "customerId"));
            addSms(r.uid(), phone, c, s(r.b, "content"), s(r.b, "direction", "send"));
            return ok("添加成功", null);
        });
        routes.put("appapi/records/smsrecords/list", r -> {
            JsonObject p = page(newest(where(sms, match(r, "date", "createTime")), "createTime"), r.b);
            p.add("rows", p.remove("list"));
            return ok(p);
        });
    }

    // ---------------------------------------------------------------- accounts

    private JsonObject userByLogin(String name) {
        for (JsonObject u : users) {
            if (!empty(name) && (name.equals(s(u, "userName")) || name.equals(s(u, "phoneNumber")))) {
                return u;
            }
        }
        return null;
    }

    private boolean codeOk(String phone, String code) {
        JsonObject c = codes.get(phone);
        return c != null && !empty(code) && s(c, "code").equals(code.trim()) && System.currentTimeMillis() < d(c, "until", 0);
    }

    private Object verifyCode(Req r) {
        String phone = s(r.q.get("phoneNumber"), "").trim();
        need(phone.matches("1\\d{10}"), "请输入正确的手机号");
        boolean known = userByLogin(phone) != null && phone.equals(s(userByLogin(phone), "phoneNumber"));
        need("register".equals(r.q.get("type")) ? !known : known, known ? "该手机号已注册" : "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, o("code", code, "until", System.currentTimeMillis() + CODE_MILLIS));
        log("SMS code for " + phone + ": " + code);
        return ok("验证码已发送", null);
    }

    private Object getByUser(Req r) {
        JsonObject u = userByLogin(s(r.b, "userName"));
        if ("smscode".equals(s(r.b, "type"))) {
            need(u != null, "该手机号未注册");
            need(codeOk(s(u, "phoneNumber"), s(r.b, "password")), "验证码错误或已过期");
        } else if (u == null || !s(u, "password").equals(s(r.b, "password"))) {
            return ok(Collections.emptyList()); // the app says the account or password is wrong
        }
        JsonObject tenant = seed.getAsJsonObject("tenant");
        return ok(Collections.singletonList(o("name", s(tenant, "name"), "domain", HOST, "port", http.getAddress().getPort())));
    }

    private Object login(Req r) {
        String type = s(r.b, "type", ""), uuid = s(r.b, "uuid", "");
        JsonObject u = userByLogin(s(r.b, "username"));
        if ("smscode".equals(type)) {
            need(u != null && codeOk(s(u, "phoneNumber"), s(r.b, "code")), "验证码错误或已过期");
            codes.remove(s(u, "phoneNumber"));
        } else if ("auto".equals(type)) {
            need(u != null && !empty(s(r.b, "code")) && s(r.b, "code").equals(autoCodes.get(s(u, "userId") + "/" + uuid)),
                    "登录已失效，请重新登录");
        } else {
            need(u != null && s(u, "password").equals(s(r.b, "password")), "用户名或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", ""), autoCode = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, n(u, "userId", 0));
        autoCodes.put(s(u, "userId") + "/" + uuid, autoCode);
        log("login " + s(u, "userName") + " (" + (type.isEmpty() ? "password" : type) + ")");
        return o("code", 200, "msg", "登录成功", "token", token, "userid", n(u, "userId", 0), "autoCode", autoCode);
    }

    private Object register(Req r) {
        String phone = first(r.b, "phoneNumber", "phone"), name = s(first(r.b, "userName", "username"), phone);
        String password = first(r.b, "password");
        need(phone != null && phone.matches("1\\d{10}"), "请输入正确的手机号");
        need(codeOk(phone, first(r.b, "code", "smsCode", "smscode")), "验证码错误或已过期");
        need(userByLogin(phone) == null && userByLogin(name) == null, "该账号已注册");
        need(password != null && password.length() >= 6, "密码至少 6 位");
        int id = nextId++;
        users.add(o("userId", id, "userName", name, "password", password, "phoneNumber", phone,
                "nickName", s(first(r.b, "nickName"), name), "sex", "0", "deptId", n(list(seed, "depts").get(0), "deptId", 0),
                "postName", "", "avatar", "", "sip", "8" + id, "sipPwd", Long.toHexString(random.nextLong())));
        codes.remove(phone);
        return ok("注册成功", null);
    }

    private Object forgotPassword(Req r) {
        String phone = first(r.b, "phoneNumber", "phone", "userName"), password = first(r.b, "password", "newPassword");
        JsonObject u = userByLogin(phone);
        need(u != null, "该手机号未注册");
        need(codeOk(s(u, "phoneNumber"), first(r.b, "code", "smscode", "smsCode")), "验证码错误或已过期");
        need(password != null && password.length() >= 6, "密码至少 6 位");
        u.addProperty("password", password);
        codes.remove(s(u, "phoneNumber"));
        return ok("密码已重置", null);
    }

    private JsonObject profile(JsonObject u) {
        JsonObject dept = byId(list(seed, "depts"), "deptId", s(u, "deptId"));
        return o("userId", u.get("userId"), "userName", s(u, "userName"), "nickName", s(u, "nickName"), "sex", s(u, "sex"),
                "avatar", s(u, "avatar"), "postGroup", s(u, "postName"), "phoneNumber", s(u, "phoneNumber"),
                "wechatNumber", s(u, "wechatNumber"), "email", s(u, "email"), "address", s(u, "address"), "deptName", s(dept, "deptName"));
    }

    private List<JsonObject> directory() {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject dept : list(seed, "depts")) {
            List<JsonObject> members = new ArrayList<>();
            for (JsonObject u : where(users, u -> s(u, "deptId", "").equals(s(dept, "deptId")))) {
                members.add(o("userId", u.get("userId"), "userName", s(u, "userName"), "nickName", s(u, "nickName"),
                        "avatar", s(u, "avatar"), "phoneNumber", s(u, "phoneNumber"), "post", o("postName", s(u, "postName"))));
            }
            r.add(o("deptId", dept.get("deptId"), "deptName", s(dept, "deptName"), "users", members));
        }
        return r;
    }

    /** Stores the multipart file (part avatarfile) and answers its URL relative to the server root. */
    private Object upload(Req r, boolean ownAvatar) {
        String text = new String(r.raw, StandardCharsets.ISO_8859_1);
        int at = text.indexOf("filename=\""), start = text.indexOf("\r\n\r\n", Math.max(at, 0)) + 4;
        int b = r.type.indexOf("boundary="), end = b < 0 ? -1 : text.indexOf("\r\n--" + r.type.substring(b + 9).replace("\"", ""), start);
        need(at >= 0 && start >= 4 && end >= start, "请选择要上传的图片");
        String name = text.substring(at + 10, text.indexOf('"', at + 10));
        String path = "/upload/" + (nextId++) + (name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg");
        blobs.put(path, Arrays.copyOfRange(r.raw, start, end));
        if (ownAvatar) {
            r.user.addProperty("avatar", path);
        }
        return o("code", 200, "msg", "上传成功", "url", path);
    }

    private String absolute(String path) {
        return empty(path) || path.startsWith("http") ? path : url() + path.replaceFirst("^/+", "");
    }

    private List<JsonObject> dict(String type) {
        List<JsonObject> l = list(seed.getAsJsonObject("dicts"), type);
        l.forEach(x -> x.addProperty("dictType", type));
        return l;
    }

    private static String label(List<JsonObject> l, String key, Object id, String field) {
        JsonObject x = byId(l, key, id);
        return x == null ? "" : s(x, field, "");
    }

    // ---------------------------------------------------------------- customers and groups

    private JsonObject customer(Req r, String id) {
        JsonObject c = byId(customers, "id", id);
        need(c != null && n(c, "userId", 0) == r.uid(), "客户不存在");
        return c;
    }

    private JsonObject group(Req r, String id) {
        JsonObject g = byId(groups, "id", id);
        need(g != null && n(g, "userId", 0) == r.uid(), "分组不存在");
        return g;
    }

    private boolean inGroup(JsonObject c, JsonObject g) {
        return g == null ? n(c, "userId", 0) != NONE && groupOf(c) == null
                : s(g, "id").equals(s(c, "groupId")) && s(g, "userId").equals(s(c, "userId"));
    }

    private JsonObject groupOf(JsonObject c) {
        JsonObject g = byId(groups, "id", n(c, "groupId", NONE));
        return g != null && s(g, "userId").equals(s(c, "userId")) ? g : null;
    }

    private Object groupList(Req r) {
        List<JsonObject> mine = where(customers, c -> n(c, "userId", 0) == r.uid());
        List<JsonObject> l = new ArrayList<>();
        l.add(o("id", NONE, "groupName", "未分组", "total", where(mine, c -> inGroup(c, null)).size(), "limit", 0, "sort", 0));
        List<JsonObject> own = where(groups, g -> n(g, "userId", 0) == r.uid());
        own.sort(Comparator.comparing((JsonObject g) -> n(g, "sort", 0)).thenComparing(g -> n(g, "id", 0)));
        for (JsonObject g : own) {
            l.add(o("id", g.get("id"), "groupName", s(g, "groupName"), "total", where(mine, c -> inGroup(c, g)).size(),
                    "limit", n(g, "limit", 0), "sort", n(g, "sort", 0)));
        }
        return ok(l);
    }

    private Object groupAdd(Req r) {
        String name = first(r.b, "groupName");
        need(name != null, "请输入分组名称");
        need(where(groups, g -> n(g, "userId", 0) == r.uid() && name.equals(s(g, "groupName"))).isEmpty(), "分组已存在");
        JsonObject g = o("id", nextId++, "userId", r.uid(), "groupName", name, "sort", groups.size() + 1, "limit", n(r.b, "limit", 0));
        groups.add(g);
        for (String id : strings(r.b, "ids")) {
            customer(r, id).addProperty("groupId", n(g, "id", 0));
        }
        return ok("添加成功", o("id", g.get("id"), "groupName", name));
    }

    private Object groupUpdate(Req r) {
        for (JsonObject item : list(r.b, "list")) {
            group(r, s(item, "id")).addProperty("sort", n(item, "sort", 0));
        }
        if (!empty(s(r.b, "id"))) {
            JsonObject g = group(r, s(r.b, "id"));
            need(!empty(s(r.b, "groupName")), "请输入分组名称");
            g.addProperty("groupName", s(r.b, "groupName").trim());
        }
        return ok("修改成功", null);
    }

    private Object customerList(Req r) {
        List<JsonObject> l = where(customers, c -> n(c, "userId", 0) == r.uid());
        if (!empty(s(r.b, "groupId"))) {
            JsonObject g = n(r.b, "groupId", NONE) <= 0 ? null : group(r, s(r.b, "groupId"));
            l = where(l, c -> inGroup(c, g));
        } else if (!empty(s(r.b, "customerName"))) {
            String key = s(r.b, "customerName").trim();
            l = where(l, c -> s(c, "customerName", "").contains(key));
        } else if (!empty(s(r.b, "progressId"))) {
            l = where(l, c -> n(c, "progressId", 0) == n(r.b, "progressId", 0));
        }
        return ok(customerOuts(newest(l, "createTime")));
    }

    private List<JsonObject> customerOuts(List<JsonObject> l) {
        return l.stream().map(this::customerOut).collect(Collectors.toList());
    }

    /** A customer as the lists and the detail screen read it: ids as numbers, with the display names. */
    private JsonObject customerOut(JsonObject c) {
        JsonObject r = c.deepCopy();
        for (String k : CUSTOMER_INTS) {
            r.addProperty(k, n(c, k, k.equals("groupId") ? NONE : 0));
        }
        JsonObject g = groupOf(c);
        r.addProperty("groupId", g == null ? NONE : n(g, "id", 0));
        r.addProperty("groupName", g == null ? "" : s(g, "groupName"));
        r.addProperty("progressName", label(list(seed, "tags"), "id", n(c, "progressId", 0), "tagName"));
        r.addProperty("sourceName", label(dict("sys_customer_source"), "dictValue", n(c, "sourceId", 0), "dictLabel"));
        r.addProperty("industryName", label(dict("sys_customer_industry"), "dictValue", n(c, "industryId", 0), "dictLabel"));
        JsonObject prov = byId(list(seed, "provinces"), "id", n(c, "provinceId", 0));
        JsonObject city = byId(list(prov, "children"), "id", n(c, "cityId", 0));
        r.addProperty("provinceName", s(prov, "name", ""));
        r.addProperty("cityName", s(city, "name", ""));
        r.addProperty("distName", label(list(city, "children"), "id", n(c, "distId", 0), "name"));
        r.addProperty("birthday", (long) d(c, "birthday", 0));
        r.addProperty("mode", s(c, "mode", "1"));
        JsonObject last = newest(where(calls, x -> s(x, "userId").equals(s(c, "userId")) && c == linked(x)), "createTime")
                .stream().findFirst().orElse(null);
        r.addProperty("recentContcat", last == null ? "" : "" + ChronoUnit.DAYS.between(date(s(last, "createTime")), LocalDate.now()));
        return r;
    }

    /** Copies the customer fields the request carries (a partial update) after checking the ids. */
    private void apply(Req r, JsonObject c, JsonObject b) {
        for (String k : CUSTOMER_TEXTS) {
            if (s(b, k) != null) {
                c.addProperty(k, s(b, k).trim());
            }
        }
        for (String k : CUSTOMER_INTS) {
            if (!empty(s(b, k))) {
                c.addProperty(k, n(b, k, 0));
            }
        }
        if (!empty(s(b, "groupId")) && n(b, "groupId", NONE) > 0) {
            JsonObject g = group(r, s(b, "groupId"));
            int limit = n(g, "limit", 0) == 0 ? 500 : n(g, "limit", 0);
            need(where(customers, x -> x != c && inGroup(x, g)).size() < limit, "分组「" + s(g, "groupName") + "」已满");
        }
        need(!empty(s(c, "customerName")), "请输入客户名称");
    }

    private void addCustomer(Req r, JsonObject b) {
        JsonObject c = o("id", nextId++, "userId", r.uid(), "createBy", r.uid(), "groupId", NONE, "progressId", 0,
                "mode", "1", "createTime", now());
        apply(r, c, b);
        need(!empty(s(c, "phoneNumber")), "请输入客户手机号");
        customers.add(c);
        addDynamic(c, 3, "创建了客户", null, null, null);
    }

    private Object updateCustomer(Req r) {
        JsonObject c = customer(r, s(r.b, "id"));
        if (!empty(s(r.b, "userId"))) { // -1 releases the customer to the public pool, another id hands it over
            int owner = n(r.b, "userId", 0);
            need(owner == NONE || byId(users, "userId", owner) != null, "用户不存在");
            c.addProperty("userId", owner);
            c.addProperty("groupId", NONE);
            addDynamic(c, 4, owner == NONE ? "放入了公海" : "转交了客户", null, null, null);
            return ok("修改成功", null);
        }
        JsonObject updated = c.deepCopy();
        apply(r, updated, r.b);
        updated.entrySet().forEach(e -> c.add(e.getKey(), e.getValue()));
        JsonObject g = groupOf(c);
        boolean moveOnly = r.b.size() == 2 && r.b.has("groupId");
        addDynamic(c, 4, moveOnly ? "移至分组：" + (g == null ? "未分组" : s(g, "groupName")) : "修改了客户资料", null, null, null);
        return ok("修改成功", null);
    }

    private JsonObject addDynamic(JsonObject c, int type, String name, String remark, Object callId, Object planId) {
        JsonObject d = o("id", nextId++, "customerId", c.get("id"), "dynamicTypeId", type, "dynamicTypeName", name,
                "remark", remark, "callId", callId, "planId", planId, "createTime", now());
        dynamics.add(d);
        return d;
    }

    private JsonObject dynamicOut(JsonObject d) {
        JsonObject r = d.deepCopy();
        JsonObject call = byId(calls, "id", s(d, "callId")), plan = byId(plans, "id", s(d, "planId"));
        if (call != null) {
            r.add("contactRecords", o("id", call.get("id"), "times", call.get("times"), "remark", s(call, "remark")));
        }
        if (plan != null) {
            r.add("plan", o("id", plan.get("id"), "title", s(plan, "title"), "content", s(plan, "content")));
        }
        return r;
    }

    // ---------------------------------------------------------------- plans

    private JsonObject plan(Req r, String id) {
        JsonObject p = byId(plans, "id", id);
        need(p != null && n(p, "userId", 0) == r.uid(), "计划不存在");
        return p;
    }

    /** Open plans (not started / in progress) whose end has passed show as timed out. */
    private JsonObject planOut(JsonObject p) {
        JsonObject r = p.deepCopy();
        String status = s(p, "status");
        boolean late = ("1".equals(status) || "2".equals(status)) && s(p, "endTime").compareTo(now()) < 0;
        r.addProperty("planStatusName", late ? "已超时" : label(dict("sys_plan_status_type"), "dictValue", status, "dictLabel"));
        return r;
    }

    private Object addPlan(Req r) {
        List<JsonObject> cs = new ArrayList<>();
        for (String id : strings(r.b, "customerIds")) {
            cs.add(customer(r, id));
        }
        need(!cs.isEmpty(), "请选择客户");
        need(byId(dict("sys_plan_type"), "dictValue", n(r.b, "planTypeId", 0)) != null, "请选择计划类型");
        need(!empty(s(r.b, "startTime")) && !empty(s(r.b, "endTime")), "请选择计划时间");
        LocalDateTime start = time(s(r.b, "startTime")), end = time(s(r.b, "endTime"));
        need(end.isAfter(start), "结束时间需晚于开始时间");
        need(!empty(s(r.b, "title")) && !empty(s(r.b, "content")), "请输入计划标题和内容");
        JsonObject p = o("id", nextId++, "userId", r.uid(), "title", s(r.b, "title"), "content", s(r.b, "content"),
                "planTypeId", n(r.b, "planTypeId", 0), "startTime", start.format(TIME), "endTime", end.format(TIME),
                "status", start.isAfter(LocalDateTime.now()) ? "1" : "2", "createTime", now());
        plans.add(p);
        for (JsonObject c : cs) {
            planRows.add(o("id", nextId++, "planId", p.get("id"), "customerId", c.get("id"), "status", "0"));
            addDynamic(c, 2, "跟进计划", null, null, p.get("id"));
        }
        return ok("添加成功", o("id", p.get("id")));
    }

    // ---------------------------------------------------------------- orders and approvals

    /** With an id, the user's order of that id is changed and goes to its approvers again. */
    private Object addOrder(Req r) {
        JsonObject old = empty(s(r.b, "id")) ? null : mine(orders, r, s(r.b, "id"), "订单不存在");
        need(!empty(s(r.b, "title")), "请输入订单标题");
        JsonObject c = customer(r, s(r.b, "customerId"));
        List<JsonObject> lines = new ArrayList<>();
        double total = 0;
        for (JsonObject item : list(r.b, "products")) {
            JsonObject p = null;
            for (JsonObject type : list(seed, "products")) {
                p = p != null ? p : byId(list(type, "products"), "id", n(item, "productId", 0));
            }
            int quantity = n(item, "quantity", 0);
            need(p != null && quantity > 0, "产品或数量不正确");
            double price = d(p, "price", 0);
            total += price * quantity;
            lines.add(o("id", p.get("id"), "productId", p.get("id"), "productName", s(p, "productName"), "price", price,
                    "quantity", quantity, "subTotal", price * quantity));
        }
        need(!lines.isEmpty(), "请选择产品");
        double discount = d(r.b, "discount", 0);
        need(discount >= 0 && discount <= total, "优惠金额不能超过订单金额");
        List<String> approvers = strings(r.b, "approve");
        need(!approvers.isEmpty(), "请选择审批人");
        for (String a : approvers) {
            need(byId(users, "userId", a) != null, "审批人不存在");
        }
        int id = old != null ? n(old, "id", 0) : nextId++;
        String created = now();
        List<JsonObject> history = list(old, "history");
        history.add(o("createTime", created, "assignUserNickName", s(r.user, "nickName"), "approveStatus", "0", "approveMessage", "提交审批"));
        JsonObject order = o("id", id, "orderId", "DD" + LocalDate.now().toString().replace("-", "") + id, "userId", r.uid(),
                "customerId", c.get("id"), "customerName", s(c, "customerName"), "title", s(r.b, "title"), "discount", discount,
                "amount", total - discount, "status", ORDER_PENDING, "signCustomer", s(r.b, "signCustomer", ""),
                "signCompany", s(r.b, "signCompany", ""), "payWay", s(r.b, "payWay", ""), "signTime", s(r.b, "signTime", ""),
                "createTime", created, "details", lines, "approveUserIds", approvers, "history", history);
        if (old != null) { // keeps its number and creation time; the earlier approval tasks are dropped
            order.remove("orderId");
            order.remove("createTime");
            old.remove("passTime");
            approvals.removeIf(t -> n(t, "targetId", 0) == id);
            order.entrySet().forEach(e -> old.add(e.getKey(), e.getValue()));
        } else {
            orders.add(order);
        }
        for (String a : new HashSet<>(approvers)) {
            approvals.add(o("id", nextId++, "targetId", id, "userId", Integer.parseInt(a.trim()), "approveStatus", "0", "createTime", created));
        }
        return ok("提交成功", o("id", id));
    }

    private Object orderOut(Req r) {
        JsonObject x = byId(orders, "id", s(r.b, "id"));
        need(x != null && (n(x, "userId", 0) == r.uid()
                || approvals.stream().anyMatch(t -> s(t, "targetId").equals(s(x, "id")) && n(t, "userId", 0) == r.uid())), "订单不存在");
        JsonObject out = x.deepCopy(), applicant = byId(users, "userId", s(x, "userId"));
        out.addProperty("nickName", s(applicant, "nickName"));
        out.addProperty("deptName", s(profile(applicant), "deptName"));
        List<JsonObject> approve = new ArrayList<>();
        for (String a : strings(x, "approveUserIds")) {
            JsonObject u = byId(users, "userId", a);
            approve.add(o("userId", u.get("userId"), "userName", s(u, "userName"), "nickName", s(u, "nickName"), "avatar", s(u, "avatar")));
        }
        out.add("approve", tree(approve));
        List<JsonObject> history = list(x, "history");
        Collections.reverse(history);
        out.add("approveHistoties", tree(history));
        out.remove("history");
        out.remove("approveUserIds");
        return ok(out);
    }

    private Object approve(Req r) {
        JsonObject t = mine(approvals, r, s(r.b, "approveId"), "审批任务不存在");
        String decision = s(r.b, "approveStatus", "");
        need("1".equals(decision) || "2".equals(decision), "审批结果不正确");
        need("0".equals(s(t, "approveStatus")), "该任务已审批");
        JsonObject x = byId(orders, "id", s(t, "targetId"));
        need(ORDER_PENDING.equals(s(x, "status")), "订单不在审核中");
        t.addProperty("approveStatus", decision);
        t.addProperty("message", s(r.b, "message", ""));
        JsonArray history = x.getAsJsonArray("history");
        history.add(o("createTime", now(), "assignUserNickName", s(r.user, "nickName"), "approveStatus", decision,
                "approveMessage", s(r.b, "message", "")));
        if (ORDER_REJECTED.equals(decision)) {
            x.addProperty("status", ORDER_REJECTED);
        } else if (where(approvals, a -> s(a, "targetId").equals(s(x, "id")) && !"1".equals(s(a, "approveStatus"))).isEmpty()) {
            x.addProperty("status", ORDER_PASSED);
            x.addProperty("passTime", now());
        }
        return ok("审批成功", null);
    }

    // ---------------------------------------------------------------- calls and SMS

    /** Outgoing calls carry the number with the SIP prefix 9186. */
    private static String norm(String phone) {
        String p = s(phone, "").trim();
        return p.startsWith("9186") && p.length() > 11 ? p.substring(4) : p;
    }

    private JsonObject mine(List<JsonObject> l, Req r, String id, String missing) {
        JsonObject x = byId(l, "id", id);
        need(x != null && n(x, "userId", 0) == r.uid(), missing);
        return x;
    }

    /** The user's customer with this number, else the one with this id. */
    private JsonObject customerFor(int uid, String phone, String id) {
        for (JsonObject c : customers) {
            if (n(c, "userId", 0) == uid && phone.equals(s(c, "phoneNumber"))) {
                return c;
            }
        }
        JsonObject c = byId(customers, "id", s(id, ""));
        return c != null && n(c, "userId", 0) == uid ? c : null;
    }

    private JsonObject linked(JsonObject record) {
        return customerFor(n(record, "userId", 0), s(record, "customerPhoneNumber"), s(record, "customerId"));
    }

    private static JsonElement brief(JsonObject c) {
        return c == null ? null : o("id", c.get("id"), "customerName", s(c, "customerName"), "avatar", s(c, "avatar"),
                "phoneNumber", s(c, "phoneNumber"));
    }

    /** The caller's records of a customer (id or number) or of one day; with neither, all of them. */
    private Predicate<JsonObject> match(Req r, String dateKey, String timeKey) {
        String id = s(r.b, "customerId"), phone = norm(s(r.b, "customerPhoneNumber"));
        String day = empty(s(r.b, dateKey)) ? null : date(s(r.b, dateKey)).toString();
        return x -> n(x, "userId", 0) == r.uid() && (day == null || s(x, timeKey).startsWith(day))
                && (empty(id) && phone.isEmpty() || !empty(id) && id.equals(s(x, "customerId"))
                || !phone.isEmpty() && phone.equals(s(x, "customerPhoneNumber")));
    }

    private Object addCall(Req r) {
        String phone = norm(s(r.b, "customerPhoneNumber"));
        need(!phone.isEmpty(), "号码不能为空");
        JsonObject c = customerFor(r.uid(), phone, s(r.b, "customerId"));
        JsonObject record = null;
        for (JsonObject x : contacts) {
            record = record == null && n(x, "userId", 0) == r.uid() && phone.equals(s(x, "customerPhoneNumber")) ? x : record;
        }
        if (record == null) {
            record = o("id", nextId++, "userId", r.uid(), "customerPhoneNumber", phone, "remark", "");
            contacts.add(record);
        }
        record.add("customerId", c == null ? null : c.get("id"));
        record.addProperty("updateTime", now());
        JsonObject call = o("id", nextId++, "recordId", record.get("id"), "userId", r.uid(), "customerPhoneNumber", phone,
                "customerId", c == null ? null : c.get("id"), "methodType", s(r.b, "methodType", "1"), "roomId", s(r.b, "roomId"),
                "sip", s(r.b, "sip"), "userPhoneNumber", s(r.b, "userPhoneNumber"), "createTime", now(), "times", 0, "remark", "");
        calls.add(call);
        if (c != null) {
            addDynamic(c, 1, "电话沟通", null, call.get("id"), null);
        }
        return ok(o("contactRecordsDetailId", call.get("id"), "contactRecordsId", record.get("id")));
    }

    private void addSms(int uid, String phone, JsonObject c, String content, String direction) {
        sms.add(o("id", nextId++, "userId", uid, "customerPhoneNumber", phone, "customerId", c == null ? null : c.get("id"),
                "customerName", c == null ? phone : s(c, "customerName"), "content", content, "direction", direction, "createTime", now()));
    }

    private Object groupSend(Req r) {
        String content = s(r.b, "templateContent");
        JsonObject template = null;
        for (JsonObject g : list(seed, "smsTemplates")) {
            template = template != null ? template : byId(list(g, "list"), "id", s(r.b, "templateId"));
        }
        content = empty(content) && template != null ? s(template, "content") : content;
        need(!empty(content), "请选择短信模板");
        String[] phones = s(r.b, "customerPhoneNumber", "").split(","), ids = s(r.b, "customerId", "").split(",");
        List<JsonObject> to = new ArrayList<>();
        for (int i = 0; i < phones.length; i++) {
            String phone = norm(phones[i]);
            if (!phone.isEmpty()) {
                JsonObject c = customerFor(r.uid(), phone, i < ids.length ? ids[i].trim() : null);
                to.add(o("customerId", c == null ? null : c.get("id"), "customerName", c == null ? phone : s(c, "customerName"),
                        "phoneNumber", phone, "avatar", c == null ? "" : s(c, "avatar", "")));
                addSms(r.uid(), phone, c, content, "send");
            }
        }
        need(!to.isEmpty(), "请选择客户");
        sends.add(o("id", nextId++, "userId", r.uid(), "templateId", s(r.b, "templateId"), "templateContent", content,
                "createTime", now(), "sendStatus", "1", "recipients", to));
        return ok("发送成功", null);
    }

    // ---------------------------------------------------------------- figures

    /** The counters of calculation/base for one user over the given days. */
    private JsonObject figures(int uid, LocalDate[] p) {
        int added = 0, owned = 0, called = 0, texted = 0, plansDone = 0, plansNew = 0, ordersDone = 0;
        double amount = 0;
        Set<String> contacted = new HashSet<>();
        for (JsonObject c : customers) {
            added += n(c, "createBy", 0) == uid && in(s(c, "createTime"), p) ? 1 : 0;
            owned += n(c, "userId", 0) == uid ? 1 : 0;
        }
        for (JsonObject c : calls) {
            if (n(c, "userId", 0) == uid && in(s(c, "createTime"), p)) {
                called++;
                contacted.add(s(c, "customerPhoneNumber"));
            }
        }
        for (JsonObject m : sms) {
            if (n(m, "userId", 0) == uid && "send".equals(s(m, "direction")) && in(s(m, "createTime"), p)) {
                texted++;
                contacted.add(s(m, "customerPhoneNumber"));
            }
        }
        for (JsonObject x : plans) {
            plansDone += n(x, "userId", 0) == uid && PLAN_DONE.equals(s(x, "status")) && in(s(x, "doneTime"), p) ? 1 : 0;
            plansNew += n(x, "userId", 0) == uid && in(s(x, "createTime"), p) ? 1 : 0;
        }
        for (JsonObject x : orders) {
            if (n(x, "userId", 0) == uid && ORDER_PASSED.equals(s(x, "status")) && in(s(x, "passTime"), p)) {
                ordersDone++;
                amount += d(x, "amount", 0);
            }
        }
        return o("newCustomerCount", added, "customerCount", owned, "contactCount", contacted.size(), "callPhoneCount", called,
                "sendSmsCount", texted, "completePlanCount", plansDone, "newPlanCount", plansNew,
                "completeOrderCount", ordersDone, "orderAmount", (int) Math.round(amount));
    }

    /** Per metric [leader, me], each {amount, rank}; rank 1 + the number of colleagues ahead. */
    private Object rank(Req r) {
        Map<Integer, JsonObject> all = new HashMap<>();
        LocalDate[] p = period(r.b);
        users.forEach(u -> all.put(n(u, "userId", 0), figures(n(u, "userId", 0), p)));
        JsonObject data = new JsonObject();
        String[][] metrics = {{"newCustomer", "newCustomerCount"}, {"customerTotal", "customerCount"},
                {"phone", "callPhoneCount"}, {"order", "orderAmount"}};
        for (String[] m : metrics) {
            double mine = d(all.get(r.uid()), m[1], 0);
            double best = all.values().stream().mapToDouble(f -> d(f, m[1], 0)).max().orElse(0);
            long ahead = all.values().stream().filter(f -> d(f, m[1], 0) > mine).count();
            data.add(m[0], tree(Arrays.asList(o("amount", best, "rank", 1), o("amount", mine, "rank", ahead + 1))));
        }
        return ok(data);
    }

    /**
     * Colleagues ranked by one work_rank_type metric (type 1 new customers, 2 calls, 3 SMS, 4 plans, 5 order amount),
     * one page of {nickName, amount} rows.
     */
    private Object workRank(Req r) {
        String[] keys = {"newCustomerCount", "callPhoneCount", "sendSmsCount", "completePlanCount", "orderAmount"};
        String key = keys[Math.max(0, Math.min(keys.length - 1, n(r.b, "type", 1) - 1))];
        LocalDate[] p = period(r.b);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : users) {
            l.add(o("nickName", s(u, "nickName"), "amount", d(figures(n(u, "userId", 0), p), key, 0)));
        }
        l.sort(Comparator.comparing((JsonObject x) -> d(x, "amount", 0)).reversed());
        return ok(page(l, r.b).get("list"));
    }
}
