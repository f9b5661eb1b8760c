/*
 * Logging out: BSOILogoutUseCase ends the local session, then turns the bank's answer into the
 * summary the logout screen shows; without an answer there is no summary.
 */
package com.sc.core_authentication.authProviders.bsoi.domain.usecases

import app.drarevia.BsoiRepository
import app.eventlog.LogoutResultEntity
import app.localization.AppConfig2
import app.network.response.ApiResult
import app.session2.SessionManager
import app.ui.SessionStore
import com.sc.ui_components.dialog.DialogManager
import eqwhbtf.an_2
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class BSOILogoutUseCaseTest {

    private val calls = mutableListOf<String>()

    private inline fun <reified T> recording(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            calls += T::class.java.simpleName + "." + method.name
            answer(method.name)
        } as T

    private fun logout(answer: ApiResult<LogoutResultEntity>) = runBlocking {
        BSOILogoutUseCase(
            recording<BsoiRepository> { if (it == "fetchBsoiStatus") answer else null },
            recording<SessionStore>(),
            recording<DialogManager>(),
            recording<AppConfig2>(),
            recording<SessionManager>(),
        ).logout()
    }

    @Test
    fun theSessionEndsAndTheBanksAnswerBecomesTheSummary() {
        // Login and logout times would be formatted in LocaleConfig's time zone, whose id is a
        // hidden string (README): the answer here carries none, so no duration is shown.
        val summary = logout(ApiResult.SuccessResult(LogoutResultEntity("E1", null, null, null, null), null))!!

        assertEquals("E1", summary.eventId)
        assertEquals(an_2.a(12386), summary.durationDate)
        assertTrue(calls.containsAll(listOf("SessionStore.clear", "DialogManager.setCurrentLevel", "SessionManager.setLoggedIn")))
        assertTrue(calls.indexOf("SessionStore.clear") < calls.indexOf("BsoiRepository.fetchBsoiStatus"))
    }

    @Test
    fun withoutTheBanksAnswerThereIsNoSummaryAndTheDialogsAreReset() {
        val summary = logout(ApiResult.ErrorResult(IllegalStateException("down")))

        assertNull(summary)
        assertTrue(calls.contains("DialogManager.reset"))
    }
}
