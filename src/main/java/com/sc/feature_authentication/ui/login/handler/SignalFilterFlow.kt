/*
 * Wraps an upstream signal flow so that collectors receive only the signals equal to the given
 * one, using SignalFilterCollector.
 */
package com.sc.feature_authentication.ui.login.handler

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SignalFilterFlow(
    private val upstream: Flow<LoginSignal>,
    private val signal: LoginSignal,
) : Flow<LoginSignal> {
    override suspend fun collect(collector: FlowCollector<LoginSignal>) {
        upstream.collect(SignalFilterCollector(collector, signal))
    }
}
