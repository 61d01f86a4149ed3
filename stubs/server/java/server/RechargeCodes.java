/* Service stand-in: the codes of recharge and pay, prepaid cards, 4G packs, package change (see ServiceStandIn). */
package server;

final class RechargeCodes {
    private RechargeCodes() {
    }

    static void register(ServiceStandIn service) {
    }
}
