/*
 * Opens the screen or action that fits a tapped notification, and supplies the id of the
 * soft-token notification. launch first loads the stored notification by id through
 * getNotification, blocking until it arrives, then branches on its topic. Banking and marketing
 * notifications either open an external link or route a full-content deep link. Soft-token
 * notifications either load playback state or are held until login, and a third topic navigates to
 * its stored route. Navigation goes through DeepLinkRouter, whose callback makes the actual
 * navigate call.
 */
package com.sc.util

import android.content.Context
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph
import app.analytics.AnalyticsLogger
import app.mss.launch.MssLauncher
import androidx.navigation.NavController
import app.network.response.ApiResult
import app.notify.RepositoryHolderI
import app.session2.SessionManager
import app.session3.StateHolder
import app.shell.DeepLinkHandler
import app.shell.DeepLinkRouter
import app.melvavo.OobNotificationHandler
import app.ui.Destination
import app.ui.PlaybackController
import com.sc.core_model.entities.LocalNotificationEntity
import com.sc.core_model.enum_.NotificationTopic
import com.sc.core_utils.ActivityProvider
import com.sc.feature_notifications.ui.notification.NotificationViewModel
import crypto.StringDecryptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import notifications.deeplink.MessageFullContentDeeplink

class NotificationHandlerImpl (private val context: Context,
                          private val repositoryHolder: RepositoryHolderI, private val localStore: OobNotificationHandler,
                          private val logger: AnalyticsLogger, private val authManager: SessionManager,
                          private val settingsManager: PlaybackController,
                          private val deeplinkRouter: DeepLinkRouter,
                          private val deeplinkNavigator: DeepLinkHandler,
                          private val viewModel: NotificationViewModel,
                          private val activityProvider: ActivityProvider,
                          private val pendingLoginState: StateHolder): MssLauncher {

    /**
     * Reduces every outcome of the repository lookup to the entity or null, logging error results,
     * unexpected result types and thrown exceptions, so callers need only a null check.
     */
    private suspend fun getNotification(notificationId: String): LocalNotificationEntity? {
        return try {
            when (val result = repositoryHolder.repository.getNotificationById(notificationId)) {
                is ApiResult.SuccessResult -> result.data
                is ApiResult.ErrorResult -> {
                    logger.logException(result.exception)
                    null
                }
                else -> {
                    logger.logException(Exception(StringDecryptor.decrypt(26495)))
                    null
                }
            }
        } catch (e: Exception) {
            logger.logException(e, )
            null
        }
    }

    /**
     * Blocks the calling thread until the repository answers. Only the first soft-token
     * notification's id is returned, and null covers both a failed lookup and an empty list.
     */
    override val token: String?
        get() = runBlocking {
            val result = repositoryHolder.repository.getNotifications(NotificationTopic.SOFT_TOKEN.value)
            if (result is ApiResult.SuccessResult) {
                result.data.firstOrNull()?.id
            } else {
                null
            }
        }

    override fun launch(
        navController: NavController,
        id: String,
        body: String,
        link: String,
        image: String
    ) {

        // A missing notification or a failed lookup ends launch without any navigation.
        val notification = runBlocking {
            getNotification(id)
        } ?: return

        when (notification.topic) {
            NotificationTopic.BANKING.value, NotificationTopic.MARKETING.value -> {
                // When body and image both equal the same fixed string, nothing happens. When only
                // body equals it, the notification is handled as a link-out: it is clicked, marked
                // read and its link opened. Otherwise the full message opens through a deep link.
                if (body == StringDecryptor.decrypt(26499) && image == StringDecryptor.decrypt(26499)) return
                else if (body == StringDecryptor.decrypt(26499)) {

                    viewModel.handleNotificationClick(notification)
                    viewModel.markNotificationAsRead(listOf(id))

                    // Opens the link once the current activity is resumed. With no current
                    // activity, the launch is deferred to activityProvider.safeUseScope.
                    activityProvider.currentActivity?.lifecycleScope?.launchWhenResumed{
                        deeplinkNavigator.openExternalLink(link)
                    } ?: activityProvider.safeUseScope { _, _ ->
                        activityProvider.currentActivity!!.lifecycleScope.launchWhenResumed {
                            deeplinkNavigator.openExternalLink(link)
                        }
                    }
                } else
                    MessageFullContentDeeplink(id, StringDecryptor.decrypt(26500)).buildUri(context).let { uri ->
                        deeplinkRouter.routeUri(uri) { routedUri ->
                            routedUri?.let {
                                // Navigates only when the app graph declares the routed URI, so
                                // links it does not know are dropped without a message.
                                if (navController.graph.hasDeepLink(routedUri))
                                    navController.navigate(routedUri, null)
                            }
                        }
                    }
            }
            // When signed in, the load runs on a background dispatcher and launch does not wait
            // for it. Otherwise errorState marks the pending login and localStore keeps the
            // notification.
            NotificationTopic.SOFT_TOKEN.value -> {
                if (authManager.isAuthenticated()) {
                    CoroutineScope(Dispatchers.Default).launch {
                        settingsManager.load(Destination.ThirdState)
                    }
                } else {
                    pendingLoginState.errorState.value = true
                    localStore.handleNotification(notification)
                }
            }
            StringDecryptor.decrypt(26501) -> {
                // A route without the fixed prefix gets it prepended, so a route "x" becomes the
                // prefix followed by "x". A route that already starts with the prefix is kept as
                // it is.
                val pendingDeepLink = notification.routeInfo ?: return
                val deepLink =
                    (if (pendingDeepLink.startsWith(StringDecryptor.decrypt(26502))) pendingDeepLink else
                        "${StringDecryptor.decrypt(26502)}$pendingDeepLink").toUri()

                // Navigate only when a nested graph and one of its destinations accept the link
                navController.graph.firstOrNull { navGraph ->
                    navGraph.hasDeepLink(deepLink)
                }?.let { navGraph ->
                    (navGraph as NavGraph).firstOrNull { it.hasDeepLink(deepLink) }
                        ?.let {
                            // The callback ignores the router's result and always navigates to the
                            // locally built deepLink.
                            deeplinkRouter.routeUri(deepLink) {
                                navController.navigate(deepLink)
                            }
                        }
                }

            }
        }
    }
}
