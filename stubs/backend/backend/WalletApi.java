/*
 * Part of the backend stand-in: the wallet and promotion endpoints (coupons, red packets, points
 * and the points mall, balance, bank cards and withdrawals, shares and commission, the lucky wheel,
 * news, votes).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedex.guaguagou.constant.RequestConfig;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.HomeApi.filter;
import static backend.HomeApi.num;
import static backend.HomeApi.page;
import static backend.HomeApi.str;
import static backend.HomeApi.toArray;

class WalletApi {

    /** The least amount a withdrawal may be, in yuan. */
    static final double MIN_WITHDRAW = 10;

    static void register(BackendServer s) {
        Store st = s.store;

        // coupons: the coupon centre, claiming, my coupons and a coupon's products
        s.route(RequestConfig.COUPONLIST, req -> {
            String id = req.userId();
            String productId = req.str("ProductID", "0");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : filter(st.array("coupons"), o -> "0".equals(productId) || appliesTo(o, productId))) {
                list.add(coupon(st, c, id));
            }
            return page(list, req.intv("PageIndex", 1), req.intv("PageSize", 10));
        });
        s.route(RequestConfig.GETCOUPON, req -> {
            String id = req.userId();
            JsonObject c = st.find("coupons", "CouponID", req.str("CouponID"));
            if (c == null) {
                throw BackendServer.fail("优惠券不存在");
            }
            if (mine(st, id, str(c, "CouponID")).size() >= num(c, "GetCount")) {
                throw BackendServer.fail("您已领取过该优惠券");
            }
            if (num(c, "Num") >= num(c, "CouponCount")) {
                throw BackendServer.fail("优惠券已被抢光");
            }
            c.addProperty("Num", (int) num(c, "Num") + 1);
            JsonObject taken = new JsonObject();
            taken.addProperty("CustomerCouponID", st.newId());
            taken.addProperty("CustomerID", id);
            taken.add("CouponID", c.get("CouponID"));
            taken.addProperty("IsUsed", 0);
            st.array("myCoupons").add(taken);
            return "领取成功";
        });
        s.route(RequestConfig.MYCOUPON, req -> {
            String id = req.userId();
            int type = req.intv("CouponType", 1);
            String today = LocalDate.now().toString();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject taken : filter(st.array("myCoupons"), o -> id.equals(str(o, "CustomerID")))) {
                JsonObject c = st.find("coupons", "CouponID", str(taken, "CouponID"));
                boolean used = num(taken, "IsUsed") == 1;
                boolean expired = !used && c != null && str(c, "UseDate2").compareTo(today) < 0;
                if (c != null && type == (used ? 2 : expired ? 3 : 1)) {
                    JsonObject row = new JsonObject();
                    row.add("CustomerCouponID", taken.get("CustomerCouponID"));
                    row.add("CouponID", taken.get("CouponID"));
                    row.addProperty("CanUse", type == 1 ? 0 : 1);
                    row.add("CouponModel", coupon(st, c, id));
                    list.add(row);
                }
            }
            return page(list, req.intv("PageIndex", 1), req.intv("PageSize", 10));
        });
        s.route(RequestConfig.COUPONPRODUCT, req -> {
            JsonObject c = st.find("coupons", "CouponID", req.str("CouponID"));
            if (c == null) {
                throw BackendServer.fail("优惠券不存在");
            }
            String keyword = req.str("Keyword");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : filter(st.array("products"), o -> num(o, "IsDeleted") == 0 && appliesTo(c, str(o, "ProductID"))
                    && str(o, "ProductName").contains(keyword))) {
                JsonObject row = p.deepCopy();
                JsonArray names = new JsonArray();
                names.add(c);
                row.add("CouponNames", names);
                list.add(row);
            }
            return page(list, req.intv("PageIndex", 1), req.intv("PageSize", 10));
        });

        // red packets: the user's packets, the code packets, claiming
        s.route(RequestConfig.REDLIST, req -> {
            String id = req.userId();
            if (req.intv("RedType", 1) == 2) {
                return page(filter(st.array("redSets"), o -> num(o, "RedType") == 2), req.intv("PageIndex", 1), req.intv("PageSize", 10));
            }
            return page(redPackets(st, id, 0), req.intv("PageIndex", 1), req.intv("PageSize", 10));
        });
        s.route(RequestConfig.REDPACKET, req -> toArray(redPackets(st, req.userId(), req.intv("redStatus", 1))));
        s.route(RequestConfig.GETREDPACK, req -> {
            JsonObject user = req.user();
            String id = str(user, "CustomerID");
            String setId = req.str("RedSetID");
            if (req.intv("RedType", 1) == 1) {
                for (JsonObject p : redPackets(st, id, 0)) {
                    if (setId.equals(str(p, "RedSetID"))) {
                        p.addProperty("Status", 1);
                        p.addProperty("CreateDateValue", now());
                        addAmount(user, num(p, "Amount"));
                        return money(num(p, "Amount"));
                    }
                }
                throw BackendServer.fail("红包已领取");
            }
            JsonObject set = st.find("redSets", "RedSetID", setId);
            if (set == null) {
                throw BackendServer.fail("红包不存在");
            }
            claimWithCode(st, user, set, req.str("KeyWord"), "口令红包");
            return money(num(set, "RedAmount"));
        });

        // points: the log, the points mall, exchange orders and their payment
        s.route(RequestConfig.SCORELOGLIS, req -> {
            JsonObject user = req.user();
            JsonObject model = new JsonObject();
            model.addProperty("Score", (int) num(user, "Score"));
            model.add("ScoreLogList", toArray(newestFirst(filter(st.array("scoreLogs"), o -> str(user, "CustomerID").equals(str(o, "CustomerID"))))));
            return model;
        });
        s.route(RequestConfig.SCOREPRODUCT, req -> {
            String keyword = req.str("Keyword");
            return page(filter(st.array("scoreProducts"), o -> str(o, "ProductName").contains(keyword)), req.intv("PageIndex", 1), req.intv("PageSize", 10));
        });
        s.route(RequestConfig.TOSCORECOM, req -> {
            JsonObject user = req.user();
            JsonObject model = new JsonObject();
            model.add("Address", OrderApi.defaultAddress(st, str(user, "CustomerID")));
            model.addProperty("OnlineAmount", num(user, "Amount"));
            model.addProperty("Score", (int) num(user, "Score"));
            return model;
        });
        s.route(RequestConfig.SCOREORDERCOM, req -> {
            JsonObject user = req.user();
            String id = str(user, "CustomerID");
            JsonObject product = st.find("scoreProducts", "ScoreProductID", req.str("ScoreProductID"));
            if (product == null) {
                throw BackendServer.fail("商品不存在");
            }
            JsonObject address = st.find("addresses", "AddressID", req.str("AddressID"));
            if (address == null || !id.equals(str(address, "CustomerID"))) {
                throw BackendServer.fail("请选择地址");
            }
            int qty = Math.max(1, req.intv("Qty", 1));
            int score = (int) num(product, "Score") * qty;
            if (score > num(user, "Score")) {
                throw BackendServer.fail("积分不足");
            }
            double amount = num(product, "Price") * qty;
            JsonObject order = new JsonObject();
            order.addProperty("ScoreOrderID", st.newId());
            order.addProperty("ScoreOrderNO", "SO" + order.get("ScoreOrderID").getAsString());
            order.addProperty("CustomerID", id);
            order.add("ScoreProductID", product.get("ScoreProductID"));
            order.add("ProductName", product.get("ProductName"));
            order.add("ProductPic", product.get("HeadPic"));
            order.addProperty("Qty", qty);
            order.addProperty("ScoreAmount", String.valueOf(score));
            order.addProperty("PayAmount", amount);
            order.add("AddressID", address.get("AddressID"));
            order.addProperty("ExpressName", "");
            order.addProperty("ExpressCode", "");
            order.addProperty("CreateDateValue", now());
            st.array("scoreOrders").add(order);
            if (amount == 0) {
                payScoreOrder(st, user, order);
            } else {
                order.addProperty("PayStatus", 0);
                order.addProperty("OrderStatusValue", "待付款");
            }
            JsonObject pay = new JsonObject();
            pay.add("OrderID", order.get("ScoreOrderID"));
            pay.addProperty("Amount", amount);
            pay.addProperty("Lst", num(user, "Amount"));
            pay.addProperty("RateCny", 1);
            pay.addProperty("IsBusiness", 0);
            return pay;
        });
        s.route(RequestConfig.SCOREAPPPAY, req -> {
            JsonObject user = req.user();
            JsonObject order = st.find("scoreOrders", "ScoreOrderID", req.str("ScoreOrderID"));
            if (order == null || !str(user, "CustomerID").equals(str(order, "CustomerID"))) {
                throw BackendServer.fail("订单不存在");
            }
            if (num(order, "PayStatus") == 1) {
                throw BackendServer.fail("订单已支付");
            }
            if (req.intv("PayType", 0) != 3) {
                // Alipay and WeChat get the order to pay; it stays unpaid until they report back
                return "ScoreOrderID=" + str(order, "ScoreOrderID") + "&Amount=" + money(num(order, "PayAmount"));
            }
            if (num(order, "PayAmount") > num(user, "Amount")) {
                throw BackendServer.fail("余额不足");
            }
            if (num(order, "ScoreAmount") > num(user, "Score")) {
                throw BackendServer.fail("积分不足");
            }
            addAmount(user, -num(order, "PayAmount"));
            payScoreOrder(st, user, order);
            return "支付成功";
        });
        s.route(RequestConfig.SCOREORDERLIST, req -> {
            String id = req.userId();
            return page(newestFirst(filter(st.array("scoreOrders"), o -> id.equals(str(o, "CustomerID")))), req.intv("PageIndex", 1), req.intv("PageSize", 10));
        });

        // balance, bank cards and withdrawals
        s.route(RequestConfig.WITHDRAWLIST, req -> {
            JsonObject user = req.user();
            JsonObject model = new JsonObject();
            model.addProperty("Amount", num(user, "Amount"));
            model.addProperty("FreezeAmount", 0);
            String[] keys = {"", "Applying", "Paying", "Success", "Refuse"};
            for (int status = 1; status < keys.length; status++) {
                double sum = 0;
                for (JsonObject w : filter(st.array("withdrawals"), o -> str(user, "CustomerID").equals(str(o, "CustomerID")))) {
                    sum += num(w, "LogStatus") == status ? num(w, "Amount") : 0;
                }
                model.addProperty(keys[status], sum);
            }
            model.addProperty("WithdrawAmount", MIN_WITHDRAW);
            return model;
        });
        s.route(RequestConfig.WITHDRAWINFO, req -> {
            JsonObject user = req.user();
            JsonObject model = new JsonObject();
            model.addProperty("Amount", num(user, "Amount"));
            model.addProperty("WithdrawAmount", MIN_WITHDRAW);
            model.addProperty("WithdrawRatio", "1");
            List<JsonObject> cards = pictures(s, cards(st, str(user, "CustomerID")));
            if (!cards.isEmpty()) {
                model.add("BankCard", cards.get(0));
            }
            return model;
        });
        s.route(RequestConfig.WITHDRAW, req -> {
            JsonObject user = req.user();
            JsonObject card = st.find("bankCards", "BankCardID", req.str("BankCardID"));
            if (card == null || !str(user, "CustomerID").equals(str(card, "CustomerID"))) {
                throw BackendServer.fail("请选择要提现的银行卡");
            }
            double amount = req.num("Amount", 0);
            if (amount < MIN_WITHDRAW) {
                throw BackendServer.fail("未满足最低提现金额");
            }
            if (amount > num(user, "Amount")) {
                throw BackendServer.fail("余额不足");
            }
            addAmount(user, -amount);
            JsonObject w = new JsonObject();
            w.addProperty("WithdrawID", st.newId());
            w.add("CustomerID", user.get("CustomerID"));
            w.add("BankCardID", card.get("BankCardID"));
            w.addProperty("Amount", amount);
            w.addProperty("LogStatus", 1);
            w.addProperty("CreateDateValue", now());
            st.array("withdrawals").add(w);
            return null;
        });
        // the balance log: LogType "1" the withdrawals, "2" the income (red packets claimed and
        // commissions), "-1" the commissions of the share records; newest first
        s.route(RequestConfig.WITHDRAWDETAIL, req -> {
            String id = req.userId();
            String type = req.str("LogType", "2");
            String[] status = {"", "申请中", "审核通过", "提现成功", "提现失败", "被拒绝"};
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject w : filter(st.array("withdrawals"), o -> "1".equals(type) && id.equals(str(o, "CustomerID")))) {
                list.add(logEntry(w, "1", "提现", status[(int) num(w, "LogStatus")], str(w, "CreateDateValue")));
            }
            for (JsonObject p : filter(st.array("redPackets"), o -> "2".equals(type) && id.equals(str(o, "CustomerID")) && num(o, "Status") == 1)) {
                list.add(logEntry(p, "0", str(p, "RedName"), "已到账", str(p, "CreateDateValue")));
            }
            for (JsonObject c : filter(st.array("commissions"), o -> !"1".equals(type) && id.equals(str(o, "CustomerID")))) {
                list.add(logEntry(c, "0", "分享奖励", "已到账", LocalDate.now().minusDays((long) num(c, "Days")).toString()));
            }
            list.sort((a, b) -> str(b, "CreateDateValue").compareTo(str(a, "CreateDateValue")));
            JsonObject model = new JsonObject();
            model.addProperty("Amount", sum(list, "AmountValue"));
            model.add("AmountLogoList", page(list, req.intv("PageIndex", 1), req.intv("PageSize", 10)));
            return model;
        });
        s.route(RequestConfig.BANKCARD, req -> toArray(pictures(s, cards(st, req.userId()))));
        s.route(RequestConfig.ADDBANKCARD, req -> {
            String id = req.userId();
            String code = req.need("BankCode", "请输入银行卡卡号");
            String name = req.need("CustomerName", "请输入持卡人姓名");
            if (!code.matches("\\d{12,19}")) {
                throw BackendServer.fail("银行卡卡号不正确");
            }
            JsonObject card = new JsonObject();
            card.addProperty("BankCardID", st.newId());
            card.addProperty("CustomerID", id);
            card.addProperty("CustomerName", name);
            card.addProperty("BankCode", code);
            card.addProperty("BankName", "银行卡");
            card.addProperty("BankType", "01");
            card.addProperty("PicPath", "bank/card.png");
            card.addProperty("IsDeleted", "0");
            card.addProperty("CreateDate", now());
            st.array("bankCards").add(card);
            return null;
        });
        s.route(RequestConfig.DELBANKCARD, req -> {
            String id = req.userId();
            JsonObject card = st.find("bankCards", "BankCardID", req.str("BankCardID"));
            if (card == null || !id.equals(str(card, "CustomerID"))) {
                throw BackendServer.fail("银行卡不存在");
            }
            st.array("bankCards").remove(card);
            return null;
        });

        // shares: statistics, the commission ranking, the team by level, agency orders
        s.route(RequestConfig.SHARESTATISTIC, req -> {
            String id = req.userId();
            List<JsonObject> team = team(st, id, 0);
            JsonObject model = new JsonObject();
            model.addProperty("Title1", "一级好友");
            model.addProperty("Title2", "二级好友");
            for (int level = 1; level <= 2; level++) {
                List<JsonObject> members = team(st, id, level);
                model.addProperty("PeopleNum" + level, String.valueOf(members.size()));
                model.addProperty("ShareAmount" + level, money(sum(members, "ShareAmount")));
                model.addProperty("OrderCount" + level, String.valueOf((int) sum(members, "OrderCount")));
            }
            model.addProperty("PeopleNum", String.valueOf(team.size()));
            model.addProperty("OrderCount", String.valueOf((int) sum(team, "OrderCount")));
            model.addProperty("AllAmount", money(sum(team, "ShareAmount")));
            model.addProperty("YesterdayAmount", money(sum(filter(st.array("commissions"),
                    o -> id.equals(str(o, "CustomerID")) && num(o, "Days") == 1), "Amount")));
            model.addProperty("CustomerLevel", team.isEmpty() ? "0" : "1");
            model.addProperty("Explain", "<p>好友通过您的分享下单，您可获得订单金额5%的分享奖励，二级好友2%。</p>");
            return model;
        });
        s.route(RequestConfig.COMMISSIONLIST, req -> {
            // 1 this month, 2 this year, 0 all time
            int days = new int[]{Integer.MAX_VALUE, 30, 365}[Math.max(0, Math.min(2, req.intv("Commission", 0)))];
            Map<String, JsonObject> ranking = new LinkedHashMap<>();
            for (JsonObject c : filter(st.array("commissions"), o -> num(o, "Days") <= days)) {
                JsonObject row = ranking.computeIfAbsent(str(c, "CustomerName"), name -> {
                    JsonObject r = new JsonObject();
                    r.addProperty("CustomerName", name);
                    r.add("CustomerPic", c.get("CustomerPic"));
                    r.addProperty("CustomerAmount", "0");
                    return r;
                });
                row.addProperty("CustomerAmount", money(num(row, "CustomerAmount") + num(c, "Amount")));
            }
            List<JsonObject> list = new ArrayList<>(ranking.values());
            list.sort((a, b) -> Double.compare(num(b, "CustomerAmount"), num(a, "CustomerAmount")));
            return toArray(list);
        });
        s.route(RequestConfig.CUSTOMERLEVEL, req -> {
            String id = req.userId();
            JsonArray levels = new JsonArray();
            for (int level = 1; level <= 2; level++) {
                JsonObject l = new JsonObject();
                l.addProperty("Level", String.valueOf(level));
                l.addProperty("LevelName", level == 1 ? "一级好友" : "二级好友");
                l.addProperty("Count", String.valueOf(team(st, id, level).size()));
                levels.add(l);
            }
            return levels;
        });
        s.route(RequestConfig.CUSTOMERLEVELLIST, req -> page(team(st, req.userId(), req.intv("Level", 1)), req.intv("pageIndex", 1), req.intv("pageSize", 10)));
        s.route(RequestConfig.AGENCYPERFORMANCES, req -> {
            String id = req.userId();
            List<JsonObject> orders = filter(st.array("agencyOrders"), o -> id.equals(str(o, "CustomerID")));
            JsonObject model = new JsonObject();
            model.addProperty("Amount", Double.parseDouble(money(sum(orders, "OrderAmount"))));
            model.add("OrderJson", toArray(orders));
            return model;
        });

        // the lucky wheel: prizes, today's draw and my prizes
        s.route(RequestConfig.DAZHUANPAN, req -> {
            String id = req.userId();
            JsonObject model = new JsonObject();
            model.addProperty("IsWinGift", drawsToday(st, id));
            model.add("Gift", toArray(pictures(s, filter(st.array("gifts"), o -> true))));
            JsonArray products = new JsonArray();
            for (JsonObject p : filter(st.array("products"), o -> num(o, "IsHot") == 1 && num(o, "IsDeleted") == 0)) {
                JsonObject row = p.deepCopy();
                row.addProperty("SkuName", str(st.find("skus", "ProductID", str(p, "ProductID")), "SkuName"));
                products.add(row);
            }
            model.add("Product", products);
            model.add("WinGift", toArray(newestFirst(filter(st.array("winGifts"), o -> true))));
            return model;
        });
        s.route(RequestConfig.GIFTSAVE, req -> {
            JsonObject user = req.user();
            JsonObject gift = st.find("gifts", "ID", req.str("GiftID"));
            if (gift == null) {
                throw BackendServer.fail("奖品不存在");
            }
            if (drawsToday(st, str(user, "CustomerID")) > 0) {
                throw BackendServer.fail("今天已经抽过奖了");
            }
            JsonObject win = new JsonObject();
            win.addProperty("ID", st.newId());
            win.add("UserID", user.get("CustomerID"));
            win.add("Nick", user.get("NickName"));
            win.add("GiftID", gift.get("ID"));
            win.add("GiftName", gift.get("GiftName"));
            win.addProperty("CreateDateValue", now());
            win.addProperty("IsSend", "0");
            st.array("winGifts").add(win);
            return "";
        });
        s.route(RequestConfig.WINGIFTLIST, req -> {
            String id = req.userId();
            return toArray(newestFirst(filter(st.array("winGifts"), o -> id.equals(str(o, "UserID")))));
        });

        // news and the red packets in articles
        s.route(RequestConfig.HEADLINE, req -> page(filter(st.array("news"), o -> true), req.intv("PageIndex", 1), req.intv("PageSize", 10)));
        s.route(RequestConfig.NEWSARTICLE, req -> page(filter(st.array("news"), o -> num(o, "IsRed") > 0), req.intv("PageIndex", 1), req.intv("PageSize", 10)));
        s.route(RequestConfig.ARTICLERED, req -> {
            JsonObject user = req.user();
            JsonObject article = st.find("news", "ArticleID", req.str("ArticleID"));
            if (article == null || num(article, "IsRed") == 0) {
                throw BackendServer.fail("该文章没有红包");
            }
            claimWithCode(st, user, article, req.str("KeyWord"), "文章红包");
            return null;
        });

        // votes
        s.route(RequestConfig.VOTELIST, req -> page(filter(st.array("votes"), o -> true), req.intv("PageIndex", 1), req.intv("PageSize", 10)));
        s.route(RequestConfig.VOTEDETAIL, req -> vote(st, req.need("VoteID", "投票不存在"), req.userId()));
        s.route(RequestConfig.VOTE, req -> {
            String id = req.userId();
            JsonObject vote = st.find("votes", "VoteID", req.str("VoteID"));
            if (vote == null) {
                throw BackendServer.fail("投票不存在");
            }
            if (voted(st, vote, id) != null) {
                throw BackendServer.fail("您已经投过票了");
            }
            JsonArray picked = new JsonParser().parse(req.need("VoteJson", "请选择投票项")).getAsJsonArray();
            int max = num(vote, "VoteType") == 0 ? 1 : (int) num(vote, "MaxNum");
            if (picked.size() == 0) {
                throw BackendServer.fail("请选择投票项");
            }
            if (picked.size() > max) {
                throw BackendServer.fail("最多只能选择" + max + "项");
            }
            List<JsonObject> options = new ArrayList<>();
            for (JsonElement e : picked) {
                JsonObject option = option(vote, str(e.getAsJsonObject(), "DetailID"));
                if (option == null || options.contains(option)) {
                    throw BackendServer.fail("投票项不存在");
                }
                options.add(option);
            }
            for (JsonObject option : options) {
                option.addProperty("Num", (int) num(option, "Num") + 1);
                JsonObject log = new JsonObject();
                log.add("VoteID", vote.get("VoteID"));
                log.addProperty("CustomerID", id);
                log.add("DetailID", option.get("DetailID"));
                st.array("voteLogs").add(log);
            }
            return vote(st, str(vote, "VoteID"), id);
        });
    }

    /** A coupon as the app reads it, with how many of it this user has taken. */
    private static JsonObject coupon(Store st, JsonObject c, String customerId) {
        JsonObject row = c.deepCopy();
        row.addProperty("MyCount", mine(st, customerId, str(c, "CouponID")).size());
        return row;
    }

    private static List<JsonObject> mine(Store st, String customerId, String couponId) {
        return filter(st.array("myCoupons"), o -> customerId.equals(str(o, "CustomerID")) && couponId.equals(str(o, "CouponID")));
    }

    /** A coupon with an empty ProductID applies to every product, otherwise to the listed ones. */
    private static boolean appliesTo(JsonObject coupon, String productId) {
        String ids = str(coupon, "ProductID");
        return ids.isEmpty() || ("," + ids + ",").contains("," + productId + ",");
    }

    /** The user's red packets with the given status (0 not received, 1 received), as the app reads them. */
    private static List<JsonObject> redPackets(Store st, String customerId, int status) {
        List<JsonObject> list = filter(st.array("redPackets"), o -> customerId.equals(str(o, "CustomerID")) && num(o, "Status") == status);
        for (JsonObject p : list) {
            p.addProperty("RedStatus", status);
        }
        return list;
    }

    /**
     * Claims a red packet that opens with a code (a code packet or an article's packet): the code
     * must match, each user gets one, and there are RedCount of them. The amount goes to the balance.
     */
    private static void claimWithCode(Store st, JsonObject user, JsonObject source, String code, String typeName) {
        String id = str(user, "CustomerID");
        String key = source.has("ArticleID") ? "ArticleID" : "RedSetID";
        if (!code.equals(str(source, "KeyWord"))) {
            throw BackendServer.fail("红包口令不正确");
        }
        if (!filter(st.array("redPackets"), o -> id.equals(str(o, "CustomerID")) && str(source, key).equals(str(o, key))).isEmpty()) {
            throw BackendServer.fail("您已经领取过该红包");
        }
        if (num(source, "GetCount") >= num(source, "RedCount")) {
            throw BackendServer.fail("红包已被领完");
        }
        source.addProperty("GetCount", (int) num(source, "GetCount") + 1);
        JsonObject p = new JsonObject();
        p.addProperty("RedpacketID", st.newId());
        p.add(key, source.get(key));
        p.addProperty("CustomerID", id);
        p.add("RedName", source.get("Title"));
        p.addProperty("RedTypeValue", typeName);
        p.add("Amount", source.get("RedAmount"));
        p.addProperty("RedType", 2);
        p.addProperty("Status", 1);
        p.addProperty("CreateDateValue", now());
        st.array("redPackets").add(p);
        addAmount(user, num(source, "RedAmount"));
    }

    /** A paid exchange: the points are taken and logged, and the order waits to be shipped. */
    private static void payScoreOrder(Store st, JsonObject user, JsonObject order) {
        int score = (int) num(order, "ScoreAmount");
        user.addProperty("Score", String.valueOf((int) num(user, "Score") - score));
        order.addProperty("PayStatus", 1);
        order.addProperty("OrderStatusValue", "待发货");
        JsonObject log = new JsonObject();
        log.addProperty("ScoreID", st.newId());
        log.add("CustomerID", user.get("CustomerID"));
        log.addProperty("ScoreType", 2);
        log.addProperty("Amount", String.valueOf(-score));
        log.addProperty("AmountValue", "-" + score);
        log.addProperty("Info", "兑换" + str(order, "ProductName"));
        log.addProperty("CreateDateValue", now());
        st.array("scoreLogs").add(log);
    }

    /** An entry of the balance log as the app reads it: LogType "0" adds to the balance, "1" takes from it. */
    private static JsonObject logEntry(JsonObject change, String logType, String info, String status, String date) {
        JsonObject entry = new JsonObject();
        entry.addProperty("LogType", logType);
        entry.addProperty("AmountValue", num(change, "Amount"));
        entry.addProperty("Info", info);
        entry.addProperty("LogStatusValue", status);
        entry.addProperty("CreateDateValue", date);
        return entry;
    }

    /** Copies whose PicPath is the whole picture address: the app loads these without the picture host. */
    private static List<JsonObject> pictures(BackendServer s, List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            JsonObject copy = o.deepCopy();
            copy.addProperty("PicPath", s.host() + "pic/" + str(o, "PicPath"));
            out.add(copy);
        }
        return out;
    }

    private static List<JsonObject> cards(Store st, String customerId) {
        return filter(st.array("bankCards"), o -> customerId.equals(str(o, "CustomerID")));
    }

    /** The user's team: level 1 are the friends the user brought, level 2 theirs; 0 is both. */
    private static List<JsonObject> team(Store st, String customerId, int level) {
        return filter(st.array("team"), o -> customerId.equals(str(o, "CustomerID")) && (level == 0 || num(o, "Level") == level));
    }

    private static int drawsToday(Store st, String customerId) {
        String today = LocalDate.now().toString();
        return filter(st.array("winGifts"), o -> customerId.equals(str(o, "UserID")) && str(o, "CreateDateValue").startsWith(today)).size();
    }

    /** A vote with its options' counts, the total, and whether this user has voted. */
    private static JsonObject vote(Store st, String voteId, String customerId) {
        JsonObject vote = st.find("votes", "VoteID", voteId);
        if (vote == null) {
            throw BackendServer.fail("投票不存在");
        }
        JsonObject model = vote.deepCopy();
        model.remove("MaxNum");
        int all = (int) sum(filter(vote.getAsJsonArray("VoteDetail"), o -> true), "Num");
        JsonObject mine = voted(st, vote, customerId);
        model.addProperty("AllNum", all);
        model.addProperty("IsVote", mine == null ? 0 : 1);
        for (JsonElement e : model.getAsJsonArray("VoteDetail")) {
            JsonObject option = e.getAsJsonObject();
            option.add("VoteID", vote.get("VoteID"));
            option.addProperty("AllNum", all);
            option.addProperty("isVote", mine == null ? 0 : (int) num(mine, "DetailID"));
        }
        return model;
    }

    private static JsonObject voted(Store st, JsonObject vote, String customerId) {
        List<JsonObject> logs = filter(st.array("voteLogs"), o -> str(vote, "VoteID").equals(str(o, "VoteID")) && customerId.equals(str(o, "CustomerID")));
        return logs.isEmpty() ? null : logs.get(0);
    }

    private static JsonObject option(JsonObject vote, String detailId) {
        List<JsonObject> found = filter(vote.getAsJsonArray("VoteDetail"), o -> detailId.equals(str(o, "DetailID")));
        return found.isEmpty() ? null : found.get(0);
    }

    private static void addAmount(JsonObject user, double amount) {
        user.addProperty("Amount", money(num(user, "Amount") + amount));
    }

    private static double sum(List<JsonObject> list, String key) {
        double sum = 0;
        for (JsonObject o : list) {
            sum += num(o, key);
        }
        return sum;
    }

    /** Newest first: the lists are kept in the order things happened. */
    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    static String money(double amount) {
        return String.format("%.2f", amount);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }
}
