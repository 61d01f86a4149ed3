/* Service stand-in: the codes of my info: profile, messages, sign-in, coupons, orders, points, happy beans (see ServiceStandIn). */
package server;

final class MyInfoCodes {
    private MyInfoCodes() {
    }

    static void register(ServiceStandIn service) {
    }
}
