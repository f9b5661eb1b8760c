/*
 * Holds the shared state of the onboarding screens as state flows and runs a five-second countdown
 * that sets timedOut when it ends. All collaborators are injected through Koin, so the class only
 * works where a Koin context is running. setTimerActive starts or cancels the countdown, and reset
 * clears the timer, the reset flag and the timeout together. navigateByLanguage picks an
 * onboarding route from the app config and passes it to the inner navigation actions. dismiss
 * leaves through the authentication router.
 */
package com.sc.feature_authentication.ui.onboarding

import android.os.CountDownTimer
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import app.localization.AppConfig2
import app.session4.SessionState
import app.ui.callbacks.AuthenticationRouter
import auth.otp.OtpScreenAction
import com.sc.core_starter.i18n.Language
import com.sc.feature_authentication.navigation.AuthenticationInnerNavigationActions
import crypto.StringLookup
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@StabilityInferred(parameters = 0)
open class BaseOnBoardingViewModel : ViewModel(), KoinComponent {

    /**
     * Koin's inject delegate resolves this lazily, on first use, so a missing binding only fails
     * when dismiss runs.
     */
    private val hubService: AuthenticationRouter by inject()
    private val appConfig: AppConfig2 by inject()

    val navigationActions: AuthenticationInnerNavigationActions by inject()
    val sessionState: SessionState by inject()

    var navController: NavController? = null

    open fun onLoaded() {
    }

    open val routeName: String
        get() = StringLookup.lookup(41590)
    /**
     * Only the countdown's onFinish or setTimedOut make this true; reset clears it.
     */
    var timedOut = MutableStateFlow<Boolean>(false)
        private set

    fun setShowSkip(value: Boolean) {
        showSkip.value = value
    }

    var timerActive = MutableStateFlow<Boolean>(false)
        private set
    /**
     * This returns the same MutableStateFlow, not a read-only view, so collectors can also write
     * to it.
     */
    val timerActiveFlow get() = timerActive

    var resetFlag = MutableStateFlow<Boolean>(false)
        private set
    val resetFlagFlow get() = resetFlag

    var showSkip = MutableStateFlow<Boolean>(false)
        private set
    val showSkipFlow get() = showSkip

    /**
     * The type is nullable, so collectors must handle null as a third state, though setVisible
     * only ever stores true or false.
     */
    var visible = MutableStateFlow<Boolean?>(true)
        private set

    val visibleFlow get() = visible

    fun setVisible(value: Boolean) {
        visible.value = value
    }

    fun setTimedOut(value: Boolean) {
        timedOut.value = value
    }

    val ready = MutableStateFlow(false)

    val flagState = MutableStateFlow(false)
    val titleState = MutableStateFlow(StringLookup.lookup(41589))
    fun setReady(value: Boolean) {
        ready.value = value
    }

    val uiState = MutableStateFlow<OtpScreenAction>(OtpScreenAction.Resend)

    /**
     * The countdown is cancelled before timedOut is cleared, so a pending onFinish cannot set it
     * back to true afterwards.
     */
    fun reset() {
        setTimerActive(false)
        resetFlag.value = false
        autoAdvanceTimer.cancel()
        setTimedOut(false)
    }

    fun getFeatureConfig(): AppConfig2 {
        return appConfig
    }

    companion object {
        /**
         * The list is built once, when the class loads, from seven lookup entries, and every
         * instance shares it.
         */
        val lookupKeys = listOf(
            StringLookup.lookup(41582),
            StringLookup.lookup(41583),
            StringLookup.lookup(41584),
            StringLookup.lookup(41585),
            StringLookup.lookup(41586),
            StringLookup.lookup(41587),
            StringLookup.lookup(41588)
        )
    }

    /**
     * This keeps timerActive and the countdown in step: true starts the 5000 ms countdown and
     * false cancels it, leaving timedOut as it is.
     */
    fun setTimerActive(value: Boolean) {
        timerActive.value = value
        if (value) {
            autoAdvanceTimer.start()
        } else {
            autoAdvanceTimer.cancel()
        }
    }

    // Flags the timeout once five seconds have passed
    private val autoAdvanceTimer = object : CountDownTimer(5000, 1000) {
        // Ticks arrive every 1000 ms but are ignored, because only the end of the countdown
        // matters.
        override fun onTick(millisUntilFinished: Long) {
        }

        // This runs only if the full 5000 ms pass without a cancel, and it leaves timerActive
        // true.
        override fun onFinish() {
            timedOut.value = true
        }
    }

    fun navigateByLanguage() {

        // versionName is upper-cased before it is compared with Language enum names, so "zh_hk"
        // becomes ZH_HK and selects the chinese route. Any other value, including an empty one,
        // falls back to english.
        val versionName = getFeatureConfig().versionName.uppercase()

        val featurePath = if (versionName == Language.EN.name) {
            getFeatureConfig().features.onboarding.routes.english
        } else if (versionName == Language.ZH_CN.name) {
            getFeatureConfig().features.onboarding.routes.chinese
        } else if (versionName == Language.ZH_HK.name) {
            getFeatureConfig().features.onboarding.routes.chinese
        } else {
            getFeatureConfig().features.onboarding.routes.english
        }
        navigationActions.goToOnBoardingScreen(featurePath)
    }

    /**
     * This leaves onboarding by asking the router to pop back to the welcome screen, without
     * resetting any local state.
     */
    fun dismiss() {
        hubService.popToWelcome()
    }
}
