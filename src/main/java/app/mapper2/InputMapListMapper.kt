/*
 * Builds one InputMap for each map entry, in the map's iteration order, wrapping each non-null key
 * and value with h_2 and true.
 */
package app.mapper2

import com.sc.core_network.apollo.type.InputMap
import app.session3.Converter2
import com.apollographql.apollo.api.Input

internal object InputMapListMapper :
    Converter2<Input<List<InputMap>>, HashMap<String, String>> {
    override fun convert(e: HashMap<String, String>): Input<List<InputMap>> {
        val inputs = ArrayList<InputMap>(e.size)
        e.forEach {
            inputs.add(
                InputMap(
                    key = it.key?.let { Input.fromNullable(it) } ?: Input.absent(),
                    value = it.value?.let { Input.fromNullable(it) } ?: Input.absent()
                )
            )
        }
        // The list is always wrapped with true, even when the map is empty.
        return Input.fromNullable(inputs)
    }
}
