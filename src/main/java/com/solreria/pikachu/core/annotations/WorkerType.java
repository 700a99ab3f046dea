/*
 * Two kinds of worker: batch processing and general processing.
 */
package com.solreria.pikachu.core.annotations;

public enum WorkerType {
    /**
     * 批处理
     */
    BATCH,

    /**
     * 一般处理
     */
    GENERAL
}
