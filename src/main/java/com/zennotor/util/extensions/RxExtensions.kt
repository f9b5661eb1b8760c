package com.zennotor.util.extensions

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber

// Subscriptions whose missing callbacks do nothing, and whose errors are logged unless handled.
// The error callback comes first and the main one (next, success, complete) last, as the callers
// pass them: a trailing lambda is the main callback.

private val logError: (Throwable) -> Unit = { Timber.e(it) }

fun <T : Any> Observable<T>.subscribeWithDefaults(
    onError: (Throwable) -> Unit = logError,
    onComplete: () -> Unit = {},
    onNext: (T) -> Unit = {}
): Disposable = subscribe({ onNext(it) }, { onError(it) }, { onComplete() })

fun <T : Any> Flowable<T>.subscribeWithDefaults(
    onError: (Throwable) -> Unit = logError,
    onComplete: () -> Unit = {},
    onNext: (T) -> Unit = {}
): Disposable = subscribe({ onNext(it) }, { onError(it) }, { onComplete() })

fun <T : Any> Single<T>.subscribeWithDefaults(
    onError: (Throwable) -> Unit = logError,
    onSuccess: (T) -> Unit = {}
): Disposable = subscribe({ onSuccess(it) }, { onError(it) })

fun <T : Any> Maybe<T>.subscribeWithDefaults(
    onError: (Throwable) -> Unit = logError,
    onComplete: () -> Unit = {},
    onSuccess: (T) -> Unit = {}
): Disposable = subscribe({ onSuccess(it) }, { onError(it) }, { onComplete() })

fun Completable.subscribeWithDefaults(
    onError: (Throwable) -> Unit = logError,
    onComplete: () -> Unit = {}
): Disposable = subscribe({ onComplete() }, { onError(it) })

fun <T : Any> Observable<T>.observeOnMainThread(): Observable<T> = observeOn(AndroidSchedulers.mainThread())
