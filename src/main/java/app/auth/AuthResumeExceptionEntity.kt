/*
 * Immutable holder of an error's id, status code, code, title and detail strings, each defaulting
 * to empty.
 */
package app.auth

import androidx.compose.runtime.internal.StabilityInferred
import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
@StabilityInferred(parameters = 0)
data class AuthResumeExceptionEntity(
    val id: String = "",
    val statusCode: String = "",
    val code: String = "",
    val title: String = "",
    val detail: String = ""
)
