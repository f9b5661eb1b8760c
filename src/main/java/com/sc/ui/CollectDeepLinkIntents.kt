/*
 * Suspends collecting the view model's event flow, routing each intent through IntentCollector.
 */
package com.sc.ui

internal suspend fun MainActivity.collectDeepLinkIntents() {
    viewModel.eventFlow.collect(IntentCollector(this))
}
