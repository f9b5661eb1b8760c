/*
 * Stand-in for the Braledex auth SDK: one input or output of a journey node.
 */
package org.braledex.android.auth.callback

interface Callback {
    fun getType(): String
}
