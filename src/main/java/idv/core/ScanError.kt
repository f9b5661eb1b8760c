/*
 * Scan result holding an error; its string form reads Exception(...).
 */
package idv.core

data class ScanError(val exception: IDVExceptionEntity): ScanResult() {
  override fun toString(): String = "Exception(exception=$exception)"
}
