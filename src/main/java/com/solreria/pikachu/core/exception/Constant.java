/*
 * Holds shared message strings, here the text for a null worker.
 */
package com.solreria.pikachu.core.exception;

public class Constant {

    public static final String NO_WORKER = "worker is null";
}
