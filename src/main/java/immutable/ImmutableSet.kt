/*
 * Marks a read-only set type that adds no members beyond Set.
 */
package immutable

interface ImmutableSet<out E> : Set<E>, Collection<E>
