/*
 * Marks a field with an XPath expression, kept at runtime for reflective lookup; it defaults to
 * empty.
 */
package com.solreria.pikachu.core.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Xpath {

	String xpath() default "";
}
