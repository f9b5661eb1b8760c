/*
 * Creates the root scope when built, records its qualifier in the scope set and indexes the scope
 * by id for lookup.
 */
package app.di

import app.identifier.HasValue
import app.identifier.SimpleName
import org.koin.core.Koin
import org.koin.core.scope.Scope
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

internal class ScopeRegistry(val koin: Koin) {

  val scopeSet: HashSet<HasValue> = hashSetOf()

  val rootScope: Scope

  /**
   * Scope instances indexed by their id
   */
  val scopesById: ConcurrentHashMap<String, Scope> = ConcurrentHashMap()

  init {
    val qual = rootQualifier
    rootScope = Scope(qual, "_", true, koin)
    scopeSet.add(rootScope.scopeQualifier)
    scopesById[rootScope.id] = rootScope
  }

  companion object {
    /**
     * One qualifier, named "_" like the root scope itself, is shared by every registry.
     */
    val rootQualifier: SimpleName = SimpleName("_")
  }

}
