/*
 * Holds a delegated property's value and throws IllegalStateException when it is read before any
 * set.
 */
package delegates

import kotlin.reflect.KProperty

class NotNullProperty<T : Any> : FileReadWriteProperty<Any?, T> {

    /**
     * Stays null only until the first set.
     */
    var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value
            ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }

}
