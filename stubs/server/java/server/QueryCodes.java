/*
 * Service stand-in: the codes of the query part: bills, balance, usage, itemised detail, services, broadband (see
 * ServiceStandIn). A number's "Bill" (data/query) holds its charge items; an item with "Charges" (twelve amounts in
 * yuan, January first) costs that month's amount, so each month asked for has its own bill. Payment and detail
 * records are dated back from today ("MonthsAgo", "DaysAgo") and answer the month or days asked for.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

final class QueryCodes {
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyyMM");

    private QueryCodes() {
    }

    static void register(ServiceStandIn service) {
        service.handlers.put("jfyBillInfo", (call, data) -> {
            JsonObject bill = monthBill(data, YearMonth.now());
            bill.addProperty("TotalBalance", balance(data));
            return bill.has("SumCharge") ? ServiceStandIn.Reply.ok(ServiceStandIn.wrap(bill)) : noData();
        });
        service.handlers.put("jfyBillOf6Month", (call, data) -> {
            JsonObject amounts = new JsonObject();
            for (int i = 1; i <= 6; i++) {
                // BillAmount1 is the month before this one and each next one a month older: the chart takes them newest first
                amounts.add("BillAmount" + i, monthBill(data, YearMonth.now().minusMonths(i)).get("SumCharge"));
            }
            return amounts.get("BillAmount1") == null ? noData() : ServiceStandIn.Reply.ok(ServiceStandIn.wrap(amounts));
        });
        service.handlers.put("jfyHisBill", (call, data) -> {
            YearMonth month = month(call);
            if (month == null || month.isAfter(YearMonth.now())) {
                return ServiceStandIn.Reply.fail("2412", "无该月账单");
            }
            // one month's settled bill: each charge item is a group of the number's one charge, whose one detail is the item
            JsonObject bill = monthBill(data, month);
            if (!bill.has("SumCharge")) {
                return noData();
            }
            JsonArray groups = new JsonArray();
            for (JsonElement item : ServiceStandIn.keyed(bill.get("Items"), "ChargeTypeName", null, false)) {
                JsonObject detail = new JsonObject();
                detail.add("ChargeName", item.getAsJsonObject().get("ChargeTypeName"));
                detail.add("Charge", item.getAsJsonObject().get("Charge"));
                JsonArray details = new JsonArray();
                details.add(detail);
                JsonObject charge = ServiceStandIn.items(details);
                charge.addProperty("AccountMobile", call.owner());
                charge.add("ChargeName", item.getAsJsonObject().get("ChargeTypeName"));
                charge.add("Charge", item.getAsJsonObject().get("Charge"));
                JsonArray one = new JsonArray();
                one.add(charge);
                JsonObject group = ServiceStandIn.items(one);
                group.add("ChargeDisname", charge.get("ChargeName"));
                groups.add(group);
            }
            // the month's discount (Bill "Discounts", January first) comes off its charges; paid is what the number paid that month
            BigDecimal paid = BigDecimal.ZERO.setScale(2);
            for (JsonObject payment : ServiceStandIn.keyed(service.payments(call, dated(data)).data, "PaymentAmount", null, false)) {
                paid = paid.add(new BigDecimal(ServiceStandIn.str(payment, "PaymentAmount")));
            }
            String discount = data.getAsJsonObject("Bill").getAsJsonArray("Discounts").get(month.getMonthValue() - 1).getAsString();
            JsonObject reply = ServiceStandIn.items(groups);
            reply.add("AcctName", bill.get("AccName"));
            reply.add("ChargeAll", bill.get("SumCharge"));
            reply.addProperty("ChargeShouldpay", new BigDecimal(str(bill, "SumCharge")).subtract(new BigDecimal(discount)).toPlainString());
            reply.addProperty("ChargePaid", paid.toPlainString());
            reply.addProperty("ChargeDiscount", discount);
            return ServiceStandIn.Reply.ok(ServiceStandIn.wrap(reply));
        });
        for (String code : new String[] { "queryBillInfoUser", "queryBillInfoAll" }) {
            service.handlers.put(code, (call, data) -> {
                YearMonth month = month(call);
                if (month == null || month.isAfter(YearMonth.now())) {
                    return ServiceStandIn.Reply.fail("2412", "无该月账单");
                }
                JsonObject bill = monthBill(data, month);
                return bill.has("SumCharge") ? ServiceStandIn.Reply.ok(ServiceStandIn.wrap(bill)) : noData();
            });
        }
        service.handlers.put("queryAcctBillInfo", (call, data) -> field(data, "ShouldCharge", str(data, "Bill", "Owed")));
        service.handlers.put("queryAll", (call, data) -> field(data, "TotalBalance", balance(data)));
        service.handlers.put("queryPaymentRecord", (call, data) -> service.payments(call, dated(data)));
        service.handlers.put("jfyPayRecord", (call, data) -> {
            // this screen shows the method as it comes, by name (shared.json PaymentMethods); 10004 names the code itself
            JsonObject named = new JsonObject();
            named.add("PaymentRecords", ServiceStandIn.list(dated(data), "PaymentRecords", call).deepCopy());
            for (JsonObject payment : ServiceStandIn.keyed(named, "PaymentMethod", null, false)) {
                payment.add("PaymentMethod", service.shared.getAsJsonObject("PaymentMethods").get(ServiceStandIn.str(payment, "PaymentMethod")));
            }
            return service.payments(call, named);
        });
        service.handlers.put("jfyServiceInfo", (call, data) -> {
            // the value-added services are the products the number holds (qryProductInfo); other groups as the data has them
            JsonArray products = new JsonArray();
            for (JsonObject product : ServiceStandIn.keyed(data.get("qryProductInfo"), "ProductOfferId", null, false)) {
                JsonObject business = new JsonObject();
                business.add("BusinessName", product.get("ProductOfferName"));
                business.addProperty("BusinessNumber", call.owner());
                products.add(business);
            }
            JsonArray groups = new JsonArray();
            if (products.size() > 0) {
                JsonObject group = ServiceStandIn.items(products);
                group.addProperty("ServiceName", "增值业务");
                groups.add(group);
            }
            for (JsonObject group : ServiceStandIn.keyed(data.get("jfyServiceInfo"), "ServiceName", null, false)) {
                groups.add(group);
            }
            return ServiceStandIn.Reply.ok(ServiceStandIn.wrap(ServiceStandIn.items(groups)));
        });
        service.handlers.put("queryPpaccuInfo", (call, data) -> {
            // the number's packages, each with its allowances as the usage answer (ppaccuFlowInfo) lists them
            java.util.Map<String, JsonObject> packages = new java.util.LinkedHashMap<String, JsonObject>();
            JsonElement usage = data.has("ppaccuFlowInfo") ? data.getAsJsonObject("ppaccuFlowInfo").getAsJsonObject("Data").get("PpaccuAccList") : null;
            for (JsonObject allowance : ServiceStandIn.keyed(usage, "ProdOfferName", null, false)) {
                JsonObject offer = packages.computeIfAbsent(ServiceStandIn.str(allowance, "ProdOfferName"), name -> new JsonObject());
                offer.add("ProdOfferName", allowance.get("ProdOfferName"));
                ServiceStandIn.array(offer, "Item").add(allowance.get("Items"));
            }
            JsonArray offers = new JsonArray();
            packages.values().forEach(offers::add);
            JsonObject reply = new JsonObject();
            reply.add("AccList", offers);
            return packages.isEmpty() ? noData() : ServiceStandIn.Reply.ok(ServiceStandIn.wrap(reply));
        });
        service.handlers.put("jfyFlowCardInfo", (call, data) -> {
            // the flow cards of this month: charged on its first day, valid to its last
            JsonObject reply = object(data, "jfyFlowCardInfo");
            YearMonth now = YearMonth.now();
            for (JsonElement card : ServiceStandIn.keyed(reply, "FlowName", null, false)) {
                card.getAsJsonObject().addProperty("FlowChargeTime", now.atDay(1) + " 00:00:00");
                card.getAsJsonObject().addProperty("FlowEndTime", now.atEndOfMonth() + " 23:59:59");
            }
            return reply == null ? noData() : ServiceStandIn.Reply.ok(reply);
        });
        service.handlers.put("qryBusinessFind", (call, data) -> businessPage(service, call));
        service.handlers.put("qryBroadbandInfo", (call, data) -> broadband(service, call));
        service.handlers.put("productOfferInfo", (call, data) -> subscribe(service, call, data));
        service.handlers.put("jfyBillDetail", (call, data) -> {
            ServiceStandIn.Reply check = service.checkSmsCode(call.owner(), call.get("Random"), false);
            if (!check.code.equals("0000")) {
                return check;
            }
            // Type 1 calls, 2 messages, 3 data sessions; the records of the days from StartTime to EndTime
            String type = call.get("Type");
            String time = type.equals("1") ? "CallTime" : type.equals("2") ? "SmsTime" : type.equals("3") ? "NetTime" : "";
            JsonArray records = new JsonArray();
            JsonElement all = data.has("BillDetail") ? data.getAsJsonObject("BillDetail").get(type) : null;
            for (int i = 0; all != null && time.length() > 0 && i < all.getAsJsonArray().size(); i++) {
                JsonObject record = all.getAsJsonArray().get(i).getAsJsonObject().deepCopy();
                LocalDate day = LocalDate.now().minusDays(Long.parseLong(ServiceStandIn.str(record, "DaysAgo")));
                String yyyyMMdd = day.toString().replace("-", "");
                if (yyyyMMdd.compareTo(call.get("StartTime")) >= 0 && yyyyMMdd.compareTo(call.get("EndTime")) <= 0) {
                    record.addProperty(time, day + " " + ServiceStandIn.str(record, time));
                    record.remove("DaysAgo");
                    records.add(record);
                }
            }
            return records.size() == 0 ? ServiceStandIn.Reply.fail("2412", "查询时段内没有详单记录")
                    : ServiceStandIn.Reply.ok(ServiceStandIn.wrap(ServiceStandIn.items(records)));
        });
    }

    /** The value-added products on offer (shared.json BusinessProducts), a page at a time. */
    static ServiceStandIn.Reply businessPage(ServiceStandIn service, ServiceStandIn.Call call) {
        JsonArray all = service.shared.has("BusinessProducts") ? service.shared.getAsJsonArray("BusinessProducts") : new JsonArray();
        JsonArray page = page(all, call, "Index");
        if (page.size() == 0) {
            return noData();
        }
        JsonObject reply = ServiceStandIn.items(page);
        reply.addProperty("TotalCount", String.valueOf(all.size()));
        return ServiceStandIn.Reply.ok(ServiceStandIn.wrap(reply));
    }

    /** The page the request asks for (PageSize, and the page number in the field named). */
    static JsonArray page(JsonArray all, ServiceStandIn.Call call, String indexField) {
        int size = call.get("PageSize").isEmpty() ? 10 : Integer.parseInt(call.get("PageSize"));
        int index = call.get(indexField).isEmpty() ? 1 : Integer.parseInt(call.get(indexField));
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /** The communities of the area asked whose name holds the name asked (shared.json BroadbandCommunities), a page at a time. */
    static ServiceStandIn.Reply broadband(ServiceStandIn service, ServiceStandIn.Call call) {
        JsonArray matched = new JsonArray();
        for (JsonElement community : service.shared.getAsJsonArray("BroadbandCommunities")) {
            if (ServiceStandIn.str(community, "AreaId").equals(call.get("AreaId"))
                    && ServiceStandIn.str(community, "ComName").contains(call.get("ComName"))) {
                matched.add(community);
            }
        }
        // each community is one Items element, as QryBroadbandInfoResponse reads them
        JsonObject reply = new JsonObject();
        reply.addProperty("TotalCount", String.valueOf(matched.size()));
        reply.add("Items", page(matched, call, "PageIndex"));
        return ServiceStandIn.Reply.ok(ServiceStandIn.wrap(reply));
    }

    /**
     * ActionType 0 orders a product (an offered one, by its ProdCode), 1 unsubscribes one: the next qryProductInfo, jfyServiceInfo
     * and qryBusinessFind show it.
     */
    static ServiceStandIn.Reply subscribe(ServiceStandIn service, ServiceStandIn.Call call, JsonObject data) {
        JsonArray owned = ServiceStandIn.list(data, "qryProductInfo/Data/ResultInfo", call);
        boolean order = call.get("ActionType").equals("0");
        // an unsubscribe takes the product off the number's list
        java.util.List<JsonObject> found = ServiceStandIn.keyed(owned, "ProductOfferId", java.util.List.of(call.get("ProductOfferID")), !order);
        if (found.isEmpty() != order) {
            return ServiceStandIn.Reply.fail("2412", order ? "您已订购该业务" : "您未订购该业务");
        }
        if (order) {
            java.util.List<JsonObject> offered = ServiceStandIn.keyed(service.shared.get("BusinessProducts"), "ProdCode",
                    java.util.List.of(call.get("ProductOfferID")), false);
            if (offered.isEmpty()) {
                return ServiceStandIn.Reply.fail("2412", "该业务不存在");
            }
            // VProductId is what the offer list (qryBusinessFind) matches its ProdCode against
            JsonObject product = new JsonObject();
            product.add("ProductOfferId", offered.get(0).get("ProdCode"));
            product.add("VProductId", offered.get(0).get("ProdCode"));
            product.add("ProductOfferName", offered.get(0).get("ProdName"));
            product.add("ChargingPolicyCN", offered.get(0).get("Price"));
            product.addProperty("Status", "0");
            product.addProperty("SubscribeTime", ServiceStandIn.now());
            owned.add(product);
        }
        return ServiceStandIn.Reply.ok(null);
    }

    static ServiceStandIn.Reply noData() {
        return ServiceStandIn.Reply.fail(ServiceStandIn.NO_DATA, "暂无相关数据");
    }

    /** The request's Month (yyyyMM), or null. */
    static YearMonth month(ServiceStandIn.Call call) {
        try {
            return YearMonth.parse(call.get("Month"), MONTH);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A month's bill in yuan: the account's name, the sum and the charge items; empty without a Bill. */
    static JsonObject monthBill(JsonObject data, YearMonth month) {
        JsonObject bill = new JsonObject();
        JsonObject own = data.getAsJsonObject("Bill");
        if (own == null) {
            return bill;
        }
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        JsonArray items = new JsonArray();
        for (JsonElement charge : own.getAsJsonArray("Items")) {
            JsonObject item = new JsonObject();
            JsonObject from = charge.getAsJsonObject();
            String amount = from.has("Charges") ? from.getAsJsonArray("Charges").get(month.getMonthValue() - 1).getAsString()
                    : ServiceStandIn.str(from, "Charge");
            item.add("ChargeTypeName", from.get("ChargeTypeName"));
            item.addProperty("Charge", amount);
            items.add(item);
            sum = sum.add(new BigDecimal(amount));
        }
        bill.add("AccName", own.get("AccName"));
        bill.addProperty("SumCharge", sum.toPlainString());
        bill.addProperty("ShouldCharge", ServiceStandIn.str(own, "Owed"));
        bill.add("Items", ServiceStandIn.items(items).get("Items"));
        return bill;
    }

    /** The balance in yuan that the balance queries and top-ups share. */
    static String balance(JsonObject data) {
        return str(data, "queryCanuse", "Data", "TotalBalance");
    }

    static ServiceStandIn.Reply field(JsonObject data, String name, String value) {
        if (value.isEmpty()) {
            return noData();
        }
        JsonObject reply = new JsonObject();
        reply.addProperty(name, value);
        return ServiceStandIn.Reply.ok(ServiceStandIn.wrap(reply));
    }

    static String str(JsonObject data, String... path) {
        JsonObject at = data;
        for (int i = 0; at != null && i < path.length - 1; i++) {
            at = at.has(path[i]) && at.get(path[i]).isJsonObject() ? at.getAsJsonObject(path[i]) : null;
        }
        return ServiceStandIn.str(at, path[path.length - 1]);
    }

    static JsonObject object(JsonObject data, String name) {
        return data.has(name) && data.get(name).isJsonObject() ? data.getAsJsonObject(name).deepCopy() : null;
    }

    /** Payment records kept as "MonthsAgo" and "Day" get their PaidTime from today's month, once. */
    static JsonObject dated(JsonObject data) {
        for (JsonElement record : ServiceStandIn.keyed(data.get("PaymentRecords"), "MonthsAgo", null, false)) {
            JsonObject payment = record.getAsJsonObject();
            YearMonth month = YearMonth.now().minusMonths(Long.parseLong(ServiceStandIn.str(payment, "MonthsAgo")));
            payment.addProperty("PaidTime", month.atDay(1).toString().substring(0, 8) + ServiceStandIn.str(payment, "Day"));
            payment.remove("MonthsAgo");
            payment.remove("Day");
        }
        return data;
    }
}
