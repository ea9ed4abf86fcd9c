/*
 * Serves the community routes from the shared Store's collections: class lists and joining, class
 * detail, topic lists, topic detail, replies, likes and reports. Each route is registered on the
 * Backend and reads or writes the "classes", "classMembers", "topics", "topicReplies",
 * "topicLikes" and "topicReports" lists. Membership is decided only by a "classMembers" row;
 * joining a type-1 class with a courseId above zero also needs HomeApi.holds to report the course
 * as held. Reply and like counts are not stored: they are counted from "topicReplies" and
 * "topicLikes" on every request. Lists are paged with OrderApi.page and pageOf, with currentPage
 * defaulting to 1. A like request toggles the like, and reading a topic raises lookNum on the
 * topic object it finds.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.OrderApi.dbl;
import static backend.OrderApi.empty;
import static backend.OrderApi.now;
import static backend.OrderApi.num;
import static backend.OrderApi.page;
import static backend.OrderApi.pageOf;
import static backend.OrderApi.str;

/**
 * Classes and topics of seed/community.json: "classes" {id, name, summary, image, courseId,
 * classesType (1 joined through its course, 2 open), status (1 open, 0 closed), managers},
 * "classMembers" {classId, userId}, "topics" {id, classesId, userId, title, content, topicImages,
 * lookPermission (1 guests too), lookNum, shareNum}, "topicReplies" {id, topicId, userId, content,
 * targetId, rootId (0 for a comment)}, "topicLikes", "topicReports". A course class is joined once
 * the user holds its course ("userCourses" of the orders area).
 */
public class CommunityApi {

    static void register(Backend b) {
        // ClassAllEntity: classes whose name contains className; past the last page entity is absent
        b.on("api/classes/getClassesList", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : r.store.list("classes")) {
                if (empty(r.p("className")) || str(c, "name").contains(r.p("className").trim())) found.add(c);
            }
            return classPage(r, found);
        });
        b.on("api/classes/personal/getMyClass", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : r.store.list("classes")) {
                if (member(r.store, r.p("userId"), c)) found.add(c);
            }
            return classPage(r, found);
        });
        // AddClassEntity: entity.status is the class's state when a join is refused
        b.on("api/classes/joinClasses", r -> {
            JsonObject u = r.user();
            JsonObject c = r.store.find("classes", "id", r.p("classId"));
            if (u == null) return Backend.fail("请先登录");
            if (c == null) return Backend.fail("该班级不存在");
            if (num(c, "status") != 1) return status(Backend.fail("该班级已停班"), 0);
            if (member(r.store, str(u, "id"), c)) return status(Backend.fail("您已加入该班级"), 1);
            if (num(c, "classesType") == 1 && num(c, "courseId") > 0 && !HomeApi.holds(r.store, str(u, "id"), num(c, "courseId"))) {
                return status(Backend.fail("请先报名班级课程后再加入班级"), 1);
            }
            JsonObject m = new JsonObject();
            m.add("classId", c.get("id"));
            m.add("userId", u.get("id"));
            m.addProperty("createTime", now());
            r.store.add("classMembers", m);
            return status(OrderApi.msg(Backend.ok(null), "加入成功"), 1);
        });
        // ClassDetailEntity: the class, whether the user joined, share address, up to two managers
        b.on("api/classes/info", r -> {
            JsonObject c = r.store.find("classes", "id", r.p("classId"));
            if (c == null) return Backend.fail("该班级不存在");
            JsonObject e = new JsonObject();
            e.add("classes", classView(r.store, c));
            e.addProperty("joined", member(r.store, r.p("userId"), c));
            e.addProperty("shareUrl", r.backend.url + "share/class/" + str(c, "id"));
            JsonArray members = new JsonArray();
            if (c.has("managers")) {
                for (int i = 0; i < Math.min(2, c.getAsJsonArray("managers").size()); i++) {
                    JsonObject m = new JsonObject();
                    m.add("member", c.getAsJsonArray("managers").get(i));
                    members.add(m);
                }
            }
            e.add("memberList", members);
            return Backend.ok(e);
        });
        // ClassTopicListEntity: a class's topics, newest first
        b.on("api/topic/findClassesTopicList", r -> topicPage(r, r.store.findAll("topics", "classesId", r.p("classId"))));
        // the hot topics: most liked and commented first
        b.on("api/topic/findAllTopicList", r -> {
            List<JsonObject> all = new ArrayList<>(r.store.list("topics"));
            all.sort(Comparator.comparingInt((JsonObject t) -> likes(r.store, t) + replies(r.store, t, 0)).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject t : page(all, r.i("currentPage", 1))) list.add(topicRow(r.store, t));
            return Backend.ok(pageOf(list, all.size()));
        });
        // which 1: published, 2: commented, 3: liked by the user
        b.on("api/topic/myTopicList", r -> {
            String userId = r.p("userId");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : r.store.list("topics")) {
                boolean mine;
                switch (r.p("which") == null ? "1" : r.p("which")) {
                    case "2": mine = r.store.findAll("topicReplies", "topicId", str(t, "id")).stream().anyMatch(x -> String.valueOf(userId).equals(str(x, "userId"))); break;
                    case "3": mine = liked(r.store, t, userId); break;
                    default: mine = String.valueOf(userId).equals(str(t, "userId"));
                }
                if (mine) found.add(t);
            }
            return topicPage(r, found);
        });
        b.on("api/topic/saveClassesTopic", r -> {
            JsonObject u = r.user();
            JsonObject c = r.store.find("classes", "id", r.p("classesId"));
            if (u == null) return Backend.fail("请先登录");
            if (c == null) return Backend.fail("该班级不存在");
            if (num(c, "status") != 1) return Backend.fail("该班级已停班");
            if (!member(r.store, str(u, "id"), c)) return Backend.fail("加入班级后才能发表话题");
            if (empty(r.p("title"))) return Backend.fail("请输入话题标题");
            if (empty(r.p("content"))) return Backend.fail("请输入话题内容");
            JsonObject t = new JsonObject();
            t.add("classesId", c.get("id"));
            t.add("userId", u.get("id"));
            for (String f : new String[]{"title", "content", "classify", "replyPermission"}) t.addProperty(f, r.p(f));
            t.addProperty("topicImages", r.p("topicImages") == null ? "" : r.p("topicImages"));
            t.addProperty("lookPermission", r.i("lookPermission", 1));
            t.addProperty("createTime", now());
            t.addProperty("lookNum", 0);
            t.addProperty("shareNum", 0);
            r.store.add("topics", t);
            return OrderApi.msg(Backend.ok(null), "发表成功");
        });
        // TopicEntity: the topic (counts as strings), its class and author; reading counts a view
        b.on("api/topic/topicInfo", r -> {
            JsonObject t = r.store.find("topics", "id", r.p("topicId"));
            if (t == null) return Backend.fail("该话题不存在");
            if (num(t, "lookPermission") != 1 && r.user() == null) return Backend.fail("该话题需要登陆后浏览");
            t.addProperty("lookNum", num(t, "lookNum") + 1);
            JsonObject v = HomeApi.copy(t, "id", "title", "content", "topicImages", "createTime", "lookNum");
            v.addProperty("replyNum", String.valueOf(replies(r.store, t, -1)));
            v.addProperty("likeNum", String.valueOf(likes(r.store, t)));
            v.addProperty("shareNum", String.valueOf(num(t, "shareNum")));
            v.add("createUser", userView(r.store, str(t, "userId")));
            JsonObject c = r.store.find("classes", "id", str(t, "classesId"));
            JsonObject cv = HomeApi.copy(c, "id", "name");
            JsonObject img = HomeApi.imageMap(str(c, "image"));
            img.getAsJsonObject("mobileUrlMap").addProperty("small", str(c, "image") == null ? "" : str(c, "image"));
            cv.add("imageMap", img);
            v.add("classes", cv);
            JsonObject e = new JsonObject();
            e.add("topic", v);
            e.addProperty("shareUrl", r.backend.url + "share/topic/" + str(t, "id"));
            return Backend.ok(e);
        });
        // TopicDetailsEntity (no rootId): comments with their first two replies; AllCommentEntity
        // (rootId): the replies under that comment
        b.on("api/topic/reply/getTopicReplyList", r -> {
            String root = empty(r.p("rootId")) ? "0" : r.p("rootId");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject x : r.store.findAll("topicReplies", "topicId", r.p("topicId"))) {
                if (root.equals(str(x, "rootId"))) found.add(x);
            }
            JsonArray list = new JsonArray();
            for (JsonObject x : page(found, r.i("currentPage", 1))) {
                JsonObject v = replyView(r.store, x);
                if ("0".equals(root)) {
                    List<JsonObject> children = r.store.findAll("topicReplies", "rootId", str(x, "id"));
                    JsonArray first = new JsonArray();
                    for (JsonObject c : children.subList(0, Math.min(2, children.size()))) first.add(replyView(r.store, c));
                    v.add("replyList", first);
                    v.addProperty("replyNum", children.size());
                }
                list.add(v);
            }
            return Backend.ok(pageOf(list, found.size()));
        });
        b.on("api/topic/reply/saveTopicReply", r -> {
            JsonObject u = r.user();
            JsonObject t = r.store.find("topics", "id", r.p("topicId"));
            if (u == null) return Backend.fail("请先登录");
            if (t == null) return Backend.fail("该话题不存在");
            if (empty(r.p("content"))) return Backend.fail("评论内容不能为空");
            JsonObject x = new JsonObject();
            x.add("topicId", t.get("id"));
            x.add("userId", u.get("id"));
            x.addProperty("content", r.p("content").trim());
            x.addProperty("targetId", r.i("targetId", 0));
            x.addProperty("rootId", r.i("rootId", 0));
            x.addProperty("createTime", now());
            r.store.add("topicReplies", x);
            return OrderApi.msg(Backend.ok(null), "评论成功");
        });
        // LikeTopicEntity: a like toggles
        b.on("api/topic/likeTopic", r -> {
            JsonObject u = r.user();
            JsonObject t = r.store.find("topics", "id", r.p("topicId"));
            if (u == null) return Backend.fail("请先登录");
            if (t == null) return Backend.fail("该话题不存在");
            boolean flag = !liked(r.store, t, str(u, "id"));
            if (flag) {
                JsonObject l = new JsonObject();
                l.add("topicId", t.get("id"));
                l.add("userId", u.get("id"));
                r.store.add("topicLikes", l);
            } else {
                for (JsonObject l : r.store.findAll("topicLikes", "topicId", str(t, "id"))) {
                    if (str(u, "id").equals(str(l, "userId"))) r.store.remove("topicLikes", l);
                }
            }
            JsonObject e = new JsonObject();
            e.addProperty("likeFlag", flag);
            e.addProperty("likeNum", likes(r.store, t));
            return OrderApi.msg(Backend.ok(e), flag ? "点赞成功" : "已取消点赞");
        });
        b.on("api/topic/saveReportTopic", r -> {
            JsonObject u = r.user();
            JsonObject t = r.store.find("topics", "id", r.p("topicId"));
            if (u == null) return Backend.fail("请先登录");
            if (t == null) return Backend.fail("该话题不存在");
            JsonObject x = new JsonObject();
            x.add("topicId", t.get("id"));
            x.add("userId", u.get("id"));
            x.addProperty("type", r.p("type"));
            x.addProperty("content", r.p("content"));
            x.addProperty("createTime", now());
            r.store.add("topicReports", x);
            return OrderApi.msg(Backend.ok(null), "举报成功,我们会尽快处理");
        });
    }

    static boolean member(Store s, String userId, JsonObject c) {
        for (JsonObject m : s.findAll("classMembers", "classId", str(c, "id"))) {
            if (String.valueOf(userId).equals(str(m, "userId"))) return true;
        }
        return false;
    }

    private static JsonObject status(JsonObject reply, int status) {
        JsonObject e = new JsonObject();
        e.addProperty("status", status);
        reply.add("entity", e);
        return reply;
    }

    private static JsonObject classView(Store s, JsonObject c) {
        JsonObject v = HomeApi.copy(c, "id", "name", "summary", "courseId", "classesType", "status");
        JsonObject course = num(c, "courseId") > 0 ? s.find("courses", "id", num(c, "courseId")) : null;
        v.addProperty("free", course == null || dbl(course, "realPrice") <= 0);
        v.addProperty("imageUrl", str(c, "image"));
        v.addProperty("studentCount", s.findAll("classMembers", "classId", str(c, "id")).size());
        v.addProperty("topicCount", s.findAll("topics", "classesId", str(c, "id")).size());
        return v;
    }

    private static JsonObject classPage(Req r, List<JsonObject> found) {
        int p = r.i("currentPage", 1);
        List<JsonObject> rows = page(found, p);
        if (rows.isEmpty() && p > 1) return Backend.ok(null);
        JsonArray list = new JsonArray();
        for (JsonObject c : rows) list.add(classView(r.store, c));
        return Backend.ok(pageOf(list, found.size()));
    }

    private static JsonObject topicPage(Req r, List<JsonObject> found) {
        List<JsonObject> all = new ArrayList<>(found);
        all.sort(Comparator.comparing((JsonObject t) -> str(t, "createTime")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject t : page(all, r.i("currentPage", 1))) list.add(topicRow(r.store, t));
        return Backend.ok(pageOf(list, all.size()));
    }

    private static JsonObject topicRow(Store s, JsonObject t) {
        JsonObject v = HomeApi.copy(t, "id", "title", "content", "topicImages", "createTime", "lookPermission", "classesId");
        v.addProperty("replyNum", replies(s, t, -1));
        v.addProperty("likeNum", likes(s, t));
        JsonObject c = s.find("classes", "id", str(t, "classesId"));
        v.addProperty("className", str(c, "name"));
        v.addProperty("classImage", str(c, "image"));
        v.add("createUser", userView(s, str(t, "userId")));
        return v;
    }

    /** Comments (root 0), or every comment and reply (root -1). */
    private static int replies(Store s, JsonObject t, int root) {
        int n = 0;
        for (JsonObject x : s.findAll("topicReplies", "topicId", str(t, "id"))) {
            if (root < 0 || num(x, "rootId") == root) n++;
        }
        return n;
    }

    private static int likes(Store s, JsonObject t) {
        return s.findAll("topicLikes", "topicId", str(t, "id")).size();
    }

    private static boolean liked(Store s, JsonObject t, String userId) {
        for (JsonObject l : s.findAll("topicLikes", "topicId", str(t, "id"))) {
            if (String.valueOf(userId).equals(str(l, "userId"))) return true;
        }
        return false;
    }

    private static JsonObject replyView(Store s, JsonObject x) {
        JsonObject v = HomeApi.copy(x, "id", "content", "createTime");
        v.add("user", userView(s, str(x, "userId")));
        if (num(x, "rootId") != 0 && num(x, "targetId") != num(x, "rootId")) {
            JsonObject target = s.find("topicReplies", "id", str(x, "targetId"));
            if (target != null) v.add("targetUser", userView(s, str(target, "userId")));
        }
        return v;
    }

    /** {id, nickname, avatar, mobile, email} of a store user; the nickname falls back to the mobile. */
    static JsonObject userView(Store s, String userId) {
        JsonObject u = s.find("users", "id", userId);
        JsonObject v = HomeApi.copy(u, "id", "mobile", "email", "avatar");
        v.addProperty("nickname", u == null ? "" : empty(str(u, "nickname")) ? str(u, "mobile") : str(u, "nickname"));
        return v;
    }
}
