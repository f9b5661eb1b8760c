/*
 * Renders the latest-statement state as grouped list sections whose content depends on the SDK
 * country. It overrides the base fragment's hooks for sharing, error display, observation and
 * statement rendering. HK users get an eStatement settings link in both the error view and the
 * loaded list, and that link calls profileManager.onHidden. SG users see no eAdvice title, header
 * subtitle or empty eAdvice placeholder. An empty state, or for HK an unloaded language, shows a
 * no-active-subscription item whose action calls profileManager.onShown.
 */
package com.welnozo.estatement.ui.profile.estatement.latest

import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import com.sc.core_starter.i18n.Country
import com.sc.ui.proton.link.ProtonLink
import com.sc.ui_components.MultiStateView
import com.sc.ui_components.groupedlist.model.ProtonLinkItem
import com.welnozo.estatement.R
import com.welnozo.estatement.entities.ProfileStatementEntity
import com.welnozo.estatement.entities.StatementType
import com.welnozo.estatement.ui.profile.estatement.NoActiveSubscriptionItem
import app.grouplist.GroupedListHeaderItem
import app.i18n.translateInScope
import sdk.LanguageHolder
import ui.grouped.adapter.SectionGroup
import app.statement.LatestStatementItem
import statement.StatementItemCallbacks
import estatement.advices.NoAdvicesEmptyView
import estatement.advices.NoStatementsEmptyView
import app.theme3.Typography
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields

class LatestStatementListFragment : BaseLatestStatementListFragment() {

    override fun share(statement: ProfileStatementEntity) {
        super.share(statement)
        // After the base sharing runs, this opens promotional offers for the statement, tagged
        // with the source "Latest".
        viewModel.innerNavigationActions.navigateToPromotionalOffers(statement, "Latest")
    }

    override fun showErrorState() {
        super.showErrorState()
        val country = LanguageHolder.country ?: throw IllegalStateException("SDK not initialized, Country must be set!")
        if (country == Country.HK) {
            // The settings link lives inside the error layout and is made visible only for HK.
            // Other countries keep whatever visibility the layout gives it.
            binding!!.stateView.getView(MultiStateView.ViewState.ERROR)?.findViewById<ComposeView>(R.id.statementAndAdviceSetting)?.let {
                it.isVisible = true
                it.setContent {
                    ProtonLink(
                        onClick = {
                            OperationAnalyticsID.EStatementSettingsCTA.trackOperationFields()
                            viewModel.profileManager.onHidden()
                        },
                        text = translateInScope("eStatements.eAdvices.label.eStatementSettings"),
                        style = Typography.bodyMediumMuted
                    )
                }
            }
        }
    }

    override fun viewModelObserve() {
        if (!LanguageHolder.isLoaded) {
            val country = LanguageHolder.country ?: throw IllegalStateException("SDK not initialized, Country must be set!")
            if (country == Country.HK) {
                // When the language is not loaded and the country is HK, only the no-subscription
                // item is shown and super.observeViewModel is skipped, so the state is not
                // observed. Other countries fall through to normal observation.
                SectionGroup().apply {
                    add(NoActiveSubscriptionItem {
                        viewModel.profileManager.onShown()
                    })
                    adapter?.add(this)
                }
                return
            }
        }
        super.viewModelObserve()
    }


    override fun showStatements(latestStatementState: StatementListState) {
        when (latestStatementState) {
            !is StatementListState.EmptyState -> {
                val country = LanguageHolder.country ?: throw IllegalStateException("SDK not initialized, Country must be set!")
                (latestStatementState as StatementListState.LoadedState).statementsByType.forEach { (type, list) ->
                    SectionGroup().apply {

                        // An eStatement section is always titled, and an eAdvice section is titled
                        // except in SG. Any other type gets an empty title; for example, an SG
                        // eAdvice section has the header "".
                        val titleText = when (type) {
                            StatementType.ESTATEMENT -> translateInScope("eStatements.eAdvices.screen.eStatements.title")
                            StatementType.EADVICE ->
                                if (country != Country.SG)
                                    translateInScope("eStatements.eAdvices.screen.eAdvices.title")
                                else ""

                            else -> ""
                        }

                        // Outside SG, the header carries a subtitle only for eStatements. SG
                        // headers get a title alone.
                        if (country != Country.SG) {
                            val subtitleText = if (type == StatementType.ESTATEMENT)
                                translateInScope("eStatements.additionalInformation.statement.sub.title")
                            else null

                            setHeader(GroupedListHeaderItem(
                                title = titleText,
                                allCaps = true,
                                subtitle = subtitleText
                            ))
                        } else setHeader(GroupedListHeaderItem(title = titleText))

                        if (list.isNotEmpty()) {
                            // One item is added per statement. isEStatement tells the item whether
                            // it sits in the eStatement section.
                            for (statement in list)
                                add(
                                    LatestStatementItem(
                                        context = requireContext(),
                                        entity = statement,
                                        statementListener = this@LatestStatementListFragment,
                                        isEStatement = type == StatementType.ESTATEMENT
                                    )
                                )
                            adapter?.add(this)
                            // Item clicks are routed through StatementItemCallbacks wrapping this
                            // fragment.
                            adapter?.listener = StatementItemCallbacks(this@LatestStatementListFragment)
                        } else {
                            val currentCountry = LanguageHolder.country
                                ?: throw IllegalStateException("SDK not initialized, Country must be set!")
                            // An empty SG eAdvice list adds no placeholder and calls no setItems,
                            // so that section is never passed to the adapter. Every other empty
                            // list gets the no-advices view for eAdvices, or otherwise the
                            // no-statements view.
                            if (!(currentCountry == Country.SG && type == StatementType.EADVICE)) {
                                when (type) {
                                    StatementType.ESTATEMENT -> add(NoStatementsEmptyView())
                                    StatementType.EADVICE -> add(NoAdvicesEmptyView())
                                    else -> add(NoStatementsEmptyView())
                                }
                                adapter?.add(this)
                            }
                        }
                    }
                }
                val currentCountry = LanguageHolder.country
                    ?: throw IllegalStateException("SDK not initialized, Country must be set!")
                // For HK, a separate section with the settings link is passed to the adapter after
                // all the type sections, tracking the settings analytics event on click.
                if (currentCountry == Country.HK) {
                    SectionGroup().apply {
                        add(ProtonLinkItem(
                            label = translateInScope("eStatements.eAdvices.label.eStatementSettings"),
                            onClick = {
                                OperationAnalyticsID.EStatementSettingsCTA.trackOperationFields()
                                viewModel.profileManager.onHidden()
                            }
                        ))
                        adapter?.add(this)
                    }
                }
            }

            else -> {
                SectionGroup().apply {
                    add(
                        NoActiveSubscriptionItem(
                            onAction = { viewModel.profileManager.onShown() }
                        )
                    )
                    adapter?.add(this)
                }
            }
        }
        // Runs after either branch, so the state view shows content whether or not statements were
        // found.
        binding!!.stateView.viewState = MultiStateView.ViewState.CONTENT
    }
}
