/*
 * Declares an empty class carrying no state or behaviour.
 */
package app.lottie.state

class StabilityMarker
