/*
 * Queues single-instance factories for eager creation, then builds each one once in a root-scope
 * context and empties the queue.
 */
package app.di

import app.instance.InstanceContext
import org.koin.core.Koin
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.logger.Level
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

internal class KoinInstanceRegistry(val koin: Koin) {

  val eagerFactories: HashSet<SingleInstanceFactory<*>> = HashSet()

  val cache: ConcurrentHashMap<Any, Any> = ConcurrentHashMap()

  fun createEagerInstances() {
    if (eagerFactories.isNotEmpty()) {
      if (koin.logger.isAt(Level.DEBUG)) {
        koin.logger.debug("Creating eager instances ...")
      }

      // One context serves every factory; it points at the root scope, with a null third argument.
      val ctx = InstanceContext(koin, koin.scopeRegistry.rootScope, null)
      for (factory in eagerFactories) {
        factory.b(ctx)
      }
    }

    // Clearing after the loop means a second call rebuilds nothing.
    eagerFactories.clear()
  }
}
