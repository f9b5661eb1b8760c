/*
 * Converts between the controller's app-state models and the window-state change DTO, in both
 * directions. A visibility model fills only the DTO's appState and a running model fills only its
 * state. Mapping a model to a DTO and back therefore gives the same model.
 */
package com.zennotor.vcc.shared.interaction.clientWindowState

import com.zennotor.vcc.android.rest.ClientWindowAppState
import com.zennotor.vcc.android.rest.ClientWindowState
import com.zennotor.vcc.android.rest.ClientWindowStateChangeDto

internal class ClientAppStateMapper {

    /**
     * Leaves the other kind's field unset; for example Finished becomes a DTO with state Minimized
     * and no appState.
     */
    fun toDTO(model: ClientAppStateModel): ClientWindowStateChangeDto {
        val dto = ClientWindowStateChangeDto()
        when (model) {
            is PelvitorAppVisibilityState -> dto.appState = when (model) {
                PelvitorAppVisibilityState.Foreground -> ClientWindowAppState.Foreground
                PelvitorAppVisibilityState.Background -> ClientWindowAppState.Background
                PelvitorAppVisibilityState.NotChanged -> ClientWindowAppState.NotChanged
            }
            is PelvitorAppRunningState -> dto.state = when (model) {
                PelvitorAppRunningState.Resumed -> ClientWindowState.Maximized
                PelvitorAppRunningState.Finished -> ClientWindowState.Minimized
                PelvitorAppRunningState.NotChanged -> ClientWindowState.NotChanged
            }
        }

        return dto
    }

    /**
     * When both fields are set, appState wins and state is ignored; a DTO with neither field set
     * gives null.
     */
    fun toModel(dto: ClientWindowStateChangeDto): ClientAppStateModel? {
        val appState = dto.appState
        val state = dto.state
        return when {
            appState != null -> toModel(appState)
            state != null -> toModel(state)
            else -> null
        }
    }

    /**
     * Reverses toDTO's running-state mapping, so Minimized gives Finished and Maximized gives
     * Resumed.
     */
    private fun toModel(state: ClientWindowState): PelvitorAppRunningState =
        when (state) {
            ClientWindowState.Minimized -> PelvitorAppRunningState.Finished
            ClientWindowState.Maximized -> PelvitorAppRunningState.Resumed
            ClientWindowState.NotChanged -> PelvitorAppRunningState.NotChanged
        }

    private fun toModel(model: ClientWindowAppState): PelvitorAppVisibilityState =
        when (model) {
            ClientWindowAppState.Background -> PelvitorAppVisibilityState.Background
            ClientWindowAppState.Foreground -> PelvitorAppVisibilityState.Foreground
            ClientWindowAppState.NotChanged -> PelvitorAppVisibilityState.NotChanged
        }
}
