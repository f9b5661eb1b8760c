/*
 * Drives the relationship-manager consent screen. It reads the condition status for the session's
 * channel, pairs it with the device id and either opens the chat flow directly or shows a terms
 * screen whose callbacks update state or start the chat flow. All screen data lives in one
 * MutableStateFlow, which is exposed read-only as uiState. The fields conditionId and
 * termsAccepted are shared between the collector and the callbacks it installs. Nothing appears in
 * content until getConditionConsentResult is called.
 */
package com.sc.feature_notifications.ui.myRM

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback.SessionListener
import com.sc.core_config.domain.entities.ZalroViaProperties
import com.sc.core_utils.ActivityProvider
import com.sc.feature_notifications.domain.useCases.GetMyRMConditionStatusUseCase
import com.sc.feature_notifications.navigation.NotificationInnerNavigationActions
import com.sc.feature_notifications.ui.myRM.state.MyRMDataState
import com.sc.retail.tnc.ui.TnCWebviewDialogFragment
import consent.entity.ConditionResult
import consent.entity.MyRMConditionEntity
import consent.entity.PreferenceState
import crypto.StringLookup
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.i18n.Translations
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.belrazo.bridge.BelrazoManager
import app.belrazo.bridge.NoOpCallback
import app.network.response.ApiResult
import app.notify.RmTncRepositoryHolder
import app.session2.SessionManager
import app.session3.SessionStore
import uistate.MyRMDataStatus
import uistate.MyRMScreenContent
import kotlin.LazyThreadSafetyMode

/**
 * Besides being a ViewModel, the class is a SessionListener and a KoinComponent, and it
 * registers itself with listenerRegistry when it is constructed.
 */
@StabilityInferred(parameters = 0)
class MyRMViewModel(
    private val listenerRegistry: SessionManager,
    private val conditionStatusUseCase: GetMyRMConditionStatusUseCase,
    private val consentRepository: RmTncRepositoryHolder,
    private val chatSdk: BelrazoManager,
    val navigationActions: NotificationInnerNavigationActions,
    private val zalroViaProperties: ZalroViaProperties,
    private val userSession: SessionStore
) : ViewModel(), SessionListener, KoinComponent {

    // Resolved from the component's own scope when it has one, otherwise from the root scope
    private val activityProvider: ActivityProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // SYNCHRONIZED lazy init means the provider is resolved once, on first use from any
        // thread. Koin's get() takes the component's own scope when it has one, otherwise the root
        // scope.
        get<ActivityProvider>()
    }

    /**
     * Starts from a looked-up default and is overwritten with myRmProperties.conditionId when a
     * successful status with a non-null version arrives. onRetry reads this field when it runs,
     * not when it is built.
     */
    private var conditionId = StringLookup.lookup(20568)
    /**
     * This is set by the collector and the retry callback, and read by onDismiss to decide whether
     * leaving the screen also pops navigation.
     */
    private var termsAccepted = false

    /**
     * The onDismiss lambda refers to viewModelState itself. This compiles and works because the
     * lambda only runs after the property is initialised.
     */
    private val viewModelState: MutableStateFlow<MyRMUiState> = MutableStateFlow(
        MyRMUiState(
            onDismiss = {
                with(viewModelState) {
                    update { it.copy(isLoading = false) }

                    // Dismissing always clears isLoading first. The back stack is popped only
                    // while termsAccepted is still false.
                    if(!termsAccepted)
                        navigationActions.popBackStack()
                }
            }
        )
    )

    /**
     * The map is an identity transform, and SharingStarted.Eagerly begins collecting at
     * construction inside viewModelScope. As a result, new subscribers get the latest state at
     * once, and sharing stops when the view model is cleared.
     */
    val uiState = viewModelState.map { it }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        viewModelState.value
    )

    init {
        // Registering here means session callbacks can reach this instance from construction
        // onward.
        listenerRegistry.addListener(this)
    }

    override fun onCleared() {
        listenerRegistry.removeListener(this)
        super.onCleared()
    }

    internal companion object {
        /**
         * This is a private extension in the companion, so only code in this class can call it. It
         * switches content to Loading right away, before any SDK call is made.
         */
        private fun MyRMViewModel.initSdkAndGotoChatListPage() {
            viewModelState.update { it.copy(content = MyRMScreenContent.Loading) }

            viewModelScope.launch {
               // An already initialised SDK goes straight to login and callback registration, and
               // the unread-count fetch is skipped.
               if(chatSdk.isInitialized()) {
                   chatSdk.login(PreferenceState.Failed, NoOpCallback())
                   chatSdk.setCallback(MyRMCompletionCallback(viewModel = this@initSdkAndGotoChatListPage))

                   return@launch
               }

                // Only an Idle result from fetchUnreadCount leads to login. Any other result
                // replaces the Loading content with Error.
                when (chatSdk.fetchUnreadCount()) {
                    is ConditionResult.Idle -> {
                        chatSdk.login(PreferenceState.Failed, NoOpCallback())
                        chatSdk.setCallback(MyRMCompletionCallback(viewModel = this@initSdkAndGotoChatListPage))
                    }

                    else -> {
                        viewModelState.update { it.copy(content = MyRMScreenContent.Error) }
                    }
                }
            }
        }
    }

    /**
     * Maps the toggle to status. For example, updateTermsChecked(true) gives Success and
     * updateTermsChecked(false) gives Idle, leaving all other fields untouched.
     */
    fun updateTermsChecked(enabled: Boolean) {
        viewModelState.update {
            it.copy(
                status = if(enabled)
                    MyRMDataStatus.Success
                else
                    MyRMDataStatus.Idle
            )
        }
    }

    /**
     * Each call launches a new collector in viewModelScope. Calling it twice therefore leaves two
     * collectors updating the same state.
     */
    fun getConditionConsentResult() {
        viewModelScope.launch {
        combine(
            conditionStatusUseCase(userSession.channel), flowOf(
                ApiResult.SuccessResult(
                    userSession.deviceId, null
                )
            )
        ) { fmeValue, deviceIdValue ->
            if (deviceIdValue is ApiResult.SuccessResult<*> && fmeValue is ApiResult.SuccessResult) {
                // The flowOf side emits exactly one SuccessResult, so combine re-emits for every
                // status emission, each paired with that same device id. A null deviceId falls
                // back to a looked-up string for userName.
                ApiResult.SuccessResult(
                    MyRMConditionEntity(
                        fmeValue.data?.status,
                        fmeValue.data?.version,
                        userName = deviceIdValue.data as String? ?: StringLookup.lookup(11994)
                    ), fmeValue.originResponse
                )
            } else {
                // Results that are not successes pass through unchanged, so the collector below
                // still sees Loading, Error and Partial results from the use case.
                fmeValue
            }
        }.collect {

            // Loading results leave the state as it is.
            if (it is ApiResult.LoadingResult) return@collect

            when (it) {
                is ApiResult.ErrorResult, is ApiResult.PartialResult -> {
                    termsAccepted = false
                    // Error and partial results reset termsAccepted and set isLoading to true.
                    // Content is left unchanged.
                    viewModelState.update { state -> state.copy(isLoading = true) }
                }
                is ApiResult.SuccessResult -> {
                    when {
                        // A null version skips the terms screen and goes straight to the chat
                        // flow. Any version, even an empty string, shows the terms screen instead.
                        it.data?.version == null  -> {
                            /** Set SDK and get login and open Channel_List Screen.. */
                            initSdkAndGotoChatListPage()
                        }

                        else -> {
                            // The configured condition id replaces the default before the
                            // callbacks are built, so onRetry submits this value.
                            conditionId = zalroViaProperties.myRmProperties.conditionId

                            /** Show My RM TnC Screen */
                            viewModelState.update { uiState ->
                                uiState.copy(
                                    content = MyRMScreenContent.Main,
                                    dataState = MyRMDataState(
                                        title = Translations.translate(StringLookup.lookup(10777)),
                                        subtitle = it.data?.userName,
                                        onToggle = ::updateTermsChecked,
                                        onRetry = {
                                            with(this@MyRMViewModel) {
                                                // Status becomes Loading before the repository call,
                                                // so the screen reflects the request while it runs.
                                                viewModelState.update {
                                                    it.copy(status = MyRMDataStatus.Loading)
                                                }

                                                viewModelScope.launch {
                                                    when (
                                                        val status =
                                                            consentRepository.myRmTncRepository.getOfferWithCode(
                                                                conditionId,
                                                                userSession.channel
                                                            )
                                                    ) {
                                                        is ApiResult.SuccessResult<*> -> {
                                                            // A successful terms update continues into the chat
                                                            // flow, which first sets content to Loading.
                                                            initSdkAndGotoChatListPage()
                                                        }
                                                        else -> {
                                                            termsAccepted = true

                                                            viewModelState.update { state ->
                                                                state.copy(
                                                                    isLoading = true,
                                                                    status = MyRMDataStatus.Success
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        },
                                        onRefresh = {
                                            val signContent = Translations.translate(StringLookup.lookup(38813))

                                            val binding = TnCWebviewDialogFragment(
                                                primaryButtonText = signContent,
                                                filePath = null,
                                                secondaryTextKey = Translations.translate(StringLookup.lookup(38814)),
                                                bodyTextKey = Translations.translate(StringLookup.lookup(38815)),
                                                showBottomBar = true,
                                                requireScroll = false,
                                                onAcceptCallback = {
                                                    updateTermsChecked(true)
                                                },
                                                onCloseCallback = {}
                                            )
                                            activityProvider.safeUseScope { _, _ ->
                                                // The dialog is shown only inside safeUseScope,
                                                // using the current activity's fragment manager and
                                                // a looked-up tag. Its accept action calls
                                                // updateTermsChecked(true), which sets status to
                                                // Success.
                                                binding.show(
                                                    activityProvider.currentActivity!!.supportFragmentManager,
                                                    StringLookup.lookup(1262)
                                                )
                                            }
                                        },
                                        onBack = {
                                            viewModelState.update { it.copy(isEnabled = true) }
                                        },
                                        onSettings = {
                                            initSdkAndGotoChatListPage()
                                        },
                                        onSave = {
                                            navigationActions.popBackStack()
                                        },
                                        onClose = {
                                            viewModelState.update { state ->
                                                state.copy(
                                                    content = MyRMScreenContent.Main
                                                )
                                            }
                                        }
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        }
    }
}
