/*
 * Builds the biometric prompt used for registration and passes every collaborator on to
 * BiometricPromptManager. Both strings are looked up for the current default locale each time the
 * prompt is built, so a locale change shows on the next prompt.
 */
package app.auth.session

import android.content.Context
import androidx.biometric.BiometricPrompt
import app.analytics.AnalyticsLogger
import app.common.getStringForLocale
import app.i18n.Translator
import com.sc.core_model.manager.UserDataStoreManager
import com.sc.feature_authentication.domain.manager.BiometricPromptManager
import com.sc.retail.authentication.ui.authentication.R
import java.util.Locale

class RegisterBiometricPromptManager(
    private val appContext: Context,
    private val translations: Translator,
    private val firebaseManager: AnalyticsLogger,
    userDataStoreManager: UserDataStoreManager
) : BiometricPromptManager(appContext, translations, firebaseManager, userDataStoreManager) {

    override fun buildPromptInfo(): BiometricPrompt.PromptInfo {
        val builder = BiometricPrompt.PromptInfo.Builder()
        builder.setTitle(appContext.getStringForLocale(Locale.getDefault(), R.string.biometricDialog_register_title))
        // BiometricPrompt needs a negative button when device credentials are not allowed, and the
        // cancel label fills that role.
        builder.setNegativeButtonText(appContext.getStringForLocale(Locale.getDefault(), R.string.common_button_cancel))

        return builder.build()
    }
}
