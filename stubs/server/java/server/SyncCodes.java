/*
 * Stand-in for the address-book sync server (the app names a fixed address in AddressBookSyncManager.CONFIG_URL; the
 * launcher and the tests point -Duab.config.url at PORT on 127.0.0.1). It speaks the app's own protobuf messages:
 * the config address answers a CloudUrlsResponse naming the auth, upload, summary and download addresses; auth takes
 * a UserIdentity (the number and its MD5 digest, as LoginTask.createRequest builds it) and answers a ContactRecord
 * with a session token; upload takes AddressBookData batches (the Cookie carries ";BatchNo=..;NoMore=..;SessionID=..")
 * and answers an UploadResponse with the session id; summary answers a CloudSummary with the count held. The
 * uploaded batches are kept in the data of their number ("AddressBook"): a finished upload replaces the address
 * book held before it. The download address is named but not served: the app's restore can't read any answer
 * (AddressBookDownloadTask.parseXml matches element names that the code leaves blank), so it gets a 404.
 */
package server;

import com.ct.client.addressbook.proto.AddressBookProto.UserIdentity;
import com.ct.client.addressbook.proto.AddressBookProto2.AddressBookData;
import com.ct.client.addressbook.proto.AddressBookProto2.UploadResponse;
import com.ct.client.addressbook.proto.SummaryMessage.CloudSummary;
import com.ct.client.addressbook.proto.UrlConfigMessage.CloudUrlsResponse;
import com.ct.client.common.util.CodecUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class SyncCodes {
    /** The sync server's port on 127.0.0.1. */
    public static final int PORT = 8011;
    static final String PATH = "/UabSyncService/";
    /** Seconds a session token lasts, as the auth answer tells the app. */
    static final int TOKEN_SECONDS = 7200;

    private SyncCodes() {
    }

    static void register(ServiceStandIn service) {
        service.extraServers.put(PORT, exchange -> serve(service, exchange));
    }

    /** The address book that the number's last finished upload left on the server, one AddressBookData per batch. */
    public static List<AddressBookData> held(String number) throws Exception {
        List<AddressBookData> batches = new ArrayList<AddressBookData>();
        ServiceStandIn service = ServiceStandIn.running;
        synchronized (service) {
            JsonObject data = service.numbers.get(number);
            JsonObject book = data == null ? null : data.getAsJsonObject("AddressBook");
            for (JsonElement batch : book == null || !book.has("Batches") ? new JsonArray() : book.getAsJsonArray("Batches")) {
                batches.add(AddressBookData.PARSER.parseFrom(Base64.getDecoder().decode(ServiceStandIn.str(batch, "Data"))));
            }
        }
        return batches;
    }

    static void serve(ServiceStandIn service, HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            Map<String, String> cookie = new HashMap<String, String>();
            String header = exchange.getRequestHeaders().getFirst("Cookie");
            for (String pair : (header == null ? "" : header).split(";")) {
                int cut = pair.indexOf('=');
                if (cut > 0) {
                    cookie.put(pair.substring(0, cut).trim(), pair.substring(cut + 1).trim());
                }
            }
            byte[] answer;
            synchronized (service) {
                JsonObject book = null;
                for (JsonObject data : service.numbers.values()) {
                    // the session's address book: the one whose token and sync user id the Cookie names
                    JsonObject own = data.getAsJsonObject("AddressBook");
                    if (own != null && ServiceStandIn.str(own, "Token").equals(cookie.get("Token"))
                            && ServiceStandIn.str(own, "SyncUserId").equals(cookie.get("UserID"))) {
                        book = own;
                    }
                }
                if (path.equals(PATH + "uabconfig.uab")) {
                    String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + PATH;
                    answer = CloudUrlsResponse.newBuilder().setAuthUrl(base + "auth.uab").setDownUrl(base + "download.uab")
                            .setUploadUrl(base + "upload.uab").setCloudSummaryUrl(base + "summary.uab").build().toByteArray();
                } else if (path.equals(PATH + "auth.uab")) {
                    answer = auth(service, UserIdentity.PARSER.parseFrom(body));
                } else if (path.equals(PATH + "summary.uab") && book != null) {
                    answer = CloudSummary.newBuilder().setContactCount(book.has("Count") ? book.get("Count").getAsInt() : 0)
                            .build().toByteArray();
                } else if (path.equals(PATH + "upload.uab") && book != null) {
                    answer = upload(book, cookie, AddressBookData.PARSER.parseFrom(body));
                } else {
                    answer = null;
                }
            }
            if (answer == null) {
                // a known address refuses (an unknown number, token or session); the download address is not served
                boolean known = path.matches(PATH + "(auth|summary|upload)\\.uab");
                exchange.sendResponseHeaders(known ? 403 : 404, -1);
            } else {
                ServiceStandIn.send(exchange, "application/x-protobuf", answer);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                exchange.sendResponseHeaders(400, -1);
            } catch (Exception ignored) {
                // the client has gone
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * A known number with the digest of itself as its token gets a new session: a ContactRecord with the token
     * (field 1), its lifetime (2), the push user id (3), the sync user id (4) and the number (5). ContactRecord is only
     * read by the app and has no builder, so its fields are written by number.
     */
    static byte[] auth(ServiceStandIn service, UserIdentity identity) throws Exception {
        String number = identity.getAccountBytes().toStringUtf8();
        JsonObject account = service.account(number);
        if (account == null || !CodecUtil.digest(number).equals(identity.getTokenBytes().toStringUtf8())) {
            return null;
        }
        JsonObject data = service.numbers.get(number);
        JsonObject book = data.has("AddressBook") ? data.getAsJsonObject("AddressBook") : new JsonObject();
        data.add("AddressBook", book);
        String token = UUID.randomUUID().toString().replace("-", "");
        book.addProperty("Token", token);
        book.addProperty("SyncUserId", ServiceStandIn.str(account, "UserId"));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeBytes(1, ByteString.copyFromUtf8(token));
        out.writeUInt32(2, TOKEN_SECONDS);
        out.writeBytes(3, ByteString.copyFromUtf8(ServiceStandIn.str(account, "UserId")));
        out.writeInt64(4, Long.parseLong(ServiceStandIn.str(account, "UserId")));
        out.writeBytes(5, ByteString.copyFromUtf8(number));
        out.flush();
        return bytes.toByteArray();
    }

    /**
     * One batch of an upload: batch 1 (or a lone batch, which names no BatchNo) opens a session, the next ones name
     * its SessionID and come in order; NoMore=true ends it, and its batches replace the address book held.
     */
    static byte[] upload(JsonObject book, Map<String, String> cookie, AddressBookData batch) {
        int batchNo = cookie.containsKey("BatchNo") ? Integer.parseInt(cookie.get("BatchNo")) : 1;
        JsonObject session = book.getAsJsonObject("Upload");
        if (!cookie.containsKey("SessionID") && batchNo == 1) {
            session = new JsonObject();
            session.addProperty("SessionID", UUID.randomUUID().toString().replace("-", ""));
            session.add("Batches", new JsonArray());
            book.add("Upload", session);
        } else if (session == null || !ServiceStandIn.str(session, "SessionID").equals(cookie.get("SessionID"))
                || session.getAsJsonArray("Batches").size() != batchNo - 1) {
            return null;
        }
        JsonObject kept = new JsonObject();
        kept.addProperty("BatchNo", batchNo);
        kept.addProperty("Groups", batch.getGroupsCount());
        kept.addProperty("Persons", batch.getPersonsCount());
        kept.addProperty("Data", Base64.getEncoder().encodeToString(batch.toByteArray()));
        session.getAsJsonArray("Batches").add(kept);
        if ("true".equals(cookie.get("NoMore"))) {
            int count = 0;
            for (JsonElement each : session.getAsJsonArray("Batches")) {
                count += each.getAsJsonObject().get("Persons").getAsInt();
            }
            book.add("Batches", session.get("Batches"));
            book.addProperty("Count", count);
            book.addProperty("UploadTime", ServiceStandIn.now());
            book.remove("Upload");
        }
        return UploadResponse.newBuilder().setSessionId(ServiceStandIn.str(session, "SessionID")).build().toByteArray();
    }
}
