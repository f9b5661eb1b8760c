/*
 * Returns the title, subtitle and primary button text for the Error 217 login popup. Each getter
 * reads LocalTranslations.current in composition and resolves its own key under
 * unifiedOnboarding.login.error217.popup without placeholders, so the three calls are independent
 * and need no order.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

/**
 * Leaf localization object for Error 217 popup content.
 *
 * Keys: `unifiedOnboarding.login.error217.popup.title`,
 *       `unifiedOnboarding.login.error217.popup.subtitle`,
 *       `unifiedOnboarding.login.error217.popup.primaryButton`
 */
object Error217Labels {

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun titleLabel(): String {
        val translations = LocalTranslations.current
        // The second argument is the placeholder map, and it is null because the title text takes
        // no values.
        return translations.resolve("unifiedOnboarding.login.error217.popup.title", null)
    }

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun subtitleLabel(): String {
        val translations = LocalTranslations.current
        return translations.resolve("unifiedOnboarding.login.error217.popup.subtitle", null)
    }

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun primaryButtonLabel(): String {
        val translations = LocalTranslations.current
        return translations.resolve("unifiedOnboarding.login.error217.popup.primaryButton", null)
    }
}
