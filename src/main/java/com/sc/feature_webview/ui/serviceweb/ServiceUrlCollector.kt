/*
 * Turns each pair from the combined event and page-state flows into a full URL and stores it as
 * Success in the view model's uiState.
 */
package com.sc.feature_webview.ui.serviceweb

import com.sc.core_utils.LocaleConfig
import com.sc.core_utils.hasContent
import eqwhbtf.an_2
import kotlinx.coroutines.flow.FlowCollector

// Builds the service URL from the combined flow values and publishes it as the UI state
class ServiceUrlCollector(
    private val vm: ServiceWebViewModel, private val redirId: String
) : FlowCollector<Pair<String, String>> {
    override suspend fun emit(value: Pair<String, String>) {
        val (event, myUrl) = value
        // Re-evaluated on every emission, unlike the view model's baseUrl field.
        val host =
            if (hasContent(vm.urlProvider.sourceName)) vm.urlProvider.sourceName else vm.urlProvider.statusText
        val baseUrl = vm.remoteConfig.primaryUrl.url
        val lang = LocaleConfig.current.locale.getLanguage()
        val conn = vm.connectivity.isBiometricEnabled()
        // Parts are joined in a fixed order, each after its own separator string; conn appends as
        // true or false, and every value is appended exactly as given.
        val result = StringBuilder()
            .run {
                append(baseUrl)
                append(an_2.a(44178))
                append(lang)
                append(an_2.a(44179))
                append(host)
                append(an_2.a(44180))
                append(conn)
                append(an_2.a(44181))
                append(redirId)
                append(an_2.a(44182))
                append(event)
                append(an_2.a(44183))
                append(myUrl)
            }
            .toString()
        vm.uiState.value = ServiceWebViewModel.UrlState.Success(result)
    }
}
