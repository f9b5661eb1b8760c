/*
 * Stands in for AndroidAsync's AsyncHttpRequestBody (com.koushikdutta.async.http.body; not
 * served): the bytes of a request body and their content type, handed to OkHttp as a RequestBody.
 */
package com.koushikdutta.async.http.body;

public interface AsyncHttpRequestBody {
    String getContentType();

    byte[] getBytes();
}
