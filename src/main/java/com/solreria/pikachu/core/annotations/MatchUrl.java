/*
 * Runtime-retained annotation for types, read by reflection, carrying a URL, a request method
 * defaulting to GET and a loadJs flag defaulting to false.
 */
package com.solreria.pikachu.core.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 匹配url
 */

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface MatchUrl {
    /**
     * Only GET and POST can be chosen.
     */
    enum Method {
        GET, POST;
    }

    String url() default "";

    Method method() default Method.GET;

    boolean loadJs() default false;
}
