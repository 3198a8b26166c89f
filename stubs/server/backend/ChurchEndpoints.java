/*
 * Part of the backend stand-in (see BackendServer): churches: search nearby or by word, details.
 */
package backend;

final class ChurchEndpoints {

    private ChurchEndpoints() {
    }

    static void register(BackendServer s) {
    }
}
