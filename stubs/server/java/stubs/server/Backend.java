/*
 * Replacement of the ScanBee app's backend server, which can't be had here. Written from the app's
 * side of the contract only (the Retrofit interfaces in http/ and the code reading the replies).
 * HTTPS on 127.0.0.1, paths under /v1/, every reply {"res_code":int,"msg":str,"data":...}:
 * 0 success, 8 token invalid/expired, 4 phone already registered, other non-zero failure.
 * State is kept in memory; seed data is read at each start from <dir>/seed.json.
 * TLS key store: <dir>/server.p12 (PKCS12, alias "server", password "scanbee"), one RSA 2048 key pair,
 * CN=127.0.0.1, SAN ip:127.0.0.1,dns:localhost; its certificate is the only entry of the app asset
 * src/main/assets/certificate.bks (BKS, password GENIBEE).
 * <dir> = system property scanbee.server.dir, default "stubs/server" (relative to the project root).
 * SMS/e-mail codes are printed on stdout as "CODE <phone-or-email> <code>" and readable by lastCode().
 * Tests: String base = Backend.start(0); UrlConstant.BASE_URL = base; UrlConstant.PICTURE_PREFIX =
 * Backend.pictureUrl(); ... Backend.stop(); (the picture host: Pictures.java)
 * Alone: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubs.server.Backend [-Dexec.args=8443]
 * New endpoints: add a line to routes() (method + path under /v1/, whether a token is required, handler).
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {

    static final char[] KEYSTORE_PASSWORD = "scanbee".toCharArray();

    interface Handler {
        JsonElement handle(Req r);
    }

    static class Route {
        final boolean auth;
        final Handler h;

        Route(boolean auth, Handler h) {
            this.auth = auth;
            this.h = h;
        }
    }

    /** A non-zero res_code answer. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: query and form parameters, raw body, and the user its token names. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        byte[] body;
        String type;
        User user;
        /** The parts of a multipart body; its text parts are in p too. */
        List<Part> parts = new ArrayList<>();

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        String need(String k) {
            String v = get(k).trim();
            if (v.isEmpty()) throw new Fail(1, "missing " + k);
            return v;
        }
    }

    static class User {
        String id, username, mobile, pw, nickname, image, birthday, email;
        int sex, bound;
        boolean push = true;
        /** Shop ids of the visited shop home pages (access history), latest first. */
        final List<String> visits = new ArrayList<>();
        /** Dish ids the user collected, latest first. */
        final List<String> dishCollects = new ArrayList<>();
    }

    static class Tok {
        final String user;
        long expires;

        Tok(String user) {
            this.user = user;
            expires = System.currentTimeMillis() + Long.getLong("scanbee.server.tokenTtlMinutes", 7 * 24 * 60) * 60000;
        }
    }

    static final Map<String, Route> ROUTES = new HashMap<>();
    static final Map<String, User> USERS = new ConcurrentHashMap<>();
    static final Map<String, Tok> TOKENS = new ConcurrentHashMap<>();
    static final Map<String, String> CODES = new ConcurrentHashMap<>();
    static final SecureRandom RND = new SecureRandom();
    static final Object LOCK = new Object();
    static JsonObject SEED;
    static HttpsServer server;
    static int nextId;

    static void route(String key, boolean auth, Handler h) {
        ROUTES.put(key, new Route(auth, h));
    }

    static {
        routes();
    }

    static void routes() {
        // account
        route("POST user/SMSSend/", false, r -> {
            String m = r.need("mobile");
            r.need("country_no");
            if (byPhone(m) != null) throw new Fail(4, "phone already registered");
            sendCode(m);
            return null;
        });
        route("POST user/UserRegister/", false, r -> {
            String m = r.need("mobile"), pw = r.need("password");
            if (byPhone(m) != null) throw new Fail(4, "phone already registered");
            if (!useCode(r.get("verifyCode"), m)) throw new Fail(2, "wrong verification code");
            User u = new User();
            u.id = "U" + nextId++;
            u.username = r.get("userName").trim().isEmpty() ? m : r.get("userName").trim();
            u.mobile = key(m);
            u.pw = hash(pw);
            u.sex = "1".equals(r.get("gender")) ? 1 : 0;
            u.email = r.get("email").trim();
            u.nickname = u.username;
            u.image = "u/default.jpg";
            u.birthday = "";
            USERS.put(u.id, u);
            return null;
        });
        route("POST user/UserLogin/", false, r -> {
            User u = byPhone(r.get("mobile"));
            if (u == null || !u.pw.equals(hash(r.get("password")))) throw new Fail(1, "wrong mobile or password");
            String t = UUID.randomUUID().toString().replace("-", "");
            TOKENS.put(t, new Tok(u.id));
            JsonObject d = new JsonObject(), us = new JsonObject();
            d.addProperty("token", t);
            us.addProperty("id", u.id);
            us.addProperty("username", u.username);
            d.add("user", us);
            return d;
        });
        route("POST user/SendUserSMSPrivate/", false, r -> {
            sendCode(r.need("username"));
            return null;
        });
        route("POST user/EMailSend/", false, r -> {
            String e = r.need("email");
            if (!e.contains("@")) throw new Fail(1, "bad email");
            sendCode(e);
            return null;
        });
        route("POST user/UserPasswordFind/", false, r -> {
            String n = r.need("username"), pw = r.need("new_password");
            User u = byPhone(n) != null ? byPhone(n) : byEmail(n);
            if (u == null) throw new Fail(1, "no such user");
            if (!useCode(r.get("verifyCode"), n, u.mobile, u.email)) throw new Fail(2, "wrong verification code");
            u.pw = hash(pw);
            return null;
        });
        route("POST user/UserPassword/Update/", true, r -> {
            if (!r.user.pw.equals(hash(r.get("user_old_password")))) throw new Fail(1, "wrong password");
            r.user.pw = hash(r.need("user_new_password"));
            return null;
        });
        route("POST user/UserMobileChange/", true, r -> {
            String m = r.need("user_new_mobile");
            User o = byPhone(m);
            if (o != null && o != r.user) throw new Fail(4, "phone already registered");
            if (!useCode(r.get("code"), m)) throw new Fail(2, "wrong verification code");
            r.user.mobile = key(m);
            r.user.username = m;
            return null;
        });
        route("POST user/UserDelete/", true, r -> {
            USERS.remove(r.user.id);
            TOKENS.values().removeIf(t -> t.user.equals(r.user.id));
            return null;
        });
        route("GET user/UserInfo/Obtain/", true, r -> {
            JsonObject d = new JsonObject();
            d.addProperty("user_nickname", r.user.nickname);
            d.addProperty("user_image", r.user.image);
            d.addProperty("user_birthday", r.user.birthday);
            d.addProperty("user_email", r.user.email);
            d.addProperty("user_mobile", r.user.mobile);
            d.addProperty("userSex", r.user.sex);
            d.addProperty("is_bound", r.user.bound);
            return d;
        });
        route("GET user/PushStatusObtain", true, r -> {
            JsonObject d = new JsonObject();
            d.addProperty("push_status", r.user.push);
            return d;
        });
        // the table from its QR serial (type 1) or id (type 0), with its shop
        route("GET user/ShopMessage/Obtain/", false, r -> {
            String s = r.need("str");
            for (JsonElement e : SEED.getAsJsonArray("shops")) {
                for (JsonElement t : e.getAsJsonObject().getAsJsonArray("tables")) {
                    JsonObject tb = t.getAsJsonObject();
                    if (s.equals(tb.get("1".equals(r.get("type")) ? "serial_number" : "table_id").getAsString())) {
                        JsonObject d = new JsonObject();
                        d.add("shop_id", e.getAsJsonObject().get("shop_id"));
                        d.add("shop_name", e.getAsJsonObject().get("shop_name"));
                        d.add("table_id", tb.get("table_id"));
                        d.add("table_num", tb.get("table_num"));
                        d.add("max_people", tb.get("seats"));
                        return d;
                    }
                }
            }
            throw new Fail(1, "no such table");
        });
        Shops.routes();
        Profile.routes();
        Collections.routes();
        Orders.routes();
        Menu.routes();
        OrderLists.routes();
        Pay.routes();
    }

    // ---- helpers ----

    /** Phones compare by digits without leading zeros (the app drops one for +33); e-mails in lower case. */
    static String key(String s) {
        s = s == null ? "" : s.trim();
        return s.contains("@") ? s.toLowerCase() : s.replaceAll("\\D", "").replaceFirst("^0+", "");
    }

    static User byPhone(String s) {
        String k = key(s);
        if (k.isEmpty() || k.contains("@")) return null;
        for (User u : USERS.values()) if (k.equals(key(u.mobile))) return u;
        return null;
    }

    static User byEmail(String s) {
        String k = key(s);
        if (!k.contains("@")) return null;
        for (User u : USERS.values()) if (k.equals(key(u.email))) return u;
        return null;
    }

    /** Makes a random 6-digit code for a phone or e-mail, keeps it and prints it (stands in for SMS/mail). */
    static String sendCode(String to) {
        String k = key(to), c = String.format("%06d", RND.nextInt(1000000));
        CODES.put(k, c);
        System.out.println("CODE " + k + " " + c);
        System.out.flush();
        return c;
    }

    /** True (and the code is used up) if code is the one last sent to one of the destinations. */
    static boolean useCode(String code, String... tos) {
        for (String to : tos) {
            String k = key(to);
            if (!k.isEmpty() && code != null && code.trim().equals(CODES.get(k))) {
                CODES.remove(k);
                return true;
            }
        }
        return false;
    }

    /** The seed shop with that shop_id, or with that serial_number if none has the id. */
    static JsonObject shop(String idOrSerial) {
        for (String k : new String[]{"shop_id", "serial_number"}) {
            for (JsonElement e : SEED.getAsJsonArray("shops")) {
                if (e.getAsJsonObject().get(k).getAsString().equals(idOrSerial)) return e.getAsJsonObject();
            }
        }
        throw new Fail(1, "no such shop");
    }

    /** {shop, dish} of a seed dish id. */
    static JsonObject[] dish(String id) {
        for (JsonElement s : SEED.getAsJsonArray("shops")) {
            for (JsonElement d : s.getAsJsonObject().getAsJsonArray("dishes")) {
                if (id.equals(d.getAsJsonObject().get("dish_id").getAsString())) {
                    return new JsonObject[]{s.getAsJsonObject(), d.getAsJsonObject()};
                }
            }
        }
        throw new Fail(1, "no such dish");
    }

    static String hash(String pw) {
        return sha256(pw.getBytes(StandardCharsets.UTF_8));
    }

    /** Hex SHA-256 of the bytes. */
    static String sha256(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A seed text: a plain string, or an object per menu language (fallback fr-fr, then any). */
    static String text(JsonElement e, String lang) {
        if (e == null || e.isJsonNull()) return "";
        if (!e.isJsonObject()) return e.getAsString();
        JsonObject o = e.getAsJsonObject();
        if (o.has(lang)) return o.get(lang).getAsString();
        if (o.has("fr-fr")) return o.get("fr-fr").getAsString();
        return o.entrySet().isEmpty() ? "" : o.entrySet().iterator().next().getValue().getAsString();
    }

    /** One part of a multipart/form-data body. */
    static class Part {
        String name, filename, type = "text/plain";
        byte[] data;

        /** The part as text; a JSON part (application/json) is decoded to its string or number. */
        String text() {
            String s = new String(data, StandardCharsets.UTF_8);
            if (!type.startsWith("application/json")) return s;
            JsonElement e = new JsonParser().parse(s);
            return e.isJsonNull() ? "" : e.getAsString();
        }
    }

    /** The parts of a multipart/form-data body. */
    static List<Part> parts(Req r) {
        String boundary = null;
        for (String p : r.type.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) throw new Fail(1, "no multipart boundary");
        byte[] b = r.body, delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int at = indexOf(b, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break; // closing delimiter
            start += 2; // CRLF after the delimiter
            int headersEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(b, delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) throw new Fail(1, "bad multipart body");
            Part part = new Part();
            for (String h : new String(b, start, headersEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                int colon = h.indexOf(':');
                if (colon < 0) continue;
                String k = h.substring(0, colon).trim().toLowerCase(), v = h.substring(colon + 1).trim();
                if (k.equals("content-type")) part.type = v.toLowerCase();
                if (k.equals("content-disposition")) {
                    part.name = param(v, "name");
                    part.filename = param(v, "filename");
                }
            }
            part.data = Arrays.copyOfRange(b, headersEnd + 4, next - 2); // the CRLF before the delimiter
            parts.add(part);
            at = next;
        }
        return parts;
    }

    private static String param(String header, String key) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] b, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (b[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    static JsonObject env(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("res_code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    static void parse(String s, Map<String, String> m) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    static JsonObject run(Route rt, Req r) {
        try {
            String tok = r.p.get("token");
            if (tok != null || rt.auth) {
                Tok t = tok == null ? null : TOKENS.get(tok);
                if (t == null || t.expires < System.currentTimeMillis() || (r.user = USERS.get(t.user)) == null
                        || (r.p.containsKey("user_id") && !r.user.id.equals(r.p.get("user_id")))) {
                    return env(8, "token invalid", null);
                }
            }
            JsonElement d = rt.h.handle(r);
            return env(0, "ok", d == null ? new JsonObject() : d);
        } catch (Fail f) {
            return env(f.code, f.getMessage(), null);
        }
    }

    static void serve(HttpExchange ex) {
        int http = 200;
        JsonObject out;
        try {
            String path = ex.getRequestURI().getPath();
            Route rt = path.startsWith("/v1/") ? ROUTES.get(ex.getRequestMethod() + " " + path.substring(4)) : null;
            Req r = new Req();
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
            r.body = bo.toByteArray();
            r.type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            parse(ex.getRequestURI().getRawQuery(), r.p);
            if (r.type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(r.body, StandardCharsets.UTF_8), r.p);
            } else if (r.type.startsWith("multipart/form-data")) {
                r.parts = parts(r);
                for (Part part : r.parts) if (part.filename == null) r.p.put(part.name, part.text());
            }
            if (rt == null) {
                http = 404;
                out = env(404, "no such endpoint", null);
            } else {
                synchronized (LOCK) {
                    out = run(rt, r);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            http = 500;
            out = env(500, String.valueOf(e), null);
        }
        try {
            byte[] b = out.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(http, b.length);
            OutputStream os = ex.getResponseBody();
            os.write(b);
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    // ---- public API for tests and main ----

    /** <dir>: the seed data, the key store and the pictures. */
    static File dir() {
        return new File(System.getProperty("scanbee.server.dir", "stubs/server"));
    }

    /** (Re)loads the seed data, clearing all state (users, tokens, codes). */
    public static void reset() throws Exception {
        File dir = dir();
        synchronized (LOCK) {
            SEED = new JsonParser().parse(new String(Files.readAllBytes(new File(dir, "seed.json").toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            USERS.clear();
            TOKENS.clear();
            CODES.clear();
            Profile.reset();
            Orders.reset();
            OrderLists.reset();
            Pay.reset();
            for (JsonElement e : SEED.getAsJsonArray("users")) {
                JsonObject o = e.getAsJsonObject();
                User u = new User();
                u.id = o.get("id").getAsString();
                u.username = o.get("username").getAsString();
                u.mobile = o.get("mobile").getAsString();
                u.pw = hash(o.get("password").getAsString());
                u.nickname = o.get("nickname").getAsString();
                u.sex = o.get("sex").getAsInt();
                u.birthday = o.get("birthday").getAsString();
                u.email = o.get("email").getAsString();
                u.bound = o.get("is_bound").getAsInt();
                u.image = o.get("image").getAsString();
                u.push = o.get("push_status").getAsBoolean();
                USERS.put(u.id, u);
            }
            nextId = 1;
            while (USERS.containsKey("U" + nextId)) nextId++;
            Collections.reset();
        }
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free one) with fresh state; returns the base URL "https://127.0.0.1:<port>/v1/". */
    public static synchronized String start(int port) throws Exception {
        stop();
        reset();
        File dir = dir();
        KeyStore ks = null;
        for (String prov : new String[]{"SUN", null}) { // the JDK's PKCS12 fails when BouncyCastle comes first
            try (InputStream in = new FileInputStream(new File(dir, "server.p12"))) {
                ks = prov == null ? KeyStore.getInstance("PKCS12") : KeyStore.getInstance("PKCS12", prov);
                ks.load(in, KEYSTORE_PASSWORD);
                break;
            } catch (Exception e) {
                if (prov == null) throw e;
            }
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEYSTORE_PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", Backend::serve);
        server.setExecutor(daemons("scanbee-server"));
        server.start();
        Pictures.start(port == 0 ? 0 : port + 1);
        return baseUrl();
    }

    /** Request threads that don't keep the JVM alive. */
    static Executor daemons(String name) {
        return Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        });
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        Pictures.stop();
    }

    public static int port() {
        return server.getAddress().getPort();
    }

    public static String baseUrl() {
        return "https://127.0.0.1:" + port() + "/v1/";
    }

    /** The picture host's address, for UrlConstant.PICTURE_PREFIX: "http://127.0.0.1:<port>/". */
    public static String pictureUrl() {
        return Pictures.url();
    }

    /** The code last sent to a phone number or e-mail address and not used yet, or null. */
    public static String lastCode(String to) {
        return CODES.get(key(to));
    }

    /** Makes every issued token expired (the next call carrying one gets res_code 8). */
    public static void expireTokens() {
        for (Tok t : TOKENS.values()) t.expires = 0;
    }

    /** Runs alone: port from the first argument or -Dscanbee.server.port, default 8443; the pictures on the next port. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("scanbee.server.port", 8443);
        System.out.println("ScanBee backend replacement at " + start(port) + ", pictures at " + pictureUrl());
        Thread.currentThread().join();
    }
}
