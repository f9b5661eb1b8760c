/*
 * Stands in for Ion's ResponseFuture (com.koushikdutta.ion.future; not served): the future
 * result of a call, and withResponse, the future of the whole Response (result or exception,
 * with the status line), which completes normally in both cases.
 */
package com.koushikdutta.ion.future;

import com.koushikdutta.async.future.Future;
import com.koushikdutta.ion.Response;

public interface ResponseFuture<T> extends Future<T> {
    Future<Response<T>> withResponse();
}
