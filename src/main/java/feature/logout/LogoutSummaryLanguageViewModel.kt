/*
 * Opens the logout summary message with a title parameter chosen from the uppercased result of
 * getVersionName.
 */
package feature.logout

import com.sc.core_starter.i18n.Language
import com.sc.feature_authentication.ui.logout.LogoutSummaryViewModel

class LogoutSummaryLanguageViewModel : LogoutSummaryViewModel() {
    override fun showMessage(message: String?) {
        val packageName: String =
            authRepository.versionName.uppercase();
        // Language-specific parameter; empty for any other language
        var cutParam: String = ""
        // Only an exact match on an enum constant name is accepted: a value of "zh_hk" becomes
        // "ZH_HK" and matches Language.ZH_HK, while "en-us" becomes "EN-US" and matches neither.
        if (packageName == Language.EN.name) {
            cutParam = "hk"
        } else if (packageName == Language.ZH_HK.name) {
            cutParam = "hkt"
        }
        super.messenger.openWithTitle(
            message,
            cutParam,
        )

    }
}
