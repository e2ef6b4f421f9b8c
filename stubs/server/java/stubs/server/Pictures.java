/*
 * Backend replacement (see Backend.java): the picture host (UrlConstant.PICTURE_PREFIX), which can't
 * be had here either. Plain HTTP on 127.0.0.1, as Glide's default HTTP client loads it. A name's
 * query (PICTURE_PATTERN + style) is ignored. An uploaded avatar (Profile.IMAGES) is served as it
 * was uploaded; any other name is served from the picture file of its first folder, as seed.json
 * names them: one plain shape per kind, under <dir>/pictures.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

class Pictures {

    /** The picture file of each folder: shops, dishes (and a buffet's dishes), combos, buffets, specialties, users. */
    static final Map<String, String> FILES = new HashMap<>();

    static {
        FILES.put("s", "shop.png");
        FILES.put("d", "dish.png");
        FILES.put("bd", "dish.png");
        FILES.put("p", "combo.png");
        FILES.put("b", "buffet.png");
        FILES.put("sp", "specialty.png");
        FILES.put("u", "user.png");
    }

    static HttpServer server;

    static void start(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", Pictures::serve);
        server.setExecutor(Backend.daemons("scanbee-pictures"));
        server.start();
    }

    static void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    static String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    static void serve(HttpExchange ex) {
        try {
            String name = ex.getRequestURI().getPath().substring(1);
            byte[] picture;
            synchronized (Backend.LOCK) {
                picture = Profile.IMAGES.get(name);
            }
            String file = name.contains("/") ? FILES.get(name.substring(0, name.indexOf('/'))) : null;
            if (picture == null && file != null) {
                picture = Files.readAllBytes(new File(new File(Backend.dir(), "pictures"), file).toPath());
            }
            if (picture == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.sendResponseHeaders(200, picture.length);
            OutputStream os = ex.getResponseBody();
            os.write(picture);
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }
}
