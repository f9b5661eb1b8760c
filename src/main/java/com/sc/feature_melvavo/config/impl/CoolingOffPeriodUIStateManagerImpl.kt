/*
 * Exposes the soft token cooling-off state to the UI as a FeatureProvider: a fixed attached flag,
 * a translated message, a flow that joins a constant with whether the session store holds a
 * non-empty state, and an info dialog built from translated strings. The tracker is queried by two
 * getters, but its answer never shapes their results.
 */
package com.sc.feature_melvavo.config.impl

import com.sc.core_utils.FeatureProvider
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import dialog.DialogConfig
import display.AuthCallbackContract
import eqwhbtf.an_2
import app.i18n.Translator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import logging.Logger2
import app.session3.SessionStore

/**
 * Provides the cooling-off period UI state of the soft token feature.
 */
class CoolingOffPeriodUIStateManagerImpl(
    private val dialogs: DialogManager,
    private val strings: Translator,
    private val featureConfig: SessionStore,
    private val tracker: AuthCallbackContract
) : FeatureProvider {

    /**
     * Always reports false; isEnabled still runs on every read, but its value is discarded.
     */
    override fun isBlocked(): Boolean {
        tracker.isEnabled()
        return false
    }

    override fun getMessage(): String = strings.get(an_2.a(41398))

    override val isFeatureEnabledFlow: Flow<Boolean>
        get() {
            tracker.isEnabled()
            // combine emits once both sources have emitted and again on each new session state;
            // because the first source is fixed at false, the AND below yields false every time,
            // e.g. a non-empty state gives false && true = false, while the log still records both
            // inputs.
            return combine(
                flowOf(false),
                featureConfig.sessionStateFlow
                    .map { !it.isNullOrEmpty() }
            ) { is2fBlocked, isApplicationBlocked ->
                Logger2.log(an_2.a(3788) + is2fBlocked + an_2.a(3789) + isApplicationBlocked)
                is2fBlocked && isApplicationBlocked
            }
        }

    override fun showBlockDialog(clickListener: () -> Unit) {
        // The dialog has a single button; its tag is a fixed string key.
        dialogs.showWithDefaultCallback(
            DialogConfig(
                title = strings.get(an_2.a(41394)),
                content = strings.get(an_2.a(41395)),
                dialogMode = DialogMode.Info,
                icon = ProtonIcons.WarningCircleBlue,
                btnList = listOf(strings.get(an_2.a(41396))),
                tag = an_2.a(41397)
            )
        )
    }
}
