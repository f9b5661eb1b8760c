/*
 * The authentication calls reached through AuthRepository.service: the one-time-code type the
 * login's BCP-mode step asks for. An error answer carries the backend's code in a BSOIException.
 */
package app.data.repository

import app.network.response.ApiResult
import com.sc.core_model.entities.bsoi.response.BaseBSOIResponseEntity

interface AuthService {
    suspend fun getOtcType(): ApiResult<BaseBSOIResponseEntity>
}
