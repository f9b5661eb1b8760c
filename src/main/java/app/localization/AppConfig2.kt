/*
 * Declares the read-only view of app configuration that callers depend on. It covers load, online
 * and onboarding state, session and cache data, locale, country and translations, feature data,
 * the network endpoint, URL and headers, and build identity. Values can be read directly or
 * observed through the flows. Two suspend functions request a refresh, and one of them is scoped
 * by a nullable tab id.
 */
package app.localization

import com.sc.core_config.domain.entities.AnalyticsConfig
import com.sc.core_config.domain.entities.ConfigEntityProperties
import com.sc.core_config.domain.entities.DangerNetworkLinks
import com.sc.core_config.domain.entities.DiscoverTabPlaceholders
import com.sc.core_config.domain.entities.Discovers
import com.sc.core_config.domain.entities.EmberConfig
import com.sc.core_config.domain.entities.Features
import com.sc.core_config.domain.entities.FeaturesDiff
import com.sc.core_config.domain.entities.MenuConfiguration
import com.sc.core_config.domain.entities.PreloginConfig
import com.sc.core_config.domain.entities.Service
import com.sc.core_config.domain.entities.URL
import com.sc.core_config.domain.entities.WaitingRoom
import com.sc.core_starter.i18n.Country
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Locale

interface AppConfig2 {
    /**
     * Star-projected flows hide their element type, so collectors receive Any? and must cast.
     */
    val configFlow: Flow<*>
    val configStateFlow: Flow<*>
    val service: Service?
    val eventsFlow: Flow<*>
    val endpoint: String
    val permittedCountries: List<String>
    val selectedCountry: MutableStateFlow<Country>

    /** The name of the country the customer banks in (the selected country). */
    fun getCountryOfResidence(): String = selectedCountry.value.name
    val isDemoMode: Boolean
    val isOnboardingComplete: Boolean
    val isTermsAccepted: Boolean
    val isLoaded: Boolean
    val isOnline: Boolean
    val sessionId: String?
    val cacheTimestamp: Long?
    val environmentName: String
    /**
     * This is a plain map, so looking up an absent key gives null.
     */
    val translations: Map<String, String?>
    val supportedLanguages: List<String>
    val discovers: List<Discovers>?
    val discoverPlaceholders: List<DiscoverTabPlaceholders>?
    val menuItems: List<MenuConfiguration>?
    val featuresDiff: FeaturesDiff?
    val entityProperties: ConfigEntityProperties
    val headers: Map<String, String?>
    val primaryUrl: URL
    val channel: String
    val appVersion: String
    val buildNumber: String
    val versionName: String
    val countryCode: String?
    /**
     * Returns Unit?, so an implementation may return null, and callers get no other result from
     * it.
     */
    fun resetSession(): Unit?

    /**
     * Whether the holdings load brings the offer banners with it (HoldingsBaseViewModel); off
     * unless an implementation turns it on, so the offers load on their own (PEGA and UDP).
     */
    fun isOffersInHoldingsEnabled(): Boolean = false

    /** Whether the wealth investment card hides its CIP section; shown unless an implementation hides it. */
    val hideCipSection: Boolean?
        get() = false

    /** The language of the configured locale (the wallet badges pick their art by it). */
    val language: Flow<String>
        get() = flowOf(locale.language)

    val features: Features

    /** The phone field's settings: its default region is the unified onboarding's phone properties' code. */
    val phoneConfig: PhoneConfig
        get() = PhoneConfig(features.unifiedOnBoarding.properties.code)

    val featureFlags: List<String>

    val locale: Locale

    val stateFlow: StateFlow<Map<String, String>>

    val statusFlow: Flow<*>

    val emberConfig: EmberConfig?

    val isCustomerSupportEnabled: Boolean

    val isUpdateRequired: Boolean

    val waitingRoom: WaitingRoom?

    val analyticsConfig: AnalyticsConfig?

    val preloginConfig: PreloginConfig?

    val dangerNetworkLinks: DangerNetworkLinks

    suspend fun refresh()

    /**
     * Like refresh, this suspends and must run in a coroutine, and tabId may be null.
     */
    suspend fun refreshTab(tabId: Int?)
}
