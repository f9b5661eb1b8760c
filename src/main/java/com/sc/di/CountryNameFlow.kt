/*
 * Maps each Country emitted by source to its name and exposes the result as a Flow of strings,
 * with collection passed straight to source through a wrapping collector.
 */
package com.sc.di

import com.sc.core_starter.i18n.Country
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class CountryNameFlow(private val source: MutableStateFlow<Country>) : Flow<String> {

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
