/*
 * Resolves the content text for the biometric dialog's maximum error from
 * LocalTranslations.current during composition, with no substitution values.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

object BiometricMaximumStrings {

    val maximumContent: String
        @JvmStatic
        @Composable
        @NoCoverageGenerated
        get() = LocalTranslations.current.resolve(key = "biometricDialog.error.maximum.content", null)
}
