/*
 * Builds an SSO input from a system and optional parameters and asks the SSO service for a URL,
 * either for linking or for a refresh. Success and partial results pass their data through, errors
 * are rethrown as exceptions, and a loading result becomes an entity carrying a message from an_2.
 */
package com.sc.core_network.repositories

import com.sc.core_model.entities.SSOUrlEntity
import com.sc.core_model.enum_.SSOSystem
import com.sc.core_network.apollo.type.SSOInput
import eqwhbtf.an_2
import java.util.HashMap
import mapper.toInputMaps
import com.apollographql.apollo.api.Input
import app.cip.SsoRepository
import app.sso.repository.SsoUrlRepositoryImpl
import app.network.response.ApiResult

class CountrySSORepositoryImpl(
    private val apiService: SsoRepository,
) : SsoUrlRepositoryImpl(apiService) {

    override suspend fun getSsoUrl(system: SSOSystem, map: HashMap<String, String>?): SSOUrlEntity {
        val ssoInput = SSOInput(
            system.value,
            dynamicParameters = when {
                // Without a parameter map, an undefined Input is sent instead.
                map != null -> map.toInputMaps()
                else -> Input.absent()
            }
        )

        // Errors reach callers as thrown exceptions, so callers must catch them rather than
        // inspect a result.
        return when (val ssoUrlResult = apiService.fetchSsoUrlForLinking(ssoInput)) {
            is ApiResult.SuccessResult -> ssoUrlResult.data
            is ApiResult.ErrorResult -> throw ssoUrlResult.exception
            is ApiResult.LoadingResult -> SSOUrlEntity(an_2.a(10304))
            is ApiResult.PartialResult -> ssoUrlResult.data
        }
    }

    override suspend fun refreshSsoUrl(system: SSOSystem, map: HashMap<String, String>?): SSOUrlEntity {
        val ssoInput = SSOInput(
            system.value,
            dynamicParameters = when {
                map != null -> map.toInputMaps()
                else -> Input.absent()
            }
        )

        return when (val ssoUrlResult = apiService.fetchSsoUrlForRefresh(ssoInput)) {
            is ApiResult.SuccessResult -> ssoUrlResult.data
            is ApiResult.ErrorResult -> throw ssoUrlResult.exception
            is ApiResult.LoadingResult -> {
                // The same message fills the first three fields, and the fourth is left null.
                val message = an_2.a(10306)
                SSOUrlEntity(message, message, message, null)
            }
            is ApiResult.PartialResult -> ssoUrlResult.data
        }
    }

}
