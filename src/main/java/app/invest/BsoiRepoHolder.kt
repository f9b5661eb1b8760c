/*
 * Wraps a token source in a single public property named bsoiRepository.
 */
package app.invest

import androidx.compose.runtime.internal.StabilityInferred
import sso.SsoTokenSource

@StabilityInferred(parameters = 0)
class BsoiRepoHolder(val bsoiRepository: SsoTokenSource)
