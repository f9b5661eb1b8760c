/*
 * View model of the contact-us screen (the communication hub's click to call, click to chat and
 * relationship-manager channels). It holds the screen's state as a ContactViewState, overlays the
 * click-to-call banner flag that toggleBanner flips, and exposes the result as uiState. The
 * fragment hands it its arguments (bundle) and its unread-message listener; links from the screen's
 * carousel go through the deep link handler. The constructor follows notificationModule's
 * definition (named, typed, named); parameters that no member reads yet are plain parameters.
 */
package com.sc.feature_notifications.ui.contact

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.communication2.ChatItemAction
import app.localization.AppConfig2
import app.shell.DeepLinkHandler
import app.ui.callbacks.PageNavigationListener
import app.ui.callbacks.WealthNavigator
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.URL
import com.sc.core_config.domain.entities.ZalroViaProperties
import com.sc.core_utils.ActivityProvider
import com.sc.feature_notifications.navigation.NotificationInnerNavigationActions
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class ContactUsViewModel(
    zalroViaConfig: FeatureConfig<ZalroViaProperties>,
    zalroViaProperties: ZalroViaProperties,
    configUrls: URL,
    appConfig: AppConfig2,
    navigationActions: NotificationInnerNavigationActions,
    private val deepLinkHandler: DeepLinkHandler,
    pageNavigation: PageNavigationListener,
    private val browser: WealthNavigator,
    activityProvider: ActivityProvider,
) : ViewModel() {

    /**
     * The fragment's arguments, set before the screen is composed.
     */
    var bundle: Bundle? = null

    /**
     * Told whether unread messages are waiting; set by the fragment before composition.
     */
    var unreadCountListener: (Boolean) -> Unit = {}

    /**
     * The channel rows the screen has built; emptied when the screen leaves composition.
     */
    val communicationRepo: MutableList<ChatItemAction> = mutableListOf()

    /**
     * Number the click-to-call dialog dials: the hub's first click-to-call target, empty if none.
     */
    val ivr: String = zalroViaProperties.clickToCallProperties.targets.firstOrNull().orEmpty()

    private val viewState = MutableStateFlow(ContactViewState(enabled = zalroViaConfig.enabled ?: true))

    private val showBanner = MutableStateFlow(false)

    val uiState: StateFlow<ContactUiState> = combine(viewState, showBanner) { state, banner ->
        when (val ui = state.toUiState()) {
            is ContactUiState.Content -> ui.copy(showBanner = banner)
            is ContactUiState.Idle -> ui
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, viewState.value.toUiState())

    /**
     * Shows the click-to-call dialog, or hides it when it is showing.
     */
    fun toggleBanner() {
        showBanner.update { !it }
    }

    fun navigateWithLink(link: String) {
        deepLinkHandler.handleUriClick(Uri.parse(link))
    }

    /**
     * Opens click to chat (ZalvaLor) at the given page, in a browser tab.
     */
    fun goToZalvaLor(page: String) {
        browser.openSsoPage(page, true)
    }
}
