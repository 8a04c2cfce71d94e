// Stand-in for the shop server: answers the app's /mobile/mapi/*.php calls from in-memory state seeded by shop-seed.json.
package com.bralano.changgou.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

/**
 * 商城接口替身。请求: POST 表单字段 data = Base64(AES/ECB/PKCS5Padding("k1=v1&...&sign=md5(v1...vn+盐)"))，
 * 回复: {"error":0,"content":...}，失败 {"error":1,"content":"提示"}。
 * 测试用法: ShopServer s = ShopServer.start(0); s.port(); s.where("orders","order_id","101"); s.stop();
 */
public class ShopServer {
    static final String KEY = "YOUR_AES_KEY", SALT = "YOUR_SIGN_SALT", TIMEOUT = "登陆超时，请重新登陆";

    interface Act { Object run(Req r) throws Fail; }

    static class Fail extends Exception {
        Fail(String msg) { super(msg); }
    }

    /** 一次请求: 解密后的字段、令牌对应的用户、要放到回复顶层的字段 */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        final JsonObject top = new JsonObject();
        JsonObject user;
        String uid, host;

        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }

        int i(String k) { try { return Integer.parseInt(s(k)); } catch (NumberFormatException e) { return 0; } }

        double money(String k) throws Fail {
            try { return Double.parseDouble(s(k)); } catch (NumberFormatException e) { throw new Fail("金额格式不正确"); }
        }
    }

    private final Map<String, String[]> keys = new HashMap<>();
    private final Map<String, Act> acts = new HashMap<>();
    private final Map<String, List<JsonObject>> db = new HashMap<>();
    private final JsonObject cfg;
    private int seq = 1000;
    private HttpServer http;

    public static void main(String[] args) throws IOException {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("shop server stand-in on http://127.0.0.1:" + s.port() + "  (run the app with -Dchanggou.server=http://127.0.0.1:" + s.port() + ")");
    }

    public static ShopServer start(int port) throws IOException {
        ShopServer s = new ShopServer();
        s.http = HttpServer.create(new InetSocketAddress(port), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** 测试读状态: 表 table 中 key 等于 value 的行(副本)。表: users orders cart logs withdrawals recharges sms messages comments collections addresses */
    public synchronized List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(table, key, value)) out.add(o.deepCopy());
        return out;
    }

    /** 测试加状态: 往表 table 加一行 */
    public synchronized void add(String table, JsonObject row) { t(table).add(row); }

    /**
     * All shop data lives only in memory and is loaded from shop-seed.json on the classpath, so
     * each start begins from the seed and every change is lost on stop, unlike a shop server that
     * keeps its data in a database.
     */
    ShopServer() {
        InputStream in = ShopServer.class.getResourceAsStream("/shop-seed.json");
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet())
            if (e.getValue().isJsonArray()) for (JsonElement r : e.getValue().getAsJsonArray()) t(e.getKey()).add(r.getAsJsonObject());
        cfg = seed.getAsJsonObject("config");
        userActs();
        orderActs();
        flowActs();
        goodsActs();
        homeActs();
        moneyActs();
    }

    // ---------------------------------------------------------------- HTTP

    private void on(String name, String ks, Act a) {
        keys.put(name, ks == null ? null : ks.equals("-") ? new String[0] : ks.split(",", -1));
        acts.put(name, a);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), query = ex.getRequestURI().getRawQuery();
        String name = path.substring(path.lastIndexOf('/') + 1) + "?act=" + form(query).get("act");
        Act act = path.startsWith("/mobile/mapi/") ? acts.get(name) : null;
        JsonObject out = new JsonObject();
        int code = 200;
        // Only registered /mobile/mapi/ actions are answered; images, the APK file and web pages
        // that other replies point to get this 404 JSON body instead of the file a real web server
        // would return.
        if (act == null) {
            code = 404;
            out.addProperty("error", 1);
            out.addProperty("content", "not served by the shop server stand-in (no image files, no web pages): " + path);
        } else {
            Req r = new Req();
            r.host = ex.getRequestHeaders().getFirst("Host");
            try {
                String data = form(read(ex.getRequestBody())).get("data");
                Object content;
                synchronized (this) {
                    if (keys.get(name) != null) decode(r, keys.get(name), data != null ? data : form(query).get("data"));
                    content = act.run(r);
                }
                out.addProperty("error", 0);
                out.add("content", json(content));
                for (Map.Entry<String, JsonElement> e : r.top.entrySet()) out.add(e.getKey(), e.getValue());
            } catch (Fail f) {
                out = obj("error", 1, "content", f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                out = obj("error", 1, "content", "服务器内部错误");
            }
        }
        byte[] b = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    /** data 解密、按接口字段表切分、验签，令牌接口再验令牌 */
    private void decode(Req r, String[] ks, String data) throws Fail {
        if (data == null) throw new Fail("缺少参数");
        String plain;
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(KEY.getBytes(StandardCharsets.UTF_8), 16), "AES"));
            plain = new String(c.doFinal(Base64.getMimeDecoder().decode(data.replace(' ', '+'))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Fail("数据解密失败");
        }
        int at = plain.startsWith("sign=") ? -1 : plain.lastIndexOf("&sign=");
        if (at < 0 && !plain.startsWith("sign=")) throw new Fail("签名错误");
        String body = at < 0 ? "" : plain.substring(0, at), sign = plain.substring(at + 6);
        StringBuilder signed = new StringBuilder();
        int pos = 0;
        for (int i = 0; i < ks.length; i++) {     // 值里可能有 = 和 &，按下一个字段名切
            String head = (i == 0 ? "" : "&") + ks[i] + "=";
            if (!body.startsWith(head, pos)) throw new Fail("参数错误");
            pos += head.length();
            int end = i + 1 < ks.length ? body.indexOf("&" + ks[i + 1] + "=", pos) : body.length();
            if (end < 0) throw new Fail("参数错误");
            r.p.put(ks[i], body.substring(pos, end));
            signed.append(body, pos, end);
            pos = end;
        }
        if (pos != body.length()) throw new Fail("参数错误");
        if (!md5(signed + SALT).equalsIgnoreCase(sign)) throw new Fail("签名错误");
        if (ks.length > 1 && ks[0].equals("uid") && ks[1].equals("token")) {
            JsonObject u = one("users", "user_id", r.s("uid"));
            if (u == null || r.s("token").isEmpty() || !r.s("token").equals(s(u, "token"))
                    || n(s(u, "token_expire")) < System.currentTimeMillis()) throw new Fail(TIMEOUT);
            r.user = u;
        } else if (ks.length > 0 && ks[0].equals("uid")) {
            r.user = one("users", "user_id", r.s("uid"));
            if (r.user == null) throw new Fail("用户不存在");
        }
        r.uid = s(r.user, "user_id");
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s != null) for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            try {
                if (eq > 0) m.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {
            }
        }
        return m;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- 数据小工具

    private List<JsonObject> t(String table) { return db.computeIfAbsent(table, k -> new ArrayList<>()); }

    private List<JsonObject> all(String table, String key, String val) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : t(table)) if (s(o, key).equals(val)) out.add(o);
        return out;
    }

    private JsonObject one(String table, String key, String val) {
        List<JsonObject> l = all(table, key, val);
        return l.isEmpty() ? null : l.get(0);
    }

    /** 属于当前用户的一行，否则失败 */
    private JsonObject own(String table, String key, String val, Req r, String msg) throws Fail {
        JsonObject o = one(table, key, val);
        if (o == null || !s(o, "user_id").equals(r.uid)) throw new Fail(msg);
        return o;
    }

    private JsonObject add(String table, String idKey, JsonObject o) {
        o.addProperty(idKey, String.valueOf(seq++));
        t(table).add(o);
        return o;
    }

    private JsonObject goods(String id) throws Fail {
        JsonObject g = one("goods", "goods_id", id);
        if (g == null) throw new Fail("商品不存在");
        return g;
    }

    private JsonObject byName(String v) {
        for (JsonObject u : t("users")) if (!v.isEmpty() && (s(u, "user_name").equals(v) || s(u, "tel").equals(v))) return u;
        return null;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double n(String v) {
        try { return Double.parseDouble(v.trim()); } catch (NumberFormatException e) { return 0; }
    }

    static String m(double v) { return String.format(Locale.US, "%.2f", Math.round(v * 100) / 100.0 + 0.0); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String md5(String t) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(t.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 图片路径: 各界面先 substring(cut) 再拼主机名，slash 表示界面自己补了 "/" */
    static String img(String path, int cut, boolean slash) { return "../../../".substring(0, cut) + (slash ? "" : "/") + path; }

    /** "a,b,out=in" 取字段为字符串 */
    static JsonObject pick(JsonObject o, String ks) {
        JsonObject r = new JsonObject();
        for (String k : ks.split(",")) {
            int eq = k.indexOf('=');
            r.addProperty(eq < 0 ? k : k.substring(0, eq), s(o, eq < 0 ? k : k.substring(eq + 1)));
        }
        return r;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(json(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static <T> List<T> rev(List<T> l) {
        List<T> r = new ArrayList<>(l);
        Collections.reverse(r);
        return r;
    }

    private <T> List<T> page(List<T> l, int page) { int n = cfg.get("page_size").getAsInt(); return slice(l, (Math.max(page, 1) - 1) * n, n); }

    private static <T> List<T> slice(List<T> l, int from, int amount) {
        from = Math.min(Math.max(from, 0), l.size());
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + (amount > 0 ? amount : l.size()))));
    }

    private void msg(String uid, String title, String text) { add("messages", "msg_id", obj("user_id", uid, "title", title, "message", text, "sent_time", now())); }

    private void log(String uid, String kind, double v, String desc, String from, int level, String orderId, String status) {
        add("logs", "log_id", obj("user_id", uid, "kind", kind, "money", m(v), "change_desc", desc, "from_user", from,
                "level", String.valueOf(level), "order_id", orderId, "status", status, "time", now()));
    }

    /** 已入账(status 1)的 kind 类资金流水之和 */
    private double sum(String uid, String kind, Predicate<JsonObject> p) {
        double v = 0;
        for (JsonObject l : all("logs", "user_id", uid))
            if (s(l, "kind").equals(kind) && s(l, "status").equals("1") && (p == null || p.test(l))) v += n(s(l, "money"));
        return v;
    }

    private List<JsonObject> logRows(String uid, String kind, String status, String level) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : rev(all("logs", "user_id", uid)))
            if (s(l, "kind").equals(kind) && s(l, "status").equals(status) && (level == null || s(l, "level").equals(level)))
                out.add(pick(l, "log_id,money,time,change_desc,order_id"));
        return out;
    }

    /** 上三级中的分销商按等级得奖励: base<0 时取配置中的固定金额，否则 base 乘配置百分比 */
    private void reward(JsonObject from, String kind, String cfgKey, double base, String what, String orderId) {
        JsonArray v = cfg.getAsJsonArray(cfgKey);
        JsonObject a = from;
        for (int l = 1; l <= v.size() && (a = one("users", "user_id", s(a, "parent_id"))) != null; l++)
            if (s(a, "is_fenxiao").equals("1"))
                log(s(a, "user_id"), kind, base < 0 ? v.get(l - 1).getAsDouble() : base * v.get(l - 1).getAsDouble() / 100,
                        l + "级会员" + s(from, "user_name") + what, s(from, "user_id"), l, orderId, "1");
    }

    private Object withdraw(Req r, String kind, double total, double min) throws Fail {
        double a = r.money(kind.equals("user") ? "amount" : "deposit_money");
        if (a <= 0 || a < min) throw new Fail(min > 0 ? "提现金额不能少于" + m(min) + "元" : "提现金额必须大于0");
        if (a > total + 0.001) throw new Fail("可提现金额不足");
        if (!kind.equals("user")) log(r.uid, kind, -a, "提现", "", 0, "", "1");
        add("withdrawals", "id", obj("user_id", r.uid, "kind", kind, "amount", m(a), "card_name", r.s("card_name"),
                "card_no", r.s("card_no").replace(" ", ""), "bank", r.s("card_fromname_"), "status", "0", "add_time", now()));
        return "提现申请已提交，请等待审核";
    }

    // ---------------------------------------------------------------- user.php 账户

    private void userActs() {
        on("user.php?act=login", "username,password,imei", r -> {
            JsonObject u = byName(r.s("username"));
            if (u == null || !s(u, "password").equals(md5(r.p.get("password")))) throw new Fail("用户名或密码错误");
            u.addProperty("imei", r.s("imei"));
            u.addProperty("token", md5(s(u, "user_id") + System.nanoTime() + Math.random()));
            u.addProperty("token_expire", System.currentTimeMillis() + cfg.get("token_days").getAsLong() * 86400000L);
            r.top.addProperty("uid", s(u, "user_id"));
            r.top.addProperty("token", s(u, "token"));
            return "登录成功";
        });
        on("user.php?act=token_delay", "uid,token", r -> {
            r.user.addProperty("token_expire", System.currentTimeMillis() + cfg.get("token_days").getAsLong() * 86400000L);
            return "登录已延期";
        });
        on("user.php?act=reg", "tui_jian_ren_username,username,tel,password,parent_id", r -> {
            String name = r.s("username"), tel = r.s("tel"), ref = r.s("tui_jian_ren_username");
            if (name.isEmpty() || tel.isEmpty() || r.s("password").isEmpty()) throw new Fail("用户名、手机号和密码不能为空");
            if (byName(name) != null || byName(tel) != null) throw new Fail("用户名或手机号已被注册");
            JsonObject parent = r.i("parent_id") > 0 ? one("users", "user_id", r.s("parent_id")) : byName(ref);
            if (parent == null && (r.i("parent_id") > 0 || !ref.isEmpty())) throw new Fail("推荐人不存在");
            add("users", "user_id", obj("user_name", name, "tel", tel, "password", md5(r.p.get("password")),
                    "parent_id", parent == null ? "0" : s(parent, "user_id"), "is_fenxiao", "0", "rank_points", "0", "pay_points", "0",
                    "user_money", "0.00", "headimg", "images/avatar.png", "address_id", "0", "reg_time", now()));
            return "注册成功";
        });
        on("user.php?act=send_sms", "tel,content", r -> {
            if (!r.s("tel").matches("1\\d{10}")) throw new Fail("手机号格式不正确");
            // The text is only stored in the sms table, where tests can read it with where("sms",
            // "tel", ...); no message is delivered to the phone, unlike a live SMS endpoint.
            add("sms", "sms_id", obj("tel", r.s("tel"), "content", r.p.get("content"), "time", now()));
            return "短信已发送";
        });
        on("user.php?act=findpassword", "user_name", r -> {
            JsonObject u = byName(r.s("user_name"));
            if (u == null) throw new Fail("该手机号未注册");
            String pwd = String.valueOf(100000 + new Random().nextInt(900000));
            u.addProperty("password", md5(pwd));
            u.addProperty("token", "");
            // The new password is recorded in the sms table rather than texted to the user; its
            // MD5 replaces the stored password and the cleared token ends any current login.
            add("sms", "sms_id", obj("tel", s(u, "tel"), "content", "您的新密码为" + pwd + "，请登录后及时修改。", "time", now()));
            return "新密码已通过短信发送到您的手机";
        });
        on("user.php?act=changepassword", "uid,token,old_password,new_password", r -> {
            if (!s(r.user, "password").equals(md5(r.p.get("old_password")))) throw new Fail("原密码错误");
            if (r.s("new_password").isEmpty()) throw new Fail("新密码不能为空");
            r.user.addProperty("password", md5(r.p.get("new_password")));
            r.user.addProperty("token", "");
            return "密码修改成功，请重新登录";
        });
        on("user.php?act=userinfo", "uid,token", r -> {
            JsonObject o = pick(r.user, "user_id,user_name,tel,user_money,rank_points,pay_points,is_fenxiao,parent_id,address_id");
            o.addProperty("headimg", "/" + s(r.user, "headimg"));
            o.addProperty("frozen_money", m(sum(r.uid, "fenxiao", null) + sum(r.uid, "daili", null)));
            o.addProperty("back_money", m(sum(r.uid, "back", null)));
            String[] g = {"await_pay", "100", "await_ship", "101", "await_receipt", "102", "finished", "103"};
            for (int i = 0; i < g.length; i += 2) {
                int c = 0;
                for (JsonObject od : all("orders", "user_id", r.uid)) if (in(od, g[i + 1])) c++;
                o.addProperty("order_count_" + g[i], String.valueOf(c));
            }
            return o;
        });
        on("user.php?act=modify_user", "uid,token,key,val", r -> {
            String k = r.s("key"), v = r.s("val");
            if (k.isEmpty() || Arrays.asList("user_id,password,token,token_expire,user_money,rank_points,pay_points,is_fenxiao,parent_id,address_id,headimg,imei"
                    .split(",")).contains(k)) throw new Fail("该项不能修改");
            if ((k.equals("user_name") || k.equals("tel")) && (v.isEmpty() || byName(v) != null && byName(v) != r.user)) throw new Fail("用户名或手机号已被使用");
            r.user.addProperty(k, v);
            return "修改成功";
        });
        on("user.php?act=upload_img", "uid,token,base64img", r -> {
            byte[] b;
            try { b = Base64.getMimeDecoder().decode(r.s("base64img")); } catch (IllegalArgumentException e) { throw new Fail("图片格式不正确"); }
            if (b.length == 0) throw new Fail("图片不能为空");
            // The decoded image bytes are only checked for being non-empty and are then dropped;
            // just a new headimg path is recorded, so no file exists at that path on this server.
            r.user.addProperty("headimg", "data/headimg/" + r.uid + "_" + (seq++) + ".jpg");
            return "上传成功";
        });
        on("user.php?act=get_message", "uid,token,page", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : rev(all("messages", "user_id", r.uid))) l.add(pick(o, "msg_id,title,message,sent_time"));
            return page(l, r.i("page"));
        });
        on("user.php?act=collection_list", "uid,token,page", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : rev(all("collections", "user_id", r.uid))) {
                JsonObject g = one("goods", "goods_id", s(c, "goods_id")), x = pick(g, "goods_id,goods_name,shop_price,market_price");
                x.addProperty("rec_id", s(c, "rec_id"));
                x.addProperty("goods_thumb", img(s(g, "img"), 1, false));
                if (g != null) l.add(x);
            }
            return page(l, r.i("page"));
        });
        on("user.php?act=follow_shop", "uid,token,page", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : all("follows", "user_id", r.uid)) {
                JsonObject sp = one("suppliers", "supplier_id", s(f, "supplier_id")), x = pick(sp, "supplier_id,shop_name=supplier_name,tel");
                x.addProperty("shop_logo", "/" + s(sp, "shop_logo"));
                l.add(x);
            }
            return page(l, r.i("page"));
        });
        on("user.php?act=address_list", "uid,token,page", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : all("addresses", "user_id", r.uid)) {
                JsonObject x = pick(a, "address_id,consignee,mobile,country,province,city,district,xiangcun,address");
                x.addProperty("user_address_id", s(r.user, "address_id"));
                l.add(x);
            }
            return page(l, r.i("page"));
        });
        on("user.php?act=set_address", "uid,token,address_id", r -> {
            r.user.addProperty("address_id", s(own("addresses", "address_id", r.s("address_id"), r, "地址不存在"), "address_id"));
            return "设置成功";
        });
        on("user.php?act=drop_address", "uid,token,address_id", r -> {
            t("addresses").remove(own("addresses", "address_id", r.s("address_id"), r, "地址不存在"));
            if (s(r.user, "address_id").equals(r.s("address_id"))) {
                List<JsonObject> left = all("addresses", "user_id", r.uid);
                r.user.addProperty("address_id", left.isEmpty() ? "0" : s(left.get(0), "address_id"));
            }
            return "删除成功";
        });
        on("user.php?act=add_edit_address", "uid,token,address_id,country,province,city,district,xiangcun,address,mobile,consignee", r -> {
            if (r.s("consignee").isEmpty() || r.s("mobile").isEmpty() || r.s("address").isEmpty()) throw new Fail("收货人、手机号和详细地址不能为空");
            boolean create = Arrays.asList("", "0", "null").contains(r.s("address_id"));
            JsonObject a = create ? add("addresses", "address_id", obj("user_id", r.uid)) : own("addresses", "address_id", r.s("address_id"), r, "地址不存在");
            for (String k : "country,province,city,district,xiangcun,address,mobile,consignee".split(",")) a.addProperty(k, r.s(k));
            if (one("addresses", "address_id", s(r.user, "address_id")) == null) r.user.addProperty("address_id", s(a, "address_id"));
            return "保存成功";
        });
        on("user.php?act=account", "uid,token,rec_id,process_type,payment_id,user_note,amount", r -> {
            double a = r.money("amount");
            if (a <= 0) throw new Fail("充值金额必须大于0");
            int id = seq++;
            t("recharges").add(obj("user_account_id", id, "user_id", r.uid, "amount", m(a), "payment_id", r.s("payment_id"),
                    "process_type", r.s("process_type"), "user_note", r.s("user_note"), "paid", "0", "add_time", now()));
            return obj("user_account_id", id);
        });
        on("user_tixian.php?act=act_account_chongzhi", "uid,token,account_id,amount", r -> {
            JsonObject c = one("recharges", "user_account_id", r.s("account_id"));
            if (c == null || !s(c, "user_id").equals(r.uid)) throw new Fail("充值记录不存在");
            if (s(c, "paid").equals("1")) throw new Fail("该笔充值已到账");
            if (Math.abs(r.money("amount") - n(s(c, "amount"))) > 0.001) throw new Fail("充值金额不符");
            c.addProperty("paid", "1");
            c.addProperty("paid_time", now());
            r.user.addProperty("user_money", m(n(s(r.user, "user_money")) + n(s(c, "amount"))));
            return "充值成功";
        });
        on("user_tixian.php?act=act_account", "uid,token,amount,card_name,card_no,card_fromname_", r -> {
            if (r.s("card_name").isEmpty() || r.s("card_no").replace(" ", "").isEmpty() || r.s("card_fromname_").isEmpty()) throw new Fail("请填写完整的银行卡信息");
            double bal = n(s(r.user, "user_money"));
            Object res = withdraw(r, "user", bal, 0);
            r.user.addProperty("user_money", m(bal - r.money("amount")));
            return res;
        });
        on("user.php?act=update_app", null, r -> {
            JsonObject best = null;
            for (JsonObject a : t("releases")) if (best == null || n(s(a, "version_code")) > n(s(best, "version_code"))) best = a;
            JsonObject o = pick(best, "version_name,update_log");
            o.addProperty("version_code", (int) n(s(best, "version_code")));
            o.addProperty("apk_url", "http://" + r.host + "/" + s(best, "apk"));
            return o;
        });
    }

    // ---------------------------------------------------------------- 订单

    /** composite_status: 0 全部, 100 待付款, 101 待发货, 102 待收货, 103 已完成 */
    static boolean in(JsonObject o, String cs) {
        String os = s(o, "order_status1"), ps = s(o, "pay_status"), ss = s(o, "shipping_status");
        boolean live = os.equals("1") || os.equals("5");
        switch (cs) {
            case "0": return true;
            case "100": return os.equals("0") && ps.equals("0");
            case "101": return live && ps.equals("2") && (ss.equals("0") || ss.equals("3"));
            case "102": return live && Arrays.asList("1", "4", "5", "6").contains(ss);
            case "103": return live && ss.equals("2");
            default: return false;
        }
    }

    static String status(JsonObject o) {
        switch (s(o, "order_status1")) {
            case "0": return s(o, "pay_id").isEmpty() ? "货到付款" : "待付款";
            case "2": return "已取消";
            case "3": return "无效";
            case "4": return "退货";
        }
        switch (s(o, "shipping_status")) {
            case "0": case "3": return "待发货";
            case "2": return "已完成";
            default: return "已发货";
        }
    }

    static double total(JsonObject o) { return n(s(o, "goods_amount")) + n(s(o, "shipping_fee")); }

    private JsonObject orderRow(JsonObject o) {
        JsonObject r = pick(o, "order_id,order_sn,order_status1,shipping_status,pay_status,pay_id,pay_log_id=log_id,add_time");
        r.addProperty("shopname", s(one("suppliers", "supplier_id", s(o, "supplier_id")), "supplier_name"));
        r.addProperty("order_status", status(o));
        r.addProperty("total_fee", m(total(o)));
        JsonArray gl = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject l = e.getAsJsonObject(), x = pick(l, "rec_id,goods_id,goods_name,goods_price,goods_number,goods_attr,comment_state");
            x.addProperty("goods_thumb", img(s(one("goods", "goods_id", s(l, "goods_id")), "img"), 3, false));
            gl.add(x);
        }
        r.add("goods_list", gl);
        return r;
    }

    /** 付款: 改状态、加积分和销量、记待返利 */
    private void paid(JsonObject o) {
        o.addProperty("pay_status", "2");
        o.addProperty("order_status1", "1");
        o.addProperty("pay_time", now());
        String uid = s(o, "user_id");
        JsonObject u = one("users", "user_id", uid);
        u.addProperty("rank_points", String.valueOf((int) n(s(u, "rank_points")) + (int) n(s(o, "goods_amount"))));
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject l = e.getAsJsonObject(), g = one("goods", "goods_id", s(l, "goods_id"));
            if (g == null) continue;
            g.addProperty("count", String.valueOf((int) n(s(g, "count")) + (int) n(s(l, "goods_number"))));
            double back = n(s(l, "goods_price")) * n(s(l, "goods_number")) * n(s(g, "fanli")) / 100;
            if (back > 0) log(uid, "back", back, "订单" + s(o, "order_sn") + "返利", "", 0, s(o, "order_id"), "0");
        }
        msg(uid, "订单支付成功", "您的订单" + s(o, "order_sn") + "已支付，我们将尽快为您发货。");
    }

    private void orderActs() {
        on("user.php?act=order_list", "uid,token,composite_status,page", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : rev(all("orders", "user_id", r.uid))) if (in(o, r.s("composite_status"))) l.add(orderRow(o));
            return page(l, r.i("page"));
        });
        on("user.php?act=order_detail", "uid,token,order_id", r -> {
            JsonObject o = own("orders", "order_id", r.s("order_id"), r, "订单不存在"), d = pick(o, "order_id,order_sn,pay_status,shipping_status,shipping_fee,"
                    + "pay_id,pay_name,pay_time,consignee,mobile,address,goods_amount,shipping_name,how_oos,postscript,best_time,invoice_no,log_id,add_time");
            d.addProperty("total_fee", m(total(o)));
            d.addProperty("referer", s(one("suppliers", "supplier_id", s(o, "supplier_id")), "supplier_name"));
            d.add("goods_list", orderRow(o).get("goods_list"));
            return d;
        });
        on("user.php?act=cancel_order", "uid,token,order_id", r -> {
            JsonObject o = own("orders", "order_id", r.s("order_id"), r, "订单不存在");
            if (!s(o, "order_status1").equals("0") || !s(o, "pay_status").equals("0")) throw new Fail("该订单不能取消");
            o.addProperty("order_status1", "2");
            for (JsonElement e : o.getAsJsonArray("goods")) {
                JsonObject g = one("goods", "goods_id", s(e.getAsJsonObject(), "goods_id"));
                if (g != null) g.addProperty("goods_number", String.valueOf((int) n(s(g, "goods_number")) + (int) n(s(e.getAsJsonObject(), "goods_number"))));
            }
            msg(r.uid, "订单已取消", "您的订单" + s(o, "order_sn") + "已取消。");
            return "订单已取消";
        });
        on("user.php?act=affirm_received", "uid,token,order_id", r -> {
            JsonObject o = own("orders", "order_id", r.s("order_id"), r, "订单不存在");
            if (!in(o, "102") || !s(o, "shipping_status").equals("1")) throw new Fail("该订单不能确认收货");
            o.addProperty("shipping_status", "2");
            for (JsonObject l : all("logs", "order_id", s(o, "order_id")))
                if (s(l, "kind").equals("back") && s(l, "status").equals("0")) { l.addProperty("status", "1"); l.addProperty("time", now()); }
            reward(r.user, "daili", "daili_rate", n(s(o, "goods_amount")), "订单" + s(o, "order_sn") + "分成", s(o, "order_id"));
            return "确认收货成功";
        });
        on("user.php?act=kuai_di_list", "uid,token,order_id", r -> {
            JsonObject o = own("orders", "order_id", r.s("order_id"), r, "订单不存在");
            if (in(o, "100") || in(o, "101") || !s(o, "order_status1").matches("[15]")) throw new Fail("该订单尚未发货");
            return obj("shipping_name", s(o, "shipping_name"), "invoice_no", s(o, "invoice_no"), "data", o.has("track") ? o.get("track") : new JsonArray());
        });
        on("user.php?act=my_comment", "uid,token,state,page", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : rev(all("orders", "user_id", r.uid)))
                if (in(o, "103")) for (JsonElement e : o.getAsJsonArray("goods")) {
                    JsonObject x = pick(e.getAsJsonObject(), "rec_id,goods_id,goods_name,comment_state,shop_price=goods_price");
                    boolean done = s(x, "comment_state").equals("1");
                    if (r.s("state").equals("wait") && done || r.s("state").equals("finish") && !done) continue;
                    x.addProperty("order_id", s(o, "order_id"));
                    x.addProperty("add_time", s(o, "add_time"));
                    x.addProperty("goods_thumb", s(one("goods", "goods_id", s(x, "goods_id")), "img"));
                    l.add(x);
                }
            return page(l, r.i("page"));
        });
        on("user.php?act=my_comment_send", "uid,token,rec_id,goods_id,content,comment_rank,server,send,shipping,hide_username,comment_tag,tags_zi", r -> {
            JsonObject line = null;
            for (JsonObject o : all("orders", "user_id", r.uid))
                for (JsonElement e : o.getAsJsonArray("goods"))
                    if (s(e.getAsJsonObject(), "rec_id").equals(r.s("rec_id")) && in(o, "103")) line = e.getAsJsonObject();
            if (line == null || !s(line, "goods_id").equals(r.s("goods_id"))) throw new Fail("只能评价已收货的商品");
            if (s(line, "comment_state").equals("1")) throw new Fail("该商品已评价");
            if (r.s("content").isEmpty()) throw new Fail("评价内容不能为空");
            JsonObject c = add("comments", "comment_id", obj("user_id", r.uid, "user_name", s(r.user, "user_name"), "add_time", now()));
            for (String k : "rec_id,goods_id,content,comment_rank,server,send,shipping,hide_username,comment_tag,tags_zi".split(",")) c.addProperty(k, r.s(k));
            line.addProperty("comment_state", "1");
            return "评价成功";
        });
        on("order.php?act=order_paid", "log_id", r -> {
            JsonObject o = one("orders", "log_id", r.s("log_id"));
            if (o == null) throw new Fail("支付记录不存在");
            if (!in(o, "100")) throw new Fail("该订单已支付或已取消");
            paid(o);
            return "支付成功";
        });
    }

    // ---------------------------------------------------------------- flow.php 购物车与结算

    private JsonArray shipping(JsonObject sp) {
        JsonArray a = new JsonArray();
        if (sp != null) for (JsonElement e : sp.getAsJsonArray("shipping")) {
            JsonObject x = e.getAsJsonObject().deepCopy();
            x.addProperty("supplier_id", s(sp, "supplier_id"));
            a.add(x);
        }
        return a;
    }

    private void flowActs() {
        on("flow.php?act=add_to_cart", "uid,token,goods_id,num,spec_id,parent", r -> {
            JsonObject g = goods(r.s("goods_id"));
            int num = r.i("num");
            if (num <= 0) throw new Fail("购买数量不正确");
            List<String> ids = new ArrayList<>(), labels = new ArrayList<>();
            double price = n(s(g, "shop_price"));
            for (String id : r.s("spec_id").split(",")) {
                if (id.trim().isEmpty() || id.trim().equals("0")) continue;
                JsonObject v = null;
                for (JsonElement sp : g.getAsJsonArray("specs"))
                    for (JsonElement e : sp.getAsJsonObject().getAsJsonArray("values"))
                        if (s(e.getAsJsonObject(), "id").equals(id.trim())) { v = e.getAsJsonObject(); labels.add(s(sp.getAsJsonObject(), "name") + ":" + s(v, "label")); }
                if (v == null) throw new Fail("商品规格不存在");
                ids.add(id.trim());
                price += n(s(v, "price"));
            }
            Collections.sort(ids);
            String spec = String.join(",", ids);
            for (JsonObject c : all("cart", "user_id", r.uid))
                if (s(c, "goods_id").equals(s(g, "goods_id")) && s(c, "spec_id").equals(spec)) {
                    c.addProperty("num", String.valueOf((int) n(s(c, "num")) + num));
                    return obj("rec_id", s(c, "rec_id"));
                }
            JsonObject c = add("cart", "rec_id", obj("user_id", r.uid, "goods_id", s(g, "goods_id"), "num", String.valueOf(num), "spec_id", spec,
                    "parent", r.s("parent"), "goods_price", m(price), "goods_attr", String.join(" ", labels)));
            return obj("rec_id", s(c, "rec_id"));
        });
        on("flow.php?act=cart", "uid,token", r -> {
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject c : all("cart", "user_id", r.uid)) {
                JsonObject g = one("goods", "goods_id", s(c, "goods_id"));
                String sid = s(g, "supplier_id");
                if (!groups.containsKey(sid)) {
                    JsonObject sp = one("suppliers", "supplier_id", sid);
                    groups.put(sid, obj("supplier_id", sid, "supplier_name", s(sp, "supplier_name"), "shipping_list", shipping(sp), "goods_list", new JsonArray()));
                }
                JsonObject x = pick(c, "rec_id,goods_id,goods_price,goods_number=num,goods_attr,spec_id");
                x.addProperty("goods_name", s(g, "goods_name"));
                x.addProperty("goods_thumb", s(g, "img"));
                x.addProperty("market_price", s(g, "market_price"));
                x.addProperty("stock", s(g, "goods_number"));
                x.addProperty("subtotal", m(n(s(c, "goods_price")) * n(s(c, "num"))));
                groups.get(sid).getAsJsonArray("goods_list").add(x);
            }
            return new ArrayList<>(groups.values());
        });
        on("flow.php?act=clear_cart", "uid,token", r -> {
            t("cart").removeAll(all("cart", "user_id", r.uid));
            return "购物车已清空";
        });
        on("flow.php?act=drop_goods", "uid,token,rec_id", r -> {
            t("cart").remove(own("cart", "rec_id", r.s("rec_id"), r, "购物车中没有该商品"));
            return "删除成功";
        });
        on("flow.php?act=get_shipping", "uid,token,supplier_id", r -> {
            JsonObject sp = one("suppliers", "supplier_id", r.s("supplier_id"));
            if (sp == null) throw new Fail("店铺不存在");
            return shipping(sp);
        });
        on("flow.php?act=checkout", "uid,token,postscript,payment,pay_ship_id,rec_id,address_id,best_time,how_oos", r -> {
            List<JsonObject> lines = new ArrayList<>();
            for (String id : r.s("rec_id").split(",")) {
                JsonObject c = one("cart", "rec_id", id.trim());
                if (c == null || !s(c, "user_id").equals(r.uid)) throw new Fail("请选择购物车中的商品");
                lines.add(c);
            }
            JsonObject a = one("addresses", "address_id", r.s("address_id"));
            if (a == null || !s(a, "user_id").equals(r.uid)) throw new Fail("请选择收货地址");
            JsonObject pay = one("payments", "pay_id", r.s("payment")), ship = null, first = goods(s(lines.get(0), "goods_id"));
            if (pay == null) throw new Fail("请选择支付方式");
            for (JsonElement e : shipping(one("suppliers", "supplier_id", s(first, "supplier_id"))))
                if (s(e.getAsJsonObject(), "shipping_id").equals(r.s("pay_ship_id"))) ship = e.getAsJsonObject();
            if (ship == null) throw new Fail("请选择配送方式");
            double amount = 0;
            JsonArray gl = new JsonArray();
            for (JsonObject c : lines) {
                JsonObject g = goods(s(c, "goods_id"));
                if (n(s(g, "goods_number")) < n(s(c, "num"))) throw new Fail(s(g, "goods_name") + "库存不足");
                amount += n(s(c, "goods_price")) * n(s(c, "num"));
                gl.add(obj("rec_id", String.valueOf(seq++), "goods_id", s(g, "goods_id"), "goods_name", s(g, "goods_name"), "goods_price", s(c, "goods_price"),
                        "goods_number", s(c, "num"), "goods_attr", s(c, "goods_attr"), "comment_state", "0"));
            }
            double fee = n(s(ship, "shipping_fee")), bal = n(s(r.user, "user_money"));
            boolean byBalance = s(pay, "is_balance").equals("1");
            if (byBalance && bal < amount + fee) throw new Fail("余额不足");
            for (JsonObject c : lines) {
                JsonObject g = goods(s(c, "goods_id"));
                g.addProperty("goods_number", String.valueOf((int) (n(s(g, "goods_number")) - n(s(c, "num")))));
                t("cart").remove(c);
            }
            JsonObject o = add("orders", "order_id", obj("user_id", r.uid, "supplier_id", s(first, "supplier_id"), "order_status1", "0", "pay_status", "0",
                    "shipping_status", "0", "pay_id", s(pay, "pay_id"), "pay_name", s(pay, "pay_name"), "shipping_id", s(ship, "shipping_id"),
                    "shipping_name", s(ship, "shipping_name"), "shipping_fee", m(fee), "goods_amount", m(amount), "pay_time", "", "add_time", now(),
                    "consignee", s(a, "consignee"), "mobile", s(a, "mobile"), "address", s(a, "province") + s(a, "city") + s(a, "district") + s(a, "xiangcun") + s(a, "address"),
                    "how_oos", r.s("how_oos"), "postscript", r.s("postscript"), "best_time", r.s("best_time"), "invoice_no", "", "log_id", String.valueOf(seq++), "goods", gl));
            o.addProperty("order_sn", new SimpleDateFormat("yyyyMMdd").format(new Date()) + s(o, "order_id"));
            msg(r.uid, "订单提交成功", "您的订单" + s(o, "order_sn") + "已提交。");
            if (byBalance) {
                r.user.addProperty("user_money", m(bal - total(o)));
                paid(o);
            }
            JsonObject res = pick(o, "order_id,order_sn,log_id,pay_id,pay_name,pay_status,goods_amount,shipping_fee");
            res.addProperty("total_fee", m(total(o)));
            return res;
        });
    }

    // ---------------------------------------------------------------- goods.php category.php search.php

    private Set<String> subtree(String cat) {
        Set<String> set = new HashSet<>(Collections.singleton(cat));
        for (int size = 0; size != set.size(); ) {
            size = set.size();
            for (JsonObject c : t("categories")) if (set.contains(s(c, "parent_id"))) set.add(s(c, "cat_id"));
        }
        return set;
    }

    private static JsonObject brief(JsonObject g) {
        JsonObject x = pick(g, "goods_id,goods_name,shop_price,market_price,count");
        x.addProperty("goods_thumb", s(g, "img"));
        return x;
    }

    private void goodsActs() {
        on("goods.php?act=goods_info", "goods_id", r -> {
            JsonObject g = goods(r.s("goods_id")), o = pick(g, "goods_id,goods_name,goods_sn,shop_price,market_price,fanli,is_promote,goods_desc,"
                    + "goods_weight,add_time,goods_number,supplier_id,is_shipping,order_num=count,original_img=img,goods_thumb=img");
            o.addProperty("integral", g.get("integral").getAsInt());
            o.addProperty("gmt_end_time", g.get("gmt_end_time").getAsLong());
            o.addProperty("zhekou", String.format(Locale.US, "%.1f", n(s(g, "shop_price")) * 10 / n(s(g, "market_price"))));
            o.addProperty("review_count", String.valueOf(all("comments", "goods_id", s(g, "goods_id")).size()));
            JsonObject sp = one("suppliers", "supplier_id", s(g, "supplier_id"));
            o.addProperty("supplier_name", s(sp, "supplier_name"));
            o.add("shipping_list", shipping(sp));
            JsonArray gal = new JsonArray();
            for (JsonElement e : g.getAsJsonArray("gallery")) gal.add(obj("thumb_url", img(e.getAsString(), 4, false)));
            o.add("gallery", gal);
            return o;
        });
        on("goods.php?act=goods_properties", "goods_id", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : goods(r.s("goods_id")).getAsJsonArray("specs")) l.add(obj("spe", e.deepCopy()));
            return l;
        });
        on("goods.php?act=get_price", "goods_id,attr_id", r -> {
            JsonObject g = goods(r.s("goods_id"));
            double price = n(s(g, "shop_price"));
            for (String id : r.s("attr_id").split(","))
                for (JsonElement sp : g.getAsJsonArray("specs"))
                    for (JsonElement v : sp.getAsJsonObject().getAsJsonArray("values"))
                        if (s(v.getAsJsonObject(), "id").equals(id.trim())) price += n(s(v.getAsJsonObject(), "price"));
            return obj("price", m(price), "goods_number", s(g, "goods_number"));
        });
        on("goods.php?act=get_comments", "goods_id,page", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : rev(all("comments", "goods_id", r.s("goods_id")))) {
                JsonObject x = pick(c, "comment_id,content,comment_rank,add_time");
                x.addProperty("user_name", s(c, "hide_username").equals("true") ? "匿名用户" : s(c, "user_name"));
                l.add(x);
            }
            return page(l, r.i("page"));
        });
        on("goods.php?act=get_user_rank_prices", "goods_id,shop_price", r -> {
            JsonObject g = goods(r.s("goods_id"));
            JsonArray fixed = g.getAsJsonArray("rank_prices");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject k : t("ranks")) {
                int i = l.size();
                l.add(obj("rank_name", s(k, "rank_name"), "price", fixed != null && i < fixed.size() ? fixed.get(i).getAsString()
                        : m(n(s(g, "shop_price")) * n(s(k, "discount")) / 100)));
            }
            return l;
        });
        on("goods.php?act=collect", "uid,goods_id", r -> {
            goods(r.s("goods_id"));
            for (JsonObject c : all("collections", "user_id", r.uid)) if (s(c, "goods_id").equals(r.s("goods_id"))) throw new Fail("您已收藏过该商品");
            add("collections", "rec_id", obj("user_id", r.uid, "goods_id", r.s("goods_id"), "add_time", now()));
            return "收藏成功";
        });
        on("goods.php?act=delete_collection", "uid,collection_id", r -> {
            t("collections").remove(own("collections", "rec_id", r.s("collection_id"), r, "收藏不存在"));
            return "已取消收藏";
        });
        on("category.php?act=get_childcat", "cat_id", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : all("categories", "parent_id", r.s("cat_id"))) l.add(pick(c, "cat_id,cat_name,parent_id,type_img"));
            return l;
        });
        on("category.php?act=list", "cat_id,page,brand,price_max,price_min,sort,order", r -> {
            Set<String> cats = subtree(r.s("cat_id"));
            boolean anyCat = Arrays.asList("", "0").contains(r.s("cat_id")), anyBrand = Arrays.asList("", "0").contains(r.s("brand"));
            String sort = Arrays.asList("shop_price", "count", "add_time").contains(r.s("sort")) ? r.s("sort") : "goods_id";
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : t("goods")) {
                double p = n(s(g, "shop_price"));
                if ((anyCat || cats.contains(s(g, "cat_id"))) && (anyBrand || s(g, "brand_id").equals(r.s("brand")))
                        && (r.s("price_min").isEmpty() || p >= n(r.s("price_min"))) && (r.s("price_max").isEmpty() || n(r.s("price_max")) <= 0 || p <= n(r.s("price_max"))))
                    l.add(g);
            }
            l.sort((a, b) -> sort.equals("add_time") ? s(a, sort).compareTo(s(b, sort)) : Double.compare(n(s(a, sort)), n(s(b, sort))));
            if (!r.s("order").equalsIgnoreCase("asc")) Collections.reverse(l);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : page(l, r.i("page"))) out.add(brief(g));
            return out;
        });
        on("search.php?act=search", "keywords,type", r -> {
            String[] words = r.s("keywords").split("\\s+");
            if (r.s("keywords").isEmpty()) throw new Fail("请输入搜索关键词");
            List<JsonObject> l = new ArrayList<>();
            next:
            for (JsonObject g : t("goods")) {
                for (String w : words) if (!(s(g, "goods_name") + s(g, "goods_sn")).toLowerCase(Locale.ROOT).contains(w.toLowerCase(Locale.ROOT))) continue next;
                l.add(brief(g));
            }
            return l;
        });
    }

    // ---------------------------------------------------------------- shouye.php 首页

    private List<JsonObject> home(String flag, int cut, boolean slash) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : t("goods"))
            if (s(g, flag).equals("1")) {
                JsonObject x = pick(g, "id=goods_id,name=goods_name,shop_price,market_price,count");
                x.addProperty("thumb", img(s(g, "img"), cut, slash));
                l.add(x);
            }
        return l;
    }

    private void homeActs() {
        on("shouye.php?act=menu_list", "", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : t("menus")) l.add(pick(o, "menu_name,menu_img"));
            return l;
        });
        on("shouye.php?act=get_banner_list", "pid", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : all("ads", "pid", r.s("pid"))) l.add(pick(o, "ad_id,ad_name,ad_code,goods_no"));
            return obj("ads", l);
        });
        on("shouye.php?act=get_wap_advlist", "position,num", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : all("ads", "pid", r.s("position"))) l.add(pick(o, "ad_id,ad_name,ad_code,goods_no"));
            return slice(l, 0, r.i("num"));
        });
        on("shouye.php?act=get_recommend_goods", "goods_type", r -> {
            if (!Arrays.asList("new", "hot", "best").contains(r.s("goods_type"))) throw new Fail("推荐类型不正确");
            return home("is_" + r.s("goods_type"), 4, false);
        });
        on("shouye.php?act=get_tui_jian_goods_list", "last,amount", r -> slice(home("is_best", 3, true), r.i("last"), r.i("amount")));
        on("shouye.php?act=get_recommend_hot_goods", "page", r -> page(home("is_hot", 3, false), r.i("page")));
        on("shouye.php?act=get_brand_list", "-", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : t("brands")) {
                JsonObject x = pick(b, "brand_id,brand_name");
                x.addProperty("brand_logo", img(s(b, "brand_logo"), 2, false));
                l.add(x);
            }
            return l;
        });
        on("shouye.php?act=get_brand_goods", "brand_id,cate,last,amount", r -> {
            Set<String> cats = subtree(r.s("cate"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : all("goods", "brand_id", r.s("brand_id")))
                if (Arrays.asList("", "0").contains(r.s("cate")) || cats.contains(s(g, "cat_id"))) l.add(brief(g));
            return slice(l, r.i("last"), r.i("amount"));
        });
        on("shouye.php?act=get_new_articles", "", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : rev(t("articles"))) l.add(pick(a, "article_id,title,add_time,description"));
            return slice(l, 0, cfg.get("page_size").getAsInt());
        });
    }

    // ---------------------------------------------------------------- distributor.php backmoney.php 佣金与返利

    private JsonObject totals(String uid, String kind, String prefix) {
        double in = sum(uid, kind, l -> n(s(l, "money")) > 0), out = sum(uid, kind, l -> n(s(l, "money")) < 0);
        return obj(prefix + "total_money", m(in + out), prefix + "lei_ji_money", m(in), prefix + "ti_xian_money", "-" + m(-out));
    }

    private void moneyActs() {
        double min = cfg.get("min_withdraw").getAsDouble();
        on("distributor.php?act=user_grade", "uid,token,level,page", r -> {
            if (r.i("level") < 1 || r.i("level") > 3) throw new Fail("级别不正确");
            List<JsonObject> us = Collections.singletonList(r.user);
            for (int i = 0; i < r.i("level"); i++) {
                List<JsonObject> next = new ArrayList<>();
                for (JsonObject u : t("users")) for (JsonObject p : us) if (s(u, "parent_id").equals(s(p, "user_id"))) next.add(u);
                us = next;
            }
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : us) {
                String id = s(u, "user_id");
                JsonObject x = pick(u, "user_id,user_name,reg_time");
                x.addProperty("headimg", "http://" + r.host + "/" + s(u, "headimg"));
                x.addProperty("user_money", m(sum(r.uid, "daili", g -> s(g, "from_user").equals(id))));
                int c = 0;
                for (JsonObject o : all("orders", "user_id", id)) if (s(o, "pay_status").equals("2")) c++;
                x.addProperty("pay_points", String.valueOf(c));
                l.add(x);
            }
            return page(l, r.i("page"));
        });
        on("distributor.php?act=fen_xiao_shang_yong_jin", "uid,token", r -> totals(r.uid, "fenxiao", ""));
        on("distributor.php?act=dai_li_yong_jin", "uid,token", r -> totals(r.uid, "daili", "dai_li_"));
        on("distributor.php?act=ti_xian", "uid,token,deposit_money", r -> withdraw(r, "fenxiao", sum(r.uid, "fenxiao", null), min));
        on("distributor.php?act=yongjin_ti_xian", "uid,token,deposit_money", r -> withdraw(r, "daili", sum(r.uid, "daili", null), min));
        on("distributor.php?act=fen_xiao_shang_ming_xi", "uid,token", r -> logRows(r.uid, "fenxiao", "1", null));
        on("distributor.php?act=dai_li_ming_xi", "uid,token,level,page", r ->
                r.i("page") > 1 ? new ArrayList<>() : logRows(r.uid, "daili", "1", String.valueOf(r.i("level"))));
        on("distributor.php?act=update_user_fen_xiao_shang", "uid,token", r -> {
            if (s(r.user, "is_fenxiao").equals("1")) throw new Fail("您已经是分销商");
            r.user.addProperty("is_fenxiao", "1");
            reward(r.user, "fenxiao", "fenxiao_bonus", -1, "升级分销商", "");
            msg(r.uid, "升级成功", "您已成为分销商。");
            return "升级成功";
        });
        on("backmoney.php?act=my_back", "uid,token", r -> {
            String today = now().substring(0, 10);
            return obj("back_total_money", m(sum(r.uid, "back", null)),
                    "back_ti_xian_total_money", (int) Math.round(-sum(r.uid, "back", l -> n(s(l, "money")) < 0)),
                    "back_now_tixian", (int) Math.round(sum(r.uid, "back", l -> n(s(l, "money")) > 0 && s(l, "time").startsWith(today))));
        });
        on("backmoney.php?act=back_ti_xian", "uid,token,deposit_money", r -> withdraw(r, "back", sum(r.uid, "back", null), min));
        on("backmoney.php?act=back_log_list", "uid,token,page", r -> page(logRows(r.uid, "back", "0", null), r.i("page")));
        on("backmoney.php?act=back_money_log", "uid,token", r -> logRows(r.uid, "back", "1", null));
    }
}
