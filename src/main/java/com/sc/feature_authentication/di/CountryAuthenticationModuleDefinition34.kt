/*
 * Builds a NoOpFileStorage and hands it out as the OtpComponent. Its context and content callback
 * each come from a scope.b call keyed only by class, with no qualifier or parameters.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import android.content.Context
import app.storage2.NoOpFileStorage
import app.links.ContentCallback
import org.koin.core.scope.Scope
import app.otp3.OtpComponent

object CountryAuthenticationModuleDefinition34 : Function2<Scope, ParametersHolder, OtpComponent> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): OtpComponent = NoOpFileStorage(
        context = scope.get(qualifier = null, clazz = Context::class, parameters = null),
        fileSystemManager = scope.get(qualifier = null, clazz = ContentCallback::class, parameters = null),
    )
}
