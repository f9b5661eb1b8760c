/*
 * Collects the maintenance status flow for as long as the calling coroutine runs and ignores every
 * status except ShowModularMaintenance. For that status it builds a full-screen dialog for the
 * emitted maintenance, pops the back stack through navigationDispatcher, and then shows the dialog.
 */
package com.sc.ui

import com.sc.feature_authentication.ui.modularMaintenance.ModularMaintenanceScreen
import crypto.StringDecryptor
import dialog.FullScreenDialogFragment
import app.maintenance.MaintenanceStatus

private suspend fun MainActivity.handleModularMaintenance() {
    modularMaintenanceHelper.maintenanceStatus.collect {
        when (it) {
            is MaintenanceStatus.ShowModularMaintenance -> {
                // Each emission reassigns the fullScreenDialog property. onDismiss dismisses the
                // dialog it was built for.
                lateinit var dialog: FullScreenDialogFragment
                dialog = FullScreenDialogFragment(false) {
                    ModularMaintenanceScreen(
                        it.maintenanceDetails,
                        onDismiss = { dialog.dismiss() }
                    )
                }
                fullScreenDialog = dialog
                navigationDispatcher.navigate { it.popBackStack() }
                fullScreenDialog?.show(supportFragmentManager, StringDecryptor.decrypt(7470))
            }
            else -> {}
        }
    }
}
