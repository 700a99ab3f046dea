package com.solreria.pikachu.core.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface MathUrl {

    String url() default "";

    Method method() default Method.GET;

    enum Method {
        GET, POST
    }
}
