/*
 * Push handling: the manifest's messaging service as Android creates it. A new FCM token is saved
 * in the token store the app binds; the message data handed on for display keeps plain values as
 * string fields.
 */
package com.sc.service

import android.app.Application
import datastore.TokenDataStore
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FCMPushNotificationServiceTest {

    private val saved = CountDownLatch(1)
    private val tokens = object : TokenDataStore {
        override val token: Flow<String?> = MutableStateFlow(null)
        override suspend fun saveToken(token: String) {
            (this.token as MutableStateFlow<String?>).value = token
            saved.countDown()
        }
        override suspend fun readToken(): String? = token.let { (it as MutableStateFlow<String?>).value }
    }

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun aNewTokenIsSavedInTheTokenStore() {
        startKoin { modules(module { single<TokenDataStore> { tokens } }) }
        val service = Robolectric.buildService(FCMPushNotificationService::class.java).create().get()

        service.onNewToken("token-1")

        assertTrue(saved.await(5, TimeUnit.SECONDS))
        assertEquals("token-1", (tokens.token as MutableStateFlow<String?>).value)
    }

    @Test
    fun plainDataValuesStayStringFields() {
        val json = FCMPushNotificationService.MessageDataTranslator()
            .serialize(mapOf("topic" to "BANKING", "title" to "Salary in"), null, null)

        assertEquals("BANKING", json.asJsonObject.get("topic").asString)
        assertEquals("Salary in", json.asJsonObject.get("title").asString)
    }

    @Test
    fun noDataGivesAnEmptyObject() {
        val json = FCMPushNotificationService.MessageDataTranslator().serialize(null, null, null)

        assertEquals(0, json.asJsonObject.size())
    }
}
