/*
 * Converts between Kotlin maps and JSON trees and reads JSON:API documents. Outgoing maps become
 * Gson JsonObjects that buildRequestBody wraps under a data member; incoming org.json objects become
 * maps, either generically through toMap and toMapList or, for JSON:API resources, through
 * parseResource, which parseResourceList applies to every resource at the top level.
 */
package app.session3

import org.json.JSONArray
import org.json.JSONObject
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * Values are dispatched by runtime type and nested maps recurse, but lists stay flat: a list item
 * that is itself a map or list is stored as its toString text, and a null item becomes the text
 * null.
 */
@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.toJsonObject(): JsonObject {
    val jsonObject = JsonObject()
    for (key in keys) {
        val value = this[key]
        when (value) {
            is Boolean -> jsonObject.addProperty(key, value)
            is Number -> jsonObject.addProperty(key, value)
            is Char -> jsonObject.add(key, JsonPrimitive(value))
            is String -> jsonObject.addProperty(key, value)
            is Map<*, *> -> jsonObject.add(key, (value as Map<String, Any?>).toJsonObject())
            is List<*> -> {
                val list = value
                val jsonArray = JsonArray()
                for (item in list) {
                    when (item) {
                        is Boolean -> jsonArray.add(JsonPrimitive(item))
                        is Number -> jsonArray.add(JsonPrimitive(item))
                        is Char -> jsonArray.add(JsonPrimitive(item))
                        is String -> jsonArray.add(item)
                        else -> jsonArray.add(item.toString())
                    }
                }
                jsonObject.add(key, jsonArray)
            }
            else -> jsonObject.addProperty(key, value?.toString())
        }
    }
    return jsonObject
}

/**
 * Nested objects recurse into maps, arrays stay as JSONArray, and JSONObject.NULL values are kept
 * as they are.
 */
fun JSONObject.toMap(): Map<String, Any> {
    val json = this
    return buildMap {
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            when (val value = json.get(key)) {
                is JSONObject -> put(key, value.toMap())
                is JSONArray -> put(key, value)
                else -> put(key, json.get(key))
            }
        }
    }
}

/**
 * Builds a standard JSON:API request body.
 */
fun buildRequestBody(resourceType: String?, id: String?, attributes: Map<String, Any>): String {
    val body = JsonObject()
    val data = JsonObject()

    // The result has the form {data: {attributes, type, id}}; type and id are left out when null.
    data.add("attributes", attributes.toJsonObject())

    if (resourceType != null) data.addProperty("type", resourceType)
    if (id != null) data.addProperty("id", id)

    body.add("data", data)

    return Gson().toJson(body)
}

/**
 * Parses a JSON:API resource object.
 */
fun JSONObject.parseResource(): Map<String, Any> {
    val resourceDataObj = this
    return buildMap {
        // The id goes under CSL_RESPONSE_ID and the attributes are copied flat after it, so an
        // attribute with that same key replaces it; a resource without attributes yields only the
        // id.
        if (resourceDataObj.has("id")) {
            put("CSL_RESPONSE_ID", resourceDataObj.getString("id"))
        }

        if (resourceDataObj.has("attributes")) {
            val attributes = resourceDataObj.getJSONObject("attributes")
            val attrsKeys = attributes.keys()
            while (attrsKeys.hasNext()) {
                val key = attrsKeys.next()
                put(key, attributes.get(key))
            }
        }
    }
}

/**
 * Collects the resources of a JSON:API response into a list.
 * Expects a JSONObject where values are resources or arrays of resources.
 */
fun JSONObject.parseResourceList(): List<Map<String, Any>> {
    val json = this
    return buildList {
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = json.get(key)

            // For {data: [r1, r2], meta: 5}, the array gives two maps and the number is skipped;
            // an array element that is not an object makes getJSONObject throw.
            if (value is JSONObject) {
                add(value.parseResource())
            } else if (value is JSONArray) {
                for (i in 0 until value.length()) {
                    add(value.getJSONObject(i).parseResource())
                }
            }

        }
    }
}

/**
 * Transforms a JSONArray into a List<Map<String, Any>>.
 */
fun JSONArray.toMapList(): List<Map<String, Any>> {
    val array = this
    return buildList {
        for (i in 0 until array.length()) {
            add(array.getJSONObject(i).toMap())
        }
    }
}
