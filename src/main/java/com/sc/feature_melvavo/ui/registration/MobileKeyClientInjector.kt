/*
 * Defers getting the MobileKeyClient until invoke is called; building the object only keeps its
 * three arguments.
 */
package com.sc.feature_melvavo.ui.registration

import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/** Injected property for [MobileKeyClient] */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class MobileKeyClientInjector(
    private val source: org.koin.core.component.KoinComponent, private val qualifier: org.koin.core.qualifier.Qualifier?, private val parameters: org.koin.core.parameter.ParametersDefinition?
) : Lambda<Any>(0), Function0<Any> {
  /**
   * A KoinScopeComponent source gives its own scope, any other source goes through getKoin(), and b is called
   * with both optional arguments.
   */
  override fun invoke(): Any {
    return (if (source is org.koin.core.component.KoinScopeComponent) source.scope else source.getKoin().scopeRegistry.rootScope)
        .get<Any>(MobileKeyClient::class, qualifier, parameters)
  }
}
