// Stand-in for the weather service and the almanac site: serves GET /v4/<code>.json and
// GET /huangli/<date>.html from a folder on 127.0.0.1 (com.sun.net.httpserver); 404 otherwise.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class StandInServer {

    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> serve(exchange, folder));
        server.start();
        return server;
    }

    private static void serve(HttpExchange exchange, File folder) throws IOException {
        // The app's default weather address has "//v4//", which URI.getPath would read as an
        // authority; the raw target is taken and repeated slashes are collapsed.
        String path = exchange.getRequestURI().toString().replaceAll("[?#].*", "").replaceAll("/+", "/");
        String type = path.matches("/v4/[^/]+\\.json") ? "application/json; charset=utf-8"
                : path.matches("/huangli/[^/]+\\.html") ? "text/html; charset=utf-8" : null;
        File file = new File(folder, path.substring(1));
        byte[] body;
        if (!"GET".equals(exchange.getRequestMethod()) || type == null || path.contains("..") || !file.isFile()) {
            body = "not found".getBytes();
            exchange.sendResponseHeaders(404, body.length);
        } else {
            body = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Arguments: port (0 = any free port) and the folder to serve. */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
