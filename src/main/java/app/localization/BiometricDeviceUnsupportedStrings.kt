/*
 * Supplies the title and content for the biometric dialog's device-unsupported error, both
 * resolved from LocalTranslations.current during composition.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

object BiometricDeviceUnsupportedStrings {

    val deviceUnsupportedTitle: String
        @JvmStatic
        @Composable
        @NoCoverageGenerated
        get() = LocalTranslations.current.resolve(key = "biometricDialog.error.deviceUnsupported.title", null)

    /**
     * Shares the deviceUnsupported key prefix with the title, and no placeholder values are
     * passed.
     */
    val deviceUnsupportedContent: String
        @JvmStatic
        @Composable
        @NoCoverageGenerated
        get() = LocalTranslations.current.resolve(key = "biometricDialog.error.deviceUnsupported.content", null)
}
