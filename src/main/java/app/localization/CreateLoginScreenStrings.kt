/*
 * Supplies the create-login screen's title, subtitle and note, each looked up by a fixed key under
 * unifiedOnboarding.createLoginScreen in the current composition's translations.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated
import kotlin.jvm.JvmStatic

object CreateLoginScreenStrings {
    @NoCoverageGenerated
    @Composable
    @JvmStatic
    fun createLoginTitle(): String = LocalTranslations.current.resolve(
        key = "unifiedOnboarding.createLoginScreen.title",
        params = null
    )

    @NoCoverageGenerated
    @Composable
    @JvmStatic
    fun createLoginSubTitle(): String = LocalTranslations.current.resolve(
        key = "unifiedOnboarding.createLoginScreen.subTitle",
        params = null
    )

    /**
     * Like the others it must run inside composition, because LocalTranslations.current can only
     * be read there.
     */
    @NoCoverageGenerated
    @Composable
    @JvmStatic
    fun createLoginNote(): String = LocalTranslations.current.resolve(
        key = "unifiedOnboarding.createLoginScreen.note",
        params = null
    )

}
