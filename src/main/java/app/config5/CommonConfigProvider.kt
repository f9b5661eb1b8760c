/*
 * Exposes app-wide configuration through one interface: identity and locale values as plain
 * properties, a feature check, and three flows, one of which carries a map from string keys to
 * nullable string values.
 */
package app.config5

import app.common.MarketLocalization
import com.sc.core_starter.i18n.Country
import java.util.Locale
import kotlinx.coroutines.flow.Flow

interface CommonConfigProvider {
    fun isFeatureEnabled(): Boolean
    val environment: String
    val channel: String
    val brand: String
    val appName: String
    val appId: String
    val locale: Locale
    val countryCode: String
    val remoteConfigFlow: Flow<Map<String, String>>
    val secondaryFlow: Flow<Country>
    val primaryFlow: Flow<MarketLocalization>
}
