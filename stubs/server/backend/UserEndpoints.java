/*
 * Part of the backend stand-in (see BackendServer): accounts: log in, register, verification codes, passwords, profile, backups.
 */
package backend;

final class UserEndpoints {

    private UserEndpoints() {
    }

    static void register(BackendServer s) {
    }
}
