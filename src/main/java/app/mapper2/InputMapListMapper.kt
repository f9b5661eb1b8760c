/*
 * Builds one InputMap for each map entry, in the map's iteration order, wrapping each non-null key
 * and value with h_2 and true.
 */
package app.mapper2

import com.sc.core_network.apollo.type.InputMap
import o7.h_2
import app.session3.Converter2

internal object InputMapListMapper :
    Converter2<h_2<List<InputMap>>, HashMap<String, String>> {
    override fun convert(e: HashMap<String, String>): h_2<List<InputMap>> {
        val inputs = ArrayList<InputMap>(e.size)
        e.forEach {
            inputs.add(
                InputMap(
                    Parameter = it.key?.let { h_2(it, true) } ?: h_2(null, false),
                    Value = it.value?.let { h_2(it, true) } ?: h_2(null, false)
                )
            )
        }
        // The list is always wrapped with true, even when the map is empty.
        return h_2(inputs, true)
    }
}
