/*
 * Holds five error-description strings, each defaulting to empty so that any of them can be
 * omitted.
 */
package app.auth

import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
data class SignUpInitExceptionEntity(
    val id: String = "",
    val statusCode: String = "",
    val code: String = "",
    val title: String = "",
    val detail: String = "",
)
