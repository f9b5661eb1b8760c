/*
 * Invoking it runs the TMX check with the optional device id and two nulls.
 */
package app.feature.onboarding

import auth.login.LoginRemoteDataSource

class BsoiStatusUseCase (
    private val bsoiRepository: LoginRemoteDataSource
) {
    suspend operator fun invoke(deviceId: String? = null) =
        bsoiRepository.checkTmx(deviceId, null, null)
}
