/* Service stand-in: the codes of second number, virtual number, address-book sync, birthday reminders (see ServiceStandIn). */
package server;

import com.google.gson.JsonObject;

final class XiaohaoCodes {
    private XiaohaoCodes() {
    }

    static void register(ServiceStandIn service) {
        // an SMS goes out only through the user's own second number while it is switched on
        service.handlers.put("xhSendSms", (call, data) -> {
            JsonObject info = ServiceStandIn.object(data, "xhMainInfo/Data", call, false);
            JsonObject power = ServiceStandIn.object(data, "xhIsOpen/Data", call, false);
            if (info == null || !call.get("XiaoHao").equals(ServiceStandIn.str(info, "XiaoHaoNum"))) {
                return ServiceStandIn.Reply.fail("7001", "该号码不是您的小号");
            } else if (power != null && "close".equals(ServiceStandIn.str(power, "Status"))) {
                return ServiceStandIn.Reply.fail("7002", "小号已关机，请先开机");
            } else if (call.get("CalledNo").isEmpty() || call.get("Content").isEmpty()) {
                return ServiceStandIn.Reply.fail("7003", "收件人和短信内容不能为空");
            }
            return ServiceStandIn.Reply.ok(null);
        });
    }
}
