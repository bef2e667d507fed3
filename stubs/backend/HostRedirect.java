// Part of the backend stand-in (stubs/backend): the app's own servers can't be had, so when the setting
// (system property) "aldenex.backend" holds the stand-in's base URL, every request of the app's HTTP clients goes
// there instead, keeping its path and query; the host it was meant for travels in the header X-Original-Host.
// urls() does the same for the app's requests through java.net.URL to https hosts.
package backend;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HostRedirect implements Interceptor {
    public static final String PROPERTY = "aldenex.backend";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String backend = System.getProperty(PROPERTY);
        HttpUrl target = backend == null ? null : HttpUrl.parse(backend);
        if (target == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(request.newBuilder().url(url).header("X-Original-Host", request.url().host()).build());
    }

    /** For URL.setURLStreamHandlerFactory, once the setting is made: https URLs open their path on the stand-in. */
    public static URLStreamHandlerFactory urls() {
        return protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                URLConnection connection = new URL(new URL(System.getProperty(PROPERTY)), url.getFile()).openConnection();
                connection.setRequestProperty("X-Original-Host", url.getHost());
                return connection;
            }
        };
    }
}
