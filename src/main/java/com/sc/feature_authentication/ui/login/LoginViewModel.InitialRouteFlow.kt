/*
 * Cold flow that, when collected, passes each source Boolean through an InitialRouteCollector,
 * which then emits the matching route string.
 */
package com.sc.feature_authentication.ui.login

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InitialRouteFlow(
        private val source: Flow<Boolean>,
        private val viewModel: LoginViewModel
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(InitialRouteCollector(collector, viewModel))
        }
    }
