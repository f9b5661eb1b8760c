/*
 * Stands in for AndroidAsync's SimpleFuture (com.koushikdutta.async.future; not served): a
 * Future that the OkHttp callback completes with the result or the exception.
 */
package com.koushikdutta.async.future;

import java.util.concurrent.CompletableFuture;

public class SimpleFuture<T> extends CompletableFuture<T> implements Future<T> {
}
