/*
 * Immutable error holder: id, status code, code, title and detail, all strings with empty
 * defaults.
 */
package app.auth

import androidx.compose.runtime.internal.StabilityInferred
import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
@StabilityInferred(parameters = 0)
data class EnableBiometricExceptionEntity(
    val id: String = "",
    val statusCode: String = "",
    val code: String = "",
    val title: String = "",
    val detail: String = ""
)
