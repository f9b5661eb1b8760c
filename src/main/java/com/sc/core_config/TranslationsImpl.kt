/*
 * Serves translated strings and keeps them current. The loaded translations are rebuilt on
 * construction and whenever the secondary or primary config flow emits. The remote config flow
 * supplies a separate map that takes precedence. Lookup order is remote map, then loaded
 * translations, then the key itself. Arguments are applied with ICU MessageFormat.
 */
package com.sc.core_config

import android.icu.text.MessageFormat
import app.config5.CommonConfigProvider
import app.i18n.TranslationLoader
import app.i18n.TranslationManager
import com.sc.core_logger.Logger
import com.sc.core_starter.i18n.Country
import com.sc.core_utils.LocaleConfig
import crypto.StringLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class TranslationsImpl(
    loaders: ArrayList<TranslationLoader>,
    val configProvider2: CommonConfigProvider,
) : TranslationManager(loaders, configProvider2) {
    /**
     * Enum valueOf throws if appName is not exactly a Country constant name, so construction fails
     * then.
     */
    var country = Country.valueOf(configProvider2.appName)
    var remoteTranslations = mapOf<String,String>()

    init {
        Logger.debug(StringLookup.get(14102), null)
        // The first reload runs synchronously, so translations exist before any flow emits.
        reload()
        // Each flow is collected in its own child coroutine so one collector never blocks another.
        CoroutineScope(Dispatchers.IO).launch {

            configProvider2.secondaryFlow.onEach {
                reload()
            }.launchIn(this)
            configProvider2.primaryFlow.onEach {
                reload()
            }.launchIn(this)
            configProvider2.remoteConfigFlow.onEach {
                // Each emission replaces the whole remote map rather than merging into it.
                remoteTranslations = it
            }.launchIn(this)
        }

        Logger.debug(StringLookup.get(14103), null)
    }

    override fun translate(key: String, args: Map<String, Any>): String {
        val remote = remoteTranslations[key]
        // For a key absent from both maps, such as "x", the result is "x" itself.
        var raw: String = remote ?: translations.getOrDefault(key, key)
        if(remote == null) {
            // Formatting happens only when args is non-empty, so strings looked up without args
            // keep any braces literally.
            if (args.isNotEmpty()) {
                // Format the translation using MessageFormat for advanced formatting
                raw = MessageFormat(raw, configProvider.locale).format(args)
            }
        } else {
            if (args.isNotEmpty()) {
                // Format the translation using MessageFormat for advanced formatting
                raw = MessageFormat(raw, configProvider2.locale).format(args)
            }
        }
        return raw
    }
    override fun get(key: String): String = translate(key, mapOf<String, Any>())

    override fun reload() {
        // The locale is applied before the base reload runs.
        LocaleConfig.applyLocale(configProvider2.environment, country.name, configProvider2.countryCode)
        super.reload()
        Logger.debug(StringLookup.get(14108) + configProvider2.environment + StringLookup.get(14109) + country, null)
    }
}
