/*
 * Job 110 (the profile nickname): CustomerProfileNickNameViewModel as the app's Koin builds it sends
 * the new nickname through the profile repository (ProfileSourceGamma's NickNameRepository over
 * ProfileApi, which sends CustomerProfileNickNameUpdateMutation, here to a MockWebServer on
 * loopback), then keeps it in the user store and reports Success; a refused update reports Fail
 * and keeps nothing.
 */
package com.sc.feature_profile.ui.profile.customise.profilenickname

import android.app.Application
import android.os.Looper
import app.investment2.UserRepository
import app.nickname.EditableNicknameItem
import com.sc.core_network.graphQLApi
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomerProfileNickNameTest {

    private val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    private fun update(accepted: Boolean): Pair<CustomerProfileNickNameViewModel, List<String>> {
        val stored = mutableListOf<String>()
        server.enqueue(MockResponse().setBody("{\"data\":{\"customerProfileNickNameUpdate\":$accepted}}"))
        val koin = startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<BaseGraphQLApi> { server.graphQLApi() }
            single<UserRepository> { stub { name, args -> if (name == "setNickname") stored += args[0] as String; null } }
        })
        val viewModel = koin.get<CustomerProfileNickNameViewModel>()
        viewModel.updateProfileNickname(EditableNicknameItem("Ace", "Alex Chan"))
        val end = System.currentTimeMillis() + 5000
        while (viewModel.uiState.value?.status in setOf(null, CustomerProfileNickNameStatus.Entry) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val sent = server.takeRequest(1, TimeUnit.SECONDS)!!.body.readUtf8()
        assertTrue(sent.contains("customerProfileNickNameUpdate") && sent.contains("\"Ace\""))
        return viewModel to stored
    }

    @Test
    fun anAcceptedNicknameIsKeptAndReported() {
        val (viewModel, stored) = update(accepted = true)

        assertEquals(CustomerProfileNickNameStatus.Success, viewModel.uiState.value!!.status)
        assertEquals("Ace", viewModel.nickNameUpdateEvent.value!!.nickname)
        assertEquals(listOf("Ace"), stored)
    }

    @Test
    fun aRefusedNicknameReportsFailAndKeepsNothing() {
        val (viewModel, stored) = update(accepted = false)

        assertEquals(CustomerProfileNickNameStatus.Fail, viewModel.uiState.value!!.status)
        assertEquals(emptyList<String>(), stored)
    }
}
