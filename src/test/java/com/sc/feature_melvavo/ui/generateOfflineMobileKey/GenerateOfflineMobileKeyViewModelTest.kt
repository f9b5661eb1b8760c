/*
 * Generating an offline mobile key from a challenge code: the view model asks the
 * soft-token time sync that Koin gives it (MelvaVoServerTimeSync) for the mobile key client and
 * the server time, and shows the key it answers. The client's crypto engine is MelvaVoSession, as
 * melvaVoModule binds it; its DIGIPASS generator is a stand-in that generates no key, so the
 * screen shows its fallback.
 */
package com.sc.feature_melvavo.ui.generateOfflineMobileKey

import android.app.Application
import android.os.Looper
import app.melvavo.session.MelvaVoServerTimeSync
import com.sc.connectivity.authentication.SecureStorageKeys
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import com.sc.feature_melvavo.mobileKeySDK.MelvaVoSession
import com.sc.feature_melvavo.stub
import crypto.StringLookup
import org.junit.After
import org.junit.Assert.assertEquals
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
class GenerateOfflineMobileKeyViewModelTest {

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

    private val storage = MemoryStorage()

    private fun viewModel(): GenerateOfflineMobileKeyViewModel {
        val client = MobileKeyClient("app", storage, MelvaVoSession(), stub())
        val sync = MelvaVoServerTimeSync(stub(), stub { name, _ -> if (name == "getServerTime") "1700000000" else null }, client)
        startKoin { modules(module { single { sync } }) }
        return GenerateOfflineMobileKeyViewModel()
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun whenTheEngineGivesNoKeyTheFallbackIsShownAndTheScreenStillAdvances() {
        val viewModel = viewModel()

        viewModel.generateOfflineMobileKeyFromChallengeCode("12345678")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(StringLookup.get(11649), viewModel.mobileKeyState.value)
        assertEquals(GenerateOfflineMobileKeyState.OtpEntryState, viewModel.screenState.value)
    }
}
