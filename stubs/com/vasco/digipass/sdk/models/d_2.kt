/*
 * Stand-in for the Vasco DIGIPASS SDK's status exception (vendor SDK, served by no registry; the
 * app reaches it under this shortened name). It carries the engine's negative status code, read
 * back through a().
 */
package com.vasco.digipass.sdk.models

class d_2(private val status: Int) : Exception("DIGIPASS status $status") {
    fun a(): Int = status
}
