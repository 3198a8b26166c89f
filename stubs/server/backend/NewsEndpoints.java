/*
 * Part of the backend stand-in (see BackendServer): news channels, articles, tags and the global search page.
 */
package backend;

final class NewsEndpoints {

    private NewsEndpoints() {
    }

    static void register(BackendServer s) {
    }
}
