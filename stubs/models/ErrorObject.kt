/*
 * Stand-in for the DIGIPASS token properties (vendor SDK, served by no registry): status code,
 * event counter and current challenge read from a token's vectors.
 */
package models

class ErrorObject(val code: Byte, val counter: Int, val challenge: String)
