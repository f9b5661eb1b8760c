/*
 * Supplies HKBiometricsUseCase as the BaseAuthRepository, built without scope dependencies or
 * parameters. The biometric behavior definition requests this type.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_authentication.domain.usecases.HKBiometricsUseCase
import app.feature.onboarding.BaseAuthRepository
import org.koin.core.scope.Scope

internal object BaseAuthRepositoryDefinition : Function2<Scope, ParametersHolder, BaseAuthRepository> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): BaseAuthRepository {
        return HKBiometricsUseCase()
    }
}
