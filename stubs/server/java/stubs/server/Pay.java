/*
 * Payments of the backend replacement (part of stubs/server, standing in for the app's unavailable server).
 *
 * WeChat Pay (through the EE acquirer) and the PayGreen hosted page are billing services and are not rebuilt.
 * These endpoints hand out what the app passes on to them (the signed WeChat pay parameters, the page address)
 * and record each payment asked for in PAYMENTS, out_trade_no -> Payment. Every status query answers "not paid"
 * until the order's pay state in the Orders store says so, which only a test sets, as the provider would have:
 * 1 (paid) or 3 (paid awaiting confirmation) is paid for the acquirer's status (pay/EEWeChatOrderStatus/Request/),
 * only 1 is the confirmed payment of user/CheckOrderPaymentStatus/.
 * A PayGreen payment puts the order in pay state 4 (paying) until it is cancelled (user/OrderPaymentStatusUpdate/).
 * pay/EEWeChatChangeStatus/Change/ books the paid lines of a paid WeChat payment once: their paid counts, the
 * amount paid in the app (priced from the order's lines), and the pay state (1 all paid, 2 partly paid).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

public class Pay {

    /** The merchant's WeChat app (the id the app's WXPayEntryActivity registers), account and signing key. */
    static final String APP_ID = "YOUR_WECHAT_APP_ID", PARTNER_ID = "1900000109", KEY = "scanbee-wechat-key";

    static class Payment {
        String id, order, channel;
        double amount;
        int before;
        boolean booked;
    }

    static final Map<String, Payment> PAYMENTS = new LinkedHashMap<>();

    static void reset() {
        PAYMENTS.clear();
    }

    static void routes() {
        // the order's lines not paid yet: dish_type 0 single dish, 1 combo, 2 buffet cover; names in the menu language
        Backend.route("GET user/UnPayItemList/ObtainByUser/", true, r -> {
            Orders.Order o = order(r.need("order_id"), r.user.id);
            JsonObject shop = Backend.shop(o.shop);
            JsonArray list = new JsonArray();
            String[][] kinds = {{"single_item_list", "dish_id", "dish_price", "dish_count", "dish_paid_count", "dishes", "dish_name"},
                    {"package_item_list", "package_id", "package_money", "package_count", "package_paid_count", "combos", "package_name"},
                    {"buffet_people_list", "buffet_id", "price", "count", "paid_count", "buffets", "buffet_name"}};
            for (int type = 0; type < kinds.length; type++) {
                String[] k = kinds[type];
                for (JsonElement e : o.lines.getAsJsonArray(k[0])) {
                    JsonObject line = e.getAsJsonObject(), item = new JsonObject();
                    int unpaid = line.get(k[3]).getAsInt() - line.get(k[4]).getAsInt();
                    if (unpaid <= 0) continue;
                    item.add("dish_id", line.get(k[1]));
                    item.addProperty("dish_name", Backend.text(Orders.find(shop.getAsJsonArray(k[5]), k[1], line.get(k[1]).getAsString()).get(k[6]), r.get("language")));
                    item.addProperty("dish_type", type);
                    item.add("dish_price", line.get(k[2]));
                    item.addProperty("unpaid_count", unpaid);
                    list.add(item);
                }
            }
            return list;
        });
        // WeChat: the acquirer's unified order (xml) and the parameters the app hands to the WeChat SDK, signed here
        Backend.route("POST pay/EEWeChatSendPayRequest/", false, r -> {
            Payment p = ask(r, "ee_wechat", Double.parseDouble(r.need("amount")));
            JsonObject xml = new JsonObject(), info = new JsonObject(), d = new JsonObject();
            xml.addProperty("appid", APP_ID);
            xml.addProperty("mch_id", PARTNER_ID);
            xml.addProperty("out_trade_no", p.id);
            xml.addProperty("total_fee", Math.round(p.amount * 100));
            xml.addProperty("fee_type", "EUR");
            info.addProperty("appid", APP_ID);
            info.addProperty("partnerid", PARTNER_ID);
            info.addProperty("prepayid", "wx" + Long.toHexString(Backend.RND.nextLong()));
            info.addProperty("noncestr", Long.toHexString(Backend.RND.nextLong()));
            info.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            info.addProperty("sign", md5("appid=" + APP_ID + "&noncestr=" + info.get("noncestr").getAsString()
                    + "&package=Sign=WXPay&partnerid=" + PARTNER_ID + "&prepayid=" + info.get("prepayid").getAsString()
                    + "&timestamp=" + info.get("timestamp").getAsString() + "&key=" + KEY).toUpperCase());
            d.add("xml", xml);
            d.add("pay_info", info);
            return d;
        });
        Backend.route("POST pay/EEWeChatOrderStatus/Request/", false, r -> {
            Payment p = payment(r);
            int pay = Orders.ORDERS.get(p.order).pay;
            return new JsonPrimitive(pay == 1 || pay == 3 ? "0" : "NOTPAY");
        });
        Backend.route("GET user/CheckOrderPaymentStatus/", true, r -> new JsonPrimitive(order(r.need("order_id"), r.user.id).pay == 1 ? 1 : 0));
        Backend.route("POST pay/EEWeChatChangeStatus/Change/", false, r -> {
            Payment p = payment(r);
            Orders.Order o = Orders.ORDERS.get(p.order);
            if (p.booked) return null;
            if (o.pay != 1 && o.pay != 3) throw new Backend.Fail(1, "not paid");
            double sum = book(o, Orders.list(r, "single_dishes"), "single_order_item_id", "single_item_list", "dish_id", "dish_price", "dish_count", "dish_paid_count")
                    + book(o, Orders.list(r, "package_dishes"), "package_order_item_id", "package_item_list", "package_id", "package_money", "package_count", "package_paid_count")
                    + book(o, Orders.list(r, "buffet_dishes"), "buffet_order_item_id", "buffet_people_list", "buffet_id", "price", "count", "paid_count");
            o.online = Orders.round(o.online + sum);
            o.pay = Orders.total(o) - o.online - o.offline < 0.005 ? 1 : 2;
            p.booked = true;
            return null;
        });
        // PayGreen: the address of the hosted page for this payment; amount and true_pay_amount (cents) must agree
        Backend.route("POST user/PayInPayGreen/ByUser/InApp/", false, r -> {
            if (Double.parseDouble(r.need("true_pay_amount")) != Double.parseDouble(r.need("amount"))) throw new Backend.Fail(1, "wrong amount");
            Payment p = ask(r, "paygreen", Double.parseDouble(r.need("amount")) / 100);
            Orders.Order o = Orders.ORDERS.get(p.order);
            p.before = o.pay;
            o.pay = 4;
            JsonObject d = new JsonObject();
            d.addProperty("url", Backend.baseUrl() + "pay/PayGreen/Page/?out_trade_no=" + p.id);
            d.addProperty("flag", true);
            return d;
        });
        // the page itself is the billing service's: here it only shows the payment, not paid
        Backend.route("GET pay/PayGreen/Page/", false, r -> {
            Payment p = PAYMENTS.get(r.need("out_trade_no"));
            if (p == null) throw new Backend.Fail(1, "no such payment");
            JsonObject d = new JsonObject();
            d.addProperty("order_id", p.order);
            d.addProperty("amount", p.amount);
            d.addProperty("status", "not paid");
            return d;
        });
        // the user left the PayGreen page unpaid: the order is no longer paying
        Backend.route("POST user/OrderPaymentStatusUpdate/", true, r -> {
            Orders.Order o = order(r.need("order_id"), r.user.id);
            for (Payment p : PAYMENTS.values()) {
                if (p.order.equals(o.id) && p.channel.equals("paygreen") && o.pay == 4) o.pay = p.before;
            }
            return null;
        });
    }

    static Orders.Order order(String id, String userId) {
        Orders.Order o = Orders.ORDERS.get(id);
        if (o == null || !o.user.equals(userId)) throw new Backend.Fail(1, "no such order");
        return o;
    }

    /** Records a payment of an amount (euros) for the user's order; it must be above 0 and at most what is unpaid. */
    static Payment ask(Backend.Req r, String channel, double amount) {
        Orders.Order o = order(r.need("order_id"), r.need("user_id"));
        if (amount <= 0 || amount > Orders.total(o) - o.online - o.offline + 0.005) throw new Backend.Fail(1, "wrong amount");
        Payment p = new Payment();
        p.id = "T" + (PAYMENTS.size() + 1) + Long.toHexString(System.currentTimeMillis());
        p.order = o.id;
        p.channel = channel;
        p.amount = Orders.round(amount);
        PAYMENTS.put(p.id, p);
        return p;
    }

    /** The out_trade_no of the order's latest WeChat payment, or null if none was asked for. */
    static String trade(String orderId) {
        String id = null;
        for (Payment p : PAYMENTS.values()) if (p.order.equals(orderId) && p.channel.equals("ee_wechat")) id = p.id;
        return id;
    }

    static Payment payment(Backend.Req r) {
        Payment p = PAYMENTS.get(r.need("out_trade_no"));
        if (p == null || !p.order.equals(r.need("order_id"))) throw new Backend.Fail(1, "no such payment");
        return p;
    }

    /** Adds each pay_quantity to the paid counts of the lines of that item, up to their counts; returns the value booked. */
    static double book(Orders.Order o, JsonArray paid, String idKey, String lines, String lineId, String price, String count, String paidCount) {
        double sum = 0;
        for (JsonElement e : paid) {
            int left = e.getAsJsonObject().get("pay_quantity").getAsInt();
            for (JsonElement l : o.lines.getAsJsonArray(lines)) {
                JsonObject line = l.getAsJsonObject();
                if (!line.get(lineId).getAsString().equals(e.getAsJsonObject().get(idKey).getAsString())) continue;
                int n = Math.min(left, line.get(count).getAsInt() - line.get(paidCount).getAsInt());
                line.addProperty(paidCount, line.get(paidCount).getAsInt() + n);
                sum += n * line.get(price).getAsDouble();
                left -= n;
            }
        }
        return sum;
    }

    static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
