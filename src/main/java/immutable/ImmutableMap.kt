/*
 * Extends a read-only Map with a builder, keeping V covariant through @UnsafeVariance.
 */
package immutable

import app.persistentmap.PersistentMapBuilder

interface ImmutableMap<K, out V> : Map<K, V> {
    fun builder(): PersistentMapBuilder<K, @UnsafeVariance V>
}
