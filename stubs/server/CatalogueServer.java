// Stand-in for the catalogue and CDN host that RequestClient names (it cannot be reached here): a
// small HTTP server on localhost that answers GET requests with the files of one folder, the URL
// path being the file's path under it (for example /op_dev/28_1/cfg/config2.json). Start it with
// `java -cp target/classes server.CatalogueServer PORT FOLDER` and run the app with
// -Dcoloringbook.server=http://127.0.0.1:PORT.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class CatalogueServer {
    private final HttpServer server;
    private final File root;

    public CatalogueServer(int port, File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(root, path);
        if (!"GET".equals(exchange.getRequestMethod()) || path.contains("..") || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] body = Files.readAllBytes(file.toPath());
            String type = path.endsWith(".json") ? "application/json" : path.endsWith(".zip") ? "application/zip" : "image/" + path.substring(path.lastIndexOf('.') + 1);
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        new CatalogueServer(Integer.parseInt(args[0]), new File(args[1])).start();
    }
}
