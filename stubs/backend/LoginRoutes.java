// Part of the backend stand-in (see BackendServer): accounts and login (the v3/auth and v3/weixin endpoints).
package backend;

final class LoginRoutes {
    static void register(BackendServer server) {
    }
}
