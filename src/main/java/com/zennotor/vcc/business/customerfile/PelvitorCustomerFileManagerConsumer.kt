/*
 * Wraps a one-argument function as an RxJava Consumer, invoking it on each accepted value.
 */
package com.zennotor.vcc.business.customerfile

import io.reactivex.functions.Consumer

internal class PelvitorCustomerFileManagerConsumer(private val function: Function1<Any?, Any?>) : Consumer<Any?> {
    override fun accept(t: Any?) {
        this.function.invoke(t)
    }
}
