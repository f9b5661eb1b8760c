/*
 * Sealed status type whose single case carries the general info view data for maintenance.
 */
package app.maintenance

import androidx.compose.runtime.internal.StabilityInferred
import com.sc.core_config.domain.entities.ModularMaintenance

@StabilityInferred(parameters = 0)
sealed class MaintenanceStatus {

    @StabilityInferred(parameters = 0)
    data class ShowModularMaintenance(val maintenanceDetails: ModularMaintenance): MaintenanceStatus()
}
