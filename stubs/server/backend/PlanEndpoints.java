/*
 * Part of the backend stand-in (see BackendServer): Bible reading plans, records and groups.
 */
package backend;

final class PlanEndpoints {

    private PlanEndpoints() {
    }

    static void register(BackendServer s) {
    }
}
