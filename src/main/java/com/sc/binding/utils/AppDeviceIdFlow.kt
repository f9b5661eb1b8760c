/*
 * Turns a stream of Preferences into a stream of device id strings. Each collection wraps the
 * downstream collector in a fresh AppDeviceIdMapCollector that shares the given manager and
 * context.
 */
package com.sc.binding.utils

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppDeviceIdFlow(
    private val upstream: Flow<Preferences>,
    private val manager: BindingDataStoreManager,
    private val context: Context
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(
            AppDeviceIdMapCollector(
                downstream = collector,
                manager = manager,
                context = context
            )
        )
    }
}
