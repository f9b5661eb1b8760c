/*
 * Stands in for AndroidAsync's AsyncHttpClientMiddleware (com.koushikdutta.async.http; not
 * served): only the socket data that an SSL engine configurator is handed (the request).
 */
package com.koushikdutta.async.http;

public interface AsyncHttpClientMiddleware {
    class GetSocketData {
        public AsyncHttpRequest request;
    }
}
