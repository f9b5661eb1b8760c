/*
 * Gives the account nickname setup notes message, resolved by key from LocalTranslations at
 * composition time with no placeholders filled.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

object SetupNickNameNotesStrings {

    val notesMessage: String
        @JvmStatic
        @Composable
        @NoCoverageGenerated
        get() = LocalTranslations.current.resolve(key = "setupAccountNickName.notes.message", null)
}
