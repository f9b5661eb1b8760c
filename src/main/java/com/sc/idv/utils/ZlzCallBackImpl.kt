/*
 * Turns calls on a dynamic proxy into NativeResultListener calls, choosing the listener method by
 * the invoked method's name.
 */
package com.sc.idv.utils

import crypto.StringLookup
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import com.google.gson.Gson
import app.idv.verify.NativeResultListener
import app.idv.verify.DrabelioCallbackAdapter

/** Forwards proxied callback invocations, with their first argument converted to a string, to [callback]. */
class ZlzCallBackImpl(listener: DrabelioCallbackAdapter) : InvocationHandler {

    @JvmField
    var callback: NativeResultListener = listener

    override fun invoke(proxy: Any?, method: Method?, args: Array<Any?>?): Any {
        // Only the first argument is forwarded; a null args array gives a null object to the
        // converter.
        val obj = args?.get(0)
        val json = Gson().toJson(obj)

        // The name match is case-sensitive, and a null method never matches, so nothing is
        // forwarded.
        if (method?.name.equals(StringLookup.get(19529), false)) {
            callback.onSuccess(json)
        }
        if (method?.name.equals(StringLookup.get(19531), false)) {
            callback.onFailure(json)
        }

        // Every call returns the same looked-up string, whatever the invoked method's return type.
        return StringLookup.get(19532)
    }
}
