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

private val logError: (Throwable) -> Unit = { Timber.e(it) }

fun <T : Any> Observable<T>.subscribeWithDefaults(
    onNext: (T) -> Unit = {},
    onError: (Throwable) -> Unit = logError,
    onComplete: () -> Unit = {}
): Disposable = subscribe({ onNext(it) }, { onError(it) }, { onComplete() })

fun <T : Any> Flowable<T>.subscribeWithDefaults(
    onNext: (T) -> Unit = {},
    onError: (Throwable) -> Unit = logError,
    onComplete: () -> Unit = {}
): Disposable = subscribe({ onNext(it) }, { onError(it) }, { onComplete() })

fun <T : Any> Single<T>.subscribeWithDefaults(
    onSuccess: (T) -> Unit = {},
    onError: (Throwable) -> Unit = logError
): Disposable = subscribe({ onSuccess(it) }, { onError(it) })

fun <T : Any> Maybe<T>.subscribeWithDefaults(
    onSuccess: (T) -> Unit = {},
    onError: (Throwable) -> Unit = logError,
    onComplete: () -> Unit = {}
): Disposable = subscribe({ onSuccess(it) }, { onError(it) }, { onComplete() })

fun Completable.subscribeWithDefaults(
    onComplete: () -> Unit = {},
    onError: (Throwable) -> Unit = logError
): Disposable = subscribe({ onComplete() }, { onError(it) })

fun <T : Any> Observable<T>.observeOnMainThread(): Observable<T> = observeOn(AndroidSchedulers.mainThread())
