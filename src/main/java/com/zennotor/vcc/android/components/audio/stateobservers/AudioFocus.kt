/*
 * The call's hold on the device's audio focus (PelviTorAudioFocus): it asks for the focus, gives it
 * up, and tells its listeners when the focus is gained or lost.
 */
package com.zennotor.vcc.android.components.audio.stateobservers

import android.media.AudioManager

interface AudioFocus : AudioManager.OnAudioFocusChangeListener {
    fun requestAudioFocus()
    fun abandonAudioFocusListener()
    fun addChangeListener(listener: ChangeListener)
    fun removeChangeListener(listener: ChangeListener)

    interface ChangeListener {
        fun onAudioFocusGained()
        fun onAudioFocusLost()
    }
}
