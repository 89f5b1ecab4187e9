// Stand-in for the app's REST backend: the content it serves (loaded from data.json) and the state it keeps (users, OTPs, bookmarks, reports, exam results).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/** Everything the backend knows. Callers hold its lock while they use it. */
class Store {
    static final int PAGE = 20;
    /** Kinds of question in the data file, by the question_type code the app shows. */
    static final List<String> QUESTION_KINDS = Arrays.asList("", "scert", "pq", "qa", "ca", "practice");

    final JsonObject data;
    final JsonObject app;
    /** The minute the backend started: the data file's relative dates and times count from it. */
    final long t0;
    final Map<Integer, JsonObject> subjects = new LinkedHashMap<>();
    /** Every item that can be bookmarked, reported or opened by id; its "kind" tells which list it is from. */
    final Map<Integer, JsonObject> content = new HashMap<>();
    final List<JsonObject> questions = new ArrayList<>();
    final Map<Integer, JsonObject> institutes = new LinkedHashMap<>();
    final Map<Integer, JsonObject> exams = new LinkedHashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Otp> otps = new HashMap<>();
    final Map<Integer, Map<Integer, Set<Integer>>> bookmarks = new HashMap<>();
    final List<JsonObject> reports = new ArrayList<>();
    final List<Result> results = new ArrayList<>();
    /** Practice exams handed out: exam id to its question ids. */
    final Map<String, List<Integer>> sessions = new HashMap<>();
    int nextUser = 1001;
    int nextExam = 100001;

    private final SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
    private final SimpleDateFormat stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    static final class User {
        int id, instituteId = -1, seenNotification;
        String phone, name, email, address, profImage, fcm, latitude, longitude, pincode;
    }

    static final class Otp {
        final String code;
        final long expires;

        Otp(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    /** One question of a submitted exam: status 1 correct, 0 wrong, 2 skipped. */
    static final class Entry {
        int question, sub, top, status;
        long time;
    }

    /** A submitted exam, marked by the backend from the answers sent. */
    static final class Result {
        String examId, name, date;
        int userId, examType, duration, correct, wrong, skip;
        boolean today;
        long at, time;
        List<Entry> entries = new ArrayList<>();

        int total() {
            return correct + wrong + skip;
        }

        double score() {
            return round(correct - wrong / 3.0);
        }

        double percent() {
            return total() == 0 ? 0 : score() * 100 / total();
        }
    }

    Store(JsonObject data) {
        this.data = data;
        this.app = data.getAsJsonObject("app");
        Calendar c = Calendar.getInstance();
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        t0 = c.getTimeInMillis();
        for (JsonObject s : list("subjects")) subjects.put(i(s, "sub_id"), s);
        for (JsonObject q : list("questions")) {
            q.addProperty("question_type", QUESTION_KINDS.indexOf(s(q, "kind")));
            questions.add(q);
            content.put(i(q, "id"), q);
        }
        index("capsules", "capsule");
        index("notes", "note");
        index("videos", "video");
        index("class_videos", "class");
        index("scheduled_classes", "scheduled");
        index("study_materials", "study");
        index("current_affairs", "current_affair");
        for (JsonObject inst : list("institutes")) {
            institutes.put(i(inst, "id"), inst);
            for (JsonElement e : inst.getAsJsonArray("capsules")) {
                JsonObject cap = e.getAsJsonObject();
                cap.addProperty("kind", "institute_capsule");
                cap.addProperty("institute_id", i(inst, "id"));
                content.put(i(cap, "id"), cap);
            }
        }
        for (JsonObject e : list("today_exams")) {
            long start = at(i(e, "start_min"));
            e.addProperty("start", start);
            e.addProperty("end", start + i(e, "window_min") * 60000L);
            exams.put(i(e, "id"), e);
        }
        for (JsonObject st : list("students")) {
            User u = new User();
            u.id = i(st, "id");
            u.name = s(st, "name");
            u.phone = s(st, "phone");
            u.email = s(st, "email");
            u.address = s(st, "address");
            u.profImage = s(st, "prof_image");
            u.instituteId = i(st, "institute_id");
            users.put(u.id, u);
            nextUser = Math.max(nextUser, u.id + 1);
        }
    }

    private void index(String list, String kind) {
        for (JsonObject o : list(list)) {
            o.addProperty("kind", kind);
            content.put(i(o, "id"), o);
        }
    }

    static Store load(Path file) {
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new Store(new JsonParser().parse(r).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the backend's data file " + file.toAbsolutePath()
                    + " (set -Dbackend.data=PATH)", e);
        }
    }

    /** backend.data, as given, else found beside the compiled classes or one of their parent folders. */
    static Path dataFile() {
        String name = System.getProperty("backend.data", "stubs/backend/data.json");
        Path p = Paths.get(name);
        if (Files.exists(p) || p.isAbsolute()) return p;
        try {
            Path dir = Paths.get(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (Path d = dir; d != null; d = d.getParent()) {
                if (Files.exists(d.resolve(name))) return d.resolve(name);
            }
        } catch (Exception ignored) {
            // no class location: the path stays relative to the working directory
        }
        return p;
    }

    // ---- data access ----

    List<JsonObject> list(String name) {
        return list(data, name);
    }

    static List<JsonObject> list(JsonObject o, String name) {
        List<JsonObject> out = new ArrayList<>();
        if (o.has(name)) for (JsonElement e : o.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    List<JsonObject> questions(String kind) {
        return questions.stream().filter(q -> kind.equals(s(q, "kind"))).collect(Collectors.toList());
    }

    JsonObject question(int id) {
        JsonObject q = content.get(id);
        return q != null && q.has("question_type") ? q : null;
    }

    User user(int id) {
        User u = users.get(id);
        if (u == null) throw new Backend.Fail("Unknown user");
        return u;
    }

    User userByPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    User newUser(String phone) {
        User u = new User();
        u.id = nextUser++;
        u.phone = phone;
        users.put(u.id, u);
        return u;
    }

    JsonObject institute(int id) {
        JsonObject inst = institutes.get(id);
        if (inst == null) throw new Backend.Fail("Unknown institute");
        return inst;
    }

    JsonObject exam(int id) {
        JsonObject e = exams.get(id);
        if (e == null) throw new Backend.Fail("Unknown exam");
        return e;
    }

    List<Integer> examQuestions(JsonObject exam) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : exam.getAsJsonArray("question_ids")) ids.add(e.getAsInt());
        return ids;
    }

    // ---- the subject tree ----

    int parent(int sub) {
        JsonObject s = subjects.get(sub);
        return s == null ? 0 : i(s, "parent");
    }

    /** True when sub is ancestor itself or lies below it; every subject lies below 0. */
    boolean under(int sub, int ancestor) {
        if (ancestor == 0) return true;
        for (int x = sub; x != 0; x = parent(x)) if (x == ancestor) return true;
        return false;
    }

    int root(int sub) {
        int x = sub;
        while (parent(x) != 0) x = parent(x);
        return x;
    }

    /** The child of node on the way down to sub (sub itself when it is node). */
    int childOnPath(int sub, int node) {
        int x = sub;
        while (x != node && parent(x) != node && x != 0) x = parent(x);
        return x;
    }

    List<JsonObject> children(int parent) {
        return subjects.values().stream().filter(s -> i(s, "parent") == parent).collect(Collectors.toList());
    }

    String subjectName(int sub) {
        JsonObject s = subjects.get(sub);
        return s == null ? "Other" : s(s, "sub_name");
    }

    /** A subject limited to one course (course_id) is left out of the others, with all below it. */
    boolean inCourse(int sub, int course) {
        if (course == 0) return true;
        for (int x = sub; x != 0; x = parent(x)) {
            JsonObject s = subjects.get(x);
            if (s != null && s.has("course_id") && i(s, "course_id") != course) return false;
        }
        return true;
    }

    // ---- bookmarks ----

    Set<Integer> marks(int user, int type) {
        return bookmarks.computeIfAbsent(user, k -> new HashMap<>()).computeIfAbsent(type, k -> new LinkedHashSet<>());
    }

    int marked(User u, int type, int id) {
        return u != null && marks(u.id, type).contains(id) ? 1 : 0;
    }

    // ---- results ----

    Result find(int user, String examId) {
        for (Result r : results) if (r.userId == user && r.examId.equals(examId)) return r;
        return null;
    }

    Result latest(int user) {
        Result last = null;
        for (Result r : results) if (r.userId == user && (last == null || r.at >= last.at)) last = r;
        return last;
    }

    // ---- time: the data's relative times become real ones ----

    long at(int minutesFromStart) {
        return t0 + minutesFromStart * 60000L;
    }

    /** Midnight of the day daysAgo days before the backend started. */
    long dayStart(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t0);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return c.getTimeInMillis();
    }

    static long startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    String day(long ms) {
        return day.format(ms);
    }

    String stamp(long ms) {
        return stamp.format(ms);
    }

    String format(String pattern, long ms) {
        return new SimpleDateFormat(pattern).format(ms);
    }

    /** A date as the app sends it (d-M-yyyy) or as the backend writes it (yyyy-MM-dd), as yyyy-MM-dd. */
    String parseDay(String text) {
        for (String pattern : new String[]{"yyyy-MM-dd", "d-M-yyyy"}) {
            SimpleDateFormat f = new SimpleDateFormat(pattern);
            f.setLenient(false);
            try {
                return day(f.parse(text).getTime());
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        throw new Backend.Fail("Not a date: " + text);
    }

    // ---- JSON helpers ----

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static boolean has(JsonObject o, String k, int value) {
        for (JsonElement e : o.getAsJsonArray(k)) if (e.getAsInt() == value) return true;
        return false;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) o.add((String) kv[n], tree(kv[n + 1]));
        return o;
    }

    static JsonObject ok(Object... kv) {
        JsonObject o = obj(kv);
        JsonObject out = obj("status", true);
        for (Map.Entry<String, JsonElement> e : o.entrySet()) out.add(e.getKey(), e.getValue());
        return out;
    }

    /** For the paths whose screens check "result" for null: an empty list goes without it (nothing found, status true). */
    static JsonObject found(JsonObject answer) {
        JsonElement r = answer.get("result");
        if (r != null && r.isJsonArray() && r.getAsJsonArray().size() == 0) answer.remove("result");
        return answer;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(tree(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    /** Page row (from 0) of 20; past the last page it is empty. */
    static <T> List<T> page(List<T> all, int row) {
        int from = row * PAGE;
        if (row < 0 || from >= all.size()) return new ArrayList<>();
        return all.subList(from, Math.min(all.size(), from + PAGE));
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Text without HTML tags, in lower case with single spaces, for comparing and searching. */
    static String plain(String html) {
        return html == null ? "" : html.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim().toLowerCase();
    }
}
