/*
 * Exposes app-wide configuration through one interface: identity and locale values as plain
 * properties, a feature check, and three flows, one of which carries a map from string keys to
 * nullable string values.
 */
package app.config5

import com.sc.di.`CommonConfigProviderImpl$special$$inlined$map$1`
import com.sc.di.`CommonConfigProviderImpl$special$$inlined$map$2`
import java.util.Locale
import td0.d_2

interface CommonConfigProvider {
    fun isFeatureEnabled(): Boolean
    val environment: String
    val channel: String
    val brand: String
    val appName: String
    val appId: String
    val locale: Locale
    val countryCode: String
    val remoteConfigFlow: d_2<Map<String, String?>>
    val secondaryFlow: `CommonConfigProviderImpl$special$$inlined$map$2`
    val primaryFlow: `CommonConfigProviderImpl$special$$inlined$map$1`
}
