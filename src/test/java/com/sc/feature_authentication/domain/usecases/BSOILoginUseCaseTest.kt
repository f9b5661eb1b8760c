/*
 * The start of a password login: BSOILoginUseCase.initLogin clears what an earlier login left,
 * asks the login service for the session's parameters and keeps them for the login step only when
 * all four came.
 */
package com.sc.feature_authentication.domain.usecases

import app.common.AppInfoProvider
import app.localization.AppConfig2
import app.network.response.ApiResult
import app.session3.AuthManager
import app.session3.SessionStore
import app.shell.MaintenanceManager
import auth.login.LoginRemoteDataSource
import com.sc.core_model.entities.InitLoginResultEntity
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import profile.IcmProfileIdManager

class BSOILoginUseCaseTest {

    /** Every call made on the stand-ins, as "Type.method". */
    private val calls = mutableListOf<String>()
    private var saved: Any? = null

    private inline fun <reified T> recording(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += T::class.java.simpleName + "." + method.name
            if (method.name == "saveInitLoginResult") saved = args!![0]
            answer(method.name)
        } as T

    private fun useCase(answer: ApiResult<InitLoginResultEntity>) = BSOILoginUseCase(
        recording<LoginRemoteDataSource> { if (it == "initLogin") answer else null },
        recording<SessionStore>(),
        recording<AuthManager>(),
        recording<MaintenanceManager>(),
        recording<AppConfig2>(),
        recording<IcmProfileIdManager>(),
        recording<AppInfoProvider>(),
    )

    @Test
    fun theSessionParametersAreKeptForTheLoginStep() {
        val parameters = InitLoginResultEntity("nonce", "session", "010001", "c0ffee")

        val started = runBlocking { useCase(ApiResult.SuccessResult(parameters, null)).initLogin("alice") }

        assertTrue(started)
        assertEquals(parameters, saved)
        // What an earlier login left is cleared before the service is asked.
        assertEquals(
            listOf("SessionStore.clear", "AuthManager.pause", "MaintenanceManager.clear", "IcmProfileIdManager.clear", "LoginRemoteDataSource.initLogin"),
            calls.take(5)
        )
    }

    @Test
    fun aMissingNonceStopsTheLoginWithoutKeepingAnything() {
        val parameters = InitLoginResultEntity(" ", "session", "010001", "c0ffee")

        val started = runBlocking { useCase(ApiResult.SuccessResult(parameters, null)).initLogin("alice") }

        assertFalse(started)
        assertEquals(null, saved)
        assertEquals(1, calls.count { it == "SessionStore.clear" })
    }

    @Test
    fun anUnansweredRequestClearsTheSessionAgain() {
        val started = runBlocking { useCase(ApiResult.ErrorResult(IllegalStateException("down"))).initLogin("alice") }

        assertFalse(started)
        assertEquals(null, saved)
        assertEquals(2, calls.count { it == "SessionStore.clear" })
        assertEquals(2, calls.count { it == "AuthManager.pause" })
    }
}
