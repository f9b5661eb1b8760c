/*
 * Holds an identifier with old, new and confirmation password strings, all defaulted so an
 * instance needs no arguments.
 */
package app.auth

import androidx.compose.runtime.internal.StabilityInferred
import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
@StabilityInferred(parameters = 0)
data class ChangePasswordEntity(
    val identifier: String = "",
    val oldPassword: String = "",
    val newPassword: String = "",
    val confirmPassword: String = ""
)
