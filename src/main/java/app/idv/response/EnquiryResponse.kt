/*
 * Response data holding idv and uwxReference, with nullable tokens and preCheck.
 */
package app.idv.response

data class EnquiryResponse(
    val idv: String,
    val uwxReference: String,
    val accessToken: String?,
    val refreshToken: String?,
    val preCheck: String?,
)
