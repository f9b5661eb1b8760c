/*
 * Builds the OTP screen subtitle by resolving unifiedOnboarding.otpScreen.subTitle with the given
 * mobile number as its mobileNumber placeholder value.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

/**
 * Leaf localization object for OTP screen subtitle label.
 *
 * Key: `unifiedOnboarding.otpScreen.subTitle`
 */
internal object OtpSubtitleLabels {

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun subtitle(mobileNumber: String): String {
        val translations = LocalTranslations.current
        // This code does no masking or formatting of the number, so it is inserted exactly as
        // passed.
        return translations.resolve(
            "unifiedOnboarding.otpScreen.subTitle",
            mapOf("mobileNumber" to mobileNumber),
        )
    }
}
