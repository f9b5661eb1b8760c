/*
 * Base for auth repositories: subclasses must implement disabling pre-login with a security code
 * and biometric registration, while the biometric check defaults to a flow of one null and
 * fetchDeviceId defaults to null.
 */
package app.feature.onboarding

import app.network.response.ApiResult
import com.sc.core_model.entities.PreLoginDisableResultEntity
import com.sc.core_model.entities.PreLoginResultEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.koin.core.component.KoinComponent

abstract class BaseAuthRepository : KoinComponent {
    open fun checkBiometric(): Flow<String?> = flowOf(null)
    abstract suspend fun disablePreLogin(securityCode: String): ApiResult<PreLoginDisableResultEntity>

    abstract suspend fun biometricRegister(identifier: String): ApiResult<PreLoginResultEntity>
    open suspend fun fetchDeviceId(): ApiResult<String?>? = null

}
