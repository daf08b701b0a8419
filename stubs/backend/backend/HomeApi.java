/*
 * Part of the backend stand-in: the endpoints the start screens call (splash ad, home tabs and
 * pages, version, search words, discover picture, cart count, my centre, user info).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorbedex.guaguagou.constant.RequestConfig;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

class HomeApi {

    static void register(BackendServer s) {
        Store st = s.store;
        s.route(RequestConfig.SPLASHAD, req -> st.seed.get("splashAd"));
        s.route(RequestConfig.HOMETYPE, req -> toArray(filter(st.array("productTypes"), o -> "1".equals(str(o, "IsRecommend")))));
        s.route(RequestConfig.APPVERSION, req -> st.seed.get("version"));
        s.route(RequestConfig.NEWHOME, req -> newHome(st, req));
        s.route(RequestConfig.PRODUCTTYPE2, req -> typePage(st, req));
        s.route(RequestConfig.SEARCHLOGLIST, req -> {
            JsonObject user = req.userOrNull();
            String id = user == null ? "0" : str(user, "CustomerID");
            return page(filter(st.array("searchLogs"), o -> "0".equals(str(o, "_customerid")) || id.equals(str(o, "_customerid"))),
                    req.intv("PageIndex", 1), req.intv("PageSize", 10));
        });
        s.route("Shop/LikeProductList", req -> {
            List<JsonObject> list = filter(st.array("products"), o -> o.get("IsDeleted").getAsInt() == 0);
            list.sort(Comparator.comparingInt((JsonObject o) -> o.get("SaleCount").getAsInt()).reversed());
            return page(list, req.intv("PageIndex", 1), req.intv("PageSize", 10));
        });
        s.route(RequestConfig.LASTPIC, req -> {
            JsonArray posts = st.array("posts");
            for (int i = posts.size() - 1; i >= 0; i--) {
                JsonArray pics = posts.get(i).getAsJsonObject().getAsJsonArray("CustomerPicList");
                if (pics != null && pics.size() > 0) {
                    return pics.get(0).getAsJsonObject().get("PicPath");
                }
            }
            return "";
        });
        s.route(RequestConfig.CARTCOUNT, req -> {
            String id = req.userId();
            return String.valueOf(filter(st.array("carts"), o -> id.equals(str(o, "CustomerID"))).size());
        });
        s.route(RequestConfig.QUERYUSERINFO, req -> userInfo(req.user()));
        s.route(RequestConfig.MYCENTER, req -> {
            String id = req.userId();
            List<JsonObject> orders = filter(st.array("orders"), o -> id.equals(str(o, "CustomerID")));
            JsonObject center = new JsonObject();
            center.addProperty("PayCount", count(orders, o -> num(o, "OrderStatus") == 0 && num(o, "PayStatus") == 0));
            center.addProperty("SendCount", count(orders, o -> num(o, "OrderStatus") == 0 && num(o, "PayStatus") > 0));
            center.addProperty("GetCount", count(orders, o -> num(o, "OrderStatus") == 1));
            center.addProperty("FinishCount", count(orders, o -> num(o, "OrderStatus") == 2));
            center.addProperty("CancelCount", count(orders, o -> num(o, "ReturnStatus") > 0));
            JsonArray products = new JsonArray();
            filter(st.array("products"), o -> num(o, "IsRecommend") == 1).forEach(products::add);
            center.add("ProductList", products);
            return center;
        });
    }

    /** What the profile rows check (InfoList): the name shown and the user's field. */
    private static final String[][] INFO_ITEMS = {{"头像", "HeadPic"}, {"昵称", "NickName"}, {"性别", "Sex"},
            {"生日", "Birthday"}, {"地区", "City"}, {"兴趣爱好", "Interest"}};

    /** A user as the app reads it: no passwords, and which profile rows are filled in. */
    static JsonObject userInfo(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("Password");
        info.remove("PayPassword");
        JsonArray items = new JsonArray();
        int complete = 1;
        for (String[] item : INFO_ITEMS) {
            JsonObject check = new JsonObject();
            check.addProperty("Name", item[0]);
            check.addProperty("IsComplete", str(user, item[1]).isEmpty() ? 0 : 1);
            complete = Math.min(complete, check.get("IsComplete").getAsInt());
            items.add(check);
        }
        info.add("InfoList", items);
        info.addProperty("IsComplete", complete);
        return info;
    }

    /** The today page: the seeded layout plus lists computed from the catalogue and the user. */
    private static JsonObject newHome(Store st, Request req) {
        JsonObject home = st.seed.getAsJsonObject("home").deepCopy();
        List<JsonObject> products = filter(st.array("products"), o -> num(o, "IsDeleted") == 0);
        home.add("RmdProductList", page(filter(products, o -> num(o, "IsRecommend") == 1 || num(o, "IsHot") == 1),
                req.intv("PageIndex", 1), req.intv("PageSize", 10)));
        home.add("KillProductList", toArray(filter(products, o -> num(o, "SecStatus") == 1)));
        int city = req.intv("CityID", 0);
        home.add("CityProductList", toArray(filter(products, o -> city != 0 && num(o, "CityID") == city)));
        JsonObject user = req.userOrNull();
        String id = user == null ? "" : str(user, "CustomerID");
        home.add("CouponList", toArray(filter(st.array("coupons"), o -> user != null && !taken(st, id, str(o, "CouponID")))));
        home.addProperty("RedCount", String.valueOf(user == null ? 0
                : filter(st.array("redPackets"), o -> id.equals(str(o, "CustomerID")) && num(o, "Status") == 0).size()));
        return home;
    }

    /** One product type's page: its banner, its recommended products and its products (sub-types' too). */
    private static JsonObject typePage(Store st, Request req) {
        String typeId = req.str("Id");
        JsonObject type = st.find("productTypes", "TypeID", typeId);
        if (type == null) {
            throw BackendServer.fail("分类不存在");
        }
        JsonObject page = new JsonObject();
        JsonObject banner = new JsonObject();
        banner.addProperty("AdPicID", "type" + typeId);
        banner.addProperty("PicPath", str(type, "PicPath"));
        banner.addProperty("PicType", 2);
        banner.addProperty("ToID", typeId);
        banner.addProperty("Title", str(type, "TypeName"));
        JsonArray banners = new JsonArray();
        banners.add(banner);
        page.add("ProductTypePic", banners);
        List<JsonObject> products = filter(st.array("products"), o -> ShopApi.inType(st, o, typeId) && num(o, "IsDeleted") == 0);
        JsonArray recommended = new JsonArray();
        for (JsonObject o : filter(products, o -> num(o, "IsRecommend") == 1)) {
            JsonObject rem = new JsonObject();
            rem.addProperty("TypeRemProductID", str(o, "ProductID"));
            rem.addProperty("ProductID", str(o, "ProductID"));
            rem.addProperty("PicPath", str(o, "HeadPic"));
            recommended.add(rem);
        }
        page.add("TypeRemProduct", recommended);
        page.add("Product", page(products, req.intv("PageIndex", 1), req.intv("PageSize", 10)));
        return page;
    }

    private static boolean taken(Store st, String customerId, String couponId) {
        for (JsonElement e : st.array("myCoupons")) {
            JsonObject o = e.getAsJsonObject();
            if (customerId.equals(str(o, "CustomerID")) && couponId.equals(str(o, "CouponID"))) {
                return true;
            }
        }
        return false;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static double num(JsonObject o, String key) {
        try {
            return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<JsonObject> filter(JsonArray array, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            if (keep.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>(list);
        out.removeIf(keep.negate());
        return out;
    }

    static int count(List<JsonObject> list, Predicate<JsonObject> keep) {
        return (int) list.stream().filter(keep).count();
    }

    static JsonArray toArray(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** Page pageIndex (from 1) of pageSize items. */
    static JsonArray page(List<JsonObject> list, int pageIndex, int pageSize) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (pageIndex - 1) * pageSize); i < Math.min(list.size(), pageIndex * pageSize); i++) {
            out.add(list.get(i));
        }
        return out;
    }
}
