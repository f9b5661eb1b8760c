/*
 * Stands in for AndroidAsync's Future (com.koushikdutta.async.future, Koushik Dutta's library
 * that Ion runs on; no registry here serves it): the result of a call that completes on another
 * thread, read with get().
 */
package com.koushikdutta.async.future;

public interface Future<T> extends java.util.concurrent.Future<T> {
}
