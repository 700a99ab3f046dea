/*
 * Crawls a first-in, first-out queue of workers, filled through getQueue before start. Each
 * worker's @MatchUrl gives the address, the method and whether scripts must run, so the page comes
 * from jsoup or from HtmlUnit. Each field marked @CssPath or @Xpath yields the text its selector
 * matches, and the resulting map, keyed by field name, reaches the worker's pipeline once per
 * worker.
 */
package com.solreria.pikachu.core.engine;

import com.solreria.pikachu.core.annotations.CssPath;
import com.solreria.pikachu.core.annotations.MatchUrl;
import com.solreria.pikachu.core.annotations.Xpath;
import com.solreria.pikachu.core.exception.Constant;
import com.solreria.pikachu.core.worker.Worker;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;

import org.htmlunit.HttpMethod;
import org.htmlunit.WebClient;
import org.htmlunit.WebRequest;
import org.htmlunit.html.HtmlPage;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Fetches each queued worker's page with jsoup (HtmlUnit when loadJs is set) and hands the text
 * its annotated fields pick to its pipeline.
 */
public class Engine extends AbstractTempMethod {

    /**
     * A LinkedList keeps workers in the order added; an IOException in start leaves the rest
     * queued.
     */
    private final Queue<Worker> queue = new LinkedList<>();

    @Override
    protected Document getConnect(final String url, final MatchUrl.Method method) throws IOException {
        return getConnect(url, method, new HashMap<>());
    }

    @Override
    protected Document getConnect(final String url, final MatchUrl.Method method, final Map<String, String> params) throws IOException {
        return getConnect(url, method, params, new HashMap<>());
    }

    @Override
    protected Document getConnect(final String url, final MatchUrl.Method method, final Map<String, String> params, final Map<String, String> header) throws IOException {
        Connection connection = Jsoup.connect(url).data(params).headers(header);
        // Any method but POST goes out as GET; jsoup sends params in the query string for GET and
        // as a form body for POST.
        return method == MatchUrl.Method.POST ? connection.post() : connection.get();
    }

    @Override
    public Queue<Worker> getQueue() {
        return queue;
    }

    /**
     * Loads the page with HtmlUnit, so that its scripts run, and parses what results.
     */
    private Document loadJs(final String url, final MatchUrl.Method method) throws IOException {
        try (WebClient webClient = new WebClient()) {
            // HttpMethod.valueOf needs the MatchUrl.Method name to equal an HtmlUnit method name;
            // asXml captures the page after its scripts ran, before try-with-resources closes the
            // client.
            HtmlPage page = webClient.getPage(new WebRequest(new URL(url), HttpMethod.valueOf(method.name())));
            return Jsoup.parse(page.asXml(), url);
        }
    }

    /**
     * Draws workers from the queue until it is empty; a null worker stops it.
     */
    public void start() throws IOException {
        while (!queue.isEmpty()) {
            Worker worker = Objects.requireNonNull(queue.poll(), Constant.NO_WORKER);
            // The worker's class must carry @MatchUrl.
            MatchUrl matchUrl = worker.getClass().getAnnotation(MatchUrl.class);
            Document document = matchUrl.loadJs() ? loadJs(matchUrl.url(), matchUrl.method())
                    : getConnect(matchUrl.url(), matchUrl.method());
            Map<String, Object> annotatedHolder = new HashMap<>();
            // Only fields declared on the worker's own class are read; a field with neither
            // annotation is left out, and one with both uses the CSS selector.
            for (Field field : worker.getClass().getDeclaredFields()) {
                CssPath cssPath = field.getAnnotation(CssPath.class);
                Xpath xpath = field.getAnnotation(Xpath.class);
                if (cssPath != null) {
                    // text() joins every match's text with spaces and is empty when nothing
                    // matches.
                    annotatedHolder.put(field.getName(), document.select(cssPath.selector()).text());
                } else if (xpath != null) {
                    annotatedHolder.put(field.getName(), document.selectXpath(xpath.xpath()).text());
                }
            }
            worker.getPipeline().output(annotatedHolder);
        }
    }
}
