/*
 * Resolves the system outage dialog title from LocalTranslations.current, and the @Composable
 * getter must run inside composition and fills no placeholders.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

object SystemOutageStrings {

    val outageDialogTitle: String
        @JvmStatic
        @Composable
        @NoCoverageGenerated
        get() = LocalTranslations.current.resolve(key = "systemOutageError.dialog.title", null)
}
