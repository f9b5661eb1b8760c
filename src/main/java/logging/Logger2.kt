/*
 * App-wide log calls: plain messages and errors, written through Timber.
 */
package logging

import timber.log.Timber

object Logger2 {
    fun log(message: String) {
        Timber.d(message)
    }

    fun log(tag: String, message: String) {
        Timber.tag(tag).d(message)
    }

    fun d(message: String) {
        Timber.d(message)
    }

    fun e(message: String) {
        Timber.e(message)
    }

    fun e(message: String, tag: String) {
        Timber.tag(tag).e(message)
    }

    fun error(message: String) {
        Timber.e(message)
    }

    fun error(t: Throwable, message: String) {
        Timber.e(t, message)
    }
}
