/* Service stand-in: the codes of my info: profile, messages, sign-in, coupons, orders, addresses, points, happy beans (see ServiceStandIn). */
package server;

import com.ct.client.common.util.CodecUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class MyInfoCodes {
    /** The port of the head-image server (uploaded avatars, by the address that custIdInfo's PortraitUrl names). */
    static final int HEAD_IMAGE_PORT = 8019;
    /** Where a points redeem is taken off: the points that igInfo, the home page and pointInfo show. */
    static final String[] POINTS = { "Points/Integral", "hgoPtInfo/Data/CurrentPoint", "pointInfo/Data/PointValueSum" };
    static final String BEANS = "myHdBonus/Data/CurrentPoint";
    /** How many times a card gift's code can be sent by SMS: an expense's SendCount counts down from it, "0" is the limit. */
    static final String CARD_SMS_SENDS = "3";

    private MyInfoCodes() {
    }

    static void register(ServiceStandIn service) {
        Map<String, byte[]> headImages = new HashMap<String, byte[]>();
        service.extraServers.put(HEAD_IMAGE_PORT, exchange -> serveHeadImage(service, headImages, exchange));
        // profile
        service.handlers.put("upLoadHeadImg", (c, d) -> uploadHeadImage(service, headImages, c, d));
        service.handlers.put("ywUserRemove", (c, d) -> removeUser(service, c, d));
        // messages and coupons
        service.handlers.put("getMessageList", (c, d) -> page(c, ServiceStandIn.list(d, "Messages", c), "Index", "PageSize",
                "Count", list -> ServiceStandIn.items(list), item -> true));
        service.handlers.put("queryCouponList", (c, d) -> page(c, ServiceStandIn.list(d, "Coupons", c), "PageNum", "PageSize",
                "PageCount", list -> named("CouponInfo", list),
                item -> (c.get("CouponStatus").isEmpty() || c.get("CouponStatus").equals("0")
                        || c.get("CouponStatus").equals(ServiceStandIn.str(item, "CouponStauts")))
                        && (c.get("SalesId").isEmpty() || isCouponFor(d, item, c.get("SalesId")))));
        // orders found without a login (answered logged out too: they search every number's orders), and their freight
        service.handlers.put("qryOrderByAddress", (c, d) -> findOrders(service, c, order -> CodecUtil.decode(c.get("Name"))
                .equals(ServiceStandIn.str(order, "ConsigneeName"))
                && c.get("PhoneNumber").equals(ServiceStandIn.str(order.getAsJsonObject().get("Consignee"), "CusMobile"))));
        service.handlers.put("qryOrderByReginfo", (c, d) -> findOrders(service, c, order -> CodecUtil.decode(c.get("Name"))
                .equals(ServiceStandIn.str(order, "IdCardName"))
                && c.get("IdCardNbr").trim().equalsIgnoreCase(ServiceStandIn.str(order, "IdCardNbr"))));
        service.catalogue.add("qryOrderByAddress");
        service.catalogue.add("qryOrderByReginfo");
        service.handlers.put("qryFreightStateInfo", (c, d) -> freight(c, d));
        // addresses: the keyed-list change of ServiceStandIn, then the place names that the service keeps for the codes sent
        for (String code : new String[] { "addComConsigneeAddress", "modifyComConsigneeAddress" }) {
            ServiceStandIn.Handler save = service.handlers.get(code);
            service.handlers.put(code, (c, d) -> nameAddress(service, c, d, save.apply(c, d)));
        }
        // points
        service.handlers.put("igUserInfo", (c, d) -> field(d, "Points", "CustId"));
        service.handlers.put("igInfo", (c, d) -> points(c, d));
        service.handlers.put("igProdList", (c, d) -> products(service, c));
        service.handlers.put("igProdList2", (c, d) -> products(service, c));
        service.handlers.put("igProdDetail", (c, d) -> productDetail(service, c));
        service.handlers.put("igOrderList", (c, d) -> page(c, newestFirst(ServiceStandIn.list(d, "PointOrders", c)), "PageIndex",
                "PageSize", "TotalRecords", list -> named("ListItem", slashedPayTimes(list)),
                item -> (c.get("OrderId").isEmpty() || c.get("OrderId").equals(ServiceStandIn.str(item, "OrderId")))
                        && (c.get("Status").isEmpty() || c.get("Status").equals(ServiceStandIn.str(item, "Status")))
                        && ServiceStandIn.str(item, "CreateTime").compareTo(since(c.get("DataType"))) >= 0));
        service.handlers.put("igCreateOrder", (c, d) -> createPointOrder(service, c, d));
        service.handlers.put("igRndCode", (c, d) -> service.sendSmsCode(c.number()));
        service.handlers.put("igPay", (c, d) -> payPointOrder(service, c, d));
        service.handlers.put("igGetOrderPwd", (c, d) -> orderPassword(c, d));
        service.handlers.put("pointCosumeHistory", (c, d) -> consumeHistory(c, d));
        // happy beans
        service.handlers.put("myHdExpense", (c, d) -> page(c, newestFirst(ServiceStandIn.list(d, "myHdExpense", c)), "PageNo",
                "PageSize", "Count", list -> named("Event", list),
                item -> c.get("Qytype").isEmpty() || c.get("Qytype").equals("0") || c.get("Qytype").equals(ServiceStandIn.str(item, "OrderType"))));
        service.handlers.put("myHdIncome", (c, d) -> page(c, newestFirst(ServiceStandIn.list(d, "myHdIncome", c)), "PageNo",
                "PageSize", "Count", list -> named("Event", list), item -> isIncomeAsked(c, item)));
        service.handlers.put("myHdIncomeCategory", (c, d) -> incomeCategories(c, d));
        service.handlers.put("hdExchange", (c, d) -> exchangeBeans(service, c, d));
        service.handlers.put("hdEventSms", (c, d) -> resendCardSms(service, c, d));
        service.handlers.put("queryShareInfo", (c, d) -> page(c, newestFirst(ServiceStandIn.list(d, "ShareInfo", c)), "PageNo",
                "PageSize", "Count", list -> named("ShareInfo", list), item -> true));
        service.handlers.put("addShareInfo", (c, d) -> ServiceStandIn.idReply(service.add(d, "ShareInfo", "Id", c,
                "SharedTime=@now"), "Id", "Id"));
    }

    interface Shape {
        JsonObject of(JsonArray page);
    }

    static JsonObject named(String name, JsonArray list) {
        JsonObject object = new JsonObject();
        object.add(name, list);
        return object;
    }

    static JsonArray newestFirst(JsonArray list) {
        JsonArray reversed = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            reversed.add(list.get(i));
        }
        return reversed;
    }

    /** The items that match, a page at a time (1-based page field, 10 a page without a size), with their count under countName. */
    static ServiceStandIn.Reply page(ServiceStandIn.Call call, JsonArray list, String pageField, String sizeField, String countName,
            Shape shape, Predicate<JsonElement> matches) {
        List<JsonElement> matched = new ArrayList<JsonElement>();
        for (JsonElement item : list) {
            if (matches.test(item)) {
                matched.add(item);
            }
        }
        int size = call.get(sizeField).isEmpty() ? 10 : Integer.parseInt(call.get(sizeField));
        int index = call.get(pageField).isEmpty() ? 1 : Math.max(1, Integer.parseInt(call.get(pageField)));
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(matched.size(), index * size); i++) {
            page.add(matched.get(i));
        }
        JsonObject data = shape.of(page);
        data.addProperty(countName, String.valueOf(matched.size()));
        return ServiceStandIn.Reply.ok(ServiceStandIn.wrap(data));
    }

    /** Whether the products that querySalesListByCoupon gives for the coupon's DetailId include the product. */
    static boolean isCouponFor(JsonObject data, JsonElement coupon, String salesId) {
        JsonObject products = ServiceStandIn.object(data, "querySalesListByCoupon/@DetailId/" + ServiceStandIn.str(coupon, "DetailId")
                + "/Data", null, false);
        for (JsonElement product : products == null ? new JsonArray() : ServiceStandIn.array(products, "XspInfo")) {
            if (salesId.equals(ServiceStandIn.str(product, "XspId"))) {
                return true;
            }
        }
        return false;
    }

    static ServiceStandIn.Reply field(JsonObject data, String path, String name) {
        JsonObject object = ServiceStandIn.object(data, path, null, false);
        if (object == null || !object.has(name)) {
            return ServiceStandIn.Reply.fail(ServiceStandIn.NO_DATA, "暂无相关数据");
        }
        JsonObject reply = new JsonObject();
        reply.add(name, object.get(name));
        return ServiceStandIn.Reply.ok(ServiceStandIn.wrap(reply));
    }

    // ---- profile ----

    /** The image (Base64 in HeadImg) is kept under a new address, which custIdInfo then gives as the portrait. */
    static ServiceStandIn.Reply uploadHeadImage(ServiceStandIn service, Map<String, byte[]> headImages, ServiceStandIn.Call call,
            JsonObject data) {
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(call.get("HeadImg"));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (image.length == 0) {
            return ServiceStandIn.Reply.fail("7001", "头像图片不能为空");
        }
        String path = "/head/" + call.owner() + "/" + service.newId() + (call.get("FileType").isEmpty() ? ".jpg" : call.get("FileType"));
        headImages.put(path, image);
        String url = "http://api.service.example:" + HEAD_IMAGE_PORT + path;
        ServiceStandIn.object(data, "custIdInfo/Data", null, true).addProperty("PortraitUrl", url);
        JsonObject reply = new JsonObject();
        reply.addProperty("HeadImgUrl", url);
        return ServiceStandIn.Reply.ok(ServiceStandIn.wrap(reply));
    }

    static void serveHeadImage(ServiceStandIn service, Map<String, byte[]> headImages, HttpExchange exchange) {
        try {
            byte[] image;
            synchronized (service) {
                image = headImages.get(exchange.getRequestURI().getPath());
            }
            if (image == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            ServiceStandIn.send(exchange, "image/jpeg", image);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    /** With the account's password, the number and all its data go; a wrong password is refused and counted like a login's. */
    static ServiceStandIn.Reply removeUser(ServiceStandIn service, ServiceStandIn.Call call, JsonObject data) {
        String number = call.owner();
        if (!ServiceStandIn.str(data.get("Account"), "Password").equals(call.get("Password"))) {
            int fails = service.loginFails.containsKey(number) ? service.loginFails.get(number) + 1 : 1;
            service.loginFails.put(number, fails);
            ServiceStandIn.Reply reply = ServiceStandIn.Reply.fail("3001", "密码错误，您已连续输错" + fails + "次");
            JsonObject count = new JsonObject();
            count.addProperty("LoginFailTime", String.valueOf(fails));
            reply.data = ServiceStandIn.wrap(count);
            return reply;
        }
        service.numbers.remove(number);
        service.tokens.values().removeIf(number::equals);
        service.loginFails.remove(number);
        return ServiceStandIn.Reply.ok(null);
    }

    // ---- orders ----

    /** The orders of every number that match, as the order list answers them; none is refused. */
    static ServiceStandIn.Reply findOrders(ServiceStandIn service, ServiceStandIn.Call call, Predicate<JsonElement> matches) {
        JsonArray found = new JsonArray();
        for (JsonObject number : service.numbers.values()) {
            for (JsonElement order : ServiceStandIn.array(number, "Orders")) {
                if (matches.test(order)) {
                    found.add(order);
                }
            }
        }
        if (found.size() == 0) {
            return ServiceStandIn.Reply.fail(ServiceStandIn.NO_RECORD, "未查到相关订单");
        }
        JsonObject orders = new JsonObject();
        orders.add("Orders", found);
        return service.orderList(call, orders);
    }

    /** The freight of one of the caller's orders. */
    static ServiceStandIn.Reply freight(ServiceStandIn.Call call, JsonObject data) {
        for (JsonElement order : ServiceStandIn.array(data, "Orders")) {
            if (call.get("OrderId").equals(ServiceStandIn.str(order, "OrderId")) && order.getAsJsonObject().has("Freight")) {
                return ServiceStandIn.Reply.ok(ServiceStandIn.wrap(order.getAsJsonObject().getAsJsonObject("Freight")));
            }
        }
        return ServiceStandIn.Reply.fail(ServiceStandIn.NO_RECORD, "该订单暂无物流信息");
    }

    // ---- addresses ----

    /**
     * The saved address's province, city and county names follow its codes (provinces by AreaNames, cities and
     * counties by qryOrganization); a code the data does not know keeps the name sent with it (encoded by the app).
     */
    static ServiceStandIn.Reply nameAddress(ServiceStandIn service, ServiceStandIn.Call call, JsonObject data, ServiceStandIn.Reply reply) {
        // the saved address's id is the reply's: an added address is sent with AddressId 0
        String id = reply.data != null ? ServiceStandIn.str(reply.data.get("Data"), "AddressId") : call.get("AddressId");
        for (JsonObject address : ServiceStandIn.keyed(data.get("getConsigneeAddress"), "AddressId", List.of(id), false)) {
            for (String place : new String[] { "Province", "City", "County" }) {
                String name = areaName(service.shared, ServiceStandIn.str(address, place));
                if (name == null && call.fields.containsKey(place + "Name")) {
                    name = java.net.URLDecoder.decode(call.get(place + "Name"), java.nio.charset.StandardCharsets.UTF_8);
                }
                if (name != null) {
                    address.addProperty(place + "Name", name);
                }
            }
        }
        return reply;
    }

    /** The name of an area code: a province of AreaNames, or a city or county of qryOrganization's answers; null if none. */
    static String areaName(JsonObject shared, String code) {
        JsonObject provinces = shared.getAsJsonObject("AreaNames");
        if (provinces != null && provinces.has(code)) {
            return provinces.get(code).getAsString();
        }
        List<JsonObject> found = ServiceStandIn.keyed(shared.get("qryOrganization"), "Freight_Area_Code", List.of(code), false);
        return found.isEmpty() ? null : ServiceStandIn.str(found.get(0), "Freight_Area_Name");
    }

    // ---- points ----

    /** The points account that the request's CustId names, or null when it is not this number's. */
    static JsonObject pointsAccount(ServiceStandIn.Call call, JsonObject data) {
        JsonObject points = data.getAsJsonObject("Points");
        return points != null && ServiceStandIn.str(points, "CustId").equals(call.get("CustId")) ? points : null;
    }

    static ServiceStandIn.Reply points(ServiceStandIn.Call call, JsonObject data) {
        JsonObject points = pointsAccount(call, data);
        if (points == null) {
            return ServiceStandIn.Reply.fail("8201", "积分账户不存在");
        }
        JsonObject reply = points.deepCopy();
        reply.remove("CustId");
        return ServiceStandIn.Reply.ok(ServiceStandIn.wrap(reply));
    }

    static JsonObject product(ServiceStandIn service, String id) {
        for (JsonElement product : ServiceStandIn.array(service.shared, "PointProducts")) {
            if (ServiceStandIn.str(product, "CommodityID").equals(id)) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }

    static int integralPrice(JsonElement product) {
        return Integer.parseInt(ServiceStandIn.str(product, "IntegralPrice"));
    }

    /** The products in the points range asked (MinPrice..MaxPrice, either open), by price (Sort 2: dearest first). */
    static ServiceStandIn.Reply products(ServiceStandIn service, ServiceStandIn.Call call) {
        List<JsonElement> sorted = new ArrayList<JsonElement>();
        ServiceStandIn.array(service.shared, "PointProducts").forEach(sorted::add);
        sorted.sort((a, b) -> Integer.compare(integralPrice(a), integralPrice(b)) * ("2".equals(call.get("Sort")) ? -1 : 1));
        JsonArray list = new JsonArray();
        sorted.forEach(list::add);
        int min = call.get("MinPrice").isEmpty() ? 0 : Integer.parseInt(call.get("MinPrice"));
        int max = call.get("MaxPrice").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(call.get("MaxPrice"));
        return page(call, list, "PageIndex", "PageSize", "TotalRecords", page -> named("ListItem", page),
                item -> integralPrice(item) >= min && integralPrice(item) <= max);
    }

    static ServiceStandIn.Reply productDetail(ServiceStandIn service, ServiceStandIn.Call call) {
        JsonObject product = product(service, call.get("CommodityID"));
        if (product == null) {
            return ServiceStandIn.Reply.fail("6001", "商品不存在或已下架");
        }
        JsonObject detail = product.deepCopy();
        detail.add("TypeID", product.get("TypeId"));
        detail.add("ChargePrice", product.get("IntegralPrice"));
        detail.add("ChargePriceMoney", product.get("MoneyPrice"));
        detail.add("PicURL", product.get("PicUrl"));
        detail.add("PicUrlM", product.get("PicUrl"));
        detail.add("Info", product.get("CommodityInfo"));
        return ServiceStandIn.Reply.ok(ServiceStandIn.wrap(detail));
    }

    /** An unpaid order (Status 0) of BuyNum of a product, within the account's points; paid, it is exchanged (Status 1). */
    static ServiceStandIn.Reply createPointOrder(ServiceStandIn service, ServiceStandIn.Call call, JsonObject data) {
        JsonObject points = pointsAccount(call, data);
        JsonObject product = product(service, call.get("CommodityId"));
        int count = call.get("BuyNum").isEmpty() ? 1 : Integer.parseInt(call.get("BuyNum"));
        if (points == null) {
            return ServiceStandIn.Reply.fail("8201", "积分账户不存在");
        } else if (product == null) {
            return ServiceStandIn.Reply.fail("6001", "商品不存在或已下架");
        } else if (count < 1) {
            return ServiceStandIn.Reply.fail("8202", "兑换数量有误");
        }
        int total = integralPrice(product) * count;
        if (total > Integer.parseInt(ServiceStandIn.str(points, "Integral"))) {
            return ServiceStandIn.Reply.fail("8203", "您的积分不足，无法兑换");
        }
        JsonObject order = new JsonObject();
        order.addProperty("OrderId", "IG" + service.newId());
        for (String key : new String[] { "CommodityID", "CommodityName", "IntegralPrice", "MoneyPrice", "TypeId" }) {
            order.add(key, product.get(key));
        }
        order.addProperty("BuyNum", String.valueOf(count));
        order.addProperty("TotalPrice", String.valueOf(total));
        order.addProperty("Status", "0");
        order.addProperty("CreateTime", ServiceStandIn.now());
        order.addProperty("PayTime", "");
        order.addProperty("LoginName", call.owner());
        order.addProperty("SmsPhone", call.owner());
        ServiceStandIn.list(data, "PointOrders", call).add(order);
        return ServiceStandIn.idReply(order, "OrderId", "OrderId");
    }

    /** With the SMS code, the order's points are taken off, the order is paid and a consumption record is added. */
    static ServiceStandIn.Reply payPointOrder(ServiceStandIn service, ServiceStandIn.Call call, JsonObject data) {
        JsonObject order = pointOrder(call, data);
        if (order == null) {
            return ServiceStandIn.Reply.fail(ServiceStandIn.NO_RECORD, "订单不存在");
        } else if (!ServiceStandIn.str(order, "Status").equals("0")) {
            return ServiceStandIn.Reply.fail("8204", "该订单已支付");
        }
        ServiceStandIn.Reply check = service.checkSmsCode(call.owner(), call.get("RndCode"), true);
        if (!check.code.equals("0000")) {
            return check;
        }
        BigDecimal total = new BigDecimal(ServiceStandIn.str(order, "TotalPrice"));
        if (total.compareTo(new BigDecimal(ServiceStandIn.str(data.get("Points"), "Integral"))) > 0) {
            return ServiceStandIn.Reply.fail("8203", "您的积分不足，无法兑换");
        }
        ServiceStandIn.topUp(data, POINTS, total.negate());
        order.addProperty("Status", "1");
        order.addProperty("PayTime", ServiceStandIn.now());
        if ("2".equals(ServiceStandIn.str(order, "TypeId"))) {
            order.addProperty("CardNo", "KH" + service.newId());
            order.addProperty("PassWd", String.format("%012d", Math.abs(service.random.nextLong()) % 1000000000000L));
            order.addProperty("Expressdate", java.time.LocalDate.now().plusYears(1).toString());
        }
        JsonObject record = new JsonObject();
        record.addProperty("Point", total.toPlainString());
        record.add("GiftDes", order.get("CommodityName"));
        record.add("GiftAmount", order.get("BuyNum"));
        record.addProperty("StoreID", "20002");
        record.addProperty("StoreName", "客户端积分商城");
        record.addProperty("GiftState", "已兑换");
        record.addProperty("ExchangeSource", "客户端");
        record.addProperty("PointType", "消费积分");
        record.addProperty("PointCosumeTime", ServiceStandIn.now());
        ServiceStandIn.list(data, "PointCosumeHistory", call).add(record);
        return ServiceStandIn.Reply.ok(null);
    }

    /** Copies of the orders with PayTime as the service writes it, yyyy/MM/dd HH:mm:ss (the app reads '/' and a space). */
    static JsonArray slashedPayTimes(JsonArray orders) {
        JsonArray sent = new JsonArray();
        for (JsonElement order : orders) {
            JsonObject copy = order.getAsJsonObject().deepCopy();
            copy.addProperty("PayTime", ServiceStandIn.str(copy, "PayTime").replace('-', '/'));
            sent.add(copy);
        }
        return sent;
    }

    static JsonObject pointOrder(ServiceStandIn.Call call, JsonObject data) {
        List<JsonObject> found = ServiceStandIn.keyed(data.get("PointOrders"), "OrderId", call.all("OrderId"), false);
        return found.isEmpty() ? null : found.get(0);
    }

    static ServiceStandIn.Reply orderPassword(ServiceStandIn.Call call, JsonObject data) {
        JsonObject order = pointOrder(call, data);
        if (order == null || !order.has("PassWd")) {
            return ServiceStandIn.Reply.fail(ServiceStandIn.NO_RECORD, "该订单没有卡密");
        }
        JsonObject reply = new JsonObject();
        for (String key : new String[] { "PassWd", "CardNo", "Expressdate" }) {
            reply.add(key, order.get(key));
        }
        return ServiceStandIn.Reply.ok(ServiceStandIn.wrap(reply));
    }

    /** The earliest time of a points order of the months that DataType asks (1, 2, 3: the last 1, 3, 6); "" for all. */
    static String since(String dataType) {
        return dataType.isEmpty() ? "" : ServiceStandIn.before("P" + (dataType.equals("1") ? 1 : dataType.equals("2") ? 3 : 6) + "M");
    }

    static ServiceStandIn.Reply consumeHistory(ServiceStandIn.Call call, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.add("PointCosumeHistory", newestFirst(ServiceStandIn.list(data, "PointCosumeHistory", call)));
        return ServiceStandIn.Reply.ok(ServiceStandIn.wrap(reply));
    }

    // ---- happy beans ----

    /** Of the type and status asked, from the day StartTime up to the day EndTime (yyyyMMdd, the month after's first). */
    static boolean isIncomeAsked(ServiceStandIn.Call call, JsonElement income) {
        String day = ServiceStandIn.str(income, "OrderTime").replace("-", "").substring(0, 8);
        return (call.get("Type").isEmpty() || call.get("Type").equals(ServiceStandIn.str(income, "Type")))
                && (call.get("Status").isEmpty() || call.get("Status").equals(ServiceStandIn.str(income, "Status")))
                && day.compareTo(call.get("StartTime")) >= 0 && (call.get("EndTime").isEmpty() || day.compareTo(call.get("EndTime")) < 0);
    }

    /** The income asked, summed by its type. */
    static ServiceStandIn.Reply incomeCategories(ServiceStandIn.Call call, JsonObject data) {
        Map<String, JsonObject> categories = new java.util.LinkedHashMap<String, JsonObject>();
        for (JsonElement income : ServiceStandIn.list(data, "myHdIncome", call)) {
            if (!isIncomeAsked(call, income)) {
                continue;
            }
            JsonObject category = categories.computeIfAbsent(ServiceStandIn.str(income, "Type"), type -> {
                JsonObject made = new JsonObject();
                made.addProperty("Type", type);
                made.add("Name", income.getAsJsonObject().get("Name"));
                made.addProperty("Icon", "");
                made.addProperty("TotalPoint", "0");
                return made;
            });
            category.addProperty("TotalPoint", String.valueOf(Integer.parseInt(ServiceStandIn.str(category, "TotalPoint"))
                    + Integer.parseInt(ServiceStandIn.str(income, "Point"))));
        }
        JsonArray list = new JsonArray();
        categories.values().forEach(list::add);
        return ServiceStandIn.Reply.ok(ServiceStandIn.wrap(named("Category", list)));
    }

    /**
     * A gift of hdExchangeList (TradeCode): its price in beans is taken off, a card gift (type 1) adds its yuan to the
     * number's balance, a flow gift (type 2, for the SMS code that the app sends with it) adds its MB to the target's
     * flow, and the exchange is added to the expense list.
     */
    static ServiceStandIn.Reply exchangeBeans(ServiceStandIn service, ServiceStandIn.Call call, JsonObject data) {
        JsonObject gift = null;
        String giftType = null;
        JsonElement lists = service.shared.getAsJsonObject("hdExchangeList").get("@Qytype");
        for (Map.Entry<String, JsonElement> type : lists.getAsJsonObject().entrySet()) {
            for (JsonObject item : ServiceStandIn.keyed(type.getValue(), "GiftId", call.all("TradeCode"), false)) {
                gift = item;
                giftType = type.getKey();
            }
        }
        if (gift == null) {
            return ServiceStandIn.Reply.fail("6001", "该礼品不存在或已下架");
        }
        boolean flow = giftType.equals("2");
        ServiceStandIn.Reply check = flow ? service.checkSmsCode(call.owner(), call.get("RandomCode"), true) : ServiceStandIn.Reply.ok(null);
        if (!check.code.equals("0000")) {
            return check;
        }
        BigDecimal price = new BigDecimal(ServiceStandIn.str(gift, "GiftPrice"));
        JsonObject bonus = ServiceStandIn.object(data, "myHdBonus/Data", null, false);
        if (bonus == null || price.compareTo(new BigDecimal(ServiceStandIn.str(bonus, "CurrentPoint"))) > 0) {
            return ServiceStandIn.Reply.fail("8301", "您的欢豆不足，无法兑换");
        }
        ServiceStandIn.topUp(data, new String[] { BEANS }, price.negate());
        ServiceStandIn.topUp(data, new String[] { "myHdBonus/Data/UsedPoint" }, price);
        String target = call.get("Targetnumber").isEmpty() ? call.owner() : call.get("Targetnumber");
        if (flow && service.numbers.containsKey(target)) {
            ServiceStandIn.topUp(service.numbers.get(target), ServiceStandIn.FLOW, new BigDecimal(ServiceStandIn.str(gift, "GiftValue")));
        } else if (!flow) {
            ServiceStandIn.topUp(data, ServiceStandIn.BALANCE, new BigDecimal(ServiceStandIn.str(gift, "GiftValue")));
        }
        JsonObject expense = new JsonObject();
        expense.addProperty("OrderId", "HE" + service.newId());
        expense.add("OfferName", gift.get("GiftName"));
        expense.add("OfferCount", gift.get("GiftCount"));
        expense.add("OfferPrice", gift.get("GiftPrice"));
        expense.add("OfferValue", gift.get("GiftPrice"));
        expense.add("OfferBz", gift.get("GiftBz"));
        expense.addProperty("OfferTime", ServiceStandIn.now());
        expense.addProperty("SendCount", CARD_SMS_SENDS);
        expense.addProperty("OrderType", giftType);
        expense.addProperty("TargetNumber", target);
        ServiceStandIn.list(data, "myHdExpense", call).add(expense);
        return ServiceStandIn.Reply.ok(null);
    }

    static ServiceStandIn.Reply resendCardSms(ServiceStandIn service, ServiceStandIn.Call call, JsonObject data) {
        List<JsonObject> found = ServiceStandIn.keyed(data.get("myHdExpense"), "OrderId", call.all("OrderId"), false);
        if (found.isEmpty()) {
            return ServiceStandIn.Reply.fail(ServiceStandIn.NO_RECORD, "订单不存在");
        }
        JsonObject expense = found.get(0);
        expense.addProperty("SendCount", String.valueOf(Integer.parseInt(ServiceStandIn.str(expense, "SendCount")) - 1));
        System.out.println("[service stand-in] SMS to " + ServiceStandIn.str(expense, "TargetNumber") + ": "
                + ServiceStandIn.str(expense, "OfferName"));
        return ServiceStandIn.Reply.ok(null);
    }
}
