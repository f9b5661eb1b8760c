/*
 * Binds the UrlBuilder type to a DefaultUrlBuilder, which needs no dependencies from the scope.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import app.links.DefaultUrlBuilder
import app.links.UrlBuilder
import org.koin.core.scope.Scope

internal object UrlBuilderDefinition :
  Function2<Scope, ParametersHolder, UrlBuilder> {
  override fun invoke(scope: Scope, params: ParametersHolder): UrlBuilder {
    return DefaultUrlBuilder()
  }

}
