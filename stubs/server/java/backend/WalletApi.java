package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.OrderApi.dbl;
import static backend.OrderApi.empty;
import static backend.OrderApi.msg;
import static backend.OrderApi.num;
import static backend.OrderApi.page;
import static backend.OrderApi.pageOf;
import static backend.OrderApi.str;

/**
 * Balance ("balances" {userId, balance}) and its history ("accountHistories"), coupons ("coupons",
 * the user's codes in "userCoupons" {userId, couponId, code, status 1 unused / 2 used}), gift cards
 * ("giftCards" {userId, cardType 1 study / 2 courses / 3 cash, code, codePwd, useType 1 new / 2
 * activated, amount or courseIds}), memberships on sale ("members") and held ("userMembers"
 * {userId, memberId, memberName, endTime yyyy-MM-dd}).
 */
public class WalletApi {

    static void register(Backend b) {
        b.on("api/account/myAccount", r -> {
            if (r.user() == null) return Backend.fail("请先登录");
            JsonObject e = new JsonObject();
            e.addProperty("balance", balance(r.store, r.p("userId")));
            return Backend.ok(e);
        });
        b.on("api/account/queryUserAccountHistories", r -> {
            if (r.user() == null) return Backend.fail("请先登录");
            List<JsonObject> all = newestFirst(r.store.findAll("accountHistories", "userId", r.p("userId")));
            JsonArray list = new JsonArray();
            for (JsonObject h : page(all, r.i("currentPage", 1))) {
                list.add(HomeApi.copy(h, "description", "trxPrice", "balance", "createTime"));
            }
            return Backend.ok(pageOf(list, all.size()));
        });
        b.on("api/op/couponList", r -> {
            if (r.user() == null) return Backend.fail("请先登录");
            List<JsonObject> all = r.store.findAll("userCoupons", "userId", r.p("userId"));
            JsonArray list = new JsonArray();
            for (JsonObject c : page(all, r.i("currentPage", 1))) list.add(couponView(r.store, c));
            return Backend.ok(pageOf(list, all.size()));
        });
        b.on("api/op/giftCardList", r -> {
            if (r.user() == null) return Backend.fail("请先登录");
            List<JsonObject> all = r.store.findAll("giftCards", "userId", r.p("userId"));
            JsonArray list = new JsonArray();
            for (JsonObject c : page(all, r.i("currentPage", 1))) list.add(cardView(r.store, c));
            return Backend.ok(pageOf(list, all.size()));
        });
        // the card's own code and password activate it: cash and study cards add their amount to
        // the balance; a course card only shows its courses (only a paid order unlocks a course)
        b.on("api/op/activateGiftCardCode", r -> {
            JsonObject card = r.store.find("giftCards", "id", r.p("id"));
            if (card == null || r.user() == null || !r.p("userId").equals(str(card, "userId"))) return Backend.fail("学习卡不存在");
            if (num(card, "useType") == 2) return Backend.fail("该学习卡已激活");
            if (!str(card, "code").equals(r.p("code")) || !str(card, "codePwd").equals(r.p("codePwd"))) return Backend.fail("卡号或密码错误");
            card.addProperty("useType", 2);
            if (num(card, "cardType") != 2) change(r.store, r.p("userId"), dbl(card, "amount"), "学习卡激活");
            JsonArray list = new JsonArray();
            list.add(cardView(r.store, card));
            return msg(Backend.ok(pageOf(list, 1)), "激活成功");
        });
        b.on("api/user/queryUserMemberList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject m : r.store.list("members")) list.add(HomeApi.copy(m, "id", "memberName", "price", "days", "description"));
            return Backend.ok(list);
        });
        // UserMemberEntity: the memberships still running
        b.on("api/user/queryMyMember", r -> {
            if (r.user() == null) return Backend.fail("请先登录");
            JsonArray list = new JsonArray();
            for (JsonObject m : r.store.findAll("userMembers", "userId", r.p("userId"))) {
                if (str(m, "endTime").compareTo(LocalDate.now().toString()) >= 0) list.add(HomeApi.copy(m, "memberName", "endTime"));
            }
            return Backend.ok(list);
        });
        // UserMemberBuyRecord: the paid membership orders
        b.on("api/user/userMemberBuyRecord", r -> {
            if (r.user() == null) return Backend.fail("请先登录");
            List<JsonObject> paid = new ArrayList<>();
            for (JsonObject o : r.store.findAll("orders", "userId", r.p("userId"))) {
                if ("MEMBER".equals(str(o, "orderType")) && "SUCCESS".equals(str(o, "status"))) paid.add(o);
            }
            JsonArray list = new JsonArray();
            for (JsonObject o : page(newestFirst(paid), r.i("currentPage", 1))) {
                JsonObject v = new JsonObject();
                v.add("memberName", o.getAsJsonArray("items").get(0).getAsJsonObject().get("shopName"));
                v.add("price", o.get("realPrice"));
                v.addProperty("createTime", str(o, "payTime"));
                v.add("endTime", o.get("memberEndTime"));
                list.add(v);
            }
            return Backend.ok(pageOf(list, paid.size()));
        });
    }

    static double balance(Store store, String userId) {
        JsonObject b = store.find("balances", "userId", userId);
        return b == null ? 0 : dbl(b, "balance");
    }

    /** Adds amount (negative: takes it) to the balance and records the change. */
    static void change(Store store, String userId, double amount, String description) {
        JsonObject b = store.find("balances", "userId", userId);
        if (b == null) {
            b = new JsonObject();
            b.addProperty("userId", Integer.parseInt(userId));
            store.list("balances").add(b);
        }
        double now = OrderApi.round(dbl(b, "balance") + amount);
        b.addProperty("balance", now);
        JsonObject h = new JsonObject();
        h.addProperty("userId", Integer.parseInt(userId));
        h.addProperty("description", description);
        h.addProperty("trxPrice", OrderApi.round(amount));
        h.addProperty("balance", now);
        h.addProperty("createTime", OrderApi.now());
        store.add("accountHistories", h);
    }

    /** Extends the user's membership by the member's days from today or its current end; returns the new end. */
    static String addMembership(Store store, String userId, JsonObject member) {
        JsonObject held = null;
        for (JsonObject m : store.findAll("userMembers", "userId", userId)) {
            if (str(m, "memberId").equals(str(member, "id"))) held = m;
        }
        LocalDate from = LocalDate.now();
        if (held == null) {
            held = new JsonObject();
            held.addProperty("userId", Integer.parseInt(userId));
            held.add("memberId", member.get("id"));
            held.add("memberName", member.get("memberName"));
            store.list("userMembers").add(held);
        } else if (!empty(str(held, "endTime")) && LocalDate.parse(str(held, "endTime")).isAfter(from)) {
            from = LocalDate.parse(str(held, "endTime"));
        }
        String end = from.plusDays(num(member, "days")).toString();
        held.addProperty("endTime", end);
        return end;
    }

    /** A user's coupon as the app reads it: {code, status, coupon {title, amount, limitAmount, endTime}}. */
    static JsonObject couponView(Store store, JsonObject userCoupon) {
        JsonObject v = HomeApi.copy(userCoupon, "code", "status");
        v.add("coupon", HomeApi.copy(store.find("coupons", "id", str(userCoupon, "couponId")), "title", "amount", "limitAmount", "endTime"));
        return v;
    }

    private static JsonObject cardView(Store store, JsonObject card) {
        JsonObject v = HomeApi.copy(card, "id", "cardType", "code", "codePwd", "useType");
        JsonObject gift = new JsonObject();
        gift.addProperty("amount", dbl(card, "amount"));
        JsonArray courses = new JsonArray();
        if (card.has("courseIds")) {
            for (JsonElement id : card.getAsJsonArray("courseIds")) {
                courses.add(HomeApi.copy(store.find("courses", "id", id.getAsInt()), "courseName"));
            }
        }
        gift.add("courseList", courses);
        v.add("giftCard", gift);
        return v;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "createTime"))).thenComparing(o -> num(o, "id")).reversed());
        return out;
    }
}
