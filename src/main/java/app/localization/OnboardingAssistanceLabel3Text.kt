/*
 * Resolves the label3 onboarding assistance-dialog translation key from the composition-local
 * translations without parameters, so it can only be called inside composition.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

object OnboardingAssistanceLabel3Text {

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun getText(): String =
        LocalTranslations.current.resolve("unifiedOnboarding.landingScreen.assistanceDialog.list.label3.title", null)
}
