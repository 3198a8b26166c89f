/*
 * Part of the backend stand-in (see BackendServer): feedback, uploads, app version, pay (a billing stand-in: orders stay unpaid).
 */
package backend;

final class MoreEndpoints {

    private MoreEndpoints() {
    }

    static void register(BackendServer s) {
    }
}
