/*
 * First sort key for ModuleStarter: maps an initializer to its priority value.
 */
package com.sc.core_starter

import com.sc.core_starter.initializer.Initializer

internal object InitializerPriorityKey : Function1<Initializer, Comparable<*>?>  {
    override fun invoke(initializer: Initializer): Comparable<*>? {
        return initializer.priority()
    }

}
