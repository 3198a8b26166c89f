/*
 * Part of the backend stand-in (see BackendServer): the liturgy: daily readings, saints, the daily share event.
 */
package backend;

final class LiturgyEndpoints {

    private LiturgyEndpoints() {
    }

    static void register(BackendServer s) {
    }
}
