/*
 * Opens the one destination outside the product pages that the product details page sends apply
 * links with the external prefix to. Resolved lazily through Koin by ProductDetailViewModel.
 */
package com.sc.feature_cyroria.navigation

interface ExternalNavigator {
    fun navigate()
}
