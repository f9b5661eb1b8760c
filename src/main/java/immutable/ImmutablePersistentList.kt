/*
 * Declares a persistent list whose editing operations return an ImmutablePersistentList instead of
 * returning Unit or Boolean like MutableList. A builder is offered for batching edits.
 * @UnsafeVariance lets the covariant E appear in parameter positions, which the out modifier would
 * otherwise reject.
 */
package immutable

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.PersistentVectorBuilder

interface ImmutablePersistentList<out E> : ImmutableList<E>, Collection<E> {

    fun filter(predicate: (E) -> Boolean): ImmutablePersistentList<E>

    fun removeAt(index: Int): ImmutablePersistentList<E>

    fun add(index: Int, element: @UnsafeVariance E): ImmutablePersistentList<E>

    fun add(element: @UnsafeVariance E): ImmutablePersistentList<E>

    fun addAll(elements: Collection<@UnsafeVariance E>): ImmutablePersistentList<E>

    /**
     * Implementations must hand back the Compose runtime's internal PersistentVectorBuilder, which
     * ties them to that vector structure.
     */
    fun builder(): PersistentVectorBuilder<@UnsafeVariance E>

    fun remove(element: @UnsafeVariance E): ImmutablePersistentList<E>

    fun removeAll(elements: Collection<@UnsafeVariance E>): ImmutablePersistentList<E>

    operator fun set(index: Int, element: @UnsafeVariance E): ImmutablePersistentList<E>
}
