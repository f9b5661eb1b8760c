/*
 * Carries error details as strings, each defaulting to empty.
 */
package idv.core

data class IDVExceptionEntity(
  val id: String = "",
  val statusCode: String = "",
  val code: String = "",
  val title: String = "",
  val detail: String = "",
  /** The label of the button that closes the error's sheet (CameraDisabledScreen). */
  val buttonText: String = ""
) {
  constructor(detail: String, code: Int) : this(detail = detail, code = code.toString())
}
