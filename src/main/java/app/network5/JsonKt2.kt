/*
 * Converts org.json values into plain Kotlin maps and lists. Nested objects and arrays are
 * converted recursively, while other values, including JSONObject.NULL, are kept as they are.
 */
package app.network5

import org.json.JSONArray
import org.json.JSONObject

internal fun JSONArray.toList(): List<Any> = List(length()) { index ->
    when (val value = get(index)) {
        is JSONObject -> value.toMap()
        is JSONArray -> value.toList()
        else -> value
    }
}

// Helper function to convert JSONObject to Map
internal fun JSONObject.toMap(): Map<String, Any> = buildMap {
    keys().forEach { key ->
        when (val value = get(key)) {
            is JSONObject -> put(key, value.toMap())
            is JSONArray -> put(key, value.toList())
            else -> put(key, get(key))
        }
    }
}
/**
 * Flattens one level: {"id":"7","attributes":{"name":"x"}} gives {CSL_RESPONSE_ID=7, name=x}.
 * Nested attribute values stay JSON objects, and an attribute named CSL_RESPONSE_ID overwrites the
 * id.
 */
internal fun JSONObject.toAttributesMap(): Map<String, Any> = buildMap {
    if (has("id")) put("CSL_RESPONSE_ID", getString("id"))
    if (has("attributes")) getJSONObject("attributes").run { keys().forEach { this@buildMap.put(it, get(it)) } }
}
