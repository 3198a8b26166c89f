/*
 * Part of the backend stand-in (see BackendServer): dioceses: their pages, channels, articles, albums and books.
 */
package backend;

final class OrgEndpoints {

    private OrgEndpoints() {
    }

    static void register(BackendServer s) {
        // A diocese's articles (stored news rows with its orgId) filed under a tag, with the tag.
        s.route("GET", "api/org/news/tag", r -> NewsEndpoints.tagPage(s, r, r.intQuery("orgId", 0)));
    }
}
