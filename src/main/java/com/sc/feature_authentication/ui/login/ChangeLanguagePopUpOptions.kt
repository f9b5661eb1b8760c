/*
 * A pop-up options callback that sets flag a to true on the object it receives.
 */
package com.sc.feature_authentication.ui.login

import app.format2.d0_2

object ChangeLanguagePopUpOptions : (d0_2) -> Unit {
    override fun invoke(popUpOptions: d0_2) {
        popUpOptions.a = true
    }
}
