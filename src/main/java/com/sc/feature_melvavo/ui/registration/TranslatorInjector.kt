/*
 * Defers getting a Translator until invoke runs; building the object only stores its three
 * arguments.
 */
package com.sc.feature_melvavo.ui.registration

import app.i18n.Translator
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/** Injected property for [Translator] */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class TranslatorInjector(
    private val source: org.koin.core.component.KoinComponent, private val qualifier: org.koin.core.qualifier.Qualifier?, private val parameters: org.koin.core.parameter.ParametersDefinition?
) : Lambda<Any>(0), Function0<Any> {
  /**
   * Uses the source's own scope when it is a KoinScopeComponent, otherwise the one reached through getKoin().
   */
  override fun invoke(): Any {
    return (if (source is org.koin.core.component.KoinScopeComponent) source.scope else source.getKoin().scopeRegistry.rootScope)
        .get<Any>(Translator::class, qualifier, parameters)
  }
}
