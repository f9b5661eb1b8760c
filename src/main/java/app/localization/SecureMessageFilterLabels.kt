/*
 * Builds the secure message filter title around the name of the currently selected filter, which
 * is passed as the selectedFilter placeholder.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

/**
 * Leaf localization object for secure message filter section labels.
 *
 * Keys: `secure.message.filter.title`
 */
object SecureMessageFilterLabels {

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun filterTitle(selectedFilter: String): String {
        val translations = LocalTranslations.current
        // This mixes a named key with a positional map, which Kotlin allows because the positional
        // argument still follows in parameter order.
        return translations.resolve(
            key = "secure.message.filter.title",
            mapOf("selectedFilter" to selectedFilter),
        )
    }
}
