/*
 * Registers the exam-tab routes on Backend, and each one is answered by scanning the Store's
 * in-memory collections. Every handler except examList fails with EXAM_NO_LOGIN when there is no
 * user. Point practice and real-paper requests return the user's newest matching record while its
 * status is 1, and otherwise create a new record. Point, wrong-question and free practice go
 * through start, which adds a paper of the chosen questions and then creates its record with
 * ExamApi.newRecord. The figures and the wrong-question pool are recomputed from the stored
 * answers on each call, and an answer counts as right only when its score is above zero and at
 * least the question template's score.
 */
package backend;

import static backend.ExamApi.dbl;
import static backend.ExamApi.fmt;
import static backend.ExamApi.num;
import static backend.ExamApi.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrivel.leyikao.util.Constant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The exam tab: the user's figures, knowledge-point practice, wrong questions, free papers, past
 * real papers, the exam history, and the exam subject. Papers it builds go to "papers" and their
 * records to "examRecords" (ExamApi.newRecord); record types: 1 real paper, 2 point practice (its
 * pointId), 3 wrong questions, 4 free paper (its rules as custom).
 * Collections of its own: loresets {id, subjectId, loresetName}, lorePoints {id, loresetId,
 * parentId (0 for a chapter), pointName} (questions name their points in loresetDataMap),
 * examSubjects {userId, subjectIds}.
 * Subject filters: a subject id list matches a subject when its last id is that subject or an
 * ancestor of it ("1,11,111" matches 111 only; "11" matches 111 and 112).
 */
public class ExamTabApi {
    static final int PAGE_SIZE = 10;
    static final int REAL = 1, POINT = 2, WRONG = 3, FREE = 4;

    static void register(Backend b) {
        b.on("api/exam/examIndexUserData", r -> {
            JsonObject user = r.user();
            if (user == null) return Backend.fail(Constant.EXAM_NO_LOGIN);
            return Backend.ok(figures(r.store, str(user, "id")));
        });
        b.on("api/exam/lore/selectLoreset", r -> {
            JsonObject user = r.user();
            if (user == null) return Backend.fail(Constant.EXAM_NO_LOGIN);
            Set<String> answered = answeredQuestions(r.store, str(user, "id"));
            JsonArray out = new JsonArray();
            for (JsonObject set : r.store.list("loresets")) {
                if (!matches(r.store, str(set, "subjectId"), r.p("subjectIds"))) continue;
                int count = 0, done = 0;
                for (JsonObject q : r.store.list("questions")) {
                    if (!loresetsOf(r.store, q).contains(str(set, "id"))) continue;
                    count++;
                    if (answered.contains(str(q, "id"))) done++;
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", str(set, "id"));
                item.addProperty("loresetName", str(set, "loresetName"));
                item.addProperty("questionCount", count);
                item.addProperty("userAnswerCount", done);
                out.add(item);
            }
            return Backend.ok(out);
        });
        b.on("api/exam/lore/lorePoint", r -> {
            JsonObject user = r.user();
            if (user == null) return Backend.fail(Constant.EXAM_NO_LOGIN);
            JsonArray out = new JsonArray();
            for (JsonObject chapter : r.store.findAll("lorePoints", "loresetId", r.p("loresetId"))) {
                if (num(chapter, "parentId") != 0) continue;
                JsonObject item = point(r.store, str(user, "id"), chapter);
                JsonArray sons = new JsonArray();
                for (JsonObject son : r.store.findAll("lorePoints", "parentId", str(chapter, "id"))) {
                    sons.add(point(r.store, str(user, "id"), son));
                }
                item.add("sonLoresetPoint", sons);
                out.add(item);
            }
            return Backend.ok(out);
        });
        b.on("api/exam/lore/pointExam", r -> {
            JsonObject user = r.user();
            if (user == null) return Backend.fail(Constant.EXAM_NO_LOGIN);
            JsonObject point = r.store.find("lorePoints", "id", r.p("pointId"));
            if (point == null) return Backend.fail("考点不存在");
            JsonObject open = latest(r.store, str(user, "id"), POINT, "pointId", str(point, "id"));
            if (open != null && num(open, "status") == 1) return Backend.ok(num(open, "id"));
            List<JsonObject> questions = pointQuestions(r.store, point);
            if (questions.isEmpty()) return Backend.fail("该考点下没有试题");
            JsonObject record = start(r.store, str(user, "id"), str(point, "pointName"), POINT, 2, 0, questions);
            record.addProperty("pointId", num(point, "id"));
            return Backend.ok(num(record, "id"));
        });
        b.on("api/error/exam/createExamErrorRecord", r -> {
            JsonObject user = r.user();
            if (user == null) return Backend.fail(Constant.EXAM_NO_LOGIN);
            List<JsonObject> wrong = subjectQuestions(r.store, r.p("subjectIds"), wrongQuestions(r.store, str(user, "id")));
            if (wrong.isEmpty()) return Backend.fail("您还没有错题,继续加油!");
            int mode = "1".equals(r.p("mode")) ? 1 : 2;
            return Backend.ok(num(start(r.store, str(user, "id"), "错题练习", WRONG, mode, mode == 1 ? wrong.size() * 2 : 0, wrong), "id"));
        });
        b.on("api/custom/exam/queryQType", r -> {
            JsonObject user = r.user();
            if (user == null) return Backend.fail(Constant.EXAM_NO_LOGIN);
            Map<Integer, JsonObject> types = new LinkedHashMap<>();
            List<JsonObject> pool = subjectQuestions(r.store, userPath(r.store, str(user, "id")), r.store.list("questions"));
            pool.sort(Comparator.comparingInt(ExamTabApi::type));
            for (JsonObject q : pool) {
                JsonObject t = types.computeIfAbsent(type(q), k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("templateId", k);
                    o.addProperty("templateName", str(q, "templateName"));
                    o.addProperty("questionCount", "0");
                    return o;
                });
                t.addProperty("questionCount", String.valueOf(Integer.parseInt(str(t, "questionCount")) + 1));
            }
            return Backend.ok(types.values());
        });
        b.on("api/custom/exam/createCustomExamRecord", r -> {
            JsonObject user = r.user();
            if (user == null) return Backend.fail(Constant.EXAM_NO_LOGIN);
            JsonObject custom;
            try {
                custom = new JsonParser().parse(r.p("custom")).getAsJsonObject();
            } catch (RuntimeException e) {
                return Backend.fail("组卷规则错误");
            }
            String name = str(custom, "examName").trim();
            int time = (int) dbl(custom, "answerTime");
            if (name.isEmpty()) return Backend.fail("试卷名称不能为空!");
            if (time < 0 || time > 180) return Backend.fail("请设置正确的答题时间!");
            String userId = str(user, "id");
            List<JsonObject> pool;
            switch (str(custom, "source")) {
                case "1":
                    pool = wrongQuestions(r.store, userId);
                    break;
                case "2":
                    Set<String> answered = answeredQuestions(r.store, userId);
                    pool = new ArrayList<>();
                    for (JsonObject q : r.store.list("questions")) {
                        if (!answered.contains(str(q, "id"))) pool.add(q);
                    }
                    break;
                default:
                    pool = new ArrayList<>(r.store.list("questions"));
            }
            List<JsonObject> chosen = compose(subjectQuestions(r.store, str(custom, "subject"), pool), custom.getAsJsonObject("compose"));
            if (chosen.isEmpty()) return Backend.fail("没有符合条件的试题");
            JsonObject record = start(r.store, userId, name, FREE, time > 0 ? 1 : 2, time, chosen);
            record.addProperty("custom", r.p("custom"));
            return Backend.ok(num(record, "id"));
        });
        b.on("examApi/api/exam/custom/check", r -> {
            JsonObject user = r.user();
            if (user == null) return Backend.fail(Constant.EXAM_NO_LOGIN);
            JsonObject last = lastCustom(r.store, str(user, "id"));
            return Backend.ok(last == null ? null : str(last, "custom"));
        });
        b.on("api/exam/bank/examList", r -> {
            JsonObject user = r.user();
            List<JsonObject> papers = new ArrayList<>();
            for (JsonObject p : r.store.findAll("papers", "type", REAL)) {
                if (num(p, "status") != 1) continue;
                if (!empty(r.p("year")) && !str(p, "year").equals(r.p("year"))) continue;
                if (!empty(r.p("subjectIds"))) {
                    boolean any = false;
                    for (JsonObject q : paperQuestions(r.store, p)) {
                        any |= !subjectQuestions(r.store, r.p("subjectIds"), Collections.singletonList(q)).isEmpty();
                    }
                    if (!any) continue;
                }
                papers.add(p);
            }
            Comparator<JsonObject> byYear = Comparator.comparingInt(p -> num(p, "year"));
            papers.sort("2".equals(r.p("order")) ? byYear : byYear.reversed());
            JsonArray list = new JsonArray();
            for (JsonObject p : page(papers, r.i("currentPage", 1))) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "name", "year", "price", "answerTime"}) item.add(key, p.get(key));
                item.addProperty("questionCount", p.getAsJsonArray("questionIds").size());
                item.addProperty("buy", user != null && ExamApi.paidPaper(r.store, user, p));
                list.add(item);
            }
            JsonObject entity = new JsonObject();
            entity.add("list", list);
            return Backend.ok(entity);
        });
        b.on("api/exam/bank/goToExam", r -> {
            JsonObject user = r.user();
            if (user == null) return Backend.fail(Constant.EXAM_NO_LOGIN);
            JsonObject paper = r.store.find("papers", "id", r.p("examId"));
            if (paper == null || num(paper, "type") != REAL) return Backend.fail("试卷不存在");
            if (dbl(paper, "price") > 0 && !ExamApi.paidPaper(r.store, user, paper)) return Backend.fail(Constant.EXAM_NO_BUY);
            JsonObject open = latest(r.store, str(user, "id"), REAL, "examId", str(paper, "id"));
            if (open != null && num(open, "status") == 1) return Backend.ok(num(open, "id"));
            return Backend.ok(num(ExamApi.newRecord(r.store, str(user, "id"), num(paper, "id"), REAL, 1), "id"));
        });
        b.on("api/exam/record/history", r -> {
            JsonObject user = r.user();
            if (user == null) return Backend.fail(Constant.EXAM_NO_LOGIN);
            int type = r.i("type", 0);
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject rec : r.store.findAll("examRecords", "userId", str(user, "id"))) {
                int t = num(rec, "type");
                if (t >= REAL && t <= FREE && (type == 0 || t == type)) records.add(rec);
            }
            Comparator<JsonObject> byTime = Comparator.comparing((JsonObject o) -> str(o, "createTime")).thenComparingInt(o -> num(o, "id"));
            Comparator<JsonObject> byScore = Comparator.comparingDouble((JsonObject o) -> dbl(o, "userScore")).thenComparingInt(o -> num(o, "id"));
            switch (r.i("order", 0)) {
                case 1:
                    records.sort(byTime);
                    break;
                case 3:
                    records.sort(byScore);
                    break;
                case 4:
                    records.sort(byScore.reversed());
                    break;
                default:
                    records.sort(byTime.reversed());
            }
            JsonArray list = new JsonArray();
            for (JsonObject rec : page(records, r.i("currentPage", 1))) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "type", "createTime", "questionCount", "status", "marking"}) item.add(key, rec.get(key));
                item.add("examName", rec.get("name"));
                list.add(item);
            }
            JsonObject entity = new JsonObject();
            entity.add("list", list);
            return Backend.ok(entity);
        });
        b.on("api/exam/selectExamSubject", r -> {
            JsonObject user = r.user();
            if (user == null) return Backend.fail(Constant.EXAM_NO_LOGIN);
            return Backend.ok(examSubject(r.store, str(user, "id")));
        });
        b.on("api/exam/saveExamSelectSubject", r -> {
            JsonObject user = r.user();
            if (user == null) return Backend.fail(Constant.EXAM_NO_LOGIN);
            if (empty(r.p("subjectIds"))) return Backend.fail("请选择科目");
            for (String id : r.p("subjectIds").split(",")) {
                if (r.store.find("subjects", "id", id.trim()) == null) return Backend.fail("科目不存在");
            }
            JsonObject saved = r.store.find("examSubjects", "userId", str(user, "id"));
            if (saved == null) {
                saved = new JsonObject();
                saved.add("userId", user.get("id"));
                r.store.list("examSubjects").add(saved);
            }
            saved.addProperty("subjectIds", r.p("subjectIds"));
            return Backend.ok(examSubject(r.store, str(user, "id")));
        });
        b.on("api/exam/getUserLastSelectSubject", r -> {
            JsonObject user = r.user();
            if (user == null) return Backend.fail(Constant.EXAM_NO_LOGIN);
            JsonArray out = new JsonArray();
            for (String id : str(examSubject(r.store, str(user, "id")), "subjectIds").split(",")) {
                JsonObject s = r.store.find("subjects", "id", id);
                if (s == null) continue;
                JsonObject node = subjectNode(s);
                JsonArray children = new JsonArray();
                for (JsonObject c : r.store.findAll("subjects", "parentId", id)) children.add(subjectNode(c));
                node.add("childSubjectList", children);
                out.add(node);
            }
            return Backend.ok(out);
        });
    }

    // ---- figures ----

    /** Answered questions, handed-in papers, their average score, precision of answers, rank by right answers. */
    static JsonObject figures(Store store, String userId) {
        int answered = 0, right = 0, papers = 0;
        double scores = 0;
        for (JsonObject rec : store.findAll("examRecords", "userId", userId)) {
            for (JsonObject a : ExamApi.answers(store, rec)) {
                if (!ExamApi.answered(a)) continue;
                answered++;
                if (isRight(store, a)) right++;
            }
            if (num(rec, "status") == 2) {
                ExamApi.totals(store, rec);
                papers++;
                scores += dbl(rec, "userScore");
            }
        }
        Map<String, Integer> rights = new HashMap<>();
        for (JsonObject rec : store.list("examRecords")) {
            int n = 0;
            for (JsonObject a : ExamApi.answers(store, rec)) {
                if (ExamApi.answered(a) && isRight(store, a)) n++;
            }
            rights.merge(str(rec, "userId"), n, Integer::sum);
        }
        int rank = 1;
        for (Map.Entry<String, Integer> e : rights.entrySet()) {
            if (!e.getKey().equals(userId) && e.getValue() > right) rank++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalCount", String.valueOf(answered));
        o.addProperty("examCount", String.valueOf(papers));
        o.addProperty("averageScore", fmt(papers == 0 ? 0 : Math.round(scores * 10 / papers) / 10.0));
        o.addProperty("averagePrecision", fmt(answered == 0 ? 0 : Math.round(right * 1000.0 / answered) / 10.0));
        o.addProperty("rank", rights.containsKey(userId) ? String.valueOf(rank) : "--");
        JsonObject last = lastCustom(store, userId);
        if (last != null) o.addProperty("custom", str(last, "custom"));
        return o;
    }

    static boolean isRight(Store store, JsonObject answer) {
        JsonObject q = ExamApi.question(store, answer);
        double s = ExamApi.score(q, answer);
        return s > 0 && s >= dbl(q.getAsJsonObject("templateContent"), "score");
    }

    // ---- points ----

    /** A point as ExamSitesEntity reads it, with the user's latest practice record of it. */
    static JsonObject point(Store store, String userId, JsonObject p) {
        JsonObject item = new JsonObject();
        item.add("id", p.get("id"));
        item.add("pointName", p.get("pointName"));
        item.addProperty("questionCount", pointQuestions(store, p).size());
        JsonObject rec = latest(store, userId, POINT, "pointId", str(p, "id"));
        if (rec != null) {
            ExamApi.totals(store, rec);
            int done = 0;
            for (JsonObject a : ExamApi.answers(store, rec)) {
                if (ExamApi.answered(a)) done++;
            }
            JsonObject r = new JsonObject();
            for (String key : new String[]{"id", "type", "status", "marking"}) r.add(key, rec.get(key));
            r.addProperty("userAnswerCount", done);
            r.addProperty("correctnessEate", fmt(dbl(rec, "accuracy")));
            item.add("examRecord", r);
        }
        return item;
    }

    /** The questions of a point and of its child points. */
    static List<JsonObject> pointQuestions(Store store, JsonObject p) {
        Set<String> ids = new HashSet<>();
        ids.add(str(p, "id"));
        for (JsonObject son : store.findAll("lorePoints", "parentId", str(p, "id"))) ids.add(str(son, "id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : store.list("questions")) {
            for (String key : pointIds(q)) {
                if (ids.contains(key)) {
                    out.add(q);
                    break;
                }
            }
        }
        return out;
    }

    static Set<String> pointIds(JsonObject q) {
        return q.has("loresetDataMap") ? q.getAsJsonObject("loresetDataMap").keySet() : Collections.emptySet();
    }

    static Set<String> loresetsOf(Store store, JsonObject q) {
        Set<String> out = new HashSet<>();
        for (String id : pointIds(q)) {
            JsonObject p = store.find("lorePoints", "id", id);
            if (p != null) out.add(str(p, "loresetId"));
        }
        return out;
    }

    // ---- subjects ----

    /** The questions of the pool in the subjects the list names (all when it is empty). */
    static List<JsonObject> subjectQuestions(Store store, String subjectIds, List<JsonObject> pool) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : pool) {
            if (empty(subjectIds)) {
                out.add(q);
                continue;
            }
            for (String set : loresetsOf(store, q)) {
                if (matches(store, str(store.find("loresets", "id", set), "subjectId"), subjectIds)) {
                    out.add(q);
                    break;
                }
            }
        }
        return out;
    }

    /** Whether the last id of the list is the subject or one of its ancestors (any subject for an empty list). */
    static boolean matches(Store store, String subjectId, String subjectIds) {
        if (empty(subjectIds)) return true;
        String[] ids = subjectIds.split(",");
        String last = ids[ids.length - 1].trim();
        for (JsonObject s = store.find("subjects", "id", subjectId); s != null; s = store.find("subjects", "id", str(s, "parentId"))) {
            if (str(s, "id").equals(last)) return true;
        }
        return false;
    }

    /** The user's chosen subject path, as getUserSubjectData gives it, or null. */
    static String userPath(Store store, String userId) {
        JsonObject us = store.find("userSubjects", "userId", userId);
        if (us == null) return null;
        List<String> ids = new ArrayList<>();
        for (String f : new String[]{"parentId", "childIds", "threeIds"}) {
            if (!str(us, f).isEmpty()) ids.add(str(us, f));
        }
        return String.join(",", ids);
    }

    static JsonObject examSubject(Store store, String userId) {
        JsonObject saved = store.find("examSubjects", "userId", userId);
        String ids = saved != null ? str(saved, "subjectIds") : userPath(store, userId);
        JsonObject o = new JsonObject();
        o.addProperty("subjectIds", ids == null ? "" : ids);
        String[] parts = ids == null ? new String[0] : ids.split(",");
        o.addProperty("subjectName", parts.length == 0 ? "" : str(store.find("subjects", "id", parts[parts.length - 1]), "subjectName"));
        return o;
    }

    static JsonObject subjectNode(JsonObject s) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "subjectName", "parentId"}) o.add(key, s.get(key));
        return o;
    }

    // ---- the user's answers ----

    /** Ids of the questions the user has answered in any record. */
    static Set<String> answeredQuestions(Store store, String userId) {
        Set<String> out = new HashSet<>();
        for (JsonObject rec : store.findAll("examRecords", "userId", userId)) {
            for (JsonObject a : ExamApi.answers(store, rec)) {
                if (ExamApi.answered(a)) out.add(str(a, "questionId"));
            }
        }
        return out;
    }

    /** Questions whose latest answer in a handed-in record of the user is wrong, in question order. */
    static List<JsonObject> wrongQuestions(Store store, String userId) {
        Map<String, Boolean> latest = new HashMap<>();
        List<JsonObject> records = new ArrayList<>(store.findAll("examRecords", "userId", userId));
        records.sort(Comparator.comparingInt(o -> num(o, "id")));
        for (JsonObject rec : records) {
            if (num(rec, "status") != 2) continue;
            for (JsonObject a : ExamApi.answers(store, rec)) {
                if (ExamApi.answered(a)) latest.put(str(a, "questionId"), isRight(store, a));
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : store.list("questions")) {
            if (Boolean.FALSE.equals(latest.get(str(q, "id")))) out.add(q);
        }
        return out;
    }

    /** compose value 1: per type (type [{typeId, number}]), 2: number at random, 3: all. */
    static List<JsonObject> compose(List<JsonObject> pool, JsonObject compose) {
        List<JsonObject> shuffled = new ArrayList<>(pool);
        Collections.shuffle(shuffled, new Random());
        List<JsonObject> out = new ArrayList<>();
        String value = str(compose, "value");
        if ("1".equals(value)) {
            for (JsonElement e : ExamApi.list(compose, "type")) {
                int want = (int) dbl(e.getAsJsonObject(), "number");
                for (JsonObject q : shuffled) {
                    if (want > 0 && type(q) == num(e.getAsJsonObject(), "typeId")) {
                        out.add(q);
                        want--;
                    }
                }
            }
        } else if ("2".equals(value)) {
            out.addAll(shuffled.subList(0, Math.min(shuffled.size(), Math.max(0, (int) dbl(compose, "number")))));
        } else {
            out.addAll(pool);
        }
        out.sort(Comparator.comparingInt(ExamTabApi::type).thenComparingInt(q -> num(q, "id")));
        return out;
    }

    static int type(JsonObject q) {
        return num(q.getAsJsonObject("templateContent"), "type");
    }

    // ---- papers and records ----

    /** A new paper of the questions and the user's record of it. */
    static JsonObject start(Store store, String userId, String name, int type, int mode, int answerTime, List<JsonObject> questions) {
        JsonObject paper = new JsonObject();
        paper.addProperty("name", name);
        paper.addProperty("type", type);
        paper.addProperty("mode", mode);
        paper.addProperty("answerTime", answerTime);
        paper.addProperty("price", 0);
        paper.addProperty("marking", 0);
        paper.addProperty("status", 1);
        JsonArray ids = new JsonArray();
        for (JsonObject q : questions) ids.add(q.get("id"));
        paper.add("questionIds", ids);
        store.add("papers", paper);
        return ExamApi.newRecord(store, userId, num(paper, "id"), type, 1);
    }

    static List<JsonObject> paperQuestions(Store store, JsonObject paper) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : ExamApi.list(paper, "questionIds")) {
            JsonObject q = store.find("questions", "id", id.getAsString());
            if (q != null) out.add(q);
        }
        return out;
    }

    /** The user's newest record of the type whose field equals value, or null. */
    static JsonObject latest(Store store, String userId, int type, String field, String value) {
        JsonObject found = null;
        for (JsonObject rec : store.findAll("examRecords", "userId", userId)) {
            if (num(rec, "type") == type && str(rec, field).equals(value) && (found == null || num(rec, "id") > num(found, "id"))) found = rec;
        }
        return found;
    }

    static JsonObject lastCustom(Store store, String userId) {
        JsonObject found = null;
        for (JsonObject rec : store.findAll("examRecords", "userId", userId)) {
            if (num(rec, "type") == FREE && rec.has("custom") && (found == null || num(rec, "id") > num(found, "id"))) found = rec;
        }
        return found;
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, (Math.max(1, page) - 1) * PAGE_SIZE);
        return from >= all.size() ? Collections.emptyList() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
