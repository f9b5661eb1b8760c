/*
 * Memberless marker interface extending SpecificMarker, so every implementer is also a Marker2.
 */
package app.types

interface RefinedMarker : SpecificMarker
