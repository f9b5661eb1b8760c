/*
 * Stores a header, error text and back callback so that calling it from a composable renders
 * MaintenanceScreen with them.
 */
package com.sc.feature_authentication.ui.maintenance

import androidx.compose.runtime.Composable

@Suppress("ktlint")
internal class MaintenanceScreenLambda(val header: String, val errorDesc: String, val onBack: () -> Unit) {
    @Composable
    operator fun invoke() {
        MaintenanceScreen(header = header, errorDesc = errorDesc, onClick = onBack)
    }
}
