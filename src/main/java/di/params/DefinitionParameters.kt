/*
 * Wraps a parameter list; first() casts element zero unchecked, and toString puts the values
 * before the class name.
 */
package di.params

class DefinitionParameters(val _values: List<Any> = ArrayList()) {
    fun <T> first(): T = _values[0] as T

    override fun toString(): String = "${_values.joinToString()}DefinitionParameters"
}
