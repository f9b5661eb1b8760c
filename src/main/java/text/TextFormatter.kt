/*
 * A translation with some of its text replaced: the text of key (resolved with params by the
 * composition's translations), with each key of replacements replaced by its value.
 */
package text

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations

object TextFormatter {
    @Composable
    fun replacePlaceholders(key: String, params: Map<String, Any>?, replacements: Map<String, String>): String =
        replacements.entries.fold(LocalTranslations.current.resolve(key, params)) { text, (from, to) -> text.replace(from, to) }
}
