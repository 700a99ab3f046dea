/*
 * Marks classes with a URL to match, a request method and a JS-loading flag, kept at runtime so
 * reflection can read them; unset values default to empty, GET and false.
 */
package com.solreria.pikachu.core.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Url匹配规则
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface MathUrl {

    /**
     * 待匹配url
     */
    String url() default "";

    /**
     * 待匹配请求方法
     */
    Method method() default Method.GET;

    /**
     * 是否加载js文件
     */
    boolean loadJs() default false;

    /**
     * 请求方法
     */
    public enum Method {
        /**
         * Only these two constants exist, so no other request method can be declared.
         */
        GET, POST
    }
}
