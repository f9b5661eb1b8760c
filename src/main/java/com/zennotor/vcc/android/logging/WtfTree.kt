/*
 * Shows every log that reaches this tree as a long toast. proceed pushes each TimberLog into
 * logSubject. Its single subscription, kept in logDisposable, runs showLog for each item on the
 * looper of the given Handler, so callers on any thread can log.
 */
package com.zennotor.vcc.android.logging

import android.content.Context
import android.os.Handler
import android.widget.Toast
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import com.zennotor.util.extensions.subscribeWithDefaults

/**
 * Development logger that shows logs through Toasts.
 *
 * CAUTION : Use only for hard debugging purposes!
 */
class WtfTree(private val context: Context, internal val androidHandler: Handler) : PelviTorTree() {

    override var treeName = "WtfTree"

    private val logSubject = PublishSubject.create<TimberLog>()

    init {
        logSubject
            .flatMapCompletable {
                Completable
                    .fromCallable { showLog(it) }
                    .subscribeOn(AndroidSchedulers.from(androidHandler.looper))
            }
            .subscribeWithDefaults().let { logDisposable = it }
    }

    internal fun showLog(log: TimberLog) {
        Toast.makeText(context, log.message, Toast.LENGTH_LONG).show()
        log.tag
        log.message
        log.throwable
    }

    override fun proceed(log: TimberLog) {
        super.proceed(log)
        logSubject.onNext(log)
    }
}
