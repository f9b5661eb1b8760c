/*
 * Pulls the maintenance use case and app config from Koin, then asks for maintenance data for the
 * selected country, with the config's channel as the environment. Failures come back as an empty
 * entity, not an exception.
 */
package com.sc.core_config.modularmaintainance

import app.localization.AppConfig2
import app.maintenance.MaintenanceStatus
import com.sc.core_config.domain.usecases.ModularMaintenanceUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * General helper to fetch modular maintenance information.
 */
class ModularMaintenanceHelper : KoinComponent {
    /**
     * Both injections are lazy and resolve on first access, so Koin must be started before the
     * method runs.
     */
    private val useCase: ModularMaintenanceUseCase by inject()
    private val config: AppConfig2 by inject()
    private val events = MutableSharedFlow<MaintenanceStatus>()

    /**
     * Statuses published by modularMaintenanceMapper, one for each enabled maintenance it loads.
     */
    val maintenanceStatus: SharedFlow<MaintenanceStatus> = events.asSharedFlow()

    /**
     * Fetches the modular maintenance data for the selected country and environment and publishes
     * the enabled entries on maintenanceStatus.
     */
    suspend fun modularMaintenanceMapper() {
        val result = useCase.getModularMaintenance(
            country = config.selectedCountry.value,
            environment = config.channel
        )
        result.maintenances.filter { it.enabled }.forEach {
            events.emit(MaintenanceStatus.ShowModularMaintenance(it))
        }
    }

    companion object
}
