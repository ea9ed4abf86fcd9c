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

/**
 * Orders ("orders" {id, orderNo, userId, status INIT/SUCCESS, paid, orderType, items [{courseId |
 * examId | questionId | memberId, shopType, shopName, price}], the single item's id beside them,
 * prices, couponCode, payType}), free enrolment, payment and package activation. shopData is
 * "id-TYPE-count" (a recharge: "0-ACCOUNT-amount"). Only the balance pays: Alipay and WeChat answer
 * that the order is still unpaid. A paid order records what it bought (see markPaid).
 */
public class OrderApi {
    static final int PAGE_SIZE = 10;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(Backend b) {
        // SubmitOrderEntity: the goods, prices, the user's usable coupons and balance
        b.on("api/order/initOrder", r -> {
            JsonObject u = r.user();
            if (u == null) return Backend.fail("请先登录");
            JsonObject goods = goods(r.store, r.p("shopData"));
            if (goods == null) return Backend.fail("商品不存在");
            String owned = owned(r.store, u, goods);
            if (owned != null) return Backend.fail(owned);
            double price = dbl(goods, "price");
            JsonObject e = new JsonObject();
            e.addProperty("shopName", str(goods, "shopName"));
            e.addProperty("sumPrice", price);
            e.addProperty("sumRealPrice", price);
            e.addProperty("balance", WalletApi.balance(r.store, id(u)));
            JsonArray coupons = new JsonArray();
            if (!"ACCOUNT".equals(str(goods, "shopType"))) {
                for (JsonObject c : r.store.findAll("userCoupons", "userId", id(u))) {
                    JsonObject coupon = r.store.find("coupons", "id", str(c, "couponId"));
                    if (num(c, "status") == 1 && dbl(coupon, "limitAmount") <= price) coupons.add(WalletApi.couponView(r.store, c));
                }
            }
            e.add("couponCodeList", coupons);
            return Backend.ok(e);
        });
        // RefreshPriceEntity: the prices with the coupon
        b.on("api/order/getOrderShopList", r -> {
            JsonObject u = r.user();
            JsonObject goods = goods(r.store, r.p("shopData"));
            if (u == null || goods == null) return Backend.fail("商品不存在");
            double price = dbl(goods, "price");
            JsonObject coupon = coupon(r.store, u, r.p("couponCode"), price);
            if (!empty(r.p("couponCode")) && coupon == null) return Backend.fail("优惠券不可用");
            double discount = coupon == null ? 0 : Math.min(price, dbl(coupon, "amount"));
            JsonObject e = new JsonObject();
            e.addProperty("sumPrice", price);
            e.addProperty("sumDiscountPrice", discount);
            e.addProperty("sumRealPrice", round(price - discount));
            return Backend.ok(e);
        });
        // CreatOrderEntity: a new unpaid order
        b.on("api/order/createOrder", r -> {
            JsonObject u = r.user();
            if (u == null) return Backend.fail("请先登录");
            JsonObject goods = goods(r.store, r.p("shopData"));
            if (goods == null) return Backend.fail("商品不存在");
            String owned = owned(r.store, u, goods);
            if (owned != null) return Backend.fail(owned);
            double price = dbl(goods, "price");
            JsonObject coupon = coupon(r.store, u, r.p("couponCode"), price);
            if (!empty(r.p("couponCode")) && coupon == null) return Backend.fail("优惠券不可用");
            JsonObject o = newOrder(r.store, u, goods, coupon == null ? 0 : Math.min(price, dbl(coupon, "amount")));
            if (coupon != null) o.addProperty("couponCode", r.p("couponCode"));
            JsonObject e = new JsonObject();
            e.add("id", o.get("id"));
            e.add("orderNo", o.get("orderNo"));
            e.add("orderType", o.get("orderType"));
            e.add("realPrice", o.get("realPrice"));
            return Backend.ok(e);
        });
        b.on("api/order/pay/queryPayTypeList", r -> {
            JsonArray types = new JsonArray();
            for (String t : new String[]{"ALIPAY", "WEIXIN", "ACCOUNT"}) types.add(t);
            return Backend.ok(types);
        });
        // GoToPayEntity: {orderNo, payType, orderStatus}; only the balance pays
        b.on("api/pay/gotoPay", r -> {
            JsonObject u = r.user();
            JsonObject o = r.store.find("orders", "orderNo", r.p("orderNo"));
            if (u == null || o == null || !id(u).equals(str(o, "userId"))) return Backend.fail("订单不存在");
            if ("SUCCESS".equals(str(o, "status"))) return Backend.fail("订单已支付");
            String payType = r.p("payType");
            JsonObject e = new JsonObject();
            e.add("orderNo", o.get("orderNo"));
            e.addProperty("payType", payType);
            if ("ACCOUNT".equals(payType)) {
                if ("ACCOUNT".equals(str(o, "orderType"))) return Backend.fail("充值订单不能使用余额支付");
                double price = dbl(o, "realPrice");
                if (WalletApi.balance(r.store, id(u)) < price) return Backend.fail("账户余额不足,请先充值");
                WalletApi.change(r.store, id(u), -price, "购买 " + str(o.getAsJsonArray("items").get(0).getAsJsonObject(), "shopName"));
                markPaid(r.store, o, payType);
                e.addProperty("orderStatus", "SUCCESS");
                return msg(Backend.ok(e), "支付成功");
            }
            if (!"ALIPAY".equals(payType) && !"WEIXIN".equals(payType)) return Backend.fail("不支持的支付方式");
            o.addProperty("payType", payType);
            e.addProperty("orderStatus", str(o, "status"));
            return msg(Backend.ok(e), "暂无可用的支付服务,订单未支付");
        });
        // PayAgainEnity: the order (by id) with its owner's balance
        b.on("api/order/queryOrderData", r -> {
            JsonObject o = r.store.find("orders", "id", r.p("orderId"));
            if (o == null) return Backend.fail("订单不存在");
            JsonObject e = new JsonObject();
            for (String f : new String[]{"id", "orderNo", "orderType", "sumPrice", "realPrice"}) e.add(f, o.get(f));
            e.addProperty("orderStatus", str(o, "status"));
            e.addProperty("balance", WalletApi.balance(r.store, str(o, "userId")));
            return Backend.ok(e);
        });
        // MyOrderEntity: {pages, list}, newest first
        b.on("api/order/queryUserOrderList", r -> {
            if (r.user() == null) return Backend.fail("请先登录");
            List<JsonObject> mine = new ArrayList<>(r.store.findAll("orders", "userId", r.p("userId")));
            mine.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime")).thenComparing(o -> num(o, "id")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject o : page(mine, r.i("currentPage", 1))) {
                JsonObject v = new JsonObject();
                for (String f : new String[]{"id", "orderNo", "realPrice", "createTime"}) v.add(f, o.get(f));
                v.addProperty("orderStatus", str(o, "status"));
                JsonArray types = new JsonArray();
                JsonArray details = new JsonArray();
                for (JsonElement it : o.getAsJsonArray("items")) {
                    JsonObject item = it.getAsJsonObject();
                    if (!types.contains(item.get("shopType"))) types.add(item.get("shopType"));
                    details.add(HomeApi.copy(item, "price", "shopType", "shopName"));
                }
                v.add("sellTypeList", types);
                v.add("orderDetailsList", details);
                list.add(v);
            }
            return Backend.ok(pageOf(list, mine.size()));
        });
        // PublicEntity: a free course (payType FREE) or a member course for a member (MEMBER)
        b.on("api/order/genFreeOrder", r -> {
            JsonObject u = r.user();
            if (u == null) return Backend.fail("请先登录");
            JsonObject goods = goods(r.store, r.p("shopData"));
            boolean freePaper = goods != null && "EXAM".equals(str(goods, "shopType")) && "FREE".equals(r.p("payType")); // joining a free past paper
            if (goods == null || !"COURSE".equals(str(goods, "shopType")) && !freePaper) return Backend.fail("课程不存在");
            JsonObject course = r.store.find("courses", "id", str(goods, "id"));
            if ("MEMBER".equals(r.p("payType"))) {
                if (num(course, "memberCourse") != 1) return Backend.fail("该课程不是会员课程");
                if (!CourseApi.isMember(r.store, id(u))) return Backend.fail("您还不是会员,请先开通会员");
            } else if (!"FREE".equals(r.p("payType")) || dbl(goods, "price") > 0) {
                return Backend.fail("该课程不是免费课程");
            }
            String owned = owned(r.store, u, goods);
            if (owned != null) return Backend.fail(owned);
            JsonObject o = newOrder(r.store, u, goods, dbl(goods, "price"));
            o.addProperty("orderForm", r.p("orderForm"));
            markPaid(r.store, o, r.p("payType"));
            return msg(Backend.ok(null), "报名成功");
        });
        // ActivationEntity: the courses of a bought, not yet activated package (recordId: its userCourses id)
        b.on("api/course/getCourseBuyCourseBuyRecordById", r -> {
            JsonObject rec = packageRecord(r);
            if (rec == null) return Backend.fail("购买记录不存在");
            if (num(rec, "status") == 1) return Backend.fail("该套餐已激活");
            JsonObject c = r.store.find("courses", "id", str(rec, "courseId"));
            JsonObject e = new JsonObject();
            e.add("courseName", c.get("courseName"));
            JsonArray list = new JsonArray();
            for (JsonObject pc : CourseApi.packageCourses(r.store, c)) {
                JsonObject v = HomeApi.copy(pc, "id", "courseName");
                v.addProperty("check", false);
                list.add(v);
            }
            e.addProperty("selectNum", c.has("selectNum") ? num(c, "selectNum") : list.size());
            e.add("courseList", list);
            return Backend.ok(e);
        });
        // courseIds "1,2": chosen courses of the package; each becomes the user's, the package is activated
        b.on("api/course/activationPackage", r -> {
            JsonObject rec = packageRecord(r);
            if (rec == null) return Backend.fail("购买记录不存在");
            if (num(rec, "status") == 1) return Backend.fail("该套餐已激活");
            JsonObject c = r.store.find("courses", "id", str(rec, "courseId"));
            List<String> allowed = new ArrayList<>();
            for (JsonObject pc : CourseApi.packageCourses(r.store, c)) allowed.add(str(pc, "id"));
            List<String> chosen = empty(r.p("courseIds")) ? new ArrayList<>() : Arrays.asList(r.p("courseIds").split(","));
            int limit = c.has("selectNum") ? num(c, "selectNum") : allowed.size();
            if (chosen.isEmpty() || chosen.size() > limit || !allowed.containsAll(chosen)) return Backend.fail("请选择套餐内的课程");
            for (String courseId : chosen) {
                if (CourseApi.buyRecord(r.store, r.p("userId"), Integer.parseInt(courseId)) == null) {
                    enrol(r.store, r.p("userId"), Integer.parseInt(courseId), str(rec, "orderNo"), 1);
                }
            }
            rec.addProperty("status", 1);
            return msg(Backend.ok(null), "激活成功");
        });
    }

    /**
     * Marks an order paid and records what it bought: a course for the user (a package waits for
     * activation: status 0), a membership, a recharge; the promoter who invited the buyer earns
     * from it (AgentApi.earn). Tests may call this to stand for a third-party payment.
     */
    public static void markPaid(Store store, JsonObject o, String payType) {
        o.addProperty("status", "SUCCESS");
        o.addProperty("paid", true);
        o.addProperty("payType", payType);
        o.addProperty("payTime", now());
        String userId = str(o, "userId");
        if (o.has("couponCode")) {
            JsonObject c = store.find("userCoupons", "code", str(o, "couponCode"));
            if (c != null) c.addProperty("status", 2);
        }
        String type = str(o, "orderType");
        if ("COURSE".equals(type)) {
            JsonObject c = store.find("courses", "id", str(o, "courseId"));
            enrol(store, userId, num(o, "courseId"), str(o, "orderNo"), "PACKAGE".equals(str(c, "courseTypeKey")) ? 0 : 1);
        } else if ("MEMBER".equals(type)) {
            o.addProperty("memberEndTime", WalletApi.addMembership(store, userId, store.find("members", "id", str(o, "memberId"))));
        } else if ("ACCOUNT".equals(type)) {
            WalletApi.change(store, userId, dbl(o, "realPrice"), "账户充值");
            return;
        }
        AgentApi.earn(store, o);
    }

    static void enrol(Store store, String userId, int courseId, String orderNo, int status) {
        JsonObject h = new JsonObject();
        h.addProperty("userId", Integer.parseInt(userId));
        h.addProperty("courseId", courseId);
        h.addProperty("orderNo", orderNo);
        h.addProperty("status", status);
        store.add("userCourses", h);
    }

    /**
     * The goods that shopData names: {id, shopType, shopName, price, idField}; null when unknown.
     * Courses, memberships, papers ("papers"), paid questions ("askQuestions", price attendPrice; to ask: QUESTION, price questionFee),
     * recharges.
     */
    static JsonObject goods(Store store, String shopData) {
        String[] p = shopData == null ? new String[0] : shopData.split("-");
        if (p.length < 3) return null;
        JsonObject g = new JsonObject();
        g.addProperty("shopType", p[1]);
        JsonObject src;
        switch (p[1]) {
            case "ACCOUNT":
                double amount;
                try {
                    amount = Double.parseDouble(p[2]);
                } catch (NumberFormatException e) {
                    return null;
                }
                if (amount <= 0) return null;
                g.addProperty("id", 0);
                g.addProperty("shopName", "账户充值");
                g.addProperty("price", round(amount));
                return g;
            case "COURSE":
                src = store.find("courses", "id", p[0]);
                return src == null ? null : fill(g, src, "courseId", "courseName", "realPrice");
            case "MEMBER":
                src = store.find("members", "id", p[0]);
                return src == null ? null : fill(g, src, "memberId", "memberName", "price");
            case "EXAM":
                src = store.find("papers", "id", p[0]);
                return src == null ? null : fill(g, src, "examId", "name", "price");
            case "ATTEND":
                src = store.find("askQuestions", "id", p[0]);
                return src == null ? null : fill(g, src, "questionId", "title", "attendPrice");
            case "QUESTION":
                src = store.find("askQuestions", "id", p[0]);
                return src == null ? null : fill(g, src, "questionId", "title", "questionFee");
            default:
                return null;
        }
    }

    private static JsonObject fill(JsonObject g, JsonObject src, String idField, String nameField, String priceField) {
        g.add("id", src.get("id"));
        g.addProperty("idField", idField);
        g.addProperty("shopName", str(src, nameField));
        g.addProperty("price", dbl(src, priceField));
        return g;
    }

    /** Why the user cannot buy the goods again, or null. */
    private static String owned(Store store, JsonObject u, JsonObject goods) {
        if ("COURSE".equals(str(goods, "shopType")) && CourseApi.buyRecord(store, id(u), num(goods, "id")) != null) return "您已购买过该课程";
        return null;
    }

    /** The user's unused coupon with this code that applies to the price, or null (also for no code). */
    private static JsonObject coupon(Store store, JsonObject u, String code, double price) {
        if (empty(code)) return null;
        JsonObject c = store.find("userCoupons", "code", code);
        if (c == null || !id(u).equals(str(c, "userId")) || num(c, "status") != 1) return null;
        JsonObject coupon = store.find("coupons", "id", str(c, "couponId"));
        return coupon != null && dbl(coupon, "limitAmount") <= price ? coupon : null;
    }

    private static JsonObject newOrder(Store store, JsonObject u, JsonObject goods, double discount) {
        JsonObject o = new JsonObject();
        int id = store.nextId("orders");
        o.addProperty("id", id);
        o.addProperty("orderNo", "LY" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", id));
        o.add("userId", u.get("id"));
        o.addProperty("status", "INIT");
        o.addProperty("paid", false);
        o.addProperty("orderType", str(goods, "shopType"));
        JsonObject item = new JsonObject();
        if (goods.has("idField")) {
            item.add(str(goods, "idField"), goods.get("id"));
            o.add(str(goods, "idField"), goods.get("id"));
        }
        item.add("shopType", goods.get("shopType"));
        item.add("shopName", goods.get("shopName"));
        item.add("price", goods.get("price"));
        JsonArray items = new JsonArray();
        items.add(item);
        o.add("items", items);
        double price = dbl(goods, "price");
        o.addProperty("sumPrice", price);
        o.addProperty("discountPrice", discount);
        o.addProperty("realPrice", round(price - discount));
        o.addProperty("createTime", now());
        return store.add("orders", o);
    }

    private static JsonObject packageRecord(Req r) {
        JsonObject rec = r.store.find("userCourses", "id", r.p("recordId"));
        if (rec == null || !String.valueOf(r.p("userId")).equals(str(rec, "userId"))) return null;
        JsonObject c = r.store.find("courses", "id", str(rec, "courseId"));
        return c != null && "PACKAGE".equals(str(c, "courseTypeKey")) ? rec : null;
    }

    // ---- shared helpers of OrderApi, WalletApi, AgentApi

    static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    /** {pages, list} of one page; total is the count of all rows. */
    static JsonObject pageOf(JsonArray list, int total) {
        JsonObject e = new JsonObject();
        e.addProperty("pages", (total + PAGE_SIZE - 1) / PAGE_SIZE);
        e.add("list", list);
        return e;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static String id(JsonObject o) {
        return str(o, "id");
    }

    static String str(JsonObject o, String f) {
        return HomeApi.str(o, f);
    }

    static int num(JsonObject o, String f) {
        return o == null || !o.has(f) || o.get(f).isJsonNull() ? 0 : o.get(f).getAsInt();
    }

    static double dbl(JsonObject o, String f) {
        return o == null || !o.has(f) || o.get(f).isJsonNull() ? 0 : o.get(f).getAsDouble();
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static JsonObject msg(JsonObject reply, String message) {
        reply.addProperty("message", message);
        return reply;
    }
}
