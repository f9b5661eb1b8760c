/*
 * Marketing preferences as countryProfileModule binds them: MarketingPreferencesRepository is
 * MarketingPreferenceRepositoryImpl on the BSOI data source (here a recording MarketingPreferenceApi:
 * the BSOI client's calls stop at hidden strings). A fetch needs a non-empty list; an update sends
 * the changed entities as a returning customer and accepts an empty answer list.
 */
package com.sc.feature_profile.domain.repositories

import android.app.Application
import android.os.Looper
import app.network.response.ApiResult
import com.sc.core_model.entities.MarketPreferenceQuestionId
import com.sc.core_model.entities.MarketingPreferenceEntity
import com.sc.core_model.entities.Preference
import com.sc.feature_profile.di.countryProfileModule
import com.sc.feature_profile.domain.entities.MarketingPreferenceResponse
import com.sc.feature_profile.domain.entities.UpdateRequest
import com.sc.feature_profile.ui.profile.marketing_preferences.MarketingPreferencesState
import com.sc.feature_profile.ui.profile.marketing_preferences.MarketingPreferencesViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import profile.MarketingPreferencesRepository
import profile.marketing.BsoiRemoteDataSource
import profile.marketing.MarketingPreferenceApi

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MarketingPreferenceRepositoryImplTest {

    private class Api : MarketingPreferenceApi {
        var fetchAnswer: ApiResult<MarketingPreferenceResponse> = ApiResult.LoadingResult
        var updateAnswer: ApiResult<MarketingPreferenceResponse> = ApiResult.LoadingResult
        var sent: UpdateRequest? = null

        override suspend fun getMarketingPreference() = fetchAnswer

        override suspend fun updateMarketingPreference(request: UpdateRequest): ApiResult<MarketingPreferenceResponse> {
            sent = request
            return updateAnswer
        }
    }

    private val api = Api()
    private val entity = MarketingPreferenceEntity("ref-1", MarketPreferenceQuestionId.MOBILE_MESSAGE, "icm-1", Preference.P)

    @Before
    fun setUp() {
        startKoin {
            modules(countryProfileModule, module { single<BsoiRemoteDataSource> { api } })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theModulesViewModelShowsThePreferencesTheDataSourceAnswers() {
        api.fetchAnswer = ApiResult.SuccessResult(MarketingPreferenceResponse(listOf(entity)))

        val viewModel = GlobalContext.get().get<MarketingPreferencesViewModel>()
        shadowOf(Looper.getMainLooper()).idle()

        val rows = (viewModel.uiState.value as MarketingPreferencesState.LoadedState).preferences
        assertEquals(6, rows.size)
        assertEquals("icm-1", rows.first().icmCustomerId)
    }

    @Test
    fun anUpdateSendsTheEntitiesAsAReturningCustomerAndTakesAnEmptyAnswer() {
        val answer = MarketingPreferenceResponse(emptyList())
        api.updateAnswer = ApiResult.SuccessResult(answer)
        val repository = GlobalContext.get().get<MarketingPreferencesRepository>()

        val response = runBlocking { repository.updatePreferences(arrayListOf(entity)) }

        assertSame(answer, response)
        val body = api.sent!!.updatePreferenceRequest
        assertFalse(body.newCustomer)
        assertEquals(listOf(entity), body.customerPreferencesRequest)
    }

    @Test
    fun anEmptyFetchOrAFailedUpdateThrows() {
        api.fetchAnswer = ApiResult.SuccessResult(MarketingPreferenceResponse(emptyList()))
        api.updateAnswer = ApiResult.ErrorResult(IllegalStateException())
        val repository = GlobalContext.get().get<MarketingPreferencesRepository>()

        assertTrue(runCatching { runBlocking { repository.fetchPreferences() } }.exceptionOrNull() === FetchPreferencesException)
        assertTrue(runCatching { runBlocking { repository.updatePreferences(arrayListOf(entity)) } }.exceptionOrNull() === UpdatePreferencesException)
    }
}
