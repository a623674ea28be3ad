/*
 * Part of the stand-in for the app's server (see StandInServer): orders, charges, wallet and
 * coupons. PAY_URL ("/pay") takes signed forms told apart by cat1: payOrder, payCharge,
 * payChargeCard, payStatus. It is a billing stand-in: only the wallet can pay, and seeded users
 * have no balance, so a charge by Alipay or WeChat Pay is never paid and a wallet charge ends in
 * "insufficient balance" unless a test gave the user money (StandInServer.setBalance, in fen).
 * Each wallet payment that takes money adds its row to the wallet log (a free unlock, priced 0,
 * takes none). A lotto VIP's free unlock of a lotto expert doc (chargeWay 14) costs nothing, one
 * of the member's free docs of the day (VipEndpoints).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import static standin.server.StandInServer.ok;
import static standin.server.StandInServer.status;
import static standin.server.StandInServer.unauthorized;

public class PayEndpoints {
    static final int NO_PRODUCT = 40004;
    static final int CONFIRM_NEEDED = 40010;
    static final int ALREADY_BOUGHT = 40011;
    static final int PRICE_CHANGED = 40012;
    static final int WAY_NOT_SUPPORTED = 40013;
    static final int NOT_FREE = 40014;
    static final int NOT_ENOUGH_BALANCE = 40020;
    static final int NOT_PAID = 40030;
    static final int NO_CHARGE = 40032;
    static final int PICKED_ALREADY = 40040;
    static final int BAD_SIGN = 40100;

    private static int serial;

    static void register(StandInServer server) {
        server.seed("pay.json");
        JsonObject state = server.state;

        server.on("/pay", "payOrder", call -> signed(call, () -> payOrder(server, call)));
        server.on("/pay", "payCharge", call -> signed(call, () -> payCharge(server, call)));
        server.on("/pay", "payChargeCard", call -> signed(call, () -> payChargeCard(server, call)));
        server.on("/pay", "payStatus", call -> signed(call, () -> payStatus(server, call)));

        // The signed-in user's wallet in yuan: everything in it was paid in (deposit), nothing given.
        server.on("/wallet/balance", call -> {
            if (call.user == null) return unauthorized();
            JsonObject wallet = new JsonObject();
            wallet.addProperty("balance", yuan(balance(call.user)));
            wallet.addProperty("deposit", yuan(balance(call.user)));
            wallet.addProperty("gift", "0.00");
            return ok(wallet);
        });

        // The user's coupons for an order, on the order page and in the quick-pay sheet.
        StandInServer.Endpoint discounts = call -> {
            if (call.user == null) return unauthorized();
            return ok(discounts(state, call.user, call.param("pdtType"), fen(call.param("price"))));
        };
        server.on("/order/discounts", discounts);
        server.on("/order/chooseCoupon", discounts);

        // How many usable coupons the user got since lastTime (seconds).
        server.on("/coupon/change", call -> {
            if (call.user == null) return unauthorized();
            long lastTime = parseLong(call.param("lastTime"));
            int count = 0;
            for (JsonObject c : coupons(state, call.user)) {
                if (!c.get("used").getAsBoolean() && (c.has("createTime") ? c.get("createTime").getAsLong() : 0) > lastTime) count++;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("couponValidChangeCount", count);
            return ok(answer);
        });

        // The coupon packages of an activity, with the user's id (member_id) beside the data.
        server.on("/coupon/packages", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : state.getAsJsonArray("couponPackages")) {
                JsonObject pkg = e.getAsJsonObject();
                // Asked for by its id, or by the main tab (tab index) that offers it.
                if (!pkg.get("packageId").getAsString().equals(call.param("packageId"))
                        && !(pkg.has("tab") && pkg.get("tab").getAsString().equals(call.param("packageId")))) continue;
                JsonObject copy = pkg.deepCopy();
                JsonArray coupons = new JsonArray();
                for (JsonElement t : pkg.getAsJsonArray("coupons")) coupons.add(couponView(t.getAsJsonObject(), "", -1));
                copy.add("coupons", coupons);
                out.add(copy);
            }
            JsonObject root = JsonParser.parseString(ok(out).body).getAsJsonObject();
            if (call.user != null) root.getAsJsonObject("result").addProperty("member_id", uid(call.user));
            return new StandInServer.Answer(200, root.toString());
        });

        // Claims a package's coupons for the user, once a package.
        server.on("/coupon/pick", call -> {
            if (call.user == null) return unauthorized();
            JsonObject pkg = find(state.getAsJsonArray("couponPackages"), "packageId", call.param("packageId"));
            if (pkg == null) return status(NO_PRODUCT, "优惠包不存在", null);
            String key = uid(call.user) + "/" + call.param("packageId");
            for (JsonElement e : state.getAsJsonArray("pickedPackages")) {
                if (e.getAsString().equals(key)) return status(PICKED_ALREADY, "您已领取过该优惠包", null);
            }
            state.getAsJsonArray("pickedPackages").add(key);
            StringBuilder ids = new StringBuilder();
            for (JsonElement t : pkg.getAsJsonArray("coupons")) {
                JsonObject coupon = t.getAsJsonObject().deepCopy();
                coupon.addProperty("id", "c" + (++serial) + "_" + System.nanoTime() % 100000);
                coupon.addProperty("uid", uid(call.user));
                coupon.addProperty("used", false);
                coupon.addProperty("createTime", System.currentTimeMillis() / 1000);
                state.getAsJsonArray("coupons").add(coupon);
                ids.append(ids.length() == 0 ? "" : ",").append(coupon.get("id").getAsString());
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("couponIds", ids.toString());
            answer.addProperty("count", pkg.getAsJsonArray("coupons").size());
            return ok(answer);
        });

        // The lowest price of each product with the user's coupons (cat1 couponPrice on postUrl).
        server.on("/post", "couponPrice", call -> {
            if (call.user == null) return unauthorized();
            JsonObject prices = new JsonObject();
            for (JsonElement e : JsonParser.parseString(call.param("pdts")).getAsJsonArray()) {
                JsonObject pdt = e.getAsJsonObject();
                int price = fen(pdt.get("price").getAsString());
                JsonObject best = null;
                for (JsonObject c : coupons(state, call.user)) {
                    if (applies(c, pdt.get("pdtType").getAsString(), price)
                            && (best == null || c.get("amount").getAsInt() > best.get("amount").getAsInt())) best = c;
                }
                if (best == null) continue;
                JsonObject bean = new JsonObject();
                bean.addProperty("couponId", best.get("id").getAsString());
                bean.addProperty("couponPrice", yuan(Math.max(0, price - best.get("amount").getAsInt())));
                prices.add(pdt.get("pdtId").getAsString(), bean);
            }
            return ok(prices);
        });

        server.on("/post", "uploadConsume", call -> {
            state.getAsJsonArray("consumeUploads").add(StandInServer.GSON.toJsonTree(call.params));
            return ok(null);
        });
    }

    /** Test and seed helper for other parts: a product that can be ordered, its price in fen. */
    public static void product(StandInServer server, String pdtId, String pdtType, String name, int priceFen) {
        JsonObject p = new JsonObject();
        p.addProperty("pdtId", pdtId);
        p.addProperty("pdtType", pdtType);
        p.addProperty("name", name);
        p.addProperty("desc", name);
        p.addProperty("price", priceFen);
        p.addProperty("couponEnabled", true);
        synchronized (server) {
            server.state.getAsJsonArray("products").add(p);
        }
    }

    // ---- PAY_URL ----

    private static StandInServer.Answer payOrder(StandInServer server, StandInServer.Call call) {
        if (call.user == null) return unauthorized();
        JsonObject state = server.state;
        String pdtType = call.param("pdtType").trim();
        int price = 0;
        StringBuilder name = new StringBuilder();
        JsonObject first = null;
        for (String id : call.param("pdtId").split(",")) {
            JsonObject p = find(state.getAsJsonArray("products"), "pdtId", id.trim());
            if (p == null || !p.get("pdtType").getAsString().equals(pdtType)) return status(NO_PRODUCT, "商品不存在或已下架", null);
            if (bought(state, call.user, p)) return status(ALREADY_BOUGHT, "您已购买过该商品", null);
            if (p.has("confirm") && !"1".equals(call.param("confirm"))) return status(CONFIRM_NEEDED, p.get("confirm").getAsString(), null);
            price += p.get("price").getAsInt();
            name.append(name.length() == 0 ? "" : "、").append(p.get("name").getAsString());
            if (first == null) first = p;
        }
        if (first == null) return status(NO_PRODUCT, "商品不存在或已下架", null);
        boolean recharge = isRecharge(pdtType);
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "O" + System.currentTimeMillis() + (++serial));
        order.addProperty("uid", uid(call.user));
        order.addProperty("pdtType", pdtType);
        order.addProperty("pdtId", call.param("pdtId"));
        order.addProperty("price", price);
        order.addProperty("name", name.toString());
        order.addProperty("paid", false);
        state.getAsJsonArray("orders").add(order);

        int balance = balance(call.user);
        JsonObject info = new JsonObject();
        info.addProperty("orderNo", order.get("orderNo").getAsString());
        info.addProperty("orderName", name.toString());
        info.addProperty("orderDesc", first.has("desc") ? first.get("desc").getAsString() : "");
        info.addProperty("salePrice", price / 100.0);
        if (first.has("sourcePrice")) info.addProperty("sourcePrice", first.get("sourcePrice").getAsString());
        info.addProperty("otherPay", Math.max(0, price - balance) / 100.0);
        info.addProperty("walletEnabled", !recharge);
        info.addProperty("couponEnabled", !recharge && first.get("couponEnabled").getAsBoolean());
        info.addProperty("balanceType", "1");
        info.addProperty("balanceTitle", "钱包余额");
        info.addProperty("detailShow", first.has("detail"));
        if (first.has("detail")) info.add("detail", first.get("detail"));
        JsonObject wallet = new JsonObject();
        wallet.addProperty("balance", yuan(balance));
        wallet.addProperty("deposit", yuan(balance));
        info.add("userWallet", wallet);
        return ok(info);
    }

    private static StandInServer.Answer payCharge(StandInServer server, StandInServer.Call call) {
        if (call.user == null) return unauthorized();
        JsonObject state = server.state;
        JsonObject order = find(state.getAsJsonArray("orders"), "orderNo", call.param("orderNo").trim());
        if (order == null || !order.get("uid").getAsString().equals(uid(call.user))) return status(NO_PRODUCT, "订单不存在", null);
        if (order.get("paid").getAsBoolean()) return status(ALREADY_BOUGHT, "订单已支付", null);
        String way = call.param("chargeWay");
        // A lotto VIP's free unlock of a lotto expert doc, one of the member's free docs of the day.
        if ("14".equals(way)) {
            if (!"lottoExp".equals(order.get("pdtType").getAsString()) || !VipEndpoints.isLottoVip(state, call.user)) {
                return status(NOT_FREE, "开通数字彩会员可免费查看", null);
            }
            if (VipEndpoints.freeDocsLeft(state, call.user) <= 0) return status(NOT_FREE, "今日会员免费次数已用完", null);
            paid(order, way);
            return ok(charge(state, order, way, true, ""));
        }
        int due = order.get("price").getAsInt();
        JsonObject coupon = null;
        String couponId = call.param("couponId").trim();
        if (!couponId.isEmpty()) {
            for (JsonObject c : coupons(state, call.user)) {
                if (c.get("id").getAsString().equals(couponId)) coupon = c;
            }
            if (coupon == null || !applies(coupon, order.get("pdtType").getAsString(), due)) return status(PRICE_CHANGED, "优惠券不可用", null);
            due = Math.max(0, due - coupon.get("amount").getAsInt());
        }
        if (fen(call.param("salePrice")) != due) return status(PRICE_CHANGED, "订单价格已变化，请刷新后重试", null);
        if ("0".equals(way)) {
            int balance = balance(call.user);
            if (balance < due) return status(NOT_ENOUGH_BALANCE, "余额不足，请充值或选择其他支付方式", null);
            call.user.addProperty("balance", balance - due);
            if (coupon != null) coupon.addProperty("used", true);
            paid(order, way);
            if (due > 0) walletLog(state, order, due);
            return ok(charge(state, order, way, true, ""));
        }
        if (!"2".equals(way) && !"8".equals(way)) return status(WAY_NOT_SUPPORTED, "不支持的支付方式", null);
        return ok(thirdPartyCharge(state, order, way, due));
    }

    private static StandInServer.Answer payChargeCard(StandInServer server, StandInServer.Call call) {
        if (call.user == null) return unauthorized();
        JsonObject state = server.state;
        String pdtType = call.param("pdtType").trim();
        JsonObject p = find(state.getAsJsonArray("products"), "pdtId", call.param("pdtId").trim());
        if (p == null || !p.get("pdtType").getAsString().equals(pdtType) || !isRecharge(pdtType)) {
            return status(NO_PRODUCT, "充值商品不存在", null);
        }
        String way = call.param("chargeWay");
        if (!"2".equals(way) && !"8".equals(way)) return status(WAY_NOT_SUPPORTED, "不支持的支付方式", null);
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "R" + System.currentTimeMillis() + (++serial));
        order.addProperty("uid", uid(call.user));
        order.addProperty("pdtType", pdtType);
        order.addProperty("pdtId", p.get("pdtId").getAsString());
        order.addProperty("price", p.get("price").getAsInt());
        order.addProperty("paid", false);
        state.getAsJsonArray("orders").add(order);
        return ok(thirdPartyCharge(state, order, way, p.get("price").getAsInt()));
    }

    private static StandInServer.Answer payStatus(StandInServer server, StandInServer.Call call) {
        if (call.user == null) return unauthorized();
        JsonObject charge = find(server.state.getAsJsonArray("charges"), "chargeNo", call.param("chargeNo").trim());
        if (charge == null || !charge.get("uid").getAsString().equals(uid(call.user))) return status(NO_CHARGE, "支付单不存在", null);
        if (!charge.get("paid").getAsBoolean()) return status(NOT_PAID, "订单未支付", null);
        return ok(null);
    }

    /** A charge that waits for Alipay or WeChat Pay, which never pay here. */
    private static JsonObject thirdPartyCharge(JsonObject state, JsonObject order, String way, int due) {
        JsonObject charge = charge(state, order, way, false, "");
        String chargeNo = charge.get("chargeNo").getAsString();
        if ("2".equals(way)) {
            // A real Alipay app-pay order string carries sign and sign_type and puts the trade
            // fields inside biz_content; this one has no signature and keeps the fields at the top
            // level, so Alipay would not accept it.
            charge.addProperty("payInfo", "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + chargeNo
                    + "&total_amount=" + yuan(due));
        } else {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "wx_standin");
            wx.addProperty("partnerid", "1900000109");
            wx.addProperty("prepay_id", "wx" + chargeNo);
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            wx.addProperty("timestamp", System.currentTimeMillis() / 1000);
            // WeChat Pay computes this sign over all the other fields together with the merchant's
            // key (MD5 or HMAC-SHA256 in APIv2, RSA in APIv3), while this stub only takes the
            // SHA-1 of the charge number.
            wx.addProperty("sign", sha1(chargeNo));
            charge.addProperty("payInfo", wx.toString());
        }
        return charge;
    }

    /** The order paid, the way and the day it was paid (a membership runs from that day). */
    private static void paid(JsonObject order, String way) {
        order.addProperty("paid", true);
        order.addProperty("chargeWay", way);
        order.addProperty("paidOn", java.time.LocalDate.now().toString());
    }

    /** The wallet log's row of a payment from the wallet, first in the log (newest first). */
    private static void walletLog(JsonObject state, JsonObject order, int due) {
        JsonObject row = new JsonObject();
        row.addProperty("uid", order.get("uid").getAsString());
        row.addProperty("walletLogNo", "W" + System.currentTimeMillis() + (++serial));
        row.addProperty("transType", "buy");
        row.addProperty("transTypeCn", order.get("name").getAsString());
        row.addProperty("amountFlag", false);
        row.addProperty("happenAmount", yuan(due));
        row.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(new java.util.Date()));
        JsonArray logs = new JsonArray();
        logs.add(row);
        logs.addAll(state.getAsJsonArray("walletLogs"));
        state.add("walletLogs", logs);
    }

    private static JsonObject charge(JsonObject state, JsonObject order, String way, boolean paid, String payInfo) {
        JsonObject record = new JsonObject();
        record.addProperty("chargeNo", "C" + System.currentTimeMillis() + (++serial));
        record.addProperty("orderNo", order.get("orderNo").getAsString());
        record.addProperty("uid", order.get("uid").getAsString());
        record.addProperty("paid", paid);
        state.getAsJsonArray("charges").add(record);
        JsonObject answer = new JsonObject();
        answer.addProperty("chargeNo", record.get("chargeNo").getAsString());
        answer.addProperty("chargeWay", way);
        answer.addProperty("payInfo", payInfo);
        return answer;
    }

    // ---- coupons ----

    private static JsonObject discounts(JsonObject state, JsonObject user, String pdtType, int price) {
        JsonArray available = new JsonArray();
        JsonArray unavailable = new JsonArray();
        for (JsonObject c : coupons(state, user)) {
            if (c.get("used").getAsBoolean()) continue;
            if (applies(c, pdtType, price)) {
                available.add(couponView(c, c.get("id").getAsString(), price));
            } else {
                unavailable.add(couponView(c, c.get("id").getAsString(), -1));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("available", available);
        answer.add("unavailable", unavailable);
        return answer;
    }

    /** A coupon as the app reads it; with a price (fen), also that price after the coupon. */
    private static JsonObject couponView(JsonObject c, String id, int price) {
        int amount = c.get("amount").getAsInt();
        int minPrice = c.has("minPrice") ? c.get("minPrice").getAsInt() : 0;
        JsonObject view = new JsonObject();
        view.addProperty("couponId", id);
        view.addProperty("name", c.has("name") ? c.get("name").getAsString() : yuan(amount) + "元优惠券");
        view.addProperty("amount", yuan(amount));
        view.addProperty("useDesc", minPrice > 0 ? "满" + yuan(minPrice) + "元可用" : "无门槛");
        view.addProperty("expireTime", c.has("expireTime") ? c.get("expireTime").getAsString() : "2099-12-31");
        if (price >= 0) {
            view.addProperty("salePrice", yuan(Math.max(0, price - amount)));
            view.addProperty("priceCalDesc", "已优惠" + yuan(Math.min(price, amount)) + "元");
        }
        return view;
    }

    private static boolean applies(JsonObject c, String pdtType, int price) {
        if (c.get("used").getAsBoolean() || isRecharge(pdtType)) return false;
        if (c.has("minPrice") && price < c.get("minPrice").getAsInt()) return false;
        if (c.has("pdtTypes")) {
            for (JsonElement t : c.getAsJsonArray("pdtTypes")) if (t.getAsString().equals(pdtType)) return true;
            return false;
        }
        return true;
    }

    private static java.util.List<JsonObject> coupons(JsonObject state, JsonObject user) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : state.getAsJsonArray("coupons")) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid(user))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    // ---- helpers ----

    private static boolean bought(JsonObject state, JsonObject user, JsonObject product) {
        if (isRecharge(product.get("pdtType").getAsString())) return false;
        for (JsonElement e : state.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("paid").getAsBoolean() && o.get("uid").getAsString().equals(uid(user))
                    && ("," + o.get("pdtId").getAsString() + ",").contains("," + product.get("pdtId").getAsString() + ",")) {
                return true;
            }
        }
        return false;
    }

    private static boolean isRecharge(String pdtType) {
        return pdtType.equals("card") || pdtType.equals("limitCard") || pdtType.equals("customRecharge");
    }

    private static String uid(JsonObject user) {
        return user.get("uid").getAsString();
    }

    private static int balance(JsonObject user) {
        return user.has("balance") ? user.get("balance").getAsInt() : 0;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    /** Yuan as text ("18.0", "18", "18.00") to fen; -1 when it is no number. */
    static int fen(String yuan) {
        try {
            return (int) Math.round(Double.parseDouble(yuan.trim()) * 100);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String yuan(int fen) {
        return String.format(java.util.Locale.ROOT, "%d.%02d", fen / 100, fen % 100);
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Answers only a form signed as the app signs it (PayParamsBuilder / SignUtil): the SHA-1 of
     * the trimmed values of every other parameter in key order, joined by "|".
     */
    private static StandInServer.Answer signed(StandInServer.Call call, java.util.function.Supplier<StandInServer.Answer> then) {
        TreeMap<String, String> sorted = new TreeMap<>(call.params);
        String sign = sorted.remove("sign");
        java.util.List<String> values = new java.util.ArrayList<>();
        for (Map.Entry<String, String> e : sorted.entrySet()) values.add(e.getValue() == null ? "" : e.getValue().trim());
        String text = String.join("|", values);
        if (sign == null || !sign.equals(sha1(text))) return status(BAD_SIGN, "签名错误", null);
        return then.get();
    }

    static String sha1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
