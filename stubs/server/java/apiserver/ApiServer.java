// Stand-in for the app's own backend (NetConfig.HOST / VERSONCHECKHOST / img_host), which can't be had here: see below.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the app's own backend, which can't be had here (NetConfig.HOST / VERSONCHECKHOST and
 * the image host img_host). A JDK HttpServer on 127.0.0.1 at a free port; each run keeps its own
 * in-memory Store seeded from apiserver/store.json. Tests and the start class point NetConfig at
 * base(). The token of the signed-in user is read from the "token" header or the "token"
 * query/form parameter. Start with ApiServer.start(), or run main() to keep one up.
 */
public class ApiServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final Store store;

    private ApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        int port = http.getAddress().getPort();
        base = "http://127.0.0.1:" + port + "/";
        store = new Store(base, port);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ApiServer start() {
        try {
            return new ApiServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String base() {
        return base;
    }

    /** The run's state, for a test's own calls (e.g. payOrder, shiftDays). */
    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        ApiServer server = start();
        System.out.println("API server stand-in at " + server.base());
        Thread.currentThread().join();
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static Reply json(JsonObject o) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply html(int status, String page) {
        return new Reply(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            // The raw target, not getPath(): "HOST + /path" gives "//path", which URI reads as an authority.
            String raw = ex.getRequestURI().toString();
            int q = raw.indexOf('?');
            String query = q < 0 ? null : raw.substring(q + 1);
            String path = URLDecoder.decode(q < 0 ? raw : raw.substring(0, q), StandardCharsets.UTF_8)
                    .replaceAll("/+", "/").replaceFirst("^/", "");
            Map<String, String> p = new LinkedHashMap<>();
            parse(query, p);
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            }
            String token = ex.getRequestHeaders().getFirst("token");
            if (token == null || token.isEmpty()) {
                token = p.get("token");
            }
            reply = route(path, query == null ? "" : query, p, token);
        } catch (Exception e) {
            reply = json(Store.fail(500, String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.body);
        }
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private Reply route(String path, String query, Map<String, String> p, String token) throws IOException {
        String action = p.getOrDefault("action", "");
        // Gift packs are zipped afresh from the bundled resources on each request (see
        // Store.giftPack), where a live host serves stored pack files.
        if (path.startsWith("static_data/gift/") && path.endsWith(".zip")) {
            String dir = path.substring("static_data/gift/".length(), path.length() - 4);
            byte[] zip = store.giftPack(dir, query);
            return zip == null ? html(404, "no gift pack " + dir) : new Reply(200, "application/zip", zip);
        }
        if (path.equals("apis/avatar.php") || path.matches("(?i).*\\.(png|jpe?g|gif|webp)")) {
            // Every image, cover and avatar request gets the same bundled placeholder.png,
            // whatever file name or uid it asks for, while a live image host serves the picture
            // that was named.
            return new Reply(200, "image/png", resource("placeholder.png"));
        }
        if (path.startsWith("download/") && path.endsWith(".apk")) {
            return new Reply(200, "application/vnd.android.package-archive", apk(path));
        }
        if (path.startsWith("h5/")) {
            // An h5 page is only a generic title-and-body page built from store.json, plus the
            // signed-in user's nickname, not the backend's own H5 page.
            return page(store.pageByName(path.substring(3)), token);
        }
        if (path.startsWith("v1/post/list/")) {
            return json(store.posts(p));
        }
        switch (path) {
            case "v1/config":
                return json(store.config());
            case "ios_welcome":
            case "v1/ios_welcome":
                return json(store.welcome());
            case "iumobile/apis/index.php":
                if (action.equals("app_update")) return json(store.appUpdate(p));
                if (action.equals("get_room_info")) return json(store.roomInfo(p.get("roomnumber")));
                if (action.equals("debug")) return json(store.debug(p));
                break;
            case "iumobile_w/apis/index.php":
                if (action.equals("prop_config")) return json(store.propConfig());
                break;
            case "v1/users/login":
                return json(store.login(p.get("username"), p.get("password")));
            case "iumobile_w/apis/login_new.php":
                return json(store.oneKeyLogin(p.get("token")));
            case "v1/users/oauth":
                return json(store.oauth(p));
            case "v1/users":
                return json(store.profile(token, p));
            case "iumobile_yb/apis/other.php":
                if (action.equals("advert_install_success")) return json(store.install(p.get("_advert_params")));
                break;
            case "v1/adbanner":
                return json(store.ads(p.get("type")));
            case "v1/about_page_list":
                return json(store.aboutList());
            case "iumobile_yb/apis/show.php":
                switch (action) {
                    case "show_list_index": return json(store.showListIndex());
                    case "show_list": return json(store.showList(p));
                    case "show_cate": return json(store.tags(p.get("type")));
                    case "plaza_cate": return json(store.tags("plaza"));
                    case "show_list_location": return json(store.nearby(token, p));
                    default: break;
                }
                break;
            case "v1/user/backpack/list":
                return json(store.backpack(token));
            case "v2/yindex/credit_logs":
                return json(store.creditLogs(token, p));
            case "v2/yindex/sign":
                return json("sign".equals(p.get("type")) ? store.signIn(token) : store.signInfo(token));
            case "v2/yindex/task":
                return json(store.taskList(token));
            case "v2/yindex/task_receive":
                return json(store.taskReceive(token, p.get("id")));
            case "v2/yindex/grade_prize":
                return json(store.gradePrizes(token, p.get("type")));
            case "v2/yindex/grade_prize_open":
                return json(store.gradePrizeOpen(token, p.get("type"), p.get("level")));
            case "v2/yindex/get_msg_list":
                return json(store.msgList(token));
            case "v2/yindex/get_unread_msg_num":
                return json(store.unreadNum(token));
            case "v2/love_group/room_user_set":
                return json(store.roomUserSet(token, p));
            case "iumobile_w/apis/live.php":
                if (action.equals("check_applysign")) return json(store.applySign(token));
                break;
            case "v1/rankinglist/person":
                return json(store.rankPerson(p));
            case "v1/chargelist":
                return json(store.chargeList());
            case "v1/charge/wx/android":
                return json(store.charge(token, "wx", p.get("amount")));
            case "v1/charge/zfb/android":
                return json(store.charge(token, "zfb", p.get("amount")));
            case "v1/charge/ll/android":
                return json(store.charge(token, "ll", p.get("amount")));
            case "v1/goto/h5pay":
                return html(200, store.h5pay(token, p));
            case "iumobile_beibei/apis/help_page.php":
                return page(store.pageById(p.get("id")), token);
            default:
                break;
        }
        return new Reply(404, "application/json; charset=utf-8",
                GSON.toJson(Store.fail(404, "no such api: " + path + (action.isEmpty() ? "" : " action=" + action)))
                        .getBytes(StandardCharsets.UTF_8));
    }

    private Reply page(JsonObject page, String token) {
        if (page == null) {
            return html(404, "<html><body><p>页面不存在</p></body></html>");
        }
        return html(200, store.pageHtml(page, token));
    }

    /** A small zip (an APK is one) naming the version, so the download has real bytes and a length. */
    private static byte[] apk(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(path.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    static byte[] resource(String name) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/apiserver/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }
}
