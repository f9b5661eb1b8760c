/*
 * Loads both native libraries on the io scheduler when the returned Completable is subscribed; the
 * merge runs the two loads concurrently and completes only after both succeed.
 */
package com.zennotor.vcc.android.helpers

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

object NativeLibsLoader {
    private fun loadLibraryAsynch(name: String): Completable = Completable.fromAction {
        System.loadLibrary(
            name
        )
    }.doOnComplete { Timber.d("loaded lib: $name") }.subscribeOn(Schedulers.io())

    fun loadLibs(): Completable =
        loadLibraryAsynch("vccnative").mergeWith(loadLibraryAsynch("videostreamer-jni"))
}
