/*
 * Supplies the title and content for the biometric dialog's common error, each resolved by its own
 * key from LocalTranslations.current during composition.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

object BiometricCommonErrorStrings {

    val commonErrorTitle: String
        @JvmStatic
        @Composable
        @NoCoverageGenerated
        get() = LocalTranslations.current.resolve(key = "biometricDialog.error.common.title", null)

    /**
     * Uses the same common-error key prefix as the title.
     */
    val commonErrorContent: String
        @JvmStatic
        @Composable
        @NoCoverageGenerated
        get() = LocalTranslations.current.resolve(key = "biometricDialog.error.common.content", null)
}
