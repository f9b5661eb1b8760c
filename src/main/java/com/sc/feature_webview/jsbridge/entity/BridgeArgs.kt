/*
 * Wraps an org.json JSONArray of bridge call arguments and reads entries by position. Every typed
 * getter and the get operator delegate straight to the array, so coercion and JSONException
 * behaviour come from JSONArray itself.
 */
package com.sc.feature_webview.jsbridge.entity

import org.json.JSONArray
import org.json.JSONException

class BridgeArgs(private val baseArgs: JSONArray) {


    @Throws(JSONException::class)
    fun getBoolean(index: Int): Boolean {
        return baseArgs.getBoolean(index)
    }

    @Throws(JSONException::class)
    fun getDouble(index: Int): Double {
        return baseArgs.getDouble(index)
    }

    @Throws(JSONException::class)
    fun getInt(index: Int): Int {
        return baseArgs.getInt(index)
    }

    @Throws(JSONException::class)
    fun getLong(index: Int): Long {
        return baseArgs.getLong(index)
    }


    @Throws(JSONException::class)
    fun getString(index: Int): String {
        return baseArgs.getString(index)
    }


    /**
     * Unlike the other readers, declares no exception: JSONArray.optString returns a fallback
     * string rather than throwing when the index is missing or the value is null.
     */
    fun optString(index: Int): String {
        return baseArgs.optString(index)
    }

    @Throws(JSONException::class)
    operator fun get(index: Int): Any {
        return baseArgs[index]
    }

     }
