/*
 * Extension functions on AppConfig2 that build locale-specific URLs from primaryUrl base
 * addresses.
 */
package app.ui

import app.localization.AppConfig2
import com.sc.core_starter.i18n.Language

fun AppConfig2.buildIndexUrl(): String {
    val indexBaseUrl = primaryUrl.indexBaseUrl
    // Uppercasing lets a language such as "en" match the enum name of Language.EN, which is "EN".
    val lang = locale.language.uppercase()

    val indexHtmlPath = indexBaseUrl + "/" + "index.html" + "?"+"language="+
            when (lang) {
                Language.EN.name -> ""
                Language.ZH_HK.name -> ""
                Language.ZH_CN.name -> ""
                else -> ""
            }
    return indexHtmlPath

}

fun AppConfig2.buildQueryUrl(): String {
    // For an "en" locale this yields queryBaseUrl followed by "&lang=en_US".
    val queryPath = primaryUrl.queryBaseUrl + "&"+
            when (locale.language.uppercase()) {
                Language.EN.name -> "lang=en_US"
                Language.ZH_HK.name -> ""
                Language.ZH_CN.name -> ""
                else -> ""
            }
    return queryPath
}
