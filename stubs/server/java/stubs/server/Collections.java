/*
 * Backend replacement, Me area (issue 12): the access history (shops visited, User.visits) and the
 * collected dishes (User.dishCollects), built from the seed shops; cancelling either; and the
 * messages left to customer service (multipart), kept in memory and readable by messages().
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.Backend.Fail;
import stubs.server.Backend.Req;

public class Collections {

    /** One message left to customer service, as received. */
    public static class Message {
        public String email, content;
        public int anonymous;
        /** The pictures' file names and bytes, in the order sent. */
        public final List<String> pictureNames = new ArrayList<>();
        public final List<byte[]> pictures = new ArrayList<>();
    }

    static final List<Message> MESSAGES = new ArrayList<>();

    static void routes() {
        route("GET user/ShopCollection/Obtain/", r -> {
            JsonArray a = new JsonArray();
            for (String id : r.user.visits) {
                JsonObject s = Backend.shop(id), o = new JsonObject();
                o.add("shop_id", s.get("shop_id"));
                o.add("shop_name", s.get("shop_name"));
                o.add("shop_img", s.get("shop_image"));
                a.add(o);
            }
            return a;
        });
        route("GET user/ItemCollectionObtain/", r -> {
            JsonArray a = new JsonArray();
            for (String id : r.user.dishCollects) {
                JsonObject[] found = dish(id);
                JsonObject o = new JsonObject();
                o.addProperty("item_id", id);
                o.add("shop_id", found[0].get("shop_id"));
                o.addProperty("item_name", Backend.text(found[1].get("dish_name"), r.get("language")));
                o.add("item_img", found[1].get("dish_img"));
                a.add(o);
            }
            return a;
        });
        route("POST user/CollectShopCancel/", r -> {
            if (!r.user.visits.remove(r.need("shop_id"))) throw new Fail(1, "shop not collected");
            return null;
        });
        // the app sends no user or token with a message; its text parts come JSON-encoded (Gson converter)
        Backend.route("POST user/LeaveAMessage/ToCustomerService/ByUser/", false, r -> {
            Message m = new Message();
            for (Part p : parts(r)) {
                if ("img_list".equals(p.name) && p.filename != null) {
                    m.pictureNames.add(p.filename);
                    m.pictures.add(p.data);
                } else if ("email".equals(p.name)) {
                    m.email = p.text();
                } else if ("the_flag".equals(p.name)) {
                    m.anonymous = Integer.parseInt(p.text().trim());
                } else if ("content".equals(p.name)) {
                    m.content = p.text();
                }
            }
            MESSAGES.add(m);
            return null;
        });
    }

    static void reset() {
        MESSAGES.clear();
    }

    /** The messages received since the last reset, oldest first. */
    public static List<Message> messages() {
        synchronized (Backend.LOCK) {
            return new ArrayList<>(MESSAGES);
        }
    }

    /** The live access-history list (shop ids, latest first) of a user, as CollectShop fills it. */
    public static List<String> visits(String userId) {
        return Backend.USERS.get(userId).visits;
    }

    /** The live list of collected dish ids (latest first) of a user, as CollectItem fills it. */
    public static List<String> dishCollects(String userId) {
        return Backend.USERS.get(userId).dishCollects;
    }

    private static void route(String key, Backend.Handler h) {
        Backend.route(key, true, h);
    }

    /** {shop, dish} of a seed dish id. */
    private static JsonObject[] dish(String id) {
        for (JsonElement s : Backend.SEED.getAsJsonArray("shops")) {
            for (JsonElement d : s.getAsJsonObject().getAsJsonArray("dishes")) {
                if (id.equals(d.getAsJsonObject().get("dish_id").getAsString())) {
                    return new JsonObject[]{s.getAsJsonObject(), d.getAsJsonObject()};
                }
            }
        }
        throw new Fail(1, "no such dish");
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

    static List<Part> parts(Req r) {
        if (!r.type.startsWith("multipart/form-data")) throw new Fail(1, "multipart expected");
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
}
