package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static backend.OrderApi.dbl;
import static backend.OrderApi.empty;
import static backend.OrderApi.now;
import static backend.OrderApi.num;
import static backend.OrderApi.page;
import static backend.OrderApi.pageOf;
import static backend.OrderApi.str;

/**
 * Teachers ("teachers" of seed/course.json, with "teacherQa" {teacherId, depict, questionFee,
 * attendPrice}) and their questions: "askQuestions" {id, title, teacherId, userId, typeId, privacy
 * (1 only the asker), context, imageStr, questionFee (paid to ask), attendPrice (paid to see)},
 * "questionTypes", "questionReplies" {id, questionId, userId | teacherId, replyContext, parentId,
 * toUserId}, "questionAdds", "questionThumbs". A question with a fee reaches the teacher once an
 * order of type QUESTION is paid; others read the answers once an ATTEND order is paid
 * ("orders" {userId, status SUCCESS, orderType, questionId}); the stand-in never pays either.
 */
public class QaApi {

    static void register(Backend b) {
        // ExperListEntity: the teachers with their question terms
        b.on("api/teacher/getTeacherList", r -> {
            List<JsonObject> all = r.store.list("teachers");
            JsonArray list = new JsonArray();
            for (JsonObject t : page(all, r.i("currentPage", 1))) list.add(teacherView(r.store, t));
            return Backend.ok(pageOf(list, all.size()));
        });
        b.on("api/teacher/getTeacherInfo", r -> {
            JsonObject t = r.store.find("teachers", "id", r.p("teacherId"));
            return t == null ? Backend.fail("该讲师不存在") : Backend.ok(teacherView(r.store, t));
        });
        // ExpertQuestionListEntity: the teacher's questions the user may see listed, newest first
        b.on("api/qa/getQuestionListByTeacherId", r -> {
            String userId = r.p("userId");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject q : r.store.findAll("askQuestions", "teacherId", r.p("teacherId"))) {
                if (asked(r.store, q) && (num(q, "privacy") != 1 || String.valueOf(userId).equals(str(q, "userId")))) found.add(q);
            }
            found.sort(Comparator.comparing((JsonObject q) -> str(q, "createTime")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject q : page(found, r.i("currentPage", 1))) {
                JsonObject v = HomeApi.copy(q, "id", "userId", "context", "createTime");
                v.addProperty("replyNum", answers(r.store, q).size());
                v.addProperty("attendNum", attenders(r.store, q).size());
                v.addProperty("attendFee", dbl(q, "attendPrice"));
                v.addProperty("attender", attender(r.store, q, userId));
                v.add("userMap", CommunityApi.userView(r.store, str(q, "userId")));
                list.add(v);
            }
            JsonObject e = new JsonObject();
            e.addProperty("total", found.size());
            e.add("list", list);
            return Backend.ok(e);
        });
        // QuestionClassificationEntity: the types and the teacher, for a teacher who takes questions
        b.on("api/qa/initSaveQuestion", r -> {
            JsonObject t = r.store.find("teachers", "id", r.p("teacherId"));
            if (t == null) return Backend.fail("该讲师不存在");
            if (num(t, "isQuestion") != 1) return Backend.fail("该讲师暂不接受提问");
            JsonObject e = new JsonObject();
            JsonArray types = new JsonArray();
            for (JsonObject ty : r.store.list("questionTypes")) types.add(ty);
            e.add("typeList", types);
            e.add("teacher", teacherView(r.store, t));
            return Backend.ok(e);
        });
        // PutQuestionEntity: {id, questionFee}; a fee above 0 waits for its QUESTION order
        b.on("api/qa/saveQuestion", r -> {
            JsonObject u = r.user();
            JsonObject t = r.store.find("teachers", "id", r.p("teacherId"));
            if (u == null) return Backend.fail("请先登录");
            if (t == null) return Backend.fail("该讲师不存在");
            if (num(t, "isQuestion") != 1) return Backend.fail("该讲师暂不接受提问");
            if (r.store.find("questionTypes", "id", r.p("typeId")) == null) return Backend.fail("请选择问题分类");
            if (empty(r.p("context"))) return Backend.fail("请输入问题内容");
            JsonObject qa = qa(r.store, str(t, "id"));
            String context = r.p("context").trim();
            JsonObject q = new JsonObject();
            q.addProperty("title", context.length() > 20 ? context.substring(0, 20) : context);
            q.add("teacherId", t.get("id"));
            q.add("userId", u.get("id"));
            q.addProperty("typeId", r.i("typeId", 0));
            q.addProperty("privacy", r.i("privacy", 0));
            q.addProperty("context", context);
            q.addProperty("imageStr", r.p("imageStr") == null ? "" : r.p("imageStr"));
            q.addProperty("questionFee", dbl(qa, "questionFee"));
            q.addProperty("attendPrice", dbl(qa, "attendPrice"));
            q.addProperty("createTime", now());
            r.store.add("askQuestions", q);
            JsonObject e = HomeApi.copy(q, "id", "questionFee");
            return OrderApi.msg(Backend.ok(e), dbl(q, "questionFee") > 0 ? "问题已保存,支付后提交给老师" : "提问成功");
        });
        // QuestionTeacherDetailEntity: the question as the user sees it
        b.on("api/qa/findQuestionById", r -> {
            JsonObject q = r.store.find("askQuestions", "id", r.p("questionId"));
            String userId = r.p("userId");
            boolean asker = q != null && String.valueOf(userId).equals(str(q, "userId"));
            if (q == null || (!asked(r.store, q) && !asker)) return Backend.fail("该问题不存在");
            if (num(q, "privacy") == 1 && !asker) return Backend.fail("该问题仅提问者可见");
            JsonObject e = HomeApi.copy(q, "id", "userId", "context", "imageStr", "createTime");
            JsonObject type = r.store.find("questionTypes", "id", str(q, "typeId"));
            e.addProperty("typeName", str(type, "typeName"));
            e.addProperty("teacherName", str(r.store.find("teachers", "id", str(q, "teacherId")), "teacherName"));
            List<JsonObject> thumbs = r.store.findAll("questionThumbs", "questionId", str(q, "id"));
            e.addProperty("thumbNum", thumbs.size());
            e.addProperty("thumb", thumbs.stream().anyMatch(x -> String.valueOf(userId).equals(str(x, "userId"))));
            e.addProperty("attendNum", attenders(r.store, q).size());
            e.addProperty("attendFee", dbl(q, "attendPrice"));
            e.addProperty("attender", attender(r.store, q, userId));
            e.add("userMap", CommunityApi.userView(r.store, str(q, "userId")));
            JsonArray adds = new JsonArray();
            for (JsonObject a : r.store.findAll("questionAdds", "questionId", str(q, "id"))) adds.add(HomeApi.copy(a, "addContext", "createTime"));
            e.add("addList", adds);
            return Backend.ok(e);
        });
        // QuestionListEntity: the answers, oldest first, each with all its replies
        b.on("api/qa/queryReplyListByQaId", r -> {
            JsonObject q = r.store.find("askQuestions", "id", r.p("questionId"));
            if (q == null) return Backend.fail("该问题不存在");
            List<JsonObject> all = answers(r.store, q);
            JsonArray list = new JsonArray();
            for (JsonObject a : page(all, r.i("currentPage", 1))) {
                JsonObject v = HomeApi.copy(a, "id", "replyContext", "createTime");
                v.add("userMap", author(r.store, a));
                JsonArray children = new JsonArray();
                for (JsonObject c : r.store.findAll("questionReplies", "parentId", str(a, "id"))) children.add(childView(r.store, c, a));
                v.add("childList", children);
                list.add(v);
            }
            return Backend.ok(pageOf(list, all.size()));
        });
        // AllReplyEntity: every reply under one answer
        b.on("api/qa/getChildReplyListByReplyId", r -> {
            JsonObject a = r.store.find("questionReplies", "id", r.p("replyId"));
            if (a == null) return Backend.fail("该回答不存在");
            List<JsonObject> all = r.store.findAll("questionReplies", "parentId", str(a, "id"));
            JsonArray list = new JsonArray();
            for (JsonObject c : page(all, r.i("currentPage", 1))) list.add(childView(r.store, c, a));
            return Backend.ok(pageOf(list, all.size()));
        });
        // QuestionAttendEntity: the users who paid to see the question
        b.on("api/qa/queryAttendListByQuestionId", r -> {
            JsonObject q = r.store.find("askQuestions", "id", r.p("questionId"));
            if (q == null) return Backend.fail("该问题不存在");
            JsonArray users = new JsonArray();
            for (String id : attenders(r.store, q)) users.add(CommunityApi.userView(r.store, id));
            return Backend.ok(users);
        });
        b.on("api/qa/saveQuestionAdd", r -> {
            JsonObject u = r.user();
            JsonObject q = r.store.find("askQuestions", "id", r.p("questionId"));
            if (u == null) return Backend.fail("请先登录");
            if (q == null) return Backend.fail("该问题不存在");
            if (!str(u, "id").equals(str(q, "userId"))) return Backend.fail("只有提问者可以追问");
            if (empty(r.p("addContext"))) return Backend.fail("追问内容不能为空");
            JsonObject a = new JsonObject();
            a.add("questionId", q.get("id"));
            a.add("userId", u.get("id"));
            a.addProperty("addContext", r.p("addContext").trim());
            a.addProperty("createTime", now());
            r.store.add("questionAdds", a);
            return OrderApi.msg(Backend.ok(null), "追问成功");
        });
        // an answer (no parentId) or a reply under an answer; only those who may read the answers
        b.on("api/qa/saveQuestionReply", r -> {
            JsonObject u = r.user();
            JsonObject q = r.store.find("askQuestions", "id", r.p("questionId"));
            if (u == null) return Backend.fail("请先登录");
            if (q == null) return Backend.fail("该问题不存在");
            if (!attender(r.store, q, str(u, "id"))) return Backend.fail("围观后才能回复");
            if (empty(r.p("replyContext"))) return Backend.fail("回复内容不能为空");
            JsonObject a = new JsonObject();
            a.add("questionId", q.get("id"));
            a.add("userId", u.get("id"));
            a.addProperty("replyContext", r.p("replyContext").trim());
            if (!empty(r.p("parentId"))) a.addProperty("parentId", r.i("parentId", 0));
            if (!empty(r.p("toUserId"))) a.addProperty("toUserId", r.i("toUserId", 0));
            a.addProperty("createTime", now());
            r.store.add("questionReplies", a);
            return OrderApi.msg(Backend.ok(null), "回复成功");
        });
        // a like toggles
        b.on("api/qa/thumbQuestion", r -> {
            JsonObject u = r.user();
            JsonObject q = r.store.find("askQuestions", "id", r.p("questionId"));
            if (u == null) return Backend.fail("请先登录");
            if (q == null) return Backend.fail("该问题不存在");
            for (JsonObject x : r.store.findAll("questionThumbs", "questionId", str(q, "id"))) {
                if (str(u, "id").equals(str(x, "userId"))) {
                    r.store.remove("questionThumbs", x);
                    return OrderApi.msg(Backend.ok(null), "已取消点赞");
                }
            }
            JsonObject x = new JsonObject();
            x.add("questionId", q.get("id"));
            x.add("userId", u.get("id"));
            r.store.add("questionThumbs", x);
            return OrderApi.msg(Backend.ok(null), "点赞成功");
        });
        // MyQuestionEntity: queryType 1 asked, 2 answered or replied, 3 paid to see, 4 followed up
        b.on("api/qa/findMyQuestionList", r -> {
            String userId = r.p("userId");
            if (r.user() == null) return Backend.fail("请先登录");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject q : r.store.list("askQuestions")) {
                boolean mine;
                switch (r.p("queryType") == null ? "1" : r.p("queryType")) {
                    case "2": mine = by(r.store.findAll("questionReplies", "questionId", str(q, "id")), userId); break;
                    case "3": mine = paid(r.store, userId, "ATTEND", str(q, "id")); break;
                    case "4": mine = by(r.store.findAll("questionAdds", "questionId", str(q, "id")), userId); break;
                    default: mine = userId.equals(str(q, "userId"));
                }
                if (mine) found.add(q);
            }
            found.sort(Comparator.comparing((JsonObject q) -> str(q, "createTime")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject q : page(found, r.i("currentPage", 1))) {
                JsonObject v = HomeApi.copy(q, "id", "context", "createTime");
                v.addProperty("teacherName", str(r.store.find("teachers", "id", str(q, "teacherId")), "teacherName"));
                v.addProperty("replyNum", answers(r.store, q).size());
                v.addProperty("attendNum", attenders(r.store, q).size());
                v.addProperty("payState", asked(r.store, q) ? "PAID" : "UNPAID");
                list.add(v);
            }
            return Backend.ok(pageOf(list, found.size()));
        });
    }

    private static JsonObject qa(Store s, String teacherId) {
        return s.find("teacherQa", "teacherId", teacherId);
    }

    private static JsonObject teacherView(Store s, JsonObject t) {
        JsonObject qa = qa(s, str(t, "id"));
        JsonObject v = HomeApi.copy(t, "id", "teacherName", "isQuestion");
        v.addProperty("depict", str(qa, "depict"));
        v.addProperty("questionFee", dbl(qa, "questionFee"));
        Set<String> askers = new LinkedHashSet<>();
        int questions = 0;
        for (JsonObject q : s.findAll("askQuestions", "teacherId", str(t, "id"))) {
            if (!asked(s, q)) continue;
            askers.add(str(q, "userId"));
            questions++;
        }
        v.addProperty("userNum", askers.size());
        v.addProperty("questionNum", questions);
        v.add("imageMap", t.has("imageMap") ? t.get("imageMap") : HomeApi.imageMap(str(t, "image")));
        return v;
    }

    /** Free to ask, or its QUESTION order is paid: the teacher has it. */
    static boolean asked(Store s, JsonObject q) {
        return dbl(q, "questionFee") <= 0 || paid(s, str(q, "userId"), "QUESTION", str(q, "id"));
    }

    /** The user may read the answers: the asker, free to see, or a paid ATTEND order. */
    static boolean attender(Store s, JsonObject q, String userId) {
        if (userId == null || s.find("users", "id", userId) == null) return false;
        return userId.equals(str(q, "userId")) || dbl(q, "attendPrice") <= 0 || paid(s, userId, "ATTEND", str(q, "id"));
    }

    /** A SUCCESS order of the user, of that type, for that question. */
    static boolean paid(Store s, String userId, String type, String questionId) {
        for (JsonObject o : s.findAll("orders", "userId", userId)) {
            if ("SUCCESS".equals(str(o, "status")) && type.equals(str(o, "orderType")) && String.valueOf(questionId).equals(str(o, "questionId"))) return true;
        }
        return false;
    }

    private static List<String> attenders(Store s, JsonObject q) {
        List<String> out = new ArrayList<>();
        for (JsonObject o : s.findAll("orders", "questionId", str(q, "id"))) {
            if ("SUCCESS".equals(str(o, "status")) && "ATTEND".equals(str(o, "orderType")) && !out.contains(str(o, "userId"))) out.add(str(o, "userId"));
        }
        return out;
    }

    private static List<JsonObject> answers(Store s, JsonObject q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : s.findAll("questionReplies", "questionId", str(q, "id"))) {
            if (!a.has("parentId")) out.add(a);
        }
        return out;
    }

    private static boolean by(List<JsonObject> rows, String userId) {
        return rows.stream().anyMatch(x -> String.valueOf(userId).equals(str(x, "userId")));
    }

    /** The author of an answer or reply: a user, or the teacher (id 0) who answered. */
    private static JsonObject author(Store s, JsonObject a) {
        if (a.has("teacherId")) {
            JsonObject t = s.find("teachers", "id", str(a, "teacherId"));
            JsonObject v = new JsonObject();
            v.addProperty("id", 0);
            v.addProperty("nickname", str(t, "teacherName"));
            v.addProperty("avatar", str(t, "image"));
            return v;
        }
        return CommunityApi.userView(s, str(a, "userId"));
    }

    /** A reply under an answer; without toUserId it replies to the answer's author. */
    private static JsonObject childView(Store s, JsonObject c, JsonObject answer) {
        JsonObject v = HomeApi.copy(c, "id", "replyContext", "createTime");
        v.add("userMap", author(s, c));
        v.add("toUserMap", num(c, "toUserId") > 0 ? CommunityApi.userView(s, str(c, "toUserId")) : author(s, answer));
        return v;
    }
}
