/*
 * Backs the welcome screen by reading prelogin and feature config once at construction to build
 * carousel texts, the autoscroll delay, the headline, country flags and the starting welcome
 * state. Dependencies come lazily from Koin, so the property initialisers that read appConfig or
 * featureConfig resolve them during construction. URL launches and cookie-policy writes run in
 * viewModelScope. The companion sends offer feedback through a given model and keeps a per-model
 * list so each impression name is sent only once.
 */
package com.sc.feature_authentication.ui.welcome

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.localization.AppConfig2
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.WelcomeProperties
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.OutcomeType
import com.sc.core_model.manager.AppSettingsDataStoreManager
import com.sc.core_model.use_cases.CustomerOffersUseCase
import com.sc.core_starter.i18n.Country
import com.sc.feature_authentication.navigation.AuthenticationInnerNavigationActions
import com.sc.feature_webview.jshandler.safari_view_controller.SafariControllerManager
import eqwhbtf.an_2
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import app.i18n.Translator

open class BaseWelcomeViewModel : ViewModel(), KoinComponent {

    /**
     *  Dependencies
     */
    protected val translations: Translator by inject()
    private val settingsDataStoreManager: AppSettingsDataStoreManager by inject()
    val navigationActions: AuthenticationInnerNavigationActions by inject()
    protected val appConfig: AppConfig2 by inject()
    /**
     * Resolved from a Koin binding under a named qualifier.
     */
    protected val featureConfig: FeatureConfig<WelcomeProperties> by inject(named(an_2.a(10833)))
    protected val customerOffersUseCase: CustomerOffersUseCase by inject()
    private val drawerPlatformActions: SafariControllerManager by inject()
    protected val urlLauncher: SafariControllerManager by inject()

    /**
     * Carousel texts trimmed to 38 characters for display
     */
    val carouselTexts = appConfig.preloginConfig?.welcomeTexts?.carousels?.mapTo(ArrayList()) { carouselText ->
        translations[carouselText.name].take(38)
    }

    // Defaults to 3 seconds between autoscrolls
    val autoScrollDelayMillis = appConfig.preloginConfig?.welcomeTexts?.intervalMillis ?: 3000L

    /**
     * Cookie policy hasn't been viewed by default
     */
    val cookiePolicyViewedState = MutableLiveData(false)

    /**
     * The registration dialog shows while this holds true; the screen sets it.
     */
    val showRegisterDialog = MutableLiveData(false)

    /**
     * Read once during construction and used only to pick the starting welcomeState.
     */
    private val isSkippable = featureConfig.value.skippable

    val headline = appConfig.preloginConfig?.logoUrl

    /**
     * Compares the configured country code with the enum constant's name, "SG".
     */
    val isSingapore = appConfig.countryCode == Country.SG.name

    private val country = appConfig.selectedCountry.value.name.lowercase()

    /**
     * Skippable config starts users at NewUser and otherwise at NoSignUp; later state changes are
     * posted to this LiveData.
     */
    val welcomeState = if(isSkippable) MutableLiveData(WelcomeState.NewUser) else MutableLiveData(WelcomeState.NoSignUp)

    /**
     * First emitted value of the cookie policy viewed status
     */
    private val _isCookePrivacyPolicyViewed by lazy(LazyThreadSafetyMode.NONE) {
        // take(1) limits every collector to the first emitted value; LazyThreadSafetyMode.NONE
        // adds no locking, so the first access should come from a single thread.
        settingsDataStoreManager.isCookePrivacyPolicyViewed().take(1)
    }

    fun onClickCTAOnOfferTile(linkUrl: String) {
        // The launch is tied to viewModelScope and is cancelled when the view model is cleared.
        viewModelScope.launch {
            urlLauncher.show(linkUrl)
        }
    }

    /**
     * Marks the cookie privacy policy as viewed
     */
    fun setCookePrivacyPolicyViewedStatus() {
        viewModelScope.launch {
            settingsDataStoreManager.setCookePrivacyPolicyViewed()
        }
    }

    val offers = MutableLiveData<List<OfferEntity>>()
    /**
     * Names of impressions already sent in this screen session; the companion reads and appends to
     * it without synchronisation.
     */
    val sentImpressionNames = arrayListOf<String>()
    var hasLoaded = false

    val customerId: String
        get() = appConfig.versionName

    companion object {
        @JvmStatic
        fun sendOfferFeedbackForPreLoginBanners(
            model: WelcomeViewModel,
            offer: OfferEntity?,
            outcomeType: OutcomeType
        ) {

            // A null offer, missing feedback or empty interactionId returns without sending
            // anything.
            if (offer == null) {
                return
            }

            val feedback = offer.feedback ?: return

            if (feedback.interactionId.isNullOrEmpty()) {
                return
            }

            // Only impressions are deduplicated: two IMPRESSION calls for the name "A" send one
            // request, while other outcome types send every time.
            if (outcomeType == OutcomeType.IMPRESSION) {
                // check if an impression is sent to the backend in this screen session
                if (model.sentImpressionNames.contains(feedback.name)) {
                    // an impression was already sent for this feedback name
                    return
                }

                // The name is recorded before the send is launched, so an impression whose send
                // fails is not sent again.
                model.sentImpressionNames.add(feedback.name)
            }

            // Runs in the given model's scope, so pending feedback is cancelled when that model is
            // cleared.
            model.viewModelScope.launch {
                model.customerOffersUseCase.offersRepository.submitFeedback(feedback, outcomeType)
            }
        }
    }

}
