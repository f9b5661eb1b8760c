/*
 * Resolves the label for the onboarding make-an-appointment button from LocalTranslations.current,
 * callable only inside composition, with no placeholders.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

object OnboardingButtonStrings {

    val makeAppointmentButton: String
        @JvmStatic
        @Composable
        @NoCoverageGenerated
        get() = LocalTranslations.current.resolve(key = "unifiedOnboarding.button.makeAnAppointment", null)
}
