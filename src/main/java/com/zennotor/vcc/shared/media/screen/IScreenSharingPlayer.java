package com.zennotor.vcc.shared.media.screen;

import com.zennotor.vcc.shared.media.IStreamPlayer;

/** Plays the consultant's shared screen into the registered renderer. */
public interface IScreenSharingPlayer extends IStreamPlayer {
    void registerScreenRenderer(IScreenRenderer screenRenderer);
}
