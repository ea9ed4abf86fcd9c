package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Home page (banners, headlines, course sections), news, daily check-in, my courses,
 * recommendations and play history. Courses are the "courses" of seed/course.json; the courses a
 * user holds are "userCourses" {userId, courseId, orderNo}; play records are "playRecords".
 */
public class HomeApi {
    static final int PAGE_SIZE = 10;
    static final String[] SECTIONS = {"choiceCourseList", "hotCourseList", "ilcCourseList", "irpCourseList"};

    static void register(Backend b) {
        // ChooseBannerEntity: entity = [{courseId, redirectType, pageUrl, imageMap{url}}] by sort
        b.on("api/advert/advertList", r -> {
            JsonArray out = new JsonArray();
            List<JsonObject> banners = new ArrayList<>(r.store.list("banners"));
            banners.sort(Comparator.comparingInt(o -> o.get("sort").getAsInt()));
            for (JsonObject a : banners) {
                JsonObject o = copy(a, "courseId", "redirectType", "pageUrl");
                JsonObject im = new JsonObject();
                im.addProperty("url", str(a, "image"));
                o.add("imageMap", im);
                out.add(o);
            }
            return Backend.ok(out);
        });
        // StudyNewMajorEntity: entity.articleList = the headline articles, newest first
        b.on("api/index/indexDataOne", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : articles(r.store, 0)) {
                if (a.has("headline") && a.get("headline").getAsBoolean()) {
                    list.add(wrap(copy(a, "id", "title")));
                }
            }
            JsonObject e = new JsonObject();
            e.add("articleList", list);
            return Backend.ok(e);
        });
        // StudyNewEntity: the four home sections, each [{dataTypeMap: course}]
        b.on("api/index/indexDataTwo", r -> {
            JsonObject e = new JsonObject();
            for (String key : SECTIONS) {
                JsonArray list = new JsonArray();
                JsonObject section = r.store.find("homeSections", "key", key);
                if (section != null) {
                    for (JsonElement id : section.getAsJsonArray("courseIds")) {
                        JsonObject c = r.store.find("courses", "id", id.getAsInt());
                        if (c != null) list.add(wrap(courseView(r.store, c)));
                    }
                }
                e.add(key, list);
            }
            return Backend.ok(e);
        });
        // StudyNewFreeLiveEntity: the open lives not yet ended
        b.on("api/index/queryOpenCourseList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : r.store.list("openLives")) {
                if (o.get("playStatus").getAsInt() != 3) out.add(LiveApi.openLiveView(r.store, o, r.p("userId")));
            }
            return Backend.ok(out);
        });

        // InformationTypeListEntity: entity = [{id, typeName}]
        b.on("api/article/findArticleTypeList", r -> Backend.ok(r.store.list("articleTypes")));
        // InformationDataListEntity: entity = {total: number of pages, list}; typeId 0 = every type
        b.on("api/article/findArticleList", r -> {
            List<JsonObject> all = articles(r.store, r.i("typeId", 0));
            JsonArray list = new JsonArray();
            for (JsonObject a : page(all, r.i("currentPage", 1))) {
                JsonObject o = copy(a, "id", "title", "createTime", "clickNum", "keyWord");
                o.add("imageMap", imageMap(str(a, "image")));
                list.add(o);
            }
            JsonObject e = new JsonObject();
            e.addProperty("total", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            e.add("list", list);
            return Backend.ok(e);
        });
        // InformationListEntity: one article (its reads counted) with up to 3 others of its type
        b.on("api/article/findArticleInfo", r -> {
            JsonObject a = r.store.find("articles", "id", r.p("articleId"));
            if (a == null) return Backend.fail("该资讯不存在");
            a.addProperty("clickNum", a.get("clickNum").getAsInt() + 1);
            JsonObject e = copy(a, "title", "createTime", "clickNum", "briefIntroduction");
            e.add("imageMap", imageMap(str(a, "image")));
            JsonObject ctx = new JsonObject();
            ctx.addProperty("context", str(a, "context"));
            e.add("articleContext", ctx);
            JsonArray rec = new JsonArray();
            for (JsonObject o : articles(r.store, a.get("typeId").getAsInt())) {
                if (rec.size() < 3 && o != a) {
                    JsonObject x = copy(o, "id", "title", "createTime", "clickNum");
                    x.add("imageMap", imageMap(str(o, "image")));
                    rec.add(x);
                }
            }
            e.add("recommendList", rec);
            JsonObject reply = Backend.ok(e);
            reply.addProperty("shareUrl", r.backend.url + "share/article/" + a.get("id").getAsString());
            return reply;
        });
        // PublicEntity: counts a page view under its key
        b.on("api/pageCount/page", r -> {
            if (r.p("key") == null) return Backend.fail("缺少页面标识");
            JsonObject c = r.store.find("pageCounts", "key", r.p("key"));
            if (c == null) {
                c = new JsonObject();
                c.addProperty("key", r.p("key"));
                c.addProperty("count", 0);
                r.store.add("pageCounts", c);
            }
            c.addProperty("count", c.get("count").getAsInt() + 1);
            return Backend.ok(null);
        });

        // Check-in: "signIns" {userId, signDate yyyy-MM-dd, processed}
        b.on("api/user/querySignInList", r -> {
            if (r.user() == null) return Backend.fail("请先登录");
            String prefix = String.format("%04d-%02d-", r.i("year", 0), r.i("month", 0));
            JsonArray out = new JsonArray();
            for (JsonObject s : r.store.findAll("signIns", "userId", r.p("userId"))) {
                if (str(s, "signDate").startsWith(prefix)) out.add(copy(s, "signDate"));
            }
            return Backend.ok(out);
        });
        b.on("api/user/totalSignInNum", r -> r.user() == null ? Backend.fail("请先登录")
                : Backend.ok(r.store.findAll("signIns", "userId", r.p("userId")).size()));
        // DateCheckSaveSingInEntity: records today once; a second time is refused
        b.on("api/user/saveSignIn", r -> {
            if (r.user() == null) return Backend.fail("请先登录");
            synchronized (HomeApi.class) {
                if (today(r) != null) return Backend.fail("今天已经签到过了");
                newSignIn(r, false);
            }
            return msg(Backend.ok(null), "签到成功");
        });
        // DateCheckIChectEntity: today's check-in is processed once a day; later calls say "已经签到过"
        b.on("api/user/processingCheckIn", r -> {
            if (r.user() == null) return Backend.fail("请先登录");
            synchronized (HomeApi.class) {
                JsonObject t = today(r);
                if (t != null && t.get("processed").getAsBoolean()) return msg(Backend.ok(null), "已经签到过");
                if (t == null) {
                    newSignIn(r, true);
                } else {
                    t.addProperty("processed", true);
                }
            }
            return msg(Backend.ok(null), "签到成功");
        });

        // MyCourseEntity: the user's courses, newest first: [{courseTypeKey, orderNo, course}]
        b.on("api/course/myCourseList", r -> {
            if (r.user() == null) return Backend.fail("请先登录");
            List<JsonObject> held = new ArrayList<>(r.store.findAll("userCourses", "userId", r.p("userId")));
            java.util.Collections.reverse(held);
            JsonArray list = new JsonArray();
            for (JsonObject h : page(held, r.i("currentPage", 1))) {
                JsonObject c = r.store.find("courses", "id", h.get("courseId").getAsInt());
                JsonObject o = new JsonObject();
                o.addProperty("courseTypeKey", c == null ? null : str(c, "courseTypeKey"));
                o.addProperty("orderNo", str(h, "orderNo"));
                if (c != null) o.add("course", courseView(r.store, c));
                list.add(o);
            }
            return Backend.ok(pageEntity(r, list));
        });
        // RecommendEntity: up to 6 video and live courses the user does not hold, most bought first
        // (the app opens a video on the course page and any other type on the live page)
        b.on("api/course/queryRecommendedCourseList", r -> {
            List<JsonObject> courses = new ArrayList<>();
            for (JsonObject c : r.store.list("courses")) {
                boolean videoOrLive = "VIDEO".equals(str(c, "courseTypeKey")) || "LIVE".equals(str(c, "courseTypeKey"));
                if (videoOrLive && !holds(r.store, r.p("userId"), c.get("id").getAsInt())) courses.add(c);
            }
            courses.sort(Comparator.comparingInt((JsonObject c) -> -buyCount(r.store, c)));
            JsonArray list = new JsonArray();
            for (JsonObject c : courses.subList(0, Math.min(6, courses.size()))) list.add(courseView(r.store, c));
            JsonObject e = new JsonObject();
            e.add("courseMapList", list);
            return Backend.ok(e);
        });

        // LastPlayHistoryEntity / MyPlayHistoryEntity: the user's play records, latest first
        b.on("api/play/record/getUserLastPlayCourseRecord", r -> {
            List<JsonObject> recs = playRecords(r);
            return Backend.ok(recs.isEmpty() ? null : recordView(r.store, recs.get(0)));
        });
        b.on("api/play/record/findUserPlayRecordList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject rec : page(playRecords(r), r.i("currentPage", 1))) list.add(recordView(r.store, rec));
            return Backend.ok(pageEntity(r, list));
        });
    }

    private static JsonObject today(Req r) {
        String day = LocalDate.now().toString();
        for (JsonObject s : r.store.findAll("signIns", "userId", r.p("userId"))) {
            if (day.equals(str(s, "signDate"))) return s;
        }
        return null;
    }

    private static void newSignIn(Req r, boolean processed) {
        JsonObject s = new JsonObject();
        s.addProperty("userId", Integer.parseInt(r.p("userId")));
        s.addProperty("signDate", LocalDate.now().toString());
        s.addProperty("processed", processed);
        r.store.add("signIns", s);
    }

    /** Articles of a type (0 = all), newest first. */
    static List<JsonObject> articles(Store store, int typeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : store.list("articles")) {
            if (typeId == 0 || a.get("typeId").getAsInt() == typeId) out.add(a);
        }
        out.sort(Comparator.comparing((JsonObject a) -> str(a, "createTime")).reversed());
        return out;
    }

    /** The user's play records, latest first (by updateTime, then id). */
    private static List<JsonObject> playRecords(Req r) {
        List<JsonObject> out = new ArrayList<>(r.store.findAll("playRecords", "userId", r.p("userId")));
        out.sort(Comparator.comparing((JsonObject o) -> str(o, "updateTime") == null ? "" : str(o, "updateTime"))
                .thenComparingInt(o -> o.has("id") ? o.get("id").getAsInt() : 0).reversed());
        return out;
    }

    /** A play record (PlayApi's "playRecords"): buyCourse null when that course is gone; durationMap from studyTime (s). */
    private static JsonObject recordView(Store store, JsonObject rec) {
        int catalogId = rec.get("catalogId").getAsInt();
        JsonObject o = new JsonObject();
        o.add("buyCourseId", rec.get("buyCourseId"));
        o.addProperty("updateTime", str(rec, "updateTime"));
        JsonObject buy = store.find("courses", "id", rec.get("buyCourseId").getAsInt());
        if (buy != null) o.add("buyCourse", courseView(store, buy));
        JsonObject cat = new JsonObject();
        cat.addProperty("id", catalogId);
        cat.addProperty("catalogName", catalogName(store.find("courses", "id", str(rec, "courseId")), catalogId));
        o.add("courseCatalog", cat);
        long s = rec.has("studyTime") ? Long.parseLong(str(rec, "studyTime")) : 0;
        JsonObject d = new JsonObject();
        d.addProperty("h", String.valueOf(s / 3600));
        d.addProperty("m", String.valueOf(s % 3600 / 60));
        d.addProperty("s", String.valueOf(s % 60));
        o.add("durationMap", d);
        return o;
    }

    /** The name of a catalogue entry (any depth) of the course, or "". */
    static String catalogName(JsonObject course, int catalogId) {
        JsonObject c = course == null ? null : findCatalog(course.get("catalogList"), catalogId);
        return c == null ? "" : str(c, "catalogName");
    }

    static JsonObject findCatalog(JsonElement list, int id) {
        if (list == null || !list.isJsonArray()) return null;
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("id") && c.get("id").getAsInt() == id) return c;
            JsonObject sub = findCatalog(c.get("subCatalogList"), id);
            if (sub != null) return sub;
        }
        return null;
    }

    /** A course as the app's lists read it (id, name, type, prices, buyers, image, teachers). */
    static JsonObject courseView(Store store, JsonObject c) {
        JsonObject o = copy(c, "id", "courseName", "courseTypeKey", "summary", "realPrice", "memberCourse", "initBuyNum");
        JsonObject profile = new JsonObject();
        profile.addProperty("buyCount", buyCount(store, c));
        o.add("courseProfile", profile);
        o.add("imageMap", c.has("imageMap") ? c.get("imageMap") : imageMap(str(c, "image")));
        o.add("teacherList", teachers(store, c));
        return o;
    }

    /** The course's teachers: its own teacherList, or the "teachers" named by teacherIds. */
    static JsonArray teachers(Store store, JsonObject c) {
        if (c.has("teacherList")) return c.getAsJsonArray("teacherList");
        JsonArray out = new JsonArray();
        if (c.has("teacherIds")) {
            for (JsonElement id : c.getAsJsonArray("teacherIds")) {
                JsonObject t = store.find("teachers", "id", id.getAsInt());
                if (t != null) {
                    JsonObject v = copy(t, "id", "teacherName", "isQuestion");
                    v.add("imageMap", t.has("imageMap") ? t.get("imageMap") : imageMap(str(t, "image")));
                    out.add(v);
                }
            }
        }
        return out;
    }

    static int buyCount(Store store, JsonObject c) {
        return store.findAll("userCourses", "courseId", c.get("id").getAsInt()).size();
    }

    static boolean holds(Store store, String userId, int courseId) {
        for (JsonObject h : store.findAll("userCourses", "userId", userId)) {
            if (h.get("courseId").getAsInt() == courseId) return true;
        }
        return false;
    }

    static JsonObject imageMap(String url) {
        JsonObject m = new JsonObject();
        m.addProperty("large", url == null ? "" : url);
        JsonObject o = new JsonObject();
        o.add("mobileUrlMap", m);
        return o;
    }

    /** {pageNum, list}. */
    static JsonObject pageEntity(Req r, JsonArray list) {
        JsonObject e = new JsonObject();
        e.addProperty("pageNum", r.i("currentPage", 1));
        e.add("list", list);
        return e;
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private static JsonObject wrap(JsonObject dataTypeMap) {
        JsonObject o = new JsonObject();
        o.add("dataTypeMap", dataTypeMap);
        return o;
    }

    static JsonObject copy(JsonObject src, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            if (src.has(f)) o.add(f, src.get(f));
        }
        return o;
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonObject msg(JsonObject reply, String message) {
        reply.addProperty("message", message);
        return reply;
    }
}
