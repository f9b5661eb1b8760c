/*
 * The order in which translation loaders are applied: TranslationManager loads them by ascending
 * index, so on a duplicate key the app's strings win over the core's, and the core's over an SDK's.
 */
package com.sc.core_starter.i18n

enum class TranslationLoadPriority(val index: Int) {
    SDK(0),
    CORE(1),
    APP(2),
}
