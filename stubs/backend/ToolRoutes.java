// Part of the backend stand-in (see BackendServer): custom labels, price history, AI image search, courier uploads.
package backend;

final class ToolRoutes {
    static void register(BackendServer server) {
    }
}
