/*
 * Resolves the biometric revoke note message from LocalTranslations.current, and being
 * @Composable, the getter works only during composition, with no placeholders.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

object BiometricRevokeStrings {
    val revokeNoteMessage: String
        @JvmStatic
        @Composable
        @NoCoverageGenerated
        get() = LocalTranslations.current.resolve(key = "biometricDialog.revoke.note.message", null)
}
