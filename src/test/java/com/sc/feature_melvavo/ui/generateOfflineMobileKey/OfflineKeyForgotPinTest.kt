/*
 * Forgot PIN on the offline mobile key: the view model asks, with the texts of its string
 * resources, whether to log in; logging in flags the login for the PIN reset (the active check
 * reads LoginStateHolder after sign-in) and opens the login screen, cancelling closes the dialog.
 */
package com.sc.feature_melvavo.ui.generateOfflineMobileKey

import android.app.Application
import android.content.Context
import app.melvavo.LoginStateHolder
import app.ui.callbacks.AuthenticationRouter
import com.sc.feature_melvavo.stub
import com.sc.ui_components.dialog.DialogManager
import dialog.DialogConfig
import org.junit.After
import org.junit.Assert.assertEquals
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
class OfflineKeyForgotPinTest {

    private var shown: DialogConfig? = null
    private var answer: ((Int) -> Unit)? = null
    private val calls = mutableListOf<String>()

    @Before
    fun start() {
        val dialogs = stub<DialogManager> { name, args ->
            if (name == "show") {
                shown = args[0] as DialogConfig
                @Suppress("UNCHECKED_CAST")
                answer = args[1] as (Int) -> Unit
            }
            calls += name
            null
        }
        val router = stub<AuthenticationRouter> { name, _ -> calls += name; null }
        startKoin {
            modules(module {
                single<Context> { RuntimeEnvironment.getApplication() }
                single { dialogs }
                single { router }
            })
        }
        LoginStateHolder.loginState.value = false
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun loggingInFlagsThePinResetAndOpensLogin() {
        GenerateOfflineMobileKeyViewModel().showConfirmationDialog()

        assertEquals("Forgot your mobile key PIN?", shown?.title)
        assertEquals(listOf("Log in", "Cancel"), shown?.btnList)
        answer!!(0)
        assertTrue(LoginStateHolder.loginState.value)
        assertTrue("routeToAuthentication" in calls)
    }

    @Test
    fun cancellingClosesTheDialog() {
        GenerateOfflineMobileKeyViewModel().showConfirmationDialog()

        answer!!(1)
        assertTrue("dismissById" in calls)
        assertEquals(false, LoginStateHolder.loginState.value)
    }
}
