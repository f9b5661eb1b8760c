/*
 * A pop-up options callback that makes the pop inclusive, so the popped route itself is removed.
 */
package com.sc.feature_authentication.ui.login

import androidx.navigation.PopUpToBuilder

object ChangeLanguagePopUpOptions : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpOptions: PopUpToBuilder) {
        popUpOptions.inclusive = true
    }
}
