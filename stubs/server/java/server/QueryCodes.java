/* Service stand-in: the codes of the query part: bills, balance, usage, itemised detail, services, broadband (see ServiceStandIn). */
package server;

final class QueryCodes {
    private QueryCodes() {
    }

    static void register(ServiceStandIn service) {
    }
}
