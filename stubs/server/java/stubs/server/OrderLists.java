/*
 * The user's order lists of the backend replacement (part of stubs/server, standing in for the app's unavailable
 * server): pending take-out orders and their cancelling, history orders and their deleting. Orders come from the
 * Orders store and their WeChat payments from Pay (Pay.trade); kept here: REFUNDED, the take-out orders cancelled (and refunded) by the user, DELETED, the orders the user removed from
 * the history.
 * Pending take-out: the user's paid (pay 1) take-out orders not closed. History: the user's closed orders, except
 * those rejected at the first check and those deleted. Lists are latest first. A take-out order can be cancelled
 * while it is pending, paid by WeChat in the app, not yet passed by the restaurant (check 1: the kitchen has it)
 * and before its pick-up time; cancelling refunds that payment and closes the order.
 * The restaurant program is not rebuilt: close() below does what it would do.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OrderLists {

    /** Filled where a WeChat payment of a take-out order succeeds (the payment provider is not rebuilt). */
    static final Set<String> REFUNDED = new HashSet<>();
    static final Set<String> DELETED = new HashSet<>();

    static void reset() {
        REFUNDED.clear();
        DELETED.clear();
    }

    static void routes() {
        Backend.route("GET user/PendingTakeOrderDetail/ObtainByUser/", true, r -> {
            JsonArray list = new JsonArray();
            for (Orders.Order o : latestFirst(r.user.id)) {
                if (pending(o)) list.add(row(o));
            }
            return list;
        });
        Backend.route("GET user/NotReceiveTakeOrderDetail/ObtainByUser/", true, r -> {
            Orders.Order o = own(r);
            if (!pending(o)) throw new Backend.Fail(1, "no such pending take-out order");
            JsonObject v = Orders.view(o, r.get("language")), d = new JsonObject();
            for (String k : new String[]{"order_id", "shop_id", "shop_name", "order_date", "order_num"}) d.add(k, v.get(k));
            d.addProperty("pick_date", pickDate(o));
            d.add("total", v.get("order_money"));
            d.addProperty("order_type", o.type);
            d.add("shop_mobile", Backend.shop(o.shop).get("shop_tel"));
            d.addProperty("pay_by_wechat", Pay.trade(o.id) != null ? "YES" : "NO");
            JsonArray singles = new JsonArray(), combos = new JsonArray();
            for (JsonElement e : v.getAsJsonArray("single_item_list")) {
                JsonObject in = e.getAsJsonObject(), line = new JsonObject();
                for (String k : new String[]{"dish_id", "dish_price", "dish_count", "dish_name"}) line.add(k, in.get(k));
                line.add("dish_image", in.get("dish_img"));
                singles.add(line);
            }
            for (JsonElement e : v.getAsJsonArray("package_item_list")) {
                JsonObject in = e.getAsJsonObject(), line = new JsonObject();
                line.add("dish_id", in.get("package_category1_id"));
                line.add("dish_price", in.get("package_money"));
                line.add("dish_count", in.get("package_count"));
                line.add("dish_name", in.get("package_name"));
                line.add("dish_image", in.get("package_img"));
                // the chosen dishes, and their notes as "dish: notes; ..."
                StringBuilder names = new StringBuilder(), notes = new StringBuilder();
                for (JsonElement c : in.getAsJsonArray("dish_list")) {
                    String name = c.getAsJsonObject().get("dish_name").getAsString();
                    String taste = c.getAsJsonObject().get("dish_taste_list").getAsString();
                    names.append(names.length() > 0 ? ", " : "").append(name);
                    if (!taste.isEmpty()) notes.append(notes.length() > 0 ? "; " : "").append(name).append(": ").append(taste);
                }
                line.addProperty("dish_introduction", names.toString());
                line.addProperty("dish_taste", notes.toString());
                combos.add(line);
            }
            d.add("single_order_item_data", singles);
            d.add("package_order_item_data", combos);
            return d;
        });
        Backend.route("GET user/IsCancelTakeOutOrder/", true, r -> {
            Orders.Order o = own(r);
            JsonObject d = new JsonObject();
            d.addProperty("out_trade_no", Pay.trade(o.id) == null ? "0" : Pay.trade(o.id));
            d.addProperty("flags", REFUNDED.contains(o.id) ? "refunded" : cancellable(o) ? "success" : "failure");
            return d;
        });
        // refunds the WeChat payment and closes the order; the trade number must be that payment's
        Backend.route("POST user/CancelTakeOutOrder/", true, r -> {
            Orders.Order o = own(r);
            boolean ok = cancellable(o) && r.get("out_trade_no").equals(Pay.trade(o.id));
            if (ok) {
                REFUNDED.add(o.id);
                o.closed = true;
            }
            JsonObject d = new JsonObject();
            d.addProperty("flags", ok ? "success" : "failure");
            return d;
        });
        Backend.route("GET user/HistoryOrder/ObtainByUser/", true, r -> {
            JsonArray list = new JsonArray();
            for (Orders.Order o : latestFirst(r.user.id)) {
                if (history(o)) list.add(row(o));
            }
            return list;
        });
        Backend.route("GET user/HistoryOrderDetail/ObtainByUser/", true, r -> {
            Orders.Order o = own(r);
            if (!history(o)) throw new Backend.Fail(1, "no such history order");
            return Orders.view(o, r.get("language"));
        });
        Backend.route("POST user/Order/DeleteByUser/", true, r -> {
            Orders.Order o = own(r);
            if (!history(o)) throw new Backend.Fail(1, "no such history order");
            DELETED.add(o.id);
            return null;
        });
    }

    static List<Orders.Order> latestFirst(String user) {
        List<Orders.Order> list = new ArrayList<>();
        for (Orders.Order o : Orders.ORDERS.values()) if (o.user.equals(user)) list.add(o);
        Collections.reverse(list);
        return list;
    }

    /** The request's order_id, if it is an order of the request's user. */
    static Orders.Order own(Backend.Req r) {
        Orders.Order o = Orders.ORDERS.get(r.need("order_id"));
        if (o == null || !o.user.equals(r.user.id)) throw new Backend.Fail(1, "no such order");
        return o;
    }

    static boolean pending(Orders.Order o) {
        return o.type == 1 && o.pay == 1 && !o.closed;
    }

    static boolean history(Orders.Order o) {
        return o.closed && o.status != -1 && !DELETED.contains(o.id);
    }

    static boolean cancellable(Orders.Order o) {
        try {
            return pending(o) && Pay.trade(o.id) != null && o.check != 1
                    && new Date().before(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(o.pickUp));
        } catch (ParseException e) {
            return false;
        }
    }

    /** The pick-up time as the details show it, dd/MM/yyyy HH:mm. */
    static String pickDate(Orders.Order o) {
        try {
            return new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(o.pickUp));
        } catch (ParseException e) {
            return o.pickUp;
        }
    }

    /** An order as the pending take-out and history lists show it. */
    static JsonObject row(Orders.Order o) {
        JsonObject shop = Backend.shop(o.shop), d = new JsonObject();
        d.addProperty("order_id", o.id);
        d.addProperty("shop_id", o.shop);
        d.add("shop_name", shop.get("shop_name"));
        d.add("shop_img", shop.get("shop_image"));
        d.add("shop_tel", shop.get("shop_tel"));
        d.addProperty("order_type", o.type);
        d.addProperty("date", o.date);
        d.addProperty("total", Orders.total(o));
        d.addProperty("order_status", o.closed ? "closed" : "pending");
        return d;
    }

    // ---- public API for tests (what the restaurant program would do) ----

    /** The restaurant closes the order: the meal is over and paid, or the take-out order picked up. */
    public static void close(String orderId) {
        synchronized (Backend.LOCK) {
            Orders.ORDERS.get(orderId).closed = true;
        }
    }
}
