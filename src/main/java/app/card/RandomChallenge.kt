/*
 * Groups five strings into one immutable value with field-wise equality, copy and toString.
 */
package app.card

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class RandomChallenge(
    val keyIndex: String,
    val base64Challenge: String,
    val modulus: String,
    val exponent: String,
    val statusCode: String
)
