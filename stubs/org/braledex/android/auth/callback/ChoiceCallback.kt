/*
 * Stand-in for the Braledex auth SDK: a choice a node offers; the app sets the chosen index.
 */
package org.braledex.android.auth.callback

import org.json.JSONObject

class ChoiceCallback(raw: JSONObject, index: Int) : AbstractCallback(raw, index) {
    var selectedIndex: Int = 0

    override fun getType(): String = "ChoiceCallback"

    override fun setAttribute(p0: String?, p1: Any?) {
    }
}
