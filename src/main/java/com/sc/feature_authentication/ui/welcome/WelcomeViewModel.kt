/*
 * Loads pre-login offers for the welcome screen and builds the three choices of the open-account
 * dialog. getNTBCustomerOffers launches realGetNTBCustomerOffers in viewModelScope. That method
 * reads the current config key and skips work when nothing changed. Otherwise it combines a
 * time-limited offer request with a second banner source and writes the chosen list into offers.
 * The hasLoaded flag and lastConfigValue together decide whether a reload happens. The dialog
 * choices record analytics, then either navigate inside the app or open a built URL, depending on
 * a feature flag.
 */
package com.sc.feature_authentication.ui.welcome

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.ui.callbacks.WealthNavigator
import com.sc.core_model.entities.OffersEntity
import com.sc.feature_authentication.domain.usecases.PreLoginOffersUserCase
import com.sc.feature_authentication.navigation.AuthenticationInnerNavigationActions
import com.sc.ui.proton.icon.ProtonIcons
import crypto.StringLookup
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import com.sc.retail.logger.Logger
import org.koin.core.component.inject
import app.network.response.ApiResult
import app.network.response.dataOrNull
import app.ui.buildIndexUrl
import app.ui.buildQueryUrl
import app.ui4.RegisterDialogOptionConfig
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields
import java.util.Date

class WelcomeViewModel : BaseWelcomeViewModel() {

    private val preLoginOffersUseCase: PreLoginOffersUserCase by inject()
    private val externalLinkHandler: WealthNavigator by inject()
    /**
     * Holds the config key seen at the last load, so a different key from the selected-country flow forces a reload
     * even after hasLoaded is set.
     */
    private var lastConfigValue: String = StringLookup.a(12535)

    // Shows at most three distinct offers, or an empty list when there are none
    private fun publishOffers(data: OffersEntity?) {
        // Impression names are reset on every publish, so they always refer to the list that is
        // currently shown.
        sentImpressionNames.clear()
        // For offers [A, B, A, C, D], distinct gives [A, B, C, D] and take(3) gives [A, B, C]; a
        // null entity or null offers list yields null, which becomes an empty list (null entries
        // are left out, as offers holds non-null offers).
        val realOffers = data?.offers?.filterNotNull()?.distinct()?.take(3)
        offers.value = if (realOffers.isNullOrEmpty()) listOf() else realOffers
    }

    /**
     * The first two choices branch on personalUnifiedOnBoarding.firstStep, and a missing flag
     * counts as false; the in-app branch needs navigationActions to be
     * AuthenticationInnerNavigationActions, or the cast throws.
     */
    fun getOpenAccountOptionConfigList(context: Context) = listOf(
        RegisterDialogOptionConfig(
            title = translations[StringLookup.a(12536)],
            subtitle = translations[StringLookup.a(12537)],
            icon = ProtonIcons.PayscccGradient,
            onClick = {
                OperationAnalyticsID.OpenOrRegisterOpenAccount.trackOperationFields()
                OperationAnalyticsID.AppsFlyerMobilecasaFormStart.trackOperationFields()
                val pmppOnBoardingEnabled = appConfig.featuresDiff?.personalUnifiedOnBoarding?.firstStep ?: false
                if (pmppOnBoardingEnabled) (navigationActions as AuthenticationInnerNavigationActions).goToOnBoardingScreen(
                    StringLookup.a(47164)
                )
                else {
                    // The URL is the index URL, then a looked-up path, then the current time in
                    // milliseconds.
                    val url = appConfig.buildIndexUrl() + StringLookup.a(47165) + Date().time
                    externalLinkHandler.openOffer(url)
                }
            }
        ),
        RegisterDialogOptionConfig(
            title = translations[StringLookup.a(12538)],
            subtitle = translations[StringLookup.a(12539)],
            icon = ProtonIcons.TimerGradient,
            hasDivider = true,
            onClick = {
                OperationAnalyticsID.OpenOrRegisterResumeApplication.trackOperationFields()
                val pmppOnBoardingEnabled = (appConfig.featuresDiff?.personalUnifiedOnBoarding?.firstStep ?: false)
                if (pmppOnBoardingEnabled) (navigationActions as AuthenticationInnerNavigationActions).goToOnBoardingScreen(StringLookup.a(47150))
                else {
                    // Same shape as the first choice, with a different looked-up path and
                    // onboarding argument.
                    val url =
                        appConfig.buildIndexUrl() + StringLookup.a(47151) + Date().time
                    externalLinkHandler.openOffer(url)
                }
            }
        ),
        RegisterDialogOptionConfig(
            title = translations[StringLookup.a(12540)],
            subtitle = translations[StringLookup.a(12541)],
            icon = ProtonIcons.IdentificationCardGradient,
            onClick = {
                OperationAnalyticsID.RegisterClickInAppEvent.trackOperationFields()
                OperationAnalyticsID.OpenOrRegisterRegisterMobileBanking.trackOperationFields()
                val url = appConfig.buildQueryUrl()
                externalLinkHandler.openNotifications(url)
            }
        )
    )

    // Reloads the offers only when nothing was loaded yet or the config value changed
    suspend fun realGetNTBCustomerOffers() {

        // Suspends until the selected-country flow emits, and uses only that first value.
        val currentValue = appConfig.selectedCountry.first().name

        // On the first call hasLoaded is false, so the load runs; a later call with the same key
        // returns at once, while a changed key loads again.
        if (hasLoaded && currentValue == lastConfigValue) return

        // Both fields are set before the suspending requests, so a second call with the same key
        // during loading also returns early.
        hasLoaded = true
        lastConfigValue = currentValue

        // Pega offers come first, the UDP banner offers are the fallback
        loadPegaOffers().combine(getPreLoginBannerOffersFromUDP()) { data, backupData ->
            val bannerOffers = data.dataOrNull()?.offers

            when {
                // Fallback example: if the first request fails or returns no offers but the second
                // has [X], the list becomes [X]; if both are empty, the list is cleared.
                !bannerOffers.isNullOrEmpty() -> publishOffers(data.dataOrNull())
                !backupData.offers.isNullOrEmpty() -> publishOffers(backupData)
                else -> {
                    sentImpressionNames.clear()
                    offers.value = emptyList()
                }
            }
        }.collect()
    }

    fun getNTBCustomerOffers() {
        // The launched load is cancelled together with viewModelScope.
        viewModelScope.launch {
            realGetNTBCustomerOffers()
        }
    }

    private suspend fun loadPegaOffers() = flow {
        val data = try {
            // The request is capped at 3000 ms; a timeout turns into an ErrorResult, so combine
            // still receives an emission; other exceptions are not caught here.
            withTimeout(3000) {
                customerOffersUseCase.getPreLoginBannerOffers()
            }
        } catch (e: TimeoutCancellationException) {
            Logger.log(StringLookup.a(27323) + e)
            ApiResult.ErrorResult(Exception())
        }

        emit(data)
    }

    /**
     * Emits exactly one value, so combine runs its block once, after both flows have emitted.
     */
    private suspend fun getPreLoginBannerOffersFromUDP() = flow {

        emit(
            preLoginOffersUseCase.getBannerOffersFromUDP()
        )
    }

    private companion object
}
