/*
 * Exposes CommonConfigProvider values by reading AppConfig2 on every access, so each getter
 * reflects the service's current state. Several come from differently named sources: appId is
 * appVersion, environment is versionName, countryCode is the time zone's zoneId, and
 * isFeatureEnabled is its daylightSaving flag.
 */
package config

import app.config5.CommonConfigProvider
import app.localization.AppConfig2
import com.sc.core_utils.LocaleConfig
import java.util.Locale
import kotlinx.coroutines.flow.map

class CommonConfigProviderImpl(private val configService: AppConfig2) : CommonConfigProvider {
    override val appId get() = configService.appVersion
    override val appName get() = configService.environmentName
    override val remoteConfigFlow get() = configService.stateFlow
    override val environment get() = configService.versionName
    override val countryCode: String get() = configService.entityProperties.timeZone?.zoneId ?: ""
    override val channel get() = configService.primaryUrl.channel
    override val brand: String get() = configService.entityProperties.brand
    override val locale: Locale get() = configService.locale
    /**
     * map { it } forwards each value unchanged as a new Flow.
     */
    override val primaryFlow get() = LocaleConfig.Companion.state.map { it }
    override val secondaryFlow get() = configService.selectedCountry.map { it }
    override fun isFeatureEnabled() = configService.entityProperties.timeZone?.daylightSaving ?: false

}
