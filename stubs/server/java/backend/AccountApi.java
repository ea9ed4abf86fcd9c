package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * Account: login (password and platform), SMS / e-mail codes (kept in "smsCodes", which tests read),
 * register, phone binding that finishes a first login, password set / reset, subjects.
 * Sessions ("sessions": sessionId, userId or a pending platform login) stand for the token the app keeps.
 */
public class AccountApi {
    private static final Random RANDOM = new Random();

    static void register(Backend b) {
        b.on("api/user/login", r -> {
            JsonObject u = byAccount(r.store, r.p("account"));
            if (u == null) return Backend.fail("账号不存在");
            if (!has(u, "password") || !u.get("password").getAsString().equals(r.p("userPassword"))) return Backend.fail("密码错误");
            return loggedIn(r.store, u, "登录成功");
        });
        // from "1": a login; from = a login token: bind the platform account to that session's user
        b.on("api/user/bindingApp", r -> {
            String appType = r.p("appType"), appId = r.p("appId");
            if (!"QQ".equals(appType) && !"WEIXIN".equals(appType) || empty(appId)) return Backend.fail("不支持的登录方式");
            JsonObject bound = binding(r.store, appType, appId);
            String from = r.p("from");
            if (from != null && !"1".equals(from)) {
                JsonObject s = r.store.find("sessions", "sessionId", from);
                JsonObject u = s == null || !s.has("userId") ? null : r.store.find("users", "id", s.get("userId").getAsString());
                if (u == null || cancelled(u)) return Backend.fail("登录已失效,请重新登录");
                if (bound != null) return Backend.fail("该账号已绑定其他用户");
                bind(r.store, u, appType, appId, r.p("cusName"));
                return msg(Backend.ok(null), "绑定成功");
            }
            JsonObject u = bound == null ? null : r.store.find("users", "id", bound.get("userId").getAsString());
            if (u != null && !cancelled(u)) return loggedIn(r.store, u, "登录成功");
            JsonObject pending = new JsonObject();
            pending.addProperty("appType", appType);
            pending.addProperty("appId", appId);
            pending.addProperty("cusName", r.p("cusName"));
            pending.addProperty("avatar", r.p("avatar"));
            JsonObject reply = msg(Backend.ok(null), "请绑定手机号");
            reply.addProperty("sessionId", newSession(r.store, null, pending));
            reply.addProperty("status", "MOBILE");
            return reply;
        });
        b.on("api/user/sendMobileCode", r -> {
            String mobile = r.p("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) return Backend.fail("手机号格式不正确");
            boolean used = byMobile(r.store, mobile) != null;
            if ("REGISTERCODE".equals(r.p("status")) && used) return Backend.fail("该手机号已注册");
            if ("RETRIEVE".equals(r.p("status")) && !used) return Backend.fail("该手机号未注册");
            // The code is only stored in smsCodes, where tests read it; nothing is sent to the
            // phone, although the reply says it was.
            return msg(Backend.ok(null), "验证码已发送至" + newCode(r.store, mobile, r.p("status")));
        });
        b.on("api/user/sendEmailCode", r -> {
            String email = r.p("email");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Backend.fail("邮箱格式不正确");
            // As with phone codes, the e-mail code is only stored in smsCodes and is not sent
            // anywhere.
            return msg(Backend.ok(null), "验证码已发送至" + newCode(r.store, email, r.p("status")));
        });
        b.on("api/user/register", r -> {
            String mobile = r.p("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) return Backend.fail("手机号格式不正确");
            if (byMobile(r.store, mobile) != null) return Backend.fail("该手机号已注册");
            if (!codeOk(r.store, mobile, r.p("code"))) return Backend.fail("验证码错误");
            if (empty(r.p("userPassword"))) return Backend.fail("请输入密码");
            JsonObject u = newUser(r.store, mobile, "");
            u.addProperty("password", r.p("userPassword"));
            JsonObject reply = msg(Backend.ok(null), "注册成功");
            reply.addProperty("sessionId", newSession(r.store, u, null));
            reply.addProperty("status", "SUBJECT");
            return reply;
        });
        // Binds the phone to the session's account; for a pending platform login: to the account that
        // has this phone (status SUBJECT when it still needs a subject), or to a new account (status PASSWORD).
        b.on("api/user/perfectTheData", r -> {
            JsonObject s = r.p("sessionId") == null ? null : r.store.find("sessions", "sessionId", r.p("sessionId"));
            String mobile = r.p("mobile");
            if (s == null) return Backend.fail("登录已失效,请重新登录");
            if (mobile == null || !codeOk(r.store, mobile, r.p("mobileCode"))) return Backend.fail("验证码错误");
            JsonObject owner = byMobile(r.store, mobile);
            if (!s.has("pending")) {
                JsonObject u = r.store.find("users", "id", s.get("userId").getAsString());
                if (owner != null && owner != u) return Backend.fail("该手机号已被绑定");
                u.addProperty("mobile", mobile);
                if (empty(str(u, "account"))) u.addProperty("account", mobile);
                return msg(Backend.ok(null), "绑定成功");
            }
            JsonObject p = s.getAsJsonObject("pending");
            JsonObject u = owner;
            boolean created = u == null;
            if (created) {
                u = newUser(r.store, mobile, str(p, "cusName"));
                u.addProperty("avatar", str(p, "avatar"));
            }
            bind(r.store, u, str(p, "appType"), str(p, "appId"), str(p, "cusName"));
            s.remove("pending");
            s.addProperty("userId", u.get("id").getAsInt());
            JsonObject reply = msg(Backend.ok(created ? profile(u) : null), "绑定成功");
            reply.addProperty("sessionId", s.get("sessionId").getAsString());
            if (created) reply.addProperty("status", "PASSWORD");
            else if (bool(u, "needSubject")) reply.addProperty("status", "SUBJECT");
            return reply;
        });
        b.on("api/user/setPerfectPwd", r -> {
            JsonObject s = r.p("token") == null ? null : r.store.find("sessions", "sessionId", r.p("token"));
            if (s == null || !s.has("userId") || !s.get("userId").getAsString().equals(r.p("userId"))) return Backend.fail("登录已失效,请重新登录");
            if (empty(r.p("userPassword"))) return Backend.fail("请输入密码");
            if (!r.p("userPassword").equals(r.p("confirmPassword"))) return Backend.fail("两次输入密码不一致");
            r.user().addProperty("password", r.p("userPassword"));
            return msg(Backend.ok(null), "密码设置成功");
        });
        b.on("api/user/verificationRetrieveMobileCode", r -> {
            if (byMobile(r.store, r.p("mobile")) == null) return Backend.fail("该手机号未注册");
            if (!codeOk(r.store, r.p("mobile"), r.p("mobileCode"))) return Backend.fail("验证码错误");
            return msg(Backend.ok(r.p("mobile")), "验证成功");
        });
        b.on("api/user/retrieveUpdatePassword", r -> {
            JsonObject u = byMobile(r.store, r.p("mobile"));
            if (u == null) return Backend.fail("该手机号未注册");
            if (!codeOk(r.store, r.p("mobile"), r.p("mobileCode"))) return Backend.fail("验证码错误");
            if (empty(r.p("password"))) return Backend.fail("请输入新密码");
            if (!r.p("password").equals(r.p("confirmPwd"))) return Backend.fail("两次输入密码不一致");
            u.addProperty("password", r.p("password"));
            return msg(Backend.ok(null), "密码重置成功");
        });
        // SubjectBean: the whole tree (exam → major → subject)
        b.on("api/user/perfectSubject", r -> Backend.ok(tree(r.store, "0", 0)));
        b.on("api/user/savePerfectSubject", r -> {
            JsonObject s = r.p("sessionId") == null ? null : r.store.find("sessions", "sessionId", r.p("sessionId"));
            JsonObject u = s == null || !s.has("userId") ? null : r.store.find("users", "id", s.get("userId").getAsString());
            if (u == null) return Backend.fail("登录已失效,请重新登录");
            String error = saveSubject(r, u);
            if (error != null) return Backend.fail(error);
            JsonObject reply = msg(Backend.ok(profile(u)), "保存成功");
            reply.addProperty("sessionId", s.get("sessionId").getAsString());
            return reply;
        });
        b.on("api/user/saveUserSubject", r -> {
            JsonObject u = r.user();
            if (u == null) return Backend.fail("用户不存在");
            String error = saveSubject(r, u);
            return error != null ? Backend.fail(error) : msg(Backend.ok(null), "保存成功");
        });
        // UserSubjectBean: the path of the current subject, its id and name
        b.on("api/user/getUserSubjectData", r -> {
            JsonObject us = r.p("userId") == null ? null : r.store.find("userSubjects", "userId", r.p("userId"));
            if (us == null) return Backend.fail("请先选择专业");
            List<String> ids = new ArrayList<>();
            for (String f : new String[]{"parentId", "childIds", "threeIds"}) {
                if (!empty(str(us, f))) ids.add(str(us, f));
            }
            String checked = ids.get(ids.size() - 1);
            JsonObject e = new JsonObject();
            e.addProperty("subjectIds", String.join(",", ids));
            e.addProperty("checkedId", checked);
            e.addProperty("subjectName", str(r.store.find("subjects", "id", checked), "subjectName"));
            JsonObject u = r.user();
            e.addProperty("isClass", u != null && bool(u, "isClass"));
            return Backend.ok(e);
        });
        // LearningEntity: my majors (learningIds) and the others, each with its subjects
        b.on("api/user/myAcademic", r -> {
            if (r.user() == null) return Backend.fail("用户不存在");
            JsonArray mine = learningIds(r.store, r.p("userId"));
            JsonArray subjectList = new JsonArray(), attach = new JsonArray();
            for (JsonObject major : r.store.list("subjects")) {
                if (level(r.store, major) != 1) continue;
                JsonObject m = node(major);
                m.add("childSubjectList", tree(r.store, str(major, "id"), 2));
                for (JsonElement child : m.getAsJsonArray("childSubjectList")) {
                    child.getAsJsonObject().addProperty("added", mine.contains(child.getAsJsonObject().get("id")));
                }
                (mine.contains(major.get("id")) ? subjectList : attach).add(m);
            }
            JsonObject e = new JsonObject();
            e.add("subjectList", subjectList);
            e.add("attachSubjectList", attach);
            return Backend.ok(e);
        });
        b.on("api/user/userAddSubject", r -> {
            if (r.user() == null) return Backend.fail("用户不存在");
            if (empty(r.p("subjectIds"))) return Backend.fail("请选择科目");
            JsonArray mine = learningIds(r.store, r.p("userId"));
            for (String id : r.p("subjectIds").split(",")) {
                JsonObject s = r.store.find("subjects", "id", id.trim());
                if (s == null) return Backend.fail("科目不存在");
                if (!mine.contains(s.get("id"))) mine.add(s.get("id"));
            }
            return msg(Backend.ok(null), "添加成功");
        });
        // AllSubjectEntity: the exams; AllChildSubjectEntity: the children of the given parents
        b.on("api/user/querySubjectList", r -> Backend.ok(children(r.store, "0")));
        b.on("api/user/querySubjectByParentIds", r -> {
            JsonArray out = new JsonArray();
            for (String id : (r.p("parentIds") == null ? "" : r.p("parentIds")).split(",")) {
                if (!id.trim().isEmpty()) out.addAll(children(r.store, id.trim()));
            }
            return Backend.ok(out);
        });
    }

    // ---- users, sessions, codes

    static JsonObject byAccount(Store store, String account) {
        if (empty(account)) return null;
        for (JsonObject u : store.list("users")) {
            if (cancelled(u)) continue;
            if (account.equals(str(u, "account")) || account.equals(str(u, "mobile")) || account.equals(str(u, "email"))) return u;
        }
        return null;
    }

    static JsonObject byMobile(Store store, String mobile) {
        for (JsonObject u : store.findAll("users", "mobile", mobile)) {
            if (!cancelled(u)) return u;
        }
        return null;
    }

    static boolean cancelled(JsonObject u) {
        return "CANCELLED".equals(str(u, "status"));
    }

    private static JsonObject newUser(Store store, String mobile, String nickname) {
        JsonObject u = new JsonObject();
        u.addProperty("account", mobile);
        u.addProperty("mobile", mobile);
        u.addProperty("nickname", nickname == null ? "" : nickname);
        u.addProperty("sex", 0);
        u.addProperty("status", "NORMAL");
        u.addProperty("needSubject", true);
        return store.add("users", u);
    }

    /** The login answer: entity = the profile, sessionId; status SUBJECT while no subject is chosen. */
    private static JsonObject loggedIn(Store store, JsonObject u, String message) {
        JsonObject reply = msg(Backend.ok(profile(u)), message);
        reply.addProperty("sessionId", newSession(store, u, null));
        if (bool(u, "needSubject")) reply.addProperty("status", "SUBJECT");
        return reply;
    }

    private static String newSession(Store store, JsonObject user, JsonObject pending) {
        // one session a user: a new login ends the earlier ones (another phone logged in)
        if (user != null) endSessions(store, user);
        JsonObject s = new JsonObject();
        String id = UUID.randomUUID().toString().replace("-", "");
        s.addProperty("sessionId", id);
        if (user != null) s.addProperty("userId", user.get("id").getAsInt());
        if (pending != null) s.add("pending", pending);
        store.list("sessions").add(s);
        return id;
    }

    static void endSessions(Store store, JsonObject user) {
        for (JsonObject s : store.findAll("sessions", "userId", user.get("id").getAsString())) {
            s.addProperty("ended", true);
        }
    }

    /** Whether token (the header the app sends) names a session that has ended. */
    static boolean ended(Store store, String token) {
        JsonObject s = empty(token) ? null : store.find("sessions", "sessionId", token);
        return s != null && bool(s, "ended");
    }

    /** A new 6-digit code for a phone or e-mail, kept in "smsCodes"; returns the target. */
    private static String newCode(Store store, String target, String status) {
        JsonObject c = new JsonObject();
        c.addProperty("target", target);
        c.addProperty("status", status);
        c.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        store.list("smsCodes").add(c);
        return target;
    }

    /** True when code is the latest code sent to target. */
    static boolean codeOk(Store store, String target, String code) {
        List<JsonObject> codes = store.findAll("smsCodes", "target", target);
        return code != null && !codes.isEmpty() && code.equals(str(codes.get(codes.size() - 1), "code"));
    }

    static JsonObject binding(Store store, String appType, String appId) {
        for (JsonObject b : store.findAll("appBindings", "appId", appId)) {
            if (appType.equals(str(b, "appType"))) return b;
        }
        return null;
    }

    private static void bind(Store store, JsonObject u, String appType, String appId, String name) {
        JsonObject b = new JsonObject();
        b.addProperty("userId", u.get("id").getAsInt());
        b.addProperty("appType", appType);
        b.addProperty("appId", appId);
        b.addProperty("name", name);
        store.list("appBindings").add(b);
    }

    /** PublicEntity.EntityBean of a user. */
    static JsonObject profile(JsonObject u) {
        JsonObject e = new JsonObject();
        e.add("id", u.get("id"));
        for (String f : new String[]{"nickname", "mobile", "avatar", "userInfo", "realName", "birthday", "email", "userType"}) {
            if (has(u, f)) e.add(f, u.get(f));
        }
        e.addProperty("gender", has(u, "sex") ? u.get("sex").getAsInt() : 0);
        return e;
    }

    // ---- subjects ("subjects": id, subjectName, parentId; 0 is the root)

    private static String saveSubject(Req r, JsonObject u) {
        JsonObject child = r.p("childIds") == null ? null : r.store.find("subjects", "id", r.p("childIds"));
        if (child == null || !str(child, "parentId").equals(r.p("parentId"))) return "请选择专业";
        String three = r.p("threeIds");
        if (!empty(three)) {
            JsonObject t = r.store.find("subjects", "id", three);
            if (t == null || !str(t, "parentId").equals(r.p("childIds"))) return "请选择科目";
        }
        JsonObject us = r.store.find("userSubjects", "userId", u.get("id").getAsString());
        if (us == null) {
            us = new JsonObject();
            us.add("userId", u.get("id"));
            us.add("learningIds", new JsonArray());
            r.store.list("userSubjects").add(us);
        }
        us.addProperty("parentId", r.p("parentId"));
        us.addProperty("childIds", r.p("childIds"));
        us.addProperty("threeIds", empty(three) ? "" : three);
        if (!us.getAsJsonArray("learningIds").contains(child.get("id"))) us.getAsJsonArray("learningIds").add(child.get("id"));
        u.remove("needSubject");
        return null;
    }

    private static JsonArray learningIds(Store store, String userId) {
        JsonObject us = store.find("userSubjects", "userId", userId);
        if (us == null) {
            us = new JsonObject();
            us.addProperty("userId", Integer.parseInt(userId));
            us.add("learningIds", new JsonArray());
            store.list("userSubjects").add(us);
        }
        return us.getAsJsonArray("learningIds");
    }

    private static int level(Store store, JsonObject s) {
        int level = 0;
        for (JsonObject p = s; !"0".equals(str(p, "parentId")); level++) {
            p = store.find("subjects", "id", str(p, "parentId"));
        }
        return level;
    }

    private static JsonObject node(JsonObject s) {
        JsonObject n = new JsonObject();
        n.add("id", s.get("id"));
        n.add("subjectName", s.get("subjectName"));
        return n;
    }

    private static JsonArray children(Store store, String parentId) {
        JsonArray out = new JsonArray();
        for (JsonObject s : store.findAll("subjects", "parentId", parentId)) out.add(node(s));
        return out;
    }

    /** The children of parentId, each with its own childSubjectList down to level 2. */
    private static JsonArray tree(Store store, String parentId, int level) {
        JsonArray out = new JsonArray();
        for (JsonObject s : store.findAll("subjects", "parentId", parentId)) {
            JsonObject n = node(s);
            if (level < 2) n.add("childSubjectList", tree(store, str(s, "id"), level + 1));
            out.add(n);
        }
        return out;
    }

    // ---- small helpers

    static JsonObject msg(JsonObject reply, String message) {
        reply.addProperty("message", message);
        return reply;
    }

    static boolean has(JsonObject o, String f) {
        return o != null && o.has(f) && !o.get(f).isJsonNull();
    }

    static String str(JsonObject o, String f) {
        return has(o, f) ? o.get(f).getAsString() : null;
    }

    static boolean bool(JsonObject o, String f) {
        JsonElement e = o.get(f);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
