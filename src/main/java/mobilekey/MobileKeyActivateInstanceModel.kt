/*
 * Holds a signature and crypto index as a value with generated equality.
 */
package mobilekey

data class MobileKeyActivateInstanceModel(val signature: String, val cryptoIndex: String)
