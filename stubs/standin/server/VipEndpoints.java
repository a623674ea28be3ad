/*
 * Part of the stand-in for the app's server (see StandInServer): memberships (sports VIP and lotto
 * VIP), the windvane, the lotto VIP pages and the lotto tools. Data from vip.json. A user is a
 * member while the "vip" / "lottoVip" flags say so, which only test code
 * sets (StandInServer.setVip), or while a paid membership order runs: a product's term
 * (expireDays) from the day it was paid, a renewal from the end of the last term. Buying goes
 * through the pay endpoints, which never complete a payment by Alipay or WeChat Pay, so only a
 * wallet balance that test code gave pays one. A member's free windvane unlock is a product
 * priced 0 for that member and day; a lotto VIP unlocks up to freeDocsPerDay lotto expert docs
 * (products "lottoExp") a day free, by chargeWay 14. Prize levels are the stand-in's
 * (LottoPrizeRules), ball rules the app's own (BallsControllers).
 *
 * Reading the numbers off a ticket photo (/lotto/picDetect) is a recognition service that nothing
 * here can provide; its stand-in reads the "photo" as the ticket's text: a first line
 * "<lottoType> <issueNo>", then one line a ticket, e.g. "01 02 03 04 05 06+07" (快乐8: the picked
 * numbers); a line "?" is one it could not read, and comes back without balls. Anything else is
 * "not recognised". Checking the lines against the draw is real.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sina.lottery.common.entity.GroupBallRedBlueListBean;
import com.sina.lottery.gai.lotto.handle.BallsControllers;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static standin.server.StandInServer.ok;
import static standin.server.StandInServer.status;
import static standin.server.StandInServer.unauthorized;

public class VipEndpoints {
    static final int NO_MATCH = 40004;
    static final int NOT_RECOGNISED = 40060;
    static final int NOT_DRAWN = 40061;
    static final int TOO_MANY = 40070;
    static final int LOTTO_NOT_SUPPORTED = -1;
    static final int HISTORY_DRAWS = 30;
    static final String SSQ = "101";
    static final String DLT = "201";
    static final String KL8 = "104";

    static void register(StandInServer server) {
        server.seed("vip.json");
        JsonObject state = server.state;
        for (JsonElement e : state.getAsJsonObject("vipConfig").getAsJsonArray("pdtInfos")) addProduct(server, e.getAsJsonObject());
        for (JsonElement e : state.getAsJsonObject("lottoVipConfig").getAsJsonArray("pdtInfos")) addProduct(server, e.getAsJsonObject());
        for (JsonElement e : state.getAsJsonArray("lottoPacks")) addProduct(server, e.getAsJsonObject());
        for (JsonElement e : state.getAsJsonArray("lottoVipFreeDocs")) {
            JsonObject doc = e.getAsJsonObject();
            PayEndpoints.product(server, doc.get("newsId").getAsString(), "lottoExp", "数字彩专家方案：" + doc.get("title").getAsString(),
                    PayEndpoints.fen(doc.get("price").getAsString()));
        }
        int arrowPrice = PayEndpoints.fen(state.getAsJsonObject("vipConfig").get("arrowSalePrice").getAsString());
        for (JsonElement e : state.getAsJsonArray("arrowMatches")) {
            JsonObject m = e.getAsJsonObject();
            PayEndpoints.product(server, "arrow_" + m.get("matchId").getAsString(), "expertArrow",
                    "专家风向标：" + m.get("team1").getAsString() + " vs " + m.get("team2").getAsString(), arrowPrice);
        }

        // ---- sports VIP ----
        server.on("/vip/state", call -> {
            if (call.user == null) return unauthorized();
            JsonObject answer = membership(state, call.user, "vip", "vipExpireTime");
            answer.addProperty("todayExpertArrowFreeBuyCount", isVip(state, call.user) ? freeUnlocksLeft(state, call.user) : 0);
            return ok(answer);
        });
        server.on("/vip/arrow/list", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : state.getAsJsonArray("arrowMatches")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("sportsType").getAsString().equals(call.param("sportsType").isEmpty() ? "football" : call.param("sportsType"))) out.add(m);
            }
            return ok(out);
        });
        server.on("/vip/arrow/football", call -> arrow(server, call.user, call.param("matchId"), true));
        server.on("/vip/arrow/basketball", call -> arrow(server, call.user, call.param("matchId"), false));

        // ---- lotto VIP ----
        server.on("/lottoVip/config", call -> ok(state.getAsJsonObject("lottoVipConfig")));
        server.on("/lottoVip/state", call -> {
            if (call.user == null) return unauthorized();
            JsonObject answer = membership(state, call.user, "lottoVip", "lottoVipExpireTime");
            answer.addProperty("lottoVipTodayRemainLottoExpertNewsFreeBuyCount", String.valueOf(freeDocsLeft(state, call.user)));
            return ok(answer);
        });
        server.on("/lotto/packets", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : state.getAsJsonArray("lottoPacks")) {
                JsonObject pack = e.getAsJsonObject().deepCopy();
                pack.addProperty("isVip", call.user != null && isLottoVip(state, call.user));
                pack.addProperty("vipCanBuy", call.user != null && !paid(state, call.user, pack.get("pdtId").getAsString()));
                out.add(pack);
            }
            JsonObject answer = new JsonObject();
            answer.add("pdtInfos", out);
            return ok(answer);
        });
        server.on("/lottoVip/freeDocs", call ->
                ok(StandInServer.page(state.getAsJsonArray("lottoVipFreeDocs"), call.intParam("page", 1), call.intParam("pageSize", 20))));
        server.on("/lotto/tabs", call -> ok(state.getAsJsonArray("digitalTabs")));
        server.on("/lottoVip/numbers", call -> numbers(state, call));

        // ---- lotto tools ----
        server.on("/lotto/openInfo", call -> {
            JsonArray draws = draws(state, call.param("lottoType"));
            if (draws == null) return status(LOTTO_NOT_SUPPORTED, "彩种暂不支持", null);
            return ok(nextDraw(call.param("lottoType"), draws.get(draws.size() - 1).getAsJsonObject(), LocalDate.now()));
        });
        server.on("/lotto/historyOpen", call -> historyOpen(state, call));
        server.on("/lotto/picDetect", call -> picDetect(state, call));
    }

    /** For tests: the last draw of a lottery in the data. */
    public static JsonObject lastDraw(StandInServer server, String type) {
        synchronized (server) {
            JsonArray draws = draws(server.state, type);
            return draws.get(draws.size() - 1).getAsJsonObject().deepCopy();
        }
    }

    /** For tests: whether the user holds a paid order of the product. */
    public static boolean paid(StandInServer server, String uid, String pdtId) {
        synchronized (server) {
            return paid(server.state, server.user(uid), pdtId);
        }
    }

    /** For tests: how many orders (paid or not) the user has placed for the product. */
    public static int orders(StandInServer server, String uid, String pdtId) {
        int n = 0;
        synchronized (server) {
            for (JsonElement e : server.state.getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("uid").getAsString().equals(uid) && Arrays.asList(o.get("pdtId").getAsString().split(",")).contains(pdtId)) n++;
            }
        }
        return n;
    }

    private static void addProduct(StandInServer server, JsonObject pdt) {
        PayEndpoints.product(server, pdt.get("pdtId").getAsString(), pdt.get("pdtType").getAsString(),
                pdt.has("orderDesc") ? pdt.get("orderDesc").getAsString() : pdt.get("pdtId").getAsString(),
                PayEndpoints.fen(pdt.get("salePrice").getAsString()));
    }

    // ---- memberships ----

    static boolean isVip(JsonObject state, JsonObject user) {
        return user.has("vip") && user.get("vip").getAsBoolean() || paidTerm(state, user, "vip") != null;
    }

    static boolean isLottoVip(JsonObject state, JsonObject user) {
        return user.has("lottoVip") && user.get("lottoVip").getAsBoolean() || paidTerm(state, user, "lottoVip") != null;
    }

    /**
     * The last day of the user's membership paid by orders of the type ("vip", "lottoVip"), or
     * null when none runs today.
     */
    private static LocalDate paidTerm(JsonObject state, JsonObject user, String pdtType) {
        LocalDate end = null;
        for (JsonElement e : state.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.get("paid").getAsBoolean() || !o.get("uid").getAsString().equals(uid(user))
                    || !o.get("pdtType").getAsString().equals(pdtType)) continue;
            LocalDate from = LocalDate.parse(o.get("paidOn").getAsString());
            if (end != null && end.isAfter(from)) from = end;
            end = from.plusDays(termDays(state, o.get("pdtId").getAsString()));
        }
        return end == null || end.isBefore(LocalDate.now()) ? null : end;
    }

    /** A membership product's term in days (expireDays of its offer). */
    private static int termDays(JsonObject state, String pdtId) {
        for (String config : new String[]{"vipConfig", "lottoVipConfig"}) {
            for (JsonElement e : state.getAsJsonObject(config).getAsJsonArray("pdtInfos")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("pdtId").getAsString().equals(pdtId)) return p.get("expireDays").getAsInt();
            }
        }
        return 0;
    }

    /** A lotto VIP's free lotto expert docs left today: freeDocsPerDay less today's free unlocks (way 14). */
    static int freeDocsLeft(JsonObject state, JsonObject user) {
        if (!isLottoVip(state, user)) return 0;
        int used = 0;
        String today = LocalDate.now().toString();
        for (JsonElement e : state.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("paid").getAsBoolean() && o.get("uid").getAsString().equals(uid(user)) && o.has("chargeWay")
                    && o.get("chargeWay").getAsString().equals("14") && o.get("paidOn").getAsString().equals(today)) used++;
        }
        return Math.max(0, state.getAsJsonObject("lottoVipConfig").get("freeDocsPerDay").getAsInt() - used);
    }

    /**
     * Status "1" member (until the expiry kept for the user, or the end of the paid term), "2" no
     * longer, "0" never.
     */
    private static JsonObject membership(JsonObject state, JsonObject user, String flag, String expireKey) {
        LocalDate paid = paidTerm(state, user, flag);
        if (paid != null) user.addProperty(expireKey, paid + " 23:59:59");
        boolean member = user.has(flag) && user.get(flag).getAsBoolean() || paid != null;
        if (member && !user.has(expireKey)) {
            user.addProperty(expireKey, LocalDate.now().plusDays(30) + " 23:59:59");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", member ? "1" : user.has(expireKey) ? "2" : "0");
        if (user.has(expireKey)) answer.addProperty("expireTime", user.get(expireKey).getAsString());
        return answer;
    }

    private static String uid(JsonObject user) {
        return user.get("uid").getAsString();
    }

    private static boolean paid(JsonObject state, JsonObject user, String pdtId) {
        for (JsonElement e : state.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("paid").getAsBoolean() && o.get("uid").getAsString().equals(uid(user))
                    && Arrays.asList(o.get("pdtId").getAsString().split(",")).contains(pdtId)) return true;
        }
        return false;
    }

    private static String today() {
        return LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    /** The member's free unlock of a match today: a product of theirs priced 0. */
    private static String freeUnlockId(String matchId, JsonObject user) {
        return "arrow_" + matchId + "_free_" + uid(user) + "_" + today();
    }

    private static int freeUnlocksLeft(JsonObject state, JsonObject user) {
        int used = 0;
        String mark = "_free_" + uid(user) + "_" + today();
        for (JsonElement e : state.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("paid").getAsBoolean() && o.get("uid").getAsString().equals(uid(user)) && o.get("pdtId").getAsString().endsWith(mark)) used++;
        }
        return Math.max(0, state.getAsJsonObject("vipConfig").get("todayExpertArrowFreeBuyCount").getAsInt() - used);
    }

    private static boolean unlocked(JsonObject state, JsonObject user, String matchId) {
        if (user == null) return false;
        String prefix = "arrow_" + matchId + "_free_" + uid(user) + "_";
        for (JsonElement e : state.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            String id = o.get("pdtId").getAsString();
            if (o.get("paid").getAsBoolean() && o.get("uid").getAsString().equals(uid(user))
                    && (id.equals("arrow_" + matchId) || id.startsWith(prefix))) return true;
        }
        return false;
    }

    // ---- windvane ----

    private static StandInServer.Answer arrow(StandInServer server, JsonObject user, String matchId, boolean football) {
        JsonObject state = server.state;
        JsonObject match = null;
        for (JsonElement e : state.getAsJsonArray("arrowMatches")) {
            if (e.getAsJsonObject().get("matchId").getAsString().equals(matchId)) match = e.getAsJsonObject();
        }
        if (match == null || match.get("sportsType").getAsString().equals("football") != football) return status(NO_MATCH, "比赛不存在", null);
        JsonObject arrow = state.getAsJsonObject("arrows").has(matchId) ? state.getAsJsonObject("arrows").getAsJsonObject(matchId) : null;
        JsonObject info = new JsonObject();
        info.add("match", match);
        info.addProperty("state", arrow == null ? "1" : match.get("state").getAsString());
        info.addProperty("salePrice", state.getAsJsonObject("vipConfig").get("arrowSalePrice").getAsString());
        JsonObject pdt = new JsonObject();
        String pdtId = "arrow_" + matchId;
        if (user != null && isVip(state, user) && freeUnlocksLeft(state, user) > 0 && !unlocked(state, user, matchId)) {
            pdtId = freeUnlockId(matchId, user);
            if (!productExists(state, pdtId)) PayEndpoints.product(server, pdtId, "expertArrow", "专家风向标（会员免费）", 0);
        }
        pdt.addProperty("pdtId", pdtId);
        pdt.addProperty("pdtType", "expertArrow");
        info.add("pdtInfo", pdt);
        boolean open = arrow != null && unlocked(state, user, matchId);
        info.addProperty("unlocked", open);
        if (!open) return ok(info);
        Map<String, int[]> counts = new TreeMap<>();
        int total = 0;
        int right = 0;
        for (JsonElement e : arrow.getAsJsonArray("picks")) {
            JsonObject p = e.getAsJsonObject();
            int[] c = counts.computeIfAbsent(p.get("play").getAsString(), k -> new int[3]);
            String pick = p.get("pick").getAsString();
            c[football ? "hda".indexOf(pick) : pick.equals("l") ? 0 : 2]++;
            total++;
            if (p.get("right").getAsBoolean()) right++;
        }
        info.addProperty("totalOptionsCount", String.valueOf(total));
        info.addProperty("rightOptionsCount", String.valueOf(right));
        if (football) {
            info.add("spfArrow", spf(counts.get("spf"), "胜平负", "", new String[]{"主胜", "平", "客胜"}));
            info.add("rqspfArrow", spf(counts.get("rqspf"), "让球胜平负", arrow.get("rqLine").getAsString(), new String[]{"让胜", "让平", "让负"}));
        } else {
            JsonArray arrows = new JsonArray();
            JsonObject lines = arrow.getAsJsonObject("lines");
            arrows.add(twoSided(counts.get("sf"), "胜负", "", "客胜", "主胜"));
            arrows.add(twoSided(counts.get("rfsf"), "让分胜负", lines.get("rfsf").getAsString(), "让分客胜", "让分主胜"));
            arrows.add(twoSided(counts.get("dxf"), "大小分", lines.get("dxf").getAsString(), "大分", "小分"));
            info.add("arrows", arrows);
        }
        return ok(info);
    }

    private static boolean productExists(JsonObject state, String pdtId) {
        for (JsonElement e : state.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("pdtId").getAsString().equals(pdtId)) return true;
        }
        return false;
    }

    private static String percent(int part, int whole) {
        return whole == 0 ? "0" : new BigDecimal(part * 100.0 / whole).setScale(1, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    private static JsonObject spf(int[] c, String name, String line, String[] labels) {
        if (c == null) c = new int[3];
        int sum = c[0] + c[1] + c[2];
        JsonObject o = new JsonObject();
        o.addProperty("gameTypeCn", name);
        o.addProperty("o3Str", line);
        String[] keys = {"h", "d", "a"};
        for (int i = 0; i < 3; i++) {
            o.addProperty(keys[i] + "Cn", labels[i]);
            o.addProperty(keys[i] + "Pro", percent(c[i], sum));
            o.addProperty(keys[i] + "Count", String.valueOf(c[i]));
        }
        return o;
    }

    private static JsonObject twoSided(int[] c, String name, String line, String left, String right) {
        if (c == null) c = new int[3];
        JsonObject o = new JsonObject();
        o.addProperty("gameTypeCn", name);
        o.addProperty("line", line);
        o.addProperty("leftCn", left);
        o.addProperty("rightCn", right);
        o.addProperty("leftPro", percent(c[0], c[0] + c[2]));
        o.addProperty("rightPro", percent(c[2], c[0] + c[2]));
        return o;
    }

    // ---- lotto VIP number distribution ----

    /** The experts' picks of an issue (the latest when issueNo is empty); shares hidden ("?") from non-members. */
    private static StandInServer.Answer numbers(JsonObject state, StandInServer.Call call) {
        String type = call.param("lottoType");
        if (!state.getAsJsonObject("lottoExpertPicks").has(type)) return status(LOTTO_NOT_SUPPORTED, "彩种暂不支持", null);
        JsonObject byIssue = state.getAsJsonObject("lottoExpertPicks").getAsJsonObject(type);
        List<String> issues = new ArrayList<>(byIssue.keySet());
        issues.sort((a, b) -> b.compareTo(a));
        String issue = call.param("issueNo").isEmpty() ? issues.get(0) : call.param("issueNo");
        if (!byIssue.has(issue)) return status(NO_MATCH, "该期暂无数据", null);
        boolean member = call.user != null && isLottoVip(state, call.user);
        JsonObject draw = draw(state, type, issue);
        boolean ssq = type.equals(SSQ);
        JsonArray experts = byIssue.getAsJsonArray(issue);
        JsonObject data = new JsonObject();
        data.add("redBalls", distribution(experts, "red", ssq ? 33 : 35, member, draw == null ? null : draw.getAsJsonArray("red")));
        data.add("blueBalls", distribution(experts, "blue", ssq ? 16 : 12, member, draw == null ? null : draw.getAsJsonArray("blue")));
        data.addProperty("expertCount", String.valueOf(experts.size()));
        JsonArray issueList = new JsonArray();
        for (String i : issues) {
            JsonObject o = new JsonObject();
            o.addProperty("issueNo", i);
            JsonObject d = draw(state, type, i);
            LocalDate date = d != null ? LocalDate.parse(d.get("date").getAsString()) : nextDrawDate(type, LocalDate.parse(
                    draws(state, type).get(draws(state, type).size() - 1).getAsJsonObject().get("date").getAsString()));
            o.addProperty("week", "周" + "一二三四五六日".charAt(date.getDayOfWeek().getValue() - 1));
            issueList.add(o);
        }
        JsonObject root = com.google.gson.JsonParser.parseString(ok(data).body).getAsJsonObject();
        root.getAsJsonObject("result").addProperty("issueNo", issue);
        root.getAsJsonObject("result").add("issueNoList", issueList);
        return new StandInServer.Answer(200, root.toString());
    }

    private static JsonArray distribution(JsonArray experts, String zone, int max, boolean member, JsonArray open) {
        int[] count = new int[max + 1];
        for (JsonElement e : experts) {
            for (JsonElement n : e.getAsJsonObject().getAsJsonArray(zone)) count[Integer.parseInt(n.getAsString())]++;
        }
        Integer[] order = new Integer[max];
        for (int i = 0; i < max; i++) order[i] = i + 1;
        Arrays.sort(order, (a, b) -> count[b] != count[a] ? count[b] - count[a] : a - b);
        List<Integer> big = Arrays.asList(order).subList(0, 3);
        List<Integer> small = Arrays.asList(order).subList(max - 3, max);
        JsonArray out = new JsonArray();
        for (int n = 1; n <= max; n++) {
            JsonObject ball = new JsonObject();
            String num = String.format("%02d", n);
            ball.addProperty("number", num);
            ball.addProperty("votePct", member ? percent(count[n], experts.size()) : "?");
            ball.addProperty("isOpenNumber", open != null && open.contains(new com.google.gson.JsonPrimitive(num)) ? "1" : "0");
            ball.addProperty("isBigThree", member && big.contains(n));
            ball.addProperty("isSmallThree", member && small.contains(n));
            out.add(ball);
        }
        return out;
    }

    // ---- draws ----

    private static JsonArray draws(JsonObject state, String type) {
        JsonObject all = state.getAsJsonObject("lottoDraws");
        return all.has(type) ? all.getAsJsonArray(type) : null;
    }

    private static JsonObject draw(JsonObject state, String type, String issue) {
        JsonArray draws = draws(state, type);
        if (draws == null) return null;
        for (JsonElement e : draws) {
            if (e.getAsJsonObject().get("issueNo").getAsString().equals(issue)) return e.getAsJsonObject();
        }
        return null;
    }

    /** 双色球 draws on Tue/Thu/Sun 21:15, 大乐透 on Mon/Wed/Sat 21:25, 快乐8 daily 21:30. */
    static boolean drawDay(String type, LocalDate date) {
        DayOfWeek d = date.getDayOfWeek();
        switch (type) {
            case SSQ:
                return d == DayOfWeek.TUESDAY || d == DayOfWeek.THURSDAY || d == DayOfWeek.SUNDAY;
            case DLT:
                return d == DayOfWeek.MONDAY || d == DayOfWeek.WEDNESDAY || d == DayOfWeek.SATURDAY;
            default:
                return true;
        }
    }

    static LocalDate nextDrawDate(String type, LocalDate after) {
        LocalDate d = after.plusDays(1);
        while (!drawDay(type, d)) d = d.plusDays(1);
        return d;
    }

    /**
     * The first draw after both the last drawn one and yesterday; its issue counts the draw days
     * since the last drawn issue (a new year starts again at 001).
     */
    static JsonObject nextDraw(String type, JsonObject last, LocalDate today) {
        LocalDate lastDate = LocalDate.parse(last.get("date").getAsString());
        String issue = last.get("issueNo").getAsString();
        int year = Integer.parseInt(issue.substring(0, 4));
        int n = Integer.parseInt(issue.substring(4));
        LocalDate d = lastDate;
        // Each step moves to the lottery's next scheduled weekday with no gaps for holidays,
        // unlike the real Chinese lottery draws, which pause over the Spring Festival break. So
        // across such a break, the issue number and date worked out here differ from the real
        // ones.
        do {
            d = nextDrawDate(type, d);
            if (d.getYear() != year) {
                year = d.getYear();
                n = 0;
            }
            n++;
        } while (d.isBefore(today));
        JsonObject answer = new JsonObject();
        answer.addProperty("lottoType", type);
        answer.addProperty("nextIssueNo", String.format("%d%03d", year, n));
        String time = type.equals(SSQ) ? "21:15" : type.equals(DLT) ? "21:25" : "21:30";
        answer.addProperty("formatDataTime", d.format(DateTimeFormatter.ofPattern("MM-dd")) + " " + time);
        return answer;
    }

    // ---- checking numbers ----

    private static int hits(List<String> picked, JsonArray drawn) {
        int n = 0;
        for (String p : picked) if (drawn.contains(new com.google.gson.JsonPrimitive(p))) n++;
        return n;
    }

    /** The user's bets against the last HISTORY_DRAWS draws: per prize level, how often and when last. */
    private static StandInServer.Answer historyOpen(JsonObject state, StandInServer.Call call) {
        String type = call.param("lottoType");
        if (!type.equals(SSQ) && !type.equals(DLT)) return status(LOTTO_NOT_SUPPORTED, "彩种暂不支持", null);
        boolean ssq = type.equals(SSQ);
        List<GroupBallRedBlueListBean> bets = new ArrayList<>();
        for (GroupBallRedBlueListBean t : BallsControllers.decode(call.param("numbers"))) {
            if (!valid(type, t)) return status(NOT_RECOGNISED, "号码有误", null);
            bets.addAll(BallsControllers.expand(ssq, t));
            if (bets.size() > 10000) return status(TOO_MANY, "号码过多，请分批查询", null);
        }
        if (bets.isEmpty()) return status(NOT_RECOGNISED, "请先选择号码", null);
        JsonArray draws = draws(state, type);
        int from = Math.max(0, draws.size() - HISTORY_DRAWS);
        Map<Integer, JsonObject> levels = new TreeMap<>();
        for (int i = from; i < draws.size(); i++) {
            JsonObject d = draws.get(i).getAsJsonObject();
            for (GroupBallRedBlueListBean b : bets) {
                int level = LottoPrizeRules.level(type, 0, hits(b.getRedNums(), d.getAsJsonArray("red")), hits(b.getBlueNums(), d.getAsJsonArray("blue")));
                if (level == 0) continue;
                JsonObject row = levels.computeIfAbsent(level, l -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("prizeLevelDesc", LottoPrizeRules.levelName(type, 0, l));
                    o.addProperty("prizeCount", "0");
                    return o;
                });
                row.addProperty("prizeCount", String.valueOf(row.get("prizeCount").getAsInt() + 1));
                row.addProperty("latestOpenIssueNo", d.get("issueNo").getAsString());
                row.add("latestOpenRedResult", d.getAsJsonArray("red"));
                row.add("latestOpenBlueResult", d.getAsJsonArray("blue"));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", String.valueOf(draws.size() - from));
        JsonArray list = new JsonArray();
        levels.values().forEach(list::add);
        answer.add("list", list);
        return ok(answer);
    }

    /** Numbers in range, no repeats, enough of each zone (快乐8: 1 to 10 numbers). */
    static boolean valid(String type, GroupBallRedBlueListBean t) {
        int[] per = LottoPrizeRules.ballsPerBet(type);
        if (!inRange(t.getRedNums(), LottoPrizeRules.maxNumber(type, true)) || !inRange(t.getDanNums(), LottoPrizeRules.maxNumber(type, true))
                || !inRange(t.getBlueNums(), LottoPrizeRules.maxNumber(type, false))) return false;
        if (type.equals(KL8)) return t.getBlueNums().isEmpty() && t.getRedNums().size() >= 1 && t.getRedNums().size() <= per[0];
        return BallsControllers.units(type.equals(SSQ), t) > 0;
    }

    private static boolean inRange(List<String> nums, int max) {
        if (nums.size() != new java.util.HashSet<>(nums).size()) return false;
        for (String s : nums) {
            try {
                int n = Integer.parseInt(s);
                if (n < 1 || n > max || s.length() != 2) return false;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return true;
    }

    private static String money(long fen) {
        return new BigDecimal(fen).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    /** A ticket photo (the stand-in reads it as text, see the top) checked against its draw. */
    private static StandInServer.Answer picDetect(JsonObject state, StandInServer.Call call) {
        String text;
        try {
            text = new String(Base64.getDecoder().decode(call.param("image").trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return status(NOT_RECOGNISED, "未能识别彩票，请重新拍摄", null);
        }
        String[] lines = text.trim().split("\\s*\\n\\s*");
        String[] head = lines[0].trim().split("\\s+");
        if (head.length != 2 || !head[1].matches("\\d{7}")) return status(NOT_RECOGNISED, "未能识别彩票，请重新拍摄", null);
        String type = head[0];
        if (!type.equals(SSQ) && !type.equals(DLT) && !type.equals(KL8)) return status(LOTTO_NOT_SUPPORTED, "彩种暂不支持", null);
        List<GroupBallRedBlueListBean> tickets = new ArrayList<>();
        for (int i = 1; i < lines.length; i++) {
            if (lines[i].equals("?")) {
                tickets.add(new GroupBallRedBlueListBean(new ArrayList<>(), new ArrayList<>(), new ArrayList<>()));
                continue;
            }
            String[] zones = lines[i].trim().split("\\s*\\+\\s*");
            List<String> reds = Arrays.asList(zones[0].trim().split("\\s+"));
            List<String> blues = zones.length > 1 ? Arrays.asList(zones[1].trim().split("\\s+")) : new ArrayList<>();
            GroupBallRedBlueListBean t = new GroupBallRedBlueListBean(reds, blues, new ArrayList<>());
            if (zones.length > 2 || !valid(type, t)) return status(NOT_RECOGNISED, "未能识别彩票，请重新拍摄", null);
            tickets.add(t);
        }
        if (tickets.isEmpty()) return status(NOT_RECOGNISED, "未能识别彩票，请重新拍摄", null);
        JsonObject draw = draw(state, type, head[1]);
        if (draw == null) return status(NOT_DRAWN, "第" + head[1] + "期尚未开奖", null);
        JsonArray red = draw.getAsJsonArray("red");
        JsonArray blue = draw.getAsJsonArray("blue");
        JsonObject floating = draw.has("prizes") ? draw.getAsJsonObject("prizes") : new JsonObject();
        Map<String, long[]> totals = new java.util.LinkedHashMap<>();
        boolean unknown = false;
        long sum = 0;
        JsonArray outLines = new JsonArray();
        for (GroupBallRedBlueListBean t : tickets) {
            List<GroupBallRedBlueListBean> bets = type.equals(KL8) ? java.util.Collections.singletonList(t) : BallsControllers.expand(type.equals(SSQ), t);
            Map<Integer, Integer> won = new TreeMap<>();
            for (GroupBallRedBlueListBean b : bets) {
                int level = LottoPrizeRules.level(type, b.getRedNums().size(), hits(b.getRedNums(), red), hits(b.getBlueNums(), blue));
                if (level > 0) won.merge(level, 1, Integer::sum);
            }
            JsonArray details = new JsonArray();
            for (Map.Entry<Integer, Integer> w : won.entrySet()) {
                int picked = t.getRedNums().size();
                int fixed = LottoPrizeRules.fixedPrizeFen(type, picked, w.getKey());
                long each = fixed >= 0 ? fixed : floating.has(String.valueOf(w.getKey())) ? floating.get(String.valueOf(w.getKey())).getAsLong() * 100 : -1;
                String name = LottoPrizeRules.levelName(type, picked, w.getKey());
                JsonObject d = new JsonObject();
                d.addProperty("levelCn", name);
                d.addProperty("prizeCount", String.valueOf(w.getValue()));
                d.addProperty("prizeMoneyTotal", each < 0 ? "" : money(each * w.getValue()));
                details.add(d);
                long[] tot = totals.computeIfAbsent(name, k -> new long[]{0, 0});
                tot[0] += w.getValue();
                if (each < 0 || tot[1] < 0) {
                    tot[1] = -1;
                    unknown = true;
                } else {
                    tot[1] += each * w.getValue();
                    sum += each * w.getValue();
                }
            }
            JsonObject line = new JsonObject();
            line.add("redBalls", marked(t.getRedNums(), red));
            line.add("blueBalls", marked(t.getBlueNums(), blue));
            line.add("prizeDetails", details);
            outLines.add(line);
        }
        JsonArray prizes = new JsonArray();
        for (Map.Entry<String, long[]> e : totals.entrySet()) {
            JsonObject p = new JsonObject();
            p.addProperty("levelCn", e.getKey());
            p.addProperty("prizeCount", String.valueOf(e.getValue()[0]));
            p.addProperty("prizeMoneyTotal", e.getValue()[1] < 0 ? "" : money(e.getValue()[1]));
            prizes.add(p);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("lottoType", type);
        answer.addProperty("issueNo", head[1]);
        answer.add("openRedResult", red);
        answer.add("openBlueResult", blue);
        answer.add("lines", outLines);
        answer.add("prizes", prizes);
        answer.addProperty("totalMoney", money(sum) + (unknown ? "+" : ""));
        return ok(answer);
    }

    private static JsonArray marked(List<String> nums, JsonArray drawn) {
        JsonArray out = new JsonArray();
        for (String n : nums) {
            JsonObject b = new JsonObject();
            b.addProperty("ball", n);
            b.addProperty("result", drawn.contains(new com.google.gson.JsonPrimitive(n)) ? "1" : "0");
            out.add(b);
        }
        return out;
    }
}
