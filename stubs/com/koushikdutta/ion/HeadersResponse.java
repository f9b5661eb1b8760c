/*
 * Stands in for Ion's HeadersResponse (com.koushikdutta.ion, Koushik Dutta's HTTP library; no
 * registry here serves it): the status code, message and headers of the OkHttp response.
 */
package com.koushikdutta.ion;

import okhttp3.Headers;

public class HeadersResponse {
    private final int code;
    private final String message;
    private final Headers headers;

    public HeadersResponse(int code, String message, Headers headers) {
        this.code = code;
        this.message = message;
        this.headers = headers;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public Headers getHeaders() {
        return headers;
    }

    @Override
    public String toString() {
        return code + " " + message + " " + headers;
    }
}
