/*
 * Abstract base that keeps one bean of type T, replaceable through the setter, and leaves output
 * to subclasses.
 */
package com.solreria.pikachu.core.pipeline;

import java.util.Map;

public abstract class BasePipeline<T> {

    private T bean;

    public BasePipeline(T bean) {
        this.bean = bean;
    }

    /**
     * Each subclass decides how to handle the given map of string-keyed values.
     */
    public abstract void output(Map<String, Object> annotatedHolder);

    public T getBean() {
        return bean;
    }

    public void setBean(T bean) {
        this.bean = bean;
    }
}
