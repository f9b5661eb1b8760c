/*
 * The languages the app is shown in, each with the language code sent to the server.
 */
package com.sc.core_starter.i18n

enum class Language(val serverLanguage: String) {
    EN("en"),
    ZH_HK("zh-HK"),
    ZH_CN("zh-CN"),
}
