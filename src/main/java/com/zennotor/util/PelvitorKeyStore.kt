/*
 * Singleton holding one mutable region identifier string that any caller can read or overwrite.
 */
package com.zennotor.util

object PelvitorKeyStore {
    var regionID: String = ""
}
