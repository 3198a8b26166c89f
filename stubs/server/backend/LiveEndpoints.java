/*
 * Part of the backend stand-in (see BackendServer): live streams, their messages and reservations.
 */
package backend;

final class LiveEndpoints {

    private LiveEndpoints() {
    }

    static void register(BackendServer s) {
    }
}
