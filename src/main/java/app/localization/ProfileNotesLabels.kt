/*
 * Returns the localized title for the profile notes section, reading LocalTranslations.current in
 * composition and resolving the profileNickName.notes.title key without any placeholder values.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

/**
 * Leaf localization object for profile notes section labels.
 *
 * Keys: `profileNickName.notes.title`
 */
internal object ProfileNotesLabels {

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun notesTitle(): String {
        val translations = LocalTranslations.current
        return translations.resolve("profileNickName.notes.title", null)
    }
}
