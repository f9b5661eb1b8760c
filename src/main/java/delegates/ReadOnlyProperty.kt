/*
 * Declares the getValue operator, so an implementing object can serve as the delegate of a
 * read-only property via `by`.
 */
package delegates

import kotlin.reflect.KProperty

interface FileReadOnlyProperty<in T, out V> {
    /**
     * Returns the value of the property for the given object.
     * @param thisRef the object for which the value is requested.
     * @param property the metadata for the property.
     * @return the property value.
     */
    operator fun getValue(thisRef: T, property: KProperty<*>): V
}
