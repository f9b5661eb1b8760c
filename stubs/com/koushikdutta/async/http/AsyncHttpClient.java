/*
 * Stands in for AndroidAsync's AsyncHttpClient (com.koushikdutta.async.http, which Ion runs on;
 * no registry here serves it). Requests are handed to OkHttp and run asynchronously
 * (Call.enqueue); the body is read as a string and delivered, with the status line or the
 * exception, through the returned future and the caller's StringCallback.
 */
package com.koushikdutta.async.http;

import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.SimpleFuture;
import com.koushikdutta.async.http.body.AsyncHttpRequestBody;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class AsyncHttpClient {
    private static AsyncHttpClient defaultInstance;

    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final AsyncSSLSocketMiddleware sslSocketMiddleware = new AsyncSSLSocketMiddleware();

    public static synchronized AsyncHttpClient getDefaultInstance() {
        if (defaultInstance == null) {
            defaultInstance = new AsyncHttpClient();
        }
        return defaultInstance;
    }

    public AsyncSSLSocketMiddleware getSSLSocketMiddleware() {
        return sslSocketMiddleware;
    }

    public interface StringCallback {
        void onCompleted(Exception e, AsyncHttpResponse source, String result);
    }

    public Future<String> executeString(AsyncHttpRequest request, final StringCallback callback) {
        final SimpleFuture<String> future = new SimpleFuture<>();
        execute(request, StandardCharsets.UTF_8, new StringCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse source, String result) {
                if (callback != null) {
                    callback.onCompleted(e, source, result);
                }
                if (e != null) {
                    future.completeExceptionally(e);
                } else {
                    future.complete(result);
                }
            }
        });
        return future;
    }

    /**
     * Sends the request through OkHttp and calls back once, on OkHttp's thread, with the response
     * and its body decoded with the given charset, or with the exception.
     */
    public void execute(final AsyncHttpRequest request, final Charset charset, final StringCallback callback) {
        Request.Builder builder = new Request.Builder().url(request.getUri().toString());
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        AsyncHttpRequestBody body = request.getBody();
        RequestBody requestBody = null;
        if (body != null) {
            requestBody = RequestBody.create(body.getBytes(), MediaType.parse(body.getContentType()));
        } else if ("POST".equals(request.getMethod()) || "PUT".equals(request.getMethod())) {
            requestBody = RequestBody.create(new byte[0], null);
        }
        builder.method(request.getMethod(), requestBody);

        OkHttpClient.Builder clientBuilder = okHttpClient.newBuilder()
                .callTimeout(request.getTimeout(), TimeUnit.MILLISECONDS);
        sslSocketMiddleware.apply(clientBuilder);
        clientBuilder.build().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onCompleted(e, null, null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                AsyncHttpResponse source = new AsyncHttpResponse(request, response.code(), response.message(), response.headers());
                String result;
                try {
                    result = response.body() != null ? new String(response.body().bytes(), charset) : "";
                } catch (IOException e) {
                    callback.onCompleted(e, source, null);
                    return;
                } finally {
                    response.close();
                }
                callback.onCompleted(null, source, result);
            }
        });
    }
}
