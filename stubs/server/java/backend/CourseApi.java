package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static backend.HomeApi.copy;
import static backend.HomeApi.str;

/**
 * Courses of seed/course.json: list (filter, sort, pages), detail with the user's buy state,
 * catalogue, comments. A course is held through a paid order ("orders" {userId, courseId, status
 * "SUCCESS"}) or an enrolment ("userCourses" {userId, courseId, orderNo, status, expireTime}),
 * both written by the orders area; members are "userMembers" {userId, endTime yyyy-MM-dd}.
 */
public class CourseApi {
    static final int PAGE_SIZE = 10;

    static void register(Backend b) {
        // CourseListEntity: {total, pageNum, list}; filters courseName, subjectIds (a subject or any
        // of its ancestors), year, courseTypeKey, teacherIds, isNotTypeKey; orderType by time or price
        b.on("api/course/getAllCourseList", r -> {
            List<JsonObject> found = new ArrayList<>();
            String name = r.p("courseName");
            List<String> subjects = ids(r.p("subjectIds"));
            List<String> teachers = ids(r.p("teacherIds"));
            for (JsonObject c : r.store.list("courses")) {
                if (!empty(name) && !str(c, "courseName").contains(name.trim())) continue;
                if (subjects != null && !inSubjects(r.store, str(c, "subjectId"), subjects)) continue;
                if (!empty(r.p("year")) && !r.p("year").equals(str(c, "year"))) continue;
                if (!empty(r.p("courseTypeKey")) && !r.p("courseTypeKey").equals(str(c, "courseTypeKey"))) continue;
                if (!empty(r.p("isNotTypeKey")) && r.p("isNotTypeKey").equals(str(c, "courseTypeKey"))) continue;
                if (teachers != null && !hasTeacher(c, teachers)) continue;
                found.add(c);
            }
            Comparator<JsonObject> byTime = Comparator.comparing(c -> str(c, "createTime"));
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(c -> c.get("realPrice").getAsDouble());
            String order = r.p("orderType") == null ? "" : r.p("orderType");
            switch (order) {
                case "createTimeAsc": found.sort(byTime); break;
                case "priceAsc": found.sort(byPrice); break;
                case "priceDesc": found.sort(byPrice.reversed()); break;
                default: found.sort(byTime.reversed()); break;
            }
            JsonArray list = new JsonArray();
            for (JsonObject c : HomeApi.page(found, r.i("currentPage", 1))) list.add(HomeApi.courseView(r.store, c));
            JsonObject e = HomeApi.pageEntity(r, list);
            e.addProperty("total", found.size());
            return Backend.ok(e);
        });

        // CourseDetailEntity.DetailEntity and .DirectoryNewCourseEntity: the course, its buy state
        // for the user, its package courses; consultationUrl, shareUrl, sealSwitch beside it
        b.on("api/course/getCourseInfoById", r -> {
            JsonObject c = r.store.find("courses", "id", r.p("courseId"));
            if (c == null) return Backend.fail("该课程不存在");
            JsonObject e = HomeApi.courseView(r.store, c);
            for (String f : new String[]{"details", "year", "subjectId"}) {
                if (c.has(f)) e.add(f, c.get(f));
            }
            boolean isPackage = "PACKAGE".equals(str(c, "courseTypeKey"));
            e.addProperty("packageX", isPackage);
            JsonArray packageCourses = new JsonArray();
            for (JsonObject pc : packageCourses(r.store, c)) {
                JsonObject item = new JsonObject();
                item.add("course", copy(pc, "id", "courseName", "courseTypeKey"));
                packageCourses.add(item);
            }
            e.add("packageCourseList", packageCourses);
            e.addProperty("courseNum", packageCourses.size());
            e.addProperty("useNum", 0);
            JsonObject user = r.user();
            JsonObject status = new JsonObject();
            boolean member = user != null && isMember(r.store, str(user, "id"));
            JsonObject record = user == null ? null : buyRecord(r.store, str(user, "id"), c.get("id").getAsInt());
            status.addProperty("free", c.get("realPrice").getAsDouble() <= 0);
            status.addProperty("buy", record != null);
            status.addProperty("member", member);
            status.addProperty("memberBut", !member && c.has("memberCourse") && c.get("memberCourse").getAsInt() == 1);
            if (record != null) status.add("record", record);
            e.add("courseBuyStatus", status);
            JsonObject reply = Backend.ok(e);
            reply.addProperty("consultationUrl", str(c, "consultationUrl"));
            reply.addProperty("shareUrl", r.backend.url + "share/course/" + c.get("id").getAsString());
            JsonObject seal = r.store.find("config", "key", "sealSwitch");
            reply.addProperty("sealSwitch", seal == null ? 1 : Integer.parseInt(str(seal, "value")));
            return reply;
        });

        // DirectoryNewCatalogEntity: the chapters with their sections; a material's address is given for
        // handouts (PDF) alone, as "url"
        b.on("api/course/getCourseCatalogByCourseId", r -> {
            JsonObject c = r.store.find("courses", "id", r.p("courseId"));
            if (c == null) return Backend.fail("该课程不存在");
            JsonArray out = new JsonArray();
            for (JsonElement ch : c.getAsJsonArray("catalogList")) {
                JsonObject chapter = catalogView(r, ch.getAsJsonObject());
                JsonElement subs = ch.getAsJsonObject().get("subCatalogList");
                if (subs != null && subs.isJsonArray()) {
                    JsonArray list = new JsonArray();
                    for (JsonElement s : subs.getAsJsonArray()) list.add(catalogView(r, s.getAsJsonObject()));
                    chapter.add("subCatalogList", list);
                }
                out.add(chapter);
            }
            return Backend.ok(out);
        });

        // FeedBackEntity: {size, list} of a course (and section when catalogId is sent), newest first
        b.on("api/comment/listComment", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject cm : r.store.findAll("comments", "courseId", r.p("courseId"))) {
                if (empty(r.p("catalogId")) || r.p("catalogId").equals(str(cm, "catalogId"))) found.add(cm);
            }
            found.sort(Comparator.comparing((JsonObject cm) -> str(cm, "createTime")).thenComparingInt(cm -> cm.get("id").getAsInt()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject cm : HomeApi.page(found, r.i("currentPage", 1))) {
                JsonObject o = copy(cm, "id", "comment", "quality", "teach", "feel", "createTime");
                JsonObject u = r.store.find("users", "id", str(cm, "userId"));
                o.addProperty("userName", u == null ? "学员" : !empty(str(u, "nickname")) ? str(u, "nickname") : mask(str(u, "mobile")));
                list.add(o);
            }
            JsonObject e = new JsonObject();
            e.addProperty("size", found.size());
            e.add("list", list);
            return Backend.ok(e);
        });
        // PublicEntity: a logged-in user rates a section of a course (scores 1 to 5) and comments
        b.on("api/comment/saveComment", r -> {
            if (r.user() == null) return Backend.fail("请先登录");
            JsonObject c = r.store.find("courses", "id", r.p("courseId"));
            if (c == null) return Backend.fail("该课程不存在");
            if (HomeApi.findCatalog(c.get("catalogList"), r.i("catalogId", 0)) == null) return Backend.fail("请选择章节后再评价");
            JsonObject cm = new JsonObject();
            cm.addProperty("userId", Integer.parseInt(r.p("userId")));
            cm.addProperty("courseId", c.get("id").getAsInt());
            cm.addProperty("catalogId", r.i("catalogId", 0));
            for (String f : new String[]{"quality", "teach", "feel"}) {
                int score = r.i(f, 0);
                if (score < 1 || score > 5) return Backend.fail("评分无效");
                cm.addProperty(f, score);
            }
            cm.addProperty("comment", r.p("comment") == null ? "" : r.p("comment"));
            cm.addProperty("createTime", now());
            r.store.add("comments", cm);
            return HomeApi.msg(Backend.ok(null), "评价成功");
        });
    }

    /** A catalogue entry; of its material's address only a handout's (PDF), as "url". */
    static JsonObject catalogView(Req r, JsonObject cat) {
        JsonObject view = copy(cat, "id", "catalogName", "materialId", "materialTypeKey", "questionIds");
        if ("PDF".equals(str(cat, "materialTypeKey")) && cat.has("file")) view.addProperty("url", r.backend.fileUrl(str(cat, "file")));
        return view;
    }

    /** The courses of a package, or none. */
    static List<JsonObject> packageCourses(Store store, JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        if (c.has("packageCourseIds")) {
            for (JsonElement id : c.getAsJsonArray("packageCourseIds")) {
                JsonObject pc = store.find("courses", "id", id.getAsInt());
                if (pc != null) out.add(pc);
            }
        }
        return out;
    }

    /**
     * The user's buy record of a course {id, orderNo, status} (status 1: may learn), from an
     * enrolment or a paid order; null when neither exists.
     */
    public static JsonObject buyRecord(Store store, String userId, int courseId) {
        for (JsonObject h : store.findAll("userCourses", "userId", userId)) {
            if (h.get("courseId").getAsInt() == courseId) {
                JsonObject rec = new JsonObject();
                rec.add("id", h.get("id"));
                rec.addProperty("orderNo", str(h, "orderNo"));
                rec.addProperty("status", h.has("status") ? h.get("status").getAsInt() : 1);
                return rec;
            }
        }
        for (JsonObject o : store.findAll("orders", "userId", userId)) {
            if (String.valueOf(courseId).equals(str(o, "courseId")) && "SUCCESS".equals(str(o, "status"))) {
                JsonObject rec = new JsonObject();
                rec.add("id", o.get("id"));
                rec.addProperty("orderNo", str(o, "orderNo"));
                rec.addProperty("status", 1);
                return rec;
            }
        }
        return null;
    }

    /** True when the user's enrolment in the course has an expireTime (epoch ms) that has passed. */
    static boolean expired(Store store, String userId, int courseId) {
        for (JsonObject h : store.findAll("userCourses", "userId", userId)) {
            if (h.get("courseId").getAsInt() == courseId && h.has("expireTime")) {
                return h.get("expireTime").getAsLong() < System.currentTimeMillis();
            }
        }
        return false;
    }

    static boolean isMember(Store store, String userId) {
        for (JsonObject m : store.findAll("userMembers", "userId", userId)) {
            if (str(m, "endTime") != null && str(m, "endTime").compareTo(LocalDate.now().toString()) >= 0) return true;
        }
        return false;
    }

    private static boolean inSubjects(Store store, String subjectId, List<String> wanted) {
        for (String id = subjectId; id != null && !"0".equals(id); ) {
            if (wanted.contains(id)) return true;
            JsonObject s = store.find("subjects", "id", id);
            id = s == null ? null : str(s, "parentId");
        }
        return false;
    }

    private static boolean hasTeacher(JsonObject c, List<String> teachers) {
        if (c.has("teacherIds")) {
            for (JsonElement id : c.getAsJsonArray("teacherIds")) {
                if (teachers.contains(id.getAsString())) return true;
            }
        }
        return false;
    }

    static List<String> ids(String csv) {
        if (empty(csv)) return null;
        List<String> out = new ArrayList<>();
        for (String s : Arrays.asList(csv.split(","))) {
            if (!s.trim().isEmpty()) out.add(s.trim());
        }
        return out;
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static String mask(String mobile) {
        return mobile == null || mobile.length() < 7 ? "学员" : mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }
}
