/*
 * Marketing preferences: the view model loads the customer's preferences as soon as it is
 * created and shows them as the six channel rows, or the retry message when the fetch fails.
 */
package com.sc.feature_profile.ui.profile.marketing_preferences

import android.app.Application
import android.os.Looper
import com.sc.core_model.entities.MarketPreferenceQuestionId
import com.sc.core_model.entities.MarketingPreferenceEntity
import com.sc.core_model.entities.Preference
import com.sc.feature_profile.domain.entities.MarketingPreferenceResponse
import com.sc.feature_profile.domain.repositories.FetchPreferencesException
import com.sc.feature_profile.ui.profile.marketing_preferences.common.PreferenceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import profile.MarketingPreferencesRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MarketingPreferencesViewModelTest {

    private class Repository(private val answer: () -> MarketingPreferenceResponse?) : MarketingPreferencesRepository {
        var fetches = 0
        override suspend fun fetchPreferences(): MarketingPreferenceResponse? {
            fetches++
            return answer()
        }

        override suspend fun updatePreferences(preferencesList: ArrayList<MarketingPreferenceEntity>): MarketingPreferenceResponse =
            throw UnsupportedOperationException()
    }

    @Test
    fun creatingTheViewModelLoadsThePreferencesAsTheSixChannelRows() {
        val repository = Repository {
            MarketingPreferenceResponse(
                listOf(MarketingPreferenceEntity("ref-1", MarketPreferenceQuestionId.MOBILE_MESSAGE, "icm-1", Preference.P))
            )
        }

        val viewModel = MarketingPreferencesViewModel(repository)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, repository.fetches)
        val rows = (viewModel.uiState.value as MarketingPreferencesState.LoadedState).preferences
        assertEquals(6, rows.size)
        assertEquals(listOf(PreferenceType.PUSH_NOTIFICATION), rows.filter { it.preferred }.map { it.type })
        assertEquals("icm-1", rows.first { it.type == PreferenceType.SMS }.icmCustomerId)
        assertEquals(listOf(viewModel.submitButton), viewModel.buttonsState.value)
    }

    @Test
    fun aFailedFetchShowsTheMessageState() {
        val viewModel = MarketingPreferencesViewModel(Repository { throw FetchPreferencesException })
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(viewModel.uiState.value is MarketingPreferencesState.MessageState)
    }
}
