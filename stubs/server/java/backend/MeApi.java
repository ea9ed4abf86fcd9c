package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static backend.AccountApi.byMobile;
import static backend.AccountApi.codeOk;
import static backend.AccountApi.empty;
import static backend.AccountApi.msg;
import static backend.AccountApi.str;

/**
 * The Me tab: profile and its edits, phone / e-mail change, platform bindings, account
 * cancellation, messages ("messages"), feedback ("feedbacks"), the newest version ("versions").
 */
public class MeApi {
    static final int PAGE_SIZE = 10;

    static void register(Backend b) {
        // PublicEntity: entity = the profile; agentSwitch from "config"
        b.on("api/user/getUserInfo", r -> {
            JsonObject u = r.user();
            if (u == null || AccountApi.cancelled(u)) return Backend.fail("用户不存在");
            JsonObject reply = Backend.ok(AccountApi.profile(u));
            JsonObject sw = r.store.find("config", "key", "agentSwitch");
            reply.addProperty("agentSwitch", sw == null ? "OFF" : str(sw, "value"));
            return reply;
        });
        // only the fields sent are changed
        b.on("api/user/updateUserInfo", r -> {
            JsonObject u = r.user();
            if (u == null) return Backend.fail("用户不存在");
            if (r.p("nickname") != null && r.p("nickname").trim().isEmpty()) return Backend.fail("昵称不能为空");
            for (String f : new String[]{"nickname", "realName", "birthday", "userInfo"}) {
                if (r.p(f) != null) u.addProperty(f, r.p(f));
            }
            if (r.p("gender") != null) u.addProperty("sex", r.i("gender", 0));
            return msg(Backend.ok(null), "保存成功");
        });
        b.on("api/user/updateUserPwd", r -> {
            JsonObject u = r.user();
            if (u == null) return Backend.fail("用户不存在");
            if (!String.valueOf(r.p("nowPwd")).equals(str(u, "password"))) return Backend.fail("原密码错误");
            if (empty(r.p("newPwd"))) return Backend.fail("请输入新密码");
            if (!r.p("newPwd").equals(r.p("confirmPwd"))) return Backend.fail("两次输入密码不一致");
            u.addProperty("password", r.p("newPwd"));
            return msg(Backend.ok(null), "密码修改成功");
        });
        b.on("api/user/updateUserAvatar", r -> {
            JsonObject u = r.user();
            if (u == null) return Backend.fail("用户不存在");
            if (empty(r.p("avatar"))) return Backend.fail("请选择头像");
            u.addProperty("avatar", r.p("avatar"));
            return msg(Backend.ok(null), "头像修改成功");
        });
        // PublicStringEntity: the code sent to a bound phone / e-mail is right
        b.on("api/user/verificationOldMobile", r -> {
            if (byMobile(r.store, r.p("mobile")) == null) return Backend.fail("该手机号未绑定");
            return codeOk(r.store, r.p("mobile"), r.p("mobileCode")) ? msg(Backend.ok(r.p("mobile")), "验证成功") : Backend.fail("验证码错误");
        });
        b.on("api/user/verificationOldEmail", r -> {
            if (r.store.find("users", "email", r.p("email")) == null) return Backend.fail("该邮箱未绑定");
            return codeOk(r.store, r.p("email"), r.p("emailCode")) ? msg(Backend.ok(r.p("email")), "验证成功") : Backend.fail("验证码错误");
        });
        // the new value's code, and (when one is bound) the old value's code
        b.on("api/user/updateUserMobile", r -> {
            JsonObject u = r.user();
            String mobile = r.p("mobile");
            if (u == null) return Backend.fail("用户不存在");
            String old = str(u, "mobile");
            if (!empty(old) && !codeOk(r.store, old, r.p("oldCode"))) return Backend.fail("原手机号验证码错误");
            if (mobile == null || !codeOk(r.store, mobile, r.p("code"))) return Backend.fail("验证码错误");
            JsonObject owner = byMobile(r.store, mobile);
            if (owner != null && owner != u) return Backend.fail("该手机号已被绑定");
            if (old != null && old.equals(str(u, "account"))) u.addProperty("account", mobile);
            u.addProperty("mobile", mobile);
            return msg(Backend.ok(null), "手机号修改成功");
        });
        b.on("api/user/updateUserEmail", r -> {
            JsonObject u = r.user();
            String email = r.p("email");
            if (u == null) return Backend.fail("用户不存在");
            String old = str(u, "email");
            if (!empty(old) && !codeOk(r.store, old, r.p("oldCode"))) return Backend.fail("原邮箱验证码错误");
            if (email == null || !codeOk(r.store, email, r.p("code"))) return Backend.fail("验证码错误");
            u.addProperty("email", email);
            return msg(Backend.ok(null), "邮箱绑定成功");
        });
        // BindingEntity: {QQ: {name}, WEIXIN: {name}}, a missing key = not bound
        b.on("userApi/api/user/queryUserBundling", r -> {
            if (r.user() == null) return Backend.fail("用户不存在");
            JsonObject e = new JsonObject();
            for (JsonObject bd : r.store.findAll("appBindings", "userId", r.p("userId"))) {
                JsonObject n = new JsonObject();
                n.addProperty("name", str(bd, "name"));
                e.add(str(bd, "appType"), n);
            }
            return Backend.ok(e);
        });
        b.on("userApi/api/user/unbindingApp", r -> {
            JsonObject u = r.user();
            if (u == null) return Backend.fail("用户不存在");
            if (!String.valueOf(r.p("passWord")).equals(str(u, "password"))) return Backend.fail("密码错误");
            for (JsonObject bd : r.store.findAll("appBindings", "userId", r.p("userId"))) {
                if (str(bd, "appType").equals(r.p("appType"))) {
                    r.store.remove("appBindings", bd);
                    return msg(Backend.ok(null), "解绑成功");
                }
            }
            return Backend.fail("未绑定该账号");
        });
        // the account is closed: it can no longer log in, its sessions end
        b.on("api/user/cancellation", r -> {
            JsonObject u = AccountApi.byAccount(r.store, r.p("account"));
            if (u == null || !String.valueOf(r.p("userPassword")).equals(str(u, "password"))) return Backend.fail("账号或密码错误");
            u.addProperty("status", "CANCELLED");
            AccountApi.endSessions(r.store, u);
            return msg(Backend.ok(null), "注销成功");
        });
        // MsgEntity: {list, totalPageSize}, newest first, PAGE_SIZE a page
        b.on("api/op/queryUserAfficheList", r -> {
            if (r.user() == null) return Backend.fail("用户不存在");
            List<JsonObject> all = new ArrayList<>(r.store.findAll("messages", "userId", r.p("userId")));
            all.sort((x, y) -> str(y, "createTime").compareTo(str(x, "createTime")));
            int page = Math.max(1, r.i("currentPage", 1));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) list.add(all.get(i));
            JsonObject e = new JsonObject();
            e.add("list", list);
            e.addProperty("totalPageSize", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
            return Backend.ok(e);
        });
        b.on("api/op/updateReceiveStatus", r -> {
            JsonObject m = r.p("id") == null ? null : r.store.find("messages", "id", r.p("id"));
            if (m == null) return Backend.fail("消息不存在");
            m.addProperty("status", 1);
            return msg(Backend.ok(null), "已读");
        });
        b.on("api/op/deleteReceive", r -> {
            int n = 0;
            for (String id : (r.p("id") == null ? "" : r.p("id")).split(",")) {
                JsonObject m = r.store.find("messages", "id", id.trim());
                if (m != null && r.store.remove("messages", m)) n++;
            }
            return n == 0 ? Backend.fail("消息不存在") : msg(Backend.ok(null), "删除成功");
        });
        b.on("api/op/saveUpdateFeedBack", r -> {
            if (r.user() == null) return Backend.fail("请先登录");
            if (empty(r.p("context"))) return Backend.fail("请输入反馈内容");
            JsonObject f = new JsonObject();
            f.addProperty("userId", r.i("userId", 0));
            f.addProperty("feedBackEmail", r.p("feedBackEmail"));
            f.addProperty("context", r.p("context"));
            f.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            r.store.add("feedbacks", f);
            return msg(Backend.ok(null), "提交成功");
        });
        // VersionCheckEntity: the newest version; its apk is a stored file served at files/<apk>
        b.on("api/config/checkVersion", r -> {
            JsonObject newest = null;
            for (JsonObject v : r.store.list("versions")) {
                if (newest == null || v.get("id").getAsInt() > newest.get("id").getAsInt()) newest = v;
            }
            if (newest == null) return Backend.fail("暂无版本信息");
            JsonObject e = new JsonObject();
            e.add("anVersion", newest.get("anVersion"));
            e.add("anDepict", newest.get("anDepict"));
            e.addProperty("anUrl", r.backend.fileUrl(str(newest, "apk")));
            return Backend.ok(e);
        });
    }
}
