/* Service stand-in: the codes of the promotion tab: mall, phone and number shop, packages, QR codes (see ServiceStandIn). */
package server;

final class PromotionCodes {
    private PromotionCodes() {
    }

    static void register(ServiceStandIn service) {
    }
}
