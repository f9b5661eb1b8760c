/*
 * Returns the title, subtitle and primary button text of the Error 225 login popup. Each getter
 * reads LocalTranslations.current in composition and resolves its own key under
 * unifiedOnboarding.login.error225.popup, passing null because none of these texts take
 * placeholder values.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

/**
 * Leaf localization object for Error 225 popup content.
 *
 * Keys: `unifiedOnboarding.login.error225.popup.title`,
 *       `unifiedOnboarding.login.error225.popup.subtitle`,
 *       `unifiedOnboarding.login.error225.popup.primaryButton`
 */
internal object Error225Labels {

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun titleLabel(): String {
        val translations = LocalTranslations.current
        return translations.resolve("unifiedOnboarding.login.error225.popup.title", null)
    }

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun subtitleLabel(): String {
        val translations = LocalTranslations.current
        return translations.resolve("unifiedOnboarding.login.error225.popup.subtitle", null)
    }

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun primaryButtonLabel(): String {
        val translations = LocalTranslations.current
        return translations.resolve("unifiedOnboarding.login.error225.popup.primaryButton", null)
    }
}
