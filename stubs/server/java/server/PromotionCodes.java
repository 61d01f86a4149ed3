/* Service stand-in: the codes of the promotion tab: mall, phone and number shop, packages, QR codes, the search bar (see ServiceStandIn). */
package server;

import com.ct.client.common.util.CodecUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import server.ServiceStandIn.Call;
import server.ServiceStandIn.Reply;

final class PromotionCodes {
    /** The fields of a product that its list row carries (the catalogue's names are those of an order's item). */
    static final String[][] ROW = { { "SalesProdName", "SalesProName" }, { "SalesPordType", "SalesProdType" },
            { "SalesProdPicUrl", "SalesProIconUrl" }, { "SalesProdDisPrice", "Price" }, { "MarketPrice", "MarketPrice" },
            { "SalesProdDisInfo", "SalesProdDisInfo" }, { "SalesProdDisPicUrl", "SalesProdDisPicUrl" }, { "Kc", "Stock" },
            { "AbType", "AbType" } };

    private PromotionCodes() {
    }

    static void register(ServiceStandIn service) {
        service.handlers.put("filterSlsPrdList", (call, data) -> products(service, call, data,
                call.get("Type").equals("2") ? "accessory" : "phone", !call.get("ListType").equals("1")));
        service.handlers.put("filterComboPrdList", (call, data) -> products(service, call, data, "combo", false));
        service.handlers.put("qryBdSalesComInfo", (call, data) -> detail(service, call));
        service.handlers.put("qryBdSpec", (call, data) -> specs(service, call));
        // a number's order (its packages, cards and prestores are the data's, by product): the order's total is the
        // price of what was chosen (chosenPrice), the number's prestore and the prestore chosen; the ID photos go with
        // the order
        service.handlers.put("createOrderUni", (call, data) -> numberOrder(service, call, data, "getPrestores"));
        service.handlers.put("createOrderJK", (call, data) -> numberOrder(service, call, data, "getPrestoresJK"));
        // a number card (49元云卡) is ordered logged out too: with no user id its order is filed under the guest id bank888,
        // which the order's later calls send (submitOrderCLD, the payment's qryOrderInfo)
        service.handlers.put("createOrderCLD", (call, data) -> numberOrder(service, call, data, "getPrestoresJK"));
        service.catalogue.add("createOrderCLD");
        service.handlers.put("createContractOrder", (call, data) -> numberOrder(service, call, data, "getPrestores"));
        service.handlers.put("upLoadIdCard", (call, data) -> idPhoto(service, call, data));
        // QR codes: a hall's code binds the user's number to it; a login code shown by the web site is caught, then
        // confirmed once
        service.handlers.put("hallInfoReg", (call, data) -> bindHall(service, call, data));
        service.handlers.put("qrCatched", (call, data) -> qrCode(service, call, "shown", "caught"));
        service.handlers.put("qrLogin", (call, data) -> qrCode(service, call, "caught", "used"));
        service.handlers.put("qryPayMethod", (call, data) -> payMethods(service, call));
        // the search bar: the account's own items (SearchItems; a guest's: every account's) whose title or introduction
        // holds KeyWord
        service.handlers.put("hgoSearch", (call, data) -> search(service, call, data));
        // the number shop: one pool of free numbers; the by-channel and recommended lists repeat Items, the others
        // Items/Item
        service.handlers.put("qry4gNumArea", (call, data) -> Reply.ok(service.shared.getAsJsonObject("NumberAreas")));
        service.handlers.put("qryNumByCnl", (call, data) -> numbers(service, call, true));
        service.handlers.put("getRcdNumber", (call, data) -> numbers(service, call, true));
        for (String code : new String[] { "qryPhoneNumberBd", "qryPhoneNumberCard", "qryPhoneNumberJK", "qryPhoneNumberDD" }) {
            service.handlers.put(code, (call, data) -> numbers(service, call, false));
            service.catalogue.add(code);
        }
        // a product's detail, specs and pay methods, the shop's product lists and the number shop's areas and free numbers
        // are for anyone: the home fan opens products logged out, the promotion tab lists phones and packages, their number
        // picker lists numbers and their order's confirm page its pay methods
        service.catalogue.addAll(Arrays.asList("qryBdSalesComInfo", "qryBdSpec", "qryPayMethod", "filterSlsPrdList",
                "filterComboPrdList", "hgoSearch", "qry4gNumArea", "qryNumByCnl", "getRcdNumber"));
    }

    /**
     * One page (Index from 1, PageSize) of the user's search items (ads: Title, IconUrl, LinkType, Link, ...) whose
     * title or introduction holds KeyWord, with the count of all found; logged out (the request names no province), every
     * user's items, each once.
     */
    static Reply search(ServiceStandIn service, Call call, JsonObject data) {
        JsonArray items = new JsonArray();
        for (JsonObject user : data == null ? service.numbers.values() : Collections.singletonList(data)) {
            for (JsonElement item : ServiceStandIn.array(user, "SearchItems")) {
                if (!items.contains(item)) {
                    items.add(item);
                }
            }
        }
        return MyInfoCodes.page(call, items, "Index", "PageSize", "TotalCount",
                page -> {
                    JsonObject list = new JsonObject();
                    list.add("AdItems", MyInfoCodes.named("AdItem", page));
                    return list;
                },
                item -> (ServiceStandIn.str(item, "Title") + ServiceStandIn.str(item, "Introduction")).contains(call.get("KeyWord")));
    }

    /** The catalogue's product of that id, or null. */
    static JsonObject product(ServiceStandIn service, String id) {
        JsonObject products = service.shared.getAsJsonObject("SalesProducts");
        return products != null && products.has(id) ? products.getAsJsonObject(id) : null;
    }

    /**
     * One page (Index from 1, PageSize) of the products on a shelf that are sold in the user's province (logged out, the
     * request names none: in any), found by KeyWord, in the order Sortby asks (1/2 sales up/down, 3/4 price up/down, 5/6
     * newest last/first); the user's favourites carry their MarkId.
     */
    static Reply products(ServiceStandIn service, Call call, JsonObject data, String shelf, boolean recommended) {
        String province = data == null ? "" : ServiceStandIn.str(data.get("Account"), "ProvinceCode");
        String keyWord = call.get("KeyWord").isEmpty() ? "" : CodecUtil.decode(call.get("KeyWord"));
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (Map.Entry<String, JsonElement> entry : service.shared.getAsJsonObject("SalesProducts").entrySet()) {
            JsonObject product = entry.getValue().getAsJsonObject();
            if (shelf.equals(ServiceStandIn.str(product, "Shelf"))
                    && (data == null || Arrays.asList(ServiceStandIn.str(product, "Provinces").split(" ")).contains(province))
                    && (!recommended || "1".equals(ServiceStandIn.str(product, "Recommend")))
                    && ServiceStandIn.str(product, "SalesProName").contains(keyWord)) {
                JsonObject row = new JsonObject();
                row.addProperty("SalesProdId", entry.getKey());
                for (String[] field : ROW) {
                    row.add(field[0], product.get(field[1]));
                }
                List<JsonObject> marks = ServiceStandIn.keyed(data == null ? null : data.get("getMarkList"), "SalesProdId",
                        Collections.singletonList(entry.getKey()), false);
                row.addProperty("MarkId", marks.isEmpty() ? "" : ServiceStandIn.str(marks.get(0), "Id"));
                row.add("Gifts", product.get("Gifts"));
                row.add("Sold", product.get("Sold"));
                row.add("OnSale", product.get("OnSale"));
                found.add(row);
            }
        }
        String sort = call.get("Sortby").isEmpty() ? "2" : call.get("Sortby");
        Comparator<JsonObject> order = sort.compareTo("2") <= 0
                ? Comparator.comparing(row -> new BigDecimal(ServiceStandIn.str(row, "Sold")))
                : sort.compareTo("4") <= 0 ? Comparator.comparing(row -> new BigDecimal(ServiceStandIn.str(row, "SalesProdDisPrice")))
                        : Comparator.comparing(row -> ServiceStandIn.str(row, "OnSale"));
        found.sort(Integer.parseInt(sort) % 2 == 0 ? order.reversed() : order);
        int size = call.get("PageSize").isEmpty() ? 10 : Integer.parseInt(call.get("PageSize"));
        int index = call.get("Index").isEmpty() ? 1 : Integer.parseInt(call.get("Index"));
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(found.size(), index * size); i++) {
            found.get(i).remove("Sold");
            found.get(i).remove("OnSale");
            page.add(found.get(i));
        }
        JsonObject items = ServiceStandIn.items(page);
        items.addProperty("Totalcount", String.valueOf(found.size()));
        return Reply.ok(ServiceStandIn.wrap(items));
    }

    /**
     * One page (PageIndex from 1, PageSize) of the pool's numbers of the city (AreaCode) that no order holds, by head
     * (HeadNumber), a part (ContNumber) and the range of their prestore (MinPay, MaxPay, yuan).
     */
    static Reply numbers(ServiceStandIn service, Call call, boolean repeated) {
        String head = call.get("HeadNumber") + call.get("Headnumber");
        List<String> taken = taken(service);
        JsonArray found = new JsonArray();
        for (JsonElement number : service.shared.getAsJsonArray("NumberPool")) {
            String digits = ServiceStandIn.str(number, "PhoneNumber");
            BigDecimal prestore = new BigDecimal(ServiceStandIn.str(number, "PrepayMent"));
            if (ServiceStandIn.str(number, "CityCode").equals(call.get("AreaCode")) && !taken.contains(digits)
                    && digits.startsWith(head) && digits.contains(call.get("ContNumber"))
                    && (call.get("MinPay").isEmpty() || prestore.compareTo(new BigDecimal(call.get("MinPay"))) >= 0)
                    && (call.get("MaxPay").isEmpty() || prestore.compareTo(new BigDecimal(call.get("MaxPay"))) <= 0)) {
                found.add(number);
            }
        }
        int size = call.get("PageSize").isEmpty() ? 20 : Integer.parseInt(call.get("PageSize"));
        int index = call.get("PageIndex").isEmpty() ? 1 : Integer.parseInt(call.get("PageIndex"));
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(found.size(), index * size); i++) {
            page.add(found.get(i));
        }
        JsonObject list = repeated ? new JsonObject() : ServiceStandIn.items(page);
        list.addProperty("TotalCount", String.valueOf(found.size()));
        if (repeated) {
            list.add("Items", page);
        }
        return Reply.ok(ServiceStandIn.wrap(list));
    }

    /** The numbers that the items of all users' orders are for. */
    static List<String> taken(ServiceStandIn service) {
        List<String> taken = new ArrayList<String>();
        for (JsonObject data : service.numbers.values()) {
            for (JsonElement order : ServiceStandIn.array(data, "Orders")) {
                taken.add(ServiceStandIn.str(order.getAsJsonObject().getAsJsonObject("Items").get("Item"), "PhoneNumber"));
            }
        }
        return taken;
    }

    /**
     * A new number's order, of a number card, a package or a contract phone or package with its number: the number must
     * be free in the pool, and the prestore one that the product offers (in the answer of the code named).
     */
    static Reply numberOrder(ServiceStandIn service, Call call, JsonObject data, String prestores) {
        String digits = call.get("PhoneNumber");
        JsonObject number = null;
        for (JsonElement free : service.shared.getAsJsonArray("NumberPool")) {
            number = digits.equals(ServiceStandIn.str(free, "PhoneNumber")) ? free.getAsJsonObject() : number;
        }
        if (number == null || taken(service).contains(digits)) {
            return refusal("6003", "号码" + digits + "已被选购，请重新选号");
        }
        JsonObject product = product(service, call.get("SalesProdId"));
        JsonObject prestore = null;
        JsonElement offered = service.shared.getAsJsonObject(prestores).getAsJsonObject("@SalesProdId")
                .get(call.get("SalesProdId"));
        for (JsonElement item : offered == null ? new JsonArray() : offered.getAsJsonObject().getAsJsonObject("Data").getAsJsonArray("ConfigItem")) {
            JsonObject offer = item.getAsJsonObject().getAsJsonObject("Prestore");
            prestore = call.get("CashSalesProdId").equals(ServiceStandIn.str(offer, "Code")) ? offer : prestore;
        }
        String price = chosenPrice(service, call, product);
        if (prestore == null) {
            return refusal("6004", "请选择预存话费");
        } else if (price == null) {
            return refusal("6006", "请选择套餐");
        }
        Reply reply = service.createOrder(call, data != null ? data : service.numbers.get("bank888"), "1");
        if (reply.data != null) {
            JsonObject order = reply.data.getAsJsonObject("Data");
            BigDecimal total = new BigDecimal(price)
                    .add(new BigDecimal(ServiceStandIn.str(number, "PrepayMent")))
                    .add(new BigDecimal(ServiceStandIn.str(prestore, "Amount")));
            for (String key : new String[] { "Price", "OrderPrice", "TotalPrice", "RealPrice" }) {
                order.addProperty(key, total.setScale(2).toPlainString());
            }
            JsonObject item = order.getAsJsonObject("Items").getAsJsonObject("Item");
            item.add("PhoneNumberPrestoreAmount", number.get("PrepayMent"));
            // the number's price: its own prestore and the calls prestore chosen with it
            item.addProperty("PhoneNumberPrice", new BigDecimal(ServiceStandIn.str(number, "PrepayMent"))
                    .add(new BigDecimal(ServiceStandIn.str(prestore, "Amount"))).setScale(2).toPlainString());
            String combo = comboName(service, call);
            item.addProperty("ComboDescription", combo);
            item.addProperty("RealPrice", total.setScale(2).toPlainString());
            if (call.code.equals("createOrderJK")) {
                // a package's order answers with its main order and its one sub-order
                JsonObject main = new JsonObject();
                for (String key : new String[] { "OrderId", "RealPrice", "Price" }) {
                    main.add(key.equals("Price") ? "MarketPrice" : key, order.get(key));
                }
                main.addProperty("UserId", call.get("UserId"));
                main.addProperty("ShopId", call.get("ShopId"));
                main.add("Gift", new JsonObject());
                JsonObject sold = new JsonObject();
                sold.add("SalesProdId", item.get("SalesProId"));
                sold.add("Gift", new JsonObject());
                JsonObject phone = new JsonObject();
                phone.add("PhoneNumber", item.get("PhoneNumber"));
                phone.add("Gift", new JsonObject());
                JsonObject part = new JsonObject();
                part.add("Gift", new JsonObject());
                part.add("SalesProds", items(sold));
                part.add("Numbers", items(phone));
                JsonObject sub = items(part);
                JsonObject answer = new JsonObject();
                answer.addProperty("ComboDescription", combo);
                answer.add("PrestoreAmount", prestore.get("Amount"));
                answer.add("MainOrder", main);
                answer.add("SubOrders", sub);
                reply = Reply.ok(ServiceStandIn.wrap(answer));
            }
        }
        return reply;
    }

    /**
     * The price of what the order chose: a package's order (createOrderJK) the package's of qryPackageJK (ComboId), a
     * contract's (createContractOrder) the tier's of packageDetail (ContractId), others the product's; null if the
     * product offers no such package or tier.
     */
    static String chosenPrice(ServiceStandIn service, Call call, JsonObject product) {
        String id = call.get("SalesProdId");
        if (call.code.equals("createOrderJK")) {
            JsonObject chosen = chosenPackage(service, call, "qryPackageJK");
            return chosen == null ? null : ServiceStandIn.str(chosen.get("Properties"), "TS_NAME");
        } else if (call.code.equals("createContractOrder")) {
            JsonElement offered = service.shared.getAsJsonObject("packageDetail").getAsJsonObject("@SalesId").get(id);
            String price = null;
            for (JsonElement tier : offered == null ? new JsonArray() : offered.getAsJsonObject().getAsJsonObject("Data")
                    .getAsJsonObject("Data").getAsJsonArray("HyList")) {
                JsonObject info = tier.getAsJsonObject().getAsJsonObject("HyInfo");
                price = call.get("ContractId").equals(ServiceStandIn.str(info, "Id")) ? ServiceStandIn.str(info.get("Properties"), "TS_SP_PRICE") : price;
            }
            return price;
        }
        return ServiceStandIn.str(product, "Price");
    }

    /** The package chosen (ComboId) in the product's (SalesProdId) list of the data's packages code, or null. */
    static JsonObject chosenPackage(ServiceStandIn service, Call call, String packages) {
        JsonElement offered = service.shared.getAsJsonObject(packages).getAsJsonObject("@SalesproductId").get(call.get("SalesProdId"));
        List<JsonObject> found = ServiceStandIn.keyed(offered, "Id", Collections.singletonList(call.get("ComboId")), false);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The name of the package chosen (ComboId) in the product's package lists (qryPackageJK, qryPackageUni); its id where they name none. */
    static String comboName(ServiceStandIn service, Call call) {
        for (String packages : new String[] { "qryPackageJK", "qryPackageUni" }) {
            JsonObject chosen = chosenPackage(service, call, packages);
            if (chosen != null) {
                return ServiceStandIn.str(chosen, "Name");
            }
        }
        return call.get("ComboId");
    }

    /** An object holding the item under Item. */
    static JsonObject items(JsonObject item) {
        JsonObject items = new JsonObject();
        items.add("Item", item);
        return items;
    }

    /** A refusal with the empty Data that the order's reply parser reads before the reason. */
    static Reply refusal(String code, String desc) {
        Reply reply = Reply.fail(code, desc);
        reply.data = ServiceStandIn.wrap(new JsonObject());
        return reply;
    }

    /** An ID photo of one of the user's orders, kept with the order. */
    static Reply idPhoto(ServiceStandIn service, Call call, JsonObject data) {
        JsonObject order = service.order(data, call);
        if (order == null) {
            return Reply.fail(ServiceStandIn.NO_RECORD, "订单不存在");
        } else if (call.get("PicData").isEmpty()) {
            return Reply.fail("6005", "请拍摄身份证照片");
        }
        JsonObject photo = new JsonObject();
        photo.addProperty("Picid", service.newId());
        photo.addProperty("PicType", call.get("PicType"));
        photo.addProperty("Size", String.valueOf(call.get("PicData").length()));
        ServiceStandIn.array(order, "IdPhotos").add(photo);
        JsonObject reply = new JsonObject();
        reply.add("Picid", photo.get("Picid"));
        return Reply.ok(ServiceStandIn.wrap(reply));
    }

    static Reply bindHall(ServiceStandIn service, Call call, JsonObject data) {
        JsonObject hall = service.shared.getAsJsonObject("Halls").getAsJsonObject(call.get("HallCode"));
        if (hall == null) {
            return Reply.fail("7001", "未找到该营业厅，请扫描营业厅的二维码");
        }
        JsonObject bound = hall.deepCopy();
        bound.addProperty("HallCode", call.get("HallCode"));
        bound.addProperty("BindTime", ServiceStandIn.now());
        data.add("Hall", bound);
        return Reply.ok(null);
    }

    /** A login code of shared QrCodes moves from one state to the next, by its user only once caught. */
    static Reply qrCode(ServiceStandIn service, Call call, String from, String to) {
        JsonObject code = service.shared.getAsJsonObject("QrCodes").getAsJsonObject(call.get("Code"));
        if (code == null || !from.equals(ServiceStandIn.str(code, "State"))
                || !from.equals("shown") && !call.get("UserId").equals(ServiceStandIn.str(code, "UserId"))) {
            return Reply.fail("7002", "二维码已失效，请刷新网页上的二维码");
        }
        code.addProperty("State", to);
        code.addProperty("UserId", call.get("UserId"));
        return Reply.ok(null);
    }

    /**
     * The ways a product can be paid (its PayMethods, codes of shared PayMethodNames), the first one chosen; an order
     * that names no product (a number's) is paid online.
     */
    static Reply payMethods(ServiceStandIn service, Call call) {
        JsonObject product = product(service, call.get("Id"));
        if (product == null && !call.get("Id").isEmpty()) {
            return Reply.fail("6001", "商品不存在或已下架");
        }
        JsonArray items = new JsonArray();
        for (String code : (product == null ? "0" : ServiceStandIn.str(product, "PayMethods")).split(" ")) {
            JsonObject item = new JsonObject();
            item.addProperty("Code", code);
            item.add("Text", service.shared.getAsJsonObject("PayMethodNames").get(code));
            item.addProperty("Default", String.valueOf(items.size() == 0));
            items.add(item);
        }
        return Reply.ok(ServiceStandIn.wrap(ServiceStandIn.items(items)));
    }

    /** A product's detail: its list fields under the detail's names and what the catalogue holds for the page. */
    static Reply detail(ServiceStandIn service, Call call) {
        JsonObject product = product(service, call.get("Id"));
        if (product == null) {
            return Reply.fail("6001", "商品不存在或已下架");
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("SalesProdId", call.get("Id"));
        detail.add("SalesProdName", product.get("SalesProName"));
        detail.add("SalesProdType", product.get("SalesProdType"));
        detail.add("SalesProdPicUrl", product.get("SalesProIconUrl"));
        detail.add("SalesProdDisPrice", product.get("Price"));
        for (String key : new String[] { "Stock", "SalesProdDisInfo", "SalesProdDisPicUrl", "SalesProdPicInfo", "Ggcs",
                "Gwts", "WithNumber", "PackageUrl", "MarketPrice", "AbType", "HyCount", "Package", "ShareConfig",
                "PhotoAlbum", "Gifts", "Yck" }) {
            if (product.has(key)) {
                detail.add(key, product.get(key));
            }
        }
        return Reply.ok(ServiceStandIn.wrap(detail));
    }

    /** The specs of the product's model: one item per product of the model and spec (Floor orders the rows). */
    static Reply specs(ServiceStandIn service, Call call) {
        JsonObject product = product(service, call.get("Id"));
        if (product == null) {
            return Reply.fail("6001", "商品不存在或已下架");
        }
        JsonArray items = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : service.shared.getAsJsonObject("SalesProducts").entrySet()) {
            JsonObject other = entry.getValue().getAsJsonObject();
            if (!product.has("Model") || !product.get("Model").equals(other.get("Model"))) {
                continue;
            }
            for (JsonElement spec : other.getAsJsonArray("Specs")) {
                JsonObject item = spec.getAsJsonObject().deepCopy();
                item.addProperty("Pid", entry.getKey());
                item.addProperty("Pcode", ServiceStandIn.str(other, "SalesProCode"));
                items.add(item);
            }
        }
        JsonObject list = ServiceStandIn.items(items);
        list.add("TotalPrice", product.get("Price"));
        return Reply.ok(ServiceStandIn.wrap(list));
    }
}
