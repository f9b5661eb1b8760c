/*
 * Contract for fetching and updating marketing preferences. Fetch may return null; each call
 * declares its own failure exception plus UnknownNetworkException, which @Throws exposes to Java
 * callers.
 */
package profile

import com.sc.core_model.entities.MarketingPreferenceEntity
import com.sc.core_network.exception.UnknownNetworkException
import com.sc.feature_profile.domain.entities.MarketingPreferenceResponse
import com.sc.feature_profile.domain.repositories.FetchPreferencesException
import com.sc.feature_profile.domain.repositories.UpdatePreferencesException

interface MarketingPreferencesRepository {
 @Throws(FetchPreferencesException::class, UnknownNetworkException::class)
 suspend fun fetchPreferences(): MarketingPreferenceResponse?

 @Throws(UpdatePreferencesException::class, UnknownNetworkException::class)
 suspend fun updatePreferences(preferencesList: ArrayList<MarketingPreferenceEntity>): MarketingPreferenceResponse

}
