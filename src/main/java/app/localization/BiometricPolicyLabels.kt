/*
 * Returns the button title for the biometric policy popup, resolving
 * biometric.policy.popup.btn.title from LocalTranslations.current during composition with a null
 * placeholder map.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

/**
 * Leaf localization object for biometric policy labels.
 *
 * Key: `biometric.policy.popup.btn.title`
 */
internal object BiometricPolicyLabels {

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun popupButtonTitle(): String {
        val translations = LocalTranslations.current
        return translations.resolve("biometric.policy.popup.btn.title", null)
    }
}
