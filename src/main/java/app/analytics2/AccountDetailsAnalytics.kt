/*
 * Sends an analytics page event when an account-details tab is clicked, tagged with the tab name
 * and the product type.
 */
package app.analytics2

import app.i18n.Translations
import com.sc.feature_portfolio.product_details.ui.BaseAccountDetailsViewModel
import unnamed.OperationAnalyticsID

fun trackTabClick(viewModel: BaseAccountDetailsViewModel, tabName: String, productType: String) {
    viewModel.analytics.value.sendPageWithData(
        operation = OperationAnalyticsID.AccountDetailsTabCTA.value,
        customParams = mutableMapOf(
            "customLinkText" to tabName,
            "productCategory" to Translations.translate(productType),
        ),
    )
}
