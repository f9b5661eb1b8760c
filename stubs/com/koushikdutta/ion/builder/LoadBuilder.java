/*
 * Stands in for Ion's LoadBuilder (com.koushikdutta.ion.builder; not served): starts a request
 * to a URL.
 */
package com.koushikdutta.ion.builder;

public interface LoadBuilder<B> {
    B load(String url);
}
