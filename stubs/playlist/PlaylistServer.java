/*
 * Stand-in for the playlist server that the app downloads its streams from, which can't be reached
 * here. It listens on a free loopback port and becomes the JVM's HTTP proxy, so the app's own
 * address reaches it unchanged. Any request for the playlist host is answered with the sample
 * playlist; requests for MEDIA_HOST, the host that the sample's stream URLs name, are answered
 * with the files of stubs/streams, or 404 where there is none.
 */
package playlist;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class PlaylistServer implements HttpHandler {
    public static final String MEDIA_HOST = "media.invalid";
    public static final Path SAMPLE_PLAYLIST = Paths.get("stubs", "playlist.json");
    private static final Path STREAMS = Paths.get("stubs", "streams");

    private final Path playlist;
    private final HttpServer server;

    /** Starts serving the given playlist and points the JVM's HTTP proxy at this server. */
    public PlaylistServer(Path playlist) throws IOException {
        this.playlist = playlist;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        Path file = MEDIA_HOST.equals(uri.getHost())
                ? STREAMS.resolve(uri.getPath().substring(1)) : playlist;
        if (Files.isRegularFile(file)) {
            byte[] body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }

    public void stop() {
        server.stop(0);
    }
}
