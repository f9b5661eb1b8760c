/*
 * Texts of the onboarding's smart ID card dialogs, each a translation key read off its name, as
 * app.localization.SmartIdCardStrings resolves its keys.
 */
package strings

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations

object OnboardingTexts {
    /** The selfie tip dialog (SelfieTipDialog). */
    object SelfieTip {
        @Composable
        fun title(): String = LocalTranslations.current.resolve(key = "unifiedOnboarding.selfieTip.title", null)

        @Composable
        fun description(): String = LocalTranslations.current.resolve(key = "unifiedOnboarding.selfieTip.description", null)

        @Composable
        fun buttonText(): String = LocalTranslations.current.resolve(key = "unifiedOnboarding.selfieTip.button", null)
    }
}
