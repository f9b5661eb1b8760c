/*
 * Runs the view model's feature check as a suspending task.
 */
package com.sc.feature_melvavo.ui.reset

internal class ChangeMobileKeyTask(private val model: ResetMobileKeyViewModel) {
    suspend fun run() {
        model.checkFeatureMode()
    }
}
