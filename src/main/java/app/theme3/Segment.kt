/*
 * The screen sections that FontScaleController can be set to.
 */
package app.theme3

sealed class Segment {
    object Landing : Segment()
    object Overview : Segment()
    object Detail : Segment()
    object Summary2 : Segment()
}
