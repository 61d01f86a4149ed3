/*
 * Stand-in for the operator's service (api.service.example :8004 /map/clientXML, :8008 /v2/api, :8081
 * getPush), for the update server (update.example :8006, version check) and for the CTWAP proxy that
 * ctwapInfo goes through. It listens on 127.0.0.1 only. Each
 * request is decoded with the app's own CodecUtil, its header Code picks the answer, and the answer
 * is built from the small data set under stubs/server/data (one file per phone number plus
 * shared.json) and from the request's own fields. State (passwords, sessions, SMS codes, login
 * failures) is kept in memory for the life of the process; stop() and start() load the files anew.
 */
package server;

import com.ct.client.common.util.CodecUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ServiceStandIn implements HttpHandler {
    /** Service ports; the CTWAP proxy port comes from -Dctwap.proxy.port (the app reads the same). */
    private static final int[] PORTS = { 8004, 8008, 8081 };
    private static final int UPDATE_PORT = 8006;
    private static final String NO_DATA = "2411";

    private static ServiceStandIn running;

    private final List<HttpServer> servers = new ArrayList<HttpServer>();
    private final Map<String, JsonObject> numbers = new HashMap<String, JsonObject>();
    private JsonObject shared = new JsonObject();
    private final Map<String, String> tokens = new HashMap<String, String>();
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    private final Map<String, Integer> loginFails = new HashMap<String, Integer>();
    private final SecureRandom random = new SecureRandom();

    /** Binds the service and proxy ports on 127.0.0.1; a second call does nothing. */
    public static synchronized void start() {
        if (running != null) {
            return;
        }
        ServiceStandIn service = new ServiceStandIn();
        try {
            service.load(new File(System.getProperty("service.data.dir", "stubs/server/data")));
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

    private void close() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
    }

    private void load(File dir) throws Exception {
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IllegalStateException("no data folder " + dir.getAbsolutePath());
        }
        for (File file : files) {
            String name = file.getName();
            if (!name.endsWith(".json")) {
                continue;
            }
            JsonObject data;
            try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
                data = JsonParser.parseReader(in).getAsJsonObject();
            }
            if (name.equals("shared.json")) {
                shared = data;
            } else {
                numbers.put(name.substring(0, name.length() - 5), data);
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

    private static String text(Element parent, String name) {
        NodeList list = parent.getElementsByTagName(name);
        return list.getLength() == 0 ? "" : list.item(0).getTextContent();
    }

    /** A JSON object becomes elements in order; an array repeats its key; a value is text. */
    private static void render(JsonObject data, StringBuilder xml) {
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

    private static void element(String name, JsonElement value, StringBuilder xml) {
        xml.append('<').append(name).append('>');
        if (value.isJsonObject()) {
            render(value.getAsJsonObject(), xml);
        } else if (!value.isJsonNull()) {
            xml.append(escape(value.getAsString()));
        }
        xml.append("</").append(name).append('>');
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- codes ----

    private Reply dispatch(Call call) {
        String code = call.code;
        if (code.equals("ctwapInfo")) {
            return ctwapInfo();
        } else if (code.equals("imsiInfo")) {
            return imsiInfo(call);
        } else if (code.equals("loginInfo")) {
            return passwordLogin(call.get("PhoneNbr"), call.get("PhonePsw"));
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
        }
        return fromData(call);
    }

    /** Number-independent or per-number data for the code, picked by a request field where the data says "@Field". */
    private Reply fromData(Call call) {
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

    private Reply ctwapInfo() {
        JsonElement line = shared.has("ctwapInfo") ? shared.getAsJsonObject("ctwapInfo").get("PhoneNbr") : null;
        if (line == null || account(line.getAsString()) == null) {
            return Reply.fail("3004", "未能识别您的号码，请使用密码登录");
        }
        return loggedIn(line.getAsString());
    }

    private Reply imsiInfo(Call call) {
        String imsi = call.get("ImsiNbr");
        for (Map.Entry<String, JsonObject> entry : numbers.entrySet()) {
            JsonObject account = entry.getValue().getAsJsonObject("Account");
            if (account != null && account.has("Imsi") && account.get("Imsi").getAsString().equals(imsi)) {
                return loggedIn(entry.getKey());
            }
        }
        return Reply.fail("3004", "未能识别您的号码，请使用密码登录");
    }

    private Reply passwordLogin(String number, String password) {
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
    private Reply loggedIn(String number) {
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

    private Reply sendSmsCode(String number) {
        if (number == null || !number.matches("1\\d{10}")) {
            return Reply.fail("8104", "请输入正确的手机号码");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(number, code);
        System.out.println("[service stand-in] SMS to " + number + ": " + code);
        return Reply.ok(null);
    }

    private Reply checkSmsCode(String number, String code, boolean consume) {
        String sent = smsCodes.get(number);
        if (sent == null || !sent.equals(code)) {
            return Reply.fail("8105", "验证码错误，请重新输入");
        }
        if (consume) {
            smsCodes.remove(number);
        }
        return Reply.ok(null);
    }

    private Reply smsLogin(String number, String code) {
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

    private Reply resetPassword(String number, String code, String password) {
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

    private Reply modifyPassword(String number, String oldPassword, String password) {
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

    private Reply register(String number, String password, String email) {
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

    private Reply location(String number) {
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

    private JsonObject account(String number) {
        JsonObject data = number == null ? null : numbers.get(number);
        return data == null ? null : data.getAsJsonObject("Account");
    }

    private static JsonObject wrap(JsonObject data) {
        JsonObject body = new JsonObject();
        body.add("Data", data);
        return body;
    }

    /** The update server: reqParam (query or form) holds the client's JSON; the answer compares currentVersion with shared.json "update". */
    private class VersionCheck implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) {
            try {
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
                byte[] out = res.toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                exchange.sendResponseHeaders(200, out.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(out);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                exchange.close();
            }
        }
    }

    private static int compareVersions(String a, String b) {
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

    private class Call {
        String code;
        String loginName;
        String token;
        final Map<String, String> fields = new LinkedHashMap<String, String>();

        String get(String name) {
            String value = fields.get(name);
            return value == null ? "" : value;
        }

        /** The number the request is about: a number field, else the user id's, token's or login name's. */
        String number() {
            for (String key : new String[] { "PhoneNum", "PhoneNbr", "PhoneNumber", "UserPhoneNum", "UserNo", "Account" }) {
                if (get(key).length() > 0) {
                    return get(key);
                }
            }
            String userId = get("UserId");
            for (Map.Entry<String, JsonObject> entry : numbers.entrySet()) {
                JsonObject account = entry.getValue().getAsJsonObject("Account");
                if (userId.length() > 0 && account != null && userId.equals(account.get("UserId").getAsString())) {
                    return entry.getKey();
                }
            }
            if (tokens.containsKey(token)) {
                return tokens.get(token);
            }
            return loginName.length() > 0 ? loginName : null;
        }
    }

    private static class Reply {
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
