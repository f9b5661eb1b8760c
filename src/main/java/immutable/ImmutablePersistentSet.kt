/*
 * Extends ImmutableSet with remove and retainAll operations that both return a
 * PersistentSetBuilder instead of a set.
 */
package immutable

import androidx.compose.runtime.Recomposer
import builders.PersistentSetBuilder

interface ImmutablePersistentSet<out E> : ImmutableSet<E>, Collection<E> {

    fun remove(element:Any?):PersistentSetBuilder<@UnsafeVariance E>

    fun retainAll(elements:Recomposer.c_2):PersistentSetBuilder<@UnsafeVariance E>
}
