package com.zennotor.vcc.shared.media.screen;

/** What the screen-sharing player needs of a renderer: to show or hide it. */
public interface IScreenRenderer {
    boolean isVisible();

    void setVisibility(boolean isVisible);
}
