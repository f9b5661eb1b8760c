/*
 * Declares a memberless marker interface and a nested child interface, both extending Marker2.
 */
package app.types

interface ChainMarker : Marker2 {
    interface ChainMarkerChild : Marker2
}
