/*
 * Resolves the nickname setup screen's message from LocalTranslations.current, and as a
 * @Composable getter it can only be called during composition.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

object SetupNickNameScreenStrings {
    val screenMessage: String
        @JvmStatic
        @Composable
        @NoCoverageGenerated
        get() = LocalTranslations.current.resolve(key = "setupAccountNickName.screen.message", null)
}
