/*
 * Service stand-in: the codes of recharge and pay, prepaid cards, 4G packs, package change (see ServiceStandIn).
 * Orders are made by ServiceStandIn.createOrder and stay unpaid (a 4G pack's takes effect at once, packOrder); the pay
 * codes hand an order to the Alipay and WeChat stand-ins (stubs/java), which pay nothing unless a test sets them paid.
 * A paid payment reaches the payment platform's stand-in here (PLATFORM_PORT, as the platforms' notifications reach the
 * operator), which marks the order paid and carries it out: a top-up's balance or flow of the number grows, a bought card
 * is issued, goods are bought.
 */
package server;

import com.ct.client.common.util.CodecUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class RechargeCodes {
    /** The payment platforms' notifications (Alipay's notify_url, WeChat's pay result) come in on this port. */
    static final int PLATFORM_PORT = 8009;
    static final String NOTIFY_URL = "http://api.service.example:" + PLATFORM_PORT + "/notify";

    private RechargeCodes() {
    }

    static void register(ServiceStandIn service) {
        service.handlers.put("bankCardInfo", (c, d) -> topUpOrder(service, c, d));
        service.handlers.put("qryPayment2", (c, d) -> payMethods(service, c, d, false));
        service.handlers.put("qryPayment", (c, d) -> payMethods(service, c, d, true));
        service.handlers.put("payOrderAli", (c, d) -> alipayOrder(service, c, d));
        service.handlers.put("wxPay", (c, d) -> weChatOrder(service, c, d));
        service.handlers.put("payOrder", (c, d) -> bankOrder(service, c, d));
        service.handlers.put("CardBuyInfo", (c, d) -> cardInfo(service, c, d));
        service.handlers.put("grChangeHistory", RechargeCodes::packageChanges);
        service.handlers.put("4gllbSalesList", (c, d) -> dataPacks(service, d));
        service.handlers.put("4gllbOrder", (c, d) -> packOrder(service, c, d));
        service.extraServers.put(PLATFORM_PORT, exchange -> notifyPaid(service, exchange));
    }

    /** A top-up order; a data top-up (Type 2) buys the flow that shared.json FlowTopUps gives for its yuan. */
    static ServiceStandIn.Reply topUpOrder(ServiceStandIn service, ServiceStandIn.Call call, JsonObject data) {
        JsonObject flows = service.shared.getAsJsonObject("FlowTopUps");
        boolean flow = call.get("Type").equals("2");
        if (flow && (flows == null || !flows.has(call.get("PayAmount")))) {
            return ServiceStandIn.Reply.fail("6003", "暂不支持" + call.get("PayAmount") + "元的流量充值");
        }
        ServiceStandIn.Reply reply = service.createOrder(call, data, "2");
        if (flow && reply.code.equals("0000")) {
            JsonObject order = reply.data.getAsJsonObject("Data");
            order.add("Flow", flows.get(call.get("PayAmount")));
            item(order).add("Flow", flows.get(call.get("PayAmount")));
        }
        return reply;
    }

    static JsonObject item(JsonObject order) {
        return order.getAsJsonObject("Items").getAsJsonObject("Item");
    }

    /** The unpaid order that the request names, the user's or one made without a login (any payer may pay it), or null. */
    static JsonObject unpaid(ServiceStandIn service, ServiceStandIn.Call call, JsonObject data) {
        JsonObject order = service.order(data, call);
        for (JsonObject other : service.numbers.values()) {
            order = order != null ? order : service.order(other, call);
        }
        String created = ServiceStandIn.str(service.shared.getAsJsonObject("OrderStates").get("created"), "OrderStatusCode");
        return order != null && ServiceStandIn.str(order, "OrderStatusCode").equals(created) ? order : null;
    }

    static ServiceStandIn.Reply noOrder() {
        return ServiceStandIn.Reply.fail(ServiceStandIn.NO_RECORD, "订单不存在或已支付");
    }

    /** The pay methods (shared.json PayMethods) for an unpaid order; the older code names its fields in lower camel case. */
    static ServiceStandIn.Reply payMethods(ServiceStandIn service, ServiceStandIn.Call call, JsonObject data, boolean older) {
        if (unpaid(service, call, data) == null) {
            return noOrder();
        }
        JsonArray methods = new JsonArray();
        for (JsonElement method : service.shared.getAsJsonArray("PayMethods")) {
            JsonObject row = new JsonObject();
            for (Map.Entry<String, JsonElement> field : method.getAsJsonObject().entrySet()) {
                String name = field.getKey();
                row.add(older ? Character.toLowerCase(name.charAt(0)) + name.substring(1) : name, field.getValue());
            }
            methods.add(row);
        }
        return ServiceStandIn.Reply.ok(ServiceStandIn.items(methods));
    }

    /** The order as Alipay's order string, encrypted as the app reads it; Alipay tells NOTIFY_URL when it is paid. */
    static ServiceStandIn.Reply alipayOrder(ServiceStandIn service, ServiceStandIn.Call call, JsonObject data) {
        JsonObject order = unpaid(service, call, data);
        if (order == null) {
            return noOrder();
        }
        String orderString = "partner=\"20002\"&out_trade_no=\"" + ServiceStandIn.str(order, "OrderId") + "\"&subject=\""
                + ServiceStandIn.str(item(order), "SalesProName") + "\"&total_fee=\"" + ServiceStandIn.str(order, "OrderPrice")
                + "\"&notify_url=\"" + NOTIFY_URL + "\"";
        JsonObject reply = new JsonObject();
        try {
            reply.addProperty("PayString", CodecUtil.encrypt(orderString));
        } catch (Exception e) {
            return ServiceStandIn.Reply.fail("9999", "支付串生成失败");
        }
        return ServiceStandIn.Reply.ok(ServiceStandIn.wrap(reply));
    }

    /** A WeChat prepay id for the order; WeChat reports it paid to NOTIFY_URL by that id. */
    static ServiceStandIn.Reply weChatOrder(ServiceStandIn service, ServiceStandIn.Call call, JsonObject data) {
        JsonObject order = unpaid(service, call, data);
        if (order == null) {
            return noOrder();
        }
        String prepayId = "wx" + service.newId();
        order.addProperty("PrepayId", prepayId);
        JsonObject reply = new JsonObject();
        reply.addProperty("PrepayId", prepayId);
        reply.addProperty("AppId", "YOUR_WECHAT_APP_ID");
        reply.addProperty("PartnerId", "20002");
        reply.addProperty("NonceStr", Long.toHexString(service.random.nextLong()));
        reply.addProperty("Package", "Sign=WXPay");
        reply.addProperty("Timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        reply.addProperty("Sign", Integer.toHexString((prepayId + reply.get("NonceStr").getAsString()).hashCode()));
        return ServiceStandIn.Reply.ok(ServiceStandIn.wrap(reply));
    }

    /** The older bank payment: what the bank's page is given for the order (amount in fen); it pays nothing. */
    static ServiceStandIn.Reply bankOrder(ServiceStandIn service, ServiceStandIn.Call call, JsonObject data) {
        JsonObject order = unpaid(service, call, data);
        if (order == null) {
            return noOrder();
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("ResponseCode", "0");
        reply.add("OrderId", order.get("OrderId"));
        reply.addProperty("TxnAmount", new BigDecimal(ServiceStandIn.str(order, "OrderPrice")).movePointRight(2).toBigInteger().toString());
        reply.addProperty("PARTNERID", "20002");
        reply.addProperty("PARTNERORDERID", ServiceStandIn.str(order, "OrderId"));
        reply.add("GOODSNAME", item(order).get("SalesProName"));
        reply.addProperty("GOODSCOUNT", "1");
        reply.addProperty("PRODUCTNO", ServiceStandIn.str(item(order), "PhoneNumber"));
        return ServiceStandIn.Reply.ok(ServiceStandIn.wrap(reply));
    }

    /** The number and password of the card that a paid card order issued. */
    static ServiceStandIn.Reply cardInfo(ServiceStandIn service, ServiceStandIn.Call call, JsonObject data) {
        JsonObject order = service.order(data, call);
        if (order == null || !order.has("CardPwd")) {
            return ServiceStandIn.Reply.fail(ServiceStandIn.NO_RECORD, "该订单暂无卡密信息");
        }
        JsonObject card = new JsonObject();
        card.add("CardNo", order.get("CardNo"));
        card.add("CardPwd", order.get("CardPwd"));
        return ServiceStandIn.Reply.ok(ServiceStandIn.wrap(card));
    }

    /** The platforms' notification: out_trade_no (Alipay, with trade_status) or prepay_id (WeChat) of a paid order. */
    static void notifyPaid(ServiceStandIn service, HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int cut = pair.indexOf('=');
            if (cut > 0) {
                form.put(pair.substring(0, cut), URLDecoder.decode(pair.substring(cut + 1), "UTF-8"));
            }
        }
        boolean done = false;
        synchronized (service) {
            for (JsonObject data : service.numbers.values()) {
                for (JsonElement order : ServiceStandIn.list(data, "Orders", null)) {
                    boolean alipay = ServiceStandIn.str(order, "OrderId").equals(form.get("out_trade_no"))
                            && "TRADE_SUCCESS".equals(form.get("trade_status"));
                    boolean weChat = form.containsKey("prepay_id") && ServiceStandIn.str(order, "PrepayId").equals(form.get("prepay_id"));
                    if ((alipay || weChat) && !done) {
                        done = paid(service, order.getAsJsonObject());
                    }
                }
            }
        }
        byte[] out = (done ? "success" : "fail").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * Carries out an unpaid order: a top-up (OrderType 2) adds to the balance (yuan) or the flow (MB) of its number, a
     * card is issued as a new recharge card (shared.json RechargeCards) that the order then shows, goods are bought.
     */
    static boolean paid(ServiceStandIn service, JsonObject order) {
        JsonObject created = service.shared.getAsJsonObject("OrderStates").getAsJsonObject("created");
        if (!ServiceStandIn.str(order, "OrderStatusCode").equals(ServiceStandIn.str(created, "OrderStatusCode"))) {
            return false;
        }
        JsonObject item = item(order);
        JsonObject owner = service.numbers.get(ServiceStandIn.str(item, "PhoneNumber"));
        BigDecimal price = new BigDecimal(ServiceStandIn.str(order, "OrderPrice"));
        order.addProperty("OrderPayedDate", ServiceStandIn.now());
        if (item.has("CardType")) {
            String password = String.format("%019d", Math.floorMod(service.random.nextLong(), 10_000_000_000_000_000L));
            JsonObject card = new JsonObject();
            card.add("Type", item.get("CardType"));
            card.add("VoucherValue", item.get("VoucherValue"));
            service.shared.getAsJsonObject("RechargeCards").add(password, card);
            order.addProperty("CardNo", service.newId());
            order.addProperty("CardPwd", password);
            service.orderState(order, "cardIssued");
            return true;
        } else if (item.has("Flow") && owner != null) {
            ServiceStandIn.topUp(owner, ServiceStandIn.FLOW, new BigDecimal(ServiceStandIn.str(item, "Flow")));
        } else if (!ServiceStandIn.str(order, "OrderType").equals("2")) {
            // goods (a phone, number, package, contract) are bought and no balance grows; XiaohaoCodes.settle carries out
            // a second number's order (OpCode) once it is marked paid
            service.orderState(order, order.has("OpCode") ? "recharged" : "cardIssued");
            return true;
        } else if (owner != null) {
            ServiceStandIn.topUp(owner, ServiceStandIn.BALANCE, price);
            JsonObject record = new JsonObject();
            record.addProperty("PaymentAmount", price.setScale(2).toPlainString());
            record.addProperty("PaidTime", ServiceStandIn.now());
            record.addProperty("PaymentMethod", "15");
            ServiceStandIn.list(owner, "PaymentRecords", null).add(record);
        }
        service.orderState(order, "recharged");
        return true;
    }

    /**
     * The package changes of the user (the bussSub requests in bussHistory that name a package of
     * 4gPackage) made between StartTime and EndTime (yyyy-MM-dd, each end kept), one page at a time: each with the
     * minutes, messages and MB of its package and the change's type.
     */
    static ServiceStandIn.Reply packageChanges(ServiceStandIn.Call call, JsonObject data) {
        JsonObject packages = ServiceStandIn.object(data, "4gPackage/Data", call, false);
        if (packages == null) {
            return ServiceStandIn.Reply.fail(ServiceStandIn.NO_DATA, "暂无相关数据");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement request : ServiceStandIn.list(data, "bussHistory/Data/Items/Item", call)) {
            String day = ServiceStandIn.str(request, "Create_time").substring(0, 10);
            boolean inRange = day.compareTo(call.get("StartTime")) >= 0
                    && (call.get("EndTime").isEmpty() || day.compareTo(call.get("EndTime")) <= 0);
            for (JsonObject item : ServiceStandIn.keyed(packages, "Id", Arrays.asList(ServiceStandIn.str(request, "Product_nbr")), false)) {
                if (inRange) {
                    JsonObject row = new JsonObject();
                    row.add("ComboName", request.getAsJsonObject().get("Product_name"));
                    row.addProperty("Voice", ServiceStandIn.str(item, "YySize").replaceAll("\\D", ""));
                    row.addProperty("Sms", ServiceStandIn.str(item, "DxSize").replaceAll("\\D", ""));
                    row.addProperty("Flow", ServiceStandIn.str(item, "LlSize").replaceAll("\\D", ""));
                    row.add("Type", request.getAsJsonObject().get("ChangeType"));
                    row.addProperty("Status", ServiceStandIn.str(request, "State").equals("处理中") ? "1" : "2");
                    row.addProperty("OpTime", ServiceStandIn.str(request, "Create_time"));
                    rows.add(row);
                }
            }
        }
        JsonObject changes = new JsonObject();
        changes.add("grChangeHistory", ServiceStandIn.wrap(ServiceStandIn.items(rows)));
        return ServiceCodes.page(changes, "grChangeHistory", call);
    }

    /**
     * bussSub for a package of 4gPackage (Type 1: from next month): recorded with the other bussSub requests
     * (bussHistory); null when the request names no package, for ServiceCodes' own products.
     */
    static ServiceStandIn.Reply packageChange(ServiceStandIn service, ServiceStandIn.Call call, JsonObject data) {
        JsonObject packages = ServiceStandIn.object(data, "4gPackage/Data", call, false);
        List<JsonObject> chosen = ServiceStandIn.keyed(packages, "Id", call.all("PiId"), false);
        if (chosen.isEmpty()) {
            return null;
        }
        JsonArray history = ServiceStandIn.list(data, "bussHistory/Data/Items/Item", call);
        JsonObject record = new JsonObject();
        record.addProperty("Order_id", service.newId());
        record.addProperty("Phone_number", call.get("Number"));
        record.addProperty("Product_name", ServiceStandIn.str(packages, "PackageName") + ServiceStandIn.str(chosen.get(0), "Price") + "元");
        record.add("Product_nbr", chosen.get(0).get("Id"));
        record.addProperty("TypeString", "变更");
        // the package changes from next month: a delayed replacement (2) in the change history
        record.addProperty("ChangeType", "2");
        record.addProperty("State", "处理中");
        record.addProperty("Create_time", ServiceStandIn.now());
        history.add(record);
        ServiceStandIn.object(data, "bussHistory/Data", call, true).addProperty("TotalCount", String.valueOf(history.size()));
        ServiceStandIn.Reply reply = ServiceStandIn.Reply.ok(null);
        reply.desc = "您的套餐变更申请已受理，下月生效";
        return reply;
    }

    /**
     * The 4G data packs offered to the number (its 4gllbOffer): the classes of the sales list, each group naming its
     * packs, which are products of SalesProducts (4gllbOrder orders them) with the pack's own fields under Llb.
     */
    static ServiceStandIn.Reply dataPacks(ServiceStandIn service, JsonObject data) {
        JsonObject offer = data.getAsJsonObject("4gllbOffer");
        if (offer == null) {
            return ServiceStandIn.Reply.fail(ServiceStandIn.NO_DATA, "暂无相关数据");
        }
        JsonArray classes = new JsonArray();
        for (JsonElement offered : ServiceStandIn.array(offer, "ClassItem")) {
            JsonObject classItem = offered.getAsJsonObject().deepCopy();
            JsonArray groups = new JsonArray();
            for (JsonElement group : ServiceStandIn.array(classItem, "Item")) {
                JsonArray packs = new JsonArray();
                for (String id : ServiceStandIn.str(group, "Packs").split(" ")) {
                    packs.add(dataPack(service, id));
                }
                JsonObject row = group.getAsJsonObject();
                row.remove("Packs");
                row.add("LlbItems", ServiceStandIn.items(packs).get("Items"));
                groups.add(row);
            }
            classItem.remove("Item");
            classItem.add("Items", ServiceStandIn.items(groups).get("Items"));
            classes.add(classItem);
        }
        JsonObject list = new JsonObject();
        if (offer.has("LlbYouLike")) {
            JsonObject like = offer.getAsJsonObject("LlbYouLike").deepCopy();
            like.add("LlbItem", dataPack(service, ServiceStandIn.str(like, "Pack")));
            like.remove("Pack");
            list.add("LlbYouLike", like);
        }
        JsonObject classItems = new JsonObject();
        classItems.add("ClassItem", classes);
        list.add("ClassItems", classItems);
        return ServiceStandIn.Reply.ok(ServiceStandIn.wrap(list));
    }

    /**
     * A 4G pack order takes effect at once, as the app's result screen tells (it offers no payment): the pack's MB join
     * the number's flow, and the usage answers (ppaccuFlowInfo, jfyFlowInfo2) list the pack as one of its own.
     */
    static ServiceStandIn.Reply packOrder(ServiceStandIn service, ServiceStandIn.Call call, JsonObject data) {
        ServiceStandIn.Reply reply = service.createOrder(call, data, "1");
        if (reply.code.equals("0000")) {
            JsonObject order = reply.data.getAsJsonObject("Data");
            String mb = ServiceStandIn.str(item(order).get("Llb"), "LlbSize");
            String kb = String.valueOf(Long.parseLong(mb) * 1024);
            JsonElement name = item(order).get("SalesProName");
            ServiceStandIn.topUp(data, ServiceStandIn.FLOW, new BigDecimal(mb));
            ServiceStandIn.topUp(data, new String[] { "ppaccuFlowInfo/Data/FlowAccList/AccList/Items/AccAmount",
                    "ppaccuFlowInfo/Data/FlowAccList/AccList/Items/BalanceAmount" }, new BigDecimal(kb));
            JsonObject flow = new JsonObject();
            flow.addProperty("AccAmount", kb);
            flow.addProperty("BalanceAmount", kb);
            flow.addProperty("UnitTypeId", "3");
            flow.add("AccuRscName", name);
            JsonObject offer = new JsonObject();
            offer.add("ProdOfferName", name);
            offer.add("Items", flow);
            ServiceStandIn.list(data, "ppaccuFlowInfo/Data/PpaccuAccList/AccList", call).add(offer);
            JsonObject detail = new JsonObject();
            detail.add("Name", name);
            detail.addProperty("CurrentMonthFlow", mb);
            detail.addProperty("LastMonthUnusedFlow", "0");
            detail.addProperty("CurrentUsedFlow", "0");
            JsonObject pack = new JsonObject();
            pack.add("Name", name);
            ServiceStandIn.array(pack, "Detail").add(detail);
            ServiceStandIn.list(data, "jfyFlowInfo2/Data/FlowInfo", call).add(pack);
            service.orderState(order, "packOrdered");
        }
        return reply;
    }

    /** One pack of SalesProducts as a row of the sales list. */
    static JsonObject dataPack(ServiceStandIn service, String id) {
        JsonObject product = service.shared.getAsJsonObject("SalesProducts").getAsJsonObject(id);
        JsonObject row = new JsonObject();
        row.addProperty("SalesProdId", id);
        row.add("SalesProdName", product.get("SalesProName"));
        row.add("LlbPrice", product.get("Price"));
        for (Map.Entry<String, JsonElement> field : product.getAsJsonObject("Llb").entrySet()) {
            row.add(field.getKey(), field.getValue());
        }
        return row;
    }
}
