/*
 * Part of the stand-in for the app's server (see StandInServer): the user account — SMS codes,
 * sign-in (by phone and SMS code, by password with a captcha after three wrong ones, by a bound
 * third-party account), the profile, and changes to nickname, phone, bindings and password.
 * An SMS code is "texted" by printing it to the server's log; tests read it with smsCode.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

import static standin.server.StandInServer.ok;
import static standin.server.StandInServer.status;
import static standin.server.StandInServer.unauthorized;

/**
 * Account handlers kept in the server's shared state under the keys users, smsCodes, passwords,
 * passwordFailures, captchas, captchaTickets, userExtras, sensitiveWords and lastUid. Each phone
 * keeps only its latest SMS code: sign-in, phone login and phone change spend it through
 * checkCode, while /user/sms/verify leaves it in place. From the third wrong password for a phone
 * on, password sign-in also needs a ticket from /user/captcha/verify; a right password clears the
 * count, and a ticket is spent when the sign-in takes it. Signing in opens a session through
 * newSession, profile extras are made on first use, and new uids start at 10001 and are kept above
 * lastUid and every listed uid. The static test helpers lock the server object, as the handlers
 * run under that same lock.
 */
public class UserEndpoints {
    private static final String PHONE = "^1\\d{10}$";
    private static final String PASSWORD = "^[A-Za-z0-9]{6,16}$";
    private static final Random RANDOM = new Random();

    static void register(StandInServer s) {
        s.seed("user.json");
        JsonObject state = s.state;

        s.on("/user/sms/send", call -> {
            String phone = call.param("phone");
            if (!phone.matches(PHONE)) return status(14006, "手机号格式错误", null);
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            JsonObject sms = new JsonObject();
            sms.addProperty("code", code);
            sms.addProperty("type", call.param("type"));
            state.getAsJsonObject("smsCodes").add(phone, sms);
            System.out.println("[stand-in server] SMS code for " + phone + " (" + call.param("type") + "): " + code);
            return ok(null);
        });

        s.on("/user/sms/verify", call -> {
            StandInServer.Answer refused = checkCode(state, call.param("phone"), call.param("code"), false);
            return refused != null ? refused : ok(null);
        });

        s.on("/user/login", call -> {
            switch (call.param("loginType")) {
                case "PHONE_LOGIN": {
                    String phone = call.param("phone");
                    StandInServer.Answer refused = checkCode(state, phone, call.param("code"), true);
                    if (refused != null) return refused;
                    JsonObject user = userByPhone(state, phone);
                    if (user == null) user = newUser(state, phone);
                    if (!call.param("bindThirdType").isEmpty() && !call.param("bindAuthCode").isEmpty()) {
                        bind(state, user, call.param("bindThirdType"), call.param("bindAuthCode"));
                    }
                    return ok(signIn(s, state, user));
                }
                case "PASSWORD_LOGIN": {
                    String phone = call.param("phone");
                    JsonObject user = userByPhone(state, phone);
                    if (user == null) return status(11002, "该手机号尚未注册", null);
                    JsonObject failures = state.getAsJsonObject("passwordFailures");
                    int failed = failures.has(phone) ? failures.get(phone).getAsInt() : 0;
                    if (failed >= 3) {
                        String ticket = call.param("captchaTicket");
                        if (ticket.isEmpty() || state.getAsJsonObject("captchaTickets").remove(ticket) == null) {
                            return status(11045, "请完成安全验证", null);
                        }
                    }
                    String password = password(state, user);
                    if (password == null || !password.equals(call.param("password"))) {
                        failures.addProperty(phone, failed + 1);
                        return status(11001, "手机号或密码错误", null);
                    }
                    failures.remove(phone);
                    return ok(signIn(s, state, user));
                }
                case "THIRD_LOGIN": {
                    // The sign-in names WeChat "1" and Weibo "2"; bound accounts name Weibo "1" (see thirdType).
                    String platform = "1".equals(call.param("thirdType")) ? "weixin" : "weibo";
                    JsonObject user = userByThird(state, thirdType(platform), call.param("authCode"));
                    if (user == null) return status(11043, "该账号尚未绑定手机号", null);
                    return ok(signIn(s, state, user));
                }
                default:
                    return status(1, "unknown loginType", null);
            }
        });

        // A question whose answer is a number; a right answer earns a ticket for one sign-in.
        s.on("/user/captcha", call -> {
            int a = 1 + RANDOM.nextInt(9), b = 1 + RANDOM.nextInt(9);
            String id = UUID.randomUUID().toString();
            state.getAsJsonObject("captchas").addProperty(id, String.valueOf(a + b));
            JsonObject answer = new JsonObject();
            answer.addProperty("captchaId", id);
            answer.addProperty("question", a + " + " + b + " = ?");
            return ok(answer);
        });

        s.on("/user/captcha/verify", call -> {
            JsonElement expected = state.getAsJsonObject("captchas").remove(call.param("captchaId"));
            if (expected == null || !expected.getAsString().equals(call.param("answer"))) {
                return status(11046, "验证未通过", null);
            }
            String ticket = UUID.randomUUID().toString();
            state.getAsJsonObject("captchaTickets").addProperty(ticket, true);
            JsonObject answer = new JsonObject();
            answer.addProperty("ticket", ticket);
            return ok(answer);
        });

        s.on("/user/info", call -> {
            if (call.user == null) return unauthorized();
            JsonObject info = new JsonObject();
            info.addProperty("nickname", call.user.get("nickname").getAsString());
            info.addProperty("phone", call.user.get("phone").getAsString());
            info.addProperty("headImg", extras(state, call.user).get("headImg").getAsString());
            info.add("thirdAccounts", extras(state, call.user).getAsJsonArray("thirdAccounts"));
            return ok(info);
        });

        s.on("/user/modify", call -> {
            if (call.user == null) return unauthorized();
            JsonObject user = call.user;
            switch (call.param("action")) {
                case "nickname": {
                    String nickname = call.param("nickname").trim();
                    if (nickname.isEmpty()) return status(11029, "昵称不能为空", null);
                    for (JsonElement word : state.getAsJsonArray("sensitiveWords")) {
                        if (nickname.contains(word.getAsString())) return status(11030, "昵称包含敏感词", null);
                    }
                    user.addProperty("nickname", nickname);
                    return ok(null);
                }
                case "phone": {
                    String phone = call.param("phone");
                    if (!phone.matches(PHONE)) return status(14006, "手机号格式错误", null);
                    JsonObject owner = userByPhone(state, phone);
                    if (owner != null && owner != user) return status(11007, "该手机号已被占用", null);
                    StandInServer.Answer refused = checkCode(state, phone, call.param("code"), true);
                    if (refused != null) return refused;
                    user.addProperty("phone", phone);
                    return ok(null);
                }
                case "unbind": {
                    String type = thirdType(call.param("platform"));
                    JsonArray accounts = extras(state, user).getAsJsonArray("thirdAccounts");
                    for (int i = accounts.size() - 1; i >= 0; i--) {
                        if (accounts.get(i).getAsJsonObject().get("thirdType").getAsString().equals(type)) accounts.remove(i);
                    }
                    return ok(null);
                }
                case "bind": {
                    String type = thirdType(call.param("platform"));
                    String authCode = call.param("authCode");
                    if (authCode.isEmpty()) return status(11033, "授权失败", null);
                    JsonObject owner = userByThird(state, type, authCode);
                    if (owner != null && owner != user) return status(11012, "该账号已绑定其他手机号", null);
                    if (owner == null && thirdId(state, user, type) != null) return status(11032, "该手机号已绑定其他账号", null);
                    bind(state, user, type, authCode);
                    return ok(null);
                }
                default:
                    return status(1, "unknown action", null);
            }
        });

        s.on("/account", call -> {
            String action = call.param("action");
            if (action.equals("phoneLogin")) {
                String phone = call.param("phone");
                StandInServer.Answer refused = checkCode(state, phone, call.param("code"), true);
                if (refused != null) return refused;
                JsonObject user = userByPhone(state, phone);
                if (user == null) return status(11002, "该手机号尚未注册", null);
                return ok(signIn(s, state, user));
            }
            if (call.user == null) return unauthorized();
            String password = password(state, call.user);
            switch (action) {
                case "accessToken": {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("accessToken", s.newSession(call.user));
                    return ok(answer);
                }
                case "setPassword":
                    if (!call.param("password").matches(PASSWORD)) return status(11031, "密码格式错误", null);
                    state.getAsJsonObject("passwords").addProperty(uid(call.user), call.param("password"));
                    return ok(null);
                case "verifyPassword":
                    return password != null && password.equals(call.param("password"))
                            ? ok(null) : status(11001, "原密码错误", null);
                case "modifyPassword": {
                    if (password == null || !password.equals(call.param("oldPassword"))) return status(11001, "原密码错误", null);
                    String newPassword = call.param("newPassword");
                    if (!newPassword.matches(PASSWORD) || newPassword.equals(password)) return status(11014, "新密码不可用", null);
                    state.getAsJsonObject("passwords").addProperty(uid(call.user), newPassword);
                    return ok(null);
                }
                default:
                    return status(1, "unknown action", null);
            }
        });
    }

    /** Test code: the SMS code last texted to the phone, or null. */
    public static String smsCode(StandInServer s, String phone) {
        synchronized (s) {
            JsonElement sms = s.state.getAsJsonObject("smsCodes").get(phone);
            return sms == null ? null : sms.getAsJsonObject().get("code").getAsString();
        }
    }

    /** Test code: the user who has the phone, signed up now if there is none. */
    public static JsonObject userWithPhone(StandInServer s, String phone) {
        synchronized (s) {
            JsonObject user = userByPhone(s.state, phone);
            return user != null ? user : newUser(s.state, phone);
        }
    }

    /** Test code: gives the user a password. */
    public static void setPassword(StandInServer s, String uid, String password) {
        synchronized (s) {
            s.state.getAsJsonObject("passwords").addProperty(uid, password);
        }
    }

    /** Test code: the user's password, or null while none is set. */
    public static String password(StandInServer s, String uid) {
        synchronized (s) {
            JsonElement password = s.state.getAsJsonObject("passwords").get(uid);
            return password == null ? null : password.getAsString();
        }
    }

    /** Refuses a code that was never sent to the phone (14004) or is not the one sent (14002). */
    private static StandInServer.Answer checkCode(JsonObject state, String phone, String code, boolean use) {
        JsonObject codes = state.getAsJsonObject("smsCodes");
        if (!codes.has(phone)) return status(14004, "验证码无效", null);
        if (!codes.getAsJsonObject(phone).get("code").getAsString().equals(code)) return status(14002, "验证码错误", null);
        if (use) codes.remove(phone);
        return null;
    }

    private static String uid(JsonObject user) {
        return user.get("uid").getAsString();
    }

    private static JsonObject userByPhone(JsonObject state, String phone) {
        for (JsonElement e : state.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject userByThird(JsonObject state, String type, String thirdId) {
        for (JsonElement e : state.getAsJsonArray("users")) {
            if (thirdId.equals(thirdId(state, e.getAsJsonObject(), type))) return e.getAsJsonObject();
        }
        return null;
    }

    private static String thirdId(JsonObject state, JsonObject user, String type) {
        for (JsonElement e : extras(state, user).getAsJsonArray("thirdAccounts")) {
            if (e.getAsJsonObject().get("thirdType").getAsString().equals(type)) {
                return e.getAsJsonObject().get("thirdId").getAsString();
            }
        }
        return null;
    }

    /** The third-party account's id is the authorization code it was signed in with. */
    private static void bind(JsonObject state, JsonObject user, String type, String thirdId) {
        JsonObject account = new JsonObject();
        account.addProperty("thirdType", type);
        account.addProperty("thirdId", thirdId);
        extras(state, user).getAsJsonArray("thirdAccounts").add(account);
    }

    private static String thirdType(String platform) {
        return "weibo".equals(platform) ? "1" : "weixin".equals(platform) ? "2" : platform;
    }

    private static String password(JsonObject state, JsonObject user) {
        JsonElement password = state.getAsJsonObject("passwords").get(uid(user));
        return password == null ? null : password.getAsString();
    }

    private static JsonObject extras(JsonObject state, JsonObject user) {
        JsonObject all = state.getAsJsonObject("userExtras");
        if (!all.has(uid(user))) {
            JsonObject extras = new JsonObject();
            extras.addProperty("headImg", "");
            extras.addProperty("createTime", System.currentTimeMillis() / 1000);
            extras.add("thirdAccounts", new JsonArray());
            all.add(uid(user), extras);
        }
        return all.getAsJsonObject(uid(user));
    }

    /** A new user, with a uid never used before: a closed account's uid is not handed out again. */
    private static JsonObject newUser(JsonObject state, String phone) {
        JsonArray users = state.getAsJsonArray("users");
        long next = state.has("lastUid") ? state.get("lastUid").getAsLong() + 1 : 10001;
        for (JsonElement e : users) next = Math.max(next, Long.parseLong(uid(e.getAsJsonObject())) + 1);
        state.addProperty("lastUid", next);
        JsonObject user = new JsonObject();
        user.addProperty("uid", String.valueOf(next));
        user.addProperty("phone", phone);
        user.addProperty("nickname", "彩友" + phone.substring(phone.length() - 4));
        user.addProperty("balance", 0);
        user.addProperty("vip", false);
        user.addProperty("lottoVip", false);
        users.add(user);
        return user;
    }

    private static JsonObject signIn(StandInServer s, JsonObject state, JsonObject user) {
        JsonObject answer = new JsonObject();
        answer.addProperty("token", s.newSession(user));
        answer.addProperty("uid", uid(user));
        answer.addProperty("nickname", user.get("nickname").getAsString());
        answer.addProperty("phone", user.get("phone").getAsString());
        answer.addProperty("headImg", extras(state, user).get("headImg").getAsString());
        answer.addProperty("createTime", extras(state, user).get("createTime").getAsLong());
        return answer;
    }
}
