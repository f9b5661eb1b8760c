/*
 * Stands in for Ion's request builder (com.koushikdutta.ion; not served): collects URL, headers,
 * timeout and body (a POJO as JSON through Ion's Gson, or a string; a body makes the call a POST),
 * then runs the call asynchronously through the Ion's AsyncHttpClient (OkHttp) and completes the
 * futures with the body string or the exception. An HTTP error status is no exception: the body
 * comes back with the status in the Response's headers.
 */
package com.koushikdutta.ion;

import android.util.Log;

import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.SimpleFuture;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpRequest;
import com.koushikdutta.async.http.AsyncHttpResponse;
import com.koushikdutta.async.http.body.StringBody;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.future.ResponseFuture;

import java.net.URI;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

class IonRequestBuilder implements LoadBuilder<Builders.Any.B>, Builders.Any.B {
    private final Ion ion;
    private String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private int timeout = 30000;
    private StringBody body;
    private String logTag;
    private int logLevel = Log.ASSERT;

    IonRequestBuilder(Ion ion) {
        this.ion = ion;
    }

    @Override
    public Builders.Any.B load(String url) {
        this.url = url;
        return this;
    }

    @Override
    public Builders.Any.B setHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    @Override
    public Builders.Any.B setTimeout(int milliseconds) {
        timeout = milliseconds;
        return this;
    }

    @Override
    public Builders.Any.B setLogging(String tag, int level) {
        logTag = tag;
        logLevel = level;
        return this;
    }

    @Override
    public <T> Builders.Any.F setJsonPojoBody(T object) {
        body = new StringBody(ion.configure().getGson().toJson(object));
        body.setContentType("application/json; charset=utf-8");
        return this;
    }

    @Override
    public Builders.Any.F setStringBody(String string) {
        body = new StringBody(string);
        return this;
    }

    @Override
    public ResponseFuture<String> asString() {
        return asString(StandardCharsets.UTF_8);
    }

    @Override
    public ResponseFuture<String> asString(Charset charset) {
        final AsyncHttpRequest request = new AsyncHttpRequest(URI.create(url), body != null ? "POST" : "GET");
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.setHeader(header.getKey(), header.getValue());
        }
        request.setBody(body);
        request.setTimeout(timeout);
        log(request.toString());

        final StringResponseFuture future = new StringResponseFuture();
        ion.getHttpClient().execute(request, charset, new AsyncHttpClient.StringCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse source, String result) {
                HeadersResponse headersResponse = source != null
                        ? new HeadersResponse(source.code(), source.message(), source.headers()) : null;
                log(e != null ? e.toString() : headersResponse.toString());
                future.response.complete(new Response<>(request, headersResponse, e == null ? result : null, e));
                if (e != null) {
                    future.completeExceptionally(e);
                } else {
                    future.complete(result);
                }
            }
        });
        return future;
    }

    private void log(String message) {
        if (logTag != null && logLevel < Log.ASSERT) {
            Log.println(logLevel, "ION", String.format(logTag, message));
        }
    }

    private static class StringResponseFuture extends SimpleFuture<String> implements ResponseFuture<String> {
        final SimpleFuture<Response<String>> response = new SimpleFuture<>();

        @Override
        public Future<Response<String>> withResponse() {
            return response;
        }
    }
}
