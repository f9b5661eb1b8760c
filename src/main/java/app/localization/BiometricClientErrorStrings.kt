/*
 * Supplies the title and content of the biometric dialog's client error, each read from
 * LocalTranslations.current inside composition with no substitution map.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

object BiometricClientErrorStrings {

    val clientErrorTitle: String
        @JvmStatic
        @Composable
        @NoCoverageGenerated
        get() = LocalTranslations.current.resolve(key = "biometricDialog.error.clientError.title", null)

    /**
     * Paired with clientErrorTitle, and the two keys share the clientError prefix.
     */
    val clientErrorContent: String
        @JvmStatic
        @Composable
        @NoCoverageGenerated
        get() = LocalTranslations.current.resolve(key = "biometricDialog.error.clientError.content", null)

}
