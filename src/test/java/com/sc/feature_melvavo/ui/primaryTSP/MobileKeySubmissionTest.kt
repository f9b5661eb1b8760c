/*
 * Validating a request with the mobile key (the validate screen's submit): the view model rebuilds
 * the stored request, asks the mobile key client (over MelvaVoSession, as melvaVoModule binds it)
 * for the challenge response and, when the engine gives none, sends nothing, posts no result and
 * leaves the flow.
 */
package com.sc.feature_melvavo.ui.primaryTSP

import android.app.Application
import android.os.Looper
import app.navigation.NavigationDispatcher
import app.network.response.ApiResult
import app.session3.ServerTimeManager
import com.sc.feature_melvavo.mobileKeySDK.MelvaVoSession
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import com.sc.feature_melvavo.navigation.MelvaVoInnerNavigationActions
import com.sc.feature_melvavo.stub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.SecureStorage

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MobileKeySubmissionTest {

    private class MemoryStorage : SecureStorage {
        val strings = HashMap<String, String>()
        val bytes = HashMap<String, ByteArray>()
        override fun getString(key: String, defaultValue: String) = strings[key] ?: defaultValue
        override fun putString(key: String, value: String) { strings[key] = value }
        override fun getBytes(key: String, defaultValue: ByteArray) = bytes[key] ?: defaultValue
        override fun putBytes(key: String, value: ByteArray) { bytes[key] = value }
        override fun remove(key: String) { strings.remove(key); bytes.remove(key) }
        override fun clear() { strings.clear(); bytes.clear() }
    }

    private val dispatcher = NavigationDispatcher()

    @After
    fun stop() = stopKoin()

    @Test
    fun withoutAChallengeResponseNothingIsSentAndTheFlowIsLeft() {
        val client = MobileKeyClient("app", MemoryStorage(), MelvaVoSession(), stub())
        val serverTime = stub<ServerTimeManager> { name, _ -> if (name == "getServerTime") "1700000000" else null }
        startKoin {
            modules(module {
                single { client }
                single { serverTime }
                single { MelvaVoInnerNavigationActions(dispatcher) }
            })
        }
        val viewModel = MobileKeyValidateViewModel()
        val results = ArrayList<ApiResult<String>?>()
        viewModel.validationResult.observeForever { results.add(it) }

        viewModel.submitMobileKey("{}", "123456")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<ApiResult<String>?>(null), results)
        assertFalse(viewModel.isLoading.value)
        assertNotNull(dispatcher.commands.value)
    }
}
