/*
 * Connects the biometric stages of a BraleDex authentication tree to the login view model.
 * bindListener registers one handler per stage with the dispatcher. Each handler either fills a
 * node callback from stored biometric data and sends the node back through handleNode, or posts
 * the node to nodeChannel and updates LoginState. Reads from flows run in viewModelScope
 * coroutines, so a node is sent only after the first value has arrived. All registration failure
 * stages go through handleBioRegistrationFailedNode.
 */
package com.sc.feature_authentication.nodelistener.part

import androidx.lifecycle.viewModelScope
import app.common.SingleUseValue
import com.sc.feature_authentication.domain.nodehandler.AuthMethod
import com.sc.feature_authentication.domain.nodehandler.TMXNodeHandler
import com.sc.feature_authentication.domain.manager.DeviceIdFlow
import com.sc.feature_authentication.nodelistener.BraleDexStage
import com.sc.feature_authentication.ui.login.LoginViewModel
import com.sc.feature_authentication.ui.login.state.LoginState
import app.auth6.AuthCallbackDispatcher
import eqwhbtf.an_2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.braledex.android.auth.Node
import org.braledex.android.auth.callback.ChoiceCallback
import org.braledex.android.auth.callback.HiddenValueCallback
import org.braledex.android.auth.callback.MetadataCallback
import org.json.JSONException
import app.auth.flow.BraleDexStageFlow

class BiometricPart(val viewModel: LoginViewModel) {

    fun bindListener(dispatcher: AuthCallbackDispatcher) {
        // Each BraleDexStageFlow pairs one or more stages with a handler that receives the
        // matching Node.
        dispatcher.registerListeners(
            BraleDexStageFlow(BraleDexStage.BIO_CHOICE) { node ->
                val callback = node.callbacks.filterIsInstance<ChoiceCallback>().firstOrNull() ?: return@BraleDexStageFlow
                // This runs only when the node has a ChoiceCallback; without one the handler
                // returns and the node is never sent. first() suspends until the settings flow
                // emits, so the index is set before handleNode runs.
                viewModel.viewModelScope.launch {
                    val isBiometricEnabled = viewModel.biometricBehavior.getSettingsFlow().first()
                    // A true setting gives index 1; false or null gives 0.
                    callback.selectedIndex = if (isBiometricEnabled == true) 1 else 0
                    viewModel.handleNode(node)
                }
            },
            BraleDexStageFlow(BraleDexStage.BIO_DEVICE_UUID) { node ->
                val callback = node.callbacks.filterIsInstance<HiddenValueCallback>().firstOrNull() ?: return@BraleDexStageFlow
                viewModel.viewModelScope.launch {
                    val uuid = DeviceIdFlow(
                        viewModel.biometricBehavior.biometricPromptManager.userDataStoreManager.primaryDataStore.data
                    ).first()
                    // A null or blank UUID leaves the hidden value unchanged, but the node is
                    // still sent below.
                    if (!uuid.isNullOrBlank()) {
                        callback.value = uuid
                    }
                    viewModel.handleNode(node)
                }
            },
            BraleDexStageFlow(BraleDexStage.BIO_REGISTRATION_SUCCESS) { node ->
                viewModel.nodeChannel.postValue(SingleUseValue(node))
                // The node is posted to nodeChannel at once, before this coroutine inspects its
                // callbacks.
                viewModel.viewModelScope.launch {
                    val callbacks = node.callbacks
                    // If callbacks or the MetadataCallback are missing, the handler shows
                    // GeneralBiometricError and saves nothing.
                    if (callbacks == null) {
                        viewModel.updateState(LoginState.GeneralBiometricError)
                        return@launch

                    }
                    val metadata = callbacks.filterIsInstance<MetadataCallback>().firstOrNull()
                        ?: run {
                            viewModel.updateState(LoginState.GeneralBiometricError)
                            return@launch
                        }
                    try {
                        // getString throws JSONException when the key is absent or the value
                        // cannot be read as a string. The catch below turns that into
                        // GeneralBiometricError, so the success prompt appears only after the
                        // token is saved.
                        val token = metadata.value!!.getString(an_2.a(3172))
                        viewModel.biometricBehavior.biometricPromptManager.setBiometricRegistration(token)
                        viewModel.updateState(LoginState.BiometricsRegistrationSuccessPrompt, true, true)
                    } catch (ex: JSONException) {
                        viewModel.updateState(LoginState.GeneralBiometricError)
                    }

                }
            },
            BraleDexStageFlow(BraleDexStage.BIO_DE_REGISTRATION_SUCCESS) {
                // Only clears the stored registration; this handler neither posts nor sends the
                // node.
                viewModel.viewModelScope.launch {
                    viewModel.biometricBehavior.biometricPromptManager.clearBiometricRegistration()
                }

            },

            BraleDexStageFlow(BraleDexStage.BIO_LOGIN) { node ->
                TMXNodeHandler(
                    node,
                    null,
                    viewModel.viewModelScope,
                    AuthMethod.TOUCH,
                ).completed
                    .onEach { completed ->
                        if (completed) viewModel.handleNode(node)
                    }.launchIn(viewModel.viewModelScope)
            },

            BraleDexStageFlow(
                BraleDexStage.BIOMETRIC_REGISTRATION_SERVER_ERROR_STAGE,
                BraleDexStage.BIOMETRIC_REGISTRATION_UNSUPPORTED_STAGE,
                BraleDexStage.BIOMETRIC_REGISTRATION_CLIENT_ERROR_STAGE
            ) { node ->
                handleBioRegistrationFailedNode(node, LoginState.GeneralBiometricError)
            },
            BraleDexStageFlow(BraleDexStage.BIOMETRIC_REGISTRATION_EXCEED_MAX_LIMITATION) { node ->
                handleBioRegistrationFailedNode(node, LoginState.MaxBioRegistrationError)
            },
        )
    }

    /**
     * Shared by all registration failure stages. It posts the node and shows the given state with
     * show and dismissOnClick set.
     */
    fun handleBioRegistrationFailedNode(
        node: Node,
        loginState: LoginState,
    ) {
        viewModel.nodeChannel.postValue(SingleUseValue(node))
        // The state update runs in a coroutine, so it happens after the synchronous post above.
        viewModel.viewModelScope.launch {
            viewModel.updateState(loginState, true, true)
        }
    }
}
