// Stand-in for the remote data server: serves the value stored under each path, one file a path
// below a folder (stubs/data here), and 404 for any other path.
package dataserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class DataServer {
    private DataServer() {
    }

    /**
     * Starts serving folder on a free loopback port; the server's address tells which.
     */
    public static HttpServer start(Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1));
            if (!Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] value = Files.readAllBytes(file);
            exchange.sendResponseHeaders(200, value.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(value);
            }
        });
        server.start();
        return server;
    }
}
