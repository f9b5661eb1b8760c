/*
 * Runs one step of the login chain: it sets the dialog level to LOW, logs a screen under a
 * looked-up key, loads the maintenance list, hands each entry to the maintenance store and then
 * passes the context on through dispatch.
 */
package com.sc.feature_authentication.ui.login.handler

import app.analytics.AnalyticsLogger
import com.sc.core_logger.Logger
import com.sc.ui_components.dialog.DialogLevel
import com.sc.ui_components.dialog.DialogManager
import crypto.StringLookup
import login.LoginContext
import app.feature.onboarding.CslRepositoryHolder
import app.network.response.ApiResult
import app.shell.MaintenanceManager

/**
 * Fetches the maintenance list and stores each entry. A failed fetch is logged and the
 * login chain continues either way.
 */
class MaintenanceListHandler(
    private val dialogController: DialogManager,
    private val maintenanceStore: MaintenanceManager,
    private val maintenanceRepository: CslRepositoryHolder,
    private val progressIndicator: AnalyticsLogger,
) : AbstractLoginHandler() {

    override suspend fun handle(loginContext: LoginContext) {
        val traceKey = StringLookup.get(11197)
        dialogController.setCurrentLevel(DialogLevel.LOW)
        AnalyticsLogger.AnalyticsDefaults.logScreen(progressIndicator, traceKey)

        // Only a SuccessResult stores entries; every other result, error results included, takes
        // the else branch.
        when (val outcome = maintenanceRepository.cslRepository.fetchAccountRecords()) {
            is ApiResult.SuccessResult<*> -> {
                @Suppress("UNCHECKED_CAST")
                (outcome.data as List<Map<String, Any>>).forEach { maintenanceStore.storeMaintenanceParams(it) }
                progressIndicator.setUserId(traceKey)
            }
            else -> {
                // A failed fetch does not stop the login chain.
                Logger.error(StringLookup.get(11199))
                dialogController.reset()
                progressIndicator.setUserId(traceKey)
            }
        }
        progressIndicator.setUserId(traceKey)

        // Both branches reach this call, so neither an error result nor an empty list stops the
        // chain.
        dispatch(loginContext)
    }
}
