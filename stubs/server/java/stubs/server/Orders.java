/*
 * Orders of the backend replacement (part of stubs/server, standing in for the app's unavailable server).
 *
 * The store: ORDERS, order_id -> Order, in the order they were made; CALLS, the waiter calls ("shop_id/table_num").
 * An Order holds:
 *   id ("O" + num), num (int sequence from 1), type (0 dine-in, 1 take-out), user (user id), shop (seed shop_id),
 *   table (table_num), people, date ("dd/MM/yyyy HH:mm"),
 *   status: first check, 0 or -1 when the restaurant rejected the first submission (note = its reason),
 *   check: check_result of the latest submission, 0 checking, 1 passed, 2 rejected,
 *   pay: payment_status_type, 0 unpaid, 1 paid, 2 partly paid, 3 paid awaiting confirmation, 4 paying,
 *   online / offline: amounts paid in the app / at the till, closed: no longer the user's going order,
 *   take-out only: name, phone, pickUp ("yyyy-MM-dd HH:mm" as sent),
 *   lines: {"single_item_list":[{dish_id, dish_price, dish_count, tastes:[note ids], dish_paid_count}],
 *           "package_item_list":[{package_id, package_money (unit price with extras), package_count,
 *                                 choices:[{dish_id, tastes}], package_paid_count}],
 *           "buffet_people_list":[{buffet_id, price, count, paid_count}],
 *           "buffet_item_list":[{round, dishes:[{dish_id, quantity, tastes}]}], "now_round":n}
 *   accepted: a copy of lines as the restaurant last passed them (null before the first check passes);
 *   a rejected addition puts them back.
 * Prices come from the seed (dish_price, package_price plus the choices' extras, buffet_price), never from the app.
 * Names and taste texts are rendered in the request's menu language by view(). The order total is the sum of the
 * lines; unpaid = total - online - offline. A line is paid when its paid count reaches its count.
 * The restaurant program that checks orders is not rebuilt: check() and pay() below do what it would do.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Orders {

    static class Order {
        String id, user, shop, table, date, note = "", name, phone, pickUp;
        int num, type, people, status, check, pay;
        double online, offline;
        boolean closed;
        JsonObject lines = new JsonObject(), accepted;
    }

    static final Map<String, Order> ORDERS = new LinkedHashMap<>();
    static final List<String> CALLS = new ArrayList<>();

    static void reset() {
        ORDERS.clear();
        CALLS.clear();
    }

    static void routes() {
        // the user's going dine-in order (the latest one), or status 0 and empty fields when there is none
        Backend.route("GET user/HomeGoingOrder/ObtainByUser/", true, r -> {
            Order o = null;
            for (Order each : ORDERS.values()) if (each.type == 0 && each.user.equals(r.user.id)) o = each;
            JsonObject d = new JsonObject();
            JsonArray list = new JsonArray();
            if (o == null || (o.closed && o.status != -1)) {
                d.addProperty("status", 0);
                d.addProperty("note", "");
                for (String k : new String[]{"shop_id", "shop_name", "table_num", "num_of_peo"}) {
                    d.addProperty(k, "");
                }
            } else {
                d.addProperty("status", o.status);
                d.addProperty("note", o.note);
                d.addProperty("shop_id", o.shop);
                d.add("shop_name", Backend.shop(o.shop).get("shop_name"));
                d.addProperty("table_num", o.table);
                d.addProperty("num_of_peo", o.people);
                if (!o.closed) list.add(view(o, r.get("language")));
            }
            d.add("dish_list", list);
            return d;
        });
        Backend.route("POST user/Order/SubmitByUser2/", true, r -> {
            Order o = create(r, 0);
            o.table = r.need("table");
            o.people = Integer.parseInt(r.need("num_of_peo"));
            add(o, r);
            ORDERS.put(o.id, o);
            return null;
        });
        Backend.route("POST user/AddOrder/ByUser/", true, r -> {
            Order o = ORDERS.get(r.need("order_id"));
            if (o == null || !o.user.equals(r.user.id) || o.type != 0 || o.closed) throw new Backend.Fail(1, "no such order");
            add(o, r);
            o.check = 0;
            if (o.pay == 1 || o.pay == 3) o.pay = o.online + o.offline > 0 ? 2 : 0;
            return null;
        });
        Backend.route("POST user/TakeOutOrder/SubmitByUser/", true, r -> {
            Order o = create(r, 1);
            o.table = r.get("table");
            o.people = 1;
            o.name = r.need("user_name");
            o.phone = r.need("phone");
            o.pickUp = r.need("get_time");
            add(o, r);
            ORDERS.put(o.id, o);
            JsonObject d = new JsonObject();
            d.addProperty("order_id", o.id);
            d.addProperty("order_money", total(o));
            return d;
        });
        Backend.route("POST publisher/NewNeedRemind/", true, r -> {
            CALLS.add(Backend.shop(r.need("shop_id")).get("shop_id").getAsString() + "/" + r.need("table_num"));
            return null;
        });
    }

    /** A new order of the request's user and shop; it is stored once its lines are added. */
    static Order create(Backend.Req r, int type) {
        Order o = new Order();
        o.num = ORDERS.size() + 1;
        o.id = "O" + o.num;
        o.type = type;
        o.user = r.user.id;
        o.shop = Backend.shop(r.need("shop_id")).get("shop_id").getAsString();
        o.date = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date());
        for (String k : new String[]{"single_item_list", "package_item_list", "buffet_people_list", "buffet_item_list"}) {
            o.lines.add(k, new JsonArray());
        }
        o.lines.addProperty("now_round", 0);
        return o;
    }

    /** Adds the submitted lines (JSON text in the form fields) to the order, priced from the seed. */
    static void add(Order o, Backend.Req r) {
        JsonObject shop = Backend.shop(o.shop), lines = o.lines;
        for (JsonElement e : list(r, "single_dish_list")) {
            JsonObject in = e.getAsJsonObject(), line = null;
            JsonObject dish = find(shop.getAsJsonArray("dishes"), "dish_id", in.get("dish_id").getAsString());
            for (JsonElement l : lines.getAsJsonArray("single_item_list")) {
                JsonObject x = l.getAsJsonObject();
                if (x.get("dish_id").equals(dish.get("dish_id")) && String.valueOf(x.get("tastes")).equals(String.valueOf(in.get("dish_taste_list")))) line = x;
            }
            if (line == null) {
                line = new JsonObject();
                line.add("dish_id", dish.get("dish_id"));
                line.add("dish_price", dish.get("dish_price"));
                line.addProperty("dish_count", 0);
                line.add("tastes", in.get("dish_taste_list"));
                line.addProperty("dish_paid_count", 0);
                lines.getAsJsonArray("single_item_list").add(line);
            }
            line.addProperty("dish_count", line.get("dish_count").getAsInt() + in.get("dish_count").getAsInt());
        }
        for (JsonElement e : list(r, "package_dish_list")) {
            JsonObject in = e.getAsJsonObject(), line = new JsonObject();
            JsonObject combo = find(shop.getAsJsonArray("combos"), "package_id", in.get("package_item_cate1_id").getAsString());
            double price = combo.get("package_price").getAsDouble();
            JsonArray choices = new JsonArray();
            for (JsonElement c : in.getAsJsonArray("dish_list")) {
                String id = c.getAsJsonObject().get("dish_id").getAsString();
                JsonObject son = null;
                for (JsonElement g : combo.getAsJsonArray("groups")) {
                    for (JsonElement s : g.getAsJsonObject().getAsJsonArray("sons")) {
                        if (s.getAsJsonObject().get("dish_id").getAsString().equals(id)) son = s.getAsJsonObject();
                    }
                }
                if (son == null) throw new Backend.Fail(1, "no such choice " + id);
                price += son.get("extra").getAsDouble();
                JsonObject choice = new JsonObject();
                choice.addProperty("dish_id", id);
                choice.add("tastes", c.getAsJsonObject().get("dish_taste_list"));
                choices.add(choice);
            }
            line.add("package_id", combo.get("package_id"));
            line.addProperty("package_money", round(price));
            line.add("package_count", in.get("count"));
            line.add("choices", choices);
            line.addProperty("package_paid_count", 0);
            lines.getAsJsonArray("package_item_list").add(line);
        }
        for (JsonElement e : list(r, "buffet_people_list")) {
            JsonObject in = e.getAsJsonObject(), line = null;
            JsonObject buffet = find(shop.getAsJsonArray("buffets"), "buffet_id", in.get("first_type_id").getAsString());
            for (JsonElement l : lines.getAsJsonArray("buffet_people_list")) {
                if (l.getAsJsonObject().get("buffet_id").equals(buffet.get("buffet_id"))) line = l.getAsJsonObject();
            }
            if (line == null) {
                line = new JsonObject();
                line.add("buffet_id", buffet.get("buffet_id"));
                line.add("price", buffet.get("buffet_price"));
                line.addProperty("count", 0);
                line.addProperty("paid_count", 0);
                lines.getAsJsonArray("buffet_people_list").add(line);
            }
            // the head-count sent is the new absolute one (a new order sends each buffet once)
            line.addProperty("count", Math.max(line.get("count").getAsInt(), in.get("count").getAsInt()));
        }
        JsonArray dishes = new JsonArray();
        for (JsonElement e : list(r, "buffet_dish_list")) {
            JsonObject in = e.getAsJsonObject(), dish = new JsonObject();
            dish.add("dish_id", buffetDish(shop, in.get("dish_id").getAsString()).get("dish_id"));
            dish.add("quantity", in.get("count"));
            dish.add("tastes", in.get("taste_list"));
            dishes.add(dish);
        }
        if (dishes.size() > 0) {
            JsonObject round = new JsonObject();
            round.addProperty("round", lines.get("now_round").getAsInt() + 1);
            round.add("dishes", dishes);
            lines.getAsJsonArray("buffet_item_list").add(round);
            lines.addProperty("now_round", lines.get("now_round").getAsInt() + 1);
        }
    }

    /** The order as HomeGoingOrder lists it, names and tastes in that menu language. */
    static JsonObject view(Order o, String lang) {
        JsonObject shop = Backend.shop(o.shop), v = new JsonObject();
        v.addProperty("order_id", o.id);
        v.addProperty("shop_id", o.shop);
        v.add("shop_name", shop.get("shop_name"));
        v.addProperty("order_date", o.date);
        v.addProperty("order_num", o.num);
        v.addProperty("table_num", o.table);
        v.addProperty("num_of_peo", o.people);
        int count = 0;
        JsonArray singles = new JsonArray(), combos = new JsonArray(), people = new JsonArray(), rounds = new JsonArray();
        for (JsonElement e : o.lines.getAsJsonArray("single_item_list")) {
            JsonObject line = e.getAsJsonObject().deepCopy();
            JsonObject dish = find(shop.getAsJsonArray("dishes"), "dish_id", line.get("dish_id").getAsString());
            line.addProperty("dish_name", Backend.text(dish.get("dish_name"), lang));
            line.add("dish_img", dish.get("dish_img"));
            line.addProperty("dish_taste_list", tastes(shop, line.remove("tastes"), lang));
            line.addProperty("payment_status", line.get("dish_paid_count").getAsInt() >= line.get("dish_count").getAsInt());
            count += line.get("dish_count").getAsInt();
            singles.add(line);
        }
        for (JsonElement e : o.lines.getAsJsonArray("package_item_list")) {
            JsonObject line = e.getAsJsonObject().deepCopy();
            JsonObject combo = find(shop.getAsJsonArray("combos"), "package_id", line.get("package_id").getAsString());
            line.add("package_category1_id", line.remove("package_id"));
            line.addProperty("package_name", Backend.text(combo.get("package_name"), lang));
            line.add("package_img", combo.get("package_img"));
            JsonArray choices = new JsonArray();
            for (JsonElement c : line.remove("choices").getAsJsonArray()) {
                JsonObject choice = new JsonObject();
                JsonObject dish = find(shop.getAsJsonArray("dishes"), "dish_id", c.getAsJsonObject().get("dish_id").getAsString());
                choice.addProperty("dish_name", Backend.text(dish.get("dish_name"), lang));
                choice.addProperty("dish_taste_list", tastes(shop, c.getAsJsonObject().get("tastes"), lang));
                choices.add(choice);
            }
            line.add("dish_list", choices);
            line.addProperty("payment_status", line.get("package_paid_count").getAsInt() >= line.get("package_count").getAsInt());
            count += line.get("package_count").getAsInt();
            combos.add(line);
        }
        for (JsonElement e : o.lines.getAsJsonArray("buffet_people_list")) {
            JsonObject line = e.getAsJsonObject().deepCopy();
            JsonObject buffet = find(shop.getAsJsonArray("buffets"), "buffet_id", line.get("buffet_id").getAsString());
            line.add("buffet_item_category1_id", line.remove("buffet_id"));
            line.add("buffet_item_category1_img", buffet.get("buffet_img"));
            line.addProperty("buffet_item_category1_name", Backend.text(buffet.get("buffet_name"), lang));
            line.addProperty("payment_status", line.get("paid_count").getAsInt() >= line.get("count").getAsInt());
            count += line.get("count").getAsInt();
            people.add(line);
        }
        for (JsonElement e : o.lines.getAsJsonArray("buffet_item_list")) {
            JsonObject round = new JsonObject();
            JsonArray dishes = new JsonArray();
            for (JsonElement d : e.getAsJsonObject().getAsJsonArray("dishes")) {
                JsonObject dish = d.getAsJsonObject().deepCopy();
                dish.addProperty("dish_name", Backend.text(buffetDish(shop, dish.get("dish_id").getAsString()).get("dish_name"), lang));
                dish.addProperty("taste_list", tastes(shop, dish.remove("tastes"), lang));
                dishes.add(dish);
            }
            round.add("round", e.getAsJsonObject().get("round"));
            round.add("buffet_dish_list", dishes);
            rounds.add(round);
        }
        v.addProperty("dish_num", count);
        v.addProperty("online_pay", o.online);
        v.addProperty("under_line_pay", o.offline);
        v.addProperty("unpaid_money", round(total(o) - o.online - o.offline));
        v.add("single_item_list", singles);
        v.add("package_item_list", combos);
        v.add("buffet_people_list", people);
        v.add("buffet_item_list", rounds);
        v.add("now_round", o.lines.get("now_round"));
        v.add("total_round", shop.get("total_round"));
        v.addProperty("check_result", o.check);
        v.addProperty("payment_status_type", o.pay);
        v.addProperty("order_money", total(o));
        return v;
    }

    static double total(Order o) {
        double sum = 0;
        for (JsonElement e : o.lines.getAsJsonArray("single_item_list")) {
            sum += e.getAsJsonObject().get("dish_price").getAsDouble() * e.getAsJsonObject().get("dish_count").getAsInt();
        }
        for (JsonElement e : o.lines.getAsJsonArray("package_item_list")) {
            sum += e.getAsJsonObject().get("package_money").getAsDouble() * e.getAsJsonObject().get("package_count").getAsInt();
        }
        for (JsonElement e : o.lines.getAsJsonArray("buffet_people_list")) {
            sum += e.getAsJsonObject().get("price").getAsDouble() * e.getAsJsonObject().get("count").getAsInt();
        }
        return round(sum);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** A form field holding a JSON array; absent or empty = no lines. */
    static JsonArray list(Backend.Req r, String field) {
        String s = r.get(field).trim();
        return s.isEmpty() ? new JsonArray() : new JsonParser().parse(s).getAsJsonArray();
    }

    static JsonObject find(JsonArray in, String key, String id) {
        for (JsonElement e : in) if (e.getAsJsonObject().get(key).getAsString().equals(id)) return e.getAsJsonObject();
        throw new Backend.Fail(1, "no such " + key + " " + id);
    }

    static JsonObject buffetDish(JsonObject shop, String id) {
        for (JsonElement c : shop.getAsJsonArray("buffet_categories")) {
            for (JsonElement d : c.getAsJsonObject().getAsJsonArray("dish_list")) {
                if (d.getAsJsonObject().get("dish_id").getAsString().equals(id)) return d.getAsJsonObject();
            }
        }
        throw new Backend.Fail(1, "no such buffet dish " + id);
    }

    /** The note names of these note ids, joined with ", ". */
    static String tastes(JsonObject shop, JsonElement ids, String lang) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement id : ids == null ? new JsonArray() : ids.getAsJsonArray()) {
            for (JsonElement g : shop.getAsJsonArray("note_groups")) {
                for (JsonElement s : g.getAsJsonObject().getAsJsonArray("sons")) {
                    if (s.getAsJsonObject().get("id").equals(id)) {
                        sb.append(sb.length() > 0 ? ", " : "").append(Backend.text(s.getAsJsonObject().get("name"), lang));
                    }
                }
            }
        }
        return sb.toString();
    }

    // ---- public API for tests (what the restaurant program would do) ----

    /** The id of the user's latest dine-in order that is still going, or null. */
    public static String goingOrderId(String userId) {
        synchronized (Backend.LOCK) {
            String id = null;
            for (Order o : ORDERS.values()) if (o.type == 0 && o.user.equals(userId) && !o.closed) id = o.id;
            return id;
        }
    }

    /** The order as HomeGoingOrder would list it (take-out orders too), in French. */
    public static JsonObject order(String orderId) {
        synchronized (Backend.LOCK) {
            Order o = ORDERS.get(orderId);
            JsonObject v = view(o, "fr-fr");
            if (o.type == 1) {
                v.addProperty("user_name", o.name);
                v.addProperty("phone", o.phone);
                v.addProperty("get_time", o.pickUp);
            }
            return v;
        }
    }

    /**
     * The restaurant checks the latest submission: 1 passes it, 2 rejects it with a reason. A rejected first
     * submission closes the order (status -1); a rejected addition puts back the lines last passed.
     */
    public static void check(String orderId, int result, String note) {
        synchronized (Backend.LOCK) {
            Order o = ORDERS.get(orderId);
            o.check = result;
            o.note = note;
            if (result == 1) {
                o.accepted = o.lines.deepCopy();
            } else if (o.accepted == null) {
                o.status = -1;
                o.closed = true;
            } else {
                o.lines = o.accepted.deepCopy();
            }
        }
    }

    /** The restaurant sets the pay state (0-4, see the top), adding an amount paid at the till. */
    public static void pay(String orderId, int state, double atTill) {
        synchronized (Backend.LOCK) {
            Order o = ORDERS.get(orderId);
            o.pay = state;
            o.offline = round(o.offline + atTill);
        }
    }

    /** The waiter calls made so far, each "shop_id/table_num". */
    public static List<String> waiterCalls() {
        synchronized (Backend.LOCK) {
            return new ArrayList<>(CALLS);
        }
    }
}
