/*
 * Stands in for Ion's Builders (com.koushikdutta.ion.builder; not served): B sets up a request
 * (headers, timeout, logging) and, given a body, becomes F, which runs it and gives its result as
 * a string.
 */
package com.koushikdutta.ion.builder;

import com.koushikdutta.ion.future.ResponseFuture;

import java.nio.charset.Charset;

public interface Builders {
    interface Any {
        interface B extends F {
            B setHeader(String name, String value);

            B setTimeout(int milliseconds);

            B setLogging(String tag, int level);

            <T> F setJsonPojoBody(T object);

            F setStringBody(String string);
        }

        interface F {
            ResponseFuture<String> asString();

            ResponseFuture<String> asString(Charset charset);
        }
    }
}
