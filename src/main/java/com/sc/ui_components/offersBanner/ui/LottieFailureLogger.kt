/*
 * Lottie failure listener that writes the failure's message to Logger after a looked-up prefix. A
 * shared FAILURE_LOGGER instance is exposed so views can reuse it.
 */
package com.sc.ui_components.offersBanner.ui

import com.airbnb.lottie.LottieListener
import com.sc.core_logger.Logger
import crypto.StringLookup

class LottieFailureLogger<T> : LottieListener<T> {
    override fun onResult(result: T) {
        // The result is cast to Throwable before use. If its message is null, string concatenation
        // appends the text "null".
        val throwable = result as Throwable
        Logger.error(StringLookup.lookup(28237) + throwable.message)
    }

    companion object {
        @JvmField
        public val FAILURE_LOGGER: LottieFailureLogger<Throwable> = LottieFailureLogger()
    }
}
