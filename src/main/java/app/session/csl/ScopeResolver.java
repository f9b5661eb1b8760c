/*
 * Looks up an instance in a Koin Scope by handing extraParameters, the class run through
 * Reflection.a, and keepAlive to scope.b; qualifier and scopeId reach only the Intrinsics.f calls,
 * never the lookup.
 */
package app.session.csl;

import app.identifier.HasValue;

import di.params.DefinitionParameters;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function0;

import org.koin.core.scope.Scope;

public final class ScopeResolver {
    public final static Object resolveInstance(Scope scope, String qualifier, DefinitionParameters defaultParameters, String scopeId, Class clazz, Function0 extraParameters, HasValue keepAlive) {
        Intrinsics.checkNotNullParameter(scope, qualifier);
        Intrinsics.checkNotNullParameter(defaultParameters, scopeId);
        return scope.b(extraParameters, Reflection.getOrCreateKotlinClass(clazz), keepAlive);
    }
}
