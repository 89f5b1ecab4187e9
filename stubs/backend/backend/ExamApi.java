// Stand-in for the app's REST backend: today's exams and practice exams, marking of submitted answers, and the summaries, answer lists, rank lists, history and performance computed from the stored results.
package backend;

import backend.Backend.Fail;
import backend.Backend.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static backend.Store.found;
import static backend.Store.i;
import static backend.Store.obj;
import static backend.Store.ok;
import static backend.Store.round;
import static backend.Store.s;

class ExamApi {
    /** Seconds allowed per question, as the summary screens count them. */
    static final int SECONDS_PER_QUESTION = 45;
    /** Practice exam length in minutes (the practice screen's timer). */
    static final int PRACTICE_MINUTES = 75;
    static final String[] TYPE_NAMES = {"Exam", "Today's exam", "SCERT practice", "Previous questions practice",
            "Practice exam", "Questions and answers practice", "Current affairs practice"};

    private final Store s;

    ExamApi(Store s) {
        this.s = s;
        for (JsonObject p : s.list("past_results")) s.results.add(pastResult(p));
    }

    void register(Map<String, Function<Req, JsonObject>> r) {
        r.put("Question/today_exam_list", this::todayExams);
        r.put("Question/today_exam", this::todayQuestions);
        r.put("Exams/get_practice_question", this::practiceExam);
        r.put("Question/get_today_exam_summary", q -> submit(q, true));
        r.put("Exams/get_summary_practice_exam", q -> submit(q, false));
        r.put("Question/get_today_exam_summary_test", this::history);
        r.put("Exams/get_today_exam_summary_test", this::history);
        r.put("Question/get_correct_ans_list", q -> answers(q, 1));
        r.put("Question/get_wrong_ans_list", q -> answers(q, 0));
        r.put("Question/get_skipped_list", q -> answers(q, 2));
        r.put("Exams/get_summary_parent", this::summaryParents);
        r.put("Exams/get_summary_parent_details", this::summaryParentDetails);
        r.put("Exams/get_summary_sub", q -> summarySubjects(q, q.num("parent_id")));
        r.put("Question/sub_subdetails", q -> summarySubjects(q, q.has("subject") ? q.num("subject") : q.num("parent_id")));
        r.put("Exams/get_summary_sub_details", this::summarySubjectDetails);
        r.put("Question/rank_list", this::rankList);
        r.put("Question/exams_list", this::examList);
        r.put("Performance/performance", this::performance);
        r.put("Performance/get_exam_list", this::examHistory);
    }

    // ---- today's exams ----

    private static long start(JsonObject exam) {
        return exam.get("start").getAsLong();
    }

    private static long end(JsonObject exam) {
        return exam.get("end").getAsLong();
    }

    /** The course's exam open or still to open today (id 0: none), and its ended exams, newest first. */
    private JsonObject todayExams(Req r) {
        Store.User u = s.user(r.num("user_id"));
        int course = r.num("course_id");
        long now = System.currentTimeMillis();
        String today = s.day(now);
        List<JsonObject> mine = s.exams.values().stream()
                .filter(e -> i(e, "course_id") == course && i(e, "institute_id") == u.instituteId)
                .sorted(Comparator.comparingLong(ExamApi::start)).collect(Collectors.toList());
        JsonObject next = obj("id", 0);
        for (JsonObject e : mine) {
            if (end(e) > now && s.day(start(e)).compareTo(today) <= 0) {
                int n = s.examQuestions(e).size();
                next = obj("id", i(e, "id"), "name", s(e, "name"), "total_ques", n, "total_mark", n, "duration", i(e, "duration"),
                        "date", s.day(start(e)), "date_time", s.format("dd.MM.yyyy, HH:mm:ss", start(e)),
                        "date_time2", s.format("dd.MM.yyyy, HH:mm:ss", end(e)), "endtime", s.stamp(end(e)));
                break;
            }
        }
        List<JsonObject> past = new ArrayList<>();
        for (int n = mine.size() - 1; n >= 0; n--) {
            JsonObject e = mine.get(n);
            if (end(e) <= now) past.add(examRow(e, u));
        }
        return ok("result", past, "today_exam", next);
    }

    /** A listed exam: the user's rank in it, and 1s when it has ended and the user took it (history to see). */
    private JsonObject examRow(JsonObject e, Store.User u) {
        Store.Result mine = s.find(u.id, String.valueOf(i(e, "id")));
        int done = mine != null ? 1 : 0;
        return obj("id", i(e, "id"), "date", s.day(start(e)), "rank", mine == null ? null : rank(mine), "name", s(e, "name"),
                "expired_status", end(e) <= System.currentTimeMillis() ? done : 0, "attend_status", done);
    }

    private JsonObject todayQuestions(Req r) {
        JsonObject exam = s.exam(r.num("exam_id"));
        if (System.currentTimeMillis() < start(exam)) throw new Fail("This exam has not started yet");
        List<JsonObject> out = new ArrayList<>();
        for (int id : s.examQuestions(exam)) out.add(examQuestion(s.question(id), i(exam, "id")));
        return found(ok("result", out));
    }

    /** TExamQuestResult, and PracticeResult (the same with id). */
    private JsonObject examQuestion(JsonObject q, int examId) {
        return obj("exam_id", examId, "top_parent", String.valueOf(s.root(i(q, "sub_id"))), "question_id", i(q, "id"),
                "id", i(q, "id"), "question", s(q, "question"), "q_type", i(q, "question_type"),
                "options", ContentApi.options(q), "sub_id", i(q, "sub_id"), "answer", s(q, "answer"));
    }

    /** A new practice exam of the course's practice questions, under a new exam id. */
    private JsonObject practiceExam(Req r) {
        int course = r.num("course_id");
        String id = String.valueOf(s.nextExam++);
        List<JsonObject> out = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        for (JsonObject q : s.questions("practice")) {
            if (!s.inCourse(i(q, "sub_id"), course)) continue;
            out.add(examQuestion(q, Integer.parseInt(id)));
            ids.add(i(q, "id"));
        }
        s.sessions.put(id, ids);
        return found(ok("result", out, "exam_id", id));
    }

    // ---- marking ----

    /** Today's exam (exam_id its id) or a practice (exam_id the one handed out; none: a new one). */
    private JsonObject submit(Req r, boolean today) {
        Store.User u = s.user(r.num("id"));
        long time = r.lng("time");
        int[] tally = {r.num("correct_ans"), r.num("wrong_ans"), r.num("miss_qs")};
        int type = r.num("exam_type", today ? 1 : 4);
        JsonArray records = records(r.str("result"));
        Store.Result res;
        if (today) {
            JsonObject exam = s.exam(r.num("exam_id"));
            res = mark(u.id, String.valueOf(i(exam, "id")), type, records, s.examQuestions(exam), time, tally);
            res.today = true;
            res.name = s(exam, "name");
            res.duration = i(exam, "duration");
        } else {
            String examId = r.has("exam_id") ? r.str("exam_id") : String.valueOf(s.nextExam++);
            res = mark(u.id, examId, type, records, s.sessions.get(examId), time, tally);
            res.name = TYPE_NAMES[type >= 0 && type < TYPE_NAMES.length ? type : 0];
            res.duration = type == 4 ? PRACTICE_MINUTES : Math.max(1, (int) Math.ceil(res.total() * 30 / 60.0));
        }
        Store.Result old = s.find(u.id, res.examId);
        if (old != null) s.results.remove(old);
        s.results.add(res);
        return ok("result", obj("rank", rank(res), "avg_time", averageTime(res), "score", res.score()),
                "parent", parents(res), "result_status", level(res.percent()), "sub_wise", new JsonArray(),
                "parent_wise", breakdown(res.entries, e -> e.top), "exam_id", res.examId);
    }

    private static JsonArray records(String json) {
        try {
            JsonElement e = new JsonParser().parse(json);
            if (!e.isJsonArray()) throw new Fail("result is not a list of answers");
            return e.getAsJsonArray();
        } catch (JsonSyntaxException e) {
            throw new Fail("result is not JSON");
        }
    }

    private static boolean answered(JsonObject rec) {
        String sel = rec == null ? null : s(rec, "selected");
        return sel != null && !sel.isEmpty() && !"null".equals(sel);
    }

    /**
     * Marks the answer records against the bank. The app may send a question more than once; its
     * first answer counts. The exam's questions that have no record are skipped. Without records the
     * app's own tally (correct, wrong, missed) is what is known.
     */
    Store.Result mark(int user, String examId, int type, JsonArray records, List<Integer> questions, long time, int[] tally) {
        Map<Integer, JsonObject> byQuestion = new LinkedHashMap<>();
        for (JsonElement e : records) {
            JsonObject rec = e.getAsJsonObject();
            JsonObject prev = byQuestion.get(i(rec, "question_id"));
            if (prev == null || !answered(prev) && answered(rec)) byQuestion.put(i(rec, "question_id"), rec);
        }
        Store.Result res = new Store.Result();
        res.userId = user;
        res.examId = examId;
        res.examType = type;
        res.at = System.currentTimeMillis();
        res.date = s.day(res.at);
        long sum = 0;
        for (int id : questions != null ? questions : new ArrayList<>(byQuestion.keySet())) {
            JsonObject rec = byQuestion.get(id), q = s.question(id);
            Store.Entry en = new Store.Entry();
            en.question = id;
            en.sub = q != null ? i(q, "sub_id") : rec == null ? 0 : i(rec, "sub_id");
            en.top = q != null ? s.root(en.sub) : rec == null ? 0 : parseInt(s(rec, "top_parent"));
            en.time = rec == null ? 0 : rec.get("time_taken") == null ? 0 : rec.get("time_taken").getAsLong();
            en.status = !answered(rec) ? 2 : q == null ? (i(rec, "q_status") == 1 ? 1 : 0)
                    : s(rec, "selected").trim().equals(s(q, "answer").trim()) ? 1 : 0;
            sum += en.time;
            res.entries.add(en);
            if (en.status == 1) res.correct++;
            else if (en.status == 0) res.wrong++;
            else res.skip++;
        }
        if (res.entries.isEmpty() && tally != null) {
            res.correct = tally[0];
            res.wrong = tally[1];
            res.skip = tally[2];
        }
        res.time = time > 0 ? time : sum;
        return res;
    }

    private static int parseInt(String v) {
        try {
            return v == null ? 0 : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A student's result from the data file: C correct, W wrong, S skipped, one letter a question. */
    private Store.Result pastResult(JsonObject p) {
        JsonObject exam = s.exam(i(p, "exam"));
        List<Integer> ids = s.examQuestions(exam);
        String answers = s(p, "answers");
        JsonArray records = new JsonArray();
        for (int n = 0; n < ids.size() && n < answers.length(); n++) {
            JsonObject q = s.question(ids.get(n));
            char a = answers.charAt(n);
            records.add(obj("question_id", ids.get(n), "time_taken", i(p, "time") / ids.size(),
                    "selected", a == 'C' ? s(q, "answer") : a == 'W' ? ContentApi.wrongOptions(q).get(0) : "null"));
        }
        Store.Result res = mark(i(p, "student"), String.valueOf(i(exam, "id")), 1, records, ids, i(p, "time"), null);
        res.today = true;
        res.name = s(exam, "name");
        res.duration = i(exam, "duration");
        res.at = start(exam) + 30 * 60000L;
        res.date = s.day(res.at);
        return res;
    }

    // ---- what results give ----

    /** 1 very weak .. 6 excellent, by the share of the marks. */
    static int level(double percent) {
        return percent >= 85 ? 6 : percent >= 70 ? 5 : percent >= 55 ? 4 : percent >= 40 ? 3 : percent >= 20 ? 2 : 1;
    }

    private static double averageTime(Store.Result r) {
        int answered = r.correct + r.wrong;
        return round((double) r.time / Math.max(1, answered));
    }

    private static boolean better(Store.Result a, Store.Result b) {
        return a.percent() > b.percent() || a.percent() == b.percent() && a.time < b.time;
    }

    /** Among the others who took the same today's exam, or the same kind of practice. */
    private int rank(Store.Result r) {
        Set<Integer> ahead = new HashSet<>();
        for (Store.Result o : s.results) {
            boolean peer = r.today ? o.examId.equals(r.examId) : !o.today && o.examType == r.examType;
            if (peer && o.userId != r.userId && better(o, r)) ahead.add(o.userId);
        }
        return ahead.size() + 1;
    }

    private JsonArray parents(Store.Result r) {
        JsonArray out = new JsonArray();
        r.entries.stream().map(e -> e.top).distinct()
                .forEach(top -> out.add(obj("sub_name", s.subjectName(top), "top_parent", top)));
        return out;
    }

    /** One row per group (subject): the PracticeResult_Parentwise / Subwise_Result keys. */
    private JsonArray breakdown(List<Store.Entry> entries, Function<Store.Entry, Integer> group) {
        Map<Integer, List<Store.Entry>> groups = entries.stream()
                .collect(Collectors.groupingBy(group, LinkedHashMap::new, Collectors.toList()));
        JsonArray out = new JsonArray();
        groups.forEach((sub, es) -> out.add(row(sub, es)));
        return out;
    }

    private JsonObject row(int sub, List<Store.Entry> es) {
        int correct = 0, wrong = 0, skip = 0;
        long time = 0;
        for (Store.Entry e : es) {
            if (e.status == 1) correct++;
            else if (e.status == 0) wrong++;
            else skip++;
            time += e.time;
        }
        double mark = round(correct - wrong / 3.0);
        return obj("subject", s.subjectName(sub), "sub_id", sub, "p_status", level(es.isEmpty() ? 0 : mark * 100 / es.size()),
                "total_qs", es.size(), "correct", correct, "skip", skip, "wrong", wrong, "mark", mark,
                "time", time, "total_time", es.size() * SECONDS_PER_QUESTION);
    }

    /** The user's result of that exam; without an exam id, the latest. */
    private Store.Result result(Store.User u, String examId) {
        Store.Result res = examId != null ? s.find(u.id, examId) : s.latest(u.id);
        if (res == null) throw new Fail("No result for this exam");
        return res;
    }

    private JsonObject history(Req r) {
        Store.User u = s.user(r.num("user_id"));
        String examId = r.str("exam_id");
        Store.Result res = s.find(u.id, examId);
        if (res == null) return ok("exam_id", examId);
        return ok("result", obj("avg_time", averageTime(res), "score", res.score(), "correct", res.correct, "wrong", res.wrong,
                        "unanswered", res.skip, "total_time", res.time),
                "result_status", level(res.percent()), "parent_wise", breakdown(res.entries, e -> e.top), "exam_id", res.examId);
    }

    /** The correct (1), wrong (0) or skipped (2) questions, with how the user did on each over all results. */
    private JsonObject answers(Req r, int status) {
        Store.User u = s.user(r.num("user_id"));
        String examId = r.opt("exam_id");
        Store.Result res = examId != null ? s.find(u.id, examId) : null;
        if (res == null && r.has("result")) {
            res = mark(u.id, examId, 0, records(r.str("result")), examId == null ? null : s.sessions.get(examId), 0, null);
        }
        if (res == null) throw new Fail("No result for this exam");
        List<JsonObject> out = new ArrayList<>();
        for (Store.Entry e : res.entries) {
            JsonObject q = s.question(e.question);
            if (e.status != status || q == null) continue;
            int[] seen = new int[3];
            for (Store.Result o : s.results) {
                if (o.userId != u.id) continue;
                for (Store.Entry x : o.entries) if (x.question == e.question) seen[x.status == 1 ? 0 : x.status == 0 ? 1 : 2]++;
            }
            List<String> wrong = ContentApi.wrongOptions(q);
            out.add(obj("question", s(q, "question"), "option1", wrong.get(0), "option2", wrong.get(1), "option3", wrong.get(2),
                    "answer", s(q, "answer"), "count", seen[0] + seen[1] + seen[2], "correct", seen[0], "wrong", seen[1], "skip", seen[2]));
        }
        return found(ok("result", out));
    }

    private JsonObject summaryParents(Req r) {
        Store.Result res = result(s.user(r.num("id")), r.opt("exam_id"));
        return found(ok("parent_id", 0, "subject", "All subjects", "sub_subwise", new JsonArray(),
                "result", breakdown(res.entries, e -> e.top)));
    }

    private JsonObject summaryParentDetails(Req r) {
        Store.Result res = result(s.user(r.num("id")), r.opt("exam_id"));
        int top = r.num("top_parent");
        return ok("parent_wise", row(top, res.entries.stream().filter(e -> e.top == top).collect(Collectors.toList())));
    }

    /** The subjects just below node, each with its share of the exam. */
    private JsonObject summarySubjects(Req r, int node) {
        Store.Result res = result(s.user(r.num("user_id")), r.opt("exam_id"));
        List<Store.Entry> below = res.entries.stream().filter(e -> s.under(e.sub, node)).collect(Collectors.toList());
        return found(ok("parent_id", node, "subject", s.subjectName(node), "sub_subwise", new JsonArray(),
                "result", breakdown(below, e -> s.childOnPath(e.sub, node))));
    }

    private JsonObject summarySubjectDetails(Req r) {
        Store.Result res = result(s.user(r.num("user_id")), r.opt("exam_id"));
        int sub = r.num("sub_id");
        return ok("parent_wise", row(sub, res.entries.stream().filter(e -> s.under(e.sub, sub)).collect(Collectors.toList())));
    }

    // ---- rank lists, history, performance ----

    private JsonObject rankList(Req r) {
        Store.User u = s.user(r.num("user_id"));
        String examId = String.valueOf(i(s.exam(r.num("exam_id")), "id"));
        List<Store.Result> taken = s.results.stream().filter(o -> o.examId.equals(examId))
                .sorted((a, b) -> better(a, b) ? -1 : better(b, a) ? 1 : 0).collect(Collectors.toList());
        List<JsonObject> list = new ArrayList<>();
        JsonObject own = null;
        for (int n = 0; n < taken.size(); n++) {
            Store.User who = s.users.get(taken.get(n).userId);
            JsonObject row = obj("rank", n + 1, "name", who == null ? "Student" : who.name, "image", who == null ? null : who.profImage);
            list.add(row);
            if (taken.get(n).userId == u.id) own = row;
        }
        return ok("rank", own, "rank_list", list);
    }

    /** The institute's exams that have started, newest first. */
    private JsonObject examList(Req r) {
        Store.User u = s.user(r.num("user_id"));
        int inst = i(s.institute(r.num("institute_id")), "id");
        List<JsonObject> out = s.exams.values().stream()
                .filter(e -> i(e, "institute_id") == inst && start(e) <= System.currentTimeMillis())
                .sorted(Comparator.comparingLong(ExamApi::start).reversed())
                .map(e -> examRow(e, u)).collect(Collectors.toList());
        return found(ok("result", out));
    }

    /** The user's results of one exam type (0: all), newest first, paged. */
    private JsonObject examHistory(Req r) {
        Store.User u = s.user(r.num("user_id"));
        int type = r.num("type"), row = r.num("row");
        List<Store.Result> mine = s.results.stream().filter(o -> o.userId == u.id && (type == 0 || o.examType == type))
                .sorted(Comparator.comparingLong((Store.Result o) -> o.at).reversed()).collect(Collectors.toList());
        List<JsonObject> out = new ArrayList<>();
        for (Store.Result o : Store.page(mine, row)) {
            out.add(obj("date", o.date, "name", o.name, "total_qus", String.valueOf(o.total()), "duration", String.valueOf(o.duration),
                    "score", String.valueOf(o.score()), "correct", String.valueOf(o.correct), "wrong", String.valueOf(o.wrong),
                    "unanswered", String.valueOf(o.skip), "total_time", String.valueOf(o.time), "exam_id", o.examId));
        }
        return found(ok("result", out));
    }

    /** The user's results of today (type 1), the last 7 days (2) or 30 days (3), of one exam type (ptype, 0: all). */
    private JsonObject performance(Req r) {
        Store.User u = s.user(r.num("user_id"));
        int type = r.num("type"), ptype = r.num("ptype");
        long now = System.currentTimeMillis(), day = 24 * 3600 * 1000L;
        long from = type == 1 ? Store.startOfToday() : type == 2 ? now - 7 * day : type == 3 ? now - 30 * day : -1;
        if (from < 0) throw new Fail("Unknown period type");
        List<Store.Result> period = s.results.stream().filter(o -> o.at >= from && (ptype == 0 || o.examType == ptype))
                .collect(Collectors.toList());
        List<Store.Result> mine = period.stream().filter(o -> o.userId == u.id).collect(Collectors.toList());
        List<Store.Entry> entries = new ArrayList<>();
        mine.forEach(o -> entries.addAll(o.entries));
        int questions = 0, correct = 0, wrong = 0, skip = 0;
        long time = 0, maxTime = 0, minTime = mine.isEmpty() ? 0 : Long.MAX_VALUE;
        double total = 0, maxMark = 0, minMark = mine.isEmpty() ? 0 : Double.MAX_VALUE;
        for (Store.Result o : mine) {
            questions += o.total();
            correct += o.correct;
            wrong += o.wrong;
            skip += o.skip;
            time += o.time;
            total += o.score();
            maxTime = Math.max(maxTime, o.time);
            minTime = Math.min(minTime, o.time);
            maxMark = Math.max(maxMark, o.score());
            minMark = Math.min(minMark, o.score());
        }
        int exams = mine.size();
        JsonObject result = obj("question_count", str(questions), "correct_count", str(correct), "skipped_count", str(skip),
                "wrong_count", str(wrong), "total_time", str(time), "total_allocated_time", str(questions * SECONDS_PER_QUESTION),
                "total_mark", str(round(total)), "max_mark", str(round(maxMark)), "min_mark", str(round(minMark)),
                "avg_mark", str(exams == 0 ? 0 : round(total / exams)), "current_rank", str(rankBy(period, u.id, e -> true)),
                "total_exam", str(exams), "avg_time", str(exams == 0 ? 0 : round((double) time / exams)),
                "max_time", str(maxTime), "min_time", str(minTime));
        List<JsonObject> parents = new ArrayList<>();
        Map<Integer, List<Store.Entry>> byTop = entries.stream()
                .collect(Collectors.groupingBy(e -> e.top, LinkedHashMap::new, Collectors.toList()));
        byTop.forEach((top, es) -> {
            JsonObject row = row(top, es);
            long taken = mine.stream().filter(o -> o.entries.stream().anyMatch(e -> e.top == top)).count();
            parents.add(obj("top_parent", str(top), "parent_name", s.subjectName(top), "question_count", str(es.size()),
                    "correct_count", str(i(row, "correct")), "skipped_count", str(i(row, "skip")), "wrong_count", str(i(row, "wrong")),
                    "total_mark", str(row.get("mark").getAsDouble()), "avg_mark", str(round(row.get("mark").getAsDouble() / Math.max(1, taken))),
                    "total_allocated_time", str(i(row, "total_time")), "total_time", str(i(row, "time")),
                    "current_rank", str(rankBy(period, u.id, e -> e.top == top)), "p_status", str(i(row, "p_status"))));
        });
        return ok("result", result, "parent_wise", parents);
    }

    /** The user's place by marks (of the entries chosen) among everyone with results; 0 without any. */
    private static int rankBy(List<Store.Result> results, int user, Predicate<Store.Entry> which) {
        Map<Integer, Double> marks = new HashMap<>();
        for (Store.Result o : results) {
            for (Store.Entry e : o.entries) {
                if (which.test(e)) marks.merge(o.userId, e.status == 1 ? 1.0 : e.status == 0 ? -1 / 3.0 : 0, Double::sum);
            }
        }
        Double mine = marks.get(user);
        if (mine == null) return 0;
        return 1 + (int) marks.values().stream().filter(m -> m > mine + 1e-9).count();
    }

    private static String str(Object v) {
        return String.valueOf(v);
    }
}
