/*
 * Scan result for a cancelled scan, with an optional return code.
 */
package idv.core

data class ScanCanceled(val retCode: String?): ScanResult()
