/*
 * A read-write property delegate that holds any value, starting from the initial one, and returns
 * whatever was last set, ignoring owner and property.
 */
package property.delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ValueDelegate(val initialValue: Any?) : ReadWriteProperty<Any, Any?> {

    var currentValue: Any? = initialValue

    override fun getValue(thisRef: Any, property: KProperty<*>): Any? {
         return currentValue
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
        currentValue = value
    }
}
