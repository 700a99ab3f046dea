/*
 * Runs Engine against a local HTTP server whose page echoes the request method, the first body
 * line and the X-Test header. Its inline script rewrites the span, so the span text shows whether
 * scripts ran. Tests check the field map a pipeline receives, that POST carries params and
 * headers, and that a null worker ends start.
 */
package com.solreria.pikachu.core.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.solreria.pikachu.core.annotations.CssPath;
import com.solreria.pikachu.core.annotations.MatchUrl;
import com.solreria.pikachu.core.annotations.Xpath;
import com.solreria.pikachu.core.exception.Constant;
import com.solreria.pikachu.core.pipeline.BasePipeline;
import com.solreria.pikachu.core.worker.Worker;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import org.jsoup.nodes.Document;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class EngineTest {

    /**
     * Must stay equal to the address and port the server binds in serve.
     */
    private static final String URL = "http://127.0.0.1:18765/";

    private static HttpServer server;

    private final Engine engine = new Engine();

    static class Sink extends BasePipeline<Map<String, Object>> {
        Sink() {
            super(null);
        }

        @Override
        public void output(Map<String, Object> annotatedHolder) {
            // Keeps the map for the assertions to read back through getBean.
            setBean(annotatedHolder);
        }
    }

    @MatchUrl(url = URL)
    static class Served extends Worker {
        @CssPath(selector = "p")
        String method;
        @Xpath(xpath = "//span")
        String span;
        /**
         * Unannotated, so it is absent from the map this worker produces.
         */
        String plain;

        Served(final Sink sink) {
            super(sink);
        }
    }

    @MatchUrl(url = URL, loadJs = true)
    static class Scripted extends Worker {
        @Xpath(xpath = "//span")
        String span;

        Scripted(final Sink sink) {
            super(sink);
        }
    }

    @BeforeClass
    public static void serve() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18765), 0);
        server.createContext("/", exchange -> {
            // For a POST with params the body's first line is the form data, such as q=1; the
            // script changes the span from served to scripted only when run.
            byte[] page = ("<p>" + exchange.getRequestMethod() + "</p><i>"
                    + new BufferedReader(new InputStreamReader(exchange.getRequestBody())).readLine()
                    + "</i><b>" + exchange.getRequestHeaders().getFirst("X-Test") + "</b><span id=s>served</span>"
                    + "<script>document.getElementById('s').textContent = 'scripted'</script>").getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    @Test
    public void startHandsPickedFieldsToPipeline() throws IOException {
        Sink sink = new Sink();
        Sink scripted = new Sink();
        engine.getQueue().add(new Served(sink));
        engine.getQueue().add(new Scripted(scripted));
        engine.start();
        // Only the HtmlUnit fetch runs the script, giving scripted.
        assertEquals("scripted", scripted.getBean().get("span"));
        // TreeMap sorts keys for a stable string: p holds GET, the span stays served because jsoup
        // runs no scripts, and plain is missing.
        assertEquals("{method=GET, span=served}", new TreeMap<>(sink.getBean()).toString());
        assertEquals(0, engine.getQueue().size());
    }

    @Test
    public void postCarriesParamsAndHeader() throws IOException {
        Document document = engine.getConnect(URL, MatchUrl.Method.POST,
                Collections.singletonMap("q", "1"), Collections.singletonMap("X-Test", "h"));
        // The three elements' texts join with spaces: method, form body, header.
        assertEquals("POST q=1 h", document.select("p, i, b").text());
    }

    @Test
    public void nullWorkerStops() throws IOException {
        engine.getQueue().add(null);
        try {
            engine.start();
            fail();
        } catch (NullPointerException e) {
            // requireNonNull throws with Constant.NO_WORKER as its message.
            assertEquals(Constant.NO_WORKER, e.getMessage());
        }
    }
}
