/*
 * Stand-in for the Braledex auth SDK: a hidden field of a node, found by id; the app writes its value.
 */
package org.braledex.android.auth.callback

import org.json.JSONObject

class HiddenValueCallback(raw: JSONObject, index: Int) : AbstractCallback(raw, index) {
    var id: String? = null
    var value: String? = null

    override fun getType(): String = "HiddenValueCallback"

    override fun setAttribute(p0: String?, p1: Any?) {
    }
}
