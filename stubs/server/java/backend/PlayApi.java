package backend;

import com.google.gson.JsonObject;

import java.util.UUID;

import static backend.HomeApi.str;

/**
 * Playing a section: checkPlay tells whether the user may play it and hands out a play sign
 * ("playSigns" {sign, userId, courseId, catalogId, buyCourseId}); loadPlayData turns a sign into
 * the section's material, checking the purchase again. Play records are "playRecords" {userId,
 * courseId, buyCourseId, catalogId, studyTime (s), materialTypeKey, finish "0"/"1", updateTime}.
 */
public class PlayApi {

    static void register(Backend b) {
        // PlayInfoEntity: {play, audition, needBuy (0 may play, 1 not bought, 2 bought but expired), sign}
        b.on("api/play/checkPlay", r -> {
            JsonObject user = r.user();
            if (user == null) return Backend.fail("请先登录");
            JsonObject course = r.store.find("courses", "id", r.p("courseId"));
            JsonObject catalog = course == null ? null : HomeApi.findCatalog(course.get("catalogList"), r.i("catalogId", 0));
            if (catalog == null) return Backend.fail("没有有效的课程!");
            if (catalog.get("materialId").getAsInt() <= 0) return Backend.fail("该小节没有上传内容!");
            JsonObject buyCourse = buyCourse(r.store, course, r.p("buyCourseId"));
            String userId = str(user, "id");
            boolean audition = catalog.has("audition") && catalog.get("audition").getAsBoolean();
            int needBuy = mayPlay(r.store, userId, course, buyCourse) || audition ? 0
                    : CourseApi.expired(r.store, userId, buyCourse.get("id").getAsInt()) ? 2 : 1;
            boolean play = previousDone(r.store, userId, buyCourse, r.i("prevCatalogId", 0));
            JsonObject e = new JsonObject();
            e.addProperty("play", play);
            e.addProperty("audition", audition);
            e.addProperty("needBuy", needBuy);
            String message = "成功";
            if (needBuy == 0 && (play || audition)) {
                JsonObject sign = new JsonObject();
                sign.addProperty("sign", UUID.randomUUID().toString());
                sign.addProperty("userId", Integer.parseInt(userId));
                sign.addProperty("courseId", course.get("id").getAsInt());
                sign.addProperty("catalogId", catalog.get("id").getAsInt());
                sign.addProperty("buyCourseId", buyCourse.get("id").getAsInt());
                r.store.add("playSigns", sign);
                e.addProperty("sign", str(sign, "sign"));
            } else if (needBuy == 1) {
                message = "您还未购买该课程";
            } else if (needBuy == 2) {
                message = "此课程观看有效期已到，请重新购买再次学习！";
            } else {
                message = "请先完成上一节的学习";
            }
            return HomeApi.msg(Backend.ok(e), message);
        });

        // PlayCodeInfoEntity: {id, courseId, catalogName, materialTypeKey, studyNum, material{playUrl,
        // studentCode, articleContext, createTime}} and domainName
        b.on("api/play/loadPlayData", r -> {
            JsonObject sign = r.p("palySign") == null ? null : r.store.find("playSigns", "sign", r.p("palySign"));
            if (sign == null) return Backend.fail("播放凭证无效,请重新选择章节");
            JsonObject course = r.store.find("courses", "id", str(sign, "courseId"));
            JsonObject buyCourse = r.store.find("courses", "id", str(sign, "buyCourseId"));
            JsonObject catalog = course == null ? null : HomeApi.findCatalog(course.get("catalogList"), sign.get("catalogId").getAsInt());
            if (catalog == null || buyCourse == null) return Backend.fail("没有有效的课程!");
            boolean audition = catalog.has("audition") && catalog.get("audition").getAsBoolean();
            if (!audition && !mayPlay(r.store, str(sign, "userId"), course, buyCourse)) return Backend.fail("您还未购买该课程");
            JsonObject material = new JsonObject();
            if (catalog.has("file")) material.addProperty("playUrl", "files/" + str(catalog, "file"));
            for (String f : new String[]{"studentCode", "articleContext", "createTime"}) {
                if (catalog.has(f)) material.add(f, catalog.get(f));
            }
            JsonObject e = new JsonObject();
            e.add("id", catalog.get("id"));
            e.add("courseId", course.get("id"));
            e.add("catalogName", catalog.get("catalogName"));
            e.add("materialTypeKey", catalog.get("materialTypeKey"));
            e.addProperty("studyNum", r.store.findAll("playRecords", "catalogId", str(catalog, "id")).size());
            e.add("material", material);
            JsonObject reply = Backend.ok(e);
            reply.addProperty("domainName", "leyikao");
            return reply;
        });

        // PublicEntity: keeps the latest position (s) of the user in a section; finished stays finished.
        // Course id 0 (a plain course's switch sends no package id): the course holding the section.
        b.on("api/play/record/savePlayRecordFlow", r -> {
            JsonObject user = r.user();
            if (user == null) return Backend.fail("请先登录");
            JsonObject course = r.store.find("courses", "id", r.p("courseId"));
            if (course == null && r.i("courseId", -1) == 0) {
                for (JsonObject c : r.store.list("courses")) {
                    if (HomeApi.findCatalog(c.get("catalogList"), r.i("catalogId", 0)) != null) {
                        course = c;
                        break;
                    }
                }
            }
            if (course == null || HomeApi.findCatalog(course.get("catalogList"), r.i("catalogId", 0)) == null) {
                return Backend.fail("没有有效的课程!");
            }
            int buyCourseId = r.i("buyCourseId", course.get("id").getAsInt());
            synchronized (PlayApi.class) {
                JsonObject rec = null;
                for (JsonObject o : r.store.findAll("playRecords", "userId", str(user, "id"))) {
                    if (o.get("catalogId").getAsInt() == r.i("catalogId", 0) && o.get("buyCourseId").getAsInt() == buyCourseId) rec = o;
                }
                if (rec == null) {
                    rec = new JsonObject();
                    rec.addProperty("userId", Integer.parseInt(str(user, "id")));
                    rec.addProperty("buyCourseId", buyCourseId);
                    rec.addProperty("catalogId", r.i("catalogId", 0));
                    rec.addProperty("finish", "0");
                    r.store.add("playRecords", rec);
                }
                rec.addProperty("courseId", course.get("id").getAsInt());
                rec.addProperty("studyTime", String.valueOf(Math.max(0, r.i("duration", 0))));
                rec.addProperty("materialTypeKey", r.p("materialTypeKey"));
                if ("1".equals(r.p("finish"))) rec.addProperty("finish", "1");
                rec.addProperty("source", r.p("source"));
                rec.addProperty("updateTime", CourseApi.now());
            }
            return Backend.ok(null);
        });
    }

    /** The course the user bought the section through: the sent one when it is the course or its package. */
    static JsonObject buyCourse(Store store, JsonObject course, String buyCourseId) {
        JsonObject buy = store.find("courses", "id", buyCourseId);
        if (buy == null || buy == course) return course;
        for (JsonObject pc : CourseApi.packageCourses(store, buy)) {
            if (pc == course) return buy;
        }
        return course;
    }

    /** A free course, or one the user holds (directly or through the package), not expired. */
    static boolean mayPlay(Store store, String userId, JsonObject course, JsonObject buyCourse) {
        for (JsonObject c : new JsonObject[]{buyCourse, course}) {
            int id = c.get("id").getAsInt();
            if (c.get("realPrice").getAsDouble() <= 0) return true;
            JsonObject record = CourseApi.buyRecord(store, userId, id);
            if (record != null && record.get("status").getAsInt() == 1 && !CourseApi.expired(store, userId, id)) return true;
        }
        return false;
    }

    /** In a course learnt in order, the previous section must have been finished. */
    static boolean previousDone(Store store, String userId, JsonObject buyCourse, int prevCatalogId) {
        if (prevCatalogId == 0 || !buyCourse.has("orderStudy") || buyCourse.get("orderStudy").getAsInt() != 1) return true;
        for (JsonObject o : store.findAll("playRecords", "userId", userId)) {
            if (o.get("catalogId").getAsInt() == prevCatalogId && "1".equals(str(o, "finish"))) return true;
        }
        return false;
    }
}
