/*
 * The post-login tasks as the task queue runs them. The important notice: for a signed-in
 * user its title and text come from the remote-config translations, the queue waits while the notice
 * is on screen and goes on to the next task once the dialog reports back; without a signed-in user
 * no notice is shown and the rest of the run is dropped. A deep link that arrived before sign-in
 * (MainViewModel queues it as an OpenDeeplinkTask): an ordinary link is handed to the deep-link
 * handler with the resumed activity and the queue goes straight on to the next task. An AppsFlyer
 * link kept the same way (DeeplinkCallbackHandler queues it as an OpenDeeplinkAppFlyerTask; that
 * handler's own routing turns on hidden payload keys): an ordinary link's parameters are stored
 * with the deep-link handler once the user is signed in, and the queue goes on.
 */
package com.sc.task

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.i18n.Translator
import app.localization.AppConfig2
import app.notify.DeepLinkChecker
import app.session2.SessionManager
import app.session3.SessionStore
import app.shell.DeepLinkHandler
import app.ui.callbacks.WealthNavigator
import com.sc.core_authentication.task.TaskHandler
import com.sc.core_model.manager.AppSettingsDataStoreManager
import com.sc.core_utils.ActivityProvider
import com.sc.ui_components.dialog.DialogManager
import crypto.StringLookup
import dialog.DialogConfig
import java.lang.reflect.Proxy
import kotlinx.coroutines.CancellableContinuation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import task.BaseTask

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostLoginTasksTest {

    private val ran = java.util.Collections.synchronizedList(mutableListOf<String>())
    private val opened = java.util.Collections.synchronizedList(mutableListOf<Pair<Uri, AppCompatActivity>>())
    private val shown = java.util.Collections.synchronizedList(mutableListOf<DialogConfig>())

    private inline fun <reified T> answering(crossinline answer: (String, Array<out Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                "toString" -> T::class.java.simpleName
                else -> answer(method.name, args)
            }
        } as T

    private inner class Step(private val name: String) : BaseTask() {
        override val timeout: Int get() = 200
        override fun execute(cancellableContinuationImpl: CancellableContinuation<Unit>) {
            ran += name
            cancellableContinuationImpl.resumeWith(Result.success(Unit))
        }
    }

    // The dialog is closed with its first button as soon as it is shown.
    @Suppress("UNCHECKED_CAST")
    private val dialogs: DialogManager = answering { name, args ->
        if (name == "show") {
            shown += args!![0] as DialogConfig
            (args[1] as (Int) -> Unit).invoke(0)
        }
        null
    }

    private fun notice(signedIn: Boolean, translations: Map<String, String?>) = ImportantNoticeTask(
        answering<AppConfig2> { name, _ -> if (name == "getTranslations") translations else null },
        dialogs,
        answering<Translator> { _, args -> args!![0] },
        AppSettingsDataStoreManager(),
        answering<SessionManager> { name, _ -> if (name == "isAuthenticated") signedIn else null },
        ActivityProvider(RuntimeEnvironment.getApplication())
    )

    private fun runAll(handler: TaskHandler) {
        handler.start()
        val end = System.currentTimeMillis() + 5000
        while (handler.job != null && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    @Test
    fun theNoticeShowsTheTranslatedTitleAndTextAndTheQueueGoesOnWhenItCloses() {
        val handler = TaskHandler()
        handler.enqueue(Step("after the notice"))
        handler.enqueue(
            notice(
                signedIn = true,
                translations = mapOf(
                    StringLookup.get(43151) to "Service notice",
                    StringLookup.get(43153) to "Transfers are delayed tonight"
                )
            )
        )

        runAll(handler)

        assertEquals(1, shown.size)
        assertEquals("Service notice", shown[0].title)
        assertEquals("Transfers are delayed tonight", shown[0].content)
        assertEquals(listOf("after the notice"), ran)
    }

    @Test
    fun withoutASignedInUserNoNoticeIsShownAndTheRunStops() {
        val handler = TaskHandler()
        handler.enqueue(Step("after the notice"))
        handler.enqueue(notice(signedIn = false, translations = emptyMap()))

        runAll(handler)

        assertTrue(shown.isEmpty())
        assertTrue(ran.isEmpty())
    }

    @Test
    fun aLinkKeptFromBeforeSignInOpensInTheResumedActivityAndTheQueueGoesOn() {
        val activityProvider = ActivityProvider(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()

        val links = answering<DeepLinkHandler> { name, args ->
            if (name == "openUri") opened += (args!![0] as Uri) to (args[1] as AppCompatActivity)
            null
        }
        val uri = Uri.parse("app://statements/latest")
        val handler = TaskHandler()
        handler.enqueue(
            OpenDeeplinkTask(
                links,
                uri,
                answering<SessionManager> { name, _ -> if (name == "isAuthenticated") true else null },
                DeepLinkChecker(answering<SessionStore> { _, _ -> null }),
                answering<AppConfig2> { _, _ -> null },
                answering<WealthNavigator> { _, _ -> null },
                activityProvider
            )
        )
        handler.enqueue(Step("next task"))

        runAll(handler)

        assertEquals(1, opened.size)
        assertEquals(uri, opened[0].first)
        assertSame(activity, opened[0].second)
        assertEquals(listOf("next task"), ran)
    }

    @Test
    fun anAppsFlyerLinkKeptFromBeforeSignInIsStoredWithTheHandlerAndTheQueueGoesOn() {
        val activityProvider = ActivityProvider(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        controller.setup()

        val stored = java.util.Collections.synchronizedList(mutableListOf<Any?>())
        val links = answering<DeepLinkHandler> { name, args ->
            if (name == "storeParams") stored += args!![0]
            null
        }
        val params = mapOf("deep_link_value" to "statements")
        val handler = TaskHandler()
        handler.enqueue(
            OpenDeeplinkAppFlyerTask(
                params,
                links,
                answering<SessionManager> { name, _ -> if (name == "isAuthenticated") true else null },
                answering<AppConfig2> { _, _ -> null },
                answering<WealthNavigator> { _, _ -> null },
                DeepLinkChecker(answering<SessionStore> { _, _ -> null }),
                activityProvider
            )
        )
        handler.enqueue(Step("next task"))

        runAll(handler)
        // The flow stores the parameters from the activity's scope, on the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<Any?>(params), stored)
        assertEquals(listOf("next task"), ran)
    }
}
