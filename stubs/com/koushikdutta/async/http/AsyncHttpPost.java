/*
 * Stands in for AndroidAsync's AsyncHttpPost (com.koushikdutta.async.http; not served): a POST
 * request to the given URL.
 */
package com.koushikdutta.async.http;

import java.net.URI;

public class AsyncHttpPost extends AsyncHttpRequest {
    public AsyncHttpPost(String uri) {
        super(URI.create(uri), "POST");
    }
}
