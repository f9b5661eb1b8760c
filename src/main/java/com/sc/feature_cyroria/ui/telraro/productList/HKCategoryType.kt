/*
 * The product categories of the Hong Kong catalogue; value is the category code a catalogue entry
 * carries (taken to be the entry's name).
 */
package com.sc.feature_cyroria.ui.telraro.productList

enum class HKCategoryType {
    All,
    DEPOSITS,
    CARDS,
    LOAN,
    MTGE,
    INSURE,
    INVEST;

    val value: String get() = name
}
