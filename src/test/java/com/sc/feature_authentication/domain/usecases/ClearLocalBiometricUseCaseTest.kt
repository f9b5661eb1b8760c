/*
 * Turning biometric login off on this device: ClearLocalBiometricUseCase removes the registration
 * that BiometricPromptManager keeps in the user's data store (which the login's settings flow,
 * RegistrationFlow, reads), tries to delete the biometric key, and forgets the stored credentials.
 */
package com.sc.feature_authentication.domain.usecases

import android.app.Application
import app.analytics.AnalyticsLogger
import app.i18n.Translator
import app.investment2.UserRepository
import app.shell.EncryptedDataStoreManager
import com.sc.core_model.manager.UserDataStoreManager
import com.sc.core_starter.plainDataStores
import com.sc.feature_authentication.domain.manager.BiometricPromptManager
import com.sc.feature_authentication.domain.manager.RegistrationFlow
import java.lang.reflect.Proxy
import java.nio.file.Files
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClearLocalBiometricUseCaseTest {

    private val calls = mutableListOf<String>()

    private inline fun <reified T> recording(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            calls += method.name
            null
        } as T

    @Before
    fun koin() {
        // The user's data store as plain preference files (the app's own factory encrypts them
        // with the device key store, which the test JVM lacks).
        val dir = Files.createTempDirectory("stores").toFile()
        stopKoin()
        startKoin {
            modules(module {
                single<EncryptedDataStoreManager> { plainDataStores(dir) }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun turningBiometricsOffForgetsTheRegistrationAndTheCredentials() {
        val prompts = BiometricPromptManager(
            RuntimeEnvironment.getApplication(), recording<Translator>(), recording<AnalyticsLogger>(), UserDataStoreManager()
        )
        val registered = RegistrationFlow(prompts.userDataStoreManager.primaryDataStore.data)
        runBlocking { prompts.setIsBiometricRegistered() }
        assertTrue(runBlocking { registered.first() })

        runBlocking { ClearLocalBiometricUseCase(prompts, recording<UserRepository>())() }

        assertFalse(runBlocking { registered.first() })
        assertTrue(calls.contains("clearEncryptedUsernameAndPassword"))
        // The key store the key is kept in is named by a hidden string, so deleting the key fails:
        // that is logged, and the credentials are forgotten all the same.
        assertEquals(1, calls.count { it == "logException" })
    }
}
