/*
 * Binds the NoticeRepository type to an IcmProfileIdApi instance built around the BaseGraphQLApi
 * resolved from the scope, so consumers see only the repository type.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import app.data.repository.NoticeRepository
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.feature_authentication.data.csl.IcmProfileIdApi
import org.koin.core.scope.Scope

object NoticeRepositoryFactory : Function2<Scope, ParametersHolder, NoticeRepository> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): NoticeRepository {
        return IcmProfileIdApi(scope.get<BaseGraphQLApi>(qualifier = null, parameters = null))
}
}
