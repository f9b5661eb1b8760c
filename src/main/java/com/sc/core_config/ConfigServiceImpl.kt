/*
 * Exposes app configuration by reading stored entities from SecureStorage: the common config,
 * environment diff and project config are read once at construction, and the UDP entity is read on
 * demand. Most getters derive their values on each call from the current values of these state
 * flows, so they reflect whatever was last loaded. refresh and refreshTab both go through
 * waitForConfigUpdate, which skips recent reloads and lets callers join a fetch already running.
 * fetchUdpConfig then fills udpState and sets sessionState to Loaded, which drives configFlow,
 * statusFlow and eventsFlow.
 */
package com.sc.core_config

import android.util.Base64
import app.builder.text2.ConfigUdpState
import app.common.AppInfoProvider
import app.config.path.ConfigCommonPath
import app.config.path.ConfigEnvironmentPath
import app.config.path.ConfigEnvironmentUdpPath
import app.config.path.ConfigProjectPath
import app.localization.AppConfig
import app.localization.AppConfig2
import app.localization.isProdOrStaging
import app.localization.VersionNumber
import com.sc.retail.logger.Logger
import app.session3.ServerTimeManager
import app.storage.SecureStorage
import com.sc.core_config.domain.entities.AnalyticsConfig
import com.sc.core_config.domain.entities.DangerNetworkLinks
import com.sc.core_config.domain.entities.ConfigDiffEntity
import com.sc.core_config.domain.entities.ConfigEntity
import com.sc.core_config.domain.entities.ConfigEntityProperties
import com.sc.core_config.domain.entities.ConfigUDPEntity
import com.sc.core_config.domain.entities.DiscoverTabPlaceholders
import com.sc.core_config.domain.entities.Discovers
import com.sc.core_config.domain.entities.EmberConfig
import com.sc.core_config.domain.entities.Features
import com.sc.core_config.domain.entities.FeaturesDiff
import com.sc.core_config.domain.entities.ImportantNotice
import com.sc.core_config.domain.entities.MaintenanceMode
import com.sc.core_config.domain.entities.MenuConfiguration
import com.sc.core_config.domain.entities.PreloginConfig
import com.sc.core_config.domain.entities.ProjectConfigEntity
import com.sc.core_config.domain.entities.Service
import com.sc.core_config.domain.entities.URL
import com.sc.core_config.domain.entities.WaitingRoom
import com.sc.core_starter.i18n.Country
import com.sc.core_starter.i18n.Language
import com.sc.core_utils.LocaleConfig
import eqwhbtf.an_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Open so that subclasses can override fetchUdpConfig. The constructor reads storage at once, so
 * the common config entry must already be stored or construction throws.
 */
open class ConfigServiceImpl(
    protected val repository: SecureStorage,
    private val appParams: AppConfig,
    private val preferences: AppInfoProvider,
) : AppConfig2 {

    /**
     * Starts as Failed, so configFlow emits false until fetchUdpConfig succeeds; only Loaded
     * counts as ready.
     */
    protected val sessionState = MutableStateFlow<ConfigUdpState>(
        value = ConfigUdpState.Failed
    )

    protected var lastUpdateTime: Long = 0L
    /**
     * Holds a Job that completes when the running fetchUdpConfig call ends, so that concurrent callers join it
     * instead of fetching a second time.
     */
    private var updateJob: Job? = null

    /**
     * This lowercased environment string is the storage path key for every read, the value
     * returned by channel and the value isLoaded compares against.
     */
    private var languageCode = appParams.environment.lowercase()

    /**
     * The match against Country names is case-sensitive; any value that matches no enum name falls
     * back to SG.
     */
    protected val countryState = MutableStateFlow (
        value = Country.values().find { it.name == appParams.country } ?: Country.SG
    )

    /**
     * Read eagerly, and the non-null assertion means a missing common config entry throws during
     * construction.
     */
    private val configState = MutableStateFlow(
        value = repository.readEntity(path = ConfigCommonPath(country = countryState.value, environment = languageCode), ConfigEntity.serializer())!!
    )

    /**
     * Nullable; getters that read it fall back to empty lists, AnalyticsConfig.DEFAULT or a new
     * URL.
     */
    private val configDiffState = MutableStateFlow<ConfigDiffEntity?>(
        value = repository.readEntity(path = ConfigEnvironmentPath(country = countryState.value, environment = languageCode), ConfigDiffEntity.serializer())
    )

    /**
     * Stays null until fetchUdpConfig stores an entity, so UDP-based getters return null or false
     * before then.
     */
    protected val udpState = MutableStateFlow<ConfigUDPEntity?>(value = null)

    private val _projectConfigState = MutableStateFlow(
        value = repository.readEntity(
            path = ConfigProjectPath(country = countryState.value, environment = languageCode),
            ProjectConfigEntity.serializer()
        )
    )
    private val _discoverConfigState = MutableStateFlow(value = emptyMap<String, String>())
    private val isForceUpdate = MutableStateFlow(false)

    override val configFlow: Flow<Boolean>
        get() {
            // Each access builds a new mapped flow over sessionState instead of caching one.
            return sessionState.map {
                 return@map it is ConfigUdpState.Loaded
            }
        }
    override val entityProperties: ConfigEntityProperties
        get() = configEntity.properties
    override val configStateFlow: Flow<String>
        get() = LocaleConfig.state.map {
            it.locale.language
        }
    override val cacheTimestamp: Long?
        get() {
            return configUdp?.updatedAt
        }
    override val emberConfig: EmberConfig?
        get() = null
    override val menuItems: List<MenuConfiguration>?
        get() {
            return configEntity.modules?.dashboardConfig?.menuConfigurations
        }
    override val eventsFlow: Flow<Boolean>
        get() {
            // The server version comes from the UDP serverUrl, or from a fixed fallback string
            // when no UDP is loaded.
            val flow = udpState.map {
                configUdp?.serverUrl ?: an_2.a(30816)
            }.map {
                Logger.log(an_2.a(45541) + preferences.getBuildFlavor() + an_2.a(45542) + it)
                // Only the part of buildFlavor before the first separator is compared. The result
                // is true only when compareTo returns -1, meaning the installed version is lower
                // than the server version.
                val current = VersionNumber(inputVersion = preferences.getBuildFlavor().split(an_2.a(45543)).first())
                val server = VersionNumber(inputVersion = it)
                return@map current.compareTo(server) == -1
            }

            // isForceUpdate is a StateFlow and emits at once, so combine produces a value as soon
            // as the version flow does, ORing the two flags.
            return combine(flow, isForceUpdate) { map, isForce ->
                map || isForce
            }
        }
    override val countryCode: String?
        get() = null
    override val buildNumber: String
        get() {
            // Returns the selected Country enum name, for example SG.
            return countryState.value.name
        }
    override val translations: Map<String, String?>
        get() {
            val notice = importantNotice

            // For English, both entries come from primaryDetails. Other languages take each field
            // from tertiaryDetails when it is non-empty, otherwise from primaryDetails, deciding
            // per field. For example, a tertiary description "x" with an empty tertiary message
            // gives description "x" and the primary message.
            if (locale.language.uppercase() == Language.EN.name) {
                return mutableMapOf(
                    an_2.a(40719) to notice?.messages?.primaryDetails?.description,
                    an_2.a(40718) to notice?.messages?.primaryDetails?.message,
                )
            }

            return mutableMapOf(
                an_2.a(40719) to if (notice?.messages?.tertiaryDetails?.description.isNullOrEmpty().not()) notice?.messages?.tertiaryDetails?.description else notice?.messages?.primaryDetails?.description,
                an_2.a(40718) to if (notice?.messages?.tertiaryDetails?.message.isNullOrEmpty().not()) notice?.messages?.tertiaryDetails?.message else notice?.messages?.primaryDetails?.message,
            )
        }
    /**
     * False when no UDP is loaded, no notice exists or its active flag is absent.
     */
    override val isCustomerSupportEnabled: Boolean
        get() = configUdp?.importantNotice?.active ?: false
    override val discovers: List<Discovers>?
        get() = configEntity.modules?.discovers
    override val service: Service?
        get() = configEntity.modules?.service
    override val endpoint: String
        get() {
            val fallback = an_2.a(40732)
            // When the text is non-blank, the result is a prefix plus the Base64 of the fallback
            // followed by the shifted text; otherwise the fallback itself is returned.
            val text = configDiffEntity?.optionalText ?: fallback

            if (text.isBlank().not()) {
                // Each character is shifted down by one before encoding
                val stringBuilder = StringBuilder(fallback)
                text.forEach { c ->
                    stringBuilder.append((c - 1))
                }
                val data = stringBuilder.toString().toByteArray()
                // Base64.DEFAULT wraps long output and ends it with a newline, which stays in the
                // returned string.
                val base64 = Base64.encodeToString(data, Base64.DEFAULT)
                return an_2.a(40735) + base64
            }

            return fallback
        }
    override fun resetSession(): Unit? = Unit
    /**
     * Goes through the same throttled update path as refreshTab, but makes only a single attempt.
     */
    override suspend fun refresh() {
        waitForConfigUpdate()
    }
    override val appVersion: String
        get() {
            // Returns the selected country's display name, localized to the default locale, for
            // example "Singapore" for SG under an English default.
            val locale = Locale(an_2.a(40722), buildNumber)
            return locale.displayCountry
        }
    override val headers: Map<String, String?>
        get() {
            // Chooses between primaryDetails and tertiaryDetails with the same per-field rule as
            // translations, here for the maintenance messages.
            val maintenance = maintenanceMode

            if (locale.language.uppercase() == Language.EN.name) {
                return mutableMapOf<String, String?>(
                    an_2.a(40730) to maintenance?.messages?.primaryDetails?.description,
                    an_2.a(40729) to maintenance?.messages?.primaryDetails?.message
                )
            }

            return mutableMapOf<String, String?>(
                an_2.a(40730) to if (maintenance?.messages?.tertiaryDetails?.description.isNullOrEmpty().not()) maintenance?.messages?.tertiaryDetails?.description else maintenanceMode?.messages?.primaryDetails?.description,
                an_2.a(40729) to if (maintenance?.messages?.tertiaryDetails?.message.isNullOrEmpty().not()) maintenance?.messages?.tertiaryDetails?.message else maintenanceMode?.messages?.primaryDetails?.message
            )
        }
    override val isOnboardingComplete: Boolean
        get() {
            val udp = configUdp

            var isOff = false
            val startTime = udp?.maintenanceMode?.endTime

            // The result is true only when both time strings are present and parse with the zone's
            // format and time zone after a character replacement. Server time must also lie
            // inclusively between the two parsed times, and enabled must be true. A malformed
            // string makes SimpleDateFormat.parse throw.
            if (startTime.isNullOrEmpty().not() && udp?.maintenanceMode?.title.isNullOrEmpty().not()) {
                val zone = LocaleConfig.current
                val dateFormat = SimpleDateFormat(an_2.a(40724), zone.locale)
                dateFormat.timeZone = zone.timeZone

                val currentStartTime = dateFormat.parse(startTime!!.replace(an_2.a(40726), an_2.a(40725), false)).time
                val currentEndTime = dateFormat.parse(maintenanceMode?.title!!.replace(an_2.a(40726), an_2.a(40725), false)).time
                // Uses server time rather than the device clock, so a wrong local clock does not
                // shift the window.
                val now = ServerTimeManager.getServerTimeMillis()

                if (currentStartTime <= now && now <= currentEndTime && maintenanceMode?.enabled == true) {
                    isOff = true
                }
            }

            return isOff
        }
    override val isDemoMode: Boolean
        get() = false
    override val isUpdateRequired: Boolean
        get() = false
    override val sessionId: String
        get() {
            return countryState.value.name.lowercase()
        }
    override val locale: Locale
        get() {
            val language = LocaleConfig.current.locale.language
            // Combines the current UI language with the country name, for example "en" and "SG".
            return Locale(language, buildNumber)
        }

    override val featureFlags: List<String>
        get() = configDiffEntity?.secondList ?: emptyList()
    override val supportedLanguages: List<String>
        get() = configDiffEntity?.firstList ?: emptyList()
    override val isTermsAccepted: Boolean
        get() = languageCode.isProdOrStaging()
    override val channel: String
        get() = languageCode
    override val environmentName: String
        get() = countryState.value.name
    override val waitingRoom: WaitingRoom?
        get() {
            // Returns null when no UDP is loaded or it has no waitingRooms list. An empty list
            // yields a default WaitingRoom, and only the first room is ever used.
            val config = configUdp ?: return null

            val rooms = config.waitingRooms ?: return null
            if (rooms.isEmpty()) {
                return WaitingRoom()
            }

            return rooms.first()
        }
    override val preloginConfig: PreloginConfig?
        get() = configEntity.modules?.preloginConfig
    override val analyticsConfig: AnalyticsConfig
        get() = configDiffEntity?.analytics ?: AnalyticsConfig.DEFAULT
    /**
     * True only when more than one source is listed.
     */
    override val isOnline: Boolean
        get() = configEntity.properties.sources.size > 1
    override val versionName: String
        get() = LocaleConfig.current.locale.language.lowercase()
    override val features: Features
        get() = configEntity.features
    /**
     * Returns the mutable flow itself, so callers can change the country. Later UDP reads use the
     * new value, but entities already read at construction keep the old country's data.
     */
    override val selectedCountry: MutableStateFlow<Country>
        get() = countryState
    override val permittedCountries: List<String>
        get() = configEntity.properties.sources
    override val featuresDiff: FeaturesDiff?
        get() = configDiffEntity?.featuresDiff
    override val primaryUrl: URL
        get() {
            return configDiffEntity?.url ?: URL()
        }
    override val dangerNetworkLinks: DangerNetworkLinks
        get() = configDiffEntity?.dangerNetworkLinks ?: DangerNetworkLinks()

    override val stateFlow: StateFlow<Map<String, String>>
        get() = _discoverConfigState

    override val discoverPlaceholders: List<DiscoverTabPlaceholders>?
        get() = configEntity.modules?.offersConfig?.offers

    override val statusFlow: Flow<Boolean>
        get() = udpState.map {
            it?.importantNotice?.active ?: false
        }
    override val isLoaded: Boolean
        get() = languageCode == an_2.a(40715)

    protected val configEntity: ConfigEntity
        get() = configState.value
    protected val configDiffEntity: ConfigDiffEntity?
        get() = configDiffState.value
    protected val configUdp: ConfigUDPEntity?
        get() = udpState.value
    private val importantNotice: ImportantNotice?
        get() = configUdp?.importantNotice
    private val maintenanceMode: MaintenanceMode?
        get() = configUdp?.maintenanceMode


    override suspend fun refreshTab(maxRetries: Int?) {
        retryFetchUpdatedConfig(maxRetries)
    }

    /**
     * A null maxRetries means one update with no success check. Otherwise up to maxRetries
     * attempts are made, stopping as soon as configFlow's first value is true. Zero or negative
     * values make no attempt at all.
     */
    private suspend fun retryFetchUpdatedConfig(maxRetries: Int?) {
            if (maxRetries == null) {
                Logger.log(an_2.a(40713))
                waitForConfigUpdate()
                return
            }

            repeat(times = maxRetries) { attempt ->
                Logger.log("${an_2.a(40711)}${attempt + 1}${an_2.a(40712)}")
                waitForConfigUpdate()
                if (configFlow.first()) return
            }
    }

    private suspend fun waitForConfigUpdate() {
        // abs keeps the elapsed time positive even if the clock moved backwards since the last
        // update.
        val elapsed = abs(lastUpdateTime - Calendar.getInstance().timeInMillis)
        val threshold = TimeUnit.SECONDS.toMillis(30L)

        // Skip if recently updated and state is loaded
        if (elapsed <= threshold && sessionState.value is ConfigUdpState.Loaded) return

        val existingJob = updateJob
        // If another caller's fetch is still active, this waits for it and does not start a new
        // read.
        if (existingJob?.isActive == true) {
            existingJob.join()
        } else {
            // Records a Job for this fetch so that concurrent callers can join it; it is cleared
            // and completed once the fetch returns or throws.
            val currentJob = Job()
            updateJob = currentJob
            try {
                if (fetchUdpConfig()) lastUpdateTime = Calendar.getInstance().timeInMillis
            } finally {
                updateJob = null
                currentJob.complete()
            }
        }
    }

    /**
     * Reads the UDP entity for the current country and environment. The non-null assertion throws
     * if no entity is stored. Afterwards sessionState becomes Loaded with the read time and the
     * new entity.
     */
    open suspend fun fetchUdpConfig(): Boolean {
        if (isLoaded.not()) return false
        udpState.value = repository.readEntity(
            path = ConfigEnvironmentUdpPath(country = countryState.value, environment = languageCode),
            ConfigUDPEntity.serializer()
        )!!
        val updatedTime = Calendar.getInstance().timeInMillis
        sessionState.value = ConfigUdpState.Loaded(lastUpdateTime = updatedTime, configurationUDP = udpState.value!!)

        return true
    }

}
