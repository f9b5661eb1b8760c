/*
 * Decides whether the cooling-off block applies, and supplies the dialog and message shown for it.
 * Every check needs the isEnabled flag from CoolingOffPeriodDiff. The flow form pairs that flag
 * with the store's blocked flow, while isBlocked reads the store's device model synchronously. All
 * visible text comes from the translator, keyed by values from StringLookup.
 */
package com.sc.util

import app.i18n.Translator
import app.session3.SessionStore
import com.sc.core_config.domain.entities.CoolingOffPeriodDiff
import com.sc.core_utils.FeatureProvider
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import crypto.StringLookup
import dialog.DialogConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class CoolingOffPeriodUiStateManager(
    private val dialogHelper: DialogManager,
    private val stringProvider: Translator,
    private val coolingOffPreferences: SessionStore,
    private val coolingOffPeriodDiff: CoolingOffPeriodDiff,
) : FeatureProvider {

    /**
     * flowOf emits the flag only once, so combine re-emits each time the blocked flow emits. A
     * null or empty blocked value yields false.
     */
    override val isFeatureEnabledFlow: Flow<Boolean>
        get() = flowOf(coolingOffPeriodDiff.enabled).combine(coolingOffPreferences.isBlockedFlow().map { !it.isNullOrEmpty() }) { enabledFlag, blockedStatus ->
            enabledFlag && blockedStatus
        }
    override fun showBlockDialog(onInfoClicked: () -> Unit) {
        // An Info-mode dialog with a single translated button and a fixed tag. The button handling
        // comes from showWithDefaultCallback.
        DialogManager.DialogHelpers.showWithDefaultCallback(
            dialogHelper, DialogConfig(
                title = stringProvider.get(StringLookup.decode(36693)),
                content = stringProvider.get(StringLookup.decode(36694)),
                icon = ProtonIcons.WarningCircleBlue,
                dialogMode = DialogMode.Info,
                btnList = listOf(
                    stringProvider.get(StringLookup.decode(36695))
                ),
                tag = StringLookup.decode(36696)
            )
        )
    }

    override fun getMessage(): String {
        return stringProvider.get(StringLookup.decode(36697))
    }

    override fun isBlocked(): Boolean {
        // The synchronous check is true only when the flag is on and getDeviceModel returns a
        // non-null, non-empty value.
        return coolingOffPeriodDiff.enabled && !coolingOffPreferences.deviceModel.isNullOrEmpty()
    }

}
