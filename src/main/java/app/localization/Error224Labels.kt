/*
 * Returns the title and subtitle of the Error 224 login popup, each resolved from its own key
 * under unifiedOnboarding.login.error224.popup. Both read LocalTranslations.current during
 * composition and pass a null placeholder map, so neither depends on the other.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

/**
 * Leaf localization object for Error 224 popup content.
 *
 * Keys: `unifiedOnboarding.login.error224.popup.title`,
 *       `unifiedOnboarding.login.error224.popup.subtitle`
 */
internal object Error224Labels {

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun title(): String {
        val translations = LocalTranslations.current
        return translations.resolve("unifiedOnboarding.login.error224.popup.title", null)
    }

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun subtitle(): String {
        val translations = LocalTranslations.current
        return translations.resolve("unifiedOnboarding.login.error224.popup.subtitle", null)
    }
}
