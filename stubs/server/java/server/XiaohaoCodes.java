/* Service stand-in: the codes of second number, virtual number, address-book sync, birthday reminders (see ServiceStandIn). */
package server;

final class XiaohaoCodes {
    private XiaohaoCodes() {
    }

    static void register(ServiceStandIn service) {
    }
}
