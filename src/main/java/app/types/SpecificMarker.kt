/*
 * Declares a memberless marker interface that extends Marker2.
 */
package app.types

interface SpecificMarker : Marker2
