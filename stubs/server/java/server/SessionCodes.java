/* Service stand-in: the codes of login, session and location (see ServiceStandIn). */
package server;

final class SessionCodes {
    private SessionCodes() {
    }

    static void register(ServiceStandIn service) {
    }
}
