/*
 * Returns the edit button label of the secure message section. Because the object is public, it
 * can be used outside this module, and it resolves secure.message.edit.button from
 * LocalTranslations.current without placeholders.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

/**
 * Leaf localization object for secure message section labels.
 *
 * Keys: `secure.message.edit.button`
 */
object SecureMessageLabels {

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun editButtonLabel(): String {
        val translations = LocalTranslations.current
        return translations.resolve("secure.message.edit.button", null)
    }
}
