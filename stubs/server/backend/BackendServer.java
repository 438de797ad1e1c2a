/*
 * Stands for the app's backend server (the API host, the media host and the static host of URLBuilder), which can't
 * be had here. Written from the calls the app makes (shared/notes/api.md): every API call is a form POST (the image
 * upload is multipart) answered with HTTP 200 and the {res_code, res_msg, ...} envelope; JSON keys follow the app's
 * entity and response classes. All state is in memory. The SMS gateway and the operator's review are not rebuilt:
 * a code sent is printed and kept (smsCode), approve(phone) passes a pending certification.
 */
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.security.*;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.*;
import java.util.regex.*;

import static java.nio.charset.StandardCharsets.*;

public class BackendServer implements HttpHandler {

    static final String CONFIG = "src/main/assets/config.json";
    static final int PAGE = 10;

    static class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
        Fail(String msg) { this("FAIL", msg); }
    }
    static class Account { String phone, salt, hash, memberId, leaderId, agencyId; boolean hung; Set<String> tokens = new HashSet<>(); }
    static class Trip { String id, agencyId, logic = "ACTIVE"; long seq; boolean deleted; JsonObject o = new JsonObject(); }
    /** A leader on a trip: applyType APPLY/INVITE, st NEW, NOT_CONFIRM (contact checked), REFUSE or CONFIRM. */
    static class Link { String id, tripId, leaderId, type, st = "NEW", comA, comL; long seq; boolean delA, delL; }
    static class Cmt { String linkId, appeal; boolean byAgency; long seq; JsonObject o = new JsonObject(); }
    static class Msg { String owner; long seq; JsonObject o = new JsonObject(); }
    static class Row { long seq; JsonObject o; Row(long s, JsonObject o) { seq = s; this.o = o; } }

    private final HttpServer http;
    private final SecureRandom rnd = new SecureRandom();
    private long lastSeq;
    private int ids;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>(), liveCodes = new HashMap<>();
    private final Map<String, JsonObject> leaders = new LinkedHashMap<>(), agencies = new LinkedHashMap<>();
    private final Map<String, Trip> trips = new LinkedHashMap<>();
    private final Map<String, Link> links = new LinkedHashMap<>();
    private final Map<String, Cmt> comments = new LinkedHashMap<>();
    private final List<Msg> msgs = new ArrayList<>();
    private final Map<String, TreeSet<String>> calendars = new HashMap<>();
    private final Set<String> favTrips = new LinkedHashSet<>(), favLeaders = new LinkedHashSet<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private String version, versionType;
    private byte[] apk;

    private BackendServer(HttpServer http) {
        this.http = http;
        http.createContext("/", this);
        http.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() { http.stop(0); }

    public synchronized String smsCode(String phone) { return sms.get(phone); }

    /** The operator's review: a certification waiting (NEW) is passed. */
    public synchronized void approve(String phone) {
        Account a = accounts.get(phone);
        if (a == null) throw new IllegalArgumentException("no account " + phone);
        if (a.leaderId != null && "NEW".equals(str(leaders.get(a.leaderId), "state"))) {
            leaders.get(a.leaderId).addProperty("state", "PASS");
            msg("LEADER", a.leaderId, "AUDIT", "认证审核通过", "您的导游/领队认证已审核通过");
        }
        if (a.agencyId != null && "NEW".equals(str(agencies.get(a.agencyId), "state"))) {
            agencies.get(a.agencyId).addProperty("state", "PASS");
            msg("AGENCY", a.agencyId, "AUDIT", "认证审核通过", "您的旅行社认证已审核通过");
        }
        System.out.println("[review] " + phone + " approved");
    }

    /** The account gets the identity it lacks, not yet certified (state NOT): it then holds both roles. */
    public synchronized void addRole(String phone) {
        Account a = accounts.get(phone);
        JsonObject o = new JsonObject();
        o.addProperty("state", "NOT");
        o.addProperty("percent", 0);
        if (a.leaderId == null) {
            o.addProperty("leaderId", a.leaderId = id("L"));
            leaders.put(a.leaderId, o);
        } else if (a.agencyId == null) {
            o.addProperty("agencyId", a.agencyId = id("A"));
            o.addProperty("description", "");
            agencies.put(a.agencyId, o);
        }
    }

    /** The operator suspends the account: its leader and agency are no longer handed out. */
    public synchronized void hangUp(String phone) { accounts.get(phone).hung = true; }

    /** The account's login tokens run out: the next call with one of them gets FA_FILT_1002. */
    public synchronized void expire(String phone) { accounts.get(phone).tokens.clear(); }

    /** The version offered (type NO, OPTION or FORCE); the APK is read from the file named by -Dbackend.apk. */
    public void setVersion(String versionName, String type) {
        byte[] b = null;
        String f = System.getProperty("backend.apk");
        try {
            if (f != null) b = Files.readAllBytes(Paths.get(f));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        setVersion(versionName, type, b);
    }

    public synchronized void setVersion(String versionName, String type, byte[] apkBytes) {
        version = versionName;
        versionType = type;
        apk = apkBytes;
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend running at " + s.baseUrl());
        System.out.println("SMS codes are printed here. Commands: 'approve <phone>' (operator review),"
                + " 'version <name> <NO|OPTION|FORCE> [apk file]', 'quit'.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+");
            try {
                if (w[0].equals("approve") && w.length > 1) s.approve(w[1]);
                else if (w[0].equals("version") && w.length > 2)
                    s.setVersion(w[1], w[2], w.length > 3 ? Files.readAllBytes(Paths.get(w[3])) : null);
                else if (w[0].equals("quit")) {
                    s.stop();
                    return;
                }
            } catch (RuntimeException e) {
                System.out.println(e.getMessage());
            }
        }
    }

    // ---- HTTP ----

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        if (!"POST".equals(ex.getRequestMethod())) {
            get(ex, path, p);
            return;
        }
        byte[] body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> files = new HashMap<>();
        if (ct != null && ct.startsWith("multipart/")) multipart(ct, body, p, files);
        else form(new String(body, UTF_8), p);
        JsonObject r;
        synchronized (this) {
            try {
                r = api(path, p, files);
            } catch (Fail f) {
                r = env(f.code, f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                r = env("FAIL", "服务器错误");
            }
        }
        send(ex, 200, "application/json; charset=UTF-8", new Gson().toJson(r).getBytes(UTF_8));
    }

    private void get(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        byte[] b = null;
        String type = "application/octet-stream";
        synchronized (this) {
            if (path.equals("/tops-mediaserver/imageservice")) {
                b = images.get(p.get("mediaImageId"));
                type = "image/jpeg";
            } else if (path.startsWith("/download/") && version != null
                    && path.equals("/download/captain-" + version + ".apk")) {
                b = apk;
                type = "application/vnd.android.package-archive";
            } else if (path.startsWith("/special/source/") && path.endsWith(".html")) {
                String n = path.substring(16, path.length() - 5);
                b = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + n + "</title></head><body><h1>"
                        + n + "</h1></body></html>").getBytes(UTF_8);
                type = "text/html; charset=UTF-8";
            }
        }
        if (b == null) send(ex, 404, "text/plain", new byte[0]);
        else send(ex, 200, type, b);
    }

    static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        OutputStream o = ex.getResponseBody();
        o.write(b);
        o.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }

    static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        try {
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
                if (!p.containsKey(k)) p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void multipart(String ct, byte[] body, Map<String, String> p, Map<String, byte[]> files) {
        String b = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(b))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
            if (!m.find()) continue;
            String data = part.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            if (part.substring(0, h).contains("filename=")) files.put(m.group(1), data.getBytes(ISO_8859_1));
            else p.put(m.group(1), new String(data.getBytes(ISO_8859_1), UTF_8).trim());
        }
    }

    // ---- helpers ----

    static JsonObject env(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("res_code", code);
        o.addProperty("res_msg", msg);
        return o;
    }

    static JsonObject ok() { return env("SUCCESS", ""); }

    static JsonObject ok(String key, JsonElement v) {
        JsonObject o = ok();
        o.add(key, v);
        return o;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static String need(Map<String, String> p, String k) {
        String v = p.get(k);
        if (v == null || v.trim().isEmpty()) throw new Fail("缺少参数 " + k);
        return v.trim();
    }

    /** Dates go out as yyyy-MM-dd; y-M-d is read too. */
    static String day(String s) {
        String[] d = s.trim().split("[-/. ]");
        try {
            return LocalDate.of(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2])).toString();
        } catch (RuntimeException e) {
            throw new Fail("日期格式错误: " + s);
        }
    }

    static String today() { return LocalDate.now().toString(); }

    static String time(long seq) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seq)); }

    /** Names in a JSON list of objects (by key) or of strings, or in a comma-joined text. */
    static Set<String> names(String s, String key) {
        Set<String> r = new LinkedHashSet<>();
        if (s == null || s.trim().isEmpty()) return r;
        try {
            for (JsonElement e : JsonParser.parseString(s).getAsJsonArray())
                r.add(e.isJsonObject() ? str(e.getAsJsonObject(), key) : e.getAsString());
        } catch (RuntimeException e) {
            for (String n : s.split(",")) if (!n.trim().isEmpty()) r.add(n.trim());
        }
        return r;
    }

    static boolean meets(Set<String> want, Set<String> have) {
        if (want.isEmpty()) return true;
        for (String h : have) if (want.contains(h)) return true;
        return false;
    }

    long seq() { return lastSeq = Math.max(System.currentTimeMillis(), lastSeq + 1); }

    String id(String prefix) { return prefix + (++ids); }

    String hash(String salt, String pw) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest((salt + pw).getBytes(UTF_8)))
                sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    Account auth(Map<String, String> p) {
        Account a = accounts.get(p.get("loginPhone"));
        if (a == null || !a.tokens.contains(p.get("loginToken"))) throw new Fail("FA_FILT_1002", "登录已过期，请重新登录");
        return a;
    }

    JsonObject ownLeader(Account a, Map<String, String> p) {
        if (a.leaderId == null || !a.leaderId.equals(p.get("leaderId"))) throw new Fail("无权操作");
        return leaders.get(a.leaderId);
    }

    JsonObject ownAgency(Account a, Map<String, String> p) {
        if (a.agencyId == null || !a.agencyId.equals(p.get("agencyId"))) throw new Fail("无权操作");
        return agencies.get(a.agencyId);
    }

    Trip trip(String id) {
        Trip t = trips.get(id);
        if (t == null || t.deleted) throw new Fail("团不存在");
        return t;
    }

    Trip ownTrip(Account a, Map<String, String> p) {
        ownAgency(a, p);
        Trip t = trip(p.get("tripId"));
        if (!t.agencyId.equals(a.agencyId)) throw new Fail("无权操作");
        return t;
    }

    JsonObject leader(String id) {
        JsonObject l = leaders.get(id);
        if (l == null) throw new Fail("导游不存在");
        return l;
    }

    void copy(Map<String, String> p, JsonObject o, String... keys) {
        for (String k : keys) if (p.containsKey(k)) o.addProperty(k, p.get(k));
    }

    void copyInt(Map<String, String> p, JsonObject o, String... keys) {
        for (String k : keys) if (p.containsKey(k)) o.addProperty(k, num(p.get(k), 0));
    }

    void msg(String role, String ownerId, String type, String title, String content) {
        Msg m = new Msg();
        m.owner = role + ":" + ownerId;
        m.seq = seq();
        m.o.addProperty("messageId", id("MSG"));
        m.o.addProperty("role", role);
        m.o.addProperty("type", type);
        m.o.addProperty("titleDescription", title);
        m.o.addProperty("content", content);
        m.o.addProperty("createTime", time(m.seq));
        m.o.addProperty("hasRead", false);
        msgs.add(m);
    }

    JsonObject user(Account a, String token) {
        JsonObject u = new JsonObject();
        u.addProperty("memberId", a.memberId);
        u.addProperty("loginPhone", a.phone);
        u.addProperty("loginToken", token);
        if (a.leaderId != null && !a.hung) u.add("leader", leaders.get(a.leaderId));
        if (a.agencyId != null && !a.hung) u.add("agency", agencies.get(a.agencyId));
        return u;
    }

    String login(Account a) {
        String t = Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong());
        a.tokens.add(t);
        return t;
    }

    void checkCode(String phone, String code) {
        if (code == null || !code.equals(liveCodes.get(phone))) throw new Fail("验证码错误");
        liveCodes.remove(phone);
    }

    JsonObject config() {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(CONFIG)), UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new Fail("配置不可用");
        }
    }

    static int cmpVersion(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? num(x[i], 0) : 0, i < y.length ? num(y[i], 0) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    // ---- trips and links ----

    List<Link> linksOf(Trip t) {
        List<Link> r = new ArrayList<>();
        for (Link l : links.values()) if (l.tripId.equals(t.id)) r.add(l);
        return r;
    }

    Link link(String tripId, String leaderId) {
        for (Link l : links.values()) if (l.tripId.equals(tripId) && l.leaderId.equals(leaderId)) return l;
        return null;
    }

    /** ACTIVE, COMPLETE, CLOSE, or EXPIRE once an ACTIVE trip without a confirmed leader has started. */
    String logic(Trip t) {
        if ("ACTIVE".equals(t.logic) && !"CONFIRM".equals(business(t)) && str(t.o, "startDate").compareTo(today()) < 0)
            return "EXPIRE";
        return t.logic;
    }

    String business(Trip t) {
        boolean conf = false, pending = false, allCommented = true;
        for (Link l : linksOf(t)) {
            if ("CONFIRM".equals(l.st)) {
                conf = true;
                if (l.comA == null) allCommented = false;
            } else if ("NOT_CONFIRM".equals(l.st)) pending = true;
        }
        if ("COMPLETE".equals(t.logic)) return conf && allCommented ? "COMMENT" : "NOT_COMMENT";
        return conf ? "CONFIRM" : pending ? "NOT_CONFIRM" : "NEW";
    }

    /** The state a side sees: the side that received the apply/invite sees NEW, NOT_CONFIRM; the other sees NEW. */
    static String view(Link l, boolean agencySide) {
        if ("CONFIRM".equals(l.st)) return (agencySide ? l.comA : l.comL) != null ? "COMMENT" : "NOT_COMMENT";
        if ("NOT_CONFIRM".equals(l.st) && agencySide != "APPLY".equals(l.type)) return "NEW";
        return l.st;
    }

    boolean overlaps(Trip a, Trip b) {
        return str(a.o, "startDate").compareTo(str(b.o, "endDate")) <= 0 && str(b.o, "startDate").compareTo(str(a.o, "endDate")) <= 0;
    }

    /** The leader is still free on the trip's dates: no other confirmed trip overlaps. */
    boolean free(String leaderId, Trip t) {
        for (Link l : links.values()) {
            Trip o = trips.get(l.tripId);
            if (l.leaderId.equals(leaderId) && "CONFIRM".equals(l.st) && o != t && !o.deleted
                    && !"CLOSE".equals(o.logic) && overlaps(o, t)) return false;
        }
        return true;
    }

    JsonObject group(Trip t, String viewerLeaderId) {
        JsonObject g = t.o.deepCopy(), a = agencies.get(t.agencyId);
        g.addProperty("tripId", t.id);
        g.addProperty("agencyId", t.agencyId);
        g.addProperty("shortName", str(a, "shortName"));
        g.addProperty("fullName", str(a, "fullName"));
        g.addProperty("agencyDescription", str(a, "description"));
        g.addProperty("logicState", logic(t));
        g.addProperty("businessState", business(t));
        int guideApply = 0, leaderApply = 0, guideConfirm = 0, leaderConfirm = 0;
        for (Link l : linksOf(t)) {
            boolean guide = "GUIDER".equals(str(leaders.get(l.leaderId), "type"));
            if ("CONFIRM".equals(l.st)) {
                if (guide) guideConfirm++; else leaderConfirm++;
            } else if ("APPLY".equals(l.type) && !"REFUSE".equals(l.st)) {
                if (guide) guideApply++; else leaderApply++;
            }
        }
        g.addProperty("guideApplyNum", guideApply);
        g.addProperty("leaderApplyNum", leaderApply);
        g.addProperty("guideConfirmNum", guideConfirm);
        g.addProperty("leaderConfirmNum", leaderConfirm);
        Link l = viewerLeaderId == null ? null : link(t.id, viewerLeaderId);
        g.addProperty("applyType", l == null ? "NONE" : l.type);
        g.addProperty("isWish", viewerLeaderId != null && favTrips.contains(viewerLeaderId + "/" + t.id));
        return g;
    }

    JsonObject leaderFor(String leaderId, String viewerAgencyId) {
        JsonObject o = leader(leaderId).deepCopy();
        o.addProperty("isWish", viewerAgencyId != null && favLeaders.contains(viewerAgencyId + "/" + leaderId));
        return o;
    }

    /** A link as the agency sees it (SignedLeader). */
    JsonObject signed(Link l) {
        JsonObject o = leaderFor(l.leaderId, trips.get(l.tripId).agencyId);
        o.addProperty("tripLeaderId", l.id);
        o.addProperty("leaderState", l.st);
        o.addProperty("calendarState", free(l.leaderId, trips.get(l.tripId)));
        return o;
    }

    /** Confirmed links: CONFIRM until the trip is complete, then NOT_COMMENT or COMMENT for the side. */
    void linkBusiness(JsonObject g, Link l, Trip t, boolean agencySide) {
        if ("CONFIRM".equals(l.st))
            g.addProperty("businessState", !"COMPLETE".equals(t.logic) ? "CONFIRM" : view(l, agencySide).equals("COMMENT") ? "COMMENT" : "NOT_COMMENT");
    }

    static void newestFirst(List<Row> rows) {
        Collections.sort(rows, (a, b) -> Long.compare(b.seq, a.seq));
    }

    /**
     * One page of rows, newest first, 10 a page: by pageNo, or (cursor) after the lastTime sent, the time stamp of
     * the last item of the page before. Trip lists (GroupResponse) also carry totalItemCount.
     */
    static JsonObject page(List<Row> rows, Map<String, String> p, boolean cursor, boolean trips) {
        Collections.sort(rows, (a, b) -> Long.compare(b.seq, a.seq));
        String lt = cursor && p.get("lastTime") != null ? p.get("lastTime").trim() : "";
        long after = lt.isEmpty() ? Long.MAX_VALUE : Long.parseLong(lt);
        int skip = cursor ? 0 : (Math.max(1, num(String.valueOf(p.get("pageNo")), 1)) - 1) * PAGE;
        JsonArray a = new JsonArray();
        for (Row r : rows) {
            if (r.seq >= after || skip-- > 0 || a.size() == PAGE) continue;
            a.add(r.o);
            lt = String.valueOf(r.seq);
        }
        JsonObject d = new JsonObject();
        if (cursor || trips) d.addProperty("lastTime", lt);
        if (trips) d.addProperty("totalItemCount", rows.size());
        d.add("data", a);
        return d;
    }

    int percent(JsonObject l) {
        int n = 0;
        for (String k : new String[]{"headImageId", "nickName", "label", "city", "experience", "description"})
            if (!str(l, k).isEmpty()) n++;
        for (String k : new String[]{"serviceCity", "contacts", "language"})
            if (!names(str(l, k), "x").isEmpty()) n++;
        if (num(str(l, "age"), 0) > 0) n++;
        if (num(str(l, "priceMax"), 0) > 0) n++;
        return n * 100 / 11;
    }

    TreeSet<String> calendar(String leaderId) {
        TreeSet<String> c = calendars.get(leaderId);
        if (c == null) calendars.put(leaderId, c = new TreeSet<>());
        return c;
    }

    List<String> range(Map<String, String> p) {
        LocalDate s = LocalDate.parse(day(need(p, "startDate"))), e = LocalDate.parse(day(need(p, "endDate")));
        if (e.isBefore(s)) throw new Fail("结束日期早于开始日期");
        if (s.plusDays(400).isBefore(e)) throw new Fail("日期范围过大");
        List<String> r = new ArrayList<>();
        for (LocalDate d = s; !d.isAfter(e); d = d.plusDays(1)) r.add(d.toString());
        return r;
    }

    // ---- the API ----

    JsonObject api(String path, Map<String, String> p, Map<String, byte[]> files) {
        Account a;
        Trip t;
        Link l;
        JsonObject o;
        List<Row> rows = new ArrayList<>();
        switch (path) {
            case "/common/sms/send": {
                String phone = need(p, "mobile");
                if (!phone.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
                String code = String.format("%06d", rnd.nextInt(1000000));
                sms.put(phone, code);
                liveCodes.put(phone, code);
                System.out.println("[SMS] to " + phone + ": verification code " + code);
                return ok();
            }
            case "/common/register": {
                String phone = need(p, "loginPhone"), role = need(p, "role");
                if (!role.equals("LEADER") && !role.equals("AGENCY")) throw new Fail("角色错误");
                need(p, "password");
                if (accounts.containsKey(phone)) throw new Fail("该手机号已注册");
                checkCode(phone, p.get("verifyCode"));
                a = new Account();
                a.phone = phone;
                a.salt = Long.toHexString(rnd.nextLong());
                a.hash = hash(a.salt, p.get("password"));
                a.memberId = id("M");
                o = new JsonObject();
                o.addProperty("state", "NOT");
                o.addProperty("percent", 0);
                if (role.equals("LEADER")) {
                    o.addProperty("leaderId", a.leaderId = id("L"));
                    o.addProperty("nickName", need(p, "nickName"));
                    leaders.put(a.leaderId, o);
                } else {
                    o.addProperty("agencyId", a.agencyId = id("A"));
                    o.addProperty("shortName", need(p, "shortName"));
                    o.addProperty("description", "");
                    agencies.put(a.agencyId, o);
                }
                accounts.put(phone, a);
                return ok("list", user(a, login(a)));
            }
            case "/common/login":
                a = accounts.get(p.get("loginPhone"));
                if (a == null || !a.hash.equals(hash(a.salt, String.valueOf(p.get("password")))))
                    throw new Fail("手机号或密码错误");
                return ok("list", user(a, login(a)));
            case "/common/password/reset":
                a = accounts.get(need(p, "loginPhone"));
                if (a == null) throw new Fail("该手机号未注册");
                need(p, "password");
                checkCode(a.phone, p.get("verifyCode"));
                a.hash = hash(a.salt, p.get("password"));
                return ok();
            case "/common/detail":
                a = auth(p);
                return ok("list", user(a, p.get("loginToken")));
            case "/load/checkAndUpdate4A":
                return ok("data", config());
            case "/version/android/update": {
                auth(p);
                boolean newer = version != null && !"NO".equals(versionType) && cmpVersion(version, p.get("version")) > 0;
                o = new JsonObject();
                o.addProperty("result", newer ? versionType : "NO");
                o.addProperty("version", newer ? version : p.get("version"));
                o.addProperty("msg", newer ? "发现新版本 " + version : "已是最新版本");
                if (newer) o.addProperty("url", baseUrl() + "/download/captain-" + version + ".apk");
                return ok("data", o);
            }
            case "/common/advice/add":
                a = auth(p);
                feedback.add(p.get("role") + " " + a.phone + ": " + need(p, "detail"));
                System.out.println("[feedback] " + feedback.get(feedback.size() - 1));
                return ok();
            case "/upload/image": {
                auth(p);
                byte[] img = files.get("image");
                if (img == null || img.length == 0) throw new Fail("没有图片");
                String id = id("IMG");
                images.put(id, img);
                return ok("data", new JsonPrimitive(id));
            }

            // certification and profiles
            case "/leader/auth/update":
                a = auth(p);
                if (a.leaderId == null) throw new Fail("无权操作");
                o = leaders.get(a.leaderId);
                need(p, "realName");
                need(p, "credentialNum");
                copy(p, o, "realName", "gender", "type", "guideLevel", "credentialDeadLine", "mobile", "credentialNum");
                o.addProperty("icPhotoId", p.get("icPhotoImg"));
                o.addProperty("groupPhotoId", p.get("groupPhotoImg"));
                o.addProperty("state", "NEW");
                return ok();
            case "/leader/detail/update":
                a = auth(p);
                if (a.leaderId == null) throw new Fail("无权操作");
                o = leaders.get(a.leaderId);
                copy(p, o, "headImageId", "nickName", "label", "city", "cityCode", "serviceCity", "contacts", "language",
                        "experience", "description");
                copyInt(p, o, "age", "priceMin", "priceMax");
                o.addProperty("percent", percent(o));
                return ok("data", new JsonPrimitive(String.valueOf(percent(o))));
            case "/agency/auth/update":
                a = auth(p);
                if (a.agencyId == null) throw new Fail("无权操作");
                o = agencies.get(a.agencyId);
                need(p, "fullName");
                copy(p, o, "fullName", "shortName", "address", "contactorName", "contactorMobile", "contactorTel",
                        "contactorEmail", "licenceCertId", "taxCertId", "qualifiCertId");
                o.addProperty("state", "NEW");
                return ok();
            case "/agency/detail/update": {
                a = auth(p);
                if (a.agencyId == null) throw new Fail("无权操作");
                o = agencies.get(a.agencyId);
                String d = p.get("description") == null ? "" : p.get("description");
                o.addProperty("description", d);
                o.addProperty("percent", d.trim().isEmpty() ? 0 : 100);
                JsonObject r = ok();
                r.addProperty("percent", d.trim().isEmpty() ? 0 : 100);
                return r;
            }

            // trips
            case "/trip/save": {
                a = auth(p);
                o = ownAgency(a, p);
                if (!"PASS".equals(str(o, "state"))) throw new Fail("旅行社认证审核通过后才能发团");
                need(p, "title");
                p.put("startDate", day(need(p, "startDate")));
                p.put("endDate", day(need(p, "endDate")));
                if (p.get("endDate").compareTo(p.get("startDate")) < 0) throw new Fail("结束日期早于开始日期");
                if (p.get("tripId") != null && !p.get("tripId").isEmpty()) {
                    t = ownTrip(a, p);
                    if (!"ACTIVE".equals(t.logic) || !"NEW".equals(business(t))) throw new Fail("该团已有进展，不能编辑");
                } else {
                    t = new Trip();
                    t.id = id("T");
                    t.agencyId = a.agencyId;
                    t.seq = seq();
                    trips.put(t.id, t);
                }
                copy(p, t.o, "title", "subtitle", "startDate", "endDate", "fromCity", "toCity", "description", "remark");
                copyInt(p, t.o, "guideNum", "leaderNum", "guidePriceMin", "guidePriceMax", "leaderPriceMin",
                        "leaderPriceMax", "tripNum");
                return ok();
            }
            case "/trip/delete":
                t = ownTrip(auth(p), p);
                if ("ACTIVE".equals(t.logic) && "CONFIRM".equals(business(t))) throw new Fail("已有确认的导游，请先完成行程");
                t.deleted = true;
                return ok();
            case "/trip/complete":
                t = ownTrip(auth(p), p);
                if (!"ACTIVE".equals(t.logic) || !"CONFIRM".equals(business(t))) throw new Fail("该团没有已确认的导游，不能完成");
                t.logic = "COMPLETE";
                return ok();
            case "/trip/close":
                t = ownTrip(auth(p), p);
                if (!"ACTIVE".equals(t.logic) || "CONFIRM".equals(business(t))) throw new Fail("该团不能关闭");
                t.logic = "CLOSE";
                return ok();
            case "/trip/agency/search": {
                a = auth(p);
                ownAgency(a, p);
                String st = p.get("state") == null ? "" : p.get("state");
                for (Trip x : trips.values()) {
                    if (x.deleted || !x.agencyId.equals(a.agencyId)) continue;
                    String lg = logic(x), b = business(x);
                    if (st.equals("TAB_NEW") && !lg.equals("ACTIVE")) continue;
                    if (st.equals("TAB_NOT_COMMENT") && !(lg.equals("COMPLETE") && b.equals("NOT_COMMENT"))) continue;
                    if (st.equals("TAB_COMMENT") && !(lg.equals("COMPLETE") && b.equals("COMMENT"))) continue;
                    rows.add(new Row(x.seq, group(x, null)));
                }
                return ok("data", page(rows, p, !p.containsKey("pageNo"), true));
            }
            case "/trip/leader/search":
            case "/trip/common/search": {
                String viewer = null;
                if (path.equals("/trip/leader/search")) {
                    a = auth(p);
                    ownLeader(a, p);
                    viewer = a.leaderId;
                }
                String type = p.get("type") == null ? "" : p.get("type"), date = p.get("startDate");
                Set<String> from = names(p.get("fromCity"), "cityName"), to = names(p.get("toCity"), "cityName");
                int nMin = num(String.valueOf(p.get("tripNumMin")), 0), nMax = num(String.valueOf(p.get("tripNumMax")), Integer.MAX_VALUE);
                int pMin = num(String.valueOf(p.get("priceMin")), 0), pMax = num(String.valueOf(p.get("priceMax")), Integer.MAX_VALUE);
                for (Trip x : trips.values()) {
                    if (x.deleted || !"ACTIVE".equals(logic(x))) continue;
                    JsonObject g = x.o;
                    int guides = num(str(g, "guideNum"), 0), lds = num(str(g, "leaderNum"), 0);
                    if (type.equals("GUIDER") && guides == 0 || type.equals("LEADER") && lds == 0) continue;
                    if (!meets(from, names(str(g, "fromCity"), "cityName")) || !meets(to, names(str(g, "toCity"), "cityName"))) continue;
                    int n = num(str(g, "tripNum"), 0);
                    if (n < nMin || n > nMax) continue;
                    boolean priceOk = false;
                    if (!type.equals("LEADER") && guides > 0)
                        priceOk = num(str(g, "guidePriceMax"), 0) >= pMin && num(str(g, "guidePriceMin"), 0) <= pMax;
                    if (!type.equals("GUIDER") && lds > 0)
                        priceOk |= num(str(g, "leaderPriceMax"), 0) >= pMin && num(str(g, "leaderPriceMin"), 0) <= pMax;
                    if (!priceOk && (pMin > 0 || pMax < Integer.MAX_VALUE)) continue;
                    if (date != null && !date.trim().isEmpty() && str(g, "startDate").compareTo(day(date)) < 0) continue;
                    rows.add(new Row(x.seq, group(x, viewer)));
                }
                return ok("data", page(rows, p, false, true));
            }
            case "/trip/agency/searchsuitable": {
                a = auth(p);
                ownAgency(a, p);
                JsonObject ld = leader(need(p, "leaderId"));
                boolean guide = "GUIDER".equals(str(ld, "type"));
                JsonArray arr = new JsonArray();
                for (Trip x : trips.values()) {
                    if (x.deleted || !x.agencyId.equals(a.agencyId) || !"ACTIVE".equals(logic(x))) continue;
                    if (link(x.id, str(ld, "leaderId")) != null || num(str(x.o, guide ? "guideNum" : "leaderNum"), 0) == 0) continue;
                    if (free(str(ld, "leaderId"), x)) arr.add(group(x, null));
                }
                return ok("data", arr);
            }
            case "/schedule/leaderget/trip":
                a = auth(p);
                ownLeader(a, p);
                return ok("data", group(trip(need(p, "tripId")), a.leaderId));

            // collections
            case "/collect/leader/add":
            case "/collect/leader/delete": {
                a = auth(p);
                ownLeader(a, p);
                String k = a.leaderId + "/" + trip(need(p, "tripId")).id;
                if (path.endsWith("add")) favTrips.add(k); else favTrips.remove(k);
                return ok();
            }
            case "/collect/agency/add":
            case "/collect/agency/delete": {
                a = auth(p);
                ownAgency(a, p);
                String k = a.agencyId + "/" + str(leader(need(p, "leaderId")), "leaderId");
                if (path.endsWith("add")) favLeaders.add(k); else favLeaders.remove(k);
                return ok();
            }
            case "/collect/leader/list": {
                a = auth(p);
                ownLeader(a, p);
                long s = 0;
                for (String k : favTrips) {
                    Trip x = trips.get(k.substring(k.indexOf('/') + 1));
                    if (k.startsWith(a.leaderId + "/") && !x.deleted) rows.add(new Row(++s, group(x, a.leaderId)));
                }
                return ok("data", page(rows, p, false, true));
            }
            case "/collect/agency/list": {
                a = auth(p);
                ownAgency(a, p);
                long s = 0;
                for (String k : favLeaders)
                    if (k.startsWith(a.agencyId + "/")) rows.add(new Row(++s, leaderFor(k.substring(k.indexOf('/') + 1), a.agencyId)));
                return ok("data", page(rows, p, false, false));
            }

            // leaders
            case "/schedule/unsignsearch":
            case "/schedule/agencysearch": {
                String viewer = null, type = "", date = null;
                Set<String> city = names(p.get("cityName"), "cityName"), service = new HashSet<>(), lang = new HashSet<>();
                int pMin = 0, pMax = Integer.MAX_VALUE;
                if (path.endsWith("agencysearch")) {
                    a = auth(p);
                    ownAgency(a, p);
                    viewer = a.agencyId;
                    type = p.get("guideType") == null ? "" : p.get("guideType");
                    city = names(p.get("departureCity"), "cityName");
                    service = names(p.get("serviceCity"), "cityName");
                    lang = names(p.get("language"), "language");
                    date = p.get("departureDate") == null || p.get("departureDate").trim().isEmpty() ? null : day(p.get("departureDate"));
                    pMin = num(String.valueOf(p.get("priceMin")), 0);
                    pMax = num(String.valueOf(p.get("priceMax")), Integer.MAX_VALUE);
                }
                long s = 0;
                for (JsonObject x : leaders.values()) {
                    String id = str(x, "leaderId");
                    Set<String> serves = names(str(x, "serviceCity"), "cityName");
                    if (!"PASS".equals(str(x, "state")) || !type.isEmpty() && !type.equals(str(x, "type"))) continue;
                    if (viewer == null && !city.isEmpty() && !city.contains(str(x, "city")) && !meets(city, serves)) continue;
                    if (viewer != null && !city.isEmpty() && !city.contains(str(x, "city"))) continue;
                    if (!meets(service, serves) || !meets(lang, names(str(x, "language"), "language"))) continue;
                    if (num(str(x, "priceMax"), 0) < pMin || num(str(x, "priceMin"), 0) > pMax) continue;
                    if (date != null && !"AVARIABLE".equals(dayState(id, date))) continue;
                    rows.add(new Row(--s, leaderFor(id, viewer)));
                }
                return ok("data", page(rows, p, false, false));
            }

            // applications and invitations
            case "/apply/add": {
                a = auth(p);
                t = trip(need(p, "tripId"));
                JsonObject ld = leader(need(p, "leaderId"));
                boolean apply = "APPLY".equals(p.get("applyType"));
                if (apply) {
                    ownLeader(a, p);
                    if (!"PASS".equals(str(ld, "state"))) throw new Fail("认证审核通过后才能报名");
                } else if ("INVITE".equals(p.get("applyType"))) {
                    if (!t.agencyId.equals(a.agencyId)) throw new Fail("无权操作");
                    if (!"PASS".equals(str(agencies.get(a.agencyId), "state"))) throw new Fail("旅行社认证审核通过后才能邀请");
                    if (!"PASS".equals(str(ld, "state"))) throw new Fail("该导游尚未通过认证");
                } else throw new Fail("applyType 错误");
                if (!"ACTIVE".equals(logic(t))) throw new Fail("该团已关闭");
                if (link(t.id, str(ld, "leaderId")) != null) throw new Fail(apply ? "您已报名或受邀该团" : "该导游已报名或受邀");
                l = new Link();
                l.id = id("TL");
                l.tripId = t.id;
                l.leaderId = str(ld, "leaderId");
                l.type = apply ? "APPLY" : "INVITE";
                l.seq = seq();
                links.put(l.id, l);
                String title = "<" + str(t.o, "title") + ">";
                // Each message takes the type whose screen lists its application or invitation (MsgListFragment.onItemClick).
                if (apply) msg("AGENCY", t.agencyId, "CONFIRM", "新的报名", name(ld) + " 报名了您的团" + title);
                else msg("LEADER", l.leaderId, "CONFIRM", "新的邀请", str(agencies.get(t.agencyId), "shortName") + " 邀请您参加" + title);
                return ok();
            }
            case "/apply/trip/search":
            case "/apply/agency/search": {
                a = auth(p);
                boolean one = path.equals("/apply/trip/search");
                if (one) {
                    t = trip(need(p, "tripId"));
                    if (!t.agencyId.equals(a.agencyId)) throw new Fail("无权操作");
                } else ownAgency(a, p);
                for (Link x : links.values()) {
                    Trip y = trips.get(x.tripId);
                    if (y.deleted || !y.agencyId.equals(a.agencyId) || one && !y.id.equals(p.get("tripId")) || x.delA) continue;
                    if (!match(p.get("applyType"), x.type) || !match(p.get("state"), view(x, true))) continue;
                    if (one) rows.add(new Row(x.seq, signed(x)));
                    else {
                        o = group(y, null);
                        linkBusiness(o, x, y, true);
                        o.add("leader", signed(x));
                        rows.add(new Row(x.seq, o));
                    }
                }
                return ok("data", page(rows, p, true, false));
            }
            case "/apply/leader/search": {
                a = auth(p);
                ownLeader(a, p);
                for (Link x : links.values()) {
                    Trip y = trips.get(x.tripId);
                    if (y.deleted || !x.leaderId.equals(a.leaderId) || x.delL) continue;
                    if (!match(p.get("applyType"), x.type) || !match(p.get("state"), view(x, false))) continue;
                    o = group(y, a.leaderId);
                    linkBusiness(o, x, y, false);
                    JsonObject ag = agencies.get(y.agencyId);
                    o.addProperty("tripLeaderId", x.id);
                    o.addProperty("agencyState", x.st);
                    o.addProperty("calendarState", free(x.leaderId, y));
                    o.addProperty("mobile", str(ag, "contactorMobile").isEmpty() ? phoneOfAgency(y.agencyId) : str(ag, "contactorMobile"));
                    rows.add(new Row(x.seq, o));
                }
                return ok("data", page(rows, p, true, false));
            }
            case "/apply/refuse":
            case "/apply/check":
            case "/apply/confirm":
            case "/apply/delete":
            case "/comment/agency/add":
            case "/comment/leader/add": {
                a = auth(p);
                l = links.get(need(p, "tripLeaderId"));
                if (l == null) throw new Fail("记录不存在");
                t = trip(l.tripId);
                String op = p.get("operatorId");
                boolean agencySide;
                if (t.agencyId.equals(a.agencyId) && (op == null || !op.equals(a.leaderId))) agencySide = true;
                else if (l.leaderId.equals(a.leaderId)) agencySide = false;
                else throw new Fail("无权操作");
                boolean receiver = agencySide == "APPLY".equals(l.type);
                String need = path.equals("/apply/check") ? "NEW" : path.equals("/apply/confirm") ? "NOT_CONFIRM" : l.st;
                boolean pending = l.st.equals(need) && ("NEW".equals(l.st) || "NOT_CONFIRM".equals(l.st));
                if (path.equals("/apply/delete")) {
                    if (agencySide) l.delA = true; else l.delL = true;
                    return ok();
                }
                if (path.startsWith("/comment/")) return comment(p, l, t, agencySide, path.equals("/comment/agency/add"));
                if (!receiver || !pending) throw new Fail("当前状态不能进行此操作");
                if (path.equals("/apply/refuse")) l.st = "REFUSE";
                else {
                    if (!"ACTIVE".equals(logic(t))) throw new Fail("该团已关闭");
                    if (path.equals("/apply/check")) l.st = "NOT_CONFIRM";
                    else {
                        if (!free(l.leaderId, t)) throw new Fail("该导游在此期间已有行程");
                        l.st = "CONFIRM";
                        String title = "<" + str(t.o, "title") + ">";
                        if (agencySide) msg("LEADER", l.leaderId, "INVITE", "报名已确认", str(agencies.get(t.agencyId), "shortName") + " 确认了您对" + title + "的报名");
                        else msg("AGENCY", t.agencyId, "APPLY", "邀请已确认", name(leaders.get(l.leaderId)) + " 接受了您对" + title + "的邀请");
                    }
                }
                return ok();
            }

            // comments and appeals
            case "/comment/trip/all":
            case "/comment/leader/all":
            case "/comment/agency/all": {
                if (p.containsKey("loginToken")) auth(p);
                for (Cmt c : comments.values()) {
                    Link x = links.get(c.linkId);
                    Trip y = trips.get(x.tripId);
                    boolean hit = path.equals("/comment/trip/all") ? !c.byAgency && y.id.equals(p.get("tripId"))
                            : path.equals("/comment/leader/all") ? c.byAgency && x.leaderId.equals(p.get("leaderId"))
                            : !c.byAgency && y.agencyId.equals(p.get("agencyId"));
                    if (!hit) continue;
                    o = new JsonObject();
                    o.add("trip", group(y, null));
                    o.add("comment", c.o);
                    o.add("agency", agencies.get(y.agencyId));
                    o.add("leader", leaders.get(x.leaderId));
                    rows.add(new Row(c.seq, o));
                }
                return ok("data", page(rows, p, true, false));
            }
            case "/appeal/add": {
                a = auth(p);
                Cmt c = comments.get(need(p, "commentId"));
                if (c == null) throw new Fail("评价不存在");
                Link x = links.get(c.linkId);
                if (c.byAgency ? !x.leaderId.equals(a.leaderId) : !trips.get(x.tripId).agencyId.equals(a.agencyId))
                    throw new Fail("无权操作");
                if (!"NONE".equals(str(c.o, "appealState"))) throw new Fail("已申诉");
                c.appeal = need(p, "detail");
                c.o.addProperty("appealState", "DOING");
                System.out.println("[appeal] comment " + str(c.o, "commentId") + ": " + c.appeal);
                return ok();
            }

            // calendar
            case "/schedule/getcalendar": {
                if (p.containsKey("loginToken")) auth(p);
                String id = str(leader(need(p, "leaderId")), "leaderId");
                Map<String, String> days = new TreeMap<>(), tripOf = new HashMap<>();
                for (String d : calendar(id)) days.put(d, "AVARIABLE");
                for (Link x : links.values()) {
                    Trip y = trips.get(x.tripId);
                    if (!x.leaderId.equals(id) || !"CONFIRM".equals(x.st) || y.deleted || "CLOSE".equals(y.logic)) continue;
                    for (String d : range(datesOf(y))) {
                        days.put(d, "CONFIRMED");
                        tripOf.put(d, y.id);
                    }
                }
                String first = today().substring(0, 8) + "01";
                JsonObject cal = new JsonObject();
                for (Map.Entry<String, String> e : days.entrySet()) {
                    if (e.getKey().compareTo(first) < 0) continue;
                    String month = e.getKey().substring(0, 7);
                    if (!cal.has(month)) cal.add(month, new JsonArray());
                    JsonObject d = new JsonObject();
                    d.addProperty("tripId", tripOf.containsKey(e.getKey()) ? tripOf.get(e.getKey()) : "");
                    d.addProperty("day", Integer.parseInt(e.getKey().substring(8)));
                    d.addProperty("state", e.getValue());
                    cal.getAsJsonArray(month).add(d);
                }
                o = new JsonObject();
                o.addProperty("serverDate", today());
                o.add("calendar", cal);
                return ok("data", o);
            }
            case "/schedule/savecalendar":
                a = auth(p);
                ownLeader(a, p);
                calendar(a.leaderId).addAll(range(p));
                return ok();
            case "/schedule/delete":
                a = auth(p);
                ownLeader(a, p);
                calendar(a.leaderId).removeAll(range(p));
                return ok();

            // messages
            case "/message/leader/list":
            case "/message/agency/list":
            case "/message/leader/read":
            case "/message/agency/read": {
                a = auth(p);
                boolean leaderSide = path.startsWith("/message/leader");
                if (leaderSide) ownLeader(a, p); else ownAgency(a, p);
                String owner = (leaderSide ? "LEADER:" + a.leaderId : "AGENCY:" + a.agencyId);
                for (Msg m : msgs) {
                    if (!m.owner.equals(owner)) continue;
                    if (path.endsWith("read")) {
                        if (str(m.o, "messageId").equals(p.get("messageId"))) {
                            m.o.addProperty("hasRead", true);
                            return ok();
                        }
                    } else rows.add(new Row(m.seq, m.o));
                }
                if (path.endsWith("read")) throw new Fail("消息不存在");
                return ok("data", page(rows, p, true, false));
            }
            default:
                throw new Fail("未知接口 " + path);
        }
    }

    static boolean match(String want, String have) { return want == null || want.isEmpty() || want.equals(have); }

    static String name(JsonObject leader) {
        return str(leader, "nickName").isEmpty() ? str(leader, "realName") : str(leader, "nickName");
    }

    String phoneOfAgency(String agencyId) {
        for (Account a : accounts.values()) if (agencyId.equals(a.agencyId)) return a.phone;
        return "";
    }

    static Map<String, String> datesOf(Trip t) {
        Map<String, String> m = new HashMap<>();
        m.put("startDate", str(t.o, "startDate"));
        m.put("endDate", str(t.o, "endDate"));
        return m;
    }

    /** A day on the leader's calendar: CONFIRMED (a confirmed trip), AVARIABLE (published) or "" (nothing). */
    String dayState(String leaderId, String d) {
        for (Link x : links.values()) {
            Trip y = trips.get(x.tripId);
            if (x.leaderId.equals(leaderId) && "CONFIRM".equals(x.st) && !y.deleted && !"CLOSE".equals(y.logic)
                    && str(y.o, "startDate").compareTo(d) <= 0 && str(y.o, "endDate").compareTo(d) >= 0) return "CONFIRMED";
        }
        return calendar(leaderId).contains(d) ? "AVARIABLE" : "";
    }

    JsonObject comment(Map<String, String> p, Link l, Trip t, boolean agencySide, boolean agencyComments) {
        if (agencySide != agencyComments) throw new Fail("无权操作");
        if (!"CONFIRM".equals(l.st) || !"COMPLETE".equals(t.logic)) throw new Fail("行程完成后才能评价");
        if ((agencySide ? l.comA : l.comL) != null) throw new Fail("已评价");
        Cmt c = new Cmt();
        c.linkId = l.id;
        c.byAgency = agencySide;
        c.seq = seq();
        String id = id("C");
        c.o.addProperty("commentId", id);
        c.o.addProperty("createTime", time(c.seq));
        c.o.addProperty("label", p.get("label") == null ? "" : p.get("label"));
        c.o.addProperty("detail", p.get("detail") == null ? "" : p.get("detail"));
        c.o.addProperty("star", Math.max(0, Math.min(5, num(String.valueOf(p.get("star")), 0))));
        c.o.addProperty("appealState", "NONE");
        comments.put(id, c);
        if (agencySide) l.comA = id; else l.comL = id;
        return ok();
    }
}
