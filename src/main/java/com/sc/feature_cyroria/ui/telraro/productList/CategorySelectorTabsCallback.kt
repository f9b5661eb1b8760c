/*
 * Provides a string-taking callback object that ignores its argument entirely.
 */
package com.sc.feature_cyroria.ui.telraro.productList

internal object CategorySelectorTabsCallback : (String) -> Unit {
    // Selecting a category tab triggers no action here.
    override fun invoke(selected: String) {

    }
}
