/*
 * A singleton no-op callback; invoking it does nothing and returns Unit.
 */
package com.sc.feature_authentication.ui.logout

internal object NpsSurveyScreenKtNpsFeedbackScreen31111: Function0<Unit> {
    override fun invoke() {
    }
}
