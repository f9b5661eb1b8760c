/*
 * Stand-in for the Braledex auth SDK's node listener: told the result of submitting a node.
 */
package org.braledex.android.auth

interface t_2 {
    fun onSuccess(result: Any?)
    fun onException(exception: Exception?)
}
