/*
 * Texts of the onboarding login step's error pop-ups (UOBLoginScreen): each a translation key read
 * off its name under the login screen's prefix, as the onboarding's other texts are.
 */
package localization

import app.i18n.Translations

private fun loginErrorText(popUp: String, part: String): String =
    Translations.translate("unifiedOnboarding.loginScreen.error.$popUp.$part")

object ResetCredentialsErrorLabels {
    fun title(): String = loginErrorText("resetCredentials", "title")
    fun subtitle(): String = loginErrorText("resetCredentials", "subtitle")
    fun primaryButton(): String = loginErrorText("resetCredentials", "primaryButton")
}

object SupportErrorLabels {
    fun title(): String = loginErrorText("support", "title")
    fun subtitle(): String = loginErrorText("support", "subtitle")
    fun primaryButton(): String = loginErrorText("support", "primaryButton")
    fun secondaryButton(): String = loginErrorText("support", "secondaryButton")
    fun extraButton(): String = loginErrorText("support", "extraButton")
}

object RetryErrorLabels {
    fun title(): String = loginErrorText("retry", "title")
    fun subtitle(): String = loginErrorText("retry", "subtitle")
}

object PrerequisitesErrorLabels {
    fun title(): String = loginErrorText("prerequisites", "title")
    fun subtitle(): String = loginErrorText("prerequisites", "subtitle")
    fun primaryButton(): String = loginErrorText("prerequisites", "primaryButton")
}
