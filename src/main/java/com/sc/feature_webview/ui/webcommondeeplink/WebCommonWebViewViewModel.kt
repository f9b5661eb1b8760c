/*
 * Requests a single sign-on URL from the repository, built from the stored query parameters, and
 * turns the answer into a PageSource handed to uiState. An empty URL or an unexpected failure
 * gives a blank page, while authentication and network failures pop the back stack instead.
 * openUrl attaches the caller's key to the URL in one of three ways, depending on how the URL is
 * shaped. getUdpListEntity looks up per-system config entries, and the companion replaces
 * delimited placeholders in a string using a map.
 */
package com.sc.feature_webview.ui.webcommondeeplink

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import com.apollographql.apollo.api.Input
import com.sc.core_model.entities.UdpListEntity
import com.sc.core_model.entities.UiConfigEntity
import com.sc.core_network.apollo.type.InputMap
import com.sc.core_network.apollo.type.SSOInput
import com.sc.core_network.exception.AuthenticationRequiredException
import com.sc.core_network.exception.NetworkException
import com.sc.core_network.exception.UnknownNetworkException
import com.sc.core_utils.hasContent
import com.sc.feature_webview.domain.use_cases.GetWebCommonDeeplinkUdpConfigUseCase
import crypto.StringLookup
import app.analytics.AnalyticsLogger
import app.network.response.ApiResult
import app.network.response.exceptionOrNull
import app.state2.PageSource
import app.params.BsoiSessionUseCase
import app.params.LegacyCslSsoUseCase
import app.navigation.NavigationDispatcher
import java.util.Locale

class WebCommonWebViewViewModel(
    private val navigationEvents: NavigationDispatcher,
    private val ssoUseCase: LegacyCslSsoUseCase,
    private val analytics: BsoiSessionUseCase,
    private val errorReporter: AnalyticsLogger,
    private val udpConfigUseCase: GetWebCommonDeeplinkUdpConfigUseCase
) : ViewModel() {
    val uiState = MutableLiveData<PageSource?>()
    private var uiConfig: UiConfigEntity = UiConfigEntity()
    /**
     * Each entry becomes one InputMap in the request, so an empty map still sends a present, empty
     * list rather than an absent one.
     */
    private val queryParams = HashMap<String, String>()
    private var ssoPending = true
    private var pendingUrl: String? = null

    suspend fun fetchSsoUrl(system: String, key: String) {
        // The system is uppercased with Locale.ROOT so the application name does not change with
        // the device locale.
        val ssoInput = SSOInput(
            system = system.uppercase(Locale.ROOT),
            dynamicParameters = queryParams.map {
                InputMap(
                    key = it.key?.let { entryKey -> Input.optional(entryKey) } ?: Input.absent(),
                    value = it.value?.let { entryValue -> Input.optional(entryValue) } ?: Input.absent()
                )
            }.toList()?.let { Input.optional(it) } ?: Input.absent()
        )

        val result = ssoUseCase.cslSSORepository.fetchSsoUrl(ssoInput)
        if (result is ApiResult.SuccessResult) {
            if (!result.data.ssoUrl.isNullOrEmpty()) {
                openUrl(url = result.data.ssoUrl, key = key)
            } else {
                uiState.value = PageSource.BlankSource
            }
        } else {
            // Authentication, unknown-network and network failures leave the screen, but any other
            // failure, including a null exception, shows a blank page.
            when (result.exceptionOrNull()) {
                is AuthenticationRequiredException, is UnknownNetworkException, is NetworkException -> navigationEvents.dispatch {
                    it.popBackStack()
                }

                else -> uiState.value = PageSource.BlankSource
            }
        }
    }

    /**
     * A matching targetUrlList entry wins over ssoList, and the last match in each list is used;
     * any exception logs, passes BlankSource to uiState.i and returns null.
     */
    private suspend fun getUdpListEntity(system: String): UdpListEntity? {
        try {
            udpConfigUseCase.getConfig().let { udpConfig ->
                try {
                    udpConfig.targetUrlList.lastOrNull { it.system == system }
                        ?.let { return it }
                } catch (e: Exception) {
                    uiState.value = PageSource.BlankSource
                    errorReporter.logException(e)
                    return null
                }
                try {
                    // This is cleared before the ssoList lookup, so it is false even when no SSO
                    // entry matches.
                    ssoPending = false
                    udpConfig.ssoList.lastOrNull { it.system == system }.let { return it }
                } catch (e: Exception) {
                    uiState.value = PageSource.BlankSource
                    errorReporter.logException(e)
                    return null
                }
            }
        } catch (e: Exception) {
            uiState.value = PageSource.BlankSource
            errorReporter.logException(e)
            return null
        }
    }

    fun goBack() {
        navigationEvents.dispatch(NavController::popBackStack)
    }

    private fun openUrl(url: String, key: String) {
        var url = url
        // With an empty key the URL passes through unchanged.
        if (hasContent(key)) {
            val prefix = StringLookup.get(36710)
            if (url.startsWith(prefix)) {
                url = url + key
            } else if (url.endsWith(StringLookup.get(36711))) {
                // The key is appended without its first character
                url += prefix + key.substring(1)
            } else {
                // substring(1) drops the key's first character, so a one-character key adds only
                // the separator.
                url += StringLookup.get(36713) + key.substring(1)
            }
        }

        uiState.value = PageSource.UrlSource(url)
    }

    companion object {
        /**
         * Null text returns null. Only captured names present in the map are replaced, and their
         * values must be non-null because of the !! below.
         */
        fun replacePlaceholders(
            text: String?,
            map: HashMap<String, String?>
        ): String? {
            var text = text
            // The pattern must have at least one capture group, since groupValues[1] is read for
            // every match.
            val regex = Regex(StringLookup.get(36708))
            val matches = text?.let { regex.findAll(it) }
            if (matches != null) {
                for (match in matches) {
                    val group = match.groupValues[1]
                    if (map.containsKey(group) && text != null) {
                        // The placeholder is the group wrapped in the same separator on both sides
                        val separator = StringLookup.get(36709)
                        val key = separator + group + separator
                        // replace swaps every occurrence at once. Matches were found on the
                        // original text, so a repeated placeholder, such as two copies of one
                        // name, is fully replaced at the first match and later matches change
                        // nothing.
                        text = text.replace(key, map[group]!!)
                    }
                }
            }
            return text
        }
    }
}
