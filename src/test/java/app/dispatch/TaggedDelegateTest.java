/*
 * Runs TaggedDelegate over an HttpTransportBackend against a local HTTP server. The /log handler
 * gunzips the request body and records it with the API key header. It answers with a gzipped JSON
 * body that carries a wait time. The /moved handler answers 302 pointing at /log. The test checks
 * that the delegate returns the code and wait time for /log, and the code and redirect target for
 * /moved without following it.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;

import com.game.coloringbook.AppTestRunner;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import transport.HttpTransportBackend;
import transport.HttpTransportBackend.RequestPayload;
import transport.HttpTransportBackend.ResponseResult;

@RunWith(AppTestRunner.class)
public class TaggedDelegateTest {
    private HttpServer server;
    private String received;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; base is built from the bound port once the
        // server has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/log", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = new GZIPInputStream(exchange.getRequestBody())) {
                in.transferTo(body);
            }
            // Header and body are joined with a space so a single string comparison checks both.
            received = exchange.getRequestHeaders().getFirst("X-Goog-Api-Key") + " " + body.toString("UTF-8");
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            // A length of 0 makes the response chunked, which suits a gzip body whose size is not
            // known in advance.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = new GZIPOutputStream(exchange.getResponseBody())) {
                out.write("{\"nextRequestWaitMillis\": 4200}".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/moved", exchange -> {
            // base is read when a request arrives, after setUp has already set it.
            exchange.getResponseHeaders().set("Location", base + "/log");
            // A length of -1 sends no response body.
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void uploadSendsTheGzippedBodyAndReadsTheWaitOrTheRedirect() throws Exception {
        // The writer turns the payload body into text with String.valueOf; the server's gunzip
        // succeeding shows the backend compresses what is written.
        HttpTransportBackend backend = new HttpTransportBackend((writer, body) -> {
            writer.write(String.valueOf(body));
            writer.flush();
        }, 5000);
        TaggedDelegate delegate = new TaggedDelegate(backend, 0);

        ResponseResult ok = (ResponseResult) delegate.apply(new RequestPayload(new URL(base + "/log"), "{\"events\":1}", "key1"));
        assertEquals(200, ok.code);
        // 4200 is the nextRequestWaitMillis from the /log reply, so the backend both decompressed
        // and parsed the body.
        assertEquals(4200L, ok.nextRequestMillis);
        assertEquals("key1 {\"events\":1}", received);

        // No key is given here, and /moved never reads the body.
        ResponseResult moved = (ResponseResult) delegate.apply(new RequestPayload(new URL(base + "/moved"), "x", null));
        assertEquals(302, moved.code);
        assertEquals(base + "/log", moved.redirectUrl.toString());
    }
}
