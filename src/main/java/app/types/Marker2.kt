/*
 * The root of the app.types marker interfaces (ChainMarker, SpecificMarker and, through it,
 * RefinedMarker and FinalMarker): memberless, as each of them describes it.
 */
package app.types

interface Marker2
