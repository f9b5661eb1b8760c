/*
 * Error record of id, status code, code, title and detail strings, each with a default.
 */
package app.auth

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class CreateCredentialExceptionEntity(
    val id: String = "",
    val statusCode: String = "",
    val code: String = "",
    val title: String = "",
    val detail: String = ""

)
