/*
 * Provides the change-user login prompt's title and message. Each is resolved by key from the
 * composition-local translations without parameters, so both must run inside composition.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

object LoginChangeUserStrings {
    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun getChangeUserMessage(): String =
        LocalTranslations.current.resolve("loginScreen.prompt.changeUser.message", null)

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun getChangeUserTitle(): String =
        LocalTranslations.current.resolve("loginScreen.prompt.changeUser.title", null)
}
