/*
 * Holds entry and loop strings, each empty when omitted.
 */
package app.insights

data class AnimationEntity(
    val entry: String = "",
    val loop: String = "",
)
