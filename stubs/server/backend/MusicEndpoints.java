/*
 * Part of the backend stand-in (see BackendServer): music: index pages, albums, labels, sheets, singers, tracks, rankings.
 */
package backend;

final class MusicEndpoints {

    private MusicEndpoints() {
    }

    static void register(BackendServer s) {
    }
}
