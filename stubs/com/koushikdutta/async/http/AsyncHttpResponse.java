/*
 * Stands in for AndroidAsync's AsyncHttpResponse (com.koushikdutta.async.http; not served): the
 * status line and headers of the OkHttp response to a request.
 */
package com.koushikdutta.async.http;

import okhttp3.Headers;

public class AsyncHttpResponse {
    private final AsyncHttpRequest request;
    private final int code;
    private final String message;
    private final Headers headers;

    public AsyncHttpResponse(AsyncHttpRequest request, int code, String message, Headers headers) {
        this.request = request;
        this.code = code;
        this.message = message;
        this.headers = headers;
    }

    public AsyncHttpRequest getRequest() {
        return request;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public Headers headers() {
        return headers;
    }
}
