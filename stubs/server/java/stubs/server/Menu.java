/*
 * Part of the ScanBee backend replacement (see Backend.java): the menu of a seed shop (first-level
 * categories, single dishes with their taste notes, combos with their choice groups, buffets and the
 * buffet dishes, the takeaway categories) and the user's collected dishes (User.dishCollects).
 * Names answer in the request's `language` through Backend.text.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubs.server.Backend.Fail;
import static stubs.server.Backend.Req;
import static stubs.server.Backend.route;
import static stubs.server.Backend.text;

class Menu {

    static void routes() {
        // first-level categories: single dishes (with the dish categories), combos, buffets, as the shop has them
        route("GET user/ShopCategory/Obtain/", true, r -> types(Backend.shop(r.need("shop_id")), r.get("language"), false));
        // takeaway categories: the single dishes (keys category1_id/category1_name) and the combos; no buffets
        route("GET user/TakeOutItemCategory1/ObtainByUser/", true, r -> types(Backend.shop(r.need("shop_id")), r.get("language"), true));
        // the single dishes grouped by category, in the order of the categories
        route("GET user/SingleItem/ItemCategory1Obtain/ByUser/", true, r -> {
            JsonObject shop = Backend.shop(r.need("shop_id"));
            String lang = r.get("language");
            JsonArray groups = new JsonArray();
            for (JsonElement k : shop.getAsJsonArray("categories")) {
                JsonObject g = new JsonObject();
                String id = k.getAsJsonObject().get("id").getAsString();
                g.addProperty("cate1_id", id);
                g.addProperty("cate1_name", text(k.getAsJsonObject().get("name"), lang));
                JsonArray sons = new JsonArray();
                for (JsonElement d : shop.getAsJsonArray("dishes")) {
                    if (id.equals(d.getAsJsonObject().get("category_id").getAsString())) {
                        JsonObject dish = dish(shop, d.getAsJsonObject(), lang);
                        dish.addProperty("dish_price", d.getAsJsonObject().get("dish_price").getAsDouble());
                        sons.add(dish);
                    }
                }
                g.add("sons", sons);
                groups.add(g);
            }
            JsonObject data = new JsonObject();
            data.add("dish_list", groups);
            return data;
        });
        route("GET user/PackageItem/Category1Obtain/ByUser/", true, r -> items(r, "combos", "package", "package_list"));
        // a combo's choice groups; a choice's dish_price is its extra price over the combo's price
        route("GET user/PackageItem/ItemCategory1Obtain/ByUser/", true, r -> {
            JsonObject shop = Backend.shop(r.need("shop_id"));
            String lang = r.get("language"), id = r.need("package_item_category1_id");
            for (JsonElement e : shop.getAsJsonArray("combos")) {
                if (!id.equals(e.getAsJsonObject().get("package_id").getAsString())) continue;
                JsonArray groups = new JsonArray();
                for (JsonElement ge : e.getAsJsonObject().getAsJsonArray("groups")) {
                    JsonObject g = ge.getAsJsonObject(), o = new JsonObject();
                    o.add("cate2_id", g.get("cate2_id"));
                    o.addProperty("cate2_name", text(g.get("cate2_name"), lang));
                    o.add("cate2_limit", g.get("cate2_limit"));
                    JsonArray sons = new JsonArray();
                    for (JsonElement c : g.getAsJsonArray("sons")) {
                        String dishId = c.getAsJsonObject().get("dish_id").getAsString();
                        for (JsonElement d : shop.getAsJsonArray("dishes")) {
                            if (dishId.equals(d.getAsJsonObject().get("dish_id").getAsString())) {
                                JsonObject dish = dish(shop, d.getAsJsonObject(), lang);
                                dish.add("dish_price", c.getAsJsonObject().get("extra"));
                                sons.add(dish);
                            }
                        }
                    }
                    o.add("sons", sons);
                    groups.add(o);
                }
                JsonObject data = new JsonObject();
                data.add("dish_list", groups);
                return data;
            }
            throw new Fail(1, "no such combo");
        });
        // the buffets, priced per person (the key has a leading underscore)
        route("GET user/BuffetItem/Category1Obtain/ByUser/", true, r -> items(r, "buffets", "buffet", "_buffet_list"));
        // the shop's buffet dishes by category, each with its limit per buffet person
        route("GET user/BuffetItem/ItemCategory1Obtain/ByUser/", true, r -> {
            JsonObject shop = Backend.shop(r.need("shop_id"));
            String lang = r.get("language");
            JsonArray list = new JsonArray();
            for (JsonElement e : shop.getAsJsonArray("buffet_categories")) {
                JsonObject k = e.getAsJsonObject(), o = new JsonObject();
                o.add("category2_id", k.get("category2_id"));
                o.addProperty("category2_name", text(k.get("category2_name"), lang));
                JsonArray dishes = new JsonArray();
                for (JsonElement d : k.getAsJsonArray("dish_list")) {
                    JsonObject dish = dish(shop, d.getAsJsonObject(), lang);
                    dish.add("dish_limit", d.getAsJsonObject().get("dish_limit"));
                    dishes.add(dish);
                }
                o.add("dish_list", dishes);
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("buffet_category2_list", list);
            return data;
        });
        // flag 1 if the user collected the dish, with the number of users who collected it
        route("GET user/IfCollectItem/", true, r -> {
            String id = dishId(r);
            JsonObject data = new JsonObject();
            data.addProperty("flag", r.user.dishCollects.contains(id) ? 1 : 0);
            data.addProperty("count", Backend.USERS.values().stream().filter(u -> u.dishCollects.contains(id)).count());
            return data;
        });
        route("POST user/CollectItem/", true, r -> {
            String id = dishId(r);
            r.user.dishCollects.remove(id);
            r.user.dishCollects.add(0, id);
            return null;
        });
        route("POST user/CollectItemCancel/", true, r -> {
            if (!r.user.dishCollects.remove(r.need("item_id"))) throw new Fail(1, "not collected");
            return null;
        });
    }

    /** The shop's combos or buffets as {listKey: [{<prefix>_id, _name, _introduction, _price, _img}]}. */
    static JsonObject items(Req r, String seedKey, String prefix, String listKey) {
        JsonObject shop = Backend.shop(r.need("shop_id"));
        String lang = r.get("language");
        JsonArray list = new JsonArray();
        for (JsonElement e : shop.getAsJsonArray(seedKey)) {
            JsonObject p = e.getAsJsonObject(), o = new JsonObject();
            o.add(prefix + "_id", p.get(prefix + "_id"));
            o.addProperty(prefix + "_name", text(p.get(prefix + "_name"), lang));
            o.addProperty(prefix + "_introduction", text(p.get(prefix + "_introduction"), lang));
            o.add(prefix + "_price", p.get(prefix + "_price"));
            o.add(prefix + "_img", p.get(prefix + "_img"));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add(listKey, list);
        return data;
    }

    /** The shop's first-level menu types that it has dishes for; take-out leaves the buffets out and names the keys otherwise. */
    static JsonArray types(JsonObject shop, String lang, boolean takeOut) {
        JsonArray data = new JsonArray();
        for (JsonElement e : shop.getAsJsonArray("menu_types")) {
            JsonObject t = e.getAsJsonObject(), c = new JsonObject();
            int type = t.get("type").getAsInt();
            if (type == 1 && shop.getAsJsonArray("combos").size() == 0
                    || type == 2 && (takeOut || shop.getAsJsonArray("buffets").size() == 0)) continue;
            c.addProperty("type", String.valueOf(type));
            c.addProperty("name", text(t.get("name"), lang));
            JsonArray sons = new JsonArray();
            if (type == 0) {
                for (JsonElement k : shop.getAsJsonArray("categories")) {
                    JsonObject s = new JsonObject();
                    s.add(takeOut ? "category1_id" : "id", k.getAsJsonObject().get("id"));
                    s.addProperty(takeOut ? "category1_name" : "name", text(k.getAsJsonObject().get("name"), lang));
                    sons.add(s);
                }
            }
            c.add("sons", sons);
            data.add(c);
        }
        return data;
    }

    /** The item_id of a request, if it names a single dish of a seed shop. */
    static String dishId(Req r) {
        String id = r.need("item_id");
        Backend.dish(id);
        return id;
    }

    /** The fields every dish reply has (no price): texts in the language, and its taste note groups. */
    static JsonObject dish(JsonObject shop, JsonObject d, String lang) {
        JsonObject o = new JsonObject();
        o.add("dish_id", d.get("dish_id"));
        o.addProperty("dish_name", text(d.get("dish_name"), lang));
        o.addProperty("dish_introduction", text(d.get("dish_introduction"), lang));
        o.add("dish_img", d.get("dish_img"));
        o.addProperty("avoid_taste", text(d.get("avoid_taste"), lang));
        JsonArray tastes = new JsonArray();
        for (JsonElement t : d.getAsJsonArray("tastes")) {
            for (JsonElement g : shop.getAsJsonArray("note_groups")) {
                JsonObject group = g.getAsJsonObject();
                if (!t.getAsString().equals(group.get("cate1_id").getAsString())) continue;
                JsonObject n = new JsonObject();
                n.add("cate1_id", group.get("cate1_id"));
                n.addProperty("cate1_name", text(group.get("cate1_name"), lang));
                n.add("type", group.get("type"));
                JsonArray sons = new JsonArray();
                for (JsonElement s : group.getAsJsonArray("sons")) {
                    JsonObject item = new JsonObject();
                    item.add("id", s.getAsJsonObject().get("id"));
                    item.addProperty("name", text(s.getAsJsonObject().get("name"), lang));
                    sons.add(item);
                }
                n.add("sons", sons);
                tastes.add(n);
            }
        }
        o.add("taste_list", tastes);
        return o;
    }
}
