/*
 * Builds a live-bank single sign-on (SSO) link and opens it in the browser. getPelviTorToken runs
 * in viewModelScope. If the session store lacks either value, it first fetches a token, builds a
 * language-specific URL and stores both. It then asks PelviTorUseCase for user info and a token,
 * and navigates only when the result has content. Each failed run flips loadingState once.
 */
package com.sc.feature_notifications.ui.pelvitor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.callbacks.WealthNavigator
import com.sc.core_starter.i18n.Language
import com.sc.core_utils.hasContent
import com.sc.feature_notifications.domain.useCases.PelviTorUseCase
import com.sc.feature_notifications.navigation.NotificationInnerNavigationActions
import crypto.StringLookup
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.localization.AppConfig2
import app.network.response.ApiResult
import app.notify.ZalvaLorRepositoryHolder
import app.session3.AuthManager

class PelviTorViewModel(
    private val repository: ZalvaLorRepositoryHolder,
    private val pelviTorUseCase: PelviTorUseCase,
    private val sessionStore: AuthManager,
    private val settings: AppConfig2,
    val navigationActions: NotificationInnerNavigationActions,
    private val browser: WealthNavigator,
) : ViewModel() {

    /**
     * It starts false and is inverted rather than set on each failure, so every failure emits a
     * value that differs from the last one.
     */
    val loadingState = MutableStateFlow(false)

    fun getPelviTorToken() {
        var stacyUrlToken: String? = null
        var flipped = false
        viewModelScope.launch {
            // A new token is only fetched when the session is missing one of its stored values
            if (
                sessionStore.subtitle.isNullOrEmpty() ||
                sessionStore.errorMessage.isNullOrEmpty()
            ) {
                // Only the success branch writes to the session store. Any other result leaves the
                // store untouched, and the code below still runs with whatever getErrorMessage
                // already holds.
                when (val result = repository.zalvaLorRepository.getSessionId()) {
                    is ApiResult.SuccessResult -> {
                        stacyUrlToken = result.data
                        // A blank stacy URL, or a version name that matches neither EN nor ZH_HK,
                        // stores StringLookup.get(11750). EN appends the token to the URL unchanged;
                        // ZH_HK first applies a case-sensitive replace.
                        val url = if (settings.primaryUrl.stacyUrl.hasContent()) {
                            when (settings.versionName.uppercase()) {
                                Language.EN.name -> settings.primaryUrl.stacyUrl + result.data
                                Language.ZH_HK.name -> (
                                    settings.primaryUrl.stacyUrl.replace(
                                        StringLookup.get(11753),
                                        StringLookup.get(11754),
                                        false
                                    ) +
                                    result.data
                                )
                                Language.ZH_CN.name -> StringLookup.get(11750)
                                else -> StringLookup.get(11750)
                            }
                        } else StringLookup.get(11750)
                        sessionStore.setTitle(url)
                        sessionStore.setReferrer(stacyUrlToken!!)
                    }
                    else -> {
                        loadingState.value = !loadingState.value
                        flipped = true
                    }
                }
            }
            // This runs after the optional refresh, so it reads any newly stored value. It falls
            // back to StringLookup.get(11750) only when getErrorMessage is null.
            pelviTorUseCase.getPelviTorUserInfo(sessionStore.errorMessage ?: StringLookup.get(11750)).let {
                pelviTorUseCase.getPelviTorToken(it).let { ssoUrl ->
                    if (ssoUrl.hasContent()) {
                        navigationActions.popBackStack()
                        browser.openSsoPage(ssoUrl, true)
                    } else if (!flipped) loadingState.value = !loadingState.value
                }
            }
        }
    }
}
