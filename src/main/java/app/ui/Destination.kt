/*
 * Closed set of three singleton targets that PlaybackController.load accepts.
 */
package app.ui

sealed class Destination {
    object FirstState : Destination()
    object SecondState : Destination()
    object ThirdState : Destination()
}
