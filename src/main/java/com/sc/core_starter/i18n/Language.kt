/*
 * The languages the app is shown in.
 */
package com.sc.core_starter.i18n

enum class Language {
    EN,
    ZH_HK,
    ZH_CN,
}
