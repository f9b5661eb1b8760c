/*
 * Returns the five text pieces of the Error 219 login popup: the title, the subtitle and three
 * button labels. Each getter reads LocalTranslations.current during composition and resolves one
 * key under unifiedOnboarding.login.error219.popup with no placeholders. The getters share no
 * state, so a screen may call only the ones its buttons need.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

/**
 * Leaf localization object for Error 219 popup content.
 *
 * Besides the primary button it also includes secondaryButton and thirdButton.
 *
 * Keys: `unifiedOnboarding.login.error219.popup.title`,
 *       `unifiedOnboarding.login.error219.popup.subtitle`,
 *       `unifiedOnboarding.login.error219.popup.primaryButton`,
 *       `unifiedOnboarding.login.error219.popup.secondaryButton`,
 *       `unifiedOnboarding.login.error219.popup.thirdButton`
 */
object Error219Labels {

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun titleLabel(): String {
        val translations = LocalTranslations.current
        return translations.resolve("unifiedOnboarding.login.error219.popup.title", null)
    }

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun subtitleLabel(): String {
        val translations = LocalTranslations.current
        return translations.resolve("unifiedOnboarding.login.error219.popup.subtitle", null)
    }

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun primaryButtonLabel(): String {
        val translations = LocalTranslations.current
        return translations.resolve("unifiedOnboarding.login.error219.popup.primaryButton", null)
    }

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun secondaryButtonLabel(): String {
        val translations = LocalTranslations.current
        return translations.resolve("unifiedOnboarding.login.error219.popup.secondaryButton", null)
    }

    /**
     * The third button resolves its own key like the others, and nothing here ties it to the
     * primary or secondary label.
     */
    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun thirdButtonLabel(): String {
        val translations = LocalTranslations.current
        return translations.resolve("unifiedOnboarding.login.error219.popup.thirdButton", null)
    }
}
