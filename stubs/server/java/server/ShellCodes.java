/*
 * Service stand-in: the codes of the home page, GO, side menu, more tab, register and the customer-service plugin, and
 * the icon server of their ads and menus (see ServiceStandIn).
 */
package server;

import com.ct.client.common.util.CodecUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.nio.file.Files;
import java.util.UUID;

import server.ServiceStandIn.Call;
import server.ServiceStandIn.Reply;

final class ShellCodes {
    /** The port of the icon server: the icons that the ad lists and menus name (http://api.service.example:8010/img/...). */
    static final int ICON_PORT = 8010;

    private ShellCodes() {
    }

    static void register(ServiceStandIn service) {
        service.extraServers.put(ICON_PORT, exchange -> icon(service, exchange));
        service.handlers.put("qryBroadbandInfo", (call, data) -> communities(service, call));
        // a one-time ticket for the web pages the app opens for the user ($ticket$ in their address), sent encoded
        service.handlers.put("getSingle", (call, data) -> {
            JsonObject ticket = new JsonObject();
            ticket.addProperty("Ticket", CodecUtil.encode(UUID.randomUUID().toString().replace("-", "")));
            return Reply.ok(ServiceStandIn.wrap(ticket));
        });
    }

    /** One page (PageIndex, PageSize) of the communities with broadband in the area AreaId whose name holds ComName. */
    static Reply communities(ServiceStandIn service, Call call) {
        JsonArray found = new JsonArray();
        for (JsonElement community : service.shared.getAsJsonArray("Communities")) {
            if (ServiceStandIn.str(community, "AreaId").equals(call.get("AreaId"))
                    && ServiceStandIn.str(community, "ComName").contains(call.get("ComName"))) {
                found.add(community);
            }
        }
        int size = call.get("PageSize").isEmpty() ? 10 : Integer.parseInt(call.get("PageSize"));
        int index = call.get("PageIndex").isEmpty() ? 1 : Integer.parseInt(call.get("PageIndex"));
        JsonObject page = new JsonObject();
        page.addProperty("TotalCount", String.valueOf(found.size()));
        JsonArray items = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(found.size(), index * size); i++) {
            items.add(found.get(i));
        }
        page.add("Items", items);
        return Reply.ok(ServiceStandIn.wrap(page));
    }

    /**
     * An icon whose address the data names, as its own placeholder data/shell/img/<name> where there is one (entries
     * that show only their picture), else the plain placeholder data/shell/icon.png; any other is not found.
     */
    static void icon(ServiceStandIn service, HttpExchange exchange) {
        try {
            String address = ":" + ICON_PORT + exchange.getRequestURI().getPath();
            boolean named;
            synchronized (service) {
                named = service.shared.toString().contains(address) || service.numbers.toString().contains(address);
            }
            if (named) {
                File own = new File(ServiceStandIn.dataDir(), "shell" + exchange.getRequestURI().getPath());
                ServiceStandIn.send(exchange, "image/png", Files.readAllBytes(
                        (own.isFile() ? own : new File(ServiceStandIn.dataDir(), "shell/icon.png")).toPath()));
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }
}
