/*
 * Stand-in for the operator's service (api.service.example :8004 /map/clientXML, :8008 /v2/api, :8081
 * getPush), for the update server (update.example :8006, version check) and for the CTWAP proxy that
 * ctwapInfo goes through. It listens on 127.0.0.1 only. Each
 * request is decoded with the app's own CodecUtil, its header Code picks the answer, and the answer
 * is built from the small data set under stubs/server/data (one file per phone number plus
 * shared.json, at the top and in one folder a part of the app) and from the request's own fields; each part's
 * own codes are in a class of its own (SessionCodes, QueryCodes, ...). Codes that change state (passwords, top-ups, orders,
 * addresses, favourites, sign-in, friends, xiaohao settings) change the data of their number, so a later
 * query shows the change. State is kept in memory for the life of the process; stop() and start() load the
 * files anew.
 */
package server;

import com.ct.client.birthremind.CalendarUtil;
import com.ct.client.birthremind.LunarDate;
import com.ct.client.common.util.CodecUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.MonthDay;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ServiceStandIn implements HttpHandler {
    /** Service ports; the CTWAP proxy port comes from -Dctwap.proxy.port (the app reads the same). */
    static final int[] PORTS = { 8004, 8008, 8081 };
    static final int UPDATE_PORT = 8006;
    static final String NO_DATA = "2411";

    static ServiceStandIn running;

    final List<HttpServer> servers = new ArrayList<HttpServer>();
    final Map<String, JsonObject> numbers = new HashMap<String, JsonObject>();
    JsonObject shared = new JsonObject();
    final Map<String, String> tokens = new HashMap<String, String>();
    final Map<String, String> smsCodes = new HashMap<String, String>();
    final Map<String, Integer> loginFails = new HashMap<String, Integer>();
    final SecureRandom random = new SecureRandom();

    /** Binds the service and proxy ports on 127.0.0.1; a second call does nothing. */
    public static synchronized void start() {
        if (running != null) {
            return;
        }
        ServiceStandIn service = new ServiceStandIn();
        try {
            service.load(dataDir());
            for (Map.Entry<Integer, HttpHandler> extra : service.extraServers.entrySet()) {
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), extra.getKey()), 0);
                server.createContext("/", extra.getValue());
                server.setExecutor(Executors.newCachedThreadPool());
                server.start();
                service.servers.add(server);
            }
            InetAddress loopback = InetAddress.getByName("127.0.0.1");
            List<Integer> ports = new ArrayList<Integer>();
            for (int port : PORTS) {
                ports.add(port);
            }
            ports.add(Integer.getInteger("ctwap.proxy.port", 8080));
            ports.add(UPDATE_PORT);
            for (int port : ports) {
                HttpServer server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
                server.createContext("/", port == UPDATE_PORT ? service.new VersionCheck() : service);
                server.setExecutor(Executors.newCachedThreadPool());
                server.start();
                service.servers.add(server);
            }
        } catch (Exception e) {
            service.close();
            throw new RuntimeException("service stand-in did not start", e);
        }
        running = service;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.close();
            running = null;
        }
    }

    /** The last SMS code sent to a number (the stand-in's own SMS outbox), or null. */
    public static synchronized String smsCode(String number) {
        return running == null ? null : running.smsCodes.get(number);
    }

    void close() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
    }

    /**
     * Reads every .json file below dir: NUMBER.json holds that number's data, shared.json the data of all; files of
     * one name in several folders (one folder a part of the app) are merged.
     */
    void load(File dir) throws Exception {
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IllegalStateException("no data folder " + dir.getAbsolutePath());
        }
        // a folder's own files first, then its folders, each in name order: a later file adds to an earlier one
        java.util.Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? 1 : -1)
                : a.getName().compareTo(b.getName()));
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                load(file);
                continue;
            }
            if (!name.endsWith(".json")) {
                continue;
            }
            JsonObject data;
            try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
                data = dated(JsonParser.parseReader(in)).getAsJsonObject();
            }
            String key = name.substring(0, name.length() - 5);
            JsonObject into = key.equals("shared") ? shared : numbers.computeIfAbsent(key, k -> new JsonObject());
            merge(into, data);
        }
    }

    /** A value "@now-P25D" becomes the time that ISO period before now, so that the data's dates keep their distance from the day of the run. */
    static JsonElement dated(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(dated(entry.getValue()));
            }
        } else if (e.isJsonArray()) {
            for (int i = 0; i < e.getAsJsonArray().size(); i++) {
                e.getAsJsonArray().set(i, dated(e.getAsJsonArray().get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith("@now-")) {
            return new JsonPrimitive(before(e.getAsString().substring(5)));
        }
        return e;
    }

    /** Adds from's members to into, object members member by member. */
    static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> entry : from.entrySet()) {
            JsonElement old = into.get(entry.getKey());
            if (old != null && old.isJsonObject() && entry.getValue().isJsonObject()) {
                merge(old.getAsJsonObject(), entry.getValue().getAsJsonObject());
            } else {
                into.add(entry.getKey(), entry.getValue());
            }
        }
    }

    // ---- transport ----

    @Override
    public void handle(HttpExchange exchange) {
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            boolean encrypted = !body.startsWith("<");
            String reply = answer(encrypted ? CodecUtil.decrypt(body) : body);
            byte[] out = (encrypted ? CodecUtil.encrypt(reply) : reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
                // the client has gone
            }
        } finally {
            exchange.close();
        }
    }

    /** One request in, one reply out: the whole protocol without the codec. */
    synchronized String answer(String requestXml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document doc = factory.newDocumentBuilder().parse(
                new ByteArrayInputStream(requestXml.getBytes(StandardCharsets.UTF_8)));
        Call call = new Call();
        call.code = text(doc.getDocumentElement(), "Code");
        call.loginName = text(doc.getDocumentElement(), "UserLoginName");
        call.token = text(doc.getDocumentElement(), "Token");
        NodeList contents = doc.getElementsByTagName("Content");
        if (contents.getLength() > 0) {
            call.content = (Element) contents.item(0);
            for (Node n = contents.item(0).getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    call.fields.put(n.getNodeName(), n.getTextContent());
                }
            }
        }
        Reply reply = dispatch(call);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Response>");
        xml.append("<HeaderInfos><Code>0000</Code></HeaderInfos><ResponseData>");
        xml.append("<ResultCode>").append(reply.code).append("</ResultCode>");
        xml.append("<ResultDesc>").append(escape(reply.desc)).append("</ResultDesc><Attach></Attach>");
        if (reply.data != null) {
            render(reply.data, xml);
        }
        xml.append("</ResponseData></Response>");
        return xml.toString();
    }

    static String text(Element parent, String name) {
        NodeList list = parent.getElementsByTagName(name);
        return list.getLength() == 0 ? "" : list.item(0).getTextContent();
    }

    /** A JSON object becomes elements in order; an array repeats its key; a value is text. */
    static void render(JsonObject data, StringBuilder xml) {
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonArray()) {
                for (JsonElement item : value.getAsJsonArray()) {
                    element(entry.getKey(), item, xml);
                }
            } else {
                element(entry.getKey(), value, xml);
            }
        }
    }

    static void element(String name, JsonElement value, StringBuilder xml) {
        xml.append('<').append(name).append('>');
        if (value.isJsonObject()) {
            render(value.getAsJsonObject(), xml);
        } else if (!value.isJsonNull()) {
            xml.append(escape(value.getAsString()));
        }
        xml.append("</").append(name).append('>');
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- codes ----

    Reply dispatch(Call call) {
        String code = call.code;
        if (code.equals("ctwapInfo")) {
            return ctwapInfo();
        } else if (code.equals("imsiInfo")) {
            return imsiInfo(call);
        } else if (code.equals("loginInfo")) {
            // PswType 04 (AUTO_PASSWD) is the random code sent by getRandomV2, not the account password
            return call.get("PswType").equals("04") ? smsLogin(call.get("PhoneNbr"), call.get("PhonePsw"))
                    : passwordLogin(call.get("PhoneNbr"), call.get("PhonePsw"));
        } else if (code.equals("ywUserLogin")) {
            return passwordLogin(call.get("PhoneNum"), call.get("Password"));
        } else if (code.equals("ywSmsSend") || code.equals("getRandomV2") || code.equals("getRandomInfo")) {
            return sendSmsCode(call.number());
        } else if (code.equals("ywUseSmsLogin")) {
            return smsLogin(call.get("PhoneNum"), call.get("RandomCode"));
        } else if (code.equals("ywValidateSmsCode")) {
            return checkSmsCode(call.get("PhoneNum"), call.get("SmsCode"), false);
        } else if (code.equals("resetPswInfo")) {
            return resetPassword(call.get("PhoneNbr"), call.get("RandomCode"), call.get("NewPassword"));
        } else if (code.equals("ywPasswordReset")) {
            return resetPassword(call.get("PhoneNum"), call.get("RandomCode"), call.get("Password"));
        } else if (code.equals("modifyPswInfo")) {
            return modifyPassword(call.get("PhoneNbr"), call.get("OldPassword"), call.get("NewPassword"));
        } else if (code.equals("ywUserRegister")) {
            return register(call.get("PhoneNum"), call.get("Password"), call.get("UserEmail"));
        } else if (code.equals("getLocationByphoneNbrInfo")) {
            return location(call.get("PhoneNbr"));
        } else if (handlers.containsKey(code)) {
            JsonObject data = numbers.get(call.owner());
            return data == null && !catalogue.contains(code) ? Reply.fail(NO_DATA, "未找到该用户的资料")
                    : handlers.get(code).apply(call, data);
        }
        return fromData(call);
    }

    /** Number-independent or per-number data for the code, picked by a request field where the data says "@Field". */
    Reply fromData(Call call) {
        String number = call.number();
        JsonObject own = number == null ? null : numbers.get(number);
        JsonElement data = own != null && own.has(call.code) ? own.get(call.code) : shared.get(call.code);
        while (data != null && data.isJsonObject() && data.getAsJsonObject().size() == 1
                && data.getAsJsonObject().keySet().iterator().next().startsWith("@")) {
            String key = data.getAsJsonObject().keySet().iterator().next();
            data = data.getAsJsonObject().getAsJsonObject(key).get(call.get(key.substring(1)));
        }
        if (data == null || !data.isJsonObject()) {
            return Reply.fail(NO_DATA, number == null || own != null || shared.has(call.code)
                    ? "暂无相关数据" : "号码" + number + "暂无相关数据");
        }
        return Reply.ok(data.getAsJsonObject());
    }

    Reply ctwapInfo() {
        JsonElement line = shared.has("ctwapInfo") ? shared.getAsJsonObject("ctwapInfo").get("PhoneNbr") : null;
        if (line == null || account(line.getAsString()) == null) {
            return Reply.fail("3004", "未能识别您的号码，请使用密码登录");
        }
        return loggedIn(line.getAsString());
    }

    Reply imsiInfo(Call call) {
        String imsi = call.get("ImsiNbr");
        for (Map.Entry<String, JsonObject> entry : numbers.entrySet()) {
            JsonObject account = entry.getValue().getAsJsonObject("Account");
            if (account != null && account.has("Imsi") && account.get("Imsi").getAsString().equals(imsi)) {
                return loggedIn(entry.getKey());
            }
        }
        return Reply.fail("3004", "未能识别您的号码，请使用密码登录");
    }

    Reply passwordLogin(String number, String password) {
        JsonObject account = account(number);
        if (account == null) {
            return Reply.fail("3002", "该号码尚未注册，请先注册");
        }
        if (!account.get("Password").getAsString().equals(password)) {
            int fails = loginFails.containsKey(number) ? loginFails.get(number) + 1 : 1;
            loginFails.put(number, fails);
            JsonObject data = new JsonObject();
            data.addProperty("LoginFailTime", String.valueOf(fails));
            Reply reply = Reply.fail("3001", "密码错误，您已连续输错" + fails + "次");
            reply.data = wrap(data);
            return reply;
        }
        loginFails.remove(number);
        return loggedIn(number);
    }

    /** A new session for the number, with the account fields that all login answers carry. */
    Reply loggedIn(String number) {
        JsonObject account = account(number);
        String token = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        tokens.put(token, number);
        JsonObject data = new JsonObject();
        data.addProperty("Token", token);
        data.addProperty("PhoneNbr", number);
        for (String key : new String[] { "UserId", "UserType", "ProvinceCode", "CityCode", "ProvinceName", "CityName" }) {
            data.add(key, account.get(key));
        }
        data.addProperty("LoginFailTime", "0");
        JsonObject init = new JsonObject();
        init.add("IsDirectCon", account.get("IsDirectCon"));
        init.add("PhoneType", account.get("PhoneType"));
        data.add("Init", init);
        return Reply.ok(wrap(data));
    }

    Reply sendSmsCode(String number) {
        if (number == null || !number.matches("1\\d{10}")) {
            return Reply.fail("8104", "请输入正确的手机号码");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(number, code);
        System.out.println("[service stand-in] SMS to " + number + ": " + code);
        return Reply.ok(null);
    }

    Reply checkSmsCode(String number, String code, boolean consume) {
        String sent = smsCodes.get(number);
        if (sent == null || !sent.equals(code)) {
            return Reply.fail("8105", "验证码错误，请重新输入");
        }
        if (consume) {
            smsCodes.remove(number);
        }
        return Reply.ok(null);
    }

    Reply smsLogin(String number, String code) {
        Reply check = checkSmsCode(number, code, true);
        if (!check.code.equals("0000")) {
            return check;
        }
        if (account(number) == null) {
            return Reply.fail("3002", "该号码尚未注册，请先注册");
        }
        loginFails.remove(number);
        return loggedIn(number);
    }

    Reply resetPassword(String number, String code, String password) {
        if (account(number) == null) {
            return Reply.fail("3002", "该号码尚未注册，请先注册");
        }
        Reply check = checkSmsCode(number, code, true);
        if (check.code.equals("0000")) {
            account(number).addProperty("Password", password);
            loginFails.remove(number);
        }
        return check;
    }

    Reply modifyPassword(String number, String oldPassword, String password) {
        JsonObject account = account(number);
        if (account == null) {
            return Reply.fail("3002", "该号码尚未注册，请先注册");
        }
        if (!account.get("Password").getAsString().equals(oldPassword)) {
            return Reply.fail("3001", "原密码错误");
        }
        account.addProperty("Password", password);
        return Reply.ok(null);
    }

    Reply register(String number, String password, String email) {
        if (account(number) != null) {
            return Reply.fail("3003", "该号码已注册，请直接登录");
        }
        JsonObject account = new JsonObject();
        account.addProperty("Password", password);
        account.addProperty("UserId", String.valueOf(100000000L + random.nextInt(900000000)));
        account.addProperty("UserType", "2");
        account.addProperty("Email", email);
        JsonObject data = new JsonObject();
        data.add("Account", account);
        numbers.put(number, data);
        return Reply.ok(null);
    }

    Reply location(String number) {
        JsonObject account = account(number);
        JsonObject found = new JsonObject();
        if (account != null) {
            found.add("ProvinceCode", account.get("ProvinceCode"));
            found.add("Province", account.get("ProvinceName"));
            found.add("CityCode", account.get("CityCode"));
            found.add("AreaCode", account.get("AreaCode"));
            found.add("City", account.get("CityName"));
        } else {
            JsonObject sections = shared.getAsJsonObject("Locations");
            for (int len = 7; number != null && sections != null && len >= 3 && found.size() == 0; len--) {
                if (number.length() >= len && sections.has(number.substring(0, len))) {
                    found = sections.getAsJsonObject(number.substring(0, len));
                }
            }
        }
        if (found.size() == 0 || found.get("ProvinceCode") == null) {
            return Reply.fail(NO_DATA, "未查到该号码的归属地");
        }
        return Reply.ok(wrap(found));
    }

    JsonObject account(String number) {
        JsonObject data = number == null ? null : numbers.get(number);
        return data == null ? null : data.getAsJsonObject("Account");
    }

    static JsonObject wrap(JsonObject data) {
        JsonObject body = new JsonObject();
        body.add("Data", data);
        return body;
    }

    // ---- codes that change a number's data, and the queries that show the change ----

    /** A code answered from, and changing, the data of the number it belongs to (Call.owner()). */
    interface Handler {
        Reply apply(Call call, JsonObject data);
    }

    static final String NO_RECORD = "2412";
    /** Where a top-up lands: the balance (yuan) and the flow (MB) that the queries show, where the data has them. */
    static final String[] BALANCE = { "queryCanuse/Data/TotalBalance", "hgoBillInfo/Data/TotalBalance" };
    static final String[] FLOW = { "jfyFlowInfo/Data/TotalInfo/AccAmount", "jfyFlowInfo/Data/TotalInfo/BalanceAmount",
            "hgoYyLlDx/Data/LlInfo/TotalInfo/AccAmount", "hgoYyLlDx/Data/LlInfo/TotalInfo/BalanceAmount" };
    static final String FRIENDS = "brQryFriendList/Data/Items/Item";

    final Map<String, Handler> handlers = new HashMap<String, Handler>();
    /** Codes whose handlers read no account's data (the catalogue's) or file a guest's order, answered logged out too; added by the parts. */
    final Set<String> catalogue = new HashSet<String>();
    /** Servers beside the service's own ports (port -> handler of every path), added by the parts. */
    final Map<Integer, HttpHandler> extraServers = new LinkedHashMap<Integer, HttpHandler>();
    long lastId = System.currentTimeMillis();

    private ServiceStandIn() {
        // keyed lists: an item added to, changed in or deleted from the list that a query answers
        String addresses = "getConsigneeAddress/Data/Items/Item";
        handlers.put("addComConsigneeAddress", (c, d) -> idReply(oneDefault(d, add(d, addresses, "AddressId", c)), "AddressId", "AddressId"));
        handlers.put("modifyComConsigneeAddress", (c, d) -> idReply(oneDefault(d, change(d, "getConsigneeAddress", "AddressId", c)), "AddressId", "AddressId"));
        handlers.put("setDefaultComAddress", (c, d) -> idReply(oneDefault(d, change(d, "getConsigneeAddress", "AddressId", c, "IfDefault=1")), null, null));
        handlers.put("delComConsigneeAddress", (c, d) -> delete(d, "getConsigneeAddress", "AddressId", c));
        handlers.put("addMark", (c, d) -> idReply(add(d, "getMarkList/Data/MarkItem[Type]/Items/Item", "Id", c), "Id", "MarkId"));
        handlers.put("delMark", (c, d) -> delete(d, "getMarkList", "Id", c));
        handlers.put("addShoppingCart", (c, d) -> idReply(add(d, "getShoppingCart/Data/Items/Item", "Id", c), "Id", "Id"));
        handlers.put("delShoppingCart", (c, d) -> delete(d, "getShoppingCart", "Id", c));
        handlers.put("brAddFriend", (c, d) -> idReply(add(d, FRIENDS, "BirthdayId", c, "Heed=0"), "BirthdayId", "BirthdayId"));
        handlers.put("brUpdateFriend", (c, d) -> idReply(change(d, "brQryFriendList", "BirthdayId", c), "BirthdayId", "BirthdayId"));
        handlers.put("brUpdateRemind", (c, d) -> idReply(change(d, "brQryFriendList", "BirthdayId", c), "BirthdayId", "BirthdayId"));
        handlers.put("brAddFriendHeed", (c, d) -> idReply(change(d, "brQryFriendList", "BirthdayId", c, "Heed=1"), "BirthdayId", "BirthdayId"));
        handlers.put("brDelFriend", (c, d) -> delete(d, "brQryFriendList", "BirthdayId", c));
        handlers.put("brQryFriendList", this::friends);
        handlers.put("addCallTime", (c, d) -> idReply(add(d, "queryCallTime/Data/Items/Item", "TimeId", c,
                "LimitType=@TimeType", "CreateTime=@now"), "TimeId", null));
        handlers.put("delCallTime", (c, d) -> delete(d, "queryCallTime", "TimeId", c));
        // settings: fields of the object that a query answers
        handlers.put("setCallIn", (c, d) -> idReply(set(d, "queryCallIn/Data", c, "Status=" + ("0".equals(c.get("OperType")) ? "1" : "0")), null, null));
        handlers.put("applyVirtualNo", (c, d) -> idReply(set(d, "getVirtualNo/Data", c, "IsPalm=true", "VirPhone=@VirtualNo"), null, null));
        handlers.put("unsubcribeVirtualNo", (c, d) -> idReply(set(d, "getVirtualNo/Data", c, "IsPalm=false", "VirPhone="), null, null));
        handlers.put("xhSetOffAndOnSections", (c, d) -> {
            set(d, "xhMainInfo/Data", c);
            return idReply(set(d, "xhQueryOffAndOnSections/Data", c, "IsOpen=true"), null, null);
        });
        handlers.put("xhDelOffAndOnSections", (c, d) -> idReply(set(d, "xhQueryOffAndOnSections/Data", c, "IsOpen=false"), null, null));
        // the app sends Status "true" to switch the second number off (ShutdownFragment.requestSetOpen)
        handlers.put("xhSetOpen", (c, d) -> idReply(set(d, "xhIsOpen/Data", c, "Status=" + ("true".equals(c.get("Status")) ? "close" : "open")), null, null));
        handlers.put("xhCancellation", (c, d) -> idReply(set(d, "xhMainInfo/Data", c, "IsXiaoHao=1", "XiaoHaoNum=", "LogoffTime=@now"), null, null));
        // sign-in, top-ups and orders
        handlers.put("signScore", this::signIn);
        handlers.put("FCInfo", this::cardRecharge);
        handlers.put("queryPaymentRecord", this::payments);
        handlers.put("jfyPayRecord", this::payments);
        // the parts answer their own orders: RechargeCodes bankCardInfo and 4gllbOrder, PromotionCodes the number,
        // package and contract orders, XiaohaoCodes xhCreateOrder
        for (String code : new String[] { "createOrderBd", "createOrderGR", "CreateOrderJG" }) {
            handlers.put(code, (c, d) -> createOrder(c, d, "1"));
        }
        handlers.put("bankTelePayment", (c, d) -> createOrder(c, d, "2"));
        handlers.put("BuyCard", (c, d) -> createOrder(c, d, "3"));
        for (String code : new String[] { "submitOrder", "submitOrderBd", "submitOrderCLD", "submitOrderGR", "submitOrderJK", "submitOrderUni" }) {
            handlers.put(code, this::submitOrder);
        }
        handlers.put("cancelOrder", this::cancelOrder);
        handlers.put("qryOrderList", this::orderList);
        handlers.put("qryOrderInfo", (c, d) -> order(d, c) == null ? Reply.fail(NO_RECORD, "订单不存在") : Reply.ok(wrap(order(d, c))));
        // the codes of each part of the app
        SessionCodes.register(this);
        ShellCodes.register(this);
        QueryCodes.register(this);
        RechargeCodes.register(this);
        PromotionCodes.register(this);
        MyInfoCodes.register(this);
        XiaohaoCodes.register(this);
        ServiceCodes.register(this);
        SyncCodes.register(this);
    }

    /** The data folder: stubs/server/data, or where -Dservice.data.dir points. */
    static File dataDir() {
        return new File(System.getProperty("service.data.dir", "stubs/server/data"));
    }

    /** A new item from the request's fields, with a new key, at the end of the list at path. */
    JsonObject add(JsonObject data, String path, String key, Call call, String... extras) {
        JsonObject item = new JsonObject();
        for (Map.Entry<String, String> field : call.fields.entrySet()) {
            item.addProperty(field.getKey(), field.getValue());
        }
        item.addProperty(key, newId());
        assign(item, call, extras);
        list(data, path, call).add(item);
        recount(data, path, key);
        return item;
    }

    /** The item of the query's data whose key is the request's, with the request's fields; null if there is none. */
    JsonObject change(JsonObject data, String query, String key, Call call, String... extras) {
        List<JsonObject> found = keyed(data.get(query), key, call.all(key), false);
        if (found.isEmpty()) {
            return null;
        }
        for (Map.Entry<String, String> field : call.fields.entrySet()) {
            found.get(0).addProperty(field.getKey(), field.getValue());
        }
        assign(found.get(0), call, extras);
        return found.get(0);
    }

    Reply delete(JsonObject data, String query, String key, Call call) {
        if (keyed(data.get(query), key, call.all(key), true).isEmpty()) {
            return Reply.fail(NO_RECORD, "记录不存在或已删除");
        }
        recount(data, query, key);
        return Reply.ok(null);
    }

    /** The object at path, with those of the request's fields that it already holds; null if there is none. */
    JsonObject set(JsonObject data, String path, Call call, String... extras) {
        JsonObject object = object(data, path, call, false);
        if (object != null) {
            for (Map.Entry<String, String> field : call.fields.entrySet()) {
                if (object.has(field.getKey())) {
                    object.addProperty(field.getKey(), field.getValue());
                }
            }
            assign(object, call, extras);
        }
        return object;
    }

    /** "Name=value" pairs; a value "@Field" is the request's field, "@now" the time. */
    static void assign(JsonObject object, Call call, String... extras) {
        for (String extra : extras) {
            String value = extra.substring(extra.indexOf('=') + 1);
            object.addProperty(extra.substring(0, extra.indexOf('=')),
                    value.equals("@now") ? now() : value.startsWith("@") ? call.get(value.substring(1)) : value);
        }
    }

    /** The answer to a change: its item's key under name, none without a name, a failure without an item. */
    static Reply idReply(JsonObject item, String key, String name) {
        if (item == null) {
            return Reply.fail(NO_RECORD, "记录不存在");
        }
        JsonObject id = new JsonObject();
        if (name != null) {
            id.add(name, item.get(key));
        }
        return Reply.ok(name == null ? null : wrap(id));
    }

    /** One default address: an item that is made the default clears the others. */
    static JsonObject oneDefault(JsonObject data, JsonObject item) {
        if (item != null && "1".equals(str(item, "IfDefault"))) {
            for (JsonObject other : keyed(data.get("getConsigneeAddress"), "AddressId", null, false)) {
                if (other != item) {
                    other.addProperty("IfDefault", "0");
                }
            }
        }
        return item;
    }

    /** A count that the query's Data carries follows its list. */
    static void recount(JsonObject data, String path, String key) {
        JsonObject top = object(data, path.split("/")[0] + "/Data", null, false);
        if (top != null && top.has("TotalCount")) {
            top.addProperty("TotalCount", String.valueOf(keyed(top, key, null, false).size()));
        }
    }

    /** The objects under e (at any depth) that hold key with one of ids (any value without ids), removed from their lists if asked. */
    static List<JsonObject> keyed(JsonElement e, String key, List<String> ids, boolean remove) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        if (e != null && e.isJsonArray()) {
            for (Iterator<JsonElement> it = e.getAsJsonArray().iterator(); it.hasNext();) {
                JsonElement item = it.next();
                if (item.isJsonObject() && item.getAsJsonObject().has(key)
                        && (ids == null || ids.contains(str(item, key)))) {
                    found.add(item.getAsJsonObject());
                    if (remove) {
                        it.remove();
                    }
                } else {
                    found.addAll(keyed(item, key, ids, remove));
                }
            }
        } else if (e != null && e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                found.addAll(keyed(entry.getValue(), key, ids, remove));
            }
        }
        return found;
    }

    /**
     * The object at a path of names ("code/Data"), made where missing when asked; "List[Field]" steps into
     * the object of that list whose Field is the request's, made if there is none.
     */
    static JsonObject object(JsonObject data, String path, Call call, boolean make) {
        JsonObject at = data;
        for (String name : path.split("/")) {
            int pick = name.indexOf('[');
            if (at == null) {
                return null;
            } else if (pick < 0) {
                if (make && !at.has(name)) {
                    at.add(name, new JsonObject());
                }
                at = at.has(name) && at.get(name).isJsonObject() ? at.getAsJsonObject(name) : null;
            } else {
                String field = name.substring(pick + 1, name.length() - 1);
                JsonArray items = array(at, name.substring(0, pick));
                at = null;
                for (JsonElement item : items) {
                    at = str(item, field).equals(call.get(field)) ? item.getAsJsonObject() : at;
                }
                if (at == null) {
                    at = new JsonObject();
                    at.addProperty(field, call.get(field));
                    items.add(at);
                }
            }
        }
        return at;
    }

    /** The list at path (its last name repeats), made where missing. */
    static JsonArray list(JsonObject data, String path, Call call) {
        int cut = path.lastIndexOf('/');
        return array(cut < 0 ? data : object(data, path.substring(0, cut), call, true), path.substring(cut + 1));
    }

    static JsonArray array(JsonObject parent, String name) {
        JsonElement e = parent.get(name);
        if (e != null && e.isJsonArray()) {
            return e.getAsJsonArray();
        }
        JsonArray items = new JsonArray();
        if (e != null && e.isJsonObject()) {
            items.add(e);
        }
        parent.add(name, items);
        return items;
    }

    static String str(JsonElement e, String name) {
        JsonElement value = e != null && e.isJsonObject() ? e.getAsJsonObject().get(name) : null;
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static JsonObject items(JsonArray list) {
        JsonObject item = new JsonObject();
        item.add("Item", list);
        JsonObject items = new JsonObject();
        items.add("Items", item);
        return items;
    }

    static String now() {
        return before("P0D");
    }

    /** The time that ISO period ("P1M") before now, as yyyy-MM-dd HH:mm:ss. */
    static String before(String period) {
        return LocalDateTime.now().minus(Period.parse(period)).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    String newId() {
        return String.valueOf(++lastId);
    }

    /** Adds delta to each number at paths that the data holds; the first one's new value, or null. */
    static String topUp(JsonObject data, String[] paths, BigDecimal delta) {
        String first = null;
        for (String path : paths) {
            int cut = path.lastIndexOf('/');
            JsonObject parent = object(data, path.substring(0, cut), null, false);
            String name = path.substring(cut + 1);
            if (parent != null && parent.has(name)) {
                BigDecimal sum = new BigDecimal(parent.get(name).getAsString()).add(delta);
                parent.addProperty(name, (sum.scale() > 2 ? sum.setScale(2, RoundingMode.HALF_UP) : sum).toPlainString());
                first = first == null ? parent.get(name).getAsString() : first;
            }
        }
        return first;
    }

    /** The friend list, each with the days to the next birthday (a lunar one by the app's own calendar). */
    Reply friends(Call call, JsonObject data) {
        JsonArray friends = list(data, FRIENDS, call).deepCopy();
        LocalDate today = LocalDate.now();
        for (JsonElement friend : friends) {
            String birthday = str(friend, "Birthday");
            String monthDay = birthday.substring(Math.max(0, birthday.length() - 4));
            LocalDate next;
            if ("1".equals(str(friend, "BirthdayType"))) {
                LunarDate solar = CalendarUtil.getNextBirthday(new LunarDate(monthDay, true));
                next = LocalDate.of(solar.getYear(), solar.getMonth(), solar.getDay());
            } else {
                MonthDay day = MonthDay.of(Integer.parseInt(monthDay.substring(0, 2)), Integer.parseInt(monthDay.substring(2)));
                next = day.atYear(today.getYear()).isBefore(today) ? day.atYear(today.getYear() + 1) : day.atYear(today.getYear());
            }
            friend.getAsJsonObject().addProperty("DayCountDown", String.valueOf(ChronoUnit.DAYS.between(today, next)));
        }
        return Reply.ok(wrap(items(friends)));
    }

    /** The first sign-in of a day counts, and the first MaxSignNum of a month earn the reward in happy beans. */
    Reply signIn(Call call, JsonObject data) {
        JsonObject rule = shared.getAsJsonObject("signScore");
        JsonObject state = object(data, "SignIn", call, true);
        String today = now().substring(0, 10);
        String last = str(state, "LastSignTime");
        int signed = last.startsWith(today.substring(0, 7)) ? Integer.parseInt(str(state, "SignedNum")) : 0;
        int beans = 0;
        if (!last.startsWith(today)) {
            beans = signed < rule.get("MaxSignNum").getAsInt() ? rule.get("Reward").getAsInt() : 0;
            state.addProperty("SignedNum", String.valueOf(++signed));
            state.addProperty("LastSignTime", now());
            topUp(data, new String[] { "myHdBonus/Data/CurrentPoint", "myHdBonus/Data/TotalPoint" }, new BigDecimal(beans));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("BeanNum", String.valueOf(beans));
        reply.add("MaxSignNum", rule.get("MaxSignNum"));
        reply.addProperty("SignedNum", String.valueOf(signed));
        reply.add("LastSignTime", state.get("LastSignTime"));
        reply.add("Description", rule.get("Description"));
        return Reply.ok(wrap(reply));
    }

    /** A recharge card (shared.json RechargeCards, used once): Type 1 adds its fen to the balance, Type 2 its KB to the flow. */
    Reply cardRecharge(Call call, JsonObject data) {
        JsonObject cards = shared.getAsJsonObject("RechargeCards");
        JsonObject card = cards == null ? null : cards.getAsJsonObject(call.get("cardPwd"));
        if (card == null || card.has("UsedBy")) {
            return Reply.fail("5001", "充值卡密码错误或已被使用");
        } else if (!str(card, "Type").equals(call.get("Type"))) {
            return Reply.fail("5002", "该卡不能用于此类充值");
        }
        card.addProperty("UsedBy", call.number());
        String value = str(card, "VoucherValue");
        JsonObject reply = new JsonObject();
        reply.addProperty("FCReqSerial", newId());
        reply.addProperty("FCResSerial", newId());
        reply.addProperty("PayType", call.get("Type"));
        if (call.get("Type").equals("2")) {
            topUp(data, FLOW, new BigDecimal(value).divide(new BigDecimal(1024)));
            reply.addProperty("RechargeFlowAmount", value);
        } else {
            BigDecimal yuan = new BigDecimal(value).movePointLeft(2);
            String balance = topUp(data, BALANCE, yuan);
            reply.addProperty("VoucherValue", value);
            reply.addProperty("DestinationBalance", balance == null ? "" : new BigDecimal(balance).movePointRight(2).toBigInteger().toString());
            JsonObject record = new JsonObject();
            record.addProperty("PaymentAmount", yuan.toPlainString());
            record.addProperty("PaidTime", now());
            record.addProperty("PaymentMethod", "15");
            list(data, "PaymentRecords", call).add(record);
        }
        return Reply.ok(wrap(reply));
    }

    /** The payments of the month asked (yyyyMM). */
    Reply payments(Call call, JsonObject data) {
        JsonArray month = new JsonArray();
        for (JsonElement record : list(data, "PaymentRecords", call)) {
            if (str(record, "PaidTime").replace("-", "").startsWith(call.get("Month"))) {
                month.add(record);
            }
        }
        return Reply.ok(wrap(items(month)));
    }

    /**
     * A new unpaid order of one product (shared.json SalesProducts, by the request's product id, or by
     * code-Type for an amount the request names); payment goes through the bank or billing, which does not pay.
     */
    Reply createOrder(Call call, JsonObject data, String type) {
        String amount = call.get("PayAmount");
        String id = amount.length() > 0 ? call.code + "-" + call.get("Type")
                : call.get("SalesProdId").length() > 0 ? call.get("SalesProdId") : call.get("SalesProId");
        JsonObject products = shared.getAsJsonObject("SalesProducts");
        if (products == null || !products.has(id)) {
            return Reply.fail("6001", "商品不存在或已下架");
        }
        // a data pack's order needs the SMS code sent to the user; a wrong one is refused with the code the app reads as such
        if (call.code.equals("4gllbOrder") && !checkSmsCode(call.owner(), call.get("Random"), true).code.equals("0000")) {
            return Reply.fail("9152", "随机码错误");
        }
        JsonObject product = products.getAsJsonObject(id).deepCopy();
        String price = amount.length() > 0 ? amount : str(product, "Price");
        product.addProperty("SalesProId", id);
        product.addProperty("Price", price);
        product.addProperty("RealPrice", price);
        product.addProperty("Count", "1");
        product.addProperty("PhoneNumber", call.number());
        product.addProperty("NewPhoneNumber", call.get("NewPhoneNumber"));
        JsonObject order = new JsonObject();
        order.addProperty("OrderId", newId());
        order.addProperty("OrderType", type);
        order.addProperty("ShopId", call.get("ShopId"));
        order.addProperty("OrderCreatedDate", now());
        for (String key : new String[] { "Price", "OrderPrice", "TotalPrice", "RealPrice" }) {
            order.addProperty(key, price);
        }
        orderState(order, "created");
        JsonObject item = new JsonObject();
        item.add("Item", product);
        order.add("Items", item);
        list(data, "Orders", call).add(order);
        return Reply.ok(wrap(order));
    }

    void orderState(JsonObject order, String state) {
        for (Map.Entry<String, JsonElement> entry : shared.getAsJsonObject("OrderStates").getAsJsonObject(state).entrySet()) {
            order.add(entry.getKey(), entry.getValue());
        }
    }

    JsonObject order(JsonObject data, Call call) {
        List<JsonObject> found = keyed(list(data, "Orders", call), "OrderId", call.all("OrderId"), false);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Delivery, invoice, the customer's (registrant's) name and ID and pay method go with the order; it stays unpaid. */
    Reply submitOrder(Call call, JsonObject data) {
        JsonObject order = order(data, call);
        if (order == null) {
            return Reply.fail(NO_RECORD, "订单不存在");
        }
        JsonObject consignee = call.nested("DeliveryInfo");
        order.add("Consignee", consignee);
        order.addProperty("ConsigneeName", str(consignee, "UserName"));
        JsonObject customer = call.nested("CustomerInfo");
        order.addProperty("IdCardName", str(customer, "Cust_Name"));
        order.addProperty("IdCardNbr", str(customer, "Idcardno"));
        order.add("InvoiceInfo", call.nested("InvoiceInfo"));
        order.addProperty("PayMethod", call.get("PayMethod"));
        order.addProperty("DeliveryTime", call.get("DeliveryTime"));
        order.addProperty("OrderRemark", call.get("Remark"));
        return idReply(order, "OrderId", "OrderId");
    }

    Reply cancelOrder(Call call, JsonObject data) {
        JsonObject order = order(data, call);
        if (order == null) {
            return Reply.fail(NO_RECORD, "订单不存在");
        } else if (!str(order, "OrderStatusCode").equals(str(shared.getAsJsonObject("OrderStates").get("created"), "OrderStatusCode"))) {
            return Reply.fail("6002", "该订单当前状态不能取消");
        }
        orderState(order, "cancelled");
        return Reply.ok(null);
    }

    /**
     * Newest first, by the list's filter (Type: 0 all, 1 all but cancelled, else an order state's Filter) and the days
     * of StartTime to EndTime (yyyy-MM-dd, each included where given), a page at a time.
     */
    Reply orderList(Call call, JsonObject data) {
        String filter = call.get("Type");
        List<JsonObject> matched = new ArrayList<JsonObject>();
        JsonArray orders = list(data, "Orders", call);
        for (int i = orders.size() - 1; i >= 0; i--) {
            String state = str(orders.get(i), "Filter");
            String day = str(orders.get(i), "OrderCreatedDate").substring(0, 10);
            if ((filter.isEmpty() || filter.equals("0") || filter.equals(state) || filter.equals("1") && !state.equals("2"))
                    && day.compareTo(call.get("StartTime")) >= 0 && (call.get("EndTime").isEmpty() || day.compareTo(call.get("EndTime")) <= 0)) {
                matched.add(orders.get(i).getAsJsonObject());
            }
        }
        int size = call.get("PageSize").isEmpty() ? 10 : Integer.parseInt(call.get("PageSize"));
        int index = call.get("PageIndex").isEmpty() ? 1 : Integer.parseInt(call.get("PageIndex"));
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(matched.size(), index * size); i++) {
            JsonObject row = matched.get(i).deepCopy();
            row.add("Items", row.getAsJsonObject("Items").get("Item"));
            page.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("TotalCount", String.valueOf(matched.size()));
        reply.add("DataList", page);
        return Reply.ok(wrap(reply));
    }

    /**
     * The update server: reqParam (query or form) holds the client's JSON; the answer compares currentVersion with
     * shared.json "update". The file at its downloadURL is served from the data folder "service" under the URL's
     * path, from the byte a Range header asks for.
     */
    class VersionCheck implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) {
            try {
                String path = exchange.getRequestURI().getPath();
                JsonObject offered = shared.getAsJsonObject("update");
                if (offered != null && path.equals(java.net.URI.create(offered.get("downloadURL").getAsString()).getPath())) {
                    byte[] file = Files.readAllBytes(new File(dataDir(), "service" + path).toPath());
                    String range = exchange.getRequestHeaders().getFirst("Range");
                    int from = range == null ? 0 : Math.min(file.length, Integer.parseInt(range.replaceAll("\\D*(\\d+)-.*", "$1")));
                    exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                    exchange.sendResponseHeaders(range == null ? 200 : 206, file.length - from);
                    try (OutputStream os = exchange.getResponseBody()) {
                        os.write(file, from, file.length - from);
                    }
                    return;
                }
                String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String query = exchange.getRequestURI().getRawQuery();
                JsonObject req = new JsonObject();
                for (String pair : ((query == null ? "" : query) + "&" + form).split("&")) {
                    if (pair.startsWith("reqParam=")) {
                        req = JsonParser.parseString(URLDecoder.decode(pair.substring(9), "UTF-8")).getAsJsonObject();
                    }
                }
                JsonObject res = new JsonObject();
                synchronized (ServiceStandIn.this) {
                    JsonObject latest = shared.getAsJsonObject("update");
                    if (latest == null || !req.has("currentVersion")) {
                        res.addProperty("resCode", "404");
                    } else {
                        res.addProperty("resCode", "200");
                        boolean newer = compareVersions(latest.get("versionNum").getAsString(),
                                req.get("currentVersion").getAsString()) > 0;
                        res.addProperty("isUpdate", newer ? "1" : "0");
                        if (newer) {
                            for (Map.Entry<String, JsonElement> entry : latest.entrySet()) {
                                res.add(entry.getKey(), entry.getValue());
                            }
                        }
                    }
                }
                send(exchange, "application/json; charset=UTF-8", res.toString().getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                exchange.close();
            }
        }
    }

    /** A 200 answer of that content type and body. */
    static void send(HttpExchange exchange, String contentType, byte[] body) throws java.io.IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].length() > 0 ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].length() > 0 ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    // ---- one request ----

    class Call {
        String code;
        String loginName;
        String token;
        Element content;
        final Map<String, String> fields = new LinkedHashMap<String, String>();

        String get(String name) {
            String value = fields.get(name);
            return value == null ? "" : value;
        }

        /** The texts of all elements of that name in the content, at any depth (a list of ids). */
        List<String> all(String name) {
            List<String> values = new ArrayList<String>();
            NodeList list = content == null ? null : content.getElementsByTagName(name);
            for (int i = 0; list != null && i < list.getLength(); i++) {
                values.add(list.item(i).getTextContent());
            }
            return values;
        }

        /** A field that holds elements (DeliveryInfo, InvoiceInfo) as an object of their texts. */
        JsonObject nested(String name) {
            JsonObject object = new JsonObject();
            NodeList list = content == null ? null : content.getElementsByTagName(name);
            for (Node n = list == null || list.getLength() == 0 ? null : list.item(0).getFirstChild(); n != null;
                    n = n.getNextSibling()) {
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    object.addProperty(n.getNodeName(), n.getTextContent());
                }
            }
            return object;
        }

        /**
         * The number whose data a change goes to: the user id's, else the number the request is about, else the one
         * whose orders hold the request's OrderId (a payment made without a login names only its order).
         */
        String owner() {
            String byId = userIdNumber();
            String number = byId != null ? byId : number();
            for (Map.Entry<String, JsonObject> entry : numbers.entrySet()) {
                if (number == null && !get("OrderId").isEmpty() && entry.getValue().has("Orders")
                        && !keyed(entry.getValue().get("Orders"), "OrderId", all("OrderId"), false).isEmpty()) {
                    number = entry.getKey();
                }
            }
            return number;
        }

        private String userIdNumber() {
            String userId = get("UserId");
            for (Map.Entry<String, JsonObject> entry : numbers.entrySet()) {
                JsonObject account = entry.getValue().getAsJsonObject("Account");
                if (userId.length() > 0 && account != null && userId.equals(account.get("UserId").getAsString())) {
                    return entry.getKey();
                }
            }
            return null;
        }

        /** The number the request is about: a number field, else the user id's, token's or login name's. */
        String number() {
            for (String key : new String[] { "PhoneNum", "PhoneNbr", "PhoneNumber", "UserPhoneNum", "UserNo", "Account", "phoneNbr" }) {
                if (get(key).length() > 0) {
                    return get(key);
                }
            }
            if (userIdNumber() != null) {
                return userIdNumber();
            }
            if (tokens.containsKey(token)) {
                return tokens.get(token);
            }
            return loginName.length() > 0 ? loginName : null;
        }
    }

    static class Reply {
        String code;
        String desc;
        JsonObject data;

        static Reply ok(JsonObject data) {
            Reply reply = new Reply();
            reply.code = "0000";
            reply.desc = "成功";
            reply.data = data;
            return reply;
        }

        static Reply fail(String code, String desc) {
            Reply reply = new Reply();
            reply.code = code;
            reply.desc = desc;
            return reply;
        }
    }
}
