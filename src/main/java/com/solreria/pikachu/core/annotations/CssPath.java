/*
 * Marks a field with a CSS selector string, kept at runtime so reflection can read it; empty by
 * default.
 */
package com.solreria.pikachu.core.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface CssPath {
    String selector() default "";
}
