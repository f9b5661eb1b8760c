/*
 * Stands in for AndroidAsync's StringBody (com.koushikdutta.async.http.body; not served): a
 * UTF-8 string body, "text/plain" unless another content type is set.
 */
package com.koushikdutta.async.http.body;

import java.nio.charset.StandardCharsets;

public class StringBody implements AsyncHttpRequestBody {
    private final String string;
    private String contentType = "text/plain; charset=utf-8";

    public StringBody(String string) {
        this.string = string;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public byte[] getBytes() {
        return string.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return string;
    }
}
