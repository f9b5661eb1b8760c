/*
 * Converts between Kotlin maps and JSON trees and reads JSON:API documents. Outgoing maps become
 * o_2 objects that buildRequestBody wraps under a data member; incoming org.json objects become
 * maps, either generically through toMap and toMapList or, for JSON:API resources, through
 * parseResource, which parseResourceList applies to every resource at the top level.
 */
package app.session3

import org.json.JSONArray
import org.json.JSONObject
import sj.h_2
import sj.k_2
import sj.o_2
import sj.q_2

/**
 * Values are dispatched by runtime type and nested maps recurse, but lists stay flat: a list item
 * that is itself a map or list is stored as its toString text, and a null item becomes the text
 * null.
 */
@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.toJsonObject(): o_2 {
    val jsonObject = o_2()
    for (key in keys) {
        val value = this[key]
        when (value) {
            is Boolean -> jsonObject.j(key, value)
            is Number -> jsonObject.l(key, value)
            is Char -> jsonObject.i(key, q_2(value))
            is String -> jsonObject.m(key, value)
            is Map<*, *> -> jsonObject.i(key, (value as Map<String, Any?>).toJsonObject())
            is List<*> -> {
                val list = value
                val jsonArray = k_2()
                for (item in list) {
                    when (item) {
                        is Boolean -> jsonArray.a.add(q_2(item))
                        is Number -> jsonArray.a.add(q_2(item))
                        is Char -> jsonArray.a.add(q_2(item))
                        is String -> jsonArray.i(item)
                        else -> jsonArray.i(item.toString())
                    }
                }
                jsonObject.i(key, jsonArray)
            }
            else -> jsonObject.m(key, value?.toString())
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
    val body = o_2()
    val data = o_2()

    // The result has the form {data: {attributes, type, id}}; type and id are left out when null.
    data.i("attributes", attributes.toJsonObject())

    if (resourceType != null) data.m("type", resourceType)
    if (id != null) data.m("id", id)

    body.i("data", data)

    return h_2().i(body)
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
