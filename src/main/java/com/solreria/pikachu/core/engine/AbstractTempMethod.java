/*
 * Abstract contract with three getConnect overloads, each turning a URL and MatchUrl.Method into a
 * jsoup Document, the wider ones also taking parameter and header maps; any may throw IOException.
 */
package com.solreria.pikachu.core.engine;

import com.solreria.pikachu.core.annotations.MatchUrl;
import com.solreria.pikachu.core.worker.Worker;

import java.io.IOException;
import java.util.Map;
import java.util.Queue;

import org.jsoup.nodes.Document;

public abstract class AbstractTempMethod {

    protected abstract Document getConnect(final String url, final MatchUrl.Method method) throws IOException;

    protected abstract Document getConnect(final String url, final MatchUrl.Method method, Map<String, String> params) throws IOException;

    protected abstract Document getConnect(final String url, final MatchUrl.Method method, Map<String, String> params, Map<String, String> header) throws IOException;

    /**
     * Subclasses decide which Queue implementation holds the Worker objects.
     */
    public abstract Queue<Worker> getQueue();
}
