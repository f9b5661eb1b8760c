/*
 * Returns the localized text shown for disabled biometrics, read from LocalTranslations.current in
 * composition and resolved from the biometric.disabled.content key with no placeholder map.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

/**
 * Leaf localization object for biometric-related labels.
 *
 * Key: `biometric.disabled.content`
 */
internal object BiometricLabels {

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun disabledContent(): String {
        val translations = LocalTranslations.current
        return translations.resolve("biometric.disabled.content", null)
    }
}
