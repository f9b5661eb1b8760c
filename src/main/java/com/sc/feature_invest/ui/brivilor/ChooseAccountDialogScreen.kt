/*
 * Shows an account picker over the view model's overdraft accounts, preselecting the one whose
 * overdraftNumber equals currentOverdraftAccount. Picking a non-null account reloads invest power
 * details for its number, then closes the picker.
 */
package com.sc.feature_invest.ui.brivilor

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.ui_components.portfoliopicker.AccountSelectorScreen
import crypto.StringLookup

@Composable
internal fun ChooseAccountDialogScreen(
    model: BriviLorViewModel,
    onCloseClick: () -> Unit,
) {
    val locTranslations = LocalTranslations.current

    val title =
        locTranslations.resolve(
            StringLookup.get(27634), null
        )

    // find returns null when no entry matches, so the picker then opens with nothing preselected.
    val curretnAccount =
        model.overdraftAccounts?.find { account -> account?.overdraftNumber == model.currentOverdraftAccount }

    AccountSelectorScreen(title, model.overdraftAccounts!!, curretnAccount, onNewAccountSelected = {
        if (it != null) {
            if (!it.overdraftNumber.isNullOrEmpty()) {
                model.getBriviLorDetails(it.overdraftNumber ?: StringLookup.get(48011))
            }
            // This runs for any non-null pick, even one with an empty number that triggered no
            // reload.
            onCloseClick()
        }
    }, onCloseClick = onCloseClick)

}
