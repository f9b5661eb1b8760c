/*
 * Contract for adding to a request builder and handling a response.
 */
package app.session3

import ke0.c0_2
import ke0.x_2

interface NetworkCallbacks {
    fun addCallback(builder: x_2.a_2)

    fun handleRequest(response: c0_2)

}
