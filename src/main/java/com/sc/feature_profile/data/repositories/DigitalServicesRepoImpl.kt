/*
 * Turns a one-shot fetch of popular services into a cold Flow of states that runs again on each
 * collection, with fetch failures mapped to a final state instead of thrown.
 */
package com.sc.feature_profile.data.repositories

import app.localization.AppConfig2 as AppConfig
import crypto.StringLookup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import logging.Logger2 as Logger
import profile.PreferenceFlowSource
import app.services.popular.PopularServicesRepository
import app.domain.fields.PopularServicesState

class DigitalServicesRepoImpl(private val api: PopularServicesRepository, private val settings: AppConfig) :
    PreferenceFlowSource {
    override val flow: Flow<PopularServicesState> get() =
        flow {
            emit(PopularServicesState.LoadingState)
            val result = api.fetchPopularServices(settings.primaryUrl.udpUrl)
            emit(PopularServicesState.LoadedState(result))
        }.catch { error ->
            Logger.log(StringLookup.get(13959) + error)
            emit(PopularServicesState.EmptyState)
        }
}
