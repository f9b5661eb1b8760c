/*
 * Hosts the app's fragment navigation and sends launch and notification intents into it. On
 * creation it starts a timer whose block caches a fixed Pega ID. It then starts the Adobe manager,
 * whose Pega ID callback cancels that timer's scope if it is still active and caches the ID it
 * receives instead. Next it waits for the first tab list: a non-empty list wires up the nav graph
 * and hands the launch intent to the view model, while an empty one shows a dialog that closes the
 * task. Notification extras choose one of two deep-link routes, and both end in the view model's
 * parseAndNavigate; later intents are emitted into the view model's intentFlow.
 */
package com.sc.ui

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.model.PegaIDCacheData
import com.sc.core_model.enum_.NotificationTopic
import com.sc.core_model.manager.AppSettingsDataStoreManager
import com.sc.feature_melvavo.ui.outOfBand.common.OOBRejectedScreen
import com.sc.task.OpenDeeplinkInboxNotificationTask
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.util.GlobalTimer
import dagger.hilt.android.AndroidEntryPoint
import dialog.DialogConfig
import dialog.FullScreenErrorData
import eqwhbtf.an_2
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : BaseFragmentActivity() {

    internal val viewModel: MainActivityViewModel by viewModels()
    private val tabViewModel: TabViewModel by viewModels()

    @Inject
    lateinit var adobeManager: AdobeManager

    @Inject
    lateinit var standardAnalytics: StandardAnalytics

    @Inject
    lateinit var appSettingsDataStoreManager: AppSettingsDataStoreManager

    @Inject
    lateinit var notificationHandler: PushNotificationsHandler

    @Inject
    lateinit var stNotificationHandler: STNotificationHandler

    @Inject
    lateinit var taskHandler: TaskHandler

    @Inject
    lateinit var cslSessionManager: CslSessionManager

    @Inject
    lateinit var dialogViewModel: SharedDialogViewModel

    // Mirrors the latest CSL session state once the dynamic nav graph is set up
    var isCslSessionActive = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GlobalTimer.start {
            PegaIDCacheData.setPegaId(an_2.a(12116))
        }
        // The Adobe callbacks are registered before tab collection starts, so the Pega ID and ECID
        // callbacks are in place before any deep link is navigated.
        initializeAdobeManager()
        initMenuTabs()
    }

    private fun initializeAdobeManager() {
        val onPegaIdCallback: (String) -> Unit = { pegaId ->
            val timerScope = GlobalTimer.timerScope
            if (timerScope.isActive) {
                // The isActive check means a callback that arrives after the timer scope has ended
                // is only cached, with no second cancel.
                timerScope.cancel()
            }
            PegaIDCacheData.setPegaId(pegaId)
        }
        // Showing products after login is not handled by this activity
        val onShowProductWhenPostLoginCallback: (String, String) -> Unit = { _, _ -> }
        // The ECID is stored only when analyticsGlobal is non-null; the second lambda starts the
        // Adobe lifecycle with this activity.
        adobeManager.initialize(
            this,
            { ecid ->
                standardAnalytics.globalData.analyticsGlobal?.setECID(ecid)
            },
            { adobeManager.startLifecycle(this) },
            onPegaIdCallback,
            onShowProductWhenPostLoginCallback,
        )
    }

    private fun initMenuTabs() {
        lifecycleScope.launch {
            // The launch scope is captured so that the end of the collect lambda can cancel it,
            // which stops collection after the first tab list.
            val scope = this
            tabViewModel.tabsFlow.collect { tabs ->
                if (!tabs.isNullOrEmpty()) {
                    // The nav graph must be set up before handleIntent, so the navigation-event
                    // observer and its nav controller exist when the intent produces events.
                    setupDynamicNavGraph()
                    viewModel.handleIntent(intent, this@MainActivity)
                } else {
                    // A null or empty tab list leaves navigation unset, and the dialog's only
                    // button closes the task; the notification extras below are still read.
                    dialogViewModel.showDialog(
                        DialogConfig(
                            title = stringResources.get(an_2.a(49518)),
                            message = stringResources.get(an_2.a(49519)),
                            icon = ProtonIcons.XCircle,
                            buttons = listOf(stringResources.get(an_2.a(49520))),
                        ),
                    ) {
                        finishAndRemoveTask()
                    }
                }
                // A missing title or message extra falls back to the same default string.
                val defaultExtra = an_2.a(49522)
                val title = intent.getStringExtra(an_2.a(49521)) ?: defaultExtra
                val message = intent?.getStringExtra(an_2.a(49523)) ?: defaultExtra
                // With no topic extra nothing is navigated. A soft-token topic (matched
                // case-insensitively) uses the handler's stored deep link and clears the pending
                // notification only after navigating. Any other topic needs a deep-link extra and
                // runs it through the inbox task.
                intent.getStringExtra(an_2.a(49524))?.let { topic ->
                    if (topic.equals(NotificationTopic.SOFT_TOKEN.value, ignoreCase = true)) {
                        notificationHandler.melvaVoDeeplink()?.let { deeplink ->
                            parseAndNavigate(deeplink, title, message)
                            stNotificationHandler.clearPendingNotification()
                        }
                    } else {
                        intent.getStringExtra(an_2.a(49525))?.let { deeplink ->
                            taskHandler.execute(
                                OpenDeeplinkInboxNotificationTask(taskContext, deeplink, title, message, ::parseAndNavigate),
                            )
                        }
                    }
                }
                // Only the first emission is handled
                scope.cancel()
            }
        }
    }

    private fun setupDynamicNavGraph() {
        lifecycleScope.launch {
            // This keeps isCslSessionActive updated for as long as the flow emits and
            // lifecycleScope is alive.
            cslSessionManager.sessionActiveFlow.collect {
                isCslSessionActive = it
            }
        }
        // Requires the primary navigation fragment to be a non-null NavHostFragment; otherwise the
        // cast throws.
        val navController = (supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
        // Each event's content is a function applied to the shared nav controller.
        viewModel.navigationEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.invoke(navController)
        }
    }

    private val requestMultiplePermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            if (result[Manifest.permission.ACCESS_FINE_LOCATION] == false) {
                lifecycleScope.launch {
                    appSettingsDataStoreManager.setLocationPromptCancelled()
                }
            }
        }

    private fun handleSTError(fullScreenErrorData: FullScreenErrorData?) {
        setContent {
            // Null error data sets empty Compose content.
            fullScreenErrorData?.let { errorData ->
                OOBRejectedScreen(
                    title = errorData.title,
                    message = errorData.message,
                    buttonText = errorData.buttonText,
                    onButtonClick = { finish() },
                    secondaryText = errorData.secondaryText,
                )
            }
        }
    }

    private fun realHandleNotificationFromNewIntent(deeplink: String, title: String, message: String) {
        taskHandler.execute(
            OpenDeeplinkInboxNotificationTask(taskContext, deeplink, title, message, ::parseAndNavigate),
        )
    }

    /**
     * isFromNewIntent defaults to false, which lets the task receive this method as a
     * three-argument function reference.
     */
    fun parseAndNavigate(deeplink: String, title: String, message: String, isFromNewIntent: Boolean = false) {
        viewModel.parseAndNavigate(this, deeplink, title, message, isFromNewIntent)
    }

    private fun showIsRootedDialog(rootedDialogConfig: DialogConfig) {
        // The dialog's button ends every activity in the task's affinity.
        dialogViewModel.showDialog(rootedDialogConfig) {
            exitApplication()
        }
    }

    private fun exitApplication() {
        finishAffinity()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // emit is a suspend call, so it runs in lifecycleScope; the view model's collectors of
        // intentFlow handle the new intent.
        lifecycleScope.launch {
            intent.let {
                viewModel.intentFlow.emit(it)
            }
        }
    }
}
