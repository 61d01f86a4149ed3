/* Service stand-in: the codes of second number, virtual number, address-book sync, birthday reminders (see ServiceStandIn). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.YearMonth;
import java.util.Collections;
import java.time.format.DateTimeFormatter;

final class XiaohaoCodes {
    /** A number's records of its second number: CallType 1 call, 2 called, 3 SMS sent, 4 SMS received. */
    static final String RECORDS = "XhRecords";

    private XiaohaoCodes() {
    }

    static void register(ServiceStandIn service) {
        service.handlers.put("xhSendSms", (call, data) -> use(call, data, "CalledNo", "3"));
        service.handlers.put("xhDial", (call, data) -> use(call, data, "Target", "1"));
        service.handlers.put("xhUseDetails", XiaohaoCodes::details);
        service.handlers.put("xhCreateOrder", (call, data) -> order(service, call, data));
        // a paid order of a second number is carried out before the user's next query of it or of the main info
        ServiceStandIn.Handler orderInfo = service.handlers.get("qryOrderInfo");
        service.handlers.put("qryOrderInfo", (call, data) -> orderInfo.apply(call, settle(service, call, data)));
        service.handlers.put("xhMainInfo", (call, data) -> {
            settle(service, call, data);
            return service.fromData(call);
        });
        // the free numbers (shared.json XhFreeNumbers) of the province asked (any without one) that hold InNumber, a page at a time
        service.handlers.put("xhSelectionList", (call, data) -> {
            JsonArray matched = new JsonArray();
            for (JsonElement number : ServiceStandIn.array(service.shared, "XhFreeNumbers")) {
                if (ServiceStandIn.str(number, "PhoneNumber").contains(call.get("InNumber"))
                        && (call.get("ProvinceCode").isEmpty() || call.get("ProvinceCode").equals(ServiceStandIn.str(number, "ProvinceCode")))) {
                    matched.add(number);
                }
            }
            int size = call.get("PageSize").isEmpty() ? matched.size() : Integer.parseInt(call.get("PageSize"));
            int page = call.get("PageIndex").isEmpty() ? 1 : Integer.parseInt(call.get("PageIndex"));
            JsonArray shown = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(matched.size(), page * size); i++) {
                shown.add(matched.get(i));
            }
            JsonObject selection = new JsonObject();
            selection.add("Selection", shown);
            return shown.size() == 0 ? ServiceStandIn.Reply.fail(ServiceStandIn.NO_DATA, "暂无可选小号")
                    : ServiceStandIn.Reply.ok(ServiceStandIn.wrap(selection));
        });
        service.handlers.put("xh6MonthUsedInfo", (call, data) -> {
            JsonArray months = new JsonArray();
            YearMonth month = YearMonth.now();
            for (int i = 0; i < 6; i++, month = month.minusMonths(1)) {
                months.add(totals(data, call, month.format(DateTimeFormatter.ofPattern("yyyy-MM"))));
            }
            JsonObject used = new JsonObject();
            used.add("UsedInfo", months);
            return ServiceStandIn.Reply.ok(ServiceStandIn.wrap(used));
        });
    }

    /** A call or SMS goes out only through the user's own second number while it is switched on, and is recorded; an SMS takes one of SmsCount. */
    static ServiceStandIn.Reply use(ServiceStandIn.Call call, JsonObject data, String targetField, String type) {
        JsonObject info = ServiceStandIn.object(data, "xhMainInfo/Data", call, false);
        JsonObject power = ServiceStandIn.object(data, "xhIsOpen/Data", call, false);
        if (info == null || !call.get("XiaoHao").equals(ServiceStandIn.str(info, "XiaoHaoNum"))) {
            return ServiceStandIn.Reply.fail("7001", "该号码不是您的小号");
        } else if (power != null && "close".equals(ServiceStandIn.str(power, "Status"))) {
            return ServiceStandIn.Reply.fail("7002", "小号已关机，请先开机");
        } else if (call.get(targetField).isEmpty() || type.equals("3") && call.get("Content").isEmpty()) {
            return ServiceStandIn.Reply.fail("7003", "号码和内容不能为空");
        }
        for (String target : call.get(targetField).split(",")) {
            JsonObject record = new JsonObject();
            record.addProperty("CallType", type);
            record.addProperty("PhoneNum", target);
            record.addProperty("CallName", target);
            record.addProperty("CallDate", ServiceStandIn.now());
            record.addProperty("CallTimes", "0");
            record.addProperty("Count", "1");
            ServiceStandIn.list(data, RECORDS, call).add(record);
            if (type.equals("3") && info.has("SmsCount")) {
                // each message sent takes one of the package's SMS left, as the app counts them down
                info.addProperty("SmsCount", String.valueOf(Integer.parseInt(ServiceStandIn.str(info, "SmsCount")) - 1));
            }
        }
        return ServiceStandIn.Reply.ok(null);
    }

    /**
     * A new unpaid order of a package of xhProductInfo for the request's Type (0 a free number of XhFreeNumbers,
     * 1 the renewal of the user's own second number); payment goes through billing, which does not pay.
     */
    static ServiceStandIn.Reply order(ServiceStandIn service, ServiceStandIn.Call call, JsonObject data) {
        JsonObject combo = null;
        JsonObject products = service.shared.getAsJsonObject("xhProductInfo").getAsJsonObject("@Type").getAsJsonObject(call.get("Type"));
        for (JsonObject item : ServiceStandIn.keyed(products, "TcMxId", Collections.singletonList(call.get("ComboId")), false)) {
            combo = item;
        }
        boolean free = !ServiceStandIn.keyed(service.shared.get("XhFreeNumbers"), "PhoneNumber",
                Collections.singletonList(call.get("XiaoHao")), false).isEmpty();
        String own = ServiceStandIn.str(ServiceStandIn.object(data, "xhMainInfo/Data", call, false), "XiaoHaoNum");
        if (combo == null) {
            return ServiceStandIn.Reply.fail("6001", "小号套餐不存在或已下架");
        } else if (call.get("Type").equals("0") ? !free : !call.get("XiaoHao").equals(own)) {
            return ServiceStandIn.Reply.fail("6003", call.get("Type").equals("0") ? "该小号已被选走，请重新挑选" : "只能续订您自己的小号");
        }
        // the package's price and that of each add-on (Kxb) the request names in OptPackages
        int price = Integer.parseInt(ServiceStandIn.str(combo, "TcMxPrice"));
        for (JsonObject kxb : ServiceStandIn.keyed(combo.get("Kxb"), "Id", call.all("OptProdId"), false)) {
            price += Integer.parseInt(ServiceStandIn.str(kxb, "Price"));
        }
        JsonObject main = new JsonObject();
        main.addProperty("OrderId", service.newId());
        main.addProperty("OpCode", call.get("Type"));
        main.addProperty("MarketPrice", String.valueOf(price));
        main.addProperty("RealPrice", String.valueOf(price));
        main.addProperty("UserId", call.get("UserId"));
        main.addProperty("ShopId", call.get("ShopId"));
        JsonObject order = main.deepCopy();
        order.addProperty("OrderType", "1");
        order.addProperty("OrderCreatedDate", ServiceStandIn.now());
        order.addProperty("Price", String.valueOf(price));
        order.addProperty("OrderPrice", String.valueOf(price));
        service.orderState(order, "created");
        JsonObject product = new JsonObject();
        product.add("Name", combo.get("TsSpName"));
        product.add("SalesProName", combo.get("TsSpName"));
        product.addProperty("NewPhoneNumber", call.get("XiaoHao"));
        product.add("Days", combo.get("Days"));
        JsonObject items = new JsonObject();
        items.add("Item", product);
        order.add("Items", items);
        ServiceStandIn.list(data, "Orders", call).add(order);
        // the main order and its one sub-order (the package and the number), each with the Gift the app reads
        main.add("Gift", new JsonObject());
        JsonObject sold = new JsonObject();
        sold.add("Id", combo.get("TcMxId"));
        sold.add("Name", combo.get("TsSpName"));
        sold.add("RealPrice", combo.get("TcMxPrice"));
        sold.add("Gift", new JsonObject());
        JsonObject number = new JsonObject();
        number.addProperty("Number", call.get("XiaoHao"));
        number.add("Gift", new JsonObject());
        JsonObject part = new JsonObject();
        part.addProperty("SubOrderId", service.newId());
        part.add("Gift", new JsonObject());
        part.add("SalesProds", PromotionCodes.items(sold));
        part.add("Numbers", PromotionCodes.items(number));
        JsonObject reply = new JsonObject();
        reply.add("ComboDescription", combo.get("TsSpName"));
        reply.add("MainOrder", main);
        reply.add("SubOrders", PromotionCodes.items(part));
        return ServiceStandIn.Reply.ok(ServiceStandIn.wrap(reply));
    }

    /**
     * Carries out the user's paid (recharged) orders of a second number, which then show as bought: a renewal
     * (OpCode 1) adds its package's Days to the days left, a new number (OpCode 0) becomes the user's second number
     * and leaves the free numbers. Answers the data.
     */
    static JsonObject settle(ServiceStandIn service, ServiceStandIn.Call call, JsonObject data) {
        String paid = ServiceStandIn.str(service.shared.getAsJsonObject("OrderStates").get("recharged"), "OrderStatusCode");
        for (JsonElement order : ServiceStandIn.list(data, "Orders", call)) {
            if (order.getAsJsonObject().has("OpCode") && paid.equals(ServiceStandIn.str(order, "OrderStatusCode"))) {
                JsonObject item = order.getAsJsonObject().getAsJsonObject("Items").getAsJsonObject("Item");
                JsonObject info = ServiceStandIn.object(data, "xhMainInfo/Data", call, true);
                int days = Integer.parseInt(ServiceStandIn.str(item, "Days"));
                if (ServiceStandIn.str(order, "OpCode").equals("0")) {
                    ServiceStandIn.assign(info, call, "IsXiaoHao=0", "XiaoHaoNum=" + ServiceStandIn.str(item, "NewPhoneNumber"),
                            "Overdates=" + days, "LogoffTime=");
                    ServiceStandIn.object(data, "xhIsOpen/Data", call, true).addProperty("Status", "open");
                    ServiceStandIn.keyed(service.shared.get("XhFreeNumbers"), "PhoneNumber",
                            Collections.singletonList(ServiceStandIn.str(item, "NewPhoneNumber")), true);
                } else {
                    info.addProperty("Overdates", String.valueOf(Integer.parseInt(ServiceStandIn.str(info, "Overdates")) + days));
                }
                service.orderState(order.getAsJsonObject(), "cardIssued");
            }
        }
        return data;
    }

    /** The month's totals (month yyyy-MM, as the app splits it): calls made and answered (times, seconds, which the screens show) and SMS sent. */
    static JsonObject totals(JsonObject data, ServiceStandIn.Call call, String month) {
        int[] times = new int[5];
        int[] seconds = new int[5];
        for (JsonElement record : ServiceStandIn.list(data, RECORDS, call)) {
            if (ServiceStandIn.str(record, "CallDate").startsWith(month)) {
                int type = Integer.parseInt(ServiceStandIn.str(record, "CallType"));
                times[type] += Integer.parseInt(ServiceStandIn.str(record, "Count"));
                seconds[type] += Integer.parseInt(ServiceStandIn.str(record, "CallTimes"));
            }
        }
        JsonObject totals = new JsonObject();
        totals.addProperty("Month", month);
        totals.addProperty("CallTimes", String.valueOf(times[1]));
        totals.addProperty("CallMinute", String.valueOf(seconds[1]));
        totals.addProperty("CalledTimes", String.valueOf(times[2]));
        totals.addProperty("CalledMinute", String.valueOf(seconds[2]));
        totals.addProperty("PhoneNote", String.valueOf(times[3]));
        return totals;
    }

    /** The month asked, its totals and one page (PageNo from 1, PageSize) of its records, newest first. */
    static ServiceStandIn.Reply details(ServiceStandIn.Call call, JsonObject data) {
        String month = call.get("Month");
        JsonArray matched = new JsonArray();
        JsonArray records = ServiceStandIn.list(data, RECORDS, call);
        for (int i = records.size() - 1; i >= 0; i--) {
            if (ServiceStandIn.str(records.get(i), "CallDate").startsWith(month)) {
                matched.add(records.get(i));
            }
        }
        int size = call.get("PageSize").isEmpty() ? 10 : Integer.parseInt(call.get("PageSize"));
        int page = call.get("PageNo").isEmpty() ? 1 : Integer.parseInt(call.get("PageNo"));
        JsonArray shown = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(matched.size(), page * size); i++) {
            shown.add(matched.get(i));
        }
        JsonObject reply = totals(data, call, month);
        reply.addProperty("CurrentPageNumber", String.valueOf(page));
        reply.addProperty("TotalPageNumber", String.valueOf(Math.max(1, (matched.size() + size - 1) / size)));
        reply.add("PhoneDetail", shown);
        return ServiceStandIn.Reply.ok(ServiceStandIn.wrap(reply));
    }
}
