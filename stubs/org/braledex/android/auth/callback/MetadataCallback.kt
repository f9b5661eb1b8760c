/*
 * Stand-in for the Braledex auth SDK: read-only data a node carries for the app.
 */
package org.braledex.android.auth.callback

import org.json.JSONObject

class MetadataCallback(raw: JSONObject, index: Int) : AbstractCallback(raw, index) {
    var value: JSONObject? = null

    override fun getType(): String = "MetadataCallback"

    override fun setAttribute(p0: String?, p1: Any?) {
    }
}
