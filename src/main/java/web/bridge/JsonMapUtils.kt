/*
 * Copies a JSONObject's top-level entries into a read-only Kotlin map in key-iteration order,
 * leaving nested objects, arrays and JSONObject.NULL values as they are.
 */
package web.bridge

import org.json.JSONObject

object JsonMapUtils {
    @JvmStatic
    fun toMap(json: JSONObject): Map<String, Any> {
        return buildMap {
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = json.get(key)
                put(key, value)
            }
        }
    }
}
