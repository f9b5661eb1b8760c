/*
 * Supplies the OtpSmsListener binding by constructing the concrete OtpComponent from the scope's
 * Android Context and ContentCallback. Callers depend only on the listener type, while this
 * factory picks the implementation.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import android.content.Context
import app.links.ContentCallback
import app.otp3.OtpSmsListener
import org.koin.core.scope.Scope

object OtpComponentFactory : Function2<Scope, ParametersHolder, OtpSmsListener> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): OtpSmsListener {
        return OtpSmsListener(
            context = scope.get<Context>(qualifier = null, parameters = null),
            fileSystemManager = scope.get<ContentCallback>(
                qualifier = null,
                parameters = null
            )
        )
    }
}
