/*
 * Declares an empty config class with no members or behavior.
 */
package app.config4

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class DefaultConfig
