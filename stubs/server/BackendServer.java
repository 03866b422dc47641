// Backend stand-in: the app's real backend can't be had, so this small HTTP server on 127.0.0.1
// (JDK HttpServer) answers the paths the app's service layer calls, in the JSON its response models
// parse (a JSON object with "code", "message" and the model's fields), computed from the data file
// and the state calls change (BackendData). Point the app at it through FPMSyncDataUserRegularUpdate
// (server.domain = baseUrl(), startupResponse = the /user/Startup answer).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static server.BackendData.b;
import static server.BackendData.s;
import static server.BackendData.strs;

public class BackendServer {
    /** The base URL keys of the startup answer (ServiceUrls field names) and the prefix each maps to. */
    private static final String[][] BASE_URLS = {
            {"UserServiceBaseUrl", ""}, {"centerUserBaseUrl", "/center"}, {"LoginServiceBaseUrl", "/center"},
            {"SocialServiceBaseUrl", "/social"}, {"MediaServiceBaseUrl", "/media"}, {"ResourceServiceBaseUrl", "/resource"},
            {"XtBaseUrl", "/xt"}, {"XtExerciseBaseUrl", "/xtexercise"}, {"WechatBaseUrl", "/wechat"},
            {"WechatMallUrl", "/wechat/mall"}, {"WechatMarketingUrl", "/wechat/marketing"}, {"SchoolWechatH5Url", "/h5"},
            {"MomentDetailUrl", "/h5/moment"}, {"ActivityCenterUrl", "/h5/activity"}, {"MobileStationUrl", "/h5/station"},
            {"ShouyinbaoBaseUrl", "/pay"}};

    private final HttpServer http;
    private final BackendData data;
    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();
    /** Held while the runner launches a screen up to its first frame: the answers wait, as a network's come after that frame. */
    private final java.util.concurrent.locks.ReentrantReadWriteLock launching = new java.util.concurrent.locks.ReentrantReadWriteLock();

    interface Handler {
        JsonObject handle(Req r) throws IOException;
    }

    record Route(String method, String[] segs, boolean needUser, Handler handler) {}

    /** A request: path variables, query, JSON body, raw bytes and the user named by the token. */
    static class Req {
        final Map<String, String> vars = new HashMap<>(), query = new HashMap<>();
        JsonObject body = new JsonObject(), user;
        byte[] bytes;
        String contentType;

        String v(String k) { return vars.get(k); }
        String q(String k) { return query.get(k); }
        int qi(String k, int def) {
            try { return Integer.parseInt(query.get(k)); } catch (RuntimeException e) { return def; }
        }
        String uid() { return s(user, "userId"); }
        /** The body's object under one of these keys (the app wraps arguments, e.g. {"Like": {...}}). */
        JsonObject arg(String... keys) {
            for (String k : keys) if (body.has(k) && body.get(k).isJsonObject()) return body.getAsJsonObject(k);
            return body;
        }
    }

    /** A failure answered with this HTTP status and service code. */
    static class Fail extends RuntimeException {
        final int status, code;
        Fail(int status, int code, String message) { super(message); this.status = status; this.code = code; }
    }

    /** Starts on a free port of 127.0.0.1. */
    public static BackendServer start(File dataFile) throws IOException {
        try (Reader reader = new InputStreamReader(new java.io.FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            return new BackendServer(reader);
        }
    }

    private BackendServer(Reader reader) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        data = new BackendData(reader, "http://127.0.0.1:" + http.getAddress().getPort());
        defineRoutes();
        http.createContext("/", this::serve);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        http.start();
    }

    public String baseUrl() {
        return data.baseUrl;
    }

    /** What the calls have changed: rooms with their members, questions, flowers, shares, recent uses. */
    public String state() {
        synchronized (data) {
            java.util.Map<String, Object> state = new java.util.LinkedHashMap<>();
            state.put("rooms", data.rooms);
            state.put("questions", data.questions);
            state.put("flowers", data.flowers);
            state.put("shares", data.shares);
            state.put("recentUses", data.recentUses);
            state.put("progress", data.progress);
            return gson.toJson(state);
        }
    }

    public void stop() {
        http.stop(0);
    }

    /** The runner launches a screen (true) until its first frame has passed (false); the answers wait meanwhile. */
    public void launching(boolean on) {
        if (on) launching.writeLock().lock(); else launching.writeLock().unlock();
    }

    // ---- dispatch ----

    private void route(String method, String path, boolean needUser, Handler h) {
        routes.add(new Route(method, path.substring(1).split("/"), needUser, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        launching.readLock().lock();
        launching.readLock().unlock();
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        Req r = new Req();
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String kv : rawQuery.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) r.query.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = ex.getRequestBody()) {
            r.bytes = in.readAllBytes();
        }
        r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            if ((method.equals("GET") || method.equals("HEAD")) && path.startsWith("/files/")) {
                out = picture(path.substring("/files/".length()));
                if (out == null) throw new Fail(404, -9998, "No file " + path);
                type = "application/octet-stream";
            } else {
                out = gson.toJson(dispatch(method, path, r, ex.getRequestHeaders().getFirst("token"))).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            status = f.status;
            out = gson.toJson(error(f.code, f.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            out = gson.toJson(error(-1, "Service error: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        if (method.equals("HEAD")) {
            // A HEAD answer carries the length that a GET would send, and no body.
            ex.getResponseHeaders().set("Content-Length", String.valueOf(out.length));
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject dispatch(String method, String path, Req r, String token) throws IOException {
        String[] segs = path.substring(1).split("/");
        for (Route route : routes) {
            if (!route.method.equals(method) || !match(route.segs, segs, r.vars)) continue;
            if (r.bytes.length > 0 && (r.contentType == null || r.contentType.startsWith("application/json"))) {
                JsonElement e = JsonParser.parseString(new String(r.bytes, StandardCharsets.UTF_8));
                if (e.isJsonObject()) r.body = e.getAsJsonObject();
            }
            r.user = token == null ? null : data.userByToken(token);
            if (route.needUser && r.user == null) throw new Fail(401, -1001, "Invalid token");
            JsonObject resp;
            synchronized (data) {
                resp = route.handler.handle(r);
            }
            if (!resp.has("code")) resp.addProperty("code", 0);
            return resp;
        }
        throw new Fail(404, -1, "No such service: " + method + " " + path);
    }

    /** "{x}" takes one segment. */
    private static boolean match(String[] pattern, String[] segs, Map<String, String> vars) {
        vars.clear();
        for (int i = 0; i < pattern.length; i++) {
            String p = pattern[i];
            if (i >= segs.length) return false;
            String seg = URLDecoder.decode(segs[i], StandardCharsets.UTF_8);
            if (p.startsWith("{")) vars.put(p.substring(1, p.length() - 1), seg);
            else if (!p.equals(seg)) return false;
        }
        return pattern.length == segs.length;
    }

    // ---- answer helpers ----

    static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject ok() {
        return error(0, "");
    }

    static JsonObject with(String key, JsonElement value) {
        JsonObject o = ok();
        o.add(key, value);
        return o;
    }

    /** The page [startPos, endPos] of a list; an endPos not above startPos counts items from startPos. */
    static JsonArray page(List<JsonObject> list, Req r) {
        int start = Math.max(0, r.qi("startPos", 0));
        int end = r.qi("endPos", list.size());
        if (end <= start) end = start + (end <= 0 ? list.size() : end);
        else end++;
        JsonArray a = new JsonArray();
        for (int i = start; i < Math.min(end, list.size()); i++) a.add(list.get(i));
        return a;
    }

    static boolean searched(Req r, String title) {
        String q = r.q("search");
        return q == null || q.isEmpty() || title.toLowerCase().contains(q.toLowerCase());
    }

    private JsonObject need(JsonObject o, String what, String id) {
        if (o == null) throw new Fail(200, -2, "No " + what + " " + id);
        return o;
    }

    private List<JsonObject> papersOf(List<String> mediaIds, Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (String id : mediaIds) {
            JsonObject bk = data.book(id);
            if (bk != null && searched(r, s(bk, "title"))) l.add(data.paper(bk));
        }
        return l;
    }

    private List<JsonObject> booksWhere(Predicate<JsonObject> p, Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject bk : data.all("books", p)) if (searched(r, s(bk, "title"))) l.add(data.paper(bk));
        return l;
    }

    private JsonObject papers(List<JsonObject> l, Req r) {
        return with("papers", page(l, r));
    }

    private JsonObject categories(Req r, String parentId) {
        List<JsonObject> l = data.all("categories", c -> parentId == null ? !c.has("parentId") : parentId.equals(s(c, "parentId")));
        return with("categories", page(l, r));
    }

    private List<JsonObject> lessonsOf(Predicate<JsonObject[]> p, Req r, boolean full) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject[] t : data.lessons(p)) {
            if (searched(r, s(t[2], "title"))) l.add(full ? data.lesson(t) : data.simpleLesson(t));
        }
        return l;
    }

    private JsonObject startup() {
        JsonObject o = ok();
        JsonObject urls = new JsonObject();
        for (String[] kv : BASE_URLS) urls.addProperty(kv[0], data.baseUrl + kv[1]);
        for (Map.Entry<String, JsonElement> e : data.root.getAsJsonObject("tencent").entrySet()) urls.add(e.getKey(), e.getValue());
        o.add("baseUrls", urls);
        JsonObject upload = new JsonObject();
        upload.addProperty("bucketName", "local");
        upload.addProperty("ossUrl", data.baseUrl + "/upload");
        o.add("ossUploadUrls", single(upload));
        JsonObject download = new JsonObject();
        download.add("cdnUrls", single(new com.google.gson.JsonPrimitive(data.baseUrl + "/files")));
        download.addProperty("cndName", "local");
        download.addProperty("ossUrl", data.baseUrl + "/upload");
        o.add("cdnDownloadUrls", single(download));
        o.add("logConfig", data.root.get("logConfig"));
        o.addProperty("serverId", s(data.root, "serverId"));
        o.addProperty("appVersion", s(data.root, "appVersion"));
        o.addProperty("timeZone", "GMT+08");
        o.addProperty("isLiving", data.rooms.values().stream().anyMatch(x -> x.open) ? 1 : 0);
        return o;
    }

    static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    /** The lecture of a path, which the user must belong to. */
    private JsonObject memberLecture(Req r, String id) {
        JsonObject l = need(data.lecture(id), "lecture", id);
        if (!data.isMemberOf(l, r.user)) throw new Fail(200, -3510, "Not a member of lecture " + id);
        return l;
    }

    private JsonObject teacherLecture(Req r, String id) {
        JsonObject l = need(data.lecture(id), "lecture", id);
        if (!data.isTeacherOf(l, r.user)) throw new Fail(200, -3511, "Only the teacher may do this in lecture " + id);
        return l;
    }

    /** The lecture of a path whose room the user may enter and watch: a member, its assistant or a patrol teacher. */
    private JsonObject roomLecture(Req r, String id) {
        JsonObject l = need(data.lecture(id), "lecture", id);
        if (!data.isMemberOf(l, r.user) && !data.isAssistantOf(l, r.user) && !data.isPatrolOf(l, r.user)) throw new Fail(200, -3510, "Not a member of lecture " + id);
        return l;
    }

    /** The lecture of a path where the user runs the students: its teacher or its assistant. */
    private JsonObject staffLecture(Req r, String id) {
        JsonObject l = need(data.lecture(id), "lecture", id);
        if (!data.isTeacherOf(l, r.user) && !data.isAssistantOf(l, r.user)) throw new Fail(200, -3511, "Only the teacher or the assistant may do this in lecture " + id);
        return l;
    }

    /** The room answer (V2RoomOnlineResponse) for this user: room, teacher, students and counts. */
    private JsonObject roomAnswer(JsonObject l, Req r, boolean paged) {
        JsonObject o = ok();
        o.add("v2Room", data.roomView(l, r.user));
        o.add("teacher", data.memberView(l, s(l, "teacherId")));
        if (l.has("assistantId")) o.add("assistant", data.memberView(l, s(l, "assistantId")));
        List<JsonObject> students = new ArrayList<>();
        int online = 0;
        for (String sid : strs(l, "studentIds")) {
            JsonObject m = data.memberView(l, sid);
            if (b(m, "online")) online++;
            students.add(m);
        }
        o.add("liveUsers", paged ? page(students, r) : page(students, new Req()));
        o.addProperty("totalOnline", online);
        o.addProperty("total", students.size());
        return o;
    }

    private JsonObject enter(JsonObject l, Req r) {
        BackendData.Room room = data.room(s(l, "id"));
        if (room.closed && !data.isTeacherOf(l, r.user)) throw new Fail(200, -3509, "The live room is closed");
        data.member(l, r.uid()).addProperty("online", true);
        return roomAnswer(l, r, false);
    }

    private JsonObject question(String roomId) {
        for (BackendData.Question q : data.questions.values()) {
            if (roomId.equals(s(q.argu, "roomId")) && !q.finished) return q.argu;
        }
        return null;
    }

    private BackendData.Question latest(String roomId) {
        BackendData.Question last = null;
        for (BackendData.Question q : data.questions.values()) if (roomId.equals(s(q.argu, "roomId"))) last = q;
        if (last == null) throw new Fail(200, -3601, "No question in room " + roomId);
        return last;
    }

    /** The pictures the views name (photoUrl: page/ID.png, book/ID.png, ...): a PNG filled with a colour drawn from the id, 3:4. */
    private static byte[] picture(String key) throws IOException {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(page|book|user|courseware|group|paper)/([^/]+)\\.png").matcher(key);
        if (!m.matches()) return null;
        int w = 90, h = 120, rgb = m.group(2).hashCode() | 0x808080;
        java.io.ByteArrayOutputStream raw = new java.io.ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(png, "IHDR", ihdr.array());
        java.io.ByteArrayOutputStream deflated = new java.io.ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream d = new java.util.zip.DeflaterOutputStream(deflated)) {
            d.write(raw.toByteArray());
        }
        chunk(png, "IDAT", deflated.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(java.io.ByteArrayOutputStream png, String type, byte[] body) throws IOException {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(body);
        png.write(java.nio.ByteBuffer.allocate(4).putInt(body.length).array());
        png.write(type.getBytes(StandardCharsets.US_ASCII));
        png.write(body);
        png.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- the paths ----

    private void defineRoutes() {
        // user service (UserServiceBaseUrl is the server itself, so "/user/...")
        route("GET", "/user/Startup", false, r -> startup());
        route("GET", "/user/tencent/appKey", false, r -> startup());
        route("GET", "/user/tencent/profile", true, r -> with("userProfile", data.profileView(r.user)));
        route("GET", "/user/MyProfile", true, r -> with("userProfile", data.profileView(r.user)));
        route("PUT", "/user/Logout", true, r -> ok());
        route("GET", "/user/User/TxUser/{tx}", true, r -> with("user", data.userView(need(data.find("users", "txImUserId", r.v("tx")), "user", r.v("tx")))));
        route("GET", "/user/{id}", true, r -> with("user", data.userView(need(data.user(r.v("id")), "user", r.v("id")))));
        // CenterService.login: the user name in the path, the password in the JSON body (the data keeps no passwords: any given one signs in)
        route("PUT", "/center/user/Login/{username}", false, r -> {
            if (s(r.body, "password") == null || s(r.body, "password").isEmpty()) return error(-1002, "No password");
            JsonObject u = need(data.find("users", "username", r.v("username")), "user", r.v("username"));
            JsonObject o = with("user", data.userView(u));
            o.addProperty("token", s(u, "token"));
            return o;
        });
        route("GET", "/social/institution/Id/{id}", false, r -> with("institution", need(s(data.institution(), "id").equals(r.v("id")) ? data.institution() : null, "institution", r.v("id"))));

        // course service: lecture detail and the live room
        route("GET", "/social/course/lecture/detail/{id}", true, r -> {
            JsonObject l = need(data.lecture(r.v("id")), "lecture", r.v("id"));
            JsonObject o = with("lectureDetail", data.lectureView(l));
            o.add("courseDetail", data.courseView(need(data.course(s(l, "courseId")), "course", s(l, "courseId"))));
            return o;
        });
        // a series course's units and lessons (CourseService.getOxfordOfBook)
        route("GET", "/social/course/{id}/Lesson/Lock", true, r -> data.seriesCourseView(need(data.find("seriesCourses", "courseId", r.v("id")), "series course", r.v("id"))));
        route("POST", "/social/course/V2/Live/Room/Join/{id}", true, r -> enter(roomLecture(r, r.v("id")), r));
        route("POST", "/social/course/V2/Live/Room", true, r -> {   // the teacher begins the class
            JsonObject l = teacherLecture(r, s(r.arg("RoomArgu"), "lectureId"));
            BackendData.Room room = data.room(s(l, "id"));
            room.open = true;
            room.closed = false;
            return enter(l, r);
        });
        route("GET", "/social/course/V2/Live/Room/Lecture/{id}", true, r -> roomAnswer(roomLecture(r, r.v("id")), r, false));
        route("DELETE", "/social/course/V2/Live/Room/Leave/{id}", true, r -> {
            data.member(roomLecture(r, r.v("id")), r.uid()).addProperty("online", false);
            return ok();
        });
        route("DELETE", "/social/course/V2/Live/Room/Close/{id}", true, r -> {
            JsonObject l = teacherLecture(r, r.v("id"));
            BackendData.Room room = data.room(r.v("id"));
            room.open = false;
            room.closed = true;
            for (JsonObject m : room.members.values()) m.addProperty("online", false);
            return ok();
        });
        route("PUT", "/social/course/Live/Heartbeat/{id}", true, r -> {
            JsonObject l = roomLecture(r, r.v("id"));
            BackendData.Room room = data.room(r.v("id"));
            if (room.closed) return error(-3509, "The live room is closed");
            if (!b(data.member(l, r.uid()), "online")) return error(-3508, "Not in the live room");
            return ok();
        });
        route("GET", "/social/course/Live/Room/All/User/{id}", true, r -> roomAnswer(roomLecture(r, r.v("id")), r, true));
        route("PUT", "/social/course/V2/Live/Room/Hand/Person/{id}/{user}/{hand}", true, r -> {
            JsonObject l = need(data.lecture(r.v("id")), "lecture", r.v("id"));
            if (!data.isTeacherOf(l, r.user) && !data.isAssistantOf(l, r.user)) {
                memberLecture(r, r.v("id"));
                if (!r.v("user").equals(r.uid())) throw new Fail(200, -3511, "Only the teacher or the assistant may move another hand");
            }
            if (!data.room(r.v("id")).hasHand && "up_hand".equals(r.v("hand"))) return error(-3512, "Hands up are turned off");
            data.member(l, need(data.user(r.v("user")), "user", r.v("user")).get("userId").getAsString()).addProperty("handType", r.v("hand"));
            return ok();
        });
        route("PUT", "/social/course/V2/Live/Room/Hand/{status}/{id}", true, r -> {
            staffLecture(r, r.v("id"));
            data.room(r.v("id")).hasHand = "allow".equals(r.v("status"));
            return ok();
        });
        route("PUT", "/social/course/V2/Live/Room/Speak/{scope}/{status}/{id}", true, r -> {
            JsonObject l = staffLecture(r, r.v("id"));
            if ("all".equals(r.v("scope"))) data.room(r.v("id")).hasSpeak = "allow".equals(r.v("status"));
            for (String sid : "all".equals(r.v("scope")) ? strs(l, "studentIds") : List.of(r.q("userId"))) {
                data.member(l, sid).addProperty("hasSpeak", "allow".equals(r.v("status")));
            }
            return ok();
        });
        route("PUT", "/social/course/V2/Live/Room/Silent/{scope}/{status}/{id}", true, r -> {
            JsonObject l = teacherLecture(r, r.v("id"));
            for (String sid : strs(l, "studentIds")) data.member(l, sid).addProperty("isMute", "on".equals(r.v("status")));
            return ok();
        });
        route("PUT", "/social/course/V2/Live/Room/Cloud/{scope}/{status}/{id}", true, r -> {   // as the callers build it: scope, status, lecture
            JsonObject l = staffLecture(r, r.v("id"));
            for (String sid : "all".equals(r.v("scope")) ? strs(l, "studentIds") : List.of(r.q("userId"))) {
                data.member(l, sid).addProperty("isMute", "forbid".equals(r.v("status")));
            }
            return ok();
        });
        route("PUT", "/social/course/V2/Live/Room/Whiteboard/{status}/{id}", true, r -> {
            teacherLecture(r, r.v("id"));
            data.room(r.v("id")).openWhiteBoard = "open".equals(r.v("status"));
            return ok();
        });
        route("PUT", "/social/course/Lecture/{id}/SubStream/{on}", true, r -> {
            teacherLecture(r, r.v("id"));
            data.room(r.v("id")).hasSubStream = "1".equals(r.v("on"));
            return ok();
        });

        // course service: the lecture's books and their progress
        route("GET", "/social/course/Arrange/Lecture/{id}/LectureBooks", true, r ->
                with("lectureBookArr", data.lectureView(need(data.lecture(r.v("id")), "lecture", r.v("id"))).get("lectureBookArr")));
        route("GET", "/social/course/Lecture/Live/Content/{id}", true, r ->
                papers(papersOf(strs(need(data.lecture(r.v("id")), "lecture", r.v("id")), "books"), r), r));
        route("GET", "/social/course/Arrangement/{id}/book/list", true, r ->
                papers(papersOf(strs(need(data.lectureByAnyId(r.v("id")), "arrangement", r.v("id")), "books"), r), r));
        route("GET", "/social/course/Arrangement/{id}/book/progress/list", true, r ->
                with("books", page(data.progress.getOrDefault(r.v("id"), List.of()), r)));
        route("GET", "/social/course/Arrangement/last/{id}/progress", true, r -> {
            List<JsonObject> l = data.progress.getOrDefault(r.v("id"), List.of());
            return l.isEmpty() ? ok() : with("progress", l.get(l.size() - 1));
        });
        Handler progressAdd = r -> {
            JsonObject a = r.arg("BookProgressArgu");
            String key = s(a, "arrangeCourseId") != null ? s(a, "arrangeCourseId") : s(a, "courseId");
            if (key == null || s(a, "contentId") == null) return error(-2, "arrangeCourseId and contentId are needed");
            JsonObject rec = new JsonObject();
            for (String k : new String[]{"contentId", "contentType", "chapterId", "lessonId", "pageStatus", "pageSnapshotUrl"}) rec.addProperty(k, s(a, k));
            rec.addProperty("pageIndex", s(a, "pageIndex"));
            rec.addProperty("serverId", s(data.root, "serverId"));
            rec.addProperty("domain", data.baseUrl);
            List<JsonObject> l = data.progress.computeIfAbsent(key, k -> new ArrayList<>());
            l.removeIf(x -> s(x, "contentId").equals(s(rec, "contentId")));
            l.add(rec);
            return with("books", page(l, new Req()));
        };
        route("POST", "/social/course/manual/Arrangement/book/progress/add", true, progressAdd);

        // answer card (roomId is the room's id, SV2Room.id)
        route("POST", "/social/answerCard/Question/Create", true, r -> {
            JsonObject a = r.arg("QuestionArgu").deepCopy();
            JsonObject l = need(data.lectureByRoomId(String.valueOf(s(a, "roomId"))), "room", s(a, "roomId"));
            if (!data.isTeacherOf(l, r.user) && !data.isAssistantOf(l, r.user)) return error(-3511, "Only the teacher or the assistant may ask");
            for (BackendData.Question q : data.questions.values()) if (s(a, "roomId").equals(s(q.argu, "roomId"))) q.finished = true;
            BackendData.Question q = new BackendData.Question();
            a.addProperty("questionId", "q" + data.seq++);
            q.argu = a;
            data.questions.put(s(a, "questionId"), q);
            return with("question", a);
        });
        route("GET", "/social/answerCard/Question/Check/{room}", true, r -> {
            JsonObject o = ok();
            o.addProperty("hasQuestion", question(r.v("room")) != null);
            return o;
        });
        route("GET", "/social/answerCard/Latest/Question/Room/{room}", true, r -> with("question", latest(r.v("room")).argu));
        route("POST", "/social/answerCard/Question/Submit", true, r -> {
            JsonObject a = r.arg("UserAnswerArgu");
            BackendData.Question q = data.questions.get(s(a, "questionId"));
            if (q == null) return error(-3601, "No question " + s(a, "questionId"));
            if (q.finished) return error(-3602, "The question is finished");
            List<String> given = strs(a, "userAnswer"), right = strs(q.argu, "answer");
            Collections.sort(given);
            Collections.sort(right);
            JsonObject ua = new JsonObject();
            ua.addProperty("userId", r.uid());
            ua.addProperty("nickname", s(r.user, "nickname"));
            ua.add("userAnswer", gson.toJsonTree(given));
            ua.addProperty("correct", given.equals(right));
            ua.addProperty("flowers", 0);
            ua.addProperty("duration", String.valueOf((System.currentTimeMillis() - q.created) / 1000));
            q.answers.put(r.uid(), ua);
            return with("userAnswer", ua);
        });
        route("POST", "/social/answerCard/Question/Finish/Room/{room}", true, r -> {
            latest(r.v("room")).finished = true;
            return ok();
        });
        Handler answers = r -> {
            BackendData.Question q = latest(r.v("room"));
            JsonObject o = with("userListAnswer", page(new ArrayList<>(q.answers.values()), r));
            o.add("rightAnswer", q.argu.get("answer"));
            o.addProperty("questionType", s(q.argu, "questionType"));
            o.addProperty("totalSubmit", q.answers.size());
            o.addProperty("rightAnswerNumbers", (int) q.answers.values().stream().filter(x -> b(x, "correct")).count());
            return o;
        };
        route("GET", "/social/answerCard/Latest/Question/UsersAnswer/Room/{room}", true, answers);

        // flowers, stars and sharing
        route("POST", "/social/share/Like", true, r -> {
            JsonObject a = r.arg("Like");
            String lectureId = s(a, "contentId"), studentId = s(a, "studentId");
            staffLecture(r, lectureId);
            int point = a.has("point") ? a.get("point").getAsInt() : 1;
            int total = data.flowers.computeIfAbsent(lectureId, k -> new HashMap<>()).merge(studentId, point, Integer::sum);
            JsonObject o = ok();
            o.addProperty("flower", total);
            return o;
        });
        route("GET", "/social/achievements/LectureStar/{id}", true, r -> {
            roomLecture(r, r.v("id"));
            JsonObject o = ok();
            o.addProperty("star", data.flowers.getOrDefault(r.v("id"), Map.of()).getOrDefault(r.uid(), 0));
            return o;
        });
        route("POST", "/media/share/Share/Url", true, r -> {
            JsonObject a = r.arg("ShareUrlArgu");
            String key = s(a, "contentKey") != null ? s(a, "contentKey") : s(a, "lectureId");
            if (key == null) return error(-2, "contentKey is needed");
            String kind = s(a, "contentType") != null ? s(a, "contentType") : s(a, "shareUrlType") != null ? s(a, "shareUrlType") : "content";
            String url = data.baseUrl + "/s/" + kind + "/" + key
                    + "?from=" + r.uid() + (s(a, "sharePlatformType") == null ? "" : "&platform=" + s(a, "sharePlatformType"));
            return with("shareUrl", new com.google.gson.JsonPrimitive(url));
        });
        route("POST", "/social/share/ShareMedia", true, r -> {
            JsonObject a = r.arg("ShareOption");
            JsonObject bk = need(data.book(s(a, "mediaId")), "book", s(a, "mediaId"));
            JsonObject sh = data.shareOfBook(bk);
            sh.addProperty("shareId", "s" + data.seq++);
            sh.addProperty("groupId", s(a, "destId"));
            sh.addProperty("categoryId", s(a, "categoryId") != null ? s(a, "categoryId") : s(bk, "categoryId"));
            sh.addProperty("shareGroupType", s(a, "shareGroupType"));
            sh.add("shareUser", data.userView(r.user));
            data.shares.add(sh);
            JsonObject o = with("share", sh);
            o.addProperty("shareId", s(sh, "shareId"));
            return o;
        });
        route("GET", "/social/share/CardInfo/public_course/{id}", true, r -> {   // the invite asks for a public course's card by its lecture id
            JsonObject l = need(data.lecture(r.v("id")), "lecture", r.v("id"));
            JsonObject o = ok();
            o.addProperty("title", s(l, "title"));
            o.addProperty("subTitle", s(data.user(s(l, "teacherId")), "nickname") + " " + s(l, "startTime"));
            return o;
        });

        // categories and books
        route("GET", "/social/share/Categories", true, r -> categories(r, null));
        route("GET", "/social/share/Categories/plate", true, r -> categories(r, null));
        route("GET", "/social/share/Shares/School/Categorys", true, r -> categories(r, null));
        route("GET", "/social/share/Shares/School/Categorys/{id}", true, r -> categories(r, r.v("id")));
        route("GET", "/social/share/Category/{id}/Shares", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject bk : data.all("books", o -> r.v("id").equals(s(o, "categoryId")))) if (searched(r, s(bk, "title"))) l.add(data.shareOfBook(bk));
            for (JsonObject sh : data.shares) if (r.v("id").equals(s(sh, "categoryId")) && sh.get("groupId") == null) l.add(sh);
            return with("shares", page(l, r));
        });
        route("GET", "/social/share/GroupShares/{group}/{type}", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (String id : strs(need(data.group(r.v("group")), "group", r.v("group")), "books")) l.add(data.shareOfBook(data.book(id)));
            for (JsonObject sh : data.shares) if (r.v("group").equals(s(sh, "groupId"))) l.add(sh);
            return with("shares", page(l, r));
        });
        route("GET", "/social/share/PublicShares/{type}/{story}", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject bk : data.all("books", o -> true)) l.add(data.shareOfBook(bk));
            return with("shares", page(l, r));
        });
        route("GET", "/social/share/PaidBooks/{cat}", true, r -> papers(booksWhere(o -> b(o, "paid") && r.v("cat").equals(s(o, "categoryId")), r), r));
        route("GET", "/social/folder/Category/books/{cat}", true, r -> papers(booksWhere(o -> b(o, "paid") && ("0".equals(r.v("cat")) || r.v("cat").equals(s(o, "categoryId"))), r), r));
        route("GET", "/social/folder/Category/{cat}/Papers", true, r -> papers(booksWhere(o -> "0".equals(r.v("cat")) || r.v("cat").equals(s(o, "categoryId")), r), r));
        route("GET", "/social/folder/V2/{folder}/Contents", true, r -> papers(papersOf(strs(need(data.find("folders", "id", r.v("folder")), "folder", r.v("folder")), "contents"), r), r));
        route("GET", "/social/folder/Folders/{type}", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject folder : data.all("folders", o -> true)) {
                JsonObject v = folder.deepCopy();
                v.remove("contents");
                l.add(v);
            }
            return with("folders", page(l, r));
        });
        route("GET", "/social/folder/Group/Contents/{group}", true, r -> papers(papersOf(strs(need(data.group(r.v("group")), "group", r.v("group")), "books"), r), r));
        route("GET", "/social/folder/Group/Contents/{group}/{type}", true, r -> papers(papersOf(strs(need(data.group(r.v("group")), "group", r.v("group")), "books"), r), r));
        route("GET", "/social/folder/Lecture/Live/Content/User/{uid}", true, r -> {
            List<String> ids = new ArrayList<>();
            for (JsonObject l : data.all("lectures", o -> r.v("uid").equals(s(o, "teacherId")))) for (String id : strs(l, "books")) if (!ids.contains(id)) ids.add(id);
            return papers(papersOf(ids, r), r);
        });
        route("GET", "/media/media/MyMedias", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject bk : data.all("books", o -> r.uid().equals(s(o, "ownerId")))) if (searched(r, s(bk, "title"))) l.add(data.smedia(bk));
            return with("medias", page(l, r));
        });
        route("GET", "/media/media/{id}", true, r -> with("media", data.smedia(need(data.book(r.v("id")), "book", r.v("id")))));

        // lessons, chapters and pages
        route("GET", "/media/lesson/Chapters/{media}", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement c : need(data.book(r.v("media")), "book", r.v("media")).getAsJsonArray("chapters")) {
                JsonObject v = new JsonObject();
                v.addProperty("chapterId", s(c.getAsJsonObject(), "chapterId"));
                v.addProperty("title", s(c.getAsJsonObject(), "title"));
                l.add(v);
            }
            return with("chapters", page(l, r));
        });
        route("GET", "/media/lesson/Lessons/{media}", true, r -> with("lessons", page(lessonsOf(t -> r.v("media").equals(s(t[0], "mediaId")), r, true), r)));
        route("GET", "/media/lesson/SimpleLessons/{media}", true, r -> with("simpleLessons", page(lessonsOf(t -> r.v("media").equals(s(t[0], "mediaId")), r, false), r)));
        route("GET", "/media/lesson/Chapter/{ch}/SimpleLessons", true, r -> with("simpleLessons", page(lessonsOf(t -> r.v("ch").equals(s(t[1], "chapterId")), r, false), r)));
        route("GET", "/media/lesson/chapter/relationship/{lesson}", true, r -> {
            List<JsonObject[]> l = data.lessons(t -> r.v("lesson").equals(s(t[2], "lessonId")));
            if (l.isEmpty()) throw new Fail(200, -2, "No lesson " + r.v("lesson"));
            JsonObject o = ok();
            o.addProperty("lessonId", r.v("lesson"));
            o.addProperty("hasPhoto", true);
            JsonObject rel = new JsonObject();
            rel.addProperty("chapterId", s(l.get(0)[1], "chapterId"));
            rel.addProperty("chapterTitle", s(l.get(0)[1], "title"));
            rel.addProperty("lessonId", r.v("lesson"));
            o.add("chapterLessonRelationship", single(rel));
            return o;
        });
        route("GET", "/media/lesson/{lesson}/pages", true, r -> {
            List<JsonObject[]> l = data.lessons(t -> r.v("lesson").equals(s(t[2], "lessonId")));
            if (l.isEmpty()) throw new Fail(200, -2, "No lesson " + r.v("lesson"));
            if (data.lessonLocked(l.get(0))) return error(-4102, "The lesson is locked");
            List<JsonObject> assets = new ArrayList<>();
            int i = 0;
            for (JsonElement pe : l.get(0)[2].getAsJsonArray("pages")) {
                JsonObject a = new JsonObject();
                a.addProperty("lessonassetId", s(pe.getAsJsonObject(), "id"));
                a.addProperty("lessonId", r.v("lesson"));
                a.addProperty("assettype", "PagePhoto");
                a.addProperty("contentIndex", String.valueOf(i++));
                a.addProperty("pointReadText", s(pe.getAsJsonObject(), "text"));
                JsonObject util = new JsonObject();   // the page picture (SLessonAssets.contentUtil)
                util.addProperty("photoUrl", data.photoUrl("page", s(pe.getAsJsonObject(), "id")));
                a.add("contentUtil", util);
                assets.add(a);
            }
            JsonArray pg = page(assets, r);
            JsonObject o = with("lessonAssets", pg);
            o.addProperty("startPos", String.valueOf(r.qi("startPos", 0)));
            o.addProperty("count", String.valueOf(pg.size()));
            o.addProperty("total", String.valueOf(assets.size()));
            return o;
        });
        route("GET", "/media/lesson/{lesson}", true, r -> {
            List<JsonObject[]> l = data.lessons(t -> r.v("lesson").equals(s(t[2], "lessonId")));
            if (l.isEmpty()) throw new Fail(200, -2, "No lesson " + r.v("lesson"));
            return with("lessons", single(data.lesson(l.get(0))));
        });

        // coursewares
        Handler schoolCoursewares = r -> papers(coursewares(g -> "schoolFolder".equals(s(g, "coursewareGroupType")), r), r);
        route("GET", "/social/coursewareGroup/Inst/V2/Coursewares", true, schoolCoursewares);
        route("GET", "/social/coursewareGroup/Inst/Coursewares", true, schoolCoursewares);
        route("GET", "/social/coursewareGroup/Mine/All/Coursewares", true, r ->
                papers(coursewares(g -> "myFolder".equals(s(g, "coursewareGroupType")) && r.uid().equals(s(g, "ownerId")), r), r));
        Handler groupsOfCoursewares = r -> {
            boolean mine = "Mine".equals(r.v("scope"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : data.all("coursewareGroups", g -> mine ? "myFolder".equals(s(g, "coursewareGroupType")) && r.uid().equals(s(g, "ownerId"))
                    : "schoolFolder".equals(s(g, "coursewareGroupType")))) {
                if (!searched(r, s(g, "title"))) continue;
                JsonObject v = g.deepCopy();
                v.remove("items");
                v.addProperty("snapshoturl", data.photoUrl("courseware", s(g, "id")));
                l.add(v);
            }
            return with("coursewareGroups", page(l, r));
        };
        route("GET", "/social/coursewareGroup/{scope}/CoursewareGroups", true, groupsOfCoursewares);    // Mine, Inst
        route("GET", "/social/coursewareGroup/V2/{scope}/CoursewareGroups", true, groupsOfCoursewares); // V2/Mine
        route("GET", "/social/coursewareGroup/{scope}/V2/CoursewareGroups", true, groupsOfCoursewares); // Inst/V2
        // a group's coursewares; a collection (an item of contentType CoursewareGroup) is a group of the data with its id and no folder type
        Handler inGroup = r -> with("coursewares", page(coursewares(g -> r.v("g").equals(s(g, "id")), r), r));
        route("GET", "/social/coursewareGroup/{g}/Coursewares", true, inGroup);
        route("GET", "/social/coursewareGroup/{g}/V2/Coursewares", true, inGroup);
        route("GET", "/social/agc/Content/Agc/{id}", true, r -> {   // a courseware (contentType Agc) with its pages, as the room opens it
            for (JsonObject g : data.all("coursewareGroups", g -> true)) {
                for (JsonElement e : g.getAsJsonArray("items")) {
                    JsonObject it = e.getAsJsonObject();
                    if (r.v("id").equals(s(it, "contentId")) && "Agc".equals(s(it, "contentType"))) return with("content", data.agc(it));
                }
            }
            throw new Fail(200, -2, "No agc " + r.v("id"));
        });

        // classes
        route("GET", "/social/group/Groups/Classes/V2", true, r -> groups(r, r.q("sid") != null ? r.q("sid") : r.uid()));
        route("GET", "/social/group/Groups/Mine/V2", true, r -> groups(r, r.q("sid") != null ? r.q("sid") : r.uid()));
        route("GET", "/social/group/Groups/User/Classes/match", true, r -> groups(r, r.q("userId")));
        route("GET", "/social/group/{g}/info", true, r -> with("groups", single(groupView(need(data.group(r.v("g")), "group", r.v("g"))))));

        // recent use
        route("POST", "/social/assignment/Recent/Use/Content", true, r -> {
            JsonObject a = r.arg("RecentUseContentArgu");
            if (a.has("recentUseContent") && a.get("recentUseContent").isJsonObject()) a = a.getAsJsonObject("recentUseContent");
            if (s(a, "contentId") == null) return error(-2, "contentId is needed");
            JsonObject rec = a.deepCopy();
            rec.addProperty("userId", r.uid());
            List<JsonObject> l = data.recentUses.computeIfAbsent(r.uid(), k -> new ArrayList<>());
            l.removeIf(x -> s(x, "contentId").equals(s(rec, "contentId")) && java.util.Objects.equals(s(x, "useType"), s(rec, "useType")));
            l.add(0, rec);
            return ok();
        });
        Handler recent = r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject rec : data.recentUses.getOrDefault(r.uid(), List.of())) {
                if (r.q("useType") != null && s(rec, "useType") != null && !r.q("useType").equals(s(rec, "useType"))) continue;
                JsonObject p = paperOfContent(s(rec, "contentId"));
                if (p != null) l.add(p);
            }
            return papers(l, r);
        };
        route("GET", "/social/assignment/Recent/Use/Contents", true, recent);
        route("GET", "/social/assignment/Recent/teacher/Contents", true, r -> {   // the teach flow's list reads teacherPaperLessons
            JsonObject o = recent.handle(r);
            o.add("teacherPaperLessons", o.get("papers"));
            return o;
        });

        // activation codes: always refused, so paid content stays locked
        route("PUT", "/social/activeCode/Active", true, r -> {
            JsonObject o = error(-4101, "Activation code " + s(r.arg("ActiveCodeArgu"), "activeCode") + " is not valid");
            o.add("activeBookIds", new JsonArray());
            return o;
        });
        route("GET", "/social/activeCode", true, r -> error(-4101, "Activation code " + r.q("activeCode") + " is not valid"));
        route("GET", "/social/activeCode/Mine/UnusedCodes", true, r -> with("activeCodes", new JsonArray()));
        route("GET", "/social/activeCode/checkActiveCourse", true, r -> {
            JsonObject o = ok();
            o.addProperty("hasActiveCourse", false);
            return o;
        });

        // live tools: the lecture's timer as the teacher's timer page stores it (PUT live/timer, the form of
        // LiveService.setTimerData, for the page's lectureId); the room's members read it when a TIMER_START comes
        route("PUT", "/xt/index.php/live/timer", true, r -> {
            teacherLecture(r, r.q("lectureId"));
            data.timers.put(r.q("lectureId"), r.arg("TimerArg").deepCopy());
            return ok();
        });
        route("GET", "/xt/index.php/live/lecture/{id}", true, r -> {
            roomLecture(r, r.v("id"));
            JsonObject o = ok();
            if (data.timers.containsKey(r.v("id"))) o.add("timer", data.timers.get(r.v("id")).deepCopy());
            return o;
        });

        // exercise service (XtExerciseBaseUrl): the exam picker's modules, their categories (a parentId names a sub level)
        // and papers; an exam book (contentType ExamBook) has categories of its own with their papers
        route("GET", "/xtexercise/exercisestruct/module/list", true, r -> with("modules", page(data.all("exerciseModules", m -> true), new Req())));
        route("GET", "/xtexercise/exercisestruct/module/category", true, r -> exerciseCategories(r, c -> r.q("moduleId").equals(s(c, "moduleId"))
                && java.util.Objects.equals(r.q("parentId") == null || r.q("parentId").isEmpty() ? null : r.q("parentId"), s(c, "parentId"))));
        route("GET", "/xtexercise/exercisestruct/paper/list", true, r -> exercisePapers(r, x -> r.q("moduleId").equals(s(x, "moduleId"))
                && (r.q("categoryId") == null || r.q("categoryId").equals(s(x, "categoryId")))));
        route("GET", "/xtexercise/exercisestruct/book/categoryList", true, r -> exerciseCategories(r, c -> r.q("bookId").equals(s(c, "bookId"))));
        route("GET", "/xtexercise/exercisestruct/book/paperList", true, r -> exercisePapers(r, x -> r.q("categoryId").equals(s(x, "categoryId"))));
    }

    private List<JsonObject> coursewares(Predicate<JsonObject> groupFilter, Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : data.all("coursewareGroups", groupFilter)) {
            for (JsonElement e : g.getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject();
                if (!searched(r, s(it, "title"))) continue;
                JsonObject v = it.deepCopy();
                v.remove("pages");
                v.addProperty("snapshotUrl", data.photoUrl("courseware", s(it, "contentId")));
                v.addProperty("groupId", s(g, "id"));
                v.addProperty("parentId", s(g, "id"));
                JsonObject owner = data.user(s(g, "ownerId"));
                if (owner != null) v.add("user", data.userView(owner));
                l.add(v);
            }
        }
        return l;
    }

    /** Exercise categories (ExerciseCategory: id, name and title). */
    private JsonObject exerciseCategories(Req r, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : data.all("exerciseCategories", p)) {
            JsonObject v = c.deepCopy();
            v.addProperty("title", s(c, "name"));
            l.add(v);
        }
        return with("categories", page(l, r));
    }

    /** Exercise papers (an exam paper unless the data names another contentType) matching searchKey, with the basket page. */
    private JsonObject exercisePapers(Req r, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : data.all("exercisePapers", p)) {
            if (r.q("searchKey") != null && !s(x, "title").toLowerCase().contains(r.q("searchKey").toLowerCase())) continue;
            JsonObject v = x.deepCopy();
            String id = s(x, "contentId");
            if (!v.has("contentType")) v.addProperty("contentType", "ExaminationPaper");
            if ("ExamBook".equals(s(v, "contentType"))) v.addProperty("bookId", id);
            else v.addProperty("examId", id);
            v.addProperty("snapshotUrl", data.photoUrl("paper", id));
            v.addProperty("examUrl", data.baseUrl + "/h5/exam/" + id);
            v.addProperty("serverId", s(data.root, "serverId"));
            v.addProperty("domain", data.baseUrl);
            l.add(v);
        }
        JsonObject o = with("papers", page(l, r));
        o.addProperty("basketPageUrl", data.baseUrl + "/h5/exercise/basket");
        return o;
    }

    /** A book, courseware or lesson as a Paper, by its content id. */
    private JsonObject paperOfContent(String contentId) {
        if (data.book(contentId) != null) return data.paper(data.book(contentId));
        for (JsonObject c : coursewares(g -> true, new Req())) if (contentId.equals(s(c, "contentId"))) return c;
        for (JsonObject[] t : data.lessons(t -> contentId.equals(s(t[2], "lessonId")))) {   // a lesson (the offline class records the lesson taught)
            JsonObject p = data.simpleLesson(t);
            p.addProperty("contentId", contentId);
            return p;
        }
        return null;
    }

    private JsonObject groupView(JsonObject g) {
        JsonObject v = new JsonObject();
        v.addProperty("id", s(g, "id"));
        v.addProperty("title", s(g, "title"));
        v.addProperty("instId", s(data.institution(), "id"));
        v.addProperty("photoUrl", data.photoUrl("group", s(g, "id")));
        v.addProperty("countStudent", strs(g, "memberIds").size());
        v.addProperty("countTeacher", strs(g, "teacherIds").size());
        v.addProperty("studentCount", String.valueOf(strs(g, "memberIds").size()));
        JsonArray teachers = new JsonArray();
        for (String t : strs(g, "teacherIds")) teachers.add(data.userView(data.user(t)));
        v.add("teachers", teachers);
        if (!strs(g, "teacherIds").isEmpty()) {
            v.addProperty("managerId", strs(g, "teacherIds").get(0));
            v.add("manager", teachers.get(0));
        }
        return v;
    }

    private JsonObject groups(Req r, String userId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : data.all("groups", o -> strs(o, "memberIds").contains(userId) || strs(o, "teacherIds").contains(userId))) {
            if (searched(r, s(g, "title"))) l.add(groupView(g));
        }
        return with("groups", page(l, r));
    }
}
