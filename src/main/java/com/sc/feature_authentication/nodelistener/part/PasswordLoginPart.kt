/*
 * Registers listeners for three authentication stages on the dispatcher. On the credentials stage
 * it reads a value from the node's metadata callback and stores it in LoginMetadataStore. It then
 * passes the node, with the entered username, to a LoginCredentialHandler. On invalid credentials
 * or a locked account it moves the shared login view model into the matching error state and
 * records analytics events.
 */
package com.sc.feature_authentication.nodelistener.part

import androidx.lifecycle.viewModelScope
import com.sc.analytics.StandardAnalytics
import com.sc.feature_authentication.nodelistener.BraleDexStage
import com.sc.feature_authentication.ui.login.LoginViewModel
import com.sc.feature_authentication.ui.login.state.LoginState
import crypto.StringLookup
import app.auth6.AuthCallbackDispatcher
import app.auth.login.LoginCredentialHandler
import logging.Logger2
import metadata.LoginMetadataStore
import org.braledex.android.auth.Node
import org.braledex.android.auth.callback.MetadataCallback
import app.auth.flow.BraleDexStageFlow
import unnamed.trackOperation
import unnamed.trackOperationFields
import app.session3.ExceptionMessages
import unnamed.OperationAnalyticsID

class PasswordLoginPart(val loginViewModel: LoginViewModel) {

    fun bindListener(dispatcher: AuthCallbackDispatcher) {
        dispatcher.registerListeners(
            BraleDexStageFlow(BraleDexStage.LOGIN_CREDENTIALS) {
                val metadataKey = StringLookup.get(36635)
                // Falls back to a default value when the metadata is missing or cannot be read
                val metadataValue = try {
                    // Only the first MetadataCallback is read. When none exists, or its value
                    // lacks the key, the same default as the failure path is used.
                    it.callbacks.filterIsInstance<MetadataCallback>().firstOrNull()
                        ?.value?.getString(metadataKey)
                        ?: StringLookup.get(36638)
                } catch (e: Exception) {
                    Logger2.log(ExceptionMessages.concatWithException(StringLookup.get(36637), e))
                    StringLookup.get(36638)
                }
                // Stored before the credential handler runs, whichever path produced the value.
                LoginMetadataStore.value = metadataValue

                // With no username set, the node is not passed to any handler here.
                loginViewModel.usernameState.value?.let { username ->
                    LoginCredentialHandler(it, loginViewModel, loginViewModel.viewModelScope, username, loginViewModel.errorMessage.value.orEmpty()).nodeHandler.handle()
                }
            },
            BraleDexStageFlow(BraleDexStage.LOGIN_INVALID_CREDENTIALS) {
                loginViewModel.updateState(LoginState.InvalidCredentialsError)
                OperationAnalyticsID.PopupInvalidUsernameAndPassword.trackOperationFields()
                // Adds one field built from three looked-up strings, then tracks the
                // invalid-account error with one key-value pair.
                StandardAnalytics.getInstance().addAnalyticsField(
                    StringLookup.get(36927),
                    StringLookup.get(36928),
                    StringLookup.get(36929)
                )
                OperationAnalyticsID.InvalidAccountPopupError.trackOperation(
                    linkedMapOf(StringLookup.get(36930) to StringLookup.get(36931))
                )
            },
            BraleDexStageFlow(BraleDexStage.USER_LOCKED) {
                loginViewModel.updateState(LoginState.LockedAccountError)
                OperationAnalyticsID.PopupAccountIsLocked.trackOperationFields()
                // Tracks the popup event first, then the locked-account error with three key-value
                // pairs.
                OperationAnalyticsID.AccountIsLockedPopupError.trackOperationFields(
                    StringLookup.get(36961) to StringLookup.get(36962),
                    StringLookup.get(36963) to StringLookup.get(36964),
                    StringLookup.get(36965) to StringLookup.get(36966)
                )
            }
        )
    }
}
