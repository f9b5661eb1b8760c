/*
 * Holds screen width and height as integers plus a float density value.
 */
package com.zennotor.vcc.android.events.av

data class ScreenOrientationChangedEvent(val screenWidth: Int, val screenHeight: Int, val screenDensity: Float)
