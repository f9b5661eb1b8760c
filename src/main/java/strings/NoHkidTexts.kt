/*
 * Texts of the smart ID card step's no-HKID dialog (NoHKIDDialog), each a translation key read
 * off its name under the step's screen prefix, as app.localization.SmartIdCardStrings resolves its
 * keys.
 */
package strings

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations

object NoHkidTexts {
    @Composable
    fun buttonText(): String = LocalTranslations.current.resolve(key = "unifiedOnboarding.smartIdCardScreen.noHKID.button", null)
}
