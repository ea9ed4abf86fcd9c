package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.OrderApi.dbl;
import static backend.OrderApi.empty;
import static backend.OrderApi.money;
import static backend.OrderApi.msg;
import static backend.OrderApi.num;
import static backend.OrderApi.page;
import static backend.OrderApi.round;
import static backend.OrderApi.str;

/**
 * Promotion: promoters ("agents" {id = their user id, userId, parentId, shareKey, userType 1 first
 * level / 2 under another, status 2 approved}; the user carries userType too), who invited whom
 * (a user's "inviterId"), income lines ("incomes" {agentId, userId, orderNo, shopName, orderPrice,
 * price, type SPREAD/REWARD, status 0 open / 1 settled, settlementId}), withdrawal accounts
 * ("agentAccounts" {agentId, accountType 1 Alipay / 2 WeChat, account, realName}) and settlement
 * bills ("settlements"). A paid order of an invited user earns its promoter 10%, and that
 * promoter's own promoter 2% (earn); an early settlement moves all open income into a bill.
 */
public class AgentApi {
    static final double SPREAD_RATE = 0.10, REWARD_RATE = 0.02;
    static final int SETTLEMENT_DAYS = 30;

    static void register(Backend b) {
        b.on("api/agent/user/getAgentUserCount", r -> Backend.ok(r.store.findAll("agents", "status", 2).size()));
        b.on("api/agent/user/openExtension", r -> {
            JsonObject u = r.user();
            if (u == null) return Backend.fail("请先登录");
            if (agent(r.store, r.p("userId")) != null) return Backend.fail("您已经是推广员了");
            JsonObject parent = agent(r.store, str(u, "inviterId"));
            JsonObject a = new JsonObject();
            a.add("id", u.get("id"));
            a.add("userId", u.get("id"));
            a.addProperty("parentId", parent == null ? 0 : num(parent, "id"));
            a.addProperty("shareKey", "SK" + str(u, "id"));
            a.addProperty("userType", parent == null ? 1 : 2);
            // The application is approved at once with status 2, so this stub skips the review
            // stage that checkAgentUser reports for any other status.
            a.addProperty("status", 2);
            a.addProperty("createTime", OrderApi.now());
            r.store.list("agents").add(a);
            u.add("userType", a.get("userType"));
            return msg(Backend.ok(null), "申请成功");
        });
        // BaseBean<Integer>: the promoter's status (2 approved)
        b.on("api/agent/user/checkAgentUser", r -> {
            JsonObject a = agent(r.store, r.p("userId"));
            if (a == null) return Backend.fail("您还不是推广员");
            return msg(Backend.ok(num(a, "status")), num(a, "status") == 2 ? "推广员" : "推广员申请审核中");
        });
        // PublicEntity: shareKey; entity {id, agentIncome, customerNum, userType, sunNum, invite, shareUrl, agentUserName}
        b.on("api/agent/user/index", r -> {
            JsonObject a = agent(r.store, r.p("userId"));
            if (a == null) return Backend.fail("您还不是推广员");
            JsonObject u = r.user();
            JsonObject e = new JsonObject();
            e.add("id", a.get("id"));
            JsonObject income = new JsonObject();
            income.addProperty("incomeSumPrice", money(sum(incomes(r.store, a), false)));
            income.addProperty("orderNum", String.valueOf(incomes(r.store, a).size()));
            e.add("agentIncome", income);
            e.addProperty("customerNum", r.store.findAll("users", "inviterId", str(a, "userId")).size());
            e.add("userType", a.get("userType"));
            e.addProperty("sunNum", String.valueOf(r.store.findAll("agents", "parentId", str(a, "id")).size()));
            e.addProperty("invite", num(a, "userType") == 1);
            e.addProperty("shareUrl", shareUrl(r, a));
            e.addProperty("agentUserName", name(u));
            JsonObject reply = Backend.ok(e);
            reply.add("shareKey", a.get("shareKey"));
            return reply;
        });
        // ExtensionEntity: paid courses, each with the promoter's link
        b.on("api/course/extension", r -> {
            JsonObject a = agent(r.store, r.p("userId"));
            if (a == null) return Backend.fail("您还不是推广员");
            List<JsonObject> paid = new ArrayList<>();
            for (JsonObject c : r.store.list("courses")) {
                if (dbl(c, "realPrice") > 0) paid.add(c);
            }
            JsonArray list = new JsonArray();
            for (JsonObject c : page(paid, r.i("currentPage", 1))) {
                JsonObject v = HomeApi.copy(c, "id", "courseName", "courseTypeKey", "summary", "realPrice");
                v.addProperty("shareUrl", shareUrl(r, a) + "&courseId=" + str(c, "id"));
                JsonObject urls = new JsonObject();
                urls.add("large", c.get("image"));
                urls.add("small", c.get("image"));
                JsonObject image = new JsonObject();
                image.add("mobileUrlMap", urls);
                v.add("imageMap", image);
                list.add(v);
            }
            return Backend.ok(OrderApi.pageOf(list, paid.size()));
        });
        // BaseBean<AgentUserListBean>: the promoters under agentId
        b.on("api/agent/user/queryChildAgentUserList", r -> {
            List<JsonObject> children = r.store.findAll("agents", "parentId", r.p("agentId"));
            JsonArray list = new JsonArray();
            for (JsonObject c : page(children, r.i("currentPage", 1))) list.add(agentView(r.store, c));
            JsonObject e = new JsonObject();
            e.addProperty("totalCount", children.size());
            e.add("list", list);
            return Backend.ok(e);
        });
        // BaseBean<AgentUserBean>: the promoter's totals, whether an early settlement is possible
        b.on("api/agent/income/queryAgentIncome", r -> {
            JsonObject a = agent(r.store, r.p("userId"));
            return a == null ? Backend.fail("您还不是推广员") : Backend.ok(agentView(r.store, a));
        });
        b.on("api/agent/income/queryIncomeInfoList", r -> {
            JsonObject a = r.store.find("agents", "id", r.p("agentUserId"));
            if (a == null) return Backend.fail("您还不是推广员");
            return Backend.ok(lines(r, incomes(r.store, a)));
        });
        b.on("api/agent/income/countAvailableIncome", r -> {
            JsonObject a = agent(r.store, r.p("userId"));
            return a == null ? Backend.fail("您还不是推广员") : Backend.ok(round(sum(incomes(r.store, a), true)));
        });
        b.on("api/agent/settlement/querySettlementList", r -> {
            List<JsonObject> bills = new ArrayList<>(r.store.findAll("settlements", "agentId", r.p("agentId")));
            bills.sort(Comparator.comparing((JsonObject s) -> num(s, "cycleNum")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject s : page(bills, r.i("currentPage", 1))) list.add(billView(s));
            JsonObject e = new JsonObject();
            e.addProperty("totalCount", bills.size());
            e.add("settlementList", list);
            return Backend.ok(e);
        });
        b.on("api/agent/settlement/findSettlementById", r -> {
            JsonObject s = r.store.find("settlements", "id", r.p("settlementId"));
            return s == null ? Backend.fail("结算账单不存在") : Backend.ok(billView(s));
        });
        b.on("api/agent/income/settlementInfoList", r -> {
            if (r.store.find("settlements", "id", r.p("settlementId")) == null) return Backend.fail("结算账单不存在");
            return Backend.ok(lines(r, r.store.findAll("incomes", "settlementId", r.p("settlementId"))));
        });
        // CheckAgentAccountEntity: entity {accountType: account}, none when nothing is bound
        b.on("api/agent/account/queryAgentUserAccount", r -> {
            if (r.store.find("agents", "id", r.p("agentId")) == null) return Backend.fail("您还不是推广员");
            List<JsonObject> accounts = r.store.findAll("agentAccounts", "agentId", r.p("agentId"));
            if (accounts.isEmpty()) return Backend.ok(null);
            JsonObject e = new JsonObject();
            for (JsonObject acc : accounts) e.add(str(acc, "accountType"), HomeApi.copy(acc, "id", "accountType", "account", "realName"));
            return Backend.ok(e);
        });
        b.on("api/agent/account/bindAccount", r -> {
            JsonObject a = agent(r.store, r.p("userId"));
            if (a == null) return Backend.fail("您还不是推广员");
            String type = r.p("accountType");
            if (!"1".equals(type) && !"2".equals(type)) return Backend.fail("请选择账户类型");
            if (empty(r.p("account"))) return Backend.fail("请输入账号");
            JsonObject acc = account(r.store, a, type);
            if (acc == null) {
                acc = new JsonObject();
                acc.add("agentId", a.get("id"));
                acc.addProperty("accountType", Integer.parseInt(type));
                r.store.add("agentAccounts", acc);
            }
            acc.addProperty("account", r.p("account").trim());
            acc.addProperty("realName", r.p("realName"));
            return msg(Backend.ok(null), "绑定成功");
        });
        // SettlementIncomeEntity: all open income goes into a new bill paid to the bound account
        b.on("api/agent/settlement/confirmSettlement", r -> {
            JsonObject a = agent(r.store, r.p("userId"));
            if (a == null) return Backend.fail("您还不是推广员");
            JsonObject acc = account(r.store, a, r.p("accountType"));
            if (acc == null) return Backend.fail("请先绑定结算账户");
            List<JsonObject> open = new ArrayList<>();
            for (JsonObject line : incomes(r.store, a)) {
                if (num(line, "status") == 0) open.add(line);
            }
            if (open.isEmpty()) return Backend.fail("暂无可结算的收益");
            JsonObject s = new JsonObject();
            s.add("agentId", a.get("id"));
            s.addProperty("cycleNum", r.store.findAll("settlements", "agentId", str(a, "id")).size() + 1);
            double spread = 0, reward = 0;
            for (JsonObject line : open) {
                if ("REWARD".equals(str(line, "type"))) reward += dbl(line, "price");
                else spread += dbl(line, "price");
            }
            s.addProperty("balancePrice", round(spread + reward));
            s.addProperty("spreadPrice", round(spread));
            s.addProperty("rewardPrice", round(reward));
            s.addProperty("status", 0);
            s.add("accountType", acc.get("accountType"));
            s.add("account", acc.get("account"));
            s.addProperty("settlementFrom", r.p("settlementFrom"));
            s.addProperty("createTime", OrderApi.now());
            r.store.add("settlements", s);
            for (JsonObject line : open) {
                line.addProperty("status", 1);
                line.add("settlementId", s.get("id"));
            }
            JsonObject e = HomeApi.copy(s, "id");
            e.addProperty("balancePrice", money(dbl(s, "balancePrice")));
            return msg(Backend.ok(e), "申请结算成功");
        });
    }

    /** Income lines for the promoter who invited the buyer of a paid order, and for that promoter's own promoter. */
    static void earn(Store store, JsonObject order) {
        double price = dbl(order, "realPrice");
        JsonObject buyer = store.find("users", "id", str(order, "userId"));
        JsonObject a = buyer == null ? null : agent(store, str(buyer, "inviterId"));
        if (price <= 0 || a == null) return;
        addLine(store, a, order, "SPREAD", SPREAD_RATE);
        JsonObject parent = store.find("agents", "id", str(a, "parentId"));
        if (parent != null && num(parent, "status") == 2) addLine(store, parent, order, "REWARD", REWARD_RATE);
    }

    private static void addLine(Store store, JsonObject a, JsonObject order, String type, double rate) {
        JsonObject line = new JsonObject();
        line.add("agentId", a.get("id"));
        line.add("userId", order.get("userId"));
        line.add("orderNo", order.get("orderNo"));
        line.add("shopName", order.getAsJsonArray("items").get(0).getAsJsonObject().get("shopName"));
        line.add("orderPrice", order.get("realPrice"));
        line.addProperty("price", round(dbl(order, "realPrice") * rate));
        line.addProperty("type", type);
        line.addProperty("status", 0);
        line.addProperty("createTime", OrderApi.now());
        store.add("incomes", line);
    }

    /** The approved promoter whose user id is userId, or null. */
    static JsonObject agent(Store store, String userId) {
        JsonObject a = empty(userId) ? null : store.find("agents", "userId", userId);
        return a != null && num(a, "status") == 2 ? a : null;
    }

    private static JsonObject account(Store store, JsonObject a, String accountType) {
        for (JsonObject acc : store.findAll("agentAccounts", "agentId", str(a, "id"))) {
            if (str(acc, "accountType").equals(accountType)) return acc;
        }
        return null;
    }

    private static List<JsonObject> incomes(Store store, JsonObject a) {
        return store.findAll("incomes", "agentId", str(a, "id"));
    }

    private static double sum(List<JsonObject> lines, boolean openOnly) {
        double total = 0;
        for (JsonObject line : lines) {
            if (!openOnly || num(line, "status") == 0) total += dbl(line, "price");
        }
        return total;
    }

    private static String shareUrl(Req r, JsonObject a) {
        return r.backend.url + "share/register?shareKey=" + str(a, "shareKey");
    }

    private static String name(JsonObject u) {
        return u == null ? "" : empty(str(u, "nickname")) ? str(u, "mobile") : str(u, "nickname");
    }

    /** AgentUserBean: {id, userName, mobile, createTime, hasSettlement, days, agentIncome}. */
    private static JsonObject agentView(Store store, JsonObject a) {
        JsonObject u = store.find("users", "id", str(a, "userId"));
        JsonObject v = HomeApi.copy(a, "id", "createTime");
        v.addProperty("userName", name(u));
        v.addProperty("mobile", str(u, "mobile"));
        List<JsonObject> lines = incomes(store, a);
        v.addProperty("hasSettlement", sum(lines, true) > 0);
        v.addProperty("days", SETTLEMENT_DAYS);
        JsonObject income = new JsonObject();
        income.addProperty("incomeSumPrice", money(sum(lines, false)));
        income.addProperty("orderNum", lines.size());
        income.addProperty("cycleNum", store.findAll("settlements", "agentId", str(a, "id")).size());
        v.add("agentIncome", income);
        return v;
    }

    private static JsonObject billView(JsonObject s) {
        JsonObject v = HomeApi.copy(s, "id", "status", "cycleNum", "createTime");
        for (String f : new String[]{"balancePrice", "spreadPrice", "rewardPrice"}) v.addProperty(f, money(dbl(s, f)));
        return v;
    }

    /** InComeListBean: {list} of the page's lines, newest first, with the buyer's name. */
    private static JsonObject lines(Req r, List<JsonObject> all) {
        List<JsonObject> sorted = new ArrayList<>(all);
        sorted.sort(Comparator.comparing((JsonObject l) -> str(l, "createTime")).thenComparing(l -> num(l, "id")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject line : page(sorted, r.i("currentPage", 1))) {
            JsonObject v = HomeApi.copy(line, "orderNo", "shopName", "orderPrice", "price", "createTime", "status");
            v.addProperty("userName", name(r.store.find("users", "id", str(line, "userId"))));
            list.add(v);
        }
        JsonObject e = new JsonObject();
        e.add("list", list);
        return e;
    }
}
