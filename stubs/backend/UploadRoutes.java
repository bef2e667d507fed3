// Part of the backend stand-in (see BackendServer): OSS tokens, the OSS object store and upload notices.
package backend;

final class UploadRoutes {
    static void register(BackendServer server) {
    }
}
