/*
 * Stands in for the native audio engine's join settings (libmxaudio), which the tree lacks: the
 * transport settings (conference id, token, servers, ports, roster id, zone) the audio provider
 * fills in before joining, and whether to join muted.
 */
package com.belrazo.audio;

import com.belrazo.mxtp.TPConfig;

public class AudioConfig {
    public TPConfig tpConfig = new TPConfig();
    public boolean bJoinMuted;
}
