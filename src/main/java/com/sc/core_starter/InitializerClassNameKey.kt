/*
 * Tie-break sort key: maps an initializer to its runtime class name, so equal priorities still
 * sort the same way every run.
 */
package com.sc.core_starter

import com.sc.core_starter.initializer.Initializer

internal object InitializerClassNameKey : Function1<Initializer, Comparable<*>?>  {
    override fun invoke(initializer: Initializer): Comparable<*>? {
        return initializer::class.java.name
    }

}
