/* Service stand-in: the codes of the home page, GO, side menu, more tab, register and the customer-service plugin (see ServiceStandIn). */
package server;

import com.ct.client.common.util.CodecUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import server.ServiceStandIn.Call;
import server.ServiceStandIn.Reply;

final class ShellCodes {
    private ShellCodes() {
    }

    static void register(ServiceStandIn service) {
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
}
