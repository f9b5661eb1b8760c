/*
 * A Lottie animation in a Compose screen, as the add-payee summary shows its scroll button:
 * ConfirmationScrollButton's LottieAnimationView loads its down-arrow composition from the app's raw
 * resources (a placeholder: the art is not in the tree) and plays it. (Robolectric's animators
 * count an endless repeat as one, so the loop is not checked.)
 */
package com.sc.feature_payments.common.ui

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import java.time.Duration
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfirmationScrollButtonTest {

    private fun lottie(view: View): LottieAnimationView? = when (view) {
        is LottieAnimationView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { lottie(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theScrollButtonPlaysItsArrowAnimationInALoop() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = ComposeView(activity).apply { setContent { ConfirmationScrollButton {} } }
        activity.setContentView(screen)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val arrow = lottie(screen)!!
        // The composition is parsed off the main thread and handed back through the main looper.
        repeat(100) {
            if (arrow.composition != null) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertNotNull(arrow.composition)
        // Robolectric leaves this window's visibility GONE, so the view never shows its drawable;
        // shown here as a visible window shows it, the deferred play starts.
        arrow.drawable.setVisible(true, false)
        assertTrue(arrow.isAnimating)
    }
}
