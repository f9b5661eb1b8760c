/*
 * The markets the app serves.
 */
package com.sc.core_starter.i18n

enum class Country {
    HK,
    SG,
}
