/*
 * Turns a MutableStateFlow of MarketLocalization into a Flow of each value's locale language; a
 * collector first gets the current value, and collection never ends on its own because a state
 * flow doesn't complete.
 */
package com.sc.di

import app.common.MarketLocalization
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class LanguageFlow(private val impl: MutableStateFlow<MarketLocalization>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        impl.collect(LanguageCollector(collector))
    }

    private class LanguageCollector(private val downstream: FlowCollector<String>) :
        FlowCollector<MarketLocalization> {

        override suspend fun emit(value: MarketLocalization) {
            downstream.emit(value.locale.language)
        }
    }
}
