/*
 * Error state whose string form reads Exception(...) rather than ExceptionState(...).
 */
package idv.core

data class ExceptionState(val exception: IDVExceptionEntity): SdkState() {
  override fun toString(): String = "Exception(exception=$exception)"
}
