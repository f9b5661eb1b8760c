/*
 * Maps each Country emitted by source to its name and exposes the result as a Flow of strings,
 * with collection passed straight to source through a wrapping collector.
 */
package com.sc.di

import com.sc.core_starter.i18n.Country
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import td0.n_2

class CountryNameFlow(private val source: n_2<Country>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(CountryNameCollector(collector))
    }

    private class CountryNameCollector(private val downstream: FlowCollector<String>) :
        FlowCollector<Country> {

        override suspend fun emit(value: Country) {
            downstream.emit(value.name)
        }
    }
}
