/*
 * Supplies the network connection title and message. Each is a parameterless lookup of its own key
 * in the composition-local translations, readable only during composition.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

object NetworkConnectionStrings {

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun getMessage(): String =
        LocalTranslations.current.resolve("networkConnection.label.message", null)

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun getTitle(): String =
        LocalTranslations.current.resolve("networkConnection.label.title", null)
}
