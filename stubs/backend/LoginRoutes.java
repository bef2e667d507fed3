// Part of the backend stand-in (see BackendServer): accounts and login (the v3/auth and v3/weixin endpoints), kept in
// login.json. Its rules:
// - The slider captcha's gap is at `captcha.pos` of the track, a fraction as the page's goLogin(rate) sends it in
//   `pos`; a position off by more than `captcha.tolerance` answers "-1110 验证失败" (the page then retries).
// - The SMS code sent to a phone is the phone's last six digits in reverse order (13800010086 → 680010); it is good for
//   one check, after send.jsp, for that phone.
// - A login opens a session for the cid: `ms` is a new secret of the session, so that the app's token code
//   md5(ms + cid[0..8] + ms + cid[8..]) can be checked against it. The sessions (cid → {mid, ms}) are also put in the
//   server's data as "sessions", for the areas that need the member of a cid.
// - WeChat: `weixin` maps an authorization code (good once) to the user's openid; an openid that no account holds
//   gets a new cid whose session waits for bind.jsp (an existing account) or create.jsp (a new one).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class LoginRoutes {
    private final JsonObject data;
    /** cid → {mid, ms}: the logged-in sessions. */
    private final JsonObject sessions = new JsonObject();
    /** phone → the SMS code sent to it and not yet checked. */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** loginkey → {mid, cid}: the accounts offered after an SMS check, for phone_sel.jsp from that cid. */
    private final Map<String, String[]> loginKeys = new HashMap<>();
    /** cid → openid: WeChat sessions waiting to be bound to an account. */
    private final Map<String, String> weixinPending = new HashMap<>();

    private LoginRoutes(JsonObject data) {
        this.data = data;
    }

    static void register(BackendServer server) {
        LoginRoutes routes = new LoginRoutes(server.load("login.json").getAsJsonObject());
        server.data.add("sessions", routes.sessions);
        server.route("/v3/auth/sms/send.jsp", routes::smsSend);
        server.route("/v3/auth/sms/check.jsp", routes::smsCheck);
        server.route("/v3/auth/sms/phone_sel.jsp", routes::phoneSelect);
        server.route("/v3/auth/login.jsp", routes::login);
        server.route("/v3/app/auth.jsp", routes::weixinAuth);
        server.route("/v3/auth/checkname.jsp", routes::checkName);
        server.route("/v3/weixin/bind.jsp", routes::weixinBind);
        server.route("/v3/weixin/create.jsp", routes::weixinCreate);
    }

    private static JsonObject error(String error) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", error);
        return reply;
    }

    private boolean captchaPassed(String pos) {
        JsonObject captcha = data.getAsJsonObject("captcha");
        try {
            return Math.abs(Double.parseDouble(pos) - captcha.get("pos").getAsDouble())
                    <= captcha.get("tolerance").getAsDouble();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private JsonObject account(String field, String value) {
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (account.has(field) && account.get(field).getAsString().equals(value)) {
                return account;
            }
        }
        return null;
    }

    /** Opens a session of the account on the cid and answers it as the app's LoginPassEntity. */
    private JsonObject loggedIn(JsonObject account, String cid) {
        String ms = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        JsonObject session = new JsonObject();
        session.addProperty("mid", account.get("mid").getAsString());
        session.addProperty("ms", ms);
        sessions.add(cid, session);
        JsonObject reply = error("0");
        reply.addProperty("cid", cid);
        reply.addProperty("mid", account.get("mid").getAsString());
        reply.addProperty("ms", ms);
        reply.addProperty("uname", account.get("uname").getAsString());
        reply.addProperty("mmid", account.get("mmid").getAsString());
        reply.addProperty("ugrade", account.get("mgrade").getAsString());
        return reply;
    }

    private Object smsSend(BackendServer.Call call) {
        if (!captchaPassed(call.param("pos"))) {
            return error("-1110 验证失败");
        }
        String phone = call.param("phone");
        smsCodes.put(phone, new StringBuilder(phone.substring(Math.max(0, phone.length() - 6))).reverse().toString());
        return error("0");
    }

    private Object smsCheck(BackendServer.Call call) {
        String phone = call.param("phone");
        String code = smsCodes.get(phone);
        if (code == null || !code.equals(call.param("key"))) {
            return error("验证码错误");
        }
        smsCodes.remove(phone);
        JsonArray keys = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (account.get("phone").getAsString().equals(phone)) {
                String key = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
                loginKeys.put(key, new String[]{account.get("mid").getAsString(), call.param("cid")});
                JsonObject bean = new JsonObject();
                bean.addProperty("loginkey", key);
                bean.addProperty("mname", account.get("uname").getAsString());
                bean.addProperty("mgrade", account.get("mgrade").getAsString());
                keys.add(bean);
            }
        }
        JsonObject reply = error("0");
        reply.add("loginkeys", keys);
        return reply;
    }

    private Object phoneSelect(BackendServer.Call call) {
        String[] key = loginKeys.get(call.param("loginKey"));
        if (key == null || !key[1].equals(call.param("cid"))) {
            return error("登录已失效，请重新获取验证码");
        }
        loginKeys.remove(call.param("loginKey"));
        return loggedIn(account("mid", key[0]), key[1]);
    }

    private Object login(BackendServer.Call call) {
        if (!captchaPassed(call.param("pos"))) {
            return error("-1110 验证失败");
        }
        JsonObject account = account("uname", call.param("user"));
        if (account == null || !account.get("pass").getAsString().equals(call.param("pass"))) {
            return error("用户名或密码错误");
        }
        return loggedIn(account, call.param("cid"));
    }

    private Object weixinAuth(BackendServer.Call call) {
        JsonObject codes = data.getAsJsonObject("weixin");
        String code = call.param("code");
        if (!codes.has(code)) {
            return error("微信授权失败，请重试");
        }
        String openid = codes.remove(code).getAsString();
        String cid = "C" + UUID.randomUUID().toString().replace("-", "").substring(0, 15);
        JsonObject account = account("openid", openid);
        if (account != null) {
            return loggedIn(account, cid);
        }
        weixinPending.put(cid, openid);
        JsonObject reply = error("0");
        reply.addProperty("cid", cid);
        reply.addProperty("mid", "");
        return reply;
    }

    private Object checkName(BackendServer.Call call) {
        return error(account("uname", call.param("cname")) == null ? "0" : "该用户名已被注册");
    }

    private Object weixinBind(BackendServer.Call call) {
        String cid = call.param("cid");
        if (!weixinPending.containsKey(cid)) {
            return error("微信授权已失效，请重新登录");
        }
        JsonObject account = account("uname", call.param("user"));
        if (account == null || !account.get("pass").getAsString().equals(call.param("pass"))) {
            return error("用户名或密码错误");
        }
        account.addProperty("openid", weixinPending.remove(cid));
        return loggedIn(account, cid);
    }

    private Object weixinCreate(BackendServer.Call call) {
        String cid = call.param("cid");
        if (!weixinPending.containsKey(cid)) {
            return error("微信授权已失效，请重新登录");
        }
        if (account("uname", call.param("user")) != null) {
            return error("该用户名已被注册");
        }
        JsonArray accounts = data.getAsJsonArray("accounts");
        int mid = 0;
        for (JsonElement element : accounts) {
            mid = Math.max(mid, element.getAsJsonObject().get("mid").getAsInt());
        }
        JsonObject account = new JsonObject();
        account.addProperty("mid", String.valueOf(mid + 1));
        account.addProperty("uname", call.param("user"));
        account.addProperty("pass", call.param("pass"));
        account.addProperty("phone", call.param("phone"));
        account.addProperty("mgrade", "0");
        account.addProperty("mmid", "M" + (mid + 1));
        account.addProperty("openid", weixinPending.remove(cid));
        accounts.add(account);
        return loggedIn(account, cid);
    }
}
