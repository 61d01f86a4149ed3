/* Service stand-in: the codes of update, announcements, push, feedback, referral, share, call reminders (see ServiceStandIn). */
package server;

final class ServiceCodes {
    private ServiceCodes() {
    }

    static void register(ServiceStandIn service) {
    }
}
