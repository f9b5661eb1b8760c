/*
 * Makes state flows for the routers and view models that name them so (InsightsRouterImpl:
 * MutableStateFlows.create(initial)): a MutableStateFlow holding the initial value.
 */
package app.flow

import kotlinx.coroutines.flow.MutableStateFlow

object MutableStateFlows {
    fun <T> create(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}
