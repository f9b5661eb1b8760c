/*
 * The survey at logout: the view model sends the answer through the repositories the
 * authentication module joins (NpsRepositoryHolder, NpsSurveyRepository, NpsApi on
 * BaseGraphQLApi), as the GraphQL submitNPSSurvey mutation, to a server on loopback.
 */
package com.sc.feature_authentication.ui.logout

import android.app.Application
import app.datasource.NpsSurveyRepository
import app.feature.onboarding.NpsRepositoryHolder
import app.feature.onboarding.UserProfileHolder
import app.investment2.UserRepository
import app.navigation.NavigationDispatcher
import app.shell.DeepLinkRouter
import app.ui.PlaybackController
import auth.AuthProvider
import com.apollographql.apollo.ApolloClient
import com.sc.core_model.entities.NPSSurveyInputEntity
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.core_utils.ActivityProvider
import com.sc.feature_authentication.data.csl.NpsApi
import com.sc.feature_authentication.navigation.AuthenticationInnerNavigationActions
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NpsSurveyViewModelTest {

    private val server = MockWebServer()

    private inline fun <reified T> nothing(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Before
    fun start() = server.start()

    @After
    fun stop() = server.shutdown()

    private fun model(): NpsSurveyViewModel {
        val apollo = ApolloClient.builder()
            .serverUrl(server.url("/graphql").toString())
            .okHttpClient(OkHttpClient())
            .build()
        val api = BaseGraphQLApi(apollo) { _, _ -> }
        val app = RuntimeEnvironment.getApplication()
        val navigation = AuthenticationInnerNavigationActions(
            app, NavigationDispatcher(), nothing<DeepLinkRouter>(), ActivityProvider(app), nothing<AuthProvider>()
        )
        return NpsSurveyViewModel(
            navigation,
            NpsRepositoryHolder(NpsSurveyRepository(NpsApi(api))),
            UserProfileHolder(nothing<UserRepository>()),
            nothing<PlaybackController>(),
        )
    }

    private fun answer() = NPSSurveyInputEntity(9, "q", listOf("speed"), "fine", "1.0", "15", "Pixel", "2026-12-16", "HK")

    /** Runs the main looper until the submission has left Idle (the call itself runs on IO). */
    private fun settled(model: NpsSurveyViewModel): NpsSurveyUiState {
        val until = System.currentTimeMillis() + 10_000
        while (model.uiState.value == NpsSurveyUiState.Idle && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        return model.uiState.value
    }

    @Test
    fun anAcceptedAnswerIsRecordedAsAnswered() {
        server.enqueue(MockResponse().setBody("""{"data":{"submitNPSSurvey":true}}"""))
        val model = model()

        model.submitNpsSurvey(answer())

        assertEquals(NpsSurveyUiState.Answered(answered = true), settled(model))
        val sent = server.takeRequest().body.readUtf8()
        assertTrue(sent, sent.contains("submitNPSSurvey"))
    }

    @Test
    fun aRefusedAnswerHidesTheSurvey() {
        server.enqueue(MockResponse().setBody("""{"data":null,"errors":[{"message":"Refused","extensions":{"code":"NPS01"}}]}"""))
        val model = model()

        model.submitNpsSurvey(answer())

        assertEquals(NpsSurveyUiState.Hidden, settled(model))
    }
}
