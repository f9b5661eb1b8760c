/*
 * Exposes the given ArrayList of t_2 values through a read-only List type.
 */
package app.network.correlation

import ke0.t_2

class RequestHeaders(headers: ArrayList<t_2>) {
    val headers: List<t_2> = headers
}
