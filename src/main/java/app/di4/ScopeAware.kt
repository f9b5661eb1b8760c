/*
 * Extends KoinAware with a Scope that each implementer must provide.
 */
package app.di4

import org.koin.core.scope.Scope

interface ScopeAware : KoinAware {
    val scope: Scope
}
