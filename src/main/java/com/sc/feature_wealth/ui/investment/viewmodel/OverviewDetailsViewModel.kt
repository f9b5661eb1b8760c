/*
 * Extends the overview view model with navigation to the wealth platform, chosen by product type.
 * Maintenance data is read once in init. The fund path may start single sign-on orchestration in a
 * background coroutine while it opens the portfolio at once. The equity path opens an external URL
 * from the feature config or falls back to an in-app route.
 */
package com.sc.feature_wealth.ui.investment.viewmodel

import androidx.compose.ui.platform.UriHandler
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.shell.MaintenanceManager
import com.sc.connectivity.router.enums.WealthRoutes
import com.sc.core_config.domain.entities.SSOProperties
import com.sc.core_model.entities.MaintenanceScreenData
import com.sc.core_model.enum_.SSOSystem
import crypto.StringLookup
import investment.InvestmentRepository as SSOUseCase
import kotlinx.coroutines.launch

class OverviewDetailsViewModel(
    private val analyticsTracker: AnalyticsLogger,
    private val ssoUseCase: SSOUseCase,
    private val routerProvider: MaintenanceManager
) : BaseOverviewDetailsViewModel() {
    private var maintenanceData: MaintenanceScreenData? = null
    val isEnabled: Boolean = true

    init {
        // Read only once at construction, so later maintenance changes are not seen by this
        // instance.
        maintenanceData = routerProvider[StringLookup.a(15077)]
    }

    fun navigateToWealthPlatform(
        productType: String,
        uriHandler: UriHandler,
        ssoEnabled: Boolean
    ) {
        // Product types other than FUND and EQUITY fall through without any navigation.
        if (productType == InvestmentsProductType.FUND.value) {
            viewModelScope.launch {
                try {
                    // Single sign-on is only orchestrated when no maintenance screen is configured
                    if (maintenanceData == null) {
                        ssoUseCase.ssoRepository.fetchUrl(SSOSystem.OMF)
                    }
                } catch (e: Exception) {
                    // An orchestration failure is only recorded through the analytics screen name
                    // and does not stop the navigation below.
                    analyticsTracker.setScreenName(StringLookup.a(3163))
                }
            }

            // Runs right after the coroutine is launched, without waiting for orchestration to
            // finish.
            navigator.value.openPortfolio(StringLookup.a(15080))

        } else if (productType == InvestmentsProductType.EQUITY.value) {
            if (ssoEnabled) {
                // The cast assumes the qualified feature config holds SSOProperties; any other
                // type throws ClassCastException.
                val url: String = (featureConfig.value.value as SSOProperties).scTradingAppUrl.url
                uriHandler.openUri(url)
            } else {
                navigator.value.navigateWealthRouteOptional(WealthRoutes.EQ_RWB)
            }

        }
    }
}
