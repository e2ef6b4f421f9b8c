/*
 * Backend replacement, Me area: the access history (shops visited, User.visits) and the
 * collected dishes (User.dishCollects), built from the seed shops; cancelling either; and the
 * messages left to customer service (multipart), kept in memory and readable by messages().
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubs.server.Backend.Fail;
import stubs.server.Backend.Part;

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
                JsonObject[] found = Backend.dish(id);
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
            for (Part p : r.parts) {
                if ("img_list".equals(p.name) && p.filename != null) {
                    m.pictureNames.add(p.filename);
                    m.pictures.add(p.data);
                }
            }
            m.email = r.get("email");
            m.anonymous = Integer.parseInt(r.need("the_flag"));
            m.content = r.get("content");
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
}
