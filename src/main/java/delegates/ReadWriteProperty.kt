/*
 * Extends the read-only delegate contract with a setValue operator, so an implementation can back
 * a var declared with `by`; NotNullProperty implements it.
 */
package delegates

import kotlin.reflect.KProperty

/**
 * V is invariant because values flow both in and out.
 */
interface FileReadWriteProperty<in T, V> : FileReadOnlyProperty<T, V> {
    /**
     * Returns the value of the property for the given object.
     * @param thisRef the object for which the value is requested.
     * @param property the metadata for the property.
     * @return the property value.
     */
    override operator fun getValue(thisRef: T, property: KProperty<*>): V
    /**
     * Sets the value of the property for the given object.
     * @param thisRef the object for which the value is set.
     * @param property the metadata for the property.
     * @param value the value to set.
     */
    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
