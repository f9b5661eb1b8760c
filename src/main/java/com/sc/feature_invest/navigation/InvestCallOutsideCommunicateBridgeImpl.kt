/*
 * Turns an incoming search query, treated as a URI, into invest navigation. One query parameter
 * selects a native deeplink target, and that target is dispatched to the invest view model, a page
 * navigation listener or invest home. The three collaborators are resolved lazily from Koin on
 * first use. Any exception during dispatch is logged rather than passed to the caller. The bridge
 * also supplies the Invest chat actions for the navigation bar.
 */
@file:OptIn(KoinInternalApi::class)

package com.sc.feature_invest.navigation

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.UriHandler
import app.analytics.AnalyticsLogger
import app.di4.KoinAware
import app.di4.ScopeAware
import app.ui.callbacks.PageNavigationListener
import com.sc.connectivity.router.enums.WealthRoutes
import com.sc.core_model.enum_.ModuleName
import ui.invest.InvestCategoryTile
import com.sc.feature_invest.ui.invest.InvestViewModel
import com.sc.feature_invest.ui.invest.BaseInvestViewModel.Companion.navigateToRoute
import com.sc.feature_smartappbar.ui.AppBarChatActionGroup
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.sso_card_view.InvestCategories
import crypto.StringLookup
import invest.ui.SearchCallbacks
import kotlin.LazyThreadSafetyMode
import org.koin.core.annotation.KoinInternalApi

class InvestCallOutsideCommunicateBridgeImpl : SearchCallbacks, KoinAware {
    // Each dependency is resolved from the component's own scope when it has one, else from the root scope.
    private val viewModel: Lazy<InvestViewModel> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Inside the lazy block, this is the bridge instance itself, so the ScopeAware check
            // applies to the bridge. SYNCHRONIZED makes concurrent first reads share a single
            // resolution.
            val component: KoinAware = this
            (if (component is ScopeAware) component.scope else component.koin.scopeRegistry.rootScope)
                .get(InvestViewModel::class, null, null)
        }
    private val contactUsHandler: Lazy<PageNavigationListener> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val component: KoinAware = this
            (if (component is ScopeAware) component.scope else component.koin.scopeRegistry.rootScope)
                .get(PageNavigationListener::class, null, null)
        }
    private val errorReporter: Lazy<AnalyticsLogger> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val component: KoinAware = this
            (if (component is ScopeAware) component.scope else component.koin.scopeRegistry.rootScope)
                .get(AnalyticsLogger::class, null, null)
        }

    override fun onSearch(
        query: String,
        focusController: UriHandler?,
    ) {
        // Parsing, dependency resolution on the first .value and every branch sit inside this try,
        // so a failure anywhere is logged by the catch and does not reach the caller.
        try {
            val uri = Uri.parse(query)
            // getQueryParameter returns the decoded value of the first parameter with this name.
            // That value is compared with each target's pid below, and any value matching none of
            // them falls to the else branch.
            val deepLink = uri.getQueryParameter(StringLookup.get(17012))
            when (deepLink) {
                // Insure is the only tile that carries an icon and forwards the focus controller.
                // Its icon name is read from the current feature config value at the time of the
                // call.
                NativeDeeplinkTarget.INSURE.pid -> {
                    viewModel.value.handleInvestNavigation(
                        InvestCategoryTile(
                            InvestCategories.INSURE,
                            viewModel.value.featureConfig.value.iconsName.cart,
                            ProtonIcons.HeroInsurance,
                            null,
                        ),
                        focusController,
                    )
                }

                // The OMF target maps to the unit trusts category, with no icon and no focus
                // controller.
                NativeDeeplinkTarget.OMF.pid -> {
                    viewModel.value.handleInvestNavigation(
                        InvestCategoryTile(
                            InvestCategories.UNIT_TRUSTS,
                            viewModel.value.featureConfig.value.iconsName.search,
                            null,
                            null,
                        ),
                        null,
                    )
                }

                NativeDeeplinkTarget.LIVE_FX.pid -> {
                    viewModel.value.handleInvestNavigation(
                        InvestCategoryTile(
                            InvestCategories.LIVE_FX,
                            viewModel.value.featureConfig.value.iconsName.profile,
                            null,
                            null,
                        ),
                        null,
                    )
                }

                NativeDeeplinkTarget.CIP.pid -> {
                    viewModel.value.navigateToRoute(WealthRoutes.CIP)
                }

                // The portfolio to open comes from a fixed looked-up string, not from the query.
                NativeDeeplinkTarget.SIMPLE_PORTFOLIO.pid -> {
                    viewModel.value.wealthNavigator.openPortfolio(StringLookup.get(17013))
                }

                // Equities use a product list fetch instead of handleCategoryClick, and this path
                // still keeps the focus controller.
                NativeDeeplinkTarget.EQUITY.pid -> {
                    viewModel.value.fetchProductList(InvestCategories.EQUITIES, focusController)
                }

                NativeDeeplinkTarget.CONTACT_US.pid -> {
                    // The same looked-up string is passed as both arguments to onNavigate.
                    val pageId = StringLookup.get(17014)
                    contactUsHandler.value.openContactUsView(pageId, pageId)
                }

                else -> {
                    // Targets that are unknown or absent fall back to the invest home screen.
                    viewModel.value.navigationActions.goToInvestHome()
                }
            }
        } catch (e: Exception) {
            // The logged message is this prefix joined with e.message, and a null message is
            // appended as the text null. The new Exception is built from a string only, so the
            // original stack trace is not attached.
            val errorMessage = StringLookup.get(17015)
            errorReporter.value.logException(Exception(errorMessage + e.message))
        }
    }

    override fun onDismiss() {
        throw NotImplementedError(StringLookup.get(17018))
    }

    override fun onCancel() {
        throw NotImplementedError(StringLookup.get(17016))
    }

    @Composable
    override fun RenderButton(onClick: () -> Unit) {
        AppBarChatActionGroup(ModuleName.Invest)
    }
}
