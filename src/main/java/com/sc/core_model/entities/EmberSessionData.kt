/*
 * Holds fpsSessionData, which clear() resets through that same instance.
 */
package com.sc.core_model.entities

data class EmberSessionData(
    var fpsSessionData: FpsSessionData = FpsSessionData()
) {
    fun clear() {
        fpsSessionData.clear()
    }
}
