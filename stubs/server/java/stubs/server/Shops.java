/*
 * Part of the backend replacement (see Backend.java): the shop's home page, its week hours, and the
 * record of the shop home pages a user opened (User.visits, the access history).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Shops {

    static void routes() {
        // the shop by serial number (type 1, from a shop QR) or by id (type 0), with today's and the week's hours
        Backend.route("GET user/ShopHomepageObtain/", true, r -> {
            JsonObject s = Backend.shop(r.need("number")), d = new JsonObject();
            for (String k : new String[]{"shop_id", "shop_name", "shop_tel", "address", "shop_image", "if_package"}) {
                d.add(k, s.get(k));
            }
            int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1; // week_day 0 is Sunday
            JsonObject todayTime = new JsonObject();
            todayTime.addProperty("week_day", today);
            todayTime.add("list", new JsonArray());
            for (JsonElement h : s.getAsJsonArray("business_hours")) {
                if (h.getAsJsonObject().get("week_day").getAsInt() == today) todayTime = h.getAsJsonObject();
            }
            d.add("today_time", todayTime);
            d.add("time_list", s.getAsJsonArray("business_hours"));
            JsonArray dishes = new JsonArray();
            for (JsonElement e : s.getAsJsonArray("specialties")) {
                JsonObject sp = e.getAsJsonObject(), dish = new JsonObject();
                dish.addProperty("name", Backend.text(sp.get("name"), r.get("language")));
                dish.add("img", sp.get("img"));
                dish.addProperty("info", Backend.text(sp.get("info"), r.get("language")));
                dish.add("price", sp.get("price"));
                dishes.add(dish);
            }
            d.add("dish_list", dishes);
            return d;
        });
        // the shop's hours for each week day
        Backend.route("GET user/ShopTimeObtainByWeek/", true, r -> {
            JsonObject d = new JsonObject();
            d.add("time_list", Backend.shop(r.need("shop_id")).getAsJsonArray("business_hours"));
            return d;
        });
        // opening a shop's home page: the visit goes first in the user's access history, once
        Backend.route("POST user/CollectShop/", true, r -> {
            String id = Backend.shop(r.need("shop_id")).get("shop_id").getAsString();
            r.user.visits.remove(id);
            r.user.visits.add(0, id);
            return null;
        });
    }

    /** The shop ids whose home page the user opened, latest first. */
    public static List<String> visits(String userId) {
        return new ArrayList<>(Backend.USERS.get(userId).visits);
    }
}
