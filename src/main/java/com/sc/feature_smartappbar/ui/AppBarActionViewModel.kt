/*
 * Turns taps on app bar action icons into navigation, analytics and logout, and exposes an
 * AppBarActionState flow that carries this dispatch as its navigation callback. The navigation
 * lambda reads uiState when it runs, so it always sees the latest unread counts. The getter
 * properties expose the constructor's dependencies under other names. The LOGOUT path gets
 * LogoutProperties, Translator, DialogManager and ActivityProvider from Koin at tap time.
 */
package com.sc.feature_smartappbar.ui

import app.callback.Observer2
import app.i18n.Translator
import app.i18n.translate
import app.localization.AppConfig2
import app.session3.SessionStore
import app.shell.ConfigStrings
import app.ui.callbacks.AuthenticationRouter
import app.ui.callbacks.PageNavigationListener
import com.sc.analytics.StandardAnalytics
import com.sc.core_config.domain.entities.LogoutProperties
import com.sc.core_model.entities.hasC2CMessage
import com.sc.core_model.entities.hasMyRmMessage
import com.sc.core_model.enum_.ModuleName
import com.sc.core_utils.ActivityProvider
import com.sc.feature_smartappbar.domain.useCases.ChatMessageUnreadCountUseCase
import com.sc.feature_smartappbar.ui.state.AppBarActionState
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import dialog.DialogConfig
import eqwhbtf.an_2
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.get
import org.koin.core.qualifier.named
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields

class AppBarActionViewModel(
    private val settingsRepository: Observer2,
    private val chatMessageUnreadCountUseCase: ChatMessageUnreadCountUseCase,
    private val notificationRouter: PageNavigationListener,
    private val hubRepository: ConfigStrings,
    private val profileRepository: SessionStore,
    private val sessionManager: AppConfig2,
    private val analytics: StandardAnalytics,
    private val authenticationRouter: AuthenticationRouter,
) : AppBarActionBaseViewModel2() {
    /**
     * Declared before uiState because property initializers run in source order; uiState's
     * initializer captures this lambda, which would still be null if the two were swapped.
     */
    val navigation: (ModuleName, ActionIconType) -> Unit = { notificationModuleName, actionType ->
        when (actionType) {
            // The badge total is the sum of both unread counts, e.g. myRmCount 2 and c2cCount 3
            // open notifications with 5.
            ActionIconType.BELL -> notificationRouter.openNotificationsView(uiState.value.unreadCountEntity.myRmCount + uiState.value.unreadCountEntity.c2cCount)
            ActionIconType.CHAT_SMILEY -> {
                val unreadCountEntity = uiState.value.unreadCountEntity
                // First match wins: a pending MyRm message outranks a C2C one, and with neither
                // the chat hub opens, given the same source value for both of its arguments.
                when {
                    unreadCountEntity.hasMyRmMessage() -> notificationRouter.openMyRmView()
                    unreadCountEntity.hasC2CMessage() -> notificationRouter.goToPelviTor()
                    else -> {
                        val chatSource = an_2.a(24281)
                        notificationRouter.openContactUsView(chatSource, chatSource)
                    }
                }
            }
            ActionIconType.QUESTION -> {
                OperationAnalyticsID.HelpAndAboutIcon.trackOperationFields()
                authenticationRouter.gotoFAQ(null)
            }
            ActionIconType.LOGOUT -> {
                // The logout event is logged on every tap, before the user has confirmed anything.
                this.analytics.sendPageWithData(
                    OperationAnalyticsID.LogoutButton.value,
                    mutableMapOf<String, String>().apply { put(an_2.a(24275), translate(an_2.a(24274))) }
                )

                // Resolved from Koin on each tap by a named qualifier, so clearSession decides
                // between a confirmation dialog and an immediate logout.
                val logoutProperties = get<LogoutProperties>(named(an_2.a(24276)))
                if (logoutProperties.clearSession) {
                    val translator: Translator = get<Translator>()
                    val dialogManager: DialogManager = get<DialogManager>()
                    // The callback always dismisses the dialog; any button index other than 1 only
                    // closes it without logging out.
                    dialogManager.show(
                        DialogConfig(
                            title = translator.get(an_2.a(24277)),
                            icon = ProtonIcons.WarningCircle,
                            dialogMode = DialogMode.Info,
                            btnList = listOf(
                                translator.get(an_2.a(24278)),
                                translator.get(an_2.a(24279))
                            ),
                            tag = an_2.a(24280)
                        )
                    ) { index: Int ->
                        dialogManager.dismissById(an_2.a(24280))
                        // The second button confirms the logout
                        if (index == 1) {
                            logout()
                        }
                    }
                    // Runs right after the dialog is requested, so the confirmation popup is
                    // tracked whether or not the user confirms.
                    OperationAnalyticsID.PopupLogoutConfirmation.trackOperationFields()
                } else {
                    logout()
                }
            }
            else -> Unit
        }
    }
    /**
     * Logs out through the authentication router from the activity on screen (none: nothing to
     * log out of).
     */
    private fun logout() {
        get<ActivityProvider>().currentActivity?.let { authenticationRouter.logout(it) }
    }

    /**
     * Starts with the chat enabled and collapsed flags of the communication hub config (the
     * ZalroViaProperties the smart app bar module serves from AppConfig2) and hands the
     * navigation dispatch to the UI through the state.
     */
    val uiState: MutableStateFlow<AppBarActionState> = MutableStateFlow(
        AppBarActionState(
            isVisible = sessionManager.features.zalroVia.value.enabled,
            isExpanded = !sessionManager.features.zalroVia.value.collapsed,
            onActionClick = navigation
        )
    )
    /**
     * Each is a getter, so every read returns the constructor dependency rather than a
     * stored value.
     */
    val chatRepository: ConfigStrings
        get() = hubRepository

    val sessionProvider: SessionStore
        get() = profileRepository
    val unreadCountUseCase: ChatMessageUnreadCountUseCase
        get() = chatMessageUnreadCountUseCase
    val listenerRegistry: Observer2
        get() = settingsRepository
    /**
     * Stopping does nothing in this view model.
     */
    override fun onStop() {}
}
