/*
 * Part of the backend stand-in: the order endpoints (address book, freight, placing and paying an
 * order, my orders, order detail and express tracking, reviews, returns). Orders keep OrderStatus
 * -1 cancelled / 0 not shipped / 1 shipped / 2 finished and PayStatus 0 unpaid / 1 paid; the
 * balance a user pays with ("LST", and the part of an order paid at confirmation) is the user's
 * Amount, guarded by the user's PayPassword (stored as the MD5 the app sends).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedex.guaguagou.constant.RequestConfig;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static backend.HomeApi.filter;
import static backend.HomeApi.num;
import static backend.HomeApi.page;
import static backend.HomeApi.str;
import static backend.HomeApi.toArray;

class OrderApi {

    static void register(BackendServer s) {
        Store st = s.store;
        // address book
        s.route(RequestConfig.ADDRESSLIST, req -> {
            String id = req.userId();
            return toArray(filter(st.array("addresses"), o -> id.equals(str(o, "CustomerID"))));
        });
        s.route(RequestConfig.DEFAULTADDRESS, req -> {
            JsonObject address = address(st, req);
            setDefault(st, address);
            return null;
        });
        s.route(RequestConfig.ADDADDRESS, req -> {
            JsonObject address = new JsonObject();
            address.addProperty("AddressID", st.newId());
            address.addProperty("CustomerID", req.userId());
            address.addProperty("IsDefault", "0");
            fill(st, address, req);
            st.array("addresses").add(address);
            if (req.intv("IsDefault", 0) == 1 || defaultAddress(st, req.userId()) == null) {
                setDefault(st, address);
            }
            return null;
        });
        s.route(RequestConfig.EDITADDRESS, req -> {
            JsonObject address = address(st, req);
            fill(st, address, req);
            if (req.intv("IsDefault", 0) == 1) {
                setDefault(st, address);
            } else {
                address.addProperty("IsDefault", "0");
            }
            return null;
        });
        s.route(RequestConfig.DELETEADDRESS, req -> {
            st.array("addresses").remove(address(st, req));
            return null;
        });
        // freight and placing an order
        s.route(RequestConfig.EXPRESSCALCAMOUNT, req -> {
            JsonObject address = address(st, req);
            return String.format("%.2f", freight(st, address, goods(st, new JsonParser().parse(req.need("skuids", "请选择商品")).getAsJsonArray())));
        });
        s.route(RequestConfig.ADDORDER, req -> addOrder(st, req));
        s.route(RequestConfig.APPPAY, req -> pay(st, req));
        // my orders
        s.route(RequestConfig.ORDERLIST, req -> {
            JsonObject user = req.user();
            String id = str(user, "CustomerID");
            int type = req.intv("OrderType", 0);
            List<JsonObject> list = filter(st.array("orders"), o -> id.equals(str(o, "CustomerID")) && num(o, "OrderStatus") >= 0 && inTab(o, type));
            Collections.reverse(list);
            JsonArray out = new JsonArray();
            page(list, req.intv("PageIndex", 1), req.intv("PageSize", 10)).forEach(o -> out.add(orderOut(o.getAsJsonObject(), user)));
            return out;
        });
        s.route(RequestConfig.ORDERDETAIL, req -> orderOut(order(st, req), req.user()));
        s.route(RequestConfig.CANCELORDER, req -> {
            JsonObject order = order(st, req);
            if (num(order, "OrderStatus") != 0 || num(order, "PayStatus") != 0) {
                throw BackendServer.fail(num(order, "PayStatus") != 0 ? "订单已支付，请申请退款" : "订单不能取消");
            }
            // what the order took at confirmation goes back: balance, points, coupon
            JsonObject user = req.user();
            user.addProperty("Amount", money(num(user, "Amount") + num(order, "OnlineAmount")));
            user.addProperty("Score", String.valueOf((int) (num(user, "Score") + num(order, "Score"))));
            JsonObject taken = st.find("myCoupons", "CustomerCouponID", str(order, "CustomerCouponID"));
            if (taken != null) {
                taken.addProperty("IsUsed", 0);
            }
            order.addProperty("OrderStatus", -1);
            order.addProperty("OrderStatusValue", "已取消");
            return null;
        });
        s.route(RequestConfig.FINISHORDER, req -> {
            JsonObject order = order(st, req);
            if (num(order, "OrderStatus") != 1) {
                throw BackendServer.fail("订单未发货，不能确认收货");
            }
            order.addProperty("OrderStatus", 2);
            order.addProperty("OrderStatusValue", "已完成");
            order.addProperty("FinishDateValue", now());
            return null;
        });
        s.route(RequestConfig.EXPRESS, req -> {
            JsonObject order = order(st, req);
            JsonObject express = new JsonObject();
            if (!str(order, "ExpressCode").isEmpty()) {
                express.addProperty("type", str(order, "ExpressType"));
                express.addProperty("number", str(order, "ExpressCode"));
                express.addProperty("expName", str(order, "ExpressName"));
                express.add("list", order.has("ExpressList") ? reversed(order.getAsJsonArray("ExpressList")) : new JsonArray());
                express.addProperty("issign", num(order, "OrderStatus") == 2 ? 2 : 0);
            }
            return express;
        });
        s.route(RequestConfig.EXPRESSCOMPANY, req -> {
            String keyword = req.str("Keyword");
            return HomeApi.page(filter(st.array("expressCompanies"), o -> str(o, "ExpressName").contains(keyword)),
                    req.intv("PageIndex", 1), req.intv("PageSize", 100));
        });
        // reviews
        s.route(RequestConfig.COMMENT, req -> {
            String id = req.userId();
            JsonArray comments = new JsonParser().parse(req.need("EvaluateJson", "请填写评论内容")).getAsJsonArray();
            for (JsonElement e : comments) {
                JsonObject comment = e.getAsJsonObject();
                JsonObject order = st.find("orders", "OrderID", str(comment, "OrderID"));
                if (order == null || !id.equals(str(order, "CustomerID")) || num(order, "OrderStatus") != 2) {
                    throw BackendServer.fail("订单完成后才能评价");
                }
                if (str(comment, "Content").trim().isEmpty()) {
                    throw BackendServer.fail("亲,您还没有填写评论内容哟！");
                }
                for (JsonObject line : lines(order)) {
                    if (str(line, "SkuID").equals(str(comment, "SkuID"))) {
                        line.addProperty("Star", str(comment, "Star"));
                        line.addProperty("Content", str(comment, "Content"));
                        line.addProperty("IsEvaluate", 0);
                    }
                }
                long left = lines(order).stream().filter(l -> num(l, "IsEvaluate") != 0).count();
                order.addProperty("IsEvaluate", left == 0 ? 0 : left == lines(order).size() ? 1 : 2);
            }
            return comments.size() > 0 ? comments.get(0) : null;
        });
        // returns
        s.route(RequestConfig.REASONLIST, req -> st.array("returnReasons"));
        s.route(RequestConfig.RETURNORDERSAVE, req -> returnOrder(st, req));
        s.route(RequestConfig.RETURNORDERLIST, req -> {
            String id = req.userId();
            String orderId = req.str("OrderID");
            return toArray(filter(st.array("returnOrders"), o -> id.equals(str(returnHead(o), "CustomerID"))
                    && orderId.equals(str(returnHead(o), "OrderID"))));
        });
        s.route(RequestConfig.RETURNEXPRESS, req -> {
            String id = req.userId();
            JsonObject head = null;
            for (JsonObject o : filter(st.array("returnOrders"), o -> str(returnHead(o), "ReturnID").equals(req.str("ReturnOrderID")))) {
                head = returnHead(o);
            }
            if (head == null || !id.equals(str(head, "CustomerID"))) {
                throw BackendServer.fail("退货单不存在");
            }
            if (num(head, "ReturnMethod") != 3 || num(head, "ReturnStatus") != 1) {
                throw BackendServer.fail("商家同意退货后才能寄回");
            }
            head.addProperty("ExpressName", req.need("ExpressName", "请先选择快递公司"));
            head.addProperty("ExpressCode", req.need("ExpressCode", "请输入快递单号"));
            head.addProperty("ExpressType", req.str("ExpressType"));
            return null;
        });
    }

    /** The user's default address, or null: what the order confirmation starts with. */
    static JsonObject defaultAddress(Store st, String customerId) {
        List<JsonObject> list = filter(st.array("addresses"), o -> customerId.equals(str(o, "CustomerID")) && "1".equals(str(o, "IsDefault")));
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The freight of goods worth `goods` to an address: the province's amount (the seeded default
     * elsewhere), nothing from FreeOver up, -1 where there is no delivery.
     */
    static double freight(Store st, JsonObject address, double goods) {
        JsonObject rule = st.seed.getAsJsonObject("freight");
        JsonObject provinces = rule.getAsJsonObject("Provinces");
        double amount = provinces.has(str(address, "Province")) ? provinces.get(str(address, "Province")).getAsDouble() : num(rule, "Amount");
        return amount < 0 ? -1 : goods >= num(rule, "FreeOver") ? 0 : amount;
    }

    /** A SKU by id, from the "skus" list or a product's SkuList, with its product's name and picture. */
    static JsonObject sku(Store st, String skuId) {
        JsonObject sku = st.find("skus", "SkuID", skuId);
        for (int i = 0; sku == null && i < st.array("products").size(); i++) {
            JsonArray skus = st.array("products").get(i).getAsJsonObject().getAsJsonArray("SkuList");
            for (int j = 0; skus != null && j < skus.size(); j++) {
                if (skuId.equals(str(skus.get(j).getAsJsonObject(), "SkuID"))) {
                    sku = skus.get(j).getAsJsonObject();
                }
            }
        }
        if (sku == null) {
            throw BackendServer.fail("商品不存在");
        }
        JsonObject out = sku.deepCopy();
        JsonObject product = st.find("products", "ProductID", str(sku, "ProductID"));
        out.addProperty("ProductName", product == null ? "" : str(product, "ProductName"));
        out.addProperty("ProductPic", str(sku, "PicPath").isEmpty() && product != null ? str(product, "HeadPic") : str(sku, "PicPath"));
        return out;
    }

    /** The price of [{skuid, count}]. */
    private static double goods(Store st, JsonArray skus) {
        double goods = 0;
        for (JsonElement e : skus) {
            goods += num(sku(st, str(e.getAsJsonObject(), "skuid")), "Price") * num(e.getAsJsonObject(), "count");
        }
        return goods;
    }

    /**
     * Places an order: goods plus freight is the order amount; the coupon, the points and the
     * balance used (with the pay password) come off it, and the rest is left to pay.
     */
    private static JsonObject addOrder(Store st, Request req) {
        JsonObject user = req.user();
        String id = str(user, "CustomerID");
        JsonObject address = address(st, req);
        JsonArray skus = new JsonParser().parse(req.need("SkuIDs", "请选择商品")).getAsJsonArray();
        double goods = goods(st, skus);
        double freight = freight(st, address, goods);
        if (freight < 0) {
            throw BackendServer.fail("当前地区不可派送");
        }
        double coupon = 0;
        JsonObject taken = null;
        if (req.intv("CustomerCouponID", 0) != 0) {
            taken = st.find("myCoupons", "CustomerCouponID", req.str("CustomerCouponID"));
            JsonObject c = taken == null ? null : st.find("coupons", "CouponID", str(taken, "CouponID"));
            if (c == null || !id.equals(str(taken, "CustomerID")) || num(taken, "IsUsed") != 0 || goods < num(c, "NeedAmount")) {
                throw BackendServer.fail("优惠券不可用");
            }
            coupon = num(c, "Amount");
        }
        int score = req.intv("Score", 0);
        if (score > num(user, "Score")) {
            throw BackendServer.fail("积分不足");
        }
        double scoreAmount = score * num(st.seed, "scoreRatio");
        double online = req.num("OnlineAmount", 0);
        if (online > 0 && !req.str("PayPass").equalsIgnoreCase(str(user, "PayPassword"))) {
            throw BackendServer.fail(str(user, "PayPassword").isEmpty() ? "请先设置支付密码" : "支付密码错误");
        }
        if (online > num(user, "Amount")) {
            throw BackendServer.fail("余额不足");
        }
        double amount = goods + freight;
        double pay = Math.round((amount - coupon - scoreAmount - online) * 100) / 100.0;
        if (pay < 0) {
            throw BackendServer.fail("抵扣金额大于订单金额");
        }
        JsonObject order = new JsonObject();
        String orderId = st.newId();
        order.addProperty("OrderID", orderId);
        order.addProperty("CustomerID", id);
        order.addProperty("OrderNO", "GG" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + orderId);
        order.addProperty("OrderAmount", money(amount));
        order.addProperty("PayAmount", pay);
        order.addProperty("ExpressAmount", freight);
        order.addProperty("CouponAmount", coupon);
        order.addProperty("CustomerCouponID", req.str("CustomerCouponID"));
        order.addProperty("ScoreAmount", money(scoreAmount));
        order.addProperty("Score", score);
        order.addProperty("OnlineAmount", money(online));
        order.addProperty("Remark", req.str("Remark"));
        order.addProperty("RecommendCode", req.str("RecommendCode"));
        order.addProperty("Contact", str(address, "Contact"));
        order.addProperty("Mobile", str(address, "Mobile"));
        for (String part : new String[]{"Province", "City", "Area"}) {
            order.addProperty(part, str(address, part));
            order.addProperty(part + "Value", str(address, part + "Name"));
        }
        order.addProperty("Address", str(address, "AdrDetail"));
        order.addProperty("CreateDateValue", now());
        order.addProperty("OrderStatus", 0);
        order.addProperty("PayStatus", pay == 0 ? 1 : 0);
        order.addProperty("OrderStatusValue", pay == 0 ? "待发货" : "待付款");
        order.addProperty("PayMethodValue", pay == 0 ? "余额支付" : "");
        order.addProperty("ExpressName", "");
        order.addProperty("ExpressCode", "");
        order.addProperty("ExpressDateValue", "");
        order.addProperty("FinishDateValue", "");
        order.addProperty("ReturnStatus", 0);
        order.addProperty("IsEvaluate", 1);
        JsonArray lines = new JsonArray();
        int qty = 0;
        for (JsonElement e : skus) {
            JsonObject sku = sku(st, str(e.getAsJsonObject(), "skuid"));
            int count = (int) num(e.getAsJsonObject(), "count");
            JsonObject line = new JsonObject();
            line.addProperty("DetailID", st.newId());
            line.addProperty("OrderID", orderId);
            for (String key : new String[]{"ProductID", "ProductName", "ProductPic", "SkuID", "SkuName"}) {
                line.addProperty(key, str(sku, key));
            }
            line.addProperty("Qty", String.valueOf(count));
            line.add("Price", sku.get("Price"));
            line.add("DisPrice", sku.get("Price"));
            line.addProperty("ReturnQty", "0");
            line.addProperty("ReturnValue", "");
            line.addProperty("IsEvaluate", 1);
            lines.add(line);
            qty += count;
            // what is ordered leaves the cart
            filter(st.array("carts"), o -> id.equals(str(o, "CustomerID")) && str(sku, "SkuID").equals(str(o, "SkuID"))).forEach(st.array("carts")::remove);
        }
        order.addProperty("Qty", String.valueOf(qty));
        order.add("DetailList", lines);
        st.array("orders").add(order);
        if (taken != null) {
            taken.addProperty("IsUsed", 1);
        }
        user.addProperty("Score", String.valueOf((int) num(user, "Score") - score));
        user.addProperty("Amount", money(num(user, "Amount") - online));
        JsonObject pays = new JsonObject();
        pays.addProperty("OrderID", orderId);
        pays.addProperty("Amount", pay);
        pays.addProperty("Lst", num(user, "Amount"));
        pays.addProperty("RateCny", 1);
        pays.addProperty("IsBusiness", 0);
        return pays;
    }

    /**
     * PayType 3 pays from the balance at once; PayType 1 and 2 answer what the Alipay and WeChat
     * SDKs are handed, and the order stays unpaid until their server says otherwise (it never
     * does here).
     */
    private static Object pay(Store st, Request req) {
        JsonObject user = req.user();
        JsonObject order = order(st, req);
        if (num(order, "OrderStatus") != 0 || num(order, "PayStatus") != 0) {
            throw BackendServer.fail("订单不是待付款订单");
        }
        double amount = num(order, "PayAmount");
        switch (req.intv("PayType", 0)) {
            case 3:
                if (num(user, "Amount") < amount) {
                    throw BackendServer.fail("LST数量不够");
                }
                user.addProperty("Amount", money(num(user, "Amount") - amount));
                order.addProperty("PayStatus", 1);
                order.addProperty("PayStatusValue", "已支付");
                order.addProperty("PayMethodValue", "LST支付");
                order.addProperty("OrderStatusValue", "待发货");
                return "";
            case 1:
                // Alipay's app SDK is normally handed a signed order string that also carries
                // app_id, method and biz_content. This stub answers only the trade number, amount
                // and subject, with no signature.
                return "out_trade_no=" + str(order, "OrderNO") + "&total_amount=" + money(amount) + "&subject=呱呱购订单";
            case 2:
                JsonObject wechat = new JsonObject();
                wechat.addProperty("appid", com.lorbedex.guaguagou.constant.AppConstant.WX_APPID);
                wechat.addProperty("partnerid", "guaguagou");
                wechat.addProperty("prepayid", "wx" + str(order, "OrderNO"));
                wechat.addProperty("package", "Sign=WXPay");
                wechat.addProperty("noncestr", str(order, "OrderID"));
                wechat.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                // WeChat Pay's sign is a signature over the other fields, made with the merchant's
                // key. This stub puts the amount there instead. Its partnerid is fixed, and its
                // prepayid is built from the order number rather than issued by WeChat Pay.
                wechat.addProperty("sign", money(amount));
                return wechat;
            default:
                throw BackendServer.fail("请选择支付方式");
        }
    }

    /** An after-sale request for some lines of a paid order, with the pictures uploaded with it. */
    private static Object returnOrder(Store st, Request req) {
        JsonObject order = order(st, req);
        if (num(order, "PayStatus") != 1) {
            throw BackendServer.fail("订单未支付");
        }
        String reason = req.need("Reason", "请选择退款原因");
        String returnId = st.newId();
        JsonObject head = new JsonObject();
        head.addProperty("ReturnID", returnId);
        head.addProperty("RETURNNO", "TK" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + returnId);
        head.addProperty("OrderID", str(order, "OrderID"));
        head.addProperty("OrderNO", str(order, "OrderNO"));
        head.addProperty("CustomerID", str(order, "CustomerID"));
        head.addProperty("Reason", reason);
        head.addProperty("Remark", req.str("Remark"));
        head.addProperty("ApplyAmount", req.num("ApplyAmount", 0));
        head.addProperty("ReturnAmount", req.num("ApplyAmount", 0));
        head.addProperty("ReturnStatus", 0);
        head.addProperty("ReturnStatusValue", "待审核");
        head.addProperty("ReturnMethod", req.intv("ReturnMethod", 0));
        head.addProperty("ReturnType", req.intv("ReturnType", 1));
        head.addProperty("ReturnValue", "LST支付".equals(str(order, "PayMethodValue")) ? "LST" : "原支付账户");
        head.addProperty("CreateDateValue", now());
        head.addProperty("AuditDateValue", "");
        head.addProperty("ReturnDateValue", "");
        head.addProperty("ExpressCode", "");
        JsonArray pics = new JsonArray();
        for (Map.Entry<String, byte[]> file : req.files.entrySet()) {
            String path = "return/" + returnId + "_" + req.fileNames.get(file.getKey());
            st.files.put(path, file.getValue());
            pics.add(path);
        }
        head.add("Pics", pics);
        JsonArray details = new JsonArray();
        for (JsonElement e : req.params.getAsJsonArray("OrderDetailList")) {
            JsonObject line = null;
            for (JsonObject l : lines(order)) {
                line = str(l, "DetailID").equals(str(e.getAsJsonObject(), "DetailId")) ? l : line;
            }
            if (line == null) {
                throw BackendServer.fail("商品不存在");
            }
            line.addProperty("ReturnValue", "0");
            line.addProperty("ReturnMethod", req.intv("ReturnMethod", 0));
            line.addProperty("ReturnQty", String.valueOf((int) (num(line, "ReturnQty") + num(e.getAsJsonObject(), "ReturnQty"))));
            JsonObject detail = new JsonObject();
            detail.addProperty("ReturnDetailID", st.newId());
            detail.addProperty("ReturnID", returnId);
            for (String key : new String[]{"OrderID", "DetailID", "ProductID", "ProductName", "SkuID", "SkuName"}) {
                detail.addProperty(key, str(line, key));
            }
            detail.addProperty("PicPath", str(line, "ProductPic"));
            detail.addProperty("Price", money(num(line, "Price")));
            detail.addProperty("Qty", str(e.getAsJsonObject(), "ReturnQty"));
            detail.addProperty("ReturnMethod", req.intv("ReturnMethod", 0));
            detail.addProperty("ReturnValue", "0");
            details.add(detail);
        }
        order.addProperty("ReturnStatus", 1);
        JsonObject request = new JsonObject();
        request.add("ReturnOrder", head);
        request.add("ReturnDetail", details);
        st.array("returnOrders").add(request);
        return null;
    }

    /** Which "My orders" tab (OrderType 1-5) an order is in; 0 is every tab. */
    private static boolean inTab(JsonObject o, int type) {
        switch (type) {
            case 1:
                return num(o, "OrderStatus") == 0 && num(o, "PayStatus") == 0;
            case 2:
                return num(o, "OrderStatus") == 0 && num(o, "PayStatus") > 0;
            case 3:
                return num(o, "OrderStatus") == 1;
            case 4:
                return num(o, "OrderStatus") == 2;
            case 5:
                return num(o, "ReturnStatus") > 0;
            default:
                return true;
        }
    }

    /** An order as the app reads it: with the balance it may pay with, and whether it may be returned. */
    private static JsonObject orderOut(JsonObject order, JsonObject user) {
        JsonObject out = order.deepCopy();
        out.remove("ExpressList");
        out.addProperty("Lst", num(user, "Amount"));
        out.addProperty("RateCny", 1);
        out.addProperty("ShowReturn", num(order, "PayStatus") == 1 && num(order, "OrderStatus") >= 0 ? 1 : 0);
        return out;
    }

    private static JsonObject order(Store st, Request req) {
        JsonObject order = st.find("orders", "OrderID", req.str("OrderID"));
        if (order == null || !req.userId().equals(str(order, "CustomerID"))) {
            throw BackendServer.fail("订单不存在");
        }
        return order;
    }

    private static List<JsonObject> lines(JsonObject order) {
        return filter(order.getAsJsonArray("DetailList"), o -> true);
    }

    private static JsonObject returnHead(JsonObject request) {
        return request.getAsJsonObject("ReturnOrder");
    }

    private static JsonObject address(Store st, Request req) {
        JsonObject address = st.find("addresses", "AddressID", req.str("AddressID"));
        if (address == null || !req.userId().equals(str(address, "CustomerID"))) {
            throw BackendServer.fail("请选择收货地址");
        }
        return address;
    }

    private static void setDefault(Store st, JsonObject address) {
        for (JsonObject o : filter(st.array("addresses"), o -> str(o, "CustomerID").equals(str(address, "CustomerID")))) {
            o.addProperty("IsDefault", o == address ? "1" : "0");
        }
    }

    /**
     * The fields AddressEditActivity sends; region names from the region codes ("cities", the
     * account part's list), kept as they were for a code that did not change.
     */
    private static void fill(Store st, JsonObject address, Request req) {
        address.addProperty("Contact", req.need("Contact", "请输入联系人姓名"));
        address.addProperty("Mobile", req.need("Mobile", "请输入联系人电话"));
        address.addProperty("AdrDetail", req.need("AdrDetail", "请输入详细地址"));
        for (String part : new String[]{"Province", "City", "Area"}) {
            String code = req.need(part, "请选择区域");
            JsonObject city = st.find("cities", "CITY_NO", code);
            String name = city != null ? str(city, "CITY_NAME") : code.equals(str(address, part)) ? str(address, part + "Name") : "";
            address.addProperty(part, code);
            address.addProperty(part + "Name", name);
        }
    }

    private static JsonArray reversed(JsonArray list) {
        JsonArray out = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            out.add(list.get(i));
        }
        return out;
    }

    private static String money(double amount) {
        return String.format("%.2f", amount);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
