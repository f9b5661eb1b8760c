/*
 * Wraps a single device code string as a data value.
 */
package mobilekey

data class MobileKeyActivateLicenseModel(val deviceCode: String)
