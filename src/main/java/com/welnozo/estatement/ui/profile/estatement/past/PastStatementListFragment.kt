/*
 * Fills a past-statements screen by handing the inherited adapter one grouped list per statement
 * type, and the country read from LanguageHolder decides each list's header, rows and empty view.
 * observeViewModel can stop before the base class observes, renderState turns a StatementListState
 * into list submissions and then shows content, and showErrorState adds a settings link to the
 * error view. Hong Kong adds a no-subscription item when the holder is not ready, a trailing
 * settings link and an error-screen link. Singapore gets bare headers and drops an empty eAdvice
 * group.
 */
package com.welnozo.estatement.ui.profile.estatement.past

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
import com.welnozo.estatement.ui.profile.estatement.latest.StatementListState
import estatement.advices.NoAdvicesEmptyView
import estatement.advices.NoStatementsEmptyView
import app.i18n.Translations
import ui.grouped.adapter.SectionGroup
import app.grouplist.GroupedListHeaderItem
import sdk.LanguageHolder
import app.ui3.ActionHost
import app.theme3.Typography
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields

class PastStatementListFragment : BasePastStatementListFragment() {
    override fun observeViewModel() {
        // When the holder is not ready and the country is HK, only the no-subscription item is
        // submitted and super.observeViewModel is skipped.
        if (!LanguageHolder.isLoaded) {
            // checkNotNull throws IllegalStateException if no country is set, so a country is
            // required even before the holder is ready.
            val country =
                kotlin.checkNotNull(LanguageHolder.country) { "SDK not initialized, Country must be set!" }
            if (country == Country.HK) {
                adapter?.add(SectionGroup().apply {
                    add(NoActiveSubscriptionItem(onAction = viewModel.profileManager::onShown))
                })
                return
            }
        }
        super.observeViewModel()
    }

    override fun renderState(latestStatementState: StatementListState) {
        when (latestStatementState) {
            is StatementListState.EmptyState -> {
                // EmptyState shows the same no-subscription item as the not-ready HK path.
                adapter?.add(SectionGroup().apply {
                    add(NoActiveSubscriptionItem(onAction = viewModel.profileManager::onShown))
                })
            }

            else -> {
                val country =
                    kotlin.checkNotNull(LanguageHolder.country) { "SDK not initialized, Country must be set!" }
                // Any state other than EmptyState is cast to LoadedState, so a different subtype
                // would throw ClassCastException here.
                for ((type: StatementType, items: List<ProfileStatementEntity>) in (latestStatementState as StatementListState.LoadedState).statementsByType) {
                    val itemList = SectionGroup()

                    // ESTATEMENT always gets the eStatements title. EADVICE gets the eAdvices
                    // title only outside SG, and every other case gets an empty title.
                    val title =
                        when {
                            type == StatementType.ESTATEMENT -> {
                                Translations.translate("eStatements.eAdvices.screen.eStatements.title")
                            }

                            type == StatementType.EADVICE && country != Country.SG -> {
                                Translations.translate("eStatements.eAdvices.screen.eAdvices.title")
                            }

                            else -> ""
                        }
                    // Outside SG the header takes false and a subtitle that only ESTATEMENT gets.
                    // In SG the header is built from the title alone.
                    if (country != Country.SG) {
                        val subTitle =
                            if (type == StatementType.ESTATEMENT) Translations.translate("eStatements.additionalInformation.statement.sub.title") else null
                        itemList.setHeader(GroupedListHeaderItem(title, false, subtitle = subTitle))
                    } else {
                        itemList.setHeader(GroupedListHeaderItem(title))
                    }

                    // Each non-empty group gets one ActionHost row per entity, and this fragment
                    // is passed as its third argument. Each group is submitted on its own, so the
                    // adapter gets one submit call per type.
                    if (items.isNotEmpty()) {
                        for (item: ProfileStatementEntity in items) {
                            itemList.add(ActionHost(type, item, this))
                        }
                        adapter?.add(itemList)
                    } else {
                        val currentCountry =
                            kotlin.checkNotNull(LanguageHolder.country) { "SDK not initialized, Country must be set!" }
                        // In SG with no eAdvices, that itemList already has its header but is
                        // never submitted, so the group does not appear. Types other than
                        // ESTATEMENT and EADVICE fall back to the statements empty view.
                        if (currentCountry == Country.SG && type == StatementType.EADVICE) {
                            // the eAdvice group is not shown at all
                        } else {
                            when (type) {
                                StatementType.ESTATEMENT -> {
                                    itemList.add(NoStatementsEmptyView())
                                }

                                StatementType.EADVICE -> {
                                    itemList.add(NoAdvicesEmptyView())
                                }

                                else -> {
                                    itemList.add(NoStatementsEmptyView())
                                }
                            }
                            adapter?.add(itemList)
                        }
                    }
                }
                val country2 =
                    kotlin.checkNotNull(LanguageHolder.country) { "SDK not initialized, Country must be set!" }
                // For HK one more list follows all groups, with a settings link as its header. A
                // tap records EStatementSettingsCTA and then navigates.
                if (country2 == Country.HK) {
                    adapter?.add(SectionGroup().apply {
                        setHeader(
                            ProtonLinkItem(
                                label = Translations.translate("eStatements.eAdvices.label.eStatementSettings"),
                                onClick = {
                                    OperationAnalyticsID.EStatementSettingsCTA.trackOperationFields()
                                    viewModel.profileManager.onHidden()
                                },
                            )
                        )
                    })
                }
            }
        }
        // This runs after both branches and switches stateView to content once the lists are
        // submitted.
        binding!!.stateView.viewState = MultiStateView.ViewState.CONTENT
    }

    override fun showErrorState() {
        // The base error handling runs first. For HK, the error view's statementAndAdviceSetting
        // ComposeView is then shown, if present, and gets a ProtonLink that tracks and navigates
        // like the list link.
        super.showErrorState()
        val country: Country = checkNotNull(LanguageHolder.country) {
            "SDK not initialized, Country must be set!"
        }
        if (country == Country.HK) {
            binding!!.stateView.getView(MultiStateView.ViewState.ERROR)
                ?.findViewById<ComposeView>(R.id.statementAndAdviceSetting)?.apply {
                    isVisible = true
                    setContent {
                        ProtonLink(
                            onClick = {
                                OperationAnalyticsID.EStatementSettingsCTA.trackOperationFields()
                                viewModel.profileManager.onHidden()
                            },
                            text = Translations.translate("eStatements.eAdvices.label.eStatementSettings"),
                            style = Typography.bodyMediumMuted
                        )
                    }
                }
        }
    }
}
