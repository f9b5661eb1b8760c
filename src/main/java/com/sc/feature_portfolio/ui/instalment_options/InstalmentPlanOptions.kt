/*
 * Written from its one caller, InstalmentTabScreen: the plan-options block under the instalment
 * tab's heading. No file names the plans one may take, so the block is one row (InstalmentPlanOption,
 * the caller file's option row) whose tap hands onInstalmentOptionClicked the instalment-options
 * deep link (R names deeplink_instalment_options) filled with the card's fields the tab passes.
 */
package com.sc.feature_portfolio.ui.instalment_options

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.deeplink.Deeplink
import com.sc.feature_portfolio.R
import com.sc.feature_portfolio.instalments.ui.InstalmentPlanOption

/** The instalment-options link of one card; each field fills the template's placeholder of its name. */
class InstalmentOptionsDeepLink(
    productMaskNumber: String,
    accountNumber: String,
    productCategory: String,
    currencyCode: String,
    productCode: String,
    subProductCode: String,
    productIndex: String,
) : Deeplink(R.string.deeplink_instalment_options) {
    override val params: Map<String, String?> = mapOf(
        "productMaskNumber" to productMaskNumber,
        "accountNumber" to accountNumber,
        "productCategory" to productCategory,
        "currencyCode" to currencyCode,
        "productCode" to productCode,
        "subProductCode" to subProductCode,
        "productIndex" to productIndex,
    )
}

@Composable
fun InstalmentPlanOptions(
    productMaskNumber: String,
    accountNumber: String,
    productCategory: String,
    currencyCode: String,
    productCode: String,
    subProductCode: String,
    productIndex: String,
    onInstalmentOptionClicked: (String) -> Unit,
) {
    val context = LocalContext.current
    InstalmentPlanOption(
        title = stringResource(R.string.instalment_plan_options_title),
        text = productMaskNumber,
    ) {
        onInstalmentOptionClicked(
            InstalmentOptionsDeepLink(
                productMaskNumber, accountNumber, productCategory, currencyCode, productCode, subProductCode, productIndex,
            ).build(context),
        )
    }
}
