/*
 * The SC Pay settings journey opened from an account's settings as the app joins it: the
 * AccountActionListener that paymentsModule gives Koin (PaymentRouterImpl) hands a navigate
 * command to the NavigationDispatcher, and the command opens the Ember SC Pay setting page of
 * nav_ember_webview through its deep link.
 */
package com.sc.feature_payments.navigation

import android.app.Application
import androidx.navigation.NavHostController
import app.navigation.NavigationDispatcher
import app.ui.callbacks.AccountActionListener
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.manifestKoin
import com.sc.feature_ember.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentRouterImplTest {

    private val app = RuntimeEnvironment.getApplication()

    private val koinLazy = lazy { manifestKoin(app) }
    private val koin by koinLazy

    @After
    fun closeKoin() {
        if (koinLazy.isInitialized()) koin.close()
    }

    @Test
    fun scPaySettingOpensTheEmberSettingPage() {
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(R.navigation.nav_ember_webview)
        }

        koin.get<AccountActionListener>().goToSCPaySetting()
        koin.get<NavigationDispatcher>().commands.value!!.invoke(host)

        assertEquals(R.id.emberSCPaySettingFragment, host.currentDestination?.id)
    }
}
