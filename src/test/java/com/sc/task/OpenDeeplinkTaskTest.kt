/*
 * A deep link that arrived before sign-in (job 143: MainViewModel queues it as an
 * OpenDeeplinkTask): once the task queue runs for the signed-in user, an ordinary link is handed to
 * the deep-link handler with the resumed activity and the queue goes straight on to the next task.
 */
package com.sc.task

import android.app.Application
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.localization.AppConfig2
import app.notify.DeepLinkChecker
import app.session2.SessionManager
import app.session3.SessionStore
import app.shell.DeepLinkHandler
import app.ui.callbacks.WealthNavigator
import com.sc.core_authentication.task.TaskHandler
import com.sc.core_utils.ActivityProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.CancellableContinuation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import task.BaseTask

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OpenDeeplinkTaskTest {

    private val ran = java.util.Collections.synchronizedList(mutableListOf<String>())
    private val opened = java.util.Collections.synchronizedList(mutableListOf<Pair<Uri, AppCompatActivity>>())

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
        override fun execute(cancellableContinuationImpl: CancellableContinuation<Unit>) {
            ran += name
            cancellableContinuationImpl.resumeWith(Result.success(Unit))
        }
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

        handler.start()
        val end = System.currentTimeMillis() + 5000
        while (handler.job != null && System.currentTimeMillis() < end) Thread.sleep(10)

        assertEquals(1, opened.size)
        assertEquals(uri, opened[0].first)
        assertSame(activity, opened[0].second)
        assertEquals(listOf("next task"), ran)
    }
}
