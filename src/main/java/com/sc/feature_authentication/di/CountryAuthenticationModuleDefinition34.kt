/*
 * Builds a NoOpFileStorage and hands it out as the OtpComponent. Its context and content callback
 * each come from a scope.b call keyed only by class, with no qualifier or parameters.
 */
package com.sc.feature_authentication.di

import di.params.a_2
import android.content.Context
import app.storage2.NoOpFileStorage
import app.links.ContentCallback
import org.koin.core.scope.Scope
import app.otp3.OtpComponent

object CountryAuthenticationModuleDefinition34 : Function2<Scope, a_2, OtpComponent> {
    override fun invoke(
        scope: Scope,
        parametersHolder: a_2,
    ): OtpComponent = NoOpFileStorage(
        context = scope.b(qualifier = null, clazz = Context::class, parameters = null),
        contentCallback = scope.b(qualifier = null, clazz = ContentCallback::class, parameters = null),
    )
}
