/*
 * Adapts a one-argument function into an RxJava Consumer that calls it for every value.
 */
package com.zennotor.vcc.shared.business.file

import io.reactivex.functions.Consumer

internal class VccCobrowsingFileUploadConsumer(private val function: Function1<Any?, Any?>) : Consumer<Any?> {
    override fun accept(t: Any?) {
        this.function.invoke(t)
    }
}
