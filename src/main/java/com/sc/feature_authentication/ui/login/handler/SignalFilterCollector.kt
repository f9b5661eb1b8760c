/*
 * Forwards each value only when it equals the target signal; every value is cast to LoginSignal,
 * so values of any other type throw.
 */
package com.sc.feature_authentication.ui.login.handler

import kotlinx.coroutines.flow.FlowCollector

class SignalFilterCollector<T>(private val collector: FlowCollector<T>, private val signal: LoginSignal) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val currentSignal = value as LoginSignal

        if (currentSignal == signal) {
            collector.emit(value)
        }
    }
}
