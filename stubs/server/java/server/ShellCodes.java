/* Service stand-in: the codes of the home page, GO, side menu, more tab, register and the customer-service plugin (see ServiceStandIn). */
package server;

final class ShellCodes {
    private ShellCodes() {
    }

    static void register(ServiceStandIn service) {
    }
}
