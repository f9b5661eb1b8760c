/*
 * Picks, applies and saves the app's display language. At startup, initSelectedLanguage takes the
 * stored choice, or else the first permitted country, or English when switching is off, and pushes
 * it into LocaleConfig and analytics. changeLanguage acts only when the new language differs from
 * the stored one: it updates the locale state, reloads translations, saves the choice and fires
 * the callback. showSelectLanguageDialog builds its buttons from the permitted countries and
 * passes the tapped index to changeLanguage. Every read of the stored choice blocks the calling
 * thread through runBlocking.
 */
package com.sc.core_authentication.util

import com.sc.analytics.StandardAnalytics
import com.sc.core_config.domain.entities.MultiLanguageDiff
import com.sc.core_model.manager.AppSettingsDataStoreManager
import com.sc.core_starter.i18n.Language
import com.sc.core_utils.LocaleConfig
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import crypto.StringLookup
import dialog.DialogConfig
import app.i18n.Translator
import app.i18n.translate
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.localization.AppConfig2

class LanguageManager(
    private val dialogManager: DialogManager,
    private val appSettingsManager: AppSettingsDataStoreManager,
    private val refresher: Translator,
    private val regionSettings: AppConfig2,
    private val languageDiff: MultiLanguageDiff
) {

    fun initSelectedLanguage() {
        val language =
            if (canSwitchLanguage()) {
                // Waits for the first stored value. A null or empty value falls back to the first
                // permitted country, so that list must not be empty at this point.
                runBlocking { appSettingsManager.getSelectedLanguage().first() }
                    .let { if (it.isNullOrEmpty()) regionSettings.permittedCountries[0] else it }
            } else Language.EN.name.lowercase()

        // Needs the entity properties to carry a time zone, because the non-null assertion throws
        // otherwise.
        LocaleConfig.applyLocale(
            language,
            regionSettings.countryCode.orEmpty(),
            regionSettings.entityProperties.timeZone!!.zoneId
        )

        StandardAnalytics.getInstance().analytics.analyticsGlobal?.language = language.lowercase()
    }

    /**
     * Switching needs both the multi-language flag and an online region setting; if either is
     * false, initSelectedLanguage forces English.
     */
    fun canSwitchLanguage(): Boolean = languageDiff.enabled && regionSettings.isOnline

    fun changeLanguage(
        language: Language,
        languageChangedCallback: () -> Unit,
        languageNotChangeCallback: () -> Unit = {}
    ) = runBlocking {
        // The stored value is compared with the exact enum name, such as "ZH_HK", which is also
        // the form setSelectedLanguage saves below.
        when (appSettingsManager.getSelectedLanguage().first()) {
            language.name -> languageNotChangeCallback.invoke()
            else -> {
                // Only the language part is replaced; the country is kept from the current locale.
                val locale = Locale(language.name, LocaleConfig.current.locale.country)
                LocaleConfig.current.locale = locale
                // Publishes the updated config (as a new value, so the state flow emits) so that
                // observers of the state see the new locale before the translations reload.
                LocaleConfig.state.value = LocaleConfig.current.copy()
                // Translations are reloaded before the callback runs, so the callback sees strings
                // in the new language.
                refresher.reload()
                appSettingsManager.setSelectedLanguage(language.name)
                StandardAnalytics.getInstance().analytics.analyticsGlobal?.language = language.name.lowercase()

                languageChangedCallback.invoke()
            }
        }
    }

    fun showSelectLanguageDialog(languageChangedCallback: () -> Unit) {
        // Keeps, in permitted order, the countries whose names match a Language entry regardless
        // of case. A tapped button's index indexes this list, so it must stay in step with the
        // button order.
        val languages = regionSettings
            .permittedCountries
            .mapNotNull { country ->
                Language.entries.find { it.name.lowercase() == country.lowercase() }
            }

        dialogManager.show(
            DialogConfig(
                icon = ProtonIcons.WarningCircle,
                dialogMode = DialogMode.Info,
                title = translate(StringLookup.decrypt(6764)),
                content = translate(StringLookup.decrypt(6765)),
                btnList = languages.map {
                    when (it) {
                        Language.EN -> translate(StringLookup.decrypt(6768))
                        Language.ZH_HK -> translate(StringLookup.decrypt(6767))
                        Language.ZH_CN -> translate(StringLookup.decrypt(6766))
                    }
                },
                isCancelable = true
            )
        ) {
            // -1 means the dialog was dismissed without a choice
            if (it != -1) {
                // changeLanguage blocks internally, so it is launched on the IO dispatcher after
                // the dialog returns a choice, and the callback is posted back to the main dispatcher.
                CoroutineScope(Dispatchers.IO).launch {
                    changeLanguage(languages[it], {
                        CoroutineScope(Dispatchers.Main).launch { languageChangedCallback() }
                    })
                }
            }
        }
    }
}
