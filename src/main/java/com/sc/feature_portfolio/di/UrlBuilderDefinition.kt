/*
 * Binds the UrlBuilder type to a DefaultUrlBuilder, which needs no dependencies from the scope.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import app.links.DefaultUrlBuilder
import app.links.UrlBuilder
import org.koin.core.scope.Scope

internal object UrlBuilderDefinition :
  Function2<Scope, a_2, UrlBuilder> {
  override fun invoke(scope: Scope, params: a_2): UrlBuilder {
    return DefaultUrlBuilder()
  }

}
