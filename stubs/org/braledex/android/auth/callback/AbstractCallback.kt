/*
 * Stand-in for the Braledex auth SDK: base of node callbacks, built from the callback's JSON and its
 * position in the node. No server sends callbacks in this build, so
 * nothing sets attributes; the app reads and writes the subclasses' fields.
 */
package org.braledex.android.auth.callback

import org.json.JSONObject

abstract class AbstractCallback(val raw: JSONObject, val index: Int) : Callback {
    abstract fun setAttribute(p0: String?, p1: Any?)
}
