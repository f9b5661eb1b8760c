/*
 * Resolves the biometric dialog's change-user error text from LocalTranslations during
 * composition, passing no substitution values to resolve.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

object BiometricDialogStrings {

    val changeUserContent: String
        @JvmStatic
        @Composable
        @NoCoverageGenerated
        get() = LocalTranslations.current.resolve(key = "biometricDialog.error.changeuser.content", null)
}
