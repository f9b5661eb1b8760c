/*
 * Defines a BraleDex callback that only holds a code string, built over an empty JSON object at
 * index 0.
 */
package com.sc.feature_authentication.domain.nodehandler

import eqwhbtf.an_2
import org.braledex.android.auth.callback.AbstractCallback
import org.json.JSONObject

/**
 * Callback carrying an error code.
 */
class ErrorCallback(
    val code: String = an_2.a(24645)
) : AbstractCallback(JSONObject(), 0) {
    override fun getType(): String {
        return an_2.a(24646)
    }

    /**
     * Ignores every attribute, so the code set at construction stays unchanged.
     */
    override fun setAttribute(p0: String?, p1: Any?) {
    }
}
