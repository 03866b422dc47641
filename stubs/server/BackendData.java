// Backend stand-in (data and state): the app's real backend can't be had, so BackendServer answers
// from this class, which holds the data file (stubs/server/data.json) and the state that calls change
// (rooms joined or created, hands, mics, questions and answers, shares, flowers, timers, recent uses, progress).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class BackendData {
    final JsonObject root;
    final String baseUrl;

    /** Live state of one lecture's room. */
    static class Room {
        boolean open, closed, hasHand = true, hasSpeak = true, openWhiteBoard, hasSubStream;
        final Map<String, JsonObject> members = new LinkedHashMap<>(); // userId -> online state
    }

    /** A question of the answer card, with the answers given so far. */
    static class Question {
        JsonObject argu;
        long created = System.currentTimeMillis();
        boolean finished;
        final Map<String, JsonObject> answers = new LinkedHashMap<>();
    }

    final Map<String, Room> rooms = new HashMap<>();                 // lectureId -> room
    final Map<String, Question> questions = new LinkedHashMap<>();   // questionId -> question
    final Map<String, Map<String, Integer>> flowers = new HashMap<>(); // lectureId -> userId -> flowers
    final Map<String, JsonObject> timers = new HashMap<>();   // lectureId -> its timer (TimerArg), as the timer page stores it
    final List<JsonObject> shares = new ArrayList<>();
    final Map<String, List<JsonObject>> recentUses = new HashMap<>(); // userId -> newest first
    final Map<String, List<JsonObject>> progress = new HashMap<>();   // arrangement id -> records, newest last
    int seq = 1;

    BackendData(Reader reader, String baseUrl) throws IOException {
        this.root = JsonParser.parseReader(reader).getAsJsonObject();
        this.baseUrl = baseUrl;
    }

    // ---- lookups ----

    JsonArray arr(String key) {
        return root.has(key) ? root.getAsJsonArray(key) : new JsonArray();
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean b(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static List<String> strs(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o != null && o.has(key)) {
            for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsString());
        }
        return out;
    }

    List<JsonObject> all(String key, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(key)) {
            if (filter.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    JsonObject find(String key, String idField, String id) {
        List<JsonObject> l = all(key, o -> id != null && id.equals(s(o, idField)));
        return l.isEmpty() ? null : l.get(0);
    }

    JsonObject user(String userId) { return find("users", "userId", userId); }
    JsonObject userByToken(String token) { return find("users", "token", token); }
    JsonObject book(String mediaId) { return find("books", "mediaId", mediaId); }
    JsonObject lecture(String id) { return find("lectures", "id", id); }
    JsonObject course(String id) { return find("courses", "courseId", id); }
    JsonObject group(String id) { return find("groups", "id", id); }
    JsonObject institution() { return root.getAsJsonObject("institution"); }

    /** A lecture named by its id, its arrangement id or its course id. */
    JsonObject lectureByAnyId(String id) {
        for (JsonObject l : all("lectures", o -> true)) {
            if (id.equals(s(l, "id")) || id.equals(s(l, "arrangementId")) || id.equals(s(l, "courseId"))) return l;
        }
        return null;
    }

    JsonObject lectureByRoomId(String roomId) {
        for (JsonObject l : all("lectures", o -> true)) {
            if (roomId.equals(s(l.getAsJsonObject("room"), "roomId"))) return l;
        }
        return null;
    }

    /** Each lesson with its book and chapter: {book, chapter, lesson, number}. */
    List<JsonObject[]> lessons(Predicate<JsonObject[]> filter) {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonObject book : all("books", o -> true)) {
            int n = 0;
            for (JsonElement c : book.getAsJsonArray("chapters")) {
                for (JsonElement l : c.getAsJsonObject().getAsJsonArray("lessons")) {
                    JsonObject num = new JsonObject();
                    num.addProperty("n", ++n);
                    JsonObject[] t = {book, c.getAsJsonObject(), l.getAsJsonObject(), num};
                    if (filter.test(t)) out.add(t);
                }
            }
        }
        return out;
    }

    /** A lecture's room as the data file starts it: "begun" (its class already began), "online" (users already in it), "hasSpeak" (chat, on unless false). */
    Room room(String lectureId) {
        Room r = rooms.get(lectureId);
        if (r == null) {
            r = new Room();
            rooms.put(lectureId, r);
            JsonObject l = lecture(lectureId);
            if (l != null) {
                r.open = b(l.getAsJsonObject("room"), "begun");
                r.hasSpeak = !l.getAsJsonObject("room").has("hasSpeak") || b(l.getAsJsonObject("room"), "hasSpeak");
                for (String u : strs(l.getAsJsonObject("room"), "online")) member(l, u).addProperty("online", true);
            }
        }
        return r;
    }

    boolean isTeacherOf(JsonObject lecture, JsonObject u) {
        return u != null && s(u, "userId").equals(s(lecture, "teacherId"));
    }

    boolean isMemberOf(JsonObject lecture, JsonObject u) {
        return isTeacherOf(lecture, u) || (u != null && strs(lecture, "studentIds").contains(s(u, "userId")));
    }

    boolean isAssistantOf(JsonObject lecture, JsonObject u) {
        return u != null && s(u, "userId").equals(s(lecture, "assistantId"));
    }

    /** A patrol teacher, as the app's RoleChecker has him: a teacher of the school, neither the lecture's teacher nor its assistant. */
    boolean isPatrolOf(JsonObject lecture, JsonObject u) {
        return u != null && List.of("groupTeacher", "groupAdmin", "groupHeadTeacher", "groupEducator").contains(s(u, "role"))
                && !isTeacherOf(lecture, u) && !isAssistantOf(lecture, u);
    }

    /** Paid books stay locked: activation codes are always refused, so no user holds one. */
    boolean locked(JsonObject book) {
        return b(book, "paid");
    }

    // ---- views in the shapes the app's response models parse ----

    String photoUrl(String kind, String id) {
        return baseUrl + "/files/" + kind + "/" + id + ".png";
    }

    /** The Tencent IM signature handed to a user: derived from the app id, the IM id and the day. */
    String userSig(JsonObject u) {
        String raw = s(root.getAsJsonObject("tencent"), "txSDKAppid") + ":" + s(u, "txImUserId") + ":" + java.time.LocalDate.now();
        return Base64.getUrlEncoder().withoutPadding().encodeToString(raw.getBytes(StandardCharsets.UTF_8));
    }

    JsonObject userView(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("token");
        JsonObject inst = institution();
        v.addProperty("instId", s(inst, "id"));
        v.addProperty("instTitle", s(inst, "title"));
        v.addProperty("serverId", s(root, "serverId"));
        v.addProperty("photourl", photoUrl("user", s(u, "userId")));
        v.addProperty("isvalidate", true);
        v.addProperty("enabled", true);
        return v;
    }

    /** The user with the Tencent credentials the IM and real-time room log in with. */
    JsonObject profileView(JsonObject u) {
        JsonObject v = userView(u);
        v.addProperty("txRealTimeUserId", s(u, "txImUserId"));
        v.addProperty("usersig", userSig(u));
        v.addProperty("realTimeUsersig", userSig(u));
        v.addProperty("sigDate", java.time.LocalDate.now().toString());
        return v;
    }

    int lessonCount(JsonObject book) {
        int n = 0;
        for (JsonElement c : book.getAsJsonArray("chapters")) n += c.getAsJsonObject().getAsJsonArray("lessons").size();
        return n;
    }

    /** A book as a Paper (PapersResponse, LiveContentResponse). */
    JsonObject paper(JsonObject book) {
        JsonObject p = new JsonObject();
        String id = s(book, "mediaId");
        p.addProperty("contentId", id);
        p.addProperty("mediaId", id);
        p.addProperty("bookId", id);
        p.addProperty("title", s(book, "title"));
        p.addProperty("bookName", s(book, "title"));
        p.addProperty("desc", s(book, "desc"));
        p.addProperty("snapshotUrl", photoUrl("book", id));
        p.addProperty("contentType", "EduBook");
        p.addProperty("bookType", s(book, "bookType"));
        p.addProperty("categoryId", s(book, "categoryId"));
        p.addProperty("lessonCount", lessonCount(book));
        p.addProperty("lessonId", s(lessons(t -> t[0] == book).get(0)[2], "lessonId"));
        p.addProperty("paid", b(book, "paid"));
        p.addProperty("paidBookType", s(book, "paidBookType"));
        p.addProperty("isLock", locked(book));
        p.addProperty("isActive", !locked(book));
        p.addProperty("hasPhoto", true);
        p.addProperty("hasText", true);
        p.addProperty("serverId", s(root, "serverId"));
        JsonObject owner = user(s(book, "ownerId"));
        if (owner != null) p.add("user", userView(owner));
        return p;
    }

    /** A book as an SShare; shareId "s-<mediaId>" names the book's own share. */
    JsonObject shareOfBook(JsonObject book) {
        JsonObject p = paper(book);
        p.addProperty("shareId", "s-" + s(book, "mediaId"));
        p.addProperty("description", s(book, "desc"));
        p.addProperty("isActivate", !locked(book));
        if (p.has("user")) p.add("shareUser", p.get("user"));
        return p;
    }

    JsonObject smedia(JsonObject book) {
        JsonObject p = paper(book);
        p.addProperty("userId", s(book, "ownerId"));
        return p;
    }

    boolean lessonLocked(JsonObject[] t) {
        return locked(t[0]) && !b(t[2], "free");
    }

    JsonObject simpleLesson(JsonObject[] t) {
        JsonObject v = new JsonObject();
        v.addProperty("lessonId", s(t[2], "lessonId"));
        v.addProperty("title", s(t[2], "title"));
        v.addProperty("mediaId", s(t[0], "mediaId"));
        v.addProperty("bookId", s(t[0], "mediaId"));
        v.addProperty("bookName", s(t[0], "title"));
        v.addProperty("bookType", s(t[0], "bookType"));
        v.addProperty("chapterId", s(t[1], "chapterId"));
        v.addProperty("categoryId", s(t[0], "categoryId"));
        v.addProperty("contentType", "EduLesson");
        v.addProperty("number", t[3].get("n").getAsInt());
        v.addProperty("lessonVersion", 1);
        v.addProperty("snapshotUrl", photoUrl("page", t[2].getAsJsonArray("pages").get(0).getAsJsonObject().get("id").getAsString()));
        v.addProperty("hasPhoto", true);
        v.addProperty("hasAudio", t[2].has("audio"));   // a lesson with a recording ("audio": its file name)
        if (t[2].has("audio")) v.addProperty("audioUrl", baseUrl + "/files/audio/" + s(t[2], "audio"));
        v.addProperty("hasVideo", t[2].has("video"));   // a lesson with a video ("video": its file name)
        if (t[2].has("video")) v.addProperty("videoUrl", baseUrl + "/files/video/" + s(t[2], "video"));
        v.addProperty("hasExam", t[2].has("exam"));     // a lesson with exercises ("exam": an exercise paper's contentId)
        if (t[2].has("exam")) v.addProperty("examUrl", baseUrl + "/h5/exam/" + s(t[2], "exam"));
        v.addProperty("isLock", lessonLocked(t));
        v.addProperty("isActive", !lessonLocked(t));
        v.addProperty("paidBookType", s(t[0], "paidBookType"));
        return v;
    }

    /** The full lesson (SLesson); a locked lesson comes without its pages. */
    JsonObject lesson(JsonObject[] t) {
        JsonObject v = simpleLesson(t);
        if (!lessonLocked(t)) {
            JsonArray photos = new JsonArray(), texts = new JsonArray();
            for (JsonElement pe : t[2].getAsJsonArray("pages")) {
                photos.add(photoUrl("page", s(pe.getAsJsonObject(), "id")));
                texts.add(s(pe.getAsJsonObject(), "text"));
            }
            v.add("photoUrls", photos);
            v.add("texts", texts);
        }
        return v;
    }

    /** A courseware of the data (contentType Agc) as an SAgcContent: each page a PagePhoto and a PagePhotoMix with its picture, and its text. */
    JsonObject agc(JsonObject item) {
        JsonObject v = new JsonObject();
        v.addProperty("id", s(item, "contentId"));
        v.addProperty("title", s(item, "title"));
        v.addProperty("version", 1);
        v.addProperty("contentType", "Agc");
        v.addProperty("snapshotUrl", photoUrl("courseware", s(item, "contentId")));
        JsonArray pages = new JsonArray();
        for (JsonElement pe : item.has("pages") ? item.getAsJsonArray("pages") : new JsonArray()) {
            JsonObject p = pe.getAsJsonObject(), page = new JsonObject();
            page.addProperty("id", s(p, "id"));
            page.addProperty("sortIndex", pages.size());
            JsonArray items = new JsonArray();
            for (String type : new String[]{"PagePhoto", "PagePhotoMix", "PageText"}) {
                JsonObject it = new JsonObject();
                it.addProperty("fileType", type);
                if (type.equals("PageText")) it.addProperty("content", s(p, "text"));
                else it.addProperty("contentUrl", photoUrl("page", s(p, "id")));
                items.add(it);
            }
            page.add("items", items);
            pages.add(page);
        }
        v.add("pages", pages);
        return v;
    }

    /** A series course's units as CourseBookListResponse reads them; each course lesson's sourceHelper is its book lesson (locked as that lesson is). */
    JsonObject seriesCourseView(JsonObject c) {
        JsonObject v = new JsonObject();
        v.addProperty("courseId", c.get("courseId").getAsInt());
        v.addProperty("courseTitle", s(c, "title"));
        v.addProperty("desc", s(c, "desc"));
        v.addProperty("snapshotUrl", photoUrl("book", s(c, "courseId")));
        JsonArray units = new JsonArray();
        int n = 0;
        for (JsonElement ue : c.getAsJsonArray("units")) {
            JsonObject u = ue.getAsJsonObject();
            JsonObject uv = new JsonObject();
            uv.addProperty("id", s(u, "id"));
            uv.addProperty("title", s(u, "title"));
            uv.addProperty("index", String.valueOf(units.size() + 1));
            JsonArray lessons = new JsonArray();
            for (JsonElement le : u.getAsJsonArray("lessons")) {
                JsonObject l = le.getAsJsonObject();
                JsonObject[] t = lessons(x -> s(l, "lessonId").equals(s(x[2], "lessonId"))).get(0);
                JsonObject lv = new JsonObject();
                lv.addProperty("id", s(l, "id"));
                lv.addProperty("courseId", s(c, "courseId"));
                lv.addProperty("title", s(l, "title"));
                lv.addProperty("index", String.valueOf(++n));
                lv.addProperty("lessonIndex", n);
                JsonObject source = simpleLesson(t);
                lv.addProperty("snapshotUrl", s(source, "snapshotUrl"));
                JsonObject helper = new JsonObject();
                helper.addProperty("sourceId", s(t[0], "mediaId"));
                helper.addProperty("contentId", s(t[2], "lessonId"));
                helper.addProperty("contentType", "EduLesson");
                helper.addProperty("snapshotUrl", s(source, "snapshotUrl"));
                helper.add("lesson", source);
                lv.add("sourceHelper", helper);
                lessons.add(lv);
            }
            uv.add("courseLessons", lessons);
            units.add(uv);
        }
        v.add("units", units);
        return v;
    }

    JsonObject lectureView(JsonObject l) {
        JsonObject v = new JsonObject();
        String id = s(l, "id");
        Room r = rooms.get(id);
        v.addProperty("id", l.get("id").getAsLong());
        v.addProperty("lectureId", l.get("id").getAsLong());
        for (String k : new String[]{"title", "courseId", "lectureType", "startTime", "endTime", "duration", "groupId"}) {
            v.addProperty(k, s(l, k));
        }
        JsonObject c = course(s(l, "courseId"));
        v.addProperty("courseTitle", s(c, "title"));
        v.addProperty("description", s(c, "desc"));
        JsonObject g = group(s(l, "groupId"));
        v.addProperty("groupTitle", s(g, "title"));
        v.addProperty("instId", s(institution(), "id"));
        v.addProperty("hasContent", !strs(l, "books").isEmpty());
        v.addProperty("hasCourseContent", c != null && !strs(c, "books").isEmpty());
        v.addProperty("lectureStatus", r == null ? "not_start" : r.closed ? "done" : r.open ? "doing" : "not_start");
        v.addProperty("sdutentNumber", strs(l, "studentIds").size());
        v.add("teacher", userView(user(s(l, "teacherId"))));
        if (l.has("assistantId")) v.add("assistant", userView(user(s(l, "assistantId"))));
        JsonArray lb = new JsonArray();
        for (String b : strs(l, "books")) {
            JsonObject e = new JsonObject();
            e.add("papers", paper(book(b)));
            lb.add(e);
        }
        v.add("lectureBookArr", lb);
        return v;
    }

    JsonObject courseView(JsonObject c) {
        JsonObject v = new JsonObject();
        v.addProperty("courseId", s(c, "courseId"));
        v.addProperty("id", s(c, "courseId"));
        v.addProperty("title", s(c, "title"));
        v.addProperty("courseTitle", s(c, "title"));
        v.addProperty("desc", s(c, "desc"));
        v.addProperty("lectureType", s(c, "lectureType"));
        v.addProperty("hasContent", !strs(c, "books").isEmpty());
        v.addProperty("number", all("lectures", o -> s(c, "courseId").equals(s(o, "courseId"))).size());
        JsonArray books = new JsonArray();
        for (String b : strs(c, "books")) books.add(paper(book(b)));
        v.add("books", books);
        return v;
    }

    /** The room (SV2Room) as one user sees it. */
    JsonObject roomView(JsonObject l, JsonObject u) {
        JsonObject cfg = l.getAsJsonObject("room");
        Room r = room(s(l, "id"));
        JsonObject m = r.members.get(s(u, "userId"));
        JsonObject v = new JsonObject();
        v.addProperty("id", s(cfg, "roomId"));
        // the cloud (TRTC) room exists only once the class has begun: the app reads a null id as not begun
        if (r.open) v.addProperty("cloudRoomId", s(cfg, "roomId"));
        v.addProperty("lectureId", s(l, "id"));
        v.addProperty("uniqueKey", s(u, "userId"));
        v.addProperty("teacherId", s(l, "teacherId"));
        v.addProperty("imAccessKey", s(cfg, "txGroupId"));
        v.addProperty("txGroupId", cfg.get("txGroupId").getAsLong());
        v.addProperty("txWhiteBoardId", cfg.get("txWhiteBoardId").getAsLong());
        v.addProperty("canWhite", isTeacherOf(l, u) || isAssistantOf(l, u) || (m != null && b(m, "drawAuthorized")));
        v.addProperty("openWhiteBoard", r.openWhiteBoard);
        v.addProperty("hasSubStream", r.hasSubStream);
        v.addProperty("hasHand", r.hasHand);
        v.addProperty("hasSpeak", r.hasSpeak);
        return v;
    }

    /** A user's state in a room (SLiveOnlineUser); made offline on first sight. */
    JsonObject member(JsonObject l, String userId) {
        Room r = room(s(l, "id"));
        return r.members.computeIfAbsent(userId, k -> {
            JsonObject m = userView(user(k));
            m.addProperty("online", false);
            m.addProperty("hasSpeak", true);
            m.addProperty("handType", "down_hand");
            m.addProperty("isMute", false);
            m.addProperty("drawEnable", false);
            m.addProperty("drawAuthorized", false);
            return m;
        });
    }

    JsonObject memberView(JsonObject l, String userId) {
        JsonObject v = member(l, userId).deepCopy();
        v.addProperty("lectureFlower", String.valueOf(flowers.getOrDefault(s(l, "id"), Map.of()).getOrDefault(userId, 0)));
        return v;
    }
}
