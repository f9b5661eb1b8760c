/*
 * Error record with the same five string fields, id through detail, all defaulted so partial data
 * still builds.
 */
package app.auth

import androidx.compose.runtime.internal.StabilityInferred
import com.sc.core_utils.NoCoverageGenerated

@StabilityInferred(parameters = 0)
@NoCoverageGenerated
data class BaseUobExceptionEntity(
    val id: String = "",
    val statusCode: String = "",
    val code: String = "",
    val title: String = "",
    val detail : String = ""
)
