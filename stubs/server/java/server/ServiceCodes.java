/*
 * Service stand-in: the codes of update, announcements, push, feedback, referral, share, call reminders (see
 * ServiceStandIn), and the feedback server (feedback.service.example, userReq.php / queryByPhone.php /
 * userSatisfactory.php), which listens on FEEDBACK_PORT and keeps each submission in the data of its number.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.ServiceStandIn.Call;
import server.ServiceStandIn.Reply;

public final class ServiceCodes {
    /** The feedback server's port: port 80, which the app names, can't be bound by a plain user. */
    public static final int FEEDBACK_PORT = 8090;

    private ServiceCodes() {
    }

    static void register(ServiceStandIn service) {
        service.handlers.put("hgoChkRcode", (c, d) -> service.checkSmsCode(c.get("PhoneNum"), c.get("Random"), true));
        service.handlers.put("getRandom2", (c, d) -> service.sendSmsCode(c.get("PhoneNbr")));
        service.handlers.put("getPush", (c, d) -> push(c, d));
        service.handlers.put("qryAwards", (c, d) -> awards(c, d));
        service.handlers.put("getAward", (c, d) -> {
            Reply check = service.checkSmsCode(c.get("PhoneNbr"), c.get("RndCode"), true);
            if (!check.code.equals("0000")) {
                return check;
            }
            for (JsonObject award : ServiceStandIn.keyed(d.get("qryAwards"), "Id", c.all("AwardId"), false)) {
                if (ServiceStandIn.str(award, "AwardQua").equals("1")) {
                    award.addProperty("AwardQua", "2");
                    return Reply.ok(null);
                }
            }
            return Reply.fail("7001", "该奖品不可领取");
        });
        service.handlers.put("regRecomNbr", (c, d) -> {
            if (service.account(c.get("RecomNbr")) == null || c.get("RecomNbr").equals(c.owner())) {
                return Reply.fail("7002", "推荐人号码无效");
            }
            d.getAsJsonObject("Account").addProperty("RecomNbr", c.get("RecomNbr"));
            return Reply.ok(null);
        });
        service.handlers.put("relationRefereeCode", (c, d) -> {
            // a referee code is another account's number; custIdInfo answers the one entered ("0": none yet)
            if (service.account(c.get("RefereeCode")) == null || service.numbers.get(c.get("RefereeCode")) == d) {
                return Reply.fail("7003", "推荐码不存在");
            }
            ServiceStandIn.object(d, "custIdInfo/Data", c, true).addProperty("RefereeCode", c.get("RefereeCode"));
            return Reply.ok(null);
        });
        service.handlers.put("bussSub", (c, d) -> {
            Reply packageChange = RechargeCodes.packageChange(service, c, d);
            if (packageChange != null) {
                return packageChange;
            }
            List<JsonObject> products = ServiceStandIn.keyed(d.get("serviceList"), "ProductNbr", c.all("PiId"), false);
            if (products.isEmpty()) {
                return Reply.fail("7004", "该业务不存在");
            }
            JsonArray history = ServiceStandIn.list(d, "bussHistory/Data/Items/Item", c);
            for (JsonObject product : products) {
                product.addProperty("Status", c.get("Type").equals("2") ? "0" : "1");
                JsonObject record = new JsonObject();
                record.addProperty("Order_id", service.newId());
                record.addProperty("Phone_number", c.get("Number"));
                record.add("Product_name", product.get("ProductName"));
                record.add("Product_nbr", product.get("ProductNbr"));
                record.addProperty("TypeString", c.get("Type").equals("2") ? "退订" : "订购");
                record.addProperty("State", "处理中");
                record.addProperty("Create_time", ServiceStandIn.now());
                history.add(record);
            }
            ServiceStandIn.object(d, "bussHistory/Data", c, true).addProperty("TotalCount", String.valueOf(history.size()));
            Reply reply = Reply.ok(null);
            reply.desc = "您的" + (c.get("Type").equals("2") ? "退订" : "订购") + "申请已受理";
            return reply;
        });
        service.handlers.put("bussHistory", (c, d) -> page(d, "bussHistory", c));
        service.extraServers.put(FEEDBACK_PORT, exchange -> feedback(service, exchange));
    }

    /** The next message of the number's queue (one a poll, then none), with when to ask again. */
    static Reply push(Call call, JsonObject data) {
        JsonObject state = ServiceStandIn.object(data, "getPush/Data", call, false);
        if (state == null) {
            return Reply.fail(ServiceStandIn.NO_DATA, "暂无相关数据");
        }
        JsonObject reply = state.deepCopy();
        JsonArray waiting = ServiceStandIn.list(data, "getPush/Messages", call);
        reply.addProperty("HaveMsg", waiting.size() > 0 ? "true" : "false");
        if (waiting.size() > 0) {
            ServiceStandIn.merge(reply, waiting.remove(0).getAsJsonObject());
        }
        return Reply.ok(ServiceStandIn.wrap(reply));
    }

    /** One page (PageIndex, PageSize) of the awards, with their count and total worth. */
    static Reply awards(Call call, JsonObject data) {
        Reply reply = page(data, "qryAwards", call);
        if (reply.data != null) {
            int worth = 0;
            for (JsonObject award : ServiceStandIn.keyed(data.get("qryAwards"), "Worth", null, false)) {
                worth += Integer.parseInt(ServiceStandIn.str(award, "Worth"));
            }
            reply.data.getAsJsonObject("Data").addProperty("TotalWorth", worth + "元");
        }
        return reply;
    }

    /** The page that the request asks for of the list at code/Data/Items/Item, with its TotalCount. */
    static Reply page(JsonObject data, String code, Call call) {
        if (!data.has(code)) {
            return Reply.fail(ServiceStandIn.NO_DATA, "暂无相关数据");
        }
        JsonArray all = ServiceStandIn.list(data, code + "/Data/Items/Item", call);
        int size = call.get("PageSize").isEmpty() ? 10 : Integer.parseInt(call.get("PageSize"));
        int index = call.get("PageIndex").isEmpty() ? 1 : Integer.parseInt(call.get("PageIndex"));
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
            page.add(all.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("TotalCount", String.valueOf(all.size()));
        reply.add("Items", ServiceStandIn.items(page).get("Items"));
        return Reply.ok(ServiceStandIn.wrap(reply));
    }

    /** The feedback server: a form post in, a JSON answer out ("result" 0 is success). */
    static void feedback(ServiceStandIn service, HttpExchange exchange) {
        try {
            Map<String, String> form = new HashMap<String, String>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int cut = pair.indexOf('=');
                if (cut > 0) {
                    form.put(pair.substring(0, cut), URLDecoder.decode(pair.substring(cut + 1), "UTF-8"));
                }
            }
            JsonObject answer = new JsonObject();
            synchronized (service) {
                JsonObject data = service.numbers.get(form.get("client_mdn"));
                String path = exchange.getRequestURI().getPath();
                if (data == null) {
                    answer.addProperty("result", "1");
                    answer.addProperty("msg", "用户不存在");
                } else if (path.endsWith("/userReq.php")) {
                    answer = submitFeedback(service, data, form);
                } else if (path.endsWith("/queryByPhone.php")) {
                    answer = listFeedback(data, form);
                } else if (path.endsWith("/userSatisfactory.php")) {
                    ServiceStandIn.list(data, "Satisfaction", null).add(new com.google.gson.Gson().toJsonTree(form));
                    answer.addProperty("result", "0");
                } else {
                    answer.addProperty("result", "404");
                }
            }
            ServiceStandIn.send(exchange, "application/json; charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    /** content_id 0 starts an entry; another id adds the message to that entry's replies. */
    static JsonObject submitFeedback(ServiceStandIn service, JsonObject data, Map<String, String> form) {
        JsonArray entries = ServiceStandIn.list(data, "Feedback", null);
        JsonObject answer = new JsonObject();
        String message = form.getOrDefault("user_reply_message", "");
        String id = form.getOrDefault("content_id", "0");
        String replyId = service.newId();
        if (message.isEmpty()) {
            answer.addProperty("result", "2");
            answer.addProperty("msg", "内容为空");
            return answer;
        } else if (id.equals("0")) {
            JsonObject entry = new JsonObject();
            id = replyId;
            entry.addProperty("content_id", Long.parseLong(id));
            entry.addProperty("user_reply_message", message);
            entry.addProperty("reply_date", form.get("reply_date"));
            entry.addProperty("reply_time", form.get("reply_date"));
            entry.add("replies", new JsonArray());
            entries.add(entry);
        } else {
            JsonObject entry = null;
            for (JsonElement each : entries) {
                entry = ServiceStandIn.str(each, "content_id").equals(id) ? each.getAsJsonObject() : entry;
            }
            if (entry == null) {
                answer.addProperty("result", "3");
                answer.addProperty("msg", "吐槽不存在");
                return answer;
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("id", replyId);
            reply.addProperty("content", message);
            reply.addProperty("nickname", form.get("client_mdn"));
            reply.addProperty("time", Long.parseLong(form.get("reply_date")));
            entry.getAsJsonArray("replies").add(reply);
            entry.addProperty("reply_time", form.get("reply_date"));
        }
        answer.addProperty("result", "0");
        answer.addProperty("content_id", id);
        answer.addProperty("reply_id", replyId);
        return answer;
    }

    /** The number's entries, newest first, a page (page, page_count) at a time. */
    static JsonObject listFeedback(JsonObject data, Map<String, String> form) {
        JsonArray entries = ServiceStandIn.list(data, "Feedback", null);
        int size = Integer.parseInt(form.getOrDefault("page_count", "10"));
        int page = Integer.parseInt(form.getOrDefault("page", "1"));
        JsonArray list = new JsonArray();
        for (int i = entries.size() - 1 - (page - 1) * size; i >= 0 && list.size() < size; i--) {
            JsonObject row = entries.get(i).getAsJsonObject().deepCopy();
            row.addProperty("reply_content", row.remove("replies").toString());
            row.addProperty("total", entries.size());
            list.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "0");
        answer.add("list_arr", list);
        return answer;
    }
}
