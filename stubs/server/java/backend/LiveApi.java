package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static backend.HomeApi.copy;
import static backend.HomeApi.str;

/**
 * Live courses (the "courses" of type LIVE: list, detail, catalogue) and the open lives of a day
 * ("openLives", reserved in "openBespeaks" {userId, openId}). playStatus/livePlayState: 1 live now,
 * 2 not started, 3 ended. replay, as the screens read it: a lesson's 1 = has a replay; an open
 * live's 1 = none.
 */
public class LiveApi {

    static void register(Backend b) {
        // LiveCourseListEntity: orderType 1 time desc, 2 time asc, 3 price desc, 4 price asc
        b.on("api/course/liveCourseList", r -> {
            List<JsonObject> lives = new ArrayList<>();
            String name = r.p("courseName");
            List<String> subjects = r.p("subjectIds") == null || r.p("subjectIds").isEmpty() ? null : Arrays.asList(r.p("subjectIds").split(","));
            for (JsonObject c : r.store.findAll("courses", "courseTypeKey", "LIVE")) {
                if (name != null && !name.isEmpty() && !str(c, "courseName").contains(name)) continue;
                if (subjects != null && !subjects.contains(str(c, "subjectId"))) continue;
                lives.add(c);
            }
            Comparator<JsonObject> byTime = Comparator.comparing(c -> String.valueOf(str(c, "liveBeginTime")));
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(c -> c.get("realPrice").getAsDouble());
            switch (r.i("orderType", 0)) {
                case 1: lives.sort(byTime.reversed()); break;
                case 2: lives.sort(byTime); break;
                case 3: lives.sort(byPrice.reversed()); break;
                case 4: lives.sort(byPrice); break;
                default: break;
            }
            JsonArray list = new JsonArray();
            for (JsonObject c : HomeApi.page(lives, r.i("currentPage", 1))) {
                JsonObject o = HomeApi.courseView(r.store, c);
                o.add("liveBeginTime", c.get("liveBeginTime"));
                o.add("liveEndTime", c.get("liveEndTime"));
                list.add(o);
            }
            return Backend.ok(HomeApi.pageEntity(r, list));
        });
        // LiveCourseDetailEntity: the course, whether it is free and held by the user, its teachers
        b.on("api/course/liveInfo", r -> {
            JsonObject c = live(r);
            if (c == null) return Backend.fail("该直播课程不存在");
            JsonObject e = HomeApi.courseView(r.store, c);
            for (String f : new String[]{"details", "liveBeginTime", "liveEndTime"}) {
                if (c.has(f)) e.add(f, c.get(f));
            }
            e.addProperty("free", c.get("realPrice").getAsDouble() == 0);
            e.addProperty("buy", HomeApi.holds(r.store, r.p("userId"), c.get("id").getAsInt()));
            JsonArray teachers = new JsonArray();
            for (JsonElement t : HomeApi.teachers(r.store, c)) {
                JsonObject v = t.getAsJsonObject().deepCopy();
                v.addProperty("userNum", HomeApi.buyCount(r.store, c));
                v.addProperty("questionNum", r.store.findAll("questions", "teacherId", str(v, "id")).size());
                teachers.add(v);
            }
            e.add("teacherList", teachers);
            JsonObject reply = Backend.ok(e);
            reply.addProperty("consultationUrl", str(c, "consultationUrl"));
            reply.addProperty("shareUrl", r.backend.url + "share/course/" + c.get("id").getAsString());
            return reply;
        });
        // LiveCourseDetailCatalogEntity: chapters, each with its lessons (none: the chapter is a lesson)
        b.on("api/course/loadLiveCatalog", r -> {
            JsonObject c = live(r);
            if (c == null) return Backend.fail("该直播课程不存在");
            JsonArray out = new JsonArray();
            for (JsonElement ch : c.getAsJsonArray("catalogList")) {
                JsonObject chapter = lesson(c, ch.getAsJsonObject());
                JsonElement subs = ch.getAsJsonObject().get("subCatalogList");
                if (subs != null && subs.isJsonArray() && subs.getAsJsonArray().size() > 0) {
                    JsonArray kids = new JsonArray();
                    for (JsonElement s : subs.getAsJsonArray()) kids.add(lesson(c, s.getAsJsonObject()));
                    chapter.add("childCourseCatalogList", kids);
                }
                out.add(chapter);
            }
            return Backend.ok(out);
        });

        // FreeLiveEntity: the open lives of one day (year, month, date), earliest first
        b.on("api/openCourse/queryOpenList", r -> {
            String day = String.format("%04d-%02d-%02d", r.i("year", 0), r.i("month", 0), r.i("date", 0));
            List<JsonObject> lives = new ArrayList<>();
            for (JsonObject o : r.store.list("openLives")) {
                if (str(o, "openTime").startsWith(day)) lives.add(o);
            }
            lives.sort(Comparator.comparing(o -> str(o, "openTime")));
            JsonArray list = new JsonArray();
            for (JsonObject o : HomeApi.page(lives, r.i("currentPage", 1))) list.add(openLiveView(r.store, o, r.p("userId")));
            return Backend.ok(HomeApi.pageEntity(r, list));
        });
        // PublicEntity: reserves a not yet started open live for the user
        b.on("api/openCourse/bespeakOpen", r -> {
            if (r.user() == null) return Backend.fail("请先登录");
            JsonObject o = r.store.find("openLives", "id", r.p("openId"));
            if (o == null) return Backend.fail("该直播不存在");
            if (o.get("playStatus").getAsInt() != 2) return Backend.fail("该直播不能预约");
            synchronized (LiveApi.class) {
                if (reserved(r.store, r.p("userId"), o)) return Backend.fail("您已预约过该直播");
                JsonObject bk = new JsonObject();
                bk.addProperty("userId", Integer.parseInt(r.p("userId")));
                bk.addProperty("openId", o.get("id").getAsInt());
                r.store.add("openBespeaks", bk);
            }
            return HomeApi.msg(Backend.ok(null), "预约成功");
        });
    }

    private static JsonObject live(Req r) {
        JsonObject c = r.store.find("courses", "id", r.p("courseId"));
        return c != null && "LIVE".equals(str(c, "courseTypeKey")) ? c : null;
    }

    /** A catalogue entry as a live lesson: times, state, replay and its material (null for none). */
    private static JsonObject lesson(JsonObject course, JsonObject cat) {
        JsonObject o = copy(cat, "id", "catalogName", "lessonStartTime", "lessonEndTime", "livePlayState", "replay");
        o.add("courseId", course.get("id"));
        if (cat.has("materialTypeKey") && !cat.get("materialTypeKey").isJsonNull()) {
            JsonObject m = new JsonObject();
            m.add("materialTypeKey", cat.get("materialTypeKey"));
            o.add("material", m);
        }
        return o;
    }

    static boolean reserved(Store store, String userId, JsonObject open) {
        for (JsonObject bk : store.findAll("openBespeaks", "userId", userId)) {
            if (bk.get("openId").getAsInt() == open.get("id").getAsInt()) return true;
        }
        return false;
    }

    static JsonObject openLiveView(Store store, JsonObject o, String userId) {
        JsonObject v = copy(o, "id", "courseName", "openTime", "endTime", "playStatus", "replay", "studentCode");
        v.addProperty("bespeakNum", store.findAll("openBespeaks", "openId", o.get("id").getAsInt()).size());
        v.addProperty("reservation", userId != null && reserved(store, userId, o));
        v.add("imageMap", HomeApi.imageMap(str(o, "image")));
        JsonObject t = new JsonObject();
        t.addProperty("teacherName", str(o, "teacherName"));
        t.add("imageMap", HomeApi.imageMap(str(o, "teacherImage")));
        v.add("teacher", t);
        return v;
    }
}
