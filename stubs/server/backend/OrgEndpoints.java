/*
 * Part of the backend stand-in (see BackendServer): dioceses: their pages, channels, articles, albums and books.
 */
package backend;

final class OrgEndpoints {

    private OrgEndpoints() {
    }

    static void register(BackendServer s) {
    }
}
