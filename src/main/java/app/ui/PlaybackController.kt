/*
 * Player contract with suspending load of a Destination and prepare, plus start, stop, mute,
 * lifecycle hooks and release.
 */
package app.ui

interface PlaybackController {
    val isPlaying: Boolean
    val position: Long
    val isReady: Boolean
    suspend fun load(
        destination: Destination
    )
    fun start()
    fun stop()
    fun release()
    suspend fun prepare()
    fun setMuted(mute: Boolean)
    fun onResume()
    fun onPause()
    fun reset()
}
