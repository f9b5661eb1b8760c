/*
 * Customizes the statement history screen by country through hooks its base fragment calls for
 * list rows, the header, the error view, the toolbar and padding. Almost every hook reads
 * LanguageHolder.country and throws IllegalStateException when it is null, so the country must be
 * set before any of them runs. Singapore keeps the built-in header layout, hides PDF buttons and
 * adds top padding. Other countries set up the timeline toolbar and put a settings link into the
 * list instead, and Hong Kong alone adds that link to the error state.
 */
package com.welnozo.estatement.ui.profile.estatement.past.histories

import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.sc.analytics.StandardAnalytics
import com.sc.core_starter.i18n.Country
import com.sc.core_starter.i18n.Language
import com.sc.feature_smartappbar.ui.appbar.TimelineAppBarViewModel
import com.sc.feature_smartappbar.ui.appbar.setupToolbar
import com.sc.ui.proton.link.ProtonLink
import com.sc.ui_components.groupedlist.model.ProtonLinkItem
import com.welnozo.estatement.R
import com.welnozo.estatement.entities.ProfileStatementEntity
import sdk.LanguageHolder
import app.grouplist.DummyHeightItem
import ui.grouped.adapter.SectionGroup
import app.ui.statement.StatementDownloadItem
import app.theme3.Typography.bodyMediumMuted
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields

class StatementHistoriesFragment : BaseStatementHistoriesFragment() {
    /**
     * Records the tapped date before opening the detail screen; the date is always formatted in
     * English so the tracked text does not change with the user's language, and a null date is
     * sent as an empty string.
     */
    override fun share(statement: ProfileStatementEntity) {
        StandardAnalytics.getInstance().sendPageWithData(
            OperationAnalyticsID.DateOfStatementSelectedCTA.value,
            mutableMapOf(
                "customLinkText" to (statement.statementDate?.formatDateBasedOnLocale(Language.EN)
                    ?: "")
            )
        )
        viewModel.innerNavigationActions.navigateToPromotionalOffers(statement, "Historical")
    }

    override fun createStatementItem(profileStatementEntity: ProfileStatementEntity): StatementDownloadItem {
        return StatementDownloadItem(
            statement = profileStatementEntity,
            statementListener = this,
            context = requireContext(),
            translation = localization,
            isDetailsMode = !when (LanguageHolder.country
                ?: throw IllegalStateException("SDK not initialized, Country must be set!")) {
                // Singapore never shows the PDF button; elsewhere it appears only when
                // statementType equals "ESTATEMENT" exactly, a case-sensitive match, so other or
                // differently cased types get none.
                Country.SG -> false
                else -> {
                    profileStatementEntity.statementType == "ESTATEMENT"
                }
            }
        )
    }

    override fun showRetrieveError() {
        // The base error view is set up first; the Hong Kong branch then reaches into that view's
        // ERROR state.
        super.showRetrieveError()
        when (LanguageHolder.country
            ?: throw IllegalStateException("SDK not initialized, Country must be set!")) {

            Country.HK -> {
                // If the ERROR view or the ComposeView is missing, the chain stops and no link is
                // shown.
                binding!!.primaryStateView.getView(com.sc.ui_components.MultiStateView.ViewState.ERROR)
                    ?.findViewById<ComposeView>(R.id.statementAndAdviceSetting)
                    ?.apply {
                        visibility = View.VISIBLE
                        setContent {
                            ProtonLink(
                                {
                                    OperationAnalyticsID.EStatementSettingsCTA.trackOperationFields()
                                    viewModel.profileManager.onHidden()
                                },
                                localization.get("eStatements.eAdvices.label.eStatementSettings"),
                                style = bodyMediumMuted,
                            )
                        }
                    }
            }
            else -> {

            }
        }
    }


    override fun onViewReady() {
        binding!!.titleView.isAllCaps = true
    }

    override fun bindProductHeader() {
        // Outside Singapore a non-empty statementTypeDesc replaces the account line; Singapore, or
        // an empty or null description, falls through to the product-based text.
        if (!statementTypeDesc.isNullOrEmpty() && (LanguageHolder.country
                ?: throw IllegalStateException("SDK not initialized, Country must be set!")) != Country.SG
        ) {
            binding!!.accountNameView.text = statementTypeDesc
            return
        }

        // For CASA and CC the line shows name, masked number and currency; accountId "1234567890"
        // gives "*7890", an id shorter than four characters is kept whole, and a null id gives
        // just "*".
        when (productType) {
            "CASA", "CC" -> binding!!.accountNameView.setValue(
                productName ?: "",
                "*" + (accountId?.takeLast(4) ?: ""),
                currencyCode ?: ""
            )
            else -> {
                binding!!.accountNameView.text = productName
            }
        }
    }

    override fun onInitViews() {
        val country = LanguageHolder.country
            ?: throw IllegalStateException("SDK not initialized, Country must be set!")
        if (country != Country.SG) {
            // The cast assumes appBarViewModel holds a TimelineAppBarViewModel; any other type
            // throws ClassCastException here.
            setupToolbar(binding!!.composeView, appBarViewModel as TimelineAppBarViewModel)
        }
    }

    override fun onInitData() {
        val country = LanguageHolder.country
            ?: throw IllegalStateException("SDK not initialized, Country must be set!")
        if (country == Country.SG) {
            // setPadding takes raw pixels, so this top gap does not scale with screen density.
            binding!!.contentLayout.setPadding(0, 40, 0, 0)
        }
    }

    override fun showFooterButtons() {

        when (LanguageHolder.country
            ?: throw IllegalStateException("SDK not initialized, Country must be set!")) {

            Country.SG -> {
                binding!!.headerLayout.visibility = View.VISIBLE
            }
            else -> {
                binding!!.headerLayout.visibility = View.GONE
                // Outside Singapore the header is hidden and the list carries the settings link
                // followed by a spacer row; if the adapter is null, nothing is set.
                val items = SectionGroup().apply {
                    add(
                        ProtonLinkItem(
                            localization.get("eStatements.eAdvices.label.eStatementSettings"),
                            onClick = { onManageSubscriptionClicked() })
                    )
                    add(DummyHeightItem(30))
                }
                adapter?.add(items)
            }
        }


    }

}
