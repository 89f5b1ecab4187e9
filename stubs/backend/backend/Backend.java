// Stand-in for the app's REST backend: the HTTP server, its routing and API key check, and the sign-in, registration and home calls.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import static backend.Store.obj;
import static backend.Store.ok;

/**
 * Answers every path of the app's ApiInterface on localhost. Each request is a form post; the
 * x-api-key header must carry the key set by the system property api.key. A request that is wrong
 * (key, user, OTP, missing field) gets {"status":false,"message":...}.
 */
public class Backend {
    static final long OTP_LIFETIME = 10 * 60 * 1000L;

    final Store store;
    final ContentApi content;
    private final Map<String, Function<Req, JsonObject>> routes = new HashMap<>();
    private final String apiKey = System.getProperty("api.key", "local-dev-key");
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private ExecutorService pool;

    public Backend() {
        store = Store.load(Store.dataFile());
        content = new ContentApi(store);
        routes.put("Mobile_reg/put_otp", r -> sendOtp(r, "sms"));
        routes.put("Mobile_reg/put_otp1", r -> sendOtp(r, "sms"));
        routes.put("Mobile_reg/call_otp", r -> sendOtp(r, "call"));
        routes.put("Mobile_reg/otp_check", this::checkOtp);
        routes.put("Mobile_reg/userReg", this::register);
        routes.put("Question/get_home_data", this::home);
        routes.put("Notification/fcm_update", this::fcm);
        content.register(routes);
        new ExamApi(store).register(routes);
    }

    public static void main(String[] args) {
        Backend b = new Backend().start(Integer.getInteger("backend.port", 8085));
        System.out.println("[backend] listening on http://localhost:" + b.port() + "/ with data "
                + Store.dataFile().toAbsolutePath());
    }

    public Backend start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot listen on localhost:" + port, e);
        }
        pool = Executors.newFixedThreadPool(4);
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (pool != null) pool.shutdownNow();
        server = null;
    }

    /** The purchase check: every home answer says unpaid (0). Only a test's subclass answers otherwise. */
    protected int paymentStatus(int userId) {
        return 0;
    }

    /**
     * An outage for every call, as a failing server or network gives it: 0 none, an HTTP status
     * (such as 500) an empty reply with it, -1 no reply (the connection is closed). Only a test's
     * subclass sets one.
     */
    protected int outage() {
        return 0;
    }

    private void handle(HttpExchange ex) throws IOException {
        int outage = outage();
        if (outage != 0) {
            if (outage > 0) ex.sendResponseHeaders(outage, -1);
            ex.close();
            return;
        }
        JsonObject answer;
        int code = 200;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Function<Req, JsonObject> route = routes.get(path);
            String key = ex.getRequestHeaders().getFirst("x-api-key");
            if (route == null) {
                code = 404;
                answer = fail("Unknown path: " + path);
            } else if (key == null) {
                answer = fail("Missing API key");
            } else if (!key.equals(apiKey)) {
                answer = fail("Wrong API key");
            } else {
                Req req = new Req(form(ex));
                synchronized (store) {
                    answer = route.apply(req);
                }
            }
        } catch (Fail f) {
            answer = fail(f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            answer = fail("Backend error: " + e);
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = ex.getRequestURI().getRawQuery();
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq), v = eq < 0 ? "" : part.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return form;
    }

    static JsonObject fail(String message) {
        return obj("status", false, "message", message);
    }

    // ---- sign-in ----

    /** A fresh 4-digit OTP; the SMS or call gateway's stand-in is this console. */
    private JsonObject sendOtp(Req r, String gateway) {
        String phone = r.str("mobile");
        if (!phone.matches("\\d{10}")) throw new Fail("Invalid phone number");
        String otp = String.valueOf(1000 + random.nextInt(9000));
        store.otps.put(phone, new Store.Otp(otp, System.currentTimeMillis() + OTP_LIFETIME));
        System.out.println("[" + gateway + " stand-in] OTP for " + phone + ": " + otp);
        System.out.flush();
        return ok("message", "OTP sent");
    }

    /** Right OTP: the user (created on first sign-in, institute -1) and "login" or "register". */
    private JsonObject checkOtp(Req r) {
        String phone = r.str("number"), otp = r.str("otp");
        Store.Otp sent = store.otps.get(phone);
        if (sent == null) throw new Fail("No OTP was sent to this number");
        if (sent.expires < System.currentTimeMillis()) {
            store.otps.remove(phone);
            throw new Fail("OTP expired");
        }
        if (!sent.code.equals(otp)) throw new Fail("Wrong OTP");
        store.otps.remove(phone);
        Store.User u = store.userByPhone(phone);
        if (u == null) u = store.newUser(phone);
        boolean registered = u.instituteId != -1;
        return ok("message", "OTP verified", "action", registered ? "login" : "register",
                "id", u.id, "institute_id", u.instituteId);
    }

    /** The app posts the user's id under "id". A new user joins the default institute. */
    private JsonObject register(Req r) {
        Store.User u = store.user(r.num("id"));
        u.name = r.str("name");
        u.latitude = r.opt("latitude");
        u.longitude = r.opt("longitude");
        u.pincode = r.opt("pincode");
        if (r.opt("address") != null) u.address = r.opt("address");
        if (u.instituteId == -1) u.instituteId = Store.i(store.app, "default_institute");
        return ok("message", "Registered " + u.name);
    }

    private JsonObject home(Req r) {
        Store.User u = store.user(r.num("id"));
        int posted = r.num("institute_id");
        int instId = store.institutes.containsKey(posted) ? posted : u.instituteId;
        JsonObject inst = store.institutes.get(instId);
        return ok("user", obj("id", u.id, "user_name", u.name, "phone", u.phone, "email", u.email,
                        "institute_id", String.valueOf(instId), "address", u.address, "prof_image", u.profImage),
                "banner", store.data.get("banners"),
                "news", store.data.get("news"),
                "currentaffair", content.currentAffairs(store.day(System.currentTimeMillis()), store.day(System.currentTimeMillis())),
                "course", store.data.get("courses"),
                "app_details", inst == null ? obj("app_name", Store.s(store.app, "no_institute_name"))
                        : obj("app_icon", Store.s(inst, "image"), "app_name", Store.s(inst, "name")),
                "number", inst == null ? null : Store.s(inst, "number"),
                "version", Store.i(store.app, "version"),
                "y_key", Store.s(store.app, "y_key"),
                "payment_status", paymentStatus(u.id),
                "banner_path", Store.s(store.app, "banner_path"),
                "news_path", Store.s(store.app, "news_path"),
                "currentaffair_path", Store.s(store.app, "currentaffair_path"),
                "institute_path", Store.s(store.app, "institute_path"),
                "institute_news", Store.s(store.app, "institute_news"));
    }

    private JsonObject fcm(Req r) {
        Store.User u = store.user(r.num("user_id"));
        u.fcm = r.str("fcm");
        System.out.println("[fcm] token for user " + u.id + ": " + u.fcm);
        return obj("status", "true", "result", "Token saved");
    }

    /** A request's form fields. */
    static final class Req {
        private final Map<String, String> f;

        Req(Map<String, String> f) {
            this.f = f;
        }

        boolean has(String k) {
            return opt(k) != null;
        }

        String opt(String k) {
            String v = f.get(k);
            return v == null || v.trim().isEmpty() ? null : v.trim();
        }

        String str(String k) {
            String v = opt(k);
            if (v == null) throw new Fail("Missing field: " + k);
            return v;
        }

        int num(String k) {
            return (int) lng(k);
        }

        int num(String k, int otherwise) {
            return has(k) ? num(k) : otherwise;
        }

        long lng(String k) {
            try {
                return Long.parseLong(str(k));
            } catch (NumberFormatException e) {
                throw new Fail("Not a number: " + k);
            }
        }

        /** An optional id sent as text: null when absent. */
        Integer id(String k) {
            return has(k) ? num(k) : null;
        }
    }

    /** A wrong request; its message goes back with status false. */
    static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message, null, false, false);
        }
    }
}
