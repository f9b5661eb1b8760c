/*
 * Answers account-screen actions by routing through the navigation dispatcher. Transfer-limit and
 * SC Pay settings requests build a deep link from the stored context. That link goes to the
 * receiver passed to the navigate lambda. Account open and close events are accepted and ignored.
 */
package com.sc.feature_payments.navigation

import android.content.Context
import com.sc.core_model.entities.CasaAccountEntity
import app.ui.callbacks.AccountActionListener
import app.navigation.NavigationDispatcher
import eqwhbtf.an_2
import payments.navigation.DailyLimitMaintenanceDeepLink
import payments.navigation.ScPaySettingDeepLink

class PaymentRouterImpl(
    private val context: Context,
    private val navHost: NavigationDispatcher
) : AccountActionListener {
    override fun goToPayNowRegistration() = navHost.navigate {
        throw UnsupportedOperationException(an_2.a(2622))
    }

    override fun goToLimitManagement() = navHost.navigate {
        throw NullPointerException()
    }

    /**
     * The deep link is built inside the lambda, so it uses the context when navigation actually
     * runs.
     */
    override fun goToTransferLimit() = navHost.navigate {
        it.navigate(DailyLimitMaintenanceDeepLink.toRequest(context))
    }

    override fun goToSCPaySetting() = navHost.navigate {
        it.navigate(ScPaySettingDeepLink.toRequest(context))
    }

    /**
     * Intentionally empty; opening or closing an account triggers no navigation here.
     */
    override fun onAccountOpened(account: CasaAccountEntity) {

    }

    override fun onAccountClosed(account: CasaAccountEntity) {

    }
}
