/*
 * Order in which translation loaders are applied: lower index loads first, so a later loader's
 * keys replace an earlier one's (app texts over core texts over SDK texts).
 */
package com.sc.core_starter.i18n

enum class TranslationLoadPriority(val index: Int) {
    SDK(0),
    CORE(1),
    APP(2)
}
