/*
 * One alert changed as the app joins it: the manage-alerts screen's switch opens
 * nav_notification's change-alert screen through its deep link with the alert and its new state,
 * and the view model the manifest's modules build for it, asked to turn the banking alert off,
 * shows that alert's prompt; once confirmed it sends the change to the device-registration API and,
 * as that answers, stores it in the NotificationInboxManager and shows the success screen.
 * Standing apart: the device-registration API, the inbox manager, the configuration and the
 * translations (the country they need comes from it), the device's title (its device id is read
 * through the global Koin) and the soft-token registration (its secure storage and CSL client stop
 * on hidden strings and certificate pins). In Hong Kong (the country module's view model) turning
 * push notifications on registers the device and then syncs its registration.
 */
package com.sc.feature_notifications.ui.notification

import android.app.Application
import android.os.Looper.getMainLooper
import androidx.navigation.NavHostController
import androidx.navigation.fragment.FragmentNavigator
import app.common.TitleProvider
import app.i18n.Translator
import app.investment2.DataRepository
import app.localization.AppConfig2
import app.navigation.NavigationDispatcher
import app.network.response.ApiResult
import app.shell.NotificationInboxManager
import app.storage.AutoStepUpPolicy
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.InboxProperties
import com.sc.core_config.domain.entities.TNCUrl
import com.sc.core_model.manager.ChangeAlertSettingType
import com.sc.core_model.manager.PushNotificationType
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.manifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_notifications.R
import crypto.StringLookup
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangeAlertSettingTest {

    private val app = RuntimeEnvironment.getApplication()

    private lateinit var koin: Koin

    @After
    fun closeKoin() {
        if (::koin.isInitialized) koin.close()
    }

    @Test
    fun turningTheBankingAlertOffSendsItAndStoresIt() {
        val stored = mutableListOf<Any?>()
        val sent = mutableListOf<String>()
        koin = manifestKoin(app, module {
            single<NotificationInboxManager> {
                stub { name, args ->
                    when (name) {
                        "setBankingAlertEnabled" -> stored.add(args[0]).let { Unit }
                        "hasUnreadNotifications" -> true // the topics are left alone
                        else -> null
                    }
                }
            }
            single<AppConfig2> { stub() }
            single<TitleProvider> { stub() }
            single<AutoStepUpPolicy> { stub() }
            single<Translator> { stub() }
            single<DataRepository> {
                stub { name, args ->
                    if (name == "queryDeviceRecords") {
                        sent.add(args[1] as String)
                        ApiResult.SuccessResult(emptyList<Map<String, Any?>>())
                    } else null
                }
            }
            factory(named(StringLookup.a(14970))) { FeatureConfig(InboxProperties(TNCUrl("", ""), TNCUrl("", ""))) }
        })
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(R.navigation.nav_notification)
        }

        koin.get<ManageAlertsViewModel>()
            .togglePushNotification(PushNotificationType.PUSH_NOTIFICATION_BANKING_ALERT.key, false)
        koin.get<NavigationDispatcher>().commands.value!!.invoke(host)

        assertEquals(R.id.changeAlerts, host.currentDestination?.id)
        assertEquals(
            ChangeAlertSettingFragment::class.java.name,
            (host.currentDestination as FragmentNavigator.Destination).className
        )
        val arguments = host.currentBackStackEntry!!.arguments!!
        val viewModel = koin.get<ChangeAlertSettingViewModel>().apply {
            settingType = arguments.getString("changeAlertsType")!!
            pushNotificationType = arguments.getString("togglePushType")!!
            isAlertEnabled = arguments.getString("isPushTurnOn").toBoolean()
        }
        assertEquals(ChangeAlertSettingType.TOGGLE_PUSH_NOTIFICATION.key, viewModel.settingType)

        viewModel.showToggleDialog()
        assertEquals(
            ModalsBannerState.ShowTurnOffPushNotificationForBankingAlertDialogState,
            viewModel.dialogState.value.content
        )
        runBlocking { viewModel.logEvent(null) } // the prompt's confirmation, as HandleInbox hands it on

        assertEquals(listOf(PushNotificationType.PUSH_NOTIFICATION_BANKING_ALERT.key), sent)
        assertEquals(listOf<Any?>(false), stored)
        assertEquals(ModalsBannerState.ShowSuccessDialog, viewModel.dialogState.value.content)
    }

    @Test
    fun turningPushOnInHongKongRegistersTheDeviceThenSyncsIt() {
        val called = mutableListOf<String>()
        koin = manifestKoin(app, module {
            single<NotificationInboxManager> { stub() }
            single<AppConfig2> { stub() }
            single<TitleProvider> { stub { name, _ -> if (name == "getTitle") "device" else null } }
            single<AutoStepUpPolicy> { stub() }
            single<Translator> { stub() }
            single<DataRepository> {
                stub { name, _ ->
                    called.add(name)
                    ApiResult.SuccessResult(emptyList<Map<String, Any?>>())
                }
            }
            factory(named(StringLookup.a(14970))) { FeatureConfig(InboxProperties(TNCUrl("", ""), TNCUrl("", ""))) }
        })
        val viewModel = koin.get<ChangeAlertSettingViewModel>()

        viewModel.onNotificationsEnabled(app)
        shadowOf(getMainLooper()).idle()

        assertEquals(listOf("registerDevice", "syncItems"), called)
        assertEquals(true, viewModel.alertEnabled.value)
    }
}
