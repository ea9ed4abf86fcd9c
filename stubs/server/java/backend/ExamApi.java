package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrivel.leyikao.util.Constant;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Exams: papers of questions with answer keys; per user exam records, each with one kept answer per
 * question ("answers", whose id is the question record id). Objective answers are scored against
 * the keys when saved; written answers by self-marking. The report is computed from the answers.
 * Homework tasks become homework records per user; error reports are stored.
 * Collections: papers, questions, examRecords, answers, homework, errorReports.
 * Question template types: 1 single, 2 judgement, 6 number (one key), 7 multiple, 5 fill-in
 * (blank keys), 3/4 subjective and 8/9 composite (subTrunkList; written sub-questions are 3/4/8/9).
 */
public class ExamApi {
    static final int PAGE_SIZE = 10;
    static final int TYPE_HOMEWORK = 5;

    static void register(Backend b) {
        b.on("api/exam/record/startExamination", r -> {
            JsonObject user = r.user();
            if (user == null) return Backend.fail(Constant.EXAM_NO_LOGIN);
            JsonObject record = record(r, user);
            if (record == null) return Backend.fail("考试记录不存在");
            JsonObject paper = paper(r.store, record);
            if (paper != null && num(paper, "price") > 0 && !paidPaper(r.store, user, paper)) {
                return Backend.fail(Constant.EXAM_NO_BUY);
            }
            return Backend.ok(details(record));
        });
        b.on("api/play/exercises/listInClassExercise", r -> {
            JsonObject user = r.user();
            if (user == null) return Backend.fail(Constant.EXAM_NO_LOGIN);
            JsonObject paper = null;
            for (JsonObject p : r.store.findAll("papers", "courseId", r.p("courseId"))) {
                if (str(p, "catalogId").equals(r.p("catalogId"))) paper = p;
            }
            if (paper == null) return Backend.fail("该小节暂无随堂练习");
            JsonObject record = null;
            for (JsonObject rec : r.store.findAll("examRecords", "examId", str(paper, "id"))) {
                if (str(rec, "userId").equals(str(user, "id")) && num(rec, "status") == 1) record = rec;
            }
            if (record == null) record = newRecord(r.store, str(user, "id"), num(paper, "id"), num(paper, "type"), 1);
            return Backend.ok(details(record));
        });
        b.on("api/exam/load/loadExamQuestionRecordList", r -> {
            JsonObject user = r.user();
            JsonObject record = user == null ? null : record(r, user);
            if (record == null) return Backend.fail("考试记录不存在");
            List<JsonObject> answers = answers(r.store, record);
            int page = Math.max(1, r.i("currentPage", 1));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(answers.size(), page * PAGE_SIZE); i++) {
                list.add(questionRecord(r.store, answers.get(i)));
            }
            JsonObject entity = new JsonObject();
            entity.addProperty("pages", Math.max(1, (answers.size() + PAGE_SIZE - 1) / PAGE_SIZE));
            entity.add("list", list);
            return Backend.ok(entity);
        });
        b.on("api/exam/load/loadExamRecordCard", r -> {
            JsonObject user = r.user();
            JsonObject record = user == null ? null : record(r, user);
            if (record == null) return Backend.fail("考试记录不存在");
            JsonArray layers = new JsonArray();
            JsonObject layer = null;
            for (JsonObject answer : answers(r.store, record)) {
                JsonObject q = question(r.store, answer);
                if (layer == null || !str(layer, "templateName").equals(str(q, "templateName"))) {
                    layer = new JsonObject();
                    layer.addProperty("templateName", str(q, "templateName"));
                    layer.add("cardList", new JsonArray());
                    layers.add(layer);
                }
                JsonObject card = new JsonObject();
                card.addProperty("orderlyIndex", num(answer, "orderlyIndex"));
                card.addProperty("answer", answered(answer));
                layer.getAsJsonArray("cardList").add(card);
            }
            JsonObject entity = new JsonObject();
            entity.add("layeredCardDataList", layers);
            return Backend.ok(entity);
        });
        b.on("api/exam/record/saveQuestionRecord", r -> {
            JsonObject user = r.user();
            JsonObject record = user == null ? null : record(r, user);
            JsonObject answer = r.store.find("answers", "id", r.p("questionRecordId"));
            if (record == null || answer == null || !str(answer, "examRecordId").equals(str(record, "id"))) {
                return Backend.fail("考试记录不存在");
            }
            if (num(record, "status") == 2) return Backend.fail("试卷已完成考试，提交失败");
            JsonObject bean = new JsonParser().parse(URLDecoder.decode(r.p("userAnswer"), "UTF-8")).getAsJsonObject();
            keepAnswer(question(r.store, answer), answer, bean);
            return Backend.ok(null);
        });
        b.on("api/exam/record/finishExam", r -> {
            JsonObject user = r.user();
            JsonObject record = user == null ? null : record(r, user);
            if (record == null) return Backend.fail("考试记录不存在");
            if (num(record, "status") == 2) return Backend.fail("试卷已完成考试，提交失败");
            record.addProperty("examTime", r.i("examTime", num(record, "examTime")));
            JsonObject entity = new JsonObject();
            if (Constant.EXAM_FINISH.equals(r.p("status"))) {
                finish(r.store, record);
                entity.addProperty("marking", num(record, "marking") == 3 ? 1 : 0);
                entity.addProperty("marked", num(record, "marking") == 1 ? 1 : 0);
            }
            entity.addProperty("status", num(record, "status"));
            return Backend.ok(entity);
        });
        b.on("api/play/exercises/saveExercises", r -> {
            JsonObject user = r.user();
            JsonObject record = user == null ? null : record(r, user);
            JsonObject paper = record == null ? null : paper(r.store, record);
            if (paper == null) return Backend.fail("考试记录不存在");
            if (num(record, "status") != 2) finish(r.store, record);
            int score = num(record, "score");
            int userPercent = score == 0 ? 0 : (int) Math.round(dbl(record, "userScore") * 100 / score);
            JsonObject o = Backend.ok(null);
            o.addProperty("scorePercent", num(paper, "scorePercent"));
            o.addProperty("userPercent", userPercent);
            o.addProperty("adopt", userPercent >= num(paper, "scorePercent"));
            return o;
        });
        b.on("api/exam/record/examResult", r -> {
            JsonObject user = r.user();
            JsonObject record = user == null ? null : record(r, user);
            if (record == null) return Backend.fail("考试记录不存在");
            return Backend.ok(report(r.store, record));
        });
        b.on("api/exam/record/examAgain", r -> {
            JsonObject user = r.user();
            JsonObject record = user == null ? null : record(r, user);
            if (record == null) return Backend.fail("考试记录不存在");
            JsonObject again = newRecord(r.store, str(user, "id"), num(record, "examId"), num(record, "type"), num(record, "useType"));
            return Backend.ok(num(again, "id"));
        });
        b.on("api/exam/record/updateQuestionRecordScore", r -> {
            JsonObject user = r.user();
            JsonObject answer = r.store.find("answers", "id", r.p("id"));
            JsonObject record = answer == null ? null : r.store.find("examRecords", "id", str(answer, "examRecordId"));
            if (user == null || record == null || !str(record, "userId").equals(str(user, "id"))) {
                return Backend.fail("答题记录不存在");
            }
            JsonObject content = question(r.store, answer).getAsJsonObject("templateContent");
            int index = r.i("index", 0);
            boolean whole = r.i("type", 1) == 1;
            JsonArray subs = content.getAsJsonArray("subTrunkList");
            if (!whole && (subs == null || index < 1 || index > subs.size())) return Backend.fail("答题记录不存在");
            double max = whole ? dbl(content, "score") : dbl(subs.get(index - 1).getAsJsonObject(), "score");
            double score = r.i("score", -1);
            if (score < 0 || score > max) return Backend.fail("您输入的分值错误,请检查重新输入");
            if (whole) {
                answer.addProperty("markScore", score);
            } else {
                answer.getAsJsonObject("subScores").addProperty(String.valueOf(index), score);
            }
            return Backend.ok(null);
        });
        b.on("api/exam/record/finishMarkExam", r -> {
            JsonObject user = r.user();
            JsonObject record = user == null ? null : record(r, user);
            if (record == null) return Backend.fail("考试记录不存在");
            if (num(record, "marking") != 1) return Backend.fail("该试卷无需自评");
            record.addProperty("marking", 2);
            totals(r.store, record);
            return Backend.ok(null);
        });
        b.on("api/exam/record/saveExamQuestionCorrect", r -> {
            JsonObject user = r.user();
            if (user == null) return Backend.fail(Constant.EXAM_NO_LOGIN);
            if (r.store.find("questions", "id", r.p("questionId")) == null) return Backend.fail("试题不存在");
            String content = r.p("content") == null ? "" : r.p("content").trim();
            if (content.isEmpty()) return Backend.fail("请填写纠错内容");
            JsonObject report = new JsonObject();
            report.addProperty("userId", num(user, "id"));
            report.addProperty("questionId", r.i("questionId", 0));
            report.addProperty("content", content);
            JsonArray images = new JsonArray();
            if (r.p("images") != null) {
                for (String image : r.p("images").split(",")) {
                    if (!image.trim().isEmpty()) images.add(image.trim());
                }
            }
            report.add("images", images);
            report.addProperty("createTime", now());
            r.store.add("errorReports", report);
            return Backend.ok(null);
        });
        b.on("api/exam/record/taskRecordList", r -> {
            JsonObject user = r.user();
            if (user == null) return Backend.fail(Constant.EXAM_NO_LOGIN);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject task : r.store.list("homework")) {
                JsonObject item = homeworkItem(r, user, task);
                String status = r.p("status");
                boolean done = num(item, "status") == 2;
                if ("1".equals(status) && !done || "2".equals(status) && done) continue;
                items.add(item);
            }
            int page = Math.max(1, r.i("currentPage", 1));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(items.size(), page * PAGE_SIZE); i++) {
                list.add(items.get(i));
            }
            JsonObject entity = new JsonObject();
            entity.add("list", list);
            entity.addProperty("total", items.size());
            return Backend.ok(entity);
        });
    }

    // ---- records ----

    /**
     * A new exam record of the paper for the user, with an empty answer per question; useType 2
     * is homework. Also for the exam tab's calls that start a paper.
     */
    public static JsonObject newRecord(Store store, String userId, int paperId, int type, int useType) {
        JsonObject paper = store.find("papers", "id", paperId);
        JsonObject record = new JsonObject();
        record.addProperty("userId", Integer.parseInt(userId));
        record.addProperty("examId", paperId);
        record.addProperty("name", str(paper, "name"));
        record.addProperty("type", type);
        record.addProperty("mode", num(paper, "mode") == 0 ? 2 : num(paper, "mode"));
        record.addProperty("answerTime", num(paper, "answerTime"));
        record.addProperty("examTime", 0);
        record.addProperty("status", 1);
        record.addProperty("marking", 0);
        record.addProperty("marked", 0);
        record.addProperty("useType", useType);
        record.addProperty("createTime", now());
        store.add("examRecords", record);
        JsonArray ids = paper.getAsJsonArray("questionIds");
        int score = 0;
        for (int i = 0; i < ids.size(); i++) {
            JsonObject answer = new JsonObject();
            answer.addProperty("id", store.nextId("answers"));
            answer.addProperty("examRecordId", num(record, "id"));
            answer.addProperty("questionId", ids.get(i).getAsInt());
            answer.addProperty("orderlyIndex", i + 1);
            answer.add("subScores", new JsonObject());
            store.add("answers", answer);
            score += (int) dbl(store.find("questions", "id", ids.get(i).getAsInt()).getAsJsonObject("templateContent"), "score");
        }
        record.addProperty("score", score);
        record.addProperty("questionCount", ids.size());
        totals(store, record);
        return record;
    }

    /** The user's record named by the "examRecordId" field, or null. */
    static JsonObject record(Req r, JsonObject user) {
        JsonObject record = r.store.find("examRecords", "id", r.p("examRecordId"));
        return record != null && str(record, "userId").equals(str(user, "id")) ? record : null;
    }

    static JsonObject paper(Store store, JsonObject record) {
        return store.find("papers", "id", str(record, "examId"));
    }

    /** A paid paper is open to a user with a paid order for it (orders: userId, examId, paid). */
    static boolean paidPaper(Store store, JsonObject user, JsonObject paper) {
        for (JsonObject order : store.findAll("orders", "userId", str(user, "id"))) {
            if (str(order, "examId").equals(str(paper, "id")) && order.has("paid") && order.get("paid").getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    static JsonObject details(JsonObject record) {
        JsonObject d = new JsonObject();
        for (String key : new String[]{"id", "type", "mode", "name", "answerTime", "examTime", "questionCount", "status", "marking"}) {
            d.add(key, record.get(key));
        }
        return d;
    }

    static List<JsonObject> answers(Store store, JsonObject record) {
        List<JsonObject> list = new ArrayList<>(store.findAll("answers", "examRecordId", str(record, "id")));
        list.sort((a, b) -> num(a, "orderlyIndex") - num(b, "orderlyIndex"));
        return list;
    }

    static JsonObject question(Store store, JsonObject answer) {
        return store.find("questions", "id", str(answer, "questionId"));
    }

    /** Hands the record in: totals, and marking 3 (teachers mark), 1 (self-marking due) or 2 (marked). */
    static void finish(Store store, JsonObject record) {
        record.addProperty("status", 2);
        JsonObject paper = paper(store, record);
        boolean written = false;
        for (JsonObject answer : answers(store, record)) {
            for (JsonObject sub : subs(question(store, answer))) {
                written |= isWritten(num(sub, "type"));
            }
        }
        int marking = paper != null && num(paper, "marking") == 1 ? 3 : written ? 1 : 2;
        record.addProperty("marking", marking);
        record.addProperty("marked", marking == 1 ? 1 : 0);
        totals(store, record);
    }

    /** Score, right and wrong counts and accuracy of the record, from its answers. */
    static void totals(Store store, JsonObject record) {
        double userScore = 0;
        int right = 0;
        List<JsonObject> answers = answers(store, record);
        for (JsonObject answer : answers) {
            JsonObject q = question(store, answer);
            double s = score(q, answer);
            userScore += s;
            if (s > 0 && s >= dbl(q.getAsJsonObject("templateContent"), "score")) right++;
        }
        record.addProperty("userScore", userScore);
        record.addProperty("rightNum", right);
        record.addProperty("errorQuestionNum", answers.size() - right);
        record.addProperty("accuracy", answers.isEmpty() ? 0 : Math.round(right * 100.0 / answers.size()));
    }

    static JsonObject report(Store store, JsonObject record) {
        totals(store, record);
        JsonObject exam = new JsonObject();
        exam.addProperty("id", num(record, "id"));
        exam.addProperty("userScore", fmt(dbl(record, "userScore")));
        exam.addProperty("score", num(record, "score"));
        exam.addProperty("accuracy", dbl(record, "accuracy"));
        exam.addProperty("examTime", num(record, "examTime"));
        exam.addProperty("rightNum", num(record, "rightNum"));
        exam.addProperty("useType", num(record, "useType"));
        JsonObject points = new JsonObject();
        JsonArray cards = new JsonArray();
        for (JsonObject answer : answers(store, record)) {
            JsonObject q = question(store, answer);
            if (q.has("loresetDataMap")) {
                for (Map.Entry<String, JsonElement> e : q.getAsJsonObject("loresetDataMap").entrySet()) points.add(e.getKey(), e.getValue());
            }
            JsonObject card = new JsonObject();
            card.addProperty("questionScore", dbl(q.getAsJsonObject("templateContent"), "score"));
            card.addProperty("userScore", score(q, answer));
            cards.add(card);
        }
        exam.add("allPointMap", points);
        JsonObject cardData = new JsonObject();
        cardData.add("cardDataList", cards);
        JsonObject entity = new JsonObject();
        entity.add("examRecord", exam);
        entity.add("cardData", cardData);
        return entity;
    }

    // ---- answers and scoring ----

    static boolean isOption(int type) {
        return type == 1 || type == 2 || type == 6 || type == 7;
    }

    static boolean isWritten(int type) {
        return type == 3 || type == 4 || type == 8 || type == 9;
    }

    static List<JsonObject> subs(JsonObject q) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject content = q.getAsJsonObject("templateContent");
        if (isWritten(num(content, "type")) && content.has("subTrunkList")) {
            for (JsonElement e : content.getAsJsonArray("subTrunkList")) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** Keeps an AnswerBean: type 1 replaces the plain answer, type 2 the sub-answers it lists by index. */
    static void keepAnswer(JsonObject q, JsonObject answer, JsonObject bean) {
        int template = num(q.getAsJsonObject("templateContent"), "type");
        if (num(bean, "type") == 2) {
            JsonObject subAnswers = answer.has("subs") ? answer.getAsJsonObject("subs") : new JsonObject();
            if (bean.has("subAnswerList") && bean.get("subAnswerList").isJsonArray()) {
                for (JsonElement e : bean.getAsJsonArray("subAnswerList")) {
                    JsonObject sub = new JsonObject();
                    sub.add("opt", list(e.getAsJsonObject(), "answerOptList"));
                    sub.add("blanks", list(e.getAsJsonObject(), "answerBlankList"));
                    subAnswers.add(str(e.getAsJsonObject(), "index"), sub);
                }
            }
            answer.add("subs", subAnswers);
        } else if (isWritten(template) && isWritten(num(bean, "typeValue"))) {
            answer.addProperty("text", str(bean, "specialAnswer"));
        } else {
            answer.add("opt", list(bean, "answerOptList"));
            answer.add("blanks", list(bean, "answerBlankList"));
            answer.addProperty("text", str(bean, "specialAnswer"));
        }
    }

    static boolean answered(JsonObject answer) {
        if (!str(answer, "text").isEmpty()) return true;
        if (filled(list(answer, "opt")) || filled(list(answer, "blanks"))) return true;
        if (answer.has("subs")) {
            for (Map.Entry<String, JsonElement> e : answer.getAsJsonObject("subs").entrySet()) {
                if (filled(list(e.getValue().getAsJsonObject(), "opt")) || filled(list(e.getValue().getAsJsonObject(), "blanks"))) return true;
            }
        }
        return false;
    }

    static boolean filled(JsonArray list) {
        for (JsonElement e : list) {
            if (!e.isJsonNull() && !e.getAsString().isEmpty()) return true;
        }
        return false;
    }

    /** Whether the chosen keys equal the answer keys (as a set for multiple choice). */
    static boolean sameKeys(JsonArray chosen, JsonArray keys, boolean asSet) {
        if (asSet) {
            return toSet(chosen).equals(toSet(keys)) && keys.size() > 0;
        }
        if (chosen.size() != keys.size() || keys.size() == 0) return false;
        for (int i = 0; i < keys.size(); i++) {
            if (chosen.get(i).isJsonNull() || !chosen.get(i).getAsString().equals(keys.get(i).getAsString())) return false;
        }
        return true;
    }

    static Set<String> toSet(JsonArray list) {
        Set<String> set = new HashSet<>();
        for (JsonElement e : list) {
            if (!e.isJsonNull()) set.add(e.getAsString());
        }
        return set;
    }

    /** Whether an option or fill-in question (or sub-question) answered with opt/blanks is right. */
    static boolean objectiveRight(JsonObject content, JsonArray opt, JsonArray blanks) {
        int type = num(content, "type");
        if (type == 5) return sameKeys(blanks, list(content, "answerBlankList"), false);
        return sameKeys(opt, list(content, "answerOptList"), type == 7);
    }

    /** The score the kept answer earns: keys for objective parts, self-marked scores for written ones. */
    static double score(JsonObject q, JsonObject answer) {
        JsonObject content = q.getAsJsonObject("templateContent");
        int type = num(content, "type");
        if (!isWritten(type)) {
            return objectiveRight(content, list(answer, "opt"), list(answer, "blanks")) ? dbl(content, "score") : 0;
        }
        double total = 0;
        List<JsonObject> subs = subs(q);
        for (int i = 0; i < subs.size(); i++) {
            JsonObject sub = subs.get(i);
            if (isWritten(num(sub, "type"))) {
                JsonObject marks = answer.getAsJsonObject("subScores");
                total += content.get("haveSubTrunk").getAsBoolean()
                        ? (marks.has(String.valueOf(i + 1)) ? marks.get(String.valueOf(i + 1)).getAsDouble() : 0)
                        : dbl(answer, "markScore");
            } else if (objectiveRight(sub, subList(answer, i + 1, "opt"), subList(answer, i + 1, "blanks"))) {
                total += dbl(sub, "score");
            }
        }
        return total;
    }

    static JsonArray subList(JsonObject answer, int index, String key) {
        if (!answer.has("subs") || !answer.getAsJsonObject("subs").has(String.valueOf(index))) return new JsonArray();
        return list(answer.getAsJsonObject("subs").getAsJsonObject(String.valueOf(index)), key);
    }

    /** A question record as ExamQuestionEntity's ListBean reads it. */
    static JsonObject questionRecord(Store store, JsonObject answer) {
        JsonObject q = question(store, answer);
        JsonObject content = q.getAsJsonObject("templateContent").deepCopy();
        boolean composite = content.has("haveSubTrunk") && content.get("haveSubTrunk").getAsBoolean();
        JsonArray subAnswers = new JsonArray();
        List<JsonObject> subs = subs(q);
        for (int i = 0; i < subs.size(); i++) {
            JsonObject sub = content.getAsJsonArray("subTrunkList").get(i).getAsJsonObject();
            int type = num(sub, "type");
            JsonArray opt = subList(answer, i + 1, "opt");
            JsonArray blanks = subList(answer, i + 1, "blanks");
            if (isWritten(type)) {
                sub.addProperty("userAnswer", str(answer, "text"));
                JsonObject marks = answer.getAsJsonObject("subScores");
                double mark = composite ? (marks.has(String.valueOf(i + 1)) ? marks.get(String.valueOf(i + 1)).getAsDouble() : 0) : dbl(answer, "markScore");
                sub.addProperty("userScore", fmt(mark));
            } else {
                boolean right = objectiveRight(sub, opt, blanks);
                sub.addProperty("userAnswer", String.join(",", strings(type == 5 ? blanks : opt)));
                sub.addProperty("optAnswer", right);
                sub.addProperty("userScore", fmt(right ? dbl(sub, "score") : 0));
                if (sub.has("optionContextList")) {
                    Set<String> chosen = toSet(opt);
                    for (JsonElement o : sub.getAsJsonArray("optionContextList")) {
                        o.getAsJsonObject().addProperty("click", chosen.contains(str(o.getAsJsonObject(), "key")));
                    }
                }
            }
            JsonObject subAnswer = new JsonObject();
            subAnswer.addProperty("typeValue", type);
            subAnswers.add(subAnswer);
        }
        double score = score(q, answer);
        JsonObject user = new JsonObject();
        user.addProperty("type", composite ? 2 : 1);
        user.addProperty("typeValue", num(content, "type"));
        user.add("answerOptList", list(answer, "opt"));
        user.add("answerBlankList", list(answer, "blanks"));
        user.addProperty("userSpecialAnswer", str(answer, "text"));
        user.addProperty("specialAnswer", str(answer, "text"));
        user.add("subAnswerList", subAnswers);
        user.addProperty("optAnswer", score > 0 && score >= dbl(content, "score"));
        user.addProperty("userScore", fmt(score));
        JsonArray blankMap = new JsonArray();
        JsonArray keys = list(content, "answerBlankList");
        JsonArray blanks = list(answer, "blanks");
        for (int i = 0; num(content, "type") == 5 && i < keys.size(); i++) {
            JsonObject blank = new JsonObject();
            String given = i < blanks.size() && !blanks.get(i).isJsonNull() ? blanks.get(i).getAsString() : "";
            blank.addProperty("answer", given);
            blank.addProperty("status", given.equals(keys.get(i).getAsString()));
            blankMap.add(blank);
        }
        user.add("blankAnswerMapList", blankMap);
        JsonObject keysJson = new JsonObject();
        keysJson.add("answerOptList", list(content, "answerOptList"));
        keysJson.add("answerBlankList", keys);
        JsonObject examQuestion = new JsonObject();
        examQuestion.addProperty("id", num(q, "id"));
        examQuestion.addProperty("questionVideo", q.has("questionVideo") ? str(q, "questionVideo") : null);
        examQuestion.add("templateContent", content);
        JsonObject item = new JsonObject();
        item.addProperty("id", num(answer, "id"));
        item.addProperty("questionId", num(q, "id"));
        item.addProperty("examRecordId", num(answer, "examRecordId"));
        item.addProperty("templateName", str(q, "templateName"));
        item.add("loresetDataMap", q.has("loresetDataMap") ? q.get("loresetDataMap") : new JsonObject());
        item.add("examQuestion", examQuestion);
        item.add("userAnswerJson", user);
        item.add("questionAnswerJson", keysJson);
        return item;
    }

    // ---- homework ----

    /** A homework task as HomeworkListBean.HomeworkBean: the user's record of its paper and the task as examPaper. */
    static JsonObject homeworkItem(Req r, JsonObject user, JsonObject task) {
        JsonObject item = new JsonObject();
        JsonObject examPaper = new JsonObject();
        for (String key : new String[]{"name", "depict", "taskType", "beginTime", "endTime", "status"}) {
            examPaper.add(key, task.get(key));
        }
        JsonArray datums = new JsonArray();
        if (task.has("datumList")) {
            for (JsonElement e : task.getAsJsonArray("datumList")) {
                JsonObject datum = new JsonObject();
                datum.addProperty("name", str(e.getAsJsonObject(), "name"));
                datum.addProperty("url", r.backend.fileUrl(str(e.getAsJsonObject(), "file")));
                datums.add(datum);
            }
        }
        examPaper.add("datumList", datums);
        if (task.has("paperId")) {
            JsonObject record = null;
            for (JsonObject rec : r.store.findAll("examRecords", "homeworkId", str(task, "id"))) {
                if (str(rec, "userId").equals(str(user, "id"))) record = rec;
            }
            if (record == null) {
                record = newRecord(r.store, str(user, "id"), num(task, "paperId"), TYPE_HOMEWORK, 2);
                record.addProperty("homeworkId", num(task, "id"));
            }
            JsonObject paper = paper(r.store, record);
            examPaper.addProperty("marking", num(paper, "marking"));
            examPaper.addProperty("questionCount", num(record, "questionCount"));
            examPaper.addProperty("score", num(record, "score"));
            for (String key : new String[]{"id", "examId", "name", "type", "status", "marking", "marked", "examTime", "answerTime", "useType", "questionCount", "errorQuestionNum", "rightNum", "createTime"}) {
                item.add(key, record.get(key));
            }
            item.addProperty("score", num(record, "score"));
            item.addProperty("userScore", (int) dbl(record, "userScore"));
            item.addProperty("accuracy", dbl(record, "accuracy"));
        }
        item.add("examPaper", examPaper);
        return item;
    }

    // ---- JSON helpers ----

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    static int num(JsonObject o, String key) {
        return (int) dbl(o, key);
    }

    static double dbl(JsonObject o, String key) {
        try {
            return o == null || !o.has(key) || o.get(key).isJsonNull() ? 0 : o.get(key).getAsDouble();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static JsonArray list(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static List<String> strings(JsonArray list) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : list) {
            out.add(e.isJsonNull() ? "" : e.getAsString());
        }
        return out;
    }

    /** 7.0 as "7", 7.5 as "7.5". */
    static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
