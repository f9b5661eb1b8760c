/*
 * Builds the localized out-of-band two-factor resend notification text and inserts the caller's
 * value into the translation.
 */
package ui.text

import androidx.compose.runtime.Composable
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui_components.compose.LocalTranslations

object OutOfBandResendText {
    @Composable
    @NoCoverageGenerated
    @JvmStatic
    fun resendNotification(time: String): String {
        // The argument is supplied under the placeholder key times.
        val param = mapOf("times" to time)
        return LocalTranslations.current.translate("user.login.outOfBand.twoFA.resendNotification",
                param)
    }
}
