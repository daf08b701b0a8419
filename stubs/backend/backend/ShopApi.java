/*
 * Part of the backend stand-in: the shop endpoints (categories, product list and search, product
 * detail and reviews, sign-in, cart, order preview, collections and footprints, coupon products,
 * seckill slots).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedex.guaguagou.constant.RequestConfig;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static backend.HomeApi.filter;
import static backend.HomeApi.num;
import static backend.HomeApi.page;
import static backend.HomeApi.str;
import static backend.HomeApi.toArray;

class ShopApi {
    private static final String[] SEC_STATUS = {"", "即将开抢", "秒杀中", "已结束"};

    static void register(BackendServer s) {
        Store st = s.store;
        s.route(RequestConfig.QUERYSHOPCART, req -> {
            String id = req.userId();
            JsonArray rows = new JsonArray();
            for (JsonObject cart : filter(st.array("carts"), o -> id.equals(str(o, "CustomerID")))) {
                rows.add(cartRow(st, cart));
            }
            return rows;
        });
        s.route("Shop/ProductType", req -> toArray(childTypes(st, "0")));
        s.route("Shop/ProductTypeChild", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject type : childTypes(st, req.str("TypeID"))) {
                JsonObject row = type.deepCopy();
                row.add("ProductTypeChild", toArray(childTypes(st, str(type, "TypeID"))));
                out.add(row);
            }
            return out;
        });
        s.route("shop/TypePic", req -> st.array("typePics"));
        s.route("Shop/Product", req -> productList(st, req));
        s.route(RequestConfig.PRODUCTITEM, req -> {
            String item = req.str("CustomerItemID");
            String keyword = req.str("Keyword");
            List<JsonObject> list = filter(st.array("products"), o -> num(o, "IsDeleted") == 0 && matches(o, keyword)
                    && !filter(st.array("itemProducts"), i -> item.equals(str(i, "CustomerItemID")) && str(i, "ProductID").equals(str(o, "ProductID"))).isEmpty());
            JsonArray out = new JsonArray();
            for (JsonElement e : page(list, req.intv("PageIndex", 1), req.intv("PageSize", 10))) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.addProperty("SkuName", str(skus(st, str(row, "ProductID")).get(0), "SkuName"));
                out.add(row);
            }
            return out;
        });
        s.route(RequestConfig.PRODUCTDETAIL, req -> detail(s, req));
        s.route(RequestConfig.PRODUCTDETAILCOMMENT, req -> page(comments(st, req.str("ProductID")), req.intv("PageIndex", 1), req.intv("PageSize", 10)));
        s.route(RequestConfig.SIGNIN, req -> {
            JsonObject user = req.user();
            String id = str(user, "CustomerID");
            String today = LocalDate.now().toString();
            if (!filter(st.array("signs"), o -> id.equals(str(o, "CustomerID")) && today.equals(str(o, "Date"))).isEmpty()) {
                throw BackendServer.fail("今天已经签到过了");
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("CustomerID", id);
            sign.addProperty("Date", today);
            st.array("signs").add(sign);
            // a sign-in earns 5 points
            user.addProperty("Score", String.valueOf((int) num(user, "Score") + 5));
            return null;
        });
        s.route(RequestConfig.ADDTOSHOPCART, req -> {
            String id = req.userId();
            JsonObject sku = sku(st, req.need("SkuID", "请选择商品规格"));
            int count = req.intv("Count", 1);
            JsonObject cart = null;
            for (JsonObject o : filter(st.array("carts"), o -> id.equals(str(o, "CustomerID")) && str(sku, "SkuID").equals(str(o, "SkuID")))) {
                cart = o;
            }
            int total = count + (cart == null ? 0 : (int) num(cart, "Count"));
            if (total > num(sku, "Qty")) {
                throw BackendServer.fail("库存不足");
            }
            if (cart == null) {
                cart = new JsonObject();
                cart.addProperty("CartID", st.newId());
                cart.addProperty("CustomerID", id);
                cart.addProperty("ProductID", str(sku, "ProductID"));
                cart.addProperty("SkuID", str(sku, "SkuID"));
                cart.addProperty("CreateDate", now());
                st.array("carts").add(cart);
            }
            cart.addProperty("Count", total);
            return null;
        });
        s.route(RequestConfig.EDITSHOPCART, req -> {
            JsonObject cart = myCart(st, req.userId(), req.str("CartID"));
            int count = req.intv("Count", 0);
            if (count < 1) {
                throw BackendServer.fail("数量不能少于1");
            }
            if (count > num(sku(st, str(cart, "SkuID")), "Qty")) {
                throw BackendServer.fail("库存不足");
            }
            cart.addProperty("Count", count);
            return null;
        });
        s.route(RequestConfig.DELETESHOPCART, req -> {
            String id = req.userId();
            Set<String> ids = new HashSet<>();
            for (JsonElement e : new JsonParser().parse(req.need("CartIDs", "请选择要删除的商品")).getAsJsonArray()) {
                ids.add(str(e.getAsJsonObject(), "cartid"));
            }
            JsonArray carts = st.array("carts");
            for (int i = carts.size() - 1; i >= 0; i--) {
                JsonObject o = carts.get(i).getAsJsonObject();
                if (id.equals(str(o, "CustomerID")) && ids.contains(str(o, "CartID"))) {
                    carts.remove(i);
                }
            }
            return null;
        });
        s.route(RequestConfig.CARTTOORDER, req -> orderPreview(st, req.user(),
                new JsonParser().parse(req.need("SkuIDs", "请选择要购买的商品")).getAsJsonArray()));
        s.route(RequestConfig.PRODUCTTOORDER, req -> {
            JsonObject user = req.user();
            JsonArray items = new JsonArray();
            items.add(new JsonParser().parse(req.need("SkuIDs", "请选择商品规格")));
            return orderPreview(st, user, items);
        });
        s.route(RequestConfig.COLLECT, req -> {
            String id = req.userId();
            JsonObject product = product(st, req.str("ProductID"));
            remove(st.array("collects"), id, str(product, "ProductID"));
            if (req.intv("CollectType", 1) == 1) {
                st.array("collects").add(visit(st, id, product));
            }
            return null;
        });
        s.route(RequestConfig.COLLECTLIST, req -> hisList(st, "collects", req));
        s.route(RequestConfig.FOOTPRINT, req -> hisList(st, "footprints", req));
        s.route(RequestConfig.COUPONPRODUCT, req -> {
            JsonObject coupon = st.find("coupons", "CouponID", req.str("CouponID"));
            if (coupon == null) {
                throw BackendServer.fail("优惠券不存在");
            }
            String keyword = req.str("Keyword");
            List<JsonObject> list = filter(st.array("products"), o -> num(o, "IsDeleted") == 0 && matches(o, keyword) && covers(coupon, o));
            JsonArray out = new JsonArray();
            for (JsonElement e : page(list, req.intv("PageIndex", 1), req.intv("PageSize", 10))) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.add("CouponNames", toArray(filter(st.array("coupons"), c -> covers(c, row))));
                out.add(row);
            }
            return out;
        });
        s.route(RequestConfig.SECKILL, req -> {
            JsonArray out = new JsonArray();
            LocalDate today = LocalDate.now();
            for (JsonElement e : st.array("seckills")) {
                JsonObject slot = e.getAsJsonObject();
                int status = secStatus(slot);
                JsonObject row = new JsonObject();
                row.addProperty("SecName", str(slot, "SecName"));
                row.addProperty("StartDate", str(slot, "StartTime"));
                row.addProperty("EndDate", str(slot, "EndTime"));
                row.addProperty("Month", String.valueOf(today.getMonthValue()));
                row.addProperty("Day", String.valueOf(today.getDayOfMonth()));
                row.addProperty("SecStatus", status);
                row.addProperty("SecStatusValue", SEC_STATUS[status]);
                JsonArray products = new JsonArray();
                for (JsonObject p : filter(st.array("products"), o -> num(o, "SecStatus") == 1 && str(slot, "SeckillID").equals(str(o, "Section")))) {
                    JsonObject item = p.deepCopy();
                    item.addProperty("SecStatusValue", SEC_STATUS[status]);
                    products.add(item);
                }
                row.add("Product", products);
                out.add(row);
            }
            return out;
        });
    }

    /** A cart line as the app shows it: the stored line joined with its product and SKU. */
    static JsonObject cartRow(Store st, JsonObject cart) {
        JsonObject row = cart.deepCopy();
        JsonObject product = st.find("products", "ProductID", str(cart, "ProductID"));
        if (product != null) {
            row.addProperty("ProductName", str(product, "ProductName"));
            row.addProperty("ProductPic", str(product, "HeadPic"));
            if (!row.has("Price")) {
                row.add("Price", product.get("Price"));
            }
            row.addProperty("UseScore", str(product, "UseScore"));
        }
        JsonObject sku = st.find("skus", "SkuID", str(cart, "SkuID"));
        if (sku != null) {
            row.addProperty("SkuName", str(sku, "SkuName"));
            row.addProperty("Price", price(st, sku));
        }
        return row;
    }

    /**
     * The product list: by type (a type holds the products of its sub-types; "0" is every type,
     * "-2" the recommended ones), group, keyword and city, sorted by price (OrderBy 1 up, 2 down)
     * or sales (4). A keyword is kept in the logged-in user's search history.
     */
    private static JsonArray productList(Store st, Request req) {
        String type = req.str("TypeID", "0");
        String group = req.str("GroupID", "0");
        String keyword = req.str("Keyword");
        int city = req.intv("CityID", 0);
        List<JsonObject> list = filter(st.array("products"), o -> num(o, "IsDeleted") == 0
                && (type.equals("0") || (type.equals("-2") ? num(o, "IsRecommend") == 1 : inType(st, o, type)))
                && (group.equals("0") || group.equals(str(o, "GroupID")))
                && (city == 0 || num(o, "CityID") == city)
                && matches(o, keyword));
        int orderBy = req.intv("OrderBy", 4);
        if (orderBy == 1 || orderBy == 2) {
            list.sort(Comparator.comparingDouble((JsonObject o) -> num(o, "Price")));
        } else if (orderBy == 4) {
            list.sort(Comparator.comparingDouble((JsonObject o) -> -num(o, "SaleCount")));
        }
        if (orderBy == 2) {
            Collections.reverse(list);
        }
        JsonObject user = req.userOrNull();
        if (!keyword.isEmpty() && user != null) {
            String id = str(user, "CustomerID");
            JsonArray logs = st.array("searchLogs");
            for (int i = logs.size() - 1; i >= 0; i--) {
                JsonObject o = logs.get(i).getAsJsonObject();
                if (id.equals(str(o, "_customerid")) && keyword.equals(str(o, "SearchName"))) {
                    logs.remove(i);
                }
            }
            JsonObject log = new JsonObject();
            log.addProperty("SearchLogID", Integer.parseInt(st.newId()));
            log.addProperty("SearchName", keyword);
            log.addProperty("_customerid", Integer.parseInt(id));
            JsonArray newest = new JsonArray();
            newest.add(log);
            newest.addAll(logs);
            st.seed.add("searchLogs", newest);
        }
        return page(list, req.intv("PageIndex", 1), req.intv("PageSize", 10));
    }

    /** The product detail; a logged-in viewer gets a footprint. */
    private static JsonObject detail(BackendServer s, Request req) {
        Store st = s.store;
        JsonObject product = product(st, req.str("ProductID"));
        String productId = str(product, "ProductID");
        JsonObject user = req.userOrNull();
        String userId = user == null ? "" : str(user, "CustomerID");
        JsonObject d = product.deepCopy();
        List<JsonObject> skus = skus(st, productId);
        JsonArray skuList = new JsonArray();
        double min = Double.MAX_VALUE;
        for (JsonObject sku : skus) {
            JsonObject row = sku.deepCopy();
            row.addProperty("Price", price(st, sku));
            row.addProperty("ProductName", str(product, "ProductName"));
            row.addProperty("PicPath", str(product, "HeadPic"));
            JsonArray specs = new JsonArray();
            for (JsonElement spec : sku.getAsJsonArray("Specs")) {
                JsonObject id = new JsonObject();
                id.add("SpecificationID", spec);
                specs.add(id);
            }
            row.add("SpecListJsonValue", specs);
            skuList.add(row);
            min = Math.min(min, price(st, sku));
        }
        d.add("SkuList", skuList);
        d.add("ProToSpec", toArray(filter(st.array("specs"), o -> productId.equals(str(o, "ProductID")))));
        JsonObject pic = new JsonObject();
        pic.addProperty("ProPicID", productId);
        pic.addProperty("ProductID", productId);
        pic.addProperty("PicPath", str(product, "HeadPic"));
        JsonArray pics = new JsonArray();
        pics.add(pic);
        d.add("ProPicList", pics);
        List<JsonObject> comments = comments(st, productId);
        d.add("Evaluate", page(comments, 1, 1));
        d.addProperty("EvaluateCount", comments.size());
        d.addProperty("PriceValue", String.format("%.2f", min));
        d.addProperty("VipPriceValue", String.format("%.2f", min * 0.9));
        d.addProperty("Fanxian", String.format("%.2f", num(product, "ProPrice")));
        d.addProperty("Equity", "购买可得" + (int) num(product, "Score") + "积分");
        d.addProperty("Info", str(product, "ViceName"));
        d.addProperty("InfoUrl", s.host() + "Page/vip");
        d.addProperty("IsVip", user != null && num(user, "Dealer") == 1 ? 1 : 0);
        d.addProperty("IsCollect", user != null && !filter(st.array("collects"), o -> userId.equals(str(o, "CustomerID")) && productId.equals(str(o, "ProductID"))).isEmpty() ? 1 : 0);
        d.addProperty("BusinessID", 0);
        JsonObject slot = slot(st, product);
        int status = slot == null ? 3 : secStatus(slot);
        d.addProperty("IsSec", status == 2 ? 1 : status == 1 ? 2 : 0);
        if (slot != null) {
            d.addProperty("StartDate", LocalDate.now() + " " + str(slot, "StartTime"));
            d.addProperty("EndDate", LocalDate.now() + " " + str(slot, "EndTime"));
        }
        if (user != null) {
            remove(st.array("footprints"), userId, productId);
            st.array("footprints").add(visit(st, userId, product));
        }
        return d;
    }

    /**
     * What OrderConfirmActivity shows for the chosen SKUs ([{"skuid","count"}]): the lines, the
     * goods amount (no freight), the user's default address (the "addresses" list of the order
     * part: CustomerID, IsDefault "1"), points, balance and coupons.
     */
    private static JsonObject orderPreview(Store st, JsonObject user, JsonArray items) {
        String userId = str(user, "CustomerID");
        JsonArray lines = new JsonArray();
        double amount = 0;
        int useScore = 0;
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject sku = st.find("skus", "SkuID", str(item, "skuid"));
            if (sku == null) {
                throw BackendServer.fail("请选择商品规格");
            }
            int count = (int) num(item, "count");
            if (count < 1 || count > num(sku, "Qty")) {
                throw BackendServer.fail("库存不足");
            }
            JsonObject product = product(st, str(sku, "ProductID"));
            JsonObject line = new JsonObject();
            line.addProperty("SkuID", str(sku, "SkuID"));
            line.addProperty("SkuName", str(sku, "SkuName"));
            line.addProperty("ProductID", str(product, "ProductID"));
            line.addProperty("ProductName", str(product, "ProductName"));
            line.addProperty("PicPath", str(product, "HeadPic"));
            line.addProperty("Price", price(st, sku));
            line.addProperty("VipPrice", num(sku, "VipPrice"));
            line.addProperty("Qty", num(sku, "Qty"));
            line.addProperty("Count", count);
            lines.add(line);
            amount += price(st, sku) * count;
            useScore += (int) num(product, "UseScore") * count;
        }
        JsonObject order = new JsonObject();
        order.addProperty("IsBusiness", 1);
        order.addProperty("ProductBusiness", 0);
        order.add("SkuList", lines);
        // the default address and its freight (-1: no delivery there), which the amount includes
        JsonObject address = OrderApi.defaultAddress(st, userId);
        double freight = address == null ? 0 : OrderApi.freight(st, address, amount);
        order.add("Address", address);
        order.addProperty("OrderAmount", Math.round((amount + Math.max(freight, 0)) * 100) / 100.0);
        order.addProperty("Score", (int) num(user, "Score"));
        order.addProperty("UseScore", useScore);
        order.addProperty("ParentCode", "");
        order.addProperty("ExpressPrice", freight);
        order.addProperty("CusAmount", num(user, "Amount"));
        order.addProperty("Lst", 0);
        order.addProperty("ScoreRaito", 0.01);
        JsonArray coupons = new JsonArray();
        for (JsonObject mine : filter(st.array("myCoupons"), o -> userId.equals(str(o, "CustomerID")) && num(o, "IsUsed") == 0)) {
            JsonObject coupon = st.find("coupons", "CouponID", str(mine, "CouponID"));
            if (coupon != null) {
                JsonObject row = mine.deepCopy();
                // CanUse 0: the goods reach the coupon's threshold (CouponActivity's pick mode)
                row.addProperty("CanUse", amount >= num(coupon, "NeedAmount") ? 0 : 1);
                row.add("CouponModel", coupon);
                coupons.add(row);
            }
        }
        order.add("CustomerCouponList", coupons);
        return order;
    }

    /** The user's collections or footprints, newest first, as HisActivity lists them. */
    private static JsonArray hisList(Store st, String list, Request req) {
        String id = req.userId();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : filter(st.array(list), o -> id.equals(str(o, "CustomerID")))) {
            JsonObject product = product(st, str(o, "ProductID"));
            JsonObject row = o.deepCopy();
            row.addProperty("ProductName", str(product, "ProductName"));
            row.addProperty("SkuName", str(product, "ViceName"));
            row.addProperty("ProductPic", str(product, "HeadPic"));
            row.addProperty("Price", String.format("%.2f", num(product, "Price")));
            row.addProperty("CreateDateValue", str(o, "CreateDate"));
            rows.add(0, row);
        }
        return page(rows, req.intv("PageIndex", 1), req.intv("PageSize", 10));
    }

    private static JsonObject visit(Store st, String customerId, JsonObject product) {
        JsonObject o = new JsonObject();
        o.addProperty("FootprintID", st.newId());
        o.addProperty("CustomerID", customerId);
        o.addProperty("ProductID", str(product, "ProductID"));
        o.addProperty("CreateDate", now());
        return o;
    }

    private static void remove(JsonArray list, String customerId, String productId) {
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject o = list.get(i).getAsJsonObject();
            if (customerId.equals(str(o, "CustomerID")) && productId.equals(str(o, "ProductID"))) {
                list.remove(i);
            }
        }
    }

    private static List<JsonObject> childTypes(Store st, String parentId) {
        List<JsonObject> list = filter(st.array("productTypes"), o -> parentId.equals(str(o, "ParentID")));
        list.sort(Comparator.comparingDouble((JsonObject o) -> num(o, "Sort")));
        return list;
    }

    /** Whether the product's type is typeId or lies under it. */
    static boolean inType(Store st, JsonObject product, String typeId) {
        for (JsonObject type = st.find("productTypes", "TypeID", str(product, "TypeID")); type != null;
             type = st.find("productTypes", "TypeID", str(type, "ParentID"))) {
            if (typeId.equals(str(type, "TypeID"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean matches(JsonObject product, String keyword) {
        return keyword.isEmpty() || str(product, "ProductName").contains(keyword) || str(product, "ViceName").contains(keyword);
    }

    /** Type 2 coupons cover every product, others the products listed in their ProductID. */
    private static boolean covers(JsonObject coupon, JsonObject product) {
        return num(coupon, "CouponType") == 2 || Arrays.asList(str(coupon, "ProductID").split(",")).contains(str(product, "ProductID"));
    }

    private static JsonObject product(Store st, String id) {
        JsonObject product = st.find("products", "ProductID", id);
        if (product == null || num(product, "IsDeleted") == 1) {
            throw BackendServer.fail("商品不存在");
        }
        return product;
    }

    private static List<JsonObject> skus(Store st, String productId) {
        return filter(st.array("skus"), o -> productId.equals(str(o, "ProductID")));
    }

    private static JsonObject sku(Store st, String skuId) {
        JsonObject sku = st.find("skus", "SkuID", skuId);
        if (sku == null) {
            throw BackendServer.fail("请选择商品规格");
        }
        return sku;
    }

    private static JsonObject myCart(Store st, String customerId, String cartId) {
        JsonObject cart = st.find("carts", "CartID", cartId);
        if (cart == null || !customerId.equals(str(cart, "CustomerID"))) {
            throw BackendServer.fail("购物车中没有该商品");
        }
        return cart;
    }

    private static List<JsonObject> comments(Store st, String productId) {
        List<JsonObject> list = filter(st.array("comments"), o -> productId.equals(str(o, "ProductID")));
        Collections.reverse(list);
        return list;
    }

    /** A SKU's price now: its product's seckill price while the product's slot runs. */
    static double price(Store st, JsonObject sku) {
        JsonObject product = st.find("products", "ProductID", str(sku, "ProductID"));
        JsonObject slot = product == null ? null : slot(st, product);
        return slot != null && secStatus(slot) == 2 ? num(product, "KillPrice") : num(sku, "Price");
    }

    /** The seckill slot of a product on seckill, or null. */
    private static JsonObject slot(Store st, JsonObject product) {
        return num(product, "SecStatus") == 1 ? st.find("seckills", "SeckillID", str(product, "Section")) : null;
    }

    /** 1 before the slot's start today, 2 while it runs, 3 after its end. */
    private static int secStatus(JsonObject slot) {
        LocalTime now = LocalTime.now();
        return now.isBefore(LocalTime.parse(str(slot, "StartTime"))) ? 1 : now.isBefore(LocalTime.parse(str(slot, "EndTime"))) ? 2 : 3;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }
}
