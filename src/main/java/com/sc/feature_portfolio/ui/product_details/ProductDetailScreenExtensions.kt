/*
 * Declares an extra-tab composable whose body draws nothing for any tab or account.
 */
package com.sc.feature_portfolio.ui.product_details

import androidx.compose.runtime.Composable
import com.sc.core_model.entities.Product

@Composable
fun HandleExtraTabUI(
    tab: String,
    selectedAccount: Product?
    ) {
}
