/*
 * Registers one listener for the password retry, validation error and password history error
 * stages. Its body is empty, so reaching any of these stages changes no state here.
 */
package com.sc.feature_authentication.nodelistener.part

import com.sc.feature_authentication.nodelistener.BraleDexStage
import app.auth6.AuthCallbackDispatcher
import app.auth.flow.BraleDexStageFlow

object ResetPasswordPart {
    fun bindListener(dispatcher: AuthCallbackDispatcher) {
        dispatcher.registerListeners(
            BraleDexStageFlow(
                BraleDexStage.PASSWORD_RETRY,
                BraleDexStage.PASSWORD_VALIDATION_ERROR,
                BraleDexStage.PASSWORD_NEW_PASSWORD_HISTORY_ERROR
            ) {
                // No action is taken for these stages
            }
        )
    }
}
