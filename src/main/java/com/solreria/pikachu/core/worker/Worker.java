package com.solreria.pikachu.core.worker;

import com.solreria.pikachu.core.pipeline.BasePipeline;

/**
 * Base of a crawl worker: the subclass carries @MatchUrl, its fields @CssPath or @Xpath, and the
 * pipeline receives what they pick.
 */
public abstract class Worker {

    private final BasePipeline<?> pipeline;

    /**
     * The pipeline is fixed here; Engine hands it one map per fetched page.
     */
    public Worker(final BasePipeline<?> pipeline) {
        this.pipeline = pipeline;
    }

    public BasePipeline<?> getPipeline() {
        return pipeline;
    }
}
