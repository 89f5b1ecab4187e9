// Stand-in for the app's REST backend: subjects, question banks, notes, capsules, videos, classes, current affairs, search, bookmarks, reports, notifications and the institute's pages.
package backend;

import backend.Backend.Fail;
import backend.Backend.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import static backend.Store.found;
import static backend.Store.i;
import static backend.Store.obj;
import static backend.Store.ok;
import static backend.Store.page;
import static backend.Store.s;

class ContentApi {
    /** Bookmark and report type codes of the app, and the kinds of item each one names. */
    static final Map<Integer, List<String>> TYPES = new HashMap<>();

    static {
        TYPES.put(1, Arrays.asList("scert"));
        TYPES.put(2, Arrays.asList("pq"));
        TYPES.put(3, Arrays.asList("capsule", "institute_capsule"));
        TYPES.put(4, Arrays.asList("qa"));
        TYPES.put(5, Arrays.asList("video", "class", "scheduled"));
        TYPES.put(6, Arrays.asList("note", "study"));
    }

    /** Search type codes of the app, in the order "all" lists them. */
    static final int[] SEARCH = {1, 3, 4, 5, 6, 7};

    private final Store s;

    ContentApi(Store s) {
        this.s = s;
    }

    void register(Map<String, Function<Req, JsonObject>> r) {
        r.put("Question/get_sub_subjects", this::subjects);
        r.put("Question/get_notes", this::notes);
        r.put("Question/get_capsule", this::capsules);
        r.put("Question/get_scert", this::scert);
        r.put("Question/get_question", this::qna);
        r.put("Question/get_pq_exam", q -> pqList(q, "pq_exams", "pqexam_id", "exam"));
        r.put("Question/get_pq_year", q -> pqList(q, "pq_years", "pqyear_id", "year"));
        r.put("Question/get_pq_district", q -> pqList(q, "pq_districts", "pqdist_id", "dist"));
        r.put("Question/get_pq_questions", this::pqQuestions);
        r.put("Question/get_pq_subwise_questions", this::pqQuestions);
        r.put("Question/answer_related", this::related);
        r.put("Question/get_videos", this::videos);
        r.put("Question/get_video_details", this::videoDetails);
        r.put("Question/get_inst_videos2", this::classVideos);
        r.put("Question/get_inst_videos1", this::scheduledClasses);
        r.put("Question/get_today_link", this::liveLinks);
        r.put("Question/get_current_affair_date", this::currentAffairs);
        r.put("Question/get_current_affair_questions", this::currentAffairQuestions);
        r.put("Question/get_study_material", this::studyMaterials);
        r.put("Search/search_result", this::search);
        r.put("Question/get_bookmark", this::bookmark);
        r.put("Question/get_bookmark_list", this::bookmarkList);
        r.put("Question/get_unbookmark", this::unbookmark);
        r.put("Question/question_issue_report", this::report);
        r.put("Notification/notifications_get", this::notifications);
        r.put("Question/get_institute_home", this::institute);
        r.put("Question/get_institute_capsule", this::instituteCapsules);
        r.put("Question/get_institute_notification", this::instituteNotifications);
        r.put("Question/get_institute_album", this::albums);
        r.put("Question/get_institute_gallery", this::gallery);
    }

    // ---- subjects ----

    /** Children of a subject (0: the top), for a kind of content (type), class and course. */
    private JsonObject subjects(Req r) {
        int parent = r.num("subject"), type = r.num("type"), cls = r.num("class", 0), course = r.num("course_id", 0);
        if (parent != 0 && !s.subjects.containsKey(parent)) throw new Fail("Unknown subject");
        JsonArray out = new JsonArray();
        for (JsonObject sub : s.children(parent)) {
            int id = i(sub, "sub_id");
            if (!shown(id, type, cls, course)) continue;
            boolean more = s.children(id).stream().anyMatch(c -> shown(i(c, "sub_id"), type, cls, course));
            out.add(obj("sub_id", id, "sub", more ? 1 : 0, "sub_name", s(sub, "sub_name"), "icon", s(sub, "icon")));
        }
        return found(ok("result", out));
    }

    /** A subject may name the types it serves; SCERT (type 1) shows the subjects with SCERT questions (of the class). */
    private boolean shown(int id, int type, int cls, int course) {
        JsonObject sub = s.subjects.get(id);
        if (!s.inCourse(id, course)) return false;
        if (sub.has("types") && !Store.has(sub, "types", type)) return false;
        if (type == 1) {
            return s.questions.stream().anyMatch(q -> "scert".equals(s(q, "kind")) && (cls == 0 || i(q, "class") == cls)
                    && s.under(i(q, "sub_id"), id));
        }
        return true;
    }

    /** status 1 (the screens' "all in this subject") takes the subjects below it too. */
    private boolean inSubject(JsonObject item, int sub, int status) {
        return status == 1 ? s.under(i(item, "sub_id"), sub) : i(item, "sub_id") == sub;
    }

    private Store.User userIf(Req r, String field) {
        return r.has(field) ? s.user(r.num(field)) : null;
    }

    // ---- notes, capsules ----

    private JsonObject notes(Req r) {
        int sub = r.num("subject"), row = r.num("row"), status = r.num("status", 0);
        Store.User u = s.user(r.num("user_id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : s.list("notes")) {
            if (!inSubject(n, sub, status)) continue;
            out.add(obj("notes_id", i(n, "id"), "heading", s(n, "heading"), "description", s(n, "description"),
                    "file_name", s(n, "file_name"), "bookmark_status", s.marked(u, 6, i(n, "id"))));
        }
        return found(ok("result", page(out, row)));
    }

    private JsonObject capsules(Req r) {
        int sub = r.num("subject"), status = r.num("status", 0), course = r.num("course_id", 0), row = r.num("row");
        Store.User u = s.user(r.num("user_id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.list("capsules")) {
            if (inSubject(c, sub, status) && s.inCourse(i(c, "sub_id"), course)) out.add(capsule(c, u));
        }
        return found(ok("result", page(out, row)));
    }

    private JsonObject capsule(JsonObject c, Store.User u) {
        return obj("capsules_id", i(c, "id"), "heading", s(c, "heading"), "description", s(c, "description"),
                "file_name", s(c, "file_name"), "bookmark_status", s.marked(u, 3, i(c, "id")),
                "sub_name", s.subjectName(i(c, "sub_id")));
    }

    // ---- question banks ----

    /** The one question shape of the banks (Pq_Questions_Result and the classes built on it). */
    JsonObject question(JsonObject q, Store.User u) {
        int kind = i(q, "question_type");
        JsonObject out = obj("id", i(q, "id"), "question", s(q, "question"), "answer", s(q, "answer"),
                "options", options(q), "bookmark_status", kind == 2 ? s.marked(u, 2, i(q, "id"))
                        : kind == 1 ? s.marked(u, 1, i(q, "id")) : kind == 3 ? s.marked(u, 4, i(q, "id")) : 0,
                "question_type", kind, "top_parent", String.valueOf(s.root(i(q, "sub_id"))));
        if (q.has("exam")) {
            out.addProperty("pqexam", s(byId("pq_exams", "pqexam_id", i(q, "exam")), "pqexam"));
            out.addProperty("pqyear", i(byId("pq_years", "pqyear_id", i(q, "year")), "pqyear"));
            out.addProperty("pqdist", s(byId("pq_districts", "pqdist_id", i(q, "dist")), "pqdist"));
        }
        return out;
    }

    static JsonObject options(JsonObject q) {
        JsonArray o = q.getAsJsonArray("options");
        return obj("option1", o.get(0), "option2", o.get(1), "option3", o.get(2), "option4", o.get(3));
    }

    /** The three options that are not the answer. */
    static List<String> wrongOptions(JsonObject q) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : q.getAsJsonArray("options")) {
            if (!e.getAsString().equals(s(q, "answer"))) out.add(e.getAsString());
        }
        while (out.size() < 3) out.add("");
        return out;
    }

    private JsonObject byId(String list, String key, int id) {
        for (JsonObject o : s.list(list)) if (i(o, key) == id) return o;
        return new JsonObject();
    }

    /** A page of questions with the counts of the whole selection (withdrawn ones counted apart). */
    private JsonObject questionPage(List<JsonObject> all, int row, Store.User u) {
        List<JsonObject> live = all.stream().filter(q -> !q.has("deleted")).collect(Collectors.toList());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : page(live, row)) out.add(question(q, u));
        return found(ok("result", out, "total_questions", live.size(), "total_mark", live.size(),
                "deleted_questions", all.size() - live.size()));
    }

    /** getSCERT (with user_id and course_id) and getSCERTQns (without) share this path. */
    private JsonObject scert(Req r) {
        int sub = r.num("subject"), cls = r.num("class", 0), row = r.num("row"), status = r.num("status", 0);
        int course = r.num("course_id", 0);
        Store.User u = userIf(r, "user_id");
        List<JsonObject> qs = s.questions("scert").stream()
                .filter(q -> inSubject(q, sub, status) && (cls == 0 || i(q, "class") == cls) && s.inCourse(i(q, "sub_id"), course))
                .collect(Collectors.toList());
        return questionPage(qs, row, u);
    }

    /** getQnA (course_id, user_id) and getQnAns (level) share this path; a subject takes those below it. */
    private JsonObject qna(Req r) {
        int sub = r.num("subject"), row = r.num("row"), level = r.num("level", 0), course = r.num("course_id", 0);
        Store.User u = userIf(r, "user_id");
        List<JsonObject> qs = s.questions("qa").stream()
                .filter(q -> s.under(i(q, "sub_id"), sub) && (level == 0 || i(q, "level") == level) && s.inCourse(i(q, "sub_id"), course))
                .collect(Collectors.toList());
        return questionPage(qs, row, u);
    }

    /** Previous papers matching the posted exam, year, district, subject and course (each optional). */
    private List<JsonObject> pq(Req r) {
        Integer exam = r.id("exam_id"), year = r.id("year_id"), dist = r.id("dist_id"), sub = r.id("sub_id");
        int course = r.num("course_id", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : s.questions("pq")) {
            JsonObject paper = byId("pq_exams", "pqexam_id", i(q, "exam"));
            if (exam != null && i(q, "exam") != exam || year != null && i(q, "year") != year
                    || dist != null && i(q, "dist") != dist || sub != null && !s.under(i(q, "sub_id"), sub)) continue;
            if (course != 0 && (paper.has("course_id") && i(paper, "course_id") != course || !s.inCourse(i(q, "sub_id"), course))) continue;
            out.add(q);
        }
        return out;
    }

    /** The exams, years or districts that have questions for the posted selection. */
    private JsonObject pqList(Req r, String list, String key, String field) {
        List<JsonObject> qs = pq(r);
        JsonArray out = new JsonArray();
        for (JsonObject o : s.list(list)) {
            if (qs.stream().anyMatch(q -> !q.has("deleted") && i(q, field) == i(o, key))) out.add(o);
        }
        return found(ok("result", out));
    }

    private JsonObject pqQuestions(Req r) {
        Store.User u = s.user(r.num("user_id"));
        return questionPage(pq(r), r.num("row"), u);
    }

    /** Questions of every bank with the same answer (not the practice set). */
    private JsonObject related(Req r) {
        String answer = Store.plain(r.str("answer"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : s.questions) {
            int kind = i(q, "question_type");
            if (kind >= 1 && kind <= 4 && !q.has("deleted") && Store.plain(s(q, "answer")).equals(answer)) out.add(question(q, null));
        }
        return found(ok("result", out));
    }

    // ---- videos and classes ----

    private JsonObject video(JsonObject v, Store.User u) {
        return obj("id", i(v, "id"), "sub_id", i(v, "sub_id"), "thumbnail", s(v, "thumbnail"), "video_url", s(v, "video_url"),
                "heading", s(v, "heading"), "description", s(v, "description"), "bookmark_status", s.marked(u, 5, i(v, "id")));
    }

    private JsonObject videos(Req r) {
        int sub = r.num("sub_id"), course = r.num("course_id", 0), level = r.num("level_id", 0);
        Store.User u = s.user(r.num("user_id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : s.list("videos")) {
            if (s.under(i(v, "sub_id"), sub) && s.inCourse(i(v, "sub_id"), course) && (level == 0 || !v.has("level") || i(v, "level") == level)) {
                out.add(video(v, u));
            }
        }
        return found(ok("result", out));
    }

    /** The video, then the others of its subject (or of the posted subject above it). */
    private JsonObject videoDetails(Req r) {
        JsonObject v = s.content.get(r.num("id"));
        if (v == null || !TYPES.get(5).contains(s(v, "kind"))) throw new Fail("Unknown video");
        int posted = r.num("sub_id", 0), sub = posted != 0 && s.under(i(v, "sub_id"), posted) ? posted : i(v, "sub_id");
        List<JsonObject> out = new ArrayList<>();
        out.add(video(v, null));
        for (JsonObject o : s.list("videos")) if (s.under(i(o, "sub_id"), sub) && i(o, "id") != i(v, "id")) out.add(video(o, null));
        return ok("result", out);
    }

    private JsonObject classItem(JsonObject c, long start, long end) {
        return obj("id", i(c, "id"), "top_parent", s.root(i(c, "sub_id")), "sub_id", i(c, "sub_id"),
                "video_url", s(c, "video_url"), "start_time1", s.stamp(start), "end_time1", s.stamp(end),
                "date", s.day(start), "description", s(c, "description"), "heading", s(c, "heading"), "thumbnail", s(c, "thumbnail"));
    }

    /** Recorded classes of the course, newest first, paged. */
    private JsonObject classVideos(Req r) {
        s.user(r.num("user_id"));
        int course = r.num("course_id"), row = r.num("row");
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = s.list("class_videos");
        all.sort(Comparator.comparingInt(c -> i(c, "days_ago")));
        for (JsonObject c : all) {
            if (course != 0 && i(c, "course_id") != course) continue;
            String[] hm = s(c, "start").split(":");
            long start = s.dayStart(i(c, "days_ago")) + (Integer.parseInt(hm[0]) * 60L + Integer.parseInt(hm[1])) * 60000L;
            out.add(classItem(c, start, start + i(c, "minutes") * 60000L));
        }
        return found(ok("result", page(out, row)));
    }

    /** Scheduled classes of the course: upcoming, live and ended, by start time. */
    private JsonObject scheduledClasses(Req r) {
        s.user(r.num("user_id"));
        int course = r.num("course_id");
        List<JsonObject> all = s.list("scheduled_classes");
        all.sort(Comparator.comparingInt(c -> i(c, "start_min")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : all) {
            if (course != 0 && i(c, "course_id") != course) continue;
            long start = s.at(i(c, "start_min"));
            out.add(classItem(c, start, start + i(c, "minutes") * 60000L));
        }
        return ok("scheduled", out);
    }

    /** The institute's live class links: date and times of day (an end past midnight stops at 23:59:59). */
    private JsonObject liveLinks(Req r) {
        JsonObject inst = s.institute(r.num("institute_id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : Store.list(inst, "live")) {
            long start = s.at(i(l, "start_min")), end = start + i(l, "minutes") * 60000L;
            String endTime = s.day(end).equals(s.day(start)) ? s.format("HH:mm:ss", end) : "23:59:59";
            out.add(obj("title", s(l, "title"), "date", s.day(start), "start_time", s.format("HH:mm:ss", start),
                    "end_time", endTime, "link", s(l, "link")));
        }
        return found(ok("result", out));
    }

    // ---- current affairs, study materials ----

    /** Current affairs dated from..to (yyyy-MM-dd), newest first, with their questions. */
    JsonArray currentAffairs(String from, String to) {
        JsonArray out = new JsonArray();
        List<JsonObject> all = s.list("current_affairs");
        all.sort(Comparator.comparingInt(c -> i(c, "days_ago")));
        for (JsonObject c : all) {
            String date = s.day(s.dayStart(i(c, "days_ago")));
            if (date.compareTo(from) < 0 || date.compareTo(to) > 0) continue;
            List<JsonObject> qs = new ArrayList<>();
            for (JsonElement id : c.getAsJsonArray("question_ids")) qs.add(question(s.question(id.getAsInt()), null));
            out.add(obj("id", i(c, "id"), "heading", s(c, "heading"), "description", s(c, "description"), "image", s(c, "image"),
                    "question_type", 4, "bookmark_type", 0, "date", date, "bookmark_status", 0, "questions", qs));
        }
        return out;
    }

    /** Without dates: the last seven days. */
    private JsonObject currentAffairs(Req r) {
        String today = s.day(System.currentTimeMillis());
        String to = r.has("second_date") ? s.parseDay(r.str("second_date")) : today;
        String from = r.has("first_date") ? s.parseDay(r.str("first_date"))
                : s.day(System.currentTimeMillis() - 6 * 24 * 3600 * 1000L);
        if (from.compareTo(to) > 0) {
            String t = from;
            from = to;
            to = t;
        }
        return found(ok("result", currentAffairs(from, to)));
    }

    private JsonObject currentAffairQuestions(Req r) {
        JsonObject c = s.content.get(r.num("id"));
        if (c == null || !"current_affair".equals(s(c, "kind"))) throw new Fail("Unknown current affair");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : c.getAsJsonArray("question_ids")) out.add(question(s.question(id.getAsInt()), null));
        return found(ok("result", out));
    }

    /** Study materials (type 0, and 4 from Home's grid) or exam materials (type 1) of the course published by the date. */
    private JsonObject studyMaterials(Req r) {
        Store.User u = s.user(r.num("user_id"));
        int course = r.num("course_id"), type = r.num("type");
        String date = r.has("date") ? s.parseDay(r.str("date")) : s.day(System.currentTimeMillis());
        List<JsonObject> all = s.list("study_materials");
        all.sort(Comparator.comparingInt(m -> i(m, "days_ago")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : all) {
            String published = s.day(s.dayStart(i(m, "days_ago")));
            if (i(m, "course_id") != course || i(m, "type") != type || published.compareTo(date) > 0) continue;
            out.add(obj("id", i(m, "id"), "institute_id", u.instituteId, "title", s(m, "title"), "date", published, "files", s(m, "files")));
        }
        return found(ok("result", out));
    }

    // ---- search ----

    /** Every word of the query, in any item of the chosen kind (-1 or another code: all kinds). */
    private JsonObject search(Req r) {
        String[] words = Store.plain(r.str("search")).split(" ");
        int row = r.num("row"), type = r.num("type", -1), course = r.num("course_id", 0);
        boolean all = Arrays.stream(SEARCH).noneMatch(t -> t == type);
        List<JsonObject> hits = new ArrayList<>();
        for (int t : SEARCH) {
            if (!all && t != type) continue;
            for (JsonObject item : searchable(t)) {
                String text = Store.plain(s(item, "heading") + " " + s(item, "description"));
                if (s.inCourse(i(item, "sub_id"), course) && Arrays.stream(words).allMatch(text::contains)) {
                    item.remove("sub_id");
                    hits.add(item);
                }
            }
        }
        return found(ok("result", page(hits, row)));
    }

    private List<JsonObject> searchable(int type) {
        List<JsonObject> out = new ArrayList<>();
        String kind = type == 4 ? "pq" : type == 6 ? "scert" : type == 7 ? "qa" : null;
        if (kind != null) {
            for (JsonObject q : s.questions(kind)) {
                if (!q.has("deleted")) out.add(obj("heading", s(q, "question"), "description", s(q, "answer"), "type", type, "sub_id", i(q, "sub_id")));
            }
            return out;
        }
        String list = type == 1 ? "capsules" : type == 3 ? "notes" : "videos";
        for (JsonObject c : s.list(list)) {
            out.add(obj("heading", s(c, "heading"), "description", s(c, "description"),
                    "url", s(c, type == 5 ? "video_url" : "file_name"), "type", type, "sub_id", i(c, "sub_id")));
        }
        return out;
    }

    // ---- bookmarks and issue reports ----

    private JsonObject item(int type, int id) {
        if (!TYPES.containsKey(type)) throw new Fail("Unknown type");
        JsonObject c = s.content.get(id);
        if (c == null || !TYPES.get(type).contains(s(c, "kind"))) throw new Fail("No such item");
        return c;
    }

    /** Toggles the bookmark: its new status. */
    private JsonObject bookmark(Req r) {
        Store.User u = s.user(r.num("user_id"));
        int type = r.num("type"), id = r.num("con_id");
        item(type, id);
        boolean on = s.marks(u.id, type).add(id) || !s.marks(u.id, type).remove(id);
        return ok("result", obj("status", on ? 1 : 0, "id_of_con", id));
    }

    private JsonObject bookmarkList(Req r) {
        Store.User u = s.user(r.num("user_id"));
        int type = r.num("type");
        if (!TYPES.containsKey(type)) throw new Fail("Unknown type");
        return found(ok("result", marked(u, type)));
    }

    private JsonObject unbookmark(Req r) {
        Store.User u = s.user(r.num("user_id"));
        int type = r.num("type"), id = r.num("con_id");
        item(type, id);
        s.marks(u.id, type).remove(id);
        return found(ok("result", marked(u, type)));
    }

    /** The user's bookmarks of a type, newest first, with the fields each kind has. */
    private List<JsonObject> marked(Store.User u, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (int id : s.marks(u.id, type)) {
            JsonObject c = s.content.get(id);
            JsonObject b = obj("id", id, "status", 1, "sub_id", i(c, "sub_id"));
            if (c.has("question")) {
                List<String> wrong = wrongOptions(c);
                for (String k : new String[]{"question", "answer"}) b.addProperty(k, s(c, k));
                b.addProperty("heading", s(c, "question"));
                b.addProperty("description", s(c, "answer"));
                for (int n = 0; n < 3; n++) b.addProperty("option" + (n + 1), wrong.get(n));
            } else if ("study".equals(s(c, "kind"))) {
                b.addProperty("heading", s(c, "title"));
                b.addProperty("file_name", s(c, "files"));
            } else {
                b.addProperty("heading", s(c, "heading"));
                b.addProperty("description", s(c, "description"));
                b.addProperty("file_name", c.has("thumbnail") ? s(c, "thumbnail") : s(c, "file_name"));
                b.addProperty("thumbnail", s(c, "thumbnail"));
                b.addProperty("video_url", s(c, "video_url"));
            }
            out.add(b);
        }
        Collections.reverse(out);
        return out;
    }

    private JsonObject report(Req r) {
        Store.User u = s.user(r.num("user_id"));
        int type = r.num("type"), id = r.num("con_id");
        String text = r.str("description");
        item(type, id);
        int n = s.reports.size() + 1;
        s.reports.add(obj("id", n, "user_id", u.id, "type", type, "con_id", id, "description", text, "at", System.currentTimeMillis()));
        return ok("result", "Thank you. Report #" + n + " has been sent to the content team.");
    }

    // ---- notifications ----

    /** The general ones and the institute's, newest first; those not delivered before are unread (0). */
    private JsonObject notifications(Req r) {
        Store.User u = s.user(r.num("user_id"));
        int inst = r.num("institute_id");
        List<JsonObject> all = s.list("notifications");
        all.sort(Comparator.comparingInt((JsonObject n) -> i(n, "id")).reversed());
        List<JsonObject> out = new ArrayList<>();
        int seen = u.seenNotification;
        for (JsonObject n : all) {
            if (i(n, "institute_id") != 0 && i(n, "institute_id") != inst) continue;
            out.add(obj("id", i(n, "id"), "image", s(n, "image"), "title", s(n, "title"), "message", s(n, "message"),
                    "type", i(n, "type"), "status", i(n, "id") <= seen ? 1 : 0, "author", s(n, "author"), "file_name", s(n, "file_name")));
            u.seenNotification = Math.max(u.seenNotification, i(n, "id"));
        }
        return found(ok("result", out));
    }

    // ---- the institute's pages ----

    /** The app posts an institute id here where the interface names a user id: either is taken. */
    private JsonObject instituteOf(int id) {
        if (s.institutes.containsKey(id)) return s.institutes.get(id);
        Store.User u = s.users.get(id);
        if (u != null && s.institutes.containsKey(u.instituteId)) return s.institutes.get(u.instituteId);
        throw new Fail("Unknown institute");
    }

    private JsonObject institute(Req r) {
        JsonObject inst = instituteOf(r.num("id"));
        String today = s.day(System.currentTimeMillis());
        List<JsonObject> affairs = new ArrayList<>();
        for (JsonObject c : Store.list(inst, "current_affairs")) {
            JsonObject a = c.deepCopy();
            a.addProperty("date", today);
            affairs.add(a);
        }
        return ok("banner", inst.get("banners"), "current_affair", affairs, "news_events", inst.get("news"),
                "institute", obj("image", s(inst, "image"), "name", s(inst, "name"), "number", s(inst, "number"), "email", s(inst, "email")));
    }

    private JsonObject instituteCapsules(Req r) {
        Store.User u = s.user(r.num("id"));
        JsonObject inst = s.institute(r.num("institute_id"));
        int sub = r.num("sub_id", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Store.list(inst, "capsules")) if (s.under(i(c, "sub_id"), sub)) out.add(capsule(c, u));
        return found(ok("result", out));
    }

    private JsonObject instituteNotifications(Req r) {
        return found(ok("result", instituteOf(r.num("id")).get("notifications")));
    }

    private JsonObject albums(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : Store.list(s.institute(r.num("institute_id")), "albums")) {
            out.add(obj("id", i(a, "id"), "image", s(a, "image"), "title", s(a, "title")));
        }
        return found(ok("result", out));
    }

    private JsonObject gallery(Req r) {
        int id = r.num("album_id");
        for (JsonObject inst : s.institutes.values()) {
            for (JsonObject a : Store.list(inst, "albums")) {
                if (i(a, "id") != id) continue;
                List<JsonObject> out = new ArrayList<>();
                JsonArray photos = a.getAsJsonArray("photos");
                for (int n = 0; n < photos.size(); n++) {
                    out.add(obj("id", n + 1, "image", photos.get(n).getAsString(), "title", s(a, "title") + " " + (n + 1)));
                }
                return found(ok("result", out));
            }
        }
        throw new Fail("Unknown album");
    }
}
