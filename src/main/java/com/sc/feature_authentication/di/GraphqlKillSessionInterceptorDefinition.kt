/*
 * Creates GraphqlKillSessionInterceptor with the scope's PlaybackController as its only
 * dependency. A new interceptor is built on each invoke, and the definition parameters are not
 * read.
 */
package com.sc.feature_authentication.di

import com.sc.feature_authentication.interceptor.GraphqlKillSessionInterceptor
import org.koin.core.scope.Scope
import di.params.DefinitionParameters
import app.ui.PlaybackController

internal object GraphqlKillSessionInterceptorDefinition : Function2<Scope, DefinitionParameters, GraphqlKillSessionInterceptor> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GraphqlKillSessionInterceptor {
        return GraphqlKillSessionInterceptor(
            scope.get<PlaybackController>()
        )
    }
}
