// Part of the stand-in for the app's own backend (see ApiServer): its in-memory state, seeded from store.json.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import net.lingala.zip4j.io.outputstream.ZipOutputStream;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * State of one ApiServer run: seeded from store.json, changed by the calls, every answer computed
 * from it. Keys starting with "_" stay on the server side and are never sent.
 */
public class Store {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter ORDER = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private final String base;
    private final JsonObject seed;
    private final JsonArray users;
    private final JsonArray rooms;
    private final JsonArray logs;
    private final JsonArray orders = new JsonArray();
    private final JsonArray installs = new JsonArray();
    private final JsonArray debugLines = new JsonArray();
    private int dayShift;
    private int orderSeq;

    Store(String base, int port) throws IOException {
        this.base = base;
        // The seed's {base}, {host} and {port} markers are filled in with this run's address, so
        // every URL the store hands out (avatars, covers, downloads, pages) leads back to this
        // server rather than to the live hosts.
        String text = new String(ApiServer.resource("store.json"), StandardCharsets.UTF_8)
                .replace("{base}", base).replace("{host}", base.substring(0, base.length() - 1))
                .replace("{port}", String.valueOf(port));
        seed = JsonParser.parseString(text).getAsJsonObject();
        users = seed.getAsJsonArray("users");
        rooms = seed.getAsJsonArray("rooms");
        logs = seed.getAsJsonArray("credit_logs");
        for (JsonElement e : users) {
            prepareUser(e.getAsJsonObject());
        }
        List<JsonElement> sorted = list(logs);
        sorted.sort(Comparator.comparingInt(e -> e.getAsJsonObject().get("_days_ago").getAsInt()));
        for (JsonElement e : sorted) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("c_time", LocalDateTime.now().minusDays(o.get("_days_ago").getAsInt()).format(TIME));
        }
        logs.asList().clear();
        sorted.forEach(logs::add);
        for (JsonElement e : seed.getAsJsonArray("notices")) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("time", LocalDate.now().minusDays(o.get("_days_ago").getAsInt()).toString());
        }
    }

    /** Fills the derived fields and turns the seed's "days ago" into dates. */
    private void prepareUser(JsonObject u) {
        String id = s(u, "id");
        u.addProperty("userid", id);
        u.addProperty("usernumber", id);
        u.addProperty("haoma", id);
        u.addProperty("openfire_user", id);
        if (!u.has("token")) u.addProperty("token", "tk_" + id);
        if (!u.has("openfire_token")) u.addProperty("openfire_token", "of_" + id);
        u.addProperty("avatar", avatar(id));
        u.addProperty("live_banner", avatar(id));
        if (u.has("_sign_days_ago")) {
            u.addProperty("_sign_last", today().minusDays(u.remove("_sign_days_ago").getAsInt()).toString());
        }
        for (String k : new String[]{"_finished", "_received"}) {
            JsonObject m = u.has(k) ? u.getAsJsonObject(k) : new JsonObject();
            for (Map.Entry<String, JsonElement> en : m.entrySet()) {
                if (en.getValue().getAsJsonPrimitive().isNumber()) {
                    en.setValue(new JsonPrimitive(today().minusDays(en.getValue().getAsInt()).toString()));
                }
            }
            u.add(k, m);
        }
        for (String k : new String[]{"_prizes", "_backpack", "_oauth", "_read"}) {
            if (!u.has(k)) u.add(k, new JsonArray());
        }
    }

    // ---- helpers ----

    public synchronized void shiftDays(int days) {
        // A live backend has no such clock: this moves today() for tests, which shifts the
        // sign-in, task and level prize dates, the c_time of new credit lines and the age of
        // rankPerson's gift sends, but not the seeded log or notice times, install times or order
        // ids, which keep the real clock.
        dayShift += days;
    }

    private LocalDate today() {
        return LocalDate.now().plusDays(dayShift);
    }

    private String avatar(String uid) {
        return base + "apis/avatar.php?uid=" + uid;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(String v, int def) {
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (Exception e) {
            return def;
        }
    }

    private static List<JsonElement> list(JsonArray a) {
        return new ArrayList<>(a.asList());
    }

    private static JsonObject find(JsonArray a, Predicate<JsonObject> test) {
        for (JsonElement e : a) {
            if (test.test(e.getAsJsonObject())) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean has(JsonObject o, String arrayKey, String value) {
        JsonArray a = o.getAsJsonArray(arrayKey);
        return a != null && a.contains(new JsonPrimitive(value));
    }

    /** Copy without the server-side "_" keys. */
    static JsonElement pub(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (!en.getKey().startsWith("_")) out.add(en.getKey(), pub(en.getValue()));
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            e.getAsJsonArray().forEach(x -> out.add(pub(x)));
            return out;
        }
        return e;
    }

    private static JsonObject pubObj(JsonObject o) {
        return pub(o).getAsJsonObject();
    }

    static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = fail(200, msg);
        if (data != null) o.add("data", data);
        return o;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("api_code", code);
        o.addProperty("code", code);
        o.addProperty("api_msg", msg);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonArray page(List<JsonElement> all, int index, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, index) * size; i < all.size() && out.size() < size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private JsonObject user(String token) {
        return token == null || token.isEmpty() ? null : find(users, u -> token.equals(s(u, "token")));
    }

    private JsonObject userById(String id) {
        return find(users, u -> s(u, "id").equals(id));
    }

    private static JsonObject noLogin() {
        return fail(401, "请先登录");
    }

    private JsonObject userOut(JsonObject u) {
        return pubObj(u);
    }

    /** Another user as others see them: no tokens. */
    private JsonObject otherOut(JsonObject u) {
        JsonObject o = pubObj(u);
        o.remove("token");
        o.remove("openfire_token");
        return o;
    }

    private void addCredit(JsonObject u, int credit, String title, String icon) {
        u.addProperty("credit", String.valueOf(num(s(u, "credit"), 0) + credit));
        JsonObject line = new JsonObject();
        line.addProperty("_userid", s(u, "id"));
        line.addProperty("_type", credit < 0 ? "1" : "2");
        line.addProperty("title", title);
        line.addProperty("credit", String.valueOf(credit));
        line.addProperty("icon", icon);
        line.addProperty("c_time", LocalDateTime.now().plusDays(dayShift).format(TIME));
        logs.asList().add(0, line);
    }

    // ---- launcher / about ----

    public synchronized JsonObject config() {
        return ok("ok", seed.get("config").deepCopy());
    }

    /** The props' configuration; data.head.data lists the avatar frames (a user's user_head_id names one). */
    public synchronized JsonObject propConfig() {
        return ok("ok", seed.get("prop_config").deepCopy());
    }

    public synchronized JsonObject welcome() {
        return ok("ok", seed.get("welcome").deepCopy());
    }

    public synchronized JsonObject appUpdate(Map<String, String> p) {
        JsonObject v = seed.getAsJsonObject("app_version");
        if (compareVersion(p.getOrDefault("version", "0"), s(v, "version")) >= 0) {
            return fail(201, "当前已是最新版本");
        }
        JsonObject o = ok("发现新版本", null);
        for (Map.Entry<String, JsonElement> en : v.entrySet()) o.add(en.getKey(), en.getValue().deepCopy());
        // This URL leads to ApiServer's download route, which answers with a small zip naming the
        // version rather than an installable APK.
        o.addProperty("url", base + "download/app-" + s(v, "version") + ".apk");
        o.addProperty("weburl", base + "h5/about");
        return o;
    }

    static int compareVersion(String a, String b) {
        String[] x = a.split("[^0-9]+"), y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i], 0) : 0, i < y.length ? num(y[i], 0) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    public synchronized JsonObject debug(Map<String, String> p) {
        debugLines.add(p.getOrDefault("userid", "") + ": " + p.getOrDefault("error", ""));
        return ok("ok", null);
    }

    public synchronized JsonObject install(String advertParams) {
        JsonObject o = new JsonObject();
        o.addProperty("params", advertParams == null ? "" : advertParams);
        o.addProperty("time", LocalDateTime.now().format(TIME));
        installs.add(o);
        return ok("ok", null);
    }

    public synchronized JsonObject aboutList() {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("pages")) {
            JsonObject pg = e.getAsJsonObject();
            if (pg.has("_about") && pg.get("_about").getAsBoolean()) {
                JsonObject item = new JsonObject();
                item.addProperty("id", s(pg, "id"));
                item.addProperty("title", s(pg, "title"));
                item.addProperty("http_address", base + "iumobile_beibei/apis/help_page.php?id=" + s(pg, "id") + "&type=new");
                out.add(item);
            }
        }
        return ok("ok", out);
    }

    public synchronized JsonObject pageById(String id) {
        return find(seed.getAsJsonArray("pages"), pg -> s(pg, "id").equals(id));
    }

    public synchronized JsonObject pageByName(String name) {
        return find(seed.getAsJsonArray("pages"), pg -> s(pg, "name").equals(name));
    }

    public synchronized String pageHtml(JsonObject page, String token) {
        JsonObject u = user(token);
        return "<html><head><meta charset=\"utf-8\"><title>" + esc(s(page, "title")) + "</title></head><body><h3>"
                + esc(s(page, "title")) + "</h3><p>" + esc(s(page, "body")) + "</p>"
                + (u == null ? "" : "<p>当前用户：" + esc(s(u, "nickname")) + "</p>") + "</body></html>";
    }

    private static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- login / profile ----

    private JsonObject loginAnswer(List<JsonObject> accounts) {
        JsonObject first = accounts.get(0);
        JsonObject o = ok("登录成功", null);
        o.addProperty("token", s(first, "token"));
        o.addProperty("openfire_user", s(first, "openfire_user"));
        o.addProperty("openfire_token", s(first, "openfire_token"));
        o.add("user", userOut(first));
        if (accounts.size() > 1) {
            JsonArray other = new JsonArray();
            accounts.forEach(a -> other.add(userOut(a)));
            o.add("other_user", other);
        }
        return o;
    }

    public synchronized JsonObject login(String username, String password) {
        if (username == null || username.isEmpty()) return fail(400, "请输入账号");
        List<JsonObject> named = new ArrayList<>();
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            if (username.equals(s(u, "_username")) || username.equals(s(u, "_mobile"))) named.add(u);
        }
        if (named.isEmpty()) return fail(404, "账号不存在");
        named.removeIf(u -> !s(u, "_password").equals(password));
        return named.isEmpty() ? fail(400, "密码错误") : loginAnswer(named);
    }

    public synchronized JsonObject oneKeyLogin(String carrierToken) {
        if (carrierToken == null || carrierToken.isEmpty()) return fail(400, "一键登录失败，请使用其他方式登录");
        // The carrier token is never exchanged with the carrier, as a live one-key login must do
        // to learn the phone number; instead the first 11-digit run starting with 1 in the token
        // is taken as the number, else the seed's onekey_mobile. For example, a token containing
        // 13800001111 signs in that number's accounts, or makes a new one named 用户1111.
        Matcher m = Pattern.compile("1\\d{10}").matcher(carrierToken);
        String mobile = m.find() ? m.group() : s(seed, "onekey_mobile");
        List<JsonObject> accounts = new ArrayList<>();
        for (JsonElement e : users) {
            if (mobile.equals(s(e.getAsJsonObject(), "_mobile"))) accounts.add(e.getAsJsonObject());
        }
        if (accounts.isEmpty()) {
            accounts.add(newUser("用户" + mobile.substring(mobile.length() - 4), "1", mobile));
        }
        return loginAnswer(accounts);
    }

    public synchronized JsonObject oauth(Map<String, String> p) {
        String type = p.getOrDefault("type", ""), uid = p.getOrDefault("external_uid", "");
        if (type.isEmpty() || uid.isEmpty()) return fail(400, "授权信息不完整");
        JsonObject u = find(users, x -> find(x.getAsJsonArray("_oauth"),
                b -> s(b, "type").equals(type) && s(b, "external_uid").equals(uid)) != null);
        if (u == null) {
            String name = p.getOrDefault("external_name", "");
            u = newUser(name.isEmpty() ? "用户" + uid : name, p.getOrDefault("gender", "1"), "");
            JsonObject bind = new JsonObject();
            bind.addProperty("type", type);
            bind.addProperty("external_uid", uid);
            u.getAsJsonArray("_oauth").add(bind);
        }
        return loginAnswer(List.of(u));
    }

    private JsonObject newUser(String nickname, String gender, String mobile) {
        int id = 0;
        for (JsonElement e : users) id = Math.max(id, num(s(e.getAsJsonObject(), "id"), 0));
        JsonObject u = seed.getAsJsonObject("new_user").deepCopy();
        u.addProperty("id", String.valueOf(id + 1));
        u.addProperty("_username", "u" + (id + 1));
        u.addProperty("_mobile", mobile);
        u.addProperty("nickname", nickname);
        u.addProperty("gender", gender);
        u.addProperty("token", "tk_" + UUID.randomUUID().toString().replace("-", ""));
        prepareUser(u);
        users.add(u);
        return u;
    }

    public synchronized JsonObject profile(String token, Map<String, String> p) {
        JsonObject u = user(token);
        if (u == null) return noLogin();
        double lat = num0(p.get("lat")), lng = num0(p.get("lng"));
        if (lat != 0 || lng != 0) {
            u.addProperty("_lat", lat);
            u.addProperty("_lng", lng);
        }
        String city = p.get("city");
        if (city != null && !city.isEmpty() && !"null".equals(city)) u.addProperty("city", city);
        JsonObject o = userOut(u);
        for (Map.Entry<String, JsonElement> en : ok("ok", null).entrySet()) o.add(en.getKey(), en.getValue());
        return o;
    }

    public synchronized JsonObject applySign(String token) {
        JsonObject u = user(token);
        if (u == null) return noLogin();
        JsonArray sf = u.getAsJsonArray("_sf");
        JsonObject d = new JsonObject();
        for (int i = 0; i < 3; i++) d.addProperty("sf_type" + (i + 1), sf.get(i).getAsString());
        JsonObject o = ok("ok", null);
        o.add("api_data", d);
        return o;
    }

    // ---- rooms and lists ----

    private List<JsonElement> sortedRooms() {
        List<JsonElement> l = list(rooms);
        l.sort(Comparator.<JsonElement>comparingInt(e -> num(s(e.getAsJsonObject(), "isplay"), 0))
                .thenComparingInt(e -> num(s(e.getAsJsonObject(), "redu"), 0)).reversed());
        return l;
    }

    /** A room of the list, or the plain (not live) room of a user who has none. */
    private JsonObject room(String roomnumber) {
        JsonObject r = find(rooms, x -> s(x, "roomnumber").equals(roomnumber));
        JsonObject u = r != null ? null : find(users, x -> s(x, "usernumber").equals(roomnumber));
        if (u == null) return r;
        r = new JsonObject();
        for (String[] kv : new String[][]{{"roomnumber", roomnumber}, {"userid", s(u, "id")}, {"agentid", "0"},
                {"isplay", "0"}, {"room_type", "1"}, {"showtitle", s(seed.getAsJsonObject("config"), "default_kaibo_title")},
                {"redu", "0"}, {"location", s(u, "city")}, {"live_banner", avatar(s(u, "id"))},
                {"upload_cover", avatar(s(u, "id"))}, {"chenghao", ""}, {"dhtj_icon", ""}, {"xinxiu_icon", ""},
                {"pk_icon", ""}, {"pwd", ""}, {"blocklevel", "0"}, {"room_price", "0"}, {"isPayMode", "0"}}) {
            r.addProperty(kv[0], kv[1]);
        }
        r.addProperty("viewernum", 0);
        r.addProperty("is_dhtj", 0);
        r.addProperty("is_pk", 0);
        return r;
    }

    private JsonObject liveItem(JsonObject room) {
        JsonObject o = pubObj(room);
        JsonObject u = userById(s(room, "userid"));
        for (String k : new String[]{"nickname", "richlevel", "starlevel", "gender", "gxqm", "guizhu", "usernumber", "update_avatar_time"}) {
            o.addProperty(k, s(u, k));
        }
        o.addProperty("is_live", s(room, "isplay"));
        return o;
    }

    public synchronized JsonObject roomInfo(String roomnumber) {
        JsonObject r = roomnumber == null ? null : room(roomnumber);
        if (r == null) return fail(404, "房间不存在");
        JsonObject o = liveItem(r);
        List<JsonElement> all = sortedRooms();
        int i = all.indexOf(find(rooms, x -> s(x, "roomnumber").equals(roomnumber)));
        JsonObject top = i > 0 ? all.get(i - 1).getAsJsonObject() : null;
        JsonObject bottom = i >= 0 && i < all.size() - 1 ? all.get(i + 1).getAsJsonObject() : null;
        o.addProperty("room_top", s(top, "roomnumber"));
        o.addProperty("room_bottom", s(bottom, "roomnumber"));
        o.addProperty("room_top_upload_cover", top == null ? base + "img/cover/none.png" : s(top, "upload_cover"));
        o.addProperty("room_bottom_upload_cover", bottom == null ? base + "img/cover/none.png" : s(bottom, "upload_cover"));
        o.add("foot_menu", seed.get("foot_menu").deepCopy());
        for (Map.Entry<String, JsonElement> en : ok("ok", null).entrySet()) o.add(en.getKey(), en.getValue());
        return o;
    }

    private List<JsonElement> roomsWhere(String type, String cid) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : sortedRooms()) {
            JsonObject r = e.getAsJsonObject();
            boolean all = type == null || type.isEmpty() || type.equals("hot");
            boolean byCid = cid != null && !cid.isEmpty() && !cid.equals("0") && has(r, "_cids", cid);
            if (all || has(r, "_types", type) || byCid) out.add(liveItem(r));
        }
        return out;
    }

    public synchronized JsonObject showList(Map<String, String> p) {
        int limit = num(p.getOrDefault("limit", "20"), 20);
        return ok("ok", page(roomsWhere(p.get("type"), p.get("cid")), num(p.getOrDefault("page", "1"), 1) - 1, limit));
    }

    public synchronized JsonObject showListIndex() {
        JsonObject d = new JsonObject();
        for (JsonElement e : seed.getAsJsonArray("index_sections")) {
            JsonObject sec = e.getAsJsonObject();
            JsonObject o = pubObj(sec);
            o.add("list", page(roomsWhere(s(sec, "_filter"), null), 0, sec.get("_limit").getAsInt()));
            d.add(s(sec, "name"), o);
        }
        return ok("ok", d);
    }

    public synchronized JsonObject tags(String group) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("tags")) {
            JsonObject t = e.getAsJsonObject();
            boolean plaza = s(t, "_group").equals("plaza");
            if (group == null || group.isEmpty() ? !plaza : s(t, "_group").equals(group)) out.add(pub(t));
        }
        return ok("ok", out);
    }

    public synchronized JsonObject nearby(String token, Map<String, String> p) {
        JsonObject me = user(token);
        double lat = num0(p.get("lat")), lng = num0(p.get("lng"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            if (u != me && u.has("_lat")) found.add(u);
        }
        found.sort(Comparator.comparingDouble(u -> km(lat, lng, u)));
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject u : found) {
            JsonObject o = otherOut(u);
            JsonObject r = room(s(u, "usernumber"));
            o.addProperty("is_live", s(r, "isplay"));
            o.addProperty("room_type", s(r, "room_type"));
            o.addProperty("roomnumber", s(u, "usernumber"));
            double d = km(lat, lng, u);
            o.addProperty("location", lat == 0 && lng == 0 ? s(u, "city")
                    : d < 1 ? Math.round(d * 1000) + "m" : String.format(Locale.ROOT, "%.1fkm", d));
            rows.add(o);
        }
        int limit = num(p.getOrDefault("limit", "20"), 20);
        return ok("ok", page(rows, num(p.getOrDefault("page", "1"), 1) - 1, limit));
    }

    private static double num0(String v) {
        try {
            return Double.parseDouble(v);
        } catch (Exception e) {
            return 0;
        }
    }

    private static double km(double lat, double lng, JsonObject u) {
        double la = Math.toRadians(u.get("_lat").getAsDouble() - lat), lo = Math.toRadians(u.get("_lng").getAsDouble() - lng);
        double h = Math.pow(Math.sin(la / 2), 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(u.get("_lat").getAsDouble())) * Math.pow(Math.sin(lo / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    public synchronized JsonObject ads(String type) {
        String t = type == null || type.isEmpty() ? "mobile_index" : type;
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("ads")) {
            JsonObject ad = e.getAsJsonObject();
            if (!s(ad, "_type").equals(t)) continue;
            JsonObject o = pubObj(ad);
            JsonObject r = s(ad, "toroomnumber").isEmpty() ? null : room(s(ad, "toroomnumber"));
            o.addProperty("is_live", "1".equals(s(r, "isplay")) ? 1 : 0);
            out.add(o);
        }
        return ok("ok", out);
    }

    public synchronized JsonObject posts(Map<String, String> p) {
        String type = p.getOrDefault("type", ""), item = p.getOrDefault("item_id", "");
        List<JsonElement> rows = new ArrayList<>();
        List<JsonElement> all = list(seed.getAsJsonArray("posts"));
        all.sort(Comparator.comparingInt(e -> -num(s(e.getAsJsonObject(), "id"), 0)));
        for (JsonElement e : all) {
            JsonObject post = e.getAsJsonObject();
            if (!type.isEmpty() && !s(post, "_type").equals(type)) continue;
            if (!item.isEmpty() && !item.equals("0") && !item.equals("null") && !s(post, "_item_id").equals(item)) continue;
            JsonObject o = pubObj(post);
            JsonObject u = userById(s(post, "_userid"));
            JsonObject author = new JsonObject();
            for (String k : new String[]{"userid", "nickname", "haoma", "live_banner"}) author.addProperty(k, s(u, k));
            o.add("user", author);
            rows.add(o);
        }
        return ok("ok", page(rows, num(p.getOrDefault("page", "0"), 0), num(p.getOrDefault("num", "15"), 15)));
    }

    // ---- backpack, credit, sign-in, tasks, level prizes ----

    public synchronized JsonObject backpack(String token) {
        JsonObject u = user(token);
        if (u == null) return noLogin();
        JsonArray out = new JsonArray();
        for (JsonElement e : u.getAsJsonArray("_backpack")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject gift = find(seed.getAsJsonArray("gifts"), g -> s(g, "id").equals(s(b, "gift")));
            if (gift == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", s(b, "id"));
            o.addProperty("item_type", b.get("item_type").getAsInt());
            o.addProperty("item_num", s(b, "num"));
            o.addProperty("is_star", gift.get("is_star").getAsBoolean() ? 1 : 0);
            o.addProperty("is_activity", gift.get("is_activity").getAsBoolean() ? 1 : 0);
            o.addProperty("price", s(gift, "price"));
            o.add("item", pub(gift));
            out.add(o);
        }
        return ok("ok", out);
    }

    public synchronized JsonObject creditLogs(String token, Map<String, String> p) {
        JsonObject u = user(token);
        if (u == null) return noLogin();
        String type = p.getOrDefault("type", "");
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement e : logs) {
            JsonObject l = e.getAsJsonObject();
            if (s(l, "_userid").equals(s(u, "id")) && (type.isEmpty() || s(l, "_type").equals(type))) rows.add(pub(l));
        }
        JsonObject d = new JsonObject();
        d.addProperty("credit", s(u, "credit"));
        d.add("list", page(rows, num(p.getOrDefault("page", "0"), 0), num(p.getOrDefault("limit", "20"), 20)));
        return ok("ok", d);
    }

    /**
     * v1/rankinglist/person: who gave the user most, by the gifts sent to them today ("day"),
     * yesterday ("zuori"), in the last 30 days ("month") or ever ("total").
     */
    public synchronized JsonObject rankPerson(Map<String, String> p) {
        String type = p.getOrDefault("type", "total");
        Map<String, Integer> sums = new HashMap<>();
        // Only the seeded gift_sends are summed: no request here records a gift, so gifts sent
        // during a run never reach the ranking as they would on a live backend.
        for (JsonElement e : seed.getAsJsonArray("gift_sends")) {
            JsonObject g = e.getAsJsonObject();
            int ago = g.get("_days_ago").getAsInt() + dayShift;
            boolean in = type.equals("day") ? ago == 0 : type.equals("zuori") ? ago == 1 : !type.equals("month") || ago < 30;
            if (in && s(g, "_to").equals(p.getOrDefault("userid", ""))) sums.merge(s(g, "_from"), g.get("money").getAsInt(), Integer::sum);
        }
        JsonArray rows = new JsonArray();
        sums.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(en -> {
            JsonObject row = new JsonObject();
            JsonObject from = userById(en.getKey());
            row.addProperty("nickname", from == null ? en.getKey() : s(from, "nickname"));
            row.addProperty("money", String.valueOf(en.getValue()));
            rows.add(row);
        });
        return ok("ok", rows);
    }

    private boolean signedToday(JsonObject u) {
        return s(u, "_sign_last").equals(today().toString());
    }

    /** The streak shown in a 7-day cycle: 0 once a day was missed. */
    private int shownSeries(JsonObject u) {
        int n = u.has("_sign_series") ? u.get("_sign_series").getAsInt() : 0;
        boolean alive = signedToday(u) || s(u, "_sign_last").equals(today().minusDays(1).toString());
        return !alive || n == 0 ? 0 : (n - 1) % 7 + 1;
    }

    private int signReward(int day) {
        JsonArray r = seed.getAsJsonArray("sign_rewards");
        return r.get(Math.min(day, r.size()) - 1).getAsInt();
    }

    private JsonObject signData(JsonObject u) {
        JsonObject d = new JsonObject();
        d.addProperty("today_issign", signedToday(u) ? "1" : "0");
        d.addProperty("series", String.valueOf(shownSeries(u)));
        d.addProperty("credit", s(u, "credit"));
        return d;
    }

    public synchronized JsonObject signInfo(String token) {
        JsonObject u = user(token);
        if (u == null) return noLogin();
        JsonObject d = signData(u);
        d.addProperty("prize", "签到可得" + signReward(shownSeries(u) % 7 + 1) + "积分");
        return ok("ok", d);
    }

    public synchronized JsonObject signIn(String token) {
        JsonObject u = user(token);
        if (u == null) return noLogin();
        if (signedToday(u)) return fail(201, "今天已经签到过了");
        int series = shownSeries(u) == 0 ? 1 : u.get("_sign_series").getAsInt() + 1;
        u.addProperty("_sign_series", series);
        u.addProperty("_sign_last", today().toString());
        int day = (series - 1) % 7 + 1, reward = signReward(day);
        addCredit(u, reward, "签到奖励", base + "img/credit/sign.png");
        JsonObject d = signData(u);
        d.addProperty("prize", "签到成功，连续签到" + day + "天，获得" + reward + "积分");
        return ok("签到成功", d);
    }

    private boolean taskDone(JsonObject u, JsonObject t, String mapKey) {
        // No request here writes _finished, so apart from sign-rule tasks, which follow the
        // sign-in, a task counts as finished only when store.json says so, unlike a live backend
        // that records the user's actions.
        if ("sign".equals(s(t, "_rule")) && mapKey.equals("_finished")) return signedToday(u);
        String at = s(u.getAsJsonObject(mapKey), s(t, "id"));
        return s(t, "_kind").equals("task") ? !at.isEmpty() : at.equals(today().toString());
    }

    public synchronized JsonObject taskList(String token) {
        JsonObject u = user(token);
        if (u == null) return noLogin();
        JsonObject d = new JsonObject();
        d.add("task", new JsonArray());
        d.add("task_day", new JsonArray());
        for (JsonElement e : seed.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject o = pubObj(t);
            o.addProperty("is_finish", taskDone(u, t, "_finished") ? "1" : "0");
            o.addProperty("is_receive", taskDone(u, t, "_received") ? "1" : "0");
            d.getAsJsonArray(s(t, "_kind")).add(o);
        }
        return ok("ok", d);
    }

    public synchronized JsonObject taskReceive(String token, String id) {
        JsonObject u = user(token);
        if (u == null) return noLogin();
        JsonObject t = find(seed.getAsJsonArray("tasks"), x -> s(x, "id").equals(id));
        if (t == null) return fail(404, "任务不存在");
        if (!taskDone(u, t, "_finished")) return fail(201, "任务还未完成");
        if (taskDone(u, t, "_received")) return fail(202, "奖励已经领取过了");
        u.getAsJsonObject("_received").addProperty(id, today().toString());
        int credit = num(s(t, "add_credit"), 0);
        u.addProperty("rich_now_exp", String.valueOf(num(s(u, "rich_now_exp"), 0) + num(s(t, "add_exp"), 0)));
        addCredit(u, credit, "任务奖励：" + s(t, "name"), s(t, "icon"));
        return ok("领取成功，获得" + credit + "积分", null);
    }

    public synchronized JsonObject gradePrizes(String token, String type) {
        JsonObject u = user(token);
        if (u == null) return noLogin();
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("level_prizes")) {
            JsonObject lp = e.getAsJsonObject();
            if (!s(lp, "type").equals(type)) continue;
            JsonObject o = pubObj(lp);
            o.addProperty("is_open", has(u, "_prizes", type + "-" + s(lp, "level")) ? "1" : "0");
            out.add(o);
        }
        return ok("ok", out);
    }

    public synchronized JsonObject gradePrizeOpen(String token, String type, String level) {
        JsonObject u = user(token);
        if (u == null) return noLogin();
        JsonObject lp = find(seed.getAsJsonArray("level_prizes"), x -> s(x, "type").equals(type) && s(x, "level").equals(level));
        if (lp == null) return fail(404, "该等级没有奖励");
        int mine = num(s(u, "1".equals(type) ? "richlevel" : "starlevel"), 0);
        if (mine < num(level, 0)) return fail(201, "等级不足，无法领取");
        if (has(u, "_prizes", type + "-" + level)) return fail(202, "奖励已经领取过了");
        u.getAsJsonArray("_prizes").add(type + "-" + level);
        int credit = lp.get("_credit").getAsInt();
        addCredit(u, credit, "等级奖励 LV." + level, base + "img/credit/level.png");
        return ok("领取成功，获得" + credit + "积分", null);
    }

    // ---- messages and groups ----

    private List<JsonObject> noticesFor(JsonObject u, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject();
            if ((s(n, "to").equals("all") || s(n, "to").equals(s(u, "id"))) && (type == null || s(n, "type").equals(type))) out.add(n);
        }
        out.sort(Comparator.comparing((JsonObject n) -> s(n, "time")).reversed());
        return out;
    }

    private int unread(JsonObject u, String type) {
        int c = 0;
        // No request here adds to _read, so a notice stays unread unless store.json already lists
        // it, and the counts never drop during a run.
        for (JsonObject n : noticesFor(u, type)) if (!has(u, "_read", s(n, "id"))) c++;
        return c;
    }

    public synchronized JsonObject msgList(String token) {
        JsonObject u = user(token);
        if (u == null) return noLogin();
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("notice_cates")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            List<JsonObject> ns = noticesFor(u, s(o, "type"));
            o.addProperty("desc", ns.isEmpty() ? "" : s(ns.get(0), "title"));
            o.addProperty("time", ns.isEmpty() ? "" : s(ns.get(0), "time"));
            o.addProperty("num", unread(u, s(o, "type")));
            out.add(o);
        }
        return ok("ok", out);
    }

    public synchronized JsonObject unreadNum(String token) {
        JsonObject u = user(token);
        if (u == null) return noLogin();
        JsonObject d = new JsonObject();
        d.addProperty("msg_count", String.valueOf(unread(u, null)));
        return ok("ok", d);
    }

    /** operate 2 mutes, 1 unmutes, 3 removes the member; only the group's owner or managers may. */
    public synchronized JsonObject roomUserSet(String token, Map<String, String> p) {
        JsonObject u = user(token);
        if (u == null) return noLogin();
        String owner = p.getOrDefault("group_userid", ""), target = p.getOrDefault("userid", "").replaceFirst("@.*", "");
        JsonObject g = find(seed.getAsJsonArray("groups"), x -> s(x, "group_userid").equals(owner));
        if (g == null) return fail(404, "群不存在");
        if (!owner.equals(s(u, "id")) && !has(g, "_managers", s(u, "id"))) return fail(403, "没有管理权限");
        if (target.equals(owner)) return fail(403, "不能对群主操作");
        JsonObject member = find(g.getAsJsonArray("members"), m -> s(m, "userid").equals(target));
        if (member == null) return fail(404, "该用户不在群内");
        String operate = p.getOrDefault("operate", ""), msg;
        switch (operate) {
            case "2": member.addProperty("state", "1"); msg = "禁言成功"; break;
            case "1": member.addProperty("state", "0"); msg = "已解除禁言"; break;
            case "3": g.getAsJsonArray("members").remove(member); member = member.deepCopy();
                member.addProperty("state", "kicked"); msg = "已踢出群聊"; break;
            default: return fail(400, "未知操作");
        }
        JsonObject d = member.deepCopy();
        d.addProperty("group_userid", owner);
        return ok(msg, d);
    }

    // ---- billing: orders are made, never paid (only a test's own payOrder pays one) ----

    public synchronized JsonObject chargeList() {
        JsonObject o = ok("ok", seed.get("charges").deepCopy());
        JsonObject c = seed.getAsJsonObject("charge");
        o.addProperty("androidalitype", s(c, "androidalitype"));
        o.addProperty("androidwxtype", s(c, "androidwxtype"));
        return o;
    }

    private JsonObject newOrder(JsonObject u, String channel, double amount) {
        JsonObject o = new JsonObject();
        o.addProperty("orderid", "OD" + LocalDateTime.now().format(ORDER) + (++orderSeq));
        o.addProperty("userid", s(u, "id"));
        o.addProperty("channel", channel);
        o.addProperty("amount", amount);
        o.addProperty("status", "unpaid");
        orders.add(o);
        return o;
    }

    public synchronized JsonObject charge(String token, String channel, String amountText) {
        JsonObject u = user(token);
        if (u == null) return noLogin();
        double amount = num0(amountText);
        if (amount <= 0) return fail(400, "请输入正确的充值金额");
        JsonObject order = newOrder(u, channel, amount);
        JsonObject c = seed.getAsJsonObject("charge");
        String id = s(order, "orderid"), now = String.valueOf(System.currentTimeMillis() / 1000);
        String money = String.format(Locale.ROOT, "%.2f", amount), info = "充值" + money + "元";
        JsonObject o = ok("订单已创建，等待支付", null);
        if (channel.equals("wx")) {
            String nonce = UUID.randomUUID().toString().replace("-", "");
            o.addProperty("appid", s(c, "wx_appid"));
            o.addProperty("partnerid", s(c, "partner"));
            o.addProperty("prepayid", id);
            o.addProperty("noncestr", nonce);
            o.addProperty("timestamp", now);
            o.addProperty("packageValue", "Sign=WXPay");
            // The sign is only an MD5 of the app ID, nonce, order ID and time joined together,
            // whereas WeChat Pay signs the sorted key=value pairs with the merchant key; prepayid
            // is this store's own order ID, not one issued by WeChat Pay.
            o.addProperty("sign", md5(s(c, "wx_appid") + nonce + id + now));
        } else if (channel.equals("zfb")) {
            o.addProperty("orderid", id);
            o.addProperty("info_order", info);
            // ApiServer does not route v1/charge/notify, so a payment notice sent there would get
            // the 404 JSON; only payOrder marks an order paid here.
            o.addProperty("notify_url", base + "v1/charge/notify");
            o.addProperty("partner", s(c, "partner"));
            o.addProperty("private_key", "");
            o.addProperty("seller_email", "pay@127.0.0.1");
        } else {
            String[][] kv = {{"app_request", "3"}, {"busi_partner", "101001"}, {"dt_order", LocalDateTime.now().format(ORDER)},
                    {"no_order", id}, {"info_order", info}, {"name_goods", s(seed.getAsJsonObject("config"), "balance_name")},
                    {"notify_url", base + "v1/charge/notify"}, {"sign_type", "MD5"}, {"valid_order", "30"},
                    {"user_id", s(u, "id")}, {"money_order", money}, {"risk_item", "{}"}, {"oid_partner", s(c, "partner")},
                    {"sign", md5(id + money)}};
            for (String[] x : kv) o.addProperty(x[0], x[1]);
        }
        return o;
    }

    /**
     * Answers a static page for a new unpaid order instead of handing off to Alipay or WeChat as a
     * live pay page would. Without a token, the user is found by the usernumber before the first
     * "_" in extra; for example, extra "1005_x" looks up usernumber 1005.
     */
    public synchronized String h5pay(String token, Map<String, String> p) {
        String extra = p.getOrDefault("extra", "");
        JsonObject u = user(token);
        if (u == null && extra.contains("_")) {
            String number = extra.substring(0, extra.indexOf('_'));
            u = find(users, x -> s(x, "usernumber").equals(number));
        }
        double amount = num0(p.get("amount"));
        if (u == null || amount <= 0) {
            return "<html><head><meta charset=\"utf-8\"></head><body><p>订单参数错误</p></body></html>";
        }
        JsonObject order = newOrder(u, "h5_" + p.getOrDefault("type", ""), amount);
        return "<html><head><meta charset=\"utf-8\"><title>订单支付</title></head><body><h3>订单支付</h3><p>订单号："
                + s(order, "orderid") + "</p><p>用户：" + esc(s(u, "nickname")) + "</p><p>金额：¥" + String.format(Locale.ROOT, "%.2f", amount)
                + "</p><p>支付方式：" + ("alipay".equals(p.get("type")) ? "支付宝" : "微信") + "</p><p>状态：未支付</p></body></html>";
    }

    /** For a test's own call only: marks the order paid and credits the balance. */
    public synchronized boolean payOrder(String orderid) {
        JsonObject o = find(orders, x -> s(x, "orderid").equals(orderid));
        if (o == null || !s(o, "status").equals("unpaid")) return false;
        o.addProperty("status", "paid");
        JsonObject u = userById(s(o, "userid"));
        int coins = (int) Math.round(o.get("amount").getAsDouble() * seed.getAsJsonObject("config").get("chongzhi_bili").getAsDouble());
        u.addProperty("balance", String.valueOf(num(s(u, "balance"), 0) + coins));
        return true;
    }

    /** The orders made so far, newest last (for a test to find the one to pay). */
    public synchronized JsonArray orders() {
        return orders.deepCopy();
    }

    private static String md5(String t) {
        try {
            return String.format(Locale.ROOT, "%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(t.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- gift packs ----

    /**
     * The pack folder beside the server, zipped now: files named after the requested dir, config.ini
     * carrying the requested version, encrypted with the password LuxGiftView names for the gift's
     * pwd type ("1", "2", other). A gift found from the lists asks by its file name (animation) and
     * gets its newpwd; asked by gift id (the giftfile form) or by a bare folder name it is type "1".
     */
    public synchronized byte[] giftPack(String dir, String version) throws IOException {
        JsonArray gifts = seed.getAsJsonArray("gifts");
        JsonObject gift = find(gifts, g -> s(g, "animation").equals(dir) || s(g, "id").equals(dir));
        String pwd = gift != null ? s(gift, "newpwd") : "1";
        String pack = gift != null ? s(gift, "_pack") : dir;
        byte[] config = ApiServer.resource("gift/" + pack + "/config.ini");
        if (config == null) return null;
        String ver = version != null && !version.isEmpty() ? version : s(gift, "uptime");
        String password = pwd.equals("1") ? "ZIP_PASSWORD_PLACEHOLDER_1"
                : pwd.equals("2") ? "ZIP_PASSWORD_PLACEHOLDER_2" : "ZIP_PASSWORD_PLACEHOLDER_3";
        JsonObject ini = JsonParser.parseString(new String(config, StandardCharsets.UTF_8)).getAsJsonObject();
        ini.addProperty("version", ver);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out, password.toCharArray())) {
            put(zip, "config.ini", ini.toString().getBytes(StandardCharsets.UTF_8));
            boolean plist = false;
            for (String ext : new String[]{"plist", "flajson", "svga", "mp4", "mp3", "png"}) {
                byte[] b = ApiServer.resource("gift/" + pack + "/pack." + ext);
                if (b == null && ext.equals("png") && plist) b = ApiServer.resource("placeholder.png");
                if (b == null) continue;
                if (ext.equals("plist")) {
                    plist = true;
                    b = new String(b, StandardCharsets.UTF_8).replace("pack", dir).getBytes(StandardCharsets.UTF_8);
                }
                put(zip, dir + "." + ext, b);
            }
        }
        return out.toByteArray();
    }

    private static void put(ZipOutputStream zip, String name, byte[] bytes) throws IOException {
        ZipParameters zp = new ZipParameters();
        zp.setFileNameInZip(name);
        zp.setEncryptFiles(true);
        zp.setEncryptionMethod(EncryptionMethod.AES);
        zp.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256);
        zip.putNextEntry(zp);
        zip.write(bytes);
        zip.closeEntry();
    }
}
