/*
 * Part of the backend stand-in (see BackendServer): the Bible tab: today's word.
 */
package backend;

final class BibleEndpoints {

    private BibleEndpoints() {
    }

    static void register(BackendServer s) {
    }
}
