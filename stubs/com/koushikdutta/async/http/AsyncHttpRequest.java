/*
 * Stands in for AndroidAsync's AsyncHttpRequest (com.koushikdutta.async.http; not served): URL,
 * method, headers, body and timeout of one request, which AsyncHttpClient turns into an OkHttp
 * request.
 */
package com.koushikdutta.async.http;

import com.koushikdutta.async.http.body.AsyncHttpRequestBody;

import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;

public class AsyncHttpRequest {
    private final URI uri;
    private final String method;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private AsyncHttpRequestBody body;
    private int timeout = 30000;

    public AsyncHttpRequest(URI uri, String method) {
        this.uri = uri;
        this.method = method;
    }

    public URI getUri() {
        return uri;
    }

    public String getMethod() {
        return method;
    }

    public AsyncHttpRequest setHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setBody(AsyncHttpRequestBody body) {
        this.body = body;
    }

    public AsyncHttpRequestBody getBody() {
        return body;
    }

    public AsyncHttpRequest setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public int getTimeout() {
        return timeout;
    }

    @Override
    public String toString() {
        return method + " " + uri + " " + headers;
    }
}
