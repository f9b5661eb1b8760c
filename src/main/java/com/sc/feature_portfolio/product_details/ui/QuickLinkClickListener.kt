/*
 * Handles a tap on a quick link on the account details screen. It may lengthen the link and
 * collect extra analytics metadata, records a quick-action analytics event, and then routes the
 * tap. State holders supply the loaded account details, the section title and the selected
 * account. A pay-and-transfer deeplink first fires the holdings-refresh and back callbacks. One
 * fixed label starts the money-lock flow, whose result goes into infoDialogConfig, instead of
 * opening the link.
 */
package com.sc.feature_portfolio.product_details.ui

import app.i18n.Translations
import app.network.response.ApiResult
import app.network.response.dataOrNull
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.sc.analytics.StandardAnalytics
import com.sc.core_model.entities.AccountEntity
import com.sc.core_model.entities.Product
import com.sc.core_model.entities.QuickLinkEntity
import com.sc.ui_components.dialog.ProtonBottomSheetDialogConfig
import crypto.StringLookup
import unnamed.OperationAnalyticsID
import webview.deeplink.DeeplinkWhitelist

class QuickLinkClickListener(
    private val viewModel: BaseAccountDetailsViewModel,
    private val onNeedRefreshHoldingsPage: () -> Unit,
    private val onBackButtonClick: () -> Unit,
    private val productDetails: State<ApiResult<AccountEntity>?>,
    private val sectionDisplayTitle: State<String>,
    private val selectedAccount: State<Product?>,
    private val infoDialogConfig: MutableState<ProtonBottomSheetDialogConfig?>,
) : (QuickLinkEntity) -> Unit {
    override operator fun invoke(quickLinkEntity: QuickLinkEntity) {
        var lnk: String = quickLinkEntity.link
        val metadata = mutableMapOf<String, String>()
        // When the original link starts with a looked-up prefix, a fixed suffix is added to lnk and two
        // metadata entries are recorded. Otherwise lnk stays equal to the link and metadata stays
        // empty.
        if (quickLinkEntity.link.startsWith(StringLookup.lookup(42994), false)) {
            lnk += StringLookup.lookup(42995)
            metadata[StringLookup.lookup(42996)] =
                StringLookup.lookup(42997)
            metadata[StringLookup.lookup(42998)] =
                StringLookup.lookup(42999)
        }

        // The default label is replaced by the label of the first loaded quick link whose link
        // equals the tapped one. A missing or failed details result keeps the default.
        var label: String = StringLookup.lookup(43000)
        productDetails.value?.dataOrNull()?.quickLinksSection?.let { links ->
            val matchingLink = links.firstOrNull { it.link == quickLinkEntity.link }
            label = matchingLink?.label ?: label
        }
        val sectionTitle = getSectionDisplayTitle(sectionDisplayTitle)
        val analytics: StandardAnalytics = viewModel.analytics.value
        // Metadata is added after the two base entries, so a metadata key equal to a base key
        // would override that base value.
        analytics.sendPageWithData(
            OperationAnalyticsID.AccountDetailsQuickActionCTA.value,
            mapOf(
                StringLookup.lookup(43002) to Translations.translate(label),
                StringLookup.lookup(43001) to Translations.translate(sectionTitle)
            ) + metadata
        )
        val debitCardTitle = DeeplinkWhitelist.debitCardTitleIds
        // This check runs before the money-lock check, so a pay-and-transfer link carrying the
        // money-lock label gets both the callbacks and the money-lock flow.
        if (DeeplinkWhitelist.isPayAndTransferDeeplink(quickLinkEntity.link)) {
            onNeedRefreshHoldingsPage()
            onBackButtonClick()
        }
        if (quickLinkEntity.label == StringLookup.lookup(43003)) {
            onMoneyLockClick(
                false,
                viewModel,
                getSelectedAccount(selectedAccount),
                null,
                false
            ) { lockData ->
                infoDialogConfig.value = lockData
            }
        } else {
            // Only this branch uses the possibly lengthened lnk. copy leaves the caller's entity
            // unchanged.
            val modifiedLinkEntity = quickLinkEntity.copy(link = lnk)
            getSelectedAccount(selectedAccount)
            viewModel.onQuickLinkClicked(modifiedLinkEntity)
        }
    }
}

private fun getSectionDisplayTitle(sectionDisplayTitle: State<String>): String = sectionDisplayTitle.value
