/*
 * Stands in for Ion's Response (com.koushikdutta.ion; not served): the request, the response
 * headers (null when no response came), the result (null on failure) and the exception (null on
 * success) of one call.
 */
package com.koushikdutta.ion;

import com.koushikdutta.async.http.AsyncHttpRequest;

public class Response<T> {
    private final AsyncHttpRequest request;
    private final HeadersResponse headers;
    private final T result;
    private final Exception exception;

    public Response(AsyncHttpRequest request, HeadersResponse headers, T result, Exception exception) {
        this.request = request;
        this.headers = headers;
        this.result = result;
        this.exception = exception;
    }

    public AsyncHttpRequest getRequest() {
        return request;
    }

    public HeadersResponse getHeaders() {
        return headers;
    }

    public T getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
