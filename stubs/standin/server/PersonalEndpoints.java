/*
 * Part of the stand-in for the app's server (see StandInServer): the personal centre (orders,
 * expense record, wallet log, bought packages, order jumps), the market and its packages, and
 * the profit plans. Data comes from personal.json and from the orders and charges that the pay
 * endpoints keep; a plan or package counts as bought only through a paid order, and nothing here
 * pays or gives money.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static standin.server.StandInServer.ok;
import static standin.server.StandInServer.page;
import static standin.server.StandInServer.status;
import static standin.server.StandInServer.unauthorized;

public class PersonalEndpoints {
    static final int NOT_BOUGHT = 43001;
    static final int NO_SUCH_ITEM = 43004;
    static final int NO_ROUTE = 43010;
    static final int PAGE_SIZE = 10;
    static final int LOG_PAGE_SIZE = 20;

    static void register(StandInServer server) {
        server.seed("personal.json");
        JsonObject state = server.state;

        // ---- orders, expense record, wallet log

        // The user's orders, newest first; status "" is all, otherwise "2" paid, "0" unpaid, "-2" closed.
        server.on("/order/records", call -> {
            if (call.user == null) return unauthorized();
            JsonArray all = new JsonArray();
            for (JsonObject o : liveOrders(state, call.user)) all.add(o);
            for (JsonObject o : mine(state.getAsJsonArray("orderHistory"), call.user)) all.add(orderView(o));
            String wanted = call.param("status");
            JsonArray shown = new JsonArray();
            for (JsonElement e : all) {
                String st = e.getAsJsonObject().getAsJsonObject("orderStatus").get("status").getAsString();
                if (wanted.isEmpty() || wanted.equals(st)) shown.add(e);
            }
            return ok(page(shown, call.intParam("page", 1), PAGE_SIZE));
        });

        // The user's payments outside the wallet.
        server.on("/wallet/expenses", call -> {
            if (call.user == null) return unauthorized();
            JsonArray all = new JsonArray();
            for (JsonElement e : state.getAsJsonArray("charges")) {
                JsonObject c = e.getAsJsonObject();
                if (!uid(call.user).equals(c.get("uid").getAsString())) continue;
                JsonObject order = find(state.getAsJsonArray("orders"), "orderNo", c.get("orderNo").getAsString());
                JsonObject product = order == null ? null : product(state, order.get("pdtId").getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("chargeNo", c.get("chargeNo").getAsString());
                row.addProperty("createTime", timeOf(c.get("chargeNo").getAsString()));
                row.addProperty("chargeName", product == null ? "" : product.get("name").getAsString());
                row.addProperty("chargeDesc", product != null && product.has("desc") ? product.get("desc").getAsString() : "");
                row.addProperty("thirdAmount", order == null ? "0.00" : PayEndpoints.yuan(order.get("price").getAsInt()));
                row.add("chargeStatus", statusOf(c.get("paid").getAsBoolean() ? "2" : "0", c.get("paid").getAsBoolean() ? "支付成功" : "待支付"));
                all.add(row);
            }
            for (JsonObject h : mine(state.getAsJsonArray("expenseHistory"), call.user)) {
                JsonObject row = h.deepCopy();
                row.remove("uid");
                row.add("chargeStatus", statusOf("2", row.remove("statusCn").getAsString()));
                all.add(row);
            }
            return ok(page(all, call.intParam("page", 1), PAGE_SIZE));
        });

        // The wallet log, newest first, twenty rows after the row lastLogNo ("" for the first page).
        server.on("/wallet/logs", call -> {
            if (call.user == null) return unauthorized();
            java.util.List<JsonObject> logs = mine(state.getAsJsonArray("walletLogs"), call.user);
            String after = call.param("lastLogNo");
            int from = 0;
            if (!after.isEmpty()) {
                from = logs.size();
                for (int i = 0; i < logs.size(); i++) {
                    if (after.equals(logs.get(i).get("walletLogNo").getAsString())) from = i + 1;
                }
            }
            JsonArray out = new JsonArray();
            for (int i = from; i < Math.min(logs.size(), from + LOG_PAGE_SIZE); i++) {
                JsonObject row = logs.get(i).deepCopy();
                row.remove("uid");
                out.add(row);
            }
            return ok(out);
        });

        // The page an order opens: a bought package's matches, a bought plan's detail, or the
        // order page of an unpaid one.
        server.on("/api", "openRouteOrderJump", call -> {
            if (call.user == null) return unauthorized();
            String pdtId = call.param("pdtId");
            String pdtType = call.param("pdtType");
            if (pdtId.isEmpty()) return status(NO_SUCH_ITEM, "订单信息不完整", null);
            String route;
            if ("0".equals(call.param("orderStatus"))) {
                route = "/app/productOrder?pdtType=" + pdtType + "&pdtId=" + pdtId;
            } else if ("rd".equals(pdtType) || "cup".equals(pdtType)) {
                route = "/personal/packageOrderList?pdt_id=" + pdtId + "&pdtType=" + pdtType;
            } else if ("profit2bind1Football".equals(pdtType)) {
                route = "/profit/profit2chuan1Detail?pdtId=" + pdtId + "&pdtType=" + pdtType;
            } else if ("doubleProfit".equals(pdtType)) {
                route = "/profit/profitDoubleDetail?pdtId=" + pdtId + "&pdtType=" + pdtType;
            } else if ("packProfit".equals(pdtType)) {
                route = "/profit/profitPackageDetail?pdtId=" + pdtId + "&pdtType=" + pdtType;
            } else {
                return status(NO_ROUTE, "该订单暂无详情页", null);
            }
            JsonObject schema = new JsonObject();
            schema.addProperty("schema", route);
            return ok(schema);
        });

        // ---- bought packages

        server.on("/package/orders", call -> {
            if (call.user == null) return unauthorized();
            String pdtId = call.param("pdtId");
            if (!bought(state, call.user, pdtId)) return status(NOT_BOUGHT, "您还没有购买该套餐", null);
            JsonObject matches = state.getAsJsonObject("packageMatches").getAsJsonObject(pdtId);
            if (matches == null) return status(NO_SUCH_ITEM, "套餐不存在", null);
            return ok(matches);
        });

        // ---- market and packages

        server.on("/market/list", call -> {
            JsonObject market = new JsonObject();
            market.add("items", state.getAsJsonObject("market").getAsJsonArray("modules"));
            return ok(market);
        });

        server.on("/market/newInfo", call -> {
            JsonObject market = state.getAsJsonObject("market");
            JsonObject info = new JsonObject();
            info.addProperty("hasData", market.getAsJsonArray("modules").size() > 0);
            info.addProperty("updateTime", market.get("updateTime").getAsLong());
            info.addProperty("outTitle", market.get("outTitle").getAsString());
            return ok(info);
        });

        server.on("/package/list", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : state.getAsJsonArray("packageTypes")) {
                JsonObject t = e.getAsJsonObject();
                if (!t.get("sportType").getAsString().equals(call.param("sportType"))) continue;
                JsonObject item = new JsonObject();
                for (String key : new String[]{"packType", "packname", "subtitle", "subtitle1", "appimg"}) {
                    item.add(key, t.get(key));
                }
                out.add(item);
            }
            return ok(out);
        });

        // A package type's plans, their sale ends as instants and the server's time now (seconds).
        server.on("/package/detail", call -> {
            JsonObject type = find(state.getAsJsonArray("packageTypes"), "packType", call.param("packType"));
            if (type == null) return status(NO_SUCH_ITEM, "套餐不存在", null);
            long now = System.currentTimeMillis() / 1000;
            JsonObject detail = new JsonObject();
            detail.add("packname", type.get("packname"));
            detail.add("shareUrl", type.get("shareUrl"));
            for (String group : new String[]{"round", "team"}) {
                JsonArray plans = new JsonArray();
                for (JsonElement p : type.getAsJsonArray(group)) {
                    JsonObject plan = p.getAsJsonObject().deepCopy();
                    plan.addProperty("endtimestamp", now + plan.remove("endOffset").getAsLong());
                    plan.addProperty("resTime", now);
                    plans.add(plan);
                }
                detail.add(group, plans);
            }
            return ok(detail);
        });

        // The market's group-package H5 page: it hands the app the product it sells through
        // the page's bridge (getProductInfo), priced in yuan, with its number of matches.
        server.on("/h5/group", call -> {
            JsonObject product = product(state, call.param("pdtIds"));
            if (product == null) return new StandInServer.Answer(404, "<html><body>套餐不存在</body></html>");
            JsonObject info = new JsonObject();
            info.addProperty("type", call.param("discountType"));
            info.add("pdtId", product.get("pdtId"));
            info.add("pdtType", product.get("pdtType"));
            info.addProperty("gameType", call.param("discountType"));
            info.addProperty("price", PayEndpoints.yuan(product.get("price").getAsInt()));
            if (product.has("sourcePrice")) info.add("oldprice", product.get("sourcePrice"));
            if (product.has("detail")) info.addProperty("matchNum", String.valueOf(product.getAsJsonArray("detail").size()));
            return productPage("<h1>" + product.get("name").getAsString() + "</h1>", info);
        });

        // The market's recharge page: the recharge cards on sale; it hands the app the first
        // one through the page's bridge (getProductInfo), priced in yuan, for its recharge bar.
        server.on("/h5/recharge", call -> {
            StringBuilder cards = new StringBuilder();
            JsonObject first = null;
            for (JsonElement e : state.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                if (!"card".equals(p.get("pdtType").getAsString())) continue;
                cards.append("<li>").append(p.get("name").getAsString()).append(" ").append(PayEndpoints.yuan(p.get("price").getAsInt())).append("元</li>");
                if (first == null) first = p;
            }
            if (first == null) return new StandInServer.Answer(404, "<html><body>暂无充值卡</body></html>");
            JsonObject info = new JsonObject();
            info.addProperty("type", "recharge");
            info.add("pdtId", first.get("pdtId"));
            info.add("pdtType", first.get("pdtType"));
            info.addProperty("price", PayEndpoints.yuan(first.get("price").getAsInt()));
            return productPage("<h1>充值享好礼</h1><ul>" + cards + "</ul>", info);
        });

        // ---- closing the account

        // Closes the signed-in account once the SMS code texted to its phone is given: the user
        // leaves the user list and every session of theirs ends.
        server.on("/api", "closeAccount", call -> {
            if (call.user == null) return unauthorized();
            JsonObject codes = state.getAsJsonObject("smsCodes");
            String phone = call.user.get("phone").getAsString();
            if (!codes.has(phone)) return status(14004, "验证码无效", null);
            if (!codes.getAsJsonObject(phone).get("code").getAsString().equals(call.param("code"))) {
                return status(14002, "验证码错误", null);
            }
            codes.remove(phone);
            state.getAsJsonArray("users").remove(call.user);
            server.endSessions(call.user);
            return ok(null);
        });

        // ---- profit plans

        server.on("/profit/list", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : state.getAsJsonArray("profitPlans")) {
                JsonObject plan = e.getAsJsonObject();
                if (!plan.get("pdtType").getAsString().equals(call.param("pdtType"))) continue;
                String sports = call.param("sportsType");
                if (!sports.isEmpty() && !sports.equals(plan.get("sportsType").getAsString())) continue;
                JsonObject row = new JsonObject();
                JsonObject pdt = new JsonObject();
                pdt.add("pdtId", plan.get("pdtId"));
                pdt.add("pdtType", plan.get("pdtType"));
                row.add("pdtInfo", pdt);
                for (String key : new String[]{"salePrice", "issueNoCn", "gameTypeCn", "title1", "title2", "tagCn"}) {
                    row.add(key, plan.get(key));
                }
                row.addProperty("payStatus", payStatus(state, call.user, plan) == 1 ? "1" : "0");
                out.add(row);
            }
            return ok(out);
        });

        // A plan's detail; its matches only for a free plan (payStatus 0) or a bought one (1).
        server.on("/profit/detail", call -> {
            JsonObject plan = find(state.getAsJsonArray("profitPlans"), "pdtId", call.param("pdtId"));
            if (plan == null || !plan.get("pdtType").getAsString().equals(call.param("pdtType"))) {
                return status(NO_SUCH_ITEM, "方案不存在", null);
            }
            int payStatus = payStatus(state, call.user, plan);
            JsonObject detail = plan.deepCopy();
            detail.addProperty("expireTime", System.currentTimeMillis() / 1000 + detail.remove("expireOffset").getAsLong());
            detail.addProperty("payStatus", payStatus);
            if (payStatus == 2) {
                detail.add("data", new JsonArray());
                detail.add("matches", new JsonArray());
            }
            return ok(detail);
        });
    }

    /** An H5 page whose script hands the app a product through the page's bridge (getProductInfo). */
    private static StandInServer.Answer productPage(String body, JsonObject info) {
        JsonObject message = new JsonObject();
        message.addProperty("method", "getProductInfo");
        message.addProperty("params", info.toString());
        return new StandInServer.Answer(200, "<html><body>" + body + "<script>"
                + "caitongJsInterface.sendValueToApp(" + new com.google.gson.JsonPrimitive(message.toString()) + ");"
                + "</script></body></html>");
    }

    /** 0 free, 1 bought by the user, 2 not bought (or signed out). */
    static int payStatus(JsonObject state, JsonObject user, JsonObject plan) {
        if (Double.parseDouble(plan.get("salePrice").getAsString()) <= 0) return 0;
        return user != null && bought(state, user, plan.get("pdtId").getAsString()) ? 1 : 2;
    }

    /** A paid order of the product: a past one, or one paid through the pay endpoints. */
    static boolean bought(JsonObject state, JsonObject user, String pdtId) {
        for (JsonObject h : mine(state.getAsJsonArray("orderHistory"), user)) {
            if (pdtId.equals(h.get("pdtId").getAsString()) && "2".equals(h.get("status").getAsString())) return true;
        }
        for (JsonElement e : state.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (uid(user).equals(o.get("uid").getAsString()) && pdtId.equals(o.get("pdtId").getAsString())
                    && o.get("paid").getAsBoolean()) return true;
        }
        return false;
    }

    /** The orders the pay endpoints made for the user, newest first, in the list's form. */
    private static java.util.List<JsonObject> liveOrders(JsonObject state, JsonObject user) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : state.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!uid(user).equals(o.get("uid").getAsString())) continue;
            JsonObject product = product(state, o.get("pdtId").getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("orderNo", o.get("orderNo").getAsString());
            row.addProperty("createTime", timeOf(o.get("orderNo").getAsString()));
            row.addProperty("orderName", product == null ? o.get("pdtId").getAsString() : product.get("name").getAsString());
            row.addProperty("orderDesc", product != null && product.has("desc") ? product.get("desc").getAsString() : "");
            row.addProperty("chargeAmount", PayEndpoints.yuan(o.get("price").getAsInt()));
            JsonObject pdt = new JsonObject();
            pdt.add("pdtId", o.get("pdtId"));
            pdt.add("pdtType", o.get("pdtType"));
            row.add("pdtInfo", pdt);
            boolean paid = o.get("paid").getAsBoolean();
            row.add("orderStatus", statusOf(paid ? "2" : "0", paid ? "已支付" : "待支付"));
            out.add(0, row);
        }
        return out;
    }

    private static JsonObject orderView(JsonObject h) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"orderNo", "createTime", "orderName", "orderDesc", "chargeAmount"}) row.add(key, h.get(key));
        JsonObject pdt = new JsonObject();
        pdt.add("pdtId", h.get("pdtId"));
        pdt.add("pdtType", h.get("pdtType"));
        row.add("pdtInfo", pdt);
        row.add("orderStatus", statusOf(h.get("status").getAsString(), h.get("statusCn").getAsString()));
        return row;
    }

    private static JsonObject statusOf(String status, String text) {
        JsonObject s = new JsonObject();
        s.addProperty("status", status);
        s.addProperty("statusCn", text);
        return s;
    }

    /** An order or charge number holds the time it was made in milliseconds after its letter. */
    private static String timeOf(String number) {
        try {
            long millis = Long.parseLong(number.substring(1, Math.min(number.length(), 14)));
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(new java.util.Date(millis));
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static JsonObject product(JsonObject state, String pdtId) {
        return state.has("products") ? find(state.getAsJsonArray("products"), "pdtId", pdtId) : null;
    }

    private static java.util.List<JsonObject> mine(JsonArray rows, JsonObject user) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : rows) {
            if (uid(user).equals(e.getAsJsonObject().get("uid").getAsString())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static String uid(JsonObject user) {
        return user.get("uid").getAsString();
    }

    private static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }
}
