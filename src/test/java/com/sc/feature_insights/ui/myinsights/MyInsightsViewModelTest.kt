/*
 * The insights inbox as the app joins it: InsightsInitializer's module gives Koin the
 * MyInsightsViewModel over GetInsightsInBoxUseCase and the insights repository, which reads the
 * box through the getInsightsInbox query; a MockWebServer on loopback answers.
 */
package com.sc.feature_insights.ui.myinsights

import android.app.Application
import android.os.Looper
import com.sc.core_network.graphQLApi
import com.sc.core_starter.manifestKoin
import com.sc.feature_insights.domain.entities.InsightsBoxEnum
import insightsui.InsightsUiModel
import java.net.InetAddress
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyInsightsViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private lateinit var koin: Koin

    @Before
    fun startServer() {
        server.start(InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun stopServer() {
        if (::koin.isInitialized) koin.close()
        server.shutdown()
    }

    private fun viewModel(): MyInsightsViewModel {
        koin = manifestKoin(app, module { single { server.graphQLApi() } })
        return koin.get()
    }

    private fun awaitLoaded(viewModel: MyInsightsViewModel): InsightsUiModel {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!viewModel.mappedState.value.isLoading) return viewModel.mappedState.value
            Thread.sleep(50)
        }
        return viewModel.mappedState.value
    }

    @Test
    fun theUnreadBoxIsReadThroughTheInboxQuery() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"data":{"insightsInbox":"https://inbox.test/unread"}}"""))
        val viewModel = viewModel()

        viewModel.fetchInsightsInboxWithShowToast(InsightsBoxEnum.UNREAD, false)

        val state = awaitLoaded(viewModel) as InsightsUiModel.Success
        assertEquals("https://inbox.test/unread", state.inbox.url)
        assertEquals(InsightsBoxEnum.UNREAD, state.inbox.selectedBox)
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("getInsightsInbox") && body.contains("UNREAD"))
    }

    @Test
    fun aFailedFetchShowsTheErrorWithTheToastOnlyWhenAsked() {
        server.enqueue(MockResponse().setResponseCode(500))
        val viewModel = viewModel()

        viewModel.fetchInsightsInboxWithShowToast(InsightsBoxEnum.READ, true)

        val state = awaitLoaded(viewModel) as InsightsUiModel.Error
        assertEquals(InsightsBoxEnum.READ, state.inbox.selectedBox)
        assertTrue(state.isShowToast)
        assertTrue(state.isShowButton)
    }
}
