/*
 * Memberless marker interface extending RefinedMarker, and through it SpecificMarker and Marker2.
 */
package app.types

interface FinalMarker : RefinedMarker
