/*
 * Returns the title and heading text for the suspended state of the OTP screen. Both read
 * LocalTranslations.current in composition and resolve a fixed otpScreen.label key with a null
 * placeholder map, so they can be called in any order.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

/**
 * Leaf localization object for the OTP screen suspended state.
 *
 * Keys: `otpScreen.label.suspendedTitle`, `otpScreen.label.suspendedHeading`
 */
internal object OtpSuspendedLabels {

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun suspendedTitle(): String {
        val translations = LocalTranslations.current
        return translations.resolve("otpScreen.label.suspendedTitle", null)
    }

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun suspendedHeading(): String {
        val translations = LocalTranslations.current
        return translations.resolve("otpScreen.label.suspendedHeading", null)
    }
}
