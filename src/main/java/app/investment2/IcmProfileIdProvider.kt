/*
 * Source of the ICM profile id (IcmProfileIdRepository implements it; IcmProfileIdUserCase reads it).
 */
package app.investment2

import app.network.response.ApiResult

interface IcmProfileIdProvider {
    suspend fun getIcmProfileId(): ApiResult<String>
}
