/*
 * What the e-statement component is handed when its host opens the statements
 * (StatementNavigator: the context, the country, the CSE pilot flag) and the language its
 * translations were loaded in (TranslationsLoader); its screens read them.
 */
package sdk

import android.annotation.SuppressLint
import android.content.Context
import com.sc.core_starter.i18n.Country
import com.sc.core_starter.i18n.Language

@SuppressLint("StaticFieldLeak")
object LanguageHolder {
    var context: Context? = null
    var country: Country? = null
    var csePilot: Boolean = false
    var currentLanguage: Language? = null

    /** True once the translations have set the language. */
    val isLoaded: Boolean
        get() = currentLanguage != null
}
